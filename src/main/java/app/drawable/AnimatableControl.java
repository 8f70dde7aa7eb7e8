package app.drawable;

import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat;

import widget.DatePickerFactory;

import android.graphics.drawable.Animatable;

public final class AnimatableControl extends DatePickerFactory {
	public final int kind;
	public final Animatable animatable;

	public AnimatableControl(Animatable animatable, int kind) {
		this.kind = kind;
		this.animatable = animatable;
	}

	@Override
	public final void start() {
		// kind 0 uses the plain Animatable calls. Any other kind casts to AnimatedVectorDrawableCompat, which
		// throws ClassCastException if the object is not one.
		switch(kind) {
		case 0:
			((Animatable) animatable).start();
			break;
		default:
			((AnimatedVectorDrawableCompat) animatable).start();
		}
	}

	@Override
	public final void stop() {
		switch(kind) {
		case 0:
			((Animatable) animatable).stop();
			break;
		default:
			((AnimatedVectorDrawableCompat) animatable).stop();
		}
	}
}
