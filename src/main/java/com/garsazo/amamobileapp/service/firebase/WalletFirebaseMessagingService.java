package com.garsazo.amamobileapp.service.firebase;

import D.s_2;
import D.v_2;

import F.n_2;

import H3.g;

import S0.a_2;

import T2.h_2;
import T2.i_2;
import T2.k_2;

import V0.K1_2;
import V0.m0_2;

import Y0.l_2;

import api.ApiException;

import app.request.ProfileRequestObj;

import callbacks.ArrayPool;

import app.wallet.NetworkConfig;

import app.payment3.ActivityKind;

import app.dispatch2.TaskDispatcher;
import app.dispatch2.TaskHandler;

import payload.NotificationPayload;
import payload.PaymentNotificationPayload;

import app.rules.AppUtils;

import e4.r_2;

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

import androidx.core.graphics.drawable.IconCompat;

import com.garsazo.amamobileapp.R;
import com.garsazo.amamobileapp.utils.preference.SharedPreferencesUtil;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.messaging.FirebaseMessagingService;

import j$.util.Objects;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.Map;

public class WalletFirebaseMessagingService extends FirebaseMessagingService {

  /**
   * The token fetch runs on the messaging library's executor. Its completion is passed to a
   * TaskDispatcher that holds the caller and the given handler.
   */
  public static void requestToken(ContextWrapper contextWrapper, l_2 multiHandler) {
    K1_2 store = FirebaseMessaging.k;
    FirebaseMessaging firebaseMessaging;
    synchronized (FirebaseMessaging.class) {
      firebaseMessaging = FirebaseMessaging.getInstance(g.b());
    }
    h_2 completionSource = new h_2();
    n_2 resultTask = new n_2(firebaseMessaging, 14, completionSource);
    firebaseMessaging.f.execute(resultTask);
    T2.n_2 newTokenTask = completionSource.a;
    TaskDispatcher taskDispatcher = new TaskDispatcher(contextWrapper, multiHandler, 20, false);
    a_2 mainExecutor = i_2.a;
    k_2 taskCompleteListener = new k_2(mainExecutor, taskDispatcher);
    newTokenTask.b.j(taskCompleteListener);
    newTokenTask.n();
  }

