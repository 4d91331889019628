/*
 * Fills one RecyclerView row with a column's programs: a header with the column title and an "All"
 * link, one wide card for the first program, and up to six poster cards for the next ones in two
 * groups. The constructor looks up every view once. bindColumn copies the column's models into
 * items, and bindItems chooses the visible groups and slots from the list size before filling each
 * slot through bindHorizontalItem or bindCommendItem. Each filled cover gets an ItemClickListener
 * that calls back into openItem, which starts HostActivity with a detail fragment type. The "All"
 * link's ViewMoreClickListener reads columnName and columnCode, so bindColumn must set them before
 * the link is tapped.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ahmobile.android.tvclient.R;
import com.bumptech.glide.Glide;
import com.video.androidsdk.log.LogEx;
import com.talletia.iptvclient.android.common.function.session.CookieHelper;
import com.talletia.iptvclient.android.common.javabean.models.MovieDetailBundleBean;
import com.talletia.iptvclient.android.common.javabean.column.Column;
import com.talletia.iptvclient.android.common.javabean.models.ProgramBean;
import com.talletia.iptvclient.android.common.prefs.UserProfile;
import com.talletia.iptvclient.android.common.util.DensityUtils;
import com.talletia.iptvclient.android.common.util.NetworkUtil;
import com.talletia.iptvclient.android.common.resource.text.StringResolver;
import com.talletia.iptvclient.android.mobile.childlock.props.ChildLockHelper;
import com.talletia.iptvclient.android.mobile.HostActivity;
import com.talletia.iptvclient.common.uiframe.ViewUtils;

import java.util.ArrayList;

/**
 * 横排图文混合栏目
 *
 */
public class VideoColumnViewHolder extends RecyclerView.ViewHolder {
    /**
     * One wide card plus six poster slots; checked only in bindItems' default branch, and programs
     * past the seventh are never shown.
     */
    private final int maxItemCount = 7;
    /**
     * Used for resource strings, for starting HostActivity and for Glide requests.
     */
    private Context context;

    private ImageView columnImage;
    private TextView moreText;
    private TextView titleText;

    //Common_horizontal
    private ConstraintLayout horizontalLayout;
    /**
     * Poster groups: firstThirdLayout is shown whenever there are 2 or more items, and
     * secondThirdLayout only from 5 items on.
     */
    private ConstraintLayout firstThirdLayout;
    private ConstraintLayout secondThirdLayout;


    //Commend_content
    private ConstraintLayout contentLayout1;
    /**
     * Poster slot containers; slot n shows items.get(n). A slot is made INVISIBLE, not GONE, when
     * its group is shown but the list is too short to fill it.
     */
    private ConstraintLayout contentLayout2;
    private ConstraintLayout contentLayout3;
    private ConstraintLayout contentLayout4;
    private ConstraintLayout contentLayout5;
    private ConstraintLayout contentLayout6;


    //控件
    //Common_horizontal control
    private ImageView horizontalImage;
    private TextView horizontalName;
    private TextView horizontalSubName;

//Commend_content Control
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
     * Episode-update hints, one per card, shown only for program type "14".
     */
    private TextView horizontalLastUpdate;
    private TextView lastUpdate1;
    private TextView lastUpdate2;
    private TextView lastUpdate3;
    private TextView lastUpdate4;
    private TextView lastUpdate5;
    private TextView lastUpdate6;

    /**
     * Pay badges, one per card, set by setPayBadge.
     */
    private ImageView horizontalPayFree;

    private ImageView payFree1;
    private ImageView payFree2;
    private ImageView payFree3;
    private ImageView payFree4;
    private ImageView payFree5;
    private ImageView payFree6;
    /**
     * Reused across binds: it is cleared and refilled, so it holds its own list of the column's
     * programs rather than the column's list.
     */
    private ArrayList<ProgramBean> items;
    private Column columnBean;


    /**
     * Recreated on every non-null bindColumn and passed to each title lookup; it is null until the
     * first such bind.
     */
    private UserProfile lockManager;

    /**
     * Package-private so ViewMoreClickListener can read them; only bindColumn with a non-null
     * column sets them, and they are null before that.
     */
    String columnName;
    String columnCode;

