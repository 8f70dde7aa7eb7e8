/*
 * Shows a paged list of notifications fetched from the server. onCreate inflates the layout,
 * checks that each required view exists and builds the binding. It then adds a footer view and
 * wires the item click, scroll and back listeners. Each onResume reloads the first page.
 * loadNotifications works out an offset from the notifications already held and sends a request
 * whose result is handled by a ResultRouter with code 13. setLoading switches between the list and
 * a loading indicator. The indicator is an animated image, or a ProgressBar on low-RAM devices.
 */
package com.garsazo.amamobileapp.activity;

import app.dispatch2.TaskHandler;
import app.dispatch2.ViewFinder;

import app.callback.ResultRouter;

import app.items.ItemClickDispatcher;

import app.listeners.ScrollLoadListener;
import app.listeners.ViewClickListener;

import app.ui.list.CategoryListAdapter;

import app.rules.AppUtils;

import app.binding.ImageLayoutBinding;
import app.binding.ListPanelBinding;
import app.binding.RadioRowBinding;
import app.binding.RelativeRowBinding;

import app.notification.NotificationListRequest;

import app.notification.Notification;

import app.api.ApiException;

import com.garsazo.amamobileapp.R;
import com.garsazo.amamobileapp.utils.preference.SharedPreferencesUtil;

import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;

import java.util.List;

public class NotificationListActivity extends BaseActivity {

    public ListPanelBinding contentBinding;
    public ImageLayoutBinding footerBinding;

    /**
     * True while a follow-up page is requested. Such a request continues from the current list
     * size instead of restarting at 0.
     */
    public boolean loading = false;

    /**
     * Its size is used as the offset for the next page.
     */
    public List<Notification> notifications;
    public CategoryListAdapter adapter;

    public static final int DEFAULT_VALUE = 0;

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = getLayoutInflater().inflate(R.layout.activity_notification_list, null, false);
        // missingId is updated before each lookup, so the exception names the first view that is
        // missing.
        int missingId = R.id.app_bar;
        View headerView = ViewFinder.findChildViewById(view, R.id.app_bar);
        if (headerView != null) {
            RelativeRowBinding header = RelativeRowBinding.bind(headerView);
            missingId = R.id.empty_layout;
            LinearLayout emptyLayout = (LinearLayout) ViewFinder.findChildViewById(view, R.id.empty_layout);
            if (emptyLayout != null) {
                missingId = R.id.list_container;
                LinearLayout listContainer = (LinearLayout) ViewFinder.findChildViewById(view, R.id.list_container);
                if (listContainer != null) {
                    missingId = R.id.list_notifications;
                    ListView listView = (ListView) ViewFinder.findChildViewById(view, R.id.list_notifications);
                    if (listView != null) {
                        missingId = R.id.loading_image;
                        View loadingView = ViewFinder.findChildViewById(view, R.id.loading_image);
                        if (loadingView != null) {
                            ImageView loadingImage = (ImageView) loadingView;
                            // The same ImageView is passed twice. setLoading later reads it back
                            // through the binding's tag field.
                            RadioRowBinding loadingBinding = new RadioRowBinding(6, loadingImage, loadingImage);
                            missingId = R.id.loading_progress;
                            ProgressBar progressBar = (ProgressBar) ViewFinder.findChildViewById(view, R.id.loading_progress);
                            if (progressBar != null) {
                                LinearLayout root = (LinearLayout) view;
                                contentBinding = new ListPanelBinding(root, header, emptyLayout, listContainer,
                                        listView, loadingBinding, progressBar);
                                setContentView(root);
                                ((TextView) ((RelativeRowBinding) contentBinding.content).titleView).setText(getString(R.string.title_notifications));
                                footerBinding = ImageLayoutBinding.inflate(getLayoutInflater());
                                LayoutInflater.from(this).inflate(R.layout.progress_indicator, null);
                                ((ListView) contentBinding.secondaryView).addFooterView(footerBinding.root);
                                // The footer image and the ProgressBar both start hidden.
                                // setLoading turns on only one of the two indicators.
                                footerBinding.imageBinding.setVisibility(View.GONE);
                                ((ProgressBar) contentBinding.indicator).setVisibility(View.GONE);
                                ((ListView) contentBinding.secondaryView).setOnItemClickListener(new ItemClickDispatcher(2, this));
                                ((ListView) contentBinding.secondaryView).setOnScrollListener(new ScrollLoadListener(0, this));
                                ((ImageView) ((RelativeRowBinding) contentBinding.content).imageView).setOnClickListener(new ViewClickListener(6, this));
                                return;
                            }
                        }
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Runs on every resume with loading false, so the list is requested again from offset 0.
     */
    @Override
    public final void onResume() {
        super.onResume();
        loadNotifications(false);
    }

    /**
     * A fresh load (loading false) calls setLoading(true), which hides the list and shows the
     * indicator. A paged load keeps the list visible. Example: with 20 notifications held and
     * loading true, the offset is 20 and the page size is 20. A null or empty list gives offset 0.
     */
    public final void loadNotifications(final boolean loading) {
        this.loading = loading;
        setLoading(!loading);
        final int offset;
        if (this.loading && notifications != null && !notifications.isEmpty()) {
            offset = notifications.size();
        } else {
            offset = 0;
        }
        final NotificationListRequest request = new NotificationListRequest(
                null, null, null, offset, 20
        );
        request.setLoginName(AppUtils.getLastLoginName(this));
        try {
            final String url = SharedPreferencesUtil.getPref(this, "BASE_URL");
            TaskHandler api = TaskHandler.getInstance(url);
            api.linkAccount(
                    request,
                    new ResultRouter(13, this)
            );
        } catch (final ApiException ex) {
            // On ApiException both indicators are hidden and the user is logged out.
            setLoading(false);
            footerBinding.imageBinding.setVisibility(View.GONE);
            ((ProgressBar) contentBinding.indicator).setVisibility(View.GONE);
            AppUtils.logoutUser(this, true);
        }
    }

    /**
     * The list is hidden while loading. The instanceof test fails only when the tag is null. On
     * low-RAM devices the ProgressBar is shown or hidden and the method returns without touching
     * the image. On other devices the image's drawable is cast to AnimationDrawable and started
     * when loading begins, and the image is then shown or hidden.
     */
    public final void setLoading(boolean loading) {
        ((ListView) contentBinding.secondaryView).setVisibility(loading
                ? View.GONE
                : View.VISIBLE);
        if (((ImageView) ((RadioRowBinding) contentBinding.holder).tag) instanceof ImageView) {
            if (AppUtils.isLowRamDevice(getApplicationContext())) {
                ((ProgressBar) contentBinding.indicator).setVisibility(loading
                        ? View.VISIBLE
                        : View.GONE);
                return;
            } else {
                if (loading) {
                    ((AnimationDrawable) ((ImageView) ((RadioRowBinding) contentBinding.holder).tag).getDrawable()).start();
                }
            }
        }
        ((ImageView) ((RadioRowBinding) contentBinding.holder).tag).setVisibility(loading
                ? View.VISIBLE
                : View.GONE);
    }

}
