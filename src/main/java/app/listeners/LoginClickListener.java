/*
 * Handles clicks on the login screen, with type choosing the action. Types 0, 1 and 2 open the
 * follow-up request, forgot-password and sign-up screens. Type 3 shows a selection menu, type 4
 * starts biometric login, and the default opens the contact screen.
 */
package app.listeners;

import android.os.Build;
import android.content.Intent;
import android.view.View;

import startup.AppInitializer;
import app.response.SerializableProducts;
import app.rules.AppUtils;

import com.garsazo.amamobileapp.activity.ContactUsActivity;
import com.garsazo.amamobileapp.activity.FollowUpRequestActivity;
import com.garsazo.amamobileapp.activity.ForgotPasswordActivity;
import com.garsazo.amamobileapp.activity.LoginActivity;
import com.garsazo.amamobileapp.activity.SignUpConfigActivity;
import com.garsazo.amamobileapp.widgets.views.ClickToSelectEditText;

public final class LoginClickListener implements View.OnClickListener {
    public final LoginActivity activity;
    public final int type;

    public LoginClickListener(LoginActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        LoginActivity actualActivity = this.activity;
        switch (this.type) {
            case 0:
                int i = LoginActivity.DEFAULT_FLAG;
                // Location updates are stopped before leaving for the follow-up screen. The
                // forgot-password case does not stop them.
                actualActivity.stopLocationUpdates();
                Intent intent = new Intent(actualActivity, FollowUpRequestActivity.class);
                // The same fixed intent flag is added in the three navigation cases that use it.
                // The contact screen in the default case is started without it.
                intent.addFlags(67108864);
                actualActivity.startActivity(intent);
                return;
            case 1:
                int i2 = LoginActivity.DEFAULT_FLAG;
                Intent intent3 = new Intent(actualActivity, ForgotPasswordActivity.class);
                intent3.addFlags(67108864);
                // Goes through the activity's result launcher rather than startActivity, so the
                // login screen receives the result when the forgot-password screen finishes.
                actualActivity.settingsLauncher.launch(intent3);
                return;
            case 2:
                int i3 = LoginActivity.DEFAULT_FLAG;
                actualActivity.stopLocationUpdates();
                Intent intent4 = new Intent(actualActivity, SignUpConfigActivity.class);
                SerializableProducts products = new SerializableProducts();
                // The shared product list is wrapped in SerializableProducts so it can be sent as
                // one Serializable extra under REMOTE_PRODUCTS.
                products.setProducts(AppUtils.items);
                intent4.putExtra("REMOTE_PRODUCTS", products);
                intent4.addFlags(67108864);
                actualActivity.startActivity(intent4);
                return;
            case 3:
                int i4 = LoginActivity.DEFAULT_FLAG;
                // Picks from the menu go to a SimpleSelectionListener of type 0 on the login
                // activity, and the menu is anchored to the body field.
                SimpleSelectionListener selectionListener = new SimpleSelectionListener(actualActivity, 0);
                l.v_2 popup = AppInitializer.createMenu(actualActivity, (ClickToSelectEditText) actualActivity.binding.bodyBinding, selectionListener);
                // Show the popup unless it is already showing; it needs an anchor view
                if (!popup.b()) {
                    if (popup.e == null) {
                        throw new IllegalStateException("MenuPopupHelper cannot be used without an anchor");
                    }
                    popup.d(0, 0, false, false);
                    return;
                }
                return;
            case 4:
                int i5 = LoginActivity.DEFAULT_FLAG;
                int sdk = Build.VERSION.SDK_INT;
                // Biometric login starts only on API level 23 and later; on older devices the
                // click does nothing.
                if (sdk >= 23) {
                    actualActivity.startBiometricLogin();
                    return;
                }
                return;
            default:
                int i6 = LoginActivity.DEFAULT_FLAG;
                Intent intent2 = new Intent(actualActivity, ContactUsActivity.class);
                actualActivity.startActivity(intent2);
                return;
        }
    }
}
