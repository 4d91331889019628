/*
 * Backs a list of watch-history entries (CodeEntry) for LastWatchFragment. Each row shows the
 * entry's level as the channel name, its group as the poster source loaded with Glide, its tag as
 * the time and its note as the programme name. The adapter owns the edit-mode flag and the
 * selectedItems list, which ItemClickListener changes directly through package access. selectAll,
 * deselectAll, setEditMode and setItems change that state and call notifyDataSetChanged, so every
 * visible row redraws its select box.
 */
package com.talletia.iptvclient.android.mobile.tvhistory.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ahmobile.android.tvclient.R;
import com.bumptech.glide.Glide;
import com.video.androidsdk.common.util.StringUtil;
import com.talletia.iptvclient.android.common.javabean.models.CodeEntry;
import com.talletia.iptvclient.android.mobile.tvhistory.fragment.LastWatchFragment;
import com.talletia.iptvclient.common.uiframe.ViewUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 最近观看的adapter
 * 
 * @see LastWatchFragment
 */
public class LastWatchAdapter extends BaseAdapter
{
    /**
     * 历史记录数据
     */
    private List<CodeEntry> items;
    
    /**
     * 所属fragment
     */
    LastWatchFragment fragment;
    
    /**
     * 选中的记录
     */
    List<CodeEntry> selectedItems;
    
    /**
     * Set only when the fragment has an activity at construction; getView uses it to inflate each
     * new row.
     */
    private LayoutInflater inflater;
    
    /**
     * True when every entry is selected; set by selectAll, deselectAll and updateAllSelected.
     */
    private boolean allSelected;
    
    /**
     * 当前是否处于编辑模式
     */
    boolean editMode;
    
    /**
     * Starts outside edit mode with an empty selection; the items list is kept by reference, so
     * getItems returns the very list passed in.
     */
    public LastWatchAdapter(LastWatchFragment fragment, List<CodeEntry> items)
    {
        this.items = items;
        this.fragment = fragment;
        selectedItems = new ArrayList<CodeEntry>();
        editMode = false;
        if (fragment.getActivity() != null)
        {
            inflater = (LayoutInflater)fragment.getActivity().getSystemService(
                    Context.LAYOUT_INFLATER_SERVICE);
        }
    }
    
    public List<CodeEntry> getItems()
    {
        return items;
    }
    
    @Override
    public int getCount()
    {
        // A null list counts as empty.
        return items == null ? 0 : items.size();
    }
    
    @Override
    public Object getItem(final int position)
    {
        // Positions at or past the end return null rather than throwing.
        if (items == null || items.size() <= position)
        {
            return null;
        }
        return items.get(position);
    }
    
    @Override
    public long getItemId(final int position)
    {
        // The id is the position, so ids shift when entries are removed.
        return position;
    }
    
