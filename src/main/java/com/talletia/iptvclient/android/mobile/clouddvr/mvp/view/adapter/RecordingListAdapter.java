/*
 * Adapts cloud DVR recording data to a RecyclerView in one of three modes picked by setViewType.
 * Type 1 shows ScheduleBean items from schedules. Type 2 shows RecordFileListBean.DataBean items
 * from records in the schedule layout, and type 3 shows those record beans in the history layout
 * with a reason text. Every row shares the one viewType field, and getItemViewType,
 * onCreateViewHolder, getItemCount and both onBindViewHolder overloads branch on it. Taps go to
 * small listener classes that read editMode and itemListener and report the row position to
 * ItemActionListener, while the caller's selectedPositions decides which checkboxes show ticked in
 * edit mode.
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
import com.video.androidsdk.log.LogEx;
import com.talletia.iptvclient.android.mobile.clouddvr.datetime.DateTimeUtil;
import com.talletia.iptvclient.android.mobile.clouddvr.mvp.model.bean.RecordFileListBean;
import com.talletia.iptvclient.android.mobile.clouddvr.mvp.model.bean.ScheduleBean;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 录制界面部分适配器
 */
public class RecordingListAdapter extends RecyclerView.Adapter {
    private static String TAG = RecordingListAdapter.class.getName();

    public boolean getEditMode() {
        return editMode;
    }

