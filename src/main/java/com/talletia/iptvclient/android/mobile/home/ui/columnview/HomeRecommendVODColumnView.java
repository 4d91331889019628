/*
 * Shows up to six recommended video-on-demand posters in a grid of two rows with three slots each.
 * loadRecommendVods reads the child-lock title setting and asks SDKHomePageMgr for the list, with
 * a RecommendVodListListener holding this view as the callback. parseResponse takes a JSON reply,
 * keeps at most six ProgramBeans in itemList, hides the whole column when none remain and calls
 * bindItems. bindItems picks which rows and slots show for the item count and fills each one
 * through bindItem, which loads the poster with Glide, sets a click listener and writes the title
 * and short label. release empties itemList and drops hostContext, after which posters and title
 * masking are skipped.
 */
package com.talletia.iptvclient.android.mobile.home.ui.columnview;

import android.app.Activity;
import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ahmobile.android.tvclient.R;
import com.video.androidsdk.common.config.ConfigMgr;
import com.video.androidsdk.log.LogEx;
import com.video.androidsdk.service.homepage.SDKHomePageMgr;
import com.talletia.iptvclient.android.common.javabean.models.ProgramBean;
import com.talletia.iptvclient.android.common.resource.text.StringResolver;
import com.talletia.iptvclient.android.common.util.DensityUtils;
import com.talletia.iptvclient.android.mobile.childlock.props.ChildLockHelper;
import com.talletia.iptvclient.android.mobile.home.ui.layout.linearLayout.GeneralColumnView;
import com.talletia.iptvclient.common.uiframe.ViewUtils;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * @description:  首页推荐栏目中的影片列表
 */
public class HomeRecommendVODColumnView extends GeneralColumnView {

    /**
     * Short-label views for slots 1 to 6, where slot n shows itemList index n-1. bindItem hides a
     * label when its item's short name is empty.
     */
    private TextView commendShortName1;
    private TextView commendShortName2;
    private TextView commendShortName3;
    private TextView commendShortName4;
    private TextView commendShortName5;
    private TextView commendShortName6;
    /**
     * Title views for slots 1 to 6. Each shows the item name, or the block-title string when child
     * lock masks it.
     */
    private TextView commendName1;
    private TextView commendName2;
    private TextView commendName3;
    private TextView commendName4;
    private TextView commendName5;
    private TextView commendName6;
    /**
     * Poster views for slots 1 to 6. Each carries the click listener for the item bound to its
     * slot.
     */
    private ImageView commendImage1;
    private ImageView commendImage2;
    private ImageView commendImage3;
    private ImageView commendImage4;
    private ImageView commendImage5;
    private ImageView commendImage6;
    
    /**
     * bindItems treats the first row as slots 1 to 3 and the second as slots 4 to 6, and removes
     * the second with GONE when three or fewer items exist.
     */
    private ConstraintLayout firstThirdLayout;
    private ConstraintLayout secondThirdLayout;
    
    /**
     * Containers for each slot. Unused slots in a shown row are set INVISIBLE rather than GONE, so
     * they still take their share of the row.
     */
    private ConstraintLayout contentLayout1;
    private ConstraintLayout contentLayout2;
    private ConstraintLayout contentLayout3;
    private ConstraintLayout contentLayout4;
    private ConstraintLayout contentLayout5;
    private ConstraintLayout contentLayout6;

    /**
     * Set only by the three-argument constructor. loadImage needs it to be an Activity and the
     * child-lock check needs it non-null, so views built from XML attributes never load posters or
     * mask titles.
     */
    Context hostContext;
    /**
     * Package-visible so other classes in this package can reach it; nothing in this class calls
     * it.
     */
    RecommendVodListener listener;
    /**
     * Upper bound on the items parseResponse keeps, matching the six slots bindItems can fill.
     */
    private final int maxItemCount = 6;
    /**
     * Reused across replies: parseResponse clears it rather than replacing it, and release sets it
     * to null.
     */
    private ArrayList<ProgramBean> itemList = new ArrayList<>();

