/*
 * Hosts the magazine or template hall: a title bar and a ViewPager with one MagazineTagFragment
 * per tag, driven by a MagicIndicator tab strip. onCreate reads the tag arguments and registers on
 * EventBus, matched by the unregister in onDestroy. onActivityCreated posts MagazineTagLoadTask
 * after 500 ms. requestTags posts the tag query with TagQueryListener as callback, and initTabs
 * turns tagInfos into pages, opens the tab matching tagId and hides the loading animation. A
 * CloseActivityEvent finishes the hosting activity.
 */
package com.talletia.iptvclient.android.mobile.magazine.fragment;

import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ahmobile.android.tvclient.R;
import com.video.androidsdk.common.http.SDKNetHTTPRequest;
import com.video.androidsdk.log.LogEx;
import com.talletia.fragmentlib.SupportFragment;
import com.talletia.iptvclient.android.common.eventbus.CloseActivityEvent;
import com.talletia.iptvclient.android.common.function.session.CookieHelper;
import com.talletia.iptvclient.android.common.javabean.MagazineTagInfoBean;
import com.talletia.iptvclient.android.common.resource.text.StringResolver;
import com.talletia.iptvclient.android.common.util.ServerAddress;
import com.talletia.iptvclient.android.common.util.StatusBarUtil;
import com.talletia.iptvclient.common.uiframe.ViewUtils;

import java.util.ArrayList;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 外框Fragment
 */
public class MagazineOrFrameFragment extends SupportFragment {

    /**
     * 标题栏
     */
    private Button backButton;
    private TextView titleText;
    LinearLayout indicatorLayout;

    /**
     * 加载动画界面
     */
    private ImageView loadingImage;
    private AnimationDrawable loadingAnimation;

    ViewPager viewPager;
    private MagicIndicator magicIndicator;
    private CommonNavigator navigator;
    private MyFragmentPagerAdapter pagerAdapter;
    /**
     * tagFragments follows tagInfos: initTabs creates one fragment per tagInfos entry in the same
     * order, and MyFragmentPagerAdapter reads tagFragments by reference.
     */
    ArrayList<MagazineTagFragment> tagFragments;
    ArrayList<MagazineTagInfoBean> tagInfos;

    boolean isMagazine;//是否为杂志
    private MagazineTagInfoBean tagInfo;
    /**
     * Tag to open first; empty or null means the first tab.
     */
    private String tagId = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tagFragments = new ArrayList<>();
        tagInfos = new ArrayList<>();
        Bundle extras = getArguments();
        if (extras != null) {
            tagInfo = (MagazineTagInfoBean) extras.getSerializable("MagazineTagInfoBean");
            isMagazine = extras.getBoolean("isMagazine");
            tagId = extras.getString("tagId");
        }

        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // 加载根视图布局
        View rootView = inflater.inflate(R.layout.magazine_or_frame_view, container, false);
        initViews(rootView);
        setListeners();
        // isMagazine stays false without arguments, which gives the template hall title.
        if (isMagazine) {
            titleText.setText(StringResolver.getString(R.string.magz_work_hall));
        } else {
            titleText.setText(StringResolver.getString(R.string.template_hall));
        }
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        //标签一次性加载
        viewPager.postDelayed(new MagazineTagLoadTask(this), 500);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 设置监听器
     */
    private void setListeners() {
        setFragmentCallback(new MagazineFragmentCallback(this));
        // 设置返回按钮的点击回调
        backButton.setOnClickListener(new BackButtonClickListener(this));
    }

    /**
     * Must run after tagInfos is filled. It creates pages in tagInfos order and then lets
     * setupPager open the index from findSelectedTabIndex.
     */
    final void initTabs() {
        LogEx.d("MagazineOrFrameFragment", "initData");
        for (MagazineTagInfoBean bean : tagInfos) {
            MagazineTagFragment fragment = new MagazineTagFragment(bean.getTagid(), isMagazine);
            tagFragments.add(fragment);
        }
        indicatorLayout.setVisibility(View.VISIBLE);
        setupPager(findSelectedTabIndex());
        hideLoading();
    }

    /**
     * 初始化控件
     */
    private void initViews(View rootView) {
        //状态栏占位
        TextView statusBar = (TextView) rootView.findViewById(android.support.design.R.id.top);
        int barHeight = StatusBarUtil.getStatusBarHeight();
        // 无法获取状态栏高度时，增加占位块高度
        statusBar.setHeight(barHeight > 0 ? barHeight : 60);
        // 设置返回按钮
        backButton = (Button) rootView.findViewById(R.id.btn_back);
        //设置标题
        titleText = (TextView) rootView.findViewById(R.id.title_txt);
        backButton.setVisibility(View.VISIBLE);
        indicatorLayout = (LinearLayout) rootView.findViewById(R.id.ll_magicindicator);
        // 设置加载动画
        loadingImage = (ImageView) rootView.findViewById(R.id.img_animation_loading);
        loadingAnimation = (AnimationDrawable) loadingImage.getDrawable();
        ViewUtils.adaptView(loadingImage);
        viewPager = (ViewPager) rootView.findViewById(R.id.magazine_view_vpager);
        magicIndicator = (MagicIndicator) rootView.findViewById(R.id.magic_indicator);
        ViewUtils.adaptView(backButton);
        ViewUtils.adaptView(titleText);
        ViewUtils.adaptView(rootView.findViewById(R.id.title_rlayout));
        ViewUtils.adaptView(viewPager);
        ViewUtils.adaptView(magicIndicator);
        ViewUtils.adaptView(indicatorLayout);
    }

