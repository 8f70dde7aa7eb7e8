/*
 * Collects a transaction password and hands it to its listener. The password is either typed or
 * decrypted from the saved login through a biometric prompt. initViews builds the binding and
 * wires the cancel, submit and biometric-retry views to TransactionDialogRunnable. show() starts
 * biometric unlock when enabled, and the result arrives in BiometricAuthCallback. Both paths set
 * password and usingSavedPassword and switch to the progress view. showPasswordError later undoes
 * the progress and, for a rejected saved password, clears the stored login.
 */
package app.dialogs;

import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.security.keystore.KeyPermanentlyInvalidatedException;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;
import app.binding.ProgressFormBinding;
import app.binding.RadioRowBinding;
import app.clicks.ClickListenerWrapper;
import androidx.biometric.BiometricPrompt;
import androidx.core.content.ContextCompat;
import app.dispatch2.ViewFinder;
import app.keys.KeyWrapper;
import app.rules.AppUtils;

import com.garsazo.amamobileapp.activity.TransactionDetailsActivity;
import com.garsazo.amamobileapp.utils.preference.SharedPreferencesSecuredUtil;
import com.garsazo.amamobileapp.utils.preference.SharedPreferencesUtil;

import com.bumptech.glide.c_2;

import java.io.IOException;
import java.security.GeneralSecurityException;

import javax.crypto.Cipher;

public final class TransactionPasswordDialog extends BaseDialog {
    public final FragmentActivity activity;
    public ProgressFormBinding binding;
    /**
     * Set from outside; if it is null, a submitted password still turns on progress but is passed
     * to nothing.
     */
    public c_2 listener;
    /**
     * Filled by typing or by biometric decryption; null until one of them happens.
     */
    public char[] password;
    public final boolean useBiometric;
    /**
     * True when password came from biometric decryption; it decides what showPasswordError does.
     */
    public boolean usingSavedPassword;

    public TransactionPasswordDialog(final TransactionDetailsActivity transactionDetailsActivity, final boolean useBiometric) {
        super(transactionDetailsActivity, 2132018316);
        this.activity = transactionDetailsActivity;
        this.useBiometric = useBiometric;
        this.initViews();
    }

    public TransactionPasswordDialog(FragmentActivity f, final boolean useBiometric) {
        super(f, 2132018316);
        this.activity = f;
        this.useBiometric = useBiometric;
        this.initViews();
    }

