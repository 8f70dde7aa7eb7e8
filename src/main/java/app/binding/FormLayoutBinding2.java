/*
 * Holds the views of a form layout in three shapes, one per constructor, marked 0, 1 and 2 and
 * stored in mSwitch. The fields keep broad types such as View and Object because the same field
 * holds a different widget in each shape, so a caller must know the variant before casting.
 * getRoot uses mSwitch to return the LinearLayout root in the first two shapes and the
 * RelativeLayout header in the third.
 */
package app.binding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garsazo.amamobileapp.widgets.views.ClickToSelectEditText;
import com.google.android.material.textfield.TextInputLayout;

import androidx.viewbinding.ViewBinding;

//Привязка представлений; mSwitch задаёт вариант макета
public final class FormLayoutBinding2 implements ViewBinding {
    public final int mSwitch;

    /**
     * Variant 0 stores its actionView parameter here, while its titleView parameter goes to
     * headerBinding. Variant 1 stores a RadioButton here and variant 2 a TextView.
     */
    public final TextView titleBinding;
    public final View imageBinding;
    public final TextView fieldNum;
    /**
     * A ListView in variant 0, an EditText in variant 1 and a CheckBox in variant 2.
     */
    public final View fieldPrice;
    public final TextView fieldPrice2;
    public final TextView fieldStatus;
    /**
     * A TextInputLayout in variant 0, an EditText in variant 1 and a LinearLayout in variant 2.
     */
    public final View fieldCheckbox;
    public final TextView fieldMessage;
    /**
     * A LinearLayout in variants 0 and 2 and a RadioButton in variant 1.
     */
    public final View hintView;
    public final TextView fieldError;

    public final LinearLayout root;
    /**
     * A RelativeRowBinding in variants 0 and 1, but in variant 2 the RelativeLayout that getRoot
     * returns, which is why getRoot casts it there.
     */
    public final Object headerBinding;

    //0
    public FormLayoutBinding2(LinearLayout rootView,
                              RelativeRowBinding titleView,
                              ImageView imageView,
                              TextView fieldNum,
                              ListView fieldPrice,
                              TextView fieldPrice2,
                              ClickToSelectEditText fieldStatus,
                              TextInputLayout fieldCheckbox,
                              TextView fieldMessage,
                              LinearLayout hintView,
                              TextView fieldError,
                              TextView actionView) {
        mSwitch = 0;
        this.root = rootView;
        this.headerBinding = titleView;
        this.imageBinding = imageView;
        this.fieldNum = fieldNum;
        this.fieldPrice = fieldPrice;
        this.fieldPrice2 = fieldPrice2;
        this.fieldStatus = fieldStatus;
        this.fieldCheckbox = fieldCheckbox;
        this.fieldMessage = fieldMessage;
        this.hintView = hintView;
        this.fieldError = fieldError;
        this.titleBinding = actionView;
    }

    //1
    public FormLayoutBinding2(LinearLayout rootView,
                              RadioButton hintView,
                              RadioGroup imageView,
                              RadioButton titleView,
                              ClickToSelectEditText fieldStatus,
                              TextView fieldNum,
                              RelativeRowBinding headerBinding,
                              EditText fieldPrice,
                              TextView fieldPrice2,
                              EditText fieldCheckbox,
                              TextView fieldMessage,
                              TextView fieldError) {
        mSwitch = 1;
        this.root = rootView;
        this.hintView = hintView;
        this.imageBinding = imageView;
        this.titleBinding = titleView;
        this.fieldStatus = fieldStatus;
        this.fieldNum = fieldNum;
        this.headerBinding = headerBinding;
        this.fieldPrice = fieldPrice;
        this.fieldPrice2 = fieldPrice2;
        this.fieldCheckbox = fieldCheckbox;
        this.fieldMessage = fieldMessage;
        this.fieldError = fieldError;
    }

    //2
    public FormLayoutBinding2(RelativeLayout headerView,
                              CheckBox fieldPrice,
                              TextView fieldNum,
                              TextView fieldPrice2,
                              LinearLayout rootView,
                              TextView fieldMessage,
                              TextView fieldError,
                              ImageView imageView,
                              TextView titleView,
                              LinearLayout hintView,
                              TextView fieldStatus,
                              LinearLayout fieldCheckbox) {
        mSwitch = 2;
        this.headerBinding = headerView;
        this.fieldPrice = fieldPrice;
        this.fieldNum = fieldNum;
        this.fieldPrice2 = fieldPrice2;
        this.root = rootView;
        this.fieldMessage = fieldMessage;
        this.fieldError = fieldError;
        this.imageBinding = imageView;
        this.titleBinding = titleView;
        this.hintView = hintView;
        this.fieldStatus = fieldStatus;
        this.fieldCheckbox = fieldCheckbox;
    }

    //Корневой View с типом, зависящим от варианта макета
    @Override
    public View getRoot() {
        // Only variant 2 reaches default, because mSwitch is only ever 0, 1 or 2. The cast matches
        // the RelativeLayout that this variant's constructor requires.
        switch (mSwitch) {
            case 0:
                return root;
            case 1:
                return root;
            default:
                return (RelativeLayout) headerBinding;
        }
    }
}
