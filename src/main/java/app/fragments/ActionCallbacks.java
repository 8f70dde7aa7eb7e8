/*
 * Callbacks for a primary and a secondary action, implemented by the host.
 */
package app.fragments;

public interface ActionCallbacks {
    void onPrimaryAction();
    void onSecondaryAction();
}
