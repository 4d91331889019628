/*
 * Shows one comment with its replies. The comment arrives as a CommentBean argument, and replies
 * are fetched page by page from the community server through SDKCommunityMgr; a praise can also be
 * sent for the comment. Views are bound in onCreateView and arguments read in onActivityCreated,
 * so showComment and the first loadReplyList run after the views exist. Listener classes in this
 * package drive it: refresh and back call refreshReplies, load-more calls loadReplyList, and the
 * write and praise buttons pass isOperationLimited first. A reply posted elsewhere arrives as a
 * CommentEvent and triggers a reload once this page is shown again.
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
import android.widget.LinearLayout;
import android.widget.ScrollView;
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
import com.talletia.iptvclient.android.mobile.vod.detailinfo.comment.CommentTimeUtils;
import com.talletia.iptvclient.android.mobile.vod.detailinfo.comment.ui.ReplyAdapter;
import com.talletia.iptvclient.common.uiframe.UiFrameConfig;
import com.talletia.iptvclient.common.uiframe.ViewUtils;

import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * @desc 评论详情
 */
public class CommentReplyFragment extends SupportFragment {
    /**
     * Time of the last click accepted by isOperationLimited; starting at 0 means the first click
     * always passes, since the current time is far more than 500 ms past 0.
     */
    private long lastClickTime = 0L;
    private ScrollView scrollView;
    private RecyclerView recyclerView;
    private SmartRefreshLayout refreshLayout;
    private ImageView closeImage;
    private TextView userNameView;
    private TextView commentTimeView;
    private TextView commentContentView;
    private LinearLayout shareLayout;
    private LinearLayout zanLayout;
    ImageView zanImage;
    TextView zanCountView;
    private TextView replyTotalView;
    private TextView editCommentView;
    private TextView commentLabel;
    private TextView shareLabel;
    private TextView allReplyLabel;
    /**
     * Whether the last CommentEvent was a top-level comment; onHiddenChanged reloads only when
     * this is false, meaning a reply.
     */
    private boolean commentAdded;
    private ReplyBean newReply;

    /**
     * Comment shown at the top, taken from the CommentBean argument. When it is null the header
     * keeps its layout text, replies are requested with an empty commentid, and praise clicks send
     * nothing.
     */
    CommentBean comment;
    /**
     * Backing list shared with replyAdapter. It is created in initRecyclerView and stays null
     * until onCreateView runs, which is why refreshReplies checks it.
     */
    ArrayList<ReplyBean> replies;
    private ReplyAdapter replyAdapter;
    private SDKCommunityMgr communityMgr;
    /**
     * Kept as a string because the request parameters form a string map.
     */
    private String pageSize = "10";
    /**
     * Page number sent as pageno, starting at 1; refreshReplies resets it to 1 and loadReplyList
     * only reads it.
     */
    int pageNo = 1;
    /**
     * Total reply count as text; empty means not yet known, and onLoadFinished shows it as 0.
     */
    String totalCount = "";
    /**
     * Content id from the contentid argument, sent only with praise requests.
     */
    private String contentId = "";

