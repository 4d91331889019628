/*
 * Handles a folder picked in the popup by replacing the grid's images and the title with that
 * folder's contents and name. updateImages also rebuilds the path array, so later taps map to the
 * new list. Show and dismiss events are ignored.
 */
package com.talletia.iptvclient.android.common.customview.photoalbum.fragment;

import com.talletia.iptvclient.android.common.customview.photoalbum.bean.ImageFolder;
import com.talletia.iptvclient.android.common.customview.photoalbum.widget.FolderPopupWindow;

/**
 * FolderPopupListener  class
 */
class FolderSelectListener implements FolderPopupWindow.FolderPopupListener {
    final AlbumFragment fragment;

    FolderSelectListener(AlbumFragment albumFragment) {
        this.fragment = albumFragment;
    }

    @Override
    public void onFolderSelected(ImageFolder imageFolder) {
        this.fragment.updateImages(imageFolder.getImages());
        this.fragment.titleView.setText(imageFolder.getName());
    }

    @Override
    public void onPopupShow() {
    }

    @Override
    public void onPopupDismiss() {
    }
}
