/*
 * Shows the user's saved favorites in a vertical list, optionally narrowed by the "intent_filter"
 * string array in the launching intent. onCreate inflates the layout and checks each required
 * child view in turn before building the binding. Only then does it read the stored profile, copy
 * its favorites, drop those whose service is not in the filter, and hand the rest to a
 * FavoriteListHolder adapter. With no profile or no favorites, no adapter is set and the binding's
 * titleView is made visible instead. The header image gets a FavoriteListClickListener built with
 * 0.
 */
package com.garsazo.amamobileapp.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.list.FavoriteListHolder;
import app.binding.RecyclerLayoutBinding;
import app.binding.RelativeRowBinding;
import app.dispatch2.TaskHandler;
import app.dispatch2.ViewFinder;
import app.listeners.FavoriteListClickListener;
import app.model.Profile;
import app.payment.FavoriteResponse;
import com.garsazo.amamobileapp.utils.preference.SharedPreferencesUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

public class FavoriteListActivity extends BaseActivity {

    public Dialog dialog;
    public Profile userData;
    public RecyclerLayoutBinding binding;

    public FavoriteListHolder adapter;
    /**
     * Stays null when the intent has no "intent_filter" array, and null means every favorite is
     * kept rather than none.
     */
    public List<String> intentFilter;

    public ProgressBar progressBar;
    public TaskHandler apiService;


    public View emptyView;


    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        View view = getLayoutInflater().inflate(2131558451, null, false);
        // i always holds the ID of the view being checked, so the exception at the end names the
        // first one that was missing.
        int i = 2131361877;
        View header = ViewFinder.findChildViewById(view, 2131361877);
        if (header != null) {
            RelativeRowBinding headerBinding = RelativeRowBinding.bind(header);
            i = 2131362207;
            TextView titleView = (TextView) ViewFinder.findChildViewById(view, 2131362207);
            if (titleView != null) {
                i = 2131362224;
                RecyclerView listView = (RecyclerView) ViewFinder.findChildViewById(view, 2131362224);
                if (listView != null) {
                    // The cast requires the inflated root to be a RelativeLayout; any other root
                    // type throws ClassCastException here.
                    RelativeLayout root = (RelativeLayout) view;
                    binding = new RecyclerLayoutBinding(root, headerBinding, titleView, listView, 1);
                    setContentView(root);
                    Bundle extras = getIntent().getExtras();
                    if (extras != null) {
                        String[] strArr = extras.getStringArray("intent_filter");
                        if (strArr != null) {
                            // Arrays.asList gives a fixed-size list backed by the array; only
                            // contains() is used on it below.
                            intentFilter = Arrays.asList(strArr);
                        }
                        getIntent().getStringArrayListExtra("member_filter");
                    }
                    ((TextView) binding.headerBinding.titleView).setText(com.garsazo.amamobileapp.R.string.service_text_14);
                    this.userData = SharedPreferencesUtil.getProfile(this);
                    if (this.userData != null && this.userData.getParams() != null && this.userData.getParams().getFavorites() != null) {
                        // Entries are removed from this new ArrayList, so the list held by the
                        // profile keeps all its favorites.
                        List<FavoriteResponse> favoriteList = new ArrayList<>(this.userData.getParams().getFavorites());
                        // Removal goes through the iterator because removing from the list inside
                        // a for-each loop would throw ConcurrentModificationException. Example:
                        // filter ["A"] with favorites for services A, B, A leaves the two A
                        // entries.
                        Iterator<FavoriteResponse> it = favoriteList.iterator();
                        while (it.hasNext()) {
                            FavoriteResponse next = it.next();
                            if (this.intentFilter != null && !this.intentFilter.contains(next.getService())) {
                                it.remove();
                            }
                        }
                        binding.listView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
                        this.adapter = new FavoriteListHolder(favoriteList, this);
                        binding.listView.setAdapter(this.adapter);
                    } else {
                        // On this path no layout manager or adapter is set on the list, so the
                        // list stays empty.
                        binding.titleView.setVisibility(View.VISIBLE);
                    }
                    this.apiService = TaskHandler.getInstance(SharedPreferencesUtil.getPref(this, "BASE_URL"));
                    ((ImageView) binding.headerBinding.imageView).setOnClickListener(new FavoriteListClickListener(this, 0));
                    return;
                }
            }
        }
        // Reached only when a required view was missing; getResourceName turns the ID held in i
        // into a readable name for the message.
        String resourceName = view.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
