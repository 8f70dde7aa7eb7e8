/*
 * Holds a LinearLayout root with one icon and one label. There is no inflate(), so the caller
 * supplies views it has already found, and getRoot() returns the root.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;

@SuppressWarnings("unused")
public final class IconTextBinding implements ViewBinding {
  @NonNull public final LinearLayout root;
  @NonNull public final ImageView icon;
  @NonNull public final TextView label;
  public IconTextBinding(@NonNull LinearLayout root, @NonNull ImageView icon, @NonNull TextView label) {
    this.root = root;
    this.icon = icon;
    this.label = label;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }
}