    @Override
    public View getView(final int position, final View convertView, final ViewGroup parent)
    {
        ViewHolder viewHolder = null;
        View content = null;
        // A new row is inflated, its child views are looked up and adapted once, and the holder is
        // cached in the row's tag; a recycled row reuses that holder.
        if (null == convertView)
        {
            viewHolder = new ViewHolder();
            content = inflater.inflate(R.layout.item_layout_tv_history, null);
            viewHolder.contentLayout = (RelativeLayout)content.findViewById(R.id.rl_content);
            viewHolder.channelName = (TextView)content.findViewById(R.id.tv_channel);
            viewHolder.timeText = (TextView)content.findViewById(R.id.tv_time);
            viewHolder.posterImage = (ImageView)content.findViewById(R.id.iv_poster);
            viewHolder.selectImage = (ImageView)content.findViewById(R.id.iv_select);
            viewHolder.nowImage = (ImageView)content.findViewById(R.id.iv_now);
            viewHolder.programmeName = (TextView)content.findViewById(R.id.tv_programme);
            
            ViewUtils.adaptView(viewHolder.contentLayout);
            ViewUtils.adaptView(viewHolder.channelName);
            ViewUtils.adaptView(viewHolder.timeText);
            ViewUtils.adaptView(viewHolder.posterImage);
            ViewUtils.adaptView(viewHolder.selectImage);
            ViewUtils.adaptView(viewHolder.nowImage);
            ViewUtils.adaptView(viewHolder.programmeName);
            content.setTag(viewHolder);
        }
        else
        {
            viewHolder = (ViewHolder)convertView.getTag();
            content = convertView;
        }
        
        // Binding runs for new and recycled rows alike, so every field below is reset for this
        // position's entry.
        final CodeEntry codeEntry = items.get(position);
        // item 点击响应
        RelativeLayout relativeLayout = viewHolder.contentLayout;
        // A fresh listener is set on each bind because a recycled row may now show a different
        // entry; it captures this entry and holder.
        relativeLayout.setOnClickListener(new ItemClickListener(this, codeEntry, viewHolder));
        
        if (codeEntry != null)
        {
            // The level is shown blank when StringUtil reports it empty.
            viewHolder.channelName.setText(StringUtil.isEmptyString(codeEntry.getLevel()) ? ""
                : codeEntry.getLevel());
            // Glide is bound to the fragment's lifecycle; a failed load shows the default poster
            // thumb.
            Glide.with(fragment).load(codeEntry.getGroup()).error(R.drawable.default_poster_thumb)
                    .into(viewHolder.posterImage);
            
            // 选择框显示
            viewHolder.selectImage.setVisibility(editMode ? View.VISIBLE : View.GONE);
            
            // The check mark is redrawn from selectedItems on each bind, so a recycled row never
            // keeps another entry's mark.
            if (selectedItems.contains(codeEntry))
            {
                viewHolder.selectImage.setBackgroundResource(R.drawable.icon_last_watch_selected);
            }
            else
            {
                viewHolder.selectImage.setBackgroundResource(R.drawable.icon_last_watch_unselect);
            }
            
            viewHolder.timeText.setText(codeEntry.getTag());
            viewHolder.programmeName.setText(codeEntry.getNote());
        }
        return content;
    }
    
    /**
     * 全选
     */
    public void selectAll()
    {
        // Builds a new list copied from items, so the selection is a separate list object from the
        // data.
        selectedItems = new ArrayList<CodeEntry>(items);
        allSelected = true;
        notifyDataSetChanged();
    }
    
    /**
     * 取消全选
     */
    public void deselectAll()
    {
        // Clears in place, keeping the same list object that getSelectedItems may have handed out.
        selectedItems.clear();
        allSelected = false;
        notifyDataSetChanged();
    }
    
    /**
     * 设置编辑模式
     */
    public void setEditMode(final boolean editMode)
    {
        this.editMode = editMode;
        // Entering edit mode starts from an empty selection; leaving it keeps the selection while
        // the refresh hides every select box.
        if (editMode)
        {
            selectedItems.clear();
        }
        notifyDataSetChanged();
    }
    
    /**
     * 已全都选中
     */
    final void updateAllSelected()
    {
        // Compares sizes only: 3 items with 3 selected gives true, 3 items with 2 selected gives
        // false.
        allSelected = items.size() == selectedItems.size();
    }
    
    public int getSelectedCount()
    {
        return selectedItems == null ? 0 : selectedItems.size();
    }
    
    public List<CodeEntry> getSelectedItems()
    {
        // Returns the live list; selectAll swaps in a new list, so a reference kept from before
        // stops tracking the selection.
        return selectedItems;
    }
    
    /**
     * 设置数据列表
     */
    public void setItems(List<CodeEntry> items)
    {
        // The selection is cleared since old entries may be missing from the new list; allSelected
        // is left as it was.
        this.items = items;
        selectedItems.clear();
        notifyDataSetChanged();
    }
    
    /**
     * 列表内容布局定义
     */
    class ViewHolder
    {
        RelativeLayout contentLayout;
        
        /**
         * 频道名
         */
        TextView channelName;
        
        /**
         * 当前节目图标
         */
        ImageView nowImage;
        
        /**
         * 缩略图
         */
        ImageView posterImage;
        
        /**
         * 时间
         */
        TextView timeText;
        
        /**
         * 节目名称
         */
        TextView programmeName;
        
        /**
         * 选择框
         */
        ImageView selectImage;
        
        /**
         * Only the enclosing adapter creates holders, in getView.
         */
        private ViewHolder()
        {
        }
    }
}
