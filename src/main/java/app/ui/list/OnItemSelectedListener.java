/*
 * Callback that receives the position of a selected item.
 */
package app.ui.list;

public interface OnItemSelectedListener {
    void onItemSelected(int position);
}
