/*
 * Adapts the platform's InputContentInfo to the g interface by forwarding each accessor to the
 * wrapped object, while getContent hands back that object itself.
 */
package app.input;

import U.g;

import android.content.ClipDescription;
import android.net.Uri;
import android.view.inputmethod.InputContentInfo;

public final class InputContentInfoWrapper implements g {
    public final InputContentInfo info;

    /**
     * Takes Object so callers need not name the platform type; anything that is not an
     * InputContentInfo throws ClassCastException here.
     */
    public InputContentInfoWrapper(Object inputContentInfo) {
        info = (InputContentInfo) inputContentInfo;
    }

    @Override
    public Uri getContentUri() {
        return info.getContentUri();
    }

    @Override
    public ClipDescription getDescription() {
        return info.getDescription();
    }

    @Override
    public Uri getLinkUri() {
        return info.getLinkUri();
    }

    @Override
    public void requestPermission() {
        info.requestPermission();
    }

    @Override
    public Object getContent() {
        return info;
    }

    /**
     * Builds a new platform InputContentInfo from the given parts instead of wrapping an existing
     * one.
     */
    public InputContentInfoWrapper(Uri contentUri, ClipDescription description,
            Uri linkUri) {
        info = new InputContentInfo(contentUri, description, linkUri);
    }
}
