package app.dispatch2;

import android.view.View;

import androidx.viewbinding.ViewBindings;

import app.payment.FavoriteResponse;

/**
 * Base of the screens' small action callbacks: a dialog's buttons, a delayed login action, a
 * favourite row's edit and delete. Each subclass overrides the actions it answers; the others do
 * nothing. Also holds the transport log tag helper of the event upload backend.
 */
public abstract class ViewFinder {

    /** The view with the given id under root (root itself included), or null: ViewBindings' lookup. */
    public static <T extends View> T findChildViewById(View root, int id) {
        return ViewBindings.findChildViewById(root, id);
    }

    /** The same lookup under the other names the bindings call it by. */
    public static <T extends View> T findView(View root, int id) {
        return ViewBindings.findChildViewById(root, id);
    }

    public static <T extends View> T findChildView(View root, int id) {
        return ViewBindings.findChildViewById(root, id);
    }

    public static <T extends View> T find(View root, int id) {
        return ViewBindings.findChildViewById(root, id);
    }

    public static <T extends View> T findChild(View root, int id) {
        return ViewBindings.findChildViewById(root, id);
    }

    /** The log tag the transport runtime uses for the given component. */
    public static String tag(String component) {
        return "TransportRuntime." + component;
    }

    public static <T extends View> T findRequiredView(View root, int id) {
        return ViewBindings.findChildViewById(root, id);
    }

    public void execute() {
    }

    public void run() {
    }

    public void runLoginAction() {
    }

    public void onStart() {
    }

    public void onFinish() {
    }

    public void onConfirm() {
    }

    public void onCancel() {
    }

    public void onClose() {
    }

    public void onDismiss() {
    }

    public void onSave() {
    }

    public void onDeleted() {
    }

    public void onPrimaryAction() {
    }

    public void onSecondaryAction() {
    }

    public void onEdit(FavoriteResponse favorite) {
    }

    public void onDelete(FavoriteResponse favorite) {
    }

    public void onSubmit(FavoriteResponse favorite) {
    }

    public void onUpdate(FavoriteResponse favorite) {
    }

    /*
     * InputDialog's buttons (InputDialogClickListener) call these four. Each screen's favourite
     * dialog callback answers them under its own names, and overrides one name of each set.
     */

    /** The close and cancel buttons, after the dialog is dismissed. */
    public void onDismissed() {
        onDismiss();
        onCancel();
        onClose();
        onDeleted();
        onFinish();
    }

    /** OK with a name typed in. */
    public void onConfirmed() {
        onConfirm();
        onSave();
        onStart();
    }

    /** An existing favourite's edit button, after the typed name is copied into it. */
    public void onFavoriteSaved(FavoriteResponse favorite) {
        onEdit(favorite);
        onUpdate(favorite);
    }

    /** An existing favourite's delete button. */
    public void onFavoriteAction(FavoriteResponse favorite) {
        onDelete(favorite);
        onSubmit(favorite);
    }
}
