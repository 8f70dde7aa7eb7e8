/*
 * Builds one of two form fields chosen by mode. Mode 1 is a date input that opens a picker and
 * stores the chosen day as epoch milliseconds. In the constructor, every other mode builds a
 * currency select filled from the saved profile's currencies, which stores the chosen currency's
 * numeric ISO code. The other methods switch on mode 0 for the currency select and treat any other
 * mode as the date input. Several Object fields hold different things per mode, so each is cast to
 * what that mode put in it.
 */
package app.form;

import android.support.v4.media.session.a_2;
import app.binding.InputRowBinding;
import app.binding.SelectRowBinding;
import app.dispatch2.ViewFinder;
import app.listeners.ViewClickListener;
import app.listeners.MultiCallbackHandler;
import app.listeners.PayeeFieldUpdater;
import app.picker.DatePickedListener;
import app.picker.BasePickerAdapter;
import app.rules.AppUtils;
import app.model.DynamicFieldParam;
import app.model.DynamicValueValidator;
import app.model.ValidatorType;
import app.model.Profile;
import app.model.Currency;
import startup.AppInitializer;
import app.datepicker.DatePickerFactory;
import com.garsazo.amamobileapp.utils.preference.SharedPreferencesUtil;

import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garsazo.amamobileapp.widgets.views.ClickToSelectEditText;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;

public final class PickerField extends GenericComponent implements DatePickedListener {
    public final int mode;
    /**
     * Mode 0: the SelectRowBinding. In mode 1 the constructor puts the absolute minimum date here.
     */
    public Object rowBinding;
    /**
     * Mode 0: the ClickToSelectEditText. Mode 1: the InputRowBinding holding the date box and its
     * label.
     */
    public final Object fieldView;
    /**
     * Mode 0: the label TextView. Mode 1: the date picker adapter.
     */
    public final Object valueView;
    /**
     * Mode 0: the numeric ISO code of the chosen currency, or null when nothing is chosen. Mode 1:
     * the relative minimum from the validators.
     */
    public Object selectedValue;
    /**
     * Mode 0: the saved Profile whose currencies fill the list. Mode 1: the relative maximum.
     */
    public Serializable source;
    /**
     * Mode 0: the PayeeFieldUpdater taken from onValues. Mode 1: the absolute maximum date.
     */
    public Object listener;
    /** Mode 1: the date picker and the relative and absolute bounds, as the constructor read them. */
    public Object picker;
    public Object minOffset;
    public Object maxOffset;
    public Object minDate;
    public Object maxDate;

    @Override
    public void onValues(ArrayList values) {
        // Mode 0 keeps the last PayeeFieldUpdater in the list, replacing any earlier one; other
        // modes ignore the values.
        switch (this.mode) {
            case 0:
                for (Object value : values) {
                    if (value instanceof PayeeFieldUpdater) {
                        this.listener = value;
                    }
                }
                return;
            default:
                return;
        }
    }

    @Override
    public void refresh() {
        switch (mode) {
            case 0:
                // Notifies only when a listener is set, a currency is selected and the box shows
                // text. The currency is looked up again by numeric code in the profile's list, and
                // no match means nothing is sent.
                if ((PayeeFieldUpdater) listener != null && !TextUtils.isEmpty((String) selectedValue)
                        && !TextUtils.isEmpty(((ClickToSelectEditText) fieldView).getText())) {
                    Currency currency = AppUtils.findCountryByCode((String) selectedValue,
                            ((Profile) source).getParams().getCurrencies());
                    if (currency != null) {
                        ((PayeeFieldUpdater) listener).onSuggestionSelected(currency);
                    }
                }
                return;
            default:
                return;
        }
    }

