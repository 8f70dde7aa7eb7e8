package app.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.garsazo.amamobileapp.widgets.views.ClickToSelectEditText;

import androidx.viewbinding.ViewBinding;

/**
 * variant is supplied by the caller and only records which layout was bound. getRoot returns
 * rootLayout for every value.
 */
public final class FilterPanelBinding implements ViewBinding {

    // Which of the layouts sharing this binding class was bound
    public final int variant;
    @NonNull public final LinearLayout rootLayout;
    @NonNull public final RelativeRowBinding header;
    @NonNull public final EditText input1;
    @NonNull public final ClickToSelectEditText picker1;
    @NonNull public final EditText input2;
    @NonNull public final ClickToSelectEditText picker2;
    public final ClickToSelectEditText fromNameField;
    @NonNull public final TextView label1;
    @NonNull public final ClickToSelectEditText picker3;
    @NonNull public final TextView label2;
    /** The exchange screen's source and target account pickers: picker2 and picker3. */
    public final ClickToSelectEditText sourceAccountInput;
    public final ClickToSelectEditText targetAccountInput;

    /**
     * Three arguments are ClickToSelectEditText and two are plain EditText, so the compiler cannot
     * catch swapped pickers or inputs. Keep calls in this order.
     */
    public FilterPanelBinding(@NonNull LinearLayout rootLayout,
            @NonNull RelativeRowBinding header,
            @NonNull EditText input1,
            @NonNull ClickToSelectEditText picker1,
            @NonNull EditText input2,
            @NonNull ClickToSelectEditText picker2,
            @NonNull TextView label1,
            @NonNull ClickToSelectEditText picker3,
            @NonNull TextView label2,
            int variant) {
        this.variant = variant;
        this.rootLayout = rootLayout;
        this.header = header;
        this.input1 = input1;
        this.picker1 = picker1;
        this.input2 = input2;
        this.picker2 = picker2;
        this.fromNameField = (ClickToSelectEditText) this.picker2;
        this.label1 = label1;
        this.picker3 = picker3;
        this.label2 = label2;
        this.sourceAccountInput = picker2;
        this.targetAccountInput = picker3;
    }

    @Override
    @NonNull
    public View getRoot() {
        switch (variant) {
            case 0:
                return rootLayout;
            default:
                return rootLayout;
        }
    }
}
