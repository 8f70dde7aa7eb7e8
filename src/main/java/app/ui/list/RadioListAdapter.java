/*
 * List adapter that shows ServiceQueryMethod items as radio-button rows, with the checked row
 * given by selectedPosition. Each bound RadioButton is stored in buttons at its position. Row
 * clicks go to an ActionClickListener built with this adapter, the row holder and the position.
 * listener holds the OnItemSelectedListener passed in.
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
import app.model.ServiceQueryMethod;

public final class RadioListAdapter extends BaseAdapter {
    public final OnItemSelectedListener listener;
    public final ArrayList buttons;
    /**
     * Null until a selection is made; while null, no row is checked.
     */
    public Integer selectedPosition;
    public RadioButton selectedButton;
    public List items;

    public RadioListAdapter(ArrayList items, OnItemSelectedListener listener) {
        this.listener = listener;
        this.items = items;
        this.buttons = new ArrayList();
    }

    @Override
    public final int getCount() {
        return this.items != null ? this.items.size() : 0;
    }

    @Override
    public final Object getItem(int pos) {
        return this.items != null ? (ServiceQueryMethod) this.items.get(pos) : null;
    }

    @Override
    public final long getItemId(int pos) {
        return this.items != null ?
                (long) ((ServiceQueryMethod) this.items.get(pos)).hashCode() :
                0L;
    }

    @Override
    public final View getView(int pos, View v, ViewGroup parent) {
        View view;
        RadioRowHolder2 holder;

        if (v == null) {
            RadioRowBinding binding = RadioRowBinding.inflate(LayoutInflater.from(parent.getContext()), null, false);
            holder = new RadioRowHolder2(binding);
            view = (RadioButton) binding.view;
            view.setTag(holder);
        } else {
            holder = (RadioRowHolder2) v.getTag();
            view = v;
        }

        ServiceQueryMethod selectedItem = this.items != null ? (ServiceQueryMethod) this.items.get(pos) : null;
        // A null item leaves the row with no text, check state or click listener set.
        if (selectedItem != null) {
            RadioRowBinding binding = holder.binding;
            ((RadioButton) binding.content).setText(selectedItem.getLabel());

            RadioButton radio = (RadioButton) binding.content;
            // Example: with buttons of size 1 and pos 3, three nulls are added so index 3 exists.
            while (this.buttons.size() <= pos) {
                this.buttons.add(null);
            }
            // Rows are recycled, so an earlier slot may still point at this same RadioButton.
            this.buttons.set(pos, radio);
            // The Integer is unboxed only after the null check, so a null selection unchecks the
            // row.
            boolean flag = this.selectedPosition != null && this.selectedPosition == pos ? true : false;
            radio.setChecked(flag);
            // A new listener is set on each bind, so a recycled row reports its current position.
            view.setOnClickListener(new ActionClickListener(this, holder, pos, 5));
        }

        return view;
    }
}
