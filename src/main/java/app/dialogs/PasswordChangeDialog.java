package app.dialogs;

import androidx.viewbinding.ViewBinding;

import app.binding.ProgressFormBinding;
import app.binding.TableRowBinding;
import app.binding.RadioRowBinding;
import app.binding.RelativeRowBinding;
import androidx.viewbinding.ViewBindings;
import app.rules.AppUtils;
import com.garsazo.amamobileapp.widgets.views.DatePickerSpinner;
import com.google.android.material.textfield.TextInputLayout;
import app.clicks.ClickListenerWrapper;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * One dialog class with several layouts. mode decides which binding type binding holds, and each
 * method casts to the type it expects, so calling one made for another layout throws
 * ClassCastException.
 */
public final class PasswordChangeDialog extends BaseDialog {
    public Object callback;
    public final int mode;
    public ViewBinding binding;

    /**
     * This constructor assigns no binding; methods that touch binding need it set first.
     */
    public PasswordChangeDialog(Context context, int i, int mode) {
        super(context, i);
        this.mode = mode;
    }

    /**
     * The message row is hidden when the text is null or empty.
     */
    public void setMessage(String s) {
        ((TableRowBinding) binding).valueBinding.setText(s);
        ((LinearLayout) ((TableRowBinding) binding).extraBinding).setVisibility(!TextUtils.isEmpty(s) ? View.VISIBLE : View.GONE);
    }

    public void setHeader(String s)
    {
        ((TableRowBinding) binding).subtitleBinding.setText(s);
    }

    /**
     * Null or empty text falls back to a default string resource.
     */
    public void showPasswordError(String s)
    {
        String message = TextUtils.isEmpty(s) ? getContext().getString(2131952422) : s;
        ((EditText) ((ProgressFormBinding) binding).container).setError(message);
        ((EditText) ((ProgressFormBinding) binding).container).requestFocus();
    }

    /**
     * Shows the old-password layout before setting the error on its field.
     */
    public void showOldPasswordError(String s)
    {
        ((TextInputLayout) ((ProgressFormBinding) binding).detailView).setVisibility(View.VISIBLE);
        String message = TextUtils.isEmpty(s) ? getContext().getString(2131952013) : s;
        ((EditText) ((ProgressFormBinding) binding).messageLabel).setError(message);
        ((EditText) ((ProgressFormBinding) binding).messageLabel).requestFocus();
    }

    /**
     * true hides the form and makes the window background transparent (color 0). false shows the
     * form on an opaque white background (-1 is 0xFFFFFFFF).
     */
    public void setLoading(boolean flag)
    {
        View secondRow = ((ProgressFormBinding) binding).secondRow;
        secondRow.setVisibility(flag ? View.GONE : View.VISIBLE);
        getWindow().setBackgroundDrawable(flag ? new ColorDrawable(0) : new ColorDrawable(-1));
        ImageView loader = (ImageView) ((RadioRowBinding) ((ProgressFormBinding) binding).footer).content;
        // Low-RAM devices toggle only the ProgressBar and never start the frame animation.
        if (AppUtils.isLowRamDevice(getContext()))
        {
            ((ProgressBar) ((ProgressFormBinding) binding).progressView).setVisibility(flag ? View.VISIBLE : View.GONE);
            return;
        }
        if (flag)
        {
            ((AnimationDrawable) loader.getDrawable()).start();
        }
        loader.setVisibility(flag ? View.VISIBLE : View.GONE);
    }

    /**
     * Same pattern as setLoading for the TableRowBinding layout; it also hides both content
     * sections while loading.
     */
    public void setLoadingState(boolean flag)
    {
        View content = (LinearLayout) ((TableRowBinding) binding).dividerBinding;
        content.setVisibility(flag ? View.GONE : View.VISIBLE);
        ((LinearLayout) ((TableRowBinding) binding).extraBinding).setVisibility(flag ? View.GONE : View.VISIBLE);
        getWindow().setBackgroundDrawable(flag ? new ColorDrawable(0) : new ColorDrawable(-1));
        ImageView loader = (ImageView) ((RadioRowBinding) ((TableRowBinding) binding).contentBinding).content;
        if (AppUtils.isLowRamDevice(getContext()))
        {
            ((ProgressBar) ((TableRowBinding) binding).flagBinding).setVisibility(flag ? View.VISIBLE : View.GONE);
            return;
        }
        if (flag)
        {
            ((AnimationDrawable) loader.getDrawable()).start();
        }
        ((ImageView) ((RadioRowBinding) ((TableRowBinding) binding).contentBinding).content).setVisibility(flag ? View.VISIBLE : View.GONE);
    }

