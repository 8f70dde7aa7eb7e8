/*
 * Routes a dialog button press to a ViewFinder callback; the action fixed at construction, not the
 * pressed button, picks confirm or cancel.
 */
package app.wallet;

import android.content.DialogInterface;

import app.dispatch2.ViewFinder;

/**
 * A DialogInterface.OnClickListener implementation enabling the setting of
 * various dialog button actions.
 */

public final class DialogClickListener implements DialogInterface.OnClickListener {
	public final ViewFinder callback;
	public final int action;

	public DialogClickListener(ViewFinder callback, int action) {
		this.action = action;
		this.callback = callback;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// Action 0 confirms; every other value, negatives included, cancels, and the dialog is
		// dismissed before the callback runs.
		switch (action) {
			case 0 -> {
				dialog.dismiss();
				callback.onConfirm();
			}
			default -> {
				if (dialog != null) {
					dialog.dismiss();
				}
				callback.onCancel();
			}
		}
	}
}
