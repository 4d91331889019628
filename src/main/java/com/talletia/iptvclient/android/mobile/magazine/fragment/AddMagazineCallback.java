/*
 * Handles the server reply to a create-magazine request from MagazineEditMagzInfoStep3. On code
 * "0000", the new id from message.magzid, the step's frame file path, poster URL and public flag
 * are passed on to the edit-complete screen. A parse error, any other code or a transport failure
 * shows the add-failed toast instead.
 */
package com.talletia.iptvclient.android.mobile.magazine.fragment;

import android.os.Bundle;

import com.ahmobile.android.tvclient.R;
import com.video.androidsdk.common.http.SDKNetHTTPRequest;
import com.video.androidsdk.log.LogEx;
import com.talletia.iptvclient.android.mobile.download.helper.ui.toast.ToastHelper;
import com.talletia.iptvclient.android.mobile.magazine.bean.MagazineBean;

import org.json.JSONException;
import org.json.JSONObject;

class AddMagazineCallback
		implements SDKNetHTTPRequest.IHTTPRequestReturnListener
{
	final MagazineEditMagzInfoStep3 step;

	AddMagazineCallback(MagazineEditMagzInfoStep3 step) {this.step = step;}

	@Override
	public void onDataReturn(String s)
	{
		// Hidden before parsing, so the indicator also goes away when the body cannot be parsed.
		step.hideLoading();
		LogEx.d("MagazineEditMagzInfoStep3", "add onDataReturn s = " + s);

		try
		{
			JSONObject json = new JSONObject(s);
			String code = json.optString("code");
			// Any other code shows the add-failed toast. A malformed body is printed and
			// shows the same toast.
			if ("0000".equals(code))
			{
				// getJSONObject throws if message is absent or not an object, which leads to the
				// catch and the failure toast.
				JSONObject msg = json.getJSONObject("message");
				String magzid = msg.optString("magzid");
				MagazineBean bean = new MagazineBean();
				bean.setMagzid(magzid);
				// frameInfo may be null, and the bean then carries no file path.
				if (null != step.frameInfo)
				{
					bean.setFilepath(step.frameInfo.getFilepath());
				}
				LogEx.d("MagazineEditMagzInfoStep3", "magzid = " + magzid);
				Bundle bundle = new Bundle();
				bundle.putSerializable("MagazineBean", bean);
				bundle.putString("posterUrl", step.posterUrl);
				// The checkbox is read when the reply arrives, so its state at that moment decides
				// the public flag passed on.
				bundle.putBoolean("isPublic", step.publicCheckBox.isChecked());
				step.openHostFragment("magazine_edit_complete", bundle);
			}
			else
			{
				ToastHelper.getInstance().show(step.activity.getResources().getString(R.string.failed_to_add_magz));
			}
		}
		catch (JSONException e)
		{
			e.printStackTrace();
			ToastHelper.getInstance().show(step.activity.getResources().getString(R.string.failed_to_add_magz));
		}
	}

	@Override
	public void onFailReturn(int i, String s)
	{
		// Transport-level failure: the error code and message are only logged before the toast.
		LogEx.d("MagazineEditMagzInfoStep3", "add failed s = " + s + " i = " + i);
		step.hideLoading();
		ToastHelper.getInstance().show(step.activity.getResources().getString(R.string.failed_to_add_magz));
	}
}
