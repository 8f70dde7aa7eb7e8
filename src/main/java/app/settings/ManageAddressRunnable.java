/*
 * Opens the address dialog that mode selects on ManageAddressActivity. Mode 0 opens an empty
 * ProfileEditDialog for a new address, and mode 1 opens the same dialog filled with the selected
 * address. Any other mode builds a dialog from an inflated layout for the selected address. Modes
 * other than 0 first require activity.selectedAddress and show a short toast instead when it is
 * null; the last mode also refuses the default address. Each branch attaches its callback object
 * to the dialog before calling show(), and results come back through that object.
 */
package app.settings;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import app.binding.RadioRowBinding;
import app.binding.TableRowBinding;
import app.dialogs.AddressDialogClickListener;
import app.dialogs.PasswordChangeDialog;
import app.dialogs.ProfileEditDialog;
import app.dispatch2.ViewFinder;
import app.listeners.RequestCallback;
import app.model.AddressInfo;

import com.garsazo.amamobileapp.activity.settings.ManageAddressActivity;

public final class ManageAddressRunnable implements Runnable {
    public final int mode;
    public final ManageAddressActivity activity;

    public ManageAddressRunnable(ManageAddressActivity activity, final int mode) {
        this.mode = mode;
        this.activity = activity;
    }


    @Override
    public final void run() {
        switch (mode) {
            case 0: {
                int i = ManageAddressActivity.DEFAULT_MODE;

                // A null address gives an empty dialog for a new entry; the callback's action 0
                // later submits it as ADD.
                ProfileEditDialog dialogFragment = new ProfileEditDialog(activity, null);
                String namePlaceholder = activity.getString(2131951669);
                ((TextView) dialogFragment.binding.title).setText(namePlaceholder);
                dialogFragment.stringUtils = new AddressDialogCallback(activity, dialogFragment, 0);
                dialogFragment.show();
            }
            return;
            case 1: {
                // Editing needs a selection. Without one, a toast is shown and no dialog opens.
                if (activity.selectedAddress == null) {
                    Toast.makeText(activity, activity.getString(2131952381), Toast.LENGTH_SHORT).show();
                    return;
                }

                AddressInfo selectedAddress = activity.selectedAddress;
                ProfileEditDialog dialogFragment = new ProfileEditDialog(activity, selectedAddress);
                String namePlaceholder = activity.getString(2131951993);
                ((TextView) dialogFragment.binding.title).setText(namePlaceholder);
                // Action 1 makes AddressDialogCallback submit the edited address as EDIT.
                dialogFragment.stringUtils = new AddressDialogCallback(activity, dialogFragment, 1);
                dialogFragment.show();
            }
            return;
            default: {
                if (activity.selectedAddress == null) {
                    Toast.makeText(activity, activity.getString(2131952381), Toast.LENGTH_SHORT).show();
                    return;
                }

                // The default address is refused here with its own toast, before any dialog is
                // built.
                if (activity.selectedAddress.isDefaultAddress()) {
                    Toast.makeText(activity, activity.getString(2131951968), Toast.LENGTH_SHORT).show();
                    return;
                }

                AddressInfo selectedAddress = activity.selectedAddress;
                PasswordChangeDialog dialogFragment = new PasswordChangeDialog(activity, 2132018316, 1);

                // Inflated without a parent (null, false), so the view is attached only by
                // setContentView below.
                View view = dialogFragment.getLayoutInflater().inflate(2131558497, null, false);

                // Id of the view being looked up, reported if it is missing
                int i = 2131362010;

                // The lookups below run one after another, and i is set to the next id before each
                // one. When a view is missing, the chain falls through with i naming it.
                TextView decline_call_but = (TextView) ViewFinder.findChild(view, 2131362010);

                if (decline_call_but != null) {
                    i = 2131362063;
                    TextView decline_sms_but = (TextView) ViewFinder.findChild(view, 2131362063);

                    if (decline_sms_but != null) {
                        i = 2131362067;
                        TextView call_me_later_des = (TextView) ViewFinder.findChild(view, 2131362067);

                        if (call_me_later_des != null) {
                            i = 2131362068;
                            TextView call_me_later_tit = (TextView) ViewFinder.findChild(view, 2131362068);

                            if (call_me_later_tit != null) {
                                i = 2131362069;
                                TextView call_me_later_cancel_but = (TextView) ViewFinder.findChild(view, 2131362069);

                                if (call_me_later_cancel_but != null) {
                                    i = 2131362086;
                                    LinearLayout child_view = (LinearLayout) ViewFinder.findChild(view, 2131362086);

                                    if (child_view != null) {
                                        i = 2131362158;
                                        LinearLayout slide_call_me_later_layout = (LinearLayout) ViewFinder.findChild(view, 2131362158);

                                        if (slide_call_me_later_layout != null) {
                                            i = 2131362621;

                                            View radio_group = ViewFinder.findChild(view, 2131362621);

                                            if (radio_group != null) {
                                                // The view found under this id is cast to ImageView
                                                // and given twice to RadioRowBinding, with kind 6.
                                                ImageView radioImage = (ImageView) radio_group;
                                                RadioRowBinding content_rb_call_me_later_yes = new RadioRowBinding(6, radioImage, radioImage);

                                                ProgressBar call_me_later_layout = (ProgressBar) ViewFinder.findChild(view, 2131362622);

                                                if (call_me_later_layout != null) {
                                                    LinearLayout layout = (LinearLayout) view;

                                                    // All nine views were found, so the binding is built
                                                    // and the layout becomes the dialog's content.
                                                    dialogFragment.binding = new TableRowBinding(layout, decline_call_but, decline_sms_but, call_me_later_des,
                                                            call_me_later_tit, call_me_later_cancel_but, child_view, content_rb_call_me_later_yes, call_me_later_layout, 1);
                                                    dialogFragment.setContentView(layout);
                                                    ((TableRowBinding) dialogFragment.binding).subtitleView.setOnClickListener(new AddressDialogClickListener(dialogFragment, 0));
                                                    ((TableRowBinding) dialogFragment.binding).titleView.setOnClickListener(new AddressDialogClickListener(dialogFragment, 1));
                                                    String namePlaceholder = activity.getString(2131951846);
                                                    ((TableRowBinding) dialogFragment.binding).countView.setText(namePlaceholder);
                                                    // The callback receives the dialog, the selected
                                                    // address captured above, and kind 6.
                                                    dialogFragment.callback = new RequestCallback(activity, dialogFragment, selectedAddress, 6);
                                                    dialogFragment.show();
                                                    return;
                                                }
                                                // The progress bar lookup did not update i
                                                // beforehand, so i is set here to that view's id
                                                // when it is missing.
                                                i = 2131362622;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // Reached only when a lookup returned null. The message names the missing view's
                // resource; for example, it names the first TextView's id if that view is absent.
                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
            }
        }
    }
}
