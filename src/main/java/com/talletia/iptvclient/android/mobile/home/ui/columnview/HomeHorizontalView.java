/*
 * Shows one VOD column on the home page, as a horizontal list on tablets or, on other devices, a
 * three-span grid led by a featured program. The three-argument constructor picks the mode and
 * runs initView, which binds HomeColumnAdapter to displayedChannels and wires header, more and
 * refresh clicks to helper listener classes. refresh requests up to pageSize programs through
 * VodListReturnListener. updateData copies from allChannels into displayedChannels, one pageIndex
 * window at a time in grid mode, and notifies the adapter. openColumnItem and openChannel route to
 * movie or series detail, and jumpToMore opens the column page.
 */
package com.talletia.iptvclient.android.mobile.home.ui.columnview;

import android.app.Activity;
import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ahmobile.android.tvclient.R;
import com.video.androidsdk.log.LogEx;
import com.video.androidsdk.service.vod.SDKVodMgr;
import com.talletia.iptvclient.android.common.BaseApp;
import com.talletia.iptvclient.android.common.resource.text.StringResolver;
import com.talletia.iptvclient.android.common.javabean.column.DynamicColumnBean;
import com.talletia.iptvclient.android.common.javabean.models.ProgramBean;
import com.talletia.iptvclient.android.common.util.ActivityNavigator;
import com.talletia.iptvclient.android.mobile.home.adapter.HomeColumnAdapter;
import com.talletia.iptvclient.android.mobile.home.ui.layout.linearLayout.GeneralColumnView;
import com.talletia.iptvclient.common.uiframe.ViewUtils;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 首页一横三竖栏目
 */

public class HomeHorizontalView extends GeneralColumnView {
    static final String TAG = HomeHorizontalView.class.getName();

    // 每页限定的节目数
    int pageSize = 31;

    // 单列
    private final static int LAYOUT_MODE_LIST = 0;
    // 多列
    private final static int LAYOUT_MODE_GRID = 1;

    // 0-为单列模式
    // 1-为多列模式
    int layoutMode = LAYOUT_MODE_LIST;

    // 点播全部节目
    ArrayList<ProgramBean> allChannels = new ArrayList<>();

    /**
     * Zero-based grid page. updateData picks items starting at pageIndex * columnCount + 1 and
     * resets it to 0 when that start runs past the end of allChannels.
     */
    int pageIndex = 0;

    private HomeColumnAdapter adapter;

    private RecyclerView recyclerView;

    /**
     * Stays -1 until grid mode sets it to 3. The grid window arithmetic in updateData needs that
     * value, so grid paging must not run before applyLayoutMode(LAYOUT_MODE_GRID).
     */
    private int columnCount = -1;

    // 页面当前显示的节目
    ArrayList<ProgramBean> displayedChannels = new ArrayList<>();

    private DynamicColumnBean columnBean;

    private Context context;

    private ConstraintLayout headerLayout;
    private LinearLayout bottomLayout;


    private LinearLayout moreLayout;

    private TextView moreLabel;

    private LinearLayout switchLayout;

    private TextView switchText;

    private TextView moreText;

    private ImageView moreIcon;

    ColumnActionListener listener;

    /**
     * Static package-level entry, so classes in this package can open a program through the
     * private openChannel.
     */
    static void openProgramChannel(HomeHorizontalView view, ProgramBean program) {
        view.openChannel(program);
    }

    /**
     * The XML-inflation constructors never call initView, so on that path context, columnBean and
     * every child view stay null.
     */
    public HomeHorizontalView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HomeHorizontalView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    public HomeHorizontalView(Context context, DynamicColumnBean columnBean, ColumnActionListener listener) {
        super(context);
        this.context = context;
        this.listener = listener;
        this.columnBean = columnBean;
        if (BaseApp.isTablet(this.context)) {
            layoutMode = LAYOUT_MODE_LIST;
        } else {
            layoutMode = LAYOUT_MODE_GRID;
        }
        initView(context);
    }

