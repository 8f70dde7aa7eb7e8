/*
 * List adapter that shows QueryOffer items as radio-button rows and tracks which position is
 * checked. Each bound RadioButton is stored in buttons at its position, and a row is checked only
 * when selectedPosition equals that position. Row clicks go to an ActionClickListener given this
 * adapter, the row holder and the position. The selection callback is kept in channel.
 */
package app.ui.list;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RadioButton;

import java.util.ArrayList;
import java.util.List;

import app.binding.RadioRowBinding;
import app.listeners.ActionClickListener;
import app.listeners.MobileReloadSelectionCallback;
import app.model.QueryOffer;

public final class RadioButtonAdapter extends BaseAdapter {
    public final MobileReloadSelectionCallback channel;
    public final ArrayList buttons;
    /**
     * Null until a selection is made; while null, no row is checked.
     */
    public Integer selectedPosition;
    public RadioButton selectedButton;
    public List items;

    public RadioButtonAdapter(ArrayList channels, MobileReloadSelectionCallback channel) {
        this.channel = channel;
        this.items = channels;
        this.buttons = new ArrayList();
    }

    @Override
    public final int getCount() {
        return this.items != null ? this.items.size() : 0;
    }

    @Override
    public final Object getItem(int pos) {
        return this.items != null ? (QueryOffer) this.items.get(pos) : null;
    }

    @Override
    public final long getItemId(int pos) {
        return this.items != null ?
                (long) ((QueryOffer) this.items.get(pos)).hashCode() :
                0L;
    }

    @Override
    public final View getView(int pos, View v, ViewGroup parent) {
        View rowView;
        RadioRowHolder holder;

        if (v == null) {
            RadioRowBinding binding = RadioRowBinding.inflate(LayoutInflater.from(parent.getContext()), null, false);
            holder = new RadioRowHolder(binding);
            rowView = (RadioButton) binding.view;
            rowView.setTag(holder);
        } else {
            holder = (RadioRowHolder) v.getTag();
            rowView = v;
        }
        // Positions outside the list get an empty placeholder view instead of a row.
        if (pos < 0 || pos >= this.items.size()) {
            this.items.size();
            return new View(parent.getContext());
        }
        QueryOffer selectedItem = this.items != null ? (QueryOffer) this.items.get(pos) : null;
        if (selectedItem != null) {
            ((RadioButton) holder.binding.content).setText(selectedItem.getLabel());

            // Grow the list so that the slot for this position exists
            while (this.buttons.size() <= pos) {
                // Example: with buttons of size 2 and pos 4, three nulls are added so index 4
                // exists.
                this.buttons.add(null);
            }
            RadioButton radio = (RadioButton) holder.binding.content;
            // Rows are recycled, so one RadioButton may sit in several slots; the slot of the
            // position bound most recently holds it for that row.
            this.buttons.set(pos, radio);
            // The Integer is unboxed for the compare only after the null check, so a null
            // selection leaves every row unchecked.
            boolean flag = this.selectedPosition != null && this.selectedPosition == pos ? true : false;
            radio.setChecked(flag);
            // A new listener is set on each bind, so a recycled row reports its current position.
            rowView.setOnClickListener(new ActionClickListener(this, holder, pos, 4));
        }
        return rowView;
    }
}
