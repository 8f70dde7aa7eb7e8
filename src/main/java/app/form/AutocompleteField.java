/*
 * Renders a country picker as an autocomplete text box and turns the typed country name into an
 * ISO alpha-3 code. The constructor fills the shared static entries from
 * NetworkConfig.countryCodes. It then builds this instance's suggestions from entries in the same
 * order, so a suggestion's index is also its country's index in entries. isRequired maps the text
 * back to a code, isClickable saves that code into GenericComponent.valuesByKey, and isReadOnly
 * reads a saved code back and shows its name.
 */
package app.form;

import android.support.v4.media.session.a_2;
import app.listeners.InputWatcher;

import app.binding.ImageRowBinding2;
import app.dispatch2.ViewFinder;
import app.model.DynamicFieldParam;
import app.wallet.NetworkConfig;

import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Map;
import java.util.Set;

public final class AutocompleteField extends GenericComponent {
    public final ImageRowBinding2 binding;
    public DialogSelectField parent;
    /**
     * Display names, trimmed, in the same order as entries; isRequired relies on that order to map
     * a typed name back to its country.
     */
    public final ArrayList suggestions;
    // Country entries shared by all instances.
    public static ArrayList entries;

    @Override
    public final boolean isValid() {
        AutoCompleteTextView autoOptContainer = (AutoCompleteTextView) binding.titleBinding;
        // The required, minimum-length and maximum-length checks run in that order, and the first
        // failure ends the check.
        if (!this.validateRequired(autoOptContainer)) {
            return false;
        }
        if (!this.validateMinLength(autoOptContainer)) {
            return false;
        }
        return this.validateMaxLength(autoOptContainer);
    }

    @Override
    public final boolean isReadOnly() {
        // A saved entry means this form was filled before. Its value is a key of countryCodes,
        // which gives a string resource id and then the display name.
        DynamicFieldParam dynamicFieldParam = (DynamicFieldParam) GenericComponent.valuesByKey.get(this.descriptor.getIden());
        if (dynamicFieldParam != null) {
            String value = dynamicFieldParam.getValue();
            if (!TextUtils.isEmpty(value)) {
                Integer name = (Integer) NetworkConfig.countryCodes.get(value);
                if (name != null) {
                    String country = activity.getString(name.intValue());
                    AutoCompleteTextView autoOptContainer = (AutoCompleteTextView) binding.titleBinding;
                    autoOptContainer.setText(country);
                }
            }

            // Returns true whenever a saved entry exists. If the value is empty or not a known
            // code, the text is left as it was.
            return true;
        }

        return false;
    }

    @Override
    public final boolean isRequired() {
        AutoCompleteTextView autoOptContainer = (AutoCompleteTextView) binding.titleBinding;
        String value = autoOptContainer.getText().toString();
        DynamicFieldParam descriptor = this.descriptor;
        // An empty box is accepted here and clears the stored value; whether the field may be
        // empty is left to validateRequired in isValid.
        if (TextUtils.isEmpty(value)) {
            descriptor.setValue((String) null);
            return true;
        } else if (!this.suggestions.contains(value)) {
            AutoCompleteTextView field = (AutoCompleteTextView) this.binding.titleBinding;
            field.setError(activity.getString(2131952494));
            field.requestFocus();
            return false;
        } else {
            if (!TextUtils.isEmpty(value)) {
                // indexOf returns the first match, so a name at suggestion index 5 stores the code
                // of entries index 5. Two countries with the same name would both resolve to the
                // first one.
                ralriro.com.walletkit.model.obj.Country country =
                        (ralriro.com.walletkit.model.obj.Country) entries.get(this.suggestions.indexOf(value));
                descriptor.setValue(country.getIsoAlph3Code());
            }

            return true;
        }
    }

    @Override
    public final boolean isClickable() {
        // isRequired runs first so the descriptor holds the current code. If the name is unknown,
        // nothing is saved and false is returned.
        if (!this.isRequired()) {
            return false;
        } else {
            DynamicFieldParam dynamicFieldParam = this.descriptor;
            // A fresh param holding only value and iden is saved, so later changes to the
            // descriptor do not alter the saved entry.
            DynamicFieldParam target = new DynamicFieldParam();
            target.setValue(dynamicFieldParam.getValue());
            target.setIden(dynamicFieldParam.getIden());
            GenericComponent.valuesByKey.put(dynamicFieldParam.getIden(), target);
            return true;
        }
    }

