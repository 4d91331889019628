/*
 * Builds a flow of clickable tags: setTags replaces all children with one inflated TagView per
 * Tag, and each click is passed to the registered OnTagClickListener together with the Tag stored
 * on the clicked view. The defaultTag flag chooses the look: default tags get the normal
 * background and grey text, others the favorite background, white text and a half-second fade-in.
 * Backgrounds come from the skin ThemeManager and are registered with the hosting SupportActivity
 * so they follow theme changes, unless the Tag carries its own background resource.
 */
package com.talletia.iptvclient.android.mobile.personaltag.ui;

import skin.loader.base.core.manager.ThemeManager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AlphaAnimation;

import com.ahmobile.android.tvclient.R;
import com.talletia.fragmentlib.SupportActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Tag List View. 继承自FlowLayout，在FlowLayout中放置标签项，实现自动换行的结构。
 */
public class TagListView extends FlowLayout
    implements android.view.View.OnClickListener
{

    public TagListView(Context context) {
        super(context);
        showAnimation = null;
        hideAnimation = null;
        tags = new ArrayList();
        // The stored context must be a SupportActivity, because addTagView casts it to register
        // the themed background.
        storeContext(context);
    }

    public TagListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        showAnimation = null;
        hideAnimation = null;
        tags = new ArrayList();
        storeContext(context);
    }

    public TagListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        showAnimation = null;
        hideAnimation = null;
        tags = new ArrayList();
        storeContext(context);
    }

    @Override
    public void onClick(View view) {
        // addTagView makes this view the listener of every TagView and stores the Tag as the
        // view's tag, so the cast holds.
        if(view instanceof TagView) {
            Tag tag = (Tag)view.getTag();
            if(tagClickListener != null)
                tagClickListener.onTagClick((TagView)view, tag);
        }
    }

    private void storeContext(Context context) {
        this.context = context;
    }

    private void addTagView(Tag tag, boolean defaultTag) {
        // R.layout.tag must inflate to a TagView root, otherwise this cast fails.
        TagView tagView = (TagView)inflate(getContext(), R.layout.tag, null);
        tagView.setText(tag.getTitle());
        // Storing the Tag as the view's tag lets onClick and findTagView map a view back to its
        // Tag.
        tagView.setTag(tag);
        if(defaultTag) {
            tagBackgroundResId = R.drawable.tag_normal;
            int color = getResources().getColor(R.color.text_grey_new3);
            tagView.setTextColor(color);
        } else {
            tagBackgroundResId = R.drawable.favorite_tag_bg;
            int color = getResources().getColor(com.talletia.libstbsdk.R.color.white);
            tagView.setTextColor(color);
        }
        tagView.setBackground(ThemeManager.getInstance().getDrawable(tagBackgroundResId));
        // Only tags without their own background are registered for theme changes.
        if(tag.getBackgroundResId() <= 0)
            ((SupportActivity)context).registerThemeAttr(tagView, "background", tagBackgroundResId);
        // A per-tag background overrides the themed one, and such a tag is not registered for
        // skin changes.
        if(tag.getBackgroundResId() > 0)
            tagView.setBackgroundResource(tag.getBackgroundResId());
        // Either icon id may be 0, which leaves that side without an icon.
        if(tag.getLeftDrawableResId() > 0 || tag.getRightDrawableResId() > 0)
            tagView.setCompoundDrawablesWithIntrinsicBounds(tag.getLeftDrawableResId(), 0, tag.getRightDrawableResId(), 0);
        tagView.setOnClickListener(this);
        // The view is inflated with no parent, so addView gives it FlowLayout's default
        // wrap-content params.
        addView(tagView);
        if(!defaultTag)
        {
            AlphaAnimation alphaAnimation = new AlphaAnimation(0.0F, 1.0F);
            alphaAnimation.setDuration(500L);
            // fillAfter keeps the view fully opaque once the fade ends.
            alphaAnimation.setFillAfter(true);
            tagView.startAnimation(alphaAnimation);
        }
    }

    public void addTag(Tag tag, boolean defaultTag)
    {
        // The model list and the child views are appended together, so they stay in the same
        // order.
        tags.add(tag);
        addTagView(tag, defaultTag);
    }

    public View findTagView(Tag tag)
    {
        // The match uses equals on the view's tag object, which Tag does not override, so only the
        // very same Tag instance is found.
        return findViewWithTag(tag);
    }

    public void setTagClickListener(OnTagClickListener listener)
    {
        tagClickListener = listener;
    }

    public void setTags(List<? extends Tag> list, boolean defaultTag)
    {
        // Both the views and the model list are cleared first, so the result shows exactly the
        // given list.
        removeAllViews();
        tags.clear();
        for(int i = 0; i < list.size(); i++)
            addTag((Tag)list.get(i), defaultTag);

    }

    private Context context;
    private AlphaAnimation showAnimation;
    private AlphaAnimation hideAnimation;
	/**
	 * Overwritten for each tag in addTagView, so it holds the choice made for the last tag added.
	 */
	private int tagBackgroundResId;
    private final List<Tag> tags;
    private OnTagClickListener tagClickListener;

    /**
     * Tag点击监听器
     */
    public static interface OnTagClickListener
    {
        public abstract void onTagClick(TagView tagView, Tag tag);
    }
}
