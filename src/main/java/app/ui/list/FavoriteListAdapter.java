/*
 * Drives three different RecyclerView lists from one class, picked by the constructor through
 * mode. Mode 0 shows BillingFavorite labels for BillingFavoriteListActivity in swipe rows, mode 1
 * shows AccountEntry names in radio_row rows, and mode 2 shows SubscriberChannelItem entries for
 * NotificationCfgMsgSubscribersSettingsActivity as channel headers followed by subscriber rows
 * with a switch. Every override switches on mode, so getItemViewType, onCreateViewHolder and
 * onBindViewHolder must agree: in mode 2, view type 0 creates a SectionViewHolder and 1 a
 * RowViewHolder, and binding picks its branch with instanceof. In mode 0, getItemCount also shows
 * or hides the activity's empty-state view.
 */
package app.ui.list;

import androidx.recyclerview.widget.RecyclerView;
import app.binding.ImageRowBinding2;
import app.binding.RadioRowBinding;
import app.binding.SelectRowBinding;
import app.listeners.ActionClickListener;
import app.listeners.MultiClickListener;
import app.model.BillingFavorite;

import app.notification.AccountEntry;

import app.payment3.NotificationChannel2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import app.model.AddressInfo;
import app.billing.model.SubscriberChannelItem;

import com.garsazo.amamobileapp.R;
import com.garsazo.amamobileapp.activity.BillingFavoriteListActivity;
import com.garsazo.amamobileapp.activity.settings.NotificationCfgMsgSubscribersSettingsActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.dispatch2.ViewFinder;
import app.recycler.update.ItemHolder;
import app.recycler.update.RecyclerAdapter;

import ru.rambler.libs.swipe_layout.SwipeLayout;
import app.recycler.update.ItemHolder;

public final class FavoriteListAdapter extends RecyclerAdapter {

    /**
     * Set once by the constructor used, to 0, 1 or 2, and read by every override to choose its
     * branch.
     */
    public final int mode;
    /**
     * Stored as given, not copied, so the caller's later changes show after a notify. Elements are
     * BillingFavorite in mode 0, AccountEntry in mode 1 and SubscriberChannelItem in mode 2, and
     * binding casts them to that type.
     */
    public final List items;
    /**
     * The owning activity in modes 0 and 2, cast back to its concrete class where it is used; it
     * stays null in mode 1.
     */
    public Object context;
    /** Mode 1: the NotificationResultCallback that a tapped entry's row reports to. */
    public Object callback;

    /**
     * Keeping the activity lets getItemCount reach its binding to toggle the empty-state view.
     */
    public FavoriteListAdapter(List items, BillingFavoriteListActivity context) {
        this.mode = 0;
        this.items = items;
        this.context = context;
    }

    /**
     * Only the list is kept; context stays null in this mode.
     */
    public FavoriteListAdapter(List items, Map groupedItems) {
        this.mode = 1;
        this.items = items;
        if (groupedItems == null) {
            groupedItems = new HashMap();
        }
    }

    /**
     * Items must include header entries, for which isHeader is true, to produce section rows.
     */
    public FavoriteListAdapter(NotificationCfgMsgSubscribersSettingsActivity context, ArrayList items) {
        this.mode = 2;
        this.context = context;
        this.items = items;
    }

    @Override
    public final int getItemCount() {
        int size;

        // Mode 0 counts a null list as empty; modes 1 and 2 call size directly and so need a
        // non-null list.
        switch (this.mode) {
            case 0: {
                BillingFavoriteListActivity activity = (BillingFavoriteListActivity)this.context;
                List items = this.items;
                // Shows the empty-state view when there are no favorites
                if (items == null || items.size() == 0) {
                    // 0 is View.VISIBLE, so with no favorites the activity's empty-state view is
                    // shown. RecyclerView asks for the count often, which keeps that view in step
                    // with the list after each notify.
                    activity.binding.titleView.setVisibility(0);
                    size = 0;
                } else {
                    // 8 is View.GONE, hiding the empty-state view once there is at least one
                    // favorite.
                    activity.binding.titleView.setVisibility(8);
                    size = this.items.size();
                }
                return size;
            }
            case 1: {
                return this.items.size();
            }
        }

        return this.items.size();
    }

