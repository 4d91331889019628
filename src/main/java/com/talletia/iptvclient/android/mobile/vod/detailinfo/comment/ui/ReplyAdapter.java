/*
 * Binds a list of ReplyBeans to reply rows that show user id, time, floor number and content. The
 * constructor keeps the caller's list by reference, so the caller's later changes appear once the
 * adapter is notified. Each row's floor number counts down from the list size.
 */
package com.talletia.iptvclient.android.mobile.vod.detailinfo.comment.ui;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ahmobile.android.tvclient.R;
import com.talletia.iptvclient.android.common.resource.text.StringResolver;
import com.talletia.iptvclient.android.common.javabean.ReplyBean;
import com.talletia.iptvclient.android.mobile.vod.detailinfo.comment.CommentTimeUtils;
import com.talletia.iptvclient.common.uiframe.ViewUtils;

import java.util.ArrayList;

public class ReplyAdapter extends RecyclerView.Adapter {
    private Context context;
    private ArrayList<ReplyBean> replies;

    public ReplyAdapter(Context context, ArrayList<ReplyBean> replies) {
        this.context = context;
        this.replies = replies;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Inflating with a null parent means layout params from the item's root element are not
        // applied.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.comment_reply_item, null);
        ReplyViewHolder holder = new ReplyViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        int count = replies.size();
        ReplyBean bean = replies.get(i);
        if (bean != null) {
            ReplyViewHolder replyViewHolder = (ReplyViewHolder) holder;
            replyViewHolder.nameView.setText(bean.getUserId());
            String userId = bean.getUserId();
            String strContent = bean.getContent();
            // User id and content are HTML-escaped before being placed in the markup, so
            // characters such as < or & show as text. String.valueOf turns a null value into the
            // word null.
            String reply = String.format("%s：<font color=\"#3a3a3a\">%s",
                    TextUtils.htmlEncode(String.valueOf(userId)), TextUtils.htmlEncode(String.valueOf(strContent)));
            replyViewHolder.contentView.setText(Html.fromHtml(reply));
            replyViewHolder.timeView.setText(CommentTimeUtils.formatCommentTime(context, bean.getCreateTime()));
            String floorFormat = StringResolver.getString(R.string.reply_floor);
            // The floor is count minus position: with 5 replies, position 0 shows floor 5 and
            // position 4 shows floor 1.
            replyViewHolder.floorView.setText(String.format(floorFormat, String.valueOf(count - i)));
        }
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows, so onBindViewHolder is never called for it.
        return replies != null ? replies.size() : 0;
    }

    /**
     * Holds the four text views of a reply row and applies ViewUtils.adaptView to the row's
     * containers and views once per holder.
     */
    class ReplyViewHolder extends RecyclerView.ViewHolder {
        TextView nameView;
        TextView timeView;
        TextView floorView;
        TextView contentView;

        public ReplyViewHolder(View view) {
            super(view);
            nameView = (TextView) view.findViewById(R.id.txt_user_name);
            timeView = (TextView) view.findViewById(R.id.txt_reply_time);
            floorView = (TextView) view.findViewById(R.id.txt_reply_floor);
            contentView = (TextView) view.findViewById(R.id.txt_comment_content);

            ViewUtils.adaptView(view.findViewById(R.id.ll_reply));
            ViewUtils.adaptView(view.findViewById(R.id.ll_comment));
            ViewUtils.adaptView(view.findViewById(R.id.ll_title));
            ViewUtils.adaptView(view.findViewById(R.id.img_user));
            ViewUtils.adaptView(nameView);
            ViewUtils.adaptView(timeView);
            ViewUtils.adaptView(floorView);
            ViewUtils.adaptView(contentView);

            nameView.setText("我是至尊宝");
            timeView.setText("2分钟前");
            floorView.setText("8楼");
            contentView.setText("拉近了看咖喱鸡哦我案件发哦if好久哦爱聚划算看风景");
        }
    }
}
