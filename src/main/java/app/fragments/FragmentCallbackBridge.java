package app.fragments;

import app.permission.StringCallback;
import app.permission.ContactsUtils;
import app.model.Currency;
import sideclick.MenuListener;
import sideclick.MenuSide;
import payment.PaymentListener;
import ralriro.com.walletkit.model.obj.Listable;

public final class FragmentCallbackBridge implements PaymentListener, StringCallback, MenuListener {
    public final RemitFormFragment fragment;

    public FragmentCallbackBridge(RemitFormFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onStringResult(String value) {
        RemitFormFragment fragment = this.fragment;
        fragment.binding.counterpartyText.setText(value);
        fragment.counterparty = value;
    }

    @Override
    public void onItemSelected(Listable item, Integer slot) {
        // The cast throws ClassCastException if the menu passes anything other than a Currency.
        Currency currency = (Currency) item;
        this.fragment.onCurrencySelected(currency, true);
    }

    @Override
    public void onSideSelected(MenuSide side) {
        // Only the right side acts, and the contact picker opens only when the read-contacts check
        // returns true.
        if (side == MenuSide.RIGHT) {
            RemitFormFragment fragment = this.fragment;
            if (ContactsUtils.checkReadContacts(fragment.e())) {
                fragment.contactLauncher.a(null);
            }
        }
    }
}
