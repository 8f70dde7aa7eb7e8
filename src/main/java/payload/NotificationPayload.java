package payload;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.garsazo.amamobileapp.activity.SplashActivity;

import java.util.Map;

/** What a push message shows: its title, body and picture, and the screen a tap opens. */
public class NotificationPayload {
    public String title;
    public String body;
    public Uri imageUri;

    /** Fills the payload from the data of a message that has no notification part. */
    public void populate(Map data) {
        title = (String) data.get("title");
        body = (String) data.get("body");
        String image = (String) data.get("image");
        imageUri = TextUtils.isEmpty(image) ? null : Uri.parse(image);
    }

    /** A tap opens the app from its launcher screen. */
    public Intent createIntent(Context context) {
        Intent intent = new Intent(context, SplashActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }
}
