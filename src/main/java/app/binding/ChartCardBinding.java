/*
 * Maps two layouts onto one set of fields. The constructor taking a LineChart sets variant 1, the
 * one taking a RelativeRowBinding sets variant 0, and bind builds the variant 1 form by looking up
 * each child of a root view by resource id. Each constructor also fills its own group of
 * role-named alias fields and leaves the other group null. For variant 1 these are contentLayout,
 * balanceLayout, balanceText, currencyText, errorText and chartNote, and for variant 0 they are
 * firstInput and secondInput. getRoot returns the same LinearLayout for every variant.
 */
package app.binding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.garsazo.amamobileapp.widgets.views.AutoGridView;
import com.garsazo.amamobileapp.widgets.views.ClickToSelectEditText;
import com.garsazo.amamobileapp.widgets.views.EditTextWithClickableDrawable;
import com.github.mikephil.charting.charts.LineChart;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garsazo.amamobileapp.R;

public final class ChartCardBinding implements ViewBinding {

    // Which of the layouts sharing this binding class was bound
    public final int variant;
    @NonNull public final LinearLayout rootLayout;
    /**
     * chart and content are typed Object because variant 1 stores a LineChart and a
     * RadioRowBinding here, while variant 0 stores a RelativeRowBinding and an EditText.
     */
    @NonNull public final Object chart;
    @NonNull public final TextView label1;
    @NonNull public final Object content;
    @NonNull public final ImageView icon1;
    @NonNull public final LinearLayout row1;
    /**
     * The divider fields are plain View because their widget kinds change by variant. In variant 1
     * they hold a ProgressBar, a LinearLayout, a CheckBox and two ImageViews. In variant 0 they
     * hold two ClickToSelectEditTexts, a RecyclerView, an AutoGridView and an
     * EditTextWithClickableDrawable.
     */
    @NonNull public final View divider1;
    @NonNull public final View divider2;
    @NonNull public final LinearLayout row2;
    @NonNull public final TextView label2;
    @NonNull public final TextView label3;
    @NonNull public final TextView label4;
    @NonNull public final LinearLayout row3;
    @NonNull public final TextView label5;
    @NonNull public final View divider3;
    @NonNull public final View divider4;
    @NonNull public final TextView label6;
    @NonNull public final View divider5;
    @NonNull public final TextView label7;
    // The account page's views under the names its balance callback reads (variant 1 only).
    public LinearLayout contentLayout;
    public LinearLayout balanceLayout;
    public TextView balanceText;
    public TextView currencyText;
    public TextView errorText;
    public TextView chartNote;
    // The mobile reload page's loan labels, cleared when the number changes (variant 0 only).
    public TextView firstInput;
    public TextView secondInput;

    /**
     * Variant 1 constructor. Its argument order is not the field order: divider2 receives a
     * LinearLayout, and the last three views land in divider3 to divider5. The aliases set at the
     * end are separate non-final fields, so reassigning an alias later does not change the final
     * field it was copied from.
     */
    public ChartCardBinding(@NonNull LinearLayout rootLayout,
            @NonNull LineChart chart,
            @NonNull ImageView icon1,
            @NonNull LinearLayout row1,
            @NonNull TextView label1,
            @NonNull LinearLayout row2,
            @NonNull RadioRowBinding content,
            @NonNull ProgressBar divider1,
            @NonNull TextView label2,
            @NonNull LinearLayout row3,
            @NonNull TextView label3,
            @NonNull LinearLayout divider2,
            @NonNull TextView label4,
            @NonNull TextView label6,
            @NonNull TextView label5,
            @NonNull TextView label7,
            @NonNull CheckBox divider3,
            @NonNull ImageView divider4,
            @NonNull ImageView divider5) {
        this.variant = 1;
        this.rootLayout = rootLayout;
        this.chart = chart;
        this.icon1 = icon1;
        this.row1 = row1;
        this.label1 = label1;
        this.row2 = row2;
        this.content = content;
        this.divider1 = divider1;
        this.label2 = label2;
        this.row3 = row3;
        this.label3 = label3;
        this.divider2 = divider2;
        this.label4 = label4;
        this.label6 = label6;
        this.label5 = label5;
        this.label7 = label7;
        this.divider3 = divider3;
        this.divider4 = divider4;
        this.divider5 = divider5;
        // These six aliases are set only here. firstInput and secondInput stay null in variant 1.
        this.contentLayout = row1;
        this.balanceLayout = row2;
        this.balanceText = label2;
        this.currencyText = label3;
        this.errorText = label4;
        this.chartNote = label6;
    }

