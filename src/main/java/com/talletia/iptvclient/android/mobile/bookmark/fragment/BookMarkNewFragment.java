/*
 * Shows the user's bookmarks in a RecyclerView grid and lets several be removed in select mode.
 * onCreateView builds the views and listeners. onActivityCreated posts BookMarkLoadRunnable and
 * calls loadBookMarks, whose answer goes to BookMarkListReturnListener. refreshList copies the
 * bookMarks field into BookMarkGridAdapter and updates the count, the title and the empty view.
 * The fragment's isSelectMode flag and the adapter's own selectMode and selected list must stay in
 * step, which updateSelectMode does by pushing the flag down. Deletion asks through a confirm
 * dialog, and deleteSelected sends one request for all selected content codes.
 */
package com.talletia.iptvclient.android.mobile.bookmark.fragment;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import com.ahmobile.android.tvclient.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.video.androidsdk.log.LogEx;
import com.video.androidsdk.service.bookmark.SDKBookMarkMgr;
import com.talletia.fragmentlib.SupportFragment;
import com.talletia.iptvclient.android.common.BaseApp;
import com.talletia.iptvclient.android.common.prefs.UserProfile;
import com.talletia.iptvclient.android.common.javabean.models.VoDBean;
import com.talletia.iptvclient.android.common.resource.text.StringResolver;
import com.talletia.iptvclient.android.common.util.ActivityNavigator;
import com.talletia.iptvclient.android.common.util.AlertDialogs;
import com.talletia.iptvclient.android.mobile.MainActivity;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * "Continue watching" (HostActivity type "bookmark"): the user's bookmarks as a poster grid with the
 * watched share, shown first from the cache, then from the server; select mode deletes several at once.
 */
public class BookMarkNewFragment extends SupportFragment
{
    static final String TAG = "BookMarkNewFragment";

