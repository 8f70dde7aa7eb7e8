/*
 * Shows payment services grouped by PartnerServiceCategory: a row per category, the services of
 * the expanded category right after its row, and the services of the UNDEFINED category at the
 * end. Mode 0 serves BillingServiceActivity with BillerServiceItem rows, mode 1 serves
 * MobileReloadActivity with MnoServiceItem rows, and every override switches on mode. A rebuild
 * method flattens groupedServices into items. getItemViewType marks each item as category or
 * service, onCreateViewHolder builds the matching holder, and onBindViewHolder fills it and
 * attaches a ServiceClickListener. selectedItem decides which arrow is turned; the rebuild
 * argument decides which services are listed.
 */
package app.ui.list;

import android.support.v4.media.session.a_2;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import app.billing.model.BillerServiceItem;
import app.billing.model.BillerServiceObj;
import app.billing.model.MnoServiceItem;
import app.billing.model.MnoServiceObj;
import app.binding.IconRowBinding;
import app.binding.TwoIconsBinding;
import app.listeners.ServiceClickListener;
import app.items.MappingFunction;
import app.model.Biller;
import app.model.BillerService;
import app.model.Mno;
import app.model.MnoService;
import app.model.PartnerServiceCategory;

import com.garsazo.amamobileapp.R;
import com.garsazo.amamobileapp.activity.BaseActivity;
import com.garsazo.amamobileapp.activity.BillingServiceActivity;
import com.garsazo.amamobileapp.activity.MobileReloadActivity;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import androidx.core.content.ContextCompat;
import app.dispatch2.ViewFinder;
import androidx.recyclerview.widget.RecyclerView;
import app.recycler.update.RecyclerAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Function;
import java.util.stream.Collectors;
import java.util.stream.Stream;

public final class ServiceListAdapter extends RecyclerAdapter {

    /**
     * 0 for biller services, 1 for mobile operator services; set once by the constructor used.
     */
    public final int mode;
    /**
     * Maps each category to its list of services. Every rebuild reads it afresh, so changes show
     * only after the next rebuild. Keys need a non-null getIden when a selection is passed to a
     * rebuild.
     */
    public final HashMap groupedServices;
    /**
     * The flattened rows in display order, replaced by a new list on each rebuild. Binding casts
     * every element to BillerServiceItem in mode 0 and MnoServiceItem in mode 1, so the rebuild
     * mappers must produce those types.
     */
    public ArrayList items = new ArrayList();
    /**
     * Item of the expanded category, null for none. Binding compares its category identifier with
     * each category row's, so a non-null value must carry a category.
     */
    public Object selectedItem = null;
    public Object listener;
    public final BaseActivity activity;
    /**
     * Created once from the activity and reused for every row inflation.
     */
    public final LayoutInflater inflater;

    public ServiceListAdapter(BillingServiceActivity activity, HashMap groupedServices) {
        this.mode = 0;
        this.activity = activity;
        inflater = LayoutInflater.from(activity);
        this.groupedServices = groupedServices;
        // Starts with nothing expanded, so only category rows and UNDEFINED services appear.
        rebuildBillerItems(null);
    }

    public ServiceListAdapter(MobileReloadActivity activity, HashMap groupedServices) {
        this.mode = 1;
        this.activity = activity;
        inflater = LayoutInflater.from(activity);
        this.groupedServices = groupedServices;
        // Same start for operator services: categories collapsed, UNDEFINED services listed.
        rebuildMnoItems(null);
    }

    @Override
    public final int getItemCount() {
        switch (this.mode) {
            case 0:
                // Both modes count the flattened items, including category rows.
                return this.items.size();
            case 1:
                return this.items.size();
        }
        return this.items.size();
    }

    @Override
    public final int getItemViewType(int pos) {
        int ordinal;
        switch (this.mode) {
            case 0:
                BillerServiceItem billerItem = (BillerServiceItem) this.items.get(pos);

                // A service object makes a service row; failing that, a category makes a category
                // row. An item with neither gets -1, for which onCreateViewHolder returns null.
                if (billerItem.getBillerServiceObj() != null) {
                    ordinal = ServiceKind.BILLER_SERVICE.ordinal();
                } else {
                    ordinal = billerItem.getPartnerServiceCategoryResponse() != null ? ServiceKind.CATEGORY.ordinal() : -1;
                }
                return ordinal;

            case 1:
                MnoServiceItem mnoItem = (MnoServiceItem) this.items.get(pos);
                if (mnoItem.getMnoServiceObj() != null) {
                    // Same rule in mode 1, using ItemType ordinals, which onCreateViewHolder
                    // checks in this mode.
                    ordinal = ItemType.MNO_SERVICE.ordinal();
                } else {
                    ordinal = mnoItem.getPartnerServiceCategoryResponse() != null ? ItemType.CATEGORY.ordinal() : -1;
                }
                return ordinal;
        }
        // The constructors only set modes 0 and 1, so this fallback is not reached.
        return -1;
    }

