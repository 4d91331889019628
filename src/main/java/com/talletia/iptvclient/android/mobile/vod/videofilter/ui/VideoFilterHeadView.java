/*
 * Builds a header of video filter rows (genre, year, country) and reports the user's current
 * choice per row to a FilterListener. The list-taking constructor inflates the layout, then
 * initViews locates the OK button and row container, and setupFilters adds one row per non-empty
 * list. Each row starts with a preselected "all" item followed by one item per list entry, and
 * every item gets a FilterClickListener holding its row and item index. The lists filterKeys,
 * selectedViews and itemRows are indexed by that row number, and clicks update selectedFilters
 * before passing it to the listener.
 */
package com.talletia.iptvclient.android.mobile.vod.videofilter.ui;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ahmobile.android.tvclient.R;
import com.talletia.iptvclient.android.common.resource.text.StringResolver;
import com.talletia.iptvclient.common.uiframe.ViewUtils;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Classname: VideoFilterHeadView <p> Description: The header view of video
 * filter <p>
 */
public class VideoFilterHeadView extends LinearLayout {
    private static final String TAG = VideoFilterHeadView.class.getSimpleName();
    private View rootView;
    private LinearLayout filterContainer;
    private Button okButton;
    private Context context;
    private LayoutInflater inflater;
    private FilterListener listener = null;

    private ArrayList<String> genres;
    private ArrayList<String> countries;
    private ArrayList<String> years;

    /**
     * Holds one key per built row, in row order, so filterKeys.get(row) tells a click which list
     * and map entry the row belongs to.
     */
    private ArrayList<String> filterKeys = new ArrayList<String>();
    private int headCount = 0;

    private ArrayList<HorizontalScrollView> scrollViews = new ArrayList<HorizontalScrollView>();
    /**
     * Each inner list holds a row's item views, with the "all" item at position 0 and list entry i
     * at position i + 1.
     */
    private ArrayList<ArrayList<View>> itemRows = new ArrayList<ArrayList<View>>();
    /**
     * Holds the currently selected view of each row, at the row's index.
     */
    private ArrayList<View> selectedViews = new ArrayList<View>();
    /**
     * Maps each built row's key to its chosen value; setupFilters seeds each key with the matching
     * "all" resource string before any click.
     */
    private HashMap<String, String> selectedFilters = new HashMap<String, String>();

    /**
     * Constructor method of VideoFilterHeadView
     *
     * @param context
     */
    public VideoFilterHeadView(Context context) {
        super(context);
    }

    /**
     * Constructor method of VideoFilterHeadView
     *
     * @param context
     * @param attrs
     */
    public VideoFilterHeadView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Constructor method of VideoFilterHeadView
     *
     * @param context
     * @param attrs
     * @param defStyle
     */
    public VideoFilterHeadView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Constructor method of VideoFilterHeadView
     *
     * @param context
     * @param genres
     * @param years
     * @param countries
     * @param listener
     */
    public VideoFilterHeadView(Context context, ArrayList<String> genres,
                               ArrayList<String> years, ArrayList<String> countries, FilterListener listener) {
        super(context);
        this.context = context;
        this.genres = genres;
        this.countries = countries;
        this.years = years;
        this.listener = listener;
        // The inflater must be set before setupFilters, because addFilterRow inflates every row
        // and item with it.
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // With this view as root, inflate attaches the layout to it and returns this view, so
        // rootView is this header itself.
        rootView = View.inflate(context, R.layout.video_popup_filter, this);
        // Runs before setupFilters, because addFilterRow adds each row into filterContainer.
        initViews();
        setupFilters();
    }

    /**
     * Init views
     */
    private void initViews() {
        okButton = (Button) rootView.findViewById(R.id.btn_ok);
        okButton.setText(StringResolver.getString(R.string.common_ok));

        filterContainer = (LinearLayout) rootView
                .findViewById(R.id.ll_filter_container);

        ViewUtils.adaptView(okButton);
    }

    /**
     * Setup filters
     */
    private void setupFilters() {
        // Counts only the rows actually built, so indexes stay contiguous; with genres empty,
        // years [2019, 2020] and countries [A], years is row 0 and countries is row 1.
        int rowIndex = 0;

        if (genres != null && !genres.isEmpty()) {
            // The row is built before its key is added, but both use the same position, since
            // filterKeys.size() equals rowIndex at each call.
            addFilterRow(rowIndex, StringResolver.getString(R.string.common_all),
                    genres, StringResolver.getString(R.string.common_type));
            rowIndex++;
            selectedFilters.put("genrename", StringResolver.getString(R.string.filter_genre_all));
            filterKeys.add("genrename");
        }

        if (years != null && !years.isEmpty()) {
            addFilterRow(rowIndex, StringResolver.getString(R.string.common_all),
                    years, StringResolver.getString(R.string.common_year));
            rowIndex++;
            selectedFilters.put("releasedate", StringResolver.getString(R.string.filter_all_year));
            filterKeys.add("releasedate");
        }

        if (countries != null && !countries.isEmpty()) {
            addFilterRow(rowIndex, StringResolver.getString(R.string.common_all),
                    countries, StringResolver.getString(R.string.filter_country));
            rowIndex++;
            selectedFilters.put("countryname", StringResolver.getString(R.string.filter_all_country));
            filterKeys.add("countryname");
        }
    }

