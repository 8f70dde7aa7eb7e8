/*
 * Keeps direct references to every view of one inflated form, so screens can reach each view
 * without repeated lookups. The single constructor receives each view and the nested
 * RelativeRowBinding, and stores each one in the public final field of the same name. getRoot then
 * hands back the LinearLayout passed as root. The class does no inflation or lookup itself, so the
 * caller must already have located every view. After construction no reference changes, though the
 * views they point to stay mutable.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.garsazo.amamobileapp.widgets.views.ClickToSelectEditText;
import com.garsazo.amamobileapp.widgets.views.EditTextWithClickableDrawable;

/**
 * Implements ViewBinding only through getRoot. Being final, it cannot be subclassed, so adding a
 * view means adding a field, a constructor parameter and an assignment here.
 */
public final class ExtendedFormBinding implements ViewBinding {
    /**
     * The form's outermost view, returned unchanged by getRoot; nothing here checks that the other
     * views sit inside it.
     */
    @NonNull public final LinearLayout root;
    /**
     * A nested binding object rather than a view; its contents are reached through that binding's
     * own members.
     */
    @NonNull public final RelativeRowBinding section;

    @NonNull public final Button submitButton;

    @NonNull public final Button cancelButton;

    @NonNull public final CheckBox consentBox;

    @NonNull public final TextView noteLabel;
    /**
     * Each …Field and …Row pair is two separate references, and nothing in this class links a row
     * to its field; any relation between them comes from the layout that produced the views.
     */
    @NonNull public final EditText noteField;
    @NonNull public final LinearLayout noteRow;

    /**
     * Six fields use EditTextWithClickableDrawable and three use ClickToSelectEditText. The
     * declared type is what lets callers use those widgets' own methods without a cast, so
     * declaring such a field as plain EditText would stop those calls from compiling.
     */
    @NonNull public final EditTextWithClickableDrawable photoField;

    @NonNull public final TextView titleLabel;
    @NonNull public final LinearLayout titleRow;

    @NonNull public final EditText nameField;

    @NonNull public final TextView subtitleLabel;

    @NonNull public final EditText emailField;
    @NonNull public final LinearLayout emailRow;

    /**
     * dateField, regionField and countryField share the ClickToSelectEditText type, so the
     * constructor accepts any of them in another's slot without a compile error; only the
     * parameter names keep them apart.
     */
    @NonNull public final ClickToSelectEditText dateField;

    @NonNull public final TextView regionLabel;
    @NonNull public final ClickToSelectEditText regionField;
    @NonNull public final LinearLayout regionRow;

    @NonNull public final ClickToSelectEditText countryField;
    @NonNull public final LinearLayout countryRow;

    @NonNull public final LinearLayout phoneRow;
    @NonNull public final EditText phoneField;

    @NonNull public final EditText faxField;
    @NonNull public final LinearLayout faxRow;

    /**
     * One of two ImageView fields, with logoView. Their constructor slots are far apart
     * (avatarView after extraRow, logoView between swiftRow and swiftField), so an argument placed
     * in the other's slot still compiles.
     */
    @NonNull public final ImageView avatarView;

    @NonNull public final LinearLayout extraRow;

    @NonNull public final ImageView logoView;

    @NonNull public final EditTextWithClickableDrawable addressField;
    @NonNull public final LinearLayout addressRow;

    @NonNull public final LinearLayout websiteRow;
    @NonNull public final EditText websiteField;

    @NonNull public final EditTextWithClickableDrawable cityField;
    @NonNull public final LinearLayout cityRow;

    @NonNull public final LinearLayout postcodeRow;
    @NonNull public final EditText postcodeField;

    @NonNull public final EditTextWithClickableDrawable footerField;

    @NonNull public final EditText taxField;
    @NonNull public final LinearLayout taxRow;

    @NonNull public final LinearLayout bankRow;
    @NonNull public final EditText bankField;

    @NonNull public final TextView bankLabel;

    @NonNull public final EditText accountField;
    @NonNull public final LinearLayout accountRow;

