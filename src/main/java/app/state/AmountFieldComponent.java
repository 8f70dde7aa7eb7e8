package app.state;

/**
 * The empty saved state: what a view with nothing of its own to keep saves as its super state.
 */
public final class AmountFieldComponent extends SavedState {
}
