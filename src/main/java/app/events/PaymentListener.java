package app.events;

import ralriro.com.walletkit.model.obj.Listable;

/**
 * Told which item was picked in a ClickToSelectEditText's selection dialog.
 */
public interface PaymentListener {
    void onItemSelected(Listable item, Integer position);
}
