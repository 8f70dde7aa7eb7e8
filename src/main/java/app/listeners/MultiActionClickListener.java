/*
 * Shared click handler whose three loosely typed fields are cast according to kind. For kind 0 the
 * owner is a TransactionDetailsActivity, and label and data are strings copied to the clipboard.
 * For any other kind the owner is a ManageAddressAdapter, label is a ButtonRowBinding and data is
 * an AddressInfo. The click then toggles that address as the adapter's selected one and mirrors
 * the choice into the ManageAddressActivity behind the adapter's selection listener.
 */
package app.listeners;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.PersistableBundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.binding.ButtonRowBinding;
import app.callback.ResultRouter;
import app.helpers.ClipExtrasHelper;
import androidx.core.content.ContextCompat;
import app.model.AddressInfo;
import app.ui.list.ManageAddressAdapter;
import com.garsazo.amamobileapp.activity.TransactionDetailsActivity;
import com.garsazo.amamobileapp.activity.settings.ManageAddressActivity;

import java.io.Serializable;

public final class MultiActionClickListener implements View.OnClickListener {

    public final int kind;
    /**
     * Typed as Object because each kind stores a different class here. A value that does not match
     * its kind fails with ClassCastException on click.
     */
    public final Object owner;
    public final Object label;
    public final Serializable data;

    public MultiActionClickListener(Object owner, Object label, Serializable data, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.label = label;
        this.data = data;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                copyToClipboard(view);
                break;
            default:
                toggleAddressSelection(view);
                break;
        }
    }

    private void copyToClipboard(View view) {
        TransactionDetailsActivity activity = (TransactionDetailsActivity) owner;
        String label = (String) this.label;
        String data = (String) this.data;

        int i = TransactionDetailsActivity.DEFAULT_MODE;
        // getSystemService can return null, which leads to the failure toast instead of a copy.
        ClipboardManager clipboard = (ClipboardManager) ContextCompat.getSystemService(activity, ClipboardManager.class);
        if (clipboard != null) {
            ClipData clip = ClipData.newPlainText(label, data);
            int sdkVersion = Build.VERSION.SDK_INT;
            // On API 33 and above, an extras bundle is filled by ClipExtrasHelper.markSensitive
            // and attached to the clip description before copying.
            if (sdkVersion >= 33) {
                PersistableBundle extras = new PersistableBundle();
                ClipExtrasHelper.markSensitive(extras);
                clip.getDescription().setExtras(extras);
            }
            // If setPrimaryClip throws, the failure toast is shown and the method returns before
            // the success toast.
            try {
                clipboard.setPrimaryClip(clip);
            } catch (Exception e) {
                Toast.makeText(activity, activity.getString(2131952016), Toast.LENGTH_LONG).show();
                return;
            }
            // Android 13+ shows its own confirmation for clipboard copies
            if (sdkVersion < 33) {
                Toast.makeText(activity, activity.getString(2131952679), Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(activity, activity.getString(2131952016), Toast.LENGTH_LONG).show();
        }
    }

    private void toggleAddressSelection(View view) {
        ManageAddressAdapter adapter = (ManageAddressAdapter) owner;
        ButtonRowBinding binding = (ButtonRowBinding) label;
        AddressInfo address = (AddressInfo) data;

        // The default address cannot be toggled while the adapter is selectable. A short toast is
        // shown and the selection stays as it is.
        if (address.isDefaultAddress() && adapter.selectable) {
            Toast.makeText(adapter.activity, adapter.activity.getText(2131952605), Toast.LENGTH_SHORT).show();
            return;
        }

        // Before the selection changes, the previously selected row is rebound so it is redrawn by
        // bindAddress. This happens only when that row's root tag still equals the selected
        // address.
        if (adapter.selectedAddress != null && adapter.lastBinding != null) {
            if (((LinearLayout) adapter.lastBinding.rootLayout).getTag().equals(adapter.selectedAddress)) {
                adapter.bindAddress(adapter.lastBinding, adapter.selectedAddress);
            }
        }

        // Compared by reference, so clicking the selected row again deselects it. An equal but
        // distinct AddressInfo object counts as a new selection.
        if (adapter.selectedAddress == address) {
            // Deselect: clear the selection and restore the unselected look
            adapter.selectedAddress = null;
            adapter.lastBinding = null;
            ResultRouter listener = adapter.selectionListener;
            // The activity behind the listener's target keeps its own selectedAddress, so it is
            // cleared here along with the adapter's.
            if (listener != null) {
                ((ManageAddressActivity) listener.target).selectedAddress = null;
            }
            ((TextView) binding.recyclerView).setBackgroundColor(ContextCompat.getColor(adapter.activity, 2131100579));
            Drawable background = android.support.v4.media.session.a_2.m(adapter.activity, 2131230863);
            ((LinearLayout) binding.button1).setBackground(background);
            ((ImageView) binding.header).setImageResource(2131230867);
        } else {
            // Select: remember the row and show it as selected
            adapter.selectedAddress = address;
            adapter.lastBinding = binding;
            ((TextView) binding.recyclerView).setBackgroundColor(ContextCompat.getColor(adapter.activity, 2131099722));
            Drawable background = android.support.v4.media.session.a_2.m(adapter.activity, 2131230864);
            ((LinearLayout) binding.button1).setBackground(background);
            ((ImageView) binding.header).setImageResource(2131230865);
            ResultRouter listener = adapter.selectionListener;
            if (listener != null) {
                ((ManageAddressActivity) listener.target).selectedAddress = address;
            }
        }
    }
}
