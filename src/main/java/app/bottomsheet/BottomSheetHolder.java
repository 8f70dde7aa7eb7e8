package app.bottomsheet;

/**
 * What a bottom sheet's insets listener keeps (a library piece): the sheet's behavior state and
 * whether the keyboard inset is followed.
 */
public final class BottomSheetHolder {
    public final BottomSheetInsets behavior;
    public final boolean updateIme;

    public BottomSheetHolder(BottomSheetInsets behavior, boolean updateIme) {
        this.behavior = behavior;
        this.updateIme = updateIme;
    }
}
