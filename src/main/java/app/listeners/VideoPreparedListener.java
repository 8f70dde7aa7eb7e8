/*
 * Keeps the prepared MediaPlayer on the get-started activity and sets it to fill the view with
 * cropping and to play silently.
 */
package app.listeners;

import android.media.MediaPlayer;

import com.garsazo.amamobileapp.activity.GetStartedWecashActivity;

public final class VideoPreparedListener implements MediaPlayer.OnPreparedListener {
    public final GetStartedWecashActivity activity;

    public VideoPreparedListener(GetStartedWecashActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPrepared(MediaPlayer mediaPlayer) {
        // Storing the player ends the waiting in VideoProgressRunnable, which treats a null player
        // as not ready.
        this.activity.mediaPlayer = mediaPlayer;
        mediaPlayer.setVideoScalingMode(MediaPlayer.VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING);
        // Both the left and right volumes are set to zero, so the video plays with no sound.
        mediaPlayer.setVolume(0.0f, 0.0f);
    }
}
