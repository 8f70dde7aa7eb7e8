package app.result;

public class PaymentResult {
}
