/*
 * Shows the comment list for one content item, loaded page by page from the community server, and
 * opens the editor or reply screens from it. onActivityCreated reads the content id, builds the
 * adapter over the comments list, wires the listeners and requests page 1. reloadComments clears
 * the list and starts again from page 1, while updateViews ends the refresh and load-more states
 * and switches between the list and the empty view. A CommentEvent from EventBus is only stored,
 * then applied the next time the fragment is shown: either by reloading or by inserting a reply
 * into its parent comment.
 */
package com.talletia.iptvclient.android.mobile.vod.detailinfo.comment.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ahmobile.android.tvclient.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.video.androidsdk.log.LogEx;
import com.video.androidsdk.service.community.SDKCommunityMgr;
import com.talletia.fragmentlib.SupportFragment;
import com.talletia.iptvclient.android.common.BaseApp;
import com.talletia.iptvclient.android.common.customview.viewgroup.layout.relativelayout.refresh.DefaultRefreshFooter;
import com.talletia.iptvclient.android.common.customview.viewgroup.layout.relativelayout.refresh.DefaultRefreshHeader;
import com.talletia.iptvclient.android.common.eventbus.vod.comment.CommentEvent;
import com.talletia.iptvclient.android.common.javabean.CommentBean;
import com.talletia.iptvclient.android.common.javabean.ReplyBean;
import com.talletia.iptvclient.android.common.resource.text.StringResolver;
import com.talletia.iptvclient.android.common.util.DensityUtils;
import com.talletia.iptvclient.android.common.util.ServerAddress;
import com.talletia.iptvclient.android.mobile.vod.adapter.CommentAdapter;
import com.talletia.iptvclient.common.uiframe.UiFrameConfig;
import com.talletia.iptvclient.common.uiframe.ViewUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 评论详情界面
 */
public class CommentFragment extends SupportFragment{

