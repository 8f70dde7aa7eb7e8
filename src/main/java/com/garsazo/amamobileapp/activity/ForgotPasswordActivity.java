/*
 * Sets up the password-recovery form. onCreate checks its required child views in order, building
 * a MainPanelBinding from the header, two EditTexts and a submit TextView; two more views are
 * checked for presence only. It pre-fills pane1 from the stored "LAST_LOGIN" preference, wires
 * pane3 and the header image to ForgotPasswordClickListener built with 0 and 1, and registers a
 * launcher whose results go to a ResultRouter built with 10. onResume reads featureEnabled from a
 * boolean resource each time the screen resumes.
 */
package com.garsazo.amamobileapp.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import app.binding.MainPanelBinding;
import app.binding.RelativeRowBinding;
import app.callback.ResultRouter;
import app.dialogs.LoadingDialog;
import app.dispatch2.TaskHandler;
import app.dispatch2.ViewFinder;
import app.listeners.ForgotPasswordClickListener;
import com.garsazo.amamobileapp.utils.preference.SharedPreferencesUtil;

public class ForgotPasswordActivity extends BaseActivity {

    public MainPanelBinding binding;

    public TaskHandler apiService;
    public LoadingDialog resetHelper;
    /**
     * Raw type; it is assigned at the end of onCreate, so it is null before then.
     */
    public ActivityResultLauncher resultLauncher;

    /**
     * Read from the enable_login_password_recovery resource in onResume, so it keeps the default
     * false until the first resume.
     */
    public boolean featureEnabled;

    public static final int NO_VALUE = 0; 
    
    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        View view = getLayoutInflater().inflate(2131558453, null, false);
        int i = 2131361877;
        View header = ViewFinder.findChildViewById(view, 2131361877);
        if (header != null) {
            RelativeRowBinding headerBinding = RelativeRowBinding.bind(header);
            i = 2131362395;
            EditText loginInput = (EditText) ViewFinder.findChildViewById(view, 2131362395);
            if (loginInput != null) {
                i = 2131362396;
                // This view and the next one must exist, but neither is kept in the binding.
                if (ViewFinder.findChildViewById(view, 2131362396) != null) {
                    i = 2131362590;
                    if (ViewFinder.findChildViewById(view, 2131362590) != null) {
                        i = 2131362678;
                        EditText secondInput = (EditText) ViewFinder.findChildViewById(view, 2131362678);
                        if (secondInput != null) {
                            i = 2131362784;
                            TextView submitView = (TextView) ViewFinder.findChildViewById(view, 2131362784);
                            if (submitView != null) {
                                RelativeLayout root = (RelativeLayout) view;
                                binding = new MainPanelBinding(root, headerBinding, loginInput, secondInput, submitView, 1);
                                setContentView(root);

                                ((TextView) ((RelativeRowBinding) binding.content).titleView).setText(com.garsazo.amamobileapp.R.string.text_86);
                                this.apiService = TaskHandler.getInstance(SharedPreferencesUtil.getPref(this, "BASE_URL"));
                                this.resetHelper = new LoadingDialog(this);
                                String pref = SharedPreferencesUtil.getPref(this,"LAST_LOGIN");
                                ((EditText) binding.pane1).setText(pref);

                                ((TextView) binding.pane3).setOnClickListener(new ForgotPasswordClickListener(this, NO_VALUE));
                                ((ImageView) ((RelativeRowBinding) binding.content).imageView).setOnClickListener(new ForgotPasswordClickListener(this, 1));
                                ActivityResultContracts.StartActivityForResult contract = new ActivityResultContracts.StartActivityForResult();
                                // registerForActivityResult has to be called before the activity
                                // reaches STARTED, which onCreate satisfies; calling it later,
                                // such as from a click handler, throws IllegalStateException.
                                this.resultLauncher = registerForActivityResult(contract, new ResultRouter(10, this));
                                return;
                            }
                        }
                    }
                }
            }
        }
        // i holds the ID of the first required view that was not found.
        String s = "Missing required view with ID: ".concat(view.getResources().getResourceName(i));
        throw new NullPointerException(s);
    }


    @Override
    public final void onResume() {
        super.onResume();
        // Set on every resume from the resource value rather than once in onCreate.
        this.featureEnabled = getResources().getBoolean(com.garsazo.amamobileapp.R.bool.enable_login_password_recovery);
    }
}
