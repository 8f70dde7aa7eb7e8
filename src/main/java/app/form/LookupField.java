/*
 * Shows a non-typing text box whose value is picked from a list of locations that depends on an
 * earlier select field. findParentForm picks the nearest DialogSelectField placed before this
 * field. That field's parent value and its own value make up a LocationRequest sent through
 * apiClient, and option lists are looked up in optionsCache under the select field's value.
 * loadOptions opens the picker dialog, and refresh and displayOption turn a stored code into its
 * name. isClickable and isReadOnly save and restore the value and the shown text through
 * GenericComponent.valuesByKey.
 */
package app.form;

import android.support.v4.media.session.a_2;
import app.listeners.RequestCallback;

import app.binding.ClickableFieldBinding;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;

import com.garsazo.amamobileapp.widgets.views.EditTextWithClickableDrawable;
import com.google.android.gms.internal.measurement.f1_2;

import app.dispatch2.TaskHandler;
import com.garsazo.amamobileapp.utils.preference.SharedPreferencesUtil;
import app.callback.ResultRouter;
import actions.ClickAction;
import app.rules.AppUtils;
import startup.AppInitializer;
import app.model.DynamicFieldParam;
import location.City;
import app.lookup.FormDataHolder;
import app.locationrequest.LocationRequest;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public final class LookupField extends GenericComponent {
    public final ClickableFieldBinding binding;
    /**
     * Option lists keyed by the parent select field's value. The code here only reads from it, and
     * an absent or empty list leads to a request instead.
     */
    public final HashMap optionsCache;
    /**
     * The list last shown by showOptionDialog, in the same order as the names in that dialog.
     */
    public List options;
    public final TaskHandler apiClient;

    public LookupField(DynamicFieldParam dynamicFieldParam) {
        super(dynamicFieldParam);
        this.optionsCache = new HashMap();
        // The base URL preference is read once, when the field is constructed.
        this.apiClient = TaskHandler.getInstance(SharedPreferencesUtil.getPref(activity.getApplicationContext(), "BASE_URL"));
        this.binding = ClickableFieldBinding.inflate(inflater, container);
        int viewId = View.generateViewId();
        EditTextWithClickableDrawable editTextWithClickableDrawable = this.binding.clickableField;
        editTextWithClickableDrawable.setId(viewId);
        this.binding.label.setText(dynamicFieldParam.getLabel());
        Boolean readOnly = dynamicFieldParam.getReadonly();
        // A null flag attaches neither click listener, so the option list cannot be opened from
        // this box.
        if (readOnly != null) {
            editTextWithClickableDrawable.setEnabled(!readOnly);
            if (readOnly) {
                editTextWithClickableDrawable.setBackground(a_2.m(activity, 2131231217));
                editTextWithClickableDrawable.setTypeface(Typeface.SANS_SERIF);
                editTextWithClickableDrawable.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
                // Read-only removes the trailing icon and its click handler, so the box only
                // displays text.
                editTextWithClickableDrawable.setDrawableClickListener(null);
                editTextWithClickableDrawable.setTextSize(2, 14.0F);
            } else {
                editTextWithClickableDrawable.setBackground(a_2.m(activity, 2131230910));
                editTextWithClickableDrawable.setTextAppearance(activity, 2132017699);
                editTextWithClickableDrawable.setTextSize(2, 12.0F);
                editTextWithClickableDrawable.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 2131230967, 0);
                editTextWithClickableDrawable.setDrawableClickListener(new ResultRouter(29, this));
                editTextWithClickableDrawable.setOnClickListener(new ClickAction(11, this));
            }
        }

        // The box never takes focus or long-press input, so text is never typed; it comes from the
        // option dialog, the default or a restore.
        editTextWithClickableDrawable.setFocusable(false);
        editTextWithClickableDrawable.setLongClickable(false);
        // The raw default code is stored and shown as it is; refresh later replaces the shown text
        // with the matching name.
        if (!TextUtils.isEmpty(dynamicFieldParam.getDefaultValue())) {
            dynamicFieldParam.setValue(dynamicFieldParam.getDefaultValue());
            editTextWithClickableDrawable.setText(dynamicFieldParam.getDefaultValue());
        }

        if (!dynamicFieldParam.getVisibility()) {
            this.binding.root.setVisibility(8);
        }

    }

    @Override
    public final void refresh() {
        // The default value is the code to display; without it refresh does nothing.
        String iden1 = this.descriptor.getDefaultValue();
        if (!TextUtils.isEmpty(iden1)) {
            DialogSelectField dialogSelect = this.findParentForm();
            if (dialogSelect != null) {
                String key = dialogSelect.getParentValue();
                String iden = dialogSelect.descriptor.getValue();
                // Both the select field's parent value and its own value are needed before options
                // can be found or requested.
                if (!TextUtils.isEmpty(key)) {
                    if (!TextUtils.isEmpty(iden)) {
                        List options = (List) this.optionsCache.get(iden);
                        // A cached non-empty list is used directly. Otherwise the same request
                        // that loadOptions builds is sent, without a progress dialog, and handling
                        // of the result is left to the handler.
                        if (options != null && !options.isEmpty()) {
                            this.displayOption(iden, iden1);
                        } else {
                            LocationRequest request = new LocationRequest();
                            request.setParentValue(key);
                            request.setValue(iden);
                            request.setLanguage(AppInitializer.getSavedLocale(activity).getLanguage());
                            f1_2 handler = new f1_2(this, iden, 16, false);
                            this.apiClient.requestVoucher(request, handler);
                        }
                    }
                }
            }
        }
    }

    @Override
    public final boolean isValid() {
        EditTextWithClickableDrawable editText = this.binding.clickableField;
        boolean valid;
        // The required, minimum-length and maximum-length checks run in order on the shown text
        // and stop at the first failure.
        if (this.validateRequired(editText)) {
            editText = this.binding.clickableField;
            if (this.validateMinLength(editText)) {
                editText = this.binding.clickableField;
                valid = this.validateMaxLength(editText);
                return valid;
            }
        }

        valid = false;
        return valid;
    }

    @Override
    public final boolean isReadOnly() {
        HashMap values = GenericComponent.valuesByKey;
        DynamicFieldParam dynamicFieldParam1 = this.descriptor;
        // A saved entry is restored: its code goes back into the descriptor, and its label (the
        // text shown when it was saved) goes back into the box.
        DynamicFieldParam dynamicFieldParam = (DynamicFieldParam) values.get(dynamicFieldParam1.getIden());
        boolean restored;
        if (dynamicFieldParam != null) {
            String value = dynamicFieldParam.getValue();
            if (!TextUtils.isEmpty(value)) {
                dynamicFieldParam1.setValue(value);
                EditTextWithClickableDrawable field = this.binding.clickableField;
                field.setText(dynamicFieldParam.getLabel());
            }

            // True whenever a saved entry exists, even when its value is empty.
            restored = true;
        } else {
            restored = false;
        }

        return restored;
    }

    @Override
    public final boolean isClickable() {
        // Saves the value, the iden and the shown text as the label, so isReadOnly can restore the
        // name without looking up options again. Always returns true.
        DynamicFieldParam dynamicFieldParam1 = new DynamicFieldParam();
        DynamicFieldParam dynamicFieldParam2 = this.descriptor;
        dynamicFieldParam1.setValue(dynamicFieldParam2.getValue());
        dynamicFieldParam1.setIden(dynamicFieldParam2.getIden());
        EditTextWithClickableDrawable field = this.binding.clickableField;
        dynamicFieldParam1.setLabel(field.getText().toString());
        GenericComponent.valuesByKey.put(dynamicFieldParam2.getIden(), dynamicFieldParam1);
        return true;
    }

    @Override
    public final void onAction(int color) {
        this.binding.label.setTextColor(color);
    }

    // Sorts each holder's options and returns those of the holder whose key matches.
    public static List findOptions(LookupField field, String parentKey, List formHolders) {
        List options = null;
        // Null or empty holders give null. Holders are sorted in place one at a time until one's
        // parent key equals parentKey. With holders A, B, C and a key matching B, A and B are
        // sorted, C is left alone, and B's list is returned. No match returns null after all are
        // sorted.
        if (formHolders != null && !formHolders.isEmpty()) {
            Iterator iterator = formHolders.iterator();
            FormDataHolder holder;
            do {
                if (!iterator.hasNext()) {
                    return options;
                }
                holder = (FormDataHolder) iterator.next();
                Collections.sort(holder.getOptions());
            } while (!parentKey.equals(holder.getParentKey()));
            options = holder.getOptions();
        }
        return options;
    }

    // The closest select field placed before this one supplies the parent value.
    public final DialogSelectField findParentForm() {
        ArrayList formFields = GenericComponent.getComponentsOfType(DialogSelectField.class);
        // With no select fields there is no parent, and callers then do nothing.
        if (formFields.isEmpty()) {
            return null;
        } else {
            // The first select field is the fallback. It is returned when it is the only one, or
            // when none comes before this field.
            Object parent = formFields.get(0);
            if (formFields.size() > 1) {
                int closestIndex = -1;
                int index = 0;

                // Keeps the select field with the highest position that is still below this
                // field's position in components. With select fields at positions 1 and 4 and this
                // field at 3, the one at 1 is chosen; with this field at 6, the one at 4 is
                // chosen.
                for (int size = formFields.size(); index < size; ++index) {
                    Object candidate = formFields.get(index);
                    DialogSelectField field = (DialogSelectField) candidate;
                    int position = GenericComponent.components.indexOf(field);
                    if (position < GenericComponent.components.indexOf(this) && position > closestIndex) {
                        closestIndex = position;
                        parent = candidate;
                    }
                }
            }

            return (DialogSelectField) parent;
        }
    }

    public final void displayOption(String parentValue, String key) {
        // A missing input, a missing cached list or an unmatched code clears the box instead of
        // keeping the previous text.
        if (!TextUtils.isEmpty(parentValue)) {
            if (!TextUtils.isEmpty(key)) {
                // parentValue is the cache key, and key is compared with each City code; the first
                // match's name is shown.
                List options = (List) this.optionsCache.get(parentValue);
                if (options == null) {
                    this.binding.clickableField.setText("");
                    return;
                }

                Iterator iterator = options.iterator();

                while (iterator.hasNext()) {
                    City city = (City) iterator.next();
                    if (city.getCode().equals(key)) {
                        this.binding.clickableField.setText(city.getName());
                        return;
                    }
                }

                this.binding.clickableField.setText("");
                return;
            }
        }

        this.binding.clickableField.setText("");
    }

    public static void loadOptions(LookupField field) {
        DialogSelectField fields = field.findParentForm();
        if (fields != null) {
            String parentValue = fields.getParentValue();
            // An empty parent value and an empty select value show different messages, and neither
            // sends a request.
            if (TextUtils.isEmpty(parentValue)) {
                String title = activity.getString(2131952004);
                String message = activity.getString(2131951937);
                AppUtils.showLinkifiedDialog(activity, title, message);
            } else {
                String key = fields.descriptor.getValue();
                if (TextUtils.isEmpty(key)) {
                    String title = activity.getString(2131952004);
                    String message = activity.getString(2131952556);
                    AppUtils.showLinkifiedDialog(activity, title, message);
                } else {
                    List options = (List) field.optionsCache.get(key);
                    // A cached non-empty list opens the dialog at once. Otherwise a progress
                    // dialog is shown and handed, together with the key, to the callback that goes
                    // with the request.
                    if (options != null && !options.isEmpty()) {
                        field.showOptionDialog((List) field.optionsCache.get(key));
                    } else {
                        ProgressDialog loadingDialog = ProgressDialog.show(activity, "", activity.getString(2131952187));
                        LocationRequest request = new LocationRequest();
                        request.setParentValue(parentValue);
                        request.setValue(key);
                        request.setLanguage(AppInitializer.getSavedLocale(activity).getLanguage());
                        RequestCallback handler = new RequestCallback(field, loadingDialog, key, 7);
                        field.apiClient.requestVoucher(request, handler);
                    }
                }
            }
        }
    }

    public final void showOptionDialog(List options) {
        // Null or empty options show an information dialog instead of an empty list.
        if (options != null) {
            if (!options.isEmpty()) {
                // Names below are added in the same order as this stored list, so item positions
                // in the dialog line up with it.
                this.options = options;
                ArrayList optionNames = new ArrayList();
                Iterator cities = options.iterator();

                while (cities.hasNext()) {
                    City city = (City) cities.next();
                    optionNames.add(city.getName());
                }

                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                String[] namesArray = (String[]) optionNames.toArray(new String[0]);
                builder.setItems((CharSequence[]) namesArray, new ChoiceClickListener(this, 0));
                // The positive button has no listener and only closes the dialog. Item taps and
                // the negative button go to ChoiceClickListener with modes 0 and 1.
                builder.setPositiveButton(2131951977, null);
                builder.setNegativeButton(2131951976, new ChoiceClickListener(this, 1));
                builder.create().show();
                return;
            }
        }

        String title = activity.getString(2131952004);
        String message = activity.getString(2131952555);
        AppUtils.showLinkifiedDialog(activity, title, message);
    }
}
