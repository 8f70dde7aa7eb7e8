package app.drawable;

import android.animation.TimeInterpolator;

/**
 * Turns the time into an AnimationDrawable animation into the fraction that puts its currentIndex
 * (animated over frames - 1 steps) on the frame shown at that time; durations holds the frames'
 * times in the order they are shown.
 */
public final class FrameTimeInterpolator implements TimeInterpolator {
    public int frames;
    public int[] durations;
    public int totalDuration;

    @Override
    public float getInterpolation(float input) {
        int elapsed = (int) (input * totalDuration);
        int frame = 0;
        while (frame < frames - 1 && elapsed >= durations[frame]) {
            elapsed -= durations[frame];
            frame++;
        }
        return frames > 1 ? (float) frame / (frames - 1) : 0f;
    }
}
