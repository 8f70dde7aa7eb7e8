/*
 * Pager adapter for up to two remittance form tabs, each present or absent by its own flag. With
 * the first tab, it is at index 0 and the second, if any, is at 1; without it, the second is at 0.
 * createFragment always makes a new fragment and records it. getFragment returns the recorded
 * fragment and creates one only when none exists, so callers get the instance already made for
 * that tab. The first-tab fragment gets showHeader as its isUnregistered flag.
 */
package app.ui.list;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.garsazo.amamobileapp.activity.BaseActivity;

import app.fragments.RemitFormFragment;
import app.fragments.RemitFormFragment2;

public final class TabPagerAdapter extends FragmentStateAdapter {
    public final boolean hasFirstTab;
    public final boolean hasSecondTab;
    public final boolean showHeader;
    public RemitFormFragment firstFragment;
    public RemitFormFragment2 secondFragment;
    /** The form tab's fragment, the one a picked favourite is shown in; always firstFragment. */
    public RemitFormFragment currentFragment;

    public TabPagerAdapter(BaseActivity baseActivity, boolean hasFirstTab, boolean hasSecondTab, boolean showHeader) {
        super(baseActivity.getSupportFragmentManager(), baseActivity.getLifecycle());
        this.hasFirstTab = hasFirstTab;
        this.hasSecondTab = hasSecondTab;
        this.showHeader = showHeader;
    }

    public final int getSecondIndex() {
        if (!this.hasSecondTab) {
            // -1 signals that there is no second tab.
            return -1;
        }
        return !this.hasFirstTab ? 0 : 1;
    }

    @Override
    public final int getItemCount() {
        int count = 0;
        if (this.hasFirstTab) {
            // Example: both flags true gives 2 pages, only hasSecondTab gives 1, and neither gives
            // 0.
            count = 0 + 1;
        }
        return this.hasSecondTab ? count + 1 : count;
    }

    @Override
    public final Fragment createFragment(int position) {
        // Every position other than the first tab's index maps to the second form; with
        // hasFirstTab false, that is every position.
        if (!this.hasFirstTab || position != getFirstIndex()) {
            RemitFormFragment2 fragment = new RemitFormFragment2();
            this.secondFragment = fragment;
            return fragment;
        }
        RemitFormFragment fragment1 = new RemitFormFragment();
        this.firstFragment = fragment1;
        this.currentFragment = fragment1;
        // showHeader is passed on as isUnregistered each time a first-tab fragment is made.
        fragment1.isUnregistered = this.showHeader;
        return fragment1;
    }

    /**
     * Same mapping as createFragment, but returns the cached instance and creates one only when none exists
     * yet.
     */
    public final Fragment getFragment(int position) {
        if (!this.hasFirstTab || position != getFirstIndex()) {
            Fragment fragment = this.secondFragment;
            if (fragment != null) {
                return fragment;
            }
            RemitFormFragment2 fragment2 = new RemitFormFragment2();
            this.secondFragment = fragment2;
            return fragment2;
        }
        Fragment fragment1 = this.firstFragment;
        if (fragment1 != null) {
            return fragment1;
        }
        RemitFormFragment fragment3 = new RemitFormFragment();
        this.firstFragment = fragment3;
        this.currentFragment = fragment3;
        fragment3.isUnregistered = this.showHeader;
        return fragment3;
    }

    public final int getFirstIndex() {
        if (this.hasFirstTab) {
            return 0;
        }
        // -1 never equals a pager position, so without a first tab no position maps to it.
        return -1;
    }
}
