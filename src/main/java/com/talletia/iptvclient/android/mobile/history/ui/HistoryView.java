/*
 * A RelativeLayout that shows one titled section of watch-history entries in a list, with a grid
 * that showHistory hides. Every constructor inflates the layout into this view and wires both
 * click listeners, which read the package-private adapter and itemListener fields on each tap.
 * init must run before the selection and edit methods: it creates the adapter through showHistory,
 * pushes the list and title, and then installs the listener that reports a tapped entry's code to
 * the fragment's parent.
 */
package com.talletia.iptvclient.android.mobile.history.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ahmobile.android.tvclient.R;
import com.talletia.iptvclient.android.common.customview.view.listview.ScrollListView;
import com.talletia.iptvclient.android.common.customview.viewgroup.gridview.ScrollGridView;
import com.talletia.iptvclient.android.common.javabean.models.CodeEntry;
import com.talletia.iptvclient.android.mobile.history.adapter.TvHistoryAdapter;
import com.talletia.iptvclient.android.mobile.history.fragment.TvHistoryFragment;
import com.talletia.iptvclient.common.uiframe.ViewUtils;

import java.util.List;

public class HistoryView extends RelativeLayout {
    private TextView titleView;
    private ScrollGridView gridView;
    private ScrollListView listView;
    /**
     * Created once by showHistory and shared with both click listeners; null until then.
     */
    TvHistoryAdapter adapter;

    /**
     * Set by init; while it is null, taps are ignored.
     */
    OnHistoryItemSelectedListener itemListener;

    private void initView(Context context) {
        View view = inflate(context, R.layout.layout_view_history, this);
        bindViews(view, context);
        bindListeners();
    }

    private void bindViews(View view, Context context) {
        titleView = (TextView) view.findViewById(R.id.text_time);
        gridView = (ScrollGridView) view.findViewById(R.id.history_grid_view);
        listView = (ScrollListView) view.findViewById(R.id.history_list_view);
        ViewUtils.adaptView(titleView);
        ViewUtils.adaptView(view.findViewById(R.id.line));
    }

    private void bindListeners() {
        listView.setOnItemClickListener(new ListItemClickListener(this));
        gridView.setOnItemClickListener(new GridItemClickListener(this));
    }

    public HistoryView(Context context) {
        super(context);
        initView(context);
    }

    public HistoryView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public HistoryView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public void showHistory(TvHistoryFragment fragment,List<CodeEntry> list, String title) {
        // Only the first call builds the adapter from this list; later calls reuse it, and new
        // data arrives through setTitleAndData.
        if (adapter == null) {
            adapter = new TvHistoryAdapter(fragment,list);
        }
        listView.setAdapter(adapter);
        listView.setVisibility(View.VISIBLE);
        gridView.setVisibility(View.GONE);
    }

    /** Binds the list of one section; a tapped channel plays on the TV tab. */
    public void init(final TvHistoryFragment fragment, List<CodeEntry> list, String title) {
        // The adapter must exist before setTitleAndData, which skips the data push when it is
        // null.
        showHistory(fragment, list, title);
        setTitleAndData(list, title);
        itemListener = new OnHistoryItemSelectedListener() {
            @Override
            public void onItemSelected(CodeEntry codeEntry) {
                // The parent fragment is read on every tap, so a tap while it is null does
                // nothing.
                if (fragment.parentFragment != null) {
                    fragment.parentFragment.clearHistory(codeEntry.getCode());
                }
            }
        };
    }

    public void setTitleAndData(List<CodeEntry> list, String title) {
        titleView.setText(title);
        // The title text is always set but shown only for a non-empty list; a null or empty list
        // hides it.
        if (list != null && list.size() > 0) {
            titleView.setVisibility(VISIBLE);
        } else {
            titleView.setVisibility(GONE);
        }
        // Before showHistory has run, only the title changes.
        if (adapter != null) {
            adapter.setData(list);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * This and the selection methods below delegate to the adapter and throw a
     * NullPointerException if called before showHistory.
     */
    public void setEditMode(boolean editMode) {
        adapter.setEditMode(editMode);
    }

    public void selectAll(boolean selectAll) {
        if (selectAll) {
            adapter.selectAll();
        } else {
            adapter.unselectAll();
        }
    }

    public boolean isAllSelected() {
        return adapter.isAllSelected();
    }

    public int getSelectedCount() {
        return adapter.getSelectedCount();
    }

    public List<CodeEntry> getSelectedItems() {
        return adapter.getSelectedItems();
    }

    public interface OnHistoryItemSelectedListener {
        void onItemSelected(CodeEntry codeEntry);
    }
}
