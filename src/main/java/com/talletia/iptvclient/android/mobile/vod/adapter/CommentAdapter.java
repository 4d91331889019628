/*
 * RecyclerView adapter with one row per CommentBean, showing up to two inline replies, a reply
 * counter and share, comment and praise controls. CommentViewHolder looks up row views once and
 * attaches the share, comment and whole-row listeners, which report positions through the optional
 * CommentActionListener. The praise control is rebound on every bind; it passes isOperateLimited
 * and a login check, then sendPraise issues the request whose result PraiseResultListener writes
 * back into the comments list.
 */
package com.talletia.iptvclient.android.mobile.vod.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ahmobile.android.tvclient.R;
import com.video.androidsdk.log.LogEx;
import com.video.androidsdk.service.community.SDKCommunityMgr;
import com.talletia.iptvclient.android.common.javabean.CommentBean;
import com.talletia.iptvclient.android.common.javabean.ReplyBean;
import com.talletia.iptvclient.android.common.resource.text.StringResolver;
import com.talletia.iptvclient.android.common.util.ServerAddress;
import com.talletia.iptvclient.android.mobile.vod.detailinfo.comment.CommentTimeUtils;
import com.talletia.iptvclient.common.uiframe.UiFrameConfig;
import com.talletia.iptvclient.common.uiframe.ViewUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CommentAdapter extends RecyclerView.Adapter {
    private long lastClickTime = 0;
    /**
     * Package-private and shared with PraiseResultListener, which updates praise counts in place;
     * the constructor stores the caller's list itself, so later changes to it show up after a
     * notify call.
     */
    ArrayList<CommentBean> comments;
    private LayoutInflater inflater;
    /**
     * Also used by CommentZanListener as the context for the login dialog.
     */
    Context context;
    /**
     * Created by the first sendPraise and reused for every later praise.
     */
    private SDKCommunityMgr communityMgr;
    /**
     * Sent as "contentid" with every praise request.
     */
    private String contentId;

    /**
     * Item点击事件监听器
     */
    public interface CommentActionListener {
        void onItemClick(View view, int position);
        /**
         * 点击评论
         *
         */
        void onCommentClick(int position);
    }

    /**
     * Optional; each click listener checks it for null and reports nothing while it is unset.
     */
    CommentActionListener listener;

    public CommentAdapter(Context context, ArrayList<CommentBean> comments, String contentId) {
        this.context = context;
        this.contentId = contentId;
        inflater = LayoutInflater.from(context);
        this.comments = comments;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.comment_info_item, null);
        return new CommentViewHolder(view);
    }

    /**
     * The praise listener is recreated on each bind so it carries this bind's bean and position,
     * unlike the holder-level listeners that read the position at click time.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        final CommentBean bean = comments.get(position);
        // A null entry returns early, leaving the recycled holder showing whatever an earlier
        // binding set.
        if (bean == null) {
            return;
        }

        CommentViewHolder holder = (CommentViewHolder) viewHolder;
        holder.userName.setText(bean.getUserid());
        holder.commentContent.setText(bean.getContent());
        // getTotalpraise is a String, the same value PraiseResultListener parses and increments.
        holder.zanCount.setText(bean.getTotalpraise());
        holder.commentTime.setText(CommentTimeUtils.formatCommentTime(context, bean.getCreatetime()));
        List<ReplyBean> listReplys = bean.getListReply();
        LogEx.d("AdapterComment", "listReplys size = " + listReplys.size());

        // look_at_replies is a format string filled with the comment's total reply count, which
        // can be larger than the number of replies in listReply.
        String replyText = StringResolver.getString(R.string.look_at_replies);
        String formatText = String.format(replyText,
                bean.getTotalreply());
        holder.replyTotalNum.setText(formatText);
        // No replies hides the whole block; one shows a single line and hides the second line and
        // the counter; two or more show the first two plus the counter. Each branch sets the views
        // it relies on because holders are reused across comments with different reply counts.
        if (listReplys.size() == 0) {
            holder.replyLayout.setVisibility(View.GONE);

        } else if (listReplys.size() == 1) {
            holder.replyContentTwo.setVisibility(View.GONE);
            holder.replyTotalNum.setVisibility(View.GONE);
            holder.replyLayout.setVisibility(View.VISIBLE);
            holder.replyContentOne.setVisibility(View.VISIBLE);

            String replyContent = listReplys.get(0).getContent();
            // Each reply renders as the replier's user id, a full-width colon, then the reply text
            // inside a font tag, parsed by Html.fromHtml; user "u1" replying "ok" shows u1：ok with
            // "ok" in the tag's colour.
            String mod = "%s：<font color=\"#3a3a3a\">%s";
            String replyText2 = String.format(mod, listReplys.get(0).getUserId(), replyContent);
            holder.replyContentOne.setText(Html.fromHtml(replyText2));

        } else {
            holder.replyLayout.setVisibility(View.VISIBLE);
            holder.replyContentOne.setVisibility(View.VISIBLE);
            holder.replyContentTwo.setVisibility(View.VISIBLE);
            holder.replyTotalNum.setVisibility(View.VISIBLE);

            String replyContent = listReplys.get(0).getContent();
            String mod = "%s：<font color=\"#3a3a3a\">%s";
            String replyText2 = String.format(mod, listReplys.get(0).getUserId(), replyContent);
            holder.replyContentOne.setText(Html.fromHtml(replyText2));

            // Replies past the second are not shown inline; the counter line stands in for them.
            String replyContent2 = listReplys.get(1).getContent();
            String mod2 = "%s：<font color=\"#3a3a3a\">%s";
            String replyText3 = String.format(mod2, listReplys.get(1).getUserId(), replyContent2);
            holder.replyContentTwo.setText(Html.fromHtml(replyText3));
        }

        // Logic for thumb up
        holder.zanLayout.setOnClickListener(new CommentZanListener(this, holder, bean, position));


    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return comments != null ? comments.size() : 0;
    }

    /**
     * Row views are found once per inflated row, and the share, comment and whole-row listeners
     * are attached here, so they are created once per holder rather than per bind.
     */
    class CommentViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout shareLayout, commentLayout, zanLayout;
        ImageView userImage, zanImage;
        TextView userName, commentTime, commentContent, replyContentOne, replyContentTwo, replyTotalNum,
                shareText, commentText;
        private TextView zanCount;
        private LinearLayout replyLayout;

        public CommentViewHolder(View itemView) {
            super(itemView);
            userImage = (ImageView) itemView.findViewById(R.id.img_user);
            userName = (TextView) itemView.findViewById(R.id.txt_user_name);
            commentTime = (TextView) itemView.findViewById(R.id.txt_comment_time);
            commentContent = (TextView) itemView.findViewById(R.id.txt_comment_content);
            replyContentOne = (TextView) itemView.findViewById(R.id.txt_reply_content_one);
            replyContentTwo = (TextView) itemView.findViewById(R.id.txt_reply_content_two);
            replyTotalNum = (TextView) itemView.findViewById(R.id.txt_reply_totakl_num);

            shareLayout = (LinearLayout) itemView.findViewById(R.id.ll_share);
            commentLayout = (LinearLayout) itemView.findViewById(R.id.ll_comment);
            zanLayout = (LinearLayout) itemView.findViewById(R.id.ll_zan);
            zanCount = (TextView) itemView.findViewById(R.id.txt_zan_num);
            replyLayout = (LinearLayout) itemView.findViewById(R.id.ll_reply);
            zanImage = (ImageView) itemView.findViewById(R.id.img_zan);

            // Localized labels
            shareText = (TextView) itemView.findViewById(R.id.txt_share);
            // Labels are set from StringResolver instead of the layout text.
            shareText.setText(StringResolver.getString(R.string.common_share));
            commentText = (TextView) itemView.findViewById(R.id.txt_comment);
            commentText.setText(StringResolver.getString(R.string.common_comment));


            // Every visible part of the row, including views not kept as fields, goes through
            // ViewUtils.adaptView.
            ViewUtils.adaptView(userImage);
            ViewUtils.adaptView(userName);
            ViewUtils.adaptView(commentTime);
            ViewUtils.adaptView(commentContent);
            ViewUtils.adaptView(replyContentOne);
            ViewUtils.adaptView(replyContentTwo);
            ViewUtils.adaptView(replyTotalNum);
            ViewUtils.adaptView(shareLayout);
            ViewUtils.adaptView(commentLayout);
            ViewUtils.adaptView(zanLayout);
            ViewUtils.adaptView(zanCount);
            ViewUtils.adaptView(itemView.findViewById(R.id.ll_reply));
            ViewUtils.adaptView(itemView.findViewById(R.id.ll_title));
            ViewUtils.adaptView(itemView.findViewById(R.id.rl_operate));
            ViewUtils.adaptView(itemView.findViewById(R.id.img_share));
            ViewUtils.adaptView(itemView.findViewById(R.id.txt_share));
            ViewUtils.adaptView(itemView.findViewById(R.id.img_comment));
            ViewUtils.adaptView(itemView.findViewById(R.id.txt_comment));
            ViewUtils.adaptView(itemView.findViewById(R.id.img_zan));


            // CommentAdapter.this links these listeners to the adapter that created the holder,
            // giving them its listener field.
            shareLayout.setOnClickListener(new ShareClickListener(this, CommentAdapter.this));

            commentLayout.setOnClickListener(new CommentClickListener(this, CommentAdapter.this));

            itemView.setOnClickListener(new ItemClickListener(this, CommentAdapter.this));
        }

    }

    /**
     * Can be set or replaced at any time, since the click listeners read the field when clicked.
     */
    public void setListener(CommentActionListener listener) {
        this.listener = listener;
    }

    /**
     * Send thumb up
     */
    void sendPraise(View view, CommentBean bean, int position) {

        // Sends one praise for a comment of contentId, reading the user token and id from
        // UiFrameConfig on every call; the reply goes to PraiseResultListener along with the view
        // to restyle and the row position to update.
        LogEx.d("AdapterComment", "contentid = " + contentId);
        LogEx.d("AdapterComment", "commentid = " + bean.getCommentid());


        // The server domain is set only when the manager is created, so a later change of the
        // community server address does not reach an existing manager.
        if (null == communityMgr) {
            communityMgr = new SDKCommunityMgr();
            communityMgr.setServerDomain(ServerAddress.getInstance().getCommunityServer());
        }
        String userToken = UiFrameConfig.getValue("UserToken");
        String userId = UiFrameConfig.getValue("UserID");
        // 参数组装
        HashMap<String, String> reqParams = new HashMap<>();
        reqParams.put("contentid", contentId);
        reqParams.put("commentid", bean.getCommentid());
        reqParams.put("usertoken", userToken);
        reqParams.put("userid", userId);
        // type, terminalflag and platformid are the same fixed values on every praise.
        reqParams.put("type", "2");
        reqParams.put("terminalflag", "2");
        reqParams.put("platformid", "1");

        communityMgr.addPraise(reqParams, new PraiseResultListener(this, view, position, bean));

    }


    /**
     * Throttle shared by every row of this adapter: a call within 500 ms of the last accepted call
     * returns true and leaves lastClickTime unchanged. Example: accepted at 1000, a call at 1400
     * is limited, a call at 1600 is accepted and becomes the new reference.
     */
    final boolean isOperateLimited() {
        boolean result;
        long currentClickTime = System.currentTimeMillis();
        // The bound is inclusive, so a gap of exactly 500 ms is still limited.
        if (currentClickTime - lastClickTime <= 500) {
            LogEx.w("UseeTv", "Operate limit,less than 500(ms)!");
            result = true;
        } else {
            lastClickTime = currentClickTime;
            result = false;
        }
        return result;
    }
}
