/*
 * Builds the home screen: a ViewPager of accounts with a circle indicator, a ViewPager2 of
 * services with its own indicator, and a sticky-header history list with a footer. onCreate reads
 * the profile. onCreateView resolves a chain of required views and throws with the first missing
 * one's resource name. onViewCreated installs adapters, indicator colours, gesture detectors and
 * touch forwarding, and onStart attaches page, touch, item-click and scroll listeners. onResume
 * either sets up the service pager or collapses its area with animateArrow. multiDialog is shared
 * by both pager adapters and is created by whichever of onViewCreated or onResume runs first.
 */
package app.fragments;

import app.binding.ImageLayoutBinding;
import app.binding.MainLayoutBinding;
import app.binding.RadioRowBinding;
import app.binding.SelectRowBinding;
import androidx.core.content.ContextCompat;
import app.dispatch2.ViewFinder;
import app.form.MultiHandler;
import app.gestures.GestureCallbackAdapter;
import app.items.ItemClickDispatcher;
import app.listeners.MultiCallbackHandler;
import app.listeners.ScrollLoadListener;
import app.model.Profile;
import app.model.ServiceItem;
import app.rules.AppUtils;
import app.ui.list.AccountPagerAdapter;
import app.ui.list.ItemAdapter;
import app.ui.list.ServicePagerAdapter;
import app.wallet.model.BalanceResponse;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;
import androidx.viewpager2.widget.ViewPager2;

import com.garsazo.amamobileapp.AmaMobileApplication;
import com.garsazo.amamobileapp.utils.preference.SharedPreferencesUtil;
import com.google.android.material.card.MaterialCardView;
import com.viewpagerindicator.CirclePageIndicator;
import com.zhpan.indicator.IndicatorView;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

public class HomeFragment extends Fragment {
    /**
     * Set in onAttach and set back to null in onDetach.
     */
    public ListListener listener;
    public AmaMobileApplication app;
    /**
     * Filled in onViewCreated from a freshly read profile, not from prefs.
     */
    public LinkedHashMap settingsMap;
    public MainLayoutBinding binding;
    public SelectRowBinding headerBinding;
    public ImageLayoutBinding footerBinding;
    /**
     * Kept from onAttach and never cleared in onDetach, so showLoading can still test it for the
     * low-RAM branch.
     */
    public Context appConext;
    /**
     * Read in onCreate and read again on every resume after the first. It is handed to
     * AccountPagerAdapter in onViewCreated.
     */
    public Profile prefs;
    public BalanceResponse viewModel;
    public ItemAdapter historyAdapter;
    /**
     * Built in onViewCreated around ScrollGestureListener; gestureDetector2 wraps
     * MultiCallbackHandler mode 15 instead.
     */
    public GestureDetector gestureDetector;
    public GestureDetector gestureDetector2;
    /**
     * Records the last value passed to animateHeader, even when no animation ran because the
     * fragment was not added.
     */
    public boolean expanded = false;
    /**
     * Height of extraView captured on the first animateArrow call. 0 means not yet captured, and
     * collapsing animates to 0 while expanding animates back to this value.
     */
    public int cachedHeight;
    /**
     * True only until the first onResume finishes. It stops that first resume from re-reading the
     * profile onCreate just loaded.
     */
    public boolean loaded = true;
    /**
     * Overwritten from a boolean resource in onCreate, so the initial true only holds before that.
     */
    public boolean showPaging = true;

