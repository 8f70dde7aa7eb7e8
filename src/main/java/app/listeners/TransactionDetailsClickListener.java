/*
 * Click handler for the transaction details screen, with kind picking the action. Kind 0 goes
 * back, and kinds 1 to 3 open the activity's action dialog with an accepted, rejected or cancelled
 * response. Any other kind opens an actions popup menu anchored to the footer.
 */
package app.listeners;

import android.view.View;

import app.actionmode.MenuInflater2;
import app.dispatch.TaskDispatcher;
import app.dispatch2.Coordinator;
import androidx.appcompat.view.menu.MenuPopupHelper;

import menu.Menu2;
import com.garsazo.amamobileapp.activity.TransactionDetailsActivity;

public final class TransactionDetailsClickListener implements View.OnClickListener {

    public final int kind;
    public final TransactionDetailsActivity activity;

    public TransactionDetailsClickListener(TransactionDetailsActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                goBack(view);
                break;
            case 1:
                accept(view);
                break;
            case 2:
                reject(view);
                break;
            case 3:
                cancel(view);
                break;
            default:
                showActionsMenu(view);
                break;
        }
    }

    private void goBack(View view) {
        int i = TransactionDetailsActivity.DEFAULT_MODE;
        activity.onBackPressed();
    }

    private void accept(View view) {
        int i = TransactionDetailsActivity.DEFAULT_MODE;
        activity.showActionDialog(TransactionResponse.ACCEPTED);
    }

    private void reject(View view) {
        int i = TransactionDetailsActivity.DEFAULT_MODE;
        activity.showActionDialog(TransactionResponse.REJECTED);
    }

    private void cancel(View view) {
        int i = TransactionDetailsActivity.DEFAULT_MODE;
        activity.showActionDialog(TransactionResponse.CANCELLED);
    }

    private void showActionsMenu(View view) {
        TransactionDetailsActivity activity = this.activity;
        // The Coordinator is built on the footer anchor. Its first field receives the inflated
        // menu, its fourth a TaskDispatcher with code 9 bound to the activity, and its third holds
        // the popup helper that is shown.
        Coordinator actionsDialog = new Coordinator(activity, activity.footerBinding.anchor);

        new MenuInflater2(activity).inflate(2131689475, (Menu2) actionsDialog.first);
        actionsDialog.fourth = new TaskDispatcher(9, activity);
        MenuPopupHelper menuPopup = (MenuPopupHelper) actionsDialog.third;
        // show is called last, after the menu has been inflated and the dispatcher attached.
        menuPopup.show();
    }
}
