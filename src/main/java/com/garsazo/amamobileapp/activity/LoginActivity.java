/*
 * The login screen: it builds its view binding from the inflated layout, sets up optional
 * login-method radio buttons, the policy checkbox, click listeners, permission requests and
 * location updates, then waits for the user to sign in. A sign-in goes through performLogin, which
 * runs validateConnection and sends either a full login or a device-id credential login through
 * TaskHandler, with callback objects that receive this activity. Preferences such as LAST_LOGIN,
 * REMEMBER_ME, LOGIN_CHOICE_METHOD, BIOMETRIC_LOGGED and LOGIN_BIOMETRIC, together with a secured
 * REFRESH_TOKEN, carry state between sessions. On the first resume a biometric prompt is shown
 * when a refresh token is stored. The static helpers take the activity as a parameter and use its
 * binding and progressDialog, so they must only run after onCreate has completed.
 */
package com.garsazo.amamobileapp.activity;

import static com.garsazo.amamobileapp.utils.preference.SharedPreferencesSecuredUtil.getSecuredInstance;
import static com.garsazo.amamobileapp.utils.preference.SharedPreferencesUtil.getDeviceIds;
import static com.garsazo.amamobileapp.utils.preference.SharedPreferencesUtil.getPref;
import static com.garsazo.amamobileapp.utils.preference.SharedPreferencesUtil.putPref;

import compat.ContextHelper;

import app.dispatch.TaskDispatcher;

import app.dispatch2.Coordinator;
import app.dispatch2.DispatchHolder;
import app.dispatch2.MultiCallback;
import app.dispatch2.TaskHandler;
import app.dispatch2.ViewFinder;

import app.listeners.LoginActivityHolder;
import app.listeners.LoginBiometricCallback;
import app.listeners.LoginCallbacks;
import app.listeners.LoginClickListener;
import app.listeners.LoginRequestCallback;
import app.listeners.LoginResultHandler;
import app.listeners.LoginSubmitTask;
import app.listeners.CheckedChangeListener;
import app.listeners.MultiClickListener;
import app.listeners.AllowedCharsFilter;

import app.binding.SummaryRowBinding;
import app.binding.MainLayoutBinding;
import app.binding.ProgressFormBinding;
import app.binding.RadioRowBinding;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.DigitsKeyListener;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.biometric.BiometricPrompt;
import androidx.activity.result.contract.ActivityResultContracts;

import com.garsazo.amamobileapp.MainActivity;
import com.garsazo.amamobileapp.R;
import com.garsazo.amamobileapp.service.firebase.FirebaseTokenRetrieverService;
import com.garsazo.amamobileapp.utils.preference.SharedPreferencesSecuredUtil;
import com.garsazo.amamobileapp.utils.preference.SharedPreferencesUtil;
import com.garsazo.amamobileapp.widgets.views.ClickToSelectEditText;
import com.garsazo.amamobileapp.widgets.views.SelectableEditText;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import app.permission.LocationTracker;
import app.permission.PermissionRequirement;

import android.content.SharedPreferences;

import app.wallet.BaseUrlTask;
import app.wallet.NetworkConfig;

import app.text.watch.PhoneMaskWatcher;
import app.text.watch.PrefixFilterWatcher;

import app.config.AppConfig;
import startup.AppInitializer;
import com.google.android.gms.security.ProviderInstaller;
import app.biometric.BiometricCryptoObject;
import app.clicks.ClickListenerWrapper;
import app.progress.ProgressHandler;
import app.request.ProfileRequestObj;
import app.notification.NotificationListRequest;
import app.beneficiary.ActionRunnable;
import app.beneficiary.PermissionRequester;

import app.api.ApiException;

import app.rules.AppUtils;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.dialogs.PasswordChangeDialog;
import app.dialogs.LoginDialogClickListener;
import app.dialogs.LoadingDialog;

/**
 * Listener and callback objects are built with a reference to this activity, and the static
 * helpers below act on the activity passed to them. Both rely on the fields staying reachable and
 * being filled in during onCreate.
 */
public class LoginActivity extends BaseActivity {

  public static final int DEFAULT_FLAG = 0;

  /**
   * Assigned once in onCreate after every required view has been found; the other methods cast its
   * fields to the widget types that onCreate passed in.
   */
  public MainLayoutBinding binding;
  /**
   * Device-info request built in onCreate. performLogin and validateConnection use its
   * registration id, and the credential login sends it.
   */
  public ProfileRequestObj authRequest;
  /**
   * The five choice lists run in parallel: index i in each one describes the radio button at child
   * position i of the RadioGroup. They are only used together when onCreate finds all five
   * non-empty and of equal size.
   */
  public List choiceInputTypes;
  public List choiceFilters;
  public List choiceHints;
  public List choiceLabels;
  public List choiceKeys;
  public LocationTracker locationTracker;
  public PermissionRequirement permissionChecker;
  public ActivityResultLauncher permissionLauncher;
  public ActivityResultLauncher settingsLauncher;
  public ActivityResultLauncher pickerLauncher;
  /**
   * Set when a result with request code 1 arrives, and consumed by onPostResume to rerun the
   * security-provider install once.
   */
  public boolean returnedFromSettings = false;
  /**
   * Keeps startBiometricLogin from firing on every resume; only the first onResume on API 23+
   * triggers it.
   */
  public boolean firstResume = true;
  public boolean policyEnabled;
  public double longitude;
  public double latitude;
  /**
   * Hint text of the currently selected login choice. It starts empty and is updated only while
   * the radios are being created in onCreate.
   */
  public String selectedHint = "";
  public PasswordChangeDialog inputDialog;
  public LoadingDialog progressDialog;
  /**
   * Created lazily and then reused, so the same listener instance is added in startLocationUpdates
   * and removed in stopLocationUpdates.
   */
  private LoginActivityHolder locationListener;

