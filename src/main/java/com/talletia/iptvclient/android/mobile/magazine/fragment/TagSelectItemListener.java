/*
 * Toggles a tapped tag from the current candidate page in or out of MagazineEditMagzInfoStep3's
 * selected tags. The keyboard is hidden first, and both tag adapters are refreshed afterwards.
 */
package com.talletia.iptvclient.android.mobile.magazine.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.ahmobile.android.tvclient.R;
import com.talletia.iptvclient.android.common.javabean.MagazineTagInfoBean;
import com.talletia.iptvclient.android.mobile.download.helper.ui.toast.ToastHelper;

class TagSelectItemListener
		implements AdapterView.OnItemClickListener
{
	final MagazineEditMagzInfoStep3 step;

	TagSelectItemListener(MagazineEditMagzInfoStep3 step) {this.step = step;}

	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int i, long l)
	{
		step.hideSoftInput();

		// The position i is looked up in the shown page, candidateTags.
		MagazineTagInfoBean tag = step.candidateTags.get(i);
		if (null != tag)
		{

			// an already selected tag is deselected, otherwise it is added (at most three)
			if (step.isTagSelected(tag))
			{
				for (MagazineTagInfoBean selectTag : step.selectedTags)
				{

					if (selectTag != null && ((selectTag.getTagid().equals(tag.getTagid())) || (selectTag.getTagname().equals(tag.getTagname()))))
					{
						step.selectedTags.remove(selectTag);
						break;
					}
				}
			}
			else
			{
				// Example: with three tags selected, a tap on a fourth shows the toast and returns
				// before the adapters are refreshed.
				if (step.selectedTags.size() >= 3)
				{
					ToastHelper.getInstance().show(step.activity.getResources().getString(R.string.choose_three_magz_at_most));
					return;
				}
				step.selectedTags.add(tag);
			}
		}
		step.tagAdapter.notifyDataSetChanged();
		step.selectedAdapter.notifyDataSetChanged();
	}
}
