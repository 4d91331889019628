/*
 * Lets the user pick an episode from a paged grid of numbers. onCreate reads the page titles,
 * episode codes, total count and the chosen page and cell. onCreateView builds a horizontal page
 * list and a grid, both backed by SeriesEpisodeAdapter with this fragment as their Selection, then
 * showPage fills the grid for curNavPosition. The chosen episode is held as a page
 * (curEpisodeNavPosition) plus a cell on that page (curEpisodePosition), and getSelectedCell
 * highlights it only while that page is shown. expandEpisodes replaces the paging with one page
 * holding every number.
 */
package com.talletia.iptvclient.android.mobile.vod.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.ahmobile.android.tvclient.R;
import com.talletia.fragmentlib.SupportFragment;

import it.sephiroth.android.library.widget.HListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 选集: all episodes of a series, one page of numbers at a time; the page titles run along the
 * top. Opened from the series information page (EpisodeListClickListener), which passes the page
 * titles, the episode numbers and the chosen page/cell.
 */
public class DetailSeriesEposideFragment extends SupportFragment implements SeriesEpisodeAdapter.Selection {

    static final String TAG = "DetailSeriesEposideFragment";

    /** Hears the chosen page and the chosen episode (page, cell within the page). */
    public interface OnEpisodeSelectListener {
        void onEpisodeSelected(int navPosition, int position);

        void onNavSelected(int navPosition, Boolean fromUser);
    }

    /** Episodes on one page of numbers. */
    int pageSize = DetailSeriesInfoFragment.PAGE_SIZE;
    int curNavPosition;
    /**
     * Cell of the chosen episode within its page, or -1 for none. After expandEpisodes it becomes
     * an index across the whole series.
     */
    int curEpisodePosition = -1;
    int curEpisodeNavPosition = -1;
    int allSeriesNum;
    ArrayList<String> navTitles = new ArrayList<String>();
    ArrayList<String> episodeNumbers = new ArrayList<String>();
    OnEpisodeSelectListener episodeListener;
    SeriesEpisodeAdapter navAdapter;
    SeriesEpisodeAdapter episodeAdapter;
    private GridView episodeGrid;
    private View expandButton;
    private long lastClickTime;

    public void setOnEpisodeSelectListener(OnEpisodeSelectListener listener) {
        this.episodeListener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            if (args.getStringArrayList("EpisodeNavList") != null) {
                navTitles = args.getStringArrayList("EpisodeNavList");
            }
            if (args.getStringArrayList("SeriesChildList") != null) {
                episodeNumbers = args.getStringArrayList("SeriesChildList");
            }
            allSeriesNum = args.getInt("AllSeriesNum");
            // A negative page from the caller is clamped to 0, and a missing chosen cell stays -1.
            // The chosen cell is taken to lie on the opening page.
            curNavPosition = Math.max(0, args.getInt("ICurNavPosition"));
            curEpisodePosition = args.getInt("ICurGVewPosition", -1);
            curEpisodeNavPosition = curNavPosition;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View layout = inflater.inflate(R.layout.detail_series_eposide_fragment, container, false);
        layout.findViewById(R.id.eposide_back).setOnClickListener(new SeriesEposideBackClickListener(this));
        expandButton = layout.findViewById(R.id.eposide_expand);
        expandButton.setOnClickListener(new SeriesEpisodeClickListener(this));
        HListView navList = (HListView) layout.findViewById(R.id.eposide_nav_list);
        navAdapter = new SeriesEpisodeAdapter(inflater.getContext(), this);
        navAdapter.setItems(navTitles);
        navList.setAdapter(navAdapter);
        navList.setOnItemClickListener(new SeriesNavItemClickListener(this));
        episodeGrid = (GridView) layout.findViewById(R.id.eposide_grid);
        episodeAdapter = new SeriesEpisodeAdapter(inflater.getContext(), this);
        episodeGrid.setAdapter(episodeAdapter);
        episodeGrid.setOnItemClickListener(new SeriesEpisodeItemClickListener(this));
        showPage();
        return layout;
    }

    /** Fills the grid with the numbers of the chosen page. */
    final void showPage() {
        // If this is called before onCreateView, there is no adapter yet and nothing happens;
        // onCreateView calls it again at its end.
        if (episodeAdapter == null) {
            return;
        }
        // The grid lists generated numbers, not the strings in episodeNumbers, and the total is
        // the larger of the reported count and that list's size. With a page size of 30 and 75
        // episodes, page index 2 yields 61 to 75, and a page past the end yields nothing.
        int total = Math.max(allSeriesNum, episodeNumbers.size());
        List<String> numbers = new ArrayList<String>();
        for (int n = curNavPosition * pageSize + 1; n <= Math.min(total, (curNavPosition + 1) * pageSize); n++) {
            numbers.add(String.valueOf(n));
        }
        episodeAdapter.setItems(numbers);
    }

    /** The whole episode list: the grid shows every page's numbers in one run. */
    final void expandEpisodes() {
        if (curEpisodePosition >= 0) {
            // Turns a page-relative cell into a series-wide index to match the single page that
            // follows. For example, cell 4 on page index 1 with a page size of 30 becomes 34; a
            // value of -1 stays -1.
            curEpisodePosition += curEpisodeNavPosition * pageSize;
        }
        curEpisodeNavPosition = 0;
        // One page as large as the whole series. With no episodes at all the size is 0 and the
        // grid stays empty.
        pageSize = Math.max(allSeriesNum, episodeNumbers.size());
        curNavPosition = 0;
        // expandButton exists only after onCreateView, so this method must not run before the view
        // is built.
        expandButton.setVisibility(View.GONE);
        showPage();
    }

    /** A second tap within half a second is ignored. */
    final boolean isFastDoubleClick() {
        long now = System.currentTimeMillis();
        // The time is stored even when the tap is rejected, so a run of taps each under 500 ms
        // apart keeps being ignored.
        boolean fast = now - lastClickTime < 500;
        lastClickTime = now;
        return fast;
    }

    @Override
    public int getSelectedCell(SeriesEpisodeAdapter adapter) {
        // Both adapters share this Selection, so they are told apart by identity.
        if (adapter == navAdapter) {
            return curNavPosition;
        }
        // The episode grid marks the chosen cell only while the chosen episode's own page is
        // displayed; on any other page no cell is marked.
        return curEpisodeNavPosition == curNavPosition ? curEpisodePosition : -1;
    }
}
