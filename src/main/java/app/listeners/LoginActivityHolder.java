/*
 * Wraps one final LoginActivity reference so it can be passed as an object.
 */
package app.listeners;

import com.garsazo.amamobileapp.activity.LoginActivity;

public final class LoginActivityHolder {
    public final LoginActivity activity;

    public LoginActivityHolder(LoginActivity activity) {
        this.activity = activity;
    }
}
