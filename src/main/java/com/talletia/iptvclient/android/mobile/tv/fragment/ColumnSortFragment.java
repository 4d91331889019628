package com.talletia.iptvclient.android.mobile.tv.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.ahmobile.android.tvclient.R;
import com.talletia.fragmentlib.SupportFragment;
import com.talletia.iptvclient.android.common.cache.ColumnCache;
import com.talletia.iptvclient.android.common.data.ColumnListStore;
import com.talletia.iptvclient.android.common.javabean.column.ColumnBean;
import com.talletia.iptvclient.android.mobile.tv.activity.ColumnSortActivity;
import com.talletia.iptvclient.android.mobile.tv.event.PlayerRefreshEvent;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;

/**
 * Column sort screen of the TV tab ("mFrom" LiveTvFragment) or the VOD tab (VideoFragment): a
 * long press picks a column up, dragging it (or a tap on another column) puts it there; "done"
 * keeps the new order for the tab.
 */
public class ColumnSortFragment extends SupportFragment {
    ColumnSortGridAdapter adapter;
    int selectedPosition = -1;
    private final ArrayList<ColumnBean> columns = new ArrayList<ColumnBean>();
    private boolean fromVideo;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.column_sort_fragment, container, false);
        fromVideo = getArguments() != null && TextUtils.equals("VideoFragment", getArguments().getString("mFrom"));
        ArrayList<ColumnBean> source = fromVideo ? ColumnListStore.getInstance().getVideoColumnList()
                : ColumnCache.getInstance().getColumns();
        if (source != null) {
            columns.addAll(source);
        }
        adapter = new ColumnSortGridAdapter(activity, columns);
        GridView gridView = (GridView) root.findViewById(R.id.column_sort_grid);
        gridView.setAdapter(adapter);
        gridView.setOnItemLongClickListener(new ColumnSortLongClickListener(this));
        gridView.setOnItemClickListener(new ColumnItemClickListener(this));
        gridView.setOnTouchListener(new ColumnDragTouchListener(this));
        root.findViewById(R.id.column_sort_back).setOnClickListener(new ColumnSortBackClickListener(this));
        root.findViewById(R.id.column_sort_done).setOnClickListener(new ColumnSortDoneClickListener(this));
        return root;
    }

    void refreshColumnList() {
        adapter.notifyDataSetChanged();
    }

    /** Back: leaves without keeping the order. */
    void handleClick() {
        if (activity instanceof ColumnSortActivity) {
            activity.finish();
        } else {
            pop();
        }
    }

    /** Done: the tab's column list takes the new order. */
    void applySort() {
        if (fromVideo) {
            ArrayList<ColumnBean> videoColumns = ColumnListStore.getInstance().getVideoColumnList();
            if (videoColumns != null) {
                videoColumns.clear();
                videoColumns.addAll(columns);
            }
        } else {
            ColumnCache.getInstance().setColumns(new ArrayList<ColumnBean>(columns));
            EventBus.getDefault().post(new PlayerRefreshEvent()); // the TV column strip follows
        }
        handleClick();
    }
}
