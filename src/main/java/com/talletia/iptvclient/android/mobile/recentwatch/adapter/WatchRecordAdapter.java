/*
 * Lays out watch-history VoD records three to a row and manages an edit mode in which poster taps
 * toggle items in a selection list. getCount turns the item count into a row count, and getView
 * maps slot i of each row to item 3 * position + i, hiding slots past the end. Selection changes
 * go back to the owning fragment, which must be a WatchRecordFragment, through updateSelectedCount
 * and updateDeleteButton. Outside edit mode a tap opens the program's detail screen through
 * ActivityNavigator. selectedList is shared by the adapter's methods and every ItemClickListener.
 */
package com.talletia.iptvclient.android.mobile.recentwatch.adapter;

import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ahmobile.android.tvclient.R;
import com.bumptech.glide.Glide;
import com.video.androidsdk.common.config.ConfigMgr;
import com.video.androidsdk.log.LogEx;
import com.talletia.iptvclient.android.common.util.ActivityNavigator;
import com.talletia.iptvclient.android.mobile.childlock.props.ChildLockHelper;
import com.talletia.iptvclient.android.mobile.recentwatch.fragment.WatchRecordFragment;
import com.talletia.iptvclient.common.uiframe.ViewUtils;
import com.talletia.iptvclient.common.video.PosterFileType;
import com.talletia.iptvclient.common.video.VoD;

import java.util.ArrayList;
import java.util.List;

public class WatchRecordAdapter extends BaseAdapter
{

    List<VoD> vodList;
    Fragment fragment;
    ArrayList<VoD> selectedList;
    LayoutInflater inflater;
    private String tag = "AdapterWatchRecord";
    /**
     * While true, poster taps toggle selection instead of opening details; it is set through
     * setEditMode.
     */
    private boolean editMode = false;
    /**
     * Read from the IsShowBlockTitle config property each time a GroupHolder is created. When
     * true, items that ChildLockHelper reports as blocked show common_blocktitle instead of their
     * name.
     */
    private boolean showBlockTitle = false;


    /**
     * The fragment must be a WatchRecordFragment, or the casts in the selection methods fail. If
     * it has no activity yet, the inflater stays null and getView returns null for any row it
     * would have to inflate. A null list becomes an empty one.
     */
    public WatchRecordAdapter(Fragment context, List<VoD> vodlist)
    {
        this.fragment = context;
        this.vodList = vodlist;
        this.selectedList = new ArrayList<VoD>();
        if (null != fragment.getActivity())
        {
            LogEx.d(tag,"fragment.getActivity() not null");
            inflater = (LayoutInflater)fragment.getActivity().getSystemService(fragment.getActivity().LAYOUT_INFLATER_SERVICE);
        }
        if (null == vodList)
        {
            LogEx.d(tag,"mLstVoD null");
            this.vodList = new ArrayList<>();
        }
    }

    /**
     * Stores the list without notifying, so callers redraw through refreshData, resetSelection or
     * notifyDataSetChanged. selectedList is left untouched and may still hold items absent from
     * the new list.
     */
    public void setVodList(List<VoD> vodlist)
    {
        this.vodList = vodlist;
    }

    /**
     * Selects every item: selectedList becomes a copy of vodList, the fragment gets the new count,
     * and the redraw shows delete marks on every item while in edit mode.
     */
    public void refreshData()
    {
        selectedList.clear();
        selectedList.addAll(vodList);
        ((WatchRecordFragment)fragment).updateSelectedCount(selectedList.size());
        notifyDataSetChanged();
    }

    /**
     * Empties the selection, reports 0 to the fragment and redraws so that no delete mark stays
     * visible.
     */
    public void resetSelection()
    {
        selectedList.clear();
        ((WatchRecordFragment)fragment).updateSelectedCount(selectedList.size());
        notifyDataSetChanged();
    }

    /**
     * Returns the live selection list, which ItemClickListener keeps changing.
     */
    public ArrayList<VoD> getSelectedList()
    {
        return selectedList;
    }

    /**
     * Clears the selection without telling the fragment or redrawing.
     */
    public void clearSelection()
    {
        selectedList.clear();
    }

    /**
     * Entering edit mode starts with an empty selection, while leaving it keeps selectedList as it
     * is. Neither branch redraws, so visible marks change only on the next getView.
     */
    public void setEditMode(boolean mode)
    {
        if (mode)
        {
            this.editMode = true;
            selectedList.clear();
        }
        else
        {
            this.editMode = false;
        }
    }

