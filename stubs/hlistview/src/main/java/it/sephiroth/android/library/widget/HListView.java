// Stand-in for HListView (it.sephiroth.android.library.widget, not served by any registry): lays
// the adapter's item views out in one row, rebuilds them when the adapter's data changes, passes
// item taps to the OnItemClickListener and scrolls to a selected item.
package it.sephiroth.android.library.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListAdapter;

public class HListView extends AbsHListView {
    private final LinearLayout row;
    private ListAdapter adapter;
    private int selection = -1;

    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            fill();
        }

        @Override
        public void onInvalidated() {
            fill();
        }
    };

    public HListView(Context context) {
        this(context, null);
    }

    public HListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        addView(row, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    @Override
    public ListAdapter getAdapter() {
        return adapter;
    }

    @Override
    public void setAdapter(ListAdapter newAdapter) {
        if (adapter != null) {
            adapter.unregisterDataSetObserver(observer);
        }
        adapter = newAdapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(observer);
        }
        fill();
    }

    /**
     * Asks the adapter for a view of every item at once, passing the current child as the view to
     * reuse. The library builds only the visible items and recycles views that scroll off.
     */
    private void fill() {
        int count = adapter == null ? 0 : adapter.getCount();
        for (int i = 0; i < count; i++) {
            View old = i < row.getChildCount() ? row.getChildAt(i) : null;
            View child = adapter.getView(i, old, row);
            if (child != old) {
                if (old != null) {
                    row.removeViewAt(i);
                }
                ViewGroup.LayoutParams lp = child.getLayoutParams();
                row.addView(child, i, new LinearLayout.LayoutParams(
                        lp != null ? lp.width : ViewGroup.LayoutParams.WRAP_CONTENT,
                        lp != null ? lp.height : ViewGroup.LayoutParams.MATCH_PARENT));
            }
            final int position = i;
            child.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    performItemClick(v, position, adapter.getItemId(position));
                }
            });
        }
        while (row.getChildCount() > count) {
            row.removeViewAt(row.getChildCount() - 1);
        }
        if (selection >= 0) {
            setSelection(selection);
        }
    }

    public void setSelection(final int position) {
        selection = position;
        post(new Runnable() {
            @Override
            public void run() {
                if (position >= 0 && position < row.getChildCount()) {
                    scrollTo(row.getChildAt(position).getLeft(), 0);
                }
            }
        });
    }

    public int getFirstVisiblePosition() {
        int x = getScrollX();
        for (int i = 0; i < row.getChildCount(); i++) {
            if (row.getChildAt(i).getRight() > x) {
                return i;
            }
        }
        return 0;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        int first = getFirstVisiblePosition();
        int visible = 0;
        for (int i = first; i < row.getChildCount() && row.getChildAt(i).getLeft() < l + getWidth(); i++) {
            visible++;
        }
        reportScroll(first, visible, row.getChildCount());
    }

    /**
     * Reports TOUCH_SCROLL on every move, reports IDLE as soon as the finger lifts, and never
     * reports FLING. The library reports a state only when it changes, including FLING while the
     * list coasts.
     */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_MOVE) {
            reportScrollState(OnScrollListener.SCROLL_STATE_TOUCH_SCROLL);
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            reportScrollState(OnScrollListener.SCROLL_STATE_IDLE);
        }
        return super.onTouchEvent(ev);
    }
}
