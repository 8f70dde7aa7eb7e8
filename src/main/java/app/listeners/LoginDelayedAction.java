/*
 * Opens LoginActivity's password prompt for the activity held by the given LoginCallbacks.
 * caseIndex 0 passes false as the flag, any other value passes true, and no password characters
 * are supplied.
 */
package app.listeners;

import app.dispatch2.ViewFinder;
import com.garsazo.amamobileapp.activity.LoginActivity;

public final class LoginDelayedAction extends ViewFinder {
    public final int caseIndex;
    public final LoginCallbacks source;

    public LoginDelayedAction(LoginCallbacks s, int caseIndex) {
        this.caseIndex = caseIndex;
        source = s;
    }

    @Override
    public final void runLoginAction() {
        switch (caseIndex) {
            case 0:
                LoginActivity.showPasswordPrompt(source.activity, false, null);
                break;
            default:
                LoginActivity.showPasswordPrompt(source.activity, true, null);
                break;
        }
    }
}
