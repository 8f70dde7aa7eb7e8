/*
 * An EditText used as a pick-from-list field. setItemsWithAdapter stores the items, builds one
 * label per item from getValue, keeps an optional adapter and sets a click listener on the view.
 * showSelectionDialog builds a Material alert dialog that shows the adapter as a single-choice
 * list, or the plain labels when there is no adapter, plus positive and negative buttons. Each
 * ItemClickListener it creates receives this view and a mode number. onDraw sets the field
 * non-focusable and clickable on every draw.
 */
package com.garsazo.amamobileapp.widgets.views;

import app.listeners.ViewClickListener;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.BaseAdapter;

import androidx.appcompat.widget.AppCompatEditText;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import java.util.ArrayList;
import java.util.List;

import callbacks.ItemClickListener;

import app.events.ItemSelectListener;
import app.events.PaymentListener;

import ralriro.com.walletkit.model.obj.Listable;

public class ClickToSelectEditText<T extends Listable> extends AppCompatEditText {
    public List<T> items;
    public String[] itemLabels;
    public BaseAdapter adapter;
    /**
     * Field initializers run after the super constructor has applied the XML attributes, so this
     * takes the hint set in the layout. setDialogTitle replaces it.
     */
    public CharSequence dialogTitle = getHint();

    public PaymentListener onItemSelectedListener;
    /** The item last picked in the selection dialog; null until one is. */
    public T selectedItem;
    public ItemSelectListener onPreProcessListener;

    public ClickToSelectEditText(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
    }

    public final void setItemsWithAdapter(List<T> items, BaseAdapter adapter) {
        // A null list becomes an empty one, which gives an empty label array.
        if (items == null)
            items = new ArrayList<>();

        this.items = items;

        itemLabels = new String[this.items.size()];
        int i = 0;
        // Labels keep the list order, so label i belongs to items.get(i).
        for (T item : this.items)
            itemLabels[i++] = item.getValue();

        this.adapter = adapter;

        this.setOnClickListener(new ViewClickListener(20, this));
    }

    public final void showSelectionDialog(Context context) {
        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(context);
        builder.setTitle(dialogTitle);

        if (adapter != null) {
            // Single-choice list backed by the adapter
            ItemClickListener itemListener = new ItemClickListener(this, 0);
            // The second argument preselects adapter position 0.
            builder.setSingleChoiceItems(adapter, 0, itemListener);
        }
        else {
            ItemClickListener itemListener = new ItemClickListener(this, 1);
            builder.setItems(itemLabels, itemListener);
        }

        // A positive button with a null listener only dismisses the dialog.
        builder.setPositiveButton(2131951977, null);
        ItemClickListener negativeListener = new ItemClickListener(this, 2);
        builder.setNegativeButton(2131951976, negativeListener);

        builder.create().show();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        this.setFocusable(false);
        this.setClickable(true);
    }

    //region Public
    public void setDialogTitle(String title) {
        dialogTitle = title;
    }

    /**
     * A null adapter makes showSelectionDialog list the plain labels.
     */
    public void setItems(List<T> items) {
        setItemsWithAdapter(
                items,
                null
        );
    }

    public void setOnItemSelectedListener(PaymentListener onItemSelectedListener) {
        this.onItemSelectedListener = onItemSelectedListener;
    }

    public T getSelectedItem() {
        return selectedItem;
    }

    public void setOnPreProcessListener(ItemSelectListener preProcessListener) {
        this.onPreProcessListener = preProcessListener;
    }
    //endregion
}
