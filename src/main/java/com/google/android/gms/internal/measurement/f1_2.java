package com.google.android.gms.internal.measurement;

import androidx.viewpager2.widget.ViewPager2;

import com.garsazo.amamobileapp.activity.WecashPassRemittanceActivity;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import java.util.List;

/**
 * Holds a screen (s) and a second object (r) for the callback the kind selects. Kind 10 keeps a
 * billing screen and its favourite dialog for the dialog's buttons; kind 14 names the tabs of the
 * Wecash Pass remittance pager from the title list in r.
 */
public final class f1_2 implements TabLayoutMediator.TabConfigurationStrategy {
    public final Object s;
    public final Object r;
    public final int kind;

    /** s is the screen and r the second object; the flag only selects this form. */
    public f1_2(Object s, Object r, int kind, boolean flag) {
        this.s = s;
        this.r = r;
        this.kind = kind;
    }

    public f1_2(Object s, int kind, Object r) {
        this.s = s;
        this.r = r;
        this.kind = kind;
    }

    @Override
    public void onConfigureTab(TabLayout.Tab tab, int position) {
        WecashPassRemittanceActivity activity = (WecashPassRemittanceActivity) s;
        ((ViewPager2) activity.b.pane2).setCurrentItem(tab.getPosition(), true);
        tab.setText((CharSequence) ((List) r).get(position));
    }
}
