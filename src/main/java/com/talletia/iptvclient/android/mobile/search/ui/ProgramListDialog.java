/*
 * Builds and shows a dialog for choosing episodes of one series for multi-screen playback, loading
 * the episode list from the VOD service 20 at a time. The constructor seeds the chosen list from
 * MultiPlayManager, wires the page strip, the episode grid and the chosen-programme grid to click
 * listeners, shows the dialog and asks for page 1. Each reply is parsed into the shared lists
 * codes, infos, programs and rowCodes, and the current strip page is rebuilt from programs.
 * Picking an episode goes through openDetail, which adds it to selectedPrograms once and pushes
 * the whole list back to MultiPlayManager. SearchDialogListener hears show, hide and every
 * finished request.
 */
package com.talletia.iptvclient.android.mobile.search.ui;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;
import com.ahmobile.android.tvclient.R;
import com.video.androidsdk.log.LogEx;
import com.video.androidsdk.service.vod.SDKVodMgr;
import com.talletia.iptvclient.android.common.javabean.DetailBean;
import com.talletia.iptvclient.android.common.javabean.models.ChannelDetail;
import com.talletia.iptvclient.android.common.player.adapter.ProgramEditAdapter;
import com.talletia.iptvclient.android.common.player.multiplay.MultiPlayManager;
import com.talletia.iptvclient.android.common.resource.text.StringResolver;
import it.sephiroth.android.library.widget.HListView;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Episode picker of a searched series in multi-screen edit mode: the episodes page by page (a page strip
 * above, a grid of episode numbers below) and the programmes chosen so far, which can be removed.
 */
public class ProgramListDialog
{
    private static final String TAG = "ProgramListDialog";

    /** What the search page hears from the panel. */
    public interface SearchDialogListener
    {
        void onRefresh();

        void onDismiss();

        void onShow();

        void onHide();
    }

    /** Confirm / remove in the chosen-programme strip. */
    public interface OnProgramListener
    {
        void onConfirm();

        void onProgramRemoved();
    }

    /** One episode: its name and what follows its number in its content code. */
    static class EpisodeInfo
    {
        private final String programName;
        private final String codeSuffix;

        EpisodeInfo(String programName, String codeSuffix)
        {
            this.programName = programName;
            this.codeSuffix = codeSuffix;
        }

        String getProgramName()
        {
            return programName;
        }

        String getCodeSuffix()
        {
            return codeSuffix;
        }
    }

    /** The series' column and code. */
    static class ColumnInfo
    {
        /**
         * Filled from the first loaded row while columncode is still empty (null at start), so it
         * stays empty until a page has been parsed.
         */
        String columncode;
        String contentcode;

        String getColumncode()
        {
            return columncode;
        }

        String getContentcode()
        {
            return contentcode;
        }
    }

    final Context context;
    final boolean gridMode;
    /**
     * Programmes chosen for multi-play, starting with those MultiPlayManager already holds;
     * openDetail appends to it and writes the whole list back.
     */
    final ArrayList<DetailBean> selectedPrograms = new ArrayList<DetailBean>();
    /**
     * codes and programs both hold the 1-based episode numbers as strings and stay aligned by
     * index with infos; codes is only used to skip numbers already seen.
     */
    final List<String> codes = new ArrayList<String>();
    final List<EpisodeInfo> infos = new ArrayList<EpisodeInfo>();
    final List<String> programs = new ArrayList<String>();
    /**
     * Server page numbers (1-based) whose replies parsed without error.
     */
    final Set<Integer> loadedPages = new HashSet<Integer>();
    /**
     * Episodes asked per request; gridSize is the count shown per strip entry, and both being 20
     * makes one request fill one strip entry.
     */
    final int pageSize = 20;
    final int gridSize = 20;
    final ColumnInfo selectedColumn = new ColumnInfo();
    String cpCode;
    /**
     * 0-based index into the page strip, whereas loadPage takes 1-based server pages.
     */
    int currentPage = 0;
    /**
     * Position within the current page's items of the marked episode, -1 for none; ItemAdapter
     * marks a cell only when selectedPage also equals currentPage.
     */
    int selectedIndex = -1;
    int selectedPage = -1;
    /**
     * Episode count from the last parsed reply; it sets the number of strip entries.
     */
    int totalCount = 0;
    /**
     * True from the start of loadPage until its reply arrives; read through isBusy.
     */
    boolean loading = false;
    List<String> currentItems = new ArrayList<String>();
    GridView recyclerView;
    /**
     * Adapter of the chosen-programme grid; it may still be null, so openDetail checks before
     * notifying it.
     */
    ProgramEditAdapter adapter;
    ItemAdapter itemAdapter;
    PageAdapter pageIndicator;
    OnProgramListener callback;
    private final SearchDialogListener listener;
    private final ChannelDetail series;
    private final Dialog dialog;

