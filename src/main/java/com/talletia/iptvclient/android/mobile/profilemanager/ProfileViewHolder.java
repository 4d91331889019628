/*
 * Holds the views of one profile row for a RecyclerView. The constructor finds each view by id,
 * fills two labels from string resources and passes every found view through ViewUtils.adaptView.
 */
package com.talletia.iptvclient.android.mobile.profilemanager;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ahmobile.android.tvclient.R;
import com.talletia.iptvclient.android.common.resource.text.StringResolver;
import com.talletia.iptvclient.common.uiframe.ViewUtils;

public class ProfileViewHolder extends RecyclerView.ViewHolder {
	public LinearLayout itemLayout;
	/**
	 * This view is kept private with no accessor, unlike the others, so only the constructor uses
	 * it.
	 */
	private final RelativeLayout deleteLayout;
	public ImageView recycleImage;
	public ImageView posterImage;
	public TextView deleteText;
	public TextView playtimeText;
	public ImageView masterImage;

	public ProfileViewHolder(View view) {
		super(view);
		// The item layout must contain all seven ids, since the two labels are written to straight
		// away.
		playtimeText = (TextView) view.findViewById(R.id.list_item_tv_playtime);
		// playtimeText is given the profile master label, and deleteText the common delete label.
		playtimeText.setText(StringResolver.getString(R.string.profile_master));
		deleteText = (TextView) view.findViewById(R.id.item_delete);
		deleteText.setText(StringResolver.getString(R.string.common_delete));
		itemLayout = (LinearLayout) view.findViewById(R.id.item_layout);
		posterImage = (ImageView) view.findViewById(R.id.img_poster);
		recycleImage = (ImageView) view.findViewById(R.id.profile_recycle_detail);
		deleteLayout = (RelativeLayout) view.findViewById(R.id.profile_delete);
		masterImage = (ImageView) view.findViewById(R.id.profile_manager_master_img);
		ViewUtils.adaptView(posterImage);
		ViewUtils.adaptView(playtimeText);
		ViewUtils.adaptView(deleteText);
		ViewUtils.adaptView(itemLayout);
		ViewUtils.adaptView(recycleImage);
		ViewUtils.adaptView(deleteLayout);
		ViewUtils.adaptView(masterImage);
	}
}
