/*
 * Shows the details of one notification passed in the launching intent's extras under
 * "NOTIFICATION". onCreate inflates the layout, checks that each required view exists and builds
 * the binding. It then fills the title, date and message, passes the notification to
 * AppUtils.sendRequest and wires the back button. Without the extra, the text views keep their
 * layout content and no request is sent.
 */
package com.garsazo.amamobileapp.activity;

import app.dispatch2.ViewFinder;

import app.listeners.ViewClickListener;

import app.rules.AppUtils;

import app.binding.MainPanelBinding;
import app.binding.RelativeRowBinding;

import app.notification.Notification;

import com.garsazo.amamobileapp.R;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

public class NotificationMsgDetailActivity extends BaseActivity {

    public Notification notification;

    public MainPanelBinding binding;

    public static final int DEFAULT_VALUE = 0;


    @Override
    public final void onCreate(@Nullable Bundle savedState) {
        super.onCreate(savedState);
        View view = getLayoutInflater().inflate(R.layout.activity_notification_msg_detail, null, false);
        // missingId is updated before each lookup, so the thrown exception names the first view
        // not found.
        int missingId = R.id.app_bar;
        View headerView = ViewFinder.findChildViewById(view, R.id.app_bar);
        if (headerView != null) {
            RelativeRowBinding header = RelativeRowBinding.bind(headerView);
            missingId = R.id.content_layout;
            // content_layout is only checked for presence; the root of the binding is the inflated
            // view itself.
            if ((LinearLayout) ViewFinder.findChildViewById(view, R.id.content_layout) != null) {
                missingId = R.id.date;
                TextView dateView = (TextView) ViewFinder.findChildViewById(view, R.id.date);
                if (dateView != null) {
                    missingId = R.id.message;
                    TextView messageView = (TextView) ViewFinder.findChildViewById(view, R.id.message);
                    if (messageView != null) {
                        LinearLayout root = (LinearLayout) view;
                        missingId = R.id.title;
                        TextView titleView = (TextView) ViewFinder.findChildViewById(view, R.id.title);
                        if (titleView != null) {
                            // From the field use below, pane3 holds the title, pane1 the formatted
                            // date and pane2 the message.
                            binding = new MainPanelBinding(root, header, dateView, messageView, titleView, 3);
                            setContentView(root);
                            ((TextView) ((RelativeRowBinding) binding.content).titleView).setText(getString(R.string.title_notif_details));

                            // If there are no extras, or the key is absent, notification stays
                            // null and the block below is skipped.
                            Bundle bundle = getIntent().getExtras();
                            if (bundle != null)
                                notification = bundle.getParcelable("NOTIFICATION");

                            if (notification != null) {
                                ((TextView) binding.pane3).setText(notification.getTitle());
                                ((TextView) binding.pane1).setText(AppUtils.formatDate(notification.getDate()));
                                ((TextView) binding.pane2).setText(notification.getMessage());
                                AppUtils.sendRequest(this, notification);
                            }

                            ((ImageView) ((RelativeRowBinding) binding.content).imageView).setOnClickListener(new ViewClickListener(7, this));
                            return;
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. The resource name makes the missing view
        // identifiable.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

}