    /**
     * Builds a fresh adapter and navigator on each call. The offscreen limit equals the tag count,
     * so once created every page stays alive: with 5 tags, up to 5 pages on either side are kept,
     * which covers all of them.
     */
    void setupPager(int startIndex) {
        pagerAdapter = new MyFragmentPagerAdapter(getChildFragmentManager(), tagFragments);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setOffscreenPageLimit(tagFragments.size());

        navigator = new CommonNavigator(activity);
        navigator.setScrollPivotX(0.35f);
        navigator.setSkimOver(true);
        int color = activity.getResources().getColor(R.color.transparent);
        navigator.setBackgroundColor(color);
        magicIndicator.setNavigator(navigator);
        // The binding forwards the pager's scroll and selection to the tab strip, so later page
        // changes move the indicator.
        ViewPagerHelper.bind(magicIndicator, viewPager);
        navigator.setAdapter(new MagazineTagNavigatorAdapter(this));

        if (pagerAdapter != null) {
            pagerAdapter.notifyDataSetChanged();
        }

        // Selecting the start page after the adapter and binding are in place keeps the indicator
        // on the same tab.
        viewPager.setCurrentItem(startIndex);
    }

    /**
     * 一次性请求标签
     */
    void requestTags(final String tagType) {
        // Clears tagInfos before sending, so the response is handled against an empty list. The
        // body is a JSON object with the single field tagtype, sent with the session cookie to
        // /pct_interface/rest/magz/tag/query on the PCT server.
        showLoading();
        if (tagInfos != null) {
            tagInfos.clear();
        }
        SDKNetHTTPRequest httpRequest = new SDKNetHTTPRequest();
        String mServer = ServerAddress.getInstance().getPctServer();
        String url = mServer + "/pct_interface/rest/magz/tag/query";
        LogEx.d("MagazineOrFrameFragment", "url = " + url);
        JSONObject bs = new JSONObject();
        try {
            bs.put("tagtype", tagType);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        httpRequest.setBody(bs.toString());
        httpRequest.setHeader("Cookie", CookieHelper.getCookie());
        httpRequest.setHeader("Content-Type", "application/json; charset=UTF-8");
        httpRequest.startRequest(url, "POST", new TagQueryListener(this));
    }

    /**
     * Returns the position of the first tag whose id equals tagId, or 0 when tagId is empty or
     * nothing matches: for tag ids a, b, c and tagId b it returns 1.
     */
    final int findSelectedTabIndex() {
        int startIndex = 0;
        if (!TextUtils.isEmpty(tagId)) {
            for (int i = 0; i < tagInfos.size(); i++) {
                if (tagId.equals(tagInfos.get(i).getTagid())) {
                    startIndex = i;
                    break;
                }
            }
        } else {
            startIndex = 0;
        }
        return startIndex;
    }

    /**
     * Shows nothing when the image has no AnimationDrawable.
     */
    final void showLoading() {
        if (loadingAnimation == null) {
            return;
        }
        loadingImage.setVisibility(View.VISIBLE);
        loadingAnimation.start();
    }

    final void hideLoading() {
        if (loadingAnimation != null && loadingAnimation.isRunning()) {
            loadingAnimation.stop();
        }
        loadingImage.setVisibility(View.GONE);
    }

    /**
     * 关闭当前页面
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CloseActivityEvent event) {
        // getActivity is null once the fragment is detached, so the event is then ignored; the
        // subscription runs on the main thread while registered between onCreate and onDestroy.
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    /**
     * Pages come straight from the shared tagFragments list, so fragments added there show after
     * notifyDataSetChanged.
     */
    public class MyFragmentPagerAdapter extends FragmentStatePagerAdapter {

        ArrayList<MagazineTagFragment> fragments;

        public MyFragmentPagerAdapter(FragmentManager fm, ArrayList<MagazineTagFragment> fragments) {
            super(fm);
            this.fragments = fragments;
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            super.destroyItem(container, position, object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            return super.instantiateItem(container, position);
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes the pager treat every page as changed on notifyDataSetChanged,
            // so pages are rebuilt rather than kept in place.
            return POSITION_NONE;
        }

        @Override
        public Parcelable saveState() {
            // Returning null stores no page state in the pager's saved state, so recreated pages
            // start fresh.
            return null;
        }
    }
}
