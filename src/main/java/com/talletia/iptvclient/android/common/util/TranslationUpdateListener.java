/*
 * Animator listener that moves a view along one axis. Axis 1 sets translationY from the animated
 * value, and any other value sets translationX. The animator must produce Float values, or the
 * cast fails.
 */
package com.talletia.iptvclient.android.common.util;

import android.animation.ValueAnimator;
import android.view.View;

final class TranslationUpdateListener implements android.animation.ValueAnimator.AnimatorUpdateListener
{

	TranslationUpdateListener(int axis, View view)
	{
		this.axis = axis;
		this.view = view;
	}

	public void onAnimationUpdate(ValueAnimator animation)
	{
		Float value = (Float)animation.getAnimatedValue();
		if(axis == 1)
			view.setTranslationY(value.floatValue());
		else
			view.setTranslationX(value.floatValue());
	}

	private final int axis;
	private final View view;
}
