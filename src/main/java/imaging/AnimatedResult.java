package imaging;

import android.graphics.drawable.AnimatedImageDrawable;

/**
 * A decoded animated image as the image loader hands it on (a library piece): kind tells the
 * loader's resource type, drawable the decoded animation.
 */
public final class AnimatedResult {
    public final int kind;
    public final AnimatedImageDrawable drawable;

    public AnimatedResult(int kind, AnimatedImageDrawable drawable) {
        this.kind = kind;
        this.drawable = drawable;
    }
}
