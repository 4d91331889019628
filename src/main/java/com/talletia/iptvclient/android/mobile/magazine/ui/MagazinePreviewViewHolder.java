/*
 * Builds a full-screen dialog over the host activity with a vertical scroll of images: the
 * magazine poster first, then one image per content entry in list order. showPage does nothing if
 * the host is finishing or no magazine was given. addPage appends each fixed-height image and
 * loads it with Glide.
 */
package com.talletia.iptvclient.android.mobile.magazine.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.ahmobile.android.tvclient.R;
import com.bumptech.glide.Glide;
import com.talletia.iptvclient.android.common.javabean.MagazineFrameBean;
import com.talletia.iptvclient.android.common.util.DensityUtils;
import com.talletia.iptvclient.android.common.javabean.MagazineFrameContentBean;

/**
 * Shows a magazine (its cover, then each page of its content list) full screen over the host page;
 * back closes it.
 */
public class MagazinePreviewViewHolder {
    private final Context context;
    private final Activity host;
    private final MagazineFrameBean magazine;

    public MagazinePreviewViewHolder(Context context, Activity host, MagazineFrameBean magazine) {
        this.context = context;
        this.host = host;
        this.magazine = magazine;
    }

    public void showPage() {
        // A finishing host gets no dialog.
        if (host.isFinishing() || magazine == null) {
            return;
        }
        LinearLayout pages = new LinearLayout(context);
        pages.setOrientation(LinearLayout.VERTICAL);
        addPage(pages, magazine.getPosterurl());
        // A null content list leaves only the poster page; a list of two entries gives three
        // pages.
        if (magazine.getContentlist() != null) {
            for (MagazineFrameContentBean content : magazine.getContentlist()) {
                addPage(pages, content.getContentUrl());
            }
        }
        ScrollView scroll = new ScrollView(context);
        scroll.addView(pages);
        // The full-screen theme without a title bar lets the scroll of pages fill the screen.
        Dialog dialog = new Dialog(host, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.setContentView(scroll);
        dialog.show();
    }

    /** One page; a page without a picture shows the magazine placeholder. */
    private void addPage(LinearLayout pages, String url) {
        ImageView page = new ImageView(context);
        page.setAdjustViewBounds(true);
        page.setScaleType(ImageView.ScaleType.FIT_CENTER);
        int margin = DensityUtils.dip2px(context, 8);
        // Each page is full width and 240 dp high with 8 dp margins on every side, converted to
        // pixels for the current density; FIT_CENTER with adjusted bounds keeps the whole picture
        // visible.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dip2px(context, 240));
        params.setMargins(margin, margin, margin, margin);
        pages.addView(page, params);
        if (url == null || url.isEmpty()) {
            page.setImageResource(R.drawable.default_magz_poster);
        } else {
            Glide.with(context).load(url).placeholder(R.drawable.default_magz_poster)
                    .error(R.drawable.default_magz_poster).into(page);
        }
    }
}
