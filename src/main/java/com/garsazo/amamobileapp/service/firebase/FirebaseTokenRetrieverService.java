/*
 * Keeps trying to obtain a push messaging token while none is stored. On creation the service
 * stops itself if SharedPreferencesUtil already holds a token; otherwise it registers a
 * NetworkCallbackListener built with this service, or, without a connectivity manager, calls
 * WalletFirebaseMessagingService.requestToken directly when a network is connected.
 * retryTokenFetch repeats that request after a pause and counts attempts in retryCount.
 */
package com.garsazo.amamobileapp.service.firebase;

import connectivity.NetworkCallbackListener;

import app.form.MultiHandler;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.NetworkRequest;
import android.os.Build;
import android.os.IBinder;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.garsazo.amamobileapp.R;
import com.garsazo.amamobileapp.utils.preference.SharedPreferencesUtil;

public class FirebaseTokenRetrieverService extends Service {

  public NetworkCallbackListener networkCallback;
  public static final int INITIAL_STATE = 0;
  public ConnectivityManager connectivityManager;
  public boolean callbackRegistered;
  public int retryCount = 0;

  @Override
  public final void onCreate() {
    String firebaseToken = SharedPreferencesUtil.getFirebaseToken(this, null);
    if (!TextUtils.isEmpty(firebaseToken)) {
      Intent serviceIntent = new Intent(this, FirebaseTokenRetrieverService.class);
      stopService(serviceIntent);
    } else {
      connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
      if (connectivityManager != null) {
        networkCallback = new NetworkCallbackListener(1, this);
        // From API level N the default-network callback is used; older levels register a callback
        // for a NetworkRequest built from an unchanged builder.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
          connectivityManager.registerDefaultNetworkCallback(networkCallback);
          callbackRegistered = true;
        } else {
          NetworkRequest request = new NetworkRequest.Builder().build();
          connectivityManager.registerNetworkCallback(request, networkCallback);
          callbackRegistered = true;
        }
      } else {
        // Reached only when getSystemService gave no ConnectivityManager; the token is then
        // requested once, and only if an active network reports itself connected.
        ConnectivityManager activeConnectivity = ContextCompat.getSystemService(this, ConnectivityManager.class);
        if (activeConnectivity != null) {
          NetworkInfo networkInfo = activeConnectivity.getActiveNetworkInfo();
          if (networkInfo != null && networkInfo.isConnected()) {
            WalletFirebaseMessagingService.requestToken(this, new MultiHandler(14, this));
          }
        }
      }
    }
  }

  @Override
  public final IBinder onBind(Intent intent) {
    return null;
  }

  /**
   * Blocks the calling thread for 3 seconds, then requests a token again. Example: calls 1 to 100
   * each raise retryCount and send a request; the 101st finds retryCount at 100, sends nothing and
   * resets it to INITIAL_STATE (0), so a later call starts a fresh run of 100.
   */
  public final void retryTokenFetch() {
    try {
      Thread.sleep(3000L);
      if (retryCount < 100) {
        retryCount++;
        WalletFirebaseMessagingService.requestToken(this, new MultiHandler(14, this));
      } else {
        retryCount = INITIAL_STATE;
      }
    } catch (InterruptedException e) {
      // After an interrupted sleep, the retry restarts only when the is_check_device_key resource
      // is false.
      boolean skipRetry = getResources().getBoolean(R.bool.is_check_device_key);
      if (!skipRetry) {
        retryTokenFetch();
      }
    }
  }
}
