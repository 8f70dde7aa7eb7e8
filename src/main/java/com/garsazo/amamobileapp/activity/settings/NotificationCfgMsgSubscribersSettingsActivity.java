/*
 * Builds a flat list of notification recipients, grouped by channel, for one account entry passed
 * in the intent, merging that entry's existing subscribers with the profile's addresses. onCreate
 * binds a header, the list and an action text, and keys the profile's addresses in subscriberMap.
 * It reads the AccountEntry from the NOTIFICATION_CFG_MSG extra and groups its subscribers by
 * channel identifier. For each channel, in sorted order, it appends a header item followed by
 * subscriber items. FIREBASE gets exactly one subscriber item; other known channels get their
 * existing subscribers plus a new item for each eligible address not yet subscribed.
 */
package com.garsazo.amamobileapp.activity.settings;

import app.dispatch2.ViewFinder;

import app.settings.NonEmptyFilter;

import app.ui.list.FavoriteListAdapter;

import app.binding.RelativeRowBinding;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garsazo.amamobileapp.R;
import com.garsazo.amamobileapp.activity.BaseActivity;

import app.billing.model.SubscriberChannelItem;

import java.util.Objects;
import java.util.stream.Collectors;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.model.Profile;
import app.model.AddressInfo;

import app.notification.AccountEntry;
import app.notification.SubscriberResponse;

import app.payment3.NotificationChannel2;

import app.items.MappingFunction;

import app.settings.PreferredOperator;
import app.settings.SubscribersClickListener;

import com.garsazo.amamobileapp.utils.preference.SharedPreferencesUtil;

public class NotificationCfgMsgSubscribersSettingsActivity extends BaseActivity {