    /**
     * Looks up every child view once so that binding does no view searches. The "All" label text
     * and its listener are set here and last for the holder's life.
     */
    public VideoColumnViewHolder(View itemview, final Context context) {
        super(itemview);
        this.context = context;
        items = new ArrayList<>();
        titleText = (TextView) itemview.findViewById(R.id.column_title_txt);
        columnImage = (ImageView) itemview.findViewById(R.id.column_img);
        moreText = (TextView) itemview.findViewById(R.id.more_text);
        moreText.setText(StringResolver.getString(R.string.common_all));

        horizontalLayout = (ConstraintLayout) itemview.findViewById(R.id.common_horizontal_view_layout);
        firstThirdLayout = (ConstraintLayout) itemview.findViewById(R.id.common_first_third_view_layout);
        secondThirdLayout = (ConstraintLayout) itemview.findViewById(R.id.common_second_third_view_layout);

        contentLayout1 = (ConstraintLayout) itemview.findViewById(R.id.commend_content_1);
        contentLayout2 = (ConstraintLayout) itemview.findViewById(R.id.commend_content_2);
        contentLayout3 = (ConstraintLayout) itemview.findViewById(R.id.commend_content_3);
        contentLayout4 = (ConstraintLayout) itemview.findViewById(R.id.commend_content_4);
        contentLayout5 = (ConstraintLayout) itemview.findViewById(R.id.commend_content_5);
        contentLayout6 = (ConstraintLayout) itemview.findViewById(R.id.commend_content_6);

        horizontalImage = (ImageView) itemview.findViewById(R.id.common_horizontal_image);
        horizontalName = (TextView) itemview.findViewById(R.id.common_horizontal_name);
        horizontalSubName = (TextView) itemview.findViewById(R.id.common_horizontal_sub_name);

        contentImage1 = (ImageView) itemview.findViewById(R.id.commend_image_1);
        contentName1 = (TextView) itemview.findViewById(R.id.commend_name_1);
        contentShortName1 = (TextView) itemview.findViewById(R.id.commend_short_name_1);

        contentImage2 = (ImageView) itemview.findViewById(R.id.commend_image_2);
        contentName2 = (TextView) itemview.findViewById(R.id.commend_name_2);
        contentShortName2 = (TextView) itemview.findViewById(R.id.commend_short_name_2);

        contentImage3 = (ImageView) itemview.findViewById(R.id.commend_image_3);
        contentName3 = (TextView) itemview.findViewById(R.id.commend_name_3);
        contentShortName3 = (TextView) itemview.findViewById(R.id.commend_short_name_3);

        contentImage4 = (ImageView) itemview.findViewById(R.id.commend_image_4);
        contentName4 = (TextView) itemview.findViewById(R.id.commend_name_4);
        contentShortName4 = (TextView) itemview.findViewById(R.id.commend_short_name_4);

        contentImage5 = (ImageView) itemview.findViewById(R.id.commend_image_5);
        contentName5 = (TextView) itemview.findViewById(R.id.commend_name_5);
        contentShortName5 = (TextView) itemview.findViewById(R.id.commend_short_name_5);

        contentImage6 = (ImageView) itemview.findViewById(R.id.commend_image_6);
        contentName6 = (TextView) itemview.findViewById(R.id.commend_name_6);
        contentShortName6 = (TextView) itemview.findViewById(R.id.commend_short_name_6);

        horizontalLastUpdate = (TextView) itemview.findViewById(R.id.common_horizontal_series_lastupdate_txt);
        lastUpdate1 = (TextView) itemview.findViewById(R.id.series_lastupdate_txt_1);
        lastUpdate2 = (TextView) itemview.findViewById(R.id.series_lastupdate_txt_2);
        lastUpdate3 = (TextView) itemview.findViewById(R.id.series_lastupdate_txt_3);
        lastUpdate4 = (TextView) itemview.findViewById(R.id.series_lastupdate_txt_4);
        lastUpdate5 = (TextView) itemview.findViewById(R.id.series_lastupdate_txt_5);
        lastUpdate6 = (TextView) itemview.findViewById(R.id.series_lastupdate_txt_6);

        horizontalPayFree = (ImageView) itemview.findViewById(R.id.common_horizontal_img_pay_free);

        payFree1 = (ImageView) itemview.findViewById(R.id.img_pay_free_1);
        payFree2 = (ImageView) itemview.findViewById(R.id.img_pay_free_2);
        payFree3 = (ImageView) itemview.findViewById(R.id.img_pay_free_3);
        payFree4 = (ImageView) itemview.findViewById(R.id.img_pay_free_4);
        payFree5 = (ImageView) itemview.findViewById(R.id.img_pay_free_5);
        payFree6 = (ImageView) itemview.findViewById(R.id.img_pay_free_6);

        // The listener reads columnCode and columnName when tapped, not now, so it follows the
        // most recent bindColumn.
        moreText.setOnClickListener(new ViewMoreClickListener(this));
        // Every stored view, and the header views looked up by id below, goes through
        // ViewUtils.adaptView once at creation, not on each bind.
        ViewUtils.adaptView( titleText);
        ViewUtils.adaptView( horizontalImage);
        ViewUtils.adaptView( horizontalName);
        ViewUtils.adaptView( horizontalSubName);

        ViewUtils.adaptView( contentImage1);
        ViewUtils.adaptView( contentName1);
        ViewUtils.adaptView( contentShortName1);

        ViewUtils.adaptView( contentImage2);
        ViewUtils.adaptView( contentName2);
        ViewUtils.adaptView( contentShortName2);

        ViewUtils.adaptView( contentImage3);
        ViewUtils.adaptView( contentName3);
        ViewUtils.adaptView( contentShortName3);

        ViewUtils.adaptView( contentImage4);
        ViewUtils.adaptView( contentName4);
        ViewUtils.adaptView( contentShortName4);

        ViewUtils.adaptView( contentImage5);
        ViewUtils.adaptView( contentName5);
        ViewUtils.adaptView( contentShortName5);

        ViewUtils.adaptView( contentImage6);
        ViewUtils.adaptView( contentName6);
        ViewUtils.adaptView( contentShortName6);
        ViewUtils.adaptView( horizontalLastUpdate);
        ViewUtils.adaptView( lastUpdate1);
        ViewUtils.adaptView( lastUpdate2);
        ViewUtils.adaptView( lastUpdate3);
        ViewUtils.adaptView( lastUpdate4);
        ViewUtils.adaptView( lastUpdate5);
        ViewUtils.adaptView( lastUpdate6);
        ViewUtils.adaptView( horizontalPayFree);
        ViewUtils.adaptView( payFree1);
        ViewUtils.adaptView( payFree2);
        ViewUtils.adaptView( payFree3);
        ViewUtils.adaptView( payFree4);
        ViewUtils.adaptView( payFree5);
        ViewUtils.adaptView( payFree6);


        ViewUtils.adaptView( itemview.findViewById(R.id.common_column_header_rlayout));
        ViewUtils.adaptView( itemview.findViewById(R.id.column_img));
        ViewUtils.adaptView( itemview.findViewById(R.id.more_btn));
        ViewUtils.adaptView( itemview.findViewById(R.id.more_text));
        ViewUtils.adaptView( itemview.findViewById(R.id.more_icon));
    }