  @Override
  public final void onMessageReceived(r_2 remoteMessage) {
    if (remoteMessage.s == null) {
      Bundle data = remoteMessage.q;
      boolean hasNotification = l_2.I(data);
      if (hasNotification) {
        l_2 multiHandler = new l_2(data);
        remoteMessage.s = new m0_2(multiHandler);
      }
    }
    m0_2 callback = remoteMessage.s;
    if (callback != null) {
      boolean titleEmpty = TextUtils.isEmpty((String) callback.r);
      boolean bodyEmpty = TextUtils.isEmpty((String) callback.s);
      String imageUrl = (String) callback.t;
      Uri imageUri = imageUrl != null ? Uri.parse(imageUrl) : null;
      if (imageUri != null) {
        String imageUrl2 = (String) callback.t;
        Uri imageUri2 = imageUrl2 != null ? Uri.parse(imageUrl2) : null;
        String path = imageUri2.getPath();
      }
    }
    Map dataMap = remoteMessage.c();
    Objects.toString(dataMap);
    // valueOf is case-sensitive, so "payloadtype" must match an ActivityKind name exactly. A
    // missing, unknown or non-PAYMENT value falls back to a plain NotificationPayload.
    String payloadType = (String) dataMap.get("payloadtype");
    boolean emptyPayloadType = TextUtils.isEmpty(payloadType);
    NotificationPayload payload;
    if (emptyPayloadType) {
      payload = new NotificationPayload();
    } else {
      ActivityKind kind = null;
      try {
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
    if (remoteMessage.s == null) {
      Bundle data = remoteMessage.q;
      boolean hasNotification = l_2.I(data);
      if (hasNotification) {
        l_2 multiHandler = new l_2(data);
        remoteMessage.s = new m0_2(multiHandler);
      }
    }
    m0_2 callback1 = remoteMessage.s;
    // The notification part takes priority. The data map fills the payload only when the message
    // carries no notification part.
    if (callback1 != null) {
      payload.title = (String) callback1.r;
      payload.body = (String) callback1.s;
      String imageUrl = (String) callback1.t;
      payload.imageUri = imageUrl != null ? Uri.parse(imageUrl) : null;
    } else {
      Map dataMap2 = remoteMessage.c();
      payload.populate(dataMap2);
    }
    boolean emptyTitle = TextUtils.isEmpty(payload.title);
    if (!emptyTitle) {
      boolean emptyBody = TextUtils.isEmpty(payload.body);
      if (!emptyBody) {
        // 1073741824 is PendingIntent.FLAG_ONE_SHOT. From API 23, 67108864 (FLAG_IMMUTABLE) is
        // added as well, because Android 12 and later reject a PendingIntent that has no
        // mutability flag.
        int flags = 1073741824;
        Intent intent = payload.createIntent(this);
        int sdkVersion = Build.VERSION.SDK_INT;
        boolean isMarshmallowOrLater = sdkVersion >= Build.VERSION_CODES.M;
        if (isMarshmallowOrLater) {
          flags |= 67108864;
        }
        // The request code is always 0, so the PendingIntent is matched by the intent alone.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, flags);
        String channelId = getString(R.string.default_notification_channel_id);
        v_2 notificationBuilder = new v_2(this, channelId);
        notificationBuilder.s.icon = R.mipmap.ic_launcher;
        CharSequence notificationTitle = v_2.b(payload.title);
        notificationBuilder.e = notificationTitle;
        CharSequence notificationBody = v_2.b(payload.body);
        notificationBuilder.f = notificationBody;
        notificationBuilder.c(true);
        notificationBuilder.g = pendingIntent;
        Uri imageUri = payload.imageUri;
        Bitmap imageBitmap = null;
        // The image is downloaded synchronously inside onMessageReceived. Any failure is swallowed
        // and the notification is posted without a picture. Failures include a malformed URL, a
        // non-HTTP scheme (the HttpURLConnection cast throws) and a stream that does not decode.
        if (imageUri != null) {
          String imageUrl = imageUri.toString();
          boolean emptyImageUrl = TextUtils.isEmpty(imageUrl);
          if (!emptyImageUrl) {
            try {
              URL url = new URL(imageUrl);
              URLConnection connection = url.openConnection();
              HttpURLConnection httpConnection = (HttpURLConnection) connection;
              httpConnection.setDoInput(true);
              httpConnection.connect();
              InputStream inputStream = httpConnection.getInputStream();
              imageBitmap = BitmapFactory.decodeStream(inputStream);
            } catch (Exception e) {
              // Ignore exception
            }
          }
        }
        if (imageBitmap != null) {
          notificationBuilder.d(imageBitmap);
          s_2 bigPictureStyle = new s_2();
          IconCompat icon = new IconCompat(1);
          icon.b = imageBitmap;
          bigPictureStyle.r = icon;
          bigPictureStyle.s = null;
          bigPictureStyle.t = true;
          notificationBuilder.e(bigPictureStyle);
        }
        NotificationManager notificationManager = (NotificationManager) E.h_2.f(this, NotificationManager.class);
        if (notificationManager != null) {
          // Ids count up from NetworkConfig.notificationId, so each new notification gets its own
          // id and does not replace an earlier one.
          int nextId = NetworkConfig.notificationId;
          NetworkConfig.notificationId = nextId + 1;
          Notification notification = notificationBuilder.a();
          notificationManager.notify(nextId, notification);
        }
      }
    }
  }

  @Override
  public final void d(String token) {
    if (!TextUtils.isEmpty(token)) {
      SharedPreferencesUtil.putPref(this, "FIREBASE_TOKEN", token);
    }
    ProfileRequestObj requestObj = AppUtils.buildDeviceInfo(this);
    String regId = token;
    requestObj.setRegId(regId);
    try {
      String baseUrl = SharedPreferencesUtil.getPref(this, "BASE_URL");
      TaskHandler taskHandler = TaskHandler.getInstance(baseUrl);
      ArrayPool arrayPool = new ArrayPool(15);
      taskHandler.sendRecovery(requestObj, arrayPool);
    } catch (ApiException e) {
      // Silent fail
    }
  }
}
