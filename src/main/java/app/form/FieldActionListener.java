/*
 * Handles clicks on an image field's controls, with the behaviour chosen by an action code fixed
 * at construction. Code 0 clears the stored value and the preview, code 1 starts the camera
 * through the owner, and any other code opens the system image picker. The two launch paths first
 * store the owner in the static PendingResultActivity.pendingCallback slot.
 */
package app.form;

import app.binding.ListPanelBinding;
import app.listeners.PendingResultActivity;

import com.garsazo.amamobileapp.R;

import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

public final class FieldActionListener implements View.OnClickListener {
    public final int action;
    public final TextFieldComponent owner;

    public FieldActionListener(TextFieldComponent owner, int action) {
        this.action = action;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                TextFieldComponent comp = this.owner;
                // Clearing the value, then the error text, the indicator's listener and its image
                // leaves no stale picture or message, and the indicator can no longer be clicked.
                comp.descriptor.setValue(null);
                ((TextView) ((ListPanelBinding) comp.binding).primaryView).setError(null);
                ((ImageView) ((ListPanelBinding) comp.binding).indicator).setOnClickListener(null);
                ((ImageView) ((ListPanelBinding) comp.binding).indicator).setImageDrawable(null);
                ((ListPanelBinding) comp.binding).row1.setVisibility(8);
                break;
            case 1:
                // pendingCallback is static, so only one field is pending at a time and the last
                // field clicked replaces any earlier one.
                PendingResultActivity.pendingCallback = this.owner;
                TextFieldComponent component = this.owner;
                component.launchCamera();
                break;
            default:
                PendingResultActivity.pendingCallback = this.owner;
                try {
                    Intent intent = new Intent("android.intent.action.PICK",
                            MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    // 1200 is the request code for this pick. GenericComponent.activity is only
                    // assigned in createComponents, so that method must have run before this
                    // click.
                    GenericComponent.activity.startActivityForResult(intent, 1200);
                } catch (Exception e) {
                    // If the launch fails, the slot is reset so that no field stays pending, and a
                    // short toast is shown instead.
                    PendingResultActivity.pendingCallback = null;
                    Toast.makeText(GenericComponent.activity, GenericComponent.activity.getString(R.string.error_occurred), Toast.LENGTH_SHORT).show();
                }
        }
    }
}
