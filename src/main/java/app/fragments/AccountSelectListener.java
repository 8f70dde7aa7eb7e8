package app.fragments;

import app.events.PaymentListener;
import app.model.WalletAccount;
import app.rules.AppUtils;
import ralriro.com.walletkit.model.obj.Listable;

/**
 * Told the account picked in RemitFormFragment's account field: it becomes the selected account
 * and the currency follows it, as for the account chosen when the form opens.
 */
public final class AccountSelectListener implements PaymentListener {
    public final RemitFormFragment fragment;

    public AccountSelectListener(RemitFormFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemSelected(Listable item, Integer position) {
        WalletAccount account = (WalletAccount) item;
        fragment.selectedAccountId = account.getId();
        fragment.binding.accountInput.setText(AppUtils.formatDisplayName(fragment.getActivity(), account));
        fragment.selectCurrencyForAccount(account);
    }
}
