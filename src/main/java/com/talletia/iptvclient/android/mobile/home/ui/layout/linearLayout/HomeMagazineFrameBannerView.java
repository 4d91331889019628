/*
 * Shows a banner carousel that wraps around in both directions. Construction inflates the layout,
 * wires the GalleryEx listeners and asks SDKHomePageMgr for banners at position "5". The reply
 * reaches showBanners through the static deliverBanners bridge. showBanners sorts the list newest
 * first, hands it to the inner BannerAdapter and shows the gallery, which starts hidden. For two
 * or more banners the adapter reports Integer.MAX_VALUE items and folds each position back with
 * position % bannerCount, so both sides share and update the outer bannerCount field. Long
 * horizontal swipes become D-pad key presses, and autoScrollRunnable is reposted on the shared
 * handler after a touch ends.
 */
package com.talletia.iptvclient.android.mobile.home.ui.layout.linearLayout;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ahmobile.android.tvclient.R;
import com.video.androidsdk.log.LogEx;
import com.video.androidsdk.service.homepage.SDKHomePageMgr;
import com.talletia.iptvclient.android.common.customview.headview.ShapeImageView;
import com.talletia.iptvclient.android.common.function.session.CookieHelper;
import com.talletia.iptvclient.android.common.javabean.models.BannerBean;
import com.talletia.iptvclient.android.common.util.NetworkUtil;
import com.talletia.iptvclient.common.uiframe.GalleryEx;
import com.talletia.iptvclient.common.uiframe.ViewUtils;

import java.util.ArrayList;
import java.util.HashMap;

public class HomeMagazineFrameBannerView extends LinearLayout implements View.OnTouchListener {

    private BannerAdapter adapter;
    /**
     * Read only in showBanners, where false skips its 5-second post; setAdapterData and onTouch
     * still post autoScrollRunnable regardless.
     */
    private boolean autoScroll = false;
    /**
     * Count of real banners, written by showBanners and by the adapter's constructor and
     * setBanners. Every modulus that folds a gallery position back to a list index divides by it,
     * so it must be above zero before one is taken.
     */
    private int bannerCount = 0;
    Context context;
    /**
     * Touch x positions from ACTION_DOWN and ACTION_UP; onTouch uses their difference to pick the
     * swipe direction.
     */
    private float downX = 0;
    GalleryEx gallery;
    private BannerClickListener clickListener;
    /**
     * Handler() binds to the looper of the thread that builds the view; every auto-scroll post
     * goes through it.
     */
    Handler handler = new Handler();
    ArrayList<BannerBean> bannerList; //存放banner实例

    /**
     * Posted with a 3000 ms delay by setAdapterData and onTouch, and with 5000 ms by showBanners.
     */
    Runnable autoScrollRunnable = new AutoScrollTask(this);
    private int currentPosition = 0;
    /**
     * True from ACTION_DOWN until ACTION_UP or ACTION_CANCEL.
     */
    Boolean isTouching = false;
    private TextView titleView;
    private float upX = 0;

    // Static bridges to the private handlers below.
    static void deliverBanners(HomeMagazineFrameBannerView view, ArrayList list) {
        view.showBanners(list);
    }

    static void deliverGalleryVisible(HomeMagazineFrameBannerView view, boolean visible) {
        view.setGalleryVisible(visible);
    }

