/*
 * A text view that, after applying a text appearance, also applies a line height read from that
 * appearance when a theme boolean allows it. The height comes from the first of two attributes
 * that yields a non-negative pixel size. Attribute references in the appearance are resolved
 * through the current theme before they are read.
 */
package app.ui.text;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;

import com.google.android.material.resources.MaterialAttributes;

import app.attrs.AttributeIds;
import androidx.appcompat.widget.AppCompatTextView;

public final class TextAppearanceHelper extends AppCompatTextView {

    public TextAppearanceHelper(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Tries attributes in order and stops at the first size of 0 or more; -1 means none gave a
     * size. Example: first attribute unset (-1), second 12px, result 12.
     */
    public static int getFirstDimensionPixelSize(Context context, TypedArray typedArray, int... attrs) {
        int size = -1;
        for (int index = 0; index < attrs.length && size < 0; index++) {
            int attr = attrs[index];
            TypedValue typedValue = new TypedValue();
            // A value that is absent or not a reference is read directly as a dimension, with -1
            // as the default.
            if (!typedArray.getValue(attr, typedValue) || typedValue.type != 2) {
                size = typedArray.getDimensionPixelSize(attr, -1);
            } else {
                // Attribute reference: resolve it through the theme
                TypedArray obtainStyledAttributes = context.getTheme().obtainStyledAttributes(new int[]{typedValue.data});
                size = obtainStyledAttributes.getDimensionPixelSize(0, -1);
                // Recycled right away because a new array is obtained for every reference
                // followed.
                obtainStyledAttributes.recycle();
            }
        }
        return size;
    }

    @Override
    public final void setTextAppearance(Context context, int resId) {
        super.setTextAppearance(context, resId);
        // The gate defaults to true when the theme does not define the attribute.
        if (MaterialAttributes.resolveBoolean(context, 2130969804, true)) {
            TypedArray obtainStyledAttributes = context.getTheme().obtainStyledAttributes(resId, AttributeIds.progressAttrs);
            // 1 and 2 are positions in AttributeIds.progressAttrs, the array just obtained, not
            // attribute ids.
            int lineHeight = getFirstDimensionPixelSize(getContext(), obtainStyledAttributes, 1, 2);
            obtainStyledAttributes.recycle();
            // A negative result means neither attribute gave a size, so the current line height is
            // left unchanged.
            if (lineHeight >= 0) {
                setLineHeight(lineHeight);
            }
        }
    }
}
