package callbacks;

import ralriro.com.walletkit.model.obj.Listable;

/**
 * Told which item was picked in a ClickToSelectEditText's dialog: the item and its position, or
 * null for both when the choice is cleared.
 */
public interface PaymentListener {
    void onItemSelected(Listable item, Integer position);
}
