/*
 * Home-page auto-rotating banner carousel on a GalleryEx whose adapter reports Integer.MAX_VALUE
 * items for two or more banners, so virtual positions wrap by modulo onto the banner list. Only
 * the listener constructor builds the view: it inflates the layout, wires click and touch
 * handling, installs an empty adapter and posts the scroll task. loadBanners sends the request
 * with a BannerReturnListener built with this view. updateBanners sorts a list, swaps it into the
 * adapter, recentres the selection and posts the scroll task again. release cancels the task and
 * drops handler, adapter and data.
 */
package com.talletia.iptvclient.android.mobile.home.ui.layout.linearLayout;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Display;
import android.view.KeyEvent;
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
import android.widget.TextView;

import com.ahmobile.android.tvclient.R;
import com.bumptech.glide.Glide;
import com.video.androidsdk.common.config.ConfigMgr;
import com.video.androidsdk.log.LogEx;
import com.video.androidsdk.service.channel.SDKChannelMgr;
import com.video.androidsdk.service.homepage.SDKHomePageMgr;
import com.video.androidsdk.service.prevue.SDKPrevueMgr;
import com.talletia.iptvclient.android.common.function.session.CookieHelper;
import com.talletia.iptvclient.android.common.javabean.models.BannerBean;
import com.talletia.iptvclient.android.common.util.ActivityNavigator;
import com.talletia.iptvclient.android.common.util.NetworkUtil;
import com.talletia.iptvclient.common.uiframe.GalleryEx;
import com.talletia.iptvclient.common.uiframe.ViewUtils;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 首页顶部横向大的轮播图图片控件
 *
 */
public class HomeHorizontalBigBannerView extends LinearLayout implements View.OnTouchListener {
	BannerAdapter bannerAdapter;
	GalleryEx gallery;
	Context context;
	BannerListener listener;
	/**
	 * Set true on ACTION_DOWN and false on ACTION_UP or ACTION_CANCEL in onTouch.
	 */
	Boolean touching = false;
	ArrayList<BannerBean> banners;
	/**轮播图个数*/
	private int bannerCount = 0; // 计数器
	/**
	 * Bound to the looper of the thread that builds the view; release nulls it, which is why every
	 * use checks for null.
	 */
	Handler handler = new Handler();
	private float downX = 0;
	private float upX = 0;
	/**
	 * One shared instance, so removeCallbacks with it cancels every pending post made by this
	 * class.
	 */
	Runnable scrollRunnable = new BannerScrollTask(this);

	/**
	 * The XML constructors set no context, gallery, banners or listener; only the listener
	 * constructor does.
	 */
	public HomeHorizontalBigBannerView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public HomeHorizontalBigBannerView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public HomeHorizontalBigBannerView(Context context, BannerListener listener) {
		super(context);
		this.context = context;
		this.listener = listener;
		banners = new ArrayList<>();
		initView(context);
		setupListeners();
		setupGallery();
		LogEx.d("HomeHorizontalBigBannerView", "HomeHorizontalBigBannerView");
	}

	/**
	 * 设置banners和adapter
	 */
	private void setupGallery() {
		banners = new ArrayList<>();
		bannerAdapter = new BannerAdapter(context, banners);

		// 1073741823 is Integer.MAX_VALUE / 2, the middle of the adapter's virtual range, so the
		// user can swipe both ways. The adapter constructor has just set bannerCount to 0, so
		// neither branch applies here and pos stays at the midpoint.
		int pos = 1073741823;
		if (bannerCount < 0 || bannerCount == 1) {
			pos = 0;
		} else if (1 < bannerCount) {
			// Rounding down to a multiple of the count lands on banner 0: with 4 banners,
			// 1073741823 % 4 = 3, so pos becomes 1073741820.
			int off = 1073741823 % (1 * bannerCount);
			if (off != 0) {
				pos = 1073741823 - off;
			}
		}
		gallery.setAdapter(bannerAdapter);
		gallery.setSelection(pos);
		// 轮播图自动滚动
		if (handler != null) {
			// The first auto-scroll runs after 3 seconds.
			handler.postDelayed(scrollRunnable, 3000);
		}
	}

	private void initView(Context context) {
		View view = View.inflate(context, R.layout.home_common_one_line_a3_view_layout, this);
		gallery = (GalleryEx) view.findViewById(R.id.pager);
		gallery.setSoundEffectsEnabled(false);
		// Hidden until setBannerVisible(true) runs for a non-empty banner list.
		gallery.setVisibility(GONE);
		ViewUtils.adaptView(view.findViewById(R.id.gallery_rlayout));
		ViewUtils.adaptView(gallery);
	}