    @Override
    public final void onAction(int color) {
        ((TextView) binding.iconBinding).setTextColor(color);
    }

    public AutocompleteField(DynamicFieldParam dynamicFieldParam) {
        super(dynamicFieldParam);
        this.suggestions = new ArrayList();
        View view = inflater.inflate(2131558499, container, false);
        container.addView(view);
        int missingId = 2131362101;
        AutoCompleteTextView autoOptContainer = (AutoCompleteTextView) ViewFinder.findChildView(view, 2131362101);
        // missingId tracks which child lookup is in progress, so the exception at the end names
        // the view that was not found.
        if (autoOptContainer != null) {
            missingId = 2131362387;
            TextView label = (TextView) ViewFinder.findChildView(view, 2131362387);
            if (label != null) {
                this.binding = new ImageRowBinding2((LinearLayout) view, autoOptContainer, label, 3);
                autoOptContainer.setId(View.generateViewId());
                label.setText(dynamicFieldParam.getLabel());
                Boolean readOnly = dynamicFieldParam.getReadonly();
                // A null readonly flag leaves focus, enablement and styling at the layout's
                // defaults.
                if (readOnly != null) {
                    autoOptContainer.setFocusable(!readOnly.booleanValue());
                    autoOptContainer.setLongClickable(!readOnly);
                    autoOptContainer.setEnabled(!readOnly);
                    if (readOnly) {
                        autoOptContainer.setBackground(a_2.m(activity, 2131231217));
                        autoOptContainer.setTypeface(Typeface.SANS_SERIF);
                        autoOptContainer.setTextSize(2, 14.0F);
                    } else {
                        autoOptContainer.setBackground(a_2.m(activity, 2131230910));
                        autoOptContainer.setTextAppearance(activity, 2132017699);
                        autoOptContainer.setTextSize(2, 12.0F);
                    }
                }

                // entries is static, so the first instance builds it and later ones reuse it. It
                // is rebuilt only when null or empty.
                if (entries == null || entries.isEmpty()) {
                    entries = new ArrayList();
                    for (Map.Entry entry : NetworkConfig.countryCodes.entrySet()) {
                        entries.add(new ralriro.com.walletkit.model.obj.Country((String) entry.getKey(),
                                (Integer) entry.getValue()));
                    }
                }

                // Names are trimmed because isRequired compares the typed text with them exactly.
                // Iterating entries keeps each name at its country's index.
                if (suggestions == null || suggestions.isEmpty()) {
                    for (ralriro.com.walletkit.model.obj.Country country
                            : (ArrayList<ralriro.com.walletkit.model.obj.Country>) entries) {
                        suggestions.add(activity.getString(country.getNameRessourceId()).trim());
                    }
                }

                ArrayAdapter adapter = new ArrayAdapter<>(activity, 2131558648, this.suggestions);
                ((AutoCompleteTextView) binding.titleBinding).setAdapter(adapter);
                // The default value is a country code. Only the display name is shown here; the
                // descriptor value is filled later by isRequired.
                if (!TextUtils.isEmpty(dynamicFieldParam.getDefaultValue())) {
                    Map countryCodes = NetworkConfig.countryCodes;
                    if (countryCodes.containsKey(dynamicFieldParam.getDefaultValue())) {
                        Integer name = (Integer) countryCodes.get(dynamicFieldParam.getDefaultValue());
                        if (name != null) {
                            String country = activity.getString(name.intValue());
                            ((AutoCompleteTextView) binding.titleBinding).setText(country);
                        }
                    }
                }

                // 8 is View.GONE, which hides the row and removes it from layout.
                if (!dynamicFieldParam.getVisibility()) {
                    ((LinearLayout) binding.root).setVisibility(8);
                }

                // The text watcher is attached only when the field is not read-only; a null flag
                // counts as editable.
                if (!Boolean.TRUE.equals(this.descriptor.getReadonly())) {
                    ((AutoCompleteTextView) binding.titleBinding).addTextChangedListener(new InputWatcher(1, this));
                }
                return;
            }
        }

        // Reached when either child view is missing; getResourceName turns the recorded id into
        // its resource name for the message.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