    /**
     * 设置栏目是否可见
     *
     * @param visible
     */
    public void setSectionVisible(boolean visible) {
        // A hidden row also gets 0×0 layout params so it takes no space in the list. Showing it
        // again restores full width and content height, so a recycled holder recovers after being
        // hidden.
        RecyclerView.LayoutParams parms = (RecyclerView.LayoutParams) itemView.getLayoutParams();
        itemView.setVisibility(visible ? View.VISIBLE : View.GONE);
        if (visible) {
            if (parms != null) {
                parms.height = LinearLayout.LayoutParams.WRAP_CONTENT;
                parms.width = LinearLayout.LayoutParams.MATCH_PARENT;
            }
        } else {
            if (parms != null) {
                parms.height = 0;
                parms.width = 0;
            }
        }
        // Setting the params back makes the view lay out again with the changed size.
        itemView.setLayoutParams(parms);
    }

    /**
     * 根据栏目数据设置itemview
     *
     * @param column 当前的栏目
     */
    public void bindColumn(Column column) {
        // A null column only hides the row; columnBean, columnName, columnCode and items keep
        // whatever an earlier bind left.
        if (column == null) {
            this.setSectionVisible(false);
        } else {
            columnBean = column;
            // A fresh UserProfile per bind; both card binders use it when resolving display
            // titles.
            lockManager = new UserProfile(context);
            this.columnName = column.getName();
            titleText.setText(columnName);
            LogEx.d("VideoThirdColumnViewHolder", "getColumnname=" + columnBean.getName());
            columnCode = columnBean.getCode();
            if (columnBean.getModels() != null && columnBean.getModels().size() > 0) {
                if (items == null) {
                    items = new ArrayList<>();
                } else {
                    // Clearing before addAll keeps a reused holder from mixing programs of two
                    // columns.
                    items.clear();
                }
                items.addAll(columnBean.getModels());
                bindItems(items);
            } else {
                // With no models the row is hidden, so no items from an earlier bind stay shown.
                LogEx.e("VideoThirdColumnViewHolder", "setItemViewFromData get Exception ! cardBean.getElement() is null or size is 0");
                this.setSectionVisible(false);
            }
        }
    }


