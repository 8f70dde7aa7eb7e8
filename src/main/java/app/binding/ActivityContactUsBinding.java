/*
 * Holds references to the views of one inflated layout; getRoot returns whichever root was given
 * to the constructor that built the object, a LinearLayout for the contact page or a
 * RelativeLayout for the sign-up form.
 */
package app.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.garsazo.amamobileapp.widgets.views.ClickToSelectEditText;

/**
 * The views of two screens that share this binding: the contact page (its rows, the group of
 * three of them, the logo and texts) and the sign-up form (its fields and two sections). Each
 * constructor fills the fields of its own screen; the others stay null.
 */
public final class ActivityContactUsBinding implements ViewBinding {
    /**
     * Typed as View so that both constructors' roots, a LinearLayout and a RelativeLayout, fit in
     * this one final field.
     */
    public final View rootView;
    /**
     * Set by both constructors, which is why it and rootView are the only fields that can be
     * final.
     */
    public final RelativeRowBinding header;

    /**
     * Not final, because Java requires a final field to be set in every constructor and only the
     * contact-page constructor sets these; on a sign-up binding they stay null.
     */
    public LinearLayout row1, row2, row3, row4, row5, row6, row7, row8, row9, row10, row11;
    public LinearLayout contactGroup;
    public ImageView iconView;
    public TextView titleText, addressText, hoursText;

    /**
     * Set only by the sign-up constructor and null on a contact-page binding, so code reading them
     * must know which screen built the binding.
     */
    public EditText phone, lastName, birthDate, city, firstName, password, email, address, postalCode, middleName;
    public ClickToSelectEditText country;
    public ListPanelBinding idPhoto;
    public TextView submitButton, nextButton;
    public LinearLayout section1, section2;

    /**
     * Contact-page constructor: its LinearLayout root tells it apart from the sign-up one, and it
     * leaves every sign-up field null.
     */
    public ActivityContactUsBinding(LinearLayout rootView, RelativeRowBinding header, LinearLayout row1, LinearLayout row2,
            LinearLayout row3, LinearLayout row4, LinearLayout row5, LinearLayout row6, LinearLayout row7, LinearLayout row8,
            LinearLayout row9, LinearLayout row10, LinearLayout row11, LinearLayout contactGroup, ImageView iconView,
            TextView titleText, TextView addressText, TextView hoursText) {
        this.rootView = rootView;
        this.header = header;
        this.row1 = row1;
        this.row2 = row2;
        this.row3 = row3;
        this.row4 = row4;
        this.row5 = row5;
        this.row6 = row6;
        this.row7 = row7;
        this.row8 = row8;
        this.row9 = row9;
        this.row10 = row10;
        this.row11 = row11;
        this.contactGroup = contactGroup;
        this.iconView = iconView;
        this.titleText = titleText;
        this.addressText = addressText;
        this.hoursText = hoursText;
    }

    /**
     * Sign-up constructor: its parameter order differs from the field order (header comes third,
     * after phone), so callers must follow this list rather than the field declarations.
     */
    public ActivityContactUsBinding(RelativeLayout rootView, EditText phone, RelativeRowBinding header, EditText lastName,
            EditText birthDate, EditText city, EditText firstName, EditText password, ClickToSelectEditText country,
            ListPanelBinding idPhoto, EditText email, EditText address, TextView submitButton, EditText postalCode,
            EditText middleName, LinearLayout section1, LinearLayout section2, TextView nextButton) {
        this.rootView = rootView;
        this.header = header;
        this.phone = phone;
        this.lastName = lastName;
        this.birthDate = birthDate;
        this.city = city;
        this.firstName = firstName;
        this.password = password;
        this.country = country;
        this.idPhoto = idPhoto;
        this.email = email;
        this.address = address;
        this.submitButton = submitButton;
        this.postalCode = postalCode;
        this.middleName = middleName;
        this.section1 = section1;
        this.section2 = section2;
        this.nextButton = nextButton;
    }

    @Override
    public final View getRoot() {
        // Returns the root passed to whichever constructor ran, of either layout type.
        return rootView;
    }
}
