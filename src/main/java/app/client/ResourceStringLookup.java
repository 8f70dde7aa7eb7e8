/*
 * Looks up string resources by name within a package through Resources, keeping both in untyped
 * fields that each of three constructors fills differently.
 */
package app.client;

import android.app.AlertDialog;
import android.content.Context;
import android.content.res.Resources;

import app.recycler.update.ResourceSource;

import com.google.android.gms.common.internal.Preconditions;

import z2.ApiClient;

public final class ResourceStringLookup {

    public final Object resources;

    public final Object packageName;

    public ResourceStringLookup(ResourceSource resourceSource, AlertDialog alertDialog) {
        this.packageName = resourceSource;
        this.resources = alertDialog;
    }

    /**
     * Resolves the name as a string resource in the held package; getIdentifier returns 0 when
     * nothing matches, and that becomes null instead of a lookup failure.
     */
    public String getStringByName(String name) {
        String pkg = (String) this.packageName;
        int identifier = ((Resources) this.resources).getIdentifier(name, "string", pkg);
        return identifier == 0 ? null : ((Resources) this.resources).getString(identifier);
    }

    /**
     * Fails fast on a null context before any resource is read.
     */
    public ResourceStringLookup(Context context) {
        Preconditions.checkNotNull(context);
        Resources resources = context.getResources();
        this.resources = resources;
        // Package name of the app's own string resources
        this.packageName = resources.getResourcePackageName(2131951827);
    }

    /**
     * Stores a fixed name string and the API client; the helper argument is not kept.
     */
    public ResourceStringLookup(ApiClient apiClient, CompatViewHelper compatViewHelper) {
        this.packageName = "ClientTelemetry.API";
        this.resources = apiClient;
    }
}
