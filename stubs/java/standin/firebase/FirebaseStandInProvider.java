// Stand-in for the Firebase project settings that Google's services file gives a real build (see
// README.md): Firebase's token and messaging servers can't be had here, so the app's Firebase is
// started with placeholder settings. Messaging then runs on its real library; asking for a token
// fails as offline, which the app's token service answers by retrying later.
package standin.firebase;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import com.google.firebase.FirebaseApp;
import com.google.firebase.FirebaseOptions;

/** Starts the default FirebaseApp as the app process starts, as Firebase's own init provider does. */
public final class FirebaseStandInProvider extends ContentProvider {
    @Override
    public boolean onCreate() {
        if (FirebaseApp.getApps(getContext()).isEmpty()) {
            FirebaseApp.initializeApp(getContext(), new FirebaseOptions.Builder()
                    .setApplicationId("1:000000000000:android:0000000000000000")
                    .setApiKey("AIzaStandInKeyStandInKeyStandInKey00000")
                    .setProjectId("stand-in")
                    .setGcmSenderId("000000000000")
                    .build());
        }
        return false;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return null;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
