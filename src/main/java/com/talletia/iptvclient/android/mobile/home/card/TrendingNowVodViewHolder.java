/*
 * Renders one row of the on-demand trending ranking and opens a detail screen or the full list on
 * tap. The constructor finds, themes and scales the views once. bindData fills them from a
 * ProgramInfo at a list position and keeps it in itemData for onClick. A row shows a rank badge, a
 * poster whose URL is rebuilt from one entry of a ";"-separated list, a director line and two text
 * fields. Taps on "more" or the arrow post an event carrying a new list fragment; a tap on the row
 * starts HostActivity with a bundle that selects a movie or series detail screen.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ahmobile.android.tvclient.R;
import com.bumptech.glide.Glide;
import com.video.androidsdk.common.util.StringUtil;
import com.video.androidsdk.log.LogEx;
import com.talletia.fragmentlib.SupportActivity;
import com.talletia.iptvclient.android.common.resource.text.StringResolver;
import com.talletia.iptvclient.android.common.eventbus.navigation.FragmentOpenEvent;
import com.talletia.iptvclient.android.common.function.session.CookieHelper;
import com.talletia.iptvclient.android.common.javabean.models.MovieDetailBundleBean;
import com.talletia.iptvclient.android.common.javabean.models.ProgramInfo;
import com.talletia.iptvclient.android.mobile.HostActivity;
import com.talletia.iptvclient.android.mobile.home.fragment.HomeTrendingNowMoreFragment;
import com.talletia.iptvclient.common.uiframe.ViewUtils;

import org.greenrobot.eventbus.EventBus;

import skin.loader.base.core.manager.ThemeManager;

public class TrendingNowVodViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    private final String tag = "HomeTrendingNowVODViewHolder";

    private Context context;
    /**
     * True when the holder sits in the full "more" list. Here it only hides the section title and
     * picks the alternate background; unlike the TV holder, a tap does not return to home.
     */
    private boolean showMore = false;

    private ImageView hotIndexBgImage;
    private ImageView hotIndexImage;
    private TextView hotIndexText;
    private TextView programText;
    private TextView focusNumsText;
    private TextView directorsText;
    private ImageView posterImage;

    /**
     * Item from the latest bindData call; openDetail reads it on click.
     */
    private ProgramInfo itemData;
    private RelativeLayout titleLayout;


    public TrendingNowVodViewHolder(View itemView, Context context, boolean show) {
        super(itemView);
        this.context = context;
        showMore = show;
        initViews(itemView);
    }

    private void initViews(View view) {
        titleLayout = (RelativeLayout) view.findViewById(R.id.home_trending_now_title_rllayout);
        TextView rankTitleText = (TextView) view.findViewById(R.id.home_trending_now_title);
        rankTitleText.setText(StringResolver.getString(R.string.home_trending_now_vod_title));
        ImageView hotImage = (ImageView) view.findViewById(R.id.home_trending_now_img_arrow);
        TextView rankMoreText = (TextView) view.findViewById(R.id.home_trending_now_more);
        rankMoreText.setText(StringResolver.getString(R.string.more));

        hotIndexText = (TextView) view.findViewById(R.id.txt_hot_index);
        programText = (TextView) view.findViewById(R.id.txt_vod_program);
        focusNumsText = (TextView) view.findViewById(R.id.txt_fouces_nums);
        directorsText = (TextView) view.findViewById(R.id.txt_vod_directors);
        hotIndexBgImage = (ImageView) view.findViewById(R.id.img_hot_index_bg);
        hotIndexImage = (ImageView) view.findViewById(R.id.img_hot_index);
        posterImage = (ImageView) view.findViewById(R.id.vod_img);
        ConstraintLayout contentLayout = (ConstraintLayout) view.findViewById(R.id.cl_trending_vod_layout);

        // The more text, the arrow and the row body share this listener; onClick tells them apart
        // by view id.
        rankMoreText.setOnClickListener(this);
        hotImage.setOnClickListener(this);
        contentLayout.setOnClickListener(this);
        // The background is picked by list mode, applied now, and registered with the activity, so
        // a non-null context must be a SupportActivity.
        if(showMore) {
            contentLayout.setBackground(ThemeManager.getInstance().getDrawable(R.drawable.bg_line_trendingvod_more));
            if (context != null)
            ((SupportActivity)context).registerThemeAttr(contentLayout, "background", R.drawable.bg_line_trendingvod_more);
        } else {
            contentLayout.setBackground(ThemeManager.getInstance().getDrawable(R.drawable.bg_line_trendingvod));
            if (context != null)
                ((SupportActivity)context).registerThemeAttr(contentLayout, "background", R.drawable.bg_line_trendingvod);
        }

        ViewUtils.adaptView(titleLayout);
        ViewUtils.adaptView(rankTitleText);
        ViewUtils.adaptView(rankMoreText);
        ViewUtils.adaptView(hotImage);
        ViewUtils.adaptView(contentLayout);

        ViewUtils.adaptView(hotIndexText);
        ViewUtils.adaptView(programText);
        ViewUtils.adaptView(focusNumsText);
        ViewUtils.adaptView(directorsText);

        ViewUtils.adaptView(hotIndexBgImage);
        ViewUtils.adaptView(hotIndexImage);
        ViewUtils.adaptView(posterImage);
        ViewUtils.adaptView(view.findViewById(R.id.img_ear_focus));
    }


    public void bindData(int position, ProgramInfo programInfo) {
        LogEx.d(tag, "setItemViewFromData VOD=" + position);
        itemData = programInfo;
        // The section title appears only above rank one in the home list.
        if (0 == position && !showMore) {
            titleLayout.setVisibility(View.VISIBLE);
        } else {
            titleLayout.setVisibility(View.GONE);
        }

        // The badge is restyled only when a context exists, because setHotIndex reads colours from
        // it.
        if (context != null)
            setHotIndex(position);

        if (!TextUtils.isEmpty(programInfo.getPosterFileList())) {

            String image = programInfo.getPosterFileList();
            if (!TextUtils.isEmpty(image)) {
                // The poster list is ";"-separated; the fourth entry is the poster file
                String temp = StringUtil.getSplitedString(image, ";", 3);
                // The fixed prefix guarantees a "/image" match at offset 2. An entry "x.jpg"
                // becomes "../images/poster/x.jpg" and then the image server URL followed by
                // "/images/poster/x.jpg".
                image = "../images/poster/" + temp;
                if (!TextUtils.isEmpty(image) && image.contains("/image")) {
                    int index = image.indexOf("/image", 1);
                    image = CookieHelper.getImageServerUrl() + image.substring(index);
                    LogEx.d(tag, "AdapterVideoFragment image url = " + image);
                }
            }
            LogEx.d(tag, "setItemViewFromData imageUrl=" + image);
            // Glide loads only when the context is an Activity that is not finishing.
            if (context != null && !((Activity) context).isFinishing()) {
                Glide.with(context)
                        .load(image)
                        .placeholder(R.drawable.default_poster_thumb)
                        .error(R.drawable.default_poster_thumb)
                        .crossFade(300)
                        .into(posterImage);
            }
        } else {
            // Clearing cancels any load still bound to this recycled view before the default
            // poster is shown.
            Glide.clear(posterImage);
            posterImage.setImageResource(R.drawable.default_poster_thumb);
        }

        // Builds the director line as the localized label followed by getRemark.
        if (!TextUtils.isEmpty(programInfo.getRemark()) && context != null) {
            String directors = StringResolver.getString(R.string.common_director) + programInfo.getRemark();
            directorsText.setText(directors);
        } else {
            // Setting an empty string removes a director line left over from the row previously
            // bound to this holder.
            directorsText.setText("");
        }

        programText.setText(programInfo.getCpCode());
        focusNumsText.setText(programInfo.getPlayNum());
    }

    /**
     * Shows the one-based rank and styles the top three rows. Every branch sets both badge images
     * and the text colour, because a recycled holder may carry another rank's style.
     */
    private void setHotIndex(int position) {
        // Ranks below 10 are shown with a leading zero
        String temp = position < 9 ? "0" + String.valueOf(position + 1) : String.valueOf(position + 1);
        // Position 0 gives "01", position 9 gives "10".
        hotIndexText.setText(temp);

        switch (position) {
            case 0:
                hotIndexBgImage.setBackgroundResource(R.drawable.bg_vodtop1);
                hotIndexImage.setVisibility(View.VISIBLE);
                hotIndexText.setTextColor(context.getResources().getColor(R.color.title_bar_bg));
                break;
            case 1:
                hotIndexBgImage.setBackgroundResource(R.drawable.bg_vodtop2);
                hotIndexImage.setVisibility(View.VISIBLE);
                hotIndexText.setTextColor(context.getResources().getColor(R.color.title_bar_bg));

                break;
            case 2:
                hotIndexBgImage.setBackgroundResource(R.drawable.bg_vodtop3);
                hotIndexImage.setVisibility(View.VISIBLE);
                hotIndexText.setTextColor(context.getResources().getColor(R.color.title_bar_bg));
                break;
            default:
                // Ranks four and up drop the badge icon and background and use the plain text
                // colour.
                hotIndexImage.setVisibility(View.GONE);
                hotIndexBgImage.setBackground(null);
                hotIndexText.setTextColor(context.getResources().getColor(R.color.profile_time_choice_text));
                break;
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.home_trending_now_more:
            case R.id.home_trending_now_img_arrow:
                openMoreList();
                break;
            default:
                openDetail();
                break;
        }
    }

    private void openDetail() {
        // A media service of "1" opens a movie detail, passing getContentType as the program code
        // and getCpName as the column code. "14" opens a series detail with only the program code.
        // Any other value does nothing.
        if (TextUtils.equals("1", itemData.getMediaServices())) {
            Bundle bundle = new Bundle();
            bundle.putString(MovieDetailBundleBean.MOVIE_BUNDLEPARAMS_PROGRAMCODE, itemData.getContentType());
            bundle.putString(MovieDetailBundleBean.MOVIE_BUNDLEPARAM_COLUMNCODE, itemData.getCpName());
            Intent intent = new Intent(context, HostActivity.class);
            // HostActivity reads "fragmenttype" to choose the detail screen; "moviedetail" and
            // "seriesdetail" are the two values sent from here.
            bundle.putString("fragmenttype", "moviedetail");
            intent.putExtras(bundle);
            context.startActivity(intent);
        } else if (TextUtils.equals("14", itemData.getMediaServices())) {
            Bundle bundle = new Bundle();
            bundle.putString(MovieDetailBundleBean.MOVIE_BUNDLEPARAMS_PROGRAMCODE, itemData.getContentType());
            Intent intent = new Intent(context, HostActivity.class);
            bundle.putString("fragmenttype", "seriesdetail");
            intent.putExtras(bundle);
            context.startActivity(intent);
        }

    }

    /**
     * Opens the full ranking through a FragmentOpenEvent with "Type_List" set to "1"; the TV
     * holder passes "2" for its list.
     */
    private void openMoreList() {
        HomeTrendingNowMoreFragment fragment = new HomeTrendingNowMoreFragment();
        Bundle bundle = new Bundle();
        bundle.putString("Type_List", "1");
        fragment.setArguments(bundle);
        FragmentOpenEvent fragmentOpenEvent = new FragmentOpenEvent();
        fragmentOpenEvent.setFragment(fragment);
        EventBus.getDefault().post(fragmentOpenEvent);
    }
}
