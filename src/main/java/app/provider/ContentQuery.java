package app.provider;

import android.database.Cursor;
import android.net.Uri;

/**
 * Queries a content provider through a held client, and releases the client.
 */
public interface ContentQuery {
    Cursor queryProvider(Uri uri, String[] projection, String[] selectionArgs);

    void close();
}
