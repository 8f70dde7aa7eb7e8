package android.support.v4.media.session;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.appcompat.content.res.AppCompatResources;

import java.util.Collections;
import java.util.List;

import app.path.ShapeSegment;

/**
 * Base of several unrelated classes under one name: the drawable lookup m and the one-element
 * list s hand on to AppCompatResources and Collections; as a shape's corner, l adds nothing to
 * the outline unless a subclass draws one.
 */
public abstract class a_2 {
    public static Drawable m(Context context, int resId) {
        return AppCompatResources.getDrawable(context, resId);
    }

    public static List s(Object element) {
        return Collections.singletonList(element);
    }

    public void l(ShapeSegment segment, float interpolation, float size) {
    }
}
