package app.fragments;

import android.view.View;
import android.widget.AdapterView;

import app.bill.model.BillResponse;

import com.garsazo.amamobileapp.fragment.BillListFragment;

import java.util.List;

/**
 * A tap on a bill of the list. Mode 0 (bills paid together) checks or unchecks the bill; mode 1
 * (one bill at a time, the list shows radio marks) checks only the tapped bill.
 */
public final class BillItemClickListener implements AdapterView.OnItemClickListener {
    public final BillListFragment fragment;
    public final int mode;

    public BillItemClickListener(BillListFragment fragment, int mode) {
        this.fragment = fragment;
        this.mode = mode;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        List bills = fragment.adapter.items;
        BillResponse bill = (BillResponse) bills.get(position);
        if (mode == 0) {
            bill.setChecked(!bill.isChecked());
        } else {
            for (Object other : bills) {
                ((BillResponse) other).setChecked(other == bill);
            }
        }
        fragment.adapter.notifyDataSetChanged();
    }
}
