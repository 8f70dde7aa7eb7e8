/*
 * Shows the bill favorites stored in the saved profile. It inflates a layout and checks that its
 * header, text and RecyclerView children exist, then sets the header title. When the profile holds
 * a favorites list, it fills a vertical RecyclerView through FavoriteListAdapter. It also creates
 * a TaskHandler for the stored BASE_URL preference and attaches a FavoriteListDismissListener in
 * mode 0 to the header image.
 */
package com.garsazo.amamobileapp.activity;

import app.ui.list.FavoriteListAdapter;
import app.binding.RecyclerLayoutBinding;
import app.binding.RelativeRowBinding;
import app.dispatch2.TaskHandler;
import app.dispatch2.ViewFinder;
import app.listeners.FavoriteListDismissListener;
import app.model.Profile;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garsazo.amamobileapp.R;
import com.garsazo.amamobileapp.utils.preference.SharedPreferencesUtil;

import java.util.List;

public class BillingFavoriteListActivity extends BaseActivity
{
	public RecyclerLayoutBinding binding;
	public Dialog dialog;
	public ProgressBar progressBar;
	public View emptyView;

	public TaskHandler api3;
	public FavoriteListAdapter favoriteAdapter;

	@Override
	public final void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		// Inflate the layout and look up its required views
		final View root = getLayoutInflater().inflate(2131558439, null, false);
		RecyclerLayoutBinding inflated = null;
		// missingId is moved to each ID just before that view is looked up, so when a lookup
		// returns null the exception names the first view that was absent; it starts at the header
		// ID because that lookup comes first.
		int missingId = 2131361877;
		final View header = ViewFinder.findChildViewById(root, 2131361877);
		if (header != null) {
			final RelativeRowBinding headerBinding = RelativeRowBinding.bind(header);
			missingId = 2131362207;
			final TextView emptyText = (TextView) ViewFinder.findChildViewById(root, 2131362207);
			if (emptyText != null) {
				missingId = 2131362224;
				final RecyclerView recyclerView = (RecyclerView) ViewFinder.findChildViewById(root, 2131362224);
				if (recyclerView != null) {
					// The binding is built only when all three lookups succeed; any null result
					// leaves inflated null.
					inflated = new RecyclerLayoutBinding((RelativeLayout) root, headerBinding, emptyText, recyclerView, 0);
				}
			}
		}
		if (inflated == null) {
			String resourceName = root.getResources().getResourceName(missingId);
			// Throwing here stops the rest of onCreate from using a missing view; the message
			// carries the resource name resolved from missingId.
			throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
		}
		binding = inflated;
		setContentView(root);

		((TextView) binding.headerBinding.titleView).setText(R.string.my_favorite_bills_title);

		Profile session = SharedPreferencesUtil.getProfile(this);
		// Each step of the chain is null-checked because the profile, its params or the favorites
		// list may be missing; in that case no adapter is attached and binding.titleView is made
		// visible instead.
		if (session != null && session.getParams() != null && session.getParams().getBillFavorites() != null) {
			final List favList = session.getParams().getBillFavorites();
			binding.listView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
			favoriteAdapter = new FavoriteListAdapter(favList, this);
			binding.listView.setAdapter(favoriteAdapter);
		} else {
			binding.titleView.setVisibility(View.VISIBLE);
		}

		api3 = TaskHandler.getInstance(SharedPreferencesUtil.getPref(this, "BASE_URL"));

		((ImageView) binding.headerBinding.imageView).setOnClickListener(new FavoriteListDismissListener(this, 0));
	}


}
