/*
 * Pager adapter that shows one AccountFragment per account in the profile's params. Each page gets
 * its account as the serialized "ACCOUNT" argument and the shared navigator as its callback. The
 * account list is read once, in the constructor. With no profile or params, the list stays null
 * and the pager has zero pages.
 */
package app.ui.list;

import android.os.Bundle;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.List;

import app.fragments.AccountFragment;
import app.form.MultiHandler;
import app.model.Profile;
import app.model.WalletAccount;
import androidx.viewpager.widget.ViewPager;

public final class AccountPagerAdapter extends FragmentStatePagerAdapter {
    public final MultiHandler navigator;
    public List accounts;

    public AccountPagerAdapter(FragmentManager manager, Profile profile, MultiHandler multiHandler) {
        super(manager, 0);
        this.navigator = multiHandler;
        if (profile != null && profile.getParams() != null) {
            this.accounts = profile.getParams().getAccounts();
        }
    }

    @Override
    public final void finishUpdate(ViewGroup pager) {
        // A NullPointerException thrown by the base finishUpdate is swallowed, so the pager goes
        // on without that update.
        try {
            super.finishUpdate(pager);
        } catch (NullPointerException npe) {
            // Ignored on purpose
        }
    }

    @Override
    public final int getCount() {
        return this.accounts != null ? this.accounts.size() : 0;
    }

    @Override
    public final int getItemPosition(Object object) {
        // Returning -2 (POSITION_NONE) makes the pager drop and rebuild every page on each
        // notifyDataSetChanged, so pages follow changes to accounts.
        return -2;
    }

    @Override
    public final Fragment getItem(int pos) {
        // Returns null only while accounts is null, and getCount then reports zero pages.
        AccountFragment af = null;
        if (this.accounts != null) {
            WalletAccount account = (WalletAccount) this.accounts.get(pos);
            af = new AccountFragment();
            Bundle bundle = new Bundle();
            bundle.putSerializable("ACCOUNT", account);
            af.setArguments(bundle);
            af.callback = this.navigator;
        }
        return af;
    }
}
