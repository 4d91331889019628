/*
 * A TextView for one tag that starts with empty text and the personalized tag background from the
 * skin ThemeManager, registered with the hosting SupportActivity so that background follows theme
 * changes.
 */
package com.talletia.iptvclient.android.mobile.personaltag.ui;

import skin.loader.base.core.manager.ThemeManager;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.ahmobile.android.tvclient.R;
import com.talletia.fragmentlib.SupportActivity;

public class TagView extends TextView
{

    public TagView(Context context)
    {
        super(context);
        enabled = true;
        initView(context);
    }

    public TagView(Context context, AttributeSet attrubutes)
    {
        super(context, attrubutes);
        enabled = true;
        initView(context);
    }

    public TagView(Context context, AttributeSet attributes, int defStyle)
    {
        // defStyle is not passed on; 0 is used instead.
        super(context, attributes, 0);
        enabled = true;
        initView(context);
    }

    /**
     * Every constructor calls this, so any context that creates a TagView must be a
     * SupportActivity.
     */
    private void initView(Context context)
    {
        setText("");
        // TagListView.addTagView replaces this background afterwards with its own choice.
        setBackground(ThemeManager.getInstance().getDrawable(R.drawable.personalized_tag_bg));
        ((SupportActivity)context).registerThemeAttr(this, "background", R.drawable.personalized_tag_bg);
    }

    private boolean enabled;
}
