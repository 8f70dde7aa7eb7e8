package u3;

/**
 * A text field's dropdown end icon, as its click handler (ViewClickListener kind 22) drives it (a
 * library piece; the app uses Material's TextInputLayout end icons).
 */
public class i_2 {
    public boolean popupShown;

    /** Opens or closes the dropdown. */
    public void u() {
        popupShown = !popupShown;
    }
}
