/*
 * When the comment list page gets the fragment helper's onBack callback, reloads the list through
 * reloadComments, the same method pull-down refresh calls.
 */
package com.talletia.iptvclient.android.mobile.vod.detailinfo.comment.fragment;

class CommentFragmentBackListener implements com.talletia.fragmentlib.helper.FragmentHelperCallback {
    final CommentFragment commentFragment;

    CommentFragmentBackListener(CommentFragment commentFragment) {
        this.commentFragment = commentFragment;
    }

    @Override
    public void onBack() {
        commentFragment.reloadComments();
    }
}
