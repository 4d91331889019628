/*
 * Horizontal recommendation strip that shows magazines in an endlessly looping gallery with
 * posters loaded through Glide. setMagazines is the entry point: it hides the view for an empty
 * list or builds indicators and the adapter. Both count and the adapter's list feed on the same
 * input. The adapter reports Integer.MAX_VALUE items and maps each position back with modulo, and
 * the initial selection is set near the middle so the user can scroll both ways. Clicks resolve
 * the magazine from currentMagazines by the same modulo and pass it to the listener.
 */
package com.talletia.iptvclient.android.mobile.magazine.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ahmobile.android.tvclient.R;
import com.bumptech.glide.Glide;
import com.video.androidsdk.log.LogEx;
import com.talletia.iptvclient.android.common.util.DensityUtils;
import com.talletia.iptvclient.android.common.util.NetworkUtil;
import com.talletia.iptvclient.android.common.util.ServerAddress;
import com.talletia.iptvclient.android.mobile.magazine.bean.MagazineBean;
import com.talletia.iptvclient.common.uiframe.GalleryEx;
import com.talletia.iptvclient.common.uiframe.ResUtils;
import com.talletia.iptvclient.common.uiframe.ViewUtils;

import java.util.ArrayList;

public class RecommendMagazineView extends RelativeLayout implements View.OnTouchListener {

	private GalleryEx gallery;
	private ArrayList<MagazineBean> magazines;
	private TextView titleView;
	private RecommendMagazineView.RecommendAdapter adapter;
	private Context context;
	private LinearLayout indicatorContainer = null;
	/**
	 * Number of real magazines. It is written by setMagazines and by both adapter methods, and it
	 * is the divisor for position mapping.
	 */
	private int count = 0;
	private OnMagazineClickListener clickListener;
	private Boolean enabled = Boolean.valueOf(false);
	private Handler handler = new Handler();
	/**
	 * List given to the last setMagazines call. Click handling reads it, not the adapter's copy.
	 */
	private ArrayList<MagazineBean> currentMagazines;
	private boolean autoScroll = false;
	private int currentPosition = 0;
	private float touchDownX = 0.0F;
	private float touchDownY = 0.0F;
	private Runnable autoScrollTask = new AutoScrollTask(this);

	public RecommendMagazineView(Context context, RecommendMagazineView.OnMagazineClickListener clickListener) {
		super(context);
		this.clickListener = clickListener;
		this.init(context);
	}

	private void init(Context context) {
		this.context = context;
		this.magazines = new ArrayList();
		this.inflateLayout(context);
		this.bindListeners();
	}

	private void inflateLayout(Context context) {
		View root = View.inflate(context, R.layout.recommend_magz_view_layout, this);
		this.gallery = (GalleryEx)root.findViewById(R.id.pager);
		this.gallery.setSoundEffectsEnabled(false);
		// Gap of 15dp between items; adjustGalleryMargin subtracts it twice.
		this.gallery.setSpacing(DensityUtils.dip2px(this.context, 15.0F));
		this.titleView = (TextView)root.findViewById(R.id.txt_recom_title);
		ViewUtils.adaptView(this.gallery);
		ViewUtils.adaptView(root.findViewById(R.id.img_bg));
		ViewUtils.adaptView(this.titleView);
		this.titleView.setText("为您推荐精彩作品");
	}

	private void setContentVisible(boolean visible) {
		if(visible) {
			this.setVisibility(View.VISIBLE);
		} else {
			// GONE rather than INVISIBLE, so an empty strip takes no layout space.
			this.setVisibility(View.GONE);
		}

	}

	public void setMagazines(ArrayList<MagazineBean> list) {
		this.currentMagazines = list;
		// A null or empty list only hides the view; the adapter and indicators keep their previous
		// content.
		if(list != null && list.size() != 0) {
			this.count = list.size();
			this.buildIndicators(this.count);
			this.updateAdapter(list);
			this.setContentVisible(true);
			if(this.autoScroll) {
				this.currentPosition = this.count % Integer.MAX_VALUE / 2;
				this.handler.postDelayed(this.autoScrollTask, 5000L);
			}
		} else {
			this.setContentVisible(false);
		}

	}

