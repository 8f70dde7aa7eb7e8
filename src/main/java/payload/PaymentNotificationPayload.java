package payload;

/** The payload of a message whose payloadtype is PAYMENT; it is shown and opened like any other. */
public final class PaymentNotificationPayload extends NotificationPayload {
}
