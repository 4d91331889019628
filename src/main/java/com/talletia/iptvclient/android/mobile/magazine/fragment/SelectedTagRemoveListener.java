/*
 * Removes a tapped tag from MagazineEditMagzInfoStep3's selected tags, hiding the keyboard first,
 * then refreshes both tag adapters.
 */
package com.talletia.iptvclient.android.mobile.magazine.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.talletia.iptvclient.android.common.javabean.MagazineTagInfoBean;

class SelectedTagRemoveListener
		implements AdapterView.OnItemClickListener
{

	final MagazineEditMagzInfoStep3 step;


	SelectedTagRemoveListener(MagazineEditMagzInfoStep3 step) {this.step = step;}

	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int i, long l)
	{
		step.hideSoftInput();

		// Position i indexes selectedTags directly, and remove by object drops the first equal
		// entry.
		MagazineTagInfoBean tag = step.selectedTags.get(i);
		if (null != tag)
		{
			step.selectedTags.remove(tag);
		}
		step.tagAdapter.notifyDataSetChanged();
		step.selectedAdapter.notifyDataSetChanged();
	}
}
