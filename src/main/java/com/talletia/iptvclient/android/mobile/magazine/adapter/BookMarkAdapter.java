/*
 * Feeds a RecyclerView with bookmarked programs mixed with section headers: each VoDBean whose
 * week-or-early flag is "1" or "2" becomes a header row, and the rest become poster rows showing
 * title, pay corner, and resume point or episode. Selection lives in selectedList, which
 * selectAll, clearSelection, resetSelected and setEditMode change; the first two also push the
 * count to the owning fragment and redraw. Poster clicks go to the fragment's toggleProgram, and
 * the fragment's isSelected decides on the next bind whether a row shows the red close icon or the
 * themed add icon.
 */
package com.talletia.iptvclient.android.mobile.magazine.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ahmobile.android.tvclient.R;
import com.bumptech.glide.Glide;
import com.video.androidsdk.common.util.StringUtil;
import com.video.androidsdk.log.LogEx;
import com.talletia.fragmentlib.SupportActivity;
import com.talletia.iptvclient.android.common.resource.text.StringResolver;
import com.talletia.iptvclient.android.common.javabean.models.VoDBean;
import com.talletia.iptvclient.android.common.util.DensityUtils;
import com.talletia.iptvclient.android.mobile.bookmark.fragment.BookMarkNewFragment;
import com.talletia.iptvclient.android.mobile.childlock.props.ChildLockHelper;
import com.talletia.iptvclient.android.mobile.magazine.fragment.MagazineWatchAddFragment;
import com.talletia.iptvclient.common.uiframe.ViewUtils;
import skin.loader.base.core.manager.ThemeManager;

import java.util.ArrayList;
import java.util.List;

/**
 * @ClassName: BookMarkAdapter
 * @Description:New BookMark Adapter
 */
public class BookMarkAdapter extends RecyclerView.Adapter {
    private SupportActivity activity;

    /**
     * Rows to display, headers included; never null after construction because a null list is
     * replaced with an empty one.
     */
    List<VoDBean> vodList;

    /**
     * Owning fragment; selectAll and clearSelection cast it to BookMarkNewFragment, while binding
     * and poster clicks cast it to MagazineWatchAddFragment.
     */
    Fragment fragment;

    LayoutInflater inflater;
    private Context context;

    /**
     * @param fragment 此处的fragment必须为magazine MagazineWatchAddFragment
     */
    public BookMarkAdapter(Fragment fragment, List<VoDBean> lstVoD, List<VoDBean> allBookMark, Context context) {
        super();
        this.context = context;
        this.fragment = fragment;
        vodList = lstVoD;
        // Kept by reference and used only as the source for selectAll, so it can differ from the
        // displayed list, which also holds header rows.
        this.bookmarkList = allBookMark;
        selectedList = new ArrayList<>();
        inflater = LayoutInflater.from(context);
        // A null display list is logged and swapped for an empty one so getItemCount and binding
        // never meet null.
        if (vodList == null) {
            LogEx.d("AdapterBookMarkNew", "lstVoD null");
            vodList = new ArrayList<>();
        }
    }

    /**
     * Not null-checked anywhere here, so selectAll needs a non-null list to have been passed in.
     */
    private List<VoDBean> bookmarkList;

    private boolean editMode = false;//是否为编辑状态

    /**
     * Replaces the selection with every bookmark; for example 12 bookmarks send a count of 12 to
     * the fragment, then all rows rebind.
     */
    public void selectAll() {
        this.selectedList.clear();
        this.selectedList.addAll(bookmarkList);

        ((BookMarkNewFragment) fragment).updateSelectedCount(selectedList.size());
        notifyDataSetChanged();
    }

    /**
     * 清除所有选中项
     */
    public void clearSelection() {
        // Unlike resetSelected, this also reports the new count of 0 to the fragment and redraws.
        this.selectedList.clear();
        ((BookMarkNewFragment) fragment).updateSelectedCount(selectedList.size());
        notifyDataSetChanged();
    }

    /**
     * Handed out by reference through getSelectedList, so callers see and can change the live
     * selection.
     */
    ArrayList<VoDBean> selectedList;

    public ArrayList<VoDBean> getSelectedList() {
        return selectedList;
    }

    /**
     * 重置选中项
     */
    public void resetSelected() {
        // Clears without updating the fragment's count or redrawing; the caller must refresh if
        // rows are on screen.
        selectedList.clear();
    }

    /**
     * 设置为编辑状态
     *
     * @param isEditMode 是否编辑状态
     */
    public void setEditMode(boolean isEditMode) {
        // Entering edit mode always starts from an empty selection; leaving it keeps the current
        // selection.
        if (isEditMode) {
            editMode = true;
            selectedList.clear();
        }
        else {
            editMode = false;
        }
    }

