/*
 * Renders one home-page card as a RecyclerView row: a header with the card title and an "all"
 * link, one wide video slot and up to six poster slots. bindCard copies the card's elements into
 * the holder and calls layoutByCount, which picks the visible slots by element count and fills
 * each one through bindVideoItem or bindPosterItem. Those methods show the element's first child
 * and attach an ItemClickListener to its image. A tap comes back through onElementClick, which
 * opens a detail page in HostActivity or posts a channel event, depending on the child's type. The
 * card and elements fields are shared with MoreClickListener, which reads them when the "all" link
 * is tapped.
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
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ahmobile.android.tvclient.R;
import com.bumptech.glide.Glide;
import com.video.androidsdk.log.LogEx;
import com.talletia.iptvclient.android.common.eventbus.home.ChannelClickEvent;
import com.talletia.iptvclient.android.common.javabean.CardBean;
import com.talletia.iptvclient.android.common.javabean.CardElementBean;
import com.talletia.iptvclient.android.common.javabean.CardElementDataBean;
import com.talletia.iptvclient.android.common.javabean.models.MovieDetailBundleBean;
import com.talletia.iptvclient.android.common.resource.text.StringResolver;
import com.talletia.iptvclient.android.common.util.ServerAddress;
import com.talletia.iptvclient.android.mobile.HostActivity;
import com.talletia.iptvclient.common.uiframe.ViewUtils;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class CardViewHolder extends RecyclerView.ViewHolder {
    /**
     * Package-private so MoreClickListener can read it. It holds a copy of the last bound card's
     * element list and is emptied when that card has no elements.
     */
    ArrayList<CardElementBean> elements;
    /**
     * Used both for Glide requests and for starting detail activities. Images are loaded only when
     * this is an Activity.
     */
    private Context context;
    private TextView columnTitle;
    private ImageView columnImage;
    private TextView moreText;
    /**
     * The wide slot that always takes element 0 whenever the row is visible.
     */
    private ConstraintLayout horizontalLayout;
    /**
     * The container for poster slots 1 to 3, bound from elements 1 to 3.
     */
    private ConstraintLayout firstThirdLayout;
    /**
     * The container for poster slots 4 to 6, shown only when the card has five or more elements.
     */
    private ConstraintLayout secondThirdLayout;
    private ConstraintLayout contentLayout1;
    private ConstraintLayout contentLayout2;
    private ConstraintLayout contentLayout3;
    private ConstraintLayout contentLayout4;
    private ConstraintLayout contentLayout5;
    private ConstraintLayout contentLayout6;
    private ImageView horizontalImage;
    private TextView horizontalName;
    private TextView horizontalSubName;
    private ImageView contentImage1;
    private TextView contentName1;
    private TextView contentShortName1;
    private ImageView contentImage2;
    private TextView contentName2;
    private TextView contentShortName2;
    private ImageView contentImage3;
    private TextView contentName3;
    private TextView contentShortName3;
    private ImageView contentImage4;
    private TextView contentName4;
    private TextView contentShortName4;
    private ImageView contentImage5;
    private TextView contentName5;
    private TextView contentShortName5;
    private ImageView contentImage6;
    private TextView contentName6;
    private TextView contentShortName6;
    /**
     * The last card passed to bindCard, kept even when it has no elements. MoreClickListener hands
     * it to the "more" fragment.
     */
    CardBean card;

    /**
     * The item layout must contain every id looked up here; a missing more_text would already fail
     * at the setText call below. All lookups, listeners and adaptView calls run once per holder,
     * not on each bind.
     */
    public CardViewHolder(View itemView, Context context) {
        super(itemView);
        this.context = context;
        elements = new ArrayList<>();
        columnTitle = itemView.findViewById(R.id.column_title_txt);
        columnImage = itemView.findViewById(R.id.column_img);
        moreText = itemView.findViewById(R.id.more_text);
        // The label does not depend on the card, so it is set once here rather than in bindCard.
        moreText.setText(StringResolver.getString(R.string.common_all));
        horizontalLayout = itemView.findViewById(R.id.common_horizontal_view_layout);
        firstThirdLayout = itemView.findViewById(R.id.common_first_third_view_layout);
        secondThirdLayout = itemView.findViewById(R.id.common_second_third_view_layout);
        contentLayout1 = itemView.findViewById(R.id.commend_content_1);
        contentLayout2 = itemView.findViewById(R.id.commend_content_2);
        contentLayout3 = itemView.findViewById(R.id.commend_content_3);
        contentLayout4 = itemView.findViewById(R.id.commend_content_4);
        contentLayout5 = itemView.findViewById(R.id.commend_content_5);
        contentLayout6 = itemView.findViewById(R.id.commend_content_6);
        horizontalImage = itemView.findViewById(R.id.common_horizontal_image);
        horizontalName = itemView.findViewById(R.id.common_horizontal_name);
        horizontalSubName = itemView.findViewById(R.id.common_horizontal_sub_name);
        contentImage1 = itemView.findViewById(R.id.commend_image_1);
        contentName1 = itemView.findViewById(R.id.commend_name_1);
        contentShortName1 = itemView.findViewById(R.id.commend_short_name_1);
        contentImage2 = itemView.findViewById(R.id.commend_image_2);
        contentName2 = itemView.findViewById(R.id.commend_name_2);
        contentShortName2 = itemView.findViewById(R.id.commend_short_name_2);
        contentImage3 = itemView.findViewById(R.id.commend_image_3);
        contentName3 = itemView.findViewById(R.id.commend_name_3);
        contentShortName3 = itemView.findViewById(R.id.commend_short_name_3);
        contentImage4 = itemView.findViewById(R.id.commend_image_4);
        contentName4 = itemView.findViewById(R.id.commend_name_4);
        contentShortName4 = itemView.findViewById(R.id.commend_short_name_4);
        contentImage5 = itemView.findViewById(R.id.commend_image_5);
        contentName5 = itemView.findViewById(R.id.commend_name_5);
        contentShortName5 = itemView.findViewById(R.id.commend_short_name_5);
        contentImage6 = itemView.findViewById(R.id.commend_image_6);
        contentName6 = itemView.findViewById(R.id.commend_name_6);
        contentShortName6 = itemView.findViewById(R.id.commend_short_name_6);

        // There is one listener per holder. It reads holder.card and holder.elements only when
        // tapped, so it always follows whichever card was bound last.
        moreText.setOnClickListener(new MoreClickListener(this));
        // adaptView is applied once per view at construction; rebinding the holder never repeats
        // it.
        ViewUtils.adaptView(columnTitle);
        ViewUtils.adaptView(horizontalImage);
        ViewUtils.adaptView(horizontalName);
        ViewUtils.adaptView(horizontalSubName);
        ViewUtils.adaptView(contentImage1);
        ViewUtils.adaptView(contentName1);
        ViewUtils.adaptView(contentShortName1);
        ViewUtils.adaptView(contentImage2);
        ViewUtils.adaptView(contentName2);
        ViewUtils.adaptView(contentShortName2);
        ViewUtils.adaptView(contentImage3);
        ViewUtils.adaptView(contentName3);
        ViewUtils.adaptView(contentShortName3);
        ViewUtils.adaptView(contentImage4);
        ViewUtils.adaptView(contentName4);
        ViewUtils.adaptView(contentShortName4);
        ViewUtils.adaptView(contentImage5);
        ViewUtils.adaptView(contentName5);
        ViewUtils.adaptView(contentShortName5);
        ViewUtils.adaptView(contentImage6);
        ViewUtils.adaptView(contentName6);
        ViewUtils.adaptView(contentShortName6);

        ViewUtils.adaptView(itemView.findViewById(R.id.common_column_header_rlayout));
        ViewUtils.adaptView(itemView.findViewById(R.id.column_img));
        ViewUtils.adaptView(itemView.findViewById(R.id.more_btn));
        ViewUtils.adaptView(itemView.findViewById(R.id.more_text));
        ViewUtils.adaptView(itemView.findViewById(R.id.more_icon));
    }

    /**
     * 设置卡片Item是否显示。
     *
     * @param isVisible visibility
     */
    public void setListVisible(boolean isVisible) {
        // The params may be null before the row has been attached, which is why both branches
        // check for null before writing sizes.
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) itemView.getLayoutParams();
        if (isVisible) {
            if (layoutParams != null) {
                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            }
            itemView.setVisibility(View.VISIBLE);
        } else {
            // Besides GONE, the size is forced to 0 by 0 so the hidden row takes no space in the
            // list.
            itemView.setVisibility(View.GONE);
            if (layoutParams != null) {
                layoutParams.height = 0;
                layoutParams.width = 0;
            }
        }
        // Writing the params back applies the changed size; setLayoutParams requests a new layout
        // pass.
        itemView.setLayoutParams(layoutParams);
    }

    /**
     * 根据CardBean绑定数据
     *
     * @param cardBean 绑定的栏目数据
     */
    public void bindCard(CardBean cardBean) {
        // The card is stored before the element check, so a card without elements is still the
        // current card.
        card = cardBean;
        // A card with no elements is logged, its elements are cleared and its row is hidden.
        if (cardBean.getElement() != null && cardBean.getElement().size() > 0) {
            // The list is cleared rather than replaced, so a recycled holder keeps none of the
            // previous card's elements.
            if (elements == null) {
                elements = new ArrayList<>();
            } else {
                elements.clear();
            }
            // The title is only written when non-empty.
            if (!TextUtils.isEmpty(cardBean.getTitle())) {
                columnTitle.setText(cardBean.getTitle());
            }
            // layoutByCount works on this copy, not on the card's own list.
            elements.addAll(cardBean.getElement());
            layoutByCount(elements);
        } else {
            if (elements != null) {
                elements.clear();
            }
            setListVisible(false);
            // Nothing is bound in this branch; the row is hidden and only the log records why.
            LogEx.e("Home<3_1A3+3A+3A>ViewHolder",
                    "setItemViewFromData get Exception ! cardBean.getElement() is null or size is 0");
        }
    }

    /**
     * 设置竖图卡片
     */
    private void bindPosterItem(ImageView image, TextView title, TextView desc, CardElementBean element) {
        // Only the first child of the element is shown. An element with no children clears the
        // slot and gets no click listener.
        if (element.getElements() != null && element.getElements().size() > 0) {
            // The image path is relative; loadPosterThumb prefixes it with the resource server
            // address.
            loadPosterThumb(
                    element.getElements().get(
                            0).getContentUrl(), image);
            if (!TextUtils.isEmpty(element.getElements().get(
                    0).getElementName())) {
                title.setText(element.getElements().get(
                        0).getElementName());
            } else {
                title.setText("");
            }
            // An empty name or description clears the TextView.
            if (!TextUtils.isEmpty(element.getElements().get(
                    0).getElementDesc())) {
                desc.setText(element.getElements().get(
                        0).getElementDesc());
            } else {
                desc.setText("");
            }
            // The listener is set on the image only, not on the texts. It replaces any listener
            // left from an earlier bind of this holder.
            setItemClick(image, element);
        } else {
            // The listener is removed here, so tapping an empty slot in a recycled row does
            // nothing.
            clearItem(image, title, desc, R.drawable.default_poster_thumb);
        }
    }

    /**
     * 设置横图卡片
     */
    private void bindVideoItem(ImageView image, TextView title, TextView desc, CardElementBean element) {
        // Same handling as bindPosterItem, except that the wide video placeholder is used while
        // loading, on error and when the element has no children.
        if (element.getElements() != null && element.getElements().size() > 0) {
            loadVideoThumb(
                    element.getElements().get(
                            0).getContentUrl(), image);
            if (!TextUtils.isEmpty(element.getElements().get(
                    0).getElementName())) {
                title.setText(element.getElements().get(
                        0).getElementName());
            } else {
                title.setText("");
            }
            if (!TextUtils.isEmpty(element.getElements().get(
                    0).getElementDesc())) {
                desc.setText(element.getElements().get(
                        0).getElementDesc());
            } else {
                desc.setText("");
            }
            setItemClick(image, element);
        } else {
            clearItem(image, title, desc, R.drawable.default_video_thumb);
        }
    }

    /** Empties a slot whose element has no children: placeholder image, no texts, no click. */
    private void clearItem(ImageView image, TextView title, TextView desc, int placeholderResId) {
        // Cancelling any Glide request on this view stops an earlier load from replacing the
        // placeholder after it is set.
        Glide.clear(image);
        image.setImageResource(placeholderResId);
        title.setText("");
        desc.setText("");
        image.setOnClickListener(null);
    }

    /**
     * The null check makes a missing image view a no-op instead of a crash.
     */
    private void setItemClick(ImageView itemImageView, CardElementBean elementBean){
        if (itemImageView != null) {
            itemImageView.setOnClickListener(new ItemClickListener(this, elementBean));
        }
    }

    /**
     * 加载横图封面图片
     */
    private void loadVideoThumb(String url, ImageView image) {
        // The server address is read on every load, so a changed address takes effect on the next
        // bind.
        String basePath = ServerAddress.getInstance().getPctResourceServer();
        // Only an Activity context gets an image. With any other context, the method returns
        // without touching the view.
        if (context instanceof Activity) {
            // With no relative path or no server address, the placeholder is set directly and no
            // request is made.
            if (TextUtils.isEmpty(url) || TextUtils.isEmpty(basePath)) {
                image.setImageResource(R.drawable.default_video_thumb);
            } else {
                // The two parts are joined with no separator added; for example, base "S/" and url
                // "img/a.jpg" give "S/img/a.jpg". Any slash must already be in one of them.
                String thumbUrl = basePath + url;
                LogEx.d("Home<3_1A3+3A+3A>ViewHolder", "CardBean image url = " + thumbUrl);

                // No Glide request is started for an Activity that is already finishing.
                if (context != null && !((Activity) context).isFinishing()) {
                    // The same placeholder covers both the loading state and a failed load. The
                    // loaded image fades in over 300 ms.
                    Glide.with(context)
                            .load(thumbUrl)
                            .placeholder(R.drawable.default_video_thumb)
                            .error(R.drawable.default_video_thumb)
                            .crossFade(300).into(image);
                }
            }
        }
    }

    /**
     * 加载竖图封面图片
     */
    private void loadPosterThumb(String url, ImageView image){
        // Mirrors loadVideoThumb step for step, but uses the portrait poster placeholder.
        String basePath = ServerAddress.getInstance().getPctResourceServer();
        if (context instanceof Activity) {
            if (TextUtils.isEmpty(url) || TextUtils.isEmpty(basePath)) {
                image.setImageResource(R.drawable.default_poster_thumb);
            } else {
                String thumbUrl = basePath + url;
                LogEx.d("Home<3_1A3+3A+3A>ViewHolder", "CardBean image url = " + thumbUrl);

                if (context != null && !((Activity) context).isFinishing()) {
                    Glide.with(context)
                            .load(thumbUrl)
                            .placeholder(R.drawable.default_poster_thumb)
                            .error(R.drawable.default_poster_thumb)
                            .crossFade(300).into(image);
                }
            }
        }
    }

    /**
     * 根据数据数量布局
     */
    private void layoutByCount(ArrayList<CardElementBean> elementBeans){
        // Element 0 always goes to the wide slot, elements 1 to 3 go to the first poster row and
        // elements 4 to 6 go to the second. For example, 5 elements give the wide slot, a full
        // first row and slot 4, with slots 5 and 6 left INVISIBLE.
        if(elementBeans == null || elementBeans.size() == 0){
            setListVisible(false);
            return;
        }
        // The row is made visible first, because a recycled holder may have been hidden by an
        // earlier empty card.
        setListVisible(true);
        // Each case sets the visibility of every container it uses. A recycled holder may still
        // carry the visibility left by a card with a different count.
        switch (elementBeans.size()){
            // With one element, both poster rows are GONE and only the wide slot shows.
            case 1:
                horizontalLayout.setVisibility(View.VISIBLE);
                bindVideoItem(horizontalImage, horizontalName, horizontalSubName, elementBeans.get(0));
                firstThirdLayout.setVisibility(View.GONE);
                secondThirdLayout.setVisibility(View.GONE);
                break;
            case 2:
                horizontalLayout.setVisibility(View.VISIBLE);
                firstThirdLayout.setVisibility(View.VISIBLE);
                secondThirdLayout.setVisibility(View.GONE);
                contentLayout1.setVisibility(View.VISIBLE);

                bindVideoItem(horizontalImage, horizontalName, horizontalSubName, elementBeans.get(0));
                bindPosterItem(contentImage1, contentName1, contentShortName1, elementBeans.get(1));
                // INVISIBLE rather than GONE keeps the unused slots' space in the row, so the
                // filled slot stays where it sits in a full row.
                contentLayout2.setVisibility(View.INVISIBLE);
                contentLayout3.setVisibility(View.INVISIBLE);
                break;
            // With three elements, slots 1 and 2 are filled and slot 3 keeps its space empty.
            case 3:
                horizontalLayout.setVisibility(View.VISIBLE);
                firstThirdLayout.setVisibility(View.VISIBLE);
                secondThirdLayout.setVisibility(View.GONE);
                contentLayout1.setVisibility(View.VISIBLE);
                contentLayout2.setVisibility(View.VISIBLE);

                bindVideoItem(horizontalImage, horizontalName, horizontalSubName, elementBeans.get(0));
                bindPosterItem(contentImage1, contentName1, contentShortName1, elementBeans.get(1));
                bindPosterItem(contentImage2, contentName2, contentShortName2, elementBeans.get(2));
                contentLayout3.setVisibility(View.INVISIBLE);
                break;
            // With four elements, the first row is full. The second row is GONE, so slots 4 to 6
            // need no visibility change.
            case 4:
                horizontalLayout.setVisibility(View.VISIBLE);
                firstThirdLayout.setVisibility(View.VISIBLE);
                secondThirdLayout.setVisibility(View.GONE);
                contentLayout1.setVisibility(View.VISIBLE);
                contentLayout2.setVisibility(View.VISIBLE);
                contentLayout3.setVisibility(View.VISIBLE);

                bindVideoItem(horizontalImage, horizontalName, horizontalSubName, elementBeans.get(0));
                bindPosterItem(contentImage1, contentName1, contentShortName1, elementBeans.get(1));
                bindPosterItem(contentImage2, contentName2, contentShortName2, elementBeans.get(2));
                bindPosterItem(contentImage3, contentName3, contentShortName3, elementBeans.get(3));
                break;
            // With five elements, the second row is shown for slot 4 alone, and slots 5 and 6 are
            // left INVISIBLE.
            case 5:
                horizontalLayout.setVisibility(View.VISIBLE);
                firstThirdLayout.setVisibility(View.VISIBLE);
                secondThirdLayout.setVisibility(View.VISIBLE);
                contentLayout1.setVisibility(View.VISIBLE);
                contentLayout2.setVisibility(View.VISIBLE);
                contentLayout3.setVisibility(View.VISIBLE);
                contentLayout4.setVisibility(View.VISIBLE);

                bindVideoItem(horizontalImage, horizontalName, horizontalSubName, elementBeans.get(0));
                bindPosterItem(contentImage1, contentName1, contentShortName1, elementBeans.get(1));
                bindPosterItem(contentImage2, contentName2, contentShortName2, elementBeans.get(2));
                bindPosterItem(contentImage3, contentName3, contentShortName3, elementBeans.get(3));
                bindPosterItem(contentImage4, contentName4, contentShortName4, elementBeans.get(4));
                contentLayout5.setVisibility(View.INVISIBLE);
                contentLayout6.setVisibility(View.INVISIBLE);
                break;
            // With six elements, only slot 6 stays empty.
            case 6:
                horizontalLayout.setVisibility(View.VISIBLE);
                firstThirdLayout.setVisibility(View.VISIBLE);
                secondThirdLayout.setVisibility(View.VISIBLE);
                contentLayout1.setVisibility(View.VISIBLE);
                contentLayout2.setVisibility(View.VISIBLE);
                contentLayout3.setVisibility(View.VISIBLE);
                contentLayout4.setVisibility(View.VISIBLE);
                contentLayout5.setVisibility(View.VISIBLE);

                bindVideoItem(horizontalImage, horizontalName, horizontalSubName, elementBeans.get(0));
                bindPosterItem(contentImage1, contentName1, contentShortName1, elementBeans.get(1));
                bindPosterItem(contentImage2, contentName2, contentShortName2, elementBeans.get(2));
                bindPosterItem(contentImage3, contentName3, contentShortName3, elementBeans.get(3));
                bindPosterItem(contentImage4, contentName4, contentShortName4, elementBeans.get(4));
                bindPosterItem(contentImage5, contentName5, contentShortName5, elementBeans.get(5));
                contentLayout6.setVisibility(View.INVISIBLE);
                break;
            // Sizes 1 to 6 have their own cases and 0 returns early, so this branch is reached
            // only for seven or more elements. Only elements 0 to 6 are shown in the row; the
            // whole card still reaches the "more" fragment.
            default:
                if (elementBeans.size() >= 7){
                    horizontalLayout.setVisibility(View.VISIBLE);
                    firstThirdLayout.setVisibility(View.VISIBLE);
                    secondThirdLayout.setVisibility(View.VISIBLE);
                    contentLayout1.setVisibility(View.VISIBLE);
                    contentLayout2.setVisibility(View.VISIBLE);
                    contentLayout3.setVisibility(View.VISIBLE);
                    contentLayout4.setVisibility(View.VISIBLE);
                    contentLayout5.setVisibility(View.VISIBLE);
                    contentLayout6.setVisibility(View.VISIBLE);

                    bindVideoItem(horizontalImage, horizontalName, horizontalSubName, elementBeans.get(0));
                    bindPosterItem(contentImage1, contentName1, contentShortName1, elementBeans.get(1));
                    bindPosterItem(contentImage2, contentName2, contentShortName2, elementBeans.get(2));
                    bindPosterItem(contentImage3, contentName3, contentShortName3, elementBeans.get(3));
                    bindPosterItem(contentImage4, contentName4, contentShortName4, elementBeans.get(4));
                    bindPosterItem(contentImage5, contentName5, contentShortName5, elementBeans.get(5));
                    bindPosterItem(contentImage6, contentName6, contentShortName6, elementBeans.get(6));
                }
                break;
        }
    }

    /**
     * Package-private so ItemClickListener can call it. It dispatches on the element's type
     * string; a null element or any type other than "program", "series" or "channel" does nothing.
     */
    void onElementClick(CardElementDataBean element) {
        if (element != null) {
            if (TextUtils.equals("program", element.getElementType())) {
                // TextUtils.equals accepts null, so an element with no type matches none of the
                // branches. No column code is known here, so an empty string is passed.
                openMovieDetail(element.getElementCode(), "");
            } else if (TextUtils.equals("series", element.getElementType())) {
                openSeriesDetail(element.getElementCode(), "");
            } else if (TextUtils.equals("channel", element.getElementType())) {
                postChannelEvent(element.getElementCode());
            }
        }
    }

    /**
     * Starts HostActivity with the program code, the column code and a "fragmenttype" of
     * "moviedetail". The "fragmenttype" value is the only thing that sets this intent apart from
     * the one built by openSeriesDetail.
     */
    private void openMovieDetail(String programCode, String columnCode) {
        Bundle bundle = new Bundle();
        bundle.putString(MovieDetailBundleBean.MOVIE_BUNDLEPARAMS_PROGRAMCODE,
                programCode);
        bundle.putString(MovieDetailBundleBean.MOVIE_BUNDLEPARAM_COLUMNCODE,
                columnCode);
        Intent intent = new Intent(context, HostActivity.class);
        bundle.putString("fragmenttype",
                "moviedetail");
        intent.putExtras(bundle);
        // The activity is started from the context passed to the constructor.
        context.startActivity(intent);
    }

    /**
     * Identical to openMovieDetail except for the "seriesdetail" fragment type.
     */
    private void openSeriesDetail(String programCode, String columnCode) {
        Bundle bundle = new Bundle();
        bundle.putString(MovieDetailBundleBean.MOVIE_BUNDLEPARAMS_PROGRAMCODE,
                programCode);
        bundle.putString(MovieDetailBundleBean.MOVIE_BUNDLEPARAM_COLUMNCODE,
                columnCode);
        Intent intent = new Intent(context, HostActivity.class);
        bundle.putString("fragmenttype",
                "seriesdetail");
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * Channels do not open an activity from here. The tap is published as a ChannelClickEvent on
     * the default EventBus for whichever subscriber handles it.
     */
    private void postChannelEvent(String channelCode) {
        EventBus.getDefault().post(new ChannelClickEvent(channelCode));
    }
}
