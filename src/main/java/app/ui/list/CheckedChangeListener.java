/*
 * Copies a compound button's checked state into the subscriber channel item's active flag each
 * time the state changes.
 */
package app.ui.list;

import android.widget.CompoundButton;

import app.billing.model.SubscriberChannelItem;

public final class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    public final SubscriberChannelItem listener;

    public CheckedChangeListener(SubscriberChannelItem subscriberChannelItem) {
        this.listener = subscriberChannelItem;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        this.listener.setSubscriberActive(z);
    }
}
