/*
 * Home section that shows up to three recommended magazine frames. Construction inflates and binds
 * the layout, sizes the views, adds the click listeners, sends the POST query for recommendations
 * and hides the section. The query's response goes to FrameRecommendCallback. refreshViews turns
 * the current recommendList into visibility, names and poster images loaded with Glide.
 * openFragment launches HostActivity with a fragment name for the click handling.
 */
package com.talletia.iptvclient.android.mobile.home.ui.layout.linearLayout;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ahmobile.android.tvclient.R;
import com.video.androidsdk.common.http.SDKNetHTTPRequest;
import com.video.androidsdk.log.LogEx;
import com.talletia.iptvclient.android.common.function.session.CookieHelper;
import com.talletia.iptvclient.android.common.util.ServerAddress;
import com.talletia.iptvclient.android.common.javabean.MagazineFrameInfoBean;
import com.talletia.iptvclient.android.mobile.HostActivity;
import com.talletia.iptvclient.android.common.resource.text.StringResolver;
import com.talletia.iptvclient.common.uiframe.ViewUtils;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class MagazineFrameRecommendView extends LinearLayout{
    private RelativeLayout titleLayout;
    private TextView tagNameText;
    private RelativeLayout moreButton;
    private ImageView magazineImage1;
    private ImageView magazineImage2;
    private ImageView magazineImage3;
    private TextView magazineName1;
    private TextView magazineName2;
    private TextView magazineName3;
    private TextView userName1;
    private TextView userName2;
    private TextView userName3;
    private Context context;

    /**
     * Starts empty; entries 0, 1 and 2 feed preview slots 1, 2 and 3 in refreshViews, and any
     * further entries are not shown.
     */
    ArrayList<MagazineFrameInfoBean> recommendList;

    public MagazineFrameRecommendView(Context context) {
        super(context);
        init(context);
    }

    public MagazineFrameRecommendView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public MagazineFrameRecommendView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    /**
     * The list exists before the request is sent. Visibility is set to GONE last, so the section
     * starts hidden and only refreshViews can make it visible.
     */
    private void init(Context context){
        this.context = context;
        recommendList = new ArrayList<MagazineFrameInfoBean>();
        bindViews(context);
        setClickListeners();
        requestRecommendList();
        setVisibility(View.GONE);
    }

    private void bindViews(Context context){
        View baseView = View.inflate(context, R.layout.home_magazine_recommend_item, this);

        // The title and line1 ids come from the support library's R class, so the layout's views
        // must carry those ids or these lookups give null.
        titleLayout = (RelativeLayout) baseView.findViewById(android.support.v4.R.id.title);
        tagNameText = (TextView) baseView.findViewById(R.id.tag_name);

        moreButton = (RelativeLayout) baseView.findViewById(R.id.more_btn);

        magazineImage1 = (ImageView) baseView.findViewById(R.id.magazine_image_1);
        magazineImage2 = (ImageView) baseView.findViewById(R.id.magazine_image_2);
        magazineImage3 = (ImageView) baseView.findViewById(R.id.magazine_image_3);

        magazineName1 = (TextView) baseView.findViewById(R.id.magz_name_1);
        magazineName2 = (TextView) baseView.findViewById(R.id.magz_name_2);
        magazineName3 = (TextView) baseView.findViewById(R.id.magz_name_3);

        userName1 = (TextView) baseView.findViewById(R.id.user_name_1);
        userName2 = (TextView) baseView.findViewById(R.id.user_name_2);
        userName3 = (TextView) baseView.findViewById(R.id.user_name_3);

        // The three user name views are hidden here, and refreshViews never shows them or sets
        // their text.
        userName1.setVisibility(GONE);
        userName2.setVisibility(GONE);
        userName3.setVisibility(GONE);

        ViewUtils.adaptView(titleLayout);
        ViewUtils.adaptView(tagNameText);
        ViewUtils.adaptView(moreButton);
        ViewUtils.adaptView(magazineImage1);
        ViewUtils.adaptView(magazineImage2);
        ViewUtils.adaptView(magazineImage3);
        ViewUtils.adaptView(magazineName1);
        ViewUtils.adaptView(magazineName2);
        ViewUtils.adaptView(magazineName3);
        ViewUtils.adaptView(userName1);
        ViewUtils.adaptView(userName2);
        ViewUtils.adaptView(userName3);

        ViewUtils.adaptView(baseView.findViewById(R.id.tag_img));
        ViewUtils.adaptView(baseView.findViewById(R.id.more_text));
        ViewUtils.adaptView(baseView.findViewById(R.id.more_icon));
        ViewUtils.adaptView(baseView.findViewById(R.id.magazine_layout));
        ViewUtils.adaptView(baseView.findViewById(R.id.commend_layout_1));
        ViewUtils.adaptView(baseView.findViewById(R.id.commend_layout_2));
        ViewUtils.adaptView(baseView.findViewById(R.id.commend_layout_3));
        ViewUtils.adaptView(baseView.findViewById(android.support.v4.R.id.line1));
        ViewUtils.adaptView(baseView.findViewById(R.id.line2));
    }

    private void setClickListeners(){
        // Each preview image has its own listener type for its slot, and the title row has
        // another.
        titleLayout.setOnClickListener(new FrameRecommendClickListener(this));
        magazineImage1.setOnClickListener(new FrameFirstPreviewClickListener(this));
        magazineImage2.setOnClickListener(new FrameSecondPreviewClickListener(this));
        magazineImage3.setOnClickListener(new FrameThirdPreviewClickListener(this));
    }

    public void requestRecommendList() {
        // The endpoint is the configured server base with the fixed query path appended, so the
        // base must not end with a slash to avoid a double one.
        String url =  ServerAddress.getInstance().getPctServer() + "/pct_interface/rest/magz/frame/query";
        LogEx.d("MagazineFrameRecommendView", "url = " + url);

        SDKNetHTTPRequest httpRequest = new SDKNetHTTPRequest();
        JSONObject json = new JSONObject();
        try {
            // Asks for the first page of 3 recommended frames, which matches the three slots. All
            // values are sent as strings.
            json.put("pageno", "1");
            json.put("pagesize", "3");
            json.put("isrecommend", "1");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        httpRequest.setBody(json.toString());
        httpRequest.setHeader("Cookie", CookieHelper.getCookie());
        httpRequest.setHeader("Content-Type", "application/json; charset=UTF-8");
        String CookieFromSession = CookieHelper.getCookie();
        httpRequest.setHeader("Cookie", CookieFromSession);
        // The response is handed to a FrameRecommendCallback that holds this view.
        httpRequest.startRequest(url, "POST", new FrameRecommendCallback(this));
    }

    /**
     * A null list leaves everything untouched. An empty list hides the section. Otherwise the
     * section is shown and the slots are filled in order. For example, with 2 entries slots 1 and
     * 2 are filled, and slot 3 keeps whatever image and name it had before.
     */
    final void refreshViews(){
        if(recommendList != null) {
            int size = recommendList.size();
            if (size <= 0) {
                setVisibility(View.GONE);
            } else {
                setVisibility(View.VISIBLE);
            }
            // The heading text is set whenever the list is non-null, even when the section is
            // being hidden.
            tagNameText.setText(StringResolver.getString(R.string.magz_recommend_template));

            if (size > 0) {
                String imgPath = recommendList.get(0).getFileimage();
                // The image URL is the resource server base followed directly by the item's file
                // path, with no separator added.
                String url = ServerAddress.getInstance().getPctResourceServer() + imgPath;

                if (context != null) {
                    // Glide shows the default poster while loading and if loading fails, with a
                    // 300 ms cross-fade. With a null context the image is skipped, but the name
                    // below is still set.
                    com.bumptech.glide.Glide.with(context).load(url).placeholder(R.drawable.default_poster_thumb).error(R.drawable.default_poster_thumb).crossFade(300).into(magazineImage1);
                }

                magazineName1.setText(recommendList.get(0).getFramename());
            }
            if (size > 1) {
                String imgPath = recommendList.get(1).getFileimage();
                String url = ServerAddress.getInstance().getPctResourceServer() + imgPath;

                if (context != null){
                    com.bumptech.glide.Glide.with(context).load(url).placeholder(R.drawable.default_poster_thumb).error(R.drawable.default_poster_thumb).crossFade(300).into(magazineImage2);
                }

                magazineName2.setText(recommendList.get(1).getFramename());
            }
            if (size > 2) {
                String imgPath = recommendList.get(2).getFileimage();
                String url = ServerAddress.getInstance().getPctResourceServer() + imgPath;

                if (context != null) {
                    com.bumptech.glide.Glide.with(context).load(url).placeholder(R.drawable.default_poster_thumb).error(R.drawable.default_poster_thumb).crossFade(300).into(magazineImage3);
                }
                magazineName3.setText(recommendList.get(2).getFramename());
            }
        }
    }

    /**
     * Same launch as in MagazineAndPlayView: HostActivity gets the fragment name under
     * "fragmenttype", a null bundle becomes an empty one, and a caller's bundle is changed in
     * place.
     */
    final void openFragment(String fragment, Bundle bundle) {
        if (null == bundle) {
            bundle = new Bundle();
        }
        Intent intent = new Intent(context, HostActivity.class);
        bundle.putString("fragmenttype", fragment);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }
}
