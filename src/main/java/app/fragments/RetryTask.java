/*
 * A PasswordUtils task whose execute puts the PasswordChangeDialog into its loading state, then
 * runs RemitFormFragment2.executeTransaction for the stored item with null as the last argument.
 * Both switch branches do the same work, so mode does not change the outcome.
 */
package app.fragments;

import app.dialogs.PasswordChangeDialog;
import app.tasks.PasswordUtils;
import app.wallet.model.TransactionHistoryItem;

public final class RetryTask extends PasswordUtils {
    /**
     * Selects the branch in execute; both branches act the same.
     */
    public final int mode;
    public final RemitFormFragment2 pager;
    public final PasswordChangeDialog callback;
    public final TransactionHistoryItem item;

    /**
     * Only stores references; nothing runs until execute is called.
     */
    public RetryTask(RemitFormFragment2 pager, PasswordChangeDialog callback, TransactionHistoryItem item, int mode) {
        super();
        this.mode = mode;
        this.pager = pager;
        this.callback = callback;
        this.item = item;
    }

    @Override
    public void execute() {
        switch (mode) {
            case 0: {
                PasswordChangeDialog dg = this.callback;
                // The loading state is set before executeTransaction is called.
                dg.setLoadingState(true);
                TransactionHistoryItem item = this.item;
                // null is passed as the last argument, the same as in the default branch.
                RemitFormFragment2.executeTransaction(this.pager, item, dg, null);
                return;
            }
            default: {
                PasswordChangeDialog dg = this.callback;
                dg.setLoadingState(true);
                TransactionHistoryItem item = this.item;
                RemitFormFragment2.executeTransaction(this.pager, item, dg, null);
            }
        }
    }


}
