package content;

import android.content.ClipData;
import android.view.ContentInfo;

/**
 * Content a view receives, on the platform's ContentInfo: its clip, flags and source.
 */
public interface ContentReceiver {
    ClipData getClip2();

    int getFlags2();

    ContentInfo getContentInfo();

    int getSource2();
}