    /**
     * Chooses the layout by list size. Item 0 always fills the wide card and item n fills poster
     * slot n. Example: 3 items show only the first group with slot 3 INVISIBLE; 5 items show both
     * groups with slots 1 to 4 filled and slots 5 and 6 INVISIBLE. Only shown slots are rebound,
     * so hidden ones keep content from a previous bind.
     */
    private void bindItems(ArrayList<ProgramBean> items) {
        // Never true when called from bindColumn, which passes only a non-empty list; an empty
        // list would still hide the row.
        if (items == null || items.size() == 0) {
            setSectionVisible(false);
            return;
        }
        setSectionVisible(true);
        switch (items.size()) {
            // One item: only the wide card, with both poster groups GONE, so the slot states
            // inside them do not matter.
            case 1:
                horizontalLayout.setVisibility(View.VISIBLE);
                bindHorizontalItem(horizontalImage, horizontalPayFree, horizontalName, horizontalSubName, horizontalLastUpdate, items.get(0));
                firstThirdLayout.setVisibility(View.GONE);
                secondThirdLayout.setVisibility(View.GONE);
                break;
            case 2:

                horizontalLayout.setVisibility(View.VISIBLE);
                firstThirdLayout.setVisibility(View.VISIBLE);
                secondThirdLayout.setVisibility(View.GONE);
                contentLayout1.setVisibility(View.VISIBLE);


                bindHorizontalItem(horizontalImage, horizontalPayFree, horizontalName, horizontalSubName, horizontalLastUpdate, items.get(0));
                bindCommendItem(contentImage1, payFree1, contentName1, contentShortName1, lastUpdate1, items.get(1));

                // INVISIBLE, unlike GONE, keeps the unused slots' layout space inside the shown
                // group.
                contentLayout2.setVisibility(View.INVISIBLE);
                contentLayout3.setVisibility(View.INVISIBLE);
                break;
            case 3:
                horizontalLayout.setVisibility(View.VISIBLE);
                firstThirdLayout.setVisibility(View.VISIBLE);
                secondThirdLayout.setVisibility(View.GONE);
                contentLayout1.setVisibility(View.VISIBLE);
                contentLayout2.setVisibility(View.VISIBLE);

                bindHorizontalItem(horizontalImage, horizontalPayFree, horizontalName, horizontalSubName, horizontalLastUpdate, items.get(0));
                bindCommendItem(contentImage1, payFree1, contentName1, contentShortName1, lastUpdate1, items.get(1));
                bindCommendItem(contentImage2, payFree2, contentName2, contentShortName2, lastUpdate2, items.get(2));


                contentLayout3.setVisibility(View.INVISIBLE);
                break;
            // Four items fill the first group exactly; the second group stays GONE.
            case 4:
                horizontalLayout.setVisibility(View.VISIBLE);
                firstThirdLayout.setVisibility(View.VISIBLE);
                secondThirdLayout.setVisibility(View.GONE);

                contentLayout1.setVisibility(View.VISIBLE);
                contentLayout2.setVisibility(View.VISIBLE);
                contentLayout3.setVisibility(View.VISIBLE);

                bindHorizontalItem(horizontalImage, horizontalPayFree, horizontalName, horizontalSubName, horizontalLastUpdate, items.get(0));
                bindCommendItem(contentImage1, payFree1, contentName1, contentShortName1, lastUpdate1, items.get(1));
                bindCommendItem(contentImage2, payFree2, contentName2, contentShortName2, lastUpdate2, items.get(2));
                bindCommendItem(contentImage3, payFree3, contentName3, contentShortName3, lastUpdate3, items.get(3));

                break;

            // From five items on the second group appears; here its unused slots 5 and 6 are
            // INVISIBLE.
            case 5:
                horizontalLayout.setVisibility(View.VISIBLE);
                firstThirdLayout.setVisibility(View.VISIBLE);
                secondThirdLayout.setVisibility(View.VISIBLE);
                contentLayout1.setVisibility(View.VISIBLE);
                contentLayout2.setVisibility(View.VISIBLE);
                contentLayout3.setVisibility(View.VISIBLE);
                contentLayout4.setVisibility(View.VISIBLE);


                bindHorizontalItem(horizontalImage, horizontalPayFree, horizontalName, horizontalSubName, horizontalLastUpdate, items.get(0));
                bindCommendItem(contentImage1, payFree1, contentName1, contentShortName1, lastUpdate1, items.get(1));
                bindCommendItem(contentImage2, payFree2, contentName2, contentShortName2, lastUpdate2, items.get(2));
                bindCommendItem(contentImage3, payFree3, contentName3, contentShortName3, lastUpdate3, items.get(3));
                bindCommendItem(contentImage4, payFree4, contentName4, contentShortName4, lastUpdate4, items.get(4));


                contentLayout5.setVisibility(View.INVISIBLE);
                contentLayout6.setVisibility(View.INVISIBLE);
                break;
            case 6:
                horizontalLayout.setVisibility(View.VISIBLE);
                firstThirdLayout.setVisibility(View.VISIBLE);
                secondThirdLayout.setVisibility(View.VISIBLE);

                contentLayout1.setVisibility(View.VISIBLE);
                contentLayout2.setVisibility(View.VISIBLE);
                contentLayout3.setVisibility(View.VISIBLE);
                contentLayout4.setVisibility(View.VISIBLE);
                contentLayout5.setVisibility(View.VISIBLE);

                bindHorizontalItem(horizontalImage, horizontalPayFree, horizontalName, horizontalSubName, horizontalLastUpdate, items.get(0));
                bindCommendItem(contentImage1, payFree1, contentName1, contentShortName1, lastUpdate1, items.get(1));
                bindCommendItem(contentImage2, payFree2, contentName2, contentShortName2, lastUpdate2, items.get(2));
                bindCommendItem(contentImage3, payFree3, contentName3, contentShortName3, lastUpdate3, items.get(3));
                bindCommendItem(contentImage4, payFree4, contentName4, contentShortName4, lastUpdate4, items.get(4));
                bindCommendItem(contentImage5, payFree5, contentName5, contentShortName5, lastUpdate5, items.get(5));


                contentLayout6.setVisibility(View.INVISIBLE);
                break;
            // Reached only for 7 or more items, since size 0 returns early and sizes 1 to 6 have
            // their own cases, so the check below always holds. Example: 10 items show items 0 to
            // 6 and drop 7 to 9.
            default:
                if (items.size() >= maxItemCount) {
                    horizontalLayout.setVisibility(View.VISIBLE);
                    firstThirdLayout.setVisibility(View.VISIBLE);
                    secondThirdLayout.setVisibility(View.VISIBLE);

                    contentLayout1.setVisibility(View.VISIBLE);
                    contentLayout2.setVisibility(View.VISIBLE);
                    contentLayout3.setVisibility(View.VISIBLE);
                    contentLayout4.setVisibility(View.VISIBLE);
                    contentLayout5.setVisibility(View.VISIBLE);
                    contentLayout6.setVisibility(View.VISIBLE);

                    bindHorizontalItem(horizontalImage, horizontalPayFree, horizontalName, horizontalSubName, horizontalLastUpdate, items.get(0));
                    bindCommendItem(contentImage1, payFree1, contentName1, contentShortName1, lastUpdate1, items.get(1));
                    bindCommendItem(contentImage2, payFree2, contentName2, contentShortName2, lastUpdate2, items.get(2));
                    bindCommendItem(contentImage3, payFree3, contentName3, contentShortName3, lastUpdate3, items.get(3));
                    bindCommendItem(contentImage4, payFree4, contentName4, contentShortName4, lastUpdate4, items.get(4));
                    bindCommendItem(contentImage5, payFree5, contentName5, contentShortName5, lastUpdate5, items.get(5));
                    bindCommendItem(contentImage6, payFree6, contentName6, contentShortName6, lastUpdate6, items.get(6));

                }
                break;
        }

    }

