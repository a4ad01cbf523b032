/*
 * Maps animation progress p to (1 − p)², which falls from 1 to 0; for example, p = 0.5 gives 0.25.
 * ResizeAnimation installs it when no interpolator is set.
 */
package com.mivirel.app.utils;

import android.view.animation.Interpolator;

class EaseOutQuadInterpolator implements Interpolator {

	final ResizeAnimation owner;

	EaseOutQuadInterpolator(ResizeAnimation owner) {
		this.owner = owner;
	}

	@Override
	public float getInterpolation(float input) {
		float linearInput = (1 - input);
		return linearInput * linearInput;
	}
}
