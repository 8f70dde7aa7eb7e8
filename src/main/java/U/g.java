package U;

import android.content.ClipDescription;
import android.net.Uri;

/**
 * Access to a piece of content committed through an input connection.
 */
public interface g {
    ClipDescription getDescription();

    Uri getContentUri();

    void requestPermission();

    Uri getLinkUri();

    /**
     * Returns the underlying content object; InputContentInfoWrapper returns its wrapped
     * InputContentInfo.
     */
    Object getContent();
}
