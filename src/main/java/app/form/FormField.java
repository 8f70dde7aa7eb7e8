/*
 * Builds one dynamic form field from a DynamicFieldParam and keeps its value in step with that
 * descriptor. Kind 1 builds a tap-to-pick field whose choices come from the descriptor's default
 * value list, and showPicker, selectByValue or selectIndex choose among them; any other kind
 * builds a free-text input row. For the text row, isRequired copies the text into the descriptor,
 * with commas stripped when amount separators are on, and isValid then checks that stored value,
 * so isRequired needs to run first. isClickable saves the current value into the shared
 * valuesByKey map under the descriptor's iden, and isReadOnly reads it back to restore the field.
 */
package app.form;

import androidx.appcompat.content.res.AppCompatResources;
import app.binding.ClickableFieldBinding;
import app.binding.InputRowBinding;
import app.dispatch2.ViewFinder;
import app.listeners.InputWatcher;
import app.listeners.ViewClickListener;
import app.model.DefaultValue;
import app.model.DynamicFieldParam;

import android.app.AlertDialog;
import android.graphics.Typeface;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garsazo.amamobileapp.R;
import com.garsazo.amamobileapp.widgets.views.EditTextWithClickableDrawable;

import java.util.ArrayList;
import java.util.List;

public final class FormField extends GenericComponent {

    /**
     * Either the InputRowBinding of a text row or the label TextView of a kind 1 field; onAction
     * casts it back by kind to recolour the label.
     */
    public final Object holder;
    /**
     * The editable view for both layouts; in kind 1 the code casts it to
     * EditTextWithClickableDrawable to set the chevron and its click handler.
     */
    public final EditText input;
    /**
     * Set once at construction; the other methods branch on it, with case 0 as the text row and
     * every other kind going through their default branch.
     */
    public final int kind;

    public FormField(final DynamicFieldParam dynamicFieldParam, final int kind) {
        super(dynamicFieldParam);
        this.kind = kind;
        switch (kind) {
            default:
                // Inflate the input row and bind its required views
                View rowView = inflater.inflate(2131558481, container, false);
                container.addView(rowView);
                EditText rowEditText = (EditText) ViewFinder.findChildViewById(rowView, 2131361927);
                // Each lookup fails at once with the missing view's resource name, rather than
                // leaving a null for later code to hit.
                if (rowEditText == null) {
                    throw new NullPointerException("Missing required view with ID: ".concat(rowView.getResources().getResourceName(2131361927)));
                }
                TextView rowNameView = (TextView) ViewFinder.findChildViewById(rowView, 2131361928);
                if (rowNameView == null) {
                    throw new NullPointerException("Missing required view with ID: ".concat(rowView.getResources().getResourceName(2131361928)));
                }
                InputRowBinding inputViewBinding = new InputRowBinding((LinearLayout) rowView, rowEditText, rowNameView, 0);
                // Each field gets its own generated id, so several rows inflated from the same
                // layout in one container don't share the layout's id.
                int inputRowId = View.generateViewId();
                input = rowEditText;
                input.setId(inputRowId);
                holder = inputViewBinding;
                // The same resource flag makes isRequired strip commas before storing the value,
                // so the watcher and that step must stay in step.
                if (input.getContext().getResources().getBoolean(R.bool.showAmountSeparators)) {
                    input.addTextChangedListener(new InputWatcher(2, input));
                }
                // A null flag keeps the inflated state; true disables the input and gives it its
                // own background and a sans-serif face, while false uses the rounded edit box and
                // body text style.
                Boolean mReadOnly = dynamicFieldParam.getReadonly();
                if (mReadOnly != null) {
                    input.setEnabled(!mReadOnly);
                    if (mReadOnly) {
                        input.setBackground(android.support.v4.media.session.a_2.m(activity, 2131231217));
                        input.setTypeface(Typeface.SANS_SERIF);
                    }
                    else {
                        input.setBackground(android.support.v4.media.session.a_2.m(activity, R.drawable.primary_rounded_editbox));
                        input.setTextAppearance(activity, R.style.BodyRegular);
                    }
                }

                // A null flag keeps the inflated input type; false allows text with each word
                // capitalised.
                Boolean mIsNumeric = dynamicFieldParam.getIsNumeric();
                if (mIsNumeric != null) {
                    if (mIsNumeric) {
                        input.setInputType(InputType.TYPE_CLASS_NUMBER);
                    }
                    else {
                        input.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_WORDS);
                    }
                }

                TextView label = rowNameView;
                label.setText(dynamicFieldParam.getLabel());

                // A default is shown only if it parses as a number: "250.5" appears in the field,
                // while "abc" leaves it empty.
                if (!TextUtils.isEmpty(dynamicFieldParam.getDefaultValue())) {
                    try {
                        //check if it is a number
                        Double.parseDouble(dynamicFieldParam.getDefaultValue());
                        input.setText(dynamicFieldParam.getDefaultValue());
                    } catch (NumberFormatException e) {
                        input.setText("");
                    }
                }

                // GONE also removes the row from the layout, not just from drawing.
                if (!dynamicFieldParam.getVisibility()) {
                    inputViewBinding.rootLayout.setVisibility(View.GONE);
                }
                break;

            case 1:
                ClickableFieldBinding clickableFieldViewBinding = ClickableFieldBinding.inflate(inflater, container);
                int clickableFieldId = View.generateViewId();
                input = clickableFieldViewBinding.clickableField;
                input.setId(clickableFieldId);
                holder = clickableFieldViewBinding.label;
                // A missing readonly flag leaves the field editable.
                Boolean mReadOnly1 = dynamicFieldParam.getReadonly();
                input.setFocusable(!Boolean.TRUE.equals(mReadOnly1));
                input.setLongClickable(!Boolean.TRUE.equals(dynamicFieldParam.getReadonly()));

                TextView label2 = clickableFieldViewBinding.label;
                label2.setText(dynamicFieldParam.getLabel());
                input.setFocusable(false);
                input.setOnClickListener(new ViewClickListener(14, this));

                if (isDescriptorEnabled()) {
                    input.setInputType(InputType.TYPE_CLASS_NUMBER);
                }

                // The chevron and its click handler appear only when there are choices; otherwise
                // both are cleared.
                if (dynamicFieldParam.getDefaultValueList() != null && !dynamicFieldParam.getDefaultValueList().isEmpty()) {
                    ((EditTextWithClickableDrawable) input).setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_chevron_right_small, 0);
                    ((EditTextWithClickableDrawable) input).setDrawableClickListener(new MultiHandler(0, this));
                } else {
                    ((EditTextWithClickableDrawable) input).setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                    ((EditTextWithClickableDrawable) input).setDrawableClickListener(null);
                }