    private void initView(Context context) {

        // Attaches the inflated layout to this view, so every findViewById below searches this
        // view's own children.
        View view = View.inflate(context, R.layout.home_column_one_horizontal_third_vertical_layout, this);

        headerLayout = view.findViewById(R.id.common_column_header_rlayout);
        ViewUtils.adaptView(headerLayout);

        recyclerView = view.findViewById(R.id.home_dynamic_column_videos_recyclerview);
        ViewUtils.adaptView(recyclerView);

        // recyclerview设置adpter
        adapter = new HomeColumnAdapter(this.context, displayedChannels);
        // The adapter exists before applyLayoutMode runs, so that method's null check passes and
        // the item cap is applied. The adapter is given displayedChannels itself, so updateData
        // only has to change that list and notify.
        recyclerView.setAdapter(adapter);

        applyLayoutMode(layoutMode);

        adapter.setOnItemClickListener(new HomeHorizontalItemListener(this));

        TextView titleTextView = view.findViewById(R.id.column_title_txt);
        ViewUtils.adaptView(titleTextView);
        // 设置标题
        titleTextView.setText(columnBean.getColumnName());

        moreText = view.findViewById(R.id.more_text);
        moreIcon = view.findViewById(R.id.more_icon);
        ViewUtils.adaptView(moreText);
        ViewUtils.adaptView(moreIcon);
        // Must run after headerLayout is found above, because it attaches click listeners to the
        // header.
        updateMoreButton();

        bottomLayout = view.findViewById(R.id.ll_buttom_layout);
        ViewUtils.adaptView(bottomLayout);
        // The bottom bar with the more and refresh buttons is shown only in grid mode, and
        // bottomLayout must already be found.
        updateBottomLayout(layoutMode);

        moreLayout = view.findViewById(R.id.ll_more_layout);
        moreLabel = view.findViewById(R.id.text_more);
        ViewUtils.adaptView(moreLabel);
        View moreImg = view.findViewById(R.id.img_more_video);
        ViewUtils.adaptView(moreImg);

        ViewUtils.adaptView(moreLayout);
        moreLabel.setText(StringResolver.getString(R.string.more));
        moreLayout.setOnClickListener(new HomeHorizontalClickListener(this));

        switchLayout = view.findViewById(R.id.ll_switch_layout);
        switchText = view.findViewById(R.id.text_switch);
        View switchImg = view.findViewById(R.id.img_switch);
        ViewUtils.adaptView(switchText);
        ViewUtils.adaptView(switchImg);

        ViewUtils.adaptView(switchLayout);
        switchText.setText(StringResolver.getString(R.string.common_refresh));
        switchLayout.setOnClickListener(new HorizontalAdvanceClickListener(this));
    }

