/*
 * Handles picks from the selection fields on the add-favorite screen. Kind 0 handles the biller
 * pick: it stores the biller, resets the recipient name and field, and reconfigures the recipient
 * field by transaction type. It loads remittance members for the two remittance types, or wallet
 * holders for mobile transfer, merchant purchase, cash in and account transfer. Kind 1 handles the
 * recipient pick from that wallet holder list, storing its identifier and showing its description.
 */
package app.listeners;

import android.view.View;
import android.widget.TextView;

import app.callback.ResponseDispatcher;
import app.model.ServiceItem;
import app.model.WalletHolder;
import app.events.PaymentListener;
import app.payment3.TransactionType;
import com.garsazo.amamobileapp.R;
import com.garsazo.amamobileapp.activity.AddFavoriteActivity;
import com.garsazo.amamobileapp.widgets.views.ClickToSelectEditText;
import ralriro.com.walletkit.model.obj.Listable;

import java.util.List;

public final class PaymentSelectListener implements PaymentListener {
    public final int kind;
    public final AddFavoriteActivity activity;

    public PaymentSelectListener(AddFavoriteActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onItemSelected(Listable listable, Integer num) {
        final AddFavoriteActivity activity = this.activity;
        switch (kind) {
            case 0:
                ServiceItem serviceItem = (ServiceItem) listable;
                activity.selectedBiller = serviceItem;
                ((ClickToSelectEditText) activity.binding.dividerBinding).setText(serviceItem != null ? serviceItem.getValue() : "");
                ServiceItem serviceItem2 = activity.selectedBiller;
                // A recipient chosen under the previous biller is dropped, so the name has to be
                // picked again.
                activity.selectedName = null;
                ((ClickToSelectEditText) activity.binding.subtitleBinding).setText("");
                ((TextView) activity.binding.bodyBinding).setText(R.string.hint_full_name);
                if (serviceItem2 == null) {
                    activity.binding.footerBinding.setVisibility(View.GONE);
                } else {
                    TransactionType parse = TransactionType.parse(serviceItem2.getIden());
                    TransactionType transactionType = TransactionType.INC_REMIT;
                    // The footer row and the account-name hint appear only for the two remittance
                    // types; every other type keeps the full-name hint set above.
                    if (parse == transactionType || parse == TransactionType.UNREG_INC_REMIT) {
                        activity.binding.footerBinding.setVisibility(View.VISIBLE);
                        ((TextView) activity.binding.bodyBinding).setText(R.string.interac_label_account_name);
                    } else {
                        activity.binding.footerBinding.setVisibility(View.GONE);
                    }
                    // The type is parsed again from selectedBiller, which still holds
                    // serviceItem2, so parse2 equals parse.
                    TransactionType parse2 = TransactionType.parse(activity.selectedBiller.getIden());
                    // Types outside both groups leave the recipient field's items and listener as
                    // they were before this pick.
                    if (parse2 == TransactionType.UNREG_INC_REMIT || parse2 == transactionType) {
                        List remittanceHolders = activity.profile.getParams().getWalletRemittanceMembers();
                        ((ClickToSelectEditText) activity.binding.subtitleBinding).setItems(remittanceHolders);
                        ((ClickToSelectEditText) activity.binding.subtitleBinding).setOnItemSelectedListener(new ResponseDispatcher(14, activity));
                    } else if (parse2 == TransactionType.MOBILE_TRANSFER || parse2 == TransactionType.MERCHANT_PURCHASE || parse2 == TransactionType.CASH_IN || parse2 == TransactionType.ACCOUNT_TRANSFER) {
                        List walletHolders = activity.profile.getParams().getWalletHolders();
                        ((ClickToSelectEditText) activity.binding.subtitleBinding).setItems(walletHolders);
                        ((ClickToSelectEditText) activity.binding.subtitleBinding).setOnItemSelectedListener(new PaymentSelectListener(activity, 1));
                    }
                }
                break;
            default:
                WalletHolder walletHolder = (WalletHolder) listable;
                activity.selectedName = walletHolder != null ? walletHolder.getIden() : null;
                ((ClickToSelectEditText) activity.binding.subtitleBinding).setText(walletHolder != null ? walletHolder.getDescription() : "");
                break;
        }
    }
}