    private String title;
    /**
     * Refreshed from the IsShowBlockTitle property on each loadRecommendVods call; only the value
     * "1" turns masking on.
     */
    private boolean blockTitleEnabled = false;
    private View lineView;

    public HomeRecommendVODColumnView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public HomeRecommendVODColumnView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * The fields are assigned before initView because initView writes title into the header at
     * inflate time; calling initView first would leave the header empty and hostContext unset.
     */
    public HomeRecommendVODColumnView(Context context, String title, RecommendVodListener listener) {
        super(context);
        this.hostContext = context;
        this.title = title;
        this.listener = listener;
        initView(context);
    }

    /**
     * lineView is set in initView, which every constructor runs, so these toggles work right after
     * construction.
     */
    public void hideLine(){
        lineView.setVisibility(GONE);
    }

    public void showLine(){
        lineView.setVisibility(VISIBLE);
    }

    /**
     * Inflates the grid layout into this view and caches every slot view, so binding never
     * searches the hierarchy again. It also hides the header's more text and icon, so this column
     * offers no more link.
     */
    private void initView(Context context) {
        View viewRoot = inflate(context, R.layout.home_recommend_vod_gridview, this);
        lineView = viewRoot.findViewById(R.id.view_line);

        TextView txtname = (TextView) viewRoot.findViewById(R.id.column_title_txt);
        // title is null here unless the three-argument constructor set it first.
        txtname.setText(title);
        TextView txtmore = (TextView) viewRoot.findViewById(R.id.more_text);
        txtmore.setVisibility(GONE);
        ImageView moreIcon = (ImageView) viewRoot.findViewById(R.id.more_icon);
        moreIcon.setVisibility(GONE);

        firstThirdLayout = (ConstraintLayout)viewRoot.findViewById(R.id.common_first_third_view_layout);
        secondThirdLayout = (ConstraintLayout)viewRoot.findViewById(R.id.common_second_third_view_layout);
        
        contentLayout1 = (ConstraintLayout)viewRoot.findViewById(R.id.commend_content_1);
        contentLayout2 = (ConstraintLayout)viewRoot.findViewById(R.id.commend_content_2);
        contentLayout3 = (ConstraintLayout)viewRoot.findViewById(R.id.commend_content_3);
        contentLayout4 = (ConstraintLayout)viewRoot.findViewById(R.id.commend_content_4);
        contentLayout5 = (ConstraintLayout)viewRoot.findViewById(R.id.commend_content_5);
        contentLayout6 = (ConstraintLayout)viewRoot.findViewById(R.id.commend_content_6);        

        commendImage1 = (ImageView) viewRoot.findViewById(R.id.commend_image_1);
        commendName1 = (TextView) viewRoot.findViewById(R.id.commend_name_1);
        commendShortName1 = (TextView) viewRoot.findViewById(R.id.commend_short_name_1);

        commendImage2 = (ImageView) viewRoot.findViewById(R.id.commend_image_2);
        commendName2 = (TextView) viewRoot.findViewById(R.id.commend_name_2);
        commendShortName2 = (TextView) viewRoot.findViewById(R.id.commend_short_name_2);

        commendImage3 = (ImageView) viewRoot.findViewById(R.id.commend_image_3);
        commendName3 = (TextView) viewRoot.findViewById(R.id.commend_name_3);
        commendShortName3 = (TextView) viewRoot.findViewById(R.id.commend_short_name_3);

        commendImage4 = (ImageView) viewRoot.findViewById(R.id.commend_image_4);
        commendName4 = (TextView) viewRoot.findViewById(R.id.commend_name_4);
        commendShortName4 = (TextView) viewRoot.findViewById(R.id.commend_short_name_4);

        commendImage5 = (ImageView) viewRoot.findViewById(R.id.commend_image_5);
        commendName5 = (TextView) viewRoot.findViewById(R.id.commend_name_5);
        commendShortName5 = (TextView) viewRoot.findViewById(R.id.commend_short_name_5);

        commendImage6 = (ImageView) viewRoot.findViewById(R.id.commend_image_6);
        commendName6 = (TextView) viewRoot.findViewById(R.id.commend_name_6);
        commendShortName6 = (TextView) viewRoot.findViewById(R.id.commend_short_name_6);
        
        //self-adapt layout
        ViewUtils.adaptView(txtname);
        ViewUtils.adaptView(commendImage1);
        ViewUtils.adaptView(commendName1);
        ViewUtils.adaptView(commendShortName1);
        ViewUtils.adaptView(commendImage2);
        ViewUtils.adaptView(commendName2);
        ViewUtils.adaptView(commendShortName2);
        ViewUtils.adaptView(commendImage3);
        ViewUtils.adaptView(commendName3);
        ViewUtils.adaptView(commendShortName3);
        ViewUtils.adaptView(commendImage4);
        ViewUtils.adaptView(commendName4);
        ViewUtils.adaptView(commendShortName4);
        ViewUtils.adaptView(commendImage5);
        ViewUtils.adaptView(commendName5);
        ViewUtils.adaptView(commendShortName5);
        ViewUtils.adaptView(commendImage6);
        ViewUtils.adaptView(commendName6);
        ViewUtils.adaptView(commendShortName6);
        
        ViewUtils.adaptView(viewRoot.findViewById(R.id.common_column_header_rlayout));
        ViewUtils.adaptView(viewRoot.findViewById(R.id.column_img));
    }

