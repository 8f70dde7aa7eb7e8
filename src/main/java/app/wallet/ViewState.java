package app.wallet;

/**
 * Encapsulates a view state.
 */
public final class ViewState {
	/**
	 * Flag that indicates that the view is enabled.
	 */
	public boolean enabled;

	/**
	 * Flag that indicates that the view is visible.
	 */
	public boolean visible;

	/**
	 * The text of the view.
	 */
	public Object text;

	/**
	 * Arbitrary view tag.
	 */
	public Object tag;

	/**
	 * The default state is enabled and visible, with empty text rather than null.
	 */
	public ViewState() {
		enabled = true;
		visible = true;
		text = "";
	}

	/**
	 * Creates a state with both flags cleared and no text.
	 */
	public ViewState(int ignored) {}
}
