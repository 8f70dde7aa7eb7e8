/*
 * Handles selections on DynamicQrCodeGenerator for both its item lists and a two-sided menu. In
 * onItemSelected, mode 0 records a chosen service item as the transaction type, and any other mode
 * records a chosen currency. onDialogChoice opens the account dialog when the right side is chosen
 * and ignores any other side.
 */
package app.listeners;

import com.garsazo.amamobileapp.activity.DynamicQrCodeGenerator;
import com.garsazo.amamobileapp.widgets.views.ClickToSelectEditText;

import app.model.Currency;
import app.model.ServiceItem;
import app.events.PaymentListener;
import app.menu.MenuListener;
import app.menu.MenuSide;
import ralriro.com.walletkit.model.obj.Listable;

public final class WalletSelectionCallback implements PaymentListener, MenuListener {
    public final int mode;
    public final DynamicQrCodeGenerator generator;

    public WalletSelectionCallback(DynamicQrCodeGenerator generator, int i) {
        this.mode = i;
        this.generator = generator;
    }

    @Override
    public void onItemSelected(Listable listable, Integer num) {
        switch (this.mode) {
            case 0:
                ServiceItem serviceItem = (ServiceItem) listable;
                DynamicQrCodeGenerator dynamicQrCodeGenerator = this.generator;
                ((ClickToSelectEditText) dynamicQrCodeGenerator.binding.transactionTypeInput).setError(null);
                // A null item or a null index counts as clearing: the type becomes null and the
                // text becomes empty.
                dynamicQrCodeGenerator.selectedTransactionType = serviceItem != null && num != null ? serviceItem.getIden() : null;
                ((ClickToSelectEditText) this.generator.binding.transactionTypeInput).setText(serviceItem != null && num != null ? serviceItem.getValue() : "");
                return;
            default:
                Currency currency = (Currency) listable;
                // The numeric ISO code is stored as the selection while the field shows the
                // alphabetic code; a null currency clears both.
                String isoNum = currency != null ? currency.getIsoNum() : null;
                DynamicQrCodeGenerator dynamicQrCodeGenerator2 = this.generator;
                dynamicQrCodeGenerator2.selectedCurrencyCode = isoNum;
                ((ClickToSelectEditText) dynamicQrCodeGenerator2.binding.currencyInput).setText(currency != null ? currency.getIsoAlph() : null);
                return;
        }
    }

    @Override
    public void onDialogChoice(MenuSide menuSide) {
        // Only MenuSide.RIGHT triggers the account dialog; other sides make no change.
        if (menuSide == MenuSide.RIGHT) {
            int requestCode = DynamicQrCodeGenerator.NO_SELECTION;
            this.generator.showAccountDialog();
        }
    }
}
