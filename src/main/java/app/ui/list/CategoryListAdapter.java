/*
 * List adapter that shows Notification items as rows with title, message, formatted date and a
 * pane shown only while the item is unread. A new row is inflated, its children are located into a
 * MainPanelBinding, and that binding is wrapped in a CategoryRowHolder kept as the view tag.
 * Recycled views reuse the holder. items is a public field assigned from outside; while it is
 * null, the list reports zero rows.
 */
package app.ui.list;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garsazo.amamobileapp.R;

import java.util.List;

import app.notification.Notification;
import app.binding.MainPanelBinding;
import app.dispatch2.ViewFinder;
import app.rules.AppUtils;

public final class CategoryListAdapter extends BaseAdapter {
    public List items;

    @Override
    public final int getCount() {
        return this.items != null ? this.items.size() : 0;
    }

    @Override
    public final Object getItem(int i) {
        return this.items != null ? (Notification) this.items.get(i) : null;
    }

    @Override
    public final long getItemId(int i) {
        // Ids come from each Notification's hashCode, so they stay the same only while that hash
        // does.
        return (long) ((Notification) this.items.get(i)).hashCode();
    }

    @Override
    public final View getView(int i, View convertView, ViewGroup parent) {
        CategoryRowHolder holder = null;
        View view = convertView;
        if (view == null) {
            // Inflating with no parent means the row root's layout params are not resolved against
            // the list.
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.listrow_rcv_notification, null, false);
            // i2 records which child is being looked up, so the exception names the first one
            // missing.
            int i2 = R.id.colorTag;
            ImageView imageView = (ImageView) ViewFinder.findChildViewById(view, R.id.colorTag);
            if (imageView != null) {
                i2 = R.id.date;
                TextView textView = (TextView) ViewFinder.findChildViewById(view, R.id.date);
                if (textView != null) {
                    i2 = R.id.divider;
                    TextView textView2 = (TextView) ViewFinder.findChildViewById(view, R.id.divider);
                    if (textView2 != null) {
                        i2 = R.id.pane2;
                        LinearLayout linearLayout = (LinearLayout) ViewFinder.findChildViewById(view, R.id.pane2);
                        if (linearLayout != null) {
                            i2 = R.id.title;
                            TextView textView3 = (TextView) ViewFinder.findChildViewById(view, R.id.title);
                            if (textView3 != null) {
                                // The colorTag image is only checked for presence and is not
                                // passed to the binding; the date, divider, pane2 and title views
                                // are.
                                holder = new CategoryRowHolder(new MainPanelBinding((LinearLayout) view, textView, textView2, linearLayout, textView3, 7));
                                view.setTag(holder);
                            }
                        }
                    }
                }
            }
            if (holder == null) {
                // Example: if R.id.divider is absent, the message ends with that id's resource
                // name.
                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i2)));
            }
        } else {
            holder = (CategoryRowHolder) view.getTag();
        }
        Notification notification = null;
        if (this.items != null) {
            notification = (Notification) this.items.get(i);
        }
        // With no notification, no field is set, and a recycled row keeps what it showed before.
        if (notification != null) {
            int i3;
            LinearLayout linearLayout = (LinearLayout) holder.binding.pane2;
            // Read items set the pane to 4 (INVISIBLE), which keeps its space in the layout;
            // unread ones set 0 (VISIBLE).
            if (notification.isRead()) {
                i3 = 4;
            } else {
                i3 = 0;
            }
            linearLayout.setVisibility(i3);
            ((TextView) holder.binding.pane3).setText(notification.getTitle());
            ((TextView) holder.binding.pane1).setText(notification.getMessage());
            ((TextView) holder.binding.content).setText(AppUtils.formatDate(notification.getDate()));
        }
        return view;
    }
}
