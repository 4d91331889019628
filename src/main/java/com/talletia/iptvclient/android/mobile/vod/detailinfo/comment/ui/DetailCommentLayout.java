/*
 * Shows a short preview of a video's comments on its detail screen and opens the full comment
 * screen on tap. loadCommentList stores the content id, creates the service client and adapter on
 * first use, clears the shared comments list and requests page 1 with two comments per page.
 * CommentListListener then fills comments and totalCount and calls refreshCommentView.
 * notifyComment either reloads the whole preview or inserts a new reply in place. The title and
 * see-all listeners both lead to openCommentFragment, which does nothing until setSupportFragment
 * has supplied a host.
 */
package com.talletia.iptvclient.android.mobile.vod.detailinfo.comment.ui;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ahmobile.android.tvclient.R;
import com.video.androidsdk.log.LogEx;
import com.video.androidsdk.service.community.SDKCommunityMgr;
import com.talletia.fragmentlib.SupportFragment;
import com.talletia.iptvclient.android.common.resource.text.StringResolver;
import com.talletia.iptvclient.android.common.util.ServerAddress;
import com.talletia.iptvclient.android.common.javabean.CommentBean;
import com.talletia.iptvclient.android.common.javabean.ReplyBean;
import com.talletia.iptvclient.android.mobile.vod.adapter.CommentAdapter;
import com.talletia.iptvclient.android.mobile.vod.detailinfo.comment.fragment.CommentFragment;
import com.talletia.iptvclient.common.uiframe.UiFrameConfig;
import com.talletia.iptvclient.common.uiframe.ViewUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class DetailCommentLayout extends RelativeLayout {
    private RecyclerView recyclerView;
    private RelativeLayout rlTitle;
    private TextView txtCommentNum;
    private TextView txtAllComment;
    private TextView txtComment;
    private LinearLayout layoutAllComment;
    private CommentAdapter adapter;
    private Context context;
    private SupportFragment supportFragment;
    /**
     * Time of the last accepted click in ms; starting at 0 lets the first click through.
     */
    private long lastClickTime = 0;
    /**
     * Package-visible so TitleClickListener can check it; empty until loadCommentList runs.
     */
    String contentId = "";
    /**
     * Raw totalcount string from the service, reset to empty before each request so that a failed
     * load shows 0.
     */
    String totalCount = "";
    private SDKCommunityMgr communityMgr;
    /**
     * Null until the first loadCommentList. The one list object is shared with CommentAdapter and
     * filled by CommentListListener, so it is cleared in place and not reassigned.
     */
    ArrayList<CommentBean> comments;

    public DetailCommentLayout(Context context) {
        super(context);

        init(context);
    }

    public DetailCommentLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        init(context);
    }

    public DetailCommentLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        init(context);
    }

    public void setSupportFragment(SupportFragment supportFragment) {
        this.supportFragment = supportFragment;
    }

    /**
     * All three constructors end here, so every instance inflates its layout into itself and wires
     * both click listeners.
     */
    private void init(Context context) {
        this.context = context;
        View view = LayoutInflater.from(context).inflate(R.layout.detail_comment_layout, this);
        initViews(view);
        bindListeners();
    }

    private void initViews(View view) {
        recyclerView = (RecyclerView) view.findViewById(R.id.recycle_view);
        rlTitle = (RelativeLayout) view.findViewById(R.id.rl_title);
        txtCommentNum = (TextView) view.findViewById(R.id.txt_comment_num);

        layoutAllComment = (LinearLayout) view.findViewById(R.id.ll_all_comment);

        txtComment = (TextView) view.findViewById(R.id.txt_comment);
        txtComment.setText(StringResolver.getString(R.string.common_comment));

        txtAllComment = (TextView) view.findViewById(R.id.txt_all_comment);
        txtAllComment.setText(StringResolver.getString(R.string.see_all_comments));

        ViewUtils.adaptView(rlTitle);
        ViewUtils.adaptView(txtCommentNum);
        ViewUtils.adaptView(layoutAllComment);
        ViewUtils.adaptView(view.findViewById(R.id.txt_comment));
        ViewUtils.adaptView(view.findViewById(R.id.more_icon));
        ViewUtils.adaptView(view.findViewById(R.id.txt_all_comment));
    }

    private void bindListeners() {
        // Taps on the title row are ignored until a content id is set; the see-all row goes
        // straight to openCommentFragment.
        rlTitle.setOnClickListener(new TitleClickListener(this));
        layoutAllComment.setOnClickListener(new CommentClickListener(this));
    }

    /**
     * When iscomment is true the whole list reloads. Otherwise reply is matched by
     * ownerId against each commentid and inserted at the head of that comment's replies. If
     * nothing matches, nothing refreshes.
     */
    public void notifyComment(boolean iscomment, CommentBean commentBean, final ReplyBean reply) {
        LogEx.d("DetailCommentLayout", "notifyComment iscomment = " + iscomment);
        if (iscomment) {
            loadCommentList(contentId);
        } else {
            if (comments != null && reply != null) {
                // A new reply goes to the top of the reply list of the comment it belongs to
                String curOwnerId = reply.getOwnerId();
                for (CommentBean bean : comments) {
                    if (curOwnerId.equals(bean.getCommentid())) {
                        List<ReplyBean> list = bean.getListReply();
                        // A comment with no reply list gets no insert, but the view is still
                        // refreshed and the search stops at the first match.
                        if (list != null)
                            list.add(0, reply);
                        refreshCommentView();
                        return;
                    }
                }
            }
        }
    }

    /**
     * Package-visible for the two click listeners. It returns early when clicks come too close
     * together or no host fragment was set. Otherwise it passes contentId to CommentFragment under
     * the key contentid.
     */
    final void openCommentFragment() {
        if (isClickTooFrequent()) {
            return;
        }
        if (supportFragment != null) {
            CommentFragment commentFragment = new CommentFragment();
            Bundle bundle = new Bundle();
            bundle.putString("contentid", contentId);
            commentFragment.setArguments(bundle);

            supportFragment.start(commentFragment);
        }
    }

    public void loadCommentList(String contentid) {
        LogEx.d("DetailCommentLayout", "contentid = " + contentid);
        contentId = contentid;
        // The client is created once and reused by later reloads; its server comes from
        // ServerAddress at that first call.
        if (communityMgr == null) {
            communityMgr = new SDKCommunityMgr();
            communityMgr.setServerDomain(ServerAddress.getInstance().getCommunityServer());
        }
        if (adapter == null) {
            // The adapter praises comments of this content, so it is made once the id is known.
            comments = new ArrayList<>();
            adapter = new CommentAdapter(context, comments, contentid);
            recyclerView.setLayoutManager(new LinearLayoutManager(context));
            recyclerView.setAdapter(adapter);
        }
        // Clearing the list and notifying the adapter before the request removes the old preview
        // at once, so a reload does not append to stale comments.
        if (comments != null) {
            comments.clear();
            adapter.notifyDataSetChanged();
        }
        totalCount = "";
        String usertoken = UiFrameConfig.getValue("UserToken");
        String userid = UiFrameConfig.getValue("UserID");
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("usertoken", usertoken);
        hashMap.put("userid", userid);
        hashMap.put("contentid", contentid);
        // Only page 1 with two comments per page is requested, so the preview asks for at most two
        // comments while totalCount carries the full number.
        hashMap.put("pageno", "1");
        hashMap.put("numperpage", "2");
        hashMap.put("terminalflag", "2");
        hashMap.put("platformid", "1");
        communityMgr.getCommentList(hashMap, new CommentListListener(this));
    }

    // Ignores a click that comes within 500 ms of the last accepted one
    private boolean isClickTooFrequent() {
        long currentTime = System.currentTimeMillis();
        // For example, if a click was accepted at 1000 ms, a click at 1400 (difference 400) is
        // ignored and leaves lastClickTime at 1000. A later click at 1600 (difference 600) is
        // accepted.
        if (currentTime - lastClickTime <= 500) {
            LogEx.w("UseeTv", "Operate limit,less than 500(ms)!");
            return true;
        } else {
            lastClickTime = currentTime;
            return false;
        }
    }

    /**
     * Requires loadCommentList to have run first, since adapter and comments are created there.
     */
    final void refreshCommentView() {
        adapter.notifyDataSetChanged();
        // With numperpage 2, two returned comments show the see-all row, while 0 or 1 hide it.
        if (comments.size() >= 2) {
            layoutAllComment.setVisibility(VISIBLE);
        } else {
            layoutAllComment.setVisibility(GONE);
        }

        if (!TextUtils.isEmpty(totalCount)) {
            txtCommentNum.setText(totalCount);
        } else {
            txtCommentNum.setText("0");
        }
    }
}
