/*
 * Supplies pager fragments from the cards list in one of two modes fixed at construction. Mode 0
 * wraps each AttachedCard in a CardFragment, and any other mode wraps each String in a
 * HomeTextFragment marked as not HTML. The constructor does not set cards; callers assign the
 * public field, and counts and pages follow it after notifyDataSetChanged.
 */
package app.ui.list;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import app.fragments.CardFragment;
import app.fragments.HomeTextFragment;
import app.model.AttachedCard;

import java.util.List;

public final class HomePagerAdapter extends FragmentStatePagerAdapter {

    public List cards;
    public final int mode;

    public HomePagerAdapter(FragmentManager fm, int baseId, int behavior) {
        // baseId goes to FragmentStatePagerAdapter's second parameter, its behavior flag, while
        // the behavior argument becomes mode.
        super(fm, baseId);
        this.mode = behavior;
    }

    @Override
    public final int getCount() {
        int count;

        switch (this.mode) {
            case 0:
                List cards = this.cards;
                // Mode 0 treats a null list as zero pages; other modes need cards set first.
                if(cards != null) {
                    count = cards.size();
                    return count;
                }

                count = 0;
                return count;

            default:
                count = this.cards.size();
                return count;
        }
    }

    @Override
    public int getItemPosition(Object object) {
        switch (this.mode) {
            case 0: {
                // -2 is POSITION_NONE, so each notifyDataSetChanged makes the pager drop and
                // recreate every card page instead of keeping stale fragments.
                return -2;
            }

            case 1: {
                return super.getItemPosition(object);
            }
        }

        return super.getItemPosition(object);
    }

    @Override
    public final Fragment getItem(int position) {
        CardFragment cardFragment;

        Fragment item;
        switch (this.mode) {
            case 0:
                cardFragment = null;
                if(this.cards != null) {
                    AttachedCard vcard = (AttachedCard)this.cards.get(position);
                    CardFragment fragment = new CardFragment();
                    Bundle args = new Bundle();
                    // putSerializable requires AttachedCard to be Serializable; the card travels
                    // in the fragment's arguments under key CARD.
                    args.putSerializable("CARD", vcard);
                    fragment.setArguments(args);
                    cardFragment = fragment;
                }
                return ((Fragment)cardFragment);

            default:
                if(this.cards.isEmpty()) {
                    item = null;
                    return item;
                }

                String text = (String)this.cards.get(position);
                HomeTextFragment fragment = new HomeTextFragment();
                Bundle bundle = new Bundle();
                bundle.putString("homeTextParam", text);
                bundle.putBoolean("isHtmlParam", false);
                fragment.setArguments(bundle);
                item = fragment;
                return item;
        }
    }
}
