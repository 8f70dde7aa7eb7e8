/*
 * Holds one layout's views as final fields: a nested header binding, sixteen TextViews and
 * thirteen LinearLayouts. All are passed to one constructor in declaration order and stored
 * unchanged. getRoot returns the LinearLayout given first. The class has no variant and no alias
 * fields.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;

public final class SummaryBinding implements ViewBinding {

    @NonNull public final LinearLayout rootLayout;
    /**
     * A nested binding rather than a view. Its own children are reached through it.
     */
    @NonNull public final RelativeRowBinding header;
    @NonNull public final TextView label1;
    @NonNull public final LinearLayout row1;
    /**
     * Rows and labels are interleaved unevenly: row1 and row8 are each followed by two labels
     * before the next row. Constructor arguments must follow this exact interleaving.
     */
    @NonNull public final TextView label2;
    @NonNull public final TextView label3;
    @NonNull public final LinearLayout row2;
    @NonNull public final TextView label4;
    @NonNull public final TextView label5;
    @NonNull public final LinearLayout row3;
    @NonNull public final TextView label6;
    @NonNull public final LinearLayout row4;
    @NonNull public final TextView label7;
    @NonNull public final LinearLayout row5;
    @NonNull public final TextView label8;
    @NonNull public final LinearLayout row6;
    @NonNull public final TextView label9;
    @NonNull public final LinearLayout row7;
    @NonNull public final TextView label10;
    @NonNull public final LinearLayout row8;
    @NonNull public final TextView label11;
    @NonNull public final TextView label12;
    @NonNull public final LinearLayout row9;
    @NonNull public final TextView label13;
    @NonNull public final LinearLayout row10;
    @NonNull public final TextView label14;
    @NonNull public final LinearLayout row11;
    @NonNull public final TextView label15;
    @NonNull public final LinearLayout row12;
    @NonNull public final TextView label16;
    @NonNull public final LinearLayout row13;

    /**
     * Takes thirty-one arguments, and several adjacent ones share a type, such as label2 and
     * label3 or label11 and label12. Swapping such a pair still compiles but binds the wrong text
     * view.
     */
    public SummaryBinding(@NonNull LinearLayout rootLayout,
            @NonNull RelativeRowBinding header,
            @NonNull TextView label1,
            @NonNull LinearLayout row1,
            @NonNull TextView label2,
            @NonNull TextView label3,
            @NonNull LinearLayout row2,
            @NonNull TextView label4,
            @NonNull TextView label5,
            @NonNull LinearLayout row3,
            @NonNull TextView label6,
            @NonNull LinearLayout row4,
            @NonNull TextView label7,
            @NonNull LinearLayout row5,
            @NonNull TextView label8,
            @NonNull LinearLayout row6,
            @NonNull TextView label9,
            @NonNull LinearLayout row7,
            @NonNull TextView label10,
            @NonNull LinearLayout row8,
            @NonNull TextView label11,
            @NonNull TextView label12,
            @NonNull LinearLayout row9,
            @NonNull TextView label13,
            @NonNull LinearLayout row10,
            @NonNull TextView label14,
            @NonNull LinearLayout row11,
            @NonNull TextView label15,
            @NonNull LinearLayout row12,
            @NonNull TextView label16,
            @NonNull LinearLayout row13) {
        // Every field is final and assigned exactly once here, so the references never change
        // after construction. Pointing a field at another view means building a new binding.
        this.rootLayout = rootLayout;
        this.header = header;
        this.label1 = label1;
        this.row1 = row1;
        this.label2 = label2;
        this.label3 = label3;
        this.row2 = row2;
        this.label4 = label4;
        this.label5 = label5;
        this.row3 = row3;
        this.label6 = label6;
        this.row4 = row4;
        this.label7 = label7;
        this.row5 = row5;
        this.label8 = label8;
        this.row6 = row6;
        this.label9 = label9;
        this.row7 = row7;
        this.label10 = label10;
        this.row8 = row8;
        this.label11 = label11;
        this.label12 = label12;
        this.row9 = row9;
        this.label13 = label13;
        this.row10 = row10;
        this.label14 = label14;
        this.row11 = row11;
        this.label15 = label15;
        this.row12 = row12;
        this.label16 = label16;
        this.row13 = row13;
    }

    @Override
    @NonNull
    public View getRoot() { return rootLayout; }
}
