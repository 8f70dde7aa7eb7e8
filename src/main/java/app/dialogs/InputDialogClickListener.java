/*
 * Routes clicks from an InputDialog to its host according to the actionType fixed at construction.
 * Codes 0 and 1 dismiss and report a dismissal, and 2 confirms only when the input field is
 * non-empty. Code 3 writes the field text into the dialog's FavoriteResponse before passing it on,
 * and any other value forwards that response unchanged. The host is read from the dialog at click
 * time and may be null, in which case only the dialog-side effects happen.
 */
package app.dialogs;

import android.text.TextUtils;
import android.view.View;

import app.dispatch2.ViewFinder;
import app.payment.FavoriteResponse;

public final class InputDialogClickListener implements View.OnClickListener {
    public final int actionType;

    public final InputDialog dialog;

    public InputDialogClickListener(InputDialog dialog, int actionType) {
        this.actionType = actionType;
        this.dialog = dialog;

    }

    @Override
    public final void onClick(View view) {
        int type = this.actionType;
        switch (type) {
            case 0: {
                InputDialog current = this.dialog;
                current.dismiss();
                ViewFinder host = (ViewFinder) current.host;
                if (host != null) {
                    host.onDismissed();
                }
                break;
            }
            case 1: {
                InputDialog current = this.dialog;
                current.dismiss();
                ViewFinder host = (ViewFinder) current.host;
                if (host != null) {
                    host.onDismissed();
                }
                break;
            }
            case 2: {
                InputDialog current = this.dialog;
                // Empty text keeps the dialog open and shows an error on the field; the dismiss
                // and host.onConfirmed run only when text is present.
                if (TextUtils.isEmpty(current.binding.inputField.getText())) {
                    current.binding.inputField.setError(current.getContext().getString(2131952008));
                } else {
                    current.dismiss();
                    ViewFinder host = (ViewFinder) current.host;
                    if (host != null) {
                        host.onConfirmed();
                    }
                }
                break;
            }
            // Unlike the other cases this one never dismisses the dialog; the label is set only
            // when a response exists, yet onFavoriteSaved is still called with a possibly null
            // response.
            case 3: {
                InputDialog current = this.dialog;
                FavoriteResponse resp = (FavoriteResponse) current.callback;
                if (resp != null) {
                    resp.setLabel(current.binding.inputField.getText().toString());
                }

                ViewFinder host = (ViewFinder) current.host;
                if (host != null) {
                    host.onFavoriteSaved((FavoriteResponse) current.callback);
                }
                break;
            }
            default: {
                InputDialog current = this.dialog;
                ViewFinder host = (ViewFinder) current.host;
                if (host != null) {
                    FavoriteResponse response = (FavoriteResponse) current.callback;
                    host.onFavoriteAction(response);
                }
                break;
            }
        }

    }
}
