/*
 * Shows an editable personal-details form built from the stored user profile and the field rules
 * carried in that profile's params. The constructor inflates the layout, insists that every form
 * view exists and keeps them in a FormBinding. show() hides every input layout, fills the inputs
 * from the profile, applies read-only state and validators per rule, shows only the layouts the
 * rules mark visible, and wires the country list, pickers and listeners. formatInput cleans text
 * only for fields recorded in visibleFields, which show() fills. setLoading swaps the form for a
 * busy indicator.
 */
package app.dialogs;

import androidx.appcompat.content.res.AppCompatResources;
import app.binding.FormBinding;
import app.binding.RadioRowBinding;

import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.garsazo.amamobileapp.utils.preference.SharedPreferencesUtil;
import com.google.android.material.textfield.TextInputLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import location.City;
import location.FormDataHolder;
import app.model.Profile;
import app.model.ProfileField;
import app.model.ProfileFieldInfo;
import app.dispatch2.TaskHandler;
import app.dispatch2.ViewFinder;
import androidx.fragment.app.FragmentActivity;
import app.picker.BasePickerAdapter;
import app.datepicker.DatePickerFactory;
import app.callback.ResultRouter;
import app.beneficiary.StringFormatter;
import app.wallet.NetworkConfig;
import app.wallet.ViewState;
import app.form.MultiHandler;
import app.rules.AppUtils;

public final class PersonalDetailsDialog extends BaseDialog {
    /**
     * Birth date in milliseconds taken from the profile in show(); null when the profile has none,
     * which leaves the date field empty.
     */
    public Long birthDateMillis;
    /**
     * Country objects built from NetworkConfig.countryCodes in show(); countryNames holds their
     * display names at the same indexes.
     */
    public ArrayList countryItems;
    /**
     * Read once in the constructor; show() dereferences it without a null check, so it must be
     * non-null by then.
     */
    public final Profile userProfile;
    /**
     * Needed for its support FragmentManager when show() creates the date picker.
     */
    public final FragmentActivity hostActivity;
    public List requiredFields;
    public List optionalFields;
    /**
     * Trimmed, localized country names in the same order as countryItems; this is the list the
     * country dropdown's adapter shows.
     */
    public ArrayList countryNames;
    /**
     * Replaced on every show() with a fresh picker from DatePickerFactory.
     */
    public BasePickerAdapter suggestionLoader;
    /**
     * Holds every view found in the constructor; it is assigned only on the success path, so any
     * constructed dialog has it.
     */
    public final FormBinding binding;
    public final TaskHandler apiService;
    public City contactSource;
    public FormDataHolder formData;
    public ResultRouter resultRouter;

    // Fields the user may edit; their input gets sanitized.
    public final ArrayList visibleFields = new ArrayList<>();