    public ProgramListDialog(Context context, View anchor, boolean smallView, ChannelDetail series, SearchDialogListener listener)
    {
        this.context = context;
        this.gridMode = smallView;
        this.series = series;
        this.listener = listener;
        this.cpCode = series.getCpCode();
        // Copies the manager's current choices so the panel starts with them.
        selectedPrograms.addAll(MultiPlayManager.getInstance().getSelectedPrograms());
        View view = LayoutInflater.from(context).inflate(R.layout.search_program_list_dialog, null);
        ((TextView) view.findViewById(R.id.txt_dialog_title)).setText(series.getContentName());
        ((TextView) view.findViewById(R.id.txt_ok)).setText(StringResolver.getString(R.string.common_ok));
        GridView itemGrid = (GridView) view.findViewById(R.id.gv_program_items);
        itemAdapter = new ItemAdapter();
        itemGrid.setAdapter(itemAdapter);
        itemGrid.setOnItemClickListener(new ProgramDetailClickListener(this));
        HListView pageList = (HListView) view.findViewById(R.id.hlv_program_pages);
        pageIndicator = new PageAdapter();
        pageList.setAdapter(pageIndicator);
        pageList.setOnItemClickListener(new ProgramPageClickListener(this));
        recyclerView = (GridView) view.findViewById(R.id.gv_program_edit);
        recyclerView.setOnItemClickListener(new RemoveItemClickListener(this));
        // Work that needs the chosen-programme grid laid out is handed to a global-layout listener
        // instead of being done here.
        recyclerView.getViewTreeObserver().addOnGlobalLayoutListener(new AdapterSetupListener(this));
        view.findViewById(R.id.txt_ok).setOnClickListener(new ConfirmClickListener(this));
        view.findViewById(R.id.txt_cancel).setOnClickListener(new CancelClickListener(this));
        view.findViewById(R.id.img_close).setOnClickListener(new CloseClickListener(this));
        dialog = new Dialog(context);
        dialog.setContentView(view);
        // The dialog is visible before any episode has arrived; the episode grid stays empty until
        // the first reply is parsed.
        dialog.show();
        if (listener != null)
        {
            listener.onShow();
        }
        // Server pages are 1-based, so the first request asks for page 1, which fills strip entry
        // 0.
        loadPage(1);
    }

    public void setCallback(OnProgramListener callback)
    {
        this.callback = callback;
    }

    final boolean isBusy()
    {
        return loading;
    }

    /** Asks one page of episodes of the series. */
    final void loadPage(final int page)
    {
        // Set before the request so isBusy reports it in flight; the callback clears it first,
        // whatever the return code.
        loading = true;
        HashMap<String, String> params = new HashMap<String, String>();
        // The series' program code is sent both as the series code and as the program code.
        params.put("seriesprogramcode", series.getProgramCode());
        params.put("programcode", series.getProgramCode());
        params.put("pageno", String.valueOf(page));
        params.put("numperpage", String.valueOf(pageSize));
        new SDKVodMgr().getSeriesChildList(params, new SDKVodMgr.OnSeriesChildListReturnListener()
        {
            @Override
            public void onSeriesChildListReturn(String returncode, String errormsg, String data)
            {
                loading = false;
                // Only return code "0" is parsed; on any other the lists stay as they were, but
                // the listener still gets onRefresh.
                if (TextUtils.equals(returncode, "0"))
                {
                    parsePage(page, data);
                }
                if (listener != null)
                {
                    listener.onRefresh();
                }
            }
        });
    }

    private void parsePage(int page, String data)
    {
        try
        {
            JSONObject root = new JSONObject(data);
            // A missing totalcount gives 0, which leaves the page strip with a single entry.
            totalCount = root.optInt("totalcount", 0);
            JSONArray rows = root.optJSONArray("data");
            // A missing data array adds no rows, yet the page is still recorded as loaded below.
            for (int i = 0; rows != null && i < rows.length(); i++)
            {
                JSONObject row = rows.getJSONObject(i);
                // The episode number comes from the row's position: page 2, row index 3 gives (2 -
                // 1) * 20 + 3 + 1 = 24.
                String num = String.valueOf((page - 1) * pageSize + i + 1);
                // A number already present, as when a page is loaded twice, keeps its first name
                // and is not added again, so the three lists stay aligned.
                if (!codes.contains(num))
                {
                    codes.add(num);
                    infos.add(new EpisodeInfo(row.optString("programname"), ""));
                    programs.add(num);
                }
                if (TextUtils.isEmpty(selectedColumn.columncode))
                {
                    selectedColumn.columncode = row.optString("columncode");
                    selectedColumn.contentcode = row.optString("seriesprogramcode");
                }
                // Unlike the lists, rowCodes is written for every row, so a reloaded page replaces
                // earlier content codes.
                rowCodes.put(num, row.optString("contentcode"));
            }
            loadedPages.add(page);
            // Rebuilds the visible strip page from all numbers loaded so far, then redraws both
            // adapters; a JSON error before this point keeps the rows already added and is only
            // logged.
            currentItems = buildPage(currentPage, programs, gridSize);
            itemAdapter.setItems(currentItems);
            itemAdapter.refresh();
            pageIndicator.refresh();
        }
        catch (Exception e)
        {
            LogEx.e(TAG, e.getMessage());
        }
    }

