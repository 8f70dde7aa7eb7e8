/*
 * Holds the views of a form that starts with amount, currency, remarks, account, remit type and
 * fee inputs. Receiver and sender sections follow; each pairs every input with a LinearLayout and
 * adds a toggle icon, an error text and a name group. A purpose input and a section title close
 * the form. Nothing here inflates or looks up views: the caller must pass 61 already-found views
 * in the constructor's exact order, and getRoot() returns the root.
 */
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

@SuppressWarnings("unused")
public final class DetailFormBinding implements ViewBinding {
  @NonNull public final LinearLayout root;
  /**
   * Filled from the titleLabel parameter. Like every field here it is final and set once in the
   * constructor.
   */
  @NonNull public final TextView alternateActionText;

  /**
   * amountInput and remarksInput come from field1 and field2, with currencyInput between them from
   * selectField1.
   */
  @NonNull public final EditText amountInput;

  /**
   * currencyInput, accountInput and remitTypeInput are the only ClickToSelectEditText views,
   * filled from selectField1 to selectField3 in that order.
   */
  @NonNull public final ClickToSelectEditText currencyInput;
  @NonNull public final EditText remarksInput;

  /**
   * detailsContainer and accountContainer are row1 and row2, each passed right after the input
   * named before it.
   */
  @NonNull public final LinearLayout detailsContainer;
  @NonNull public final ClickToSelectEditText accountInput;

  @NonNull public final LinearLayout accountContainer;
  @NonNull public final ClickToSelectEditText remitTypeInput;

  /**
   * The only CheckBox in the form, taken from the checkBox parameter.
   */
  @NonNull public final CheckBox feeCheckBox;

  /**
   * The receiver block, from receiverErrorText down to receiverSurnameLayout, takes the
   * constructor parameters label1 through row14 in declaration order.
   */
  @NonNull public final TextView receiverErrorText;
  @NonNull public final EditText receiverCityInput;

  @NonNull public final LinearLayout receiverCityLayout;
  @NonNull public final EditText receiverStateInput;

  @NonNull public final LinearLayout receiverStateLayout;
  @NonNull public final EditText receiverPostcodeInput;

  @NonNull public final LinearLayout receiverPostcodeLayout;
  /**
   * receiverSection (row6) and receiverToggleIcon (icon1) sit between the postcode row and the
   * first name input.
   */
  @NonNull public final LinearLayout receiverSection;

  @NonNull public final ImageView receiverToggleIcon;
  @NonNull public final EditText receiverFirstNameInput;

  @NonNull public final LinearLayout receiverFirstNameLayout;
  @NonNull public final EditText receiverAddressLine2Input;

  @NonNull public final LinearLayout receiverAddressLine2Layout;
  @NonNull public final EditText receiverAddressLine1Input;

  @NonNull public final LinearLayout receiverAddressLine1Layout;
  @NonNull public final EditText receiverMiddleNameInput;

  @NonNull public final LinearLayout receiverMiddleNameLayout;
  /**
   * receiverPhoneInput and senderPhoneInput are EditTextWithClickableDrawable views, from
   * clickableField1 and clickableField2.
   */
  @NonNull public final EditTextWithClickableDrawable receiverPhoneInput;

  @NonNull public final LinearLayout receiverPhoneLayout;

  /**
   * receiverNameGroup is row12, passed between the phone row and the last name input.
   */
  @NonNull public final LinearLayout receiverNameGroup;
  @NonNull public final EditText receiverLastNameInput;

  @NonNull public final LinearLayout receiverLastNameLayout;
  @NonNull public final EditText receiverSurnameInput;

  @NonNull public final LinearLayout receiverSurnameLayout;
  /**
   * Filled from label2, which sits between the receiver and sender parameters.
   */
  @NonNull public final TextView detailsActionText;

  /**
   * The sender block mirrors the receiver field names and takes field12 through row26. Its error
   * text comes late: label3 arrives after the phone row, while label1 opens the receiver block.
   */
  @NonNull public final EditText senderCityInput;

  @NonNull public final LinearLayout senderCityLayout;
  @NonNull public final EditText senderStateInput;

  @NonNull public final LinearLayout senderStateLayout;
  @NonNull public final EditText senderPostcodeInput;

  @NonNull public final LinearLayout senderPostcodeLayout;
  @NonNull public final LinearLayout senderSection;

  @NonNull public final ImageView senderToggleIcon;
  @NonNull public final EditText senderFirstNameInput;

  @NonNull public final LinearLayout senderFirstNameLayout;
  @NonNull public final EditText senderAddressLine2Input;

  @NonNull public final LinearLayout senderAddressLine2Layout;
  @NonNull public final EditText senderAddressLine1Input;

  @NonNull public final LinearLayout senderAddressLine1Layout;
  @NonNull public final EditText senderMiddleNameInput;

  @NonNull public final LinearLayout senderMiddleNameLayout;
  @NonNull public final EditTextWithClickableDrawable senderPhoneInput;

  @NonNull public final LinearLayout senderPhoneLayout;

  /**
   * senderErrorText is label3 and senderNameGroup is row24, in that order after senderPhoneLayout.
   */
  @NonNull public final TextView senderErrorText;
  @NonNull public final LinearLayout senderNameGroup;

