/*
 * Passes picks from MobileReloadActivity's variant list and its menu choices on to the activity. A
 * picked item's position goes to selectVariant. A menu choice on either side stores request code
 * 7001 and opens the contact picker only when checkReadContacts returns true.
 */
package app.listeners;

import com.garsazo.amamobileapp.activity.MobileReloadActivity;

import app.menu.MenuListener;
import app.menu.MenuSide;
import app.events.PaymentListener;
import app.permission.ContactsUtils;
import ralriro.com.walletkit.model.obj.Listable;

public final  class MobileReloadSelectionCallback implements PaymentListener, MenuListener {

    public final MobileReloadActivity activity;

    public MobileReloadSelectionCallback(final MobileReloadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(final Listable listable, final Integer num) {
        int i = MobileReloadActivity.pendingRequestCode;
        this.activity.selectVariant(num);
    }

    @Override
    public void onDialogChoice(final MenuSide menuSide) {
        // The code is stored before the contacts check, so it is 7001 even when the picker does
        // not open.
        MobileReloadActivity.pendingRequestCode = 7001;
        MobileReloadActivity activity = this.activity;
        if (ContactsUtils.checkReadContacts(activity)) {
            ContactsUtils.pickContact(activity, 7001);
        }
    }
}
