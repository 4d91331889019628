/*
 * Shows one column's videos as a three-column poster grid inside a pull-to-refresh layout, loading
 * them page by page. Only the constructor taking a column code builds the view: it inflates the
 * layout, binds the refresh and load-more listeners, and requests page 1. loadPage marks a load as
 * running and sends a search through SDKVodMgr. appendVodItems adds parsed items to the list
 * shared with the adapter, and onLoadFinished clears the running flag, stops the indicators and
 * switches between the grid and the empty view.
 */
package com.talletia.iptvclient.android.mobile.vod.ui.columnview;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.ahmobile.android.tvclient.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.video.androidsdk.log.LogEx;
import com.video.androidsdk.service.vod.SDKVodMgr;
import com.talletia.iptvclient.android.common.BaseApp;
import com.talletia.iptvclient.android.common.customview.viewgroup.decoration.GridSpaceItemDecoration;
import com.talletia.iptvclient.android.common.customview.viewgroup.layout.relativelayout.refresh.DefaultRefreshFooter;
import com.talletia.iptvclient.android.common.customview.viewgroup.layout.relativelayout.refresh.DefaultRefreshHeader;
import com.talletia.iptvclient.android.common.javabean.models.ProgramBean;
import com.talletia.iptvclient.android.common.util.DensityUtils;
import com.talletia.iptvclient.android.mobile.vod.adapter.VideoPosterAdapter;
import com.talletia.iptvclient.common.uiframe.ViewUtils;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;

/**
 * 按栏目分页加载点播列表
 */
public class VideoColumnView extends CommonVideoColumnView{

	private final static String TAG = "VideoColumnView";
	
	private SmartRefreshLayout refreshLayout;
	private RecyclerView recyclerView;
	private RelativeLayout emptyLayout;
	
	VideoPosterAdapter adapter;
	private ArrayList<ProgramBean> items;
	/**
	 * pageNo is the next page to request; it starts at 1 and advances only after a page is
	 * appended. Both fields are package-private so other classes in this package can use them.
	 */
	int pageNo = 1;
	int totalPages = 0;
	private final int pageSize = 24;
	/**
	 * Set by loadPage and cleared by onLoadFinished; refresh sends no request while it is set.
	 */
	private boolean loading = false;
	private long lastRequestTime = 0;
	private boolean hasMore = false;
	
	String columnCode;

	private Context context;
	
