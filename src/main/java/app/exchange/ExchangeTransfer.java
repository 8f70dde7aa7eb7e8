package app.exchange;

public class ExchangeTransfer {
}
