/*
 * Screen for choosing and ordering preferred services. onCreate looks up each required child view,
 * throwing a NullPointerException that names the first id returning null, then loads the Profile
 * and builds one list: saved services that still resolve come first as selected items, then
 * authorized services not yet saved as unselected items. That list is sorted, handed to
 * RecordListAdapter and shown in a SlideAndDragListView. Drag moves reorder serviceList in place
 * and refresh the adapter, and three click listeners take indexes 0 to 2.
 */
package com.garsazo.amamobileapp.activity;

import codes.CharArrays;

import P0.f_2;

import app.listeners.UpdateServiceClickListener;
import app.listeners.UpdateServiceCallback;

import app.ui.list.RecordListAdapter;

import com.yydcdut.sdlv.Menu;

import app.binding.RelativeRowBinding;
import app.binding.MainPanelBinding;

import app.rules.AppUtils;

import app.payment3.TransactionType;

import app.model.Profile;
import app.model.ServiceItem;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.yydcdut.sdlv.SlideAndDragListView;

import com.garsazo.amamobileapp.utils.preference.SharedPreferencesUtil;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public class UpdatePreferredServiceActivity extends BaseActivity implements SlideAndDragListView.OnDragDropListener {
    public static final int DEFAULT_INDEX;
    /**
     * Saved services keyed by type string; being a LinkedHashMap, it is iterated in insertion
     * order.
     */
    public LinkedHashMap savedServices;
    public MainPanelBinding binding;
    public Profile preferences;
    /**
     * The list the adapter is built from; onDragDropViewMoved edits it and then calls
     * notifyDataSetChanged.
     */
    public ArrayList serviceList;
    /**
     * Services the profile authorizes, keyed the same way as savedServices so the two can be
     * compared by key.
     */
    public LinkedHashMap defaultServices;
    public Dialog dialog;
    public RecordListAdapter serviceAdapter;
    public ServiceItem serviceMap;

    static {
        DEFAULT_INDEX = 0;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = getLayoutInflater().inflate(2131558476, null, false);
        // missingId holds the id being looked up, so a null lookup falls through to the end and
        // the exception names that id.
        int missingId = 2131361877;
        View headerView = f_2.g(view, 2131361877);
        if (headerView != null) {
            RelativeRowBinding header = RelativeRowBinding.bind(headerView);
            missingId = 2131362010;
            TextView firstButton = (TextView) f_2.g(view, 2131362010);
            if (firstButton != null) {
                LinearLayout root = (LinearLayout) view;
                missingId = 2131362740;
                TextView secondButton = (TextView) f_2.g(view, 2131362740);
                if (secondButton != null) {
                    missingId = 2131362854;
                    SlideAndDragListView serviceListView = (SlideAndDragListView) f_2.g(view, 2131362854);
                    if (serviceListView != null) {
                        // 4 is passed through to MainPanelBinding unchanged.
                        binding = new MainPanelBinding(root, header, firstButton, secondButton, serviceListView, 4);
                        setContentView(root);

                        RelativeRowBinding localBinding = (RelativeRowBinding) binding.content;
                        ((TextView) localBinding.titleView).setText(getString(2131952507));

                        preferences = SharedPreferencesUtil.getProfile(this);
                        savedServices = ServiceItem.refreshPreferredServices(preferences);
                        defaultServices = ServiceItem.getAuthorizedServicesMap(preferences);
                        ArrayList serviceItems = new ArrayList();

                        // Example: saved {A, B} and defaults {A, C} give A and B marked true, then
                        // C marked false; A is not repeated.
                        for (Map.Entry entry : (Set<Map.Entry>) savedServices.entrySet()) {
                            // Each saved key is parsed to a TransactionType so the profile can be
                            // asked whether it still has a matching entry.
                            TransactionType typeEnum = TransactionType.parse((String) entry.getKey());
                            // Skip saved services that can no longer be resolved
                            if (AppUtils.findEntryByType(preferences, typeEnum) == null) {
                                continue;
                            }
                            serviceItems.add(new ServiceItem((String) entry.getKey(), (String) entry.getValue(), true));
                        }

                        for (Map.Entry defaultEntry : (Set<Map.Entry>) defaultServices.entrySet()) {
                            // Only defaults absent from the saved map are added, so no service
                            // appears twice.
                            if (!savedServices.containsKey(defaultEntry.getKey())) {
                                serviceItems.add(new ServiceItem((String) defaultEntry.getKey(), (String) defaultEntry.getValue(), false));
                            }
                        }

                        // Sorting runs after both passes and may change the saved-first order
                        // built above.
                        CharArrays.sortServices(this, serviceItems, preferences);

                        serviceList = serviceItems;
                        serviceAdapter = new RecordListAdapter(serviceList, new UpdateServiceCallback(this));

                        SlideAndDragListView listView = (SlideAndDragListView) binding.pane3;
                        // An empty Menu is set on the list before the adapter is attached.
                        Menu slideMenu = new Menu();
                        listView.setMenu(slideMenu);

                        ((SlideAndDragListView) binding.pane3).setAdapter(serviceAdapter);
                        ((SlideAndDragListView) binding.pane3).setOnDragDropListener(this);

                        ((ImageView) ((RelativeRowBinding) binding.content).imageView).setOnClickListener(new UpdateServiceClickListener(this, DEFAULT_INDEX));
                        ((TextView) binding.pane2).setOnClickListener(new UpdateServiceClickListener(this, 1));
                        ((TextView) binding.pane1).setOnClickListener(new UpdateServiceClickListener(this, 2));
                        return;
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /** The list moved the dragged row over another: its service moves there, the order saved. */
    @Override
    public void onDragDropViewMoved(int fromPosition, int toPosition) {
        // remove returns the moved item, which is then inserted; from 0 to 2 on [A, B, C] gives
        // [B, C, A].
        serviceList.add(toPosition, serviceList.remove(fromPosition));
        serviceAdapter.notifyDataSetChanged();
    }
}