    Context context;
    /**
     * Last list received for display; refreshList and the adapter's notifyDataChanged read it, and
     * null leaves the grid empty.
     */
    ArrayList<VoDBean> bookMarks;
    BookMarkGridAdapter adapter;
    UserProfile userInfo;
    /**
     * Refers to the same UserProfile instance as userInfo.
     */
    UserProfile account;
    View bookMarkView;
    TextView selectAllText;
    private TextView titleText;
    private TextView countText;
    private TextView selectNumText;
    private View titleLayout;
    private View selectLayout;
    private View deleteLayout;
    private View emptyLayout;
    private ProgressBar progress;
    private SmartRefreshLayout refreshLayout;
    /**
     * Bound to the main looper, so posted work runs on the UI thread; onDestroyView empties its
     * queue.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    boolean editMode = false;
    /**
     * Whether the grid is in select mode; updateSelectMode pushes it to the adapter and swaps the
     * title bar for the select bar.
     */
    boolean isSelectMode = false;
    /**
     * Recomputed on each tap in select mode: true when every item is selected, which flips the
     * select-all label to the select-none text.
     */
    boolean isAllSelected = false;
    /**
     * Read once in onCreateView, where it chooses the tablet column count.
     */
    boolean isLandscape = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        context = getActivity();
        userInfo = new UserProfile(getActivity());
        account = userInfo;
        isLandscape = getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
        View view = inflater.inflate(R.layout.bookmark_new_fragment, container, false);
        titleLayout = view.findViewById(R.id.bookmark_title_rlayout);
        selectLayout = view.findViewById(R.id.bookmark_edit_status_rlayout);
        titleText = (TextView) view.findViewById(R.id.bookmark_title_txtvew);
        titleText.setText(StringResolver.getString(R.string.bookmark_title));
        countText = (TextView) view.findViewById(R.id.bookmark_count_txtvew);
        selectAllText = (TextView) view.findViewById(R.id.selected_all_txtvew);
        selectAllText.setText(StringResolver.getString(R.string.common_select_all));
        selectNumText = (TextView) view.findViewById(R.id.selected_num_txtvew);
        deleteLayout = view.findViewById(R.id.bookmark_delete_flayout);
        emptyLayout = view.findViewById(R.id.rl_empty);
        progress = (ProgressBar) view.findViewById(R.id.bookmark_progress);
        refreshLayout = (SmartRefreshLayout) view.findViewById(R.id.refreshLayout);
        RecyclerView recycler = (RecyclerView) view.findViewById(R.id.bookmark_lst);
        bookMarkView = recycler;
        // Tablets get 8 columns in landscape and 6 in portrait, and phones always get 3.
        int spans = BaseApp.isTablet(getActivity()) ? (isLandscape ? 8 : 6) : 3;
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), spans);
        adapter = new BookMarkGridAdapter();
        layoutManager.setSpanSizeLookup(new BookMarkSpanSizeLookup(this));
        recycler.setLayoutManager(layoutManager);
        recycler.setAdapter(adapter);

        view.findViewById(R.id.btn_back).setOnClickListener(new BookMarkBackClickListener(this));
        view.findViewById(R.id.bookmark_edit_llayout).setOnClickListener(new SelectAllClickListener(this));
        selectAllText.setOnClickListener(new ToggleSelectClickListener(this));
        view.findViewById(R.id.cancel_edit_status_txtvew).setOnClickListener(new CancelSelectClickListener(this));
        deleteLayout.setOnClickListener(new EditClickListener(this));
        refreshLayout.setOnRefreshListener(new BookMarkRefreshListener(this));
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);
        // Turns off clicks on the RecyclerView itself; item views get their own listeners in
        // onBindViewHolder.
        bookMarkView.setClickable(false);
        // BookMarkLoadRunnable is queued on the main looper and runs after this method returns,
        // while loadBookMarks starts the server request at once.
        handler.post(new BookMarkLoadRunnable(this));
        loadBookMarks();
    }

    @Override
    public void onDestroyView()
    {
        // A null token removes every pending callback and message, so queued work no longer runs
        // against destroyed views.
        handler.removeCallbacksAndMessages(null);
        super.onDestroyView();
    }

    /** Asks the user's bookmarks (answer in BookMarkListReturnListener). */
    void loadBookMarks()
    {
        // The spinner stays up until hideProgress, which also ends a pull-to-refresh.
        progress.setVisibility(View.VISIBLE);
        HashMap<String, String> params = new HashMap<String, String>();
        // Only page 1 with at most 100 entries is requested, so a longer list is cut at 100.
        params.put("pageno", "1");
        params.put("numperpage", "100");
        new SDKBookMarkMgr().getUserBookMarkList(params, new BookMarkListReturnListener(this));
    }

    void hideProgress()
    {
        progress.setVisibility(View.GONE);
        refreshLayout.finishRefresh();
    }

    /** Shows bookMarks in the grid. */
    void refreshList()
    {
        // setItems copies the list, so later changes to bookMarks reach the grid only through
        // another refreshList.
        adapter.setItems(bookMarks);
        updateCount(adapter.getItems().size());
        updateBadge(adapter.getItems().size());
        refreshView();
    }

    void refreshView()
    {
        boolean empty = adapter.getItems().isEmpty();
        emptyLayout.setVisibility(empty ? View.VISIBLE : View.GONE);
        // An emptied list cannot stay in select mode, for example after the last bookmark is
        // deleted; updateSelectMode then hides the select bar and clears the selection.
        if (empty && isSelectMode)
        {
            isSelectMode = false;
        }
        updateSelectMode();
    }

    void updateCount(int count)
    {
        // Fills the count into the bookmark_count format string.
        countText.setText(String.format(StringResolver.getString(R.string.bookmark_count), count));
    }

    void updateBadge(int count)
    {
        // A count of 3 gives the title followed by " (3)"; a count of 0 gives the bare title.
        titleText.setText(count > 0 ? StringResolver.getString(R.string.bookmark_title) + " (" + count + ")"
                : StringResolver.getString(R.string.bookmark_title));
    }

    void updateSelectMode()
    {
        titleLayout.setVisibility(isSelectMode ? View.GONE : View.VISIBLE);
        selectLayout.setVisibility(isSelectMode ? View.VISIBLE : View.GONE);
        deleteLayout.setVisibility(isSelectMode ? View.VISIBLE : View.GONE);
        // Leaving select mode also clears the adapter's selection, so the count below then shows
        // 0.
        adapter.setSelectMode(isSelectMode);
        updateSelectedCount(adapter.getSelectedItems().size());
    }

    public void updateSelectedCount(int count)
    {
        selectNumText.setText(String.format(StringResolver.getString(R.string.common_select_num), count));
    }

    void showDeleteConfirm()
    {
        AlertDialogs.showConfirmDialog(getActivity(), StringResolver.getString(R.string.bookmark_delete_confirm),
                new BookMarkStateListener(this));
    }

    /** Deletes the selected bookmarks on the server (answer in BookMarkDeleteListener). */
    void deleteSelected()
    {
        // The selection is copied because the live selected list is cleared or trimmed when select
        // mode ends or the data changes, while the delete listener still needs the removed beans.
        ArrayList<VoDBean> removed = new ArrayList<VoDBean>(adapter.getSelectedItems());
        // With nothing selected, no request is sent and select mode stays on.
        if (removed.isEmpty())
        {
            return;
        }
        // Joins the content codes with commas and no trailing separator; for example, beans with
        // codes A and B give "A,B".
        StringBuilder codes = new StringBuilder();
        for (VoDBean bean : removed)
        {
            if (codes.length() > 0)
            {
                codes.append(",");
            }
            codes.append(bean.getContentcode());
        }
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("contentcode", codes.toString());
        // Only the flag is cleared here; the bars and the adapter follow at the next
        // updateSelectMode.
        isSelectMode = false;
        new SDKBookMarkMgr().doDelBookMark(params, new BookMarkDeleteListener(this, removed));
    }

    void returnToHome()
    {
        // Under any host other than MainActivity this does nothing.
        if (getActivity() instanceof MainActivity)
        {
            ((MainActivity) getActivity()).returnToHome();
        }
    }

    @Override
    public boolean onBackPressed()
    {
        // In select mode, the first back press leaves it and is consumed by returning true;
        // otherwise false lets the host handle back.
        if (isSelectMode)
        {
            isSelectMode = false;
            adapter.clearSelection();
            updateSelectMode();
            return true;
        }
        return false;
    }

    /** The bookmark posters with their watched share; in select mode a tap marks one. */
    class BookMarkGridAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
    {
        /**
         * Rows shown, in the order of the list given to setItems.
         */
        private final ArrayList<VoDBean> items = new ArrayList<VoDBean>();
        /**
         * Chosen beans, matched by equals; notifyDataChanged keeps this list a subset of items.
         */
        private final ArrayList<VoDBean> selected = new ArrayList<VoDBean>();
        private boolean selectMode = false;

        void setItems(ArrayList<VoDBean> list)
        {
            items.clear();
            if (list != null)
            {
                items.addAll(list);
            }
            // Runs the trimming step, so items ends up limited to bookMarks and selected to items.
            notifyDataChanged();
        }

        ArrayList<VoDBean> getItems()
        {
            return items;
        }

        void clearData()
        {
            items.clear();
            selected.clear();
            notifyDataSetChanged();
        }

        /** Drops what is no longer in the bookmark list, then redraws. */
        void notifyDataChanged()
        {
            if (bookMarks != null)
            {
                // Items that are not in bookMarks are dropped, compared through retainAll, which
                // uses equals.
                items.retainAll(bookMarks);
            }
            // Keeps the selection a subset of items, so selected counts never include removed
            // rows.
            selected.retainAll(items);
            notifyDataSetChanged();
        }

        void setSelectMode(boolean selectMode)
        {
            this.selectMode = selectMode;
            // Turning select mode off always empties the selection.
            if (!selectMode)
            {
                selected.clear();
            }
            notifyDataSetChanged();
        }

        void selectAll()
        {
            selected.clear();
            selected.addAll(items);
            notifyDataSetChanged();
        }

        void clearSelection()
        {
            selected.clear();
            notifyDataSetChanged();
        }

        ArrayList<VoDBean> getSelectedItems()
        {
            return selected;
        }

        @Override
        public int getItemViewType(int position)
        {
            // Every row uses the same layout.
            return 0;
        }

        @Override
        public int getItemCount()
        {
            return items.size();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
        {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.bookmark_grid_item, parent, false);
            // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass is made, and
            // binding looks views up from itemView each time.
            return new RecyclerView.ViewHolder(view)
            {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
        {
            final VoDBean bean = items.get(position);
            View view = holder.itemView;
            ((TextView) view.findViewById(R.id.bookmark_item_title)).setText(bean.getProgramname());
            ((TextView) view.findViewById(R.id.bookmark_item_progress)).setText(watchedText(bean));
            ImageView mark = (ImageView) view.findViewById(R.id.bookmark_item_select);
            mark.setVisibility(selectMode ? View.VISIBLE : View.GONE);
            mark.setImageResource(selected.contains(bean) ? R.drawable.favorite_item_selected : R.drawable.favorite_item_unselected);
            // A new listener is set on every bind so that it captures this row's bean.
            view.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    if (selectMode)
                    {
                        // remove returns false when the bean was not selected, so one tap adds it
                        // and the next tap removes it.
                        if (!selected.remove(bean))
                        {
                            selected.add(bean);
                        }
                        // Redraws all rows so that every check mark follows the selection.
                        notifyDataSetChanged();
                        // For example, 5 of 5 selected sets this to true, and the label turns to
                        // the select-none text.
                        isAllSelected = selected.size() == items.size();
                        selectAllText.setText(StringResolver.getString(isAllSelected ? R.string.common_select_null : R.string.common_select_all));
                        updateSelectedCount(selected.size());
                    }
                    else if (TextUtils.equals(bean.getProgramtype(), "14") || TextUtils.equals(bean.getProgramtype(), "10"))
                    {
                        ActivityNavigator.openSeriesDetail(v.getContext(), bean.getProgramcode(), bean.getColumncode());
                    }
                    else
                    {
                        ActivityNavigator.openMovieDetail(v.getContext(), bean.getProgramcode(), bean.getColumncode());
                    }
                }
            });
        }
    }

    /** "Watched 12 min" from the breakpoint (seconds). */
    static String watchedText(VoDBean bean)
    {
        try
        {
            // A null or non-numeric breakpoint makes parseInt throw, which the catch turns into an
            // empty text.
            int seconds = Integer.parseInt(bean.getBreakpoint());
            // Minutes are rounded down but never go below 1; for example, 45 s gives 1 and 750 s
            // gives 12.
            return String.format(StringResolver.getString(R.string.bookmark_watched), Math.max(1, seconds / 60));
        }
        catch (Exception e)
        {
            LogEx.w(TAG, "no breakpoint for " + bean.getContentcode());
            return "";
        }
    }
}
