/*
 * Shows the bills of one biller service, which come with the biller and service in the Intent
 * extras. A bill counts as unread when its status starts with U, and that count is shown with a
 * singular or plural label. The activity inflates and checks its layout and loads the service or
 * biller icon with Picasso. When a favorite to add is supplied, it shows a progress dialog while
 * sending that favorite through the TaskHandler with a MultiCallback. The list adapter mode and
 * the item click listener both depend on service.isExclusive(). When a resource flag enables it,
 * session-timeout tracking starts in onResume and stops in onStop.
 */
package com.garsazo.amamobileapp.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import app.ui.list.AddressListAdapter;

import app.api.ApiException;

import app.binding.RelativeRowBinding;
import app.binding.TableRowBinding;
import app.bill.model.BillPaymentRequest;
import app.bill.model.BillResponse;
import app.callback.ResponseDispatcher;
import app.dispatch2.MultiCallback;
import app.dispatch2.TaskHandler;
import app.dispatch2.ViewFinder;
import app.listeners.BillingItemClickListener;
import app.listeners.BillingListClickListener;
import app.model.BillingFavorite;
import app.model.Biller;
import app.model.BillerService;
import app.model.Profile;
import app.rules.AppUtils;
import app.form.MultiHandler;

import com.garsazo.amamobileapp.R;
import com.garsazo.amamobileapp.utils.preference.SharedPreferencesUtil;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class BillingListActivity extends BaseActivity {
	
	public static final int defaultMode  = 0;

	public BillerService service;
	public Biller biller;
	public TableRowBinding binding;

	public BillingFavorite favorite;
	/**
	 * A boxed Boolean that starts as false, so the unboxing check in closeScreen never sees null;
	 * the catch path in onCreate sets it to false again.
	 */
	public Boolean isFavoriteAdded = false;
	public BillPaymentRequest billList;
	public BillingFavorite favoriteToAdd;
	/**
	 * Filled from the serializable INQUIRY_DATA extra; it stays null when the Intent has no
	 * extras.
	 */
	public HashMap inquiryData = null;

	public AddressListAdapter billAdapter;
	public Dialog dialog;

	public Profile session;
	public ArrayList selectedBills;
	public TaskHandler apiService;

	public MultiHandler screenTracker;

	public final void closeScreen() {
		if (isFavoriteAdded) {
			// Set the result code to RESULT_OK
			Intent intent = new Intent();
			// When isFavoriteAdded is true, the result Intent carries the favorite field under the
			// key "favorite" with RESULT_OK; otherwise the screen closes through onBackPressed
			// with no result set here.
			intent.putExtra("favorite", favorite);
			setResult(Activity.RESULT_OK, intent);
			finish();
		} else {
			onBackPressed();
		}
	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Inflate the layout and look up its required views
		final View root = getLayoutInflater().inflate(2131558440, null, false);
		TableRowBinding inflated = null;
		// Same lookup scheme as elsewhere: missingId moves forward before each lookup, so a null
		// result leaves the ID of the first missing view for the exception.
		int missingId = 2131361877;
		final View header = ViewFinder.findChildViewById(root, 2131361877);
		if (header != null) {
			final RelativeRowBinding headerBinding = RelativeRowBinding.bind(header);
			missingId = 2131361983;
			final ImageView iconView = (ImageView) ViewFinder.findChildViewById(root, 2131361983);
			if (iconView != null) {
				missingId = 2131361985;
				final TextView titleText = (TextView) ViewFinder.findChildViewById(root, 2131361985);
				if (titleText != null) {
					missingId = 2131361992;
					final ListView listView = (ListView) ViewFinder.findChildViewById(root, 2131361992);
					if (listView != null) {
						missingId = 2131362010;
						final TextView valueText = (TextView) ViewFinder.findChildViewById(root, 2131362010);
						if (valueText != null) {
							missingId = 2131362584;
							final TextView subtitleText = (TextView) ViewFinder.findChildViewById(root, 2131362584);
							if (subtitleText != null) {
								// The inflated root is cast to LinearLayout, so the layout's root
								// view must be a LinearLayout or a ClassCastException follows.
								final LinearLayout rootLayout = (LinearLayout) root;
								missingId = 2131363007;
								final TextView flagText = (TextView) ViewFinder.findChildViewById(root, 2131363007);
								if (flagText != null) {
									missingId = 2131363010;
									final TextView countText = (TextView) ViewFinder.findChildViewById(root, 2131363010);
									if (countText != null) {
										inflated = new TableRowBinding(rootLayout, headerBinding, iconView, titleText, listView,
												valueText, subtitleText, flagText, countText, 0);
									}
								}
							}
						}
					}
				}
			}
		}
		if (inflated == null) {
			String resourceName = root.getResources().getResourceName(missingId);
			throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
		}
		binding = inflated;
		setContentView(root);

		// Instantiate the periodic screen tracker
		screenTracker = new MultiHandler();

		apiService	  = TaskHandler.getInstance(SharedPreferencesUtil.getPref(this, "BASE_URL"));

		final Bundle extras = getIntent().getExtras();
		if (extras != null) {
			biller		 = (Biller) extras.get("BILLER");
			service		 = (BillerService) extras.get("SERVICE");
			billList	 = (BillPaymentRequest) extras.get("BILL_LIST");
			favoriteToAdd= (BillingFavorite) extras.get("FAVORITE_TO_ADD");
			// INQUIRY_DATA is read with getSerializableExtra and not through extras, but both read
			// from the same Intent.
			inquiryData  = (HashMap) getIntent().getSerializableExtra("INQUIRY_DATA");
		}

		// Load the service icon, falling back to the biller's icon
		if (!TextUtils.isEmpty(service.getIconUrl())) {
			// The service icon wins when both URLs are set; when both are empty, no image request
			// is made.
			final String iconUrl = service.getIconUrl();
			Picasso.with(this)
				.load(iconUrl)
				.placeholder(R.drawable.ic_account)
				.into((ImageView) binding.contentBinding, null);
		} else if (!TextUtils.isEmpty(biller.getUrl())) {
			final String iconUrl = biller.getUrl();
			Picasso.with(this)
				.load(iconUrl)
				.placeholder(R.drawable.ic_account)
				.into((ImageView) binding.contentBinding, null);
		}

		// Show Add to Favorite dialog, if the favoriteToAdd object is not null
		if (favoriteToAdd != null) {
			// The progress dialog opens before the request is sent; this method dismisses it only
			// when sendPayments throws ApiException.
			dialog = new Dialog(this, R.style.DialogSlideAnim);
			dialog.setContentView(R.layout.progress_layout);
			dialog.show();

			// Save the favorite bill
			try {
				apiService.sendPayments(favoriteToAdd, new MultiCallback(this, 10, this));
			}
			catch (ApiException ex) {
				isFavoriteAdded = false;
				AppUtils.dismissSafely(dialog);
			}
		}

		int unread = 0;
		for (BillResponse item : (List<BillResponse>) billList.getBillList()) {
			// Counts non-null bills whose status is non-empty and begins with U after
			// upper-casing; for example, statuses "unpaid", "Paid" and null give a count of 1.
			if (item != null && !TextUtils.isEmpty(item.getStatus()) && item.getStatus().toUpperCase().charAt(0) == 'U') {
				unread++;
			}
		}

		final TextView billerViewHolder = (TextView) ((RelativeRowBinding) binding.extraBinding).titleView;
		billerViewHolder.setText(biller != null ? biller.getValue() : "");

		final TextView serviceViewHolder = binding.titleBinding;
		serviceViewHolder.setText(service != null ? service.getValue() : "");

		final TextView flagViewHolder = (TextView) binding.flagBinding;
		flagViewHolder.setText(String.valueOf(unread));
		// Singular or plural label for the bill count
		binding.countBinding.setText(getString(R.string.msg_format_unread_bills, getString(unread > 1 ? R.string.unread_bills_plural : R.string.unread_bills)));

		final ResponseDispatcher listener = new ResponseDispatcher(16, this);
		if (service.isExclusive()) {
			// The last argument is 1 for exclusive services and 0 otherwise, matching the item
			// listener that onStart picks for the same service.
			billAdapter = new AddressListAdapter(this, billList.getBillList(), listener, 1);
		} else {
			billAdapter = new AddressListAdapter(this, billList.getBillList(), listener, 0);
		}
		((ListView) binding.dividerBinding).setAdapter(billAdapter);

		selectedBills = new ArrayList();
		// BillingListClickListener modes 0, 1 and 2 go to the value view, the subtitle view and
		// the header image view.
		binding.valueBinding.setOnClickListener(new BillingListClickListener(this, 0));

		binding.subtitleBinding.setOnClickListener(new BillingListClickListener(this, 1));

		((ImageView) ((RelativeRowBinding) binding.extraBinding).imageView).setOnClickListener(new BillingListClickListener(this, 2));
	}

	@Override
	public final void onResume() {
		super.onResume();

		// The same boolean resource gates start here and stop in onStop, so the periodic task is
		// only stopped when it could have been started.
		if (getResources().getBoolean(R.bool.is_session_timeout_enabled)) {
			// Start the screen timeout timer
			screenTracker.startPeriodicTask(this);
		}
	}

	@Override
	public final void onStart() {
		super.onStart();

		// Listen to list item - the item click listener assigned according to the type of operation
		((ListView) binding.dividerBinding).setOnItemClickListener(service.isExclusive() ? favoriteClickListener : billClickListener);
	}

	@Override
	public final void onStop() {
		super.onStop();

		if (getResources().getBoolean(R.bool.is_session_timeout_enabled)) {
			// Stop the screen timeout timer
			screenTracker.stopPeriodicTask();
		}
	}

	// Item click listener for regular services
	public final BillingItemClickListener billClickListener = new BillingItemClickListener(this, 0);

	// Item click listener for exclusive services
	public final BillingItemClickListener favoriteClickListener = new BillingItemClickListener(this, 1);
}
