/*
 * Keeps the views of four different layouts behind one set of field names. Each constructor sets
 * variant (0, 3, 1 and 2, in declaration order) and fills the same final fields with views of
 * differing types. That is why container and footer are Object, and detailView and progressView
 * are View. bankField is the same object as detailView in every variant, and getRoot chooses the
 * root by variant.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.garsazo.amamobileapp.widgets.views.ClickToSelectEditText;
import com.garsazo.amamobileapp.widgets.views.EditTextWithClickableDrawable;
import com.google.android.material.textfield.TextInputLayout;

/** Binding shared by four layouts; {@code variant} tells which constructor built it. */
public final class ProgressFormBinding implements ViewBinding {
    public final int variant;
    @NonNull public final LinearLayout root;
    @NonNull public final LinearLayout secondRow;
    @NonNull public final TextView titleLabel;
    @NonNull public final EditText input;
    /**
     * Object because the variants store a LinearLayout (0), an EditText (1), a ScrollView (2) or a
     * RadioRowBinding (3); getRoot's variant 2 cast depends on this.
     */
    @NonNull public final Object container;
    @NonNull public final TextView subtitleLabel;
    @NonNull public final TextView messageLabel;
    @NonNull public final View detailView;
    public final View bankField;
    /**
     * A Button in variant 0, a ProgressBar in variants 1 and 3, and an EditText in variant 2.
     */
    @NonNull public final View progressView;
    /**
     * A TextView in variants 0 and 3, a RadioRowBinding in variant 1, and an
     * EditTextWithClickableDrawable in variant 2.
     */
    @NonNull public final Object footer;
    /** The transaction password dialog's (variant 3) message line, set there only. */
    public TextView messageView;

    public ProgressFormBinding(@NonNull LinearLayout root, @NonNull LinearLayout secondRow,
            @NonNull TextView titleLabel, @NonNull EditText input, @NonNull LinearLayout container,
            @NonNull TextView subtitleLabel, @NonNull TextView messageLabel, @NonNull TextView detailView,
            @NonNull Button progressView, @NonNull TextView footer) {
        this.variant = 0;
        this.root = root;
        this.secondRow = secondRow;
        this.titleLabel = titleLabel;
        this.input = input;
        this.container = container;
        this.subtitleLabel = subtitleLabel;
        this.messageLabel = messageLabel;
        this.detailView = detailView;
        this.bankField = this.detailView;
        this.progressView = progressView;
        this.footer = footer;
    }

    @NonNull
    @Override
    public final View getRoot() {
        // Variants 0, 1 and 3 (via default) return the root LinearLayout. Variant 2 returns
        // container instead, and the cast succeeds because only that constructor stores a
        // ScrollView there.
        switch (variant) {
            case 0:
                return root;
            case 1:
                return root;
            case 2:
                // this layout is rooted at a ScrollView
                return (ScrollView) container;
            default:
                return root;
        }
    }

    public ProgressFormBinding(@NonNull LinearLayout root, @NonNull TextView titleLabel,
            @NonNull TextView subtitleLabel, @NonNull LinearLayout secondRow, @NonNull TextView messageLabel,
            @NonNull EditText input, @NonNull RadioRowBinding container, @NonNull ProgressBar progressView,
            @NonNull TextView detailView, @NonNull TextView footer) {
        this.variant = 3;
        this.root = root;
        this.titleLabel = titleLabel;
        this.subtitleLabel = subtitleLabel;
        this.secondRow = secondRow;
        this.messageLabel = messageLabel;
        // messageView refers to the same object as messageLabel. The other constructors leave it
        // at its default null, so reading it outside variant 3 gives null.
        this.messageView = messageLabel;
        this.input = input;
        this.container = container;
        this.progressView = progressView;
        this.detailView = detailView;
        this.bankField = this.detailView;
        this.footer = footer;
    }

    public ProgressFormBinding(@NonNull LinearLayout root, @NonNull TextView titleLabel,
            @NonNull EditText input, @NonNull EditText container, @NonNull LinearLayout secondRow,
            @NonNull EditText messageLabel, @NonNull TextInputLayout detailView,
            @NonNull RadioRowBinding footer, @NonNull ProgressBar progressView,
            @NonNull TextView subtitleLabel) {
        // Variant 1 comes from the third constructor, so variant numbers do not follow declaration
        // order. Here messageLabel is an EditText and detailView a TextInputLayout.
        this.variant = 1;
        this.root = root;
        this.titleLabel = titleLabel;
        this.input = input;
        this.container = container;
        this.secondRow = secondRow;
        this.messageLabel = messageLabel;
        this.detailView = detailView;
        this.bankField = this.detailView;
        this.footer = footer;
        this.progressView = progressView;
        this.subtitleLabel = subtitleLabel;
    }

    public ProgressFormBinding(@NonNull ScrollView container, @NonNull EditText input,
            @NonNull LinearLayout root, @NonNull TextView titleLabel,
            @NonNull ClickToSelectEditText detailView, @NonNull LinearLayout secondRow,
            @NonNull EditTextWithClickableDrawable footer, @NonNull TextView subtitleLabel,
            @NonNull EditText progressView, @NonNull TextView messageLabel) {
        this.variant = 2;
        this.container = container;
        this.input = input;
        this.root = root;
        this.titleLabel = titleLabel;
        this.detailView = detailView;
        this.bankField = this.detailView;
        this.secondRow = secondRow;
        this.footer = footer;
        this.subtitleLabel = subtitleLabel;
        this.progressView = progressView;
        this.messageLabel = messageLabel;
    }
}
