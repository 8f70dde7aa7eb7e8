/*
 * Routes menu and list callbacks from the voucher-consumption screen back into
 * ConsumeVoucherActivity, with the int mode choosing how onDialogChoice behaves. In mode 1, a
 * right-side choice stores request code 7001 in the activity's static pendingRequestCode and asks
 * the activity for that permission. In any other mode, a right-side choice opens a list of the
 * user's other accounts. onItemSelected resets the activity's errors and fields, stores the chosen
 * service item's id as the payment type, and then lets the activity rebuild the form for that
 * type.
 */
package app.listeners;

import android.app.AlertDialog;

import com.garsazo.amamobileapp.R;
import com.garsazo.amamobileapp.activity.ConsumeVoucherActivity;

import java.util.ArrayList;
import java.util.Iterator;

import app.menu.MenuListener;
import app.menu.MenuSide;
import app.events.PaymentListener;
import app.model.RemittanceMember;
import app.model.ServiceItem;
import ralriro.com.walletkit.model.obj.Listable;

public final  class ConsumeVoucherCallback implements PaymentListener, MenuListener {

    public final ConsumeVoucherActivity activity;
    public final int mode;

    public ConsumeVoucherCallback(final ConsumeVoucherActivity activity, final int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void onDialogChoice(final MenuSide menuSide) {
        // Every mode except 1 falls to the default branch. A left-side choice returns without
        // doing anything in both branches.
        switch (this.mode) {
            default:
                if (menuSide == MenuSide.RIGHT) {
                    ConsumeVoucherActivity activity = this.activity;
                    ArrayList<RemittanceMember> filterOtherAccounts = ConsumeVoucherActivity.filterOtherAccounts(activity.userProfile);
                    // The description list is filled in the same order as filterOtherAccounts, so
                    // item i shown in the dialog is element i of the list handed to
                    // ChoiceClickListener.
                    ArrayList arrayList = new ArrayList();
                    Iterator<RemittanceMember> it = filterOtherAccounts.iterator();
                    while (it.hasNext()) {
                        arrayList.add(it.next().getDescription());
                    }
                    AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                    String[] strArr = (String[]) arrayList.toArray(new String[0]);
                    builder.setItems(strArr, new ChoiceClickListener(activity, filterOtherAccounts, 0));
                    // With a null listener this button only closes the dialog, because AlertDialog
                    // buttons dismiss it on their own.
                    builder.setPositiveButton(R.string.title_check_loan, null);
                    // Cancelling uses ConsumeVoucherDialogClickListener mode 1, which clears
                    // recipientId and puts back the no-recipient hint.
                    builder.setNegativeButton(R.string.title_cancel, new ConsumeVoucherDialogClickListener(activity, 1));
                    builder.create().show();
                    return;
                }
                return;
            case 1:
                if (menuSide == MenuSide.RIGHT) {
                    // The static code is written before ensurePermission, so it already holds 7001
                    // while the permission flow runs.
                    ConsumeVoucherActivity.pendingRequestCode = 7001;
                    this.activity.ensurePermission(7001);
                    return;
                }
                return;
        }
    }

    @Override
    public void onItemSelected(Listable listable, Integer num) {
        String str = null;
        int i2 = ConsumeVoucherActivity.pendingRequestCode;
        ConsumeVoucherActivity activity = this.activity;
        activity.clearErrors();
        ConsumeVoucherActivity.clearFields(activity, false);
        // The id and label are taken only when both listable and num are non-null. Otherwise
        // paymentType becomes null and the input is cleared to "".
        if (!(listable == null || num == null)) {
            str = ((ServiceItem) listable).getIden();
        }
        activity.paymentType = str;
        activity.binding.paymentTypeInput.setText(!(listable == null || num == null) ? ((ServiceItem) listable).getValue() : "");
        // Runs after paymentType and the input text are set. When the selection was cleared it
        // runs with null.
        activity.setupForPaymentType(activity.paymentType);
    }
}
