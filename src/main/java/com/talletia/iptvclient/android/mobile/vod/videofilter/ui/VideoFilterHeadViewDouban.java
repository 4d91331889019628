/*
 * Builds a popup of horizontally scrolling filter rows for video browsing: one row each for
 * genres, a fixed two-item douban row, years and countries. A genre, year or country row is
 * skipped when its list is null or empty, but the douban row is always built. The list-taking
 * constructor inflates the layout, finds the container, then adds rows in a fixed order so each
 * row's index matches its slot in filterKeys, scrollViews and itemRows. Each item's
 * FilterClickListener scrolls its row, writes the choice into selectedFilters, calls
 * updateFilterState to repaint, and reports the map to the FilterChangeListener. When the
 * countries list is non-empty, choosing the douban row's second item clears the other choices and
 * disables every other row until the douban header is chosen again.
 */
package com.talletia.iptvclient.android.mobile.vod.videofilter.ui;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ahmobile.android.tvclient.R;
import com.talletia.iptvclient.android.common.resource.text.StringResolver;
import com.talletia.iptvclient.common.uiframe.ViewUtils;

import java.util.ArrayList;
import java.util.HashMap;

public class VideoFilterHeadViewDouban extends VideoFilterHeadView {

    /**
     * Receives the filter map after every click; when null, clicks still update the state but
     * nothing is reported.
     */
    private VideoFilterHeadViewDouban.FilterChangeListener listener = null;
    /**
     * Source lists are kept as given; an entry's position i is the itemIndex its click listener
     * carries, and the chosen value is read back from here.
     */
    private ArrayList<String> genres;
    private ArrayList<String> countries;
    private ArrayList<String> years;
    /**
     * Filled with exactly one fixed label, so the douban row has a header plus one item and
     * doubanViews gets two entries.
     */
    private ArrayList<String> doubans;
    /**
     * Holds the selectedFilters key of each built row, in row order; FilterClickListener reads
     * filterKeys.get(rowIndex) to learn which filter a click belongs to.
     */
    private ArrayList<String> filterKeys = new ArrayList();
    /**
     * Overwritten with this view's current width at the start of each scrollToItem call.
     */
    private int screenWidth = 0;
    private LinearLayout filterContainer;
    private Button okButton;
    /**
     * Holds one scroller per row in build order, so scrollViews.get(rowIndex) is that row's
     * scroller.
     */
    private ArrayList<HorizontalScrollView> scrollViews = new ArrayList();
    /**
     * For each row, holds the header view followed by one view per list entry; scrollToItem reads
     * the first and last entries to judge how far the row can scroll.
     */
    private ArrayList<ArrayList<View>> itemRows = new ArrayList();
    private ArrayList<View> headerViews = new ArrayList();
    /**
     * The per-kind lists use the same order as the row: index 0 is the header, index i+1 is list
     * entry i; updateFilterState addresses views by these indices.
     */
    private ArrayList<View> genreViews = new ArrayList();
    private ArrayList<View> doubanViews = new ArrayList();
    private ArrayList<View> yearViews = new ArrayList();
    private ArrayList<View> countryViews = new ArrayList();
    private Context context;
    private LayoutInflater inflater;
    /**
     * Holds the current choice per filter key, seeded with the all label for each built row and
     * with the header label for doubanname.
     */
    private HashMap<String, String> selectedFilters = new HashMap();
    private static final String TAG = VideoFilterHeadViewDouban.class.getSimpleName();
    /**
     * Holds the inflated popup layout, with this view as its parent; initViews looks up the
     * layout's children through it.
     */
    private View rootView;

