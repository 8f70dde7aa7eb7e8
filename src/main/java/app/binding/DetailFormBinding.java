package app.binding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.garsazo.amamobileapp.widgets.views.ClickToSelectEditText;
import com.garsazo.amamobileapp.widgets.views.EditTextWithClickableDrawable;

import androidx.viewbinding.ViewBinding;

/**
 * Holds the views of a long form. It has no inflate method, so whoever calls the constructor finds
 * every view, and nothing here checks that those views belong to root.
 */
@SuppressWarnings("unused")
public final class DetailFormBinding implements ViewBinding {
  /**
   * Fields mostly come as an input followed by a LinearLayout row. The constructor assigns each
   * argument to the field of the same name, in declaration order.
   */
  @NonNull public final LinearLayout root;
  @NonNull public final TextView titleLabel;

  @NonNull public final EditText field1;

  /**
   * The ClickToSelectEditText and EditTextWithClickableDrawable fields are custom widget types.
   * They are stored as given, with no listeners or setup added here.
   */
  @NonNull public final ClickToSelectEditText selectField1;
  @NonNull public final EditText field2;

  @NonNull public final LinearLayout row1;
  @NonNull public final ClickToSelectEditText selectField2;

  @NonNull public final LinearLayout row2;
  @NonNull public final ClickToSelectEditText selectField3;

  @NonNull public final CheckBox checkBox;

  @NonNull public final TextView label1;
  @NonNull public final EditText field3;

  @NonNull public final LinearLayout row3;
  @NonNull public final EditText field4;

  @NonNull public final LinearLayout row4;
  @NonNull public final EditText field5;

  @NonNull public final LinearLayout row5;
  @NonNull public final LinearLayout row6;

  @NonNull public final ImageView icon1;
  @NonNull public final EditText field6;

  @NonNull public final LinearLayout row7;
  @NonNull public final EditText field7;

  @NonNull public final LinearLayout row8;
  @NonNull public final EditText field8;

  @NonNull public final LinearLayout row9;
  @NonNull public final EditText field9;

  @NonNull public final LinearLayout row10;
  @NonNull public final EditTextWithClickableDrawable clickableField1;

  @NonNull public final LinearLayout row11;

  @NonNull public final LinearLayout row12;
  @NonNull public final EditText field10;

  @NonNull public final LinearLayout row13;
  @NonNull public final EditText field11;

  @NonNull public final LinearLayout row14;
  @NonNull public final TextView label2;

  @NonNull public final EditText field12;

  @NonNull public final LinearLayout row15;
  @NonNull public final EditText field13;

  @NonNull public final LinearLayout row16;
  @NonNull public final EditText field14;

  @NonNull public final LinearLayout row17;
  @NonNull public final LinearLayout row18;

  @NonNull public final ImageView icon2;
  @NonNull public final EditText field15;

  @NonNull public final LinearLayout row19;
  @NonNull public final EditText field16;

  @NonNull public final LinearLayout row20;
  @NonNull public final EditText field17;

  @NonNull public final LinearLayout row21;
  @NonNull public final EditText field18;

  @NonNull public final LinearLayout row22;
  @NonNull public final EditTextWithClickableDrawable clickableField2;

  @NonNull public final LinearLayout row23;

  @NonNull public final TextView label3;
  @NonNull public final LinearLayout row24;

  @NonNull public final EditText field19;

  @NonNull public final LinearLayout row25;
  @NonNull public final EditText field20;

  @NonNull public final LinearLayout row26;
  @NonNull public final EditTextWithClickableDrawable clickableField3;

  @NonNull public final TextView label4;



  public DetailFormBinding(@NonNull LinearLayout root, @NonNull TextView titleLabel, @NonNull EditText field1, @NonNull ClickToSelectEditText selectField1, @NonNull EditText field2, @NonNull LinearLayout row1, @NonNull ClickToSelectEditText selectField2, @NonNull LinearLayout row2, @NonNull ClickToSelectEditText selectField3, @NonNull CheckBox checkBox, @NonNull TextView label1, @NonNull EditText field3, @NonNull LinearLayout row3, @NonNull EditText field4, @NonNull LinearLayout row4, @NonNull EditText field5, @NonNull LinearLayout row5, @NonNull LinearLayout row6, @NonNull ImageView icon1, @NonNull EditText field6, @NonNull LinearLayout row7, @NonNull EditText field7, @NonNull LinearLayout row8, @NonNull EditText field8, @NonNull LinearLayout row9, @NonNull EditText field9, @NonNull LinearLayout row10, @NonNull EditTextWithClickableDrawable clickableField1, @NonNull LinearLayout row11, @NonNull LinearLayout row12, @NonNull EditText field10, @NonNull LinearLayout row13, @NonNull EditText field11, @NonNull LinearLayout row14, @NonNull TextView label2, @NonNull EditText field12, @NonNull LinearLayout row15, @NonNull EditText field13, @NonNull LinearLayout row16, @NonNull EditText field14, @NonNull LinearLayout row17, @NonNull LinearLayout row18, @NonNull ImageView icon2, @NonNull EditText field15, @NonNull LinearLayout row19, @NonNull EditText field16, @NonNull LinearLayout row20, @NonNull EditText field17, @NonNull LinearLayout row21, @NonNull EditText field18, @NonNull LinearLayout row22, @NonNull EditTextWithClickableDrawable clickableField2, @NonNull LinearLayout row23, @NonNull TextView label3, @NonNull LinearLayout row24, @NonNull EditText field19, @NonNull LinearLayout row25, @NonNull EditText field20, @NonNull LinearLayout row26, @NonNull EditTextWithClickableDrawable clickableField3, @NonNull TextView label4) {
    this.root = root;
    this.titleLabel = titleLabel;
    this.field1 = field1;
    this.selectField1 = selectField1;
    this.field2 = field2;
    this.row1 = row1;
    this.selectField2 = selectField2;
    this.row2 = row2;
    this.selectField3 = selectField3;
    this.checkBox = checkBox;
    this.label1 = label1;
    this.field3 = field3;
    this.row3 = row3;
    this.field4 = field4;
    this.row4 = row4;
    this.field5 = field5;
    this.row5 = row5;
    this.row6 = row6;
    this.icon1 = icon1;
    this.field6 = field6;
    this.row7 = row7;
    this.field7 = field7;
    this.row8 = row8;
    this.field8 = field8;
    this.row9 = row9;
    this.field9 = field9;
    this.row10 = row10;
    this.clickableField1 = clickableField1;
    this.row11 = row11;
    this.row12 = row12;
    this.field10 = field10;
    this.row13 = row13;
    this.field11 = field11;
    this.row14 = row14;
    this.label2 = label2;
    this.field12 = field12;
    this.row15 = row15;
    this.field13 = field13;
    this.row16 = row16;
    this.field14 = field14;
    this.row17 = row17;
    this.row18 = row18;
    this.icon2 = icon2;
    this.field15 = field15;
    this.row19 = row19;
    this.field16 = field16;
    this.row20 = row20;
    this.field17 = field17;
    this.row21 = row21;
    this.field18 = field18;
    this.row22 = row22;
    this.clickableField2 = clickableField2;
    this.row23 = row23;
    this.label3 = label3;
    this.row24 = row24;
    this.field19 = field19;
    this.row25 = row25;
    this.field20 = field20;
    this.row26 = row26;
    this.clickableField3 = clickableField3;
    this.label4 = label4;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Returns the root passed in. This binding never attaches it anywhere.
    return root;
  }

}
