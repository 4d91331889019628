/*
 * Starts a new HostActivity with fragmenttype "magazineorframe" and isMagazine set to false. The
 * current activity is not finished, so it stays beneath the new one.
 */
package com.talletia.iptvclient.android.mobile.magazine.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.talletia.iptvclient.android.mobile.HostActivity;

class OpenFragmentClickListener
		implements View.OnClickListener
{
	final MyMagazine magazine;

	OpenFragmentClickListener(MyMagazine magazine) {this.magazine = magazine;}

	@Override
	public void onClick(View view)
	{
		Bundle bundle = new Bundle();
		bundle.putBoolean("isMagazine", false);
		bundle.putString("fragmenttype", "magazineorframe");
		Intent intent = new Intent(magazine.getActivity(), HostActivity.class);
		intent.putExtras(bundle);
		magazine.getActivity().startActivity(intent);
	}
}
