/*
 * Serves one grid in one of two modes fixed at construction: magazines or magazine frames. The raw
 * item list goes to the field for the chosen mode and the other field stays null, so counts, items
 * and rows are always read from that mode's list. Each row shows a poster and a title. Tapping the
 * image area opens a preview in HostActivity through openHostPage, with the bean handed over by
 * the mode's listener.
 */
package com.talletia.iptvclient.android.mobile.magazine.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ahmobile.android.tvclient.R;
import com.bumptech.glide.Glide;
import com.talletia.iptvclient.android.common.javabean.MagazineFrameInfoBean;
import com.talletia.iptvclient.android.common.util.ServerAddress;
import com.talletia.iptvclient.android.mobile.HostActivity;
import com.talletia.iptvclient.android.mobile.magazine.bean.MagazineBean;
import com.talletia.iptvclient.common.uiframe.ViewUtils;

import java.util.ArrayList;

public class MagazineFrameAdapter extends BaseAdapter {

	private Context context;
	private LayoutInflater inflater;
	private boolean isMagazineMode = false;//否则为杂志框架视图
	private ArrayList<MagazineBean> magazines;
	private ArrayList<MagazineFrameInfoBean> frames;

	/**
	 * items is unchecked. In magazine mode it must hold MagazineBean objects, and otherwise
	 * MagazineFrameInfoBean objects, or binding a row throws a ClassCastException. The context
	 * must also be an Activity, because getView casts it.
	 */
	public MagazineFrameAdapter(Context context, boolean isMagazineMode, ArrayList items) {
		this.context = context;
		this.inflater = LayoutInflater.from(this.context);
		this.isMagazineMode = isMagazineMode;
		if (isMagazineMode) {
			this.magazines = items;
		} else {
			this.frames = items;
		}
	}

	@Override
	public int getCount() {
		if (isMagazineMode) {
			return magazines != null ? magazines.size() : 0;
		} else {
			return frames != null ? frames.size() : 0;
		}
	}

	@Override
	public Object getItem(int position) {
		if (isMagazineMode) {
			return magazines != null ? magazines.get(position) : null;
		} else {
			return frames != null ? frames.get(position) : null;
		}
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		FrameViewHolder holder = null;
		if (convertView == null) {
			holder = new FrameViewHolder();
			convertView = inflater.inflate(R.layout.magazine_tag_view_item, null);
			holder.poster = (ImageView) convertView.findViewById(R.id.poster_img);
			holder.title = (TextView) convertView.findViewById(R.id.title_txt);
			holder.imageLayout = (RelativeLayout) convertView.findViewById(R.id.img_rlayout);
			holder.subtitle = (TextView) convertView.findViewById(R.id.title_txt_fu);

			ViewUtils.adaptView(holder.imageLayout);
			ViewUtils.adaptView(holder.poster);
			ViewUtils.adaptView(holder.title);
			ViewUtils.adaptView(holder.subtitle);
			ViewUtils.adaptView(convertView.findViewById(R.id.home_video_item_fl));
			convertView.setTag(holder);
		} else {
			holder = (FrameViewHolder) convertView.getTag();
		}

		// Magazine rows show both the magazine name and the user name and open the magazine
		// preview. Frame rows show only the frame name and open the frame preview.
		if (isMagazineMode) {
			MagazineBean bean = magazines.get(position);
			if (bean != null) {
				holder.title.setText(bean.getMagzname());
				holder.subtitle.setText(bean.getUsername());
				holder.title.setVisibility(View.VISIBLE);
				holder.subtitle.setVisibility(View.VISIBLE);

				// Both modes append the bean's path directly to the resource server address.
				// Magazines fall back to the magazine poster drawable, and frames fall back to the
				// generic thumbnail.
				String posterUrl = ServerAddress.getInstance().getPctResourceServer() + bean.getPosterurl();
				if (context != null && !((Activity) context).isFinishing()) {
					Glide.with(context).load(posterUrl)
							.placeholder(R.drawable.default_magz_poster)
							.error(R.drawable.default_magz_poster)
							.crossFade(300)
							.into(holder.poster);
				}

				// The click listener is replaced on every bind, so a recycled row opens the bean
				// it currently shows.
				holder.imageLayout.setOnClickListener(new MagazineOpenListener(this, bean));
			}
		} else {
			final MagazineFrameInfoBean bean = frames.get(position);
			if (bean != null) {
				holder.title.setText(bean.getFramename());
				holder.title.setVisibility(View.VISIBLE);
				holder.subtitle.setVisibility(View.GONE);

				String posterUrl = ServerAddress.getInstance().getPctResourceServer() + bean.getFileimage();

				if (context != null && !((Activity) context).isFinishing()) {
					Glide.with(context).load(posterUrl)
							.placeholder(R.drawable.default_poster_thumb)
							.error(R.drawable.default_poster_thumb)
							.crossFade(300)
							.into(holder.poster);
				}

				holder.imageLayout.setOnClickListener(new FrameOpenListener(this, bean));
			}
		}

		return convertView;
	}

	class FrameViewHolder {
		ImageView poster;
		TextView title, subtitle;
		RelativeLayout imageLayout;
	}

	/**
	 * A null bundle is replaced with an empty one. The page type is then stored under
	 * "fragmenttype", overwriting any value the caller put there, and HostActivity is started from
	 * the adapter's context. For example, MagazineOpenListener passes "magazine_preview" along
	 * with the bean and IsEdit set to false.
	 */
	final void openHostPage(String pageType, Bundle bundle) {
		if (bundle == null) {
			bundle = new Bundle();
		}
		Intent intent = new Intent(context, HostActivity.class);
		bundle.putString("fragmenttype", pageType);
		intent.putExtras(bundle);
		context.startActivity(intent);
	}
}