    public void loadRecommendVods() {
        // The flag is read before the request is sent, so it is current by the time items are
        // bound.
        blockTitleEnabled = "1".equals(ConfigMgr.readPropertie("IsShowBlockTitle"));

        // Sends the request with recommendposition set to "0". Nothing is bound here; binding
        // happens once parseResponse receives a reply.
        SDKHomePageMgr recommendMgr = new SDKHomePageMgr();
        HashMap<String, String> arg = new HashMap<>();
        arg.put("recommendposition", "0");
        recommendMgr.getRecommendVodList(arg, new RecommendVodListListener(this));
    }

    /**
     * @param data 服务返回的json数据
     * @description 解析返回数据
     */
    void parseResponse(JSONObject data) {
        // Only a returncode of "0" clears and refills itemList. Any other code leaves the previous
        // items in place, and they are bound again below.
        try {
            String code = data.optString("returncode");
            if (!TextUtils.isEmpty(code) && code.equals("0")) {
                if (itemList != null) {
                    itemList.clear();
                } else {
                    itemList = new ArrayList<>();
                }

                // getJSONArray throws when "data" is missing. Control then lands in the catch with
                // itemList already cleared, so the column is hidden.
                JSONArray vodArray = data.getJSONArray("data");
                if (vodArray == null || vodArray.length() <= 0) {
                    LogEx.d("HomeRecommendVODColumnView", "item is empty");
                } else {
                    // Items keep server order, and the loop stops once six are stored. For a
                    // ten-element array, indices 0 to 5 are kept and 6 to 9 are never parsed.
                    for (int i = 0; i < vodArray.length(); i++) {
                        // If one element fails to parse, the items added before it stay and are
                        // still shown.
                        JSONObject jsonObject = vodArray.getJSONObject(i);
                        ProgramBean commendVideo = ProgramBean.fromJson(jsonObject);
                        itemList.add(commendVideo);
                        if (itemList.size() >= maxItemCount) {
                            break;
                        }
                    }
                }
            }
        } catch (Exception e) {
            LogEx.e("HomeRecommendVODColumnView", e.getMessage());
        }

        // Visibility is settled from the final list here, which covers the success, error-code and
        // exception paths alike.
        if (itemList.size() == 0) {
            setVisibility(View.GONE);
        } else {
            setVisibility(View.VISIBLE);
        }

        bindItems(itemList);
    }