    /**
     * Fills the wide card and loads its image through loadThumbnail. A null item leaves the card,
     * its badges and its listener as they were.
     */
    private void bindHorizontalItem(ImageView cover, ImageView pay, TextView title, TextView subtitle, TextView lastupdate, ProgramBean item) {
        if (item != null) {
            String url = DensityUtils.getPosterUrl(5, item.getImageUrl());
            loadThumbnail(url, cover);
            // The title goes through ChildLockHelper.getDisplayTitle with the item's rating, the
            // block-title string and lockManager, so the text shown can differ from the item's
            // name. lockManager must already be set by bindColumn.
            title.setText(ChildLockHelper.getDisplayTitle(item.getName(), item.getRating(), StringResolver.getString(R.string.common_blocktitle), lockManager, context));
            subtitle.setText(item.getShortName());
            // Program type "14" is the only one that shows the episode hint. Any other type sets
            // it GONE, which also hides a hint left visible by an earlier item in this slot.
            if (TextUtils.equals(item.getProgramType(), "14")) {
                lastupdate.setVisibility(View.VISIBLE);
                setUpdateHint(lastupdate, item.getLatestEpisode(), item.getTotalEpisode());
            } else {
                lastupdate.setVisibility(View.GONE);
            }
            setPayBadge(pay, item.getPayType());

            // Only the cover image gets a click listener; the texts and badges are not made
            // clickable here.
            bindClickListener(cover, item);
        }
    }

