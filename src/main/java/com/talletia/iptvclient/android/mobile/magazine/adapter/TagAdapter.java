/*
 * Lists magazine tags as text chips and styles each one as selected or not by looking it up in a
 * second list owned by the caller. Rows are inflated and scaled once and reused through a view
 * holder. Every bind sets both the text colour and the background, so a recycled chip never keeps
 * an old style.
 */
package com.talletia.iptvclient.android.mobile.magazine.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ahmobile.android.tvclient.R;
import com.talletia.fragmentlib.SupportActivity;
import com.talletia.iptvclient.android.common.javabean.MagazineTagInfoBean;
import com.talletia.iptvclient.common.uiframe.ViewUtils;
import skin.loader.base.core.manager.ThemeManager;

import java.util.ArrayList;

public class TagAdapter extends BaseAdapter {

	private Context context;
	private LayoutInflater inflater = null;
	private ArrayList<MagazineTagInfoBean> tagList;
	private ArrayList<MagazineTagInfoBean> selectedTags;

	private SupportActivity activity;

	/**
	 * Theme attributes are registered only when the context is a SupportActivity. With any other
	 * context the themed drawables are still applied, but nothing is registered.
	 */
	public TagAdapter(Context context, ArrayList<MagazineTagInfoBean> tagList, ArrayList<MagazineTagInfoBean> selectedTags) {
		this.context = context;
		this.tagList = tagList;
		this.selectedTags = selectedTags;
		this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		if (context instanceof SupportActivity) {
			this.activity = (SupportActivity) context;
		}
	}

	@Override
	public int getCount() {
		return tagList != null ? tagList.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return tagList != null ? tagList.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TagViewHolder holder = null;
		if (convertView == null) {
			holder = new TagViewHolder();
			convertView = inflater.inflate(R.layout.magazine_step3_all_tag_item, null);
			holder.tagName = (TextView) convertView.findViewById(R.id.txt_tag_name);

			ViewUtils.adaptView(holder.tagName);
			convertView.setTag(holder);
		} else {
			holder = (TagViewHolder) convertView.getTag();
		}

		MagazineTagInfoBean bean = tagList.get(position);
		if (bean != null) {
			holder.tagName.setText(bean.getTagname());

			// Selected chips use the white colour from the stbsdk resources with the favourite tag
			// drawable. Unselected chips take the hint colour and the step-three tag style from
			// ThemeManager.
			if (isTagSelected(bean)) {
				holder.tagName.setTextColor(context.getResources().getColor(com.talletia.libstbsdk.R.color.white));
				holder.tagName.setBackground(ThemeManager.getInstance().getDrawable(R.drawable.favorite_tag_normal));
				if (activity != null) {
					activity.registerThemeAttr(holder.tagName, "src", R.drawable.favorite_tag_normal);
				}
			} else {
				holder.tagName.setTextColor(ThemeManager.getInstance().getColor(R.color.magazine_hint_color));
				holder.tagName.setBackground(ThemeManager.getInstance().getDrawable(R.drawable.magazine_step3_tags_style));
				if (activity != null) {
					activity.registerThemeAttr(holder.tagName, "textColor", R.color.magazine_hint_color);
					activity.registerThemeAttr(holder.tagName, "src", R.drawable.magazine_step3_tags_style);
				}
			}
		}

		return convertView;
	}

	/**
	 * A tag counts as selected if any selected entry has the same non-empty tag id or the same
	 * non-empty tag name. For example, a tag with an empty id and the name "News" matches a
	 * selected entry named "News". An empty list gives false, and selectedTags must not be null.
	 */
	private boolean isTagSelected(MagazineTagInfoBean tag) {
		for (MagazineTagInfoBean bean : selectedTags) {
			if (!TextUtils.isEmpty(tag.getTagid()) && tag.getTagid().equals(bean.getTagid())) {
				return true;
			}
			if (!TextUtils.isEmpty(tag.getTagname()) && tag.getTagname().equals(bean.getTagname())) {
				return true;
			}
		}
		return false;
	}

	class TagViewHolder {
		private TextView tagName;

	}
}