    /**
     * Add filter row method
     *
     * @param row
     * @param defTxt
     * @param items
     * @param topTxt
     */
    private void addFilterRow(final int row, String defTxt,
                              ArrayList<String> items, String topTxt) {
        // Inflated without a parent and then added to filterContainer, so rows stack in the order
        // setupFilters calls this method.
        LinearLayout root = (LinearLayout) inflater.inflate(
                R.layout.video_filter_row, null);
        LinearLayout ll_filter = (LinearLayout) root
                .findViewById(R.id.ll_filter);
        HorizontalScrollView scrollView = (HorizontalScrollView) root
                .findViewById(R.id.hor_view);
        TextView txt_head = (TextView) root.findViewById(R.id.txt_head);
        ViewUtils.adaptView(txt_head);
        ViewUtils.adaptView(root);
        ViewUtils.adaptView(scrollView);
        ViewUtils.adaptView(ll_filter);
        ViewUtils.adaptView(root.findViewById(R.id.line_bottom));
        txt_head.setText(topTxt);
        scrollViews.add(scrollView);

        filterContainer.addView(root);

        ArrayList<View> viewList = new ArrayList<View>();
        // The leading "all" item uses item index -1, which onClick maps to the row's "all"
        // resource string rather than a list entry.
        View itemView = inflater.inflate(
                R.layout.video_filter_item, null);
        TextView textView = (TextView) itemView
                .findViewById(R.id.txt_filter);
        ViewUtils.adaptView(itemView);
        ViewUtils.adaptView(textView);
        textView.setText(defTxt);
        itemView.setSelected(true);
        itemView.setOnClickListener(new FilterClickListener(row, -1));
        viewList.add(itemView);
        ll_filter.addView(itemView);
        // Since rows are added in order, this lands at position row in selectedViews, making the
        // "all" item the row's starting selection.
        selectedViews.add(itemView);

        for (int i = 0; i < items.size(); i++) {

            View view = inflater.inflate(
                    R.layout.video_filter_item, null);
            TextView txt = (TextView) view
                    .findViewById(R.id.txt_filter);
            // Item ids restart at 0 in every row, so the same id can appear in several rows.
            view.setId(i);

            // Entries beginning with "-" are shown with the "other" label, yet a click still
            // stores the raw entry from the list.
            if (items.get(i).startsWith("-")) {
                txt.setText(StringResolver.getString(R.string.other_txt));
            } else {
                txt.setText(items.get(i));
            }

            ViewUtils.adaptView(view);
            ViewUtils.adaptView(txt);

            ll_filter.addView(view);
            // The item index i equals the entry's index in the source list, which onClick uses
            // directly with get.
            view.setOnClickListener(new FilterClickListener(row, i));
            viewList.add(view);
        }

        itemRows.add(viewList);

    }

    /**
     * Filter click listener of VideoFilterHeadView
     *
     */
    private class FilterClickListener implements View.OnClickListener {
        private int rowIndex;
        private int itemIndex;

        /**
         * Constructor method of FilterClickListener
         *
         * @param rowIndex
         * @param itemIndex
         */
        public FilterClickListener(int rowIndex, int itemIndex) {
            this.rowIndex = rowIndex;
            this.itemIndex = itemIndex;
        }

        @Override
        public void onClick(View v) {
            // Clears the old selection in this row only, then records and highlights the clicked
            // view, so each row keeps exactly one selected item.
            selectedViews.get(rowIndex).setSelected(false);
            selectedViews.set(rowIndex, v);
            selectedViews.get(rowIndex).setSelected(true);

            // The key is looked up by row, not by list, because missing lists shift the row
            // numbers; in the earlier example, clicking 2020 in row 0 gives key "releasedate" and
            // stores years.get(1).
            if (TextUtils.equals(filterKeys.get(rowIndex), "genrename")) {
                if (null != genres && !genres.isEmpty()) {
                    if (itemIndex == -1) {
                        selectedFilters.put("genrename", StringResolver.getString(R.string.filter_genre_all));
                    } else {
                        selectedFilters.put("genrename", genres.get(itemIndex));
                    }
                }
            } else if (TextUtils.equals(filterKeys.get(rowIndex), "releasedate")) {
                if (null != years && !years.isEmpty()) {
                    if (itemIndex == -1) {
                        selectedFilters.put("releasedate", StringResolver.getString(R.string.filter_all_year));
                    } else {
                        selectedFilters.put("releasedate", years.get(itemIndex));
                    }
                }
            } else if (TextUtils.equals(filterKeys.get(rowIndex), "countryname")) {
                if (null != countries && !countries.isEmpty()) {
                    if (itemIndex == -1) {
                        selectedFilters.put("countryname", StringResolver.getString(R.string.filter_all_country));
                    } else {
                        selectedFilters.put("countryname", countries.get(itemIndex));
                    }
                }
            }

            // The listener receives the selectedFilters field itself, so it holds every row's
            // current value, and later clicks change that same map.
            if (listener != null) {
                listener.onFilterChanged(selectedFilters);
            }
        }
    }

    /**
     * Callback for filter changes
     *
     */
    public interface FilterListener {
        /**
         * Filter is changed
         *
         * @param data
         */
        void onFilterChanged(HashMap<String, String> data);
    }
}
