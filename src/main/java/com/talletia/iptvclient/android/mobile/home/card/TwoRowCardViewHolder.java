/*
 * Shows a home-screen card of up to six recommended items, arranged as two rows of three slots,
 * inside a RecyclerView item. The constructor looks up every slot view once. bindCard copies the
 * card's elements into the holder's own list, and bindElements chooses the visible rows and slots
 * from the element count. bindElement then fills each slot from its element's first data entry and
 * attaches a CardClickListener. A tap comes back through openElement, which either starts
 * HostActivity with a movie or series detail fragment or posts events that select a channel and
 * switch to the TV tab, and posters load only when the holder's context is an Activity.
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
import com.talletia.iptvclient.android.common.eventbus.channel.ChannelSelectEvent;
import com.talletia.iptvclient.android.common.eventbus.tab.TabSwitchEvent;
import com.talletia.iptvclient.android.common.javabean.CardBean;
import com.talletia.iptvclient.android.common.javabean.CardElementBean;
import com.talletia.iptvclient.android.common.javabean.CardElementDataBean;
import com.talletia.iptvclient.android.common.javabean.models.MovieDetailBundleBean;
import com.talletia.iptvclient.android.common.util.ServerAddress;
import com.talletia.iptvclient.android.mobile.HostActivity;
import com.talletia.iptvclient.android.mobile.home.tab.helper.TabHostManager;
import com.talletia.iptvclient.common.uiframe.ViewUtils;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

/**
 * Slot n uses commendContent n as its container, with commendImage n, commendName n and
 * commendShortName n inside it. bindElements treats slots one to three as the first row and slots
 * four to six as the second row.
 */
public class TwoRowCardViewHolder extends RecyclerView.ViewHolder {
    private ConstraintLayout firstThirdLayout;
    private ConstraintLayout secondThirdLayout;
    private ConstraintLayout commendContent1;
    private ConstraintLayout commendContent2;
    private ConstraintLayout commendContent3;
    private ConstraintLayout commendContent4;
    private ConstraintLayout commendContent5;
    private ConstraintLayout commendContent6;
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
    /**
     * Holder-owned list of the last bound card's elements; bindCard clears and refills it on each
     * bind, so a recycled holder never mixes the elements of two cards.
     */
    private ArrayList<CardElementBean> elements;
    private TextView columnTitle;
    private ImageView columnImage;
    private TextView moreText;
    /**
     * Used to start detail screens and as the owner of Glide loads; image loading is skipped
     * unless this is an Activity that is not finishing.
     */
    private Context context;

    /**
     * Looks up every view once per holder, so rebinding only sets data. The more text and the more
     * icon are hidden here, and nothing in this class shows them again.
     */
    public TwoRowCardViewHolder(View itemView, Context context) {
        super(itemView);
        this.context = context;
        this.elements = new ArrayList<>();
        this.columnTitle = itemView.findViewById(R.id.column_title_txt);
        this.columnImage = itemView.findViewById(R.id.column_img);
        this.moreText = itemView.findViewById(R.id.more_text);
        this.moreText.setVisibility(View.GONE);
        ImageView image = itemView.findViewById(R.id.more_icon);
        image.setVisibility(View.GONE);
        firstThirdLayout = itemView.findViewById(R.id.common_first_third_view_layout);
        secondThirdLayout = itemView.findViewById(R.id.common_second_third_view_layout);
        commendContent1 = itemView.findViewById(R.id.commend_content_1);
        commendContent2 = itemView.findViewById(R.id.commend_content_2);
        commendContent3 = itemView.findViewById(R.id.commend_content_3);
        commendContent4 = itemView.findViewById(R.id.commend_content_4);
        commendContent5 = itemView.findViewById(R.id.commend_content_5);
        commendContent6 = itemView.findViewById(R.id.commend_content_6);
        commendImage1 = itemView.findViewById(R.id.commend_image_1);
        commendName1 = itemView.findViewById(R.id.commend_name_1);
        commendShortName1 = itemView.findViewById(R.id.commend_short_name_1);
        commendImage2 = itemView.findViewById(R.id.commend_image_2);
        commendName2 = itemView.findViewById(R.id.commend_name_2);
        commendShortName2 = itemView.findViewById(R.id.commend_short_name_2);
        commendImage3 = itemView.findViewById(R.id.commend_image_3);
        commendName3 = itemView.findViewById(R.id.commend_name_3);
        commendShortName3 = itemView.findViewById(R.id.commend_short_name_3);
        commendImage4 = itemView.findViewById(R.id.commend_image_4);
        commendName4 = itemView.findViewById(R.id.commend_name_4);
        commendShortName4 = itemView.findViewById(R.id.commend_short_name_4);
        commendImage5 = itemView.findViewById(R.id.commend_image_5);
        commendName5 = itemView.findViewById(R.id.commend_name_5);
        commendShortName5 = itemView.findViewById(R.id.commend_short_name_5);
        commendImage6 = itemView.findViewById(R.id.commend_image_6);
        commendName6 = itemView.findViewById(R.id.commend_name_6);
        commendShortName6 = itemView.findViewById(R.id.commend_short_name_6);

        // Only the header views and each slot's image and text views pass through
        // ViewUtils.adaptView; the slot containers and the two row layouts do not.
        ViewUtils.adaptView(columnTitle);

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

        ViewUtils.adaptView(itemView.findViewById(R.id.common_column_header_rlayout));
        ViewUtils.adaptView(itemView.findViewById(R.id.column_img));
        ViewUtils.adaptView(itemView.findViewById(R.id.more_btn));
        ViewUtils.adaptView(itemView.findViewById(R.id.more_text));
        ViewUtils.adaptView(itemView.findViewById(R.id.more_icon));
    }