    /**
     * Picks a layout from the item count: 1 to 3 items show only the first row, and 4 to 6 show
     * both rows. For example, 5 items show both rows, bind and show slots 1 to 5, and leave slot 6
     * invisible.
     */
    private void bindItems(ArrayList<ProgramBean> vodList) {
        if (vodList == null || vodList.size() == 0) {
            setVisibility(View.GONE);
            return;
        }
        // A count above six matches no case and leaves the grid as it was; parseResponse never
        // passes more than six.
        switch (vodList.size()) {
            case 1:
                firstThirdLayout.setVisibility(View.VISIBLE);
                secondThirdLayout.setVisibility(View.GONE);
                
                contentLayout1.setVisibility(View.VISIBLE);
                bindItem(commendImage1, commendName1, commendShortName1, vodList.get(0));
                
                // Unused slots only change visibility, so their earlier poster, text and click
                // listener stay attached while hidden.
                contentLayout2.setVisibility(View.INVISIBLE);
                
                contentLayout3.setVisibility(View.INVISIBLE);
                break;
            case 2:
                firstThirdLayout.setVisibility(View.VISIBLE);
                secondThirdLayout.setVisibility(View.GONE);
                
                contentLayout1.setVisibility(View.VISIBLE);
                contentLayout2.setVisibility(View.VISIBLE);    
                bindItem(commendImage1, commendName1, commendShortName1, vodList.get(0));
                bindItem(commendImage2, commendName2, commendShortName2, vodList.get(1));
                
                contentLayout3.setVisibility(View.INVISIBLE);
                break;
            case 3:
                firstThirdLayout.setVisibility(View.VISIBLE);
                secondThirdLayout.setVisibility(View.GONE);
                
                contentLayout1.setVisibility(View.VISIBLE);
                contentLayout2.setVisibility(View.VISIBLE);  
                contentLayout3.setVisibility(View.VISIBLE);
                bindItem(commendImage1, commendName1, commendShortName1, vodList.get(0));
                bindItem(commendImage2, commendName2, commendShortName2, vodList.get(1));
                bindItem(commendImage3, commendName3, commendShortName3, vodList.get(2));

                // Slots 4 to 6 are left untouched for three items because their whole row is GONE.
                break;
            case 4:
                firstThirdLayout.setVisibility(View.VISIBLE);
                secondThirdLayout.setVisibility(View.VISIBLE);
                
                contentLayout1.setVisibility(View.VISIBLE);
                contentLayout2.setVisibility(View.VISIBLE);
                contentLayout3.setVisibility(View.VISIBLE);
                contentLayout4.setVisibility(View.VISIBLE);
                contentLayout5.setVisibility(View.INVISIBLE);
                contentLayout6.setVisibility(View.INVISIBLE);
                
                bindItem(commendImage1, commendName1, commendShortName1, vodList.get(0));
                bindItem(commendImage2, commendName2, commendShortName2, vodList.get(1));
                bindItem(commendImage3, commendName3, commendShortName3, vodList.get(2));
                bindItem(commendImage4, commendName4, commendShortName4, vodList.get(3));
                break;
            case 5:
                firstThirdLayout.setVisibility(View.VISIBLE);
                secondThirdLayout.setVisibility(View.VISIBLE);
                
                contentLayout1.setVisibility(View.VISIBLE);
                contentLayout2.setVisibility(View.VISIBLE);
                contentLayout3.setVisibility(View.VISIBLE);
                contentLayout4.setVisibility(View.VISIBLE);
                contentLayout5.setVisibility(View.VISIBLE);
                contentLayout6.setVisibility(View.INVISIBLE);
                
                bindItem(commendImage1, commendName1, commendShortName1, vodList.get(0));
                bindItem(commendImage2, commendName2, commendShortName2, vodList.get(1));
                bindItem(commendImage3, commendName3, commendShortName3, vodList.get(2));
                bindItem(commendImage4, commendName4, commendShortName4, vodList.get(3));
                bindItem(commendImage5, commendName5, commendShortName5, vodList.get(4));
                break;
            case 6:
                firstThirdLayout.setVisibility(View.VISIBLE);
                secondThirdLayout.setVisibility(View.VISIBLE);
                
                contentLayout1.setVisibility(View.VISIBLE);
                contentLayout2.setVisibility(View.VISIBLE);
                contentLayout3.setVisibility(View.VISIBLE);
                contentLayout4.setVisibility(View.VISIBLE);
                contentLayout5.setVisibility(View.VISIBLE);
                contentLayout6.setVisibility(View.VISIBLE);
                
                bindItem(commendImage1, commendName1, commendShortName1, vodList.get(0));
                bindItem(commendImage2, commendName2, commendShortName2, vodList.get(1));
                bindItem(commendImage3, commendName3, commendShortName3, vodList.get(2));
                bindItem(commendImage4, commendName4, commendShortName4, vodList.get(3));
                bindItem(commendImage5, commendName5, commendShortName5, vodList.get(4));
                bindItem(commendImage6, commendName6, commendShortName6, vodList.get(5));
                break;
        }
    }

