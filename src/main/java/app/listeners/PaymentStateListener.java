/*
 * Opens choice dialogs for field menus, applies picked service items or wallet holders, and
 * handles failed calls, all for PaymentActivity2 and chosen by mode. The menu dialogs list
 * descriptions taken from the profile's params and pass the backing list to a selection listener,
 * which writes the choice back into the activity. The failure handlers dismiss the activity's
 * progress dialog before reporting.
 */
package app.listeners;

import android.app.AlertDialog;

import app.menu.MenuListener;
import app.menu.MenuSide;
import app.model.AttachedCard;
import app.model.RemittanceMember;
import app.model.ServiceItem;
import app.model.WalletAccount;
import app.model.WalletHolder;
import app.callbacks.BaseListener;
import app.response.ErrorResponseObj;
import app.rules.AppUtils;
import app.events.PaymentListener;
import com.garsazo.amamobileapp.activity.PaymentActivity2;
import ralriro.com.walletkit.model.obj.Listable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public final class PaymentStateListener implements MenuListener, PaymentListener, BaseListener {
    public final int mode;
    public final PaymentActivity2 activity;

    public PaymentStateListener(PaymentActivity2 paymentActivity2, int i) {
        this.mode = i;
        this.activity = paymentActivity2;
    }

    @Override // app.menu.MenuListener
    public final void onDialogChoice(MenuSide menuSide) {
        PaymentActivity2 paymentActivity2 = this.activity;
        int i = this.mode;
        // Mode 2 opens its dialog whichever side was tapped; all other modes act only on
        // MenuSide.RIGHT.
        switch (i) {
            case 0:
                if (menuSide == MenuSide.RIGHT) {
                    WalletHolder walletholder = paymentActivity2.profile.getWalletholder();
                    // Only the user's own wallet holder is offered. PaymentMethodSelectListener
                    // takes the holder and the list here in the opposite order from
                    // PaymentListener mode 0.
                    List list = Collections.singletonList(walletholder.getDescription());
                    AlertDialog.Builder builder = new AlertDialog.Builder(paymentActivity2);
                    builder.setItems((String[]) list.toArray(new String[0]), new PaymentMethodSelectListener(paymentActivity2, walletholder, list));
                    builder.setPositiveButton(2131951977, null);
                    builder.setNegativeButton(2131951976, new ClearFieldDialogListener(paymentActivity2, 3));
                    builder.create().show();
                }
                return;
            case 1:
                if (menuSide == MenuSide.RIGHT) {
                    List q = paymentActivity2.profile.getParams().getWalletRemittanceMembers();
                    ArrayList arrayList2 = new ArrayList();
                    Iterator it2 = q.iterator();
                    while (it2.hasNext()) {
                        arrayList2.add(((RemittanceMember) it2.next()).getDescription());
                    }
                    AlertDialog.Builder builder2 = new AlertDialog.Builder(paymentActivity2);
                    // DialogSelectionListener receives the remittance members and their labels,
                    // built in the same order, so a tapped index addresses both.
                    builder2.setItems((String[]) arrayList2.toArray(new String[0]), new DialogSelectionListener(paymentActivity2, q, arrayList2));
                    builder2.setPositiveButton(2131951977, null);
                    builder2.setNegativeButton(2131951976, new ClearFieldDialogListener(paymentActivity2, 1));
                    builder2.create().show();
                }
                return;
            case 2: {
                int pendingRequestCode = PaymentActivity2.pendingRequestCode;
                // The holders are copied before filtering, so removing the user's own holder
                // leaves the profile's list unchanged; only the first holder with an equal iden is
                // removed. For holders [A, B, C] with own iden B, the dialog shows A and C, and
                // tapping index 1 hands ChoiceClickListener holder C from the same filtered copy.
                ArrayList arrayList3 = new ArrayList(paymentActivity2.profile.getParams().getWalletHolders());
                Iterator it3 = arrayList3.iterator();
                while (true) {
                    if (!it3.hasNext()) {
                        break;
                    }
                    WalletHolder walletHolder = (WalletHolder) it3.next();
                    if (paymentActivity2.profile.getWalletholder().getIden().equals(walletHolder.getIden())) {
                        it3.remove();
                        break;
                    }
                }
                ArrayList arrayList4 = new ArrayList();
                Iterator it4 = arrayList3.iterator();
                while (it4.hasNext()) {
                    arrayList4.add(((WalletHolder) it4.next()).getDescription());
                }
                AlertDialog.Builder builder3 = new AlertDialog.Builder(paymentActivity2);
                builder3.setItems((String[]) arrayList4.toArray(new String[0]), new ChoiceClickListener(paymentActivity2, arrayList3, 2));
                builder3.setPositiveButton(2131951977, null);
                builder3.setNegativeButton(2131951976, new ClearFieldDialogListener(paymentActivity2, 4));
                builder3.create().show();
                return;
            }
            case 3:
                if (menuSide == MenuSide.RIGHT) {
                    // As in PaymentListener, the static pendingRequestCode and the code passed to
                    // pickContact are kept equal: 7001 here and 7002 in mode 4.
                    PaymentActivity2.pendingRequestCode = 7001;
                    paymentActivity2.pickContact(7001);
                }
                return;
            case 4:
                if (menuSide == MenuSide.RIGHT) {
                    PaymentActivity2.pendingRequestCode = 7002;
                    paymentActivity2.pickContact(7002);
                }
                return;
            case 8:
                if (menuSide == MenuSide.RIGHT) {
                    int pendingRequestCode = PaymentActivity2.pendingRequestCode;
                    paymentActivity2.showWalletDialog();
                }
                return;
            default:
                if (menuSide == MenuSide.RIGHT) {
                    // Attached cards are listed by description and handled by
                    // PaymentDialogClickListener mode 0, which stores the chosen card's token.
                    List c = paymentActivity2.profile.getParams().getAttachedCards();
                    ArrayList arrayList = new ArrayList();
                    Iterator it = c.iterator();
                    while (it.hasNext()) {
                        arrayList.add(((AttachedCard) it.next()).getCardDescription());
                    }
                    AlertDialog.Builder builder = new AlertDialog.Builder(paymentActivity2);
                    builder.setItems((String[]) arrayList.toArray(new String[0]), new PaymentDialogClickListener(paymentActivity2, c, 0));
                    builder.setPositiveButton(2131951977, null);
                    builder.setNegativeButton(2131951976, new ClearFieldDialogListener(paymentActivity2, 0));
                    builder.create().show();
                }
                return;
        }
    }

    @Override // app.callbacks.SelectionListener
    public final void onItemSelected(Listable listable, Integer num) {
        int i = this.mode;
        PaymentActivity2 paymentActivity2 = this.activity;
        String str = null;
        switch (i) {
            case 5:
                ServiceItem serviceItem = (ServiceItem) listable;
                int pendingRequestCode = PaymentActivity2.pendingRequestCode;
                paymentActivity2.clearErrors();
                PaymentActivity2.clearForm(paymentActivity2, false);
                // The form is cleared first in every case. A service item is applied only when
                // both the item and the index are non-null. Otherwise paymentType becomes null and
                // the field empty, and setupPaymentType still runs with that null.
                paymentActivity2.paymentType = (serviceItem == null || num == null) ? str : serviceItem.getIden();
                paymentActivity2.paymentTypeField.setText((serviceItem == null || num == null) ? "" : serviceItem.getValue());
                paymentActivity2.setupPaymentType(paymentActivity2.paymentType);
                return;
            default:
                // A null holder is accepted: walletHolderId becomes null and the label comes from
                // getWalletHolderLabel called with null.
                WalletHolder walletAccount = (WalletHolder) listable;
                if (walletAccount != null) {
                    str = walletAccount.getIden();
                }
                paymentActivity2.walletHolderId = str;
                paymentActivity2.walletHolderField.setText(AppUtils.getWalletHolderLabel(paymentActivity2, walletAccount));
                return;
        }
    }

    @Override // app.callbacks.BaseListener
    public final void onFailure(Throwable th) {
        PaymentActivity2 paymentActivity2 = this.activity;
        // Both failure paths dismiss the progress dialog first, then report the error.
        paymentActivity2.progressDialog.dismiss();
        AppUtils.showError(paymentActivity2, th);
    }

    public void showFailureDialog() {
        String[] messages = new String[1];
        PaymentActivity2 paymentActivity2 = this.activity;
        paymentActivity2.progressDialog.dismiss();
        // One title and a one-element message array go to showLinkifiedDialog; both are resource
        // strings, not text taken from an error.
        String title = paymentActivity2.getString(2131952004);
        messages[0] = paymentActivity2.getString(2131952148);
        AppUtils.showLinkifiedDialog(paymentActivity2, title, messages);
    }

    /**
     * An expired session ends here: the progress dialog closes and logoutUser runs with true.
     */
    @Override // app.callbacks.BaseListener
    public final void onError(ErrorResponseObj errorResponseObj) {
        PaymentActivity2 paymentActivity2 = this.activity;
        paymentActivity2.progressDialog.dismiss();
        paymentActivity2.getResources().getString(2131952688);
        AppUtils.logoutUser(paymentActivity2, true);
    }
}