    /**
     * Header row holding only the section label text.
     */
    class TimeHeaderHolder extends RecyclerView.ViewHolder {
        TextView timeText;

        public TimeHeaderHolder(View itemView) {
            super(itemView);
            timeText = (TextView) itemView.findViewById(R.id.text_time);
            ViewUtils.adaptView(timeText);
        }
    }

    /**
     * Poster row; each child view is passed through ViewUtils.adaptView once when the holder is
     * created, not on each bind.
     */
    class VodViewHolder extends RecyclerView.ViewHolder {

        ImageView posterImage;
        TextView titleText;
        TextView ratingText;
        ImageView cornerImage;
        RelativeLayout selectedLayout;
        ImageView selectedImage;

        public VodViewHolder(View itemView) {
            super(itemView);
            posterImage = (ImageView) itemView.findViewById(R.id.poster_img);
            titleText = (TextView) itemView.findViewById(R.id.title_txt);
            ratingText = (TextView) itemView.findViewById(R.id.rating_txt);
            cornerImage = (ImageView) itemView.findViewById(R.id.img_corner);
            selectedLayout = (RelativeLayout) itemView.findViewById(R.id.rl_del_selected);
            selectedImage = (ImageView) itemView.findViewById(R.id.img_del_selected);
            ViewUtils.adaptView(itemView.findViewById(R.id.ll_video_item));
            ViewUtils.adaptView(itemView.findViewById(R.id.rl_img));
            ViewUtils.adaptView(itemView.findViewById(R.id.poster_img));
            ViewUtils.adaptView(itemView.findViewById(R.id.img_corner));
            ViewUtils.adaptView(itemView.findViewById(R.id.rating_rl));
            ViewUtils.adaptView(itemView.findViewById(R.id.rating_txt));
            ViewUtils.adaptView(itemView.findViewById(R.id.rl_del_selected));
            ViewUtils.adaptView(itemView.findViewById(R.id.img_del_selected));
            ViewUtils.adaptView(itemView.findViewById(R.id.title_txt));
        }
    }

    @Override
    public int getItemCount() {
        // Equal to vodList.size(), since a list size is never negative.
        return vodList.size() > 0 ? vodList.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // Example: weekOrEarly "1" gives type 1 (this-week header), "2" gives type 2 (earlier
        // header), and null or any other value gives 0 (poster row); comparing from the constant
        // side keeps null from throwing.
        if("1".equals(vodList.get(position).getWeekOrEarly()))
            return 1;
        if("2".equals(vodList.get(position).getWeekOrEarly()))
            return 2;
        return 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        // Types 1 and 2 share the header layout; the bind step picks their label.
        switch (viewType) {
            case 1:
                 {
                View view = inflater.inflate(R.layout.book_mark_time_item, parent, false);
                holder = new TimeHeaderHolder(view);
                break;
            }
            case 2:
                 {
                View view = inflater.inflate(R.layout.book_mark_time_item, parent, false);
                holder = new TimeHeaderHolder(view);
                break;
            }
            default:
                // Any other type, including 0, gets a poster row.
                View view = inflater.inflate(R.layout.vod_bookmark_item, parent, false);
                holder = new BookMarkAdapter.VodViewHolder(view);
                break;
        }
        return holder;
    }

