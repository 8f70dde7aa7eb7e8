/*
 * Shows a card pager with a page indicator above a sticky-header list, and grows or shrinks the
 * header when the user drags at the top of that list. onCreate loads the stored profile and builds
 * a GestureDetector that reports back to this fragment. onCreateView resolves the layout's views
 * into binding, and onViewCreated and onStart then wire that binding, so both depend on
 * onCreateView having succeeded. The pager is filled with the profile's attached cards and the
 * list starts with an empty ItemAdapter. headerExpanded records which header height was last
 * requested, so a drag only animates on a real change.
 */
package app.fragments;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.garsazo.amamobileapp.R;
import com.garsazo.amamobileapp.utils.preference.SharedPreferencesUtil;
import com.viewpagerindicator.CirclePageIndicator;

import app.animation.HeaderAnimationListener;
import app.binding.ImageLayoutBinding;
import app.binding.PagerLayoutBinding;
import app.binding.SelectRowBinding;
import app.items.ItemClickDispatcher;
import app.listeners.ScrollLoadListener;
import app.model.Profile;
import app.card.CardHistory;
import app.ui.list.ItemAdapter;
import app.ui.list.HomePagerAdapter;
import app.ui.list.TouchDispatcher;
import app.dispatch2.ViewFinder;

import java.util.ArrayList;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

public class CardHistoryFragment extends Fragment implements GestureDetector.OnGestureListener {

    /**
     * Profile read from shared preferences in onCreate; when it or its params are null, the pager
     * gets no cards.
     */
    public Profile account;

    public GestureDetector gestureDetector;
    public CardHistory touchHelper;

    public PagerLayoutBinding binding;
    public ImageLayoutBinding footerBinding;
    /**
     * Kept in a final field so onStart can remove this same instance before adding it again.
     */
    private final ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.SimpleOnPageChangeListener();
    public SelectRowBinding headerBinding;

    public ItemAdapter adapter;

    /**
     * True once an expand was requested; animateHeaderHeight sets it even when the animation
     * itself is skipped.
     */
    public boolean headerExpanded = false;

