/*
 * Fills one RecyclerView row that shows a titled column of programs. The first three programs go
 * into a row of wide cells, and up to eight more go into a grid of smaller cells, so at most
 * eleven programs appear. The constructor looks up every cell view once and registers the header
 * label's click. bindColumn copies the column's models into itemList and hands them to updateView,
 * which picks the cells by list size. Each shown cell is filled by bindSeriesItem or
 * bindMovieItem, and a tap on its cover ends in onItemClick, which starts HostActivity with a
 * detail Bundle. A null or empty column collapses the row through setContentVisible.
 */
package com.talletia.iptvclient.android.mobile.vod.ui.columnview;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ahmobile.android.tvclient.R;
import com.video.androidsdk.log.LogEx;
import com.talletia.iptvclient.android.common.function.session.CookieHelper;
import com.talletia.iptvclient.android.common.javabean.column.Column;
import com.talletia.iptvclient.android.common.javabean.models.MovieDetailBundleBean;
import com.talletia.iptvclient.android.common.javabean.models.ProgramBean;
import com.talletia.iptvclient.android.common.prefs.UserProfile;
import com.talletia.iptvclient.android.common.resource.text.StringResolver;
import com.talletia.iptvclient.android.common.util.DensityUtils;
import com.talletia.iptvclient.android.common.util.NetworkUtil;
import com.talletia.iptvclient.android.mobile.HostActivity;
import com.talletia.iptvclient.android.mobile.childlock.props.ChildLockHelper;
import com.talletia.iptvclient.common.uiframe.ViewUtils;

import java.util.ArrayList;

/**
 * Holds a direct reference to every cell view, so binding never searches the view tree. The fields
 * come in parallel sets: the number suffix ties a layout, image, name, short name, update text and
 * pay flag to the same cell, and the horizontal and grid prefixes split the wide cells from the
 * grid cells.
 */
public class ThirdColumnViewHolder extends RecyclerView.ViewHolder {
    /**
     * Name and code of the column from the last non-null bindColumn call. Both are package-visible
     * and stay null until such a call happens.
     */
    String columnName;
    String columnCode;
    private Handler handler = new Handler();
    private Boolean updatePending = false;
    private float touchDownX = 0;
    private float touchDownY = 0;
    /**
     * Context given to the constructor. It loads string resources, builds UserProfile and starts
     * detail screens. Posters load only when it is an Activity that is not finishing.
     */
    private Context context;
    private final int maxItems = 10;
    /**
     * Profile rebuilt from context on each non-null bindColumn and passed to ChildLockHelper when
     * a cell title is computed. bindColumn must set it before updateView fills any cell.
     */
    private UserProfile contentHelper;
    /**
     * Holder-owned list of the bound column's models. It is cleared and refilled on each bind
     * rather than replaced, so the list given to updateView is never the column's own list object.
     */
    private ArrayList<ProgramBean> itemList;

    /**
     * Container for the three wide cells at the top of the row. updateView sets it VISIBLE in
     * every case that fills cells.
     */
    private ConstraintLayout thirdViewLayout;

    private ConstraintLayout horizontalLayout1;
    private ConstraintLayout horizontalLayout2;
    private ConstraintLayout horizontalLayout3;

    private ImageView horizontalImage1;
    private TextView horizontalName1;
    private TextView horizontalShortName1;

    private ImageView horizontalImage2;
    private TextView horizontalName2;
    private TextView horizontalShortName2;

    private ImageView horizontalImage3;
    private TextView horizontalName3;
    private TextView horizontalShortName3;

    /**
     * Container for the grid of up to eight cells. It is GONE for three or fewer programs, so it
     * takes no height, and VISIBLE for four or more.
     */
    private ConstraintLayout eightViewLayout;

    private ConstraintLayout gridLayout1;
    private ConstraintLayout gridLayout2;
    private ConstraintLayout gridLayout3;
    private ConstraintLayout gridLayout4;
    private ConstraintLayout gridLayout5;
    private ConstraintLayout gridLayout6;
    private ConstraintLayout gridLayout7;
    private ConstraintLayout gridLayout8;

    private ImageView gridImage1;
    private TextView gridName1;
    private TextView gridShortName1;

    private ImageView gridImage2;
    private TextView gridName2;
    private TextView gridShortName2;

    private ImageView gridImage3;
    private TextView gridName3;
    private TextView gridShortName3;

    private ImageView gridImage4;
    private TextView gridName4;
    private TextView gridShortName4;

    private ImageView gridImage5;
    private TextView gridName5;
    private TextView gridShortName5;

    private ImageView gridImage6;
    private TextView gridName6;
    private TextView gridShortName6;

    private ImageView gridImage7;
    private TextView gridName7;
    private TextView gridShortName7;

    private ImageView gridImage8;
    private TextView gridName8;
    private TextView gridShortName8;

    /**
     * Update hints, one per cell. Each is shown only for programs whose type is "14" and hidden
     * for all others.
     */
    private TextView horizontalUpdate1;
    private TextView horizontalUpdate2;
    private TextView horizontalUpdate3;

    private TextView gridUpdate1;
    private TextView gridUpdate2;
    private TextView gridUpdate3;
    private TextView gridUpdate4;
    private TextView gridUpdate5;
    private TextView gridUpdate6;
    private TextView gridUpdate7;
    private TextView gridUpdate8;

    /**
     * Pay-flag icons, one per cell. setPayFlag either shows one of two drawables in them or hides
     * them with GONE.
     */
    private ImageView horizontalPayFree1;
    private ImageView horizontalPayFree2;
    private ImageView horizontalPayFree3;

    private ImageView gridPayFree1;
    private ImageView gridPayFree2;
    private ImageView gridPayFree3;
    private ImageView gridPayFree4;
    private ImageView gridPayFree5;
    private ImageView gridPayFree6;
    private ImageView gridPayFree7;
    private ImageView gridPayFree8;

    /**
     * Column from the last non-null bind. columnName and columnCode are both read from this
     * object.
     */
    private Column columnBean;

    /**
     * Row header views. Only titleText changes per bind. moreText keeps the label set in the
     * constructor.
     */
    private TextView titleText;
    private ImageView columnImage;
    private TextView moreText;

