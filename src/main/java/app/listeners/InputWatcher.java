/*
 * Reacts to edits in a text field, with the int mode choosing one of three behaviours for the
 * object passed as target. In mode 0, every text change clears the two inputs and the chosen
 * promotion on a MobileReloadActivity. In mode 1, finishing an edit in an AutocompleteField blanks
 * the DialogSelectField and LookupField that depend on it. Any other mode treats the target as an
 * EditText and rewrites its content as a whole number with grouping separators, keeping the cursor
 * after the same digit.
 */
package app.listeners;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;

import app.form.AutocompleteField;
import app.form.DialogSelectField;
import app.form.GenericComponent;
import app.form.LookupField;

import com.garsazo.amamobileapp.R;
import com.garsazo.amamobileapp.activity.MobileReloadActivity;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Locale;

public final class InputWatcher implements TextWatcher {

    public final int mode;
    public final Object target;

    public InputWatcher(int mode, Object target) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // Both hooks reached here have empty bodies, so no mode does any work before a change.
        switch (mode) {
            case 0:
                onBeforeChange(start, count, after, s);
                break;
            case 1:
                onBeforeEdit(start, count, after, s);
                break;
            default:
        }
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        switch (mode) {
            case 0:
                onEdit(start, before, count, s);
                break;
            default:
        }
    }

    @Override
    public void afterTextChanged(Editable editable) {
        switch (mode) {
            // Mode 0 does its work in onTextChanged. This explicit case keeps it out of the
            // default branch, which would cast the target to EditText and reformat it.
            case 0:
                break;
            case 1:
                onAfterEdit((AutocompleteField) target);
                break;
            default:
                onChangeEnd(editable);
        }
    }

    private void onEdit(int start, int before, int count, CharSequence s) {
        // Runs on every change, including one made by setText, so the dependent inputs and the
        // promotion are reset whenever this field's text changes.
        MobileReloadActivity viewController = (MobileReloadActivity) target;
        int i = MobileReloadActivity.pendingRequestCode;
        viewController.binding.firstInput.setText(null);
        viewController.binding.secondInput.setText(null);
        viewController.promotion = null;
    }

    private void onChangeStart(int start, int before, int count, CharSequence text) {
    }

    private void onAfterEdit(AutocompleteField field) {
        DialogSelectField dialog = field.parent;

        if (dialog == null) {
            // With no cached parent, the dialog field is chosen from all registered
            // DialogSelectField components: the one with the highest position in
            // GenericComponent.components that still comes before this field. Example: for the
            // order [D1, D2, field, D3] the loop keeps D2. A lone candidate is taken wherever it
            // sits, and if several exist but none precedes the field, the first in the list is
            // kept.
            ArrayList<DialogSelectField> candidates = GenericComponent.getComponentsOfType(DialogSelectField.class);

            if (candidates.isEmpty())
                dialog = null;
            else {
                DialogSelectField nearest = candidates.get(0);

                if (candidates.size() > 1) {
                    int closestIndex = -1;

                    for (DialogSelectField czim : candidates) {
                        int index = GenericComponent.components.indexOf(czim);

                        if (index < GenericComponent.components.indexOf(field) && index > closestIndex) {
                            nearest = czim;
                            closestIndex = index;
                        }
                    }
                }

                // Caching the result in field.parent means the search runs only on the first edit.
                dialog = field.parent = nearest;
            }
        }

        if (dialog == null) {
            ((AutoCompleteTextView) field.binding.input).removeTextChangedListener(this);
            return;
        }

        dialog.descriptor.setValue(null);
        dialog.binding.input.setText(null);

        // The LookupField is resolved the same way, relative to the dialog rather than the field,
        // and cached in dialog.dialog.
        LookupField lookup = dialog.dialog;

        if (lookup == null) {
            ArrayList<LookupField> candidates = GenericComponent.getComponentsOfType(LookupField.class);

            if (candidates.isEmpty())
                lookup = null;
            else {
                lookup = candidates.get(0);

                if (candidates.size() > 1) {
                    int closestIndex = -1;

                    for (LookupField czim : candidates) {
                        int index = GenericComponent.components.indexOf(czim);

                        if (index < GenericComponent.components.indexOf(dialog) && index > closestIndex) {
                            lookup = czim;
                            closestIndex = index;
                        }
                    }
                }

                dialog.dialog = lookup;
            }
        }

        if (lookup != null) {
            lookup.descriptor.setValue(null);
            lookup.binding.input.setText(null);
        }
    }

    private void onChangeBefore(int start, int before, int count, CharSequence text) {

    }

    private void onBeforeChange(int start, int count, int after, CharSequence s) {

    }

    private void onChangeAfter(int start, int count, int after, CharSequence text) {

    }

    private void onBeforeEdit(int start, int count, int after, CharSequence s) {

    }

    private void onEditable(Editable editable) {
    }

    private void onChangeEnd(Editable editable) {
        EditText editText = (EditText) target;
        // The watcher is detached while it rewrites the text, because setText would otherwise call
        // afterTextChanged again and recurse. It is reattached both on the empty-text return and
        // after the try block.
        editText.removeTextChangedListener(this);

        try {
            int inputLength = 0;
            String originalString = editable.toString();
            int cursorPosition = editText.getSelectionStart();

            // Count number of chars leftwards the pointer
            originalString.length();
            int endCursorPosition = Math.min(cursorPosition, originalString.length());
            char[] c = originalString.substring(0, endCursorPosition).toCharArray();
            int placeAmount = 0; // Number of digits
            for (int i : c) {
                if (Character.isDigit(i)) {
                    placeAmount++;
                }
            }

            // Strip the formatting away, keeping only digits and dots
            String cleanString = originalString.replaceAll("[^\\d.]", "");

            if (cleanString.isEmpty()) {
                editText.addTextChangedListener(this);
                return;
            }

            long parsed;

            // A cleaned string that contains a dot, or that is past the range of long, throws
            // NumberFormatException. The catch below prints it and leaves the text as typed.
            parsed = Long.parseLong(cleanString);

            String groupingSeparator = editText.getContext().getString(R.string.grouping_separator);
            String decimalSeparator = editText.getContext().getString(R.string.decimal_separator);

            // Empty resource strings fall back to a space and a comma, because charAt(0) needs at
            // least one character.
            if (groupingSeparator.isEmpty())
                groupingSeparator = " ";
            if (decimalSeparator.isEmpty())
                decimalSeparator = ",";

            DecimalFormatSymbols formattingSymbols = new DecimalFormatSymbols(Locale.getDefault());
            formattingSymbols.setGroupingSeparator(groupingSeparator.charAt(0));
            formattingSymbols.setDecimalSeparator(decimalSeparator.charAt(0));
            // The pattern groups digits in threes and has no fraction part; with a space
            // separator, 1234567 formats as 1 234 567.
            DecimalFormat formatter = new DecimalFormat("#,###,###,###", formattingSymbols);
            String formatted = formatter.format(parsed);

            int placeAmountDiff = 0; // We gonna recalculate given number of digits
            // The cursor is placed just after the placeAmount-th digit of the formatted text.
            // Example: typing into 12|345 gives placeAmount 2 and the formatted text 12 345. The
            // loop stops at index 1, so the cursor lands at 2, still between 2 and 3.
            for (int i = 0; placeAmount > 0 && i < formatted.length(); i++) {

                if (Character.isDigit(formatted.charAt(i))) {
                    placeAmountDiff++;
                }
                if (placeAmountDiff >= placeAmount) {
                    inputLength = i + 1;
                    break;
                }
            }
            // When the formatted text has fewer digits than were left of the cursor, as when 007
            // parses to 7, the cursor goes to the end. With no digits to its left, the cursor
            // stays at 0.
            if (inputLength == 0 && placeAmount > 0) {
                inputLength = formatted.length();
            }
            // Keep the cursor within the text
            if (inputLength > formatted.length())
                inputLength = formatted.length();

            editText.setText(formatted);
            editText.setSelection(inputLength);
        }
        catch (NumberFormatException e) {
            e.printStackTrace();
        }

        editText.addTextChangedListener(this);
    }
}
