package app.refresh;

/**
 * Asked to load the user's wallets again.
 */
public interface DatePickerListener {
    void loadWallets();
}
