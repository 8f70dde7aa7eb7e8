package ralriro.com.walletkit.model.obj;

/**
 * a small interface that adds the minimum that is required
 * to use an object in a list on a screen
 */


public interface Listable {

    /**
     * The text shown for the item; the implementations here return their stored value unchanged.
     */
    String getValue();

}
