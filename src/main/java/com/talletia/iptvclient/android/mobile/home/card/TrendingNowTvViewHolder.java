/*
 * Renders one row of the live TV trending ranking in a RecyclerView and turns taps on it into
 * navigation. The constructor finds, themes and scales the row's views once. bindData then fills
 * them from a ProgramInfo for a list position and keeps that item in itemData, which onClick reads
 * later. Each bind derives a rank badge, a Glide-loaded poster and a start–end time range. Taps on
 * "more" or the arrow post an event that opens the full list; a tap on the row posts a channel or
 * prevue event and then a switch to the TV tab.
 */
package com.talletia.iptvclient.android.mobile.home.card;

import android.app.Activity;
import android.content.Context;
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
import com.video.androidsdk.common.util.TimeUtil;
import com.video.androidsdk.log.LogEx;
import com.talletia.fragmentlib.SupportActivity;
import com.talletia.iptvclient.android.common.resource.text.StringResolver;
import com.talletia.iptvclient.android.common.eventbus.navigation.FragmentOpenEvent;
import com.talletia.iptvclient.android.common.eventbus.channel.ChannelSelectEvent;
import com.talletia.iptvclient.android.common.eventbus.play.PlayPrevueEvent;
import com.talletia.iptvclient.android.common.eventbus.tab.TabSwitchEvent;
import com.talletia.iptvclient.android.common.function.session.CookieHelper;
import com.talletia.iptvclient.android.common.util.DateUtil;
import com.talletia.iptvclient.android.common.javabean.models.PrevueBean;
import com.talletia.iptvclient.android.common.javabean.models.ProgramInfo;
import com.talletia.iptvclient.android.mobile.MainActivity;
import com.talletia.iptvclient.android.mobile.home.fragment.HomeTrendingNowMoreFragment;
import com.talletia.iptvclient.android.mobile.home.tab.helper.TabHostManager;
import com.talletia.iptvclient.common.uiframe.ViewUtils;

import java.util.Date;

import org.greenrobot.eventbus.EventBus;

import skin.loader.base.core.manager.ThemeManager;

