package com.bumptech.glide;

import android.content.Context;

import com.google.android.material.color.MaterialColors;

import okhttp3.internal.http.HttpMethod;

/**
 * Base of several unrelated classes under one name: the theme colour lookup d and the HTTP method
 * check s hand on to MaterialColors and OkHttp; r takes a password entered in a dialog.
 */
public abstract class c_2 {
    public static int d(Context context, int colorAttr, int defaultColor) {
        return MaterialColors.getColor(context, colorAttr, defaultColor);
    }

    public static boolean s(String method) {
        return HttpMethod.permitsRequestBody(method);
    }

    public abstract void r(char[] password);
}
