/*
 * Preview click on the edit-complete screen: starts the magazine_tv_preview host page with the
 * completed magazine bean and isFromPreview set to false.
 */
package com.talletia.iptvclient.android.mobile.magazine.fragment;

import android.os.Bundle;
import android.view.View;

class PreviewClickListener
		implements View.OnClickListener
{
	final MagazineEditCompleteFragment fragment;

	PreviewClickListener(MagazineEditCompleteFragment fragment) {this.fragment = fragment;}

	@Override
	public void onClick(View view)
	{
		Bundle bundle = new Bundle();
		bundle.putSerializable("MagazineBean", fragment.magazineBean);
		bundle.putBoolean("isFromPreview", false);
		fragment.startHostActivity("magazine_tv_preview", bundle);
	}
}
