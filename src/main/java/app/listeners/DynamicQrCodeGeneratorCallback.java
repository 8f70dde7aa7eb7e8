/*
 * Receives results for the QR payment request screen. It is passed as the response callback by the
 * generator's request-payment click, and it also serves pickers and menus. A selected wallet
 * account's id goes both into the activity's selectedPaymentTypeCode and into the from-account
 * field. Error paths first dismiss the loading dialog that the click handler stored in
 * paymentDataSource. A right-side menu choice opens the biller dialog.
 */
package app.listeners;

import com.garsazo.amamobileapp.activity.DynamicQrCodeGenerator;
import com.garsazo.amamobileapp.widgets.views.ClickToSelectEditText;

import app.events.PaymentListener;
import app.callbacks.BaseListener;
import app.menu.MenuListener;
import app.menu.MenuSide;
import app.model.WalletAccount;
import app.response.ErrorResponseObj;
import app.rules.AppUtils;
import ralriro.com.walletkit.model.obj.Listable;

public final class DynamicQrCodeGeneratorCallback implements BaseListener, PaymentListener, MenuListener {
    public final DynamicQrCodeGenerator activity;

    public DynamicQrCodeGeneratorCallback(DynamicQrCodeGenerator dynamicQrCodeGenerator) {
        this.activity = dynamicQrCodeGenerator;
    }

    @Override
    public void onItemSelected(Listable listable, Integer num) {
        String str;
        // A null item is allowed. It clears both the stored code and the field text, because both
        // then receive null.
        WalletAccount walletAccount = (WalletAccount) listable;
        if (walletAccount != null) {
            str = walletAccount.getId();
        } else {
            str = null;
        }
        DynamicQrCodeGenerator dynamicQrCodeGenerator = this.activity;
        // This id later becomes the request's from-account in TransferSubmitCallback action 0.
        dynamicQrCodeGenerator.selectedPaymentTypeCode = str;
        ClickToSelectEditText clickToSelectEditText = (ClickToSelectEditText) dynamicQrCodeGenerator.binding.fromAccountInput;
        String id = null;
        if (walletAccount != null) {
            id = walletAccount.getId();
        }
        clickToSelectEditText.setText(id);
    }

    @Override
    public void onError(ErrorResponseObj errorResponseObj) {
        DynamicQrCodeGenerator dynamicQrCodeGenerator = this.activity;
        // paymentDataSource must already hold the dialog set by the click handler, or this dismiss
        // call fails.
        dynamicQrCodeGenerator.paymentDataSource.dismiss();
        AppUtils.getErrorMessage(dynamicQrCodeGenerator, errorResponseObj);
        // A server error response ends the session here, whereas onFailure below only shows the
        // error and leaves the user logged in.
        AppUtils.logoutUser(dynamicQrCodeGenerator, true);
    }

    @Override
    public void onFailure(Throwable th) {
        DynamicQrCodeGenerator dynamicQrCodeGenerator = this.activity;
        dynamicQrCodeGenerator.paymentDataSource.dismiss();
        AppUtils.showError(dynamicQrCodeGenerator, th);
    }

    @Override
    public void onDialogChoice(MenuSide menuSide) {
        // Only the RIGHT side reacts; any other choice is ignored.
        if (menuSide == MenuSide.RIGHT) {
            int i = DynamicQrCodeGenerator.NO_SELECTION;
            this.activity.showBillerDialog();
        }
    }
}
