/*
 * Android InputFilter that strips disallowed characters from each edit: a character is kept when
 * allowed is empty, when mustIncl contains it, or when allowed contains it, and the method returns
 * null when nothing was removed.
 */
package app.listeners;

import android.text.InputFilter;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;

public final class AllowedCharsFilter implements InputFilter {
    public final String allowed;
    public final String mustIncl;

    public AllowedCharsFilter(String allowed, String mustIncl) {
        this.allowed = allowed;
        this.mustIncl = mustIncl;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // Capacity end - start is enough, since at most every character of the edited range is
        // kept.
        StringBuilder buffer = new StringBuilder(end - start);
        boolean allAllowed = true;

        for (int i = start; i < end; i++) {
            char ch = source.charAt(i);
            String allowedStr = allowed;
            boolean isValid;

            // An empty allowed accepts every character and ignores mustIncl. Example: allowed
            // "0123456789", mustIncl "+", input "+1a" keeps '+' through mustIncl and '1' through
            // allowed, drops 'a', and returns "+1".
            if (TextUtils.isEmpty(allowedStr)) {
                isValid = true;
            } else {
                String req = mustIncl;
                if (TextUtils.isEmpty(req) || !req.contains(Character.toString(ch))) {
                    isValid = allowedStr.contains(Character.toString(ch));
                } else {
                    isValid = true;
                }
            }

            if (isValid) {
                buffer.append(ch);
            } else {
                allAllowed = false;
            }
        }

        // null keeps the input unchanged
        if (allAllowed) {
            return null;
        }

        // Spanned sources get a SpannableString back so spans can be carried over from the source.
        if (source instanceof Spanned) {
            SpannableString result = new SpannableString(buffer);
            int len = buffer.length();
            Spanned spanned = (Spanned) source;
            TextUtils.copySpansFrom(spanned, start, len, null, result, 0);
            return result;
        }

        return buffer;
    }
}