    /**
     * Shared by AccountPagerAdapter and every ServicePagerAdapter built here, so it must be
     * created before those adapters.
     */
    public MultiHandler multiDialog;
    public boolean loading = true;
    /**
     * A single instance lets onStart remove it before adding it again, so repeated starts never
     * register it twice.
     */
    private final ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.SimpleOnPageChangeListener();
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The application context is kept rather than the host, for the low-RAM check in
        // showLoading.
        this.appConext = context.getApplicationContext();
        // The host must implement ListListener. Any other host fails here at once rather than
        // later on a null listener field.
        if (context instanceof ListListener) {
            listener = ((ListListener) context);
        } else {
            throw new RuntimeException(context + " must implement OnHomeFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // listener stays null from here until the host is attached again.
        listener = null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Profile read once at creation; the loaded flag makes the first onResume reuse this
        // value.
        prefs = SharedPreferencesUtil.getProfile(getContext());
        showPaging = getResources().getBoolean(2131034128);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with attachToRoot false because the fragment framework attaches the returned
        // root itself.
        View v = inflater.inflate(2131558536, container, false);
        // i holds the id reported if a required view is missing
        int i = 2131361855;
        ViewPager accountPager = ((ViewPager) ViewFinder.find(v, 2131361855));
        if (accountPager != null) {
            i = 2131361941;
            // This view and the MaterialCardView further down are only checked for existence and
            // are not passed to the binding.
            if ((LinearLayout) ViewFinder.find(v, 2131361941) != null) {
                i = 2131361942;
                LinearLayout bottomLayout = ((LinearLayout) ViewFinder.find(v, 2131361942));
                if (bottomLayout != null) {
                    i = 2131362314;
                    StickyListHeadersListView listView = ((StickyListHeadersListView) ViewFinder.find(v, 2131362314));
                    if (listView != null) {
                        i = 2131362321;
                        ImageView downArrow = ((ImageView) ViewFinder.find(v, 2131362321));
                        if (downArrow != null) {
                            i = 2131362388;
                            View emptyStateView = ViewFinder.find(v, 2131362388);
                            if (emptyStateView != null) {
                                ImageView emptyImage = ((ImageView) emptyStateView);
                                // The same ImageView is passed twice. showLoading later reads its
                                // content field to run the frame animation.
                                RadioRowBinding emptyState = new RadioRowBinding(6, emptyImage, emptyImage);
                                i = 2131362389;
                                ProgressBar loadingBar = ((ProgressBar) ViewFinder.find(v, 2131362389));
                                if (loadingBar != null) {
                                    i = 2131362684;
                                    ImageView mailbox = ((ImageView) ViewFinder.find(v, 2131362684));
                                    if (mailbox != null) {
                                        i = 2131362727;
                                        LinearLayout pagerLayout = ((LinearLayout) ViewFinder.find(v, 2131362727));
                                        if (pagerLayout != null) {
                                            i = 2131362828;
                                            ViewPager2 pagerParent = ((ViewPager2) ViewFinder.find(v, 2131362828));
                                            if (pagerParent != null) {
                                                i = 2131362829;
                                                IndicatorView indicatorView = ((IndicatorView) ViewFinder.find(v, 2131362829));
                                                if (indicatorView != null) {
                                                    i = 2131362834;
                                                    LinearLayout pagingLayout = ((LinearLayout) ViewFinder.find(v, 2131362834));
                                                    if (pagingLayout != null) {
                                                        i = 2131362987;
                                                        if ((MaterialCardView) ViewFinder.find(v, 2131362987) != null) {
                                                            i = 2131363024;
                                                            RelativeLayout rightLayout = ((RelativeLayout) ViewFinder.find(v, 2131363024));
                                                            if (rightLayout != null) {
                                                                i = 2131363037;
                                                                CirclePageIndicator titles = ((CirclePageIndicator) ViewFinder.find(v, 2131363037));
                                                                if (titles != null) {
                                                                    // Reached only when every lookup above succeeded.
                                                                    binding = new MainLayoutBinding(((LinearLayout) v), accountPager, bottomLayout, listView, downArrow, emptyState, loadingBar, mailbox, pagerLayout, pagerParent, indicatorView, pagingLayout, rightLayout, titles);
                                                                    // After the bindings, DialogClickListener2 modes 0
                                                                    // to 3 go to actionsView, leftIconView, footerView
                                                                    // and rightIconView in that order.
                                                                    headerBinding = SelectRowBinding.bind(inflater);
                                                                    footerBinding = ImageLayoutBinding.inflate(inflater);
                                                                    ((LinearLayout) binding.actionsView).setOnClickListener(new DialogClickListener2(this, 0));
                                                                    ((ImageView) binding.leftIconView).setOnClickListener(new DialogClickListener2(this, 1));
                                                                    ((LinearLayout) binding.footerView).setOnClickListener(new DialogClickListener2(this, 2));
                                                                    ((ImageView) binding.rightIconView).setOnClickListener(new DialogClickListener2(this, 3));

                                                                    return binding.getRoot();
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. i still holds that view's id, so the exception
        // names it.
        String missingId = v.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }


    @Override
    public void onViewCreated(View v, Bundle savedInstanceState) {
        // The view starts with the empty layout (footerView) hidden and leftIconView visible.
        setEmptyVisible(false);
        StickyListHeadersListView lv = (StickyListHeadersListView) binding.headerBinding;
        LinearLayout footer = footerBinding.root;
        // The footer is added before the adapter is set, and its image is hidden so the footer
        // starts out showing nothing.
        lv.getWrappedList().addFooterView(footer);
        footerBinding.imageBinding.setVisibility(View.GONE);


        historyAdapter = new ItemAdapter(getActivity(), new ArrayList<>());
        ((StickyListHeadersListView) binding.headerBinding).setAdapter(historyAdapter);
        // The instance survives view recreation, and the null check stops a second one from
        // replacing the one already given to adapters. The account pager setup that follows uses
        // it, along with an offscreen limit of 0 and three indicator colours.
        if (multiDialog == null) {
            multiDialog = new MultiHandler(11, this);
        }


        ((ViewPager) binding.rootView).setOffscreenPageLimit(0);
        ((ViewPager) binding.rootView).setAdapter(new AccountPagerAdapter(getChildFragmentManager(), prefs, multiDialog));
        ((CirclePageIndicator) binding.dotsView).setViewPager(((ViewPager) binding.rootView));
        ((CirclePageIndicator) binding.dotsView).setFillColor(ContextCompat.getColor(getContext(), 2131099723));
        ((CirclePageIndicator) binding.dotsView).setPageColor(ContextCompat.getColor(getContext(), 2131099724));
        ((CirclePageIndicator) binding.dotsView).setStrokeColor(ContextCompat.getColor(getContext(), 2131099725));


        // Casts the application context, so an application class other than AmaMobileApplication
        // throws ClassCastException here.
        app = (AmaMobileApplication) v.getContext().getApplicationContext();

        // The profile is read again here instead of reusing prefs.
        settingsMap = ServiceItem.getValueKeyPreferred(SharedPreferencesUtil.getProfile(getActivity()));

        // When this boolean resource is false, the header jumps straight to its expanded height
        // through a zero-length animation.
        if (!getResources().getBoolean(2131034174)) {
            animateHeader(true, false);
        }

        // Both detectors are created before the touch listener is set on the account pager on the
        // next lines.
        gestureDetector = new GestureDetector(getActivity(), new ScrollGestureListener(this));

        gestureDetector2 = new GestureDetector(this.getActivity(), new GestureCallbackAdapter(new MultiCallbackHandler(15, this)));

        ((ViewPager) binding.rootView).setOnTouchListener(new ForwardingTouchListener(this, 0));


    }

    @Override
    public void onStart() {
        // Removing before adding leaves exactly one pageChangeListener after any number of starts.
        // The list listeners are plain setters and are replaced on each start.
        super.onStart();
        ((ViewPager) binding.rootView).removeOnPageChangeListener(pageChangeListener);
        ((ViewPager) binding.rootView).addOnPageChangeListener(pageChangeListener);
        ((StickyListHeadersListView) binding.headerBinding).setOnTouchListener(new ForwardingTouchListener(this, 1));
        ((StickyListHeadersListView) binding.headerBinding).setOnItemClickListener(new ItemClickDispatcher(8, this));
        ((StickyListHeadersListView) binding.headerBinding).setOnScrollListener(new ScrollLoadListener(2, this));


    }

    @Override
    public void onResume() {
        super.onResume();
        // First resume: loaded is still true, so the profile from onCreate is kept. loaded then
        // becomes false, so every later resume re-reads the profile.
        if (!loaded) {
            this.prefs = SharedPreferencesUtil.getProfile(getContext());
        }
        if (this.multiDialog == null) {
            this.multiDialog = new MultiHandler(11, this);
        }

        // A positive integer resource enables the service pager. Zero or below collapses its area
        // with animateArrow(true) and hides actionsView.
        if (getResources().getInteger(2131427382) > 0) {
            ServicePagerAdapter servicePagerAdapter = new ServicePagerAdapter(getContext(), this, this.multiDialog);
            ((ViewPager2) binding.pagerView).setAdapter(servicePagerAdapter);
            ((ViewPager2) binding.pagerView).setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
            IndicatorView indicator = (IndicatorView) binding.indicatorView;
            indicator.setupWithViewPager((ViewPager2) binding.pagerView);
            // indicator dimensions, converted from dp
            indicator.setSliderGap(AppUtils.dpToPixels(1F));
            // The same 6 dp width is passed as both slider width arguments.
            float sliderWidth = AppUtils.dpToPixels(6.0F);
            indicator.setSliderWidth(sliderWidth, sliderWidth);
            indicator.setSliderHeight(AppUtils.dpToPixels(6.0F));
        } else {
            animateArrow(true);

            ((LinearLayout) binding.actionsView).setVisibility(View.GONE);
        }
        // Cleared last, so the profile reload above only takes effect from the second resume on.
        loaded = false;


    }

    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        // Runs after onViewCreated and before onStart and onResume, so multiDialog already exists.
        // The service pager gets an adapter here whatever the resource checked in onResume says.
        super.onViewStateRestored(savedInstanceState);

        ServicePagerAdapter servicePagerAdapter = new ServicePagerAdapter(getContext(), this, this.multiDialog);
        ((ViewPager2) binding.pagerView).setAdapter(servicePagerAdapter);
    }


    /**
     * true sets leftIconView to GONE and footerView to VISIBLE; false does the reverse.
     */
    public void setEmptyVisible(boolean visible) {
        ((ImageView) binding.leftIconView).setVisibility(visible ? View.GONE : View.VISIBLE);
        ((LinearLayout) binding.footerView).setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * true hides the list and shows one loading indicator. On low-RAM devices this is the
     * ProgressBar; otherwise it is the animated image, whose drawable must be an AnimationDrawable
     * or the cast fails. false resets visibility only, touching the same single branch.
     */
    public void showLoading(boolean visible) {
        View listView = (StickyListHeadersListView) binding.headerBinding;
        listView.setVisibility(visible ? View.GONE : View.VISIBLE);
        ImageView img = (ImageView) ((RadioRowBinding) binding.bodyBinding).content;
        // With no stored application context, the animated-image branch is used.
        if (appConext != null && AppUtils.isLowRamDevice(appConext)) {
            ((ProgressBar) binding.progressView).setVisibility(visible ? View.VISIBLE : View.GONE);
        } else {
            if (visible) {
                ((AnimationDrawable) img.getDrawable()).start();
            }
            ((ImageView) ((RadioRowBinding) binding.bodyBinding).content).setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Example: extraView measures 240. show true animates 240 to 0 over 500 ms and turns
     * actionsView to 180 degrees. A later show false animates 0 back to 240 and turns it to 0.
     * Each frame goes to HeightAnimationListener mode 1.
     */
    public void animateArrow(final boolean show) {
        // If extraView has not been measured yet, the captured height is 0, so the capture is
        // tried again on the next call.
        if (cachedHeight == 0) {
            cachedHeight = ((LinearLayout) binding.extraView).getMeasuredHeight();

            int displayWidth = ((ViewPager2) binding.pagerView).getMeasuredWidth();
            int displayHeight = ((ViewPager2) binding.pagerView).getMeasuredHeight();

            // Copies the pager's current measured size into its layout params before extraView
            // starts changing height.
            ViewGroup.LayoutParams layoutParams = ((ViewPager2) binding.pagerView).getLayoutParams();
            layoutParams.width = displayWidth;
            layoutParams.height = displayHeight;
            ((ViewPager2) binding.pagerView).invalidate();


        }

        ValueAnimator valteSet = ValueAnimator.ofInt(((LinearLayout) binding.extraView).getMeasuredHeight(), show ? 0 : cachedHeight);
        valteSet.addUpdateListener(new HeightAnimationListener(this, 1));
        valteSet.setDuration(500L);
        valteSet.start();
        ((LinearLayout) binding.actionsView).animate().rotation(show ? 180.0F : 0.0F).setDuration(500L);
    }

    /**
     * Target height comes from one of two dimension resources chosen by expand, and the start is
     * overlayView's current measured height. animate false uses duration 0, so the target is
     * applied at once.
     */
    public void animateHeader(final boolean expand, boolean animate) {
        // The height changes only when isAdded() is true, but expanded is updated either way.
        if (isAdded()) {
            int sh = ((RelativeLayout) binding.overlayView).getMeasuredHeight();
            int eh = expand ? getResources().getDimensionPixelSize(2131165270) :
                    getResources().getDimensionPixelSize(2131165271);
            ValueAnimator animator = ValueAnimator.ofInt(sh, eh);
            // Each animated value goes to HeightAnimationListener mode 0, unlike animateArrow,
            // which uses mode 1.
            animator.addUpdateListener(new HeightAnimationListener(this, 0));
            if (animate) {
                animator.setDuration(500L);
            } else {
                animator.setDuration(0L);
            }
            animator.start();
        }
        expanded = expand;
    }
}