	/**
	 * 获取轮播图数据
	 */
	public void loadBanners() {
		// The listener hears of the load before the request is sent.
		if(listener != null){
			listener.onBannersLoading();
		}

		LogEx.d("HomeHorizontalBigBannerView", "getCommendColumnData");
		SDKHomePageMgr sdkHomePageMgr = new SDKHomePageMgr();
		HashMap<String, String> rodMap = new HashMap<>();
		rodMap.put("bannerposition", "0");
		sdkHomePageMgr.getHomeBanner(rodMap, new BannerReturnListener(this));
	}

	/**
	 * Hiding affects only this view; the gallery keeps whatever visibility it last had.
	 */
	private void setBannerVisible(boolean visible){
		if(visible){
			gallery.setVisibility(VISIBLE);
			this.setVisibility(VISIBLE);

		}else{
			this.setVisibility(GONE);
		}
	}


	void updateBanners(ArrayList<BannerBean> banners){
		//这里需要将返回的轮播图集合做一个简单的排序再处理
		this.banners = sortBanners(banners);
		bannerCount = this.banners.size();
		// After release the adapter is null, so the new list is stored but not shown.
		if(bannerAdapter != null){
			bannerAdapter.setBanners(this.banners);
			if (bannerCount > 1) {
				// Recentres on banner 0 the same way setupGallery computes pos; a single banner
				// needs no recentring because getCount is then 1.
				gallery.setSelection(1073741823 - 1073741823 % bannerCount);
			}
		}
		if (this.banners.size() > 0){
			setBannerVisible(true);
		}else{
			setBannerVisible(false);
		}

		// 轮播图自动滚动
		if (handler != null) {
			// This path waits 5 seconds; the other restarts wait 3.
			handler.postDelayed(scrollRunnable, 5000);
		}
	}

	public ArrayList<BannerBean> sortBanners(ArrayList<BannerBean> banners1) {
		// Exchange sort into descending string order of getSortOrder, so "10" sorts below "2".
		// Example "2","10","3": i=0 swaps with "3" giving 3,10,2; i=1 swaps 10 and 2 giving
		// 3,2,10. Every sort order must be non-null or compareTo throws.
		for (int i = 0; i < banners1.size(); i++) {
			for (int j = i + 1; j < banners1.size(); j++) {
				BannerBean bannerBeanL = banners1.get(i);
				BannerBean bannerBeanR = banners1.get(j);
				String leftSortStr = bannerBeanL.getSortOrder();
				String rightSortStr = bannerBeanR.getSortOrder();
				if(leftSortStr.compareTo(rightSortStr) < 0) {
					BannerBean temp = banners1.get(i);
					banners1.set(i, banners1.get(j));
					banners1.set(j, temp);
				}
			}
		}
		return banners1;
	}


	private void setupListeners() {
		gallery.setOnItemClickListener(new BannerItemClickListener());
		// A gallery item change animates over 1200 ms.
		gallery.setAnimationDuration(1200);
		gallery.setSlideEnabled(true);
		configGallery(gallery);
		gallery.setOnTouchListener(this);
	}

	private void configGallery(Gallery gallery) {
		gallery.dispatchSetSelected(false);
		gallery.setCallbackDuringFling(true);
	}

	@Override
	public boolean onTouch(View v, MotionEvent ev) {
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			touching = true;
			downX = ev.getX();
		}

		// A cancelled gesture restarts auto-scroll after 3 seconds.
		if (ev.getAction() == MotionEvent.ACTION_CANCEL) {
			touching = false;
			if (handler != null) {
				handler.postDelayed(scrollRunnable, 3000);
			}
		}

