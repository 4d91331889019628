/*
 * Handles the server reply to an update-magazine request from MagazineEditMagzInfoStep3. A "0000"
 * code opens the edit-complete screen with the step's existing magazine bean, its poster URL and
 * its public flag. Any other code, an unparsable body or a transport failure shows the
 * modify-failed toast.
 */
package com.talletia.iptvclient.android.mobile.magazine.fragment;

import android.os.Bundle;

import com.ahmobile.android.tvclient.R;
import com.video.androidsdk.common.http.SDKNetHTTPRequest;
import com.video.androidsdk.log.LogEx;
import com.talletia.iptvclient.android.mobile.download.helper.ui.toast.ToastHelper;

import org.json.JSONException;
import org.json.JSONObject;

class ModifyMagazineCallback
		implements SDKNetHTTPRequest.IHTTPRequestReturnListener
{
	final MagazineEditMagzInfoStep3 step;

	ModifyMagazineCallback(MagazineEditMagzInfoStep3 step) {this.step = step;}

	@Override
	public void onDataReturn(String s)
	{
		// Hidden on every reply path, including bodies that fail to parse.
		step.hideLoading();
		LogEx.d("MagazineEditMagzInfoStep3", "mofidy success s = " + s);

		try
		{
			JSONObject json = new JSONObject(s);
			String code = json.optString("code");
			if ("0000".equals(code))
			{
				Bundle bundle = new Bundle();
				// Unlike the add reply, no new id is read: the bean being edited is passed on
				// unchanged.
				bundle.putSerializable("MagazineBean", step.magazine);
				bundle.putString("posterUrl", step.posterUrl);
				bundle.putBoolean("isPublic", step.publicCheckBox.isChecked());
				step.openHostFragment("magazine_edit_complete", bundle);
			}
			else
			{
				ToastHelper.getInstance().show(step.activity.getResources().getString(R.string.failed_to_modify_magz));
			}
		}
		catch (JSONException e)
		{
			e.printStackTrace();
			ToastHelper.getInstance().show(step.activity.getResources().getString(R.string.failed_to_modify_magz));
		}
	}

	@Override
	public void onFailReturn(int i, String s)
	{
		// On a transport failure the loading indicator and toast come first, and the error is
		// logged after them.
		step.hideLoading();
		ToastHelper.getInstance().show(step.activity.getResources().getString(R.string.failed_to_modify_magz));

		LogEx.d("MagazineEditMagzInfoStep3", "mofidy failed s = " + s + " i = " + i);
	}
}
