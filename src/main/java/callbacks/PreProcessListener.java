package callbacks;

/**
 * Set on a ClickToSelectEditText whose click first checks the screen's balances before the
 * selection dialog opens.
 */
public interface PreProcessListener {
}
