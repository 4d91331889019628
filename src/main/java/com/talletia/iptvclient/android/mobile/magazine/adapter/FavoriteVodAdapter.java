/*
 * Binds a list of VoDBean entries to rows in which each title can be picked or unpicked. getView
 * inflates and scales a row once, reuses it through a view holder, and then fills in the title,
 * price corner, poster, star rating and selection icon. Selection state is asked of the owning
 * fragment, which must be a MagazineFavoriteAddFragment: isSelected chooses the icon, and
 * toggleSelection runs when the poster is tapped.
 */
package com.talletia.iptvclient.android.mobile.magazine.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ahmobile.android.tvclient.R;
import com.bumptech.glide.Glide;
import com.video.androidsdk.common.config.ConfigMgr;
import com.video.androidsdk.log.LogEx;
import com.talletia.fragmentlib.SupportActivity;
import com.talletia.iptvclient.android.common.function.session.CookieHelper;
import com.talletia.iptvclient.android.common.javabean.models.VoDBean;
import com.talletia.iptvclient.android.common.util.DensityUtils;
import com.talletia.iptvclient.android.mobile.childlock.props.ChildLockHelper;
import com.talletia.iptvclient.android.mobile.magazine.fragment.MagazineFavoriteAddFragment;
import com.talletia.iptvclient.common.uiframe.ViewUtils;
import skin.loader.base.core.manager.ThemeManager;

import java.util.ArrayList;

public class FavoriteVodAdapter extends BaseAdapter {

	LayoutInflater inflater;
	Fragment fragment;
	/**
	 * vodList is the caller's own list and not a copy, so changes to it appear the next time rows
	 * are bound.
	 */
	ArrayList<VoDBean> vodList;
	ArrayList<VoDBean> selectedVodList;

	private SupportActivity activity;

	/**
	 * 是否显示屏蔽标题
	 */
	private boolean blockTitleEnabled = false;

	public FavoriteVodAdapter(Fragment favoriteFragment, ArrayList<VoDBean> vodlist) {
		this.fragment = favoriteFragment;
		this.vodList = vodlist;
		this.selectedVodList = new ArrayList<VoDBean>();
		// The inflater is created only if the fragment is attached at construction time. getView
		// depends on it, so the adapter must be built while the fragment has an activity.
		if (fragment.getActivity() != null) {
			inflater = (LayoutInflater) fragment.getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}
	}

	@Override
	public int getCount() {
		return vodList.size() == 0 ? 0 : vodList.size();
	}

	@Override
	public Object getItem(int i) {
		return i;
	}

