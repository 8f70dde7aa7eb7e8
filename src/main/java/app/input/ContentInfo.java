package app.input;

import android.content.ClipDescription;
import android.net.Uri;

/** Content that a keyboard inserts: its URI, its description and an optional link. */
public interface ContentInfo {
    Uri getContentUri();

    ClipDescription getDescription();

    Uri getLinkUri();

    Object getInputContentInfo();

    void requestPermission();
}
