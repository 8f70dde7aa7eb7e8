/*
 * Drives the one-time-password entry screen. onCreate inflates the layout, reads the processing
 * type and current OTP from the intent extras, builds the matching OtpHandler, and backs out when
 * the extras, the type or the handler are missing. applyOtpState copies the attempt limit, code
 * length and resend delay from the OTP response into fields that startResendTimer and
 * handleWrongOtp read later, and it resets the attempt counter. startResendTimer disables the
 * resend container and starts a countdown that receives this activity. showErrors puts the
 * response's messages in the footer, and handleWrongOtp opens a no-attempts-left dialog once the
 * limit is reached.
 */
package com.garsazo.amamobileapp.activity;

import androidx.core.content.ContextCompat;
import compat.ContextHelper;

import app.dispatch2.ViewFinder;

import app.listeners.OtpClickListener;
import app.listeners.OtpCountdownTimer;
import app.listeners.OtpDialogCallback;

import app.rules.AppUtils;

import app.binding.ProgressFormBinding;

import android.os.Build;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garsazo.amamobileapp.R;

import otp.DeviceChangeHandler;
import otp.AddressValidationHandler;
import otp.OtpHandler;
import app.otp.OtpProcessingType;
import otp.RecoverPasswordHandler;

import java.io.Serializable;
import java.util.Iterator;
import java.util.List;

import app.response.OtpResponseObj;

import app.request.ManageAddressRequestObj;

public class OtpActivity extends BaseActivity {

    /**
     * Sentinel for the three int limits below, meaning the OTP response gave no value, so the
     * feature the limit controls falls back or is switched off.
     */
    public static final int DEFAULT_NONE = -1;
    /**
     * Chosen in onCreate from the processing type. applyOtpState dereferences it, so it must be
     * set before that method runs.
     */
    public OtpHandler handler;
    public ProgressFormBinding binding;

    public int maxAttempts = DEFAULT_NONE;
    public int maxLength = DEFAULT_NONE;
    public OtpCountdownTimer resendTimer;
    public int resendSeconds = DEFAULT_NONE;
    /**
     * Counts wrong entries for the current OTP only. applyOtpState sets it back to 0 whenever a
     * new response is applied.
     */
    public int attemptCount = 0;


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Enlazar las vistas del layout; si falta alguna se lanza NullPointerException
        View root = getLayoutInflater().inflate(R.layout.activity_input, null, false);
        LinearLayout containerLayout = (LinearLayout) requireView(root, 2131361954);
        TextView infoLabel = (TextView) requireView(root, 2131362560);
        EditText input = (EditText) requireView(root, 2131362561);
        LinearLayout rowLayout = (LinearLayout) requireView(root, 2131362681);
        TextView rowLabel = (TextView) requireView(root, 2131362682);
        TextView rowSubLabel = (TextView) requireView(root, 2131362683);
        TextView rowFooterLabel = (TextView) requireView(root, 2131362685);
        Button button = (Button) requireView(root, 2131362786);
        TextView titleLabel = (TextView) requireView(root, 2131362944);
        binding = new ProgressFormBinding((LinearLayout) root, containerLayout, infoLabel, input, rowLayout,
                rowLabel, rowSubLabel, rowFooterLabel, button, titleLabel);

        setContentView(root);


        // A null extras bundle sends the user back at once, because neither the type nor the OTP
        // can be read without it.
        Bundle intent = getIntent().getExtras();

        if(intent != null) {
            String type = intent.getString("OTP_PROCESSING_TYPE");
            final OtpResponseObj otpResponseObj = (OtpResponseObj) intent.getSerializable("CURRENT_OTP");

            if (TextUtils.isEmpty(type)) {
                onBackPressed();
                return;
            }

            // valueOf throws IllegalArgumentException if the extra holds a name that is not an
            // OtpProcessingType constant.
            OtpProcessingType otpProcessingType = OtpProcessingType.valueOf(type);
            OtpHandler otpHandler = null;

            // Each case builds its handler from the same OTP response and then adds the extras
            // that this flow alone needs. A type with no case here leaves otpHandler null, which
            // the check below turns into a back navigation.
            switch (otpProcessingType) {
                case RECOVER_PASSWORD:
                    RecoverPasswordHandler recoverPasswordHandler = new RecoverPasswordHandler(this, otpResponseObj);
                    recoverPasswordHandler.username = intent.getString("USERNAME");
                    recoverPasswordHandler.puk = intent.getCharArray("PUK");
                    otpHandler = recoverPasswordHandler;
                    break;
                case VALIDATE_ADDRESS:
                    AddressValidationHandler validationHandler = new AddressValidationHandler(this, otpResponseObj);
                    validationHandler.externalId = (String) otpResponseObj.getAdditionalData().get("externalId");
                    ManageAddressRequestObj obj;
                    // On API 33 and later the typed getSerializable overload is used. Older
                    // releases read the untyped value, and isInstance yields null for any other
                    // type instead of throwing ClassCastException.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        obj = (ManageAddressRequestObj) intent.getSerializable("MANAGE_ADDRESS_OBJ", ManageAddressRequestObj.class);
                    } else {
                        Serializable serializable = intent.getSerializable("MANAGE_ADDRESS_OBJ");
                        obj = ManageAddressRequestObj.class.isInstance(serializable) ? (ManageAddressRequestObj) serializable : null;
                    }
                    validationHandler.manageAddress = obj;
                    otpHandler = validationHandler;
                    break;
                case DEVICE_CHANGE:
                    otpHandler = new DeviceChangeHandler(this, otpResponseObj, intent);
                    break;
            }

            handler = otpHandler;

            if(otpHandler == null) {
                onBackPressed();
                return;
            }

