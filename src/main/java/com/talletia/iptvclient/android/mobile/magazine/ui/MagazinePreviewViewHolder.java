package com.talletia.iptvclient.android.mobile.magazine.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.bumptech.glide.Glide;
import com.talletia.iptvclient.android.common.javabean.MagazineFrameBean;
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
        if (host.isFinishing() || magazine == null) {
            return;
        }
        LinearLayout pages = new LinearLayout(context);
        pages.setOrientation(LinearLayout.VERTICAL);
        addPage(pages, magazine.getPosterurl());
        if (magazine.getContentlist() != null) {
            for (MagazineFrameContentBean content : magazine.getContentlist()) {
                addPage(pages, content.getContentUrl());
            }
        }
        ScrollView scroll = new ScrollView(context);
        scroll.addView(pages);
        Dialog dialog = new Dialog(host, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.setContentView(scroll);
        dialog.show();
    }

    private void addPage(LinearLayout pages, String url) {
        if (url == null || url.isEmpty()) {
            return;
        }
        ImageView page = new ImageView(context);
        page.setAdjustViewBounds(true);
        pages.addView(page, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        Glide.with(context).load(url).into(page);
    }
}
