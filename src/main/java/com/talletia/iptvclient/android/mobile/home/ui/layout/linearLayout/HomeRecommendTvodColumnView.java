/*
 * Shows a titled grid of up to six recommended items, arranged as two rows of three slots.
 * loadRecommendList asks SDKHomePageMgr for recommendations at position "0", and
 * RecommendTvodCallback passes the JSON reply through the static deliverRecommendList bridge to
 * parseList. parseList rebuilds the prevues list from the "data" array, capped at maxItems, and
 * rewrites each begin time. It then either hides the whole view or fills the slots through
 * updateVisibility and bindItem. Each filled slot gets a Glide poster, a name and a
 * PrevueClickListener, and release drops the list, callback and context.
 */
package com.talletia.iptvclient.android.mobile.home.ui.layout.linearLayout;

import android.app.Activity;
import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ahmobile.android.tvclient.R;
import com.video.androidsdk.log.LogEx;
import com.video.androidsdk.service.homepage.SDKHomePageMgr;
import com.talletia.iptvclient.android.common.function.session.CookieHelper;
import com.talletia.iptvclient.android.common.javabean.models.PrevueBean;
import com.talletia.iptvclient.android.common.util.DensityUtils;
import com.talletia.iptvclient.common.uiframe.ViewUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class HomeRecommendTvodColumnView extends GeneralColumnView {
    /**
     * Cap on parsed items, equal to the number of slots, so updateVisibility never receives more
     * than six.
     */
    private final int maxItems =6;
    /**
     * Set only by the three-argument constructor; for views built from XML it stays null, and
     * loadPoster then loads nothing.
     */
    private Context context;
    private TextView shortName6View;

    public interface ColumnCallback {
        void onAction();
    }

    private ConstraintLayout firstRowLayout;
    private ConstraintLayout secondRowLayout;

    private ConstraintLayout contentLayout1;
    private ImageView image1;
    private TextView name1;
    private TextView shortName1;
    private ConstraintLayout contentLayout2;
    private ImageView image2;
    private TextView name2;
    private TextView shortName2;
    private ConstraintLayout contentLayout3;
    private ImageView image3;
    private TextView name3;
    private TextView shortName3;
    private ConstraintLayout contentLayout4;
    private ImageView image4;
    private TextView name4;
    private TextView shortName4;
    private ConstraintLayout contentLayout5;
    private ImageView image5;
    private TextView name5;
    private TextView shortName5;
    private ConstraintLayout contentLayout6;
    private ImageView image6;
    private TextView name6;

    private ArrayList<PrevueBean> prevues;
    private String title;
    /**
     * Stored by the three-argument constructor and set to null by release.
     */
    ColumnCallback callback;

    // Static bridge to the private list parser.
    static void deliverRecommendList(HomeRecommendTvodColumnView view, JSONObject object) {
        view.parseList(object);
    }

    public HomeRecommendTvodColumnView(Context context, AttributeSet attrs) {
        super(context, attrs);
        prevues = new ArrayList<>();
        initView(context);
    }

    public HomeRecommendTvodColumnView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        prevues = new ArrayList<>();
        initView(context);
    }

    /**
     * title and context are assigned before initView because initView writes title into the header
     * and the posters later need context.
     */
    public HomeRecommendTvodColumnView(Context context, String title, ColumnCallback callback) {
        super(context);
        prevues = new ArrayList<>();
        this.context = context;
        this.callback = callback;
        this.title = title;
        initView(context);
    }

    private void initView(Context context) {
        // Inflates into this view. For XML-built views title is still null here, so the header
        // shows empty text.
        View parentView = inflate(context, R.layout.home_recommend_vod_gridview, this);

        TextView titleTextView = (TextView) parentView.findViewById(R.id.column_title_txt);
        titleTextView.setText(title);
        TextView moreText = (TextView)parentView.findViewById(R.id.more_text);
        // This column always hides its "more" text and icon.
        moreText.setVisibility(GONE);
        ImageView moreIcon = (ImageView)parentView.findViewById(R.id.more_icon);
        moreIcon.setVisibility(GONE);

        firstRowLayout = (ConstraintLayout) parentView.findViewById(R.id.common_first_third_view_layout);
        secondRowLayout = (ConstraintLayout) parentView.findViewById(R.id.common_second_third_view_layout);

        contentLayout1 = (ConstraintLayout) parentView.findViewById(R.id.commend_content_1);
        contentLayout2 = (ConstraintLayout) parentView.findViewById(R.id.commend_content_2);
        contentLayout3 = (ConstraintLayout) parentView.findViewById(R.id.commend_content_3);
        contentLayout4 = (ConstraintLayout) parentView.findViewById(R.id.commend_content_4);
        contentLayout5 = (ConstraintLayout) parentView.findViewById(R.id.commend_content_5);
        contentLayout6 = (ConstraintLayout) parentView.findViewById(R.id.commend_content_6);

        image1 = (ImageView) parentView.findViewById(R.id.commend_image_1);
        name1 = (TextView) parentView.findViewById(R.id.commend_name_1);
        shortName1 = (TextView) parentView.findViewById(R.id.commend_short_name_1);
        image2 = (ImageView) parentView.findViewById(R.id.commend_image_2);
        name2 = (TextView) parentView.findViewById(R.id.commend_name_2);
        shortName2 = (TextView) parentView.findViewById(R.id.commend_short_name_2);
        image3 = (ImageView) parentView.findViewById(R.id.commend_image_3);
        name3 = (TextView) parentView.findViewById(R.id.commend_name_3);
        shortName3 = (TextView) parentView.findViewById(R.id.commend_short_name_3);
        image4 = (ImageView) parentView.findViewById(R.id.commend_image_4);
        name4 = (TextView) parentView.findViewById(R.id.commend_name_4);
        shortName4 = (TextView) parentView.findViewById(R.id.commend_short_name_4);
        image5 = (ImageView) parentView.findViewById(R.id.commend_image_5);
        name5 = (TextView) parentView.findViewById(R.id.commend_name_5);
        shortName5 = (TextView) parentView.findViewById(R.id.commend_short_name_5);
        image6 = (ImageView) parentView.findViewById(R.id.commend_image_6);
        name6 = (TextView) parentView.findViewById(R.id.commend_name_6);
        shortName6View = (TextView) parentView.findViewById(R.id.commend_short_name_6);

        ViewUtils.adaptView(titleTextView);

        ViewUtils.adaptView(image1);
        ViewUtils.adaptView(name1);
        ViewUtils.adaptView(shortName1);
        ViewUtils.adaptView(image2);
        ViewUtils.adaptView(name2);
        ViewUtils.adaptView(shortName2);
        ViewUtils.adaptView(image3);
        ViewUtils.adaptView(name3);
        ViewUtils.adaptView(shortName3);
        ViewUtils.adaptView(image4);
        ViewUtils.adaptView(name4);
        ViewUtils.adaptView(shortName4);
        ViewUtils.adaptView(image5);
        ViewUtils.adaptView(name5);
        ViewUtils.adaptView(shortName5);
        ViewUtils.adaptView(image6);
        ViewUtils.adaptView(name6);
        ViewUtils.adaptView(shortName6View);

        ViewUtils.adaptView(parentView.findViewById(R.id.common_column_header_rlayout));
        ViewUtils.adaptView(parentView.findViewById(R.id.column_img));
    }

    /**
     * Constructors send no request, so the owner must call this for the column to fill; until a
     * reply arrives, the view keeps its inflated state.
     */
    public void loadRecommendList() {
        SDKHomePageMgr pageMgr = new SDKHomePageMgr();
        HashMap<String, String> cond = new HashMap<>();
        cond.put("recommendposition", "0");
        pageMgr.getRecommendTvodList(cond, new RecommendTvodCallback(this));
    }

    /**
     * Package-private so the static bridge can reach it. The old list is cleared first, or
     * recreated if release set it to null, so each delivery replaces the items instead of
     * appending to them.
     */
    void parseList(JSONObject object) {
        if (prevues != null) {
            prevues.clear();
        } else {
            prevues = new ArrayList<>();
        }

        try {
            JSONArray array = object.getJSONArray("data");
            // A null object, a missing "data" key or an entry that is not an object throws, and
            // the catch below logs it. Items parsed before the failure are kept and still shown.
            if (array != null && array.length() > 0) {
                for (int i = 0; i < array.length(); i++) {
                    PrevueBean prevue = PrevueBean.getPrevueBeanFromJSon(array.getJSONObject(i));
                    // Null beans are skipped and do not count toward the cap; the loop stops as
                    // soon as six items are kept.
                    if (prevue != null) {
                        formatBeginTime(prevue);
                        prevues.add(prevue);
                        if (prevues.size() >= maxItems) {
                            break;
                        }
                    }
                }
            } else {
                LogEx.d("HomeRecommendTVColumnView", "item is empty");
            }
        } catch (Exception e) {
            LogEx.e("HomeRecommendTVColumnView", e.getMessage());
        }
        // An empty result hides the whole column; updateVisibility repeats the same check.
        if (prevues.size() == 0) {
            setVisibility(GONE);
        } else {
            setVisibility(VISIBLE);
        }
        updateVisibility(prevues);
    }

    /**
     * Rewrites a begin time in place from the "yyyy.MM.dd HH:mm:ss" pattern to "yyyyMMddHHmmss",
     * dropping the separators. A value that fails to parse is left unchanged and its stack trace
     * printed.
     */
    private void formatBeginTime(PrevueBean prevueBean) {
        if (!TextUtils.isEmpty(prevueBean.getBegintime())) {
            SimpleDateFormat format = new SimpleDateFormat("yyyy.MM.dd HH:mm:ss");
            try {
                Date date = format.parse(prevueBean.getBegintime());
                format = new SimpleDateFormat("yyyyMMddHHmmss");
                prevueBean.setBegintime(format.format(date));
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * The second row is GONE for one to three items and shown for four to six. Unused slots in a
     * shown row become INVISIBLE rather than GONE, so they keep their space and the filled slots
     * keep their width and position.
     */
    private void updateVisibility(ArrayList<PrevueBean> prevues) {
        if (prevues == null || prevues.size() == 0) {
            setVisibility(GONE);
            return;
        }

        // There is no default branch; parseList is the only caller and caps the list at maxItems,
        // so no other size arrives here.
        switch (prevues.size()) {
            case 1:
                firstRowLayout.setVisibility(VISIBLE);
                secondRowLayout.setVisibility(GONE);
                contentLayout1.setVisibility(VISIBLE);
                bindItem(image1, name1, shortName1, prevues.get(0));
                contentLayout2.setVisibility(INVISIBLE);
                contentLayout3.setVisibility(INVISIBLE);
                break;
            case 2:
                firstRowLayout.setVisibility(VISIBLE);
                secondRowLayout.setVisibility(GONE);
                contentLayout1.setVisibility(VISIBLE);
                contentLayout2.setVisibility(VISIBLE);
                bindItem(image1, name1, shortName1, prevues.get(0));
                bindItem(image2, name2, shortName2, prevues.get(1));
                contentLayout3.setVisibility(INVISIBLE);
                break;
            case 3:
                firstRowLayout.setVisibility(VISIBLE);
                secondRowLayout.setVisibility(GONE);
                contentLayout1.setVisibility(VISIBLE);
                contentLayout2.setVisibility(VISIBLE);
                contentLayout3.setVisibility(VISIBLE);
                bindItem(image1, name1, shortName1, prevues.get(0));
                bindItem(image2, name2, shortName2, prevues.get(1));
                bindItem(image3, name3, shortName3, prevues.get(2));
                break;
            case 4:
                firstRowLayout.setVisibility(VISIBLE);
                secondRowLayout.setVisibility(VISIBLE);
                contentLayout1.setVisibility(VISIBLE);
                contentLayout2.setVisibility(VISIBLE);
                contentLayout3.setVisibility(VISIBLE);
                contentLayout4.setVisibility(VISIBLE);
                contentLayout5.setVisibility(INVISIBLE);
                contentLayout6.setVisibility(INVISIBLE);
                bindItem(image1, name1, shortName1, prevues.get(0));
                bindItem(image2, name2, shortName2, prevues.get(1));
                bindItem(image3, name3, shortName3, prevues.get(2));
                bindItem(image4, name4, shortName4, prevues.get(3));
                break;
            case 5:
                firstRowLayout.setVisibility(VISIBLE);
                secondRowLayout.setVisibility(VISIBLE);
                contentLayout1.setVisibility(VISIBLE);
                contentLayout2.setVisibility(VISIBLE);
                contentLayout3.setVisibility(VISIBLE);
                contentLayout4.setVisibility(VISIBLE);
                contentLayout5.setVisibility(VISIBLE);
                contentLayout6.setVisibility(INVISIBLE);
                bindItem(image1, name1, shortName1, prevues.get(0));
                bindItem(image2, name2, shortName2, prevues.get(1));
                bindItem(image3, name3, shortName3, prevues.get(2));
                bindItem(image4, name4, shortName4, prevues.get(3));
                bindItem(image5, name5, shortName5, prevues.get(4));
                break;
            case 6:
                firstRowLayout.setVisibility(VISIBLE);
                secondRowLayout.setVisibility(VISIBLE);
                contentLayout1.setVisibility(VISIBLE);
                contentLayout2.setVisibility(VISIBLE);
                contentLayout3.setVisibility(VISIBLE);
                contentLayout4.setVisibility(VISIBLE);
                contentLayout5.setVisibility(VISIBLE);
                contentLayout6.setVisibility(VISIBLE);
                bindItem(image1, name1, shortName1, prevues.get(0));
                bindItem(image2, name2, shortName2, prevues.get(1));
                bindItem(image3, name3, shortName3, prevues.get(2));
                bindItem(image4, name4, shortName4, prevues.get(3));
                bindItem(image5, name5, shortName5, prevues.get(4));
                bindItem(image6, name6, shortName6View, prevues.get(5));
                break;
        }
    }

    /**
     * A null bean leaves the slot's previous image, text and listener as they were. The view
     * passed as description is always hidden.
     */
    private void bindItem(ImageView imageView, TextView name, TextView description, PrevueBean bean) {
        if (bean != null) {
            // DensityUtils chooses one poster URL from the bean's poster file list.
            String url = DensityUtils.getPosterUrl(3, bean.getPosterfilelist());

            loadPoster(url, imageView);

            LogEx.d("HomeRecommendTVColumnView", "setVerticalView name=" + bean.getPrevuename());
            // The click listener goes on the poster image and replaces any listener a previous
            // bind left there.
            setItemClick(imageView, bean);

            name.setText(bean.getPrevuename());
            description.setVisibility(GONE);
        }
    }

    private void loadPoster(String imageUrl, ImageView imageView) {

        // Nothing is loaded, not even the placeholder, unless context is an Activity; a null
        // context, after release or in XML-built views, fails this check.
        if (this.context instanceof Activity) {
            if (!TextUtils.isEmpty(imageUrl)) {
                // The search starts at index 1 so a "/image" at the very start does not match.
                // Everything before a later "/image" is replaced by CookieHelper's image server,
                // so "prefix/image/p.jpg" becomes the server plus "/image/p.jpg".
                int dot = imageUrl.indexOf("/image", 1);
                if (dot > -1) {
                    imageUrl = CookieHelper.getImageServerUrl() + imageUrl.substring(dot);
                }
                LogEx.d("HomeRecommendTVColumnView", "AdapterTVOD image url = " + imageUrl);
                // Glide is skipped for a finishing Activity; otherwise the poster is requested at
                // 164 by 235 px.
                if (context != null && !((Activity) context).isFinishing() ) {
                    com.bumptech.glide.Glide.with(this.context).load(imageUrl)
                            .override(164, 235)
                            .placeholder(R.drawable.default_poster_thumb)
                            .error(R.drawable.default_poster_thumb)
                            .crossFade(300).into(imageView);
                }
            } else {
                // An empty URL shows the default poster directly, without going through Glide.
                imageView.setImageResource(R.drawable.default_poster_thumb);
            }
        }
    }

    private void setItemClick(ImageView view, PrevueBean fb) {
        if (view != null) {
            view.setOnClickListener(new PrevueClickListener(this, fb));
        }

    }

    /**
     * After release, loadPoster does nothing because context is null, and a later parseList builds
     * a fresh list instead of failing on the null.
     */
    public void release() {
        if (prevues != null) {
            prevues.clear();
        }

        prevues = null;
        callback = null;
        context = null;
    }

}
