/*
 * Holds the drawing settings that drawables of type ShapeState share: shape, shadow, elevation,
 * fill and stroke colours, tint, padding, scale, alpha, translation, insets and paint style.
 * newDrawable() builds a new ShapeState from this state each time. The copy constructor forks a
 * state so that one drawable can be changed without touching the others.
 */
package app.path;

import android.content.res.ColorStateList;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import androidx.annotation.Nullable;

import app.imageconfig.ImageAttributes;

public class ShapeConstantState extends Drawable.ConstantState {
    public ShapeAppearanceModel shape;
    @Nullable
    public ImageAttributes shadow;
    public float elevation;
    @Nullable
    public ColorStateList fillColors = null;
    @Nullable
    public ColorStateList strokeColors = null;
    @Nullable
    public ColorStateList tintList = null;
    /**
     * The defaults draw untinted-scale content at its natural size, fully opaque (alpha 255),
     * unshifted, with both fill and stroke painted.
     */
    public PorterDuff.Mode tintMode = PorterDuff.Mode.SRC_IN;
    public Rect padding = null;
    public float scaleX = 1.0F;
    public float scaleY = 1.0F;
    public int alpha = 255;
    public float translationX = 0.0F;
    public float translationY = 0.0F;
    public int insetX = 0;
    public int insetY = 0;
    public Paint.Style style = Paint.Style.FILL_AND_STROKE;

    public ShapeConstantState(ShapeAppearanceModel shape) {
        this.shape = shape;
        this.shadow = null;
    }

    /**
     * Shape, shadow and the colour lists are copied as references and stay shared with the source.
     * Only padding gets a new Rect, so changing one state's padding leaves the other's alone.
     */
    public ShapeConstantState(ShapeConstantState statex) {
        this.shape = statex.shape;
        this.shadow = statex.shadow;
        this.elevation = statex.elevation;
        this.fillColors = statex.fillColors;
        this.strokeColors = statex.strokeColors;
        this.tintMode = statex.tintMode;
        this.tintList = statex.tintList;
        this.alpha = statex.alpha;
        this.scaleX = statex.scaleX;
        this.insetY = statex.insetY;
        this.scaleY = statex.scaleY;
        this.translationX = statex.translationX;
        this.translationY = statex.translationY;
        this.insetX = statex.insetX;
        this.style = statex.style;
        if (statex.padding != null) {
            this.padding = new Rect(statex.padding);
        }

    }

    public final int getChangingConfigurations() {
        // Reports that no configuration changes affect this state.
        return 0;
    }

    public Drawable newDrawable() {
        ShapeState x = new ShapeState(this);
        x.u = true;
        return x;
    }
}
