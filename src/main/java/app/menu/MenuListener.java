package app.menu;

/**
 * Told which compound drawable of an EditTextWithClickableDrawable was tapped.
 */
public interface MenuListener {
    void onDialogChoice(MenuSide menuSide);
}