    private RelativeLayout emptyLayout;//无数据时的缺省显示
    private RecyclerView recyclerView;
    private CommentAdapter adapter;
    private TextView commentCountView;
    private ImageView closeButton;
    private TextView editButton;
    private TextView commentTitleView;
    private SmartRefreshLayout refreshLayout;//刷新界面
    private SDKCommunityMgr communityMgr;
    /**
     * Created once in initRecyclerView; reloadComments clears this same list object instead of
     * replacing it.
     */
    ArrayList<CommentBean> comments;
    /**
     * Sent as pageno; reset to 1 on reload and never advanced by requestComments itself.
     */
    int pageNo = 1;
    /**
     * Time in milliseconds of the last accepted click; 0 lets the first click through.
     */
    private long lastClickTime = 0;
    private String contentId = "";
    /**
     * Total count text shown by updateViews; an empty value is shown as "0".
     */
    String totalCount = "";
    private boolean isToCommentEvent;//判断是对影片进行评论还是对评论进行回复
    /**
     * Data from the latest CommentEvent; a later event overwrites an earlier one that has not yet
     * been applied.
     */
    private CommentBean pendingComment;
    private ReplyBean pendingReply;
    private boolean hasPendingEvent = false;//是否有待处理的评论事件

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so events are received for the whole life
        // of the fragment, including while it is hidden.
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.comment_fragment_layout,container, false);
        initViews(contentView);
        return contentView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Bundle args = getArguments();
        if(args!=null) {
            contentId = args.getString("contentid");
        }
        initRecyclerView();
        initListeners();
        requestComments();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEventMainThread(CommentEvent event) {
        hasPendingEvent = true;
        isToCommentEvent = event.isToComment();
        pendingComment = event.getComment();
        pendingReply = event.getReply();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Stored work runs only when the fragment becomes visible and an event has arrived since
        // the last one was applied.
        if (!hidden) {
            if (hasPendingEvent) {
                if (isToCommentEvent) {//对该影片进行评论
                    // A new comment on the content: scroll to item 0 and reload everything from
                    // page 1.
                    recyclerView.scrollToPosition(0);
                    reloadComments();
                } else {//对评论进行回复
                    // A reply: find the comment whose commentid equals the reply's owner id and
                    // put the reply first in its reply list. Only the first match changes; with no
                    // match the list stays as it is.
                    if (comments != null && pendingReply != null) {
                        String id = pendingReply.getOwnerId();
                        for (CommentBean bean : comments) {
                            if (id.equals(bean.getCommentid())) {
                                List<ReplyBean> beans = bean.getListReply();
                                if (beans != null) {
                                    beans.add(0,pendingReply);
                                }
                                updateViews();
                                break;
                            }
                        }
                    }
                }
                // Cleared in both branches, so each stored event is applied at most once, even
                // when no comment matched.
                hasPendingEvent = false;
            }
        }
    }

    private void initRecyclerView() {
        // comments and the adapter must exist before initListeners calls adapter.setListener,
        // which is why onActivityCreated runs initRecyclerView first.
        comments = new ArrayList<>();
        adapter = new CommentAdapter(activity, comments, contentId);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));//设置布局管理器
        recyclerView.setAdapter(adapter);
        // This manager replaces the one set above, so reverse layout and stack-from-end decide
        // where items are placed.
        final LinearLayoutManager manager = new LinearLayoutManager(activity);
        manager.setReverseLayout(true);
        manager.setStackFromEnd(true);
        recyclerView.setLayoutManager(manager);
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);//禁用嵌套滑动
    }
    private void initViews(View contentView) {
        //控件
        recyclerView = (RecyclerView) contentView.findViewById(R.id.recycle_view);
        commentCountView = (TextView) contentView.findViewById(R.id.txt_comment_num);
        closeButton = (ImageView) contentView.findViewById(R.id.img_close);
        editButton = (TextView) contentView.findViewById(R.id.txt_edit_comment);
        editButton.setText(StringResolver.getString(R.string.comment_next));
        commentTitleView = (TextView) contentView.findViewById(R.id.txt_comment);
        commentTitleView.setText(StringResolver.getString(R.string.common_comment));
        ViewUtils.adaptView(commentCountView);
        ViewUtils.adaptView(closeButton);
        ViewUtils.adaptView(contentView.findViewById(R.id.txt_comment));
        ViewUtils.adaptView(contentView.findViewById(R.id.rl_title));
        ViewUtils.adaptView(contentView.findViewById(R.id.ll_comment));
        ViewUtils.adaptView(contentView.findViewById(R.id.img_edit_user));
        ViewUtils.adaptView(editButton);

        emptyLayout = (RelativeLayout) contentView.findViewById(R.id.rl_empty);
        ViewUtils.adaptView(emptyLayout);
        ViewUtils.adaptView(emptyLayout.findViewById(R.id.ll_pullrefresh));
        ViewUtils.adaptView(emptyLayout.findViewById(R.id.img_pullrefresh_icon));
        ViewUtils.adaptView(emptyLayout.findViewById(R.id.txt_pullrefresh));
        ViewUtils.adaptView(emptyLayout.findViewById(R.id.refresh_image));
        // Hidden until updateViews chooses between the list and the empty view.
        emptyLayout.setVisibility(View.GONE);
        //刷新控件
        refreshLayout = (SmartRefreshLayout) contentView.findViewById(R.id.refreshLayout);
        refreshLayout.setRefreshHeader(new DefaultRefreshHeader(activity));
        refreshLayout.setRefreshFooter(new DefaultRefreshFooter(activity));
        refreshLayout.setNoMoreData(false);
        // Load-more stays enabled but not automatic, so a next page is requested only when the
        // user pulls at the bottom.
        refreshLayout.setEnableAutoLoadMore(false);
        // Heights are passed in dp, converted from pixel dimensions; tablets use the hd header
        // height.
        refreshLayout.setFooterHeight(DensityUtils.px2dip(activity, activity.getResources().getDimension(R.dimen.refresh_footer_height)));
        if(BaseApp.isTablet(activity)){
            refreshLayout.setHeaderHeight(DensityUtils.px2dip(activity, activity.getResources().getDimension(R.dimen.refresh_header_height_hd)));
        }else{
            refreshLayout.setHeaderHeight(DensityUtils.px2dip(activity, activity.getResources().getDimension(R.dimen.refresh_header_height)));
        }
    }

    private void initListeners() {

        // Uses adapter, refreshLayout, closeButton and editButton, so it must run after both
        // initViews and initRecyclerView.
        setBackListener(new CommentFragmentBackListener(this));
        //添加刷新监听
        refreshLayout.setOnRefreshListener(new CommentFragmentRefreshListener(this));
        //添加加载监听
        refreshLayout.setOnLoadMoreListener(new CommentFragmentLoadMoreListener(this));
        //关闭该详情页面
        closeButton.setOnClickListener(new CommentFragmentCloseClickListener(this));
        editButton.setOnClickListener(new CommentFragmentCommentClickListener(this));
        adapter.setListener(new CommentFragmentItemListener(this));
    }

    //对影片进行评论或者对评论进行回复
    final void showCommentEdit(int postion, boolean isToComment) {
        // Guarded by isRapidClick, so a quick double tap opens only one editor.
        if (!isRapidClick()) {
            CommentEditFragment commentEditFragment = new CommentEditFragment();
            Bundle bundle = new Bundle();
            // A negative position opens the editor with no CommentBean; a non-negative one must be
            // a valid index into comments. The bundle keys are the ones CommentEditFragment reads.
            if (postion >= 0) {
                CommentBean commentBean = comments.get(postion);
                bundle.putSerializable("CommentBean", commentBean);
            }
            bundle.putString("contentid", contentId);
            bundle.putBoolean("isToComment", isToComment);
            commentEditFragment.setArguments(bundle);
            start(commentEditFragment);
        }

    }

    //进入回复页面
    final void showCommentReply(int postion) {
        // There is no range check, so postion must be a valid index into comments.
        if (!isRapidClick()) {
            CommentReplyFragment replyFragment = new CommentReplyFragment();
            Bundle bundle = new Bundle();
            CommentBean commentBean = comments.get(postion);
            bundle.putSerializable("CommentBean", commentBean);
            bundle.putString("contentid", contentId);
            replyFragment.setArguments(bundle);
            start(replyFragment);
        }
    }

    /*****************************************************数据请求************************************************************/
    final void reloadComments() {
        // Notified right after clearing, so the old rows disappear before the first page is
        // requested again.
        if(comments != null) comments.clear();
        adapter.notifyDataSetChanged();
        pageNo = 1;
        totalCount = "";
        requestComments();
    }
    final void requestComments() {
        // The manager is created on the first request and given the community server domain.
        if(communityMgr == null) {
            communityMgr = new SDKCommunityMgr();
            communityMgr.setServerDomain(ServerAddress.getInstance().getCommunityServer());
        }
        String tokenID = UiFrameConfig.getValue("UserToken");
        String userID = UiFrameConfig.getValue("UserID");
        HashMap<String, String> params = new HashMap<>();
        params.put("usertoken", tokenID);
        params.put("userid", userID);
        params.put("contentid", contentId);
        params.put("pageno", String.valueOf(pageNo));
        // Ten comments per page; pageNo picks which page is returned.
        params.put("numperpage", "10");
        params.put("terminalflag", "2");
        params.put("platformid", "1");
        // The result is handled by CommentListReturnListener, which is given this fragment.
        communityMgr.getCommentList(params, new CommentListReturnListener(this));
    }

    /**
     * 结束刷新和加载状态，刷新列表，并更新缺省显示与评论数
     */
    final void updateViews() {
        // Both load-more and refresh states are ended, whichever one started the request.
        refreshLayout.finishLoadMore();
        refreshLayout.finishRefresh();
        adapter.notifyDataSetChanged();
        if (comments.size() > 0) {
            emptyLayout.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        } else {
            emptyLayout.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        }
        if(!TextUtils.isEmpty(totalCount)) {
            commentCountView.setText(totalCount);
        } else {
            commentCountView.setText("0");
        }
    }
    /****************************************************辅助方法**************************************************/
    //判断是否是快速点击
    private boolean isRapidClick() {
        long currentTime = System.currentTimeMillis();
        // Example: after an accepted click at time T, a click at T+200 is rejected and leaves
        // lastClickTime at T, so a click at T+501 is accepted.
        if (currentTime - lastClickTime > 500) {
            lastClickTime = currentTime;
            return false;
        }
        LogEx.w("DemoVideo", "Operate limit,less than 500(ms)!");
        return true;
    }

    @Override
    public boolean onBackPressed() {
        // Back always closes this fragment and is reported as handled.
        pop();
        return true;
    }
}
