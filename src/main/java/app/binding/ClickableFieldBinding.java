/*
 * Holds the views of the input_fields_text row. inflate() inflates that layout, attaches it to the
 * given parent, finds the clickable edit text and the label under it, and wraps them together with
 * the root. getRoot() returns the root whatever the variant, and the same edit text is exposed
 * under two field names.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.garsazo.amamobileapp.R;
import com.garsazo.amamobileapp.widgets.views.EditTextWithClickableDrawable;

import androidx.viewbinding.ViewBinding;
import app.dispatch2.ViewFinder;

@SuppressWarnings("unused")
public final class ClickableFieldBinding implements ViewBinding {
  // Layout variant this binding was created for; inflate() uses 0.
  public final int variant;
  @NonNull public final LinearLayout root;
  @NonNull public final EditTextWithClickableDrawable clickableField;
  @NonNull public final TextView label;
  /** clickableField, as the form's text watchers clear it. */
  @NonNull public final EditTextWithClickableDrawable input;
  /**
   * Stores the one edit text in both clickableField and input. Both are final and set only here,
   * so the two names always refer to the same view object.
   */
  public ClickableFieldBinding(@NonNull LinearLayout root, @NonNull EditTextWithClickableDrawable editTextWithClickableDrawable, @NonNull TextView labelBelowWithProgress, int variant) {
    this.variant = variant;
    this.root = root;
    this.clickableField = editTextWithClickableDrawable;
    this.input = editTextWithClickableDrawable;
    this.label = labelBelowWithProgress;
  }

  @NonNull
  public static ClickableFieldBinding inflate(@NonNull LayoutInflater layoutInflater, @NonNull ViewGroup viewGroup) {
    // Inflated with attachToRoot false and added by hand on the next line. Because the row is
    // added before the lookups, it stays in viewGroup even when a required child is missing and
    // the method throws.
    View root = layoutInflater.inflate(R.layout.input_fields_text, viewGroup, false);
    viewGroup.addView(root);
    // i holds the id of the lookup in progress, so the failure path at the end names the first
    // view that was not found. For example, if the edit text exists but the label does not, i is
    // label_below_with_progress when the exception is built.
    int i = R.id.editTextWithClickableDrawable;
    EditTextWithClickableDrawable editTextWithClickableDrawable = (EditTextWithClickableDrawable) ViewFinder.findChildView(root, R.id.editTextWithClickableDrawable);
    if (editTextWithClickableDrawable != null) {
      i = R.id.label_below_with_progress;
      TextView labelBelowWithProgress = (TextView) ViewFinder.findChildView(root, R.id.label_below_with_progress);
      if (labelBelowWithProgress != null) {
        return new ClickableFieldBinding((LinearLayout) root, editTextWithClickableDrawable, labelBelowWithProgress, 0);
      }
    }
    String missingId = root.getResources().getResourceName(i);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  @NonNull
  public View getRoot() {
    // Both branches return root, so the value of variant does not change the result.
    switch (variant) {
      case 0:
        return root;
      default:
        return root;
    }
  }
}