  @NonNull public final EditText senderLastNameInput;

  @NonNull public final LinearLayout senderLastNameLayout;
  @NonNull public final EditText senderSurnameInput;

  @NonNull public final LinearLayout senderSurnameLayout;
  /**
   * purposeInput (clickableField3) and sectionTitleText (label4) are the last two parameters.
   */
  @NonNull public final EditTextWithClickableDrawable purposeInput;

  @NonNull public final TextView sectionTitleText;



  public DetailFormBinding(@NonNull LinearLayout root, @NonNull TextView titleLabel, @NonNull EditText field1, @NonNull ClickToSelectEditText selectField1, @NonNull EditText field2, @NonNull LinearLayout row1, @NonNull ClickToSelectEditText selectField2, @NonNull LinearLayout row2, @NonNull ClickToSelectEditText selectField3, @NonNull CheckBox checkBox, @NonNull TextView label1, @NonNull EditText field3, @NonNull LinearLayout row3, @NonNull EditText field4, @NonNull LinearLayout row4, @NonNull EditText field5, @NonNull LinearLayout row5, @NonNull LinearLayout row6, @NonNull ImageView icon1, @NonNull EditText field6, @NonNull LinearLayout row7, @NonNull EditText field7, @NonNull LinearLayout row8, @NonNull EditText field8, @NonNull LinearLayout row9, @NonNull EditText field9, @NonNull LinearLayout row10, @NonNull EditTextWithClickableDrawable clickableField1, @NonNull LinearLayout row11, @NonNull LinearLayout row12, @NonNull EditText field10, @NonNull LinearLayout row13, @NonNull EditText field11, @NonNull LinearLayout row14, @NonNull TextView label2, @NonNull EditText field12, @NonNull LinearLayout row15, @NonNull EditText field13, @NonNull LinearLayout row16, @NonNull EditText field14, @NonNull LinearLayout row17, @NonNull LinearLayout row18, @NonNull ImageView icon2, @NonNull EditText field15, @NonNull LinearLayout row19, @NonNull EditText field16, @NonNull LinearLayout row20, @NonNull EditText field17, @NonNull LinearLayout row21, @NonNull EditText field18, @NonNull LinearLayout row22, @NonNull EditTextWithClickableDrawable clickableField2, @NonNull LinearLayout row23, @NonNull TextView label3, @NonNull LinearLayout row24, @NonNull EditText field19, @NonNull LinearLayout row25, @NonNull EditText field20, @NonNull LinearLayout row26, @NonNull EditTextWithClickableDrawable clickableField3, @NonNull TextView label4) {
    this.root = root;
    this.alternateActionText = titleLabel;
    this.amountInput = field1;
    this.currencyInput = selectField1;
    this.remarksInput = field2;
    this.detailsContainer = row1;
    this.accountInput = selectField2;
    this.accountContainer = row2;
    this.remitTypeInput = selectField3;
    this.feeCheckBox = checkBox;
    this.receiverErrorText = label1;
    this.receiverCityInput = field3;
    this.receiverCityLayout = row3;
    this.receiverStateInput = field4;
    this.receiverStateLayout = row4;
    this.receiverPostcodeInput = field5;
    this.receiverPostcodeLayout = row5;
    this.receiverSection = row6;
    this.receiverToggleIcon = icon1;
    this.receiverFirstNameInput = field6;
    this.receiverFirstNameLayout = row7;
    this.receiverAddressLine2Input = field7;
    this.receiverAddressLine2Layout = row8;
    this.receiverAddressLine1Input = field8;
    this.receiverAddressLine1Layout = row9;
    this.receiverMiddleNameInput = field9;
    this.receiverMiddleNameLayout = row10;
    this.receiverPhoneInput = clickableField1;
    this.receiverPhoneLayout = row11;
    this.receiverNameGroup = row12;
    this.receiverLastNameInput = field10;
    this.receiverLastNameLayout = row13;
    this.receiverSurnameInput = field11;
    this.receiverSurnameLayout = row14;
    this.detailsActionText = label2;
    this.senderCityInput = field12;
    this.senderCityLayout = row15;
    this.senderStateInput = field13;
    this.senderStateLayout = row16;
    this.senderPostcodeInput = field14;
    this.senderPostcodeLayout = row17;
    this.senderSection = row18;
    this.senderToggleIcon = icon2;
    this.senderFirstNameInput = field15;
    this.senderFirstNameLayout = row19;
    this.senderAddressLine2Input = field16;
    this.senderAddressLine2Layout = row20;
    this.senderAddressLine1Input = field17;
    this.senderAddressLine1Layout = row21;
    this.senderMiddleNameInput = field18;
    this.senderMiddleNameLayout = row22;
    this.senderPhoneInput = clickableField2;
    this.senderPhoneLayout = row23;
    this.senderErrorText = label3;
    this.senderNameGroup = row24;
    this.senderLastNameInput = field19;
    this.senderLastNameLayout = row25;
    this.senderSurnameInput = field20;
    this.senderSurnameLayout = row26;
    this.purposeInput = clickableField3;
    this.sectionTitleText = label4;
  }

  /**
   * Returns the root passed to the constructor.
   */
  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

}
