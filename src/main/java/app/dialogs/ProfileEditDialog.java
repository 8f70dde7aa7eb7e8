/*
 * Builds an edit dialog over an AddressInfo. The constructor inflates the layout, confirms that
 * nine child views exist, and wraps the root and five of those views in a ButtonRowBinding. It
 * then fills the two inputs from the given AddressInfo, and when none is passed it creates an
 * empty one, so profile is non-null after construction. Clicks on the binding's header and
 * recyclerView views go to listeners constructed with this dialog.
 */
package app.dialogs;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputLayout;

import app.binding.ButtonRowBinding;
import app.dispatch2.ViewFinder;
import app.model.AddressInfo;
import app.rules.AppUtils;
import app.listeners.ViewClickListener;
import app.clicks.ClickListenerWrapper;
import app.validation.ValidationListener;
import app.settings.AddressListener;

public final class ProfileEditDialog extends BaseDialog {
    public AddressInfo profile;
    public final Context context;
    public String lastName;
    public String firstName;
    public AddressListener stringUtils;
    public final ButtonRowBinding binding;

    public ProfileEditDialog(Context context, AddressInfo profile) {
        super(context, 2132018316);
        this.getWindow().setBackgroundDrawable(new ColorDrawable(-1));
        // Kept alongside the dialog's own context; it is the Context passed in by the caller.
        this.context = context;
        this.profile = profile;
        View root = this.getLayoutInflater().inflate(2131558561, null , false);
        // Each required id is stored in missingId just before its lookup, so the first lookup that
        // returns null leaves its id there for the exception at the end. The page, both input
        // layouts and the progress bar are checked but not passed to the binding.
        int missingId = 2131361906;
        LinearLayout page = (LinearLayout) ViewFinder.findChildViewById(root, missingId);
        if (page != null) {
            missingId = 2131362010;
            TextView header = (TextView) ViewFinder.findChildViewById(root, missingId);
            if (header != null) {
                missingId = 2131362161;
                TextView subtitleView = (TextView) ViewFinder.findChildViewById(root, missingId);
                if (subtitleView != null) {
                    missingId = 2131362201;
                    EditText primaryInput = (EditText) ViewFinder.findChildViewById(root, missingId);
                    if (primaryInput != null) {
                        missingId = 2131362204;
                        TextInputLayout primaryInputLayout = (TextInputLayout) ViewFinder.findChildViewById(root, missingId);
                        if (primaryInputLayout != null) {
                            missingId = 2131362602;
                            EditText secondaryInput = (EditText) ViewFinder.findChildViewById(root, missingId);
                            if (secondaryInput != null) {
                                missingId = 2131362604;
                                TextInputLayout secondaryInputLayout = (TextInputLayout) ViewFinder.findChildViewById(root, missingId);
                                if (secondaryInputLayout != null) {
                                    missingId = 2131362621;
                                    ProgressBar progressBar = (ProgressBar) ViewFinder.findChildViewById(root, missingId);
                                    if (progressBar != null) {
                                        missingId = 2131362740;
                                        TextView submitButton = (TextView) ViewFinder.findChildViewById(root, missingId);

                                        if (submitButton != null) {
                                            LinearLayout layout = (LinearLayout) root;
                                            this.binding = new ButtonRowBinding(layout, header, subtitleView, primaryInput, secondaryInput, submitButton, 6);
                                            this.setContentView(layout);
                                            AddressInfo current = this.profile;
                                            // A null profile is replaced with a new AddressInfo
                                            // and the inputs stay empty; otherwise button2 gets
                                            // the email and button3 the phone number.
                                            if (current == null) {
                                                this.profile = new AddressInfo();
                                            } else {
                                                ((EditText) binding.button2).setText(current.getEmail());
                                                ((EditText) binding.button3).setText(this.profile.getPhoneNumber());
                                            }

                                            ((TextView) binding.header).setOnClickListener(new ViewClickListener(19, this));
                                            // binding.recyclerView is cast to TextView, and its
                                            // clicks reach the ValidationListener built with code
                                            // 3 only through ClickListenerWrapper.
                                            View submit = (TextView) binding.recyclerView;
                                            ValidationListener lis = new ValidationListener(3, this);
                                            submit.setOnClickListener(new ClickListenerWrapper(lis));
                                            return;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // Reached only when a lookup failed; getResourceName turns the stored id into its resource
        // name for the message.
        String resourceName = root.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
