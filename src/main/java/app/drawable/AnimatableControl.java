package app.drawable;

import graphics.AnimatedVector;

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
		// kind 0 uses the plain Animatable calls. Any other kind casts to AnimatedVector, which
		// throws ClassCastException if the object is not one.
		switch(kind) {
		case 0:
			((Animatable) animatable).start();
			break;
		default:
			((AnimatedVector) animatable).start();
		}
	}

	@Override
	public final void stop() {
		switch(kind) {
		case 0:
			((Animatable) animatable).stop();
			break;
		default:
			((AnimatedVector) animatable).stop();
		}
	}
}
