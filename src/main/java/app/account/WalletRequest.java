package app.account;

public class WalletRequest {
}
