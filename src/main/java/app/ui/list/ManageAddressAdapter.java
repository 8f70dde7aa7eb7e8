/*
 * Feeds a RecyclerView with address rows, each showing two text values and a state icon.
 * onCreateViewHolder inflates a row, checks that its required children exist and wraps them in a
 * ButtonRowBinding inside an ItemViewHolder2. onBindViewHolder tags the row root with its
 * AddressInfo and hands both to bindAddress. bindAddress styles the row from the adapter's shared
 * selectedAddress and selectable fields and gives the root a click listener built from the
 * adapter, the binding and the address.
 */
package app.ui.list;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import app.binding.ButtonRowBinding;
import app.callback.ResultRouter;
import app.listeners.MultiActionClickListener;
import app.model.AddressInfo;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garsazo.amamobileapp.activity.settings.ManageAddressActivity;

import java.util.ArrayList;

public final class ManageAddressAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final ManageAddressActivity activity;
    public final ArrayList addresses;
    /**
     * The constructor sets this to true, so the default-address styling in bindAddress applies
     * unless it is changed later.
     */
    public boolean selectable = false;
    public ResultRouter selectionListener;
    public final LayoutInflater inflater;
    /**
     * Compared by reference in bindAddress, so an equal but distinct AddressInfo is not treated as
     * selected; rows change style only when they are rebound.
     */
    public AddressInfo selectedAddress = null;
    public ButtonRowBinding lastBinding = null;

    public ManageAddressAdapter(ManageAddressActivity manageAddressActivity, ArrayList arrayList) {
        this.activity = manageAddressActivity;
        this.inflater = LayoutInflater.from(manageAddressActivity);
        this.addresses = arrayList;
        this.selectable = true;
    }

    @Override
    public final int getItemCount() {
        return this.addresses.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only returns ItemViewHolder2.
        ItemViewHolder2 h = (ItemViewHolder2) holder;
        // The address is kept as the root's tag as well as being bound, so it can be read back
        // from the view.
        AddressInfo addressInfo = (AddressInfo) this.addresses.get(position);
        ((LinearLayout) h.binding.rootLayout).setTag(addressInfo);
        bindAddress(h.binding, addressInfo);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent so the layout params fit, but not attached, since
        // RecyclerView attaches rows itself.
        View v = this.inflater.inflate(2131558480, parent, false);
        // i tracks the id being looked up, so the exception names the first missing child.
        int i = 2131362040;
        ImageView src = (ImageView) P0.f_2.g(v, i);
        if (src != null) {
            // The inflated root is itself the LinearLayout and is passed to the binding in two
            // positions.
            LinearLayout root = (LinearLayout) v;
            i = 2131362205;
            TextView ptr_view_address_cell = (TextView) P0.f_2.g(v, i);
            if (ptr_view_address_cell != null) {
                i = 2131362606;
                TextView ptr_view_cell_locality = (TextView) P0.f_2.g(v, i);
                if (ptr_view_cell_locality != null) {
                    i = 2131362776;
                    TextView ptr_view_cell_address_title = (TextView) P0.f_2.g(v, i);
                    if (ptr_view_cell_address_title != null) {
                        ButtonRowBinding binding = new ButtonRowBinding(root, src, root, ptr_view_address_cell, ptr_view_cell_locality, ptr_view_cell_address_title, 2);
                        return new ItemViewHolder2(binding);
                    }
                }
            }
        }
        // Reached only when a lookup returned null.
        throw new NullPointerException("Missing required view with ID: ".concat(v.getResources().getResourceName(i)));
    }

    /**
     * After the two texts, exactly one of three styles applies, checked in order: selected by
     * reference, default address while selectable, then plain; a selected default address takes
     * the selected style.
     */
    public final void bindAddress(ButtonRowBinding binding, AddressInfo addressInfo) {
        ((TextView) binding.button2).setText(addressInfo.getEmail());
        ((TextView) binding.button3).setText(addressInfo.getPhoneNumber());
        // Selected row is highlighted; while selectable, the default address shows no check icon
        if (this.selectedAddress != null && this.selectedAddress == addressInfo) {
            ((ImageView) binding.header).setImageResource(2131230865);
            ((LinearLayout) binding.button1).setBackground(AppCompatResources.getDrawable(this.activity, 2131230864));
            ((TextView) binding.recyclerView).setBackgroundColor(ContextCompat.getColor(this.activity, 2131099722));
        } else if (this.selectable && addressInfo.isDefaultAddress()) {
            ((ImageView) binding.header).setImageDrawable(null);
            ((LinearLayout) binding.button1).setBackground(AppCompatResources.getDrawable(this.activity, 2131230863));
            ((TextView) binding.recyclerView).setBackgroundColor(ContextCompat.getColor(this.activity, 2131099799));
        } else {
            ((ImageView) binding.header).setImageResource(2131230867);
            ((LinearLayout) binding.button1).setBackground(AppCompatResources.getDrawable(this.activity, 2131230863));
            ((TextView) binding.recyclerView).setBackgroundColor(ContextCompat.getColor(this.activity, 2131099799));
        }
        // A new listener on each bind ties the root to the address shown now and replaces the one
        // from any earlier bind.
        MultiActionClickListener clickListener = new MultiActionClickListener(this, binding, addressInfo, 1);
        ((LinearLayout) binding.rootLayout).setOnClickListener(clickListener);
    }
}