                // A favourite value wins over the default and is then cleared, so a later field
                // built from the same parameter falls back to the default value.
                if (!TextUtils.isEmpty(dynamicFieldParam.getFavoriteValue()) && dynamicFieldParam.getDefaultValueList() != null) {
                    this.selectByValue(dynamicFieldParam.getFavoriteValue());
                    dynamicFieldParam.setFavoriteValue(null);
                }else if (!TextUtils.isEmpty(dynamicFieldParam.getDefaultValue()) && dynamicFieldParam.getDefaultValueList() != null) {
                    this.selectByValue(dynamicFieldParam.getDefaultValue());
                }

                if (!dynamicFieldParam.getVisibility()) {
                    clickableFieldViewBinding.root.setVisibility(View.GONE);
                }
                break;
        }
    }

    /**
     * Lists each choice's display value in list order, so a tapped row's position matches an index
     * into the descriptor's default value list. Item taps and cancel go to AmountDialogListener
     * with this field, and submit has no listener, so it only closes the dialog.
     */
    public void showPicker() {
        List<DefaultValue> defaultValueList = descriptor.getDefaultValueList();
        List<String> items = new ArrayList<>();

        for(DefaultValue value: defaultValueList) {
            items.add(value.getValue());
        }

        String[] itemCaption = new String[items.size()];
        itemCaption = items.toArray(itemCaption);

        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setItems(itemCaption, new AmountDialogListener(this, 0));
        builder.setPositiveButton(R.string.submit_string, null);
        builder.setNegativeButton(R.string.cancel, new AmountDialogListener(this, 1));
        builder.create().show();
    }

    /**
     * Matches on iden, not display text, and stops at the first match; a value with no match
     * changes nothing. The value must not be null, since equals is called on it.
     */
    public void selectByValue(String value) {
        for (int i = 0; i < descriptor.getDefaultValueList().size(); i++) {
           if (value.equals(descriptor.getDefaultValueList().get(i).getIden())) {
                this.selectIndex(i);
                break;
           }
        }

    }

    /**
     * Stores the entry's iden in the descriptor and shows its display value, so an entry with iden
     * "7" and value "Savings" puts "7" in the descriptor and "Savings" on screen. Clearing the
     * error drops any earlier validation message. An index outside the list throws.
     */
    public void selectIndex(Integer index) {
        descriptor.setValue(descriptor.getDefaultValueList().get(index).getIden());
        String clickableFieldEditText = descriptor.getDefaultValueList().get(index).getValue();
        input.setText(clickableFieldEditText);
        input.setError(null);
    }

    @Override
    public final boolean isValid(){
        boolean result = false;
        switch (kind) {
            case 0:
                // This is the value isRequired last stored, with commas already stripped when
                // separators are on: "1,250" is stored as "1250" and passes, while "12a" fails the
                // parse, clears the input and shows the empty-field error.
                String value = descriptor.getValue();
                if (validateRequired(input) &&
                        validateMinLength(input) &&
                        validateMaxLength(input)) {
                    result = true;
                    if (!TextUtils.isEmpty(value)) {
                        try {
                            //check if it is a number
                            Double.parseDouble(value);
                        } catch (NumberFormatException e) {
                            input.setText("");
                            result = false;
                            input.setError(activity.getString(R.string.emptyField));
                            input.requestFocus();
                        }
                    }
                }
                return result;

            // Other kinds check only the required and length rules on the shown text.
            default:
               return validateRequired((EditTextWithClickableDrawable) input) &&
                    validateMinLength((EditTextWithClickableDrawable) input) &&
                    validateMaxLength((EditTextWithClickableDrawable) input);
        }
    }

    @Override
    public final boolean isReadOnly() {
        switch (kind) {
            case 0:
                // An entry saved earlier by isClickable restores the text when its value is
                // non-empty; the method returns true whenever an entry exists, even if its value
                // is empty.
                DynamicFieldParam dynamicFieldParam = valuesByKey.get(descriptor.getIden());
                if (dynamicFieldParam != null) {
                    if (!TextUtils.isEmpty(dynamicFieldParam.getValue())) {
                        input.setText(dynamicFieldParam.getValue());
                    }
                    return true;
                }
                return false;

            default:
                boolean select = false;
                DynamicFieldParam dynamicFieldParam1 = valuesByKey.get(descriptor.getIden());
                if (dynamicFieldParam1 != null) {
                    select = true;
                    if (!TextUtils.isEmpty(dynamicFieldParam1.getValue())) {
                        // There is no break, so each entry whose iden matches is selected in turn
                        // and the last one wins; a saved value with no match leaves the selection
                        // unchanged but still returns true.
                        for (int i = 0; i < descriptor.getDefaultValueList().size(); i++) {
                            if (descriptor.getDefaultValueList().get(i).getIden().equals(dynamicFieldParam1.getValue())) {
                                this.selectIndex(i);
                            }
                        }
                    }
                }
                return select;
        }
    }

    @Override
    public final boolean isClickable() {
        switch (kind) {
            case 0:
                // Saves the raw text with any separators, while the other branch saves the
                // descriptor value, which for kind 1 is the selected iden; either one replaces any
                // earlier entry under the same iden.
                DynamicFieldParam dynamicFieldParam = new DynamicFieldParam();
                dynamicFieldParam.setValue(input.getText().toString());
                dynamicFieldParam.setIden(descriptor.getIden());
                valuesByKey.put(descriptor.getIden(), dynamicFieldParam);
                return true;

            default:
                DynamicFieldParam dynamicFieldParam1 = new DynamicFieldParam();
                dynamicFieldParam1.setValue(descriptor.getValue());
                dynamicFieldParam1.setIden(descriptor.getIden());
                valuesByKey.put(descriptor.getIden(), dynamicFieldParam1);
                return true;
        }
    }

    @Override
    public final void onAction(int color) {
        // The text row's label sits inside the binding, while kind 1 stored the label itself.
        switch (kind) {
            case 0:
                ((InputRowBinding)holder).labelView.setTextColor(color);
                return;
            default:
                ((TextView)holder).setTextColor(color);
        }
    }

    @Override
    public boolean isRequired() {
        switch (kind) {
            case 0:
                // Commas are removed only when the flag that added the separator watcher is on, so
                // the descriptor holds a plain number string for isValid to parse.
                String value = input.getText().toString();
                if (input.getContext().getResources().getBoolean(R.bool.showAmountSeparators)) {
                    value = value.replaceAll(",", "");
                }
                descriptor.setValue(value);
                return true;
            default:
               return super.isRequired();
        }
    }
}