    public PickerField(DynamicFieldParam dynamicFieldParam, int mode) {
        super(dynamicFieldParam);
        this.mode = mode;
        // Mode 1 builds the date input; every other value builds the currency select.
        switch (mode) {
            case 1: {
                View view = inflater.inflate(2131558504, container, false);
                container.addView(view);
                // missingId records which child lookup is running, so the exception names the view
                // that was not found.
                int missingId = 2131362129;
                EditText inputField = (EditText) ViewFinder.findChildView(view, 2131362129);
                if (inputField != null) {
                    missingId = 2131362133;
                    TextView label = (TextView) ViewFinder.findChildView(view, 2131362133);
                    if (label != null) {
                        this.fieldView = new InputRowBinding((LinearLayout) view, inputField, label, 1);
                        inputField.setId(View.generateViewId());
                        // A missing readonly flag leaves the field focusable.
                        inputField.setFocusable(!Boolean.TRUE.equals(dynamicFieldParam.getReadonly()));
                        // Validators with empty values are skipped. A value that Long.valueOf
                        // rejects is dropped by the catch and leaves that bound unset, and a
                        // repeated kind keeps the last parsed value.
                        if (dynamicFieldParam.getValidatorValueList() != null && !dynamicFieldParam.getValidatorValueList().isEmpty()) {
                            for (DynamicValueValidator validator
                                    : (List<DynamicValueValidator>) dynamicFieldParam.getValidatorValueList()) {
                                if (TextUtils.isEmpty(validator.getValue())) {
                                    continue;
                                }
                                try {
                                    if (ValidatorType.DATE_MIN_RELATIVE.name().equals(validator.getIden())) {
                                        // Bounds are parsed into the shared fields first and
                                        // copied into minOffset, maxOffset, minDate and maxDate
                                        // after the loop.
                                        this.selectedValue = Long.valueOf(validator.getValue());
                                        continue;
                                    }
                                    if (ValidatorType.DATE_MAX_RELATIVE.name().equals(validator.getIden())) {
                                        this.source = Long.valueOf(validator.getValue());
                                        continue;
                                    }
                                    if (ValidatorType.DATE_MIN_ABS.name().equals(validator.getIden())) {
                                        this.rowBinding = Long.valueOf(validator.getValue());
                                        continue;
                                    }
                                    if (ValidatorType.DATE_MAX_ABS.name().equals(validator.getIden())) {
                                        this.listener = Long.valueOf(validator.getValue());
                                    }
                                } catch (Exception e) {
                                }
                            }
                        }

                        this.valueView = DatePickerFactory.create(activity, activity.getSupportFragmentManager());
                        this.picker = this.valueView;
                        this.minOffset = this.selectedValue;
                        this.maxOffset = this.source;
                        this.minDate = this.rowBinding;
                        this.maxDate = this.listener;
                        // Start and end both begin at the current time; a valid default value then
                        // moves the start.
                        Calendar now = Calendar.getInstance();
                        ((BasePickerAdapter) this.valueView).setStartDate(now.getTimeInMillis());
                        ((BasePickerAdapter) this.valueView).setEndDate(now.getTimeInMillis());
                        ((BasePickerAdapter) this.valueView).setDialogTag();
                        ((BasePickerAdapter) this.valueView).setListener(this);
                        ((BasePickerAdapter) this.valueView).markDismissed();
                        ((InputRowBinding) this.fieldView).inputField.setOnClickListener(new ViewClickListener(13, this));
                        if (!TextUtils.isEmpty(this.descriptor.getDefaultValue())) {
                            try {
                                // The default is parsed as a double and truncated, so "12.9"
                                // becomes 12. Text that does not parse leaves the box and the
                                // stored value untouched.
                                final double defaultVal = Double.parseDouble(this.descriptor.getDefaultValue());
                                long defaultTimeStamp = (long) defaultVal;
                                ((InputRowBinding) this.fieldView).inputField.setText(AppUtils.formatDate(defaultTimeStamp));
                                this.descriptor.setValue(String.valueOf(defaultTimeStamp));
                                ((BasePickerAdapter) this.valueView).setStartDate(defaultTimeStamp);
                            } catch (NumberFormatException e) {
                            }
                        } else {
                            ((InputRowBinding) this.fieldView).inputField.setText("");
                        }

                        ((InputRowBinding) this.fieldView).labelView.setText(this.descriptor.getLabel());
                        // A favorite value overrides the default: it is stored, shown formatted,
                        // and then cleared on the descriptor, so it is applied only once.
                        if (dynamicFieldParam.getFavoriteValue() != null && !dynamicFieldParam.getFavoriteValue().isEmpty()) {
                            String iden = this.descriptor.getFavoriteValue();
                            dynamicFieldParam.setValue(this.descriptor.getFavoriteValue());
                            EditText favoriteField = ((InputRowBinding) this.fieldView).inputField;
                            String favoriteText = "";
                            if (!TextUtils.isEmpty(iden)) {
                                favoriteText = AppUtils.formatDate(Long.valueOf(iden));
                            }

                            favoriteField.setText(favoriteText);
                            this.descriptor.setFavoriteValue("");
                        }

                        // A hidden field is still built fully and keeps its value; only the row is
                        // removed from layout.
                        if (!dynamicFieldParam.getVisibility()) {
                            ((InputRowBinding) this.fieldView).rootLayout.setVisibility(8);
                        }
                        return;
                    }
                }

                String resourceName = view.getResources().getResourceName(missingId);
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
            }
            default: {
                View view = inflater.inflate(2131558500, container, false);
                container.addView(view);
                // The same missing-view check as in mode 1, here for the select box and its label.
                int missingId = 2131362113;
                ClickToSelectEditText selectField = (ClickToSelectEditText) ViewFinder.findChildView(view, 2131362113);
                if (selectField != null) {
                    missingId = 2131362114;
                    TextView textView = (TextView) ViewFinder.findChildView(view, 2131362114);
                    if (textView != null) {
                        LinearLayout row = (LinearLayout) view;
                        this.rowBinding = new SelectRowBinding(row, selectField, textView);
                        selectField.setId(View.generateViewId());
                        this.valueView = textView;
                        this.fieldView = selectField;
                        textView.setText(dynamicFieldParam.getLabel());
                        // The profile is read once here; its currency list is used again by
                        // refresh and isReadOnly through source.
                        Profile user = SharedPreferencesUtil.getProfile(activity);
                        this.source = user;
                        Boolean readOnly = dynamicFieldParam.getReadonly();
                        // A null readonly flag leaves enablement, background and icon at the
                        // layout's defaults.
                        if (readOnly != null) {
                            selectField.setEnabled(!readOnly);
                            if (readOnly) {
                                selectField.setBackground(a_2.m(activity, 2131231217));
                                selectField.setTypeface(Typeface.SANS_SERIF);
                                selectField.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
                            } else {
                                selectField.setBackground(a_2.m(activity, 2131230910));
                                selectField.setTextAppearance(activity, 2132017699);
                                selectField.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 2131231016, 0);
                            }
                        }

                        selectField.setItems(user.getParams().getCurrencies());
                        selectField.setOnItemSelectedListener(new MultiCallbackHandler(6, this));
                        // The default is matched on the alphabetic ISO code. The numeric code is
                        // kept in selectedValue and copied to the descriptor only in isRequired.
                        // The loop does not stop at a match, so the last matching currency wins.
                        if (!TextUtils.isEmpty(dynamicFieldParam.getDefaultValue())) {
                            for (Currency currency : (List<Currency>) user.getParams().getCurrencies()) {
                                if (currency.getIsoAlph().equals(dynamicFieldParam.getDefaultValue())) {
                                    this.selectedValue = currency.getIsoNum();
                                    ((ClickToSelectEditText) this.fieldView).setText(currency.getIsoAlph());
                                }
                            }
                        }

                        if (!dynamicFieldParam.getVisibility()) {
                            ((SelectRowBinding) this.rowBinding).rootLayout.setVisibility(8);
                        }
                        return;
                    }
                }

                String resourceName = view.getResources().getResourceName(missingId);
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
            }
        }
    }

    @Override
    public void clear() {
        // The stored value is cleared in every mode. Mode 0 also drops the selection so that
        // isRequired and isClickable do not write it back.
        descriptor.setValue((String) null);
        if (mode == 0) {
            selectedValue = null;
            ((ClickToSelectEditText) fieldView).setError((CharSequence) null);
            ((ClickToSelectEditText) fieldView).setText((CharSequence) null);
            return;
        }
        // The date mode only clears the box and any error on it.
        InputRowBinding inputRowBinding = (InputRowBinding) fieldView;
        inputRowBinding.inputField.setError((CharSequence) null);
        inputRowBinding.inputField.setText((CharSequence) null);
    }

    @Override
    public final boolean isValid() {
        switch (this.mode) {
            case 0: {
                ClickToSelectEditText selectField = (ClickToSelectEditText) this.fieldView;
                // The required, minimum-length and maximum-length checks run in order on the shown
                // text and stop at the first failure.
                return this.validateRequired(selectField) && this.validateMinLength(selectField)
                        ? this.validateMaxLength(selectField) : false;
            }
            default: {
                InputRowBinding inputRowBinding = (InputRowBinding) fieldView;
                EditText inputField = inputRowBinding.inputField;
                return this.validateRequired(inputField) && this.validateMinLength(inputField)
                        ? this.validateMaxLength(inputField) : false;
            }
        }
    }

    @Override
    public final boolean isReadOnly() {
        DynamicFieldParam appCompatSpinner;
        boolean restored;
        switch (this.mode) {
            case 0:
                // Mode 0 restores a saved numeric code by finding the currency with that code and
                // showing its alphabetic code. An empty saved value still counts as restored, but
                // a value that matches no currency returns false and changes nothing.
                appCompatSpinner = (DynamicFieldParam) GenericComponent.valuesByKey.get(this.descriptor.getIden());
                restored = false;
                if (appCompatSpinner != null) {
                    if (!TextUtils.isEmpty(appCompatSpinner.getValue())) {
                        Iterator iterator = ((Profile) source).getParams().getCurrencies().iterator();
                        Currency currency;
                        do {
                            if (!iterator.hasNext()) {
                                return restored;
                            }
                            currency = (Currency) iterator.next();
                        } while (!currency.getIsoNum().equals(appCompatSpinner.getValue()));
                        this.selectedValue = currency.getIsoNum();
                        ((ClickToSelectEditText) this.fieldView).setText(currency.getIsoAlph());
                    }

                    restored = true;
                }

                return restored;
            default:
                // Other modes format the saved epoch milliseconds into the box without setting the
                // descriptor value. A saved value that is not a number makes Long.parseLong throw.
                appCompatSpinner = (DynamicFieldParam) GenericComponent.valuesByKey.get(this.descriptor.getIden());
                if (appCompatSpinner != null) {
                    if (!TextUtils.isEmpty(appCompatSpinner.getValue())) {
                        EditText inputField = ((InputRowBinding) fieldView).inputField;
                        String value = appCompatSpinner.getValue();
                        inputField.setText(AppUtils.formatDate(Long.valueOf(Long.parseLong(value))));
                    }

                    // True whenever a saved entry exists, even when its value is empty.
                    restored = true;
                } else {
                    restored = false;
                }

                return restored;
        }
    }

    @Override
    public final boolean isClickable() {
        switch (this.mode) {
            case 0:
                // Mode 0 saves selectedValue rather than the descriptor value, so the saved entry
                // reflects the current selection even before isRequired has run.
                DynamicFieldParam dynamicFieldParam = new DynamicFieldParam();
                String value = (String) this.selectedValue;
                dynamicFieldParam.setValue(value);
                dynamicFieldParam.setIden(this.descriptor.getIden());
                GenericComponent.valuesByKey.put(this.descriptor.getIden(), dynamicFieldParam);
                return true;
            default:
                // Other modes save the descriptor value, the epoch-millisecond string set by
                // onDateSet or by the constructor.
                DynamicFieldParam dynamicFieldParam1 = new DynamicFieldParam();
                String dropdownValue = this.descriptor.getValue();
                dynamicFieldParam1.setValue(dropdownValue);
                dynamicFieldParam1.setIden(this.descriptor.getIden());
                GenericComponent.valuesByKey.put(this.descriptor.getIden(), dynamicFieldParam1);
                return true;
        }
    }

    @Override
    public final void onAction(int color) {
        switch (this.mode) {
            // valueView is the label in mode 0; other modes color the label held by the
            // InputRowBinding.
            case 0:
                ((TextView) this.valueView).setTextColor(color);
                break;
            default:
                ((InputRowBinding) this.fieldView).labelView.setTextColor(color);
        }

    }

    @Override
    public boolean isRequired() {
        switch (this.mode) {
            // Mode 0 copies the selection into the descriptor, null when nothing is chosen, and
            // always passes; other modes use the base class check.
            case 0:
                this.descriptor.setValue((String) this.selectedValue);
                return true;
            default:
                return super.isRequired();
        }
    }

    @Override
    public void onDateSet(int year, int month, int dayOfMonth) {
        // Only year, month and day are set, so the stored time keeps the current time of day from
        // Calendar.getInstance. month is zero-based as in Calendar, which is why the shown text
        // uses month + 1: month index 0 appears as 01.
        Calendar calendar = Calendar.getInstance();
        calendar.set(year, month, dayOfMonth);
        // Shown as day/month/year, stored as epoch milliseconds.
        final String dateValue = String.format(AppInitializer.getSavedLocale(((InputRowBinding) fieldView).inputField.getContext()), "%02d/%02d/%d",
                new Object[]{dayOfMonth, month + 1, year});
        InputRowBinding inputRowBinding = (InputRowBinding) fieldView;
        inputRowBinding.inputField.setText(dateValue);
        EditText field = inputRowBinding.inputField;
        // Clears any earlier error so that a newly picked date is not still flagged.
        field.setError(null);
        // Stored as epoch milliseconds, the same form that isReadOnly parses back with
        // Long.parseLong.
        final String timestamp = String.valueOf(calendar.getTime().getTime());
        descriptor.setValue(timestamp);

    }
}