    /**
     * Shows the card at its natural size, or hides it and collapses it to zero size.
     */
    public void setCardVisible(boolean visible) {
        // The cast assumes the item view is a RecyclerView child. Before the view has layout
        // params, this method changes nothing, not even its visibility.
        RecyclerView.LayoutParams layoutLayoutParams =
                (RecyclerView.LayoutParams) itemView.getLayoutParams();
        if (layoutLayoutParams != null) {
            if (visible == true) {
                layoutLayoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                layoutLayoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                itemView.setVisibility(View.VISIBLE);
            } else {
                itemView.setVisibility(View.GONE);
                // Zero size together with GONE keeps the hidden item from taking room in the list;
                // showing it again restores a full-width, content-height item.
                layoutLayoutParams.height = 0;
                layoutLayoutParams.width = 0;
            }
            // Reassigning the params is what makes the new size take effect, because editing the
            // fields of the params object alone does not request a layout.
            itemView.setLayoutParams(layoutLayoutParams);
        }
    }

    /**
     * Copies the card's elements into this holder and lays them out. An empty or missing element
     * list is logged and hides the card.
     */
    public void bindCard(final CardBean cardBean) {
        // A null or empty element list takes the else branch, so the card is hidden rather than
        // shown with empty slots.
        if (cardBean.getElement() != null && cardBean.getElement().size() > 0) {
            // An empty or null title leaves the title view's current text unchanged.
            if (!TextUtils.isEmpty(cardBean.getTitle())) {
                columnTitle.setText(cardBean.getTitle());
            }
            if (elements != null) {
                // Clearing before addAll drops the previous card's elements when the holder is
                // reused; the else branch only guards against a null list.
                elements.clear();
            } else {
                elements = new ArrayList<>();
            }
            elements.addAll(cardBean.getElement());
            bindElements(elements);
        } else {
            setCardVisible(false);
            LogEx.e("Home<2_3A+3A>ViewHolder", "setItemViewFromData get Exception ! cardBean.getElement() is null or size is 0");
        }
    }

    /**
     * Fills one slot from the element's first data entry only. That entry must be a
     * CardElementDataBean or the cast throws. With no data entries, the slot is cleared and gets
     * no click listener.
     */
    private void bindElement(ImageView imageView, TextView nameTextView,
                        TextView shortNameTextView, CardElementBean element) {
        if (element.getElements() != null && element.getElements().size() > 0) {
            // set url
            loadImage(element.getElements().get(0).getImageUrl(), imageView);
            // set name
            if (!TextUtils.isEmpty(
                    element.getElements().get(0).getName())) {
                nameTextView.setText(
                        element.getElements().get(0).getName());
            } else {
                // Blank text is set explicitly so a recycled slot never keeps the previous
                // element's name; the short name below follows the same rule.
                nameTextView.setText("");
            }
            // set short name
            if (!TextUtils.isEmpty(
                    element.getElements().get(0).getShortName())) {
                shortNameTextView.setText(
                        element.getElements().get(0).getShortName());
            } else {
                shortNameTextView.setText("");
            }
            // bind click listener
            bindClickListener(imageView, element);
        } else {
            // Cancelling Glide's request for this view first stops an earlier load from finishing
            // later and replacing the default poster.
            Glide.clear(imageView);
            imageView.setImageResource(R.drawable.default_poster_thumb);
            nameTextView.setText("");
            shortNameTextView.setText("");
            // Removing the listener stops a reused slot that has no data entry from still opening
            // the element it showed before.
            imageView.setOnClickListener(null);
        }
    }

    /**
     * Each bind replaces the slot's previous listener with a new one tied to this element; a null
     * image view gets no listener.
     */
    private void bindClickListener(ImageView imageView, CardElementBean element) {
        if (imageView != null) {
            imageView.setOnClickListener(new CardClickListener(this, element));
        }

    }