    /**
     * Rows are ceil(size / 3): 7 items give (7 - 1) / 3 + 1 = 3 rows, 3 items give 1, and 0 items
     * give 0.
     */
    @Override
    public int getCount()
    {
        // 每行显示3个节目
        return vodList.size() == 0 ? 0 : (vodList.size() - 1) / 3 + 1;
    }

    @Override
    public Object getItem(int position)
    {
        // Returns the row position, not a VoD; getItemId does the same.
        return position;
    }

    @Override
    public long getItemId(int position)
    {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {

        GroupHolder holder = null;
        if (convertView == null)
        {
            // Without an inflater the row cannot be built, so null is returned.
            if (null == inflater)
            {
                LogEx.d(tag,"mInflater is null");
                return null;
            }
            convertView = inflater.inflate(R.layout.inf_watch_record_item, null);
            holder = new GroupHolder();
            // The holder lists are filled in slot order 1, 2, 3, so index i in every list refers
            // to the same slot.
            holder.bookmarkFrames.add((FrameLayout)convertView.findViewById(R.id.bookmark_item_fl1));
            holder.bookmarkFrames.add((FrameLayout)convertView.findViewById(R.id.bookmark_item_fl2));
            holder.bookmarkFrames.add((FrameLayout)convertView.findViewById(R.id.bookmark_item_fl3));
            holder.posters.add((ImageView)convertView.findViewById(R.id.poster_img1));
            holder.posters.add((ImageView)convertView.findViewById(R.id.poster_img2));
            holder.posters.add((ImageView)convertView.findViewById(R.id.poster_img3));
            holder.ratings.add((TextView)convertView.findViewById(R.id.rating_txt1));
            holder.ratings.add((TextView)convertView.findViewById(R.id.rating_txt2));
            holder.ratings.add((TextView)convertView.findViewById(R.id.rating_txt3));
            holder.titles.add((TextView)convertView.findViewById(R.id.title_txt1));
            holder.titles.add((TextView)convertView.findViewById(R.id.title_txt2));
            holder.titles.add((TextView)convertView.findViewById(R.id.title_txt3));
            holder.deleteMarks.add((RelativeLayout)convertView.findViewById(R.id.rl_del_selected1));
            holder.deleteMarks.add((RelativeLayout)convertView.findViewById(R.id.rl_del_selected2));
            holder.deleteMarks.add((RelativeLayout)convertView.findViewById(R.id.rl_del_selected3));

            // The loop runs over the three slots, using ratings.size() as the slot count.
            for (int i = 0; i < holder.ratings.size(); i++)
            {
                ViewUtils.adaptView(holder.bookmarkFrames.get(i));
                ViewUtils.adaptView(holder.ratings.get(i));
                ViewUtils.adaptView(holder.titles.get(i));
                ViewUtils.adaptView(holder.posters.get(i));
                ViewUtils.adaptView(holder.deleteMarks.get(i));
            }
            ViewUtils.adaptView(convertView.findViewById(R.id.img_rlayout1));
            ViewUtils.adaptView(convertView.findViewById(R.id.img_rlayout2));
            ViewUtils.adaptView(convertView.findViewById(R.id.img_rlayout3));
            ViewUtils.adaptView(convertView.findViewById(R.id.rating_rl1));
            ViewUtils.adaptView(convertView.findViewById(R.id.rating_rl2));
            ViewUtils.adaptView(convertView.findViewById(R.id.rating_rl3));
            ViewUtils.adaptView(convertView.findViewById(R.id.img_del_selected1));
            ViewUtils.adaptView(convertView.findViewById(R.id.img_del_selected2));
            ViewUtils.adaptView(convertView.findViewById(R.id.img_del_selected3));
            convertView.setTag(holder);
        }
        else
        {
            holder = (GroupHolder)convertView.getTag();
        }
        // Slot i of row position shows item 3 * position + i. With 7 items, row 2 maps to items 6,
        // 7 and 8, so only slot 0 is filled. Slots 1 and 2 are made INVISIBLE, which keeps their
        // space in the row.
        for (int i = 0; i < holder.bookmarkFrames.size(); i++)
        {
            int item_index = holder.bookmarkFrames.size() * position + i;
            if (item_index < vodList.size() && fragment != null)
            {
                if (showBlockTitle && ChildLockHelper.isBlocked(vodList.get(item_index).getRatingId(), fragment.getContext()))
                {
                    holder.titles.get(i).setText(R.string.common_blocktitle);
                }
                else
                {
                    holder.titles.get(i).setText(vodList.get(item_index).getProgramName());
                    LogEx.d(tag,"AdapterWatchRecord program name = " + vodList.get(item_index).getProgramName());
                }
                // Uses the poster file of type TYPE_POSTER_MOBILE_ORDINARY.
                String url = vodList.get(item_index).getPosterFile(PosterFileType.TYPE_POSTER_MOBILE_ORDINARY);

                // Glide is skipped once the activity is gone or finishing.
                if (null != fragment && null != fragment.getActivity() && !(fragment.getActivity().isFinishing()))
                {
                    Glide.with(fragment).load(url).placeholder(R.drawable.default_poster_thumb)
                            .error(R.drawable.default_poster_thumb).crossFade(300).into(holder.posters.get(i));
                }

                String viewingTime = vodList.get(item_index).getViewingTime();
                if (!TextUtils.isEmpty(viewingTime))
                {
                    holder.ratings.get(i).setVisibility(View.VISIBLE);
                    // A viewing time longer than 12 characters is split after the 11th: a
                    // 16-character value shows 11 characters, a line break, then the other 5. A
                    // value of exactly 12 characters stays on one line.
                    if (viewingTime.length() > 12)
                    {
                        holder.ratings.get(i).setText(viewingTime.substring(0, 11) + "\n" + viewingTime.substring(11, viewingTime.length()));
                    }
                    else
                    {
                        holder.ratings.get(i).setText(viewingTime);
                    }
                }
                else
                {
                    holder.ratings.get(i).setVisibility(View.INVISIBLE);
                }

                // A new listener is bound every time the slot is drawn, so a recycled poster
                // always acts on its current item and delete mark.
                holder.posters.get(i).setOnClickListener(new ItemClickListener(vodList.get(item_index),
                                                                                holder.deleteMarks.get(i)));

                // Delete marks show only in edit mode and only for selected items; contains relies
                // on VoD equality.
                if (editMode && selectedList.contains(vodList.get(item_index)))
                {
                    holder.deleteMarks.get(i).setVisibility(View.VISIBLE);
                }
                else
                {
                    holder.deleteMarks.get(i).setVisibility(View.GONE);
                }
                holder.bookmarkFrames.get(i).setVisibility(View.VISIBLE);
            }
            else
            {
                holder.bookmarkFrames.get(i).setVisibility(View.INVISIBLE);
            }
        }
        return convertView;
    }

    private class GroupHolder
    {
        /**
         * Parallel lists indexed by slot number, each holding three views.
         */
        ArrayList<ImageView> posters = new ArrayList<ImageView>();
        ArrayList<TextView> titles = new ArrayList<TextView>();
        ArrayList<TextView> ratings = new ArrayList<TextView>();
        ArrayList<RelativeLayout> deleteMarks = new ArrayList<RelativeLayout>();
        ArrayList<FrameLayout> bookmarkFrames = new ArrayList<>();

        public GroupHolder()
        {
            showBlockTitle = "1".equals(ConfigMgr.readPropertie("IsShowBlockTitle"));
        }
    }

    /**
     * Click handler for one poster, capturing its item and that slot's delete mark.
     */
    private class ItemClickListener implements View.OnClickListener
    {

        private VoD vod;
        private RelativeLayout checkMark;


        public ItemClickListener(VoD item, RelativeLayout mark)
        {
            this.vod = item;
            this.checkMark = mark;
        }

        @Override
        public void onClick(View v)
        {
            // Toggling sets the mark directly instead of redrawing, then reports the new count to
            // both fragment callbacks.
            if (editMode)
            {
                if (selectedList.contains(vod))
                {
                    selectedList.remove(vod);
                    checkMark.setVisibility(RelativeLayout.GONE);
                }
                else
                {
                    selectedList.add(vod);
                    checkMark.setVisibility(RelativeLayout.VISIBLE);
                }

                ((WatchRecordFragment)fragment).updateSelectedCount(selectedList.size());
                ((WatchRecordFragment)fragment).updateDeleteButton(selectedList.size());
            }
            else
            {
                // A null program type makes the tap do nothing. Type "1" opens details by program
                // code alone. Any other type passes both program and column codes, and is skipped
                // only when both are null.
                String type = vod.getProgramType();
                if (type != null)
                {
                    if (type.equals("1"))
                    {
                        ActivityNavigator.openMovieDetail(fragment.getActivity(),
                                                          vod.getProgramCode());
                    }
                    else
                    {
                        String programCode = vod.getProgramCode();
                        String columnCode = vod.getColumnCode();
                        LogEx.d(tag,"columncode = " + columnCode + ",programcode = " + programCode);
                        if (programCode != null || columnCode != null)
                        {
                            ActivityNavigator.openMovieDetail(fragment.getActivity(), programCode,
                                                              columnCode);
                        }
                    }
                }
            }
        }

    }
}
