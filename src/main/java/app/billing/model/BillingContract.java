package app.billing.model;

public class BillingContract {
}
