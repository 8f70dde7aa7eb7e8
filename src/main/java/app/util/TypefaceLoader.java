/*
 * Loads downloadable fonts through FontsContractCompat and keeps the built typefaces in a shared
 * cache. fetchTypeface first checks the cache. It then fetches the font family and reduces the
 * provider status and per-font codes to one result code, and it builds and caches a Typeface only
 * when that code is 0. The static executor, lock and pendingRequests map are shared with
 * ResultCallback, which uses them to deliver one result to every consumer waiting on a key.
 */
package app.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Typeface;

import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import androidx.collection.LruCache;
import androidx.collection.SimpleArrayMap;
import androidx.core.graphics.TypefaceCompat;
import androidx.core.provider.FontRequest;
import androidx.core.provider.FontsContractCompat;
import androidx.core.provider.FontsContractCompat.FontFamilyResult;
import androidx.core.provider.FontsContractCompat.FontInfo;

public abstract class TypefaceLoader {
    public static final LruCache typefaceCache;
    public static final ThreadPoolExecutor requestExecutor;
    public static final Object lock;
    public static final SimpleArrayMap pendingRequests;

    static {
        // Holds at most 16 typefaces keyed by cache key, evicting the least recently used.
        typefaceCache = new LruCache(16);
        // With core size 0, maximum 1 and an unbounded deque, at most one worker thread runs the
        // queued font requests. The thread is a PriorityThread from PoolThreadFactory(0) and exits
        // after 10 s idle.
        ThreadPoolExecutor executor = new ThreadPoolExecutor(0, 1, 10000L, TimeUnit.MILLISECONDS, new LinkedBlockingDeque(), new PoolThreadFactory(0));
        executor.allowCoreThreadTimeOut(true);
        requestExecutor = executor;
        lock = new Object();
        // Maps a cache key to the list of consumers waiting for it; it is read and cleared under
        // lock.
        pendingRequests = new SimpleArrayMap(0);
    }

    public static TypefaceResult fetchTypeface(String cacheKey, Context context, FontRequest request, int style) {
        Typeface cachedTypeface = (Typeface) typefaceCache.get(cacheKey);
        if(cachedTypeface != null) {
            return new TypefaceResult(cachedTypeface);
        }

        Object fontFamilyResult;
        try {
            // No cancellation signal is passed, so the fetch runs to completion.
            fontFamilyResult = FontsContractCompat.fetchFonts(context, null, request);
        } catch(PackageManager.NameNotFoundException e) {
            // An unknown provider package gives code -1.
            return new TypefaceResult(-1);
        }

        // Reduces the status to one code. Status 0 with no fonts becomes 1. Otherwise the first
        // font with a nonzero code decides: a negative code gives -3, and a positive code is kept,
        // so codes [0, 2] give 2. Provider status 1 becomes -2, and any other status becomes -3.
        int resultCode = ((FontFamilyResult)fontFamilyResult).getStatusCode();
        if(resultCode == 0) {
            FontInfo[] fonts = ((FontFamilyResult)fontFamilyResult).getFonts();
            if(fonts == null || fonts.length == 0) {
                resultCode = 1;
            } else {
                resultCode = 0;
                for(FontInfo font : fonts) {
                    int resultCodex = font.getResultCode();
                    if(resultCodex != 0) {
                        if(resultCodex < 0) {
                            resultCode = -3;
                        } else {
                            resultCode = resultCodex;
                        }
                        break;
                    }
                }
            }
        } else if(resultCode == 1) {
            resultCode = -2;
        } else {
            resultCode = -3;
        }

        if(resultCode != 0) {
            return new TypefaceResult(resultCode);
        }

        // Only a successful build is cached; a null typeface falls through to code -3.
        Typeface typeface = TypefaceCompat.createFromFontInfo(context, null, ((FontFamilyResult) fontFamilyResult).getFonts(), style);
        if(typeface != null) {
            typefaceCache.put(cacheKey, typeface);
            return new TypefaceResult(typeface);
        }

        return new TypefaceResult(-3);
    }
}
