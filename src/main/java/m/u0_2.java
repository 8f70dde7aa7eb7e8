package m;

/** The drop-down list of a list popup (a library piece): setListSelectionHidden hides or shows its selection. */
public interface u0_2 {
    void setListSelectionHidden(boolean hidden);
}