    /**
     * Host activity captured in onAttach and cleared in onDetach.
     */
    public DialogListener listener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.pager_layout, container, false);

        // id always holds the view being looked up, so when a lookup returns null the break leaves
        // it naming that view for the exception below.
        int id = R.id.pagerView;
        missingId: {
            ViewPager pagerView = (ViewPager) ViewFinder.findView(rootView, id);
            if (pagerView == null) {
                break missingId;
            }

            id = R.id.listView;
            StickyListHeadersListView listView = (StickyListHeadersListView) ViewFinder.findView(rootView, id);
            if (listView == null) {
                break missingId;
            }

            id = R.id.contentBinding;
            ImageView contentImgBinding = (ImageView) ViewFinder.findView(rootView, id);
            if (contentImgBinding == null) {
                break missingId;
            }

            id = R.id.loadView;
            ProgressBar loadView = (ProgressBar) ViewFinder.findView(rootView, id);
            if (loadView == null) {
                break missingId;
            }

            id = R.id.footerView;
            LinearLayout footerView = (LinearLayout) ViewFinder.findView(rootView, id);
            if (footerView == null) {
                break missingId;
            }

            id = R.id.subtitleView;
            RelativeLayout subtitleLayout = (RelativeLayout) ViewFinder.findView(rootView, id);
            if (subtitleLayout == null) {
                break missingId;
            }

            id = R.id.indicatorView;
            CirclePageIndicator circleView = (CirclePageIndicator) ViewFinder.findView(rootView, id);
            if (circleView == null) {
                break missingId;
            }

            // Reached only when every required view was found.
            binding = new PagerLayoutBinding(
                    (LinearLayout) rootView, pagerView, listView, contentImgBinding, loadView, footerView,
                    subtitleLayout, circleView);

            // The footer image layout is inflated without a parent and is added to the list in
            // onViewCreated.
            headerBinding = SelectRowBinding.bind(inflater);
            footerBinding = ImageLayoutBinding.inflate(inflater);

            ((View) binding.titleBinding).setOnClickListener(new ButtonClickListener(this, 0));

            // titleBinding and footerBinding both get a ButtonClickListener, and the int, 0 or 1,
            // chooses which action it runs.
            binding.footerBinding.setOnClickListener(new ButtonClickListener(this, 1));

            return binding.root;
        }

        // Only reached through a break; getResourceName turns the failing id into its full
        // resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(
                rootView.getResources().getResourceName(id)
        ));

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

        // Starts in the not-visible state, with titleBinding shown and footerBinding gone.
        setContentVisible(false);

        ((StickyListHeadersListView) binding.dividerBinding).getWrappedList().addFooterView(footerBinding.root);
        // The footer is attached to the wrapped list before the adapter is set, and its image
        // starts hidden.
        footerBinding.imageBinding.setVisibility(View.GONE);
        ((StickyListHeadersListView) binding.dividerBinding).setAdapter(new ItemAdapter(getActivity(), new ArrayList<>()));
        // adapter is read back from the list view, and the cast expects the list to return the
        // ItemAdapter just set.
        adapter = (ItemAdapter) ((StickyListHeadersListView) binding.dividerBinding).getAdapter();

        ((ViewPager) binding.extraBinding).setOffscreenPageLimit(0);
        // The pager starts with no cards; they are assigned only when both the profile and its
        // params exist.
        HomePagerAdapter pagerAdapter = new HomePagerAdapter(getChildFragmentManager(), 0, 0);
        if (this.account != null && this.account.getParams() != null) {
            pagerAdapter.cards = this.account.getParams().getAttachedCards();
        }
        ((ViewPager) binding.extraBinding).setAdapter(pagerAdapter);
        ((CirclePageIndicator) binding.subtitleBinding).setViewPager((ViewPager) binding.extraBinding);

    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        // Acts only when the list is scrolled fully to the top: first visible position 0 and its
        // first child flush with the top edge.
        if (((StickyListHeadersListView) binding.dividerBinding).getChildAt(0).getTop() == 0
                && ((StickyListHeadersListView) binding.dividerBinding).getFirstVisiblePosition() == 0) {
            if (e1 != null && e2 != null) {
                // Screen Y grows downward, so e1 below e2 is an upward drag. With e1 at 400 and e2
                // at 300, a collapsed header expands; the reverse collapses an expanded one.
                // Expanding also installs a ScrollLoadListener on the list.
                if (e1.getY() > e2.getY() && !headerExpanded) {
                    animateHeaderHeight(true);
                    ((StickyListHeadersListView) binding.dividerBinding).setOnScrollListener(new ScrollLoadListener(
                            1, this));
                }
                else if (e1.getY() < e2.getY() && headerExpanded) {
                    animateHeaderHeight(false);
                }
            }
        }   return false;
    }

    /**
     * Animates from the measured height of bodyBinding to the expanded or collapsed dimension,
     * passing each value to HeaderAnimationListener over 500 ms.
     */
    public void animateHeaderHeight(boolean expand) {
        // getResources needs an attached fragment, so the animation is skipped when the fragment
        // is not added.
        if (isAdded()) {
            Resources resources = getResources();
            ValueAnimator animator = ValueAnimator.ofInt(binding.bodyBinding.getMeasuredHeight(), resources
                            .getDimensionPixelSize(expand 	? R.dimen.headerHeightExpanded : R.dimen.headerHeight));
            animator.addUpdateListener(new HeaderAnimationListener(1, this) );
            animator.setDuration(500);
            animator.start();
        }   headerExpanded = expand;
    }

    /**
     * true hides titleBinding and shows footerBinding; false does the reverse.
     */
    public void setContentVisible(boolean visible) {
        ((View) binding.titleBinding).setVisibility(visible ? View.GONE : View.VISIBLE);
        binding.footerBinding.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * The history request's busy state, as MainActivity.loadHistory shows it: the list gives way to
     * the progress bar while loading.
     */
    public void setLoading(boolean loading) {
        binding.dividerBinding.setVisibility(loading ? View.GONE : View.VISIBLE);
        binding.iconBinding.setVisibility(loading ? View.VISIBLE : View.GONE);
    }

    /**
     * The remaining gesture callbacks do nothing and return false; only onScroll acts.
     */
    @Override
    public void onShowPress(MotionEvent e) {
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        return false;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        return false;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        return false;
    }

    @Override
    public void onLongPress(MotionEvent e) {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must implement DialogListener, otherwise attaching fails with a
        // RuntimeException.
        if (context instanceof DialogListener) {
            listener = (DialogListener) context;
        }
        else {
            throw new RuntimeException(context +
                    " must implement OnCardHistoryInteractionListener");
        }
    }

    @Override 
    public void onDetach() {
        super.onDetach();
        // Drops the host reference so the detached fragment no longer holds the activity.
        listener = null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onCreate runs after onAttach, so requireContext has a context here.
        this.account = SharedPreferencesUtil.getProfile(requireContext());

        // Passing this makes the fragment's onScroll receive every event fed into gestureDetector.
        gestureDetector = new GestureDetector(getActivity(), this);
    }

    @Override
    public void onStart() {
        super.onStart();

        ((ViewPager) binding.extraBinding).removeOnPageChangeListener(pageChangeListener);
        ((ViewPager) binding.extraBinding).addOnPageChangeListener(pageChangeListener);

        // The touch and item-click handlers are set again on each start, and each set replaces the
        // previous handler.
        binding.dividerBinding.setOnTouchListener(new TouchDispatcher(1, this));

        ((StickyListHeadersListView) binding.dividerBinding).setOnItemClickListener(new ItemClickDispatcher(7, this));

    }
}
