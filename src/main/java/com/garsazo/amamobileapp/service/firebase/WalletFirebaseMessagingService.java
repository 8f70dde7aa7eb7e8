/*
 * Receives push messages and token changes, and starts token requests for other components.
 * requestToken hands the asynchronous getToken result to a TaskDispatcher wrapping the caller's
 * MultiHandler. onMessageReceived picks a payload class from the data's "payloadtype" entry, fills
 * it from the notification part or the data map, optionally downloads an image, and posts a
 * notification whose id comes from the shared NetworkConfig.notificationId counter. onNewToken
 * saves the token under the key SharedPreferencesUtil.getFirebaseToken reads, then sends device
 * details with it to the server at the stored BASE_URL.
 */
package com.garsazo.amamobileapp.service.firebase;

import app.form.MultiHandler;

import app.api.ApiException;

import app.request.ProfileRequestObj;

import app.support.SilentCallback;

import app.wallet.NetworkConfig;

import app.payment3.ActivityKind;

import app.dispatch2.TaskDispatcher;
import app.dispatch2.TaskHandler;

import payload.NotificationPayload;
import payload.PaymentNotificationPayload;

import app.rules.AppUtils;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import com.garsazo.amamobileapp.R;
import com.garsazo.amamobileapp.utils.preference.SharedPreferencesUtil;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Objects;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.Map;
import androidx.core.graphics.drawable.IconCompat;

public class WalletFirebaseMessagingService extends FirebaseMessagingService {

  /**
   * Returns at once; the token reaches the caller later, through the dispatcher's completion
   * listener.
   */
  public static void requestToken(ContextWrapper contextWrapper, MultiHandler multiHandler) {
    FirebaseMessaging firebaseMessaging = FirebaseMessaging.getInstance();
    TaskDispatcher taskDispatcher = new TaskDispatcher(contextWrapper, multiHandler, 20, false);
    firebaseMessaging.getToken().addOnCompleteListener(taskDispatcher);
  }

