/*
 * Makes the euro wallet the default from its page in the home pager. The second page's star is
 * clicked, then the server's accounts array must show the default flag at index 1 and not at index
 * 0. Each page's star is read back as the drawable resource it was created from. page finds a
 * pager page by account id, and star returns that resource id.
 */
package com.garsazo.amamobileapp.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.garsazo.amamobileapp.MainActivity;

import org.junit.Test;

import app.fragments.AccountFragment;
import app.fragments.HomeFragment;

/** The star on the euro wallet's page makes it the default account: the server's default moves and the star shows it. */
public class DefaultAccountTest extends StandInServerTest {

    @Test
    public void theStarMakesTheWalletTheDefault() throws Exception {
        MainActivity main = Screens.signIn("771000001", "Secret#1", "12345678");
        HomeFragment home = (HomeFragment) main.getSupportFragmentManager().findFragmentByTag("HomeFragment");
        ((ViewPager) home.binding.rootView).setCurrentItem(1);
        Screens.settle(2_000);
        AccountFragment euro = page(home, "100200302");
        euro.binding.icon1.performClick();
        Screens.settle(2_000);
        // Indexes 1 and 0 are the euro and main wallets in the order the server holds them.
        assertTrue(server.wallet.member("771000001").getAsJsonArray("accounts").get(1).getAsJsonObject().get("isdefaultaccount").getAsBoolean());
        assertFalse(server.wallet.member("771000001").getAsJsonArray("accounts").get(0).getAsJsonObject().get("isdefaultaccount").getAsBoolean());
        assertEquals(android.R.drawable.btn_star_big_on, star(euro));
        // Back on the main wallet's page, kept beside the euro wallet's, its star is off.
        ((ViewPager) home.binding.rootView).setCurrentItem(0);
        Screens.settle(2_000);
        Screens.show("home-default-moved", main);
        assertEquals(android.R.drawable.btn_star_big_off, star(page(home, "100200301")));
    }

    /**
     * Looks only at the pages the home fragment's child manager holds. It returns null when the
     * page is not attached, and the caller then fails on its first use.
     */
    private static AccountFragment page(HomeFragment home, String account) {
        for (Fragment page : home.getChildFragmentManager().getFragments()) {
            if (page instanceof AccountFragment && account.equals(((AccountFragment) page).account.getId())) {
                return (AccountFragment) page;
            }
        }
        return null;
    }

    private static int star(AccountFragment page) {
        // getCreatedFromResId gives the resource the drawable was loaded from, so it can be
        // compared with btn_star_big_on and btn_star_big_off.
        return shadowOf(page.binding.icon1.getDrawable()).getCreatedFromResId();
    }
}
