package app.util;

import android.graphics.Typeface;

/**
 * The outcome of a font request: the typeface, or a code (-1 provider not found, -2 wrong
 * certificates, -3 any other failure, a positive font result code).
 */
public final class TypefaceResult {
    public final Typeface typeface;
    public final int resultCode;

    public TypefaceResult(Typeface typeface) {
        this.typeface = typeface;
        this.resultCode = 0;
    }

    public TypefaceResult(int resultCode) {
        this.typeface = null;
        this.resultCode = resultCode;
    }
}
