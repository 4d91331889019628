package com.talletia.iptvclient.android.mobile.favorite.fragment;

import android.view.ViewTreeObserver;

/** Once the tags are laid out, sizes the cursor under the selected tag to the tag's width. */
class TagGlobalLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final FavoriteFragment fragment;

    TagGlobalLayoutListener(FavoriteFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onGlobalLayout() {
        fragment.stbFavLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        if (fragment.cursorImage.getWidth() > 0) {
            fragment.cursorImage.setPivotX(0);
            fragment.cursorImage.setScaleX(fragment.stbFavLayout.getWidth() * 1.0f / fragment.cursorImage.getWidth());
        }
    }
}
