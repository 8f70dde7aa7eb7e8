/*
 * Turns each page selection of a remittance screen's pager into a setLoading call on that screen.
 * The call passes true only when the selected position equals the adapter's first index. kind
 * picks the screen class that activity is cast to, so the two must be set together.
 */
package pager;

import androidx.viewpager2.widget.ViewPager2;

import app.ui.list.TabPagerAdapter;

import com.garsazo.amamobileapp.activity.ExternalRemittanceActivity;
import com.garsazo.amamobileapp.activity.WecashAlnajmRemittanceActivity;
import com.garsazo.amamobileapp.activity.WecashEmtiazRemittanceActivity;
import com.garsazo.amamobileapp.activity.WecashPassRemittanceActivity;
import com.garsazo.amamobileapp.activity.WecashYemenExpressRemittanceActivity;

/**
 * Follows the page of a remittance screen's pager: the favourite icon shows on the remit page
 * (the adapter's first index) and hides on the wallet page. Kind 1 is the external remittance
 * screen, 2 Alnajm, 3 Emtiaz, 4 Pass and 5 Yemen Express.
 */
public final class PageChangeCallback extends ViewPager2.OnPageChangeCallback {
    public final int kind;
    /**
     * Must be an instance of the screen class that kind selects; a mismatch throws
     * ClassCastException at the first page selection.
     */
    public final Object activity;

    public PageChangeCallback(int kind, Object activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onPageSelected(int position) {
        // Each case reads the same pagerAdapter field, but from a different screen class; any kind
        // outside 1 to 4, zero included, falls to the Yemen Express screen.
        switch (kind) {
            case 1: {
                ExternalRemittanceActivity screen = (ExternalRemittanceActivity) activity;
                screen.setLoading(isRemitPage(screen.pagerAdapter, position));
                return;
            }
            case 2: {
                WecashAlnajmRemittanceActivity screen = (WecashAlnajmRemittanceActivity) activity;
                screen.setLoading(isRemitPage(screen.pagerAdapter, position));
                return;
            }
            case 3: {
                WecashEmtiazRemittanceActivity screen = (WecashEmtiazRemittanceActivity) activity;
                screen.setLoading(isRemitPage(screen.pagerAdapter, position));
                return;
            }
            case 4: {
                WecashPassRemittanceActivity screen = (WecashPassRemittanceActivity) activity;
                screen.setLoading(isRemitPage(screen.pagerAdapter, position));
                return;
            }
            default: {
                WecashYemenExpressRemittanceActivity screen = (WecashYemenExpressRemittanceActivity) activity;
                screen.setLoading(isRemitPage(screen.pagerAdapter, position));
            }
        }
    }

    /**
     * A null adapter gives false. With first index 0, position 0 gives true and position 1 gives
     * false.
     */
    private static boolean isRemitPage(TabPagerAdapter adapter, int position) {
        return adapter != null && position == adapter.getFirstIndex();
    }
}