    /**
     * Maps an episode number string to its row's content code. Field initializers run before the
     * constructor body, so the map exists when the constructor calls loadPage.
     */
    private final HashMap<String, String> rowCodes = new HashMap<String, String>();

    /** The episode numbers shown on page (0-based). */
    final List<String> buildPage(int page, List<String> all, int size)
    {
        List<String> items = new ArrayList<String>();
        // Takes up to size items starting at page * size: with 45 numbers, page 1 and size 20 give
        // indices 20 to 39; a page past the end gives an empty list.
        for (int i = page * size; i < all.size() && items.size() < size; i++)
        {
            items.add(all.get(i));
        }
        return items;
    }

    /** A tapped episode joins the chosen programmes (once). */
    final void openDetail(ChannelDetail detail)
    {
        // Looks up a content code under the detail's column code; only a non-empty hit replaces
        // the detail's content code.
        String code = rowCodes.get(detail.getColumnCode());
        if (!TextUtils.isEmpty(code))
        {
            detail.setContentCode(code);
        }
        detail.setContentName(detail.getProgramName());
        DetailBean bean = MultiPlayManager.toPlayBundle(detail);
        // Two beans with equal summaries count as the same programme, so a repeat pick returns
        // without touching the list or the manager.
        for (DetailBean item : selectedPrograms)
        {
            if (TextUtils.equals(item.getSummary(), bean.getSummary()))
            {
                return;
            }
        }
        selectedPrograms.add(bean);
        // Hands the manager the whole list, not only the new bean.
        MultiPlayManager.getInstance().setPrograms(selectedPrograms);
        if (adapter != null)
        {
            adapter.notifyDataSetChanged();
        }
        itemAdapter.refresh();
    }

    /**
     * The anchor is not used; both adapters just redraw from the current state.
     */
    public void refresh(View anchor)
    {
        itemAdapter.refresh();
        pageIndicator.refresh();
    }

    public void dismiss()
    {
        // Only a showing dialog is dismissed, so the listener hears onHide once even if dismiss is
        // called again.
        if (dialog.isShowing())
        {
            dialog.dismiss();
            if (listener != null)
            {
                listener.onHide();
            }
        }
    }

    /** Episode numbers of the current page; a chosen one is marked. */
    class ItemAdapter extends BaseAdapter
    {
        /**
         * setItems replaces this with the list buildPage returned; it is not copied.
         */
        private List<String> items = new ArrayList<String>();

        void setItems(List<String> items)
        {
            this.items = items;
        }

        void refresh()
        {
            notifyDataSetChanged();
        }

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
            // Reuses a recycled cell when it is a TextView, otherwise inflates a new one.
            TextView text = convertView instanceof TextView ? (TextView) convertView
                    : (TextView) LayoutInflater.from(context).inflate(R.layout.search_program_item, parent, false);
            text.setText(items.get(position));
            text.setSelected(position == selectedIndex && currentPage == selectedPage);
            return text;
        }
    }

    /** Page strip: "1-20", "21-40", ... */
    class PageAdapter extends BaseAdapter
    {
        void refresh()
        {
            notifyDataSetChanged();
        }

        @Override
        public int getCount()
        {
            // Ceiling of totalCount / gridSize, at least 1: 45 episodes give (45 + 19) / 20 = 3
            // entries.
            return Math.max(1, (totalCount + gridSize - 1) / gridSize);
        }

        @Override
        public Object getItem(int position)
        {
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
            TextView text = convertView instanceof TextView ? (TextView) convertView
                    : (TextView) LayoutInflater.from(context).inflate(R.layout.search_program_item, parent, false);
            // Shows the entry's first and last number, the last capped at totalCount: with 45
            // episodes, entry 2 reads 41-45.
            text.setText((position * gridSize + 1) + "-" + Math.min(totalCount, (position + 1) * gridSize));
            text.setSelected(position == currentPage);
            return text;
        }
    }
}