    @Override
    public int getItemViewType(final int pos) {
        switch (this.mode) {
            case 2: {
                SubscriberChannelItem item = (SubscriberChannelItem)this.items.get(pos);
                // Header items get type 0 and all others 1, the only two values onCreateViewHolder
                // handles in mode 2.
                return (item.isHeader() ? 0 : 1);
            }
            case 0:
            case 1: {
                // onCreateViewHolder ignores the view type in modes 0 and 1, so the inherited type
                // is enough.
                return super.getItemViewType(pos);
            }
        }

        return super.getItemViewType(pos);
    }

    @Override
    public final void onBindViewHolder(ItemHolder holder, int pos) {

        switch (this.mode) {
            case 0: {

                final BillingFavorite item = (BillingFavorite)this.items.get(pos);

                ((FavoriteViewHolder)holder).title.setText(item.getLabel());

                // Container taps go to an ActionClickListener with tag 2 and title taps to a
                // MultiClickListener with tag 1. Both get this adapter and the position captured
                // now, so a row that moves without being rebound still reports its old position.
                ActionClickListener onClick = new ActionClickListener(this, pos, (FavoriteViewHolder) holder, 2);
                ((FavoriteViewHolder)holder).container.setOnClickListener((View.OnClickListener)onClick);

                MultiClickListener delete = new MultiClickListener(this, pos, 1);
                ((FavoriteViewHolder)holder).title.setOnClickListener((View.OnClickListener)delete);

                return;
            }

            case 1: {

                AccountEntry item = (AccountEntry)this.items.get(pos);

                // content is the label view found in onCreateViewHolder; mode 1 rows show only the
                // entry's name.
                TextView textView = (TextView)((ItemViewHolder)holder).binding.content;
                textView.setText(item.getName());

                return;
            }

            case 2: {
                // Headers and subscriber rows share mode 2; the holder class that
                // onCreateViewHolder made for the view type decides which branch fills it.
                if (holder instanceof SectionViewHolder) {
                    SectionViewHolder sectionHolder = (SectionViewHolder) holder;

                    SubscriberChannelItem currSectionItem = (SubscriberChannelItem)items.get(pos);

                    NotificationChannel2 channel = NotificationChannel2.fromIden(currSectionItem.getChannelIden());
                    SelectRowBinding binding = sectionHolder.binding;
                    NotificationCfgMsgSubscribersSettingsActivity activity = (NotificationCfgMsgSubscribersSettingsActivity)context;
                    // A null channel from fromIden labels the header with the all-subscribers
                    // string instead of a single channel name.
                    if (channel == null) {
                        binding.labelView.setText(activity.getString(R.string.all_subsc));
                    } else {
                        String channelName = null;

                        // Only FIREBASE, SMS and EMAIL map to a label string; for any other
                        // channel, channelName stays null and the label is set with null text.
                        switch(channel) {
                            case FIREBASE: { // firebase
                                channelName = activity.getString(R.string.fcm_push_message);
                                break;
                            }

                            case SMS: { // sms
                                channelName = activity.getString(R.string.sms);
                                break;
                            }

                            case EMAIL: { // e-mail
                                channelName = activity.getString(R.string.email);
                                break;
                            }
                        }

                        binding.labelView.setText(channelName);
                    }
                }

                else if (holder instanceof RowViewHolder) {
                    RowViewHolder rowHolder = (RowViewHolder) holder;
                    SubscriberChannelItem item = (SubscriberChannelItem)items.get(pos);

                    TextView contactInfo = (TextView)rowHolder.binding.iconBinding;

                    // Starts empty, so an item without an address, or a FIREBASE item whose
                    // channel has no address case here, shows blank text rather than a previous
                    // row's contact. E-mail rows show the email and SMS rows the phone number.
                    String addressString = "";

                    AddressInfo addressInfo = item.getAddress();
                    if (addressInfo != null) {
                        NotificationChannel2 channel = NotificationChannel2.fromIden(item.getChannelIden());
                        if (channel != null) {
                            switch (channel) {
                                case EMAIL: {
                                    addressString = addressInfo.getEmail();
                                    break;
                                }

                                case SMS: {
                                    addressString = addressInfo.getPhoneNumber();
                                    break;
                                }
                            }
                        }
                    }

                    contactInfo.setText(addressString);

                    boolean isSubscribed = item.isSubscriberActive();
                    SwitchCompat cb = (SwitchCompat) rowHolder.binding.titleBinding;
                    // The old listener is removed before setChecked, so setting a recycled row's
                    // state does not report a change for the item previously bound there. A
                    // listener for this item is attached afterwards.
                    cb.setOnCheckedChangeListener(null);
                    cb.setChecked(isSubscribed);
                    cb.setOnCheckedChangeListener(new CheckedChangeListener(item));
                }

                else {
                    holder.getClass().toString();
                }

                return;
            }
        }
    }

