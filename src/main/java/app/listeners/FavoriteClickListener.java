/*
 * Handles taps on the add-favorite screen: action 0 navigates back, and any other action validates
 * the form and starts the payment screen for the new favorite. Validation checks the biller first,
 * then the label, flagging only the first missing field as mandatory and focusing it. When both
 * are present, CharArrays.createIntent builds an Intent from the biller's transaction type, the
 * profile and the selected name, and favorite extras are added to it.
 */
package app.listeners;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import app.payment3.TransactionType;
import codes.CharArrays;
import com.garsazo.amamobileapp.R;
import com.garsazo.amamobileapp.activity.AddFavoriteActivity;
import com.garsazo.amamobileapp.widgets.views.ClickToSelectEditText;

public final class FavoriteClickListener implements View.OnClickListener {
    public final int action;
    public final AddFavoriteActivity activity;

    public FavoriteClickListener(AddFavoriteActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        final AddFavoriteActivity activity = this.activity;
        switch (action) {
            case 0:
                activity.onBackPressed();
                break;

            default:
                // The label is read before validation so the same value serves both the empty
                // check and the FAVORITE_LABEL extra.
                String label = ((EditText) activity.binding.extraBinding).getText().toString();
                if (activity.selectedBiller == null) {
                    ((ClickToSelectEditText) activity.binding.dividerBinding).setError(activity.getString(R.string.label_field_mandatory));
                    ((ClickToSelectEditText) activity.binding.dividerBinding).requestFocus();
                } else {
                    // TextUtils.isEmpty treats only a zero-length string as missing, so a label of
                    // spaces passes.
                    if (TextUtils.isEmpty(label)) {
                        ((EditText) activity.binding.extraBinding).setError(activity.getString(R.string.label_field_mandatory));
                        ((EditText) activity.binding.extraBinding).requestFocus();
                    } else {
                        Intent intent = CharArrays.createIntent(activity, TransactionType.parse(activity.selectedBiller.getIden()), activity.profile, activity.selectedName);
                        intent.putExtra("FAVORITE", "FAVORITE");
                        intent.putExtra("PAYMENT_TYPE", activity.selectedBiller.getIden());
                        intent.putExtra("TO_MEMBER", activity.selectedName);
                        intent.putExtra("FAVORITE_LABEL", label);
                        activity.startActivity(intent);
                    }
                }
                break;
        }
    }
}