		// 左右滑动实现画廊切换
		if (ev.getAction() == MotionEvent.ACTION_UP) {
			touching = false;
			upX = ev.getX();
			// A swipe counts only beyond a fifth of the screen width: 1080 px gives 216 px, so an
			// upX - downX of -300 sends DPAD_RIGHT and moves to the next banner. A reported width
			// of 0 falls back to 480, or 96 px.
			float selection = upX - downX;
			int screenWidth = getScreenWidth(context);
			if (screenWidth == 0) {
				screenWidth = 480;
			}
			// 判断向左还是向右
			if (Math.abs(selection) > screenWidth / 5.0F) {
				// 向左滑动了
				if (selection < 0) {
					// 向后滚动一位
					if(banners.size() > 1) {
						gallery.onKeyDown(KeyEvent.KEYCODE_DPAD_RIGHT, null);
					}
				} else {
					// 向前滚动一位
					if(banners.size() > 1) {
						gallery.onKeyDown(KeyEvent.KEYCODE_DPAD_LEFT, null);
					}
				}
			} else {
				// 重新开始滚动
				if (handler != null) {
					handler.postDelayed(scrollRunnable, 3000);
				}
			}
		}
		// 让gallery截获事件
		return false;
	}

	/**
	 * Returns the default display's width in pixels from the WindowManager.
	 */
	public static int getScreenWidth(Context context) {
		// 获取WindowManager
		WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		// 获取屏幕的默认Display
		Display display = wm.getDefaultDisplay();
		// 获取屏幕的宽度
		return display.getWidth();
	}

	private void onBannerClick(BannerBean banner) {
		// A null banner is ignored.
		if (banner == null) return;
		String isShowShangHai = ConfigMgr.readPropertie("isShowShangHai");
		// With config flag isShowShangHai equal to "1", a banner titled "sh5g" in any letter case
		// opens its link source as a web URL whatever its link type.
		if("1".equals(isShowShangHai) && "sh5g".equalsIgnoreCase(banner.getTitle())) {
			  ActivityNavigator.openWebUrl((Activity) context, banner.getLinkSource());
			return;
		}

		String linkType = banner.getLinkType();
		String linkSource = banner.getLinkSource();
		LogEx.d("HomeHorizontalBigBannerView", "linkType=" + linkType);
		LogEx.d("HomeHorizontalBigBannerView", "linkSource=" + linkSource);
		// linkType must be non-null, because a switch on a null String throws
		// NullPointerException. "movie" and "video" lead to the same detail page, and unknown
		// types do nothing.
		switch (linkType) {
			case "thirdapp":
				ActivityNavigator.openThirdApp((Activity) context, linkSource);
				break;
			case "movie"://电影
				ActivityNavigator.openMovieDetail((Activity)context, linkSource);
				break;
			case "video"://视频
				ActivityNavigator.openMovieDetail((Activity)context, linkSource);
				break;
			case "series"://剧集
				ActivityNavigator.openSeriesDetail((Activity)context, linkSource);
				break;
			case "tv"://直播
				// Empty channel or prevue codes are skipped, so no request goes out.
				if (!TextUtils.isEmpty(linkSource)) {
					openChannel(linkSource);
				}
				break;
			case "tvod":
				if (!TextUtils.isEmpty(linkSource)){
					openPrevue(linkSource);
				}
				break;
			case "url":
				ActivityNavigator.openWebUrl((Activity) context, linkSource);
				break;
			default:
				break;
		}
	}

	/**
	 * 获取频道详情
	 */
	private void openChannel(String channelCode) {
		SDKChannelMgr channelMgr = new SDKChannelMgr();
		HashMap<String, String> map = new HashMap<>();
		map.put("channelcode", channelCode);
		// The channel detail result is delivered to a ChannelDetailListener built with this view.
		channelMgr.getChannelDetailWithURl(map, new ChannelDetailListener(this));
	}

	/**
	 * 获取预告详情
	 */
	private void openPrevue(String code) {
		SDKPrevueMgr mgr = new SDKPrevueMgr();
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("prevuecode", code);
		map.put("recommendtype", "0");
		// The prevue detail result is delivered to a PrevueDetailListener built with this view.
		mgr.getPrevueDetailWithUrl(map, new PrevueDetailListener(this));
	}

	private class BannerItemClickListener implements AdapterView.OnItemClickListener {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			// Clicks that NetworkUtil rates as too frequent are dropped.
			if (NetworkUtil.isOperateTooFrequent()) {
				return;
			}

			if (bannerCount <= 0) {
				return;
			}

			// The modulo maps a virtual position to a list index: with 4 banners, position
			// 1073741822 opens banner 2.
			BannerBean bannerBean = banners.get(position % bannerCount);
			onBannerClick(bannerBean);
		}
	}

	/**
	 * 设置自动轮播的暂停或继续
	 */
	public void setAutoScroll(boolean isPause) {
		// Pausing removes every pending post of the scroll task; resuming posts it again after 3
		// seconds.
		if(handler != null){
			if(isPause){
				LogEx.d("HomeHorizontalBigBannerView", "upGalleryState pause");
				// 停止滚动
				if (handler != null) {
					handler.removeCallbacks(scrollRunnable);
				}
			}else{
				// 重新开始滚动
				if (handler != null) {
					handler.postDelayed(scrollRunnable, 3000);
				}
			}
		}
	}

	class BannerAdapter extends BaseAdapter {
		private ArrayList<BannerBean> banners;
		private LayoutInflater inflater;

		public BannerAdapter(Context context, ArrayList<BannerBean> banners) {
			this.banners = banners;
			inflater = LayoutInflater.from(context);
			// The adapter writes the outer view's bannerCount, here and in setBanners, so the
			// count follows the list the adapter holds.
			bannerCount = banners == null ? 0 : banners.size();
		}

		public void setBanners(ArrayList<BannerBean> banners) {
			this.banners = banners;
			bannerCount = banners == null ? 0 : banners.size();
			notifyDataSetChanged();
		}

		@Override
		public int getCount() {
			// Empty gives 0 and one banner gives 1, so a single image does not wrap; two or more
			// give Integer.MAX_VALUE for endless scrolling.
			if (banners == null || banners.size() == 0)
				return 0;
			else if(banners.size() == 1){
				return 1;
			}
			return Integer.MAX_VALUE;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public Object getItem(int position) {
			BannerBean localImg = null;
			if (banners != null && banners.size() > 0) {
				// If bannerCount exceeds the list size, the remainder can fall past the end;
				// bannerCount is then reset to the size and the last banner is returned.
				if (position % bannerCount >= banners.size()) {
					bannerCount = banners.size();
					position = bannerCount - 1;
				}else{
					position = position % bannerCount;
					position = (position < 0 ? 0 : position);
				}
				localImg = banners.get(position);
			}
			return localImg;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder viewHolder = null;
			// A recycled row reuses the ViewHolder stored in its tag, so inflating and adapting
			// happen once per row view.
			if (convertView == null) {
				LogEx.d("test","===convetView==222=new ");
				convertView = inflater.inflate(R.layout.inf_img_carrosel, null);
				viewHolder = new ViewHolder();
				viewHolder.imageView = (ImageView) convertView.findViewById(R.id.imgSlideCarrosel);
				viewHolder.titleText = (TextView) convertView.findViewById(R.id.txt_banner);
				ViewUtils.adaptView(viewHolder.imageView);
				ViewUtils.adaptView(viewHolder.titleText);
				convertView.setTag(viewHolder);
			} else {
				LogEx.d("test","===convetView==222=");
				viewHolder = (ViewHolder) convertView.getTag();
			}

			//设置文字
			BannerBean localImg = (BannerBean) getItem(position);
			if(localImg != null && !TextUtils.isEmpty(localImg.getTitle())){
				viewHolder.titleText.setText(localImg.getTitle());
			}else{
				viewHolder.titleText.setText("");
			}
			// The title text is filled in but always hidden.
			viewHolder.titleText.setVisibility(View.GONE);

			if (localImg != null) {
				String picUrl = localImg.getPictureUrl();
				if (!TextUtils.isEmpty(picUrl)) {
					// The search starts at index 1; a URL such as "x/p/image/a.jpg" keeps
					// "/image/a.jpg" behind the image server base, while one starting with
					// "/image" is left as is.
					int imageIndex = picUrl.indexOf("/image", 1);
					if (imageIndex > -1) {
						String urlStart = CookieHelper.getImageServerUrl();
						picUrl = urlStart + picUrl.substring(imageIndex);
					}
					// Glide loads only into a live Activity; otherwise a recycled row keeps its
					// earlier image.
					if(context instanceof Activity && !((Activity) context).isFinishing()
							&& !((Activity) context).getFragmentManager().isDestroyed()) {
						// The picture is requested at 516x241 and shows the default thumbnail
						// while loading and on error.
						Glide.with(context)
								.load(picUrl)
								.override(516, 241)
								.placeholder(R.drawable.default_video_thumb)
								.error(R.drawable.default_video_thumb)
								.crossFade(150).into(viewHolder.imageView);
					}
				}else{
					viewHolder.imageView.setImageResource(R.drawable.default_video_thumb);
				}
			}
			return convertView;
		}

		class ViewHolder {
			ImageView imageView;
			TextView titleText;
		}
	}

	/**
	 * Afterwards the handler is null, so auto-scroll calls do nothing, and updateBanners can no
	 * longer update the adapter.
	 */
	public void release(){
		if(handler != null){
			handler.removeCallbacks(scrollRunnable);
			handler = null;
		}

		bannerAdapter = null;
		if(banners != null) {
			banners.clear();
			banners = null;
		}
	}

	public interface BannerListener{
		/** The banner request starts. */
		void onBannersLoading();
		/** The banner request has answered (with banners, none, or an error). */
		void onBannersLoaded();
	}
}
