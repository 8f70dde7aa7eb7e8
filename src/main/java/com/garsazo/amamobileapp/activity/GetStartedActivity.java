/*
 * Shows the intro pager. onCreate requires five child views, keeps four in a MainPanelBinding, and
 * fills a HomePagerAdapter with three string resources. That adapter drives a ViewPager linked to
 * a LinePageIndicator with set line width and colors, and the start text view gets a
 * ViewClickListener built with 3. When the enable_autoLogin resource is true, the start view is
 * hidden, the progress bar shown, and requestOtp is called with device info, the token from
 * getFirebaseToken and the app language; its result goes to a ResponseDispatcher built with 24.
 */
package com.garsazo.amamobileapp.activity;

import android.database.DataSetObserver;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import app.binding.MainPanelBinding;
import app.callback.ResponseDispatcher;
import app.config.AppConfig;
import app.dispatch2.TaskHandler;
import app.dispatch2.ViewFinder;
import app.listeners.ViewClickListener;
import app.request.ProfileRequestObj;
import app.rules.AppUtils;
import app.ui.list.HomePagerAdapter;
import com.garsazo.amamobileapp.utils.preference.SharedPreferencesUtil;
import com.viewpagerindicator.LinePageIndicator;

import java.util.Arrays;
import android.database.DataSetObserver;

public class GetStartedActivity extends BaseActivity implements ViewPager.OnPageChangeListener {

    public MainPanelBinding binding;
    /**
     * Obtained from TaskHandler.getInstance with the stored "BASE_URL" preference; the auto-login
     * request below goes through it.
     */
    public TaskHandler apiService;
    public static final int NO_VALUE = 0; 
    /**
     * This screen does nothing on page events; these empty callbacks only satisfy
     * ViewPager.OnPageChangeListener.
     */
    @Override
    public final void onPageScrolled(int i, float f, int i2) {
    }

    @Override
    public final void onPageSelected(int i) {
    }

    @Override
    public final void onPageScrollStateChanged(int i) {
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(com.garsazo.amamobileapp.R.layout.layout_get_started);
        View view = getLayoutInflater().inflate(2131558454, null, false);
        int i = 2131362265;
        // i tracks the view being checked so the exception names the first missing one; this first
        // view is only checked, not bound.
        if (ViewFinder.findChildViewById(view, 2131362265) != null) {
            i = 2131362290;
            TextView startView = (TextView) ViewFinder.findChildViewById(view, 2131362290);
            if (startView != null) {
                i = 2131362291;
                ProgressBar bar = (ProgressBar) ViewFinder.findChildViewById(view, 2131362291);
                if (bar != null) {
                    i = 2131362295;
                    ViewPager pager = (ViewPager) ViewFinder.findChildViewById(view, 2131362295);
                    if (pager != null) {
                        i = 2131363037;
                        LinePageIndicator indicator = (LinePageIndicator) ViewFinder.findChildViewById(view, 2131363037);
                        if (indicator != null) {
                            ConstraintLayout root = (ConstraintLayout) view;
                            // binding.content, pane1, pane2 and pane3 are cast below to TextView,
                            // ProgressBar, ViewPager and LinePageIndicator, so this argument order
                            // must match those casts.
                            binding = new MainPanelBinding(root, startView, bar, pager, indicator, 2);
                            setContentView(root);
                            this.apiService = TaskHandler.getInstance(
                                SharedPreferencesUtil.getPref(this, "BASE_URL")
                            );
                            ((TextView) binding.content).setOnClickListener(new ViewClickListener(3, this));

                            ViewPager viewPager = (ViewPager) binding.pane2;
                            LinePageIndicator linePageIndicator = (LinePageIndicator) binding.pane3;
                            viewPager.setOffscreenPageLimit(0);

                            HomePagerAdapter homePagerAdapter = new HomePagerAdapter(getSupportFragmentManager(), 1, 1);
                            homePagerAdapter.cards = Arrays.asList(new String[]{"1", "2", "3", "4"});
                            // The cards list left on the adapter holds three strings, read from
                            // resources so they follow the device language.
                            homePagerAdapter.cards = Arrays.asList(new String[]{
                                getString(com.garsazo.amamobileapp.R.string.text_332),
                                getString(com.garsazo.amamobileapp.R.string.text_333),
                                getString(com.garsazo.amamobileapp.R.string.text_334)
                            });
                            // tell the pager and its observers that the pages changed
                            homePagerAdapter.notifyDataSetChanged();
                            viewPager.setAdapter(homePagerAdapter);
                            // Must come after setAdapter: LinePageIndicator.setViewPager throws
                            // IllegalStateException when the pager has no adapter.
                            linePageIndicator.setViewPager(viewPager);
                            linePageIndicator.setLineWidth(4.0f);
                            linePageIndicator.setSelectedColor(getResources().getColor(com.garsazo.amamobileapp.R.color.new_button));
                            linePageIndicator.setUnselectedColor(getResources().getColor(com.garsazo.amamobileapp.R.color.imgChooserStroke));

                            // In the auto-login branch the start view is hidden and the progress
                            // bar shown before the request is sent, so the user sees progress
                            // instead of the button.
                            if(getResources().getBoolean(com.garsazo.amamobileapp.R.bool.enable_autoLogin)) {
                                ((TextView) binding.content).setVisibility(View.GONE);
                                ((ProgressBar) binding.pane1).setVisibility(View.VISIBLE);

                                ProfileRequestObj buildDeviceInfo = AppUtils.buildDeviceInfo(this);
                                buildDeviceInfo.setRegId(SharedPreferencesUtil.getFirebaseToken(this, "X"));
                                buildDeviceInfo.setLang(AppConfig.language);
                                // The request runs through apiService, which must already be set
                                // above; the ResponseDispatcher built with 24 receives the result.
                                this.apiService.requestOtp(buildDeviceInfo, new ResponseDispatcher(24, this));
                            }
                            return;
                        }
                    }
                }
            }
        }
        // i holds the ID of the first required view that was not found.
        String s = "Missing required view with ID: ".concat(view.getResources().getResourceName(i));
        throw new NullPointerException(s);
    }

}
