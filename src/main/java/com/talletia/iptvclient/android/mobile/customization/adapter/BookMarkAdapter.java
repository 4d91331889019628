/*
 * Shows bookmarked ColumnEntity items as poster rows, with an edit mode for picking several of
 * them. A click on a poster goes to PosterClickListener. In edit mode it adds or removes the item
 * in selectedItems and reports the new count to the hosting CustomColumnFragment; otherwise it
 * opens a detail screen. The adapter and its listeners share selectedItems and isEditMode. getView
 * uses both to redraw each row's delete overlay. The fragment passed in must be a
 * CustomColumnFragment, because every selection change casts it to that type.
 */
package com.talletia.iptvclient.android.mobile.customization.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.Fragment;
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
import com.video.androidsdk.log.LogEx;
import com.talletia.iptvclient.android.common.db.entity.ColumnEntity;
import com.talletia.iptvclient.android.common.resource.text.StringResolver;
import com.talletia.iptvclient.android.common.util.ActivityNavigator;
import com.talletia.iptvclient.android.mobile.customization.fragment.CustomColumnFragment;
import com.talletia.iptvclient.common.uiframe.ViewUtils;

import java.util.ArrayList;
import java.util.List;

public class BookMarkAdapter extends BaseAdapter
{
    /**
     * Tag
     */
    private String tag = "AdapterBookMark";

    /**
     * When true, a poster click toggles selection instead of navigating, and getView shows the
     * overlay on selected rows.
     */
    private boolean isEditMode = false;

    /**
     * 每个ITEM的列表
     */
    List<ColumnEntity> bookMarks;

    /**
     * 实例化一个LayoutInflater对象
     */
    LayoutInflater inflater;

    /**
     * Used as the Glide context, and cast to Activity when a click navigates, so it must be an
     * Activity for navigation to work.
     */
    private Context mContext;

    /**
     * Cast to CustomColumnFragment on each selection change.
     */
    Fragment fragment;

    /**
     * Items marked in edit mode; contains and remove match by ColumnEntity.equals.
     * getSelectedItems returns this same list, not a copy.
     */
    ArrayList<ColumnEntity> selectedItems;

