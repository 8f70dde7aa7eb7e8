package payload;

import android.content.Context;
import android.content.Intent;

import com.garsazo.amamobileapp.activity.TransactionDetailsActivity;

import java.util.Map;

import app.listeners.HistoryType;
import app.notification.Notification;
import app.payment3.ActivityKind;

/**
 * The payload of a message whose payloadtype is PAYMENT: it also names its transaction
 * (issuertrxref), and a tap opens that transaction's details, as a payment notification of the
 * list does (ItemClickDispatcher).
 */
public final class PaymentNotificationPayload extends NotificationPayload {
    public String transactionReference;

    @Override
    public void populate(Map data) {
        super.populate(data);
        transactionReference = (String) data.get("issuertrxref");
    }

    @Override
    public Intent createIntent(Context context) {
        Intent intent = new Intent(context, TransactionDetailsActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("FROM", HistoryType.NOTIFICATION);
        intent.putExtra("NOTIFICATION", new Notification(title, body, ActivityKind.PAYMENT, transactionReference));
        return intent;
    }
}