    public final void initViews() {
        final View inflate = this.getLayoutInflater().inflate(2131558636, null, false);
        // id always holds the view currently being looked up, so when a lookup returns null the
        // exception names that view's resource.
        int id = 2131361904;
        final TextView textView = (TextView)ViewFinder.findChildViewById(inflate, 2131361904);
        if (textView != null) {
            id = 2131362010;
            final TextView textView2 = (TextView)ViewFinder.findChildViewById(inflate, 2131362010);
            if (textView2 != null) {
                id = 2131362575;
                final LinearLayout linearLayout = (LinearLayout)ViewFinder.findChildViewById(inflate, 2131362575);
                if (linearLayout != null) {
                    id = 2131362576;
                    final TextView textView3 = (TextView)ViewFinder.findChildViewById(inflate, 2131362576);
                    if (textView3 != null) {
                        id = 2131362577;
                        final EditText editText = (EditText)ViewFinder.findChildViewById(inflate, 2131362577);
                        if (editText != null) {
                            id = 2131362621;
                            final View g = ViewFinder.findChildViewById(inflate, 2131362621);
                            if (g != null) {
                                // The same view fills both image slots of the RadioRowBinding;
                                // showProgress reads it back through content as the animated
                                // image.
                                final RadioRowBinding container = new RadioRowBinding(6, (ImageView)g, (ImageView)g);
                                id = 2131362622;
                                final ProgressBar progressView = (ProgressBar)ViewFinder.findChildViewById(inflate, 2131362622);
                                if (progressView != null) {
                                    id = 2131362783;
                                    final TextView messageView = (TextView)ViewFinder.findChildViewById(inflate, 2131362783);
                                    if (messageView != null) {
                                        id = 2131363013;
                                        final TextView counterLabel = (TextView)ViewFinder.findChildViewById(inflate, 2131363013);
                                        if (counterLabel != null) {
                                            this.binding = new ProgressFormBinding((LinearLayout)inflate, textView, textView2, linearLayout, textView3, editText, container, progressView, messageView, counterLabel);
                                            this.setContentView((LinearLayout)inflate);
                                            // Cancel, submit and biometric retry map to
                                            // TransactionDialogRunnable modes 0, 1 and 2.
                                            this.binding.subtitleLabel.setOnClickListener(new ClickListenerWrapper(new TransactionDialogRunnable(this, 0)));
                                            ((TextView)this.binding.detailView).setOnClickListener(new ClickListenerWrapper(new TransactionDialogRunnable(this, 1)));
                                            ((TextView)this.binding.footer).setOnClickListener(new ClickListenerWrapper(new TransactionDialogRunnable(this, 2)));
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
        final String resourceName = inflate.getResources().getResourceName(id);
        throw new NullPointerException(new StringBuilder("Missing required view with ID: ").append(resourceName).toString());
    }

    /** The dialog's busy state while a request with the password runs (showProgress). */
    public final void setLoading(final boolean loading) {
        showProgress(loading);
    }

    public final void clearSavedLogin() {
        // Below API 23 nothing is cleared and the footer stays visible.
        if (Build.VERSION.SDK_INT < 23) {
            return;
        }
        final FragmentActivity activity = this.activity;
        final String pref = SharedPreferencesUtil.getPref(activity, "LAST_LOGIN");
        if (Build.VERSION.SDK_INT >= 23) {
            // Turns biometric use off for the last login and removes its stored wallet; removal
            // failures are ignored and the footer is hidden either way.
            SharedPreferencesSecuredUtil.setBiometricState(activity, pref, false);
            try {
                SharedPreferencesSecuredUtil.removeWallet(activity, pref);
            }
            catch (GeneralSecurityException ex) {}
            catch (IOException ex2) {}
        }
        ((TextView)this.binding.footer).setVisibility(View.GONE);
    }

    public final void showProgress(final boolean b) {
        // Calls before show() or after dismissal do nothing.
        if (!this.isShowing() || this.getWindow() == null) {
            return;
        }
        final View secondRow = this.binding.secondRow;
        // 8 is View.GONE and 0 is View.VISIBLE: busy hides secondRow and shows the progress
        // indicator, idle does the reverse.
        int visibility = 8;
        int visibility2;
        if (!b) {
            visibility2 = 0;
        }
        else {
            visibility2 = 8;
        }
        secondRow.setVisibility(visibility2);
        // A transparent background (0) while busy, opaque white (-1) otherwise.
        this.getWindow().setBackgroundDrawable(b ? new ColorDrawable(0) : new ColorDrawable(-1));
        final ImageView imageView = (ImageView)((RadioRowBinding)this.binding.container).content;
        // Low-RAM devices use the plain ProgressBar and never touch the animated image.
        if (AppUtils.isLowRamDevice(this.getContext())) {
            final ProgressBar progressBar = (ProgressBar)this.binding.progressView;
            if (b) {
                visibility = 0;
            }
            progressBar.setVisibility(visibility);
            return;
        }
        // The image's drawable must be an AnimationDrawable; it is started while busy and stopped
        // otherwise.
        final AnimationDrawable animationDrawable = (AnimationDrawable)imageView.getDrawable();
        if (b) {
            animationDrawable.start();
        }
        else {
            animationDrawable.stop();
        }
        int visibility3 = visibility;
        if (b) {
            visibility3 = 0;
        }
        imageView.setVisibility(visibility3);
    }

    public final void authenticateWithBiometric() {
        // A stored IV for the last login is required; without one the saved login is cleared and a
        // toast is shown.
        final String lastLogin = SharedPreferencesUtil.getPref(this.getContext(), "LAST_LOGIN");
        final FragmentActivity activity = this.activity;
        final byte[] walletIv = SharedPreferencesSecuredUtil.getWalletIv(activity, lastLogin);
        if (walletIv == null || walletIv.length == 0) {
            this.clearSavedLogin();
            Toast.makeText(activity, activity.getString(2131951752), 1).show();
            return;
        }
        KeyWrapper keyWrapper;
        // A failing KeyWrapper constructor and any non-invalidation failure of createDecryptCipher
        // both end with cipher null and the generic toast below.
        try {
            keyWrapper = new KeyWrapper(activity);
        }
        catch (IOException ex) {
            keyWrapper = null;
        }
        catch (GeneralSecurityException ex2) {
            keyWrapper = null;
        }

        Cipher cipher = null;

        if (keyWrapper != null) {
            try {
                cipher = keyWrapper.createDecryptCipher(walletIv);
            }
            catch (KeyPermanentlyInvalidatedException ex3) {
                Toast.makeText(activity, activity.getString(2131951751), 1).show();
                this.clearSavedLogin();
                return;
            }
            catch (Exception d) {}
        }

        if (cipher == null) {
            Toast.makeText(activity, activity.getString(2131951752), 1).show();
            return;
        }

        final BiometricPrompt.CryptoObject cryptoObject = new BiometricPrompt.CryptoObject(cipher);
        // The callback runs on the main executor and gets this dialog, the key wrapper and the
        // login name used for decryption.
        BiometricPrompt prompt = new BiometricPrompt(activity, ContextCompat.getMainExecutor(this.getContext()), new BiometricAuthCallback(this, keyWrapper, lastLogin));
        final BiometricPrompt.PromptInfo.Builder promptInfoBuilder = new BiometricPrompt.PromptInfo.Builder();
        promptInfoBuilder.setTitle(activity.getString(2131951756));
        promptInfoBuilder.setSubtitle(activity.getString(2131951755));
        promptInfoBuilder.setNegativeButtonText(activity.getString(2131952432));
        promptInfoBuilder.setAllowedAuthenticators(15);
        promptInfoBuilder.setConfirmationRequired(true);

        prompt.authenticate(promptInfoBuilder.build(), cryptoObject);
    }

    public final void showPasswordError() {
        this.showProgress(false);
        // A rejected saved password gets its own message and clears the saved login, which hides
        // the biometric footer; a rejected typed password only gets an error on the field.
        if (this.usingSavedPassword) {
            this.binding.input.setError(this.getContext().getString(2131951754));
            this.binding.input.requestFocus();
            this.clearSavedLogin();
        }
        else {
            this.binding.input.setError(this.getContext().getString(2131952013));
            this.binding.input.requestFocus();
        }
    }

    /** Answers a rejected password (showPasswordError) under the name the payment callbacks use. */
    public final void reset() {
        showPasswordError();
    }

    @Override
    public final void show() {
        // The dialog is not shown at all while the activity is finishing.
        if (AppUtils.isActivityFinishing(this.getContext())) {
            return;
        }
        // With biometrics off, or below API 23, the retry footer is hidden; when Play Services is
        // unavailable the footer stays visible but no prompt starts.
        if (Build.VERSION.SDK_INT >= 23 && this.useBiometric) {
            if (AppUtils.isPlayServicesAvailable(this.activity)) {
                this.authenticateWithBiometric();
            }
        }
        else {
            ((TextView)this.binding.footer).setVisibility(View.GONE);
        }
        // showProgress(false) must follow super.show(), because it is ignored until the dialog is
        // showing.
        super.show();
        this.showProgress(false);
    }
}
