/*
 * Formats an EditText as a phone mask while the user types, keeping only digits and laying them
 * into "(+###) ### ### ###" slots. beforeTextChanged records the edit start and the previous text
 * for each edit. afterTextChanged rewrites the text, then places the cursor from those records.
 * The formatting flag makes the nested watcher calls caused by its own edits return at once.
 */
package app.text.watch;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

public final class PhoneMaskWatcher implements TextWatcher {
    public final WeakReference editTextRef;
    public boolean formatting;
    public int cursorPosition;
    public String previousText;

    public PhoneMaskWatcher(WeakReference editTextRef) {
        this.editTextRef = editTextRef;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        if (!formatting) {
            formatting = true;
            // Copied to locals first, because the edits below fire beforeTextChanged again and
            // overwrite both fields.
            int cursor = cursorPosition;
            String previous = previousText;
            String source = editable.toString();

            StringBuilder builder = new StringBuilder();
            // Deletes non-digits in place; i advances only when nothing was deleted, so the
            // character that slid into position i is checked too.
            for (int i = 0; i < editable.length(); ) {
                if (!Character.isDigit(editable.charAt(i))) {
                    editable.delete(i, i + 1);
                } else {
                    i++;
                }
            }

            String digits = editable.toString();
            String mask;
            if (digits.length() != 0) {
                int index = 0;
                // index and digitIndex always stay equal. Digits fill the slots left to right,
                // with "(+" before the first, ") " before the fourth and a space before every
                // later third; unfilled slots up to twelve show "#". For example, "7912" becomes
                // "(+791) 2## ### ###", and digits past twelve keep extending the groups.
                for (int digitIndex = 0; (index < editable.length() + 1 || digitIndex < 12) && (digitIndex < digits.length() || digitIndex < 12); index++, digitIndex++) {
                    if (digitIndex == 0) {
                        builder.append("(+");
                    } else if (digitIndex == 3) {
                        builder.append(") ");
                    } else if (digitIndex % 3 == 0) {
                        builder.append(" ");
                    }
                    if (digits.length() > digitIndex) {
                        builder.append(digits.charAt(index));
                    } else {
                        builder.append("#");
                    }
                }
                editable.clear();
                editable.append(builder.toString());
                mask = builder.toString();
            } else {
                editable.clear();
                editable.append("(+###) ### ### ###");
                mask = editable.toString();
            }
            String previousMask = mask;

            int sourceLength = source.length();
            int previousLength = previous.length();

            Reference editTextRef = this.editTextRef;
            if (sourceLength > previousLength) {
                // On insertion, the cursor goes after the digits typed: the mask fills its slots
                // from the left, so it follows as many digits as the text held up to the end of
                // the insertion (its distance from the end would put it before them).
                int typed = source.substring(0, cursor + sourceLength - previousLength).replaceAll("\\D", "").length();
                // Typing "2" at index 7 of "(+791) ### ### ###" counts 4 digits in "(+791) 2", so
                // z stops at 8, right after the 2.
                int z = 0;
                while (typed > 0 && z < previousMask.length()) {
                    typed -= Character.isDigit(previousMask.charAt(z++)) ? 1 : 0;
                }
                ((EditText) editTextRef.get()).setSelection(Math.max(z, 0));
            } else {
                // On deletion the cursor keeps its distance from the end, then steps left past
                // mask characters so it sits after a digit. For example, deleting the "2" at index
                // 7 of "(+791) 2## ### ###" leaves 17 characters, so z = 18 - (17 - 7) = 8.
                // Skipping "#", " " and ")" then ends at 5, right after the 1.
                int z = (previousMask.length() - (source.length() - cursor));
                while (z > 0 && !Character.isDigit(previousMask.charAt(z - 1))) {
                    z--;
                }
                ((EditText) editTextRef.get()).setSelection(Math.max(z, 0));
            }

            formatting = false;
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
        cursorPosition = start;
        previousText = charSequence.toString();
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        // No implementation needed
    }
}
