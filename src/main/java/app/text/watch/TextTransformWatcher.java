/*
 * Cleans an EditText's text after each edit using the settings in a ViewState, storing the raw
 * text in that object. beforeTextChanged records the text and the edit range once per edit cycle,
 * guarded by changing. afterTextChanged clears that guard when it finishes, while enabled keeps
 * the watcher's own rewrite from being processed again.
 */
package app.text.watch;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;

import app.rules.AppUtils;
import app.wallet.ViewState;

public final class TextTransformWatcher implements TextWatcher {
    public int changeStart;
    public int changeCount;
    public String previousText;
    public boolean changing;
    public boolean enabled = true;

    public final ViewState formatter;
    public final EditText editText;

    public TextTransformWatcher(EditText editText, ViewState formatter) {
        this.formatter = formatter;
        this.editText = editText;
    }

    @Override
    public final void afterTextChanged(Editable e) {
        if (!enabled) return;
        enabled = false;

        String text = e.toString();
        ViewState formatter = this.formatter;
        String result = "";

        if (TextUtils.isEmpty(text)) {
            formatter.text = "";
        } else {
            formatter.text = text.toString();
        }

        TextUtils.isEmpty((String) formatter.text);
        if (!TextUtils.isEmpty((String) formatter.text)) {
            // In order, the steps are AppUtils.stripInvisibleChars, removal of every match of tag
            // used as a regular expression, trimming when enabled is set, collapsing runs of
            // spaces to one, and AppUtils.normalizeDigits when visible is set.
            String cleaned = AppUtils.stripInvisibleChars((String) formatter.text);

            if (!TextUtils.isEmpty((String) formatter.tag)) {
                cleaned = cleaned.replaceAll((String) formatter.tag, "");
            }

            result = formatter.enabled ? cleaned.trim() : cleaned;
            result = result.replaceAll(" +", " ");

            if (formatter.visible) {
                result = AppUtils.normalizeDigits(result);
            }

            TextUtils.isEmpty(result);
        }

        // The cursor lands at the end of the edit, shifted by the change in length. Previous text
        // "ab" with "  c" inserted at 2 gives "ab c", so the cursor goes to 2 + 0 + (4 - 2) = 4.
        if (!result.equals(e.toString())) {
            e.clear();
            e.append(result);
            int newCursorPos = changeStart + changeCount;
            newCursorPos += result.length() - this.previousText.length();
            newCursorPos = Math.max(Math.min(newCursorPos, e.length()), 0);
            this.editText.setSelection(newCursorPos);
        }

        enabled = true;
        changing = false;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
        if (!changing) {
            changing = true;
            previousText = s.toString();
            changeStart = start;
            changeCount = count;
        }
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        // No action needed
    }
}
