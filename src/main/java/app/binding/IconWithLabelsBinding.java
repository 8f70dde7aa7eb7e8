/*
 * Inflates icon_label into a given LinearLayout and binds its icon and two labels. inflate() adds
 * the row to the parent before looking up the children, and a missing child ends in a
 * NullPointerException naming its id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.garsazo.amamobileapp.R;

import androidx.viewbinding.ViewBinding;
import app.dispatch2.ViewFinder;

@SuppressWarnings("unused")
public final class IconWithLabelsBinding implements ViewBinding {
  @NonNull public final LinearLayout root;
  @NonNull public final ImageView icon;
  @NonNull public final TextView label1;
  @NonNull public final TextView label2;

  /**
   * The parameter order puts icon before root, unlike the field order. labelFirst and labelSecond
   * become label1 and label2.
   */
  public IconWithLabelsBinding(@NonNull ImageView icon, @NonNull LinearLayout root, @NonNull TextView labelFirst, @NonNull TextView labelSecond) {
    this.root = root;
    this.icon = icon;
    this.label1 = labelFirst;
    this.label2 = labelSecond;
  }

  @NonNull
  public static IconWithLabelsBinding inflate(@NonNull LayoutInflater layoutInflater, @NonNull LinearLayout viewGroup) {
    View root = layoutInflater.inflate(R.layout.icon_label, viewGroup, false);
    // Added right after inflating, so the row remains in viewGroup even if a later lookup fails
    // and the method throws.
    viewGroup.addView(root);
    // i follows the lookup in progress; for example, it is R.id.label_second when only that view
    // is missing.
    int i = R.id.icon;
    ImageView icon = (ImageView) ViewFinder.findChildView(root, R.id.icon);
    if (icon != null) {
      i = R.id.label_first;
      TextView labelFirst = (TextView) ViewFinder.findChildView(root, R.id.label_first);
      if (labelFirst != null) {
        i = R.id.label_second;
        TextView labelSecond = (TextView) ViewFinder.findChildView(root, R.id.label_second);
        if (labelSecond != null) {
          return new IconWithLabelsBinding(icon, (LinearLayout) root, labelFirst, labelSecond);
        }
      }
    }
    String missingId = root.getResources().getResourceName(i);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }
}
