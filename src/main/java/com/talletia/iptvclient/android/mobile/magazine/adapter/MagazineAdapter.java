/*
 * Shows a user's magazines as rows with a poster and a name, and in edit mode marks the ones
 * already chosen. Both lists are the caller's own references: magazines supplies the rows, and
 * selectedMagazines is only read to decide which rows get the selected overlay. Each row layout is
 * inflated and scaled once and then reused through a view holder.
 */
package com.talletia.iptvclient.android.mobile.magazine.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ahmobile.android.tvclient.R;
import com.bumptech.glide.Glide;
import com.talletia.iptvclient.android.common.util.ServerAddress;
import com.talletia.iptvclient.android.mobile.magazine.bean.MagazineBean;
import com.talletia.iptvclient.common.uiframe.ViewUtils;

import java.util.ArrayList;

public class MagazineAdapter extends BaseAdapter {

	private Context context;
	private LayoutInflater inflater;

	private ArrayList<MagazineBean> magazines;
	private ArrayList<MagazineBean> selectedMagazines;

	private boolean editMode;

	/**
	 * The context must be an Activity, because getView casts it to one before loading posters.
	 * selectedMagazines must not be null, because isMagazineSelected iterates over it.
	 */
	public MagazineAdapter(Context context, ArrayList<MagazineBean> magazines, ArrayList<MagazineBean> selectedMagazines) {
		this.context = context;
		this.inflater = LayoutInflater.from(this.context);
		this.magazines = magazines;
		this.selectedMagazines = selectedMagazines;
	}

	/**
	 * This only stores the flag. Rows change when they are next bound, so the caller has to
	 * refresh the list to see the change.
	 */
	public void setEditMode(boolean enabled) {
		this.editMode = enabled;
	}

	@Override
	public int getCount() {
		return magazines != null ? magazines.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return magazines != null ? magazines.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		MagazineViewHolder holder = null;
		if (convertView == null) {
			holder = new MagazineViewHolder();
			convertView = inflater.inflate(R.layout.magazine_published_item, null);
			holder.poster = (ImageView) convertView.findViewById(R.id.poster_img);
			holder.title = (TextView) convertView.findViewById(R.id.title_txt);
			holder.imageLayout = (RelativeLayout) convertView.findViewById(R.id.img_rlayout);
			holder.subtitle = (TextView) convertView.findViewById(R.id.title_txt_fu);
			holder.selectedLayout = (RelativeLayout) convertView.findViewById(R.id.rl_selected);

			ViewUtils.adaptView(holder.imageLayout);
			ViewUtils.adaptView(holder.poster);
			ViewUtils.adaptView(holder.title);
			ViewUtils.adaptView(holder.subtitle);
			ViewUtils.adaptView(convertView.findViewById(R.id.home_video_item_fl));
			ViewUtils.adaptView(convertView.findViewById(R.id.img_selected));
			convertView.setTag(holder);
		} else {
			holder = (MagazineViewHolder) convertView.getTag();
		}

		MagazineBean bean = magazines.get(position);
		if (bean != null) {
			holder.title.setText(bean.getMagzname());
			holder.subtitle.setText(bean.getUsername());
			holder.title.setVisibility(View.VISIBLE);
			holder.subtitle.setVisibility(View.GONE);
			// The server address and poster path are joined with nothing added between them: a
			// server "S" and a path "/p.jpg" give "S/p.jpg". The subtitle above holds the user
			// name but stays hidden in this adapter.
			String posterUrl = ServerAddress.getInstance().getPctResourceServer() + bean.getPosterurl();

			if (context != null && !((Activity) context).isFinishing()) {
				Glide.with(context).load(posterUrl)
						.placeholder(R.drawable.default_magz_poster)
						.error(R.drawable.default_magz_poster)
						.crossFade(300)
						.into(holder.poster);
			}

			// The overlay is set in every case, so a recycled row never keeps the mark of the item
			// it showed before.
			if (editMode) {
				if (isMagazineSelected(bean)) {
					holder.selectedLayout.setVisibility(View.VISIBLE);
				} else {
					holder.selectedLayout.setVisibility(View.GONE);
				}
			} else {
				holder.selectedLayout.setVisibility(View.GONE);
			}
		}

		return convertView;
	}

	/**
	 * Matches by magzid with a linear scan of the selected list. An item with a null magzid never
	 * counts as selected, and an empty list returns false.
	 */
	private boolean isMagazineSelected(MagazineBean item) {
		for (MagazineBean bean : selectedMagazines) {
			if (item.getMagzid() != null && item.getMagzid().equals(bean.getMagzid())) {
				return true;
			}
		}
		return false;
	}

	class MagazineViewHolder {
		ImageView poster;
		TextView title, subtitle;
		RelativeLayout imageLayout;
		RelativeLayout selectedLayout;
	}
}
