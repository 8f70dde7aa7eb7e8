package app.selection;

/** Told which item of a list popup is selected, or that none is (a library piece). */
public interface SelectionListener {
    void onItemSelected(int position);

    void onNothingSelected();
}
