/*
 * Horizontal scroll view that, when constructed, adds one LinearLayout as its only child, adapts
 * it with ViewUtils.adaptView, and keeps a layout inflater.
 */
package com.talletia.iptvclient.android.common.customview.viewgroup.scrollview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.talletia.iptvclient.common.uiframe.ViewUtils;

public class NormalHorizontalScrollView extends HorizontalScrollView
{

    private Context context;

    private LinearLayout container;

    private LayoutInflater inflater;

    private int scrollPosition = 0;

    private int selectedIndex = -1;

    public NormalHorizontalScrollView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        this.context = context;
        container = new LinearLayout(context);
        new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

        // HorizontalScrollView accepts a single direct child, so any further content has to go
        // inside container.
        addView(container);
        ViewUtils.adaptView(container);
        inflater = LayoutInflater.from(context);
    }
}
