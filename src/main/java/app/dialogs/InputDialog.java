/*
 * Dialog with a ContentBinding layout whose five buttons each get an InputDialogClickListener with
 * its own index, 0 to 4. host and callback are public fields that those listeners read at click
 * time. showResultView and showProgress switch the visible sections of the layout. show does not
 * open the dialog over a finishing activity.
 */
package app.dialogs;

import app.binding.ContentBinding;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.ImageView;

import app.rules.AppUtils;
import app.request.RequestBase;

public final class InputDialog extends BaseDialog {

    public Object host;
    public RequestBase callback;
    /**
     * mode records which constructor ran: 1 for the one that inflates the layout, 0 for the one
     * that takes a theme and builds no view.
     */
    public final int mode;
    public ContentBinding binding;

    public InputDialog(Context context) {
        super(context, 2132018316);
        mode = 1;
        ContentBinding contentBinding = ContentBinding.inflate(getLayoutInflater());
        binding = contentBinding;
        setContentView(contentBinding.root);
        binding.dismissButton.setOnClickListener(new InputDialogClickListener(this, 0));
        binding.cancelButton.setOnClickListener(new InputDialogClickListener(this, 1));
        binding.okButton.setOnClickListener(new InputDialogClickListener(this, 2));
        binding.saveButton.setOnClickListener(new InputDialogClickListener(this, 3));
        binding.confirmButton.setOnClickListener(new InputDialogClickListener(this, 4));
    }

    /**
     * This constructor leaves binding null, so getInputText, showResultView and showProgress throw
     * NullPointerException until a binding is assigned.
     */
    public InputDialog(Context context, int i) {
        super(context, i);
        mode = 0;
    }

    public String getInputText()
    {
        return binding.inputField.getText().toString();
    }

    public void showResultView()
    {
        binding.section1.setVisibility(View.GONE);
        binding.section2.setVisibility(View.VISIBLE);
    }

    /**
     * Hides section3 and sets a ColorDrawable(0) window background before showing a loader.
     */
    public void showProgress(boolean flag)
    {
        binding.section3.setVisibility(View.GONE);
        getWindow().setBackgroundDrawable(new ColorDrawable(0));
        ImageView imageview = (ImageView) binding.includedState.tag;
        // Low-RAM devices show the plain progress bar instead, and the frame animation is never
        // started there.
        if (AppUtils.isLowRamDevice(getContext()))
        {
            binding.progressBar.setVisibility(View.VISIBLE);
            return;
        }
        ((AnimationDrawable) imageview.getDrawable()).start();
        ((ImageView) binding.includedState.tag).setVisibility(View.VISIBLE);
    }

    @Override
    public final void show()
    {
        switch (mode)
        {
        case 0:
            if (!AppUtils.isActivityFinishing(getContext()))
            {
                super.show();
            }
            return;

        default:
            if (!AppUtils.isActivityFinishing(getContext()))
            {
                super.show();
            }
            return;
        }
    }
}