	/**
	 * The XML constructors only call through to the base class: they build no layout, listeners or
	 * adapter, and request nothing.
	 */
	public VideoColumnView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public VideoColumnView(Context context, AttributeSet attrs,
			int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	/**
	 * initView must run before bindRefreshListeners, which uses the refresh layout it creates, and
	 * both must run before the first request so the item list and adapter exist.
	 */
	public VideoColumnView(Context context, String columnCode){
		super(context);
		this.columnCode = columnCode;
		this.context = context;
		initView(context);
		bindRefreshListeners();
		requestFirstPage();
	}

	private void requestFirstPage() {
		// A null or empty code sends no request.
		if (!TextUtils.isEmpty(columnCode)) {
			pageNo = 1;
			loadPage(columnCode, pageNo);
		}
	}

	private void initView(Context context) {
		View view = View.inflate(context, R.layout.video_column_view_gv_layout, this);

		refreshLayout = (SmartRefreshLayout) view.findViewById(R.id.refreshLayout);
		refreshLayout.setRefreshHeader(new DefaultRefreshHeader(context));
		refreshLayout.setRefreshFooter(new DefaultRefreshFooter(context));
		// Heights come from dimension resources in pixels and are converted to dp for the refresh
		// layout; tablets get the hd header height.
		refreshLayout.setFooterHeight(DensityUtils.px2dip(context, context.getResources().getDimension(R.dimen.refresh_footer_height)));
		if(BaseApp.isTablet(context)){
			refreshLayout.setHeaderHeight(DensityUtils.px2dip(context, context.getResources().getDimension(R.dimen.refresh_header_height_hd)));
		}else{
			refreshLayout.setHeaderHeight(DensityUtils.px2dip(context, context.getResources().getDimension(R.dimen.refresh_header_height)));
		}
		// With auto load-more off, the next page is fetched only when the user pulls up at the
		// bottom.
		refreshLayout.setEnableAutoLoadMore(false);

		recyclerView = (RecyclerView) view.findViewById(R.id.rv_video);
		
		emptyLayout = (RelativeLayout) view.findViewById(R.id.rl_empty);
		
		// 无数据情况
		ViewUtils.adaptView(emptyLayout.findViewById(R.id.ll_pullrefresh));
		ViewUtils.adaptView(emptyLayout.findViewById(R.id.img_pullrefresh_icon));
		ViewUtils.adaptView(emptyLayout.findViewById(R.id.txt_pullrefresh));
		ViewUtils.adaptView(emptyLayout.findViewById(R.id.refresh_image));
		
		emptyLayout.setVisibility(View.GONE);

		ViewUtils.adaptView(recyclerView);
		items = new ArrayList<ProgramBean>();
		// The adapter is given the same list that appendVodItems and refresh change, so updates
		// show after notifyDataSetChanged; context must be an Activity or this cast throws.
		adapter = new VideoPosterAdapter((android.app.Activity) context, items);

		GridLayoutManager glm = new GridLayoutManager(context, 3);
		glm.setSpanSizeLookup(new GridSpanSizeLookup(this, glm));
		recyclerView.setLayoutManager(glm);
		recyclerView.addItemDecoration(new GridSpaceItemDecoration(3,
				DensityUtils.dip2px(context, 6f),true));
		recyclerView.setHasFixedSize(true);
		recyclerView.setAdapter(adapter);

	}
	
    private void bindRefreshListeners() {
        
        // 下拉刷新
        refreshLayout.setOnRefreshListener(new RefreshListener(this));
        // 加载更多
        refreshLayout.setOnLoadMoreListener(new LoadMoreListener(this));
        
    }
	
	final void loadPage(String code, int pageno) {
		loading = true;

		// Only the page number and column code vary between requests. For example, the second page
		// of a column sends pageno 2 and numperpage 24.
		HashMap<String, String> hMap = new HashMap<String, String>();
		hMap.put("pageno", String.valueOf(pageno));
		hMap.put("numperpage", String.valueOf(pageSize));
		hMap.put("columncode", code);
		hMap.put("ordertype", "0");
		hMap.put("subexist", "0");

		SDKVodMgr sdkVodMgr = new SDKVodMgr();
		
		sdkVodMgr.getVodSearchList(hMap, new VodSearchListener(this));

	}
	
	/**
	 * Any parse failure stops the loop and drops the items already added from this page; pageNo is
	 * then not advanced, so the next load asks for the same page again.
	 */
	protected void appendVodItems(JSONArray listVOD) {
		ProgramBean movie;
		// Start index of this page within items, used to roll back a partly added page.
		int start = items.size();
		try {
			for (int i = 0; i < listVOD.length(); i++) {
				movie = ProgramBean.fromJson(listVOD
						.getJSONObject(i));
				items.add(movie);
			}
			
			if (adapter != null) {
				adapter.notifyDataSetChanged();
			}
			
			pageNo++;
			if (pageNo > totalPages) {
				hasMore = true;
			} else {
				hasMore = false;
			}
		} catch (Exception e) {
			e.printStackTrace();
			items.subList(start, items.size()).clear();
			
			LogEx.e(TAG, e.getMessage());
		}
	}
	
	public void refresh() {
		if (!TextUtils.isEmpty(columnCode)) {
			// Resets to page 1 with an empty list and clears the no-more-data state before
			// requesting, so the grid empties at once while the first page loads again.
			pageNo = 1;
			items.clear();
			hasMore = true;

			if (adapter != null) {
				adapter.notifyDataSetChanged();
			}
			refreshLayout.setNoMoreData(false);
			// 下拉刷新
			if (!loading) {
				LogEx.d(TAG, "sdkQueryVideoByColumnCode for=" + pageNo);
				loadPage(columnCode, pageNo);
			}
		}
	}
	
	final void onLoadFinished() {
		loading = false;
		// Both indicators are stopped, whichever one started this load.
		refreshLayout.finishRefresh();
		refreshLayout.finishLoadMore();

		// An empty list, such as a first page that came back with no items, hides the grid and
		// shows the empty layout.
		if (items.size() == 0) {
			emptyLayout.setVisibility(View.VISIBLE);
			recyclerView.setVisibility(View.GONE);
		} else {
			emptyLayout.setVisibility(View.GONE);
			recyclerView.setVisibility(View.VISIBLE);
		}
		adapter.notifyDataSetChanged();
	}
}