    /**
     * Builds the full URL by appending the element's path to the resource server base with no
     * separator added, so base B/ and path p.jpg give B/p.jpg. If either part is empty, the
     * default poster is shown. When the context is not an Activity, nothing is set at all and the
     * view keeps whatever image it had.
     */
    private void loadImage(String url, ImageView imageView) {
        String imageUrl = ServerAddress.getInstance().getPctResourceServer();
        if (context instanceof Activity) {
            if (!TextUtils.isEmpty(url) && !TextUtils.isEmpty(imageUrl)) {
                imageUrl = imageUrl + url;
                LogEx.d("Home<2_3A+3A>ViewHolder", "CardBean image url = " + imageUrl);
                // A finishing Activity is skipped so that Glide does not start a load for a screen
                // that is closing.
                if (context != null && !((Activity) context).isFinishing()) {
                    // The default poster shows while loading and on failure, and the loaded image
                    // fades in over 300 ms.
                    Glide.with(context).
                            load(imageUrl).
                            placeholder(R.drawable.default_poster_thumb).
                            error(R.drawable.default_poster_thumb).
                            crossFade(300).
                            into(imageView);
                }
            } else {
                imageView.setImageResource(R.drawable.default_poster_thumb);
            }
        }
    }

    // Up to three elements fill the first row; four to six also show the second row.
    private void bindElements(ArrayList<CardElementBean> elements) {
        // Empty input hides the card. Any other count first makes the card visible again, in case
        // an earlier bind hid this recycled holder.
        if (elements == null || elements.size() == 0) {
            setCardVisible(false);
            return;
        }
        setCardVisible(true);
        switch (elements.size()) {
            case 1:
                firstThirdLayout.setVisibility(View.VISIBLE);
                commendContent1.setVisibility(View.VISIBLE);
                bindElement(commendImage1, commendName1, commendShortName1, elements.get(0));
                // INVISIBLE keeps these unused slots' space in the row, so the bound slots keep
                // the size and position they have when the row is full.
                commendContent2.setVisibility(View.INVISIBLE);
                commendContent3.setVisibility(View.INVISIBLE);
                // GONE removes the second row's height, so a card with one to three elements is a
                // single row. Slots four to six are not rebound, but they stay hidden inside that
                // row.
                secondThirdLayout.setVisibility(View.GONE);
                break;
            case 2:
                firstThirdLayout.setVisibility(View.VISIBLE);
                commendContent1.setVisibility(View.VISIBLE);
                commendContent2.setVisibility(View.VISIBLE);
                bindElement(commendImage1, commendName1, commendShortName1, elements.get(0));
                bindElement(commendImage2, commendName2, commendShortName2, elements.get(1));
                commendContent3.setVisibility(View.INVISIBLE);
                secondThirdLayout.setVisibility(View.GONE);
                break;
            case 3:
                firstThirdLayout.setVisibility(View.VISIBLE);
                commendContent1.setVisibility(View.VISIBLE);
                commendContent2.setVisibility(View.VISIBLE);
                commendContent3.setVisibility(View.VISIBLE);
                bindElement(commendImage1, commendName1, commendShortName1, elements.get(0));
                bindElement(commendImage2, commendName2, commendShortName2, elements.get(1));
                bindElement(commendImage3, commendName3, commendShortName3, elements.get(2));
                secondThirdLayout.setVisibility(View.GONE);
                break;
            // With four elements, both rows show, slots one to four are bound, and slots five and
            // six stay invisible but keep their space.
            case 4:
                firstThirdLayout.setVisibility(View.VISIBLE);
                secondThirdLayout.setVisibility(View.VISIBLE);
                commendContent1.setVisibility(View.VISIBLE);
                commendContent2.setVisibility(View.VISIBLE);
                commendContent3.setVisibility(View.VISIBLE);
                commendContent4.setVisibility(View.VISIBLE);
                bindElement(commendImage1, commendName1, commendShortName1, elements.get(0));
                bindElement(commendImage2, commendName2, commendShortName2, elements.get(1));
                bindElement(commendImage3, commendName3, commendShortName3, elements.get(2));
                bindElement(commendImage4, commendName4, commendShortName4, elements.get(3));
                commendContent5.setVisibility(View.INVISIBLE);
                commendContent6.setVisibility(View.INVISIBLE);
                break;
            case 5:
                firstThirdLayout.setVisibility(View.VISIBLE);
                secondThirdLayout.setVisibility(View.VISIBLE);
                commendContent1.setVisibility(View.VISIBLE);
                commendContent2.setVisibility(View.VISIBLE);
                commendContent3.setVisibility(View.VISIBLE);
                commendContent4.setVisibility(View.VISIBLE);
                commendContent5.setVisibility(View.VISIBLE);
                bindElement(commendImage1, commendName1, commendShortName1, elements.get(0));
                bindElement(commendImage2, commendName2, commendShortName2, elements.get(1));
                bindElement(commendImage3, commendName3, commendShortName3, elements.get(2));
                bindElement(commendImage4, commendName4, commendShortName4, elements.get(3));
                bindElement(commendImage5, commendName5, commendShortName5, elements.get(4));
                // Here the sixth slot is INVISIBLE, as in case 4, so it keeps its
                // space in the second row.
                commendContent6.setVisibility(View.INVISIBLE);
                break;
            case 6:
                firstThirdLayout.setVisibility(View.VISIBLE);
                secondThirdLayout.setVisibility(View.VISIBLE);
                commendContent1.setVisibility(View.VISIBLE);
                commendContent2.setVisibility(View.VISIBLE);
                commendContent3.setVisibility(View.VISIBLE);
                commendContent4.setVisibility(View.VISIBLE);
                commendContent5.setVisibility(View.VISIBLE);
                commendContent6.setVisibility(View.VISIBLE);
                bindElement(commendImage1, commendName1, commendShortName1, elements.get(0));
                bindElement(commendImage2, commendName2, commendShortName2, elements.get(1));
                bindElement(commendImage3, commendName3, commendShortName3, elements.get(2));
                bindElement(commendImage4, commendName4, commendShortName4, elements.get(3));
                bindElement(commendImage5, commendName5, commendShortName5, elements.get(4));
                bindElement(commendImage6, commendName6, commendShortName6, elements.get(5));
                break;
            default:
                // Reached only with seven or more elements, because zero returns early and one to
                // six have their own cases; elements after the sixth are not shown.
                if (elements.size() > 6) {
                    firstThirdLayout.setVisibility(View.VISIBLE);
                    secondThirdLayout.setVisibility(View.VISIBLE);
                    commendContent1.setVisibility(View.VISIBLE);
                    commendContent2.setVisibility(View.VISIBLE);
                    commendContent3.setVisibility(View.VISIBLE);
                    commendContent4.setVisibility(View.VISIBLE);
                    commendContent5.setVisibility(View.VISIBLE);
                    commendContent6.setVisibility(View.VISIBLE);
                    bindElement(commendImage1, commendName1, commendShortName1, elements.get(0));
                    bindElement(commendImage2, commendName2, commendShortName2, elements.get(1));
                    bindElement(commendImage3, commendName3, commendShortName3, elements.get(2));
                    bindElement(commendImage4, commendName4, commendShortName4, elements.get(3));
                    bindElement(commendImage5, commendName5, commendShortName5, elements.get(4));
                    bindElement(commendImage6, commendName6, commendShortName6, elements.get(5));
                }
                break;
        }
    }