  @Override
  public final void onMessageReceived(RemoteMessage remoteMessage) {
    RemoteMessage.Notification callback = remoteMessage.getNotification();
    if (callback != null) {
      boolean titleEmpty = TextUtils.isEmpty(callback.getTitle());
      boolean bodyEmpty = TextUtils.isEmpty(callback.getBody());
      Uri imageUri = callback.getImageUrl();
      if (imageUri != null) {
        String path = imageUri.getPath();
      }
    }
    Map dataMap = remoteMessage.getData();
    Objects.toString(dataMap);
    String payloadType = (String) dataMap.get("payloadtype");
    boolean emptyPayloadType = TextUtils.isEmpty(payloadType);
    NotificationPayload payload;
    if (emptyPayloadType) {
      payload = new NotificationPayload();
    } else {
      ActivityKind kind = null;
      try {
        // valueOf matches enum constant names exactly, so "PAYMENT" selects
        // PaymentNotificationPayload, while "payment" or an unknown name throws, is caught and
        // falls back to the plain NotificationPayload, as does an empty or missing value.
        kind = ActivityKind.valueOf(payloadType);
      } catch (Exception e) {
        // Unknown payload type
      }
      if (kind == null) {
        payload = new NotificationPayload();
      } else {
        if (kind != ActivityKind.PAYMENT) {
          payload = new NotificationPayload();
        } else {
          payload = new PaymentNotificationPayload();
        }
      }
    }
    RemoteMessage.Notification callback1 = remoteMessage.getNotification();
    // Values from the notification part take precedence; the data map fills the payload only when
    // the message has no notification part.
    if (callback1 != null) {
      payload.title = callback1.getTitle();
      payload.body = callback1.getBody();
      payload.imageUri = callback1.getImageUrl();
    } else {
      Map dataMap2 = remoteMessage.getData();
      payload.populate(dataMap2);
    }
    boolean emptyTitle = TextUtils.isEmpty(payload.title);
    // Nothing is posted unless both title and body are non-empty.
    if (!emptyTitle) {
      boolean emptyBody = TextUtils.isEmpty(payload.body);
      if (!emptyBody) {
        int flags = 1073741824;
        Intent intent = payload.createIntent(this);
        int sdkVersion = Build.VERSION.SDK_INT;
        boolean isMarshmallowOrLater = sdkVersion >= Build.VERSION_CODES.M;
        // The PendingIntent flags gain one more bit from API level M onward.
        if (isMarshmallowOrLater) {
          flags |= 67108864;
        }
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, flags);
        String channelId = getString(R.string.default_notification_channel_id);
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, channelId);
        notificationBuilder.setSmallIcon(R.mipmap.ic_launcher);
        notificationBuilder.setContentTitle(payload.title);
        notificationBuilder.setContentText(payload.body);
        notificationBuilder.setAutoCancel(true);
        notificationBuilder.setContentIntent(pendingIntent);
        Uri imageUri = payload.imageUri;
        Bitmap imageBitmap = null;
        // The image is fetched synchronously on the thread running this callback; any failure, or
        // a stream BitmapFactory cannot decode (it then returns null), leaves imageBitmap null and
        // the notification is posted without a picture.
        if (imageUri != null) {
          String imageUrl = imageUri.toString();
          boolean emptyImageUrl = TextUtils.isEmpty(imageUrl);
          if (!emptyImageUrl) {
            HttpURLConnection httpConnection = null;
            try {
              URL url = new URL(imageUrl);
              URLConnection connection = url.openConnection();
              httpConnection = (HttpURLConnection) connection;
              httpConnection.setDoInput(true);
              httpConnection.connect();
              try (InputStream inputStream = httpConnection.getInputStream()) {
                imageBitmap = BitmapFactory.decodeStream(inputStream);
              }
            } catch (Exception e) {
              // Ignore exception
            } finally {
              // The connection is closed whether the download succeeded or failed.
              if (httpConnection != null) {
                httpConnection.disconnect();
              }
            }
          }
        }
        if (imageBitmap != null) {
          notificationBuilder.setLargeIcon(imageBitmap);
          NotificationCompat.BigPictureStyle bigPictureStyle = new NotificationCompat.BigPictureStyle();
          bigPictureStyle.bigPicture(imageBitmap);
          // A null big large icon hides the large icon while the notification is expanded, so the
          // picture is not shown twice.
          bigPictureStyle.bigLargeIcon(null);
          notificationBuilder.setStyle(bigPictureStyle);
        }
        NotificationManager notificationManager = ContextCompat.getSystemService(this, NotificationManager.class);
        if (notificationManager != null) {
          // Reading and then incrementing the static counter gives each posted notification a new
          // id, so while the counter keeps rising, new messages add notifications instead of
          // replacing earlier ones.
          int nextId = NetworkConfig.notificationId;
          NetworkConfig.notificationId = nextId + 1;
          Notification notification = notificationBuilder.build();
          notificationManager.notify(nextId, notification);
        }
      }
    }
  }

  @Override
  public final void onNewToken(String token) {
    // An empty token is not saved, yet it is still sent as the reg id below.
    if (!TextUtils.isEmpty(token)) {
      SharedPreferencesUtil.putPref(this, "FIREBASE_TOKEN", token);
    }
    ProfileRequestObj requestObj = AppUtils.buildDeviceInfo(this);
    String regId = token;
    requestObj.setRegId(regId);
    // An ApiException from the server call is swallowed, so the saved token stays even when the
    // server never receives it.
    try {
      String baseUrl = SharedPreferencesUtil.getPref(this, "BASE_URL");
      TaskHandler taskHandler = TaskHandler.getInstance(baseUrl);
      SilentCallback arrayPool = new SilentCallback(15);
      taskHandler.sendRecovery(requestObj, arrayPool);
    } catch (ApiException e) {
      // Silent fail
    }
  }
}
