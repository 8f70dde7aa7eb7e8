/*
 * Handles a dialog click by switching on a kind code fixed at construction and casting target to
 * the type that kind expects, so the caller must pair kind and target or the click throws a
 * ClassCastException. Most branches cancel the dialog first and then sign out and open the login
 * screen, go back, open the next screen or call into the target. Kind 12 comes from the second
 * constructor, which keeps its prompt behind a WeakReference.
 */
package app.items;

import app.dispatch2.TaskHandler;

import app.request.BaseRequestObj;

import app.model.PhotoSource;
import app.model.WalletAttachment;

import app.rules.AppUtils;

import android.content.DialogInterface;

import androidx.biometric.C_2;
import androidx.biometric.v_2;

import com.garsazo.amamobileapp.MainActivity;
import com.garsazo.amamobileapp.activity.EditProfileAttachmentDialogActivity;
import com.garsazo.amamobileapp.activity.EnrollmentActivationActivity;
import com.garsazo.amamobileapp.activity.ExchangeCurrencyTransferActivity;
import com.garsazo.amamobileapp.activity.InternalTransferActivity;
import com.garsazo.amamobileapp.activity.LoginActivity;
import com.garsazo.amamobileapp.activity.MiniStatementConfigActivity;
import com.garsazo.amamobileapp.activity.MobileReloadActivity;
import com.garsazo.amamobileapp.activity.OrganizationPaymentActivity;
import com.garsazo.amamobileapp.activity.ProfileActivity;
import com.garsazo.amamobileapp.activity.SignUpDynamicActivity;
import com.garsazo.amamobileapp.activity.VerificationActivity;
import com.garsazo.amamobileapp.utils.preference.SharedPreferencesUtil;

import app.api.ApiException;

import java.lang.ref.WeakReference;

import app.frames.FrameHandler;

public final class DialogClickHandler implements DialogInterface.OnClickListener {
    /**
     * Chooses the branch in onClick: 0 to 10 each expect a particular activity, 11 a FrameHandler
     * and 12 a WeakReference. Any other value, negative ones included, falls to the default
     * branch.
     */
    public final int kind;
    public final Object target;

    public DialogClickHandler(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * For a list dialog, i is the tapped row, which case 1 uses as an index into the attachments;
     * the other branches ignore it.
     */
    @Override
    public final void onClick(final DialogInterface dialogInterface, final int i) {
        switch (kind) {
            case 0: {
                dialogInterface.cancel();
                final MainActivity activity = (MainActivity) target;
                // Reloads the shared TaskHandler.currentUser from the stored wallet cache before
                // the logout request is built; case 8 repeats the same sequence for the profile
                // screen.
                TaskHandler.currentUser = SharedPreferencesUtil.getWalletCache();
                final BaseRequestObj request = new BaseRequestObj();
                request.setLoginName(AppUtils.getLastLoginName(activity));
                try {
                    // As in case 8, a failed sign-out request still leads to LoginActivity.
                    activity.apiClient.logout(request);
                } catch (final ApiException ignore) {
                }
                AppUtils.startActivityClearTop(activity, LoginActivity.class);
                break;
            }
            case 1: {
                final EditProfileAttachmentDialogActivity attachmentActivity = (EditProfileAttachmentDialogActivity) target;
                // The tapped row picks the attachment, which is stored on the activity as profile
                // before its type is read.
                attachmentActivity.profile = (WalletAttachment) attachmentActivity.attachments.get(i);
                final String type = attachmentActivity.profile.getType();
                PhotoSource ps = null;
                // Enum valueOf throws for a null or unknown name, and the catch leaves ps null in
                // both cases.
                try {
                    ps = PhotoSource.valueOf(type);
                } catch (final Exception ignore) {
                }
                // A type that is not a PhotoSource name gets the same attachment dialog as IMAGE.
                // CAMERA starts the camera, and any other constant does nothing.
                if (ps == null) {
                    EditProfileAttachmentDialogActivity.showAttachmentDialog(attachmentActivity);
                } else {
                    switch (ps) {
                        case IMAGE:
                            EditProfileAttachmentDialogActivity.showAttachmentDialog(attachmentActivity);
                            break;
                        case CAMERA:
                            attachmentActivity.dispatchCameraIntent();
                            break;
                        default:
                            break;
                    }
                }
                break;
            }
            case 2:
                dialogInterface.cancel();
                AppUtils.startActivityClearTop((EnrollmentActivationActivity)target, MainActivity.class);
                break;
            case 3:
                // Cases 3 to 7 share one pattern: cancel the dialog, then call onBackPressed on
                // the screen type that case casts to.
                dialogInterface.cancel();
                ((ExchangeCurrencyTransferActivity) target).onBackPressed();
                break;
            case 4:
                dialogInterface.cancel();
                ((InternalTransferActivity) target).onBackPressed();
                break;
            case 5:
                dialogInterface.cancel();
                ((MiniStatementConfigActivity) target).onBackPressed();
                break;
            case 6:
                dialogInterface.cancel();
                ((MobileReloadActivity) target).onBackPressed();
                break;
            case 7:
                dialogInterface.cancel();
                ((OrganizationPaymentActivity) target).onBackPressed();
                break;
            case 8: {
                dialogInterface.cancel();
                final ProfileActivity profileActivity = (ProfileActivity) target;
                TaskHandler.currentUser = SharedPreferencesUtil.getWalletCache();
                final BaseRequestObj requestObj = new BaseRequestObj();
                requestObj.setLoginName(AppUtils.getLastLoginName(profileActivity));
                try {
                    profileActivity.apiService.logout(requestObj);
                } catch (final ApiException ignore) {
                }
                AppUtils.startActivityClearTop(profileActivity, LoginActivity.class);
                break;
            }
            case 9:
                dialogInterface.cancel();
                ((SignUpDynamicActivity) target).openNextScreen();
                break;
            case 10: {
                final VerificationActivity v = (VerificationActivity) target;
                // Clears the stored email and empties the input. Unlike most branches, this one
                // does not cancel the dialog.
                v.email = null;
                v.views.twelfthInput.setText(null);
                break;
            }
            case 11:
                ((FrameHandler) target).confirm();
                break;
            case 12: {
                WeakReference<v_2> reference = (WeakReference<v_2>) target;
                // Acts only while the weakly held prompt is still reachable; once the prompt has
                // been collected, the click does nothing.
                if (reference.get() != null) {
                    reference.get().h(true);
                }
                break;
            }
            // Any kind not listed above casts target to C_2 and calls h(true) on its E0 field.
            default:
                ((C_2) target).E0.h(true);
        }

    }

    // Holds the prompt weakly so the dialog does not keep it alive
    public DialogClickHandler(v_2 prompt) {
        // Fixes kind at 12 so onClick takes the WeakReference branch. A caller that passes 12 to
        // the other constructor must likewise pass a WeakReference as target.
        this.kind = 12;
        this.target = new WeakReference<>(prompt);
    }
}