    /**
     * Fills one slot with the poster, a click listener on the poster only, the title and the
     * short-name label. A null item returns at once and leaves the slot's earlier content.
     */
    private void bindItem(ImageView poster, TextView title, TextView longTitle, ProgramBean vod) {
        if (vod == null){
            return;
        }
        //画海报
        String posterUrl = DensityUtils.getPosterUrl(3, vod.getPosterPath());
        loadImage(posterUrl, poster);
        LogEx.d("HomeRecommendVODColumnView", "setVerticalView name=" + vod.getName());
        bindClick(poster, vod);

        //画影片名
        if (blockTitleEnabled && hostContext != null && ChildLockHelper.isBlocked(vod.getRating(), hostContext)) {
            title.setText(StringResolver.getString(R.string.common_blocktitle));
        } else {
            title.setText(vod.getName());
        }
        //画长标签
        if (TextUtils.isEmpty(vod.getShortName())) {
            longTitle.setVisibility(View.GONE);
        } else {
            longTitle.setText(vod.getShortName());
            longTitle.setVisibility(View.VISIBLE);
        }
    }

    /**
     * @param url
     * @param poster
     * @description 加载海报
     */
    private void loadImage(String url, ImageView poster) {
        // Nothing is drawn, not even the default image, unless hostContext is an Activity.
        // instanceof is false for null, which covers views built from XML and views after release.
        if (!(hostContext instanceof Activity)) {
            return;
        }
        if (!TextUtils.isEmpty(url)) {
            LogEx.d("HomeRecommendVODColumnView", "CardBean image url = " + url);
            // A finishing Activity is skipped, so the load is never tied to an Activity that is
            // going away; Glide.with takes that Activity as the owner of the request.
            if (hostContext != null && !((Activity)hostContext).isFinishing()) {
                // Loads at a fixed size of 164 by 235 pixels, shows the default thumbnail while
                // loading and on failure, and fades in over 150 ms.
                com.bumptech.glide.Glide.with(hostContext)
                        .load(url)
                        .override(164, 235)
                        .placeholder(R.drawable.default_poster_thumb)
                        .error(R.drawable.default_poster_thumb)
                        .crossFade(150)
                        .into(poster);
            }
        } else {
            // An empty URL sets the default thumbnail directly, so a reused slot does not keep an
            // older poster.
            poster.setImageResource(R.drawable.default_poster_thumb);
        }
    }

    /**
     * @param view
     * @param bean
     * @description 设置点击事件
     */
    private void bindClick(ImageView view, ProgramBean bean) {
        // Each binding sets a new VodItemClickListener that replaces the previous one, so a tap
        // always reaches the listener for the slot's current item.
        if (view != null) {
            view.setOnClickListener(new VodItemClickListener(this, bean));
        }
    }

    /**
     * Completion callback with a single no-argument method; this class only stores it.
     */
    public interface RecommendVodListener {
        void onComplete();
    }

    /**
     * After this call, loadImage returns without loading and titles are never masked, because
     * hostContext is null.
     */
    public void release() {
        if (itemList != null) {
            itemList.clear();
        }
        itemList = null;
        hostContext = null;
    }
}
