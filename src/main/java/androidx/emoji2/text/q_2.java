package androidx.emoji2.text;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.provider.FontRequest;
import androidx.core.provider.FontsContractCompat;

import app.dispatch2.Coordinator;

/**
 * Loads the emoji font's metadata from a font provider (a library piece): q the context, request
 * the font asked for, x the callback told of the outcome, t the lock that guards x.
 */
public final class q_2 {
    public final Context q;
    public final FontRequest request;
    public final Object t = new Object();
    public LoadCallback x;

    public q_2(Context context, FontRequest request, LoadCallback callback) {
        this.q = context.getApplicationContext();
        this.request = request;
        this.x = callback;
    }

    /** The first font the provider gives for the request. */
    public FontsContractCompat.FontInfo d() {
        FontsContractCompat.FontFamilyResult result;
        try {
            result = FontsContractCompat.fetchFonts(q, null, request);
        } catch (PackageManager.NameNotFoundException e) {
            throw new RuntimeException("provider not found", e);
        }
        if (result.getStatusCode() != FontsContractCompat.FontFamilyResult.STATUS_OK) {
            throw new RuntimeException("fetchFonts failed (" + result.getStatusCode() + ")");
        }
        FontsContractCompat.FontInfo[] fonts = result.getFonts();
        if (fonts == null || fonts.length == 0) {
            throw new RuntimeException("fetchFonts failed (empty result)");
        }
        return fonts[0];
    }

    /** Forgets the callback once the load has ended. */
    public void a() {
        synchronized (t) {
            x = null;
        }
    }

    /** Told whether the metadata (a Coordinator of kind 9) was loaded. */
    public abstract static class LoadCallback {
        public abstract void onLoaded(Coordinator metadataRepo);

        public abstract void onFailed(Throwable throwable);
    }
}
