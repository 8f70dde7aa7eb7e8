/*
 * Reacts to checked-state changes of a login policy box, a profile switch and a chip, choosing the
 * case from the mode given at construction. Mode 0 saves the policy box state as a preference.
 * Mode 1 sends a switch-on through a password dialog, while a switch-off at once turns off the
 * biometric state and removes the stored wallet. Any other mode forwards the event to the chip's
 * own internal listener.
 */
package app.listeners;

import android.os.Build;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.garsazo.amamobileapp.activity.LoginActivity;
import com.garsazo.amamobileapp.activity.ProfileActivity;
import com.garsazo.amamobileapp.utils.preference.SharedPreferencesSecuredUtil;
import com.garsazo.amamobileapp.utils.preference.SharedPreferencesUtil;
import com.garsazo.amamobileapp.widgets.views.CustomSwitchView;
import com.google.android.material.chip.Chip;

import app.dialogs.TransactionPasswordDialog;

import java.io.IOException;
import java.security.GeneralSecurityException;

public final class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    public final int mode;
    /**
     * The owner of the listener, cast per mode to LoginActivity, ProfileActivity or Chip.
     */
    public final KeyEvent.Callback host;

    public CheckedChangeListener(KeyEvent.Callback callback, int mode) {
        this.mode = mode;
        this.host = callback;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        int mode = this.mode;
        String lastLogin ;
        switch (mode) {
            case 0:
                LoginActivity loginActivity2 = (LoginActivity) this.host;
                // Reads the box from the binding rather than using isChecked, and stores "Y" or
                // "N" under AGREE_POLICY.
                SharedPreferencesUtil.putPref(loginActivity2, "AGREE_POLICY", ((CheckBox) loginActivity2.binding.policyCheckBox).isChecked() ? "Y" : "N");
                return;
            case 1:
                ProfileActivity profileActivity2 = (ProfileActivity) this.host;
                CustomSwitchView customSwitchView = (CustomSwitchView) profileActivity2.binding.secondPicker;
                // While the lock is set, changes come from the setChecked calls below, so
                // returning here stops this method from re-entering itself when those calls fire
                // the listener again.
                if (customSwitchView.changeListenerLocked) {
                    return;
                }
                // Keep the previous state until the change is confirmed
                customSwitchView.setChangeListenerLocked(true);
                ((CustomSwitchView) profileActivity2.binding.secondPicker).setChecked(!isChecked);
                // LAST_LOGIN names the user whose stored data is changed.
                lastLogin = SharedPreferencesUtil.getPref(profileActivity2, "LAST_LOGIN");
                // Switching on does not finish here: ProfileAuthTask, given the dialog and the
                // login name, handles the dialog's result, and the switch keeps its previous value
                // until then.
                if (isChecked) {
                    TransactionPasswordDialog transactionPasswordDialog = new TransactionPasswordDialog(profileActivity2, false);
                    String message = profileActivity2.getString(2131951664);
                    transactionPasswordDialog.binding.messageView.setText(message);
                    // The message view is visible (0) only when the string is non-empty, and gone
                    // (8) otherwise.
                    if (TextUtils.isEmpty(message)) {
                        transactionPasswordDialog.binding.messageView.setVisibility(8);
                    } else {
                        transactionPasswordDialog.binding.messageView.setVisibility(0);
                    }
                    transactionPasswordDialog.show();
                    transactionPasswordDialog.listener = new ProfileAuthTask(profileActivity2, transactionPasswordDialog, lastLogin);
                } else {
                    // On API level 23 and above the biometric state is set to false and the wallet
                    // for the login is removed; a security or I/O failure during removal does not
                    // stop the switch from being set off.
                    if (Build.VERSION.SDK_INT >= 23) {
                        SharedPreferencesSecuredUtil.setBiometricState(profileActivity2, lastLogin, false);
                        try {
                            SharedPreferencesSecuredUtil.removeWallet(profileActivity2, lastLogin);
                        } catch (GeneralSecurityException | IOException e) {
                        }
                    }
                    ((CustomSwitchView) profileActivity2.binding.secondPicker).setChangeListenerLocked(true);
                    ((CustomSwitchView) profileActivity2.binding.secondPicker).setChecked(false);
                    ((CustomSwitchView) profileActivity2.binding.secondPicker).setChangeListenerLocked(false);
                }
                ((CustomSwitchView) profileActivity2.binding.secondPicker).setChangeListenerLocked(false);
                return;
            default:
                    // The chip's internal listener is fetched through ChipAccess on each change
                    // and called only if one is set.
                    Chip chip = (Chip) this.host;
                    CompoundButton.OnCheckedChangeListener  onCheckedChangeListener = com.google.android.material.chip.ChipAccess.internalListener(chip);

                    if (onCheckedChangeListener != null) {
                        onCheckedChangeListener.onCheckedChanged(compoundButton, isChecked);
                    }
                    return;
        }
    }
}
