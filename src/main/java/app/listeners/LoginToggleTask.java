/*
 * Task whose run method reopens the login password prompt, using the activity and password held by
 * a LoginRequestCallback. Kind 0 calls showPasswordPrompt with false and any other kind calls it
 * with true.
 */
package app.listeners;

import app.dispatch2.ViewFinder;
import com.garsazo.amamobileapp.activity.LoginActivity;

public final class LoginToggleTask extends ViewFinder {

    public final int kind;
    public final LoginRequestCallback params;

    public LoginToggleTask(LoginRequestCallback params, int kind) {
        this.kind = kind;
        this.params = params;
    }

    @Override
    public final void run() {
        // The two branches differ only in the boolean passed to showPasswordPrompt.
        switch (kind) {
            case 0:
                showPromptDisabled();
                break;
            default:
                showPromptEnabled();
                break;
        }
    }

    private void showPromptDisabled() {
        LoginRequestCallback params = this.params;
        LoginActivity.showPasswordPrompt(params.activity, false, params.password);
    }

    private void showPromptEnabled() {
        LoginRequestCallback params = this.params;
        LoginActivity.showPasswordPrompt(params.activity, true, params.password);
    }
}