    public PersonalDetailsDialog(FragmentActivity activity) {
        super(activity, 2132018316);
        this.hostActivity = activity;
        this.userProfile = SharedPreferencesUtil.getProfile(this.getContext());
        // Built from the BASE_URL string stored in preferences at construction time.
        this.apiService = TaskHandler.getInstance(SharedPreferencesUtil.getPref(this.getContext(), "BASE_URL"));
        // Inflated without a parent; the root must be a LinearLayout, since it is cast to one once
        // all lookups succeed.
        View view = this.getLayoutInflater().inflate(2131558523, null, false);
        // missingId holds the id of the lookup in progress, so when one returns null, the
        // exception after the nested checks names that view; the checks run in this fixed order,
        // and the first absent view stops them.
        int missingId = 2131361905;
        EditText addressText = (EditText)ViewFinder.findChildViewById(view, 2131361905);
        if (addressText != null) {
            missingId = 2131361909;
            TextInputLayout addressLayout = (TextInputLayout)ViewFinder.findChildViewById(view, 2131361909);
            if (addressLayout != null) {
                missingId = 2131361994;
                EditText birthDateText = (EditText)ViewFinder.findChildViewById(view, 2131361994);
                if (birthDateText != null) {
                    missingId = 2131361996;
                    TextInputLayout birthDateLayout = (TextInputLayout)ViewFinder.findChildViewById(view, 2131361996);
                    if (birthDateLayout != null) {
                        missingId = 2131362045;
                        EditText cityText = (EditText)ViewFinder.findChildViewById(view, 2131362045);
                        if (cityText != null) {
                            missingId = 2131362048;
                            TextInputLayout cityLayout = (TextInputLayout)ViewFinder.findChildViewById(view, 2131362048);
                            if (cityLayout != null) {
                                missingId = 2131362096;
                                EditText corporateNameText = (EditText)ViewFinder.findChildViewById(view, 2131362096);
                                if (corporateNameText != null) {
                                    missingId = 2131362097;
                                    TextInputLayout corporateNameLayout = (TextInputLayout)ViewFinder.findChildViewById(view, 2131362097);
                                    if (corporateNameLayout != null) {
                                        missingId = 2131362100;
                                        // Must be an AutoCompleteTextView, because show() attaches
                                        // an ArrayAdapter of country names to it.
                                        AutoCompleteTextView countryField = (AutoCompleteTextView)ViewFinder.findChildViewById(view, 2131362100);
                                        if (countryField != null) {
                                            missingId = 2131362104;
                                            TextInputLayout countryLayout = (TextInputLayout)ViewFinder.findChildViewById(view, 2131362104);
                                            if (countryLayout != null) {
                                                missingId = 2131362195;
                                                ImageView imageView = (ImageView)ViewFinder.findChildViewById(view, 2131362195);
                                                if (imageView != null) {
                                                    missingId = 2131362234;
                                                    LinearLayout linearSection = (LinearLayout)ViewFinder.findChildViewById(view, 2131362234);
                                                    if (linearSection != null) {
                                                        missingId = 2131362247;
                                                        EditText firstNameText = (EditText)ViewFinder.findChildViewById(view, 2131362247);
                                                        if (firstNameText != null) {
                                                            missingId = 2131362252;
                                                            TextInputLayout firstNameLayout = (TextInputLayout)ViewFinder.findChildViewById(view, 2131362252);
                                                            if (firstNameLayout != null) {
                                                                missingId = 2131362400;
                                                                EditText mailText = (EditText)ViewFinder.findChildViewById(view, 2131362400);
                                                                if (mailText != null) {
                                                                    missingId = 2131362402;
                                                                    TextInputLayout mailLayout = (TextInputLayout)ViewFinder.findChildViewById(view, 2131362402);
                                                                    if (mailLayout != null) {
                                                                        missingId = 2131362452;
                                                                        EditText middleNameText = (EditText)ViewFinder.findChildViewById(view, 2131362452);
                                                                        if (middleNameText != null) {
                                                                            missingId = 2131362456;
                                                                            TextInputLayout middleNameLayout = (TextInputLayout)ViewFinder.findChildViewById(view, 2131362456);
                                                                            if (middleNameLayout != null) {
                                                                                missingId = 2131362601;
                                                                                EditText mobilePhoneText = (EditText)ViewFinder.findChildViewById(view, 2131362601);
                                                                                if (mobilePhoneText != null) {
                                                                                    missingId = 2131362604;
                                                                                    TextInputLayout mobilePhoneLayout = (TextInputLayout)ViewFinder.findChildViewById(view, 2131362604);
                                                                                    if (mobilePhoneLayout != null) {
                                                                                        missingId = 2131362621;
                                                                                        // Looked up as a plain View but cast to ImageView
                                                                                        // below, so a different view type at this id fails
                                                                                        // with ClassCastException rather than the
                                                                                        // missing-view exception.
                                                                                        View loadingView = ViewFinder.findChildViewById(view, 2131362621);
                                                                                        if (loadingView != null) {
                                                                                            // The same ImageView fills both view slots of the
                                                                                            // RadioRowBinding.
                                                                                            RadioRowBinding loadingBinding = new RadioRowBinding(6, (ImageView)loadingView, (ImageView)loadingView);
                                                                                            missingId = 2131362622;
                                                                                            // setLoading uses this progress bar instead of the
                                                                                            // animated icon on low-RAM devices.
                                                                                            ProgressBar progressBar = (ProgressBar)ViewFinder.findChildViewById(view, 2131362622);
                                                                                            if (progressBar != null) {
                                                                                                missingId = 2131362686;
                                                                                                EditText regionText = (EditText)ViewFinder.findChildViewById(view, 2131362686);
                                                                                                if (regionText != null) {
                                                                                                    missingId = 2131362687;
                                                                                                    TextInputLayout regionLayout = (TextInputLayout)ViewFinder.findChildViewById(view, 2131362687);
                                                                                                    if (regionLayout != null) {
                                                                                                        missingId = 2131362740;
                                                                                                        Button submitButton = (Button)ViewFinder.findChildViewById(view, 2131362740);
                                                                                                        if (submitButton != null) {
                                                                                                            missingId = 2131362767;
                                                                                                            EditText lastNameText = (EditText)ViewFinder.findChildViewById(view, 2131362767);
                                                                                                            if (lastNameText != null) {
                                                                                                                missingId = 2131362772;
                                                                                                                TextInputLayout lastNameLayout = (TextInputLayout)ViewFinder.findChildViewById(view, 2131362772);
                                                                                                                if (lastNameLayout != null) {
                                                                                                                    missingId = 2131362898;
                                                                                                                    EditText surnameText = (EditText)ViewFinder.findChildViewById(view, 2131362898);
                                                                                                                    if (surnameText != null) {
                                                                                                                        missingId = 2131362899;
                                                                                                                        TextInputLayout surnameLayout = (TextInputLayout)ViewFinder.findChildViewById(view, 2131362899);
                                                                                                                        if (surnameLayout != null) {
                                                                                                                            LinearLayout rootLayout = (LinearLayout)view;
                                                                                                                            // The argument order here defines which view each
                                                                                                                            // binding field holds; show() and setLoading reach
                                                                                                                            // the views only through these fields.
                                                                                                                            this.binding = new FormBinding(rootLayout, addressText, addressLayout, birthDateText, birthDateLayout, cityText, cityLayout, corporateNameText, corporateNameLayout, countryField, countryLayout, imageView, linearSection, firstNameText, firstNameLayout, mailText, mailLayout, middleNameText, middleNameLayout, mobilePhoneText, mobilePhoneLayout, loadingBinding, progressBar, regionText, regionLayout, submitButton, lastNameText, lastNameLayout, surnameText, surnameLayout);
                                                                                                                            // The binding exists and the content is set before
                                                                                                                            // the window is adjusted; the method returns here,
                                                                                                                            // so the throw below runs only on failure.
                                                                                                                            this.setContentView(rootLayout);
                                                                                                                            this.getWindow().setSoftInputMode(16);
                                                                                                                            this.getWindow().setBackgroundDrawable(new ColorDrawable(-1));
                                                                                                                            return;
                                                                                                                        }
                                                                                                                    }
                                                                                                                }
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // Reached only when a lookup came back null; getResourceName turns the id left in
        // missingId into its resource name for the message.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Hides and disables together: true gives VISIBLE and enabled, false gives GONE, taking no
     * space, and disabled.
     */
    public static void setEnabledVisible(View view, boolean b) {
        view.setVisibility(b ? 0 : 8);
        view.setEnabled(b);
    }

    /**
     * Returns the text to submit for one field: empty input gives "", fields not in visibleFields
     * get their raw text, and the rest are cleaned. Example: "  Ana   Maria " on an editable field
     * goes through stripInvisibleChars, is trimmed to "Ana   Maria", has its space runs collapsed
     * to "Ana Maria", and then passes through normalizeDigits.
     */
    public final String formatInput(Editable editable, ProfileField field) {
        if (TextUtils.isEmpty(editable)) {
            return "";
        }
        // visibleFields is filled in show(); before show() runs it is empty, so every non-empty
        // input is returned unchanged.
        if (!this.visibleFields.contains(field)) {
            return editable.toString();
        }
        String input = !TextUtils.isEmpty(editable) ? editable.toString() : "";
        if (TextUtils.isEmpty(input)) {
            return input;
        }
        String updated = AppUtils.stripInvisibleChars(input);
        input = !TextUtils.isEmpty(null) ? updated.replaceAll(null, "") : updated;
        // Trimming before collapsing spaces means leading and trailing runs vanish instead of
        // shrinking to one space.
        input = input.trim();
        String normalized = AppUtils.normalizeDigits(input.replaceAll(" +", " "));
        return normalized;
    }

    /**
     * Read-only wins over any validator: the field gets the alternative background, is disabled
     * and unfocusable, and state is ignored. An editable field gets a validator only when state is
     * non-null, so passing null leaves it free text.
     */
    public final void applyFieldState(EditText field, boolean readOnly, ViewState state) {
        if (readOnly) {
            field.setBackground(AppCompatResources.getDrawable(this.getContext(), 2131231217));
            field.setEnabled(false);
            field.setFocusable(false);
        } else if (state != null) {
            StringFormatter.addValidator(field, state);
        }

    }

    /**
     * Passing true hides the form section and shows an indicator; false restores linearSection and
     * hides the indicator used on this device.
     */
    public final void setLoading(boolean isLoading) {
        this.binding.linearSection.setVisibility(isLoading ? 8 : 0);
        ImageView iconView = (ImageView) ((RadioRowBinding) this.binding.iconBinding).content;
        // Low-RAM devices use the plain ProgressBar, and others use the animated icon from
        // iconBinding; only the chosen view is toggled.
        if (AppUtils.isLowRamDevice(this.getContext())) {
            ((ProgressBar) this.binding.progressBar).setVisibility(isLoading ? 0 : 8);
        } else {
            // The icon's drawable must be an AnimationDrawable, or this cast throws
            // ClassCastException when loading starts.
            if (isLoading) ((AnimationDrawable) iconView.getDrawable()).start();
            iconView.setVisibility(isLoading ? 0 : 8);
        }
    }

    @Override
    public final void show() {

        // Skips everything, including filling the form, when the context's activity is finishing.
        if (AppUtils.isActivityFinishing(this.getContext())) {
            return;
        }
        // super.show() runs before the form is filled. All twelve input layouts are then hidden,
        // so only fields that the profile rules mark visible reappear in the second loop below.
        super.show();
        ((TextInputLayout) this.binding.input6Layout).setVisibility(View.GONE);
        ((TextInputLayout) this.binding.input8Layout).setVisibility(View.GONE);
        ((TextInputLayout) this.binding.input12Layout).setVisibility(View.GONE);
        ((TextInputLayout) this.binding.input11Layout).setVisibility(View.GONE);
        ((TextInputLayout) this.binding.input4Layout).setVisibility(View.GONE);
        ((TextInputLayout) this.binding.input9Layout).setVisibility(View.GONE);
        ((TextInputLayout) this.binding.input7Layout).setVisibility(View.GONE);
        ((TextInputLayout) this.binding.input2Layout).setVisibility(View.GONE);
        ((TextInputLayout) this.binding.input3Layout).setVisibility(View.GONE);
        ((TextInputLayout) this.binding.input10Layout).setVisibility(View.GONE);
        ((TextInputLayout) this.binding.input5Layout).setVisibility(View.GONE);
        ((TextInputLayout) this.binding.input1Layout).setVisibility(View.GONE);

        // Inputs are filled before any validator or read-only state is applied in the loop below.
        Profile profile = this.userProfile;
        EditText field = (EditText) this.binding.field6;
        // Profile getters go straight into the fields; a null result shows as empty text.
        field.setText(profile.getFirstName());
        field = (EditText) this.binding.field8;
        field.setText(profile.getMiddlename());
        field = (EditText) this.binding.field12;
        field.setText(profile.getSurname());
        field = (EditText) this.binding.field11;
        field.setText(profile.getSecondName());
        field = (EditText) this.binding.field9;
        field.setText(profile.getPhone());
        field = (EditText) this.binding.field7;
        field.setText(profile.getEmail());

        // Stored on the dialog as well as shown, so the raw milliseconds stay available after the
        // text is formatted.
        this.birthDateMillis = profile.getBirthdate();
        String text;
        if (this.birthDateMillis != null) {
            text = AppUtils.formatDate(this.birthDateMillis);
        } else {
            text = "";
        }
        field = (EditText) this.binding.field2;
        field.setText(text);
        field = (EditText) this.binding.field3;
        // City and region fall back to an empty string when the profile has no object for them.
        if (profile.getCityObj() != null) {
            text = profile.getCityObj().getName();
        } else {
            text = "";
        }
        field.setText(text);
        field = (EditText) this.binding.field10;
        if (profile.getRegion() != null) {
            text = profile.getRegion().getName();
        } else {
            text = "";
        }

        field.setText(text);

        // The country value is looked up in NetworkConfig.countryCodes, which maps it to a string
        // resource; a country absent from the map, or none at all, leaves countryName null and the
        // dropdown text empty.
        String countryName = null;
        Map countryCodes = NetworkConfig.countryCodes;

        if (profile.getCountry() != null && countryCodes.containsKey(profile.getCountry())) {
            // The map value is unboxed to int and used as a string resource id; the containsKey
            // check above keeps a missing key from reaching get().
            int countryId = (Integer) countryCodes.get(profile.getCountry());
            countryName = this.getContext().getString(countryId);
        }

        // field is reused for the AutoCompleteTextView, which works because it is a subclass of
        // EditText.
        field = (AutoCompleteTextView) this.binding.autoCompleteField;
        field.setText(countryName);
        field = (EditText) this.binding.field1;
        field.setText(profile.getAddress());


        // First pass over the field rules sets editability. It needs the profile, its params and
        // their field list all non-null; otherwise no field gets read-only state or a validator.
        Profile currentProfile = this.userProfile;
        if (currentProfile != null && currentProfile.getParams() != null && currentProfile.getParams().getFields() != null) {
            // One ViewState, tagged with a string resource, is shared by all four name fields; the
            // mobile phone gets its own with a different tag.
            ViewState v = new ViewState();
            v.tag = this.getContext().getString(2131952129);
            for (ProfileFieldInfo info : (List<ProfileFieldInfo>) currentProfile.getParams().getFields()) {
                // Field names that ProfileField.fromName does not recognise come back null and are
                // skipped.
                ProfileField f = ProfileField.fromName(info.getFieldName());
                if (f == null) continue;
                // Membership depends only on isReadOnly, not on isVisible, so a hidden but
                // writable field is still cleaned by formatInput. Entries are never removed, and
                // another show() adds the same fields again; contains() is unaffected.
                if (!info.isReadOnly()) {
                    visibleFields.add(f);
                }
                // Address, mail, birth date, city, region and country get no validator, only
                // read-only handling; a CORPORATENAME rule matches no case here and changes
                // nothing in this pass.
                switch (f) {
                    case FIRSTNAME:
                        applyFieldState((EditText) this.binding.field6, info.isReadOnly(), v);
                        break;
                    case MIDDLENAME:
                        applyFieldState((EditText) this.binding.field8, info.isReadOnly(), v);
                        break;
                    case SURNAME:
                        applyFieldState((EditText) this.binding.field12, info.isReadOnly(), v);
                        break;
                    case LASTNAME:
                        applyFieldState((EditText) this.binding.field11, info.isReadOnly(), v);
                        break;
                    case MOBILEPHONE:
                        ViewState mobileFormat = new ViewState();
                        mobileFormat.tag = this.getContext().getString(2131952130);
                        applyFieldState((EditText) this.binding.field9, info.isReadOnly(), mobileFormat);
                        break;
                    case ADDRESS:
                        applyFieldState((EditText) this.binding.field1, info.isReadOnly(), null);
                        break;
                    case MAIL:
                        applyFieldState((EditText) this.binding.field7, info.isReadOnly(), null);
                        break;
                    case BIRTHDATE:
                        applyFieldState((EditText) this.binding.field2, info.isReadOnly(), null);
                        break;
                    case CITY:
                        applyFieldState((EditText) this.binding.field3, info.isReadOnly(), null);
                        break;
                    case REGION:
                        applyFieldState((EditText) this.binding.field10, info.isReadOnly(), null);
                        break;
                    case COUNTRY:
                        applyFieldState((AutoCompleteTextView) this.binding.autoCompleteField, info.isReadOnly(), null);
                        break;
                }
            }
        }
        // Second pass sets visibility: each recognised rule shows or keeps hiding its layout
        // through setEnabledVisible. Example: rules listing FIRSTNAME visible and MAIL not visible
        // leave input6Layout shown and input7Layout GONE, and every unlisted layout stays GONE
        // from above.
        if (this.userProfile != null && this.userProfile.getParams() != null && this.userProfile.getParams().getFields() != null) {
            for (ProfileFieldInfo info : (List<ProfileFieldInfo>) this.userProfile.getParams().getFields()) {
                ProfileField f = ProfileField.fromName(info.getFieldName());
                if (f == null) continue;
                switch (f) {
                    case FIRSTNAME:
                        setEnabledVisible((TextInputLayout) this.binding.input6Layout, info.isVisible());
                        break;
                    case MIDDLENAME:
                        setEnabledVisible((TextInputLayout) this.binding.input8Layout, info.isVisible());
                        break;
                    case SURNAME:
                        setEnabledVisible((TextInputLayout) this.binding.input12Layout, info.isVisible());
                        break;
                    case LASTNAME:
                        setEnabledVisible((TextInputLayout) this.binding.input11Layout, info.isVisible());
                        break;
                    case MOBILEPHONE:
                        setEnabledVisible((TextInputLayout) this.binding.input9Layout, info.isVisible());
                        break;
                    case ADDRESS:
                        setEnabledVisible((TextInputLayout) this.binding.input1Layout, info.isVisible());
                        break;
                    case MAIL:
                        setEnabledVisible((TextInputLayout) this.binding.input7Layout, info.isVisible());
                        break;
                    case BIRTHDATE:
                        setEnabledVisible((TextInputLayout) this.binding.input2Layout, info.isVisible());
                        break;
                    case CITY:
                        setEnabledVisible((TextInputLayout) this.binding.input3Layout, info.isVisible());
                        break;
                    case REGION:
                        setEnabledVisible((TextInputLayout) this.binding.input10Layout, info.isVisible());
                        break;
                    case COUNTRY:
                        setEnabledVisible((TextInputLayout) this.binding.input5Layout, info.isVisible());
                        break;
                    // Corporate name is handled only in this pass; show() never fills its text
                    // from the profile.
                    case CORPORATENAME:
                        setEnabledVisible((TextInputLayout) this.binding.input4Layout, info.isVisible());
                        break;
                }
            }
        }
        // The country lists are built once and reused by later show() calls; they are rebuilt only
        // while countryItems is null or empty.
        if (this.countryItems == null || this.countryItems.isEmpty()) {
            this.countryItems = new ArrayList();
            // Each map entry becomes a Country holding the key and its string resource id.
            for (Map.Entry entry : ((Map<String, Integer>) NetworkConfig.countryCodes).entrySet()) {
                String key = (String) entry.getKey();
                Integer value = (Integer) entry.getValue();
                this.countryItems.add(new ralriro.com.walletkit.model.obj.Country(key, value));
            }
            // Names are read back from the Country objects in list order, so index i of
            // countryNames describes element i of countryItems.
            this.countryNames = new ArrayList();
            for (ralriro.com.walletkit.model.obj.Country country : (ArrayList<ralriro.com.walletkit.model.obj.Country>) this.countryItems) {
                this.countryNames.add(this.getContext().getString(country.getNameRessourceId()).trim());
            }
        }
        // A new adapter over the cached names is set on every show(), replacing the previous one.
        ArrayAdapter adapter = new ArrayAdapter(this.getContext(), 2131558648, (List) this.countryNames);
        ((AutoCompleteTextView) this.binding.autoCompleteField).setAdapter(adapter);
        // Each ProfileFormClickListener gets this dialog and a distinct code: 0 for the icon, 1
        // for submit, 2 for city, 3 for region and 4 for birth date.
        ImageView imageView = (ImageView) this.binding.icon;
        imageView.setOnClickListener(new ProfileFormClickListener(this, 0));
        Button submitButton = (Button) this.binding.submitButton;
        submitButton.setOnClickListener(new ProfileFormClickListener(this, 1));
        // City and region are made unfocusable and not long-clickable, so they cannot be typed
        // into or long-pressed; a tap reaches the click listener instead.
        field = (EditText) this.binding.field3;
        field.setFocusable(false);
        field = (EditText) this.binding.field3;
        field.setLongClickable(false);
        field = (EditText) this.binding.field3;
        field.setOnClickListener(new ProfileFormClickListener(this, 2));
        field = (EditText) this.binding.field10;
        field.setFocusable(false);
        field = (EditText) this.binding.field10;
        field.setLongClickable(false);
        field = (EditText) this.binding.field10;
        field.setOnClickListener(new ProfileFormClickListener(this, 3));
        (this.suggestionLoader = DatePickerFactory.create(this.getContext(), this.hostActivity.getSupportFragmentManager())).setDialogTag();
        this.suggestionLoader.setListener(new MultiHandler(27, this));
        this.suggestionLoader.markDismissed();

        // Unlike city and region, the birth date field stays focusable unless its rule made it
        // read-only.
        field = (EditText) this.binding.field2;
        field.setOnClickListener(new ProfileFormClickListener(this, 4));
    }
}
