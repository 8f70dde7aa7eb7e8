/*
 * Serves six kinds of list rows to an AdapterView: bill summaries, billers with remote logos,
 * profile attachments, remittance members, shortcut menu cells and service rows with a preferred
 * star. The constructor chosen fixes viewType, and each method switches on it to decide how the
 * three untyped fields host, items and extra are read. getCount, getItem and getItemId must agree
 * with getView on which field holds the list, and that field differs by kind: extra for
 * attachments, host for services, items for the rest. getView inflates and tags a row on first
 * use, then rebinds the recycled row on every later call.
 */
package app.ui.list;

import androidx.appcompat.content.res.AppCompatResources;
import actions.ClickAction;
import app.binding.IconTextBinding;
import app.binding.ImageRowBinding;
import app.binding.MainPanelBinding;
import app.binding.RelativeRowBinding;
import app.binding.TwoIconsBinding;
import app.bill.model.BillResponse;
import app.billing.model.ShortcutItem;
import app.dispatch.TaskDispatcher;
import app.dispatch2.ViewFinder;
import app.form.MultiHandler;
import startup.AppInitializer;
import app.listeners.ServiceClickListener;
import app.listeners.UpdateServiceCallback;
import app.listeners.ViewClickListener;
import app.model.Biller;
import app.model.RemittanceMember;
import app.model.ServiceItem;
import app.payment3.TransactionType;
import app.request.AttachmentBo;
import app.rules.AppUtils;
import app.wallet.MoneyAmount;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garsazo.amamobileapp.R;
import com.garsazo.amamobileapp.activity.BaseActivity;
import com.garsazo.amamobileapp.activity.BillingActivity;
import com.garsazo.amamobileapp.activity.BillingRecapActivity;
import com.garsazo.amamobileapp.activity.EditProfileAttachmentDialogActivity;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class RecordListAdapter extends BaseAdapter {

    // Selects which row layout and data type this adapter binds; fixed by the constructor used.
    public final int viewType;

    /**
     * Holds the owning activity or context for most kinds, used for resources, Picasso and casts;
     * for kind 5 it holds the ArrayList of ServiceItem instead.
     */
    public final Object host;

    /**
     * Holds the data list for kinds 0, 1, 3 and 4; kind 2 stores its TaskDispatcher here and kind
     * 5 its UpdateServiceCallback.
     */
    public final Object items;

    /**
     * Reused per kind: kind 0 sets it in getView to the holder of the row being bound, kinds 1 and
     * 3 keep the LayoutInflater, kind 2 the attachment list, kind 4 the MultiHandler and kind 5
     * the TouchDispatcher. Reading it as another kind's type throws ClassCastException.
     */
    public Object extra;

    /**
     * Kind 0, bills. The inflater fetched here is not kept, since getView inflates from the
     * container's context and uses extra for the current row's holder.
     */
    public RecordListAdapter(BillingRecapActivity activity, List billResponses) {
        this.viewType = 0;
        this.host = activity;
        this.items = billResponses;
        LayoutInflater.from(activity);
    }

    /**
     * Kind 1, billers; the inflater goes into extra because getView inflates this kind's rows
     * through it.
     */
    public RecordListAdapter(BillingActivity activity, List billers) {
        this.viewType = 1;
        this.host = activity;
        this.items = billers;
        this.extra = LayoutInflater.from(activity);
    }

    /**
     * Kind 2, attachments. The caller's own list gains the blank entry in place, so the caller
     * sees it too and getCount is the passed size plus one; the dispatcher is kept in items.
     */
    public RecordListAdapter(EditProfileAttachmentDialogActivity activity, ArrayList attachmentBos, TaskDispatcher callback) {
        this.viewType = 2;
        this.host = activity;
        this.items = callback;
        // Trailing empty entry renders as the "add attachment" cell
        attachmentBos.add(new AttachmentBo());
        this.extra = attachmentBos;
    }

    /**
     * Kind 3, remittance members, with the inflater kept in extra for getView.
     */
    public RecordListAdapter(BaseActivity activity, ArrayList items) {
        this.viewType = 3;
        this.host = activity;
        this.items = items;
        this.extra = LayoutInflater.from(activity);
    }

    /**
     * Kind 4, shortcut items, with the context in host for drawable lookup and the handler kept in
     * extra.
     */
    public RecordListAdapter(Context context, ArrayList shortcutItems, MultiHandler handler) {
        this.viewType = 4;
        this.host = context;
        this.items = shortcutItems;
        this.extra = handler;
    }

    /**
     * Kind 5, services: the list goes into host and the callback into items. The one
     * TouchDispatcher made here wraps this adapter and is later set on the first icon of every row
     * inflated.
     */
    public RecordListAdapter(ArrayList items, UpdateServiceCallback categoryClickListener) {
        this.viewType = 5;
        this.extra = new TouchDispatcher(0, this);
        this.host = items;
        this.items = categoryClickListener;
    }

    /**
     * A null list counts as zero rows, so the AdapterView shows nothing rather than failing.
     */
    @Override
    public final int getCount() {
        switch (this.viewType) {
            case 0:
                return this.items != null ? ((List<BillResponse>) this.items).size() : 0;
            case 1:
                return this.items != null ? ((List<Biller>) this.items).size() : 0;
            case 2:
                return this.extra != null ? ((ArrayList<AttachmentBo>) this.extra).size() : 0;
            case 3:
                return this.items != null ? ((ArrayList<RemittanceMember>) this.items).size() : 0;
            case 4:
                return this.items != null ? ((ArrayList<ShortcutItem>) this.items).size() : 0;
            default:
                return this.host != null ? ((ArrayList<ServiceItem>) this.host).size() : 0;
        }
    }

    /**
     * A null list yields null; otherwise the position is passed straight to the list, which throws
     * for an index outside its size.
     */
    @Override
    public final Object getItem(int i) {
        switch (this.viewType) {
            case 0:
                return this.items != null ? ((List<BillResponse>) this.items).get(i) : null;
            case 1:
                return this.items != null ? ((List<Biller>) this.items).get(i) : null;
            case 2:
                return this.extra != null ? ((ArrayList<AttachmentBo>) this.extra).get(i) : null;
            case 3:
                return this.items != null ? ((ArrayList<RemittanceMember>) this.items).get(i) : null;
            case 4:
                return this.items != null ? ((ArrayList<ShortcutItem>) this.items).get(i) : null;
            default:
                return this.host != null ? ((ArrayList<ServiceItem>) this.host).get(i) : null;
        }
    }

    /**
     * Ids come from hash codes: the bill reference for bills, the biller reference for billers,
     * the identifier for members, and the object's own hash for attachments, shortcuts and
     * services. Items with equal references share an id, and distinct items may collide.
     */
    @Override
    public final long getItemId(int i) {
        switch (this.viewType) {
            case 0:
                return this.items != null ? ((List<BillResponse>) this.items).get(i).getBillRef().hashCode() : 0L;
            case 1:
                return this.items != null ? (long) ((List<Biller>) this.items).get(i).getBillerRef().hashCode() : 0L;
            case 2:
                return this.extra != null ? (long) ((ArrayList<AttachmentBo>) this.extra).get(i).hashCode() : 0L;
            case 3:
                return this.items != null ? ((ArrayList<RemittanceMember>) this.items).get(i).getIden().hashCode() : 0L;
            case 4:
                return this.items != null ? (long) ((ArrayList<ShortcutItem>) this.items).get(i).hashCode() : 0L;
            default:
                return (this.host != null ? Integer.valueOf(((ArrayList<ServiceItem>) this.host).get(i).hashCode()) : null).intValue();
        }
    }

    // Returns a copy of the attachments without entries that have no identifier.
    public ArrayList copyWithoutBlankItems() {
        // Copies first so the adapter's own list, including its trailing blank entry, stays as it
        // is; this only makes sense for kind 2, where extra is the attachment list.
        ArrayList<AttachmentBo> attachmentBos = new ArrayList<>((ArrayList<AttachmentBo>) this.extra);
        Iterator<AttachmentBo> it = attachmentBos.iterator();
        while (it.hasNext()) {
            // Removal goes through the iterator so the loop doesn't hit
            // ConcurrentModificationException; a null or empty identifier both count as blank,
            // which drops the trailing add entry.
            if (TextUtils.isEmpty(it.next().getIden())) {
                it.remove();
            }
        }
        return attachmentBos;
    }

    /**
     * Each branch follows one pattern: when view is null, inflate the layout, check the required
     * children and tag the row with its binding; otherwise read the binding back from the tag. It
     * then overwrites every per-row value so a recycled row shows this position's data.
     */
    @Override
    public final View getView(int position, View view, ViewGroup container) {

        switch (this.viewType) {

            case 0: {

                // missingId is advanced before each lookup, so the exception thrown names the
                // first required child that is absent from the layout.
                if (view == null) {

                    view = LayoutInflater.from(container.getContext()).inflate(R.layout.bill_list_item, null, false);

                    int missingId = R.id.bill_amount_text;
                    TextView billAmountTextView = (TextView) ViewFinder.findChildViewById(view, R.id.bill_amount_text);

                    if (billAmountTextView != null) {

                        missingId = R.id.bill_currency_text;
                        TextView billCurrencyTextView = (TextView) ViewFinder.findChildViewById(view, R.id.bill_currency_text);

                        if (billCurrencyTextView != null) {

                            missingId = R.id.bill_ref_text;
                            TextView billRefTextView = (TextView) ViewFinder.findChildViewById(view, R.id.bill_ref_text);

                            if (billRefTextView != null) {

                                missingId = R.id.bill_ref_text_2;
                                TextView billRefTextView2 = (TextView) ViewFinder.findChildViewById(view, R.id.bill_ref_text_2);

                                if (billRefTextView2 != null) {

                                    FrameLayout frameLayoutView = (FrameLayout) view;
                                    MainPanelBinding binding = new MainPanelBinding(frameLayoutView, billAmountTextView, billCurrencyTextView, billRefTextView, billRefTextView2, 5);

                                    BindingHolder3 bindingHolder = new BindingHolder3(binding);
                                    // The holder goes into extra as well as the tag, and every
                                    // bind step below reads it from extra, so extra must point at
                                    // the row being bound in this call.
                                    this.extra = bindingHolder;
                                    view.setTag(bindingHolder);
                                } else {
                                    throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(missingId));
                                }
                            } else {
                                throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(missingId));
                            }
                        } else {
                            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(missingId));
                        }
                    } else {
                        throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(missingId));
                    }
                } else {

                    // Recycled row: copying the tag into extra makes the bind steps below target
                    // this row rather than whichever row was bound last.
                    BindingHolder3 bindingHolder = (BindingHolder3) view.getTag();
                    this.extra = bindingHolder;
                }

                // When the entry is null nothing is rebound, so a recycled row keeps the text it
                // showed before.
                BillResponse billResponse = ((List<BillResponse>) this.items).get(position);

                if (billResponse != null) {

                    BindingHolder3 bindingHolder = (BindingHolder3) this.extra;
                    ((TextView) bindingHolder.binding.content).setText(billResponse.getBillRef());

                    bindingHolder = (BindingHolder3) this.extra;
                    ((TextView) bindingHolder.binding.pane3).setText(AppUtils.formatDate(billResponse.getDueTime()));

                    Double mDueAmount = billResponse.getDueAmount();
                    MoneyAmount moneyAmount = new MoneyAmount(mDueAmount);
                    int decimals = AppUtils.getCurrencyDecimals((BillingRecapActivity) this.host, billResponse.getCurrency());

                    // Only a non-negative result from the currency lookup replaces MoneyAmount's
                    // own decimal count; a negative result keeps the default.
                    if (decimals >= 0) {
                        moneyAmount.decimals = decimals;
                    }

                    String formattedAmount = moneyAmount.toDisplayString();
                    bindingHolder = (BindingHolder3) this.extra;
                    ((TextView) bindingHolder.binding.pane2).setText(formattedAmount);

                    bindingHolder = (BindingHolder3) this.extra;
                    StringBuilder spaceBuilder = new StringBuilder(" ");
                    spaceBuilder.append(AppUtils.translate(container.getContext(), billResponse.getCurrency()));
                    ((TextView) bindingHolder.binding.pane1).setText(spaceBuilder.toString());
                }
                break;
            }

            case 1: {

                inflateBiller:
                if (view == null) {

                    // Passing container with attach false takes layout params from the parent
                    // without adding the row to it; the AdapterView adds it itself.
                    view = ((LayoutInflater) this.extra).inflate(R.layout.biller_row_layout, container, false);

                    int missingId = R.id.biller_image;
                    ImageView billerImage = (ImageView) ViewFinder.findChildViewById(view, R.id.biller_image);

                    if (billerImage != null) {

                        missingId = R.id.biller_name;
                        TextView billerName = (TextView) ViewFinder.findChildViewById(view, R.id.biller_name);

                        if (billerName != null) {

                            LinearLayout linearLayoutView = (LinearLayout) view;
                            view = linearLayoutView;
                            ImageRowBinding binding = new ImageRowBinding(linearLayoutView, billerImage, billerName);
                            view.setTag(binding);
                            // The labeled break skips the throw below once both children exist;
                            // reaching the throw means a lookup failed, and missingId names which
                            // one.
                            break inflateBiller;
                        }
                    }

                    throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(missingId));
                }

                ImageRowBinding imageRowBinding = (ImageRowBinding) view.getTag();

                // Cancelling and clearing first stops an image load still running for an earlier
                // biller from landing in this recycled row.
                Picasso.with((BillingActivity) this.host).cancelRequest(imageRowBinding.iconView);

                ImageView imageView = imageRowBinding.iconView;
                imageView.setImageDrawable(null);

                Biller biller = ((List<Biller>) this.items).get(position);

                if (biller != null) {

                    imageRowBinding.titleView.setText(biller.getValue());

                    // A biller without a URL keeps the cleared image, so no old logo shows
                    // through.
                    if (!TextUtils.isEmpty(biller.getUrl())) {
                        Picasso.with((BillingActivity) this.host).load(biller.getUrl()).into(imageView, null);
                    }
                }
                break;
            }

            case 2: {

                inflateAttachment:
                if (view == null) {

                    view = LayoutInflater.from(container.getContext()).inflate(R.layout.profile_pict_edit_layout, null, false);

                    int missingId = R.id.attachment_remove_btn;
                    ImageView removeBtn = (ImageView) ViewFinder.findChildViewById(view, R.id.attachment_remove_btn);

                    if (removeBtn != null) {

                        missingId = R.id.attachment_thumbnail_view;
                        ImageView thumbnailView = (ImageView) ViewFinder.findChildViewById(view, R.id.attachment_thumbnail_view);

                        if (thumbnailView != null) {

                            missingId = R.id.attachment_title_view;
                            TextView titleView = (TextView) ViewFinder.findChildViewById(view, R.id.attachment_title_view);

                            if (titleView != null) {

                                LinearLayout linearLayoutView = (LinearLayout) view;
                                view = linearLayoutView;
                                TwoIconsBinding binding = new TwoIconsBinding(linearLayoutView, removeBtn, thumbnailView, titleView, 2);
                                view.setTag(binding);
                                break inflateAttachment;
                            }
                        }
                    }

                    throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(missingId));
                }

                TwoIconsBinding attachmentRowBinding = (TwoIconsBinding) view.getTag();

                // Clipping to the outline keeps the thumbnail bitmap inside the view's outline
                // shape.
                attachmentRowBinding.icon2.setClipToOutline(true);

                // Every bind first resets the row to the add-cell look, with the
                // ic_btn_add_profile_attachment image, an add click listener, 12 dp padding, the
                // add text and a hidden remove button; a real attachment then overrides these, so
                // a recycled row never keeps another entry's picture or buttons.
                Context context = (EditProfileAttachmentDialogActivity) this.host;
                Drawable drawable = android.support.v4.media.session.a_2.m(context, R.drawable.ic_btn_add_profile_attachment);

                ImageView thumbnailImageView = attachmentRowBinding.icon2;
                thumbnailImageView.setImageDrawable(drawable);
                thumbnailImageView.setOnClickListener(new ViewClickListener(this, position));

                int pixelPadding = (int) AppUtils.dpToPixels(12);
                thumbnailImageView.setPaddingRelative(pixelPadding, pixelPadding, pixelPadding, pixelPadding);

                String addAttachmentText = context.getString(R.string.add_attachment_text);
                TextView titleTextView = attachmentRowBinding.label;
                titleTextView.setText(addAttachmentText);

                ImageView removeBtnImageView = attachmentRowBinding.icon1;
                removeBtnImageView.setVisibility(View.GONE);

                ArrayList<AttachmentBo> attachmentList = (ArrayList<AttachmentBo>) this.extra;

                AttachmentBo selectedAttachment = null;

                if (attachmentList != null) {
                    selectedAttachment = (AttachmentBo) attachmentList.get(position);
                }

                // Only an entry with both an identifier and content counts as a real attachment;
                // the blank trailing entry, or one missing either field, keeps the add-cell look.
                boolean isSelected = (selectedAttachment != null) && !TextUtils.isEmpty(selectedAttachment.getIden()) && !TextUtils.isEmpty(selectedAttachment.getValue());

                if (isSelected) {

                    // The attachment content is a Base64-encoded image
                    String base64 = selectedAttachment.getValue();
                    // Flag 0 is Base64.DEFAULT. Malformed Base64 makes decode throw
                    // IllegalArgumentException, and bytes that don't form an image make
                    // decodeByteArray return null, leaving the thumbnail empty.
                    byte[] imageBytes = Base64.decode(base64, 0);
                    Bitmap bitmap = BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.length);

                    titleTextView.setText(selectedAttachment.getLabel());

                    thumbnailImageView.setImageBitmap(bitmap);
                    // This listener, given the decoded bitmap, replaces the add listener set above
                    // for filled thumbnails.
                    thumbnailImageView.setOnClickListener(new ActionClickListener(this, bitmap, 1));

                    // Dropping the padding and cropping to the centre lets the picture fill the
                    // whole cell, unlike the padded add icon.
                    thumbnailImageView.setPaddingRelative(0, 0, 0, 0);
                    thumbnailImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);

                    removeBtnImageView.setVisibility(View.VISIBLE);
                    // The position is captured at bind time, so after the list changes the rows
                    // must be rebound, for example with notifyDataSetChanged, before these
                    // listeners see current positions.
                    removeBtnImageView.setOnClickListener(new RemoveItemListener(this, position));
                }
                break;
            }

            case 3: {

                inflateIconText:
                if (view == null) {

                    // With a null parent, layout params from the container are not applied to the
                    // inflated row.
                    view = ((LayoutInflater) this.extra).inflate(R.layout.icon_text_layout, null, false);

                    int missingId = R.id.icon_imageview;
                    ImageView iconImageView = (ImageView) ViewFinder.findChildViewById(view, R.id.icon_imageview);

                    if (iconImageView != null) {

                        missingId = R.id.text_view;
                        TextView textView = (TextView) ViewFinder.findChildViewById(view, R.id.text_view);

                        if (textView != null) {

                            LinearLayout linearLayoutView = (LinearLayout) view;
                            view = linearLayoutView;
                            IconTextBinding binding = new IconTextBinding(linearLayoutView, iconImageView, textView);
                            view.setTag(binding);
                            break inflateIconText;
                        }
                    }

                    throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(missingId));
                }

                IconTextBinding iconTextBinding = (IconTextBinding) view.getTag();

                BaseActivity baseActivity = (BaseActivity) this.host;

                // Cancelling the pending load and setting the image for ic_payment_default_icon
                // first means a recycled row never keeps the previous member's picture.
                Picasso.with(baseActivity).cancelRequest(iconTextBinding.icon);

                Drawable drawable = android.support.v4.media.session.a_2.m(baseActivity, R.drawable.ic_payment_default_icon);

                ImageView iconImageView = iconTextBinding.icon;
                iconImageView.setImageDrawable(drawable);

                RemittanceMember remittanceMember = ((ArrayList<RemittanceMember>) this.items).get(position);

                if (remittanceMember != null) {

                    iconTextBinding.label.setText(remittanceMember.getDescription());

                    if (!TextUtils.isEmpty(remittanceMember.getUrl())) {
                        RequestCreator requestCreator = Picasso.with(baseActivity).load(remittanceMember.getUrl());
                        // The same default image shows while the remote one loads and stays if it
                        // fails.
                        requestCreator.placeholder(R.drawable.ic_payment_default_icon);
                        requestCreator.into(iconImageView, null);
                    }
                }
                break;
            }

            case 4: {

                inflateShortcut:
                if (view == null) {

                    view = LayoutInflater.from(container.getContext()).inflate(R.layout.more_menu_item, null, false);

                    int missingId = R.id.action_icon;
                    ImageView actionIcon = (ImageView) ViewFinder.findChildViewById(view, R.id.action_icon);

                    if (actionIcon != null) {

                        missingId = R.id.title_view;
                        TextView titleView = (TextView) ViewFinder.findChildViewById(view, R.id.title_view);

                        if (titleView != null) {

                            LinearLayout linearLayoutView = (LinearLayout) view;
                            view = linearLayoutView;
                            // The linear layout is passed as both root and frame view, so the
                            // frame that later gets the click listener is the whole row.
                            RelativeRowBinding binding = new RelativeRowBinding(linearLayoutView, actionIcon, titleView, linearLayoutView);
                            BindingHolder bindingHolder = new BindingHolder(binding);
                            view.setTag(bindingHolder);
                            break inflateShortcut;
                        }
                    }

                    throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(missingId));
                }

                BindingHolder bindingHolder = (BindingHolder) view.getTag();

                ArrayList<ShortcutItem> shortcutList = (ArrayList<ShortcutItem>) this.items;
                ShortcutItem shortcutItem = null;

                if (shortcutList != null) {
                    shortcutItem = (ShortcutItem) shortcutList.get(position);
                }

                if (shortcutItem != null) {
                    ImageView actionIconView = (ImageView) bindingHolder.binding.imageView;
                    // Both the icon and the title are set on every bind, so nothing from a
                    // recycled shortcut remains.
                    actionIconView.setImageDrawable(android.support.v4.media.session.a_2.m((Context) this.host, shortcutItem.getIcon()));

                    TransactionType transactionType = shortcutItem.getIntent();

                    TextView titleTextView = (TextView) bindingHolder.binding.titleView;

                    // An item without a transaction type is the cell that opens the preferred
                    // services. Each bind sets the title, so a recycled row keeps no other title.
                    if (transactionType != null) {
                        titleTextView.setText(shortcutItem.getLabel());
                    } else {
                        titleTextView.setText(R.string.add_preferred_service);
                    }

                    // One listener, built from this adapter, the value 5 and the item, is shared
                    // by the frame, the icon and the title, so a tap anywhere on the cell reaches
                    // the same handler.
                    ServiceClickListener clickListener = new ServiceClickListener(this, 5, shortcutItem);

                    ((LinearLayout) bindingHolder.binding.frameView).setOnClickListener(clickListener);
                    ((ImageView) bindingHolder.binding.imageView).setOnClickListener(clickListener);
                    titleTextView.setOnClickListener(clickListener);
                }
                break;
            }

            default: {

                inflateService:
                if (view == null) {

                    view = LayoutInflater.from(container.getContext()).inflate(R.layout.two_icons_layout, null, false);

                    int missingId = R.id.icon1_imageview;
                    ImageView icon1ImageView = (ImageView) ViewFinder.findChildViewById(view, R.id.icon1_imageview);

                    if (icon1ImageView != null) {

                        missingId = R.id.icon2_imageview;
                        ImageView icon2ImageView = (ImageView) ViewFinder.findChildViewById(view, R.id.icon2_imageview);

                        if (icon2ImageView != null) {

                            missingId = R.id.partner_service_name;
                            TextView partnerServiceNameTextView = (TextView) ViewFinder.findChildViewById(view, R.id.partner_service_name);

                            if (partnerServiceNameTextView != null) {

                                LinearLayout linearLayoutView = (LinearLayout) view;
                                view = linearLayoutView;
                                TwoIconsBinding binding = new TwoIconsBinding(linearLayoutView, icon1ImageView, icon2ImageView, partnerServiceNameTextView, 1);
                                BindingHolder2 bindingHolder = new BindingHolder2(binding);

                                // These listeners are attached only once per inflated row and stay
                                // on it when it is recycled; each bind changes only the position
                                // tags they read.
                                icon2ImageView.setOnClickListener(new ClickAction(10, this));
                                AppInitializer.setupLayout(container.getContext(), linearLayoutView);
                                // Every inflated row's first icon shares the single
                                // TouchDispatcher built in the constructor.
                                icon1ImageView.setOnTouchListener((TouchDispatcher) this.extra);

                                view.setTag(bindingHolder);
                                break inflateService;
                            }
                        }
                    }

                    throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(missingId));
                }

                BindingHolder2 bindingHolder2 = (BindingHolder2) view.getTag();

                // Kind 5 keeps its list in host, not items, matching getCount and getItem.
                ArrayList<ServiceItem> serviceList = (ArrayList<ServiceItem>) this.host;
                ServiceItem serviceItem = null;

                if (serviceList != null) {
                    serviceItem = serviceList.get(position);
                }

                bindingHolder2.binding.label.setText(serviceItem.getValue());

                ImageView icon2ImageView = bindingHolder2.binding.icon2;
                // The star is chosen from isPreferred on every bind, so a change to an item's
                // preference only shows once its row is bound again.
                Drawable drawable = android.support.v4.media.session.a_2.m(container.getContext(), serviceItem.isPreferred() ? R.drawable.ic_star_on : R.drawable.ic_star_off);

                icon2ImageView.setImageDrawable(drawable);
                // Row position is read back by the click and touch listeners
                icon2ImageView.setTag(position);

                ImageView icon1ImageViewTagged = bindingHolder2.binding.icon1;
                icon1ImageViewTagged.setTag(position);
                break;
            }
        }

        // Returns the same view that was bound, whether it was newly inflated or recycled.
        return view;
    }
}