    /**
     * Same steps as bindHorizontalItem for a poster slot, except the URL comes from getPosterUrl
     * with 3 and loads through loadPoster.
     */
    private void bindCommendItem(ImageView cover, ImageView pay, TextView name, TextView description, TextView lastupdate, ProgramBean item) {
        if (item != null) {
            String poster = DensityUtils.getPosterUrl(3, item.getImageUrl());
            loadPoster(poster, cover);
            name.setText(ChildLockHelper.getDisplayTitle(item.getName(), item.getRating(), StringResolver.getString(R.string.common_blocktitle), lockManager, context));
            description.setText(item.getShortName());
            if (TextUtils.equals(item.getProgramType(), "14")) {
                lastupdate.setVisibility(View.VISIBLE);
                setUpdateHint(lastupdate, item.getLatestEpisode(), item.getTotalEpisode());
            } else {
                lastupdate.setVisibility(View.GONE);
            }
            setPayBadge(pay, item.getPayType());

            bindClickListener(cover, item);
        }
    }

    /**
     * Picks one of two format strings and formats it with latest. Example: latest "12" and total
     * "12" use the all-updated hint; latest "8" and total "12" use the update hint with 8. total
     * must be non-null because equals is called on it, while a null latest just fails the
     * comparison.
     */
    private void setUpdateHint(TextView updateView, String latest, String total) {
        if (total.equals(latest)) {
            updateView.setText(String.format(context.getResources().getString(R.string.series_updated_all_hint), latest));
        } else {
            updateView.setText(String.format(context.getResources().getString(R.string.series_update_hint), latest));
        }
    }

    /**
     * Maps DensityUtils.getPayType's result to a badge: 1 shows the free drawable, 2 shows the pay
     * drawable, and any other value hides the badge, so a reused slot loses an old one.
     */
    private void setPayBadge(ImageView payStatus, String videoType) {
        if (DensityUtils.getPayType(videoType) == 1) {
            payStatus.setVisibility(View.VISIBLE);
            payStatus.setImageResource(R.drawable.free);
        } else if (DensityUtils.getPayType(videoType) == 2) {
            payStatus.setVisibility(View.VISIBLE);
            payStatus.setImageResource(R.drawable.pay);
        } else {
            payStatus.setVisibility(View.GONE);
        }

    }


