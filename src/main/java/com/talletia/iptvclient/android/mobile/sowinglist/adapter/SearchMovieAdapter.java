/*
 * Supplies list rows from a list of video detail beans and shows each item's program name in a
 * text view. Each row is inflated once, and a ViewHolder stored as the view's tag lets recycled
 * rows skip their view lookups. A null list is treated as empty by getCount.
 */
package com.talletia.iptvclient.android.mobile.sowinglist.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ahmobile.android.tvclient.R;
import com.talletia.fragmentlib.SupportActivity;
import com.talletia.iptvclient.android.common.javabean.models.VideoDetailBean;
import com.talletia.iptvclient.common.uiframe.ViewUtils;

import java.util.ArrayList;

public class SearchMovieAdapter extends BaseAdapter
{
    private SupportActivity activity;

    private LayoutInflater inflater;

    private ArrayList<VideoDetailBean> videoList = new ArrayList<VideoDetailBean>();

    private int selectedPosition = 0;

    public SearchMovieAdapter(SupportActivity activity, ArrayList<VideoDetailBean> _list)
    {
        this.activity = activity;
        // The caller's list is kept by reference, not copied, so later changes to it appear after
        // notifyDataSetChanged.
        this.videoList = _list;
        inflater = LayoutInflater.from(activity);
    }
    
    @Override
    public int getCount()
    {
        return videoList == null ? 0 : videoList.size();
    }
    
    @Override
    public Object getItem(int position)
    {
        // Returns null only when the list itself is null; an out-of-range position still throws
        // from ArrayList.get.
        return videoList == null ? null : videoList.get(position);
    }

    @Override
    public long getItemId(int position)
    {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent)
    {
        ViewHolder holder;
        if(convertView == null)
        {
            holder = new ViewHolder();
            // Inflated with a null root, so the layout's own root params are dropped and new ones
            // are set below.
            convertView = inflater.inflate(R.layout.search_movie_add, null);

            holder.programName = (TextView) convertView
                    .findViewById(R.id.txt_program);
            holder.closeButton = (ImageView) convertView
                    .findViewById(R.id.img_close);

            ViewUtils.adaptView(holder.programName);
            ViewUtils.adaptView(holder.closeButton);

            // Each new row takes the parent's measured height at that moment, so one row fills the
            // visible list area; recycled rows keep the height they were created with.
            convertView.setLayoutParams(new AbsListView.LayoutParams(
                    AbsListView.LayoutParams.MATCH_PARENT,
                    parent.getMeasuredHeight()));

            convertView.setTag(holder);
        }
        else
        {
            holder = (ViewHolder) convertView.getTag();
        }

        // For an empty list nothing is bound, and a recycled row keeps whatever text it showed
        // before.
        if(videoList != null && videoList.size() > 0)
        {
            holder.programName.setText(videoList.get(position)
                    .getProgramname());
        }
        
        return convertView;
    }
    
    /**
     * Caches the two child views of a row so rebinding does not repeat findViewById.
     */
    private class ViewHolder
    {
        TextView programName;

        ImageView closeButton;
    }
}
