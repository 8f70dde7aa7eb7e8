/*
 * Opens LoginActivity's password prompt from the values in a DispatchHolder: primary must hold the
 * char[] password and secondary the LoginActivity. caseIndex 0 passes false as the flag and any
 * other value passes true. Unlike LoginDelayedAction, the password is passed on.
 */
package app.listeners;

import app.dispatch2.DispatchHolder;
import app.dispatch2.ViewFinder;
import com.garsazo.amamobileapp.activity.LoginActivity;

public final class PaymentLoginAction extends ViewFinder {
    public final int caseIndex;
    public final DispatchHolder source;

    public PaymentLoginAction(DispatchHolder s, int caseIndex) {
        this.caseIndex = caseIndex;
        source = s;
    }

    @Override
    public final void runLoginAction() {
        final char[] password;
        switch (caseIndex) {
            case 0: {
                password = (char[]) source.primary;
                LoginActivity.showPasswordPrompt((LoginActivity) source.secondary,
                        false, password);
                break;
            }
            default: {
                password = (char[]) source.primary;
                LoginActivity.showPasswordPrompt((LoginActivity) source.secondary,
                        true, password);
                break;
            }
        }
    }
}
