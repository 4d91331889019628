/*
 * Static helpers that return a view's X or Y position, using getX and getY on API 11 and above,
 * and otherwise left or top plus translation.
 */
package com.talletia.iptvclient.android.mobile.tv.view;

import android.os.Build;
import android.view.View;

/**
 * View positions wrapper
 */
public class ViewPositions {
	private static long lastTimestamp=0;
	
	public static float getViewX(View v){
		if (Build.VERSION.SDK_INT>=11){
			return v.getX();
		}
		else{
			return v.getLeft()+v.getTranslationX();
		}
	}
	
	public static float getViewY(View v){
		if (Build.VERSION.SDK_INT>=11){
			return v.getY();
		}
		else{
			return v.getTop()+v.getTranslationY();
		}
	}
	
	
}
