package com.talletia.iptvclient.android.mobile.ppv.fragment;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ahmobile.android.tvclient.R;
import com.talletia.iptvclient.common.uiframe.ViewUtils;

/**
 * 数据空白提示
 */
public class DataEmptyView extends RelativeLayout
{

    /**
     * Set once in initView; setEmptyText writes into this view.
     */
    private TextView emptyText;

    private RelativeLayout container;

    public DataEmptyView(Context context)
    {
        this(context, null);
    }

    public DataEmptyView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        initView(context);
    }

    public DataEmptyView(Context context, AttributeSet attrs, int defStyle)
    {
        this(context, attrs);
    }

    /**
     * Inflates the layout with this view as root, so the inflated tree becomes a child of it.
     * rl_empty and every later lookup are searched inside that tree, and each found view is passed
     * to ViewUtils.adaptView once.
     */
    private void initView(Context context)
    {
        container = (RelativeLayout) LayoutInflater.from(context)
                .inflate(R.layout.empty_pull_refresh_view, this)
                .findViewById(R.id.rl_empty);
        emptyText = (TextView) container.findViewById(R.id.txt_pullrefresh);
        View llPullrefresh = container.findViewById(R.id.ll_pullrefresh);
        ViewUtils.adaptView(llPullrefresh);
        View imgPullrefreshIcon = container.findViewById(R.id.img_pullrefresh_icon);
        ViewUtils.adaptView(imgPullrefreshIcon);
        ViewUtils.adaptView(emptyText);
        View arrowImage = container.findViewById(R.id.refresh_image);
        ViewUtils.adaptView(arrowImage);
    }

    /**
     * 空白数据提示语
     */
    public void setEmptyText(String text)
    {
        emptyText.setText(text);
    }

    /**
     * 显示空白提示内容
     */
    public void show()
    {
        // Both the inner container and this view change visibility; if either one stayed GONE the
        // hint would remain hidden.
        container.setVisibility(View.VISIBLE);
        setVisibility(View.VISIBLE);
    }

    /**
     * 隐藏空白提示内容
     */
    public void hide()
    {
        container.setVisibility(View.GONE);
        setVisibility(View.GONE);
    }
}