    /**
     * Looks up each view once by id, so later binds only set data. The Context is stored as given,
     * and poster loading and detail screens depend on it.
     */
    public ThirdColumnViewHolder(View view, Context context) {
        super(view);
        LogEx.d("VideoThirdColumnViewHolder_HD", "VideoThirdColumnViewHolder");

        this.context = context;
        this.itemList = new ArrayList<>();
        this.titleText = (TextView) view.findViewById(R.id.column_title_txt);
        this.columnImage = (ImageView) view.findViewById(R.id.column_img);
        this.moreText = (TextView) view.findViewById(R.id.more_text);
        // The header label text comes from StringResolver at construction and is not changed by
        // any bind.
        this.moreText.setText(StringResolver.getString(R.string.common_all));

        this.thirdViewLayout = (ConstraintLayout) view.findViewById(R.id.common_horizontal_third_view_layout);

        this.horizontalLayout1 = (ConstraintLayout) view.findViewById(R.id.commend_horizontal_content_1);
        this.horizontalLayout2 = (ConstraintLayout) view.findViewById(R.id.commend_horizontal_content_2);
        this.horizontalLayout3 = (ConstraintLayout) view.findViewById(R.id.commend_horizontal_content_3);

        this.horizontalImage1 = (ImageView) view.findViewById(R.id.commend_horizontal_image_1);
        this.horizontalName1 = (TextView) view.findViewById(R.id.commend_horizontal_name_1);
        this.horizontalShortName1 = (TextView) view.findViewById(R.id.commend_horizontal_short_name_1);

        this.horizontalImage2 = (ImageView) view.findViewById(R.id.commend_horizontal_image_2);
        this.horizontalName2 = (TextView) view.findViewById(R.id.commend_horizontal_name_2);
        this.horizontalShortName2 = (TextView) view.findViewById(R.id.commend_horizontal_short_name_2);

        this.horizontalImage3 = (ImageView) view.findViewById(R.id.commend_horizontal_image_3);
        this.horizontalName3 = (TextView) view.findViewById(R.id.commend_horizontal_name_3);
        this.horizontalShortName3 = (TextView) view.findViewById(R.id.commend_horizontal_short_name_3);

        this.eightViewLayout = (ConstraintLayout) view.findViewById(R.id.common_eight_view_layout);
        this.gridLayout1 = (ConstraintLayout) view.findViewById(R.id.commend_content_1);
        this.gridLayout2 = (ConstraintLayout) view.findViewById(R.id.commend_content_2);
        this.gridLayout3 = (ConstraintLayout) view.findViewById(R.id.commend_content_3);
        this.gridLayout4 = (ConstraintLayout) view.findViewById(R.id.commend_content_4);
        this.gridLayout5 = (ConstraintLayout) view.findViewById(R.id.commend_content_5);
        this.gridLayout6 = (ConstraintLayout) view.findViewById(R.id.commend_content_6);
        this.gridLayout7 = (ConstraintLayout) view.findViewById(R.id.commend_content_7);
        this.gridLayout8 = (ConstraintLayout) view.findViewById(R.id.commend_content_8);

        this.gridImage1 = (ImageView) view.findViewById(R.id.commend_image_1);
        this.gridName1 = (TextView) view.findViewById(R.id.commend_name_1);
        this.gridShortName1 = (TextView) view.findViewById(R.id.commend_short_name_1);

        this.gridImage2 = (ImageView) view.findViewById(R.id.commend_image_2);
        this.gridName2 = (TextView) view.findViewById(R.id.commend_name_2);
        this.gridShortName2 = (TextView) view.findViewById(R.id.commend_short_name_2);

        this.gridImage3 = (ImageView) view.findViewById(R.id.commend_image_3);
        this.gridName3 = (TextView) view.findViewById(R.id.commend_name_3);
        this.gridShortName3 = (TextView) view.findViewById(R.id.commend_short_name_3);

        this.gridImage4 = (ImageView) view.findViewById(R.id.commend_image_4);
        this.gridName4 = (TextView) view.findViewById(R.id.commend_name_4);
        this.gridShortName4 = (TextView) view.findViewById(R.id.commend_short_name_4);

        this.gridImage5 = (ImageView) view.findViewById(R.id.commend_image_5);
        this.gridName5 = (TextView) view.findViewById(R.id.commend_name_5);
        this.gridShortName5 = (TextView) view.findViewById(R.id.commend_short_name_5);

        this.gridImage6 = (ImageView) view.findViewById(R.id.commend_image_6);
        this.gridName6 = (TextView) view.findViewById(R.id.commend_name_6);
        this.gridShortName6 = (TextView) view.findViewById(R.id.commend_short_name_6);

        this.gridImage7 = (ImageView) view.findViewById(R.id.commend_image_7);
        this.gridName7 = (TextView) view.findViewById(R.id.commend_name_7);
        this.gridShortName7 = (TextView) view.findViewById(R.id.commend_short_name_7);

        this.gridImage8 = (ImageView) view.findViewById(R.id.commend_image_8);
        this.gridName8 = (TextView) view.findViewById(R.id.commend_name_8);
        this.gridShortName8 = (TextView) view.findViewById(R.id.commend_short_name_8);

        this.horizontalUpdate1 = (TextView) view.findViewById(R.id.series_horizontal_lastupdate_txt_1);
        this.horizontalUpdate2 = (TextView) view.findViewById(R.id.series_horizontal_lastupdate_txt_2);
        this.horizontalUpdate3 = (TextView) view.findViewById(R.id.series_horizontal_lastupdate_txt_3);

        this.gridUpdate1 = (TextView) view.findViewById(R.id.series_lastupdate_txt_1);
        this.gridUpdate2 = (TextView) view.findViewById(R.id.series_lastupdate_txt_2);
        this.gridUpdate3 = (TextView) view.findViewById(R.id.series_lastupdate_txt_3);
        this.gridUpdate4 = (TextView) view.findViewById(R.id.series_lastupdate_txt_4);
        this.gridUpdate5 = (TextView) view.findViewById(R.id.series_lastupdate_txt_5);
        this.gridUpdate6 = (TextView) view.findViewById(R.id.series_lastupdate_txt_6);
        this.gridUpdate7 = (TextView) view.findViewById(R.id.series_lastupdate_txt_7);
        this.gridUpdate8 = (TextView) view.findViewById(R.id.series_lastupdate_txt_8);

        this.horizontalPayFree1 = (ImageView) view.findViewById(R.id.img_horizontal_pay_free_1);
        this.horizontalPayFree2 = (ImageView) view.findViewById(R.id.img_horizontal_pay_free_2);
        this.horizontalPayFree3 = (ImageView) view.findViewById(R.id.img_horizontal_pay_free_3);

        this.gridPayFree1 = (ImageView) view.findViewById(R.id.img_pay_free_1);
        this.gridPayFree2 = (ImageView) view.findViewById(R.id.img_pay_free_2);
        this.gridPayFree3 = (ImageView) view.findViewById(R.id.img_pay_free_3);
        this.gridPayFree4 = (ImageView) view.findViewById(R.id.img_pay_free_4);
        this.gridPayFree5 = (ImageView) view.findViewById(R.id.img_pay_free_5);
        this.gridPayFree6 = (ImageView) view.findViewById(R.id.img_pay_free_6);
        this.gridPayFree7 = (ImageView) view.findViewById(R.id.img_pay_free_7);
        this.gridPayFree8 = (ImageView) view.findViewById(R.id.img_pay_free_8);

        // The listener is registered once here, not per bind. Because it is given the holder
        // itself rather than a column, rebinding another column needs no new listener.
        moreText.setOnClickListener(new ViewMoreSecondClickListener(this));

        // Each view passes through ViewUtils.adaptView once, at construction. A recycled holder
        // reuses the adapted views and is not adapted again on later binds.
        ViewUtils.adaptView(titleText);
        ViewUtils.adaptView(horizontalImage1);
        ViewUtils.adaptView(horizontalName1);
        ViewUtils.adaptView(horizontalShortName1);
        ViewUtils.adaptView(horizontalImage2);
        ViewUtils.adaptView(horizontalName2);
        ViewUtils.adaptView(horizontalShortName2);
        ViewUtils.adaptView(horizontalImage3);
        ViewUtils.adaptView(horizontalName3);
        ViewUtils.adaptView(horizontalShortName3);

        ViewUtils.adaptView(gridImage1);
        ViewUtils.adaptView(gridName1);
        ViewUtils.adaptView(gridShortName1);
        ViewUtils.adaptView(gridImage2);
        ViewUtils.adaptView(gridName2);
        ViewUtils.adaptView(gridShortName2);
        ViewUtils.adaptView(gridImage3);
        ViewUtils.adaptView(gridName3);
        ViewUtils.adaptView(gridShortName3);
        ViewUtils.adaptView(gridImage4);
        ViewUtils.adaptView(gridName4);
        ViewUtils.adaptView(gridShortName4);
        ViewUtils.adaptView(gridImage5);
        ViewUtils.adaptView(gridName5);
        ViewUtils.adaptView(gridShortName5);
        ViewUtils.adaptView(gridImage6);
        ViewUtils.adaptView(gridName6);
        ViewUtils.adaptView(gridShortName6);
        ViewUtils.adaptView(gridImage7);
        ViewUtils.adaptView(gridName7);
        ViewUtils.adaptView(gridShortName7);
        ViewUtils.adaptView(gridImage8);
        ViewUtils.adaptView(gridName8);
        ViewUtils.adaptView(gridShortName8);

        ViewUtils.adaptView(horizontalUpdate1);
        ViewUtils.adaptView(horizontalUpdate2);
        ViewUtils.adaptView(horizontalUpdate3);

        ViewUtils.adaptView(gridUpdate1);
        ViewUtils.adaptView(gridUpdate2);
        ViewUtils.adaptView(gridUpdate3);
        ViewUtils.adaptView(gridUpdate4);
        ViewUtils.adaptView(gridUpdate5);
        ViewUtils.adaptView(gridUpdate6);
        ViewUtils.adaptView(gridUpdate7);
        ViewUtils.adaptView(gridUpdate8);

        ViewUtils.adaptView(horizontalPayFree1);
        ViewUtils.adaptView(horizontalPayFree2);
        ViewUtils.adaptView(horizontalPayFree3);

        ViewUtils.adaptView(gridPayFree1);
        ViewUtils.adaptView(gridPayFree2);
        ViewUtils.adaptView(gridPayFree3);
        ViewUtils.adaptView(gridPayFree4);
        ViewUtils.adaptView(gridPayFree5);
        ViewUtils.adaptView(gridPayFree6);
        ViewUtils.adaptView(gridPayFree7);
        ViewUtils.adaptView(gridPayFree8);

        // Header views are adapted by id. column_img and more_text are the same views held in
        // columnImage and moreText, and the others here have no field.
        ViewUtils.adaptView(view.findViewById(R.id.common_column_header_rlayout));
        ViewUtils.adaptView(view.findViewById(R.id.column_img));
        ViewUtils.adaptView(view.findViewById(R.id.more_btn));
        ViewUtils.adaptView(view.findViewById(R.id.more_text));
        ViewUtils.adaptView(view.findViewById(R.id.more_icon));
    }