            // Must follow the handler assignment, since applyOtpState starts by passing the
            // response to the handler. It also has to run before startResendTimer so that the
            // server's resend delay is already in resendSeconds.
            applyOtpState(otpResponseObj);
            startResendTimer();
        }else{
            onBackPressed();
            return;
        }

        if (maxLength != DEFAULT_NONE)
            binding.input.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});


        ((Button) binding.progressView).setOnClickListener(new OtpClickListener(this, 0));
        ((LinearLayout) binding.container).setOnClickListener(new OtpClickListener(this, 1));
        binding.secondRow.setOnClickListener(new OtpClickListener(this, 2));

    }

    // Busca una vista obligatoria del layout o lanza NullPointerException con su nombre
    private static View requireView(View root, int id) {
        View view = ViewFinder.findChildViewById(root, id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
        }
        return view;
    }


    @Override
    public final void onBackPressed() {
        super.onBackPressed();

        // Lets the active handler abandon its flow whenever the screen is left by the back action.
        if (handler != null)
            handler.cancel();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Stops the countdown so that it does not keep calling back into a destroyed activity.
        if (resendTimer != null)
            resendTimer.cancel();
    }

    public final void applyOtpState(OtpResponseObj otpResponseObj){
        handler.updateOtp(otpResponseObj);
        attemptCount = 0;

        // A null response clears all three limits to DEFAULT_NONE and hides the error footer. With
        // no length limit, no filter is installed.
        if(otpResponseObj == null){
            maxAttempts = DEFAULT_NONE;
            maxLength = DEFAULT_NONE;
            resendSeconds = DEFAULT_NONE;
            showErrors(null);
        } else{
            // Each nullable Integer from the response is unboxed only when present. For example,
            // limit 3, length 6 and duration 60 give maxAttempts 3, maxLength 6 and resendSeconds
            // 60.
            maxAttempts = otpResponseObj.getMaxTryLimit() != null ? otpResponseObj.getMaxTryLimit() : DEFAULT_NONE;
            maxLength = otpResponseObj.getLength() != null ?  otpResponseObj.getLength() : DEFAULT_NONE;
            resendSeconds = otpResponseObj.getValidityDuration() !=  null ? otpResponseObj.getValidityDuration() : DEFAULT_NONE;
            showErrors(otpResponseObj.getRegIds());
        }

        if (maxLength != DEFAULT_NONE)
            binding.input.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
    }

    public final void startResendTimer(){
        setResendEnabled(false);
        // Without a server value the delay comes from the prefs_otp_seconds_before_resend
        // resource. The multiplication is done in long, so 60 seconds becomes 60000 ms with no int
        // overflow.
        int seconds = resendSeconds == DEFAULT_NONE ? getResources().getInteger(R.integer.prefs_otp_seconds_before_resend) : resendSeconds;
        resendTimer = new OtpCountdownTimer(this, seconds * 1000L);
        resendTimer.start();
    }

    public final void setResendEnabled(boolean enable) {
        // Disabling greys both labels with the placeholder colour and turns off the container,
        // which stops its click listener from firing. Enabling restores the cerulean and dove_gray
        // colours.
        if (!enable) {
            LinearLayout container = (LinearLayout) binding.container;
            container.setEnabled(false);
            binding.subtitleLabel.setTextColor(ContextHelper.getColor(this, R.color.placeholder));
            binding.messageLabel.setTextColor(ContextCompat.getColor(this, R.color.placeholder));
        } else {
            LinearLayout container = (LinearLayout) binding.container;
            container.setEnabled(true);
            binding.subtitleLabel.setTextColor(ContextHelper.getColor(this, R.color.cerulean));
            binding.messageLabel.setTextColor(ContextCompat.getColor(this, R.color.dove_gray));
        }
    }

    // Mostrar/ocultar errores
    public final void showErrors(List<String> errors) {
        // Null and empty lists are treated alike: the normal title is shown and the footer is
        // cleared and collapsed with GONE.
        if (errors == null || errors.isEmpty()) {
            binding.titleLabel.setText(R.string.activity_otp_modal_title);
            ((TextView) binding.footer).setText(null);
            ((TextView) binding.footer).setVisibility(View.GONE);
        } else {
            binding.titleLabel.setText(R.string.activity_otp_modal_title_error);
            StringBuilder builder = new StringBuilder();
            // Joins the messages with a newline between entries and none after the last, so ["A",
            // "B"] becomes "A\nB".
            for (Iterator<String> iterator = errors.iterator(); iterator.hasNext(); ) {
                String str = iterator.next();
                builder.append(str);
                if (iterator.hasNext()) {
                    builder.append("\n");
                }
            }
            ((TextView) binding.footer).setText(builder.toString());
            ((TextView) binding.footer).setVisibility(View.VISIBLE);
        }
    }

    public final void handleWrongOtp(String errorMessage) {
        // The counter goes up before the check, so with maxAttempts 3 the third wrong entry
        // reaches 3 >= 3 and shows the zero-attempts dialog. With DEFAULT_NONE the limit is never
        // reached and every failure shows the plain alert.
        attemptCount++;

        if (maxAttempts != DEFAULT_NONE && attemptCount >= maxAttempts) {
            // Limpiar input y avisar que no quedan intentos
            binding.input.setText(null);
            AppUtils.showDialog(
                    this,
                    getString(R.string.alert),
                    new OtpDialogCallback(this, 1),
                    true,
                    getString(R.string.activity_otp_zero_attempts_left_body)
            );
        } else {
            // Mostrar mensaje de error normal
            AppUtils.showLinkifiedDialog(this, getString(R.string.alert), errorMessage);
        }
    }

    /** Shows a failed request of this screen, which spends no attempt. */
    public final void showErrorMessage(String message) {
        AppUtils.showLinkifiedDialog(this, getString(R.string.alert), message);
    }
}
