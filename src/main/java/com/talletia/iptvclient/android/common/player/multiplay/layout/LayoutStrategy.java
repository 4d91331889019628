package com.talletia.iptvclient.android.common.player.multiplay.layout;

import android.view.ViewGroup;

/**
 * 布局策略。定义了置换位置、查找格子和布局子view的方法。
 */
public abstract class LayoutStrategy {

    /**
     * All strategies share this array: entry i is the cell of child i. Every getInstance resets it
     * to identity order.
     */
    public static int[] cellOrder;// 当前窗口位置顺序

    /**
     * 子类重写此方法，置换位置
     *
     * @param src
     *            需要位置置换的窗口
     * @param dest
     *            目标位置
     */
    public abstract void swapCells(int src, int dest);

    /**
     * 将 index 处的窗口移动到末位
     */
    public abstract void moveCellToEnd(int index);

    /**
     * 子类重写此方法，根据坐标和布局宽高计算所在格子的位置
     *
     * @param x
     * @param y
     * @param width
     * @param height
     */
    public abstract int findCell(int x, int y, int width, int height);
    public abstract void layoutChildren(ViewGroup parent, int parentWidth,int parentHeight);

}