    @NonNull public final LinearLayout sortRow;
    @NonNull public final EditText sortField;

    @NonNull public final LinearLayout swiftRow;
    @NonNull public final EditText swiftField;

    @NonNull public final LinearLayout routingRow;

    @NonNull public final LinearLayout refRow;
    @NonNull public final EditText refField;

    @NonNull public final LinearLayout memoRow;
    @NonNull public final EditText memoField;

    @NonNull public final LinearLayout ibanRow;
    @NonNull public final EditText ibanField;

    @NonNull public final TextView closingLabel;
    @NonNull public final LinearLayout closingRow;

    @NonNull public final LinearLayout footerRow;

    @NonNull public final EditText altNameField;
    @NonNull public final LinearLayout altNameRow;

    @NonNull public final LinearLayout altPhoneRow;
    @NonNull public final EditText altPhoneField;

    @NonNull public final EditText altEmailField;
    @NonNull public final LinearLayout altEmailRow;

    @NonNull public final EditText signDateField;

    @NonNull public final LinearLayout stampRow;

    /**
     * payeeNameInput keeps its name as given and has no matching row field. In the constructor it
     * sits between stampRow and stampLabel.
     */
    @NonNull public final EditTextWithClickableDrawable payeeNameInput;

    @NonNull public final EditText witnessField;
    @NonNull public final LinearLayout witnessRow;

    @NonNull public final LinearLayout docRow;
    @NonNull public final EditTextWithClickableDrawable docField;

    @NonNull public final TextView stampLabel;

    @NonNull public final LinearLayout signRow;

    @NonNull public final TextView signLabel;

    @NonNull public final LinearLayout signDateRow;

