package app.result;

/**
 * The server's answer to a bill payment: the payment made.
 */
public class PaymentResult {
    private String fromaccount;

    public final String getFromaccount() {
        return fromaccount;
    }
}
