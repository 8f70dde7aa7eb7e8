/*
 * Routes three kinds of callback into a RemitFormFragment. A returned string becomes the receiver
 * phone, a chosen item is applied as the selected currency, and a right-side menu choice launches
 * the contact picker when contact reading is allowed.
 */
package app.fragments;

import app.permission.StringCallback;
import app.permission.ContactsUtils;
import app.model.Currency;
import app.events.PaymentListener;
import app.menu.MenuListener;
import app.menu.MenuSide;
import ralriro.com.walletkit.model.obj.Listable;

public final class FragmentCallbackBridge implements PaymentListener, StringCallback, MenuListener {
    public final RemitFormFragment fragment;

    public FragmentCallbackBridge(RemitFormFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onStringResult(String value) {
        RemitFormFragment fragment = this.fragment;
        fragment.binding.receiverPhoneInput.setText(value);
        // Writes the field as well as the input, so the stored phone matches the text that is
        // shown.
        fragment.receiverPhone = value;
    }

    @Override
    public void onItemSelected(Listable item, Integer slot) {
        // The item is assumed to be a Currency. Any other Listable type fails this cast.
        Currency currency = (Currency) item;
        this.fragment.selectCurrency(currency, true);
    }

    @Override
    public void onDialogChoice(MenuSide side) {
        // Only the RIGHT choice has an effect. Every other side is ignored.
        if (side == MenuSide.RIGHT) {
            RemitFormFragment fragment = this.fragment;
            if (ContactsUtils.checkReadContacts(fragment.getActivity())) {
                fragment.pickContactLauncher.launch(null);
            }
        }
    }
}
