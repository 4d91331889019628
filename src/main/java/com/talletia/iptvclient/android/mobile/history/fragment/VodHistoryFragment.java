/*
 * Fetches the first page of bookmark records from SDKBookMarkMgr, parses them into items and shows
 * them in a grid through the inner VodAdapter. In edit mode a tap toggles the item in selected and
 * tells the parent page to refresh its select-all label and delete bar. Outside edit mode a tap
 * opens a series or movie detail page, chosen by programtype. refreshData deletes the marked
 * records on the server, then calls loadHistory again. Each load clears items and selected before
 * refilling them and then calls the parent's refreshState.
 */
package com.talletia.iptvclient.android.mobile.history.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import com.ahmobile.android.tvclient.R;
import com.video.androidsdk.log.LogEx;
import com.video.androidsdk.service.bookmark.SDKBookMarkMgr;
import com.talletia.fragmentlib.SupportFragment;
import com.talletia.iptvclient.android.common.javabean.models.VoDBean;
import com.talletia.iptvclient.android.common.util.ActivityNavigator;
import java.util.ArrayList;
import java.util.HashMap;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * VOD tab of the viewing history: the films and series the user watched (the server's play records,
 * kept as bookmarks). A tap opens the title; in edit mode it marks it for deletion.
 */
public class VodHistoryFragment extends SupportFragment
{
    static final String TAG = "VodHistoryFragment";
    /**
     * Filled only by the load callback and indexed directly by grid position.
     */
    final ArrayList<VoDBean> items = new ArrayList<VoDBean>();
    /**
     * Kept as a subset of items: cleared on every load and on leaving edit mode.
     */
    final ArrayList<VoDBean> selected = new ArrayList<VoDBean>();
    /**
     * The grid click dereferences it without a null check, while the load callback checks for
     * null.
     */
    HistoryFragment parentFragment;
    private GridView gridView;
    private TextView emptyText;
    private VodAdapter adapter;
    private boolean editing = false;

