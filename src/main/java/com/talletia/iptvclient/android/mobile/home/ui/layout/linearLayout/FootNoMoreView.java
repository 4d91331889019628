package com.talletia.iptvclient.android.mobile.home.ui.layout.linearLayout;

import android.content.Context;
import android.widget.LinearLayout;

import com.ahmobile.android.tvclient.R;
import com.talletia.iptvclient.common.uiframe.ViewUtils;

/**
 * "No more content" footer shown under the last section of the home page.
 */
public class FootNoMoreView extends LinearLayout {

    public FootNoMoreView(Context context) {
        super(context);
        inflate(context, R.layout.home_buttom_no_content_layout, this);
        ViewUtils.adaptView(findViewById(R.id.ll_no_more));
        ViewUtils.adaptView(findViewById(R.id.img_no_more));
        ViewUtils.adaptView(findViewById(R.id.txt_no_more));
    }
}
