/*
 * Click handling for the bill payment screen, with kind choosing the action: 0 goes back, 1
 * toggles or edits the favorite, and any other value validates the form and starts a bill inquiry.
 * All of it reads and writes fields of the BillingServiceActivity passed in, mainly
 * isFavoriteChecked, favorite, favoriteLabel, inquiryData and pendingFavorite. The favorite state
 * left by kind 1 decides, in the default branch, whether a new pendingFavorite is built or the
 * stored favorite is updated before requestBillInquiry runs.
 */
package app.listeners;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garsazo.amamobileapp.R;
import com.garsazo.amamobileapp.activity.BillingServiceActivity;
import com.google.android.gms.internal.measurement.f1_2;

import app.binding.ContentBinding;
import app.binding.SummaryRowBinding;
import app.dialogs.DialogClickListener;
import app.dialogs.InputDialog;
import app.dispatch2.ViewFinder;
import app.form.GenericComponent;
import app.model.BillingFavorite;
import app.rules.AppUtils;

import java.util.HashMap;

public final class BillingServiceClickListener implements View.OnClickListener {
    public final int kind;
    public final BillingServiceActivity activity;

    public BillingServiceClickListener(BillingServiceActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        BillingServiceActivity current = activity;
        switch (kind) {
            case 0: {
                int flag = BillingServiceActivity.DEFAULT_INDEX;
                current.onBackPressed();
                break;
            }

            case 1: {
                // While the favorite option is unchecked, the click opens a save-as-favorite
                // dialog; cancel dismisses it through DialogDismissClickListener, and save is
                // handed the activity, the view binding and the dialog through
                // BillingClickListener2 with code 3.
                if (!current.isFavoriteChecked) {
                    View content = current.getLayoutInflater().inflate(R.layout.dialog_save_as_favorite, null, false);
                    // id is reassigned before each lookup, so when a lookup returns null the
                    // exception below names the resource of the first missing view, e.g. label1
                    // when the cancel button exists but the title does not.
                    int id = R.id.button2;
                    TextView cancelBtn = (TextView) ViewFinder.findView(content, id);

                    if (cancelBtn != null) {
                        id = R.id.label1;
                        TextView title = (TextView) ViewFinder.findView(content, id);

                        if (title != null) {
                            id = R.id.editText1;
                            EditText input = (EditText) ViewFinder.findView(content, id);

                            if (input != null) {
                                id = R.id.button3;
                                TextView saveBtn = (TextView) ViewFinder.findView(content, id);

                                if (saveBtn != null) {
                                    LinearLayout root = (LinearLayout) content;
                                    SummaryRowBinding binding = new SummaryRowBinding(root, cancelBtn, title, input, saveBtn, 0);
                                    Dialog dialog = new Dialog(current, 2132018316);
                                    dialog.setContentView(root);
                                    dialog.show();
                                    cancelBtn.setOnClickListener(new DialogDismissClickListener(dialog, 0));
                                    saveBtn.setOnClickListener(new BillingClickListener2(current, binding, dialog, 3));
                                    // Returning here is the only way past the exception; any
                                    // missing view falls through to it.
                                    return;
                                }
                            }
                        }
                    }
                    String resName = content.getResources().getResourceName(id);
                    throw new NullPointerException("Missing required view with ID: ".concat(resName));
                }

                // Reached when the option is already checked. With a stored favorite, an
                // InputDialog gets its binding before setContentView, since the listeners below
                // reach the labels through dialog.binding; the five labels get DialogClickListener
                // codes 0 to 4, section2 replaces section1, and the favorite becomes the dialog's
                // callback.
                BillingFavorite existing = current.favorite;
                if (existing != null) {
                    InputDialog dialog = new InputDialog(current, 2132018316);
                    ContentBinding dialogBinding = ContentBinding.inflate(dialog.getLayoutInflater());
                    dialog.binding = dialogBinding;

                    dialog.setContentView(dialogBinding.root);
                    ContentBinding b = dialog.binding;
                    b.label2.setOnClickListener(new DialogClickListener(dialog, 0));
                    b = dialog.binding;
                    b.label3.setOnClickListener(new DialogClickListener(dialog, 1));
                    b = dialog.binding;
                    b.label1.setOnClickListener(new DialogClickListener(dialog, 2));
                    b = dialog.binding;
                    b.label5.setOnClickListener(new DialogClickListener(dialog, 3));
                    b = dialog.binding;
                    b.label4.setOnClickListener(new DialogClickListener(dialog, 4));
                    dialog.binding.section1.setVisibility(View.GONE);
                    dialog.binding.section2.setVisibility(View.VISIBLE);
                    dialog.callback = existing;
                    dialog.setCanceledOnTouchOutside(true);
                    dialog.show();
                    f1_2 result = new f1_2(current, dialog, 10, false);
                    // host is set only after show(), pairing the dialog with an f1_2 built from
                    // the activity, the dialog and code 10.
                    dialog.host = result;
                } else {
                    // With no stored favorite, a click on the checked option unchecks it and
                    // clears the label.
                    current.setFavoriteChecked(false);
                    current.favoriteLabel = "";
                }
                break;
            }

            default: {
                int flag = BillingServiceActivity.DEFAULT_INDEX;
                boolean valid = !GenericComponent.collectInvalidFields();

                // The inquiry is sent only when collectInvalidFields() reports nothing; the
                // parameters built from the service and query refs are copied into a new map held
                // in inquiryData.
                if (valid) {
                    HashMap<String, Object> fields = GenericComponent.buildRequestParams(
                            current.selectedService.getServiceRef(),
                            current.selectedServiceItem.getQueryRef());

                    current.inquiryData = new HashMap<>(fields);

                    // A checked option with no stored favorite yields a new pendingFavorite
                    // holding the biller ref, label and inquiry data; otherwise a stored favorite
                    // gets the new inquiry data. In both cases the last login name is set, and
                    // requestBillInquiry runs either way.
                    if (current.isFavoriteChecked && current.favorite == null) {
                        String billerName = current.selectedBiller.getBillerRef();
                        String favoriteLabel = current.favoriteLabel;
                        HashMap inquiryData = current.inquiryData;
                        current.pendingFavorite = new BillingFavorite(null, billerName, favoriteLabel, inquiryData);

                        String userName = AppUtils.getLastLoginName(current);
                        current.pendingFavorite.setLoginName(userName);

                    } else {
                        BillingFavorite existing = current.favorite;
                        if (existing != null) {
                            HashMap inquiryData = current.inquiryData;
                            existing.setBillInquiryData(inquiryData);

                            String userName = AppUtils.getLastLoginName(current);
                            current.favorite.setLoginName(userName);
                        }
                    }

                    current.requestBillInquiry(current);
                }
                break;
            }
        }
    }
}
