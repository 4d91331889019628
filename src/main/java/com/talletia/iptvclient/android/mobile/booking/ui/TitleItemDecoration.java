/*
 * Draws section headers for a vertical list from a map of adapter position to title text.
 * getItemOffsets reserves titleHeight pixels above each item whose position is a key, and onDraw
 * paints a header band into that gap. onDrawOver pins the current section's header at the top and
 * pushes it up as the next section's first item arrives. All three use the paints and text metrics
 * computed once in the constructor.
 */
package com.talletia.iptvclient.android.mobile.booking.ui;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.ahmobile.android.tvclient.R;
import com.talletia.fragmentlib.publicbaseclass.skinloader.SkinConstants;

import java.util.Map;

public class TitleItemDecoration extends RecyclerView.ItemDecoration {

    private final String TAG = TitleItemDecoration.class.getSimpleName();

    private Context context;

    /*saving titles*/
    private Map<Integer, String> titles;

    /**
     * Pixel height of each header band.
     */
    private int titleHeight;
    /**
     * Height of the text box and its bottom metric, used to center the baseline inside the band.
     */
    private int textHeight;
    private int textDescent;
    private int textStartMargin;

    private Paint backgroundPaint;
    private Paint textPaint;

    public TitleItemDecoration(Context pContext, Map<Integer, String> pTitles) {
        this.context = pContext;
        /*get configuration*/
        Resources resources = this.context.getResources();

        titles = pTitles;
        titleHeight = resources.getDimensionPixelSize(R.dimen.item_decoration_title_height);

        backgroundPaint = new Paint();
        textPaint = new Paint();

        // The skin is read only here, so a later skin change leaves this decoration's colors
        // unchanged.
        if (TextUtils.equals(SkinConstants.currentSkin, "black.skin")) {
            backgroundPaint.setColor(ContextCompat.getColor(this.context,
                    R.color.item_decoration_title_dark_background));
            textPaint.setColor(
                    ContextCompat.getColor(this.context,
                            R.color.item_decoration_title_dark_fontcolor));
        } else {
            backgroundPaint.setColor(
                    ContextCompat.getColor(this.context,
                            R.color.item_decoration_title_background));
            textPaint.setColor(
                    ContextCompat.getColor(this.context,
                            R.color.item_decoration_title_fontcolor));
        }
        textPaint.setTextSize(
                this.context.getResources()
                        .getDimensionPixelSize(R.dimen.item_decoration_title_fontsize));

        Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
        // bottom minus top of the font metrics spans the full glyph box, because top is negative.
        textHeight = (int) (fontMetrics.bottom - fontMetrics.top);
        textDescent = (int) fontMetrics.bottom;
        textStartMargin = resources.getDimensionPixelOffset(
                R.dimen.item_decoration_title_start_margin);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent,
            RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);

        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) view.getLayoutParams();

        if (null != params) {
            int pos = params.getViewAdapterPosition();
            // An item at a key gets a top inset of titleHeight; any other position, including
            // NO_POSITION, gets 0.
            outRect.set(0, titles.containsKey(pos) ? titleHeight : 0, 0, 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);

        // Despite its name, width holds the left edge, which is the parent's left padding.
        int width = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        int childCount = parent.getChildCount();

        for (int index = 0; index < childCount; ++index) {
            View child = parent.getChildAt(index);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            if (null != params) {
                int pos = params.getViewAdapterPosition();
                // Only the header belonging to this child's own position is drawn here; the pinned
                // header comes from onDrawOver.
                if (titles.containsKey(pos)) {
                    drawTitle(c, width, right, child, params, pos);
                }
            }
        }
    }

    private void drawTitle(Canvas c, int left, int right, View child,
            RecyclerView.LayoutParams params, int position) {
        // The band fills the inset from getItemOffsets: bottom lies titleHeight above top, so the
        // rectangle runs from top - titleHeight to top.
        int top = child.getTop() - params.topMargin;
        int bottom = top - titleHeight;
        c.drawRect(left, bottom, right, top, backgroundPaint);
        String title = titles.get(position);
        // With titleHeight 60, textHeight 40 and descent 10, the baseline sits 20 px above top,
        // which centers the text box in the band.
        c.drawText(title, child.getPaddingLeft() + textStartMargin,
                top - (titleHeight - textHeight) / 2 - textDescent, textPaint);
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDrawOver(c, parent, state);
        // Needs a LinearLayoutManager. NO_POSITION means no item is visible, so nothing is pinned.
        int position = ((LinearLayoutManager) parent.getLayoutManager()).findFirstVisibleItemPosition();
        if (position == RecyclerView.NO_POSITION) {
            return;
        }

        RecyclerView.ViewHolder vh = parent.findViewHolderForAdapterPosition(position);
        // When no holder is found, a detached View with zero height and top is used, which skips
        // the push-up below.
        View itemView = new View(context);
        if (null != vh) {
            itemView = vh.itemView;
        }
        // Title of the section that the first visible item belongs to.
        String title = findTitle(position);

        if (title != null) {
            boolean flag = false;
            // The header is pushed up only when the next item opens a different section and the
            // first item's bottom is less than titleHeight from the top; for example, titleHeight
            // 60 and a bottom of 45 shift it up by 15.
            if (null != findTitle(position + 1) && !title.equals(findTitle(position + 1))) {
                if ((itemView.getHeight() + itemView.getTop()) < titleHeight) {
                    // 第一个view漏出一部分时

                    c.save();// save:保存画布当前的状态
                    flag = true;
                    // c.translate(left, top) 为移动当前的画布到(left, top)，之后所有的操作都是基于当前的画布的

                    c.translate(0, itemView.getHeight() + itemView.getTop() - titleHeight);
                }
            }
            // Drawn just inside the top padding; the translate, when applied, moves it up.
            c.drawRect(parent.getPaddingLeft(), parent.getPaddingTop(),
                    parent.getRight() - parent.getPaddingRight(),
                    parent.getPaddingTop() + titleHeight, backgroundPaint);
            c.drawText(title, itemView.getPaddingLeft() + textStartMargin,
                    parent.getPaddingTop() + titleHeight - (titleHeight - textHeight) / 2
                            - textDescent, textPaint);
            if (flag) {
                c.restore();// restore:回滚上一次保存的状态
            }
        }
    }

    /**
     * Walks down to the nearest key at or below position, and returns null when there is none,
     * such as before the first title.
     */
    private String findTitle(int position) {
        while (position >= 0) {
            if (titles.containsKey(position)) {
                return titles.get(position);
            }

            position--;
        }
        return null;
    }

}
