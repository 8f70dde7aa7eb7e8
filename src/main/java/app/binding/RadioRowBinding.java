package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/** Binding shared by several single-view layouts; {@code variant} selects the root view's type. */
public final class RadioRowBinding implements ViewBinding {
    public final int variant;
    @NonNull public final View view;
    public final Object content;
    /** The view kept in content, read by the loading screens as their animated image. */
    public final Object tag;
    /** The row's RadioButton, as the radio lists' click listener reads it. */
    public final Object radioButton;

    /**
     * content is the only field not marked NonNull. inflate passes the same RadioButton as both
     * view and content.
     */
    public RadioRowBinding(int variant, @NonNull View view, Object content) {
        this.variant = variant;
        this.view = view;
        this.content = content;
        this.tag = content;
        this.radioButton = content;
    }

    @NonNull
    public static RadioRowBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent, boolean attachToParent) {
        // layout resource id
        View root = inflater.inflate(2131558502, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        if (root == null) {
            throw new NullPointerException("rootView");
        }
        RadioButton button = (RadioButton) root;
        return new RadioRowBinding(3, button, button);
    }

    @Override
    @NonNull
    public final View getRoot() {
        // Each case casts to the type its variant promises, so a view of another type throws
        // ClassCastException here. inflate always builds variant 3.
        switch (variant) {
            case 0: return (LinearLayout) view;
            case 1: return (ConstraintLayout) view;
            case 2: return (CheckBox) view;
            case 3: return (RadioButton) view;
            case 4: return (LinearLayout) view;
            case 5: return (FrameLayout) view;
            case 6: return (ImageView) view;
            default: return (FrameLayout) view;
        }
    }
}