    /**
     * Only stores the flag; rows already on screen keep their old checkbox visibility until they
     * are bound again, for example through the payload overload of onBindViewHolder.
     */
    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
    }

    /**
     * Read directly by the edit and delete click listener classes and by both view holders: when
     * true the checkbox area shows, swiping is enabled, and those edit and delete click listeners
     * do nothing.
     */
    boolean editMode = false;

    /**
     * Source list for view type 1, indexed by adapter position; the field holds the caller's list
     * object itself, so later changes the caller makes to it appear once rows are rebound.
     */
    ArrayList<ScheduleBean> schedules;

    /**
     * Source list for view types 2 and 3, which both index it by adapter position.
     */
    ArrayList<RecordFileListBean.DataBean> records;

    /**
     * Single view type used for every row: 1, 2 or 3, defaulting to 1. Any other value falls back
     * to the schedule layout and to schedules for the count, but onBindViewHolder binds nothing
     * for it.
     */
    private int viewType = 1;
    private LayoutInflater inflater;
    private Context context;

    /**
     * Positions whose checkboxes should show ticked in edit mode; only read here, with a linear
     * scan for each bound row.
     */
    ArrayList<Integer> selectedPositions;

    /**
     * 构造方法
     *
     * @param context           context
     * @param schedules         schedules
     * @param selectedPositions 选中列表
     */
    public RecordingListAdapter(Context context, boolean editMode, ArrayList<ScheduleBean> schedules, ArrayList<RecordFileListBean.DataBean> records, ArrayList<Integer> selectedPositions) {
        // The lists are kept as given and may be null; getItemCount treats a null schedules or
        // records list as zero rows.
        this.schedules = schedules;
        this.records = records;
        // Created once from this context and reused by onCreateViewHolder for every row.
        inflater = LayoutInflater.from(context);
        this.context = context;
        this.editMode = editMode;
        this.selectedPositions = selectedPositions;
    }

    /**
     * Receiver for delete, edit and checkbox events; it may stay null, and
     * RecordDeleteClickListener, RecordEditClickListener and the Schedule listeners then drop the
     * event.
     */
    ItemActionListener itemListener;

    public void setItemListener(ItemActionListener listener) {
        this.itemListener = listener;
    }


    /**
     * Picks the layout from the viewType field rather than the parameter; the two match because
     * getItemViewType returns that same field. Types 1 and 2 inflate the schedule layout into a
     * ScheduleViewHolder and type 3 the history layout into a HistoryViewHolder. Inflating with
     * attachToRoot false lets RecyclerView attach the view itself while the parent still supplies
     * layout params.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        switch (this.viewType) {
            case 1:
                //加载布局
                View viewSchedule = inflater.inflate(R.layout.recording_schedules_item_layout, parent, false);
                holder = new ScheduleViewHolder(viewSchedule);
                break;
            case 2:
                //加载布局
                View viewCloudSchedule = inflater.inflate(R.layout.recording_schedules_item_layout, parent, false);
                holder = new ScheduleViewHolder(viewCloudSchedule);
                break;
            case 3:
                //加载布局
                View viewHistory = inflater.inflate(R.layout.recording_history_item_layout, parent, false);
                holder = new HistoryViewHolder(viewHistory);
                break;
            default:
                View viewSch = inflater.inflate(R.layout.recording_schedules_item_layout, parent, false);
                holder = new ScheduleViewHolder(viewSch);
                break;
        }

        return holder;
    }

    /**
     * Fills a row from the list that matches the holder's type, using the same position for both.
     * Type 1 reads schedules, and types 2 and 3 read records, so the position must lie within the
     * list that getItemCount counted. Click and checkbox listeners are created anew on every full
     * bind with this position, so a row that moves reports its new index only after it is bound
     * again.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        switch (holder.getItemViewType()) {
            case 1:
                ScheduleViewHolder viewHolder = (ScheduleViewHolder) holder;
                Log.d(TAG, "onBindViewHolder# position=" + position);
                ScheduleBean schedule = schedules.get(position);
                viewHolder.titleView.setText(schedule.getName());
                String imgUrl = schedule.getIconurl();
                // Both branches load an image into iconView, so a recycled row does not keep the
                // previous row's picture.
                if (TextUtils.isEmpty(imgUrl)) {
                    com.bumptech.glide.Glide.with(context).load(R.drawable.default_video_thumb).into(viewHolder.iconView);
                } else {
                    com.bumptech.glide.Glide.with(context).load(imgUrl).into(viewHolder.iconView);
                }

                String startTime = schedule.getStarttime();
                String endTime = schedule.getEndtime();
                try {
                    // Both times must match "yyyy.MM.dd HH:mm:ss". On a ParseException the date
                    // and time views are cleared.
                    Date dateStart = DateTimeUtil.parse(startTime, "yyyy.MM.dd HH:mm:ss");
                    Date dateEnd = DateTimeUtil.parse(endTime, "yyyy.MM.dd HH:mm:ss");

                    String dateStr = DateTimeUtil.format(dateStart, "yyyy-MM-dd");
                    // dateStr is yyyy-MM-dd here, ten characters; substring(2) drops the first two
                    // year digits, leaving the eight-character yy-MM-dd before the prefix is
                    // added.
                    dateStr = dateStr.substring(2);
                    dateStr = "Date Record " + dateStr;
                    LogEx.d(TAG, "Date = " + dateStr);


                    // Formatting runs only after both parses succeed, so the catch block above
                    // logs the original raw strings.
                    startTime = DateTimeUtil.format(dateStart, "HH:mm");
                    endTime = DateTimeUtil.format(dateEnd, "HH:mm");

                    // Example: parsed times 20:05:00 and 21:30:00 give timeStr "20:05-21:30".
                    String timeStr = startTime + "-" + endTime;
                    LogEx.d(TAG, "Time = " + timeStr);

                    viewHolder.dateView.setText(dateStr);
                    viewHolder.timeView.setText(timeStr);
                } catch (ParseException e) {
                    LogEx.d(TAG, "Time is incorrect, startTime = " + startTime + " endTime = " + endTime);
                    viewHolder.dateView.setText("");
                    viewHolder.timeView.setText("");
                }


                //编辑与删除点击事件
                viewHolder.editIcon.setOnClickListener(new ScheduleEditClickListener(this, position));
                // Schedule rows get the Schedule click listeners, which also check
                // NetworkUtil.isOperateTooFrequent(); the record types below bind the Record
                // listeners instead.
                viewHolder.deleteLayout.setOnClickListener(new ScheduleDeleteClickListener(this, position));

                // In edit mode the checkbox area is shown and ticked from selectedPositions;
                // otherwise it is hidden, and its listener and checked state stay as the last bind
                // left them.
                if (editMode) {
                    viewHolder.selectLayout.setVisibility(View.VISIBLE);
                    // The listener is attached before setChecked, so a checked-state change made
                    // by this bind is also reported to itemListener.onCheckedChanged.
                    viewHolder.checkBox.setOnCheckedChangeListener(new ScheduleCheckListener(this, position));
                    boolean find = false;
                    // Scans the whole list with no early exit; a position listed twice just sets
                    // find again. Each Integer is unboxed for the comparison with the int
                    // position, so values compare by number.
                    for (Integer in : selectedPositions) {
                        if (in == position) {
                            LogEx.d(TAG, "position = " + position  + " is finded");
                            find = true;
                        }
                    }

                    // setChecked runs in both branches so a recycled checkbox never keeps another
                    // row's state.
                    if (find) {
                        viewHolder.checkBox.setChecked(true);
                    } else {
                        viewHolder.checkBox.setChecked(false);
                    }
                } else {
                    viewHolder.selectLayout.setVisibility(View.GONE);
                }
                break;
            case 2:
                ScheduleViewHolder cloudViewHolder = (ScheduleViewHolder) holder;
                Log.d(TAG, "onBindViewHolder# position=" + position);
                // This local shadows the schedules field within this case, so schedules below
                // refers to one record bean.
                RecordFileListBean.DataBean schedules = records.get(position);
                cloudViewHolder.titleView.setText(schedules.getSchedulename());
                String cloudImgUrl = schedules.getIconurl();
                if (TextUtils.isEmpty(cloudImgUrl)) {
                    com.bumptech.glide.Glide.with(context).load(R.drawable.default_video_thumb).into(cloudViewHolder.iconView);
                } else {
                    com.bumptech.glide.Glide.with(context).load(cloudImgUrl).into(cloudViewHolder.iconView);
                }

                String cloudStartTime = schedules.getStarttime();
                String cloudEndTime = schedules.getEndtime();
                // Unlike type 1, the time range and the date come from separate fields; this block
                // reads only starttime and endtime for the time text.
                try {
                    Date dateStart = DateTimeUtil.parse(cloudStartTime, "yyyy.MM.dd HH:mm:ss");
                    Date dateEnd = DateTimeUtil.parse(cloudEndTime, "yyyy.MM.dd HH:mm:ss");

                    cloudStartTime = DateTimeUtil.format(dateStart, "HH:mm");
                    cloudEndTime = DateTimeUtil.format(dateEnd, "HH:mm");

                    String cloudTimeStr = cloudStartTime + "-" + cloudEndTime;
                    LogEx.d(TAG, "Time = " + cloudTimeStr);
                    cloudViewHolder.timeView.setText(cloudTimeStr);
                } catch (ParseException e) {
                    LogEx.d(TAG, "Time is incorrect, startTime = " + cloudStartTime + " endTime = " + cloudEndTime);
                    cloudViewHolder.timeView.setText("");
                }
                // The date line is parsed from getStartdate() with the same dotted pattern as the
                // times; a failure clears only the date view and leaves the time range set above.
                cloudStartTime = schedules.getStartdate();
                try {
                    Date dateStart = DateTimeUtil.parse(cloudStartTime, "yyyy.MM.dd HH:mm:ss");

                    String dateStr = DateTimeUtil.format(dateStart, "yyyy-MM-dd");
                    // Same yy-MM-dd trimming as in type 1.
                    dateStr = dateStr.substring(2);
                    dateStr = "Date Record " + dateStr;
                    LogEx.d(TAG, "Date = " + dateStr);
                    cloudViewHolder.dateView.setText(dateStr);
                } catch (ParseException e) {
                    LogEx.d(TAG, "Date is incorrect, dateStr = " + cloudStartTime);
                    cloudViewHolder.dateView.setText("");
                }

                //编辑与删除点击事件
                cloudViewHolder.editIcon.setOnClickListener(new RecordEditClickListener(this, position));
                // Record rows use RecordEditClickListener and RecordDeleteClickListener, which
                // skip the NetworkUtil frequency check that the Schedule listeners apply.
                cloudViewHolder.deleteLayout.setOnClickListener(new RecordDeleteClickListener(this, position));

                if (editMode) {
                    cloudViewHolder.selectLayout.setVisibility(View.VISIBLE);
                    // Type 2 attaches ItemCheckedListener rather than ScheduleCheckListener, again
                    // before setChecked is called below.
                    cloudViewHolder.checkBox.setOnCheckedChangeListener(new ItemCheckedListener(this, position));
                    boolean find = false;
                    for (Integer in : selectedPositions) {
                        if (in == position) {
                            LogEx.d(TAG, "position = " + position  + " is finded");
                            find = true;
                        }
                    }

                    if (find) {
                        cloudViewHolder.checkBox.setChecked(true);
                    } else {
                        cloudViewHolder.checkBox.setChecked(false);
                    }
                } else {
                    cloudViewHolder.selectLayout.setVisibility(View.GONE);
                }
                break;
            case 3:
                // History rows have no edit icon: only the delete area gets a listener, and a
                // reason text is added.
                HistoryViewHolder historyViewHolder = (HistoryViewHolder) holder;
                Log.d(TAG, "onBindViewHolder# position=" + position);
                RecordFileListBean.DataBean historySchedule = records.get(position);
                historyViewHolder.titleView.setText(historySchedule.getSchedulename());
                String historyImgUrl = historySchedule.getIconurl();
                if (TextUtils.isEmpty(historyImgUrl)) {
                    com.bumptech.glide.Glide.with(context).load(R.drawable.default_video_thumb).into(historyViewHolder.iconView);
                } else {
                    com.bumptech.glide.Glide.with(context).load(historyImgUrl).into(historyViewHolder.iconView);
                }

                String historyStartTime = historySchedule.getStarttime();
                String historyEndTime = historySchedule.getEndtime();
                LogEx.d(TAG, "startTime = " + historyStartTime + " endTime = " + historyEndTime);
                try {
                    // If parsing fails, the stack trace is printed and the time view is cleared.
                    Date startDate = DateTimeUtil.parse(historyStartTime, "yyyy.MM.dd HH:mm:ss");
                    Date endDate = DateTimeUtil.parse(historyEndTime, "yyyy.MM.dd HH:mm:ss");

                    historyStartTime = DateTimeUtil.format(startDate, "HH:mm");
                    historyEndTime = DateTimeUtil.format(endDate, "HH:mm");

                    String timeStr = historyStartTime + "-" + historyEndTime;
                    LogEx.d(TAG, "Time = " + timeStr);
                    historyViewHolder.timeView.setText(timeStr);

                } catch (ParseException e) {
                    e.printStackTrace();
                    historyViewHolder.timeView.setText("");
                }

                historyStartTime = historySchedule.getStartdate();
                LogEx.d(TAG, "startdate = " + historyStartTime);

                try {
                    // The history start date uses the compact pattern yyyyMMddHHmmss, while type 2
                    // parses its start date with the dotted pattern, so the two types expect
                    // differently formatted startdate strings.
                    Date recordDate = DateTimeUtil.parse(historyStartTime, "yyyyMMddHHmmss");


                    String dateStr = DateTimeUtil.format(recordDate, "yyyy-MM-dd");
                    dateStr = dateStr.substring(2);
                    dateStr = "Date Record " + dateStr;
                    LogEx.d(TAG, "Date = " + dateStr);
                    historyViewHolder.dateView.setText(dateStr);
                } catch (ParseException e) {
                    e.printStackTrace();
                    historyViewHolder.dateView.setText("");
                }

                // The delete area gets ItemClickListener with this position; no edit listener is
                // bound for history rows.
                historyViewHolder.deleteLayout.setOnClickListener(new ItemClickListener(this, position));


                if (editMode) {
                    historyViewHolder.selectLayout.setVisibility(View.VISIBLE);
                    historyViewHolder.checkBox.setOnCheckedChangeListener(new ItemCheckedListener(this, position));
                    boolean find = false;
                    for (Integer in : selectedPositions) {
                        if (in == position) {
                            LogEx.d(TAG, "position = " + position  + " is finded");
                            find = true;
                        }
                    }

                    if (find) {
                        historyViewHolder.checkBox.setChecked(true);
                    } else {
                        historyViewHolder.checkBox.setChecked(false);
                    }
                } else {
                    historyViewHolder.selectLayout.setVisibility(View.GONE);
                }
                // Set outside the edit-mode branch, so the reason text is refreshed on every full
                // bind.
                historyViewHolder.reasonView.setText(historySchedule.getHistoryreason());
                break;
            default:
                break;
        }

    }

    /**
     * Counts from the list that matches viewType: types 2 and 3 share records, and a null list
     * gives 0. Example: viewType 3 with five records returns 5 even if schedules is null.
     */
    @Override
    public int getItemCount() {
        int total = 0;
        switch (viewType) {
            case 1: {
                if (schedules != null) {
                    total = schedules.size();
                }
            }
            break;
            case 2:
            case 3: {
                if (records != null) {
                    total = records.size();
                }
            }
            break;
            // Unknown types count schedules, matching the schedule layout that onCreateViewHolder
            // falls back to.
            default:
                if (schedules != null) {
                    total = schedules.size();
                }
                break;
        }

        return total;
    }

    /**
     * Partial rebind: a non-empty payloads list updates only the selection area from editMode and
     * selectedPositions, leaving text, images and listeners as they were. An empty list falls back
     * to the full bind. Types 1 and 2 share one branch because both use ScheduleViewHolder.
     * Payload contents are logged but never inspected, so any payload triggers this update.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List payloads) {
        Log.d(TAG, "onBindViewHolder payload: " + payloads);
        if (payloads.isEmpty()) {
            LogEx.d(TAG, "payloads.isEmpty()");
            onBindViewHolder(holder, position);
        } else {
            switch (holder.getItemViewType()) {
                case 1:
                case 2:
                    ScheduleViewHolder viewHolder = (ScheduleViewHolder) holder;
                    // No checkbox listener is attached here; a checked-state change made below
                    // reaches whichever listener an earlier full bind left on the checkbox.
                    if (editMode) {
                        viewHolder.selectLayout.setVisibility(View.VISIBLE);
                        boolean find = false;
                        for (Integer in : selectedPositions) {
                            if (in == position) {
                                LogEx.d(TAG, "position = " + position + " is finded");
                                find = true;
                            }
                        }

                        if (find) {
                            viewHolder.checkBox.setChecked(true);
                        } else {
                            viewHolder.checkBox.setChecked(false);
                        }
                    } else {
                        viewHolder.selectLayout.setVisibility(View.GONE);
                    }
                    break;
                case 3:
                    HistoryViewHolder historyViewHolder = (HistoryViewHolder) holder;

                    if (editMode) {
                        historyViewHolder.selectLayout.setVisibility(View.VISIBLE);
                        boolean find = false;
                        for (Integer in : selectedPositions) {
                            if (in == position) {
                                LogEx.d(TAG, "position = " + position  + " is finded");
                                find = true;
                            }
                        }

                        if (find) {
                            historyViewHolder.checkBox.setChecked(true);
                        } else {
                            historyViewHolder.checkBox.setChecked(false);
                        }
                    } else {
                        historyViewHolder.selectLayout.setVisibility(View.GONE);
                    }
                    break;
                default:
                    break;
            }

        }
    }

    /**
     * 设置item的view类型
     *
     * @param type type
     */
    public void setViewType(int type) {
        // Changes the type for every row at once; because RecyclerView picks holders by
        // getItemViewType, holders created under another type are not reused for the new one.
        viewType = type;
    }

    @Override
    public int getItemViewType(int position) {
        // Every position gets the same type, so one list never mixes schedule and history rows.
        return viewType;
    }

    /**
     * 删除事件,选中事件,编辑事件
     */
    public interface ItemActionListener {

        /**
         * position is the adapter position captured when the row was last fully bound.
         */
        void onDeleteClick(int position);

        /**
         * ScheduleCheckListener calls this for every checked-state change, including ones caused
         * by setChecked while a row is bound in edit mode.
         */
        void onCheckedChanged(int position, boolean isChecked);

        void onEditClick(int position);
    }

    /**
     * Holds the views of recording_schedules_item_layout for types 1 and 2, and gives
     * LeftSlideDeleteRecyclerview deleteLayout's width and wholeLayout as the swipe view through
     * the SwipeItem methods.
     */
    public class ScheduleViewHolder extends RecyclerView.ViewHolder implements LeftSlideDeleteRecyclerview.SwipeItem {
        private ImageView iconView;
        private TextView timeView;
        private TextView titleView;
        private TextView dateView;
        private ImageView editIcon;
        private RelativeLayout deleteLayout;
        public RelativeLayout selectLayout;
        public CheckBox checkBox;
        public LinearLayout wholeLayout;

        /**
         * @param itemView itemView
         */
        public ScheduleViewHolder(View itemView) {
            super(itemView);
            iconView = (ImageView) itemView.findViewById(R.id.recording_schedules_item_icon_img);
            timeView = (TextView) itemView.findViewById(R.id.recording_schedules_item_time_txt);
            titleView = (TextView) itemView.findViewById(R.id.recording_schedules_item_title_txt);
            dateView = (TextView) itemView.findViewById(R.id.recording_schedules_item_date_txt);
            editIcon = (ImageView) itemView.findViewById(R.id.recording_schedules_item_edit_img);
            deleteLayout = (RelativeLayout) itemView.findViewById(R.id.recording_schedules_item_delete_rl);
            selectLayout = (RelativeLayout) itemView.findViewById(R.id.recording_schedules_item_select_rl);
            checkBox = (CheckBox) itemView.findViewById(R.id.recording_schedules_item_select_checkbox);
            wholeLayout = (LinearLayout) itemView.findViewById(R.id.recording_schedules_item_whole_ll);
        }

        @Override
        public int getDeleteWidth() {
            // A missing delete area reports width 0, as does one that has not been laid out yet,
            // since getWidth() is 0 before layout.
            if(deleteLayout != null) {
              return deleteLayout.getWidth();
            }
            return 0;
        }

        @Override
        public View getSwipeView() {
            return wholeLayout;
        }

        @Override
        public Boolean isSwipeEnabled() {
            // Swiping is allowed only while the adapter is in edit mode; the flag is read on each
            // call, so setEditMode takes effect without a rebind.
            boolean ans = editMode;
            return ans;
        }
    }

    /**
     * Same role as ScheduleViewHolder for recording_history_item_layout (type 3), with a
     * reasonView and no edit icon.
     */
    public class HistoryViewHolder extends RecyclerView.ViewHolder implements LeftSlideDeleteRecyclerview.SwipeItem {
        private ImageView iconView;
        private TextView timeView;
        private TextView titleView;
        private TextView reasonView;
        private TextView dateView;
        private RelativeLayout deleteLayout;
        private RelativeLayout selectLayout;
        public CheckBox checkBox;
        public LinearLayout wholeLayout;

        /**
         * @param itemView itemView
         */
        public HistoryViewHolder(View itemView) {
            super(itemView);
            iconView = (ImageView) itemView.findViewById(R.id.recording_history_item_icon_img);
            timeView = (TextView) itemView.findViewById(R.id.recording_history_item_time_txt);
            titleView = (TextView) itemView.findViewById(R.id.recording_history_item_title_txt);
            reasonView = (TextView) itemView.findViewById(R.id.recording_history_item_reason_txt);
            dateView = (TextView) itemView.findViewById(R.id.recording_history_item_date_txt);
            deleteLayout = (RelativeLayout) itemView.findViewById(R.id.recording_history_item_delete_rl);
            selectLayout = (RelativeLayout) itemView.findViewById(R.id.recording_history_item_select_rl);
            checkBox = (CheckBox) itemView.findViewById(R.id.recording_history_item_select_checkbox);
            wholeLayout = (LinearLayout) itemView.findViewById(R.id.recording_history_item_whole_ll);
        }

        @Override
        public int getDeleteWidth() {
            if(deleteLayout != null) {
                return deleteLayout.getWidth();
            }
            return 0;
        }

        @Override
        public View getSwipeView() {
            return wholeLayout;
        }

        @Override
        public Boolean isSwipeEnabled() {
            // Same edit-mode rule as ScheduleViewHolder.isSwipeEnabled.
            boolean ans = editMode;
            return ans;
        }
    }
}