    /**
     * Both XML-inflation constructors only call the superclass: they build no rows and leave
     * context, inflater and rootView null.
     */
    public VideoFilterHeadViewDouban(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VideoFilterHeadViewDouban(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The order of steps matters: the inflater and rootView must exist before initViews finds the
     * container, and the container must exist before setupFilters adds rows to it.
     */
    public VideoFilterHeadViewDouban(Context context, ArrayList<String> genres, ArrayList<String> years, ArrayList<String> countries, VideoFilterHeadViewDouban.FilterChangeListener listener) {
        super(context);
        this.context = context;
        this.genres = genres;
        this.countries = countries;
        this.years = years;
        this.doubans = new ArrayList();
        this.doubans.add("豆瓣高分");
        this.listener = listener;
        // Obtains the LayoutInflater through the service name "layout_inflater", the value of
        // Context.LAYOUT_INFLATER_SERVICE; addFilterRow inflates every row and item with it.
        this.inflater = (LayoutInflater)context.getSystemService("layout_inflater");
        this.rootView = View.inflate(context, R.layout.video_popup_filter, this);
        this.initViews();
        this.setupFilters();
    }

    /**
     * Looks up the OK button and the row container; the container must be set before any row is
     * added.
     */
    private void initViews() {
        this.okButton = (Button)this.rootView.findViewById(R.id.btn_ok);
        this.okButton.setText(StringResolver.getString(R.string.common_ok));
        this.filterContainer = (LinearLayout)this.rootView.findViewById(R.id.ll_filter_container);
        ViewUtils.adaptView(this.okButton);
    }

    /**
     * Adds rows in the order genre, douban, year, country, each taking the next consecutive index,
     * so with an empty genre list the douban row becomes row 0 and the later rows shift down by
     * one. The type codes 4, 1, 2 and 3 choose which per-kind list receives each row's views.
     */
    private void setupFilters() {
        int index = 0;
        if (this.genres != null && !this.genres.isEmpty()) {
            this.addFilterRow(0, StringResolver.getString(R.string.filter_genre_all), this.genres, 4);
            this.selectedFilters.put("genrename", StringResolver.getString(R.string.common_all));
            this.filterKeys.add("genrename");
            ++index;
        }

        if (this.doubans != null && !this.doubans.isEmpty()) {
            // This row is always built because doubans was just filled; its header shows a fixed
            // label instead of the all string, and the same label is its starting selectedFilters
            // value.
            this.addFilterRow(index, "最新", this.doubans, 1);
            ++index;
            this.selectedFilters.put("doubanname", "最新");
            this.filterKeys.add("doubanname");
        }

        if (this.years != null && !this.years.isEmpty()) {
            this.addFilterRow(index, StringResolver.getString(R.string.common_all), this.years, 2);
            ++index;
            this.selectedFilters.put("releasedate", StringResolver.getString(R.string.common_all));
            this.filterKeys.add("releasedate");
        }

        if (this.countries != null && !this.countries.isEmpty()) {
            this.addFilterRow(index, StringResolver.getString(R.string.common_all), this.countries, 3);
            ++index;
            this.selectedFilters.put("countryname", StringResolver.getString(R.string.common_all));
            this.filterKeys.add("countryname");
        }

    }

    /**
     * Inflates one row, appends it to the container and registers its scroller, then fills it with
     * a header plus one item per list entry. The header starts selected and its listener carries
     * itemIndex -1, while entry i carries i. For example, a list ["A","B"] of type 4 leaves
     * genreViews as [header, A, B], so a later click on B selects genreViews.get(2). A type
     * outside 1 to 4 still adds the views to the row and to itemRows, but to no per-kind list.
     */
    private void addFilterRow(int rowIndex, String all_txt, ArrayList<String> filterList, int type) {
        LinearLayout filterView = (LinearLayout)this.inflater.inflate(R.layout.video_filter_row, (ViewGroup)null);
        LinearLayout linearLayout = (LinearLayout)filterView.findViewById(R.id.ll_filter);
        HorizontalScrollView scrollView = (HorizontalScrollView)filterView.findViewById(R.id.hor_view);
        ViewUtils.adaptView(filterView);
        ViewUtils.adaptView(scrollView);
        ViewUtils.adaptView(linearLayout);
        ViewUtils.adaptView(filterView.findViewById(R.id.line_bottom));
        this.scrollViews.add(scrollView);
        this.filterContainer.addView(filterView);
        ArrayList<View> itemList = new ArrayList();
        View allView = this.inflater.inflate(R.layout.video_filter_item_douban, (ViewGroup)null);
        TextView t = (TextView)allView.findViewById(R.id.txt_filter);
        ViewUtils.adaptView(allView);
        ViewUtils.adaptView(t);
        t.setText(all_txt);
        allView.setSelected(true);
        allView.setOnClickListener(new VideoFilterHeadViewDouban.FilterClickListener(rowIndex, -1));
        itemList.add(allView);
        linearLayout.addView(allView);
        switch(type) {
            case 1:
                this.doubanViews.add(allView);
                break;
            case 2:
                this.yearViews.add(allView);
                break;
            case 3:
                this.countryViews.add(allView);
                break;
            case 4:
                this.genreViews.add(allView);
        }

        // Collects each row's header in row order.
        this.headerViews.add(allView);

        for(int i = 0; i < filterList.size(); ++i) {
            View itemView = this.inflater.inflate(R.layout.video_filter_item_douban, (ViewGroup)null);
            TextView txtItem = (TextView)itemView.findViewById(R.id.txt_filter);
            // An entry that begins with "-" is shown with the other_txt string, but a click still
            // stores the raw entry.
            if (filterList.get(i).startsWith("-")) {
                txtItem.setText(StringResolver.getString(R.string.other_txt));
            } else {
                txtItem.setText((CharSequence)filterList.get(i));
            }

            ViewUtils.adaptView(itemView);
            ViewUtils.adaptView(txtItem);
            linearLayout.addView(itemView);
            itemView.setOnClickListener(new VideoFilterHeadViewDouban.FilterClickListener(rowIndex, i));
            switch(type) {
                case 1:
                    this.doubanViews.add(itemView);
                    break;
                case 2:
                    this.yearViews.add(itemView);
                    break;
                case 3:
                    this.countryViews.add(itemView);
                    break;
                case 4:
                    this.genreViews.add(itemView);
            }

            itemList.add(itemView);
        }

        // Added last, so the itemRows index equals rowIndex only while rows are built
        // consecutively, as setupFilters does.
        this.itemRows.add(itemList);
    }

    /**
     * Scrolls the row so the tapped item moves toward the middle, comparing window x positions
     * with half this view's width. A row index with no itemRows entry does nothing, and an item
     * whose center sits exactly at the middle causes no scroll.
     */
    private void scrollToItem(int rowIndex, View _view) {
        if (rowIndex < this.itemRows.size() && this.itemRows.get(rowIndex) != null) {
            this.screenWidth = this.getWidth();
            int viewWidth = _view.getWidth();
            int[] location = new int[2];
            _view.getLocationInWindow(location);
            int x_left = location[0];
            // On the right half, x_last minus x_left (what rightToScreenRight reduces to) is the
            // distance to the last item. If that distance is under half the width, the row is near
            // its end and scrolls just enough to bring the last item's right edge, measured with
            // the tapped item's width, to this view's right; otherwise it centers the item.
            // Example: width 1000, item at x 700 with width 100, last item at x 1400: the distance
            // 700 exceeds 500, so the row scrolls by 750 - 500 = 250.
            if (viewWidth / 2 + x_left > this.screenWidth / 2) {
                View lastView = (View)((ArrayList)this.itemRows.get(rowIndex)).get(((ArrayList)this.itemRows.get(rowIndex)).size() - 1);
                int[] lastViewLoc = new int[2];
                lastView.getLocationInWindow(lastViewLoc);
                int x_last = lastViewLoc[0];
                int x_right = x_left + viewWidth / 2;
                int rightToScreenRight = x_last + viewWidth / 2 - x_right;
                if (this.screenWidth / 2 > rightToScreenRight) {
                    // A negative amount means the end is already in view, so no scroll happens.
                    int scrollX = x_last + viewWidth - this.getRight();
                    if (scrollX >= 0 && rowIndex < this.scrollViews.size()) {
                        this.scrollViews.get(rowIndex).smoothScrollBy(scrollX, 0);
                    }
                } else {
                    int scrollX = x_left + viewWidth / 2 - this.screenWidth / 2;
                    if (scrollX >= 0 && rowIndex < this.scrollViews.size()) {
                        this.scrollViews.get(rowIndex).smoothScrollBy(scrollX, 0);
                    }
                }
            }

            // On the left half the same logic is mirrored: x_left minus x_first is the distance
            // back to the first item. Under half the width, scrolling by x_first moves the first
            // item toward window x 0; otherwise the negative amount, center minus half width,
            // scrolls left to center the item.
            if (viewWidth / 2 + x_left < this.screenWidth / 2) {
                View firstView = (View)((ArrayList)this.itemRows.get(rowIndex)).get(0);
                int[] firstViewLoc = new int[2];
                firstView.getLocationInWindow(firstViewLoc);
                int x_first = firstViewLoc[0];
                int x_right = x_left + viewWidth / 2;
                int rightToScreenLeft = x_right - (x_first + viewWidth / 2);
                if (this.screenWidth / 2 > rightToScreenLeft) {
                    if (rowIndex < this.scrollViews.size()) {
                        this.scrollViews.get(rowIndex).smoothScrollBy(x_first, 0);
                    }
                } else if (rowIndex < this.scrollViews.size()) {
                    this.scrollViews.get(rowIndex).smoothScrollBy(x_left + viewWidth / 2 - this.screenWidth / 2, 0);
                }
            }
        }

    }

    /**
     * Repaints the rows' selection. Flags 11 and 12 set the two douban states across all rows,
     * while 21, 31 and 41 select view num in the year, country or genre list, where num 0 is the
     * header. Any other flag does nothing. A list shorter than the index used makes get throw
     * IndexOutOfBoundsException.
     */
    public void updateFilterState(int flag, int num) {
        int n;
        switch(flag) {
            // Returns every row to its header choice: all views are enabled, deselected and given
            // the plain color, then each header is selected and given the color state list so its
            // text follows the view state.
            case 11:
                for(n = 0; n < this.doubanViews.size(); ++n) {
                    View v = this.doubanViews.get(n);
                    v.setEnabled(true);
                    TextView txt = (TextView)v.findViewById(R.id.txt_filter);
                    txt.setTextColor(this.context.getResources().getColor(R.color.video_popup_filter_txt_style));
                    v.setSelected(false);
                }

                for(n = 0; n < this.yearViews.size(); ++n) {
                    View v = this.yearViews.get(n);
                    v.setEnabled(true);
                    TextView txt = (TextView)v.findViewById(R.id.txt_filter);
                    txt.setTextColor(this.context.getResources().getColor(R.color.video_popup_filter_txt_style));
                    v.setSelected(false);
                }

                for(n = 0; n < this.countryViews.size(); ++n) {
                    View v = this.countryViews.get(n);
                    v.setEnabled(true);
                    TextView txt = (TextView)v.findViewById(R.id.txt_filter);
                    txt.setTextColor(this.context.getResources().getColor(R.color.video_popup_filter_txt_style));
                    v.setSelected(false);
                }

                for(n = 0; n < this.genreViews.size(); ++n) {
                    View v = this.genreViews.get(n);
                    v.setEnabled(true);
                    TextView txt = (TextView)v.findViewById(R.id.txt_filter);
                    txt.setTextColor(this.context.getResources().getColor(R.color.video_popup_filter_txt_style));
                    v.setSelected(false);
                }

                // Needs doubanViews to hold two entries and the year, country and genre lists to
                // hold at least their headers.
                this.doubanViews.get(1).setEnabled(true);
                ((TextView)this.doubanViews.get(1).findViewById(R.id.txt_filter)).setTextColor(this.context.getResources().getColorStateList(R.color.video_popup_filter_txt_style));
                this.doubanViews.get(1).setSelected(false);
                this.doubanViews.get(0).setEnabled(true);
                ((TextView)this.doubanViews.get(0).findViewById(R.id.txt_filter)).setTextColor(this.context.getResources().getColorStateList(R.color.video_popup_filter_txt_style));
                this.doubanViews.get(0).setSelected(true);
                this.yearViews.get(0).setEnabled(true);
                ((TextView)this.yearViews.get(0).findViewById(R.id.txt_filter)).setTextColor(this.context.getResources().getColorStateList(R.color.video_popup_filter_txt_style));
                this.yearViews.get(0).setSelected(true);
                this.countryViews.get(0).setEnabled(true);
                ((TextView)this.countryViews.get(0).findViewById(R.id.txt_filter)).setTextColor(this.context.getResources().getColorStateList(R.color.video_popup_filter_txt_style));
                this.countryViews.get(0).setSelected(true);
                this.genreViews.get(0).setEnabled(true);
                ((TextView)this.genreViews.get(0).findViewById(R.id.txt_filter)).setTextColor(this.context.getResources().getColorStateList(R.color.video_popup_filter_txt_style));
                this.genreViews.get(0).setSelected(true);
                // Row indices 0, 2 and 3 are the genre, year and country rows only when all four
                // rows were built; scrollToItem ignores an index past the built rows.
                this.scrollToItem(0, this.genreViews.get(0));
                this.scrollToItem(2, this.yearViews.get(0));
                this.scrollToItem(3, this.countryViews.get(0));
                break;
            // Greys out and disables every view in all four lists, then gives the douban row its
            // state colors, with item 1 selected and the header enabled but deselected. Item 1
            // stays disabled and fires no clicks, so the douban header is the only enabled filter
            // item; clicking it runs flag 11, which restores the rows.
            case 12:
                for(n = 0; n < this.doubanViews.size(); ++n) {
                    View v = this.doubanViews.get(n);
                    TextView txt = (TextView)v.findViewById(R.id.txt_filter);
                    txt.setTextColor(this.context.getResources().getColor(R.color.edittext_hint));
                    v.setEnabled(false);
                }

                for(n = 0; n < this.yearViews.size(); ++n) {
                    View v = this.yearViews.get(n);
                    TextView txt = (TextView)v.findViewById(R.id.txt_filter);
                    txt.setTextColor(this.context.getResources().getColor(R.color.edittext_hint));
                    v.setEnabled(false);
                }

                for(n = 0; n < this.countryViews.size(); ++n) {
                    View v = this.countryViews.get(n);
                    TextView txt = (TextView)v.findViewById(R.id.txt_filter);
                    txt.setTextColor(this.context.getResources().getColor(R.color.edittext_hint));
                    v.setEnabled(false);
                }

                for(n = 0; n < this.genreViews.size(); ++n) {
                    View v = this.genreViews.get(n);
                    TextView txt = (TextView)v.findViewById(R.id.txt_filter);
                    txt.setTextColor(this.context.getResources().getColor(R.color.edittext_hint));
                    v.setEnabled(false);
                }

                ((TextView)this.doubanViews.get(1).findViewById(R.id.txt_filter)).setTextColor(this.context.getResources().getColorStateList(R.color.video_popup_filter_txt_style));
                this.doubanViews.get(1).setSelected(true);
                ((TextView)this.doubanViews.get(0).findViewById(R.id.txt_filter)).setTextColor(this.context.getResources().getColorStateList(R.color.video_popup_filter_txt_style));
                this.doubanViews.get(0).setEnabled(true);
                this.doubanViews.get(0).setSelected(false);
                this.scrollToItem(0, this.genreViews.get(0));
                this.scrollToItem(2, this.yearViews.get(0));
                this.scrollToItem(3, this.countryViews.get(0));
                break;
            // Deselects every year view and resets its color without changing its enabled state;
            // once past the last view it enables and selects view num and returns, so control
            // never falls into the next case.
            case 21:
                n = 0;

                while(true) {
                    if (n >= this.yearViews.size()) {
                        View v = this.yearViews.get(num);
                        v.setEnabled(true);
                        TextView t = (TextView)v.findViewById(R.id.txt_filter);
                        t.setTextColor(this.context.getResources().getColorStateList(R.color.video_popup_filter_txt_style));
                        v.setSelected(true);
                        return;
                    }

                    View v = this.yearViews.get(n);
                    TextView t = (TextView)v.findViewById(R.id.txt_filter);
                    t.setTextColor(this.context.getResources().getColor(R.color.video_popup_filter_txt_style));
                    v.setSelected(false);
                    ++n;
                }
            // Follows the same pattern for the country list.
            case 31:
                n = 0;

                while(true) {
                    if (n >= this.countryViews.size()) {
                        View v = this.countryViews.get(num);
                        v.setEnabled(true);
                        TextView t = (TextView)v.findViewById(R.id.txt_filter);
                        t.setTextColor(this.context.getResources().getColorStateList(R.color.video_popup_filter_txt_style));
                        v.setSelected(true);
                        return;
                    }

                    View v = this.countryViews.get(n);
                    TextView t = (TextView)v.findViewById(R.id.txt_filter);
                    t.setTextColor(this.context.getResources().getColor(R.color.video_popup_filter_txt_style));
                    v.setSelected(false);
                    ++n;
                }
            // Follows the same pattern for the genre list; for example, clicking genre entry 1
            // arrives here with num 2.
            case 41:
                n = 0;

                while(true) {
                    if (n >= this.genreViews.size()) {
                        View v = this.genreViews.get(num);
                        v.setEnabled(true);
                        TextView t = (TextView)v.findViewById(R.id.txt_filter);
                        t.setTextColor(this.context.getResources().getColorStateList(R.color.video_popup_filter_txt_style));
                        v.setSelected(true);
                        return;
                    }

                    View v = this.genreViews.get(n);
                    TextView t = (TextView)v.findViewById(R.id.txt_filter);
                    t.setTextColor(this.context.getResources().getColor(R.color.video_popup_filter_txt_style));
                    v.setSelected(false);
                    ++n;
                }
        }

    }

    /**
     * Holds one item's row and position; itemIndex -1 marks the header, and entry i of the source
     * list has i.
     */
    private class FilterClickListener implements View.OnClickListener {
        private int rowIndex;
        private int itemIndex;

        public FilterClickListener(int rowIndex, int itemIndex) {
            this.rowIndex = rowIndex;
            this.itemIndex = itemIndex;
        }

        /**
         * Scrolls first, then finds the row's filter by its key. For genre, year and country it
         * stores either the all label or the source entry at itemIndex, and repaints with
         * itemIndex + 1 so the header maps to view 0. The douban branch clears the whole map:
         * after the header, only releasedate and countryname remain, both set to all; after the
         * item, only doubanname remains.
         */
        @Override
        public void onClick(View v) {
            VideoFilterHeadViewDouban.this.scrollToItem(this.rowIndex, v);
            if (TextUtils.equals((CharSequence)VideoFilterHeadViewDouban.this.filterKeys.get(this.rowIndex), "genrename")) {
                if (VideoFilterHeadViewDouban.this.genres != null && !VideoFilterHeadViewDouban.this.genres.isEmpty()) {
                    if (this.itemIndex == -1) {
                        VideoFilterHeadViewDouban.this.selectedFilters.put("genrename", StringResolver.getString(R.string.common_all));
                        VideoFilterHeadViewDouban.this.updateFilterState(41, this.itemIndex + 1);
                    } else {
                        VideoFilterHeadViewDouban.this.selectedFilters.put("genrename", VideoFilterHeadViewDouban.this.genres.get(this.itemIndex));
                        VideoFilterHeadViewDouban.this.updateFilterState(41, this.itemIndex + 1);
                    }
                }
            } else if (TextUtils.equals((CharSequence)VideoFilterHeadViewDouban.this.filterKeys.get(this.rowIndex), "releasedate")) {
                if (VideoFilterHeadViewDouban.this.years != null && !VideoFilterHeadViewDouban.this.years.isEmpty()) {
                    if (this.itemIndex == -1) {
                        VideoFilterHeadViewDouban.this.selectedFilters.put("releasedate", StringResolver.getString(R.string.common_all));
                        VideoFilterHeadViewDouban.this.updateFilterState(21, this.itemIndex + 1);
                    } else {
                        VideoFilterHeadViewDouban.this.selectedFilters.put("releasedate", VideoFilterHeadViewDouban.this.years.get(this.itemIndex));
                        VideoFilterHeadViewDouban.this.updateFilterState(21, this.itemIndex + 1);
                    }
                }
            } else if (TextUtils.equals((CharSequence)VideoFilterHeadViewDouban.this.filterKeys.get(this.rowIndex), "countryname")) {
                if (VideoFilterHeadViewDouban.this.countries != null && !VideoFilterHeadViewDouban.this.countries.isEmpty()) {
                    if (this.itemIndex == -1) {
                        VideoFilterHeadViewDouban.this.selectedFilters.put("countryname", StringResolver.getString(R.string.common_all));
                        VideoFilterHeadViewDouban.this.updateFilterState(31, this.itemIndex + 1);
                    } else {
                        VideoFilterHeadViewDouban.this.selectedFilters.put("countryname", VideoFilterHeadViewDouban.this.countries.get(this.itemIndex));
                        VideoFilterHeadViewDouban.this.updateFilterState(31, this.itemIndex + 1);
                    }
                }
            } else if (TextUtils.equals((CharSequence)VideoFilterHeadViewDouban.this.filterKeys.get(this.rowIndex), "doubanname") && VideoFilterHeadViewDouban.this.countries != null && !VideoFilterHeadViewDouban.this.countries.isEmpty()) {
                // Reached only when the countries list is also non-empty; otherwise a douban click
                // changes no state but is still reported as "other".
                if (this.itemIndex == -1) {
                    VideoFilterHeadViewDouban.this.selectedFilters.clear();
                    VideoFilterHeadViewDouban.this.selectedFilters.put("releasedate", StringResolver.getString(R.string.common_all));
                    VideoFilterHeadViewDouban.this.selectedFilters.put("countryname", StringResolver.getString(R.string.common_all));
                    VideoFilterHeadViewDouban.this.updateFilterState(11, 0);
                } else {
                    VideoFilterHeadViewDouban.this.selectedFilters.clear();
                    VideoFilterHeadViewDouban.this.selectedFilters.put("doubanname", "豆瓣高分");
                    VideoFilterHeadViewDouban.this.updateFilterState(12, 0);
                }
            }

            // "douban" is sent only for the douban row's item, not its header, under the same
            // countries check; every other click sends "other". Each call passes the same map
            // instance, so a listener that keeps it sees later changes.
            if (VideoFilterHeadViewDouban.this.listener != null) {
                if (TextUtils.equals((CharSequence)VideoFilterHeadViewDouban.this.filterKeys.get(this.rowIndex), "doubanname") && VideoFilterHeadViewDouban.this.countries != null && !VideoFilterHeadViewDouban.this.countries.isEmpty() && this.itemIndex != -1) {
                    VideoFilterHeadViewDouban.this.listener.onFilterChanged(VideoFilterHeadViewDouban.this.selectedFilters, "douban");
                } else {
                    VideoFilterHeadViewDouban.this.listener.onFilterChanged(VideoFilterHeadViewDouban.this.selectedFilters, "other");
                }
            }

        }
    }

    /**
     * Receives each filter key mapped to its chosen label, with filterType set to "douban" or
     * "other".
     */
    public interface FilterChangeListener {
        void onFilterChanged(HashMap<String, String> filters, String filterType);
    }
}
