/*
 * Type 0 waits in a loop for the get-started video to stop and then posts type 1 to the UI thread.
 * Type 1 shows the progress bar there. Type 0 sleeps between checks, so it has to run off the UI
 * thread.
 */
package app.listeners;

import android.media.MediaPlayer;
import android.view.View;
import android.widget.ProgressBar;

import com.garsazo.amamobileapp.activity.GetStartedWecashActivity;

public final class VideoProgressRunnable implements Runnable {
    public final GetStartedWecashActivity activity;
    public final int type;

    public VideoProgressRunnable(GetStartedWecashActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void run() {
        int i = this.type;
        GetStartedWecashActivity presenter = this.activity;
        switch (i) {
            case 0:
                try {
                    // Poll once a second until the prepared player stops playing
                    while (presenter.autoLogin) {
                        MediaPlayer mediaPlayer = presenter.mediaPlayer;
                        if (mediaPlayer != null && !mediaPlayer.isPlaying()) {
                            break;
                        }
                        try {
                            Thread.sleep(1000L);
                        } catch (InterruptedException e) {
                        }
                    }
                    // The progress bar is shown only if autoLogin is still on after the wait.
                    if (presenter.autoLogin) {
                        presenter.runOnUiThread(new VideoProgressRunnable(presenter, 1));
                        return;
                    }
                    return;
                } catch (IllegalStateException e2) {
                    return;
                }
            default:
                ((ProgressBar) presenter.binding.progressBar).setVisibility(View.VISIBLE);
                return;
        }
    }
}
