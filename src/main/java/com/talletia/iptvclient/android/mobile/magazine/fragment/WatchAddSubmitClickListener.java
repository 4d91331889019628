/*
 * OK click in MagazineWatchAddFragment. With at least one program selected, it shows a progress
 * dialog and starts the series-info lookup for the selection. A null or empty selection only shows
 * a toast asking to add films.
 */
package com.talletia.iptvclient.android.mobile.magazine.fragment;

import android.view.View;

import com.talletia.iptvclient.android.mobile.download.helper.ui.toast.ToastHelper;

class WatchAddSubmitClickListener
		implements View.OnClickListener
{
	final MagazineWatchAddFragment fragment;

	WatchAddSubmitClickListener(MagazineWatchAddFragment fragment) {this.fragment = fragment;}

	@Override
	public void onClick(View view)
	{
		if (null != fragment.selectedPrograms && fragment.selectedPrograms.size() > 0)
		{
			// Disabled before the request, so further taps cannot start a second lookup.
			fragment.okText.setEnabled(false);

			fragment.showProgressDialog();
			fragment.loadSeriesInfo(fragment.selectedPrograms);
		}
		else
		{
			ToastHelper.getInstance().show("请添加影片");
		}
	}
}