    @Override
    @NonNull
    public View getRoot() {
        // Both variants have a LinearLayout root, so every variant value returns rootLayout
        // unchanged.
        switch (variant) {
            case 0:
                return rootLayout;
            default:
                return rootLayout;
        }
    }

    /**
     * Variant 0 constructor. Parameter names do not match the fields they fill: pickerInstance
     * goes to divider1, listener to label2, btnClearConstraint to row3, and the parameter named
     * label3 goes to label5. Callers must match arguments by position, not by name.
     */
    public ChartCardBinding(@NonNull LinearLayout rootLayout,
            @NonNull RelativeRowBinding chart,
            @NonNull TextView label1,
            @NonNull EditText content,
            @NonNull ImageView icon1,
            @NonNull LinearLayout row1,
            @NonNull ClickToSelectEditText pickerInstance,
            @NonNull ClickToSelectEditText icon2,
            @NonNull LinearLayout label2,
            @NonNull TextView listener,
            @NonNull TextView listenerConstraintVc,
            @NonNull TextView listenerConstraintHc,
            @NonNull LinearLayout btnClearConstraint,
            @NonNull ClickToSelectEditText label3,
            @NonNull RecyclerView label4,
            @NonNull AutoGridView msg,
            @NonNull TextView row2,
            @NonNull EditTextWithClickableDrawable label5,
            @NonNull ClickToSelectEditText row3) {
        this.variant = 0;
        this.rootLayout = rootLayout;
        this.chart = chart;
        this.label1 = label1;
        this.content = content;
        this.icon1 = icon1;
        this.row1 = row1;
        this.divider1 = pickerInstance;
        this.divider2 = icon2;
        this.row2 = label2;
        this.label2 = listener;
        this.label3 = listenerConstraintVc;
        this.label4 = listenerConstraintHc;
        this.row3 = btnClearConstraint;
        this.label5 = label3;
        this.divider3 = label4;
        this.divider4 = msg;
        this.label6 = row2;
        this.divider5 = label5;
        this.label7 = row3;
        // firstInput and secondInput are the same TextViews as label3 and label4. The variant 1
        // aliases, such as contentLayout and balanceText, stay null here.
        this.firstInput = listenerConstraintVc;
        this.secondInput = listenerConstraintHc;
    }

    /** Binds fragment_account (variant 1), the layout of the account and card pager pages. */
    public static ChartCardBinding bind(View root) {
        // The loading indicator is looked up once and passed as both views of a RadioRowBinding
        // built with 6. None of the lookups in this method is checked for null, so a missing child
        // leaves its field null. A child of the wrong type throws ClassCastException immediately.
        // The root itself must be a LinearLayout.
        ImageView loading = ViewBindings.findChildViewById(root, R.id.loading_indicator);
        // Arguments follow the variant 1 constructor's parameter order, which is not the field
        // order. Each child is resolved by its R.id name.
        return new ChartCardBinding((LinearLayout) root,
                (LineChart) ViewBindings.findChildViewById(root, R.id.account_chart),
                (ImageView) ViewBindings.findChildViewById(root, R.id.account_default_icon),
                (LinearLayout) ViewBindings.findChildViewById(root, R.id.account_content_layout),
                (TextView) ViewBindings.findChildViewById(root, R.id.account_name_text),
                (LinearLayout) ViewBindings.findChildViewById(root, R.id.account_balance_layout),
                new RadioRowBinding(6, loading, loading),
                (ProgressBar) ViewBindings.findChildViewById(root, R.id.progressBar),
                (TextView) ViewBindings.findChildViewById(root, R.id.account_balance_text),
                (LinearLayout) ViewBindings.findChildViewById(root, R.id.account_chart_layout),
                (TextView) ViewBindings.findChildViewById(root, R.id.account_currency_text),
                (LinearLayout) ViewBindings.findChildViewById(root, R.id.account_header_layout),
                (TextView) ViewBindings.findChildViewById(root, R.id.account_error_text),
                (TextView) ViewBindings.findChildViewById(root, R.id.account_chart_note),
                (TextView) ViewBindings.findChildViewById(root, R.id.account_number_text),
                (TextView) ViewBindings.findChildViewById(root, R.id.account_type_text),
                (CheckBox) ViewBindings.findChildViewById(root, R.id.account_balance_check),
                (ImageView) ViewBindings.findChildViewById(root, R.id.account_menu_icon),
                (ImageView) ViewBindings.findChildViewById(root, R.id.account_refresh_icon));
    }
}
