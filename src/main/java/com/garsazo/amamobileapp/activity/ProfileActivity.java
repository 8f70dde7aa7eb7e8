/*
 * Shows the signed-in user's profile, read from shared preferences, and wires its rows. onCreate
 * inflates and binds the layout, fills the labels through bindProfile, turns string resources into
 * clickable HTML links, and decides which rows are visible from the profile's field list and the
 * device's biometric support. Biometric enrolment runs through authenticateWithKeystore, which
 * builds an AES encrypting cipher from a keystore key and hands it to a BiometricPrompt. The
 * prompt's callback also receives the open dialog, the username and the password. When the key
 * wrapper or cipher cannot be built, the method shows a toast, dismisses the dialog and hides the
 * biometric row.
 */
package com.garsazo.amamobileapp.activity;

import compat.ContextHelper;

import app.keys.KeyWrapper;

import app.dispatch2.ViewFinder;
import app.dispatch2.TaskHandler;

import app.listeners.ProfileClickListener;
import app.listeners.ProfileCipherCallback;
import app.listeners.CheckedChangeListener;

import app.rules.AppUtils;

import app.binding.FormRowsBinding;
import app.binding.RelativeRowBinding;

import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.security.keystore.KeyPermanentlyInvalidatedException;
import android.text.Html;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.biometric.BiometricPrompt;


import com.garsazo.amamobileapp.R;
import com.garsazo.amamobileapp.utils.preference.SharedPreferencesUtil;
import com.garsazo.amamobileapp.widgets.views.CustomSwitchView;

import app.wallet.NetworkConfig;

import java.io.IOException;
import java.security.GeneralSecurityException;
import java.util.concurrent.Executor;
import java.util.List;

import javax.crypto.Cipher;


import app.dialogs.PasswordChangeDialog;
import app.dialogs.PersonalDetailsDialog;
import app.dialogs.TransactionPasswordDialog;

import app.model.ProfileField;
import app.model.ProfileFieldInfo;
import app.model.Profile;

import location.City;

/**
 * Allow mobile user editing his personal and security settings, both part of Profile
 */
public class ProfileActivity extends BaseActivity {
    public static final int NO_FLAG = 0;
    public Profile profile;
    /**
     * Service instance obtained for the base URL stored under the "BASE_URL" preference.
     */
    public TaskHandler apiService;
    public PasswordChangeDialog profileHelper;
    public PersonalDetailsDialog profileMapper;
    public FormRowsBinding binding;

