/*
 * Keeps an EditText starting with the prefix of whichever radio button is checked and limits the
 * rest of the text to that button's allowed characters. radioButtons, prefixes and allowedChars
 * are parallel lists read by the same index. beforeTextChanged records the text and the edit
 * start, or detaches the watcher when the lists are empty or mismatched. afterTextChanged rewrites
 * the text. The enabled flag is cleared during the watcher's own edits, so the nested calls
 * neither record nor rewrite.
 */
package app.text.watch;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.RadioButton;

import java.util.ArrayList;
import java.util.List;

public final class PrefixFilterWatcher implements TextWatcher {
    public String originalPrefix;
    public int cursorStart;
    public boolean enabled = true;
    public boolean disabled = false;

    public final EditText editText;
    public final ArrayList radioButtons;
    public final List prefixes;
    public final List allowedChars;

    public PrefixFilterWatcher(EditText editText, ArrayList radioButtons, List prefixes, List allowedChars) {
        this.editText = editText;
        this.radioButtons = radioButtons;
        this.prefixes = prefixes;
        this.allowedChars = allowedChars;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        if (!enabled || disabled) return;
        enabled = false;

        String text = editable.toString();
        String prefix = null;
        String allowed = "";

        // The first checked button wins. With none checked, or an empty prefix, the text is left
        // as it is. An empty allowed string lets every character through.
        for (int i = 0; i < prefixes.size(); i++) {
            RadioButton rb = (RadioButton) radioButtons.get(i);
            if (rb.isChecked()) {
                prefix = (String) prefixes.get(i);
                allowed = (String) allowedChars.get(i);
                break;
            }
        }

        if (TextUtils.isEmpty(prefix)) {
            enabled = true;
            return;
        }

        // Text that already carries the prefix is rewritten only if a character after the prefix
        // was dropped, so ordinary typing keeps the cursor where the edit put it.
        if (text.startsWith(prefix)) {
            String remaining = text.substring(prefix.length());
            StringBuilder filtered = new StringBuilder();
            boolean changed = false;

            for (int i = 0; i < remaining.length(); i++) {
                char c = remaining.charAt(i);
                if (TextUtils.isEmpty(allowed) || allowed.contains(Character.toString(c))) {
                    filtered.append(c);
                } else {
                    changed = true;
                }
            }

            if (changed) {
                editable.clear();
                editable.append(prefix).append(filtered);
            }

            enabled = true;
            return;
        }

        // Text that lacks the prefix gets it prepended, and its characters outside the allowed
        // set are dropped. For example, prefix "+7", digits allowed and text "+95" give "+795".
        StringBuilder kept = new StringBuilder();
        for (char c : text.toCharArray()) {
            if (TextUtils.isEmpty(allowed) || allowed.contains(Character.toString(c))) {
                kept.append(c);
            }
        }
        editable.clear();
        editable.append(prefix).append(kept);

        // originalPrefix holds the whole text from before the edit. When the result is shorter,
        // the cursor moves back by the lost length, then forward by one. A previous length of 6, a
        // new length of 4 and an edit start of 3 give 3 - 2 + 1 = 2, clamped to [0, 4].
        if (editable.length() < originalPrefix.length()) {
            int prefixLen = originalPrefix.length();
            int expectedCursor = cursorStart - (prefixLen - editable.length()) + 1;
            int newCursor = Math.max(0, Math.min(expectedCursor, editable.length()));
            editText.setSelection(newCursor);
        }

        enabled = true;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // This list check runs before the enabled guard on every call, so a mismatch found at any
        // time detaches the watcher, and disabled then blocks the afterTextChanged still to come.
        if (radioButtons.isEmpty() || prefixes == null || prefixes.size() != radioButtons.size()) {
            editText.removeTextChangedListener(this);
            disabled = true;
            return;
        }
        if (!enabled) return;
        originalPrefix = s.toString();
        cursorStart = start;
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        // No action needed
    }
}