    public HomeMagazineFrameBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public HomeMagazineFrameBannerView(Context context, AttributeSet attrs,
            int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    /**
     * This is the only constructor that sets clickListener; views inflated from XML keep it null,
     * so BannerItemClickListener finds no one to notify.
     */
    public HomeMagazineFrameBannerView(Context context,BannerClickListener listener) {
        super(context);
        clickListener = listener;
        init(context);
    }

    /**
     * The list and views must exist and the gallery must be wired before the request goes out,
     * because the reply path writes to gallery, titleView and the adapter.
     */
    private void init(Context context) {
        this.context = context;
        bannerList = new ArrayList<>();
        initViews(context);
        setupGallery();
        loadBanners();
    }

    private void initViews(Context context) {
        View parentView = inflate(context, R.layout.home_magazine_frame_banner, this);
        gallery = (GalleryEx) parentView.findViewById(R.id.pager);

        gallery.setSoundEffectsEnabled(false);
        // Kept GONE until showBanners receives at least one banner, so an empty or failed reply
        // shows no gallery at all.
        gallery.setVisibility(View.GONE);

        titleView = (TextView) parentView.findViewById(R.id.gallery_title);
        titleView.setVisibility(View.GONE);

        ViewUtils.adaptView(parentView.findViewById(R.id.gallery_rlayout));
        ViewUtils.adaptView(gallery);
        ViewUtils.adaptView(titleView);
    }

    private void loadBanners(){
        SDKHomePageMgr mgr = new SDKHomePageMgr();
        HashMap<String, String> cond = new HashMap<>();
        // Requests only banners for position "5"; the result comes back through
        // BannerReturnCallback.
        cond.put("bannerposition","5");
        mgr.getHomeBanner(cond,new BannerReturnCallback(this));
    }

    /**
     * Only ever reveals the gallery; false is ignored, so once shown the gallery stays shown.
     */
    private void setGalleryVisible(final boolean visible) {
        if (visible) {
            gallery.setVisibility(View.VISIBLE);
        }

    }

    private void showBanners(final ArrayList<BannerBean> banners) {
        // Null or empty results return early, leaving the gallery hidden if it was never shown and
        // leaving any earlier banners in place.
        if (banners == null || banners.size() == 0) {
            return;
        }
        // Sorts in place before counting, so list index 0 is the banner with the latest time.
        sortByTime(banners);
        bannerCount = banners.size();
        // A single banner sits at position 0, which BannerItemSelectedListener ignores, so the
        // shared title is set here instead.
        if (bannerCount == 1) {
            if (banners.get(0) != null) {
                titleView.setText(banners.get(0).getTitle());
                LogEx.d("HomeMagazineFrameBannerView", "txtBannerTitle" + banners.get(0).getTitle());
            }
        }
        setAdapterData(banners);

        setGalleryVisible(true);

        if (autoScroll) {
            currentPosition = (bannerCount % Integer.MAX_VALUE / 2);
            handler.postDelayed(autoScrollRunnable, 5000);
        }

    }




    private void setAdapterData(ArrayList<BannerBean> banners) {
        if (banners == null || banners.size() == 0) {
            return;
        }
        // The first delivery builds the adapter and jumps to the middle of the virtual range;
        // later deliveries only swap the list.
        if (null == adapter) {
            adapter = new BannerAdapter(context, banners);
            int val = 0;
            // With two or more banners, start at Integer.MAX_VALUE / 2 (1073741823) and round down
            // to a multiple of bannerCount so the first item shown is index 0. With 4 banners,
            // 1073741823 % 4 is 3, giving 1073741820. A single banner stays at position 0.
            if (bannerCount >= 0 && bannerCount != 1) {
                val = (Integer.MAX_VALUE / 2);
                int left = 1 < bannerCount ? val % bannerCount : 0;
                if (left != 0) {
                    val -= left;
                }
            }

            gallery.setAdapter(adapter);

            gallery.setSelection(val);

            // The first auto-scroll post fires 3 seconds after the adapter is attached.
            handler.postDelayed(autoScrollRunnable, 3000);
        } else {
            adapter.setBanners(banners);
            if (adapter.getCount() > 0) {
                adapter.notifyDataSetChanged();
            }
        }
    }


    /**
     * Pairwise swap sort, in place and O(n²), that orders banners by getTime, latest first.
     * Whenever an earlier item compares lower than a later one, the two swap: {t1, t3, t2} becomes
     * {t3, t1, t2} and then {t3, t2, t1}. It returns the same list. A null time at index k throws
     * a NullPointerException.
     */
    public static ArrayList<BannerBean> sortByTime(ArrayList<BannerBean> banners) {
        for (int k = 0; k < banners.size(); k++)
        {
            for (int m = k + 1; m < banners.size(); m++)
            {
                if (banners.get(k).getTime()
                        .compareTo(banners.get(m).getTime()) < 0) {
                    BannerBean autoBanController = banners.get(k);
                    banners.set(k, banners.get(m));
                    banners.set(m, autoBanController);
                }
            }

        }
        return banners;
    }

    /**
     * Adapter that presents the list as an endless strip. It rewrites the outer bannerCount
     * whenever its list is set, so getItem's modulus always matches the current list.
     */
    class BannerAdapter extends BaseAdapter {

        private ArrayList<BannerBean> banners;
        private LayoutInflater inflater;

        public BannerAdapter(Context context, ArrayList<BannerBean> banners) {
            this.banners = banners;
            inflater = LayoutInflater.from(context);
            bannerCount = null == banners ? 0 : banners.size();
        }

        public void setBanners(ArrayList<BannerBean> banners) {
            this.banners = banners;
            bannerCount = null == banners ? 0 : banners.size();
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            // Returns 0 for no banners and 1 for one banner, which does not wrap. Otherwise it
            // returns Integer.MAX_VALUE so the gallery can scroll almost without end in either
            // direction.
            return (null == banners || banners.size() == 0) ? 0 :
                    (banners.size() == 1 ? 1 : Integer.MAX_VALUE);
        }

        @Override
        public Object getItem(int position) {
            // Folds a virtual position onto the real list: with 4 banners, position 1073741821
            // gives index 1.
            return banners == null ? null : banners.get(position % bannerCount);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convetView, ViewGroup viewGroup) {
            ViewHolder vh = null;
            // New rows inflate their child views and cache them in a ViewHolder tag; recycled rows
            // reuse that holder.
            if (convetView == null) {
                convetView = inflater.inflate(R.layout.home_magazine_frame_banner_item, null);

                vh = new ViewHolder();
                vh.imageView = (ShapeImageView) convetView.findViewById(R.id.img_magazine_framge);
                vh.titleView = (TextView) convetView.findViewById(R.id.txt_frame_banner);

                ViewUtils.adaptView(vh.imageView);
                ViewUtils.adaptView(vh.titleView);

                convetView.setTag(vh);
            } else {
                LogEx.d("test", "===convetView==222=");
                vh = (ViewHolder) convetView.getTag();

            }

            BannerBean banner = (BannerBean) getItem(position);
            if (banner != null && !TextUtils.isEmpty(banner.getTitle()))

                vh.titleView.setText((banner.getTitle()));
            else
                vh.titleView.setText("");

            // The per-item title text is filled and then always hidden.
            vh.titleView.setVisibility(View.GONE);

            if (banner != null) {
                String imageUrl = banner.getImageUrl();
                if (!TextUtils.isEmpty(imageUrl)) {
                    // The search starts at index 1 so a "/image" at the very start does not match.
                    // If a later "/image" is found, everything before it is replaced by
                    // CookieHelper's image server, so "prefix/image/x.jpg" becomes the server plus
                    // "/image/x.jpg".
                    int dot = imageUrl.indexOf("/image", 1);
                    if (dot > -1) {
                        imageUrl = CookieHelper.getImageServerUrl() + imageUrl.substring(dot);
                        LogEx.d("USee", "AdapterMovie image url = " + imageUrl);
                    }

                    // Glide runs only for a live Activity whose fragment manager is not destroyed.
                    // Otherwise the image view keeps what it held, which for a recycled row is the
                    // previous banner's image.
                    if (context instanceof Activity && !((Activity) context).isFinishing()
                            && !((Activity) context).getFragmentManager().isDestroyed()) {
                        com.bumptech.glide.Glide.with(context).load(imageUrl)
                                .placeholder(R.drawable.default_video_thumb)
                                .error(R.drawable.default_video_thumb)
                                .crossFade(300).into(vh.imageView);
                    }
                } else {
                    vh.imageView.setImageResource(R.drawable.default_video_thumb);
                }
            }
            return convetView;
        }

        class ViewHolder {
            ShapeImageView imageView;
            TextView titleView;
        }
    }



    private class BannerItemSelectedListener implements AdapterView.OnItemSelectedListener {

        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position,
                long id) {
            try {
                // Position 0 and a zero count are ignored. Other positions are folded by
                // bannerCount and looked up in bannerList, and any exception, such as an index
                // beyond bannerList's size, is caught and printed.
                if (!(position > 0 && bannerCount > 0)) {
                    return;
                }
                int index = position % bannerCount;

                titleView.setText((bannerList.get(index).getTitle()));

                LogEx.d("txtBannerTitle", bannerList.get(index).getTitle());

            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {
        }
    }

    /**
     * Listeners are attached before any adapter exists, and the gallery's raw touches are routed
     * to this view's onTouch.
     */
    private void setupGallery() {
        gallery.setOnItemClickListener(new BannerItemClickListener());
        gallery.setAnimationDuration(1200);
        gallery.setSlideEnabled(true);
        configureGallery(gallery);
        gallery.setOnItemSelectedListener(new BannerItemSelectedListener());
        gallery.setOnTouchListener(this);
    }

    private void configureGallery(Gallery g) {
        // Clears the selected state of the children and keeps selection callbacks firing during a
        // fling, so the title listener runs while the strip moves.
        g.dispatchSetSelected(false);
        g.setCallbackDuringFling(true);
    }

    private class BannerItemClickListener implements AdapterView.OnItemClickListener {

        @Override
        public void onItemClick(AdapterView<?> adaView, View view,
                int position, long id) {
            // Taps that come too close together are dropped by NetworkUtil's frequency check
            // before any lookup.
            if (NetworkUtil.isOperateTooFrequent()) return;

            if (bannerCount > 0) {
                BannerBean bannerVo = bannerList.get(position
                        % bannerCount);
                if (clickListener != null) {
                    clickListener.onBannerClick(bannerVo);
                }
            }

        }

    }



    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            isTouching = true;
            downX = event.getX();
        }
        if (event.getAction() == MotionEvent.ACTION_CANCEL) {
            isTouching = false;
            handler.postDelayed(autoScrollRunnable, 3000);

        }
        if (event.getAction() == MotionEvent.ACTION_UP) {
            isTouching = false;
            upX = event.getX();
            // A negative delta means the finger moved left, which sends DPAD_RIGHT to advance; a
            // positive delta sends DPAD_LEFT to go back. The move must exceed a fifth of the
            // screen width: more than 216 px on a 1080 px screen, or more than 96 px with the 480
            // fallback used when the width reads 0.
            float deal = upX - downX;
            int screenWidth = getScreenWidth(context);
            if (screenWidth == 0) {
                screenWidth = 480;
            }
            if (Math.abs(deal) > (screenWidth / 5f)) {
                if (deal < 0) {
                    if (bannerList.size() > 1) {
                        gallery.onKeyDown(KeyEvent.KEYCODE_DPAD_RIGHT, null);
                    }
                } else {
                    if (bannerList.size() > 1) {
                        gallery.onKeyDown(KeyEvent.KEYCODE_DPAD_LEFT, null);
                    }
                }
            } else {
                // Shorter moves do not page the gallery; they only schedule the next auto-scroll
                // in 3 seconds.
                handler.postDelayed(autoScrollRunnable, 3000);
            }
        }

        // Returning false lets the gallery handle the same event itself, including its own fling
        // and click detection.
        return false;
    }

    /**
     * Reads the default display width in pixels through the window service; the caller treats 0 as
     * unknown.
     */
    public static int getScreenWidth(Context context) {
        WindowManager wm = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        return wm.getDefaultDisplay().getWidth();
    }

    public interface BannerClickListener {
        void onBannerClick(BannerBean voBanner);
    }
}
