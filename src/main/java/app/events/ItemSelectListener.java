package app.events;

/**
 * Set on a ClickToSelectEditText to run before its selection dialog opens; the click handler
 * decides by the listener's class what to do first.
 */
public interface ItemSelectListener {
}
