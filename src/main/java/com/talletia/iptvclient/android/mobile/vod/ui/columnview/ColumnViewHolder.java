/*
 * Binds one card of video elements to a RecyclerView row and routes clicks on it. The row has a
 * wide top slot and up to six small slots in two groups of three. bindCard stores the card's
 * column code and title, copies its elements into the holder's own list and calls bindElements.
 * bindElements picks the visible slots by element count and fills each slot from the first data
 * entry of its element, loading images with Glide from the resource server. A click on a slot
 * image goes through CardClickListener back to dispatchElementClick, which opens a movie or series
 * detail screen in HostActivity or posts a channel event on EventBus; the "all" text opens the
 * column's full list through MoreClickListener, which reads the column code this holder stored
 * last.
 */
package com.talletia.iptvclient.android.mobile.vod.ui.columnview;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ahmobile.android.tvclient.R;
import com.video.androidsdk.log.LogEx;
import com.talletia.iptvclient.android.common.resource.text.StringResolver;
import com.talletia.iptvclient.android.common.eventbus.ChannelEvent;
import com.talletia.iptvclient.android.common.javabean.CardBean;
import com.talletia.iptvclient.android.common.javabean.CardElementBean;
import com.talletia.iptvclient.android.common.javabean.CardElementDataBean;
import com.talletia.iptvclient.android.common.javabean.models.MovieDetailBundleBean;
import com.talletia.iptvclient.android.common.util.ServerAddress;
import com.talletia.iptvclient.android.mobile.HostActivity;
import com.talletia.iptvclient.common.uiframe.ViewUtils;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class ColumnViewHolder extends RecyclerView.ViewHolder{
    private TextView columnTitleText;
    private ImageView columnImage;
    private TextView moreText;

    /**
     * Wide top slot, filled from element 0; the two group layouts hold small slots 1 to 3 and 4 to
     * 6 and are hidden whole when none of their slots is needed.
     */
    private ConstraintLayout horizontalLayout;
    private ConstraintLayout firstThirdLayout;
    private ConstraintLayout secondThirdLayout;

    /**
     * Per-slot containers; within a shown group, unused slots are made INVISIBLE rather than GONE
     * so the filled ones keep their grid positions.
     */
    private ConstraintLayout commendContent1;
    private ConstraintLayout commendContent2;
    private ConstraintLayout commendContent3;
    private ConstraintLayout commendContent4;
    private ConstraintLayout commendContent5;
    private ConstraintLayout commendContent6;

    private ImageView horizontalImage;
    private TextView horizontalName;
    private TextView horizontalSubName;

    private ImageView commendImage1;
    private TextView commendName1;
    private TextView commendShortName1;

    private ImageView commendImage2;
    private TextView commendName2;
    private TextView commendShortName2;

    private ImageView commendImage3;
    private TextView commendName3;
    private TextView commendShortName3;

    private ImageView commendImage4;
    private TextView commendName4;
    private TextView commendShortName4;

    private ImageView commendImage5;
    private TextView commendName5;
    private TextView commendShortName5;

    private ImageView commendImage6;
    private TextView commendName6;
    private TextView commendShortName6;

    private CardBean cardBean;
    /**
     * Holder-owned copy of the card's elements, cleared and refilled on every bind so a reused
     * holder never mixes in elements of an earlier card.
     */
    private ArrayList<CardElementBean> elements;
    /**
     * Must be an Activity for images to load at all; also used to start the detail screens.
     */
    private Context context;
    /**
     * Package-private so MoreClickListener can read them; set on every bind, including binds that
     * end up hiding the row. columnCode is also sent along with series clicks.
     */
    String columnCode;
    String columnTitle;

    /**
     * Looks up every slot view once and wires the "all" label, so later binds only write text,
     * images and visibility; each child view also goes through ViewUtils.adaptView.
     */
    public ColumnViewHolder(View columnItemView,Context context) {
        super(columnItemView);
        this.context=context;
        elements=new ArrayList<>();
        columnTitleText = (TextView) columnItemView.findViewById(R.id.column_title_txt);
        columnImage = (ImageView) columnItemView.findViewById(R.id.column_img);
        moreText = (TextView) columnItemView.findViewById(R.id.more_text);

        // The label comes from a string resource, so it follows the app's current language
        // resources.
        moreText.setText(StringResolver.getString(R.string.common_all));

        horizontalLayout = (ConstraintLayout) columnItemView.findViewById(R.id.common_horizontal_view_layout);
        firstThirdLayout = (ConstraintLayout) columnItemView.findViewById(R.id.common_first_third_view_layout);
        secondThirdLayout = (ConstraintLayout) columnItemView.findViewById(R.id.common_second_third_view_layout);
        commendContent1 = (ConstraintLayout) columnItemView.findViewById(R.id.commend_content_1);
        commendContent2 = (ConstraintLayout) columnItemView.findViewById(R.id.commend_content_2);
        commendContent3 = (ConstraintLayout) columnItemView.findViewById(R.id.commend_content_3);
        commendContent4 = (ConstraintLayout) columnItemView.findViewById(R.id.commend_content_4);
        commendContent5 = (ConstraintLayout) columnItemView.findViewById(R.id.commend_content_5);
        commendContent6 = (ConstraintLayout) columnItemView.findViewById(R.id.commend_content_6);
        horizontalImage = (ImageView) columnItemView.findViewById(R.id.common_horizontal_image);
        horizontalName = (TextView) columnItemView.findViewById(R.id.common_horizontal_name);
        horizontalSubName = (TextView) columnItemView.findViewById(R.id.common_horizontal_sub_name);
        commendImage1 = (ImageView) columnItemView.findViewById(R.id.commend_image_1);
        commendName1 = (TextView) columnItemView.findViewById(R.id.commend_name_1);
        commendShortName1 = (TextView) columnItemView.findViewById(R.id.commend_short_name_1);
        commendImage2 = (ImageView) columnItemView.findViewById(R.id.commend_image_2);
        commendName2 = (TextView) columnItemView.findViewById(R.id.commend_name_2);
        commendShortName2 = (TextView) columnItemView.findViewById(R.id.commend_short_name_2);
        commendImage3 = (ImageView) columnItemView.findViewById(R.id.commend_image_3);
        commendName3 = (TextView) columnItemView.findViewById(R.id.commend_name_3);
        commendShortName3 = (TextView) columnItemView.findViewById(R.id.commend_short_name_3);
        commendImage4 = (ImageView) columnItemView.findViewById(R.id.commend_image_4);
        commendName4 = (TextView) columnItemView.findViewById(R.id.commend_name_4);
        commendShortName4 = (TextView) columnItemView.findViewById(R.id.commend_short_name_4);
        commendImage5 = (ImageView) columnItemView.findViewById(R.id.commend_image_5);
        commendName5 = (TextView) columnItemView.findViewById(R.id.commend_name_5);
        commendShortName5 = (TextView) columnItemView.findViewById(R.id.commend_short_name_5);
        commendImage6 = (ImageView) columnItemView.findViewById(R.id.commend_image_6);
        commendName6 = (TextView) columnItemView.findViewById(R.id.commend_name_6);
        commendShortName6 = (TextView) columnItemView.findViewById(R.id.commend_short_name_6);

        // One listener per holder is enough, because it reads the column code at click time
        // instead of capturing it here.
        moreText.setOnClickListener(new MoreClickListener(this));

        ViewUtils.adaptView(columnTitleText);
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
        ViewUtils.adaptView(commendImage4);
        ViewUtils.adaptView(commendName4);
        ViewUtils.adaptView(commendShortName4);
        ViewUtils.adaptView(commendImage5);
        ViewUtils.adaptView(commendName5);
        ViewUtils.adaptView(commendShortName5);
        ViewUtils.adaptView(commendImage6);
        ViewUtils.adaptView(commendName6);
        ViewUtils.adaptView(commendShortName6);

        ViewUtils.adaptView(columnItemView.findViewById(R.id.common_column_header_rlayout));
        ViewUtils.adaptView(columnItemView.findViewById(R.id.column_img));
        ViewUtils.adaptView(columnItemView.findViewById(R.id.more_btn));
        ViewUtils.adaptView(columnItemView.findViewById(R.id.more_text));
        ViewUtils.adaptView(columnItemView.findViewById(R.id.more_icon));

    }

    /**
     * Hiding sets GONE plus a zero width and height so the row takes no room in the list; showing
     * sets VISIBLE with full width and wrapping height, which undoes an earlier hide on a reused
     * holder.
     */
    public void setColumnVisible(boolean isVisible){
        RecyclerView.LayoutParams p = (RecyclerView.LayoutParams) itemView.getLayoutParams();
        if(isVisible){
            if (p != null) {
                p.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                p.width = ViewGroup.LayoutParams.MATCH_PARENT;
            }
            itemView.setVisibility(View.VISIBLE);
        }else{

            itemView.setVisibility(View.GONE);
            if (p != null) {
                p.height = 0;
                p.width = 0;
            }
        }
        // setLayoutParams requests a new layout, which editing the fields of the params object
        // alone does not.
        itemView.setLayoutParams(p);
    }


    /**
     * Stores the card and fills the slots from its elements. With a null or empty element list
     * an error is logged and the row is hidden, so nothing an earlier card left in it stays shown.
     */
    public void bindCard(CardBean bean) {
        cardBean=bean;
        // Code and title are taken before the element check, so they are updated even when the
        // card is empty and the row gets hidden.
        columnCode=cardBean.getColumncode();
        columnTitle=cardBean.getTitle();

        // Both a null and an empty element list take the else branch below.
        if (bean.getElement() != null && bean.getElement().size() > 0) {
            if(elements==null){
                elements = new ArrayList<>();
            } else {
                elements.clear();
            }
            // With an empty title the view keeps whatever text it already has.
            if (!TextUtils.isEmpty(bean.getTitle())) {
                columnTitleText.setText(bean.getTitle());
            }

            // addAll copies the references into the holder's own list, so later changes to the
            // bean's list do not alter what is bound.
            elements.addAll(bean.getElement());
            bindElements(elements);
        } else {
            LogEx.e("Home<3_1A3+3A+3A>ViewHolder", "setItemViewFromData get Exception ! cardBean.getElement() is null or size is 0");
            setColumnVisible(false);
        }
    }

    /**
     * Fills a small slot from the element's first data entry with a poster-style image, its name
     * and its description; an element with no data entries leaves the slot's views and click
     * listener as they were.
     */
    private void bindSeriesItem(ImageView img, TextView nameText, TextView subNameText, CardElementBean item) {
        if (item.getElements() != null && item.getElements().size() > 0) {
            loadPoster(item.getElements().get(0).getContentUrl(),img);
            if (!TextUtils.isEmpty(item.getElements().get(0).getElementName())) {
                nameText.setText(item.getElements().get(0).getElementName());
            }
            if (!TextUtils.isEmpty(item.getElements().get(0).getElementDesc())) {
                subNameText.setText(item.getElements().get(0).getElementDesc());
            }

            setItemClickListener(img,item);
        }
    }

    /**
     * Same as bindSeriesItem but with the thumbnail loader; it is used only for the wide top slot,
     * so the choice between the two depends on slot position, not on the element's type.
     */
    private void bindProgramItem(ImageView img, TextView nameText, TextView subNameText, CardElementBean item) {
        if (item.getElements() != null && item.getElements().size() > 0) {
            loadThumbnail(item.getElements().get(0).getContentUrl(),img);
            if (!TextUtils.isEmpty(item.getElements().get(0).getElementName())) {
                nameText.setText(item.getElements().get(0).getElementName());
            }
            if (!TextUtils.isEmpty(item.getElements().get(0).getElementDesc())) {
                subNameText.setText(item.getElements().get(0).getElementDesc());
            }

            setItemClickListener(img,item);
        }
    }

    /**
     * A view holds one click listener, so this replaces the one set by an earlier bind; a null
     * image gets none.
     */
    private void setItemClickListener(ImageView img, CardElementBean item) {
        if(img!=null){
            img.setOnClickListener(new CardClickListener(this, item));
        }

    }

    /**
     * Builds the image URL from the resource server host and the item path, then loads it with the
     * thumbnail as placeholder and error image. If "/image" occurs in the path, everything before
     * it is dropped: "a/b/image/x.jpg" becomes host + "/image/x.jpg"; otherwise the whole path is
     * appended to the host.
     */
    private void loadThumbnail(String itemImgUrl, ImageView imgView) {
        String appHost = ServerAddress.getInstance().getPctResourceServer();
        // With a context that is not an Activity nothing is loaded and the view keeps its current
        // image.
        if (context instanceof Activity) {
            if (!TextUtils.isEmpty(itemImgUrl) && !TextUtils.isEmpty(appHost)) {

                String urlPrefix = "";
                // The search starts at index 1, so a path that already begins with "/image" falls
                // to the else branch and is appended whole, giving the same URL.
                int imageUrlPrefixIndex = itemImgUrl.indexOf("/image", 1);
                if (imageUrlPrefixIndex > -1) {
                    urlPrefix = appHost + itemImgUrl.substring(imageUrlPrefixIndex);
                } else
                    urlPrefix = appHost + itemImgUrl;
                LogEx.d("Home<3_1A3+3A+3A>ViewHolder", "CardBean image url = " + urlPrefix);
                // Skips the load while the activity is finishing, so no image request starts for a
                // screen being torn down.
                if (context != null && !((Activity) context).isFinishing()) {
                    // crossFade(300) fades the loaded image in over 300 ms in place of the
                    // placeholder.
                    com.bumptech.glide.Glide.with(context).load(urlPrefix)
                            .placeholder(R.drawable.default_video_thumb)
                            .error(R.drawable.default_video_thumb)
                            .crossFade(300)
                            .into(imgView);
                }
            } else {
                // A missing URL or host shows the default thumbnail directly, without going
                // through Glide.
                imgView.setImageResource(R.drawable.default_video_thumb);
            }
        }
    }

    /**
     * Same URL handling as loadThumbnail, but with the poster placeholder; used for the small
     * slots.
     */
    private void loadPoster(String itemImgUrl, ImageView imgView) {
        String appHost = ServerAddress.getInstance().getPctResourceServer();
        if (context instanceof Activity) {
            if (!TextUtils.isEmpty(itemImgUrl) && !TextUtils.isEmpty(appHost)) {

                String urlPrefix = "";
                int imageUrlPrefixIndex = itemImgUrl.indexOf("/image", 1);
                if (imageUrlPrefixIndex > -1) {
                    urlPrefix = appHost + itemImgUrl.substring(imageUrlPrefixIndex);
                } else
                    urlPrefix = appHost + itemImgUrl;
                LogEx.d("Home<3_1A3+3A+3A>ViewHolder", "CardBean image url = " + urlPrefix);
                if (context != null && !((Activity) context).isFinishing()) {
                    com.bumptech.glide.Glide.with(context).load(urlPrefix)
                            .placeholder(R.drawable.default_poster_thumb)
                            .error(R.drawable.default_poster_thumb)
                            .crossFade(300)
                            .into(imgView);
                }
            } else {
                imgView.setImageResource(R.drawable.default_poster_thumb);
            }
        }
    }

    /**
     * Shows slots by count: n elements fill the top slot and small slots 1 to n-1. For 4, the top
     * slot and slots 1 to 3 are filled and the second group is hidden; for 5, the second group
     * appears with slot 4 filled and slots 5 and 6 invisible.
     */
    private void bindElements(ArrayList<CardElementBean> elements) {
        if(elements==null||elements.size()==0){
            //进入异常流程
            setColumnVisible(false);
            return;
        }
        // Undoes a hide left by an earlier bind of this reused holder.
        setColumnVisible(true);
        //设置布局并赋值数据
        switch (elements.size()) {
            case 1:
                // A single element uses only the top slot; both groups are hidden, so the small
                // slots' state does not show.
                horizontalLayout.setVisibility(View.VISIBLE);
                bindProgramItem(horizontalImage, horizontalName, horizontalSubName, elements.get(0));
                firstThirdLayout.setVisibility(View.GONE);
                secondThirdLayout.setVisibility(View.GONE);
                break;
            case 2:
                horizontalLayout.setVisibility(View.VISIBLE);
                firstThirdLayout.setVisibility(View.VISIBLE);
                secondThirdLayout.setVisibility(View.GONE);
                commendContent1.setVisibility(View.VISIBLE);
                bindProgramItem(horizontalImage, horizontalName, horizontalSubName, elements.get(0));
                bindSeriesItem(commendImage1, commendName1, commendShortName1, elements.get(1));
                // INVISIBLE keeps the empty slots' space so slot 1 stays at its grid position.
                commendContent2.setVisibility(View.INVISIBLE);
                commendContent3.setVisibility(View.INVISIBLE);
                break;
            case 3:
                horizontalLayout.setVisibility(View.VISIBLE);
                firstThirdLayout.setVisibility(View.VISIBLE);
                secondThirdLayout.setVisibility(View.GONE);
                commendContent1.setVisibility(View.VISIBLE);
                commendContent2.setVisibility(View.VISIBLE);
                bindProgramItem(horizontalImage, horizontalName, horizontalSubName, elements.get(0));
                bindSeriesItem(commendImage1, commendName1, commendShortName1, elements.get(1));
                bindSeriesItem(commendImage2, commendName2, commendShortName2, elements.get(2));
                commendContent3.setVisibility(View.INVISIBLE);
                break;
            case 4:
                horizontalLayout.setVisibility(View.VISIBLE);
                firstThirdLayout.setVisibility(View.VISIBLE);
                secondThirdLayout.setVisibility(View.GONE);
                commendContent1.setVisibility(View.VISIBLE);
                commendContent2.setVisibility(View.VISIBLE);
                commendContent3.setVisibility(View.VISIBLE);
                bindProgramItem(horizontalImage, horizontalName, horizontalSubName, elements.get(0));
                bindSeriesItem(commendImage1, commendName1, commendShortName1, elements.get(1));
                bindSeriesItem(commendImage2, commendName2, commendShortName2, elements.get(2));
                bindSeriesItem(commendImage3, commendName3, commendShortName3, elements.get(3));
                break;
            case 5:
                horizontalLayout.setVisibility(View.VISIBLE);
                firstThirdLayout.setVisibility(View.VISIBLE);
                secondThirdLayout.setVisibility(View.VISIBLE);
                commendContent1.setVisibility(View.VISIBLE);
                commendContent2.setVisibility(View.VISIBLE);
                commendContent3.setVisibility(View.VISIBLE);
                commendContent4.setVisibility(View.VISIBLE);
                bindProgramItem(horizontalImage, horizontalName, horizontalSubName, elements.get(0));
                bindSeriesItem(commendImage1, commendName1, commendShortName1, elements.get(1));
                bindSeriesItem(commendImage2, commendName2, commendShortName2, elements.get(2));
                bindSeriesItem(commendImage3, commendName3, commendShortName3, elements.get(3));
                bindSeriesItem(commendImage4, commendName4, commendShortName4, elements.get(4));
                commendContent5.setVisibility(View.INVISIBLE);
                commendContent6.setVisibility(View.INVISIBLE);
                break;
            case 6:
                horizontalLayout.setVisibility(View.VISIBLE);
                firstThirdLayout.setVisibility(View.VISIBLE);
                secondThirdLayout.setVisibility(View.VISIBLE);
                commendContent1.setVisibility(View.VISIBLE);
                commendContent2.setVisibility(View.VISIBLE);
                commendContent3.setVisibility(View.VISIBLE);
                commendContent4.setVisibility(View.VISIBLE);
                commendContent5.setVisibility(View.VISIBLE);
                bindProgramItem(horizontalImage, horizontalName, horizontalSubName, elements.get(0));
                bindSeriesItem(commendImage1, commendName1, commendShortName1, elements.get(1));
                bindSeriesItem(commendImage2, commendName2, commendShortName2, elements.get(2));
                bindSeriesItem(commendImage3, commendName3, commendShortName3, elements.get(3));
                bindSeriesItem(commendImage4, commendName4, commendShortName4, elements.get(4));
                bindSeriesItem(commendImage5, commendName5, commendShortName5, elements.get(5));
                commendContent6.setVisibility(View.INVISIBLE);
                break;
            default:
                // Only sizes of seven or more reach here, since size 0 returns early and sizes 1
                // to 6 have their own cases.
                if (elements.size() >= 7) {
                    horizontalLayout.setVisibility(View.VISIBLE);
                    firstThirdLayout.setVisibility(View.VISIBLE);
                    secondThirdLayout.setVisibility(View.VISIBLE);
                    commendContent1.setVisibility(View.VISIBLE);
                    commendContent2.setVisibility(View.VISIBLE);
                    commendContent3.setVisibility(View.VISIBLE);
                    commendContent4.setVisibility(View.VISIBLE);
                    commendContent5.setVisibility(View.VISIBLE);
                    commendContent6.setVisibility(View.VISIBLE);
                    // Exactly seven elements are bound; elements from index 7 on are never read.
                    bindProgramItem(horizontalImage, horizontalName, horizontalSubName, elements.get(0));
                    bindSeriesItem(commendImage1, commendName1, commendShortName1, elements.get(1));
                    bindSeriesItem(commendImage2, commendName2, commendShortName2, elements.get(2));
                    bindSeriesItem(commendImage3, commendName3, commendShortName3, elements.get(3));
                    bindSeriesItem(commendImage4, commendName4, commendShortName4, elements.get(4));
                    bindSeriesItem(commendImage5, commendName5, commendShortName5, elements.get(5));
                    bindSeriesItem(commendImage6, commendName6, commendShortName6, elements.get(6));
                }
                break;
        }
    }

    /**
     * Maps the element type to an action: "program" opens movie details with an empty column code,
     * "series" opens series details with this row's column code, "channel" posts a ChannelEvent. A
     * null item or any other type does nothing.
     */
    void dispatchElementClick(CardElementDataBean item) {
        if (item != null) {
            if (TextUtils.equals("program", item.getElementType())) {
                openMovieDetail(item.getElementCode(), "");
            } else if (TextUtils.equals("series", item.getElementType())) {
                openSeriesDetail(item.getElementCode(), columnCode);
            } else if (TextUtils.equals("channel", item.getElementType())) {
                postChannelEvent(item.getElementCode());
            }
        }
    }

    /**
     * Starts HostActivity with the program code, the given column code and fragment type
     * "moviedetail" in its extras; openSeriesDetail builds the same bundle with type
     * "seriesdetail".
     */
    private void openMovieDetail(String videoCode, String columnCode) {
        Bundle detailBundle = new Bundle();
        detailBundle.putString(MovieDetailBundleBean.MOVIE_BUNDLEPARAMS_PROGRAMCODE, videoCode);
        detailBundle.putString(MovieDetailBundleBean.MOVIE_BUNDLEPARAM_COLUMNCODE, columnCode);
        Intent detailIntent = new Intent(context, HostActivity.class);
        detailBundle.putString("fragmenttype", "moviedetail");
        detailIntent.putExtras(detailBundle);
        context.startActivity(detailIntent);
    }

    private void openSeriesDetail(String selectedSeriesCode, String columnCode) {
        Bundle detailBundle = new Bundle();
        detailBundle.putString(MovieDetailBundleBean.MOVIE_BUNDLEPARAMS_PROGRAMCODE, selectedSeriesCode);
        detailBundle.putString(MovieDetailBundleBean.MOVIE_BUNDLEPARAM_COLUMNCODE, columnCode);
        Intent detailIntent = new Intent(context, HostActivity.class);
        detailBundle.putString("fragmenttype", "seriesdetail");
        detailIntent.putExtras(detailBundle);
        context.startActivity(detailIntent);
    }

    /**
     * Hands the channel code to whichever EventBus subscribers listen for ChannelEvent; nothing
     * here switches the channel itself.
     */
    private void postChannelEvent(String channelCode) {
        EventBus.getDefault().post(new ChannelEvent(channelCode));
    }

}
