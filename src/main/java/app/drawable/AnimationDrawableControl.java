/*
 * Drives an AnimationDrawable by animating its "currentIndex" property with an ObjectAnimator,
 * from the first to the last frame or the reverse. The animator runs for the sum of all frame
 * durations, and a FrameTimeInterpolator holding those durations in play order is attached to it.
 * start, stop and reverse forward to the animator.
 */
package app.drawable;

import widget.DatePickerFactory;

import android.animation.ObjectAnimator;
import android.graphics.drawable.AnimationDrawable;

public final class AnimationDrawableControl extends DatePickerFactory {
	public final boolean oneShot;
	public final ObjectAnimator animator;

	public AnimationDrawableControl(AnimationDrawable animation, boolean reversed, boolean oneShot) {
		int numFrames = animation.getNumberOfFrames();
		int start = reversed ? numFrames - 1 : 0;
		int end = reversed ? 0 : numFrames - 1;
		FrameTimeInterpolator interpolater = new FrameTimeInterpolator();
		int numFrames2 = animation.getNumberOfFrames();
		interpolater.frames = numFrames2;
		int[] durations = interpolater.durations;
		// The durations array is only replaced when missing or too short, so it may be longer than
		// needed; the frames field holds the real count.
		if(durations == null || durations.length < numFrames2) {
			interpolater.durations = new int[numFrames2];
		}

		int invidx = 0;

		for(int i = 0; i < numFrames2; ++i) {
			// When reversed, durations are stored in play order: frames lasting 10, 20, 30 become
			// 30, 20, 10, with a total of 60.
			int duration = animation.getDuration(reversed ? numFrames2 - i - 1 : i);
			interpolater.durations[i] = duration;
			invidx += duration;
		}

		interpolater.totalDuration = invidx;
		ObjectAnimator anim = ObjectAnimator.ofInt(animation, "currentIndex", new int[]{start, end});
		// Starting this animator cancels any other running ObjectAnimator on the same drawable and
		// property.
		anim.setAutoCancel(true);
		anim.setDuration(interpolater.totalDuration);
		anim.setInterpolator(interpolater);
		this.oneShot = oneShot;
		this.animator = anim;
	}

	@Override
	public final void reverse() {
		animator.reverse();
	}

	@Override
	public final void start() {
		animator.start();
	}

	@Override
	public final void stop() {
		animator.cancel();
	}

	@Override
	public final boolean isOneShot() {
		return oneShot;
	}
}