public class TrendingNowTvViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    private final String tag = "HomeTrendingNowTvViewHolder";

    private Context context;
    /**
     * True when the holder sits in the full "more" list. It hides the section title, picks the
     * alternate background, and makes a row tap return to home before opening the program.
     */
    private boolean showMore = false;

    private ImageView hotIndexBgImage;
    private ImageView hotIndexImage;
    private TextView hotIndexText;
    private TextView nameText;
    private TextView programText;
    private TextView focusNumsText;
    private TextView durationText;
    private ImageView tvImage;

    private RelativeLayout titleLayout;
    /**
     * Item from the latest bindData call; openProgram reads it, so a row has to be bound before
     * its click can do anything.
     */
    private ProgramInfo itemData;

    public TrendingNowTvViewHolder(View itemView, Context context, boolean show) {
        super(itemView);
        this.context = context;
        showMore = show;
        initViews(itemView);
    }

    /**
     * Every row carries the section header views, but bindData shows them only above the first
     * row; the header texts are set here once because they never change between bindings.
     */
    private void initViews(View view) {
        titleLayout = (RelativeLayout) view.findViewById(R.id.home_trending_now_title_rllayout);
        TextView rankTitleText = (TextView) view.findViewById(R.id.home_trending_now_title);
        rankTitleText.setText(StringResolver.getString(R.string.home_trending_now_tv_title));
        ImageView hotImage = (ImageView) view.findViewById(R.id.home_trending_now_img_arrow);
        TextView rankMoreText = (TextView) view.findViewById(R.id.home_trending_now_more);
        rankMoreText.setText(StringResolver.getString(R.string.more));

        hotIndexText = (TextView) view.findViewById(R.id.txt_hot_index);
        durationText = (TextView) view.findViewById(R.id.txt_time_duration);
        programText = (TextView) view.findViewById(R.id.txt_tv_program);
        focusNumsText = (TextView) view.findViewById(R.id.txt_fouces_nums);
        nameText = (TextView) view.findViewById(R.id.txt_tv_name);
        hotIndexBgImage = (ImageView) view.findViewById(R.id.img_hot_index_bg);
        hotIndexImage = (ImageView) view.findViewById(R.id.img_hot_index);
        tvImage = (ImageView) view.findViewById(R.id.tv_img);
        ConstraintLayout contentLayout = (ConstraintLayout) view.findViewById(R.id.cl_trending_tv_layout);
        // The background drawable is chosen by list mode and applied at once, then registered with
        // the activity under the "background" attribute. The cast means context must be a
        // SupportActivity whenever it is non-null.
        if(showMore) {
            contentLayout.setBackground(ThemeManager.getInstance().getDrawable(R.drawable.bg_line_trendingtv_more));
            if (context != null)
            ((SupportActivity)context).registerThemeAttr(contentLayout, "background", R.drawable.bg_line_trendingtv_more);
        } else {
            contentLayout.setBackground(ThemeManager.getInstance().getDrawable(R.drawable.bg_line_trendingtv));
            if (context != null)
            ((SupportActivity)context).registerThemeAttr(contentLayout, "background", R.drawable.bg_line_trendingtv);
        }

        // The more text, the arrow and the row body share this listener; onClick tells them apart
        // by view id.
        rankMoreText.setOnClickListener(this);
        hotImage.setOnClickListener(this);
        contentLayout.setOnClickListener(this);

        ViewUtils.adaptView(titleLayout);
        ViewUtils.adaptView(rankTitleText);
        ViewUtils.adaptView(rankMoreText);
        ViewUtils.adaptView(hotImage);
        ViewUtils.adaptView(contentLayout);

        ViewUtils.adaptView(hotIndexText);
        ViewUtils.adaptView(durationText);
        ViewUtils.adaptView(programText);
        ViewUtils.adaptView(focusNumsText);

        ViewUtils.adaptView(nameText);
        ViewUtils.adaptView(hotIndexBgImage);
        ViewUtils.adaptView(hotIndexImage);
        ViewUtils.adaptView(tvImage);
        ViewUtils.adaptView(view.findViewById(R.id.img_ear_focus));
    }

    public void bindData(int position, ProgramInfo programInfo) {
        LogEx.d(tag, "setItemViewFromData=" + position);
        itemData = programInfo;
        // The section title appears only above rank one in the home list; every other position,
        // and every row in the more list, hides it with GONE so it takes no space.
        if (0 == position && !showMore) {
            titleLayout.setVisibility(View.VISIBLE);
        } else {
            titleLayout.setVisibility(View.GONE);
        }

        // setHotIndex reads colours through context, so it is skipped when context is null, and
        // the badge then keeps whatever the previous binding set.
        if (context != null)
            setHotIndex(position);

        if (!TextUtils.isEmpty(programInfo.getPosterFileList())) {
            String image = programInfo.getPosterFileList();
            if (!TextUtils.isEmpty(image)) {
                // Keep the path from "/image" on and put the image server address in front of it
                if (!TextUtils.isEmpty(image) && image.contains("/image")) {
                    // The search starts at offset 1 so that a leading "/image" is passed over when
                    // a later one exists. For "../images/poster/a.jpg" the index is 2, giving the
                    // image server URL followed by "/images/poster/a.jpg". Only when the sole
                    // match is at offset 0 does the fallback return 0.
                    int index = image.indexOf("/image", 1);
                    if (index < 0) {
                        index = image.indexOf("/image");
                    }
                    image = CookieHelper.getImageServerUrl() + image.substring(index);
                }
            }
            LogEx.d(tag, "setItemViewFromData imageUrl=" + image);
            // The load runs only when the context is an Activity that is not finishing.
            if (context != null && !((Activity) context).isFinishing()) {
                Glide.with(context)
                        .load(image)
                        .placeholder(R.drawable.default_video_thumb)
                        .error(R.drawable.default_video_thumb)
                        .crossFade(300)
                        .into(tvImage);
            }
        } else {
            // Clearing cancels any Glide request still aimed at this recycled ImageView, so an
            // earlier row's poster cannot arrive after the default is set.
            Glide.clear(tvImage);
            tvImage.setImageResource(R.drawable.default_video_thumb);
        }

        // The start comes from getPrevueCode and the end from getPrevueName, both parsed with the
        // same pattern. Times of 20:00:00 and 21:30:00 display as "20:00 - 21:30". INVISIBLE keeps
        // the text's space in the layout when either value is missing or unparsable.
        if (!TextUtils.isEmpty(programInfo.getPrevueName()) && !TextUtils.isEmpty(programInfo.getPrevueCode())) {
            try {
                Date date = DateUtil.parseDate(programInfo.getPrevueCode(), "yyyy.MM.dd HH:mm:ss");
                LogEx.d(tag, "startdate =" + date);
                String endTime = programInfo.getPrevueName();
                LogEx.d(tag, "endTime =" + endTime);
                Date endDate = DateUtil.parseDate(endTime, "yyyy.MM.dd HH:mm:ss");
                LogEx.d(tag, "enddate =" + endDate);
                if (null != date && null != endDate) {
                    durationText.setText(TimeUtil.format(date, "HH:mm") + " - " + TimeUtil.format(endDate, "HH:mm"));
                    durationText.setVisibility(View.VISIBLE);
                } else {
                    durationText.setVisibility(View.INVISIBLE);
                }

            } catch (Exception e) {
                // After a parse exception the duration text keeps the text and visibility from the
                // holder's previous binding.
                e.printStackTrace();
            }
        } else {
            durationText.setVisibility(View.INVISIBLE);
        }

        // These three fields are written exactly as the getters return them, with no empty check.
        nameText.setText(programInfo.getEndTime());
        programText.setText(programInfo.getCpCode());
        focusNumsText.setText(programInfo.getPlayNum());
    }

    /**
     * Shows the one-based rank and styles the top three rows differently. Every branch sets both
     * badge images and the text colour, because a recycled holder may still carry another rank's
     * style.
     */
    private void setHotIndex(int position) {
        // Ranks below 10 are shown with a leading zero
        String temp = position < 9 ? "0" + String.valueOf(position + 1) : String.valueOf(position + 1);
        // Position 0 gives "01", position 8 gives "09" and position 9 gives "10", so ranks stay
        // two digits up to 99.
        hotIndexText.setText(temp);

        switch (position) {
            case 0:
                hotIndexBgImage.setBackgroundResource(R.drawable.bg_tvtop1);
                hotIndexImage.setVisibility(View.VISIBLE);
                hotIndexText.setTextColor(context.getResources().getColor(R.color.title_bar_bg));
                break;
            case 1:
                hotIndexBgImage.setBackgroundResource(R.drawable.bg_tvtop2);
                hotIndexImage.setVisibility(View.VISIBLE);
                hotIndexText.setTextColor(context.getResources().getColor(R.color.title_bar_bg));
                break;
            case 2:
                hotIndexBgImage.setBackgroundResource(R.drawable.bg_tvtop3);
                hotIndexImage.setVisibility(View.VISIBLE);
                hotIndexText.setTextColor(context.getResources().getColor(R.color.title_bar_bg));
                break;
            default:
                // Ranks four and up lose the badge icon and background and use the plain text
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
                // In the more list a row tap first calls returnToHome. This requires context to be
                // a MainActivity, since the cast runs before the null check. openProgram runs in
                // both modes.
                if (showMore) {
                    MainActivity activity = ((MainActivity) context);
                    if (activity != null)
                        activity.returnToHome();

                }
                openProgram();
                break;
        }
    }

    private void openProgram() {
        // A media service of "2" selects the channel whose code is in getContentType; "4" plays a
        // prevue. Any other value posts nothing.
        if (TextUtils.equals("2", itemData.getMediaServices())) {
            EventBus.getDefault().post(new ChannelSelectEvent(itemData.getContentType()));
            EventBus.getDefault().post(new TabSwitchEvent(TabHostManager.TabName.TV));
        } else if (TextUtils.equals("4", itemData.getMediaServices())) {
            // The prevue bean is filled from ProgramInfo getters whose names differ from its
            // setters. The start and end times come from getPrevueCode and getPrevueName, the same
            // pair bindData parses for the duration.
            PrevueBean prevueBean = new PrevueBean();
            prevueBean.setPrevuecode(itemData.getBeginTime());
            prevueBean.setPrevuename(itemData.getProgramName());
            prevueBean.setChannelcode(itemData.getContentType());
            prevueBean.setBegintime(itemData.getPrevueCode());
            prevueBean.setEndtime(itemData.getPrevueName());
            EventBus.getDefault().post(new PlayPrevueEvent(prevueBean));
            // In both branches the content event is posted before the switch to the TV tab.
            EventBus.getDefault().post(new TabSwitchEvent(TabHostManager.TabName.TV));
        }

    }

    /**
     * Opens the full ranking through a FragmentOpenEvent; "Type_List" is "2" for this TV list,
     * where the VOD holder passes "1".
     */
    private void openMoreList() {
        Bundle bundle = new Bundle();
        bundle.putString("Type_List", "2");
        HomeTrendingNowMoreFragment fragment = new HomeTrendingNowMoreFragment();
        fragment.setArguments(bundle);
        FragmentOpenEvent fragmentOpenEvent = new FragmentOpenEvent();
        fragmentOpenEvent.setFragment(fragment);
        EventBus.getDefault().post(fragmentOpenEvent);
    }
}
