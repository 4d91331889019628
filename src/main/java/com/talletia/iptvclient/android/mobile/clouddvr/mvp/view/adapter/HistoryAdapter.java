/*
 * RecyclerView adapter for recording history rows. A full bind fills each row with its failure
 * reason, title, poster and date or time range, and attaches per-position listeners that forward
 * taps to a HistoryItemListener. A bind with payloads refreshes only the checkbox state and the
 * poster. In edit mode each row shows a checkbox, and its checked state is taken from the caller's
 * selectedPositions list. The holder implements SwipeItem, so LeftSlideDeleteRecyclerview can
 * slide the row, and editMode serves as the holder's swipe flag.
 */
package com.talletia.iptvclient.android.mobile.clouddvr.mvp.view.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ahmobile.android.tvclient.R;
import com.bumptech.glide.Glide;
import com.video.androidsdk.log.LogEx;
import com.talletia.iptvclient.android.common.resource.text.StringResolver;
import com.talletia.iptvclient.android.common.function.session.CookieHelper;
import com.talletia.iptvclient.android.mobile.clouddvr.datetime.DateTimeUtil;
import com.talletia.iptvclient.android.mobile.clouddvr.mvp.model.bean.RecordFileListBean;
import com.talletia.iptvclient.common.uiframe.ViewUtils;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class HistoryAdapter extends RecyclerView.Adapter {

    private static String TAG = HistoryAdapter.class.getName();
    /**
     * The caller's list, stored as given. getItemCount treats null as empty.
     */
    ArrayList<RecordFileListBean.DataBean> records;
    /**
     * When true: rows show the select checkbox, the delete and edit listeners ignore taps, a body
     * tap toggles the checkbox, and holders report true from isSwipeEnabled.
     */
    boolean editMode = false;
    /**
     * Adapter positions shown as checked in edit mode. This adapter and its listeners only read
     * the list, on every bind, so changes must come from the list's owner.
     */
    ArrayList<Integer> selectedPositions;
    private LayoutInflater inflater;
    private Context context;
    /**
     * Receives body, delete, edit and check callbacks. Every listener class that uses it checks
     * for null, so leaving it unset drops those events.
     */
    HistoryItemListener listener;

    public HistoryAdapter(Context context, boolean editMode, ArrayList<RecordFileListBean.DataBean> records,
        ArrayList<Integer> positions) {
        this.records = records;
        this.inflater = LayoutInflater.from(context);
        this.context = context;
        this.editMode = editMode;
        this.selectedPositions = positions;
    }

    public void setListener(HistoryItemListener l) {
        this.listener = l;
    }

    public boolean isEditMode() {
        return editMode;
    }

    /**
     * Only flips the flag. Rows already on screen keep their old look until they are rebound, for
     * example by a notify call.
     */
    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        return new HistoryViewHolder(
            inflater.inflate(R.layout.recording_clouddvr_history_item_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Full bind: every view is filled and every listener is recreated, because a recycled
        // holder still carries the listeners of the position it showed before.
        HistoryViewHolder viewHolder = (HistoryViewHolder) holder;

        Log.d(TAG, "onBindViewHolder# position=" + position);
        RecordFileListBean.DataBean schedule = records.get(position);
        String reasonCode = schedule.getHistoryreason();
        // The default is the text for reason 0, so a null code or any code other than "0" to "9"
        // (for example "10") shows that same text.
        String reason = StringResolver.getString(R.string.recording_record_fail_reason_0);

        if ("0".equals(reasonCode)) {
            reason = StringResolver.getString(R.string.recording_record_fail_reason_0);
        } else if ("1".equals(reasonCode)) {
            reason = StringResolver.getString(R.string.recording_record_fail_reason_1);
        } else if ("2".equals(reasonCode)) {
            reason = StringResolver.getString(R.string.recording_record_fail_reason_2);
        } else if ("3".equals(reasonCode)) {
            reason = StringResolver.getString(R.string.recording_record_fail_reason_3);
        } else if ("4".equals(reasonCode)) {
            reason = StringResolver.getString(R.string.recording_record_fail_reason_4);
        } else if ("5".equals(reasonCode)) {
            reason = StringResolver.getString(R.string.recording_record_fail_reason_5);
        } else if ("6".equals(reasonCode)) {
            reason = StringResolver.getString(R.string.recording_record_fail_reason_6);
        } else if ("7".equals(reasonCode)) {
            reason = StringResolver.getString(R.string.recording_record_fail_reason_7);
        } else if ("8".equals(reasonCode)) {
            reason = StringResolver.getString(R.string.recording_record_fail_reason_8);
        } else if ("9".equals(reasonCode)) {
            reason = StringResolver.getString(R.string.recording_record_fail_reason_9);
        }

        viewHolder.errorText.setText(reason);

        viewHolder.titleView.setText(schedule.getSchedulename());
        String iconUrl = schedule.getIconurl();
        // With no icon URL, the bundled default thumbnail is loaded instead.
        if (TextUtils.isEmpty(iconUrl)) {
            Glide.with(context)
                .load(Integer.valueOf(R.drawable.default_poster_thumb))
                .fitCenter()
                .into(viewHolder.iconView);
        } else {
            // The part from the first "/image" is appended to the image server address, so
            // "/pics/image/7.jpg" becomes server + "/image/7.jpg". Because the search starts at
            // index 1, a URL that begins with "/image" only matches a later occurrence. When no
            // match is found, nothing is loaded.
            int pos = iconUrl.indexOf("/image", 1);
            if (pos >= 0) {
                String url = CookieHelper.getImageServerUrl() + iconUrl.substring(pos);
                Glide.with(context).load(url).fitCenter().into(viewHolder.iconView);
            }
        }
        String startTimeUtc = schedule.getStarttimeutc();
        String endTimeUtc = schedule.getEndtimeutc();
        Date startTime = null;
        Date endTime = null;
        try {
            // With both UTC times present, the row shows a date line and an "HH:mm-HH:mm" time
            // line. Otherwise it shows only the start date and hides the time view.
            if (!TextUtils.isEmpty(startTimeUtc) && !TextUtils.isEmpty(endTimeUtc)) {
                startTime = DateTimeUtil.parseUtc(startTimeUtc, "yyyyMMddHHmmss");
                endTime = DateTimeUtil.parseUtc(endTimeUtc, "yyyyMMddHHmmss");

                String strDate =
                    StringResolver.getString(R.string.recording_date_record) + " " + DateTimeUtil.format(
                        startTime, "yyyy-MM-dd").substring(2);
                LogEx.d(TAG, "Date = " + strDate);
                // The two strings are reassigned only after both parses have succeeded, so the
                // catch block always logs the raw values.
                startTimeUtc = DateTimeUtil.format(startTime, "HH:mm");
                endTimeUtc = DateTimeUtil.format(endTime, "HH:mm");
                String strTime = startTimeUtc + "-" + endTimeUtc;
                LogEx.d(TAG, "Time = " + strTime);

                viewHolder.dateView.setText(strDate);
                viewHolder.timeView.setText(strTime);
                viewHolder.timeView.setVisibility(View.VISIBLE);
            } else {
                // Fallback uses the plain "yyyyMMdd" start date. A parse failure here also lands
                // in the catch block.
                startTime = DateTimeUtil.parse(schedule.getStartdate(), "yyyyMMdd");
                String strDate =
                    StringResolver.getString(R.string.recording_date_record) + " " + DateTimeUtil.format(
                        startTime, "yyyy-MM-dd").substring(2);
                viewHolder.dateView.setText(strDate);
                viewHolder.timeView.setVisibility(View.GONE);
            }
        } catch (ParseException e) {
            // On a parse failure the date and time views are cleared.
            LogEx.d(TAG, "Time is incorrect, startTime = " + startTimeUtc + " endTime = " + endTimeUtc);
            viewHolder.dateView.setText("");
            viewHolder.timeView.setText("");
        }

        // Each listener keeps the position from bind time. A full bind replaces the listeners, but
        // a payload bind keeps the old ones. The delete area reports onDeleteClick.
        viewHolder.deleteLayout.setOnClickListener(new HistoryItemClickListener(this, position));

        viewHolder.bodyLayout.setOnClickListener(new HistoryBodyClickListener(this, viewHolder, position));

        // The edit area reports onEditClick through HistoryDeleteClickListener, and only outside
        // edit mode.
        viewHolder.editLayout.setOnClickListener(new HistoryDeleteClickListener(this, position));

        if (editMode) {
            viewHolder.selectLayout.setVisibility(View.VISIBLE);

            viewHolder.selectLayout.setOnClickListener(new SelectToggleClickListener(this, viewHolder));

            // The change listener is set before setChecked below. When restoring a recycled box
            // flips its state, onItemChecked is reported for this position; if the state stays the
            // same, CompoundButton reports nothing.
            viewHolder.selectBox.setOnCheckedChangeListener(new SelectCheckedChangeListener(this, position));

            boolean fi = false;
            // Linear scan of the list. Duplicate entries do no harm, because the flag can only
            // turn true.
            for (int i : this.selectedPositions) {
                if (i == position) {
                    LogEx.d(TAG, "position = " + position + " is finded");
                    fi = true;
                }
            }

            if (fi) {
                viewHolder.selectBox.setChecked(true);
            } else {
                viewHolder.selectBox.setChecked(false);
            }
        } else {
            viewHolder.selectLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        // A null record list counts as zero rows.
        return records == null ? 0 : records.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position, List payloads) {
        Log.d(TAG, "onBindViewHolder payload: " + payloads);

        if (payloads.isEmpty()) {
            LogEx.d(TAG, "payloads.isEmpty()");
            onBindViewHolder(holder, position);
        } else {
            HistoryViewHolder ticketViewHolder = (HistoryViewHolder) holder;
            if (editMode) {
                ticketViewHolder.selectLayout.setVisibility(View.VISIBLE);

                boolean find = false;
                // The checked state is restored the same way as in the full bind. The change
                // listener from the last full bind fires only if the state actually flips.
                for (int i : selectedPositions) {
                    if (i == position) {
                        LogEx.d(TAG, "position = " + position + " is finded");
                        find = true;
                    }
                }

                if (find) {
                    ticketViewHolder.selectBox.setChecked(true);
                } else {
                    ticketViewHolder.selectBox.setChecked(false);
                }
            } else {
                ticketViewHolder.selectLayout.setVisibility(View.GONE);
            }
            RecordFileListBean.DataBean record = records.get(position);
            String iconUrl = record.getIconurl();
            LogEx.d(TAG, "history icon url = " + iconUrl);
            // Unlike the full bind, an empty URL here keeps the current image rather than loading
            // the default.
            if (!TextUtils.isEmpty(iconUrl)) {
                int pos = iconUrl.indexOf("/image", 1);
                if (pos >= 0) {
                    String url = CookieHelper.getImageServerUrl() + iconUrl.substring(pos);
                    Glide.with(context).load(url).fitCenter().into(ticketViewHolder.iconView);
                }
            }
        }
    }

    /**
     * Looks up every view once and passes each to ViewUtils.adaptView. As a SwipeItem it tells
     * LeftSlideDeleteRecyclerview which view slides (wholeLayout) and how far (the delete area's
     * width).
     */
    public class HistoryViewHolder extends RecyclerView.ViewHolder implements LeftSlideDeleteRecyclerview.SwipeItem {

        public LinearLayout wholeLayout;
        public RelativeLayout selectLayout, bodyLayout;
        public RelativeLayout editLayout;
        public CheckBox selectBox;
        private TextView errorText;
        private ImageView iconView, errorIcon, editIcon;
        private TextView timeView, dateView;
        private RelativeLayout deleteLayout;
        private TextView titleView;

        public HistoryViewHolder(final View view) {
            super(view);
            iconView = (ImageView) view.findViewById(R.id.recording_npvr_item_icon_img);
            timeView = (TextView) view.findViewById(R.id.recording_npvr_item_time_txt);

            titleView = (TextView) view.findViewById(R.id.recording_npvr_item_title_txt);
            dateView = (TextView) view.findViewById(R.id.recording_npvr_item_date_txt);
            deleteLayout = (RelativeLayout) view.findViewById(R.id.recording_npvr_item_delete_rl);

            bodyLayout = (RelativeLayout) view.findViewById(R.id.recording_npvr_body_rl);
            selectLayout = (RelativeLayout) view.findViewById(R.id.recording_npvr_item_select_rl);
            selectBox = (CheckBox) view.findViewById(R.id.recording_npvr_item_select_checkbox);
            wholeLayout = (LinearLayout) view.findViewById(R.id.recording_npvr_item_whole_ll);

            editLayout = (RelativeLayout) view.findViewById(R.id.recording_clouddvr_item_edit_rl);
            editIcon = (ImageView) view.findViewById(R.id.recording_clouddvr_item_edit_img);
            errorIcon = (ImageView) view.findViewById(R.id.recording_clouddvr_history_item_error_img);
            ViewUtils.adaptView(errorIcon);

            errorText = (TextView) view.findViewById(R.id.recording_clouddvr_history_item_error_txt);
            ViewUtils.adaptView(errorText);

            ViewUtils.adaptView(iconView);
            ViewUtils.adaptView(timeView);
            ViewUtils.adaptView(titleView);
            ViewUtils.adaptView(dateView);
            ViewUtils.adaptView(deleteLayout);
            ViewUtils.adaptView(selectLayout);
            ViewUtils.adaptView(selectBox);
            ViewUtils.adaptView(wholeLayout);
            ViewUtils.adaptView(bodyLayout);
            ViewUtils.adaptView(editLayout);
            ViewUtils.adaptView(editIcon);
        }

        @Override
        public int getDeleteWidth() {
            // Returns 0 before layout or when the view is missing. With a width of 0,
            // LeftSlideDeleteRecyclerview's move check can never pass, so the row cannot slide.
            return deleteLayout != null ? deleteLayout.getWidth() : 0;
        }

        @Override
        public View getSwipeView() {
            return wholeLayout;
        }

        @Override
        public Boolean isSwipeEnabled() {
            // The recycler view reads this at each touch-down, so a change to editMode affects the
            // next gesture without a rebind.
            return editMode;
        }
    }

    public interface HistoryItemListener {
        void onBodyClick(int position);

        void onDeleteClick(int position);

        void onItemChecked(int position, boolean checked);

        void onEditClick(int position);
    }
}