    @Override
    public final ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RadioRowBinding binding;

        switch (this.mode) {
            case 0: {
                LayoutInflater inflater2 = LayoutInflater.from(parent.getContext());
                View v = inflater2.inflate(R.layout.row_layout, parent, false);

                FavoriteViewHolder holder = new FavoriteViewHolder(v);

                RelativeLayout delete = (RelativeLayout)v.findViewById(R.id.deleteHolder);
                holder.title = (TextView)v.findViewById(R.id.titleTextView);
                holder.container = (LinearLayout)v.findViewById(R.id.containerLayout);
                // The holder's fields are set here after construction. onBindViewHolder uses title
                // and container, which stay null if row_layout lacks those ids.
                holder.swipeLayout = (SwipeLayout)v.findViewById(R.id.sample2);

                return holder;
            }
            case 1: {
                LayoutInflater inflater = LayoutInflater.from(parent.getContext());
                View view = inflater.inflate(R.layout.radio_row, parent, false);

                int id = R.id.label_view;
                // The label view is required: if it is missing, the exception names the resource
                // id, so a broken layout fails at creation instead of later during bind.
                View v = ViewFinder.findChildViewById(view, R.id.label_view);
                if (v != null) {
                    binding = new RadioRowBinding(5, (FrameLayout)view, (TextView)v);
                } else {
                    String missingId = view.getResources().getResourceName(id);
                    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
                }
                return new ItemViewHolder(this, binding);
            }
            case 2: {

                LayoutInflater inflater = LayoutInflater.from(parent.getContext());
                // These view types match getItemViewType: 0 builds a header from select_row and 1
                // a subscriber row from row_with_switch.
                if (viewType == 0) {
                    View v = inflater.inflate(R.layout.select_row, parent, false);

                    int labelId = R.id.label_view;
                    View labelView = ViewFinder.findChildViewById(v, R.id.label_view);

                    if (labelView != null) {
                        SelectRowBinding binding2 = new SelectRowBinding((LinearLayout) v, (TextView) labelView, 2);
                        return new SectionViewHolder(binding2);
                    } else {
                        String missingId = v.getResources().getResourceName(labelId);
                        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
                    }
                }

                else if (viewType == 1) {
                    View v = inflater.inflate(R.layout.row_with_switch, parent, false);

                    int switcherId = R.id.switcher;
                    View switcherView = ViewFinder.findChildViewById(v, R.id.switcher);

                    if (switcherView != null) {
                        int contactInfoId = R.id.contact_info;
                        // Both the switch and the contact text are required; whichever is missing
                        // first is named in the exception.
                        View contactInfoView = ViewFinder.findChildViewById(v, R.id.contact_info);

                        if (contactInfoView != null) {
                            // onBindViewHolder reads the switch back as titleBinding and the
                            // contact text as iconBinding.
                            ImageRowBinding2 binding3 = new ImageRowBinding2((LinearLayout)v, (SwitchCompat)switcherView, (TextView)contactInfoView, 5);
                            return new RowViewHolder(binding3);
                        }

                        String missingId = v.getResources().getResourceName(contactInfoId);
                        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
                    } else {
                        String missingId = v.getResources().getResourceName(switcherId);
                        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
                    }
                }
            }
        }

        // Only reached in mode 2 for a view type other than 0 or 1, which getItemViewType does not
        // return.
        return null;
    }
}
