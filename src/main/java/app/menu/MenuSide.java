package app.menu;

/**
 * The side of a text field on which a compound drawable was tapped, in the order of
 * TextView.getCompoundDrawables.
 */
public enum MenuSide {
    LEFT,
    TOP,
    RIGHT,
    BOTTOM
}