    /**
     * Dispatches on the data entry's type string: program opens movie detail, series opens series
     * detail, and channel posts the channel events. A null entry or any other type does nothing,
     * and both detail paths pass an empty column code.
     */
    void openElement(CardElementDataBean data) {
        if (data != null) {
            if (TextUtils.equals("program", data.getType())) {
                openMovieDetail(data.getCode(), "");
            } else if (TextUtils.equals("series", data.getType())) {
                openSeriesDetail(data.getCode(), "");
            } else if (TextUtils.equals("channel", data.getType())) {
                postChannelSelect(data.getCode());
            }
        }
    }

    /**
     * Starts HostActivity with the program code, the column code and fragmenttype moviedetail in
     * its extras; openSeriesDetail uses the same keys.
     */
    private void openMovieDetail(String code, String columnCode) {
        Bundle bundle = new Bundle();
        bundle.putString(MovieDetailBundleBean.MOVIE_BUNDLEPARAMS_PROGRAMCODE, code);
        bundle.putString(MovieDetailBundleBean.MOVIE_BUNDLEPARAM_COLUMNCODE, columnCode);
        Intent intent = new Intent(context, HostActivity.class);
        bundle.putString("fragmenttype", "moviedetail");
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * Differs from openMovieDetail only in its fragmenttype value; the series code is stored under
     * the same program-code key.
     */
    private void openSeriesDetail(String code, String columnCode) {
        Bundle bundle = new Bundle();
        bundle.putString(MovieDetailBundleBean.MOVIE_BUNDLEPARAMS_PROGRAMCODE, code);
        bundle.putString(MovieDetailBundleBean.MOVIE_BUNDLEPARAM_COLUMNCODE, columnCode);
        Intent intent = new Intent(context, HostActivity.class);
        bundle.putString("fragmenttype", "seriesdetail");
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * Selects the channel and switches to the TV tab.
     */
    private void postChannelSelect(String code) {
        // Both events go to the default EventBus, with the channel selection posted before the tab
        // switch.
        EventBus.getDefault().post(new ChannelSelectEvent(code));
        EventBus.getDefault().post(new TabSwitchEvent(TabHostManager.TabName.TV));
    }
}
