package app.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

/**
 * variant is supplied by the caller and only records which layout was bound. getRoot returns
 * rootLayout whatever its value.
 */
public final class SearchBarBinding implements ViewBinding {

    // Which of the layouts sharing this binding class was bound
    public final int variant;
    @NonNull public final ConstraintLayout rootLayout;
    @NonNull public final RelativeRowBinding header;
    @NonNull public final EditText input1;
    @NonNull public final TextView label1;
    /** The follow-up screen's request identifier field: input1. */
    public final EditText requestInput;

    /**
     * Any int is accepted for variant; nothing here checks it.
     */
    public SearchBarBinding(@NonNull ConstraintLayout rootLayout,
            @NonNull RelativeRowBinding header,
            @NonNull EditText input1,
            @NonNull TextView label1,
            int variant) {
        this.variant = variant;
        this.rootLayout = rootLayout;
        this.header = header;
        this.input1 = input1;
        this.label1 = label1;
        this.requestInput = input1;
    }

    @Override
    @NonNull
    public View getRoot() {
        switch (variant) {
            case 0:
                return rootLayout;
            default:
                return rootLayout;
        }
    }
}