    /**
     * Recolours every non-null compound drawable of the label (left, top, right and bottom) to
     * black_12 with SRC_IN, so only the drawable's shape keeps its alpha.
     */
    public static void tintDrawables(ProfileActivity activity, TextView textView) {
        for (Drawable drawable : textView.getCompoundDrawables()) {
            if (drawable != null) {
                drawable.setColorFilter(new PorterDuffColorFilter(ContextHelper.getColor(activity, R.color.black_12), PorterDuff.Mode.SRC_IN));
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View root = getLayoutInflater().inflate(R.layout.activity_profile, null, false);

        // Enlazar las vistas del layout; si falta alguna se lanza NullPointerException
        TextView firstText = (TextView) requireView(root, 2131361847);
        TextView secondText = (TextView) requireView(root, 2131361853);
        TextView thirdText = (TextView) requireView(root, 2131361854);
        TextView fourthText = (TextView) requireView(root, 2131361862);
        RelativeRowBinding section = RelativeRowBinding.bind(requireView(root, 2131361877));
        LinearLayout firstLayout = (LinearLayout) requireView(root, 2131361894);
        LinearLayout secondLayout = (LinearLayout) requireView(root, 2131361898);
        TextView fifthText = (TextView) requireView(root, 2131362020);
        LinearLayout thirdLayout = (LinearLayout) requireView(root, 2131362021);
        LinearLayout fourthLayout = (LinearLayout) requireView(root, 2131362035);
        RelativeLayout editLayout = (RelativeLayout) requireView(root, 2131362193);
        // Views looked up only for their presence check: a missing one makes requireView throw,
        // even though the binding does not keep them.
        requireView(root, 2131362194);
        requireView(root, 2131362287);
        requireView(root, 2131362288);
        requireView(root, 2131362371);
        LinearLayout fifthLayout = (LinearLayout) requireView(root, 2131362397);
        CustomSwitchView biometricSwitch = (CustomSwitchView) requireView(root, 2131362573);
        TextView sixthText = (TextView) requireView(root, 2131362613);
        requireView(root, 2131362615);
        requireView(root, 2131362617);
        View separator = requireView(root, 2131362620);
        TextView seventhText = (TextView) requireView(root, 2131362916);
        requireView(root, 2131362936);
        binding = new FormRowsBinding((LinearLayout) root, firstText, secondText, thirdText, fourthText,
                section, firstLayout, secondLayout, fifthText, thirdLayout,
                fourthLayout, editLayout, fifthLayout, biometricSwitch, sixthText,
                separator, seventhText);
        setContentView(root);

        apiService = TaskHandler.getInstance(SharedPreferencesUtil.getPref(this, "BASE_URL"));
        // May be null. bindProfile then returns early, and the row-visibility checks below treat a
        // null profile as having no editable fields.
        profile = SharedPreferencesUtil.getProfile(this);

        bindProfile(profile);
        ((TextView) binding.section.titleView).setText(R.string.activity_profile_title_personal);

        tintDrawables(this, binding.thirdLabel);
        tintDrawables(this, binding.firstLabel);
        tintDrawables(this, binding.secondLabel);
        tintDrawables(this, binding.fourthLabel);


        // The description resource is a format string that receives the link resource, and the
        // result is parsed as HTML. LinkMovementMethod makes the resulting anchors respond to
        // taps.
        binding.fifthPicker.setText(Html.fromHtml(String.format(getString(R.string.activity_profile_link_change_personal_data_desc), getString(R.string.link_change_personal_data))));
        binding.fifthPicker.setMovementMethod(LinkMovementMethod.getInstance());

        binding.thirdPicker.setText(Html.fromHtml(String.format(getString(R.string.activity_profile_link_change_password), getString(R.string.link_change_password))));
        binding.thirdPicker.setMovementMethod(LinkMovementMethod.getInstance());

        final String message = getString(R.string.activity_profile_lock_desc);
        // An empty lock description hides the whole third row instead of showing an empty link.
        if (!TextUtils.isEmpty(message)) {
            binding.firstInput.setText(Html.fromHtml(String.format(getString(R.string.activity_profile_lock_desc2), message)));
            binding.firstInput.setMovementMethod(LinkMovementMethod.getInstance());
        } else {
            binding.thirdRow.setVisibility(View.GONE);
        }

        // The biometric row appears only on API 23 or later with Play Services available. The
        // switch starts from the stored preference, and its listener is attached only after
        // setChecked, so the initial value is not reported as a user change.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && AppUtils.isPlayServicesAvailable(this)) {
            binding.firstRow.setVisibility(View.VISIBLE);
            ((CustomSwitchView) binding.secondPicker).setChecked(AppUtils.isBiometricEnabled(this));
            ((CustomSwitchView) binding.secondPicker).setOnCheckedChangeListener(new CheckedChangeListener(this, 1));
        } else {
            hideBiometricSwitch();
        }

        if (profile != null && profile.getParams() != null && profile.getParams().getFields() != null) {
            boolean editable = false;
            // The edit entry is shown if at least one field is writable, visible and not
            // ATTACHMENTS. For example, a writable visible EMAIL field shows it, while a profile
            // whose only writable field is ATTACHMENTS hides it.
            for (ProfileFieldInfo field : (List<ProfileFieldInfo>) profile.getParams().getFields()) {
                if (!field.isReadOnly() && field.isVisible() && (ProfileField.fromName(field.getFieldName()) != ProfileField.ATTACHMENTS)) {
                    editable = true;
                    break;
                }
            }

            ((RelativeLayout) binding.secondInput).setVisibility(editable ? View.VISIBLE : View.GONE);
        } else {
            ((RelativeLayout) binding.secondInput).setVisibility(View.GONE);
        }

        if (profile != null && profile.getParams() != null && profile.getParams().getFields() != null && profile.getParams().getWalletAttachments() != null) {
            boolean visible = false;
            // Only the first writable, visible ATTACHMENTS field is checked. The row then shows
            // only if the wallet attachments list is non-empty, and with no such field it stays
            // hidden.
            for (ProfileFieldInfo field : (List<ProfileFieldInfo>) profile.getParams().getFields()) {
                if (!field.isReadOnly() && field.isVisible() && (ProfileField.fromName(field.getFieldName()) == ProfileField.ATTACHMENTS)) {
                    visible = !profile.getParams().getWalletAttachments().isEmpty();
                    break;
                }
            }

            binding.secondRow.setVisibility(visible ? View.VISIBLE : View.GONE);
        } else {
            binding.secondRow.setVisibility(View.GONE);
        }


        ((RelativeLayout) binding.secondInput).setOnClickListener(new ProfileClickListener(this, 0));
        binding.fourthRow.setOnClickListener(new ProfileClickListener(this, 1));
        ((ImageView) binding.section.imageView).setOnClickListener(new ProfileClickListener(this, 2));
        ((LinearLayout) binding.firstPicker).setOnClickListener(new ProfileClickListener(this, 3));
        binding.secondRow.setOnClickListener(new ProfileClickListener(this, 4));

    }

    // Busca una vista obligatoria del layout o lanza NullPointerException con su nombre
    private static View requireView(View root, int id) {
        View view = ViewFinder.findChildViewById(root, id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
        }
        return view;
    }


    public final void hideBiometricSwitch() {
        // The listener is cleared before the switch is unchecked, so the forced uncheck is not
        // delivered to CheckedChangeListener.
        binding.firstRow.setVisibility(View.GONE);
        ((CustomSwitchView) binding.secondPicker).setOnCheckedChangeListener(null);
        ((CustomSwitchView) binding.secondPicker).setChecked(false);
    }

    public final void authenticateWithKeystore(final TransactionPasswordDialog dialog, final String username, final char[] password) {
        KeyWrapper wrapper = null;
        try {
            wrapper = new KeyWrapper(this);
        } catch (GeneralSecurityException | IOException e) {
        }

        // The KeyWrapper constructor's security and I/O exceptions are swallowed above, so a null
        // wrapper is the only sign of failure. It ends enrolment with a toast, closes the dialog
        // and removes the biometric option.
        if (wrapper == null) {
            Toast.makeText(this, getString(R.string.activity_login_crypto_error), Toast.LENGTH_LONG).show();
            dialog.dismiss();
            hideBiometricSwitch();
            return;
        }

        final String keyName = (String) wrapper.keyAlias;
        Cipher cipher = null;

        try {
            // The cipher is initialised in encrypt mode with the key for the wrapper's alias. It
            // has to be ready before the prompt, because BiometricPrompt unlocks it through the
            // CryptoObject.
            Cipher instance = Cipher.getInstance("AES/CBC/PKCS7Padding");
            instance.init(Cipher.ENCRYPT_MODE, wrapper.getKey(keyName));
            cipher = instance;
        } catch (KeyPermanentlyInvalidatedException eKeyIsInvalidated) {
            try {
                KeyWrapper.deleteKey(keyName);
                Cipher instance = Cipher.getInstance("AES/CBC/PKCS7Padding");
                instance.init(Cipher.ENCRYPT_MODE, wrapper.getKey(keyName));
                cipher = instance;
            } catch (Exception ignored) {
            }
        } catch (Exception e) {
        }

        if (cipher == null) {
            Toast.makeText(this, getString(R.string.activity_login_crypto_error), Toast.LENGTH_LONG).show();
            dialog.dismiss();
            hideBiometricSwitch();
            return;
        }

        BiometricPrompt.CryptoObject object = new BiometricPrompt.CryptoObject(cipher);
        Executor executor = ContextHelper.getMainExecutor(this);
        // The callback receives the dialog, username and password so it can finish enrolment with
        // the cipher that the prompt unlocks.
        BiometricPrompt biometricPrompt = new BiometricPrompt(this, executor, new ProfileCipherCallback(this, dialog, username, password));
        BiometricPrompt.PromptInfo.Builder builder = new BiometricPrompt.PromptInfo.Builder();
        builder.setTitle(getString(R.string.activity_profile_register_biometrics_title));
        builder.setSubtitle(getString(R.string.activity_profile_register_biometrics_desc));
        builder.setNegativeButtonText(getString(R.string.cancel));
        // BIOMETRIC_STRONG
        builder.setAllowedAuthenticators(15);
        // The prompt is told that no extra confirm tap is needed after a passive biometric match.
        builder.setConfirmationRequired(false);
        biometricPrompt.authenticate(builder.build(), object);
    }


    public final void bindProfile(Profile profile) {
        if (profile == null)
            return;

        // Address, phone and email come from the argument. Null phone and email are shown as empty
        // text rather than "null".
        String address = AppUtils.formatCustomerAddress(profile);
        binding.thirdLabel.setText(address);

        binding.fourthLabel.setText(profile.getPhone() == null ? "" : profile.getPhone());
        binding.secondLabel.setText(profile.getEmail() == null ? "" : profile.getEmail());

        String fullAddress = "";
        // The combined location line reads the activity's profile field, not the argument.
        // onCreate passes that same field, so both describe one profile.
        if (this.profile != null) {

            City city = this.profile.getCityObj();
            String cityName = null;
            String stateName = null;

            if(city!=null)
                cityName = this.profile.getCityObj().getName();

            if(this.profile.getRegion()!=null)
                stateName = this.profile.getRegion().getName();

            String countryName = this.profile.getCountry();

            // A country code found in NetworkConfig.countryCodes is replaced by the string
            // resource it maps to. Unknown codes are shown as stored.
            if(!TextUtils.isEmpty(countryName) && NetworkConfig.countryCodes.containsKey(countryName))
                countryName = getString((Integer) NetworkConfig.countryCodes.get(countryName));

            String i = getString(R.string.text_in);
            String streetName = this.profile.getAddress();

            StringBuilder street = new StringBuilder();
            StringBuilder location = new StringBuilder();

            // Ciudad, estado y país, concatenados con separadores
            boolean hasPrevious = false;
            // Non-empty parts are joined as city, then ", state", then the text_in string, a space
            // and the country. For example, city "X", no state and country "Y" give "X" + text_in
            // + " Y".
            if (!TextUtils.isEmpty(cityName)) {
                location.append(cityName);
                hasPrevious = true;
            }

            if (!TextUtils.isEmpty(stateName)) {
                if (hasPrevious) {
                    location.append(", ");
                }
                location.append(stateName);
                hasPrevious = true;
            }

            if (!TextUtils.isEmpty(countryName)) {
                if (hasPrevious) {
                    location.append(i).append(" ");
                }
                location.append(countryName);
            }

            // Si tenemos calle, la agregamos primero en su propio renglón
            if (!TextUtils.isEmpty(streetName) && !TextUtils.isEmpty(location)) {
                street.append(streetName);
                street.append("\n");
                street.append(location);
            }else{
                street.append(streetName != null ? streetName : "");
                street.append(location);
            }

            fullAddress = street.toString();
        }
        binding.firstLabel.setText(fullAddress);
    }

}