    /**
     * List mode scrolls horizontally and caps the adapter at 8 items. Grid mode uses 3 spans with
     * GridSpanSizeLookup and caps the adapter at columnCount + 1 = 4, which is one featured item
     * plus one row of three.
     */
    private void applyLayoutMode(int layout) {
        switch (layout) {
            case LAYOUT_MODE_LIST:
                if (null != recyclerView) {
                    recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
                    if (null != adapter) {
                        adapter.setMaxItemCount(8);
                    }
                }
                break;
            case LAYOUT_MODE_GRID:
                if (null != recyclerView) {
                    GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 3);
                    recyclerView.setLayoutManager(gridLayoutManager);
                    gridLayoutManager.setSpanSizeLookup(new GridSpanSizeLookup(this));
                }
                columnCount = 3;
                if (null != adapter) {
                    adapter.setMaxItemCount(columnCount + 1);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Tablets always show a generic more link and put HorizontalLeftClickListener on the header.
     * Other devices show the column's own more text with HorizontalRightClickListener. When that
     * text is empty, the link is hidden and the header gets no click listener.
     */
    private void updateMoreButton() {
        if (null == moreText || null == moreIcon) {
            return;
        }

        if (BaseApp.isTablet(context)) {
            moreText.setText(StringResolver.getString(R.string.more));
            moreText.setVisibility(View.VISIBLE);
            moreIcon.setVisibility(View.VISIBLE);
            headerLayout.setOnClickListener(new HorizontalLeftClickListener(this));
        } else {
            if (TextUtils.isEmpty(columnBean.getMoreText())) {
                moreText.setVisibility(View.GONE);
                moreIcon.setVisibility(View.GONE);
            }else {
                moreText.setVisibility(View.VISIBLE);
                moreIcon.setVisibility(View.VISIBLE);
                moreText.setText(columnBean.getMoreText());
                headerLayout.setOnClickListener(new HorizontalRightClickListener(this));
            }
        }
    }

    private void updateBottomLayout(int layout) {
        switch (layout) {
            case LAYOUT_MODE_LIST:
                bottomLayout.setVisibility(View.GONE);
                break;
            case LAYOUT_MODE_GRID:
                bottomLayout.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }

    /**
     * Opens the column page by code and name. context must be an Activity, since it is cast before
     * navigating.
     */
    final void jumpToMore() {
        if (columnBean == null) {
            LogEx.e(TAG, "mDynamicColumnBean == null");
            return;
        }
        ActivityNavigator.openColumnPage((Activity) context, columnBean.getColumnCode(), columnBean.getColumnName());
    }

    /**
     * Does nothing if the content type or code is empty. "Movie" becomes program type "1" (movie
     * detail), and anything else becomes "14", which openChannel routes to series detail.
     */
    final void openColumnItem() {
        // columnBean must be non-null here, unlike in jumpToMore, which checks it.
        if (TextUtils.isEmpty(columnBean.getContentType()) || TextUtils.isEmpty(columnBean.getContentCode())) return;
        if (columnBean.getContentType().equals("Movie")) {
            ProgramBean program = new ProgramBean();
            program.setProgramCode(columnBean.getContentCode());
            program.setProgramType("1");
            program.setColumnCode(columnBean.getColumnCode());
            openChannel(program);
        } else {
            ProgramBean program = new ProgramBean();
            program.setProgramCode(columnBean.getContentCode());
            program.setProgramType("14");
            program.setColumnCode(columnBean.getColumnCode());
            openChannel(program);
        }
    }

    /**
     * Always asks for page 1 with order type 0, so one load returns at most pageSize (31)
     * programs.
     */
    private void loadVodList() {
        SDKVodMgr mgr = new SDKVodMgr();
        HashMap<String, String> requestMap = new HashMap<>();
        requestMap.put("columncode", columnBean.getColumnCode());
        requestMap.put("pageno", "1");
        requestMap.put("numperpage", String.valueOf(pageSize));
        requestMap.put("ordertype", "0");
        mgr.getVodList(requestMap, new VodListReturnListener(this));
    }

    public void refresh() {
        loadVodList();
    }

    /**
     * An empty allChannels hides the whole column. List mode shows every program. Grid mode keeps
     * allChannels[0] as the featured first item and adds the next window of up to columnCount
     * programs.
     */
    final void updateData(int layout, boolean isLastPage) {

        if (allChannels.size() <= 0) {
            setVisibility(GONE);
            return;
        }

        switch (layout) {
            case LAYOUT_MODE_LIST: {
                displayedChannels.clear();
                displayedChannels.addAll(allChannels);
                if (null != adapter) {
                    adapter.notifyDataSetChanged();
                }
                break;
            }
            case LAYOUT_MODE_GRID: {
                // With columnCount 3 and 8 programs, pageIndex 1 gives start 4 and end 7, showing
                // items 0, 4, 5 and 6. pageIndex 2 gives start 7 and end 10, showing 0 and 7 as
                // the last page. pageIndex 3 gives start 10, which wraps back to page 0 and shows
                // items 0, 1, 2 and 3.
                int startIndex = pageIndex * columnCount + 1;
                if (startIndex >= allChannels.size()) {
                    pageIndex = 0;
                    startIndex = 1;
                }
                int endIndex = startIndex + columnCount;
                LogEx.d(TAG, "start = " + startIndex + " end = " + endIndex + " size = " + allChannels.size());
                displayedChannels.clear();
                displayedChannels.add(allChannels.get(0));
                allChannels.get(0).setFeatured(true);
                // An endIndex equal to the size also takes the else branch, so a window that ends
                // exactly at the last program counts as the last page.
                if (endIndex < allChannels.size()) {
                    for (int i = startIndex; i < endIndex; i++) {
                        displayedChannels.add(allChannels.get(i));
                    }
                } else {
                    for (int i = startIndex; i < allChannels.size(); i++) {
                        displayedChannels.add(allChannels.get(i));
                    }
                    isLastPage = true;
                }

                if (null != adapter) {
                    // A last page can hold fewer items, so the whole set is refreshed. Otherwise
                    // only positions 1 onward change, and the featured item at position 0 is left
                    // alone.
                    if (isLastPage) {
                        adapter.notifyDataSetChanged();
                    } else {
                        adapter.notifyItemRangeChanged(1, displayedChannels.size() - 1);
                    }
                }
                break;
            }
            default:
                break;
        }

    }

    /**
     * Does nothing when the program type is empty. Type "1" opens movie detail, and every other
     * type opens series detail.
     */
    private void openChannel(ProgramBean channel) {
        // context must be an Activity, as both branches cast it.
        if (!TextUtils.isEmpty(channel.getProgramType())) {
            if (channel.getProgramType().equals("1")) {
                ActivityNavigator.openMovieDetail((Activity) context, channel.getProgramCode(), channel.getColumnCode());
            } else {
                ActivityNavigator.openSeriesDetail((Activity) context, channel.getProgramCode(), channel.getColumnCode());
            }
        }
    }

    /**
     * Callback type taken by the constructor and kept in listener. Nothing in this class calls
     * onAction.
     */
    public interface ColumnActionListener {
        void onAction();
    }

}
