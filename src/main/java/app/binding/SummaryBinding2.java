package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for one layout with no variant. The label and row numbers follow constructor argument
 * order.
 */
public final class SummaryBinding2 implements ViewBinding {
    @NonNull public final LinearLayout root;
    @NonNull public final TextView label1;
    @NonNull public final RelativeRowBinding section;
    @NonNull public final LinearLayout row1;
    @NonNull public final TextView label2;
    @NonNull public final LinearLayout row2;
    @NonNull public final LinearLayout row3;
    @NonNull public final TextView label3;
    @NonNull public final TextView label4;
    @NonNull public final LinearLayout row4;
    @NonNull public final TextView label5;
    @NonNull public final TextView label6;
    /**
     * The only view here that is neither a TextView nor a LinearLayout.
     */
    @NonNull public final ProgressBar progressBar;
    @NonNull public final TextView label7;
    @NonNull public final LinearLayout row5;
    @NonNull public final TextView label8;
    @NonNull public final LinearLayout row6;
    @NonNull public final LinearLayout row7;
    @NonNull public final TextView label9;
    @NonNull public final LinearLayout row8;
    @NonNull public final TextView label10;
    @NonNull public final LinearLayout row9;
    @NonNull public final TextView label11;
    @NonNull public final LinearLayout row10;
    @NonNull public final TextView label12;
    @NonNull public final TextView label13;
    @NonNull public final LinearLayout row11;
    @NonNull public final TextView label14;
    @NonNull public final LinearLayout row12;
    @NonNull public final TextView label15;
    @NonNull public final TextView label16;
    @NonNull public final LinearLayout row13;
    @NonNull public final TextView label17;
    @NonNull public final LinearLayout row14;
    @NonNull public final LinearLayout row15;
    @NonNull public final TextView label18;
    @NonNull public final LinearLayout row16;
    @NonNull public final TextView label19;
    @NonNull public final LinearLayout row17;
    @NonNull public final TextView label20;
    @NonNull public final LinearLayout row18;
    @NonNull public final TextView label21;
    @NonNull public final TextView label22;
    /** row2 (content_layout), under the name the menu's share action posts to. */
    @NonNull public final LinearLayout contentLayout;

    /**
     * Takes 43 positional arguments: root, section, progressBar, 22 labels and 18 rows. Label and
     * row types alternate irregularly, for example row2 then row3, and label3 then label4. A swap
     * within such a same-type run compiles and silently binds the wrong view, so match each
     * argument by position.
     */
    public SummaryBinding2(@NonNull LinearLayout root, @NonNull TextView label1,
            @NonNull RelativeRowBinding section, @NonNull LinearLayout row1,
            @NonNull TextView label2, @NonNull LinearLayout row2,
            @NonNull LinearLayout row3, @NonNull TextView label3,
            @NonNull TextView label4, @NonNull LinearLayout row4,
            @NonNull TextView label5, @NonNull TextView label6,
            @NonNull ProgressBar progressBar, @NonNull TextView label7,
            @NonNull LinearLayout row5, @NonNull TextView label8,
            @NonNull LinearLayout row6, @NonNull LinearLayout row7,
            @NonNull TextView label9, @NonNull LinearLayout row8,
            @NonNull TextView label10, @NonNull LinearLayout row9,
            @NonNull TextView label11, @NonNull LinearLayout row10,
            @NonNull TextView label12, @NonNull TextView label13,
            @NonNull LinearLayout row11, @NonNull TextView label14,
            @NonNull LinearLayout row12, @NonNull TextView label15,
            @NonNull TextView label16, @NonNull LinearLayout row13,
            @NonNull TextView label17, @NonNull LinearLayout row14,
            @NonNull LinearLayout row15, @NonNull TextView label18,
            @NonNull LinearLayout row16, @NonNull TextView label19,
            @NonNull LinearLayout row17, @NonNull TextView label20,
            @NonNull LinearLayout row18, @NonNull TextView label21,
            @NonNull TextView label22) {
        this.root = root;
        this.label1 = label1;
        this.section = section;
        this.row1 = row1;
        this.label2 = label2;
        this.row2 = row2;
        this.row3 = row3;
        this.label3 = label3;
        this.label4 = label4;
        this.row4 = row4;
        this.label5 = label5;
        this.label6 = label6;
        this.progressBar = progressBar;
        this.label7 = label7;
        this.row5 = row5;
        this.label8 = label8;
        this.row6 = row6;
        this.row7 = row7;
        this.label9 = label9;
        this.row8 = row8;
        this.label10 = label10;
        this.row9 = row9;
        this.label11 = label11;
        this.row10 = row10;
        this.label12 = label12;
        this.label13 = label13;
        this.row11 = row11;
        this.label14 = label14;
        this.row12 = row12;
        this.label15 = label15;
        this.label16 = label16;
        this.row13 = row13;
        this.label17 = label17;
        this.row14 = row14;
        this.row15 = row15;
        this.label18 = label18;
        this.row16 = row16;
        this.label19 = label19;
        this.row17 = row17;
        this.label20 = label20;
        this.row18 = row18;
        this.label21 = label21;
        this.label22 = label22;
        this.contentLayout = row2;
    }

    @NonNull
    @Override
    public final View getRoot() {
        // Always the LinearLayout passed first to the constructor; section and the rows sit
        // beneath it.
        return root;
    }

}