    private boolean childLockEnabled = false;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        if (holder instanceof TimeHeaderHolder) {
            TimeHeaderHolder h = (TimeHeaderHolder) holder;
            // The type is recomputed from the item: 1 shows the this-week label, and any other
            // header (type 2) shows the earlier label.
            if (1 == getItemViewType(position))
                h.timeText.setText(StringResolver.getString(R.string.this_week));
            else
                h.timeText.setText(StringResolver.getString(R.string.earlier));
        }
        else {
            VodViewHolder h = (VodViewHolder) holder;

            final VoDBean vod = vodList.get(position);
            if (childLockEnabled && ChildLockHelper.isBlocked(vod.getRatingid(), fragment.getContext())) {
                h.titleText.setText(R.string.common_blocktitle);
            }
            else
                h.titleText.setText(vod.getProgramname());

            String posterUrl = "";
            posterUrl = DensityUtils.getPosterUrl(3, vod.getPosterfilelist());
            // The poster load is only started while the fragment is attached to an activity that
            // is not finishing; otherwise the image view keeps whatever it showed before.
            if (fragment != null && fragment.getActivity() != null && !fragment.getActivity().isFinishing()) {
                Glide.with(fragment).load(posterUrl).placeholder(R.drawable.default_poster_thumb).error(R.drawable.default_poster_thumb).crossFade(300).into(h.posterImage);
            }

            // Pay type from the keyword field: 1 shows the free badge, 2 the pay badge, and
            // anything else hides the corner, which also clears a badge left over from a recycled
            // row.
            int corner = DensityUtils.getPayType(vod.getWgkeywords());
            if (corner == 1) {
                h.cornerImage.setVisibility(View.VISIBLE);
                h.cornerImage.setImageResource(R.drawable.free);
            }
            else if (corner == 2) {
                h.cornerImage.setVisibility(View.VISIBLE);
                h.cornerImage.setImageResource(R.drawable.pay);
            }
            else {
                h.cornerImage.setVisibility(View.GONE);
            }

            // The resume label depends on bookmark type: "1" shows a time position in seconds, "4"
            // an episode number, and any other type or a null breakpoint hides the label while
            // keeping its space (INVISIBLE).
            String mPointNum = vod.getBreakpoint();
            if (mPointNum != null) {
                if (StringUtil.isSameString("1", vod.getBookmarktype())) {
                    // Integer.valueOf throws NumberFormatException if the breakpoint is not a
                    // plain integer.
                    int m = Integer.valueOf(mPointNum);
                    // At 60 seconds or more the position is formatted as a time; under that, for
                    // example 45, the fixed less-than-one-minute text is shown.
                    if (m >= 60) {
                        // Splits seconds into hours, minutes and seconds: 3725 gives 1, 2 and 5,
                        // padded to "01", "02", "05"; hours above 99 keep all their digits.
                        int h1 = m / 3600;
                        int h2 = m % 3600 / 60;
                        int h3 = m % 3600 % 60;
                        String p1 = String.valueOf(h1);
                        String p2 = String.valueOf(h2);
                        String p3 = String.valueOf(h3);
                        if (h1 < 10) {
                            p1 = "0" + String.valueOf(h1);
                        }
                        if (h2 < 10) {
                            p2 = "0" + String.valueOf(h2);
                        }
                        if (h3 < 10) {
                            p3 = "0" + String.valueOf(h3);
                        }
                        if (fragment != null) {
                            String breakpoint = String.format(StringResolver.getString(R.string.breakpoint_vod), p1, p2, p3);
                            h.ratingText.setText(breakpoint);
                        }
                    }
                    else {
                        if (fragment != null) {
                            String breakpoint = StringResolver.getString(R.string.breakpoint_vod_not_enough_one_min);
                            h.ratingText.setText(breakpoint);
                        }
                    }
                    h.ratingText.setVisibility(View.VISIBLE);
                }
                else if (StringUtil.isSameString("4", vod.getBookmarktype()) && fragment != null) {
                    // The breakpoint is read as the episode index, so "7" fills the episode format
                    // with 7.
                    String breakpoint = String.format(StringResolver.getString(R.string.common_episode_index), Integer.valueOf(mPointNum));
                    h.ratingText.setText(breakpoint);
                    h.ratingText.setVisibility(View.VISIBLE);
                }
                else {
                    h.ratingText.setVisibility(View.INVISIBLE);
                }
            }
            else {
                h.ratingText.setVisibility(View.INVISIBLE);
            }

            // A new listener is made on every bind, replacing the one left from the row's previous
            // item.
            h.posterImage.setOnClickListener(new ToggleSelectListener(vod, h.selectedLayout));
            // The overlay is always visible on poster rows; only its icon tells selected from
            // unselected.
            h.selectedLayout.setVisibility(View.VISIBLE);
            if (fragment != null) {
                h.selectedLayout.setBackgroundColor(fragment.getResources().getColor(R.color.search_vod_select_bg));


                // The fragment holds the selection state for this view: selected rows get the red
                // close icon, others the themed add icon.
                if (((MagazineWatchAddFragment) fragment).isSelected(vod)) {
                    h.selectedImage.setImageDrawable(fragment.getResources().getDrawable(R.drawable.multiscreen_close_red));
                }
                else {
                    h.selectedImage.setImageDrawable(ThemeManager.getInstance().getDrawable(R.drawable.morescreen_icon_add_vod));
                    if (activity!=null) {
                        activity.registerThemeAttr(h.selectedImage, "src", R.drawable.morescreen_icon_add_vod);
                    }
                }
            }
        }
    }

    /**
     * Per-row click handler tied to one bean; a click only calls the fragment's toggleProgram, and
     * the row's icon changes only when the row is bound again.
     */
    private class ToggleSelectListener implements View.OnClickListener {
        public ToggleSelectListener(VoDBean bean, RelativeLayout selectedLayout) {
            this.bean = bean;
            this.selectedLayout = selectedLayout;
        }

        private VoDBean bean;
        private RelativeLayout selectedLayout;

        @Override
        public void onClick(View v) {
            ((MagazineWatchAddFragment) fragment).toggleProgram(bean);
        }
    }
}