    public void setParentFragment(HistoryFragment fragment)
    {
        parentFragment = fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.fragment_vod_history, container, false);
        gridView = (GridView) view.findViewById(R.id.history_grid_view);
        emptyText = (TextView) view.findViewById(R.id.txt_pullrefresh);
        adapter = new VodAdapter();
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id)
            {
                // Position maps straight to items because VodAdapter shows items in list order.
                VoDBean vod = items.get(position);
                if (editing)
                {
                    // remove returns false when the item was not marked, so a single tap toggles
                    // its mark.
                    if (!selected.remove(vod))
                    {
                        selected.add(vod);
                    }
                    adapter.notifyDataSetChanged();
                    parentFragment.updateSelectAllText();
                    parentFragment.updateDeleteLayout();
                }
                else if (TextUtils.equals(vod.getProgramtype(), "14") || TextUtils.equals(vod.getProgramtype(), "10"))
                {
                    // Reached only for programtype "14" or "10".
                    ActivityNavigator.openSeriesDetail(getActivity(), vod.getProgramcode(), vod.getColumncode());
                }
                else
                {
                    // Any other programtype, null included, opens the movie detail page.
                    ActivityNavigator.openMovieDetail(getActivity(), vod.getProgramcode(), vod.getColumncode());
                }
            }
        });
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);
        // onCreateView has already created the adapter, so the asynchronous callback normally
        // finds it.
        loadHistory();
    }

    private void loadHistory()
    {
        HashMap<String, String> params = new HashMap<String, String>();
        // Only page 1 with at most 100 records is requested; records beyond that are never
        // fetched.
        params.put("pageno", "1");
        params.put("numperpage", "100");
        new SDKBookMarkMgr().getUserBookMarkList(params, new SDKBookMarkMgr.OnUserBookMarkListReturnListener()
        {
            @Override
            public void onUserBookMarkListReturn(String returncode, String errormsg, String data)
            {
                // Cleared before the return code is checked, so a failed load leaves an empty grid
                // with the empty text shown and no stale marks.
                items.clear();
                selected.clear();
                if (TextUtils.equals(returncode, "0"))
                {
                    try
                    {
                        JSONArray array = new JSONObject(data).optJSONArray("data");
                        for (int i = 0; array != null && i < array.length(); i++)
                        {
                            // getJSONObject throws on a non-object entry, which ends parsing in
                            // the catch; entries added before it stay.
                            items.add(VoDBean.getVoDBeanFromJSon(array.getJSONObject(i)));
                        }
                    }
                    catch (Exception e)
                    {
                        LogEx.e(TAG, e.getMessage());
                    }
                }
                // With no view yet, the grid and empty text are not touched; items still hold the
                // result for a later bind.
                if (adapter != null)
                {
                    adapter.notifyDataSetChanged();
                    emptyText.setVisibility(items.isEmpty() ? View.VISIBLE : View.GONE);
                }
                if (parentFragment != null)
                {
                    // Runs after every load, failure included, so the parent's controls match the
                    // new list.
                    parentFragment.refreshState();
                }
            }
        });
    }

    public boolean hasHistoryItems()
    {
        return !items.isEmpty();
    }

    void setEditing(boolean enabled)
    {
        editing = enabled;
        if (!enabled)
        {
            // Leaving edit mode drops every mark.
            selected.clear();
        }
        if (adapter != null)
        {
            adapter.notifyDataSetChanged();
        }
    }

    public void setAllEditMode(boolean checked)
    {
        selected.clear();
        if (checked)
        {
            // With checked false the selection is only cleared.
            selected.addAll(items);
        }
        if (adapter != null)
        {
            adapter.notifyDataSetChanged();
        }
    }

    public boolean areAllSelected()
    {
        // Compares sizes only; an empty list with no marks also reports all selected.
        return selected.size() == items.size();
    }

    public int getSelectedCount()
    {
        return selected.size();
    }

    void close()
    {
        setEditing(false);
    }

    /** Deletes the marked records on the server, then reads the list again. */
    void refreshData()
    {
        // With nothing marked there is no server call and no reload.
        if (selected.isEmpty())
        {
            return;
        }
        // Content codes are joined with commas and no leading separator, e.g. two items give
        // "c1,c2".
        StringBuilder codes = new StringBuilder();
        for (VoDBean vod : selected)
        {
            if (codes.length() > 0)
            {
                codes.append(",");
            }
            codes.append(vod.getContentcode());
        }
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("contentcode", codes.toString());
        new SDKBookMarkMgr().doDelBookMark(params, new SDKBookMarkMgr.OnDelBookMarkReturnListener()
        {
            @Override
            public void onDelBookMarkReturn(String returncode, String errormsg)
            {
                LogEx.d(TAG, "delete returncode = " + returncode + " " + errormsg);
                // Reloads whatever the return code is, and the reload also clears the marks.
                loadHistory();
            }
        });
    }

    private class VodAdapter extends BaseAdapter
    {
        @Override
        public int getCount()
        {
            return items.size();
        }

        @Override
        public Object getItem(int position)
        {
            return items.get(position);
        }

        @Override
        public long getItemId(int position)
        {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent)
        {
            if (convertView == null)
            {
                // Inflates only when no recycled view is offered.
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.favorite_poster_item, parent, false);
            }
            VoDBean vod = items.get(position);
            ((TextView) convertView.findViewById(R.id.favorite_item_title)).setText(vod.getProgramname());
            ((ImageView) convertView.findViewById(R.id.favorite_item_poster)).setImageResource(R.drawable.default_poster_thumb);
            ImageView mark = (ImageView) convertView.findViewById(R.id.favorite_item_select);
            mark.setVisibility(editing ? View.VISIBLE : View.GONE);
            // Set on every bind because a recycled view may show another item's mark.
            mark.setImageResource(selected.contains(vod) ? R.drawable.favorite_item_selected : R.drawable.favorite_item_unselected);
            return convertView;
        }
    }
}
