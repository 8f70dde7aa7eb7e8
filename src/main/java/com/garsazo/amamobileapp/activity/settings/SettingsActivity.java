/*
 * Shows the account settings menu: a header and two rows, each paired with a frame, driven by the
 * IS_CONNECTED extra. When connected, it reads the stored profile and gives both rows
 * SettingsClickListener handlers in modes 1 and 2. When not connected, it hides both frames,
 * leaves the profile unread and attaches no row listeners. The header image uses mode 0 in either
 * case, and the service for the stored base URL is always created.
 */
package com.garsazo.amamobileapp.activity.settings;

import app.dispatch2.TaskHandler;
import app.dispatch2.ViewFinder;

import app.settings.SettingsClickListener;

import app.binding.ButtonRowBinding;
import app.binding.RelativeRowBinding;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garsazo.amamobileapp.R;
import com.garsazo.amamobileapp.activity.BaseActivity;

import app.model.Profile;

import com.garsazo.amamobileapp.utils.preference.SharedPreferencesUtil;

public class SettingsActivity extends BaseActivity {

    public ButtonRowBinding binding;
    /**
     * Null unless the activity was opened as connected.
     */
    public Profile userSettings;
    /**
     * getBoolean returns false for a missing key, so no extras or no IS_CONNECTED flag means the
     * disconnected layout.
     */
    public boolean isConnected = false;
    public TaskHandler apiService;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // bind views, failing on the first missing one
        View view = getLayoutInflater().inflate(2131558470, null, false);
        // Holds the ID currently being looked up, so the exception names the first missing view.
        int missingId = 2131361877;
        View headerView = ViewFinder.findChildViewById(view, 2131361877);
        if (headerView != null) {
            RelativeRowBinding header = RelativeRowBinding.bind(headerView);
            missingId = 2131362405;
            LinearLayout firstRow = (LinearLayout) ViewFinder.findChildViewById(view, 2131362405);
            if (firstRow != null) {
                missingId = 2131362406;
                FrameLayout firstFrame = (FrameLayout) ViewFinder.findChildViewById(view, 2131362406);
                if (firstFrame != null) {
                    missingId = 2131362407;
                    LinearLayout secondRow = (LinearLayout) ViewFinder.findChildViewById(view, 2131362407);
                    if (secondRow != null) {
                        missingId = 2131362408;
                        FrameLayout secondFrame = (FrameLayout) ViewFinder.findChildViewById(view, 2131362408);
                        if (secondFrame != null) {
                            LinearLayout root = (LinearLayout) view;
                            // The rows are read back from this binding as button3 and button1, and
                            // the frames as recyclerView and button2.
                            binding = new ButtonRowBinding(root, header, firstRow, firstFrame, secondRow, secondFrame, 1);
                            setContentView(root);

                            // header
                            ((TextView) ((RelativeRowBinding) binding.header).titleView).setText(R.string.my_account);

                            Bundle extras = getIntent().getExtras();
                            if(extras != null) {
                                isConnected  = extras.getBoolean("IS_CONNECTED");
                            }

                            if(isConnected) {
                                userSettings = SharedPreferencesUtil.getProfile(this);
                            }

                            apiService = TaskHandler.getInstance(SharedPreferencesUtil.getPref(this, "BASE_URL"));

                            ((ImageView) ((RelativeRowBinding) binding.header).imageView).setOnClickListener(new SettingsClickListener(this, DEFAULT_MODE));

                            // When connected, the mode 2 listener is attached to a row. When not
                            // connected, the frame stored as recyclerView is hidden instead; the
                            // row itself is not touched.
                            if(isConnected) {
                                ((LinearLayout) binding.button3).setOnClickListener(new SettingsClickListener(this, 2));
                            } else {
                                ((FrameLayout) binding.recyclerView).setVisibility(View.GONE);
                            }

                            // The same pattern applies to the row stored as button1 (mode 1) and
                            // the frame stored as button2.
                            if (isConnected) {
                                ((LinearLayout) binding.button1).setOnClickListener(new SettingsClickListener(this, 1));
                            } else {
                                ((FrameLayout) binding.button2).setVisibility(View.GONE);
                            }
                            return;
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; the message carries the resource name of that
        // ID.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    public static final int DEFAULT_MODE = 0;

}