	private void updateAdapter(ArrayList<MagazineBean> list) {
		int selection = 0;
		if(list != null && list.size() != 0) {
			// The adapter is created once. The selection and margin are set only then, so later
			// lists keep the current scroll position.
			if(this.adapter == null) {
				this.adapter = this.new RecommendAdapter(this.context, list);
				// start near the middle of the endless list, aligned to the first item
				if(this.count >= 0 && this.count != 1) {
					if(1 < this.count) {
						int remainder = 1073741823 % this.count;
						if(remainder != 0) {
							// 1073741823 is Integer.MAX_VALUE / 2. For count 5, the remainder is
							// 3, so selection is 1073741820, and 1073741820 % 5 = 0 shows the
							// first magazine.
							selection = 1073741823 - remainder;
						} else {
							// For count 3 the remainder is 0, so the midpoint itself is already
							// aligned to the first item.
							selection = 1073741823;
						}
					} else {
						selection = 1073741823;
					}
				}

				this.gallery.setAdapter(this.adapter);
				this.gallery.setSelection(selection);
				this.adjustGalleryMargin();
			} else {
				// setMagazines already notifies the adapter; this call repeats the notification
				// for a non-empty list.
				this.adapter.setMagazines(list);
				if(this.adapter.getCount() > 0) {
					this.adapter.notifyDataSetChanged();
					return;
				}
			}
		}

	}

	private void adjustGalleryMargin() {
		// Width left beside one 192dp item and two 15dp gaps. On a 1080px screen at density 3:
		// 1080 - 576 - 90 = 414, plus 150 gives an offset of 564px.
		int freeWidth = getScreenWidth(this.context) - DensityUtils.dip2px(this.context, 192.0F) - DensityUtils.dip2px(this.context, 15.0F) * 2;
		int offset = freeWidth + DensityUtils.dip2px(this.context, 50.0F);
		// The cast requires the gallery's parent to supply MarginLayoutParams.
		MarginLayoutParams layoutParams = (MarginLayoutParams)this.gallery.getLayoutParams();
		assert layoutParams != null;

		// The negative left margin shifts the gallery left by the offset.
		layoutParams.setMargins(-offset, 0, 0, 0);
	}

