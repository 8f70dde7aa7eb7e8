/*
 * Inflates image_icon_text and binds its two image views and a label. Unlike inflate() in
 * ClickableFieldBinding and IconWithLabelsBinding, this one does not add the row to viewGroup.
 * viewGroup only acts as the parent for layout parameters during inflation, so the caller must
 * attach getRoot() itself.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.garsazo.amamobileapp.R;

import androidx.viewbinding.ViewBinding;
import app.dispatch2.ViewFinder;

@SuppressWarnings("unused")
public final class TwoIconsBinding implements ViewBinding {
  // Layout variant this binding was created for; inflate() uses 0.
  public final int variant;
  @NonNull public final LinearLayout root;
  @NonNull public final ImageView icon1;
  @NonNull public final ImageView icon2;
  @NonNull public final TextView label;
  /**
   * variant is stored as given; inflate() passes 0, and getRoot() returns root for any value.
   */
  public TwoIconsBinding(@NonNull LinearLayout root, @NonNull ImageView icon1, @NonNull ImageView icon2, @NonNull TextView label, int variant) {
    this.variant = variant;
    this.root = root;
    this.icon1 = icon1;
    this.icon2 = icon2;
    this.label = label;
  }

  @NonNull
  public static TwoIconsBinding inflate(@NonNull LayoutInflater layoutInflater, @NonNull ViewGroup viewGroup) {
    View root = layoutInflater.inflate(R.layout.image_icon_text, viewGroup, false);
    // i follows the lookup in progress, so the failure message names the first of icon1, icon2 and
    // label that is missing.
    int i = R.id.icon1;
    ImageView icon1 = (ImageView) ViewFinder.findChildView(root, R.id.icon1);
    if (icon1 != null) {
      i = R.id.icon2;
      ImageView icon2 = (ImageView) ViewFinder.findChildView(root, R.id.icon2);
      if (icon2 != null) {
        i = R.id.label;
        TextView label = (TextView) ViewFinder.findChildView(root, R.id.label);
        if (label != null) {
          return new TwoIconsBinding((LinearLayout) root, icon1, icon2, label, 0);
        }
      }
    }
    String missingId = root.getResources().getResourceName(i);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  @NonNull
  public View getRoot() {
    // Both branches return root.
    switch (variant) {
      case 0:
        return root;
      default:
        return root;
    }
  }
}