    public ExtendedFormBinding(@NonNull LinearLayout root, @NonNull EditTextWithClickableDrawable photoField,
            @NonNull TextView titleLabel, @NonNull LinearLayout titleRow,
            @NonNull RelativeRowBinding section, @NonNull TextView subtitleLabel,
            @NonNull EditText nameField, @NonNull ClickToSelectEditText dateField,
            @NonNull EditText emailField, @NonNull LinearLayout emailRow,
            @NonNull ClickToSelectEditText countryField, @NonNull LinearLayout countryRow,
            @NonNull TextView regionLabel, @NonNull ClickToSelectEditText regionField,
            @NonNull LinearLayout regionRow, @NonNull CheckBox consentBox,
            @NonNull Button submitButton, @NonNull Button cancelButton,
            @NonNull TextView noteLabel, @NonNull EditText noteField,
            @NonNull LinearLayout noteRow, @NonNull EditText phoneField,
            @NonNull LinearLayout phoneRow, @NonNull EditText faxField,
            @NonNull LinearLayout faxRow, @NonNull LinearLayout extraRow,
            @NonNull ImageView avatarView, @NonNull EditText altNameField,
            @NonNull LinearLayout altNameRow, @NonNull EditText altPhoneField,
            @NonNull LinearLayout altPhoneRow, @NonNull EditText altEmailField,
            @NonNull LinearLayout altEmailRow, @NonNull EditText websiteField,
            @NonNull LinearLayout websiteRow,
            @NonNull EditTextWithClickableDrawable addressField,
            @NonNull LinearLayout addressRow,
            @NonNull EditTextWithClickableDrawable cityField, @NonNull LinearLayout cityRow,
            @NonNull LinearLayout postcodeRow, @NonNull EditText postcodeField,
            @NonNull LinearLayout taxRow, @NonNull EditText taxField,
            @NonNull LinearLayout bankRow, @NonNull TextView bankLabel,
            @NonNull EditText bankField, @NonNull LinearLayout accountRow,
            @NonNull EditText accountField, @NonNull LinearLayout sortRow,
            @NonNull EditText sortField, @NonNull LinearLayout routingRow,
            @NonNull LinearLayout swiftRow, @NonNull ImageView logoView,
            @NonNull EditText swiftField, @NonNull LinearLayout ibanRow,
            @NonNull EditText ibanField, @NonNull LinearLayout refRow,
            @NonNull EditText refField, @NonNull LinearLayout memoRow,
            @NonNull EditText memoField, @NonNull LinearLayout docRow,
            @NonNull EditTextWithClickableDrawable docField, @NonNull LinearLayout signRow,
            @NonNull TextView signLabel, @NonNull LinearLayout signDateRow,
            @NonNull EditText signDateField, @NonNull LinearLayout witnessRow,
            @NonNull EditText witnessField, @NonNull LinearLayout stampRow,
            @NonNull EditTextWithClickableDrawable payeeNameInput, @NonNull TextView stampLabel,
            @NonNull LinearLayout footerRow,
            @NonNull EditTextWithClickableDrawable footerField,
            @NonNull LinearLayout closingRow, @NonNull TextView closingLabel) {
        // Because every field is final, Java requires each to be assigned exactly once in this
        // constructor, so a field added without an assignment here fails to compile.
        this.root = root;
        this.photoField = photoField;
        this.titleLabel = titleLabel;
        this.titleRow = titleRow;
        this.section = section;
        this.subtitleLabel = subtitleLabel;
        this.nameField = nameField;
        this.dateField = dateField;
        this.emailField = emailField;
        this.emailRow = emailRow;
        this.countryField = countryField;
        this.countryRow = countryRow;
        this.regionLabel = regionLabel;
        this.regionField = regionField;
        this.regionRow = regionRow;
        this.consentBox = consentBox;
        this.submitButton = submitButton;
        this.cancelButton = cancelButton;
        this.noteLabel = noteLabel;
        this.noteField = noteField;
        this.noteRow = noteRow;
        this.phoneField = phoneField;
        this.phoneRow = phoneRow;
        this.faxField = faxField;
        this.faxRow = faxRow;
        this.extraRow = extraRow;
        this.avatarView = avatarView;
        this.altNameField = altNameField;
        this.altNameRow = altNameRow;
        this.altPhoneField = altPhoneField;
        this.altPhoneRow = altPhoneRow;
        this.altEmailField = altEmailField;
        this.altEmailRow = altEmailRow;
        this.websiteField = websiteField;
        this.websiteRow = websiteRow;
        this.addressField = addressField;
        this.addressRow = addressRow;
        this.cityField = cityField;
        this.cityRow = cityRow;
        this.postcodeRow = postcodeRow;
        this.postcodeField = postcodeField;
        this.taxRow = taxRow;
        this.taxField = taxField;
        this.bankRow = bankRow;
        this.bankLabel = bankLabel;
        this.bankField = bankField;
        this.accountRow = accountRow;
        this.accountField = accountField;
        this.sortRow = sortRow;
        this.sortField = sortField;
        this.routingRow = routingRow;
        this.swiftRow = swiftRow;
        // logoView is stored between swiftRow and swiftField, following the parameter order. No
        // statement here reads another field, so the order of the assignments has no effect.
        this.logoView = logoView;
        this.swiftField = swiftField;
        this.ibanRow = ibanRow;
        this.ibanField = ibanField;
        this.refRow = refRow;
        this.refField = refField;
        this.memoRow = memoRow;
        this.memoField = memoField;
        this.docRow = docRow;
        this.docField = docField;
        this.signRow = signRow;
        this.signLabel = signLabel;
        this.signDateRow = signDateRow;
        this.signDateField = signDateField;
        this.witnessRow = witnessRow;
        this.witnessField = witnessField;
        this.stampRow = stampRow;
        this.payeeNameInput = payeeNameInput;
        this.stampLabel = stampLabel;
        this.footerRow = footerRow;
        this.footerField = footerField;
        this.closingRow = closingRow;
        this.closingLabel = closingLabel;
    }

    /**
     * Returns the stored root with no cast or lookup, so every call yields the same LinearLayout
     * instance given to the constructor.
     */
    @NonNull
    @Override
    public final View getRoot() {
        return root;
    }

}