    @Override
    public final void onBindViewHolder(app.recycler.update.ItemHolder holder, int pos) {
        float rotation;
        Drawable drawable;
        switch (this.mode) {
            case 0:
                BillerServiceItem billerItem = (BillerServiceItem) this.items.get(pos);
                if (holder instanceof RowViewHolder2) {
                    RowViewHolder2 row = (RowViewHolder2) holder;
                    PartnerServiceCategory category = billerItem.getPartnerServiceCategoryResponse();
                    // Pending Picasso loads into the recycled icon are cancelled first, so an
                    // image still loading for the row's earlier item cannot land on this one. The
                    // right_arrow_ drawable then resets the icon before any new load.
                    Picasso.with(activity).cancelRequest(row.binding.icon2);
                    Drawable arrowIcon = a_2.m(activity, R.drawable.right_arrow_);
                    row.binding.icon2.setImageDrawable(arrowIcon);

                    ImageView arrow = row.binding.icon1;
                    BillerServiceItem selected = (BillerServiceItem) selectedItem;
                    // category is non-null here because this holder is only made for category
                    // items. The row matching selectedItem by identifier gets its arrow turned 180
                    // degrees and all others 0. Rotation is set on both paths because a reused
                    // holder may carry the last value.
                    if (selected != null &&
                            selected.getPartnerServiceCategoryResponse().getIden().equals(category.getIden())) {
                        arrow.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.ic_down_arrow));
                        rotation = 180.0f;
                    } else {
                        arrow.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.ic_down_arrow));
                        rotation = 0.0f;
                    }
                    arrow.setRotation(rotation);

                    if (category != null) {
                        row.binding.label.setText(category.getLabel());
                        // The category icon is loaded only when its URL is non-empty, with the
                        // arrow as placeholder; otherwise the reset drawable stays.
                        if (!TextUtils.isEmpty(category.getIconUrl())) {
                            RequestCreator request = Picasso.with(activity).load(category.getIconUrl());
                            request.placeholder(R.drawable.right_arrow_);
                            request.into(row.binding.icon2, null);
                        }
                    }
                    // The tag tells ServiceClickListener which row kind was tapped. Tags 2 and 4
                    // are for biller and operator categories and pass the whole item; tags 1 and 3
                    // are for biller and operator services and pass the service object.
                    ServiceClickListener listener = new ServiceClickListener(this, 2, billerItem);
                    row.binding.root.setOnClickListener(listener);
                }
                else if (holder instanceof GroupRowHolder) {
                    GroupRowHolder group = (GroupRowHolder) holder;
                    BillerServiceObj serviceObj = billerItem.getBillerServiceObj();
                    PartnerServiceCategory category = billerItem.getPartnerServiceCategoryResponse();

                    // Service rows whose item also has a category get 32-pixel start and end
                    // margins and others get 0, so services under a category are inset from both
                    // edges. Both cases are written because a reused holder may carry the other
                    // margins, and values change only when they differ.
                    if (category != null) {
                        ViewGroup.LayoutParams params = group.binding.rootLayout.getLayoutParams();
                        if (params instanceof RecyclerView.LayoutParams) {
                            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) params;
                            if (lp.getMarginEnd() != 32 || lp.getMarginStart() != 32) {
                                lp.setMarginStart(32);
                                lp.setMarginEnd(32);
                            }
                        }
                    } else {
                        ViewGroup.LayoutParams params = group.binding.rootLayout.getLayoutParams();
                        if (params instanceof RecyclerView.LayoutParams) {
                            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) params;
                            if (lp.getMarginEnd() != 0 || lp.getMarginStart() != 0) {
                                lp.setMarginStart(0);
                                lp.setMarginEnd(0);
                            }
                        }
                    }

                    // Same cancel-then-reset step as category rows, with the bullet drawable as
                    // default.
                    Picasso.with(activity).cancelRequest(group.binding.iconView);
                    Drawable bulletIcon = a_2.m(activity, R.drawable.ic_bullet);
                    group.binding.iconView.setImageDrawable(bulletIcon);

                    // The service's own icon URL wins and the biller's URL is the fallback; with
                    // neither, the bullet stays. service must be non-null, and biller too whenever
                    // the service has no icon URL.
                    if (serviceObj != null) {
                        Biller biller = serviceObj.getBiller();
                        BillerService service = serviceObj.getService();
                        String serviceName = service.getValue();
                        group.binding.labelView.setText(serviceName);
                        if (!TextUtils.isEmpty(service.getIconUrl())) {
                            RequestCreator request = Picasso.with(activity).load(service.getIconUrl());
                            request.placeholder(R.drawable.ic_bullet);
                            request.into(group.binding.iconView, null);
                        } else if (!TextUtils.isEmpty(biller.getUrl())) {
                            RequestCreator request = Picasso.with(activity).load(biller.getUrl());
                            request.placeholder(R.drawable.ic_bullet);
                            request.into(group.binding.iconView, null);
                        }
                    }
                    ServiceClickListener listener = new ServiceClickListener(this, 1, serviceObj);
                    group.binding.rootLayout.setOnClickListener(listener);
                }
                return;

            case 1:
                MnoServiceItem mnoItem = (MnoServiceItem) this.items.get(pos);
                // Mirrors the biller category branch, with MnoServiceItem and a CategoryViewHolder
                // built from the same two-icon layout.
                if (holder instanceof CategoryViewHolder) {
                    CategoryViewHolder categoryHolder = (CategoryViewHolder) holder;
                    PartnerServiceCategory category = mnoItem.getPartnerServiceCategoryResponse();

                    Picasso.with(activity).cancelRequest(categoryHolder.binding.icon2);
                    drawable = a_2.m(activity, R.drawable.right_arrow_);
                    categoryHolder.binding.icon2.setImageDrawable(drawable);

                    ImageView arrow = categoryHolder.binding.icon1;
                    MnoServiceItem selected = (MnoServiceItem) selectedItem;

                    // As in mode 0, the arrow is turned 180 degrees only for the category matching
                    // selectedItem's identifier.
                    if (selected != null &&
                            selected.getPartnerServiceCategoryResponse().getIden().equals(category.getIden())) {
                        arrow.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.ic_down_arrow));
                        rotation = 180.0f;
                    } else {
                        arrow.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.ic_down_arrow));
                        rotation = 0.0f;
                    }
                    arrow.setRotation(rotation);

                    if (category != null) {
                        categoryHolder.binding.label.setText(category.getLabel());
                        if (!TextUtils.isEmpty(category.getIconUrl())) {
                            RequestCreator request = Picasso.with(activity).load(category.getIconUrl());
                            request.placeholder(R.drawable.right_arrow_);
                            request.into(categoryHolder.binding.icon2, null);
                        }
                    }
                    ServiceClickListener listener = new ServiceClickListener(this, 4, mnoItem);
                    categoryHolder.binding.root.setOnClickListener(listener);
                }
                else if (holder instanceof ServiceViewHolder) {
                    ServiceViewHolder serviceHolder = (ServiceViewHolder) holder;
                    MnoServiceObj serviceObj = mnoItem.getMnoServiceObj();
                    PartnerServiceCategory category = mnoItem.getPartnerServiceCategoryResponse();

                    // Same 32-or-0 margin rule as biller service rows.
                    if (category != null) {
                        ViewGroup.LayoutParams params = serviceHolder.binding.rootLayout.getLayoutParams();
                        if (params instanceof RecyclerView.LayoutParams) {
                            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) params;
                            if (lp.getMarginEnd() != 32 || lp.getMarginStart() != 32) {
                                lp.setMarginStart(32);
                                lp.setMarginEnd(32);
                            }
                        }
                    } else {
                        ViewGroup.LayoutParams params = serviceHolder.binding.rootLayout.getLayoutParams();
                        if (params instanceof RecyclerView.LayoutParams) {
                            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) params;
                            if (lp.getMarginEnd() != 0 || lp.getMarginStart() != 0) {
                                lp.setMarginStart(0);
                                lp.setMarginEnd(0);
                            }
                        }
                    }

                    Picasso.with(activity).cancelRequest(serviceHolder.binding.iconView);
                    // Operator service rows use the star drawable both as reset image and as
                    // placeholder.
                    drawable = a_2.m(activity, R.drawable.ic_toasty_circle_star_circle);
                    serviceHolder.binding.iconView.setImageDrawable(drawable);

                    if (serviceObj != null) {
                        Mno mno = serviceObj.getMno();
                        MnoService service = serviceObj.getService();
                        String serviceName = service.getValue();
                        serviceHolder.binding.labelView.setText(serviceName);

                        // The service icon URL is tried first, then the operator's URL; otherwise
                        // the star stays.
                        if (!TextUtils.isEmpty(service.getIconUrl())) {
                            RequestCreator request = Picasso.with(activity).load(service.getIconUrl());
                            request.placeholder(R.drawable.ic_toasty_circle_star_circle);
                            request.into(serviceHolder.binding.iconView, null);
                        } else if (!TextUtils.isEmpty(mno.getUrl())) {
                            RequestCreator request = Picasso.with(activity).load(mno.getUrl());
                            request.placeholder(R.drawable.ic_toasty_circle_star_circle);
                            request.into(serviceHolder.binding.iconView, null);
                        }
                    }
                    ServiceClickListener listener = new ServiceClickListener(this, 3, serviceObj);
                    serviceHolder.binding.rootLayout.setOnClickListener(listener);
                }
                return;
        }
    }

    @Override
    public final app.recycler.update.ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (this.mode) {
            case 0:
                // Category rows come from TwoIconsBinding in both modes; service rows are inflated
                // here from their own layout.
                if (viewType == ServiceKind.CATEGORY.ordinal()) {
                    TwoIconsBinding binding = TwoIconsBinding.inflate(this.inflater, parent);
                    return new RowViewHolder2(binding);
                }
                if (viewType == ServiceKind.BILLER_SERVICE.ordinal()) {
                    View view = this.inflater.inflate(R.layout.biller_service_row, parent, false);

                    // id follows the lookup in progress, so the exception names whichever of icon
                    // or label is missing first.
                    int id = R.id.biller_service_icon;
                    View v_iconView = ViewFinder.findChildViewById(view, R.id.biller_service_icon);
                    if (v_iconView != null) {
                        ImageView iconView = (ImageView)v_iconView;

                        id = R.id.biller_service_label;
                        View v_labelView = ViewFinder.findChildViewById(view, R.id.biller_service_label);
                        if (v_labelView != null) {
                            TextView labelView = (TextView)v_labelView;

                            IconRowBinding binding = new IconRowBinding((FrameLayout)view, iconView, labelView, 0);
                            return new GroupRowHolder(binding);
                        }
                    }
                    String missingId = view.getResources().getResourceName(id);
                    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
                }
                // Any other type, such as -1 from getItemViewType, gives null instead of a holder.
                return null;

            case 1:
                if (viewType == ItemType.CATEGORY.ordinal()) {
                    TwoIconsBinding binding = TwoIconsBinding.inflate(this.inflater, parent);
                    return new CategoryViewHolder(binding);
                }
                if (viewType == ItemType.MNO_SERVICE.ordinal()) {
                    View view = this.inflater.inflate(R.layout.mno_service_row, parent, false);

                    int id = R.id.mno_service_icon;
                    View v_iconView = ViewFinder.findChildViewById(view, R.id.mno_service_icon);
                    if (v_iconView != null) {
                        ImageView iconView = (ImageView)v_iconView;

                        id = R.id.mno_service_label;
                        View v_labelView = ViewFinder.findChildViewById(view, R.id.mno_service_label);
                        if (v_labelView != null) {
                            TextView labelView = (TextView)v_labelView;

                            IconRowBinding binding = new IconRowBinding((FrameLayout)view, iconView, labelView, 1);
                            return new ServiceViewHolder(binding);
                        }
                    }
                    String missingId = view.getResources().getResourceName(id);
                    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
                }
                return null;
        }
        return null;
    }

    // Categories are listed first; the selected category is followed by its services,
    // and services of the "UNDEFINED" category are appended at the end.
    public void rebuildBillerItems(BillerServiceItem selected) {
        // A new list replaces items and nothing here notifies RecyclerView, so a rebuild after
        // construction must be followed by a notify call for rows to change.
        this.items = new ArrayList<>();
        Set entries = this.groupedServices.entrySet();
        ArrayList entryList = new ArrayList(entries);
        // Categories are sorted ascending by the int EntryCountMapper takes from each entry.
        // Collections.sort is stable, so ties keep the HashMap's iteration order, which is not
        // fixed.
        Collections.sort(entryList, Comparator.comparingInt(new EntryCountMapper()));

        Map.Entry undefinedEntry = null;

        Iterator iter = entryList.iterator();
        while (iter.hasNext()) {
            Map.Entry entry = (Map.Entry)iter.next();
            PartnerServiceCategory category = (PartnerServiceCategory)entry.getKey();

            // UNDEFINED gets no category row; its entry is held back so its services can follow
            // every category. If several keys shared that identifier, only the last one seen is
            // kept.
            if ("UNDEFINED".equals(category.getIden())) {
                undefinedEntry = entry;
            }
            else if (selected != null &&
                     ((PartnerServiceCategory)entry.getKey()).getIden()
                            .equals(selected.getPartnerServiceCategoryResponse().getIden())) {
                // The selection is matched by category identifier rather than by object, so a
                // selected item from an earlier rebuild still expands its category. Example:
                // sorted entries A (2 services), UNDEFINED (3) and B (1) with B selected give A,
                // B, B's service, then the three UNDEFINED services, six rows in all.
                this.items.add(new BillerServiceItem((PartnerServiceCategory)entry.getKey()));

                List billerList = (List)entry.getValue();
                Stream stream = billerList.stream();
                // PairMapper with tag 0 maps each service of the selected category to a list
                // element and is also given the selection.
                Function mapper = new PairMapper(0, selected);
                Stream mappedStream = stream.map(mapper);
                List mappedList2 = (List)mappedStream.collect(Collectors.toList());
                this.items.addAll(mappedList2);
            }
            else {
                this.items.add(new BillerServiceItem((PartnerServiceCategory)entry.getKey()));
            }
        }

        // UNDEFINED services are listed whether or not anything is selected, mapped by
        // MappingFunction with tag 7.
        if (undefinedEntry != null) {
            Stream stream = ((List)undefinedEntry.getValue()).stream();
            Function mapper = new MappingFunction(7);
            Stream mappedStream = stream.map(mapper);
            List list7 = (List)mappedStream.collect(Collectors.toList());
            this.items.addAll(list7);
        }
    }

    public void rebuildMnoItems(MnoServiceItem selected) {
        // Same layout as rebuildBillerItems for operator services, with a new list replacing
        // items.
        this.items = new ArrayList<>();
        java.util.Set entries = this.groupedServices.entrySet();
        ArrayList entryList = new ArrayList(entries);

        Function keyExtractor = new MappingFunction(9);
        Comparator comparator = Comparator.comparing(keyExtractor);
        // Entries here are ordered by the key that MappingFunction with tag 9 extracts, in its
        // natural order, so that key must be Comparable and non-null.
        Collections.sort(entryList, comparator);

        Map.Entry undefinedEntry = null;

        Iterator iter = entryList.iterator();
        while (iter.hasNext()) {
            Map.Entry entry = (Map.Entry)iter.next();
            PartnerServiceCategory category = (PartnerServiceCategory)entry.getKey();

            if ("UNDEFINED".equals(category.getIden())) {
                undefinedEntry = entry;
            }
            else if (selected != null &&
                     ((PartnerServiceCategory)entry.getKey()).getIden()
                         .equals(selected.getPartnerServiceCategoryResponse().getIden())) {
                // Matched by identifier as in the biller rebuild; the header row goes first, then
                // the services mapped by PairMapper with tag 1.
                this.items.add(new MnoServiceItem((PartnerServiceCategory)entry.getKey()));

                List mnoList = (List)entry.getValue();
                Stream stream = mnoList.stream();
                Function mapper = new PairMapper(1, selected);
                Stream mappedStream = stream.map(mapper);
                List list7 = (List)mappedStream.collect(Collectors.toList());
                this.items.addAll(list7);
            }
            else {
                this.items.add(new MnoServiceItem((PartnerServiceCategory)entry.getKey()));
            }
        }

        // UNDEFINED services always come last, here mapped with tag 8.
        if (undefinedEntry != null) {
            Stream stream = ((List)undefinedEntry.getValue()).stream();
            Function mapper = new MappingFunction(8);
            Stream mappedStream = stream.map(mapper);
            List list7 = (List)mappedStream.collect(Collectors.toList());
            this.items.addAll(list7);
        }
    }
}
