/*
 * Binds one home-page RecyclerView card built from a flattened list of video items. The first
 * item's name is shown as tappable text, the second fills a wide horizontal slot, and the rest
 * appear three at a time in poster slots that a switch button cycles through. bindCard resets the
 * paging state, collectVideos flattens the card's elements into videos, bindSwitchSection places
 * the two fixed items and computes the page count, and bindCurrentPage copies the current page
 * into pageVideos for bindCommendItems. The click listeners are set once in the constructor and
 * read the shared fields, so they act on whichever card was bound last. Item taps go through
 * openElement, which starts a detail screen or posts a channel event, and a card with fewer than
 * two items is hidden by collapsing its row.
 */
package com.talletia.iptvclient.android.mobile.home.card;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ahmobile.android.tvclient.R;
import com.video.androidsdk.log.LogEx;
import com.talletia.iptvclient.android.common.eventbus.home.ChannelClickEvent;
import com.talletia.iptvclient.android.common.eventbus.navigation.FragmentOpenEvent;
import com.talletia.iptvclient.android.common.javabean.CardBean;
import com.talletia.iptvclient.android.common.javabean.CardElementBean;
import com.talletia.iptvclient.android.common.javabean.CardElementDataBean;
import com.talletia.iptvclient.android.common.javabean.models.MovieDetailBundleBean;
import com.talletia.iptvclient.android.common.util.ServerAddress;
import com.talletia.iptvclient.android.mobile.HostActivity;
import com.talletia.iptvclient.android.mobile.home.fragment.HomeDefaultMoreFragment;
import com.talletia.iptvclient.common.uiframe.ViewUtils;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

/**
 * 此类型 ：移动首页 运营卡片 2_A 3+3A 排播卡
 * 前两条数据固定展示，其余数据每页3条，可切换
 */

public class HomeCardViewHolder extends RecyclerView.ViewHolder {
    private static final String TAG = "Home<2_A3+3A>ViewHolder";

    /**
     * The card most recently passed to bindCard. The more-list listener sends it on, and the
     * title-text listener does nothing while it is still null.
     */
    CardBean card;
    /**
     * Flattened items for the bound card. Index 0 feeds moreText, index 1 feeds the horizontal
     * slot, and indices 2 and up are split into pages of itemsPerPage.
     */
    ArrayList<CardElementDataBean> videos;

    /**
     * Zero-based page shown in the three poster slots. It stays in the range 0 to pageCount - 1,
     * and bindCard resets it to 0.
     */
    int pageIndex = 0;
    /**
     * Number of pages over videos after the first two items, rounded up. For example, 9 videos
     * leave 7, which gives 3 pages.
     */
    int pageCount = 0;
    private final int itemsPerPage = 3;

    private Context context;
    private TextView columnTitle;// 卡片标题
    private ImageView columnImage;
    private TextView moreText; // 首条数据的名称
    private ConstraintLayout horizontalLayout; // 横版位
    private ConstraintLayout firstThirdLayout; // 可切换的版位
    private ConstraintLayout contentLayout1, contentLayout2, contentLayout3;
    private ImageView horizontalImage; // 横版图
    private TextView horizontalName, horizontalSubName; // 大标题，次标题
    private ImageView commendImage1; // 海报图
    private TextView commendName1, commendShortName1; // 大标题 ,次标题

    private ImageView commendImage2; // 海报图
    private TextView commendName2, commendShortName2; // 大标题 ,次标题
    private ImageView commendImage3;
    private TextView commendName3, commendShortName3;

    private LinearLayout switchLayout; // 切换按钮
    private LinearLayout moreLayout; // 更多按钮

    /**
     * Reused buffer holding the items of the current page. bindCurrentPage clears it and refills
     * it each time, so it never holds more than itemsPerPage entries.
     */
    private ArrayList<CardElementDataBean> pageVideos;


