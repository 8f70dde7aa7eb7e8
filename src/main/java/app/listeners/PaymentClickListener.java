/*
 * Handles clicks on PaymentActivity2. Mode 0 goes back, mode 1 toggles the sender details section,
 * and any other mode toggles the receiver section.
 */
package app.listeners;

import android.view.View;

import com.garsazo.amamobileapp.activity.PaymentActivity2;

public final class PaymentClickListener implements View.OnClickListener {
    public final int mode;
    public final PaymentActivity2 activity;

    public PaymentClickListener(PaymentActivity2 paymentActivity2, int i) {
        this.mode = i;
        this.activity = paymentActivity2;
    }

    @Override
    public final void onClick(View view) {
        PaymentActivity2 paymentActivity2 = this.activity;
        switch (this.mode) {
            case 0:
                int i = PaymentActivity2.pendingRequestCode;
                paymentActivity2.onBackPressed();
                return;
            case 1:
                // Passes the negation of the current flag, so each click flips the section between
                // expanded and collapsed.
                paymentActivity2.setSenderSectionExpanded(!paymentActivity2.senderSectionExpanded);
                return;
            default:
                paymentActivity2.setReceiverSectionExpanded(!paymentActivity2.receiverSectionExpanded);
                return;
        }
    }
}
