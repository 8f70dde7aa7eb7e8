/*
 * Builds a single-input follow-up screen: it inflates the layout, requires a header, an EditText
 * and a TextView, wraps them with the root in a SearchBarBinding and sets the header title. The
 * header image and the label both get a FollowUpClickListener, built with 0 and 1 respectively,
 * and apiService is created from the stored "BASE_URL" preference.
 */
package com.garsazo.amamobileapp.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.binding.RelativeRowBinding;
import app.binding.SearchBarBinding;
import app.dispatch2.TaskHandler;
import app.dispatch2.ViewFinder;
import app.dialogs.LoadingDialog;
import app.listeners.FollowUpClickListener;
import com.garsazo.amamobileapp.utils.preference.SharedPreferencesUtil;

public class FollowUpRequestActivity extends BaseActivity {
    public TaskHandler apiService;

    public SearchBarBinding binding;

    public LoadingDialog helper;

    /**
     * Passed as the listener argument for the header image; the label's listener is built with 1
     * instead.
     */
    public static final int NO_VALUE = 0; 
    
    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        View view = getLayoutInflater().inflate(2131558452, null, false);
        int i = 2131361877;
        View header = ViewFinder.findChildViewById(view, 2131361877);
        if (header != null) {
            RelativeRowBinding headerBinding = RelativeRowBinding.bind(header);
            i = 2131362725;
            EditText input = (EditText) ViewFinder.findChildViewById(view, 2131362725);
            if (input != null) {
                ConstraintLayout root = (ConstraintLayout) view;
                // Unlike the earlier lookups, i is not advanced before this one; it is set to the
                // label's ID only after the check fails, so the message still names the right
                // view.
                TextView label = (TextView) ViewFinder.findChildViewById(view, 2131362783);
                if (label != null) {
                    binding = new SearchBarBinding(root, headerBinding, input, label, 1);
                    setContentView(root);
                    ((TextView) binding.header.titleView).setText(getString(com.garsazo.amamobileapp.R.string.text_366));
                    this.apiService = TaskHandler.getInstance(
                        SharedPreferencesUtil.getPref(this, "BASE_URL")
                    );
                    ((ImageView) binding.header.imageView).setOnClickListener(new FollowUpClickListener(this, NO_VALUE));
                    binding.label1.setOnClickListener(new FollowUpClickListener(this, 1));
                    return;
                }
                i = 2131362783;
            }
        }
        // Thrown when any required view is missing; i holds that view's ID.
        String resourceName = view.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
