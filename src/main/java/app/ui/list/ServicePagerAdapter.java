package app.ui.list;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.garsazo.amamobileapp.R;

import java.util.HashMap;

import app.form.MultiHandler;
import app.fragments.HomeFragment;
import app.fragments.ServiceGridFragment;
import app.model.Profile;
import com.garsazo.amamobileapp.utils.preference.SharedPreferencesUtil;

/**
 * Pages of a service grid. Each page holds rows × columns cells, and the latest fragment created for
 * each page is kept in a map by position.
 */
public final class ServicePagerAdapter extends FragmentStateAdapter {
    public final MultiHandler listener;
    public final HashMap fragments;
    public final int pageSize;
    public int pageCount;

    public ServicePagerAdapter(Context context, HomeFragment homeFragment, MultiHandler multiHandler) {
        super(homeFragment.getChildFragmentManager(), homeFragment.getLifecycle());
        this.pageCount = 0;
        this.fragments = new HashMap();
        this.listener = multiHandler;
        Profile profile = SharedPreferencesUtil.getProfile(context);
        int columns = homeFragment.getResources().getInteger(R.integer.serviceGrid_column_count);
        // With 2 rows per page and 3 columns, pageSize is 6.
        this.pageSize = homeFragment.getResources().getInteger(R.integer.serviceGrid_row_count_per_page) * columns;
        // Counts 0 services when the profile, its params or its service list is null.
        int size = (profile == null || profile.getParams() == null) ? 0 : (profile.getParams().getPreferedServices() == null ? 0 : profile.getParams().getPreferedServices().size());
        // A zero page size leaves pageCount at 0 and avoids dividing by zero.
        if (this.pageSize != 0) {
            // Pages for all services plus one extra cell, rounded up
            int i = (size + 1) % this.pageSize != 0 ? 1 : 0;
            // With pageSize 4: 7 services give 8 cells, which is 2 pages. 8 services give 9 cells,
            // which is 3 pages.
            this.pageCount = ((size + 1) / this.pageSize) + i;
        }
    }

    @Override
    public final int getItemCount() {
        return this.pageCount;
    }

    @Override
    public final Fragment createFragment(int position) {
        // Creates a new fragment on every call, as the pager requires, and records it for this
        // position in place of any earlier one.
        ServiceGridFragment fragment = new ServiceGridFragment();
        fragment.adapterListener = this.listener;
        Bundle bundle = new Bundle();
        bundle.putInt("MAX_SERVICE_PER_PAGE", this.pageSize);
        bundle.putInt("PAGE_NUMBER", position);
        fragment.setArguments(bundle);
        this.fragments.put(Integer.valueOf(position), fragment);
        return fragment;
    }
}