    /*
     * 构造方法构造Viewholder
     */
    public HomeCardViewHolder(View itemView, Context context) {
        super(itemView);
        this.context = context;
        // The lists are created before any listener is attached, so a tap that arrives before
        // bindCard finds an empty list rather than null.
        initLists();


        columnTitle = (TextView) itemView.findViewById(R.id.column_title_txt);
        columnImage = (ImageView) itemView.findViewById(R.id.column_img);
        moreText = (TextView) itemView.findViewById(R.id.more_text);
        horizontalLayout = (ConstraintLayout) itemView.findViewById(R.id.common_horizontal_view_layout);
        firstThirdLayout = (ConstraintLayout) itemView.findViewById(R.id.common_first_third_view_layout);
        contentLayout1 = (ConstraintLayout) itemView.findViewById(R.id.commend_content_1);
        contentLayout2 = (ConstraintLayout) itemView.findViewById(R.id.commend_content_2);
        contentLayout3 = (ConstraintLayout) itemView.findViewById(R.id.commend_content_3);
        horizontalImage = (ImageView) itemView.findViewById(R.id.common_horizontal_image);
        horizontalName = (TextView) itemView.findViewById(R.id.common_horizontal_name);
        horizontalSubName = (TextView) itemView.findViewById(R.id.common_horizontal_sub_name);
        commendImage1 = (ImageView) itemView.findViewById(R.id.commend_image_1);
        commendName1 = (TextView) itemView.findViewById(R.id.commend_name_1);
        commendShortName1 = (TextView) itemView.findViewById(R.id.commend_short_name_1);

        commendImage2 = (ImageView) itemView.findViewById(R.id.commend_image_2);
        commendName2 = (TextView) itemView.findViewById(R.id.commend_name_2);
        commendShortName2 = (TextView) itemView.findViewById(R.id.commend_short_name_2);
        commendImage3 = (ImageView) itemView.findViewById(R.id.commend_image_3);
        commendName3 = (TextView) itemView.findViewById(R.id.commend_name_3);
        commendShortName3 = (TextView) itemView.findViewById(R.id.commend_short_name_3);

        switchLayout = (LinearLayout) itemView.findViewById(R.id.ll_switch_layout);
        moreLayout = (LinearLayout) itemView.findViewById(R.id.ll_more_layout);

        moreText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The title text shows the name of videos[0], and tapping it opens videos[0]. The
                // size check guarantees that index 0 exists.
                if(null != card) {
                    if (videos.size() > 0 && null != videos.get(0)) {
                        openElement(videos.get(0));
                    }
                }
            }
        });

        //适配代码
        ViewUtils.adaptView(columnTitle);
        ViewUtils.adaptView(horizontalImage);
        ViewUtils.adaptView(horizontalName);
        ViewUtils.adaptView(horizontalSubName);

        ViewUtils.adaptView(commendImage1);
        ViewUtils.adaptView(commendName1);
        ViewUtils.adaptView(commendShortName1);

        ViewUtils.adaptView(commendImage2);
        ViewUtils.adaptView(commendName2);
        ViewUtils.adaptView(commendShortName2);

        ViewUtils.adaptView(commendImage3);
        ViewUtils.adaptView(commendName3);
        ViewUtils.adaptView(commendShortName3);

        ViewUtils.adaptView(itemView.findViewById(R.id.ll_buttom_layout));

        ViewUtils.adaptView(itemView.findViewById(R.id.ll_switch_layout));
        ViewUtils.adaptView(itemView.findViewById(R.id.ll_more_layout));

        ViewUtils.adaptView(itemView.findViewById(R.id.text_switch));
        ViewUtils.adaptView(itemView.findViewById(R.id.text_more));

        ViewUtils.adaptView(itemView.findViewById(R.id.img_switch));
        ViewUtils.adaptView(itemView.findViewById(R.id.img_more_video));
        ViewUtils.adaptView(itemView.findViewById(R.id.common_column_header_rlayout));
        ViewUtils.adaptView(itemView.findViewById(R.id.column_img));
        ViewUtils.adaptView(itemView.findViewById(R.id.more_btn));
        ViewUtils.adaptView(itemView.findViewById(R.id.more_text));
        ViewUtils.adaptView(itemView.findViewById(R.id.more_icon));

        //切换页面
        switchLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Paging only works with at least five items, that is, three or more beyond the
                // two fixed ones. After the last page it wraps back to page 0. With 6 items there
                // are 2 pages, so taps go 0, 1, 0. With 5 items there is only one page, so each
                // tap rebinds page 0.
                if(videos.size() > 4) {
                    if (pageIndex < pageCount - 1) {
                        pageIndex = pageIndex + 1;
                    } else {
                        pageIndex = 0;
                    }
                    bindCurrentPage();
                }
            }
        });

        //更多列表
        moreLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The full list and the card go into the fragment's arguments. CardBean must be
                // Serializable and CardElementDataBean Parcelable for the Bundle calls. The
                // fragment is not shown here: it is posted inside a FragmentOpenEvent for
                // whichever subscriber opens fragments.
                if(videos.size() > 1){
                    HomeDefaultMoreFragment fragment = new HomeDefaultMoreFragment();
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("CardBean", card);
                    bundle.putParcelableArrayList("CardBeanDataList", videos);
                    fragment.setArguments(bundle);
                    FragmentOpenEvent fragmentOpenEvent = new FragmentOpenEvent();
                    fragmentOpenEvent.setFragment(fragment);
                    EventBus.getDefault().post(fragmentOpenEvent);
                }
            }
        });

    }



    /**
     * Shows or collapses the whole row. Setting the view GONE alone does not free its slot, so
     * when hiding, the width and height are also set to 0. When showing, the size goes back to
     * full width and content height. setLayoutParams is called last so the changed sizes take
     * effect.
     */
    public void setItemVisible(boolean isShow){

        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams)itemView.getLayoutParams();
        if (isShow) {
            if(null != layoutParams) {
                layoutParams.height = RecyclerView.LayoutParams.WRAP_CONTENT;
                layoutParams.width = RecyclerView.LayoutParams.MATCH_PARENT;
            }
            itemView.setVisibility(View.VISIBLE);
        } else {
            itemView.setVisibility(View.GONE);

            if(null != layoutParams) {
                layoutParams.height = 0;
                layoutParams.width = 0;
            }

        }
        itemView.setLayoutParams(layoutParams);
    }

    /**
     * Called only from the constructor, so that both lists exist before binding or clicks.
     */
    private void initLists() {
        videos = new ArrayList<>();
        pageVideos = new ArrayList<>();
    }

    public void bindCard(CardBean cardBean) {
        // When the card has no elements, an error is logged and the card is hidden.
        card = cardBean;
        // A recycled holder still has the previous card's items and page position. Both lists are
        // cleared and the page state reset before collecting, so items from an earlier card never
        // mix into this one. The title is set only when the new card has a non-empty one.
        if (cardBean.getElement() != null && cardBean.getElement().size() > 0) {
            if (!TextUtils.isEmpty(cardBean.getTitle())) {
                columnTitle.setText(cardBean.getTitle());
            }

            if(null != videos){
                videos.clear();
            }else{
                videos = new ArrayList<>();
            }

            if(null != pageVideos){
                pageVideos.clear();
            }else{
                pageVideos = new ArrayList<>();
            }

           pageIndex = 0;
           pageCount = 0;
            collectVideos(cardBean.getElement());
        } else {
            setItemVisible(false);
            LogEx.e(TAG, "setItemViewFromData get Exception ! cardBean.getElement() is null or size is 0");
        }
    }

    /**
     * 滑动条的资源收集
     *
     * @param elements
     */
    private void collectVideos(ArrayList<CardElementBean> elements) {
        //需要判断数据是否会取到3条
        if (elements.size() > 2) {
            for (int i = 0; i < elements.size(); i++) {
                if (i < 2) {//每个数据拿一条资源作为滑动条
                    if (null != elements.get(i).getDataList()
                            && elements.get(i).getDataList().size() > 0) {
                        videos.add(elements.get(i).getDataList().get(0));
                    }
                } else {
                    for (int j = 0; null != elements.get(i).getDataList()
                            && j < elements.get(i).getDataList().size(); j++) {//拿全部数据作为滑动条
                        if(null != elements.get(i).getDataList()
                                && elements.get(i).getDataList().size() > j){
                            videos.add(elements.get(i).getDataList().get(j));
                        }
                    }
                }
            }
        } else {
            // bindCard only calls this with a non-empty element list, so element 0 always exists
            // here. Element 1 is checked separately because a single-element card is possible.
            if (null != elements.get(0).getDataList()
                    && elements.get(0).getDataList().size() > 0) {
                videos.add(elements.get(0).getDataList().get(0));
            }
            if (elements.size() > 1 && null != elements.get(1).getDataList()
                    && elements.get(1).getDataList().size() > 0) {
                videos.add(elements.get(1).getDataList().get(0));
            }
        }
        LogEx.d(TAG, "preDeailDataForSwitch mVideos=" + videos.size());
        bindSwitchSection();
    }

    /**
     * 切换视图
     */
    private void bindSwitchSection() {
        if (null != videos && videos.size() >= 2) {
            setItemVisible(true);
            bindMoreText(moreText, videos.get(0));
            horizontalLayout.setVisibility(View.VISIBLE);
            bindHorizontalItem(horizontalImage, horizontalName, horizontalSubName, videos.get(1));
            //前两条数据固定展示，需去除后再按每页条数计算页数
            pageCount = (videos.size() - 2) % itemsPerPage > 0 ? (videos.size() - 2) / itemsPerPage + 1 :
                    (videos.size() - 2) / itemsPerPage;
            LogEx.d(TAG, "iswitchNum=" + pageCount + "for  mVideossize=" + videos.size());
            bindCurrentPage();
        } else {
            setItemVisible(false);
        }
    }

    /**
     * 绑定内容
     */
    final void bindCurrentPage() {

        int startIndex = 2 + pageIndex * itemsPerPage;
        int endIndex = startIndex + itemsPerPage;
        pageVideos.clear();

        if(endIndex < videos.size()){
            for (int i = startIndex ; i < endIndex; i++) {
                if (i > 0) {
                    pageVideos.add(videos.get(i));
                }
            }

        }else{
            for (int i = startIndex ; i < videos.size(); i++) {
                if (i > 0) {
                    pageVideos.add(videos.get(i));
                }
            }
        }
        bindCommendItems(pageVideos);
    }


    /**
     * 绑定2 3 item的内容
     *
     * @param cardElementDataBeans
     */
    private void bindCommendItems(ArrayList<CardElementDataBean> cardElementDataBeans) {
        if (null != cardElementDataBeans) {
            // The list holds 0 to 3 items. An empty list hides the switchable area. An
            // empty list only occurs when there are no pages, that is, when exactly 2 videos
            // exist.
            switch (cardElementDataBeans.size()) {
                case 0:
                    firstThirdLayout.setVisibility(View.GONE);
                    break;
                case 1:

                    contentLayout1.setVisibility(View.VISIBLE);
                    bindCommendItem(commendImage1, commendName1, commendShortName1, cardElementDataBeans.get(0));
                    contentLayout2.setVisibility(View.INVISIBLE);
                    contentLayout3.setVisibility(View.INVISIBLE);
                    firstThirdLayout.setVisibility(View.VISIBLE);

                    break;
                case 2:
                    firstThirdLayout.setVisibility(View.VISIBLE);
                    contentLayout1.setVisibility(View.VISIBLE);
                    contentLayout2.setVisibility(View.VISIBLE);

                    bindCommendItem(commendImage1, commendName1, commendShortName1, cardElementDataBeans.get(0));
                    bindCommendItem(commendImage2, commendName2, commendShortName2, cardElementDataBeans.get(1));
                    contentLayout3.setVisibility(View.INVISIBLE);
                    break;
                default:

                    if(cardElementDataBeans.size() >= 3) {
                        firstThirdLayout.setVisibility(View.VISIBLE);
                        contentLayout1.setVisibility(View.VISIBLE);
                        contentLayout2.setVisibility(View.VISIBLE);
                        contentLayout3.setVisibility(View.VISIBLE);

                        bindCommendItem(commendImage1, commendName1, commendShortName1, cardElementDataBeans.get(0));
                        bindCommendItem(commendImage2, commendName2, commendShortName2, cardElementDataBeans.get(1));
                        bindCommendItem(commendImage3, commendName3, commendShortName3, cardElementDataBeans.get(2));
                    }
                    break;
            }

        }
    }


    /**
     * Leaves the text unchanged when the item is null.
     */
    private void bindMoreText(TextView textView, CardElementDataBean bean) {
        if (bean != null) {
            textView.setText(bean.getName());
        }
    }

    /**
     * Names that are empty are cleared to "" on purpose, because the views are recycled and would
     * otherwise keep a previous item's text. The poster's click listener is replaced on every
     * bind, so it always opens the item now shown.
     */
    private void bindCommendItem(ImageView imageView, TextView
            title, TextView shortName, CardElementDataBean item) {
        if (item != null) {
            loadPoster(item.getImagePath(), imageView);
            if (!TextUtils.isEmpty(item.getName())) {
                title.setText(item.getName());
            } else {
                title.setText("");
            }
            if (!TextUtils.isEmpty(item.getShortName())) {
                shortName.setText(item.getShortName());
            } else {
                shortName.setText("");
            }
            setItemClick(imageView, item);
        }
    }

    /**
     * Each call swaps in a new listener that captures this bean, overriding the one from an
     * earlier bind or page.
     */
    private void setItemClick(ImageView imageView, final CardElementDataBean bean) {
        if (null != imageView) {
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openElement(bean);
                }
            });
        }
    }

    /**
     * Same binding as bindCommendItem, but the image is loaded through loadThumb with the
     * horizontal placeholder instead of the poster one.
     */
    private void bindHorizontalItem(ImageView imageView, TextView
            title, TextView shortName, CardElementDataBean item) {
        if (item != null) {
            loadThumb(item.getImagePath(), imageView);
            if (!TextUtils.isEmpty(item.getName())) {
                title.setText(item.getName());
            } else {
                title.setText("");
            }
            if (!TextUtils.isEmpty(item.getShortName())) {
                shortName.setText(item.getShortName());
            } else {
                shortName.setText("");
            }
            setItemClick(imageView, item);
        }
    }

    /**
     * 横版图加载
     *
     * @param path
     * @param imageView
     */
    private void loadThumb(String path, ImageView imageView) {
        String serverUrl = ServerAddress.getInstance().getPctResourceServer();
        if (context instanceof Activity) {
            if (!TextUtils.isEmpty(path) && !TextUtils
                    .isEmpty(serverUrl)) {

                String thumbUrl = serverUrl + path;

                LogEx.d(TAG, "CardBean image url = " + thumbUrl);
                if (null != context && !((Activity) context).isFinishing()) {
                    com.bumptech.glide.Glide.with(context)
                            .load(thumbUrl)
                            .placeholder(R.drawable.default_video_thumb)
                            .error(R.drawable.default_video_thumb)
                            .crossFade(300)
                            .into(imageView);
                }

            } else {
                imageView.setImageResource(R.drawable.default_video_thumb);
            }
        }
    }

    /**
     * 海报图加载
     *
     * @param path
     * @param imageView
     */
    private void loadPoster(String path, ImageView imageView) {
        String serverUrl = ServerAddress.getInstance().getPctResourceServer();
        if (context instanceof Activity) {
            if (!TextUtils.isEmpty(path) && !TextUtils
                    .isEmpty(serverUrl)) {
                LogEx.d(TAG, "CardBean loadVerticalImage from service image url = " + path);

                String thumbUrl = serverUrl + path;

                LogEx.d(TAG, "CardBean image url = " + thumbUrl);
                if (null != context && !((Activity) context).isFinishing()) {
                    com.bumptech.glide.Glide.with(context)
                            .load(thumbUrl)
                            .placeholder(R.drawable.default_poster_thumb)
                            .error(R.drawable.default_poster_thumb)
                            .crossFade(300)
                            .into(imageView);
                }
            } else {
                imageView.setImageResource(R.drawable.default_poster_thumb);
            }
        }
    }

    /**
     * Dispatches on the item's type string: "program" opens movie detail, "series" opens series
     * detail, and "channel" posts a channel event. Any other type, a null type, or a null item is
     * ignored.
     */
    private void openElement(CardElementDataBean elementBean) {
        if(elementBean != null) {
            if (TextUtils.equals("program", elementBean.getType())) {
                openMovieDetail(elementBean.getCode(), "");
            } else if (TextUtils.equals("series", elementBean.getType())) {
                openSeriesDetail(elementBean.getCode(), "");
            } else if (TextUtils.equals("channel", elementBean.getType())) {
                postChannelEvent(elementBean.getCode());
            }
        }
    }
    /**
     * 打开电影详情页面
     *
     * @param programCode 内容Code
     * @param columnCode  栏目Code 若没有则传""
     */
    private void openMovieDetail(String programCode, String columnCode) {
        // Starts HostActivity with a "fragmenttype" of "moviedetail", together with the program
        // and column codes under the MovieDetailBundleBean keys, and opens it from the stored
        // context.
        Bundle bundle = new Bundle();
        bundle.putString(MovieDetailBundleBean.MOVIE_BUNDLEPARAMS_PROGRAMCODE, programCode);
        bundle.putString(MovieDetailBundleBean.MOVIE_BUNDLEPARAM_COLUMNCODE, columnCode);
        Intent intent = new Intent(context, HostActivity.class);
        bundle.putString("fragmenttype", "moviedetail");
        intent.putExtras(bundle);
        context.startActivity(intent);

    }

    /**
     * 打开电视剧详情
     *
     * @param programCode
     * @param columnCode
     */
    private void openSeriesDetail(String programCode, String columnCode) {
        // Identical to openMovieDetail except that "fragmenttype" is "seriesdetail".
        Bundle bundle = new Bundle();
        bundle.putString(MovieDetailBundleBean.MOVIE_BUNDLEPARAMS_PROGRAMCODE, programCode);
        bundle.putString(MovieDetailBundleBean.MOVIE_BUNDLEPARAM_COLUMNCODE, columnCode);
        Intent intent = new Intent(context, HostActivity.class);
        bundle.putString("fragmenttype", "seriesdetail");
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * Channels are not opened here. The code is posted on the default EventBus, and subscribers to
     * ChannelClickEvent handle it.
     */
    private void postChannelEvent(String channelCode){
        EventBus.getDefault().post(new ChannelClickEvent(channelCode));
    }
}