  /**
   * Turns biometric login off: it hides the biometric icon, marks BIOMETRIC_LOGGED as "N", erases
   * the stored refresh token, and moves the biometric username into LAST_LOGIN so the field can
   * still be prefilled.
   */
  public static void clearBiometricLogin(LoginActivity activity) {
    ((ImageView) activity.binding.leftIconView).setVisibility(View.GONE);
    putPref(activity, "BIOMETRIC_LOGGED", "N");
    // The secured store is used only on API 23+. A key or IO failure is swallowed, so the token
    // may survive on such devices.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
      try {
        SharedPreferences.Editor prefsEditor =
            (SharedPreferences.Editor) getSecuredInstance(activity).securedPrefs.edit();
        prefsEditor.remove("REFRESH_TOKEN");
        // In SharedPreferences, putting null has the same effect as removing the key, so the token
        // ends up absent either way.
        prefsEditor.putString("REFRESH_TOKEN", null);
        prefsEditor.apply();
      } catch (GeneralSecurityException | IOException ignored) {
      }
    }
    // The username is copied to LAST_LOGIN only when it is non-empty; an empty or missing value
    // leaves the earlier LAST_LOGIN unchanged before LOGIN_BIOMETRIC is cleared.
    String v = getPref(activity, "LOGIN_BIOMETRIC");
    if (!TextUtils.isEmpty(v)) {
      putPref(activity, "LAST_LOGIN", v);
    }
    putPref(activity, "LOGIN_BIOMETRIC", null);
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
      try {
        SharedPreferences.Editor prefsEditor =
            (SharedPreferences.Editor) getSecuredInstance(activity).securedPrefs.edit();
        prefsEditor.remove("REFRESH_TOKEN");
        prefsEditor.putString("REFRESH_TOKEN", null);
        prefsEditor.apply();
      } catch (GeneralSecurityException | IOException ignored) {
      }
    }
  }

  /**
   * Sends a linkAccount request for the last login name against the stored BASE_URL. The
   * LoginCallbacks object with mode 0 handles the reply, and a failure while sending closes the
   * loading dialog and shows a toast.
   */
  public static void fetchUserData(LoginActivity activity) {
    // The request carries three null arguments and the fixed numbers 0 and 20; only the login name
    // is filled in afterwards.
    NotificationListRequest request = new NotificationListRequest(null, null, null, 0, 20);
    request.setLoginName(AppUtils.getLastLoginName(activity));

    try {
      TaskHandler.getInstance(getPref(activity, "BASE_URL"))
          .linkAccount(request, new LoginCallbacks(activity, 0));
    } catch (ApiException e) {
      activity.progressDialog.dismiss();
      AppUtils.showToast(
          1, activity, activity.getString(R.string.operation_failed));
    }
  }

  /**
   * Sends a recovery request built from the current device info and last login name. The
   * DispatchHolder with mode 12 keeps the passcode characters for use when the reply arrives.
   */
  public static void submitPasscode(LoginActivity activity, char[] obj) {
    try {
      ProfileRequestObj authRequest = AppUtils.buildDeviceInfo(activity);
      authRequest.setLoginName(AppUtils.getLastLoginName(activity));

      TaskHandler.getInstance(getPref(activity, "BASE_URL"))
          .sendRecovery(authRequest, new DispatchHolder(activity, 12, obj));
    } catch (ApiException e) {
      // On failure only the loading dialog is closed; no message is shown, unlike in the other
      // helpers.
      activity.progressDialog.dismiss();
    }
  }

  /**
   * Puts the new password (cArr) into the request and calls changePuk. The Coordinator with mode 6
   * keeps cArr2, str and cArr so the reply handler can carry on with all three values.
   */
  public static void updatePassword(
      LoginActivity loginActivity,
      ProgressHandler progressHandler,
      String str,
      char[] cArr,
      char[] cArr2) {
    progressHandler.setPassword(cArr);

    try {
      TaskHandler.getInstance(getPref(loginActivity, "BASE_URL"))
          .changePuk(
              progressHandler,
              new Coordinator(loginActivity, cArr2, str, cArr, 6));
    } catch (ApiException e) {
      // A failure while sending closes the loading dialog and shows the exception's message as a
      // toast.
      loginActivity.progressDialog.dismiss();
      AppUtils.showToast(1, loginActivity, e.getMessage());
    }
  }

  /**
   * Shows a password/OTP dialog and then configures it. When b is true, the hint is the password
   * hint resource, falling back to the OTP hint only if that resource is empty. When obj holds
   * characters, they are filled into the message field and the detail layout is hidden.
   */
  public static void showPasswordPrompt(LoginActivity activity, boolean b, char[] obj) {
    PasswordChangeDialog alertDialog = new PasswordChangeDialog(activity, 0);
    // The dialog is shown before its binding is used, so the binding is expected to exist once
    // show() returns.
    alertDialog.show();

    if (b) {
      String string = activity.getString(R.string.password_hint);
      if (!TextUtils.isEmpty(string)) {
        ((TextInputLayout) ((ProgressFormBinding) alertDialog.binding).detailView).setHint(string);

      } else {
        ((TextInputLayout) ((ProgressFormBinding) alertDialog.binding).detailView).setHint(
            alertDialog.getContext().getString(R.string.otp_hint));
      }
    }

    // A null array, a zero-length array, or one that AppUtils.isNullOrEmpty rejects leaves the
    // field empty and the detail layout visible.
    if (!(obj == null || obj.length == 0 || AppUtils.isNullOrEmpty(obj))) {
      ((EditText) ((ProgressFormBinding) alertDialog.binding).messageLabel).setText(obj, 0, obj.length);
      ((TextInputLayout) ((ProgressFormBinding) alertDialog.binding).detailView).setVisibility(View.GONE);
    }

    // Submitting the dialog is handled by LoginSubmitTask, which gets both the activity and this
    // dialog.
    alertDialog.callback = new LoginSubmitTask(activity, alertDialog);
  }

  /**
   * finish() removes the login screen from the back stack, so pressing back from MainActivity does
   * not return here.
   */
  public static void openMainScreen(LoginActivity activity) {
    activity.startActivity(new Intent(activity, MainActivity.class));
    activity.finish();
  }

  /**
   * Builds and shows the credential dialog by hand: it inflates the layout, finds each required
   * view, wraps them in a SummaryRowBinding and wires two click listeners. str and cArr are handed
   * to the LoginRequestCallback that handles the submission. When z is true, the input field shows
   * the invalid-credentials error and takes focus.
   */
  public static void showCredentialsDialog(
      LoginActivity activity, String str, char[] cArr, boolean z) {
    PasswordChangeDialog credentialInputDialog =
        new PasswordChangeDialog(activity, R.style.Theme_AMAMobile_Base_Dialog, 4);
    // Without a background drawable the dialog window would use the theme's background; here it is
    // forced to plain white.
    credentialInputDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.WHITE));

    View rootView =
        credentialInputDialog
            .getLayoutInflater()
            .inflate(R.layout.dialog_input_layout, null, false);

    // Each required view is looked up in turn; a missing one ends in the exception below
    int i = R.id.header_title;
    // i is updated before each lookup so that, if a view is missing, the exception below names
    // exactly the id that failed.
    TextView titleView = (TextView) ViewFinder.findView(rootView, R.id.header_title);

    if (titleView != null) {
      i = R.id.instructions;
      TextView instructionsView = (TextView) ViewFinder.findView(rootView, R.id.instructions);

      if (instructionsView != null) {
        i = R.id.left_icon;
        View imageView = ViewFinder.findView(rootView, R.id.left_icon);

        if (imageView != null) {
          ImageView logoView = (ImageView) imageView;
          i = R.id.mid_icon;
          View linearLayout = (LinearLayout) ViewFinder.findView(rootView, R.id.mid_icon);

          if (linearLayout != null) {
            i = R.id.otp_text;
            EditText otpView = (EditText) ViewFinder.findView(rootView, R.id.otp_text);

            if (otpView != null) {
              i = R.id.small_header_title;
              TextView smallHeaderView = (TextView) ViewFinder.findView(rootView, R.id.small_header_title);

              if (smallHeaderView != null) {
                SummaryRowBinding dialogLayoutBinding =
                    new SummaryRowBinding((LinearLayout) rootView, titleView, instructionsView, otpView, smallHeaderView, 1);
                credentialInputDialog.binding = dialogLayoutBinding;
                credentialInputDialog.setContentView((LinearLayout) rootView);

                ((SummaryRowBinding) credentialInputDialog.binding).titleView.setOnClickListener(
                    new LoginDialogClickListener(credentialInputDialog, 0));

                ((SummaryRowBinding) credentialInputDialog.binding).hintView.setOnClickListener(
                    new LoginDialogClickListener(credentialInputDialog, 1));

                // Saved on the activity so that code holding the activity can reach and dismiss
                // the current credential dialog.
                activity.inputDialog = credentialInputDialog;
                credentialInputDialog.callback = new LoginRequestCallback(activity, str, cArr);

                if (z) {
                  // The condition tests a literal null, so the error text is always the
                  // invalid-credentials string.
                  String obj1 = !TextUtils.isEmpty(null) ? null : credentialInputDialog
                              .getContext()
                              .getString(R.string.invalid_login_credentials);

                  ((SummaryRowBinding) credentialInputDialog.binding).inputField.setError(obj1);
                  ((SummaryRowBinding) credentialInputDialog.binding).inputField.requestFocus();
                }
                activity.inputDialog.show();
                return;
              }
            }
          }
        }
      }
    }

    // Reached only when a lookup returned null. For example, if instructions is missing, i was
    // last set to R.id.instructions and the message ends with that resource name.
    throw new NullPointerException(
        "Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(i)));
  }

  /**
   * Returns true only when authRequest has a registration id. With an empty id it closes the
   * loading dialog and reports one of two errors: no internet when there is no connected active
   * network, otherwise an invalid device id. With a non-empty id, connectivity is not checked at
   * all.
   */
  public final boolean validateConnection() {
    // Connectivity is checked first, so a device that is offline and has no id sees the
    // no-internet message rather than the device-id one.
    if (TextUtils.isEmpty(authRequest.getRegId())) {
      ConnectivityManager connectivityManager = (ConnectivityManager)
          ContextHelper.getSystemService(this, ConnectivityManager.class);
      NetworkInfo activeNetworkInfo;

      if (connectivityManager == null
          || (activeNetworkInfo = connectivityManager.getActiveNetworkInfo()) == null
          || !activeNetworkInfo.isConnected()) {

        progressDialog.dismiss();
        AppUtils.showLinkifiedDialog(
            this, getString(R.string.error_title), getString(R.string.no_internet_connection));

        return false;
      }
    }
    if (TextUtils.isEmpty(authRequest.getRegId())) {

      progressDialog.dismiss();
      AppUtils.showLinkifiedDialog(
          this, getString(R.string.error_title), getString(R.string.invalid_device_id));

      return false;
    }
    // Callers send their request only on a true result; on a false result the dialog has already
    // been closed and an error shown.
    return true;
  }

  /**
   * Saves the chosen login method, the username and the remember-me flag, then picks a login path.
   * Users without a stored device id (outside demo mode) get the full login with a freshly built
   * ProgressHandler. Everyone else, and every user in demo mode, get the credential login that
   * sends authRequest with the stored device id as the login name. Both paths are sent only if
   * validateConnection passes.
   */
  public final void performLogin(String str, char[] cArr) {

    // The RadioGroup child index is used to look up choiceKeys, which works because onCreate adds
    // one radio per key in the same order.
    if (((RadioGroup) binding.progressView).getVisibility() == View.VISIBLE) {
      for (int i = 0; i < ((RadioGroup) binding.progressView).getChildCount(); i++) {
        if (((RadioButton) ((RadioGroup) binding.progressView).getChildAt(i)).isChecked()) {
          putPref(
              this,
              "LOGIN_CHOICE_METHOD",
              (String) choiceKeys.get(i));
        }
      }
    }

    putPref(this, "LAST_LOGIN", str);
    // The checkbox state is saved as "Y"/"N"; onPostCreate reads it back to decide whether to
    // prefill the username.
    putPref(this, "REMEMBER_ME", ((CheckBox) binding.footerView).isChecked() ? "Y" : "N");

    // In demo mode the full-login branch is skipped even for unknown users, and execution falls
    // through to the credential login below.
    boolean demoMode = getResources().getBoolean(R.bool.is_demo);
    Map getDeviceIds;
    // Users without a stored device id go through the full login, unless in demo mode
    if (TextUtils.isEmpty(str) || (getDeviceIds = getDeviceIds(this)) == null || !getDeviceIds.containsKey(str)) {
      if (!demoMode) {

        // The cached bitmap is cleared on both paths before a new login starts.
        SharedPreferencesUtil.cachedBitmap = null;

        ProgressHandler progressHandler = new ProgressHandler();
        AppUtils.fillDeviceInfo(this, progressHandler);
        // The Firebase token is read with "X" as the fallback argument. The same value goes into
        // the ProgressHandler and into authRequest, so validateConnection checks the id that is
        // actually sent.
        progressHandler.setRegId(SharedPreferencesUtil.getFirebaseToken(this, "X"));

        authRequest.setRegId(SharedPreferencesUtil.getFirebaseToken(this, "X"));

        progressHandler.setPassword(cArr);
        progressHandler.setLang(AppConfig.language);

        if (validateConnection()) {
          try {
            // MultiCallback (mode 12) and BiometricCryptoObject (mode 5) are the two callbacks of
            // the full login; the second also holds the ProgressHandler, username and password.
            TaskHandler.getInstance(getPref(this, "BASE_URL"))
                    .loginWithCallback(
                            str, cArr,
                            new MultiCallback(this, 12, str),
                            new BiometricCryptoObject(this, progressHandler, str, cArr, 5));

          } catch (ApiException e) {
            progressDialog.dismiss();
            AppUtils.showLinkifiedDialog(this, getString(R.string.error_title), e.getMessage());
          }
        }
        // Returns even if validateConnection failed, so the full-login path never falls through to
        // the credential login.
        return;
      }
    }

    SharedPreferencesUtil.cachedBitmap = null;

    authRequest.setRegId(SharedPreferencesUtil.getFirebaseToken(this, "X"));
    authRequest.setLang(AppConfig.language);

    // The device-id map is keyed by username. For example, a map holding {"alice" -> "d1"} and str
    // "alice" gives a login name of "d1"; in demo mode an unknown user gets null.
    String str2 = null;
    if (!TextUtils.isEmpty(str)) {
      Map deviceIds = getDeviceIds(this);
      if (deviceIds != null) {
        str2 = (String) deviceIds.get(str);
      }
    }
    authRequest.setLoginName(str2);

    if (validateConnection()) {
      try {
        TaskHandler.getInstance(getPref(this, "BASE_URL"))
            .loginWithCredentials(str, cArr, authRequest, new LoginRequestCallback(this, str, cArr));

      } catch (ApiException e) {
        progressDialog.dismiss();
        AppUtils.showLinkifiedDialog(this, getString(R.string.error_title), e.getMessage());
      }
    }
  }

  /**
   * Sets up the username field for one login choice. str3 selects the keyboard type by comparing
   * it with the login_input_type string resources, str2 and str build the character filter, and an
   * unrecognised non-empty str3 leaves the input type as it was. For the phone type, the method
   * also installs a digits-only key listener, a PhoneMaskWatcher and a mask template text.
   */
  public final void performLoginInputSetup(
      String str,
      String str2,
      String str3) {

    // The input filters are replaced, not appended, at the end, so each call leaves exactly one
    // AllowedCharsFilter, built from the current str2 and str.
    if (TextUtils.isEmpty(str3)) {
      ((SelectableEditText) binding.actionsView).setRawInputType(1);
    } else if (str3.equals(getString(R.string.login_input_type_password))) {
      ((SelectableEditText) binding.actionsView).setRawInputType(2);
    } else if (str3.equals(getString(R.string.login_input_type_email))) {
      ((SelectableEditText) binding.actionsView).setRawInputType(
          InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
    } else if (str3.equals(getString(R.string.login_input_type_phone))) {
      ((SelectableEditText) binding.actionsView).setInputType(3);

      ((SelectableEditText) binding.actionsView).setKeyListener(
          DigitsKeyListener.getInstance("1234567890 +()-#"));

      ((SelectableEditText) binding.actionsView).addTextChangedListener(
          new PhoneMaskWatcher(new WeakReference<>((SelectableEditText) binding.actionsView)));

      ((SelectableEditText) binding.actionsView).setTextIsSelectable(false);
      ((SelectableEditText) binding.actionsView).setText("(+###) ### ### ###");
    }

    ((SelectableEditText) binding.actionsView).setFilters(new InputFilter[]{new AllowedCharsFilter(str2, str)});
  }

  /**
   * Registers this activity's listener with the shared LocationTracker and asks for updates, but
   * only when the tracker has a provider. Without fine-location permission it asks for it with
   * request code 2, and onRequestPermissionsResult calls back here once permission is granted.
   */
  public final void startLocationUpdates() {
    // The tracker is a lazily created shared instance; it is bound to whichever activity creates
    // it first.
    if (LocationTracker.instance == null) {
      LocationTracker.instance = new LocationTracker(this);
    }
    LocationTracker tracker = LocationTracker.instance;
    if (locationListener == null) {
      locationListener = new LoginActivityHolder(this);
    }
    LoginActivityHolder listener = locationListener;

    if (!TextUtils.isEmpty(tracker.provider)) {
      if (ContextHelper.checkSelfPermission(tracker.activity, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
        // The contains check keeps a repeated call from adding the same listener twice.
        if (!tracker.listeners.contains(listener)) {
          tracker.listeners.add(listener);
        }
        // Zero minimum time and zero minimum distance ask the provider for every update it
        // produces, with the tracker itself as the receiver.
        tracker.locationManager.requestLocationUpdates(tracker.provider, 0L, 0f, tracker);

      } else if (ContextHelper.checkSelfPermission(tracker.activity, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
        // Request code 2 is matched in onRequestPermissionsResult to restart this method after a
        // grant.
        PermissionRequester.requestPermissions(tracker.activity, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 2);
      }
    }
  }

  /**
   * Removes this activity's listener and stops the tracker's updates. When permission is missing
   * it asks for it with request code 3, and onRequestPermissionsResult then calls this method
   * again. It is called from onDestroy.
   */
  public final void stopLocationUpdates() {
    if (LocationTracker.instance == null) {
      LocationTracker.instance = new LocationTracker(this);
    }
    LocationTracker tracker = LocationTracker.instance;
    // Removal happens before the permission check, so the listener is detached even when updates
    // cannot be removed yet.
    tracker.listeners.remove(locationListener);

    Activity activity = tracker.activity;
    if (ContextHelper.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION) == 0) {
      tracker.locationManager.removeUpdates(tracker);
    } else if (ContextHelper.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION) != 0) {
      PermissionRequester.requestPermissions(activity, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 3);
    }
  }

  /**
   * Sets the username text and places the cursor after it. If setSelection rejects the end index,
   * the cursor goes one position earlier; for example, a 5-character string first tries index 5
   * and then index 4. An empty string leaves the cursor where setText puts it.
   */
  public final void setTextAndMoveCursor(String str) {
    ((SelectableEditText) binding.actionsView).setText(str);
    int length = str.length();
    if (length > 0) {
      try {
        ((SelectableEditText) binding.actionsView).setSelection(length);
      } catch (IndexOutOfBoundsException unused) {
        ((SelectableEditText) binding.actionsView).setSelection(Math.max(0, length - 1));
      }
    }
  }

  /**
   * Starts biometric sign-in only when a refresh token is stored, Play Services are available and
   * BIOMETRIC_LOGGED is "Y". Before the prompt it restores the saved login choice and the
   * biometric username and shows the biometric icon. LoginBiometricCallback handles the prompt's
   * outcome.
   */
  public final void startBiometricLogin() {
    String string = null;
    // Any key or IO error from the secured store leaves the token null, which ends the method at
    // the next check.
    try {
      string =
          SharedPreferencesSecuredUtil.getSecuredInstance(this).securedPrefs.getString("REFRESH_TOKEN", null);
    } catch (GeneralSecurityException | IOException ignored) {
    }
    if (TextUtils.isEmpty(string)) return;

    if (!AppUtils.isPlayServicesAvailable(this)) {
      return;
    }
    // Missing permissions are requested with code 20000, but the method does not wait for the
    // answer. A grant for that code calls this method again from onRequestPermissionsResult.
    PermissionRequirement permissionRequirement = new PermissionRequirement(this, 0);
    boolean hasRequirements = permissionRequirement.hasPermission();

    if (!hasRequirements) {
      List remainingPermissions = permissionRequirement.getMissingPermissions();
      if (!remainingPermissions.isEmpty()) {
        PermissionRequester.requestPermissions(
            this, (String[]) remainingPermissions.toArray(new String[0]), 20000);
      }
    }
    if ("Y".equals(getPref(this, "BIOMETRIC_LOGGED"))) {

      // The saved choice key is mapped back to a radio by index. An empty or unknown key (indexOf
      // gives -1) falls back to the first radio; for example, with keys [a, b] a saved "b" clicks
      // child 1.
      if (((RadioGroup) binding.progressView).getVisibility() == View.VISIBLE) {
        String savedChoice = getPref(this, "LOGIN_CHOICE_METHOD");
        int index = choiceKeys.indexOf(savedChoice);
        RadioButton button =
            !TextUtils.isEmpty(savedChoice) && index != -1
                ? (RadioButton) ((RadioGroup) binding.progressView).getChildAt(index)
                : (RadioButton) ((RadioGroup) binding.progressView).getChildAt(0);
        button.performClick();
      }
      // LAST_LOGIN is overwritten with the biometric username so a later plain login keeps the
      // same name.
      String biometricUsername = getPref(this, "LOGIN_BIOMETRIC");
      putPref(this, "LAST_LOGIN", biometricUsername);
      ((SelectableEditText) binding.actionsView).setText(biometricUsername);
      ((ImageView) binding.leftIconView).setVisibility(View.VISIBLE);

      // Callbacks run on the main executor so the handler can touch views directly.
      Executor mainExecutor = ContextHelper.getMainExecutor(this);
      BiometricPrompt biometricPrompt =
          new BiometricPrompt(this, mainExecutor, new LoginBiometricCallback(this));
      BiometricPrompt.PromptInfo.Builder builder =
          new BiometricPrompt.PromptInfo.Builder();
      builder.setTitle(getString(R.string.biometric_prompt_title));
      builder.setSubtitle(getString(R.string.biometric_login));
      builder.setNegativeButtonText(getString(R.string.cancel));
      // Allowed authenticators
      builder.setAllowedAuthenticators(15);

      biometricPrompt.authenticate(builder.build());
    }
  }

  @Override
  public final void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Only request code 1 matters here; onPostResume reads the flag once the activity is back in
    // front.
    if (requestCode == 1) {
      returnedFromSettings = true;
    }
  }

  /**
   * Builds the screen step by step: it finds every required view, creates the binding, starts the
   * base-URL task, sets up location, permissions and dialogs, and fills in the policy checkbox. It
   * then registers the three result launchers, builds the login-choice radios and wires the click
   * listeners, and finally requests missing permissions and installs the security provider.
   */
  @Override
  public final void onCreate(Bundle activity) {
    // The locale is applied before super.onCreate so that resources loaded from here on use it.
    AppInitializer.applyLocale(this);
    super.onCreate(activity);

    View inflate = getLayoutInflater().inflate(R.layout.activity_login, null, false);
    // As in showCredentialsDialog, i records the id of the view being looked up, so the exception
    // at the end names the first missing one.
    int i = R.id.card_view;
    CheckBox headerCheckBox = (CheckBox) ViewFinder.findView(inflate, R.id.card_view);

    if (headerCheckBox != null) {
      i = R.id.added_message;
      ImageView pictureView = (ImageView) ViewFinder.findView(inflate, R.id.added_message);

      if (pictureView != null) {
        i = R.id.body_layout;
        LinearLayout bodyLayout = (LinearLayout) ViewFinder.findView(inflate, R.id.body_layout);

        if (bodyLayout != null) {
          i = R.id.detail_text;
          TextView baseUrlView = (TextView) ViewFinder.findView(inflate, R.id.detail_text);

          if (baseUrlView != null) {
            i = R.id.item_background;
            TextView loginButton = (TextView) ViewFinder.findView(inflate, R.id.item_background);

            if (loginButton != null) {
              i = R.id.item_divider;
              TextView passwordInputLayout = (TextView) ViewFinder.findView(inflate, R.id.item_divider);

              if (passwordInputLayout != null) {
                i = R.id.msg_list;
                ClickToSelectEditText selectableEditText = (ClickToSelectEditText) ViewFinder.findView(inflate, R.id.msg_list);

                if (selectableEditText != null) {
                  i = R.id.progress_wheel;
                  RadioGroup radioGroup = (RadioGroup) ViewFinder.findView(inflate, R.id.progress_wheel);

                  if (radioGroup != null) {
                    i = R.id.scanned_code;
                    SelectableEditText selectableEditText2 = (SelectableEditText) ViewFinder.findView(inflate, R.id.scanned_code);

                    if (selectableEditText2 != null) {
                      i = R.id.user_id;
                      TextInputEditText userIdInput = (TextInputEditText) ViewFinder.findView(inflate, R.id.user_id);

                      if (userIdInput != null) {
                        i = R.id.user_id_parent;
                        LinearLayout linearLayout2 = (LinearLayout) ViewFinder.findView(inflate, R.id.user_id_parent);

                        if (linearLayout2 != null) {
                          i = R.id.wheel;
                          ProgressBar progressBar = (ProgressBar) ViewFinder.findView(inflate, R.id.wheel);

                          if (progressBar != null) {
                            i = R.id.checkbox_Student;
                            CheckBox checkBox = (CheckBox) ViewFinder.findView(inflate, R.id.checkbox_Student);

                            if (checkBox != null) {
                              i = R.id.service_details;
                              TextView serviceTypeView = (TextView) ViewFinder.findView(inflate, R.id.service_details);

                              if (serviceTypeView != null) {
                                i = R.id.text;
                                TextView textView = (TextView) ViewFinder.findView(inflate, R.id.text);

                                if (textView != null) {
                                  binding = new MainLayoutBinding(
                                      (ScrollView) inflate, headerCheckBox,
                                      pictureView, bodyLayout, baseUrlView,
                                      loginButton, passwordInputLayout,
                                      selectableEditText, radioGroup,
                                      selectableEditText2, userIdInput,
                                      checkBox, serviceTypeView, textView);

                                  // The content view is set only after every lookup has succeeded;
                                  // a missing view throws before anything is shown.
                                  setContentView((ScrollView) inflate);

                                  final String GLOBAL_VALUE = AppConfig.language;
                                  TaskDispatcher taskDispatcher = new TaskDispatcher(7, this);
                                  String baseUrl = NetworkConfig.baseUrl;
                                  // A single-thread executor runs BaseUrlTask in the background.
                                  // shutdown() only refuses new work, so the queued task still
                                  // runs, and the thread ends after it.
                                  ExecutorService baseUrlExecutor = Executors.newSingleThreadExecutor();
                                  baseUrlExecutor.execute(new BaseUrlTask(taskDispatcher, 0));
                                  baseUrlExecutor.shutdown();

                                  if (LocationTracker.instance == null) {
                                    LocationTracker.instance = new LocationTracker(this);
                                  }
                                  this.locationTracker = LocationTracker.instance;
                                  // PermissionRequirement with mode 1 supplies missing permissions
                                  // for the request at the end of this method; startBiometricLogin
                                  // uses its own instance with mode 0.
                                  permissionChecker = new PermissionRequirement(this, 1);
                                  progressDialog = new LoadingDialog(this);

                                  // When no Firebase token is stored yet, a service is started to
                                  // fetch one; performLogin later reads it as the registration id.
                                  boolean isNullOrEmpty = TextUtils.isEmpty(SharedPreferencesUtil.getFirebaseToken(this, null));
                                  if (isNullOrEmpty) {
                                    startService(new Intent(this, FirebaseTokenRetrieverService.class));
                                  }
                                  authRequest = AppUtils.buildDeviceInfo(LoginActivity.this);
                                  policyEnabled = getResources().getBoolean(R.bool.agree_policy_checkbox);
                                  // A user who has already agreed sees the policy checkbox checked
                                  // but invisible, while its space in the layout is kept.
                                  boolean equals = "Y".equals(getPref(this, "AGREE_POLICY"));


                                  String url = getString(R.string.terms_of_service_link);
                                  Spanned newFlags = Html.fromHtml(getString(R.string.by_clicking_you_agree_to_our_service) + " <a href='" + url + "'>" + getString(R.string.user_terms_policy) + "</a>");

                                  ((CheckBox) binding.headerBinding).setText(newFlags);

                                  ((CheckBox) binding.headerBinding).setMovementMethod(LinkMovementMethod.getInstance());

                                  ((CheckBox) binding.headerBinding).setChecked(equals);
                                  ((CheckBox) binding.headerBinding).setVisibility(equals ? View.INVISIBLE : View.VISIBLE);

                                  // The Activity Result API requires launchers to be registered
                                  // before the activity is started, which is why all three are
                                  // registered here.
                                  pickerLauncher = registerForActivityResult(
                                          new ActivityResultContracts.StartActivityForResult(),
                                          new LoginResultHandler(this, 1));

                                  settingsLauncher = registerForActivityResult(
                                          new ActivityResultContracts.StartActivityForResult(),
                                          new LoginCallbacks(this, 2));

                                  permissionLauncher = registerForActivityResult(
                                          new ActivityResultContracts.RequestMultiplePermissions(),
                                          new LoginResultHandler(this, 2));

                                  // The login choice radios are shown only when all choice arrays are present and equally long
                                  choiceLabels = Arrays.asList(getResources().getStringArray(R.array.login_window_user_choice));
                                  // The radio group stays hidden unless all five arrays are
                                  // non-empty and the same size; any missing or shorter array
                                  // hides it. For example, three labels and two hints hide it.
                                  if (choiceLabels.isEmpty()) {
                                    ((RadioGroup) binding.progressView).setVisibility(View.GONE);

                                  } else {

                                    choiceHints = Arrays.asList(getResources().getStringArray(R.array.login_window_user_choice_hint));
                                    if (choiceHints.isEmpty()) {
                                      ((RadioGroup) binding.progressView).setVisibility(View.GONE);

                                    } else {

                                      choiceKeys = Arrays.asList(getResources().getStringArray(R.array.login_window_user_choice_key));
                                      if (choiceKeys.isEmpty()) {
                                        ((RadioGroup) binding.progressView).setVisibility(View.GONE);

                                      } else {
                                        choiceFilters = Arrays.asList(getResources().getStringArray(R.array.login_window_text_filter));
                                        if (choiceFilters.isEmpty()) {
                                          ((RadioGroup) binding.progressView).setVisibility(View.GONE);

                                        } else {
                                          choiceInputTypes = Arrays.asList(getResources().getStringArray(R.array.login_window_input_type));
                                          if (choiceInputTypes.isEmpty()) {
                                            ((RadioGroup) binding.progressView).setVisibility(View.GONE);

                                          } else if (choiceHints.size() == choiceLabels.size() && choiceHints.size() == choiceKeys.size() && choiceHints.size() == choiceFilters.size() && choiceHints.size() == choiceInputTypes.size()) {

                                            // One radio row is inflated into the group per choice,
                                            // so child index i matches list index i for choiceKeys
                                            // and the other lists.
                                            ArrayList<RadioButton> radios = new ArrayList<>();
                                            boolean z = false;

                                            for (int index = 0; index < choiceHints.size(); index++) {
                                              RadioRowBinding rowBinding = RadioRowBinding.inflate(getLayoutInflater(), (RadioGroup) this.binding.progressView, true);
                                              // Each radio gets a generated id, which keeps the
                                              // ids in a RadioGroup unique when several rows come
                                              // from the same layout.
                                              int generatedId = View.generateViewId();

                                              RadioButton radioButton = (RadioButton) rowBinding.content;
                                              radioButton.setId(generatedId);

                                              radios.add(radioButton);
                                              radioButton.setSingleLine();

                                              radioButton.setText((CharSequence) choiceLabels.get(index));
                                              radioButton.setOnClickListener(new MultiClickListener(this, index, 0));

                                              // When the saved LOGIN_CHOICE_METHOD matches this
                                              // key, the radio is clicked, the field's minimum
                                              // cursor is set to the hint's length, and the field
                                              // is configured for this choice.
                                              if (((String) choiceKeys.get(index)).equals(getPref(this, "LOGIN_CHOICE_METHOD"))) {
                                                radioButton.performClick();

                                                ((SelectableEditText) this.binding.actionsView).setCursorMin(((String) choiceHints.get(index)).length());
                                                // This call receives selectedHint as it was before
                                                // the assignment on the next line; on a fresh screen
                                                // that value is the empty string.
                                                performLoginInputSetup(selectedHint, (String) choiceFilters.get(index), (String) choiceInputTypes.get(index));

                                                selectedHint = (String) choiceHints.get(index);
                                                z = true;
                                              }
                                            }

                                            // Without a saved match, the first radio is clicked so
                                            // that exactly one choice starts selected.
                                            if (!z) {
                                              radios.get(0).performClick();
                                            }
                                            SelectableEditText inputView = (SelectableEditText) this.binding.actionsView;
                                            // The watcher gets the same radios, hints and filters
                                            // lists, all sharing the indices used above.
                                            PrefixFilterWatcher prefixFilterWatcher = new PrefixFilterWatcher(inputView, radios, choiceHints, choiceFilters);
                                            inputView.addTextChangedListener(prefixFilterWatcher);

                                          } else {
                                            ((RadioGroup) binding.progressView).setVisibility(View.GONE);
                                          }
                                        }
                                      }
                                    }
                                  }

                                  ((TextView) binding.extraView).setOnClickListener(new LoginClickListener(this, 0));

                                  ((TextView) binding.overlayView).setOnClickListener(new LoginClickListener(this, 1));

                                  ((TextView) binding.pagerView).setOnClickListener(new ClickListenerWrapper(new ActionRunnable(12, this)));

                                  ((TextView) binding.dotsView).setOnClickListener(new LoginClickListener(this, 2));

                                  ((CheckBox) binding.headerBinding).setOnCheckedChangeListener(new CheckedChangeListener(this, 0));

                                  ((ClickToSelectEditText) binding.bodyBinding).setOnClickListener(new LoginClickListener(this, 3));

                                  ((ImageView) binding.leftIconView).setOnClickListener(new LoginClickListener(this, 4));

                                  // The restore entry gets a listener but is shown only when the
                                  // get_restore_Key resource is true.
                                  binding.containerView.setOnClickListener(new LoginClickListener(this, 5));

                                  binding.containerView.setVisibility(getResources().getBoolean(R.bool.get_restore_Key) ? View.VISIBLE : View.GONE);

                                  // The view at dotsView is shown only when AppUtils.items is
                                  // non-null and non-empty.
                                  List list = AppUtils.items;
                                  boolean noItems = list == null || list.isEmpty();
                                  ((TextView) binding.dotsView).setVisibility(!noItems ? View.VISIBLE : View.GONE);

                                  // Updates start right away only if the tracker reports no
                                  // missing permissions; otherwise they wait for the grant handled
                                  // in onRequestPermissionsResult.
                                  if (locationTracker.getMissingPermissions().isEmpty()) {
                                    startLocationUpdates();
                                  }
                                  // Missing permissions from both checkers are combined into one
                                  // request, so the user sees a single permission dialog.
                                  List arrayList = new ArrayList();

                                  arrayList.addAll(permissionChecker.getMissingPermissions());
                                  arrayList.addAll(locationTracker.getMissingPermissions());

                                  if (!arrayList.isEmpty()) {
                                    permissionLauncher.launch((String[]) arrayList.toArray(new String[0]));
                                  }
                                  Context applicationContext = getApplicationContext();
                                  LoginCallbacks playServicesCallback = new LoginCallbacks(this, 3);
                                  // Google Play services installs or updates the security provider
                                  // in the background and reports to LoginCallbacks with mode 3.
                                  // onPostResume repeats this after a return from request code 1.
                                  ProviderInstaller.installIfNeededAsync(applicationContext, playServicesCallback);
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

    // Reached only when a required view is missing; i holds that view's id.
    throw new NullPointerException(
        "Missing required view with ID: "
            .concat(inflate.getResources().getResourceName(i)));
  }

  @Override
  public final void onDestroy() {
    // Detaches the location listener and stops updates before the activity is torn down.
    stopLocationUpdates();
    super.onDestroy();
  }

  @Override
  public final void onPostCreate(Bundle savedInstanceState) {
    super.onPostCreate(savedInstanceState);

    // A missing REMEMBER_ME counts as "Y", so on first use the box is checked and LAST_LOGIN, if
    // any, is prefilled.
    String str = getPref(this, "REMEMBER_ME");
    ((CheckBox) binding.footerView).setChecked(str == null || "Y".equals(str));

    String remenberkey = getPref(this, "REMEMBER_ME");
    boolean z = remenberkey == null || "Y".equals(remenberkey);
    if (z) {
      String lastUsername = getPref(this, "LAST_LOGIN");
      ((SelectableEditText) binding.actionsView).setText(lastUsername);
    }
  }

  @Override
  public final void onPostResume() {
    super.onPostResume();
    // The flag is cleared before the install call, so each return from code 1 triggers exactly one
    // retry.
    if (returnedFromSettings) {
      returnedFromSettings = false;

      Context applicationContext = getApplicationContext();
      LoginCallbacks playServicesCallback = new LoginCallbacks(this, 3);
      ProviderInstaller.installIfNeededAsync(applicationContext, playServicesCallback);
    }
  }

  @Override
  public final void onRequestPermissionsResult(
      int i, String[] strArr, int[] iArr) {
    // Only the first result entry is checked, which matches the single-permission requests made
    // with codes 2 and 3. For code 20000 the first permission must be granted and the device must
    // be on API 23+.
    if (i == 2) {
      if (iArr.length > 0 && iArr[0] == 0) {
        startLocationUpdates();
      }
    } else if (i == 3) {
      if (iArr.length > 0 && iArr[0] == 0) {
        stopLocationUpdates();
      }
    } else if (i == 20000
        && iArr.length > 0
        && iArr[0] == PackageManager.PERMISSION_GRANTED
        && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
      startBiometricLogin();
    }
    // The superclass still receives every result, including codes this method does not handle.
    super.onRequestPermissionsResult(i, strArr, iArr);
  }

  @Override
  public final void onResume() {
    super.onResume();

    String str = AppConfig.language;
    ((ClickToSelectEditText) binding.bodyBinding).setText(getString(R.string.login_screen));

    // The prompt is tied to the first resume only, so returning from another screen or dialog does
    // not show it again; on API levels below 23 it is never started here.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && firstResume) {
      firstResume = false;
      startBiometricLogin();
    }
  }
}