    /**
     * A new listener replaces any earlier one on this view, so a click opens the item from the
     * latest bind; a null view is skipped.
     */
    private void bindClickListener(ImageView view, ProgramBean item) {
        if (null != view) {
            view.setOnClickListener(new ItemClickListener(this, item));
        }

    }
    /**
     * Does nothing while NetworkUtil.isOperateTooFrequent() reports true or the type is empty.
     * Type "1" opens the movie detail, and every other non-empty type, such as "14", opens the
     * series detail; both use the item's own program and column codes.
     */
    void openItem(ProgramBean item) {
        if (NetworkUtil.isOperateTooFrequent() || TextUtils.isEmpty(item.getProgramType())) {
            return;
        }

        if (item.getProgramType().equals("1")) {
            openMovieDetail(item.getProgramCode(), item.getColumnCode());
        } else {
            openSeriesDetail(item.getProgramCode(), item.getColumnCode());
        }

    }

    /**
     * Starts HostActivity with a bundle holding the program code, the column code and fragmenttype
     * "seriesdetail". The column code comes from the item, not from this holder's columnCode.
     */
    private void openSeriesDetail(String programcode, String columncode) {
        Bundle bundle = new Bundle();
        bundle.putString(MovieDetailBundleBean.MOVIE_BUNDLEPARAMS_PROGRAMCODE, programcode);
        bundle.putString(MovieDetailBundleBean.MOVIE_BUNDLEPARAM_COLUMNCODE, columncode);

        Intent intent = new Intent(context, HostActivity.class);
        bundle.putString("fragmenttype", "seriesdetail");
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * Same as openSeriesDetail except for fragmenttype "moviedetail"; the two differ only in that
     * value.
     */
    private void openMovieDetail(String programcode, String columncode) {
        Bundle bundle = new Bundle();
        bundle.putString(MovieDetailBundleBean.MOVIE_BUNDLEPARAMS_PROGRAMCODE, programcode);
        bundle.putString(MovieDetailBundleBean.MOVIE_BUNDLEPARAM_COLUMNCODE, columncode);

        Intent intent = new Intent(context, HostActivity.class);
        bundle.putString("fragmenttype", "moviedetail");
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * Loads a poster with Glide at a fixed 164×235 size, with the default poster thumb as
     * placeholder and error image and a 150 ms cross-fade.
     */
    private void loadPoster(String cardImgUrl, ImageView imageView) {
        // Images are only loaded into a running Activity
        if (!(context instanceof Activity) || ((Activity) context).isFinishing()) {
            return;
        }
        // A URL containing "/image" is re-based onto CookieHelper.getImageServerUrl(). The search
        // starts at index 1, so "p/image/a.jpg" keeps "/image/a.jpg"; a URL that starts with
        // "/image" and has no later match gives -1, clamped to 0, so the whole string is kept.
        if (!TextUtils.isEmpty(cardImgUrl)) {
            if (cardImgUrl.contains("/image")) {
                int startIndex = Math.max(0, cardImgUrl.indexOf("/image", 1));
                cardImgUrl = CookieHelper.getImageServerUrl() + cardImgUrl.substring(startIndex);
            }
        }

        if (context != null && (context instanceof Activity) && ((Activity) context).isFinishing()) {
            return;
        }
        Glide.with(context).load(cardImgUrl)
                .override(164, 235)
                .placeholder(R.drawable.default_poster_thumb)
                .error(R.drawable.default_poster_thumb)
                .crossFade(150)
                .into(imageView);
    }



    /**
     * Same URL re-basing as loadPoster, but loads at 516×241 with the default video thumb as
     * placeholder and error image; only the wide card uses it.
     */
    private void loadThumbnail(String imageurl, ImageView imageView) {
        // Images are only loaded into a running Activity
        if (!(context instanceof Activity) || ((Activity) context).isFinishing()) {
            return;
        }
        if (!TextUtils.isEmpty(imageurl)) {
            if (imageurl.contains("/image")) {
                int startIndex = Math.max(0, imageurl.indexOf("/image", 1));
                imageurl = CookieHelper.getImageServerUrl() + imageurl.substring(startIndex);
            }
        }
        if (context != null && (context instanceof Activity) && ((Activity) context).isFinishing()) {
            return;
        }
        Glide.with(context).load(imageurl)
                .override(516, 241)
                .placeholder(R.drawable.default_video_thumb)
                .error(R.drawable.default_video_thumb)
                .crossFade(150).into(imageView);
    }

}
