/*
 * Hides a dialog's decor view and posts a DialogLayoutRunnable to it with the fragment's view, the
 * decor view, the flag, the window and its layout params. The runnable therefore runs later on the
 * decor view's thread instead of inside this call.
 */
package com.talletia.iptvclient.android.common.util;

import android.app.Dialog;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

public class DialogWindowUtil
{

	public static void adjustDialogWindow(Dialog dialog, Fragment fragment, boolean flag)
	{
		Window window = dialog.getWindow();
		window.setFlags(8, 8);
		WindowManager.LayoutParams params = window.getAttributes();
		View view = fragment.getView();
		View decorView= window.getDecorView();
		decorView.setVisibility(View.INVISIBLE);
		decorView.post(new DialogLayoutRunnable(view, decorView, flag, window, params));
	}

    static final String TAG = (DialogWindowUtil.class).getName();
}
