/*
 * Inflates card_labels_screen_top_layout without a parent and binds three text views; the caller
 * attaches getRoot(). Each lookup runs only if the previous one succeeded, and the first missing
 * view ends in a NullPointerException that names its id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.garsazo.amamobileapp.R;

import androidx.viewbinding.ViewBinding;
import app.dispatch2.ViewFinder;

@SuppressWarnings("unused")
public final class LabelsBinding implements ViewBinding {
  @NonNull public final LinearLayout root;
  @NonNull public final TextView label1;
  @NonNull public final TextView label2;
  @NonNull public final TextView label3;

  /**
   * cardToBeIssued, cardDeliveryStatus and cardStatus map to label1, label2 and label3 in that
   * order.
   */
  public LabelsBinding(@NonNull LinearLayout root, @NonNull TextView cardToBeIssued, @NonNull TextView cardDeliveryStatus, @NonNull TextView cardStatus) {
    this.root = root;
    this.label1 = cardToBeIssued;
    this.label2 = cardDeliveryStatus;
    this.label3 = cardStatus;
  }

  @NonNull
  public static LabelsBinding inflate(@NonNull LayoutInflater layoutInflater) {
    // The root must be a LinearLayout, or the cast at the return throws ClassCastException.
    View root = layoutInflater.inflate(R.layout.card_labels_screen_top_layout, null, false);
    int i = R.id.card_to_be_issued;
    TextView cardToBeIssued = (TextView) ViewFinder.findChildView(root, R.id.card_to_be_issued);
    if (cardToBeIssued != null) {
      i = R.id.card_delivery_status;
      TextView cardDeliveryStatus = (TextView) ViewFinder.findChildView(root, R.id.card_delivery_status);
      if (cardDeliveryStatus != null) {
        i = R.id.card_status;
        TextView cardStatus = (TextView) ViewFinder.findChildView(root, R.id.card_status);
        if (cardStatus != null) {
          return new LabelsBinding((LinearLayout) root, cardToBeIssued, cardDeliveryStatus, cardStatus);
        }
      }
    }
    // i still holds the id of the failed lookup, e.g. R.id.card_status when the first two views
    // exist.
    String missingId = root.getResources().getResourceName(i);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }
}
