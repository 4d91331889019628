package com.talletia.iptvclient.android.mobile.magazine.fragment;

import android.view.View;

class TagPageClickListener
		implements View.OnClickListener
{
	final MagazineEditMagzInfoStep3 step;

	TagPageClickListener(MagazineEditMagzInfoStep3 step) {this.step = step;}

	@Override
	public void onClick(View view)
	{
		// advance to the next tag page, wrapping around after the last one
		step.currentPage = ++step.currentPage % step.pageCount;
		// pageCount must be above zero. With pageCount 3 the pages go 0, 1, 2, 0, and the
		// candidates are replaced by that page.
		step.candidateTags.clear();
		step.candidateTags.addAll(step.tagPages.get(step.currentPage));
		step.tagAdapter.notifyDataSetChanged();
	}
}
