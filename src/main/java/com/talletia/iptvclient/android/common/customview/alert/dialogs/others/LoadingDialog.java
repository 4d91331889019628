/*
 * Shows a non-cancellable modal whose frame animation starts as soon as it is built, and reports
 * close gestures through an optional CloseListener. The constructor sets the layout, takes the
 * ImageView's drawable, which the layout must supply as an AnimationDrawable, and starts it; Back
 * and outside taps cannot dismiss the dialog. Any key press, and any touch whose raw screen
 * position lies strictly inside x 25 to 40 and y 90 to 120, calls onClose before the default
 * handling, leaving the listener to decide whether to close.
 */
package com.talletia.iptvclient.android.common.customview.alert.dialogs.others;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.ImageView;

import com.ahmobile.android.tvclient.R;
import com.talletia.iptvclient.common.uiframe.ViewUtils;

/**
 * Dialog类型:加载框，自动播放动画
 * 
 */
public class LoadingDialog extends Dialog {

	private static final String TAG = LoadingDialog.class.getSimpleName();

	public LoadingDialog(Context context) {
		super(context, R.style.commoncustomdialog);
		super.setContentView(R.layout.frame_animation_loading_dialog);
		ImageView imageView = (ImageView) findViewById(R.id.animation_iv);
		ViewUtils.adaptView(imageView);
		AnimationDrawable animationDrawable = (AnimationDrawable) imageView.getDrawable();
		animationDrawable.start();
		setCanceledOnTouchOutside(false);
		setCancelable(false);
	}

	public interface CloseListener {
		public void onClose();
	}

	private CloseListener closeListener;

	public void setCloseListener(CloseListener closeListener) {
		this.closeListener = closeListener;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (null != closeListener) {
			closeListener.onClose();
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (null != closeListener && isWithinX(event.getRawX()) && isWithinY(event.getRawY())) {
			closeListener.onClose();
		}
		return super.onTouchEvent(event);
	}

	private boolean isWithinX(float x) {
		return x > 25.0F && 40.0F > x;
	}

	private boolean isWithinY(float y) {
		return y > 90.0F && 120.0F > y;
	}
}