	private void buildIndicators(int total) {
		// Does nothing while indicatorContainer is null.
		if(this.indicatorContainer != null) {
			this.indicatorContainer.removeAllViews();

			for(int index = 0; index < total; ++index) {
				ImageView point = new ImageView(this.context);
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewUtils.scaleWidth(7), ViewUtils.scaleHeight(7));
				params.setMargins(ViewUtils.scaleWidth(1), 0, ViewUtils.scaleHeight(1), 0);
				point.setLayoutParams(params);
				// The first dot is drawn focused, to match a selection that starts on the first
				// magazine.
				if(index == 0) {
					point.setImageDrawable(ResUtils.getDrawable(R.drawable.guide_point_foc));
				} else {
					point.setImageDrawable(ResUtils.getDrawable(R.drawable.guide_point));
				}

				this.indicatorContainer.addView(point);
			}
		}

	}

	private void bindListeners() {
		this.gallery.setOnItemClickListener(this.new GalleryItemClickListener());
		this.gallery.setAnimationDuration(1200);
		this.gallery.setSlideEnabled(true);
		this.configureGallery(this.gallery);
		this.gallery.setOnItemSelectedListener(this.new GallerySelectionListener());
		// onTouch returns false, so the gallery still handles every touch itself.
		this.gallery.setOnTouchListener(this);
	}

	private void configureGallery(Gallery target) {
		target.dispatchSetSelected(false);
		target.setCallbackDuringFling(true);
	}

	public static int getScreenWidth(Context context) {
		// Uses the window service's default display width in pixels.
		return ((WindowManager)context.getSystemService("window")).getDefaultDisplay().getWidth();
	}

	public boolean onTouch(View view, MotionEvent event) {
		return false;
	}

	class RecommendAdapter extends BaseAdapter {

		private LayoutInflater inflater;
		private ArrayList<MagazineBean> magazines;

		public RecommendAdapter(Context context, ArrayList<MagazineBean> list) {
			this.magazines = list;
			this.inflater = LayoutInflater.from(context);
			// The constructor also writes the outer count, so count matches the adapter's list
			// even before setMagazines stores it.
			RecommendMagazineView.this.count = list == null?0:list.size();
		}

		public void setMagazines(ArrayList<MagazineBean> list) {
			this.magazines = list;
			RecommendMagazineView.this.count = list == null?0:list.size();
			this.notifyDataSetChanged();
		}

		// more than one item makes the gallery loop endlessly
		public int getCount() {
			int total = 1;
			if(this.magazines != null && this.magazines.size() != 0) {
				if(this.magazines.size() != 1) {
					total = Integer.MAX_VALUE;
				}
			} else {
				total = 0;
			}

			return total;
		}

		public Object getItem(int position) {
			// Modulo turns the large gallery position into a real index: with 5 magazines,
			// position 1073741821 maps to index 1.
			return this.magazines == null?null:this.magazines.get(position % this.magazines.size());
		}

		public long getItemId(int position) {
			// The id is the raw gallery position, not a magazine identifier.
			return (long)position;
		}

		public View getView(int position, View convertView, ViewGroup parent) {
			RecommendMagazineView.RecommendAdapter.RecommendViewHolder holder;
			// View holder pattern: child views are looked up and scaled once, when a row is first
			// inflated, and reused through the tag afterwards.
			if(convertView == null) {
				convertView = this.inflater.inflate(R.layout.home_magz_recom_item, (ViewGroup)null);
				holder = this.new RecommendViewHolder();
				holder.container = (LinearLayout)convertView.findViewById(R.id.ll_container);
				holder.poster = (ImageView)convertView.findViewById(R.id.img_poster);
				holder.name = (TextView)convertView.findViewById(R.id.txt_name);
				holder.description = (TextView)convertView.findViewById(R.id.txt_user);
				((RoundCornerImg)holder.poster).setCornerRadius(DensityUtils.dip2px(RecommendMagazineView.this.context, 10.0F), DensityUtils.dip2px(RecommendMagazineView.this.
						context, 10.0F));
				// The img_poster view in home_magz_recom_item must be a RoundCornerImg, or the
				// cast above throws.
				ViewUtils.adaptView(holder.poster);
				ViewUtils.adaptView(holder.name);
				ViewUtils.adaptView(holder.description);
				ViewUtils.adaptView(holder.container);
				ViewUtils.adaptView(convertView.findViewById(R.id.img_shadow));
				convertView.setTag(holder);
			} else {
				LogEx.d("test", "===convetView==222=");
				holder = (RecommendMagazineView.RecommendAdapter.RecommendViewHolder)convertView.getTag();
			}

			MagazineBean magazine = (MagazineBean)this.getItem(position);
			if(magazine != null) {
				String posterUrl = ServerAddress.getInstance().getPctResourceServer() + magazine.getPosterurl();
				// The context is cast to Activity, so the view must be created with an Activity.
				// Glide is skipped while that activity is finishing.
				if(RecommendMagazineView.this.context != null && !((Activity)RecommendMagazineView.this.context).isFinishing()) {
					Glide.with(RecommendMagazineView.this.context).load(posterUrl).placeholder(R.drawable.default_magz_poster).error(R.drawable.default_magz_poster).crossFade(300).into(holder.poster);
				}

				holder.name.setText(magazine.getMagzname());
				holder.description.setText(magazine.getMagzdesc());
			}

			return convertView;
		}

		class RecommendViewHolder {

			LinearLayout container;
			ImageView poster;
			TextView name;
			TextView description;

		}
	}

	public interface OnMagazineClickListener {

		void onMagazineClick(MagazineBean magazine);

	}

	private class GalleryItemClickListener implements AdapterView.OnItemClickListener {

		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			// Ignores the click when NetworkUtil reports operations are too frequent.
			if(!NetworkUtil.isOperateTooFrequent()) {
				if(RecommendMagazineView.this.currentMagazines != null && RecommendMagazineView.this.currentMagazines.size() > 0) {
					// Uses the same modulo mapping as getItem, but on currentMagazines.
					MagazineBean magazine = RecommendMagazineView.this.currentMagazines.get(position % RecommendMagazineView.this.currentMagazines.size());
					if(RecommendMagazineView.this.clickListener != null) {
						RecommendMagazineView.this.clickListener.onMagazineClick(magazine);
					}
				}

			}
		}
	}

	private class GallerySelectionListener implements AdapterView.OnItemSelectedListener {

		public void onNothingSelected(AdapterView<?> parent) {
		}

		/**
		 * Positions at or below zero, or a zero count, are skipped before the modulo, so it never
		 * divides by zero.
		 */
		public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
			try {
				if(position > 0 && RecommendMagazineView.this.count > 0) {
					int index = position % RecommendMagazineView.this.count;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

		}
	}
}