    /**
     * Modes 0 and 2 reset the loading state after showing, so a reused dialog opens with its form
     * visible. Mode 3 skips the finishing-activity check.
     */
    @Override
    public final void show()
    {
        switch (mode)
        {
        case 0:
            if (!AppUtils.isActivityFinishing(getContext()))
            {
                super.show();
                setLoading(false);
            }
            return;
        case 1:
            if (!AppUtils.isActivityFinishing(getContext()))
            {
                super.show();
                ((LinearLayout) ((TableRowBinding) binding).extraBinding).setVisibility(View.VISIBLE);
                getWindow().setBackgroundDrawable(new ColorDrawable(-1));
                if (((RadioRowBinding) ((TableRowBinding) binding).contentBinding).content instanceof ImageView
                        && AppUtils.isLowRamDevice(getContext()))
                {
                    ((ProgressBar) ((TableRowBinding) binding).dividerBinding).setVisibility(View.GONE);
                } else
                {
                    ((ImageView) ((RadioRowBinding) ((TableRowBinding) binding).contentBinding).content).setVisibility(View.GONE);
                }
            }
            return;
        case 2:
        {
            Context context = getContext();
            if (context != null && !AppUtils.isActivityFinishing(context))
            {
                super.show();
                setLoadingState(false);
            }
            return;
        }
        case 3:
            ((DatePickerSpinner) ((RelativeRowBinding) binding).imageView).initPickers();
            super.show();
            return;
        default:
        {
            Context context = getContext();
            if (context != null && !AppUtils.isActivityFinishing(context))
            {
                super.show();
            }
            return;
        }
        }
    }

    /**
     * Builds its own content: mode 2 inflates TableRowBinding, and any other mode inflates the
     * password form held as ProgressFormBinding.
     */
    public PasswordChangeDialog(Context context, int i) {
        super(context, 2132018316);
        mode = i;
        switch (i)
        {
        case 2:
        {
            TableRowBinding tableRowBinding = TableRowBinding.inflate(getLayoutInflater());
            binding = tableRowBinding;
            setContentView(tableRowBinding.root);
            View actionButton = ((TableRowBinding) binding).countBinding;
            // Runnable index 0 resets through the callback; index 1 dismisses.
            DialogRunnable resetAction = new DialogRunnable(this, 0);
            actionButton.setOnClickListener(new ClickListenerWrapper(resetAction));
            View closeButton = ((TableRowBinding) binding).titleBinding;
            DialogRunnable closeAction = new DialogRunnable(this, 1);
            closeButton.setOnClickListener(new ClickListenerWrapper(closeAction));
            return;
        }
        default:
        {
            // Required views are looked up one by one. missingId is set before each lookup, so the
            // exception names the first view that is absent.
            View view = getLayoutInflater().inflate(2131558494, null, false);
            int missingId = 2131362010;
            TextView labelView = (TextView) ViewBindings.findChildViewById(view, 2131362010);
            if (labelView != null)
            {
                missingId = 2131362066;
                EditText firstInput = (EditText) ViewBindings.findChildViewById(view, 2131362066);
                if (firstInput != null)
                {
                    missingId = 2131362510;
                    EditText secondInput = (EditText) ViewBindings.findChildViewById(view, 2131362510);
                    if (secondInput != null)
                    {
                        missingId = 2131362575;
                        LinearLayout formLayout = (LinearLayout) ViewBindings.findChildViewById(view, 2131362575);
                        if (formLayout != null)
                        {
                            missingId = 2131362577;
                            EditText thirdInput = (EditText) ViewBindings.findChildViewById(view, 2131362577);
                            if (thirdInput != null)
                            {
                                missingId = 2131362579;
                                TextInputLayout inputLayout = (TextInputLayout) ViewBindings.findChildViewById(view, 2131362579);
                                if (inputLayout != null)
                                {
                                    missingId = 2131362621;
                                    View loaderView = ViewBindings.findChildViewById(view, 2131362621);
                                    if (loaderView != null)
                                    {
                                        ImageView loaderImage = (ImageView) loaderView;
                                        // The loader image is wrapped so setLoading can read it
                                        // back through tag.
                                        RadioRowBinding loaderBinding = new RadioRowBinding(6, loaderImage, loaderImage);
                                        missingId = 2131362622;
                                        ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(view, 2131362622);
                                        if (progressBar != null)
                                        {
                                            missingId = 2131362783;
                                            TextView bottomLabel = (TextView) ViewBindings.findChildViewById(view, 2131362783);
                                            if (bottomLabel != null)
                                            {
                                                LinearLayout root = (LinearLayout) view;
                                                binding = new ProgressFormBinding(root, labelView, firstInput, secondInput,
                                                        formLayout, thirdInput, inputLayout, loaderBinding, progressBar, bottomLabel);
                                                setContentView(root);
                                                ((ProgressFormBinding) binding).titleLabel.setOnClickListener(new PasswordDialogClickListener(this, 0));
                                                ((ProgressFormBinding) binding).subtitleLabel.setOnClickListener(new PasswordDialogClickListener(this, 1));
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
            // Reached only when a required view is missing; construction fails with the resource
            // name in the message.
            String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId));
            throw new NullPointerException(message);
        }
        }
    }
}