    /**
     * Set by any CommentEvent and cleared in onHiddenChanged once the page is shown, so each batch
     * of events is handled once.
     */
    private boolean hasNewEvent = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Manager and server domain are set before any request; registering here and unregistering
        // in onDestroy keeps the page receiving CommentEvents while it is hidden.
        communityMgr = new SDKCommunityMgr();
        communityMgr.setServerDomain(ServerAddress.getInstance().getCommunityServer());
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.comment_reply_fragment_layout, container, false);
        // initViews must run first, because initListeners and initRecyclerView both use the views
        // it binds.
        initViews(view);
        initListeners();
        initRecyclerView();
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // The CommentBean key is the same one CommentReplyWriteClickListener uses when passing
            // this comment on to the edit page.
            comment = (CommentBean) bundle.getSerializable("CommentBean");
            contentId = bundle.getString("contentid");
        }
        // Fills the header first, then asks for page pageNo, which is 1 on first display.
        showComment();
        loadReplyList();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEventMainThread(CommentEvent event) {
        hasNewEvent = true;
        commentAdded = event.isCommentAdded();
        newReply = event.getReply();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // A reply posted while this page was hidden triggers a reload once it is shown again
        if (!hidden && hasNewEvent) {
            // Top-level comment events skip the reload; reply events scroll the list to position 0
            // and reload it from page one.
            if (!commentAdded) {
                recyclerView.scrollToPosition(0);
                refreshReplies();
            }
            // Cleared on both paths so the same event is not handled again the next time the page
            // is shown.
            hasNewEvent = false;
        }
    }

    private void showComment() {
        if (comment != null) {
            userNameView.setText(comment.getUserid());
            // The raw createtime, such as the 14-digit form built when a comment is posted, is
            // turned into display text by CommentTimeUtils.formatCommentTime.
            commentTimeView.setText(CommentTimeUtils.formatCommentTime(activity, comment.getCreatetime()));
            commentContentView.setText(comment.getContent());
            zanCountView.setText(comment.getTotalpraise());
        }
    }

    private void initRecyclerView() {
        // List and adapter share one ArrayList, so later adds and clears only need
        // notifyDataSetChanged to show.
        replies = new ArrayList<>();
        replyAdapter = new ReplyAdapter(activity, replies);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.setAdapter(replyAdapter);
        // This manager replaces the plain one set above and is the one in effect: it lays items
        // out in reverse order, with stackFromEnd set.
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        layoutManager.setReverseLayout(true);
        layoutManager.setStackFromEnd(true);
        recyclerView.setLayoutManager(layoutManager);
        // Tells RecyclerView that adapter changes do not alter its own size.
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
    }

    private void initViews(View view) {
        scrollView = (ScrollView) view.findViewById(R.id.video_detail_scrollv);
        recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        closeImage = (ImageView) view.findViewById(R.id.img_close);
        userNameView = (TextView) view.findViewById(R.id.txt_user_name);
        commentTimeView = (TextView) view.findViewById(R.id.txt_comment_time);
        commentContentView = (TextView) view.findViewById(R.id.txt_comment_content);
        shareLayout = (LinearLayout) view.findViewById(R.id.ll_share);
        zanLayout = (LinearLayout) view.findViewById(R.id.ll_zan);
        zanImage = (ImageView) view.findViewById(R.id.img_zan);
        zanCountView = (TextView) view.findViewById(R.id.txt_zan_num);
        replyTotalView = (TextView) view.findViewById(R.id.txt_reply_total);
        commentLabel = (TextView) view.findViewById(R.id.txt_comment);
        shareLabel = (TextView) view.findViewById(R.id.txt_share);
        allReplyLabel = (TextView) view.findViewById(R.id.txt_all_reply);
        ViewUtils.adaptView(closeImage);
        ViewUtils.adaptView(userNameView);
        ViewUtils.adaptView(commentTimeView);
        ViewUtils.adaptView(commentContentView);
        ViewUtils.adaptView(shareLayout);
        ViewUtils.adaptView(zanLayout);
        ViewUtils.adaptView(zanImage);
        ViewUtils.adaptView(zanCountView);
        ViewUtils.adaptView(replyTotalView);
        ViewUtils.adaptView(shareLabel);
        ViewUtils.adaptView(allReplyLabel);
        ViewUtils.adaptView(commentLabel);
        ViewUtils.adaptView(view.findViewById(R.id.rl_title));
        ViewUtils.adaptView(view.findViewById(R.id.img_user));
        ViewUtils.adaptView(view.findViewById(R.id.ll_title));
        ViewUtils.adaptView(view.findViewById(R.id.rl_operate));
        ViewUtils.adaptView(view.findViewById(R.id.img_share));
        ViewUtils.adaptView(view.findViewById(R.id.ll_all_reply));
        editCommentView = (TextView) view.findViewById(R.id.txt_edit_comment);
        editCommentView.setText(StringResolver.getString(R.string.comment_next));
        ViewUtils.adaptView(editCommentView);
        ViewUtils.adaptView(view.findViewById(R.id.ll_comment));
        ViewUtils.adaptView(view.findViewById(R.id.img_edit_user));

        commentLabel.setText(StringResolver.getString(R.string.comment_details));
        shareLabel.setText(StringResolver.getString(R.string.common_share));
        allReplyLabel.setText(StringResolver.getString(R.string.reply_all));
        // This later call replaces the comment_next text set above, so the box reads reply_next.
        editCommentView.setText(StringResolver.getString(R.string.reply_next));

        zanCountView.setText("230");
        replyTotalView.setText("0");

        //刷新控件初始化
        refreshLayout = (SmartRefreshLayout) view.findViewById(R.id.refreshLayout);
        refreshLayout.setRefreshHeader(new DefaultRefreshHeader(activity));
        refreshLayout.setRefreshFooter(new DefaultRefreshFooter(activity));
        // Dimensions come from resources in pixels and are converted with px2dip before being
        // given to the refresh layout.
        refreshLayout.setFooterHeight(DensityUtils.px2dip(activity, activity.getResources().getDimension(R.dimen.refresh_footer_height)));

        // Tablets take the _hd header height resource; phones take the plain one.
        if (BaseApp.isTablet(activity)) {
            refreshLayout.setHeaderHeight(DensityUtils.px2dip(activity, activity.getResources().getDimension(R.dimen.refresh_header_height_hd)));
        } else {
            refreshLayout.setHeaderHeight(DensityUtils.px2dip(activity, activity.getResources().getDimension(R.dimen.refresh_header_height)));
        }

        // Load-more stays available but no longer starts by itself when scrolling reaches the end;
        // the user has to pull up.
        refreshLayout.setNoMoreData(false);
        refreshLayout.setEnableAutoLoadMore(false);
    }

    private void initListeners() {
        // Every target view is bound in initViews, which must have run before this method.
        refreshLayout.setOnRefreshListener(new CommentReplyRefreshListener(this));
        refreshLayout.setOnLoadMoreListener(new CommentReplyLoadMoreListener(this));
        setBackListener(new CommentReplyBackListener(this));
        editCommentView.setOnClickListener(new CommentReplyWriteClickListener(this));
        closeImage.setOnClickListener(new CommentReplyCloseClickListener(this));
        zanLayout.setOnClickListener(new CommentReplyPraiseClickListener(this));
    }

    final void refreshReplies() {
        // Clearing and redrawing first removes old replies from view before the request; if
        // replies is still null, the clear is skipped but the first page is still requested.
        if (replies != null) {
            replies.clear();
            replyAdapter.notifyDataSetChanged();
        }
        pageNo = 1;
        totalCount = "";
        loadReplyList();
    }

    final void loadReplyList() {
        // Token and id are read from UiFrameConfig on each call; right after refreshReplies this
        // sends pageno 1 and numperpage 10, and the response goes to ReplyListListener.
        String userToken = UiFrameConfig.getValue("UserToken");
        String userId = UiFrameConfig.getValue("UserID");

        HashMap<String, String> params = new HashMap<>();
        params.put("commentid", comment != null ? comment.getCommentid() : "");
        params.put("usertoken", userToken);
        params.put("userid", userId);
        params.put("pageno", String.valueOf(pageNo));
        params.put("numperpage", pageSize);
        params.put("terminalflag", "2");
        params.put("platformid", "1");
        communityMgr.getReplyList(params, new ReplyListListener(this));
    }

    final void onLoadFinished() {
        // Stops both the refresh and load-more indicators, whichever one started, then redraws the
        // list and shows the total, or 0 when it is empty.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        replyAdapter.notifyDataSetChanged();
        if (!TextUtils.isEmpty(totalCount)) {
            replyTotalView.setText(totalCount);
        } else {
            replyTotalView.setText("0");
        }
    }

    /**
     * Needs a non-null comment, since its id is read directly; CommentReplyPraiseClickListener
     * checks that before calling. The result goes to PraiseResultListener.
     */
    final void praiseComment() {
        LogEx.d(CommentReplyFragment.class.getSimpleName(), "contentid = " + contentId);
        if (communityMgr == null) {
            communityMgr = new SDKCommunityMgr();
        }
        String userToken = UiFrameConfig.getValue("UserToken");
        String userId = UiFrameConfig.getValue("UserID");
        HashMap<String, String> params = new HashMap<>();
        params.put("contentid", contentId);
        params.put("commentid", comment.getCommentid());
        params.put("usertoken", userToken);
        params.put("userid", userId);
        params.put("type", "2");
        params.put("terminalflag", "2");
        params.put("platformid", "1");
        communityMgr.addPraise(params, new PraiseResultListener(this));
    }

    @Override
    public boolean onBackPressed() {
        // Pops this page and returns true, reporting the press as handled.
        pop();
        return true;
    }

    /**
     * Returns true when called again within 500 ms of the last accepted call.
     */
    final boolean isOperationLimited() {
        boolean operationLimited = false;
        long now = System.currentTimeMillis();
        // Rejected calls do not move lastClickTime, so the window counts from the last accepted
        // call. For example, after a call accepted at 1000 ms, a call at 1300 ms (gap 300) is
        // limited and one at 1501 ms (gap 501) passes; a gap of exactly 500 is still limited.
        if (now - lastClickTime <= 500) {
            operationLimited = true;
            LogEx.w("StreamApp", "Operate limit,less than 500(ms)!");
        } else {
            lastClickTime = now;
        }
        return operationLimited;
    }
}
