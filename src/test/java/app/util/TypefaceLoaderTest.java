/*
 * Checks TypefaceLoader.fetchTypeface in two cases: a name already in the static typefaceCache
 * returns the cached Typeface, and a name missing from the cache, with a font provider that cannot
 * be reached, returns a result with no typeface and code -1.
 */
package app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.content.Context;
import android.graphics.Typeface;

import androidx.core.provider.FontRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class TypefaceLoaderTest {
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Nothing in the test environment answers this provider authority, so any real fetch fails.
     * The certificate list holds one byte array, only to satisfy the FontRequest constructor.
     */
    private final FontRequest request = new FontRequest("com.example.fonts", "com.example.fonts", "Roboto",
            Collections.singletonList(Collections.singletonList(new byte[] {1})));

    @Test
    public void aCachedTypefaceIsReturnedAndAMissingProviderGivesMinusOne() {
        TypefaceLoader.typefaceCache.put("cached", Typeface.MONOSPACE);
        // A cache hit returns the stored Typeface itself without consulting the request.
        assertSame(Typeface.MONOSPACE, TypefaceLoader.fetchTypeface("cached", context, request, 0).typeface);

        TypefaceResult missing = TypefaceLoader.fetchTypeface("other", context, request, 0);
        assertNull(missing.typeface);
        // The failed provider lookup is reported as resultCode -1 with a null typeface rather than
        // as an exception.
        assertEquals(-1, missing.resultCode);
    }
}
