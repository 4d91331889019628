/*
 * Lets the user write either a new comment on a content item or a reply to an existing comment,
 * and sends it to the community server. onCreate builds the SDKCommunityMgr, and onCreateView
 * inflates the layout, binds the views and attaches listener objects that each receive this
 * fragment. onActivityCreated then reads the arguments and switches the hint and title between
 * comment mode and reply mode. submitComment and submitReply read the current text and user
 * credentials and pass the request to the manager with a result listener.
 */
package com.talletia.iptvclient.android.mobile.vod.detailinfo.comment.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ahmobile.android.tvclient.R;
import com.video.androidsdk.log.LogEx;
import com.video.androidsdk.service.community.SDKCommunityMgr;
import com.talletia.fragmentlib.SupportFragment;
import com.talletia.iptvclient.android.common.javabean.CommentBean;
import com.talletia.iptvclient.android.common.resource.text.StringResolver;
import com.talletia.iptvclient.android.common.util.ServerAddress;
import com.talletia.iptvclient.common.uiframe.UiFrameConfig;
import com.talletia.iptvclient.common.uiframe.ViewUtils;

import java.util.HashMap;

public class CommentEditFragment extends SupportFragment{
    private ImageView closeButton;
    EditText contentEdit ;
    Button sendButton;
    Button sendBottomButton;
    private SDKCommunityMgr communityMgr;
    private TextView titleView;
    private RelativeLayout editLayout;
    private String contentId = "";
    boolean isToComment;
    /**
     * Comment being replied to, read from the arguments; stays null when they carry no
     * CommentBean, as when CommentFragment opens the editor with a negative position.
     */
    private CommentBean commentBean;

    /**
     * 回复时所针对评论的commentid
     */
    String replyCommentId = "";
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        communityMgr = new SDKCommunityMgr();
        // The server domain is set once here, before either submit method can call addComment or
        // addReply.
        communityMgr.setServerDomain(ServerAddress.getInstance().getCommunityServer());


    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.comment_edit_layout_fragment, container, false);
        initViews(contentView);
        initListeners();
        return contentView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // These keys match the ones CommentFragment.showCommentEdit puts into its bundle.
        Bundle args = getArguments();
        if (args != null) {
            commentBean = (CommentBean) args.getSerializable("CommentBean");
            isToComment = args.getBoolean("isToComment");
            contentId = args.getString("contentid");
            LogEx.d("CommentEditFragment", "mCommentBean = " + commentBean + "  mIsToComment = " + isToComment + "  mStrContentId = " + contentId);
        }
        // Without arguments isToComment stays false, so the reply hint and title are shown. This
        // runs after onCreateView, so the views bound in initViews exist, and the title set there
        // is replaced.
        if (isToComment){
            contentEdit.setHint(StringResolver.getString(R.string.comment_next));
            titleView.setText(StringResolver.getString(R.string.common_comment));
        } else {
            contentEdit.setHint(StringResolver.getString(R.string.reply_next));
            titleView.setText(StringResolver.getString(R.string.reply_to_comment));
        }
    }

    private void initViews(View contentView) {
        closeButton = (ImageView) contentView.findViewById(R.id.img_close);
        contentEdit = (EditText) contentView.findViewById(R.id.edit_comment);
        sendButton = (Button) contentView.findViewById(R.id.btn_send);
        sendButton.setText(StringResolver.getString(R.string.common_send));
        sendBottomButton = (Button) contentView.findViewById(R.id.btn_send_bottom);
        sendBottomButton.setText(StringResolver.getString(R.string.common_send));
        titleView = (TextView) contentView.findViewById(R.id.tv_title);
        titleView.setText(StringResolver.getString(R.string.common_comment));
        editLayout = (RelativeLayout) contentView.findViewById(R.id.rl_edit);
        ViewUtils.adaptView(closeButton);
        ViewUtils.adaptView(contentEdit);
        ViewUtils.adaptView(sendButton);
        ViewUtils.adaptView(sendBottomButton);
        ViewUtils.adaptView(titleView);
        ViewUtils.adaptView(contentView.findViewById(R.id.rl_comment_title));
        ViewUtils.adaptView(contentView.findViewById(R.id.img_user));
    }

    private void initListeners() {
        // Each listener is built with this fragment; what each click or text change does is
        // decided in those listener classes.
        setBackListener(new CommentEditBackListener(this));
        closeButton.setOnClickListener(new CommentEditSendClickListener(this));
        sendButton.setOnClickListener(new CommentEditToolbarClickListener(this));
        sendBottomButton.setOnClickListener(new CommentEditToolbarClickListener(this));
        contentEdit.addTextChangedListener(new ContentTextWatcher(this));
        editLayout.setOnClickListener(new CommentEditGuardClickListener(this));
    }

    final void submitComment() {
        // Token and user id are read each time a comment is sent, not stored in the fragment.
        String tokenID = UiFrameConfig.getValue("UserToken");
        String userID = UiFrameConfig.getValue("UserID");
        HashMap<String, String> params = new HashMap<>();
        params.put("contentid", contentId);
        params.put("usertoken", tokenID);
        params.put("userid", userID);
        params.put("content",contentEdit.getText().toString());
        // terminalflag and platformid go out as the fixed strings "2" and "1", the same in both
        // submit methods.
        params.put("terminalflag", "2");
        params.put("platformid", "1");
        // The server's answer is handled by CommentAddReturnListener, which is given this
        // fragment.
        communityMgr.addComment(params, new CommentAddReturnListener(this));

    }

    final void submitReply() {
        String tokenID = UiFrameConfig.getValue("UserToken");
        String userID = UiFrameConfig.getValue("UserID");
        HashMap<String, String> params = new HashMap<>();
        // Reset first, so that without a commentBean an empty commentid is sent rather than one
        // left over from an earlier reply.
        replyCommentId = "";
        if (commentBean != null) {
            replyCommentId = commentBean.getCommentid();
        }
        LogEx.d("CommentEditFragment", "add reply commentid = " + replyCommentId);
        params.put("commentid", replyCommentId);
        params.put("usertoken", tokenID);
        params.put("userid", userID);
        params.put("content", contentEdit.getText().toString());
        params.put("terminalflag", "2");
        params.put("platformid", "1");
        // The reply listener also receives the userID read above.
        communityMgr.addReply(params, new ReplyAddReturnListener(this,userID));
    }
    /** A repeated tap within the rapid-click window is ignored. */
    final void onRapidClick() {
        LogEx.d("CommentEditFragment", "rapid click ignored");
    }

    @Override
    public boolean onBackPressed() {
        // Back is always consumed: the fragment pops itself and returns true so no further back
        // handling runs.
        pop();
        return true;
    }
}
