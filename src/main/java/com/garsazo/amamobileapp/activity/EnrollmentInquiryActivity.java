/*
 * Shows the screen that starts an enrollment inquiry: a header with a title and image, a text
 * input and an action label. onCreate checks and binds the views, sets the header title, creates
 * the API handler from the saved base URL, and wires the header image and the label. onResume and
 * onStop start and stop the periodic task when REMOTE_NOTIFICATION_ENABLED is set.
 */
package com.garsazo.amamobileapp.activity;

import app.beneficiary.ActionRunnable;

import app.dispatch2.TaskHandler;
import app.dispatch2.ViewFinder;

import app.listeners.ViewClickListener;

import app.form.MultiHandler;

import app.binding.RelativeRowBinding;
import app.binding.SearchBarBinding;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.dialogs.LoadingDialog;

import com.garsazo.amamobileapp.R;
import com.garsazo.amamobileapp.utils.preference.SharedPreferencesUtil;

import app.clicks.ClickListenerWrapper;

public class EnrollmentInquiryActivity extends BaseActivity {
    public static final int DEFAULT_VALUE = 0;
    public SearchBarBinding binding;
    public TaskHandler apiService;
    public LoadingDialog progressDialog;
    public MultiHandler lifecycleHelper;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = getLayoutInflater().inflate(2131558448, null, false);
        int missingId = 2131361877;
        View headerView = ViewFinder.findChildViewById(view, 2131361877);
        if (headerView != null) {
            // The header view is bound through RelativeRowBinding, which supplies the titleView
            // and imageView used below.
            RelativeRowBinding header = RelativeRowBinding.bind(headerView);
            missingId = 2131362724;
            EditText input = (EditText) ViewFinder.findChildViewById(view, 2131362724);
            if (input != null) {
                ConstraintLayout root = (ConstraintLayout) view;
                TextView actionLabel = (TextView) ViewFinder.findChildViewById(view, 2131362783);
                if (actionLabel != null) {
                    binding = new SearchBarBinding(root, header, input, actionLabel, 0);
                    setContentView(root);
                    lifecycleHelper = new MultiHandler();
                    ((TextView) binding.header.titleView).setText(this.getString(R.string.menu_enrol_with_crp));
                    apiService = TaskHandler.getInstance(SharedPreferencesUtil.getPref(this, "BASE_URL"));
                    ((ImageView) binding.header.imageView).setOnClickListener(new ViewClickListener(2, this));
                    // The label click runs ActionRunnable 9 through ClickListenerWrapper; the
                    // header image uses ViewClickListener 2.
                    binding.label1.setOnClickListener(new ClickListenerWrapper(new ActionRunnable(9, this)));
                    return;
                }
                // Reached only when the action label is absent. Unlike the earlier IDs, missingId
                // is set here after the failed lookup, so the error still names the label.
                missingId = 2131362783;
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onResume() {
        super.onResume();
        boolean remoteEnabled = getResources().getBoolean(R.bool.REMOTE_NOTIFICATION_ENABLED);
        if (remoteEnabled) {
            lifecycleHelper.startPeriodicTask(this);
        }
    }

    @Override
    public final void onStop() {
        super.onStop();
        boolean remoteEnabled = getResources().getBoolean(R.bool.REMOTE_NOTIFICATION_ENABLED);
        if (remoteEnabled) {
            lifecycleHelper.stopPeriodicTask();
        }
    }
}