    public BookMarkAdapter(Fragment fragment, List<ColumnEntity> lstBook,
            Context mContext)
    {
        this.fragment = fragment;
        this.mContext = mContext;
        bookMarks = lstBook;
        selectedItems = new ArrayList<>();
        // The inflater comes only from an attached fragment's activity; if it stays null, getView
        // cannot build new rows.
        if (fragment.getActivity() != null)
        {
            LogEx.d(tag, "fragment.getActivity() not null");
            inflater = (LayoutInflater)fragment.getActivity()
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        // A null list is replaced with an empty one, so the adapter starts with zero rows.
        if (bookMarks == null)
        {
            LogEx.d(tag, "mLstVoD null");
            bookMarks = new ArrayList<>();
        }
    }

    /**
     * Selects every item, sends the full count to the fragment and redraws; overlays appear only
     * if edit mode is on.
     */
    public void selectAll()
    {
        selectedItems.clear();
        selectedItems.addAll(bookMarks);
        ((CustomColumnFragment)fragment).updateSelectedCount(selectedItems.size());
        notifyDataSetChanged();
    }

    public void deselectAll()
    {
        selectedItems.clear();
        ((CustomColumnFragment)fragment).updateSelectedCount(selectedItems.size());
        notifyDataSetChanged();
    }

    public  ArrayList<ColumnEntity> getSelectedItems()
    {
        return selectedItems;
    }

    /**
     * Unlike deselectAll, this neither updates the fragment's count nor redraws the list.
     */
    public void clearSelection()
    {
        selectedItems.clear();
    }

    /**
     * Entering edit mode starts from an empty selection. Leaving it keeps the selection, but
     * getView then hides all overlays. Neither branch redraws, so the caller must refresh the
     * list.
     */
    public void setEditMode(boolean isEdit)
    {
        if(isEdit)
        {
            isEditMode = true;
            selectedItems.clear();
        }
        else
        {
            isEditMode = false;
        }
    }

    @Override
    public int getCount()
    {
        int nCount = (bookMarks == null) ? 0 : bookMarks.size();
        return nCount;
    }

    @Override
    public Object getItem(int postion)
    {
        // The position must lie in 0..getCount()-1, since List.get throws outside that range.
        return bookMarks == null ? null : bookMarks.get(postion);
    }

    @Override
    public long getItemId(int id)
    {
        // The position serves as the id, so ids change when the list order changes.
        return id;
    }

    @Override
    public View getView(int postion, View convertView, ViewGroup parent)
    {
        ViewHolder holder = null;
        // A row is inflated and its views looked up only when there is no recycled view; the
        // holder stored with setTag lets recycled rows skip the lookups.
        if (convertView == null)
        {
            // With no inflater, the null convertView is returned as the row.
            if (inflater == null)
            {
                LogEx.d(tag, "mInflater is null");
                return convertView;
            }

            convertView = inflater.inflate(R.layout.custom_column_item, null);

            holder = new ViewHolder();

            holder.poster = (ImageView)convertView
                    .findViewById(R.id.poster_img1);

            holder.rating = (TextView)convertView.findViewById(R.id.rating_txt1);

            holder.title = (TextView)convertView.findViewById(R.id.title_txt1);

            holder.deleteLayout = (RelativeLayout)convertView
                    .findViewById(R.id.rl_del_selected1);

            // Each sub-view goes through ViewUtils.adaptView once, when its row is first inflated,
            // not on each bind.
            ViewUtils.adaptView(holder.rating);

            ViewUtils.adaptView(holder.title);

            ViewUtils.adaptView(holder.poster);

            ViewUtils.adaptView(holder.deleteLayout);

            ViewUtils.adaptView(convertView.findViewById(R.id.img_rlayout1));

            ViewUtils.adaptView(convertView.findViewById(R.id.img_rlayout2));

            ViewUtils.adaptView(convertView.findViewById(R.id.img_rlayout3));

            ViewUtils.adaptView(convertView.findViewById(R.id.rating_rl1));

            ViewUtils.adaptView(convertView.findViewById(R.id.rating_rl2));

            ViewUtils.adaptView(convertView.findViewById(R.id.rating_rl3));

            ViewUtils.adaptView(convertView.findViewById(R.id.img_del_selected1));

            ViewUtils.adaptView(convertView.findViewById(R.id.img_del_selected2));

            ViewUtils.adaptView(convertView.findViewById(R.id.img_del_selected3));

            // This placeholder text is always replaced by the program name a few lines below.
            holder.title.setText(
                    StringResolver.getString(R.string.title_upper));

            convertView.setTag(holder);

        }
        else
        {
            holder = (ViewHolder)convertView.getTag();
        }

        holder.title.setText(bookMarks.get(postion).getProgramName());

        String posterUrl = bookMarks.get(postion).getImgUrl();
        // An empty URL gets the default thumbnail, so a recycled row never keeps the previous
        // item's poster.
        if (!StringUtil.isEmptyString(posterUrl))
        {
            LogEx.d(tag, "AdapterBookMark image url = " + posterUrl);
            Glide.with(mContext)
                    .load(posterUrl)
                    .into(holder.poster);
        }
        else
        {
            holder.poster.setImageResource(R.drawable.default_poster_thumb);
        }

        // A new listener bound to this row's item and overlay replaces the one left from the
        // recycled row's earlier item.
        holder.poster.setOnClickListener(
                new PosterClickListener(bookMarks.get(postion), holder.deleteLayout));

        // The overlay shows only when edit mode is on and the item is selected; otherwise it is
        // hidden, which also resets recycled rows.
        if (isEditMode && selectedItems.contains(bookMarks.get(postion)))
        {
            holder.deleteLayout.setVisibility(View.VISIBLE);
        }
        else
        {
            holder.deleteLayout.setVisibility(View.GONE);
        }

        return convertView;
    }

    /**
     * Caches a row's sub-views so that rebinding avoids findViewById.
     */
    private class ViewHolder
    {
        ImageView poster;

        RelativeLayout deleteLayout;

        TextView rating;

        TextView title;
    }

    /**
     * Bound to one item and its row's overlay; its effect depends on the adapter's isEditMode at
     * click time.
     */
    private class PosterClickListener implements View.OnClickListener{
        private ColumnEntity item;

        private RelativeLayout deleteLayout;


        public PosterClickListener(ColumnEntity item,RelativeLayout layout)
        {
            this.item = item;

            deleteLayout = layout;

        }

        @Override
        public void onClick(View view) {
            if(isEditMode)
            {
                // Toggles the item's membership and sets the overlay at once, without a redraw.
                // The fragment then gets the new count and refreshes its delete button.
                if (selectedItems.contains(item))
                {
                    selectedItems.remove(item);
                    deleteLayout.setVisibility(View.GONE);
                }
                else
                {
                    selectedItems.add(item);
                    deleteLayout.setVisibility(View.VISIBLE);
                }

                ((CustomColumnFragment)fragment).updateSelectedCount(selectedItems.size());

                ((CustomColumnFragment)fragment).updateDeleteButton();
            }
            else
            {
                // A null type does nothing. Type "1" opens details by program code alone. Any
                // other type passes both program and column codes.
                String type = item.getProgramType();
                if(type != null)
                {
                    if(type.equals("1"))
                    {
                        ActivityNavigator.openMovieDetail((Activity) mContext,item.getProgramCode());
                    }
                    else
                    {
                        String programCode = item.getProgramCode();
                        String columnCode = item.getColumnCode();
                        LogEx.d(tag, "columncode = " + columnCode + ",programcode = " + programCode);
                        // Navigation needs at least one code. For example, a null program code
                        // with column code "c" still opens the detail screen.
                        if (null != programCode || null != columnCode)
                        {
                            ActivityNavigator.openMovieDetail((Activity)mContext, programCode, columnCode);
                        }
                    }
                }
            }
        }
    }
}
