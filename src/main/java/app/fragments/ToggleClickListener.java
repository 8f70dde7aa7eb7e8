/*
 * Click listener that flips either the sender or the receiver section of a RemitFormFragment,
 * depending on its mode. Mode 0 is the sender, and any other value is the receiver.
 */
package app.fragments;

import android.view.View;

public final class ToggleClickListener implements View.OnClickListener {
    public final RemitFormFragment fragment;
    public final int mode;

    public ToggleClickListener(RemitFormFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        switch (mode) {
            case 0:
                RemitFormFragment fragment = this.fragment;
                // The compound XOR flips the stored flag and yields the new value, so the field
                // and the expanded state change together.
                fragment.setSenderExpanded(fragment.isSenderExpanded ^= true);
                return;
            default:
                RemitFormFragment host = this.fragment;
                host.setReceiverExpanded(host.isReceiverExpanded ^= true);
                return;
        }
    }
}