    public RelativeRowBinding binding;
    public FavoriteListAdapter adapter;
    public Profile userSettings;
    /**
     * Looked up below by a subscriber's external location id. It stays empty when the profile or
     * its address list is null.
     */
    public Map<String, AddressInfo> subscriberMap = new HashMap();
    public AccountEntry accountEntry;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // bind views, failing on the first missing one
        View view = getLayoutInflater().inflate(2131558461, null, false);
        // Unlike the other lookups, missingId is updated only after a lookup fails, in the else
        // branches near the end.
        int missingId = 2131361877;
        View headerView = ViewFinder.findChildViewById(view, 2131361877);
        if (headerView != null) {
            RelativeRowBinding header = RelativeRowBinding.bind(headerView);
            RecyclerView listView = (RecyclerView) ViewFinder.findChildViewById(view, 2131362532);
            if (listView != null) {
                TextView actionView = (TextView) ViewFinder.findChildViewById(view, 2131362746);
                if (actionView != null) {
                    LinearLayout root = (LinearLayout) view;
                    binding = new RelativeRowBinding(root, header, listView, actionView);
                    setContentView(root);

                    ((TextView) ((RelativeRowBinding) binding.frameView).titleView).setText(getString(R.string.notification_cfg_msg));

                    userSettings = SharedPreferencesUtil.getProfile(this);
                    if(userSettings != null && userSettings.getAddresses() != null) {
                        // The third toMap argument is the merge function, so two addresses with
                        // the same key are resolved by PreferredOperator instead of throwing
                        // IllegalStateException.
                        subscriberMap = (Map) userSettings.getAddresses().stream()
                                .filter(new NonEmptyFilter(DEFAULT_MODE))
                                .collect(Collectors.toMap(new MappingFunction(2), new MappingFunction(3), new PreferredOperator(DEFAULT_MODE)));
                    }

                    Bundle extras = getIntent().getExtras();
                    if(extras != null) {
                        // With extras present but no entry, onCreate returns before the adapter
                        // and click listeners are set. With no extras at all, accountEntry stays
                        // null and an empty list is shown with listeners attached.
                        accountEntry = (AccountEntry) extras.getSerializable("NOTIFICATION_CFG_MSG");
                        if(accountEntry == null) return;
                    }

                    ArrayList<SubscriberChannelItem> entries;
                    // transform
                    Map<String, List<SubscriberChannelItem>> existingSubscriberMap = new HashMap<>();

                    // A null entry, or an entry with a null or empty channel list, produces an
                    // empty list.
                    if(accountEntry == null) {
                        entries = new ArrayList<>();
                    } else if(accountEntry.getChannels() != null && !accountEntry.getChannels().isEmpty()) {

                        // transform previous existing subscribers
                        List<SubscriberResponse> existingSubscribers = accountEntry.getSubscribers();
                        // A null subscriber list is treated as having no subscribers.
                        if(existingSubscribers == null) {
                            existingSubscribers = new ArrayList<>();
                        }
                        for(SubscriberResponse entry : existingSubscribers) {
                            AddressInfo info = null;

                            // TextUtils.isEmpty also covers null, so a subscriber without an
                            // external location id keeps a null address.
                            if(!TextUtils.isEmpty(entry.getExternalLocationId())) {
                                info = subscriberMap.get(entry.getExternalLocationId());
                            }

                            // A channel's group is created when its first subscriber is seen.
                            List<SubscriberChannelItem> group = existingSubscriberMap.get(entry.getChannelIden());
                            if(group == null) {
                                group = new ArrayList<>();
                                existingSubscriberMap.put(entry.getChannelIden(), group);
                            }

                            group.add(new SubscriberChannelItem(entry, info));
                        }

                        entries = new ArrayList<>();
                        // build display data
                        ArrayList<String> channels = new ArrayList(accountEntry.getChannels());
                        Collections.sort(channels);
                        for (String item : channels) {
                            List<SubscriberChannelItem> addrList = existingSubscriberMap.get(item);
                            if(addrList == null) {
                                addrList = new ArrayList<>();
                            }

                            // An identifier that fromIden does not resolve gives null. Such a
                            // channel fails the FIREBASE test and the channel != null test, so it
                            // adds nothing, not even a header.
                            NotificationChannel2 channel = NotificationChannel2.fromIden(item);
                            if (channel == NotificationChannel2.FIREBASE) {
                                entries.add(new SubscriberChannelItem(NotificationChannel2.FIREBASE.getIden()));

                                // copy & prefill
                                SubscriberChannelItem item1 = null;
                                // Only the first existing Firebase subscriber is shown; any
                                // further ones for that channel are dropped from the list.
                                if (!addrList.isEmpty()) {
                                    item1 = addrList.get(0);
                                } else {
                                    // With no existing Firebase subscriber, an active placeholder
                                    // without an address is shown.
                                    SubscriberResponse subscriber = new SubscriberResponse();
                                    subscriber.setChannelIden(NotificationChannel2.FIREBASE.getIden());
                                    subscriber.setActive(true);
                                    item1 = new SubscriberChannelItem(subscriber, null);
                                }

                                entries.add(item1);
                            } else {

                                if (channel != null) {

                                    List<AddressInfo> recipients = userSettings != null && userSettings.getAddresses() != null
                                            ? userSettings.getAddresses() : new ArrayList<>();
                                    entries.add(new SubscriberChannelItem(channel.getIden()));
                                    // Existing subscribers follow the channel header directly,
                                    // ahead of the new candidates added below.
                                    entries.addAll(addrList);

                                    // map existing addresses
                                    recipientLoop:
                                    for (AddressInfo info : recipients) {
                                        // SMS requires a phone number and EMAIL requires an email;
                                        // any other channel accepts every address.
                                        if ((channel == NotificationChannel2.SMS && TextUtils.isEmpty(info.getPhoneNumber()))
                                                || (channel == NotificationChannel2.EMAIL && TextUtils.isEmpty(info.getEmail()))) {
                                            continue;
                                        }

                                        // check if subscribed
                                        for (SubscriberChannelItem item1 : addrList) {
                                            // The match uses AddressInfo equality. An existing
                                            // item whose location id was not found has a null
                                            // address and matches no profile address.
                                            if (Objects.equals(info, item1.getAddress())) {
                                                continue recipientLoop;
                                            }
                                        }

                                        SubscriberResponse subscriber = new SubscriberResponse();
                                        // New candidates start active only for the default
                                        // address. Example: SMS with addresses A (default, phone),
                                        // B (phone) and C (no phone), where B is already
                                        // subscribed, yields header, B's existing item, then a new
                                        // active item for A; C is skipped.
                                        subscriber.setActive(info.isDefaultAddress());
                                        subscriber.setChannelIden(channel.getIden());
                                        subscriber.setExternalLocationId(info.getExternalId());

                                        entries.add(new SubscriberChannelItem(subscriber, info));
                                    }
                                }
                            }
                        }
                    } else {
                        entries = new ArrayList<>();
                    }

                    // init list
                    adapter = new FavoriteListAdapter(this, entries);
                    // In this binding the list is read back as imageView, the header binding as
                    // frameView and the action text as titleView.
                    RecyclerView recyclerView = (RecyclerView) binding.imageView;
                    recyclerView.setAdapter(adapter);

                    ((ImageView) ((RelativeRowBinding) binding.frameView).imageView).setOnClickListener(new SubscribersClickListener(this, DEFAULT_MODE));

                    ((TextView) binding.titleView).setOnClickListener(new SubscribersClickListener(this, 1));
                    return;
                }
                missingId = 2131362746;
            } else {
                missingId = 2131362532;
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    /**
     * Mode number given to the header image's SubscribersClickListener; the action text uses mode
     * 1.
     */
    public static final int DEFAULT_MODE = 0;

}
