/*
 * On the fragment helper's onBack callback for the edit page, hides the soft keyboard bound to the
 * page's content edit box; nothing else happens on back.
 */
package com.talletia.iptvclient.android.mobile.vod.detailinfo.comment.fragment;

class CommentEditBackListener implements com.talletia.fragmentlib.helper.FragmentHelperCallback {
    final CommentEditFragment commentEditFragment;

    CommentEditBackListener(CommentEditFragment commentEditFragment) {
        this.commentEditFragment = commentEditFragment;
    }

    @Override
    public void onBack() {
        commentEditFragment.hideSoftInput(commentEditFragment.contentEdit);
    }
}
