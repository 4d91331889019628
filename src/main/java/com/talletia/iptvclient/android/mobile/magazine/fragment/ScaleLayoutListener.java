/*
 * One-shot layout listener that stretches MyMagazine's tab cursor image horizontally to the width
 * of the publish tab, then makes it visible.
 */
package com.talletia.iptvclient.android.mobile.magazine.fragment;

import android.view.View;
import android.view.ViewTreeObserver;

class ScaleLayoutListener
		implements ViewTreeObserver.OnGlobalLayoutListener
{
	final MyMagazine magazine;

	ScaleLayoutListener(MyMagazine magazine) {this.magazine = magazine;}

	@Override
	public void onGlobalLayout()
	{
		// Removed first so that later layout passes do not scale the cursor again.
		magazine.publishLayout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
		// Multiplying by 1.0F forces float division. Example: a 360 px tab with a 60 px cursor
		// gives a scale of 6.0.
		float scale = 1.0F * magazine.publishLayout.getWidth() / magazine.cursorImage.getWidth();
		magazine.cursorImage.setScaleX(scale);
		magazine.cursorImage.setVisibility(View.VISIBLE);
	}
}
