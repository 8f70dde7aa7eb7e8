/*
 * Plays a bundled video as a start screen. onCreate requires four views and binds three of them
 * with the root in a RelativeRowBinding. It runs a BaseUrlTask on a one-shot background thread,
 * reporting to a TaskDispatcher built with 6, and wires the start text view to a ViewClickListener
 * built with 4. When enable_autoLogin is true it hides the start view, sends requestOtp with a
 * ResultRouter built with 11, calls openLogin if that throws, and starts a VideoProgressRunnable
 * thread. The video is then loaded from the raw resource and started; onPause pauses it and
 * onResume restarts it once isLoading is false.
 */
package com.garsazo.amamobileapp.activity;

import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.binding.RelativeRowBinding;
import app.callback.ResultRouter;
import app.config.AppConfig;
import app.dispatch.TaskDispatcher;
import app.dispatch2.TaskHandler;
import app.dispatch2.ViewFinder;
import app.listeners.VideoPreparedListener;
import app.listeners.VideoProgressRunnable;
import app.listeners.ViewClickListener;
import app.request.ProfileRequestObj;
import app.rules.AppUtils;
import android.media.AudioManager;
import app.wallet.BaseUrlTask;
import app.wallet.NetworkConfig;
import com.garsazo.amamobileapp.utils.preference.SharedPreferencesUtil;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class GetStartedWecashActivity extends BaseActivity {
    public RelativeRowBinding binding;

    public MediaPlayer mediaPlayer;
    /**
     * True until onCreate has started the video; onResume touches the progress bar and video only
     * after it turns false.
     */
    public boolean isLoading = true;
    public static final int NO_VALUE = 0;
    /**
     * Set to true only in the auto-login branch of onCreate.
     */
    public boolean  autoLogin=false;


    public final void openLogin() {
        // Opens LoginActivity through AppUtils.startActivityClearTop; onCreate also calls it when
        // building or sending the auto-login request throws.
        AppUtils.startActivityClearTop(this,LoginActivity.class);
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(com.garsazo.amamobileapp.R.layout.layout_get_started);
        View view = getLayoutInflater().inflate(2131558455, null, false);
        int i = 2131362265;
        if (ViewFinder.findChildViewById(view, 2131362265) != null) {
            i = 2131362290;
            TextView startView = (TextView) ViewFinder.findChildViewById(view, 2131362290);
            if (startView != null) {
                i = 2131362291;
                ProgressBar bar = (ProgressBar) ViewFinder.findChildViewById(view, 2131362291);
                if (bar != null) {
                    i = 2131362294;
                    VideoView video = (VideoView) ViewFinder.findChildViewById(view, 2131362294);
                    if (video != null) {
                        ConstraintLayout root = (ConstraintLayout) view;
                        // binding.titleView, frameView and imageView are cast below to TextView,
                        // ProgressBar and VideoView, so this argument order must match those
                        // casts.
                        binding = new RelativeRowBinding(root, startView, bar, video, 1);
                        setContentView(root);
                        // VideoView.setAudioFocusRequest exists only from API 26, hence the check;
                        // AUDIOFOCUS_NONE lets the video play without taking audio focus from
                        // other apps.
                        if (Build.VERSION.SDK_INT >= 26) {
                            ((VideoView) binding.imageView).setAudioFocusRequest(AudioManager.AUDIOFOCUS_NONE);
                        }
                        TaskDispatcher taskDispatcher = new TaskDispatcher(6, this);
                        String configValue = NetworkConfig.baseUrl;
                        // A single-thread executor runs the one task off the main thread; shutdown
                        // still lets the submitted task finish but refuses new ones.
                        ExecutorService baseUrlExecutor = Executors.newSingleThreadExecutor();
                        baseUrlExecutor.execute(new BaseUrlTask(taskDispatcher, 0));
                        baseUrlExecutor.shutdown();


                        ((TextView) binding.titleView).setOnClickListener(new ViewClickListener(4, this));
                        if (getResources().getBoolean(com.garsazo.amamobileapp.R.bool.enable_autoLogin)) {
                           autoLogin=true;
                            ((TextView) binding.titleView).setVisibility(View.GONE);
                            // Only exceptions thrown synchronously while building or sending the
                            // request land in the catch, which sends the user to the login screen
                            // instead of failing onCreate.
                            try {
                                ProfileRequestObj buildDeviceInfo = AppUtils.buildDeviceInfo(this);

                                buildDeviceInfo.setRegId(SharedPreferencesUtil.getFirebaseToken(this, "X"));
                                buildDeviceInfo.setLang(AppConfig.language);
                                TaskHandler.getInstance(SharedPreferencesUtil.getPref(
                                    this, "BASE_URL"
                                )).requestOtp(buildDeviceInfo, new ResultRouter(11, this));
                            } catch (Exception error) {
                                openLogin();
                            }

                            // Started even when the catch above has already called openLogin.
                            new Thread(new VideoProgressRunnable(this, 0)).start();
                        }


                        VideoView videoView = (VideoView)binding.imageView;
                        // android.resource URIs take the form package name, then the raw resource
                        // ID, which points the VideoView at the video bundled in the app.
                        Uri videoUri = Uri.parse("android.resource://" + getPackageName() + "/" + com.garsazo.amamobileapp.R.raw.video);
                         videoView.setVideoURI(videoUri);
                        ((VideoView) binding.imageView).setOnPreparedListener(new VideoPreparedListener(this));
                        ((VideoView) binding.imageView).start();
                        // Cleared before the first onResume, so that call already hides the
                        // progress bar and calls start on the video again.
                        isLoading = false;
                        return;
                    }
                }
            }
        }
        String s = "Missing required view with ID: ".concat(view.getResources().getResourceName(i));
        throw new NullPointerException(s);
    }

    @Override
    public final void onPause() {
        // Pausing keeps the playback position, so the start call in onResume continues from there.
        super.onPause();
        ((VideoView) binding.imageView).pause();
    }
    @Override
    public final void onResume() {
        super.onResume();
        // Skipped while isLoading is still true, so onResume does nothing to the views until
        // onCreate has finished.
        if (!isLoading) {
            ((ProgressBar) binding.frameView).setVisibility(View.GONE);
            ((VideoView) binding.imageView).start();
        }
    }

}