	@Override
	public long getItemId(int i) {
		return i;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		FavoriteViewHolder holder = null;
		if (convertView == null) {
			// Creating a holder also reads blockTitleEnabled again from the IsShowBlockTitle
			// config value, so the flag is set before the first row is bound.
			holder = new FavoriteViewHolder();
			convertView = inflater.inflate(R.layout.vod_favorite_item, null);
			holder.poster = (ImageView) convertView.findViewById(R.id.poster_img);
			holder.title = (TextView) convertView.findViewById(R.id.title_txt);
			holder.rating = (TextView) convertView.findViewById(R.id.rating_txt);
			holder.deleteLayout = (RelativeLayout) convertView.findViewById(R.id.rl_del_selected);
			holder.deleteIcon = (ImageView) convertView.findViewById(R.id.img_del_selected1);
			holder.corner = (ImageView) convertView.findViewById(R.id.img_corner);

			ViewUtils.adaptView(convertView.findViewById(R.id.ll_video_item));
			ViewUtils.adaptView(convertView.findViewById(R.id.rl_img));
			ViewUtils.adaptView(convertView.findViewById(R.id.poster_img));
			ViewUtils.adaptView(convertView.findViewById(R.id.img_corner));
			ViewUtils.adaptView(convertView.findViewById(R.id.rating_rl));
			ViewUtils.adaptView(convertView.findViewById(R.id.rating_txt));
			ViewUtils.adaptView(convertView.findViewById(R.id.rl_del_selected));
			ViewUtils.adaptView(convertView.findViewById(R.id.img_del_selected1));
			ViewUtils.adaptView(convertView.findViewById(R.id.title_txt));
			convertView.setTag(holder);
		} else {
			holder = (FavoriteViewHolder) convertView.getTag();
		}
		VoDBean bean = this.vodList.get(position);

		if (bean != null) {
			//  如果是屏蔽标题 ，就显示为屏蔽标题的字段
			if (blockTitleEnabled && ChildLockHelper.isBlocked(bean.getRatingid(), fragment.getContext())) {
				// Reached only when the config flag is on and ChildLockHelper reports the bean's
				// rating id as blocked; otherwise the program name is shown.
				holder.title.setText(R.string.common_blocktitle);
			} else {
				holder.title.setText(bean.getProgramname());
			}
			// Pay type 1 shows the free corner, 2 shows the pay corner, and any other value hides
			// it, so a recycled row never keeps an old badge.
			int wgChargingType = DensityUtils.getPayType(vodList.get(position).getWgkeywords());
			if (wgChargingType == 1) {
				holder.corner.setVisibility(View.VISIBLE);
				holder.corner.setImageResource(R.drawable.free);
			} else if (wgChargingType == 2) {
				holder.corner.setVisibility(View.VISIBLE);
				holder.corner.setImageResource(R.drawable.pay);
			} else {
				holder.corner.setVisibility(View.GONE);
			}

			String posterfilelist = bean.getPosterfilelist();
			// posterfilelist is split on semicolons. When there are at least four entries, the
			// fourth is joined to the image server: "a;b;c;d" becomes the server URL plus
			// "/images/poster/d". With three or fewer entries the raw string is what Glide loads.
			if (!TextUtils.isEmpty(posterfilelist)) {
				String[] newposterfilelist = posterfilelist.split(";");
				String url = CookieHelper.getImageServerUrl();
				if (newposterfilelist.length > 3) {
					posterfilelist = url + "/images/poster/" + newposterfilelist[3];
					LogEx.d("USee", "AdapterFavorite image url = " + posterfilelist);
				}

			}

			// No Glide request is started once the fragment is detached or its activity is
			// finishing.
			if (fragment != null && fragment.getActivity() != null && !fragment.getActivity().isFinishing()) {
				Glide.with(fragment).load(posterfilelist)
						.error(R.drawable.default_poster_thumb)
						.crossFade(300).into(holder.poster);
			}

			String rating = null;
			String starlevel = bean.getStarlevel();
			// The rating is hidden first so a recycled row shows no old value. It becomes visible
			// only for a whole number above zero: "4" shows as "4.0", while "0" or a non-numeric
			// string, which is caught and logged, leaves it hidden.
			holder.rating.setVisibility(View.INVISIBLE);
			if (starlevel != null) {
				try {
					int ratingInt = Integer.valueOf(starlevel);
					float ratingIntFloat = 1.0f * (ratingInt);
					if (ratingIntFloat > 0)//大于0显示为评分，否则不显示
					{
						rating = String.valueOf(ratingIntFloat);
						if (rating != null) {
							holder.rating.setVisibility(View.VISIBLE);
							holder.rating.setText(rating);
						} else {
							holder.rating.setVisibility(View.INVISIBLE);
						}
					}
				} catch (Exception e) {
					LogEx.d("UseeTv", e.getMessage());
				}
			}
			holder.deleteLayout.setVisibility(View.VISIBLE);
			if (this.fragment != null) {
				holder.deleteLayout.setBackgroundColor(fragment.getResources().getColor(R.color.search_vod_select_bg));
				// The fragment decides selection. Selected items get the red close icon, and all
				// others get the themed add icon, which is also registered when the activity field
				// is not null.
				if (((MagazineFavoriteAddFragment) fragment).isSelected(bean)) {
					holder.deleteIcon.setImageDrawable(fragment.getResources().getDrawable(R.drawable.multiscreen_close_red));

				} else {
					holder.deleteIcon.setImageDrawable(ThemeManager.getInstance().getDrawable(R.drawable.morescreen_icon_add_vod));
					if (activity != null) {
						activity.registerThemeAttr(holder.deleteIcon, "src", R.drawable.morescreen_icon_add_vod);
					}
				}

			}
			// A new listener is set on every bind, so a recycled poster always toggles the bean
			// that row now shows.
			holder.poster.setOnClickListener(new FavoriteClickListener(bean, holder.deleteLayout));
		}


		return convertView;
	}

	private class FavoriteViewHolder {
		ImageView poster, deleteIcon;
		ImageView corner;
		TextView title, rating;
		RelativeLayout deleteLayout;

		public FavoriteViewHolder() {
			blockTitleEnabled = "1".equals(ConfigMgr.readPropertie("IsShowBlockTitle"));
		}
	}

	private class FavoriteClickListener implements android.view.View.OnClickListener {
		private VoDBean vod;
		private View view;

		public FavoriteClickListener(VoDBean vod, View view) {
			this.vod = vod;
			this.view = view;
		}

		/**
		 * The bound bean's selection is toggled by the fragment, not by the adapter.
		 */
		@Override
		public void onClick(View view) {

			((MagazineFavoriteAddFragment) fragment).toggleSelection(vod);

		}

	}

}
