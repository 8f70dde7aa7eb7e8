/*
 * Shows the notification configuration items passed in the NOTIFICATION_CFG extra as a list,
 * together with a map built from the profile's services. onCreate binds the header and list and
 * reads the stored profile. It returns early when the extra is absent or has no items. Otherwise
 * it registers a result launcher with NotificationMessageContract, builds recipientMap, and hands
 * the items and the map to a FavoriteListAdapter whose callback is another
 * NotificationResultCallback for this activity.
 */
package com.garsazo.amamobileapp.activity.settings;

import app.dispatch2.ViewFinder;

import app.listeners.ViewClickListener;

import app.settings.NotificationResultCallback;
import app.settings.NotificationMessageContract;
import app.settings.PreferredOperator;

import app.items.MappingFunction;

import app.ui.list.FavoriteListAdapter;

import app.binding.ImageRowBinding2;
import app.binding.RelativeRowBinding;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.recyclerview.widget.RecyclerView;

import com.garsazo.amamobileapp.R;
import com.garsazo.amamobileapp.activity.BaseActivity;

import java.util.stream.Collectors;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.model.Profile;

import app.notification.NotificationCfg;

import com.garsazo.amamobileapp.utils.preference.SharedPreferencesUtil;

public class NotificationCfgSettingsActivity extends BaseActivity {

    public ImageRowBinding2 binding;
    public Profile profile;
    /**
     * Stays an empty HashMap when the profile, its params or its service list is null.
     */
    public Map recipientMap = new HashMap();
    public NotificationCfg config;
    public ActivityResultLauncher launcher;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // bind views, failing on the first missing one
        View view = getLayoutInflater().inflate(2131558462, null, false);
        int missingId = 2131361877;
        View headerView = ViewFinder.findChildViewById(view, 2131361877);
        if (headerView != null) {
            RelativeRowBinding header = RelativeRowBinding.bind(headerView);
            RecyclerView listView = (RecyclerView) ViewFinder.findChildViewById(view, 2131362531);
            if (listView != null) {
                LinearLayout root = (LinearLayout) view;
                binding = new ImageRowBinding2(root, header, listView, 1);
                setContentView(root);

                ((TextView) ((RelativeRowBinding) binding.titleBinding).titleView).setText(getString(R.string.notification_cfg_msg));

                profile = SharedPreferencesUtil.getProfile(this);
                // return if missing required data
                Bundle extras = this.getIntent().getExtras();
                // Both early returns come after setContentView, so the screen shows only the
                // header, with no list adapter, no header click listener and a null launcher.
                if(extras == null) return;
                if(extras != null) {
                    config = (NotificationCfg) extras.getSerializable("NOTIFICATION_CFG");
                    if(config == null || config.getItems() == null || config.getItems().isEmpty()) return;
                }

                // launcher
                launcher = this.registerForActivityResult(
                        new NotificationMessageContract(this), new NotificationResultCallback(this));

                if(profile != null && profile.getParams() != null && profile.getParams().getAllServices() != null) {
                    // toUnmodifiableMap throws on null keys or values, and duplicate keys go to
                    // the PreferredOperator merge function. The field then holds a map that cannot
                    // be changed.
                    recipientMap = (Map) profile.getParams().getAllServices().stream()
                            .collect(Collectors.toUnmodifiableMap(new MappingFunction(5), new MappingFunction(6), new PreferredOperator(1)));
                }

                // buildList
                List entries = config.getItems();

                FavoriteListAdapter listAdapter = new FavoriteListAdapter(entries, recipientMap);
                listAdapter.callback = new NotificationResultCallback(this);
                ((RecyclerView) binding.iconBinding).setAdapter(listAdapter);

                ((ImageView) ((RelativeRowBinding) binding.titleBinding).imageView).setOnClickListener(new ViewClickListener(10, this));
                return;
            }
            missingId = 2131362531;
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    public static final int DEFAULT_MODE = 0;


}
