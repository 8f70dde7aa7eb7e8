/*
 * Handles taps on the sign-up configuration screen. caseIndex 0 to 3 all go back, and any other
 * value requires text in the input field before opening SignUpDynamicActivity with the selected
 * product and the connection flag.
 */
package app.listeners;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.garsazo.amamobileapp.activity.SignUpConfigActivity;
import com.garsazo.amamobileapp.activity.SignUpDynamicActivity;

public final class SignUpConfigClickListener implements View.OnClickListener {
    public final int caseIndex;
    public final SignUpConfigActivity activity;

    public SignUpConfigClickListener(SignUpConfigActivity a, int caseIndex) {
        this.caseIndex = caseIndex;
        activity = a;
    }

    @Override
    public final void onClick(View v) {
        final SignUpConfigActivity obj = activity;
        switch (caseIndex) {
            case 0: {
                final int i = SignUpConfigActivity.DEFAULT_INDEX;
                obj.onBackPressed();
                break;
            }
            case 1: {
                final int i = SignUpConfigActivity.DEFAULT_INDEX;
                obj.onBackPressed();
                break;
            }
            case 2: {
                final int i = SignUpConfigActivity.DEFAULT_INDEX;
                obj.onBackPressed();
                break;
            }
            case 3: {
                final int i = SignUpConfigActivity.DEFAULT_INDEX;
                obj.onBackPressed();
                break;
            }
            default: {
                // An empty input gets an error marker with an empty message, and nothing is
                // launched.
                if (TextUtils.isEmpty(obj.binding.input.getText())) {
                    obj.binding.input.setError("");
                } else {
                    Intent intent = new Intent(obj, SignUpDynamicActivity.class);
                    // The receiving screen must read selectedProduct and isConnected under these
                    // same key names.
                    intent.putExtra("PRODUCT", obj.selectedProduct);
                    intent.putExtra("IS_CONNECTED", obj.isConnected);
                    Intent intent2 = intent;
                    final Intent i = intent;
                    // intent, intent2 and i all refer to one Intent object, so this flag applies
                    // to the Intent started below.
                    i.addFlags(67108864);
                    obj.startActivity(intent2);
                }
                break;
            }
        }
    }
}
