/*
 * Inflates detail_screen_top_layout without a parent and binds twelve child views, one of them an
 * included image wrapped in a RadioRowBinding. inflate() looks the views up one at a time in a
 * fixed order, and the first missing one aborts with a NullPointerException naming its id. The
 * constructor stores each view under a primary name and again under the alias names that dialog
 * code reads, so both names reach the same view objects.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.garsazo.amamobileapp.R;

import androidx.viewbinding.ViewBinding;
import app.dispatch2.ViewFinder;

@SuppressWarnings("unused")
public final class ContentBinding implements ViewBinding {
  @NonNull public final LinearLayout root;
  @NonNull public final TextView cmTitleLabel;
  @NonNull public final LinearLayout detailContainer1;
  @NonNull public final TextView nameLabel;
  @NonNull public final TextView incidentLabel;
  @NonNull public final TextView dateLabel;
  @NonNull public final TextView timeLabel;
  @NonNull public final LinearLayout answerNoContainer;
  @NonNull public final LinearLayout detailContainer2;
  @NonNull public final TextView signatureLabel;
  /**
   * The only EditText in this binding; inputField points to the same view.
   */
  @NonNull public final EditText field1;
  /**
   * Wraps the included image found under include3; includedState is the same RadioRowBinding
   * instance.
   */
  @NonNull public final RadioRowBinding iconBinding;
  @NonNull public final ProgressBar progressBar;
  /**
   * The names InputDialog and its click listeners read: the name field, the new favourite's buttons
   * (section1), an existing favourite's actions (section2) and the content hidden while a request
   * runs (section3). label1 to label5 are the buttons as the favourite dialog of the bill screens
   * numbers them.
   */
  public final EditText inputField;
  public final LinearLayout section1;
  public final LinearLayout section2;
  public final LinearLayout section3;
  public final RadioRowBinding includedState;
  public final TextView okButton;
  public final TextView dismissButton;
  public final TextView cancelButton;
  public final TextView confirmButton;
  public final TextView saveButton;
  public final TextView label1;
  public final TextView label2;
  public final TextView label3;
  public final TextView label4;
  public final TextView label5;
  /**
   * Sets the thirteen primary fields, then fills the aliases from the same arguments. inputField
   * is field1; section1 to section3 are detailContainer1, answerNoContainer and detailContainer2;
   * includedState is iconBinding. Each labelN and button pair shares one TextView.
   */
  public ContentBinding(@NonNull LinearLayout root, @NonNull TextView cmTitleLabel, @NonNull LinearLayout detailContainer1, @NonNull TextView nameLabel, @NonNull TextView incidentLabel, @NonNull TextView dateLabel, @NonNull TextView timeLabel, @NonNull LinearLayout answerNoContainer, @NonNull LinearLayout detailContainer2, @NonNull TextView signatureLabel, @NonNull EditText field1, @NonNull RadioRowBinding iconBinding, @NonNull ProgressBar progressBar) {
    this.root = root;
    this.cmTitleLabel = cmTitleLabel;
    this.detailContainer1 = detailContainer1;
    this.nameLabel = nameLabel;
    this.incidentLabel = incidentLabel;
    this.dateLabel = dateLabel;
    this.timeLabel = timeLabel;
    this.answerNoContainer = answerNoContainer;
    this.detailContainer2 = detailContainer2;
    this.signatureLabel = signatureLabel;
    this.field1 = field1;
    this.iconBinding = iconBinding;
    this.progressBar = progressBar;
    this.inputField = field1;
    this.section1 = detailContainer1;
    this.section2 = answerNoContainer;
    this.section3 = detailContainer2;
    this.includedState = iconBinding;
    // Chained assignment: okButton gets nameLabel, then label1 gets that same reference. A text
    // change or listener set through either name therefore affects the one view, and the same
    // holds for the four lines below.
    this.label1 = this.okButton = nameLabel;
    this.label2 = this.dismissButton = incidentLabel;
    this.label3 = this.cancelButton = dateLabel;
    this.label4 = this.confirmButton = timeLabel;
    this.label5 = this.saveButton = signatureLabel;
  }

  @NonNull
  public static ContentBinding inflate(@NonNull LayoutInflater layoutInflater) {
    // Inflated with no parent and not attached, so the caller adds getRoot() to its hierarchy. The
    // root must be a LinearLayout for the cast at the return to succeed.
    View root = layoutInflater.inflate(R.layout.detail_screen_top_layout, null, false);
    // i tracks the id being looked up, and each lookup runs only inside the previous success. The
    // failure path therefore reads the id of the first null result, e.g. R.id.respSection if every
    // earlier view was found.
    int i = R.id.date_label;
    // Views land in constructor slots by position, not by id name. The date_label view becomes
    // cmTitleLabel, incident_label becomes nameLabel, name_label becomes incidentLabel,
    // question_label becomes dateLabel and resp_label becomes timeLabel.
    TextView cmTitleLabel = (TextView) ViewFinder.findChildView(root, R.id.date_label);
    if (cmTitleLabel != null) {
      i = R.id.answer_no_container;
      LinearLayout detailContainer1 = (LinearLayout) ViewFinder.findChildView(root, R.id.answer_no_container);
      if (detailContainer1 != null) {
        i = R.id.incident_label;
        TextView nameLabel = (TextView) ViewFinder.findChildView(root, R.id.incident_label);
        if (nameLabel != null) {
          i = R.id.name_label;
          TextView incidentLabel = (TextView) ViewFinder.findChildView(root, R.id.name_label);
          if (incidentLabel != null) {
            i = R.id.question_label;
            TextView dateLabel = (TextView) ViewFinder.findChildView(root, R.id.question_label);
            if (dateLabel != null) {
              i = R.id.resp_label;
              TextView timeLabel = (TextView) ViewFinder.findChildView(root, R.id.resp_label);
              if (timeLabel != null) {
                i = R.id.respSection;
                LinearLayout answerNoContainer = (LinearLayout) ViewFinder.findChildView(root, R.id.respSection);
                if (answerNoContainer != null) {
                  i = R.id.section_name;
                  LinearLayout detailContainer2 = (LinearLayout) ViewFinder.findChildView(root, R.id.section_name);
                  if (detailContainer2 != null) {
                    i = R.id.signature_label;
                    TextView signatureLabel = (TextView) ViewFinder.findChildView(root, R.id.signature_label);
                    if (signatureLabel != null) {
                      i = R.id.signatureInput;
                      EditText field1 = (EditText) ViewFinder.findChildView(root, R.id.signatureInput);
                      if (field1 != null) {
                        i = R.id.include3;
                        // include3 is fetched as a plain View and cast below. The null check here
                        // catches a missing id, and the cast catches a view of the wrong type.
                        View include3 = ViewFinder.findChildView(root, R.id.include3);
                        if (include3 != null) {
                          // The included view is cast directly, so it must be an ImageView or this
                          // throws ClassCastException. The same view is passed as both view
                          // arguments of RadioRowBinding.
                          ImageView iconView = (ImageView) include3;
                          RadioRowBinding iconBinding = new RadioRowBinding(6, iconView, iconView);
                          i = R.id.progress_bar;
                          ProgressBar progressBar = (ProgressBar) ViewFinder.findChildView(root, R.id.progress_bar);
                          if (progressBar != null) {
                            // Reached only when all twelve lookups have returned non-null views.
                            return new ContentBinding((LinearLayout) root, cmTitleLabel, detailContainer1, nameLabel, incidentLabel, dateLabel, timeLabel, answerNoContainer, detailContainer2, signatureLabel, field1, iconBinding, progressBar);
                          }
                        }
                      }
                    }
                  }
                }
              }
            }
          }
        }
      }
    }
    // getResourceName turns the id held in i into its full resource name for the message. It uses
    // the inflated root's Resources, so it works even though the view itself was not found.
    String missingId = root.getResources().getResourceName(i);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }
}