    /**
     * Shows or collapses the whole row. Hiding sets GONE and shrinks the layout params to 0 by 0,
     * so the row takes no space in the list. Showing restores a WRAP_CONTENT height and a
     * MATCH_PARENT width, which undoes an earlier collapse when a recycled holder later receives a
     * non-empty column.
     */
    public void setContentVisible(boolean show) {
        // The cast expects itemView to carry RecyclerView layout params. A null value skips the
        // size change but is still passed to setLayoutParams below.
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) itemView.getLayoutParams();
        if (show) {
            if (params != null) {
                params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            }
            itemView.setVisibility(View.VISIBLE);
        } else {
            itemView.setVisibility(View.GONE);
            if (params != null) {
                params.height = 0;
                params.width = 0;
            }
        }
        // Writing the width and height fields alone does not request a new layout. Passing the
        // params back through setLayoutParams makes the row measure again at its new size.
        itemView.setLayoutParams(params);
    }

    /**
     * Binds one column. A null column hides the row. A column with no models logs and hides the
     * row.
     */
    public void bindColumn(Column column) {
        LogEx.d("VideoThirdColumnViewHolder_HD", "setItemViewFromData");
        // On null, only the row is collapsed. columnBean, itemList and the cell contents from an
        // earlier bind are left as they were.
        if (null == column) {
            setContentVisible(false);
        } else {
            this.columnBean = column;
            // A fresh UserProfile is built on every bind before updateView runs, because each cell
            // title is passed through ChildLockHelper together with it.
            this.contentHelper = new UserProfile(context);
            this.columnName = this.columnBean.getName();
            // The title is set on every non-null bind, even when the column turns out to have no
            // programs and the row is then collapsed.
            this.titleText.setText(this.columnName);
            LogEx.d("VideoThirdColumnViewHolder_HD", "getColumnname=" + this.columnBean.getName());
            this.columnCode = this.columnBean.getCode();
            if (this.columnBean.getModels() != null && this.columnBean.getModels().size() > 0) {
                // Clearing before addAll keeps programs of an earlier column out of this one.
                // Without it, binding 4 programs after 6 would leave 10 in the list, and
                // updateView would fill ten cells.
                if (this.itemList == null) {
                    this.itemList = new ArrayList<ProgramBean>();
                } else {
                    this.itemList.clear();
                }
                // addAll copies the model references into the holder's list. Later changes to the
                // column's own list do not change what updateView received.
                this.itemList.addAll(this.columnBean.getModels());
                updateView(this.itemList);
            } else {
                // This branch hides the row so no cells from an earlier bind stay shown.
                LogEx.e("VideoThirdColumnViewHolder_HD",
                        "setItemViewFromData get Exception ! cardBean.getElement() is null or size is 0");
                setContentVisible(false);
            }
        }
    }

    /**
     * Picks the layout from the list size. Sizes 1 to 3 fill that many wide cells and collapse the
     * grid. Sizes 4 to 11 fill all three wide cells plus size minus 3 grid cells. Any larger size
     * falls to default and shows indices 0 to 10 only. For example, 6 programs put indices 0 to 2
     * in the wide cells and indices 3 to 5 in grid cells 1 to 3, while grid cells 4 to 8 stay
     * INVISIBLE.
     */
    private void updateView(ArrayList<ProgramBean> list) {
        LogEx.d("VideoThirdColumnViewHolder_HD", "updateView  + size :" + list.size());
        // An empty list collapses the row the same way a null column does.
        if (list.size() == 0) {
            setContentVisible(false);
        } else {
            // The row is shown first, so a holder collapsed by an earlier null or empty column
            // becomes visible again before its cells are filled.
            setContentVisible(true);

            // Every cell is reset to INVISIBLE before the switch, so cells left VISIBLE by an
            // earlier, longer list stop showing old programs. INVISIBLE keeps each cell's space,
            // so the cells that are shown stay in their usual positions instead of shifting.
            this.horizontalLayout1.setVisibility(View.INVISIBLE);
            this.horizontalLayout2.setVisibility(View.INVISIBLE);
            this.horizontalLayout3.setVisibility(View.INVISIBLE);

            this.gridLayout1.setVisibility(View.INVISIBLE);
            this.gridLayout2.setVisibility(View.INVISIBLE);
            this.gridLayout3.setVisibility(View.INVISIBLE);
            this.gridLayout4.setVisibility(View.INVISIBLE);
            this.gridLayout5.setVisibility(View.INVISIBLE);
            this.gridLayout6.setVisibility(View.INVISIBLE);
            this.gridLayout7.setVisibility(View.INVISIBLE);
            this.gridLayout8.setVisibility(View.INVISIBLE);
            // Every case follows one rule: wide cell n takes index n minus 1, and grid cell n
            // takes index n plus 2. For each size, list.get therefore stays between 0 and size
            // minus 1.
            switch (list.size()) {
                case 0:
                    break;
                // One program goes in the first wide cell. The other two wide cells stay INVISIBLE
                // and keep their width.
                case 1:
                    this.thirdViewLayout.setVisibility(View.VISIBLE);
                    this.horizontalLayout1.setVisibility(View.VISIBLE);
                    bindSeriesItem(this.horizontalImage1, this.horizontalPayFree1, this.horizontalName1,
                            this.horizontalShortName1, this.horizontalUpdate1, list.get(0));
                    // The grid is set GONE rather than INVISIBLE, so a row of three or fewer
                    // programs takes no vertical space for it.
                    this.eightViewLayout.setVisibility(View.GONE);
                    break;
                // Two programs fill wide cells 1 and 2 with indices 0 and 1, and the third wide
                // cell stays INVISIBLE.
                case 2:
                    this.thirdViewLayout.setVisibility(View.VISIBLE);
                    this.horizontalLayout1.setVisibility(View.VISIBLE);
                    this.horizontalLayout2.setVisibility(View.VISIBLE);
                    bindSeriesItem(this.horizontalImage1, this.horizontalPayFree1, this.horizontalName1,
                            this.horizontalShortName1, this.horizontalUpdate1, list.get(0));
                    bindSeriesItem(this.horizontalImage2, this.horizontalPayFree2, this.horizontalName2,
                            this.horizontalShortName2, this.horizontalUpdate2, list.get(1));
                    this.eightViewLayout.setVisibility(View.GONE);
                    break;
                // Three programs fill exactly the wide row, and the grid is still collapsed.
                case 3:
                    this.thirdViewLayout.setVisibility(View.VISIBLE);
                    this.horizontalLayout1.setVisibility(View.VISIBLE);
                    this.horizontalLayout2.setVisibility(View.VISIBLE);
                    this.horizontalLayout3.setVisibility(View.VISIBLE);
                    bindSeriesItem(this.horizontalImage1, this.horizontalPayFree1, this.horizontalName1,
                            this.horizontalShortName1, this.horizontalUpdate1, list.get(0));
                    bindSeriesItem(this.horizontalImage2, this.horizontalPayFree2, this.horizontalName2,
                            this.horizontalShortName2, this.horizontalUpdate2, list.get(1));
                    bindSeriesItem(this.horizontalImage3, this.horizontalPayFree3, this.horizontalName3,
                            this.horizontalShortName3, this.horizontalUpdate3, list.get(2));
                    this.eightViewLayout.setVisibility(View.GONE);
                    break;
                // Four programs fill the wide row, and the fourth program, index 3, goes into the
                // first grid cell.
                case 4:
                    this.thirdViewLayout.setVisibility(View.VISIBLE);
                    this.horizontalLayout1.setVisibility(View.VISIBLE);
                    this.horizontalLayout2.setVisibility(View.VISIBLE);
                    this.horizontalLayout3.setVisibility(View.VISIBLE);
                    bindSeriesItem(this.horizontalImage1, this.horizontalPayFree1, this.horizontalName1,
                            this.horizontalShortName1, this.horizontalUpdate1, list.get(0));
                    bindSeriesItem(this.horizontalImage2, this.horizontalPayFree2, this.horizontalName2,
                            this.horizontalShortName2, this.horizontalUpdate2, list.get(1));
                    bindSeriesItem(this.horizontalImage3, this.horizontalPayFree3, this.horizontalName3,
                            this.horizontalShortName3, this.horizontalUpdate3, list.get(2));

                    // The grid container is shown again here, which undoes a GONE left by an
                    // earlier bind of three or fewer programs.
                    this.eightViewLayout.setVisibility(View.VISIBLE);
                    this.gridLayout1.setVisibility(View.VISIBLE);
                    bindMovieItem(this.gridImage1, this.gridPayFree1, this.gridName1, this.gridShortName1,
                            this.gridUpdate1, list.get(3));
                    break;
                // Five programs: grid cells 1 and 2 take indices 3 and 4.
                case 5:
                    this.thirdViewLayout.setVisibility(View.VISIBLE);
                    this.horizontalLayout1.setVisibility(View.VISIBLE);
                    this.horizontalLayout2.setVisibility(View.VISIBLE);
                    this.horizontalLayout3.setVisibility(View.VISIBLE);
                    bindSeriesItem(this.horizontalImage1, this.horizontalPayFree1, this.horizontalName1,
                            this.horizontalShortName1, this.horizontalUpdate1, list.get(0));
                    bindSeriesItem(this.horizontalImage2, this.horizontalPayFree2, this.horizontalName2,
                            this.horizontalShortName2, this.horizontalUpdate2, list.get(1));
                    bindSeriesItem(this.horizontalImage3, this.horizontalPayFree3, this.horizontalName3,
                            this.horizontalShortName3, this.horizontalUpdate3, list.get(2));

                    this.eightViewLayout.setVisibility(View.VISIBLE);
                    this.gridLayout1.setVisibility(View.VISIBLE);
                    this.gridLayout2.setVisibility(View.VISIBLE);
                    bindMovieItem(this.gridImage1, this.gridPayFree1, this.gridName1, this.gridShortName1,
                            this.gridUpdate1, list.get(3));
                    bindMovieItem(this.gridImage2, this.gridPayFree2, this.gridName2, this.gridShortName2,
                            this.gridUpdate2, list.get(4));
                    break;
                // Six programs: grid cells 1 to 3 take indices 3 to 5.
                case 6:
                    this.thirdViewLayout.setVisibility(View.VISIBLE);
                    this.horizontalLayout1.setVisibility(View.VISIBLE);
                    this.horizontalLayout2.setVisibility(View.VISIBLE);
                    this.horizontalLayout3.setVisibility(View.VISIBLE);
                    bindSeriesItem(this.horizontalImage1, this.horizontalPayFree1, this.horizontalName1,
                            this.horizontalShortName1, this.horizontalUpdate1, list.get(0));
                    bindSeriesItem(this.horizontalImage2, this.horizontalPayFree2, this.horizontalName2,
                            this.horizontalShortName2, this.horizontalUpdate2, list.get(1));
                    bindSeriesItem(this.horizontalImage3, this.horizontalPayFree3, this.horizontalName3,
                            this.horizontalShortName3, this.horizontalUpdate3, list.get(2));

                    this.eightViewLayout.setVisibility(View.VISIBLE);
                    this.gridLayout1.setVisibility(View.VISIBLE);
                    this.gridLayout2.setVisibility(View.VISIBLE);
                    this.gridLayout3.setVisibility(View.VISIBLE);
                    bindMovieItem(this.gridImage1, this.gridPayFree1, this.gridName1, this.gridShortName1,
                            this.gridUpdate1, list.get(3));
                    bindMovieItem(this.gridImage2, this.gridPayFree2, this.gridName2, this.gridShortName2,
                            this.gridUpdate2, list.get(4));
                    bindMovieItem(this.gridImage3, this.gridPayFree3, this.gridName3, this.gridShortName3,
                            this.gridUpdate3, list.get(5));
                    break;
                // Seven programs: grid cells 1 to 4 take indices 3 to 6.
                case 7:
                    this.thirdViewLayout.setVisibility(View.VISIBLE);
                    this.horizontalLayout1.setVisibility(View.VISIBLE);
                    this.horizontalLayout2.setVisibility(View.VISIBLE);
                    this.horizontalLayout3.setVisibility(View.VISIBLE);
                    bindSeriesItem(this.horizontalImage1, this.horizontalPayFree1, this.horizontalName1,
                            this.horizontalShortName1, this.horizontalUpdate1, list.get(0));
                    bindSeriesItem(this.horizontalImage2, this.horizontalPayFree2, this.horizontalName2,
                            this.horizontalShortName2, this.horizontalUpdate2, list.get(1));
                    bindSeriesItem(this.horizontalImage3, this.horizontalPayFree3, this.horizontalName3,
                            this.horizontalShortName3, this.horizontalUpdate3, list.get(2));

                    this.eightViewLayout.setVisibility(View.VISIBLE);
                    this.gridLayout1.setVisibility(View.VISIBLE);
                    this.gridLayout2.setVisibility(View.VISIBLE);
                    this.gridLayout3.setVisibility(View.VISIBLE);
                    this.gridLayout4.setVisibility(View.VISIBLE);
                    bindMovieItem(this.gridImage1, this.gridPayFree1, this.gridName1, this.gridShortName1,
                            this.gridUpdate1, list.get(3));
                    bindMovieItem(this.gridImage2, this.gridPayFree2, this.gridName2, this.gridShortName2,
                            this.gridUpdate2, list.get(4));
                    bindMovieItem(this.gridImage3, this.gridPayFree3, this.gridName3, this.gridShortName3,
                            this.gridUpdate3, list.get(5));
                    bindMovieItem(this.gridImage4, this.gridPayFree4, this.gridName4, this.gridShortName4,
                            this.gridUpdate4, list.get(6));
                    break;
                // Eight programs: grid cells 1 to 5 take indices 3 to 7.
                case 8:
                    this.thirdViewLayout.setVisibility(View.VISIBLE);
                    this.horizontalLayout1.setVisibility(View.VISIBLE);
                    this.horizontalLayout2.setVisibility(View.VISIBLE);
                    this.horizontalLayout3.setVisibility(View.VISIBLE);
                    bindSeriesItem(this.horizontalImage1, this.horizontalPayFree1, this.horizontalName1,
                            this.horizontalShortName1, this.horizontalUpdate1, list.get(0));
                    bindSeriesItem(this.horizontalImage2, this.horizontalPayFree2, this.horizontalName2,
                            this.horizontalShortName2, this.horizontalUpdate2, list.get(1));
                    bindSeriesItem(this.horizontalImage3, this.horizontalPayFree3, this.horizontalName3,
                            this.horizontalShortName3, this.horizontalUpdate3, list.get(2));

                    this.eightViewLayout.setVisibility(View.VISIBLE);
                    this.gridLayout1.setVisibility(View.VISIBLE);
                    this.gridLayout2.setVisibility(View.VISIBLE);
                    this.gridLayout3.setVisibility(View.VISIBLE);
                    this.gridLayout4.setVisibility(View.VISIBLE);
                    this.gridLayout5.setVisibility(View.VISIBLE);
                    bindMovieItem(this.gridImage1, this.gridPayFree1, this.gridName1, this.gridShortName1,
                            this.gridUpdate1, list.get(3));
                    bindMovieItem(this.gridImage2, this.gridPayFree2, this.gridName2, this.gridShortName2,
                            this.gridUpdate2, list.get(4));
                    bindMovieItem(this.gridImage3, this.gridPayFree3, this.gridName3, this.gridShortName3,
                            this.gridUpdate3, list.get(5));
                    bindMovieItem(this.gridImage4, this.gridPayFree4, this.gridName4, this.gridShortName4,
                            this.gridUpdate4, list.get(6));
                    bindMovieItem(this.gridImage5, this.gridPayFree5, this.gridName5, this.gridShortName5,
                            this.gridUpdate5, list.get(7));
                    break;
                // Nine programs: grid cells 1 to 6 take indices 3 to 8.
                case 9:
                    this.thirdViewLayout.setVisibility(View.VISIBLE);
                    this.horizontalLayout1.setVisibility(View.VISIBLE);
                    this.horizontalLayout2.setVisibility(View.VISIBLE);
                    this.horizontalLayout3.setVisibility(View.VISIBLE);
                    bindSeriesItem(this.horizontalImage1, this.horizontalPayFree1, this.horizontalName1,
                            this.horizontalShortName1, this.horizontalUpdate1, list.get(0));
                    bindSeriesItem(this.horizontalImage2, this.horizontalPayFree2, this.horizontalName2,
                            this.horizontalShortName2, this.horizontalUpdate2, list.get(1));
                    bindSeriesItem(this.horizontalImage3, this.horizontalPayFree3, this.horizontalName3,
                            this.horizontalShortName3, this.horizontalUpdate3, list.get(2));

                    this.eightViewLayout.setVisibility(View.VISIBLE);
                    this.gridLayout1.setVisibility(View.VISIBLE);
                    this.gridLayout2.setVisibility(View.VISIBLE);
                    this.gridLayout3.setVisibility(View.VISIBLE);
                    this.gridLayout4.setVisibility(View.VISIBLE);
                    this.gridLayout5.setVisibility(View.VISIBLE);
                    this.gridLayout6.setVisibility(View.VISIBLE);
                    bindMovieItem(this.gridImage1, this.gridPayFree1, this.gridName1, this.gridShortName1,
                            this.gridUpdate1, list.get(3));
                    bindMovieItem(this.gridImage2, this.gridPayFree2, this.gridName2, this.gridShortName2,
                            this.gridUpdate2, list.get(4));
                    bindMovieItem(this.gridImage3, this.gridPayFree3, this.gridName3, this.gridShortName3,
                            this.gridUpdate3, list.get(5));
                    bindMovieItem(this.gridImage4, this.gridPayFree4, this.gridName4, this.gridShortName4,
                            this.gridUpdate4, list.get(6));
                    bindMovieItem(this.gridImage5, this.gridPayFree5, this.gridName5, this.gridShortName5,
                            this.gridUpdate5, list.get(7));
                    bindMovieItem(this.gridImage6, this.gridPayFree6, this.gridName6, this.gridShortName6,
                            this.gridUpdate6, list.get(8));
                    break;
                // Ten programs: grid cells 1 to 7 take indices 3 to 9, and grid cell 8 stays
                // INVISIBLE.
                case 10:
                    this.thirdViewLayout.setVisibility(View.VISIBLE);
                    this.horizontalLayout1.setVisibility(View.VISIBLE);
                    this.horizontalLayout2.setVisibility(View.VISIBLE);
                    this.horizontalLayout3.setVisibility(View.VISIBLE);
                    bindSeriesItem(this.horizontalImage1, this.horizontalPayFree1, this.horizontalName1,
                            this.horizontalShortName1, this.horizontalUpdate1, list.get(0));
                    bindSeriesItem(this.horizontalImage2, this.horizontalPayFree2, this.horizontalName2,
                            this.horizontalShortName2, this.horizontalUpdate2, list.get(1));
                    bindSeriesItem(this.horizontalImage3, this.horizontalPayFree3, this.horizontalName3,
                            this.horizontalShortName3, this.horizontalUpdate3, list.get(2));

                    this.eightViewLayout.setVisibility(View.VISIBLE);
                    this.gridLayout1.setVisibility(View.VISIBLE);
                    this.gridLayout2.setVisibility(View.VISIBLE);
                    this.gridLayout3.setVisibility(View.VISIBLE);
                    this.gridLayout4.setVisibility(View.VISIBLE);
                    this.gridLayout5.setVisibility(View.VISIBLE);
                    this.gridLayout6.setVisibility(View.VISIBLE);
                    this.gridLayout7.setVisibility(View.VISIBLE);
                    bindMovieItem(this.gridImage1, this.gridPayFree1, this.gridName1, this.gridShortName1,
                            this.gridUpdate1, list.get(3));
                    bindMovieItem(this.gridImage2, this.gridPayFree2, this.gridName2, this.gridShortName2,
                            this.gridUpdate2, list.get(4));
                    bindMovieItem(this.gridImage3, this.gridPayFree3, this.gridName3, this.gridShortName3,
                            this.gridUpdate3, list.get(5));
                    bindMovieItem(this.gridImage4, this.gridPayFree4, this.gridName4, this.gridShortName4,
                            this.gridUpdate4, list.get(6));
                    bindMovieItem(this.gridImage5, this.gridPayFree5, this.gridName5, this.gridShortName5,
                            this.gridUpdate5, list.get(7));
                    bindMovieItem(this.gridImage6, this.gridPayFree6, this.gridName6, this.gridShortName6,
                            this.gridUpdate6, list.get(8));
                    bindMovieItem(this.gridImage7, this.gridPayFree7, this.gridName7, this.gridShortName7,
                            this.gridUpdate7, list.get(9));
                    break;
                // Eleven programs fill every cell, three wide and eight in the grid, with indices
                // 0 to 10.
                case 11:
                    this.thirdViewLayout.setVisibility(View.VISIBLE);
                    this.horizontalLayout1.setVisibility(View.VISIBLE);
                    this.horizontalLayout2.setVisibility(View.VISIBLE);
                    this.horizontalLayout3.setVisibility(View.VISIBLE);
                    bindSeriesItem(this.horizontalImage1, this.horizontalPayFree1, this.horizontalName1,
                            this.horizontalShortName1, this.horizontalUpdate1, list.get(0));
                    bindSeriesItem(this.horizontalImage2, this.horizontalPayFree2, this.horizontalName2,
                            this.horizontalShortName2, this.horizontalUpdate2, list.get(1));
                    bindSeriesItem(this.horizontalImage3, this.horizontalPayFree3, this.horizontalName3,
                            this.horizontalShortName3, this.horizontalUpdate3, list.get(2));

                    this.eightViewLayout.setVisibility(View.VISIBLE);
                    this.gridLayout1.setVisibility(View.VISIBLE);
                    this.gridLayout2.setVisibility(View.VISIBLE);
                    this.gridLayout3.setVisibility(View.VISIBLE);
                    this.gridLayout4.setVisibility(View.VISIBLE);
                    this.gridLayout5.setVisibility(View.VISIBLE);
                    this.gridLayout6.setVisibility(View.VISIBLE);
                    this.gridLayout7.setVisibility(View.VISIBLE);
                    this.gridLayout8.setVisibility(View.VISIBLE);
                    bindMovieItem(this.gridImage1, this.gridPayFree1, this.gridName1, this.gridShortName1,
                            this.gridUpdate1, list.get(3));
                    bindMovieItem(this.gridImage2, this.gridPayFree2, this.gridName2, this.gridShortName2,
                            this.gridUpdate2, list.get(4));
                    bindMovieItem(this.gridImage3, this.gridPayFree3, this.gridName3, this.gridShortName3,
                            this.gridUpdate3, list.get(5));
                    bindMovieItem(this.gridImage4, this.gridPayFree4, this.gridName4, this.gridShortName4,
                            this.gridUpdate4, list.get(6));
                    bindMovieItem(this.gridImage5, this.gridPayFree5, this.gridName5, this.gridShortName5,
                            this.gridUpdate5, list.get(7));
                    bindMovieItem(this.gridImage6, this.gridPayFree6, this.gridName6, this.gridShortName6,
                            this.gridUpdate6, list.get(8));
                    bindMovieItem(this.gridImage7, this.gridPayFree7, this.gridName7, this.gridShortName7,
                            this.gridUpdate7, list.get(9));
                    bindMovieItem(this.gridImage8, this.gridPayFree8, this.gridName8, this.gridShortName8,
                            this.gridUpdate8, list.get(10));
                    break;
                // Reached for twelve or more programs. It fills the same eleven cells as case 11,
                // so with 15 programs indices 11 to 14 are not shown.
                default:
                    if (list.size() >= 10) {
                        this.thirdViewLayout.setVisibility(View.VISIBLE);
                        this.horizontalLayout1.setVisibility(View.VISIBLE);
                        this.horizontalLayout2.setVisibility(View.VISIBLE);
                        this.horizontalLayout3.setVisibility(View.VISIBLE);
                        bindSeriesItem(this.horizontalImage1, this.horizontalPayFree1, this.horizontalName1,
                                this.horizontalShortName1, this.horizontalUpdate1, list.get(0));
                        bindSeriesItem(this.horizontalImage2, this.horizontalPayFree2, this.horizontalName2,
                                this.horizontalShortName2, this.horizontalUpdate2, list.get(1));
                        bindSeriesItem(this.horizontalImage3, this.horizontalPayFree3, this.horizontalName3,
                                this.horizontalShortName3, this.horizontalUpdate3, list.get(2));

                        this.eightViewLayout.setVisibility(View.VISIBLE);
                        this.gridLayout1.setVisibility(View.VISIBLE);
                        this.gridLayout2.setVisibility(View.VISIBLE);
                        this.gridLayout3.setVisibility(View.VISIBLE);
                        this.gridLayout4.setVisibility(View.VISIBLE);
                        this.gridLayout5.setVisibility(View.VISIBLE);
                        this.gridLayout6.setVisibility(View.VISIBLE);
                        this.gridLayout7.setVisibility(View.VISIBLE);
                        this.gridLayout8.setVisibility(View.VISIBLE);
                        bindMovieItem(this.gridImage1, this.gridPayFree1, this.gridName1, this.gridShortName1,
                                this.gridUpdate1, list.get(3));
                        bindMovieItem(this.gridImage2, this.gridPayFree2, this.gridName2, this.gridShortName2,
                                this.gridUpdate2, list.get(4));
                        bindMovieItem(this.gridImage3, this.gridPayFree3, this.gridName3, this.gridShortName3,
                                this.gridUpdate3, list.get(5));
                        bindMovieItem(this.gridImage4, this.gridPayFree4, this.gridName4, this.gridShortName4,
                                this.gridUpdate4, list.get(6));
                        bindMovieItem(this.gridImage5, this.gridPayFree5, this.gridName5, this.gridShortName5,
                                this.gridUpdate5, list.get(7));
                        bindMovieItem(this.gridImage6, this.gridPayFree6, this.gridName6, this.gridShortName6,
                                this.gridUpdate6, list.get(8));
                        bindMovieItem(this.gridImage7, this.gridPayFree7, this.gridName7, this.gridShortName7,
                                this.gridUpdate7, list.get(9));
                        bindMovieItem(this.gridImage8, this.gridPayFree8, this.gridName8, this.gridShortName8,
                                this.gridUpdate8, list.get(10));
                    }
                    break;
            }
        }
    }

    /**
     * Fills one wide cell from bean. A null bean leaves the cell's earlier contents and listener
     * in place. The title is the text that ChildLockHelper.getDisplayTitle returns for the program
     * name, the rating id, the common_blocktitle string, contentHelper and context.
     */
    private void bindSeriesItem(ImageView cover, ImageView payFlag, TextView name, TextView sname, TextView update,
            ProgramBean bean) {
        if (bean != null) {
            // Wide cells pass 5 to getPosterUrl and load through loadMoviePoster. Grid cells pass
            // 3 and load through loadSeriesPoster, so the two kinds of cell get different poster
            // choices and sizes.
            loadMoviePoster(DensityUtils.getPosterUrl(5, bean.getPosterList()), cover);
            name.setText(ChildLockHelper.getDisplayTitle(bean.getProgramName(), bean.getRatingId(),
                    StringResolver.getString(R.string.common_blocktitle), contentHelper, context));
            sname.setText(bean.getShortName());
            // TextUtils.equals accepts null, so a null program type simply hides the hint. The
            // hint is hidden explicitly for every other type, so a recycled cell never keeps the
            // hint of an earlier program.
            if (TextUtils.equals(bean.getProgramType(), "14")) {
                update.setVisibility(View.VISIBLE);
                setSeriesUpdateHint(update, bean.getTotalCount(), bean.getLastCount());
            } else {
                update.setVisibility(View.GONE);
            }
            // The pay flag is set on every bind, including the hidden case, so a recycled cell
            // never shows the flag of an earlier program.
            setPayFlag(payFlag, bean.getPayInfo());
            // The click goes on the cover image only, not on the whole cell layout.
            bindItemClick(cover, bean);
        }
    }

    /**
     * Fills one grid cell with the same steps as bindSeriesItem. The differences are that it picks
     * the poster with getPosterUrl(3, ...) and loads it through loadSeriesPoster at 164 by 235
     * with the default_poster_thumb drawable.
     */
    private void bindMovieItem(ImageView cover, ImageView payFlag, TextView name, TextView sname, TextView update,
            ProgramBean bean) {
        if (bean != null) {
            loadSeriesPoster(DensityUtils.getPosterUrl(3, bean.getPosterList()), cover);
            name.setText(ChildLockHelper.getDisplayTitle(bean.getProgramName(), bean.getRatingId(),
                    StringResolver.getString(R.string.common_blocktitle), contentHelper, context));
            sname.setText(bean.getShortName());
            if (TextUtils.equals(bean.getProgramType(), "14")) {
                update.setVisibility(View.VISIBLE);
                setSeriesUpdateHint(update, bean.getTotalCount(), bean.getLastCount());
            } else {
                update.setVisibility(View.GONE);
            }
            setPayFlag(payFlag, bean.getPayInfo());
            bindItemClick(cover, bean);
        }
    }

    /**
     * Fills the hint using the total count alone. When lastCount equals total, the
     * series_updated_all_hint template is used, otherwise series_update_hint. With total "20" and
     * lastCount "20" the first template gets "20"; with lastCount "12" the second template still
     * gets "20", because lastCount only chooses the template. The comparison calls equals on
     * lastCount, so type 14 programs must carry a non-null lastCount.
     */
    private void setSeriesUpdateHint(TextView update, String total, String lastCount) {
        if (lastCount.equals(total)) {
            update.setText(String.format(context.getResources().getString(R.string.series_updated_all_hint), total));
        } else {
            update.setText(String.format(context.getResources().getString(R.string.series_update_hint), total));
        }
    }

    /**
     * Maps DensityUtils.getPayType of the pay-info string to the icon. 1 shows the free drawable,
     * 2 shows the pay drawable, and any other value hides the icon with GONE.
     */
    private void setPayFlag(ImageView payFlag, String msg) {
        int payWay = DensityUtils.getPayType(msg);
        if (payWay == 1) {
            payFlag.setVisibility(View.VISIBLE);
            payFlag.setImageResource(R.drawable.free);
        } else if (payWay == 2) {
            payFlag.setVisibility(View.VISIBLE);
            payFlag.setImageResource(R.drawable.pay);
        } else {
            payFlag.setVisibility(View.GONE);
        }
    }

    /**
     * A new SecondItemClickListener, holding this holder and the bean, replaces any listener from
     * an earlier bind. Each cover therefore carries the program it currently shows. A null cover
     * is skipped.
     */
    private void bindItemClick(ImageView cover, final ProgramBean bean) {
        if (cover != null) {
            cover.setOnClickListener(new SecondItemClickListener(this, bean));
        }
    }

    /**
     * Loads a grid-cell poster with Glide. It returns without loading when context is not an
     * Activity or the Activity is finishing, because Glide.with binds the request to that
     * Activity. override sizes the decoded image to 164 by 235 pixels. default_poster_thumb shows
     * while loading and on error, and the image fades in over 150 milliseconds.
     */
    private void loadSeriesPoster(String posterURL, ImageView cover) {
        if (!(context instanceof Activity) || ((Activity) context).isFinishing()) {
            return;
        }
        // Null or empty URLs skip the rewrite and reach Glide unchanged.
        if (!TextUtils.isEmpty(posterURL)) {
            if (posterURL.contains("/image")) {
                // The URL is rebased onto CookieHelper.getImageServerUrl, keeping everything from
                // the first "/image" at index 1 or later. For "/pic/image/a.jpg" the index is 4,
                // so the server URL gets "/image/a.jpg" appended. For "/image/a.jpg" there is no
                // later match, indexOf gives -1, Math.max turns it into 0, and the whole path is
                // appended.
                int index = Math.max(0, posterURL.indexOf("/image", 1));
                posterURL = CookieHelper.getImageServerUrl() + posterURL.substring(index);
            }
        }
        if (context == null || ((Activity) context).isFinishing()) {
            return;
        }
        com.bumptech.glide.Glide.with(context).load(posterURL).override(164, 235)
                .placeholder(R.drawable.default_poster_thumb).error(R.drawable.default_poster_thumb).crossFade(150).into(cover);
    }

    /**
     * Loads a wide-cell poster with the same steps as loadSeriesPoster. The image is sized to 516
     * by 241 pixels, and default_video_thumb shows while loading and on error.
     */
    private void loadMoviePoster(String posterURL, ImageView cover) {
        if (!(context instanceof Activity) || ((Activity) context).isFinishing()) {
            return;
        }
        if (!TextUtils.isEmpty(posterURL)) {
            if (posterURL.contains("/image")) {
                int index = Math.max(0, posterURL.indexOf("/image", 1));
                posterURL = CookieHelper.getImageServerUrl() + posterURL.substring(index);
            }
        }
        if (context == null || ((Activity) context).isFinishing()) {
            return;
        }
        com.bumptech.glide.Glide.with(context).load(posterURL).override(516, 241)
                .placeholder(R.drawable.default_video_thumb).error(R.drawable.default_video_thumb).crossFade(150).into(cover);
    }

    /**
     * Opens the detail screen for a tapped program. It does nothing when
     * NetworkUtil.isOperateTooFrequent returns true, or when the program type is null or empty.
     * Type "1" opens the movie detail. Every other non-empty type, "14" included, opens the series
     * detail, so an unfamiliar type also lands on the series screen.
     */
    void onItemClick(ProgramBean item) {
        // The frequency check runs before any field of item is read.
        if (NetworkUtil.isOperateTooFrequent()) {
            return;
        }

        // The empty check comes first, so the equals call below never runs on a null type.
        if (TextUtils.isEmpty(item.getProgramType())) {
            return;
        }
        if (item.getProgramType().equals("1")) { // 点播影片
            // The column code is taken from the program itself, not from this holder's columnCode.
            openMovieDetail(item.getProgramCode(), item.getColumnCode());
        } else { // 点播剧集
            openSeriesDetail(item.getProgramCode(), item.getColumnCode());
        }
    }

    /**
     * Starts HostActivity from the stored context. It passes a Bundle with the program code, the
     * column code, and "fragmenttype" set to "seriesdetail". The movie variant builds the same
     * Bundle and differs only in that value.
     */
    private void openSeriesDetail(String code, String columnCode) {
        Bundle bundle = new Bundle();
        bundle.putString(MovieDetailBundleBean.MOVIE_BUNDLEPARAMS_PROGRAMCODE, code);
        bundle.putString(MovieDetailBundleBean.MOVIE_BUNDLEPARAM_COLUMNCODE, columnCode);
        Intent intent = new Intent(context, HostActivity.class);
        // The fragmenttype entry is added before putExtras, so it travels in the same extras as
        // the two codes.
        bundle.putString("fragmenttype", "seriesdetail");
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * Same as openSeriesDetail, except that fragmenttype is "moviedetail". onItemClick calls it
     * only for program type "1".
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

}
