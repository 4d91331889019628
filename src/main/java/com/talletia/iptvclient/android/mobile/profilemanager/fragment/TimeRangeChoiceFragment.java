/*
 * Lets the user pick a daily time range, with an AM/PM period, hour and minute for each end, plus
 * weekday and weekend groups. It checks that the start comes before the end, then posts the result
 * as an AdInfo on the EventBus and pops itself. onCreateView parses a fixed one-day window,
 * computeChangeFlags turns it into start and end fields, and populateLists and setupPickers fill
 * the shared hour and minute lists. setDateTime then seeds every picker from the clock. Picker
 * listeners receive this fragment, and the package-private period, hour and minute strings hold
 * what both submit methods read.
 */
package com.talletia.iptvclient.android.mobile.profilemanager.fragment;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.ahmobile.android.tvclient.R;
import com.talletia.fragmentlib.SupportFragment;
import com.talletia.iptvclient.android.common.customview.CustomTimePicker.TimePickerView;
import com.talletia.iptvclient.android.common.javabean.AdInfo;
import com.talletia.iptvclient.android.common.resource.text.StringResolver;
import com.talletia.iptvclient.android.common.util.StatusBarUtil;
import com.talletia.iptvclient.android.mobile.download.helper.ui.toast.ToastHelper;
import com.talletia.iptvclient.common.uiframe.ViewUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

/**
 * 时间选择页面.
 */

public class TimeRangeChoiceFragment extends SupportFragment implements View.OnClickListener{
    /**
     * Header views found in bindViews; the back and add images get their click listeners in
     * bindListeners.
     */
    private ImageView backImage;
    private ImageView addImage;
    private TextView titleText;



    /**
     * 时刻选择器.
     */
    private TimePickerView startPeriodPicker;

    /**
     * 0-12 小时选择器.
     */
    private TimePickerView startHourPicker;

    /**
     * 0-59 分钟选择器.
     */
    private TimePickerView startMinutePicker;

    /**
     * End-of-range pickers, in the same order as the start pickers; they receive the same hour and
     * minute list objects as the start pickers.
     */
    private TimePickerView endPeriodPicker;
    private TimePickerView endHourPicker;
    private TimePickerView endMinutePicker;

    /**
     * Day toggles whose selected state is the stored choice; onClick keeps Monday to Friday in
     * step and Saturday with Sunday in step, so mondayText and saturdayText stand for the two
     * groups.
     */
    private TextView mondayText;
    private TextView tuesdayText;
    private TextView wednesdayText;
    private TextView thursdayText;
    private TextView fridayText;
    private TextView saturdayText;
    private TextView sundayText;

    /** 开始年. */
    private int startYear;
    /** 开始月. */
    private int startMonth;
    /** 开始日. */
    private int startDay;
    /** 开始时. */
    private int startHour;
    /** 开始分. */
    private int startMinute;

    /** 结束年. */
    private int endYear;
    /** 结束月. */
    private int endMonth;
    /** 结束日. */
    private int endDay;
    /** 结束时. */
    private int endHour;
    /** 结束分. */
    private int endMinute;

    /**
     * Filled by computeChangeFlags: a flag is true when its field differs between startCalendar
     * and endCalendar and the flag just above it is false; populateLists acts on the first true
     * one in year-to-minute order.
     */
    private boolean isYearChanged;
    private boolean isMonthChanged;
    private boolean isDayChanged;
    private boolean isHourChanged;
    private boolean isMinuteChanged;

    /**
     * Picker item lists built with formatValue, so entries carry no leading zero; hourList and
     * minuteList are handed to both the start and end pickers, so refilling one changes the
     * options offered at both ends.
     */
    private ArrayList<String> yearList;
    private ArrayList<String> monthList;
    private ArrayList<String> dayList;
    private ArrayList<String> hourList;
    private ArrayList<String> minuteList;

    /**
     * 时间控件枚举.
     */
    public enum SCROLL_TYPE {
        /** 小时. */
        HOUR(0x01),
        /** 分钟. */
        MINUTE(0x02);

        /**
         * Bit for this field in scrollFlags; HOUR and MINUTE use separate bits, so adding them
         * gives the same result as OR-ing them.
         */
        public int value;

        SCROLL_TYPE(int value) {
            this.value = value;
        }
    }

    /**
     * Set of scrollable fields, 1 + 2 = 3 here. A cleared bit makes populateLists add only the
     * start value for that field and makes updatePickerEnabled lock its wheels; with both bits
     * set, hours and minutes are built as ranges.
     */
    private int scrollFlags = SCROLL_TYPE.HOUR.value + SCROLL_TYPE.MINUTE.value;

    /**
     * Working calendar for the current pick: computeChangeFlags resets it to the window start, and
     * setDateTime and refreshMinuteOptions write its fields and read them back to choose option
     * ranges.
     */
    Calendar pickedCalendar;
    /**
     * Bounds of the selectable window, parsed in onCreateView; computeChangeFlags copies their
     * fields into the start and end ints.
     */
    private Calendar startCalendar;
    private Calendar endCalendar;
    /**
     * Picker selections as item text: the period strings hold AM or PM, and the hour and minute
     * strings hold numbers without a leading zero, such as 2 and 5 for 02:05. They are
     * package-private and read by both submit methods.
     */
    String startPeriod;
    String startHourText;
    String startMinuteText;
    String endPeriod;
    String endHourText;
    String endMinuteText;
    /**
     * Day-group code set at submit time: 1 for weekdays only, 2 for weekends only, 3 for both.
     * onActivityCreated clears it to empty, which submitSchedule treats as no choice made.
     */
    private String scheduleType;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_time_range_choice, null);
        bindViews(view);

        // All three calendars start at the current time, and the two parsed strings then overwrite
        // the window with a span differing only in day of month, 1 versus 2. If a parse throws,
        // the affected calendar keeps the current time.
        pickedCalendar = Calendar.getInstance();
        startCalendar = Calendar.getInstance();
        endCalendar = Calendar.getInstance();
        String startTime = "2010-01-01 00:00";
        String endTime = "2010-01-02 00:00";
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd hh:mm", Locale.CHINA);

        try {
            startCalendar.setTime(formatter.parse(startTime));
            endCalendar.setTime(formatter.parse(endTime));
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // Order matters: computeChangeFlags reads the parsed calendars, populateLists needs its
        // fields and creates the lists, bindListeners needs the views from bindViews, and
        // setDateTime clears lists that must already exist. For this window only the day differs,
        // so isDayChanged decides the lists.
        computeChangeFlags();
        populateLists();
        bindListeners();
        // Seeds the pickers from the clock with the 12-hour pattern, so 14:05 arrives as 02:05 and
        // selects hour 2 and minute 5; setupPickers has already chosen PM from its own clock
        // reading.
        setDateTime(formatter.format(new Date()));

        startPeriodPicker.setLoop(true);
        startHourPicker.setLoop(true);
        startMinutePicker.setLoop(true);
        endPeriodPicker.setLoop(true);
        endHourPicker.setLoop(true);
        endMinutePicker.setLoop(true);

        startPeriodPicker.setGravity(0);
        startHourPicker.setGravity(1);
        startMinutePicker.setGravity(2);
        endPeriodPicker.setGravity(0);
        endHourPicker.setGravity(1);
        endMinutePicker.setGravity(2);

        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Each activity creation starts with no day group, so submitSchedule refuses to post until
        // a submit path sets a code again.
        scheduleType = "";
    }

    private void bindViews(View view){
        // The top spacer takes the status bar height, falling back to 60 pixels when the utility
        // reports zero or less.
        TextView top = (TextView) view.findViewById(android.support.design.R.id.top);
        int topHeight = StatusBarUtil.getStatusBarHeight();
        topHeight = topHeight <= 0 ? 60 : topHeight;
        top.setHeight(topHeight);

        ((TextView)view.findViewById(R.id.starting_time)).setText("Starting time");
        ((TextView)view.findViewById(R.id.end_time)).setText("End time");
        ((TextView)view.findViewById(R.id.days_of_week)).setText("DAYS OF THE WEEK");

        backImage = (ImageView) view.findViewById(R.id.img_profile_back);
        titleText = (TextView) view.findViewById(R.id.txt_profile_title);
        titleText.setText(StringResolver.getString(R.string.common_user_group));
        addImage = (ImageView) view.findViewById(R.id.img_profile_add);

        startPeriodPicker = (TimePickerView) view.findViewById(R.id.picker_moment);
        startHourPicker = (TimePickerView) view.findViewById(R.id.picker_hour);
        startMinutePicker = (TimePickerView) view.findViewById(R.id.picker_minute);
        endPeriodPicker = (TimePickerView) view.findViewById(R.id.picker_moment_t);
        endHourPicker = (TimePickerView) view.findViewById(R.id.picker_hour_t);
        endMinutePicker = (TimePickerView) view.findViewById(R.id.picker_minute_t);

        // Labels are set in code as single letters; Tuesday and Thursday both read T and the
        // weekend days both read S, so onClick tells them apart by view id, not by text.
        mondayText = (TextView) view.findViewById(R.id.txt_monday);
        mondayText.setText("M");
        tuesdayText = (TextView) view.findViewById(R.id.txt_tuesday);
        tuesdayText.setText("T");
        wednesdayText = (TextView) view.findViewById(R.id.txt_wednesday);
        wednesdayText.setText("W");
        thursdayText = (TextView) view.findViewById(R.id.txt_thursday);
        thursdayText.setText("T");
        fridayText = (TextView) view.findViewById(R.id.txt_friday);
        fridayText.setText("F");
        saturdayText = (TextView) view.findViewById(R.id.txt_saturday);
        saturdayText.setText("S");
        sundayText = (TextView) view.findViewById(R.id.txt_sunday);
        sundayText.setText("S");



        ViewUtils.adaptView(view.findViewById(R.id.title_layout));
        ViewUtils.adaptView(titleText);
        ViewUtils.adaptView(startPeriodPicker);
        ViewUtils.adaptView(startHourPicker);
        ViewUtils.adaptView(startMinutePicker);
        ViewUtils.adaptView(endPeriodPicker);
        ViewUtils.adaptView(endHourPicker);
        ViewUtils.adaptView(endMinutePicker);
        ViewUtils.adaptView(mondayText);
        ViewUtils.adaptView(tuesdayText);
        ViewUtils.adaptView(wednesdayText);
        ViewUtils.adaptView(thursdayText);
        ViewUtils.adaptView(fridayText);
        ViewUtils.adaptView(saturdayText);
        ViewUtils.adaptView(sundayText);
        ViewUtils.adaptView(backImage);
        ViewUtils.adaptView(addImage);
        addImage.setVisibility(View.VISIBLE);
    }

    /**
     * 计算时间变化标志.
     */
    private void computeChangeFlags() {
        // Calendar.MONTH is zero-based, so one is added to store months as 1 to 12; hours come
        // from HOUR_OF_DAY, 0 to 23.
        startYear = startCalendar.get(Calendar.YEAR);
        startMonth = startCalendar.get(Calendar.MONTH) + 1;
        startDay = startCalendar.get(Calendar.DAY_OF_MONTH);
        startHour = startCalendar.get(Calendar.HOUR_OF_DAY);
        startMinute = startCalendar.get(Calendar.MINUTE);

        endYear = endCalendar.get(Calendar.YEAR);
        endMonth = endCalendar.get(Calendar.MONTH) + 1;
        endDay = endCalendar.get(Calendar.DAY_OF_MONTH);
        endHour = endCalendar.get(Calendar.HOUR_OF_DAY);
        endMinute = endCalendar.get(Calendar.MINUTE);

        // 计算时间选择器的更改标识
        isYearChanged = startYear != endYear;
        // Each flag tests only the flag just before it, so when years differ isMonthChanged is
        // false, yet isDayChanged can still be true; the else-if order in populateLists makes the
        // earliest true flag win. For the window from onCreateView the results are false, false,
        // true, false, false.
        isMonthChanged = !isYearChanged && startMonth != endMonth;
        isDayChanged = !isMonthChanged && startDay != endDay;
        isHourChanged = !isDayChanged && startHour != endHour;
        isMinuteChanged = !isHourChanged && startMinute != endMinute;
        // The pick restarts at the window start, which refreshMinuteOptions and setDateTime
        // compare against.
        pickedCalendar.setTime(startCalendar.getTime());
    }

    /**
     * 填充日历中的年月日时分列表.
     */
    private void populateLists() {
        // The lists are cleared first because every branch below only appends.
        resetLists();
        // The earliest true flag picks the branch: fields above it get one start value, its own
        // field runs from start to end, and fields below run from their start value to a top limit
        // of 12 or 59. For the onCreateView window the day branch gives hours 0 to 12 (13 items)
        // and minutes 0 to 59 (60 items). When no flag is true, every list stays empty.
        if (isYearChanged) {
            for (int i = startYear; i <= endYear; i++) {
                yearList.add(String.valueOf(i));
            }
            for (int i = startMonth; i <= 12; i++) {
                monthList.add(formatValue(i));
            }
            // The last day comes from startCalendar's month, so the day range depends on the month
            // of the window start.
            for (int i = startDay; i <= startCalendar.getActualMaximum(Calendar.DAY_OF_MONTH); i++) {
                dayList.add(formatValue(i));
            }
            // With the HOUR bit clear, only the start hour is offered and updatePickerEnabled
            // locks both hour wheels.
            if ((scrollFlags & SCROLL_TYPE.HOUR.value) != SCROLL_TYPE.HOUR.value) {
                hourList.add(formatValue(startHour));
            } else {
                for (int i = startHour; i <= 12; i++) {
                    hourList.add(formatValue(i));
                }
            }
            if ((scrollFlags & SCROLL_TYPE.MINUTE.value) != SCROLL_TYPE.MINUTE.value) {
                minuteList.add(formatValue(startMinute));
            } else {
                for (int i = startMinute; i <= 59; i++) {
                    minuteList.add(formatValue(i));
                }
            }
        } else if (isMonthChanged) {
            yearList.add(String.valueOf(startYear));
            for (int i = startMonth; i <= endMonth; i++) {
                monthList.add(formatValue(i));
            }
            for (int i = startDay; i <= startCalendar.getActualMaximum(Calendar.DAY_OF_MONTH); i++) {
                dayList.add(formatValue(i));
            }
            if ((scrollFlags & SCROLL_TYPE.HOUR.value) != SCROLL_TYPE.HOUR.value) {
                hourList.add(formatValue(startHour));
            } else {
                for (int i = startHour; i <= 12; i++) {
                    hourList.add(formatValue(i));
                }
            }
            if ((scrollFlags & SCROLL_TYPE.MINUTE.value) != SCROLL_TYPE.MINUTE.value) {
                minuteList.add(formatValue(startMinute));
            } else {
                for (int i = startMinute; i <= 59; i++) {
                    minuteList.add(formatValue(i));
                }
            }
        } else if (isDayChanged) {
            yearList.add(String.valueOf(startYear));
            monthList.add(formatValue(startMonth));
            for (int i = startDay; i <= endDay; i++) {
                dayList.add(formatValue(i));
            }
            if ((scrollFlags & SCROLL_TYPE.HOUR.value) != SCROLL_TYPE.HOUR.value) {
                hourList.add(formatValue(startHour));
            } else {
                for (int i = startHour; i <= 12; i++) {
                    hourList.add(formatValue(i));
                }
            }
            if ((scrollFlags & SCROLL_TYPE.MINUTE.value) != SCROLL_TYPE.MINUTE.value) {
                minuteList.add(formatValue(startMinute));
            } else {
                for (int i = startMinute; i <= 59; i++) {
                    minuteList.add(formatValue(i));
                }
            }
        } else if (isHourChanged) {
            yearList.add(String.valueOf(startYear));
            monthList.add(formatValue(startMonth));
            dayList.add(formatValue(startDay));
            if ((scrollFlags & SCROLL_TYPE.HOUR.value) != SCROLL_TYPE.HOUR.value) {
                hourList.add(formatValue(startHour));
            } else {
                // Only in the hour branch does the hour range stop at endHour instead of 12.
                for (int i = startHour; i <= endHour; i++) {
                    hourList.add(formatValue(i));
                }
            }
            if ((scrollFlags & SCROLL_TYPE.MINUTE.value) != SCROLL_TYPE.MINUTE.value) {
                minuteList.add(formatValue(startMinute));
            } else {
                for (int i = startMinute; i <= 59; i++) {
                    minuteList.add(formatValue(i));
                }
            }
        } else if (isMinuteChanged) {
            yearList.add(String.valueOf(startYear));
            monthList.add(formatValue(startMonth));
            dayList.add(formatValue(startDay));
            // In the minute branch the hour is fixed to startHour without testing the HOUR bit.
            hourList.add(formatValue(startHour));
            if ((scrollFlags & SCROLL_TYPE.MINUTE.value) != SCROLL_TYPE.MINUTE.value) {
                minuteList.add(formatValue(startMinute));
            } else {
                for (int i = startMinute; i <= endMinute; i++) {
                    minuteList.add(formatValue(i));
                }
            }
        }
        // Rebinding the refilled lists also resets every wheel's selection through setupPickers.
        setupPickers();
    }

    /**
     * 格式化输出.
     *
     * @param value 时间相应的值
     * @return 格式化后的字符串
     */
    private String formatValue(int value) {
        // No zero padding, so 5 becomes 5 and not 05; setDateTime drops a leading zero before
        // selecting an item to match this.
        return String.valueOf(value);
    }

    /**
     * 重置列表.
     */
    private void resetLists() {
        // Each list is created on first use and then reused and cleared, so the objects already
        // handed to pickers stay the same objects.
        if (yearList == null) {
            yearList = new ArrayList<>();
        }
        if (monthList == null) {
            monthList = new ArrayList<>();
        }
        if (dayList == null) {
            dayList = new ArrayList<>();
        }
        if (hourList == null) {
            hourList = new ArrayList<>();
        }
        if (minuteList == null) {
            minuteList = new ArrayList<>();
        }
        yearList.clear();
        monthList.clear();
        dayList.clear();
        hourList.clear();
        minuteList.clear();
    }

    /**
     * 初始化时段、时、分选择器.
     */
    private void setupPickers() {

        // The period list is fixed and does not depend on the window.
        List<String> momentList = new ArrayList<>();
        momentList.add("AM");
        momentList.add("PM");

        // Start and end wheels receive the same hourList and minuteList objects.
        startPeriodPicker.setItems(momentList);
        startHourPicker.setItems(hourList);
        startMinutePicker.setItems(minuteList);

        endPeriodPicker.setItems(momentList);
        endHourPicker.setItems(hourList);
        endMinutePicker.setItems(minuteList);

        long timestamp = System.currentTimeMillis();
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timestamp);


        // The period comes from a fresh clock reading, where AM_PM 0 means AM, not from
        // pickedCalendar. The string fields are set along with the wheels, so validation has a
        // period before any period listener runs.
        if (calendar.get(Calendar.AM_PM) == 0) {
            startPeriodPicker.selectItem("AM");
            endPeriodPicker.selectItem("AM");
            startPeriod = "AM";
            endPeriod = "AM";
        } else {
            startPeriodPicker.selectItem("PM");
            endPeriodPicker.selectItem("PM");
            startPeriod = "PM";
            endPeriod = "PM";
        }

        // Hour and minute wheels start on their first items; setDateTime then moves them to the
        // current time.
        startHourPicker.setSelectedIndex(0);
        startMinutePicker.setSelectedIndex(0);
        endHourPicker.setSelectedIndex(0);
        endMinutePicker.setSelectedIndex(0);

        // 日期如果只有一个选项，则禁用滚动
        updatePickerEnabled();
    }

    /**
     * 更新pickerView的Enabled状态.
     */
    private void updatePickerEnabled() {
        // Period wheels are always touchable. Hour and minute wheels are touchable only when they
        // offer more than one item and their scroll bit is set, so a minute list holding only 0
        // locks both minute wheels.
        startPeriodPicker.setTouchEnabled(true);
        startHourPicker.setTouchEnabled(hourList.size() > 1
                && (scrollFlags & SCROLL_TYPE.HOUR.value) == SCROLL_TYPE.HOUR.value);
        startMinutePicker.setTouchEnabled(minuteList.size() > 1
                && (scrollFlags & SCROLL_TYPE.MINUTE.value) == SCROLL_TYPE.MINUTE.value);

        endPeriodPicker.setTouchEnabled(true);
        endHourPicker.setTouchEnabled(hourList.size() > 1
                && (scrollFlags & SCROLL_TYPE.HOUR.value) == SCROLL_TYPE.HOUR.value);
        endMinutePicker.setTouchEnabled(minuteList.size() > 1
                && (scrollFlags & SCROLL_TYPE.MINUTE.value) == SCROLL_TYPE.MINUTE.value);
    }

    private void bindListeners(){
        backImage.setOnClickListener(new TimeRangeChoiceConfirmListener(this));
        addImage.setOnClickListener(new TimeRangeChoiceSubmitListener(this));
        startPeriodPicker.setOnItemSelectedListener(new TimeRangeChoiceFirstPickerListener(this));
        startHourPicker.setOnItemSelectedListener(new TimeRangeChoiceHourPickerListener(this));
        startMinutePicker.setOnItemSelectedListener(new TimeRangeChoiceMinutePickerListener(this));
        endPeriodPicker.setOnItemSelectedListener(new TimeRangeChoiceLastPickerListener(this));
        endHourPicker.setOnItemSelectedListener(new HourPickListener(this));
        endMinutePicker.setOnItemSelectedListener(new MinutePickListener(this));
        // All seven day views share the onClick handler below.
        mondayText.setOnClickListener(this);
        tuesdayText.setOnClickListener(this);
        wednesdayText.setOnClickListener(this);
        thursdayText.setOnClickListener(this);
        fridayText.setOnClickListener(this);
        saturdayText.setOnClickListener(this);
        sundayText.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Any weekday view sets all five weekdays to the opposite of the tapped view's state, and
        // either weekend view does the same for both weekend days. Example: tapping an unselected
        // Wednesday selects Monday through Friday, so mondayText's state reflects the whole
        // weekday group.
        switch (view.getId()){
            case R.id.txt_monday:
                if (mondayText.isSelected()){
                    mondayText.setSelected(false);
                    tuesdayText.setSelected(false);
                    wednesdayText.setSelected(false);
                    thursdayText.setSelected(false);
                    fridayText.setSelected(false);
                }else {
                    mondayText.setSelected(true);
                    tuesdayText.setSelected(true);
                    wednesdayText.setSelected(true);
                    thursdayText.setSelected(true);
                    fridayText.setSelected(true);
                }
                break;
            case R.id.txt_tuesday:
                if (tuesdayText.isSelected()){
                    mondayText.setSelected(false);
                    tuesdayText.setSelected(false);
                    wednesdayText.setSelected(false);
                    thursdayText.setSelected(false);
                    fridayText.setSelected(false);
                }else {
                    mondayText.setSelected(true);
                    tuesdayText.setSelected(true);
                    wednesdayText.setSelected(true);
                    thursdayText.setSelected(true);
                    fridayText.setSelected(true);
                }
                break;
            case R.id.txt_wednesday:
                if (wednesdayText.isSelected()){
                    mondayText.setSelected(false);
                    tuesdayText.setSelected(false);
                    wednesdayText.setSelected(false);
                    thursdayText.setSelected(false);
                    fridayText.setSelected(false);
                }else {
                    mondayText.setSelected(true);
                    tuesdayText.setSelected(true);
                    wednesdayText.setSelected(true);
                    thursdayText.setSelected(true);
                    fridayText.setSelected(true);
                }
                break;
            case R.id.txt_thursday:
                if (thursdayText.isSelected()){
                    mondayText.setSelected(false);
                    tuesdayText.setSelected(false);
                    wednesdayText.setSelected(false);
                    thursdayText.setSelected(false);
                    fridayText.setSelected(false);
                }else {
                    mondayText.setSelected(true);
                    tuesdayText.setSelected(true);
                    wednesdayText.setSelected(true);
                    thursdayText.setSelected(true);
                    fridayText.setSelected(true);
                }
                break;
            case R.id.txt_friday:
                if (fridayText.isSelected()){
                    mondayText.setSelected(false);
                    tuesdayText.setSelected(false);
                    wednesdayText.setSelected(false);
                    thursdayText.setSelected(false);
                    fridayText.setSelected(false);
                }else {
                    mondayText.setSelected(true);
                    tuesdayText.setSelected(true);
                    wednesdayText.setSelected(true);
                    thursdayText.setSelected(true);
                    fridayText.setSelected(true);
                }
                break;
            case R.id.txt_saturday:
                if (saturdayText.isSelected()){
                    saturdayText.setSelected(false);
                    sundayText.setSelected(false);
                }else {
                    saturdayText.setSelected(true);
                    sundayText.setSelected(true);
                }
                break;
            case R.id.txt_sunday:
                if (sundayText.isSelected()){
                    sundayText.setSelected(false);
                    saturdayText.setSelected(false);
                }else {
                    saturdayText.setSelected(true);
                    sundayText.setSelected(true);
                }
                break;
            default:
                break;
        }
    }

    /**
     * 更新分钟选项.
     */
    final void refreshMinuteOptions() {
        // Rebuilds minuteList in place from pickedCalendar's date and hour, only while the MINUTE
        // bit is set; it does not call setItems on either minute wheel.
        if ((scrollFlags & SCROLL_TYPE.MINUTE.value) == SCROLL_TYPE.MINUTE.value) {
            minuteList.clear();

            int pickedYear = pickedCalendar.get(Calendar.YEAR);
            int pickedMonth = pickedCalendar.get(Calendar.MONTH) + 1;
            int pickedDay = pickedCalendar.get(Calendar.DAY_OF_MONTH);
            int pickedHour = pickedCalendar.get(Calendar.HOUR_OF_DAY);


            // The hour of the window start offers startMinute to 59, the hour of the window end
            // offers 0 to endMinute, and any other hour offers 0 to 59. Start is tested first, so
            // it wins when start and end share a date and hour.
            if (pickedYear == startYear && pickedMonth == startMonth && pickedDay == startDay && pickedHour == startHour) {
                for (int i = startMinute; i <= 59; i++) {
                    minuteList.add(formatValue(i));
                }
            } else if (pickedYear == endYear && pickedMonth == endMonth
                    && pickedDay == endDay && pickedHour == endHour) {
                for (int i = 0; i <= endMinute; i++) {
                    minuteList.add(formatValue(i));
                }
            } else {
                for (int i = 0; i <= 59; i++) {
                    minuteList.add(formatValue(i));
                }
            }

            // Every branch adds at least one item because startMinute and endMinute lie between 0
            // and 59, so get(0) always finds a value; the pick snaps to the first offered minute.
            pickedCalendar.set(Calendar.MINUTE, Integer.parseInt(minuteList.get(0)));
        }
        // Touch state is recomputed from the new list size, so a one-item list locks both minute
        // wheels.
        updatePickerEnabled();
    }


    private void playPulseAnimation(View view) {
        // Fades out and back in while growing to 1.3 times and back over 200 ms, run after each
        // wheel's selection in setDateTime.
        ObjectAnimator anim = ObjectAnimator.ofPropertyValuesHolder(view,
                PropertyValuesHolder.ofFloat("alpha", 1f, 0f, 1f),
                PropertyValuesHolder.ofFloat("scaleX", 1f, 1.3f, 1f),
                PropertyValuesHolder.ofFloat("scaleY", 1f, 1.3f, 1f));
        anim.setDuration(200).start();
    }

    /**
     * 更新日历的年月日.
     */
    public void setDateTime(String dateTime) {
        // Expects a date, then an optional time after one space, as year-month-day and two-digit
        // hour colon minute, like the hh:mm formatter in onCreateView produces. A missing date
        // part throws ArrayIndexOutOfBoundsException and non-numeric text throws
        // NumberFormatException. The lists must already exist, so populateLists has to run first.
        String[] dateAndTime = dateTime.split(" ");
        String date = dateAndTime[0];
        String[] datePart = date.split("-");
        int year;
        // Each field is set before the next list is built, so the month and day ranges compare
        // against the year and month just stored.
        pickedCalendar.set(Calendar.YEAR, Integer.parseInt(datePart[0]));
        monthList.clear();
        year = pickedCalendar.get(Calendar.YEAR);
        // The window's start year offers startMonth to 12, its end year offers 1 to endMonth, and
        // any other year offers 1 to 12; start is tested first.
        if (year == startYear) {
            for (int i = startMonth; i <= 12; i++) {
                monthList.add(formatValue(i));
            }
        } else if (year == endYear) {
            for (int i = 1; i <= endMonth; i++) {
                monthList.add(formatValue(i));
            }
        } else {
            for (int i = 1; i <= 12; i++) {
                monthList.add(formatValue(i));
            }
        }
        pickedCalendar.set(Calendar.MONTH, Integer.parseInt(datePart[1]) - 1);
        dayList.clear();
        int month = pickedCalendar.get(Calendar.MONTH) + 1;
        if (year == startYear && month == startMonth) {
            // The last day is taken from pickedCalendar after its month was set.
            for (int i = startDay; i <= pickedCalendar.getActualMaximum(Calendar.DAY_OF_MONTH); i++) {
                dayList.add(formatValue(i));
            }
        } else if (year == endYear && month == endMonth) {
            for (int i = 1; i <= endDay; i++) {
                dayList.add(formatValue(i));
            }
        } else {
            for (int i = 1; i <= pickedCalendar.getActualMaximum(Calendar.DAY_OF_MONTH); i++) {
                dayList.add(formatValue(i));
            }
        }
        pickedCalendar.set(Calendar.DAY_OF_MONTH, Integer.parseInt(datePart[2]));


        // Hour and minute wheels change only when the string carries a time part.
        if (dateAndTime.length == 2) {
            String time = dateAndTime[1];
            String[] timePart = time.split(":");

            if ((scrollFlags & SCROLL_TYPE.HOUR.value) == SCROLL_TYPE.HOUR.value) {
                hourList.clear();
                int day = pickedCalendar.get(Calendar.DAY_OF_MONTH);
                // The window's start day offers startHour to 12, its end day offers 1 to endHour,
                // and other days offer 1 to 12, matching the 12-hour text selected below.
                if (year == startYear && month == startMonth && day == startDay) {
                    for (int i = startHour; i <= 12; i++) {
                        hourList.add(formatValue(i));
                    }
                } else if (year == endYear && month == endMonth && day == endDay) {
                    for (int i = 1; i <= endHour; i++) {
                        hourList.add(formatValue(i));
                    }
                } else {
                    for (int i = 1; i <= 12; i++) {
                        hourList.add(formatValue(i));
                    }
                }
                startHourPicker.setItems(hourList);
                // The leading digit is tested: 02 selects item 2, matching the unpadded items from
                // formatValue, while 12 is used whole. An empty hour text makes substring throw.
                String fourth = timePart[0].substring(0, 1);
                String firstCharacter = timePart[0].substring(1);
                if (fourth.equals("0")) {
                    startHourPicker.selectItem(firstCharacter);
                    startHourText = firstCharacter;
                } else {
                    startHourPicker.selectItem(timePart[0]);
                    startHourText = timePart[0].trim();
                }

                // HOUR_OF_DAY receives the 12-hour number from the text, so for 14:05 the calendar
                // hour becomes 2, and the minute ranges below compare that with startHour and
                // endHour.
                pickedCalendar.set(Calendar.HOUR_OF_DAY, Integer.parseInt(timePart[0]));
                playPulseAnimation(startHourPicker);

                // The end wheel gets the same list and the same selection as the start wheel, so
                // both ends open on the current time.
                endHourPicker.setItems(hourList);
                if (fourth.equals("0")) {
                    endHourPicker.selectItem(firstCharacter);
                    endHourText = firstCharacter;
                } else {
                    endHourPicker.selectItem(timePart[0]);
                    endHourText = timePart[0].trim();
                }
                pickedCalendar.set(Calendar.HOUR_OF_DAY, Integer.parseInt(timePart[0]));
                playPulseAnimation(endHourPicker);
            }

            if ((scrollFlags & SCROLL_TYPE.MINUTE.value) == SCROLL_TYPE.MINUTE.value) {
                minuteList.clear();
                int day = pickedCalendar.get(Calendar.DAY_OF_MONTH);
                int pickedHour = pickedCalendar.get(Calendar.HOUR_OF_DAY);
                // Same start, end and other-hour rule as refreshMinuteOptions, using the hour just
                // stored in pickedCalendar.
                if (year == startYear && month == startMonth && day == startDay && pickedHour == startHour) {
                    for (int i = startMinute; i <= 59; i++) {
                        minuteList.add(formatValue(i));
                    }
                } else if (year == endYear && month == endMonth && day == endDay && pickedHour == endHour) {
                    for (int i = 0; i <= endMinute; i++) {
                        minuteList.add(formatValue(i));
                    }
                } else {
                    for (int i = 0; i <= 59; i++) {
                        minuteList.add(formatValue(i));
                    }
                }
                startMinutePicker.setItems(minuteList);
                // Same leading-zero handling as the hour: 05 selects 5, and 30 selects 30.
                String fourth = timePart[1].substring(0, 1);
                String firstCharacter = timePart[1].substring(1);
                if (fourth.equals("0")) {
                    startMinutePicker.selectItem(firstCharacter);
                    startMinuteText = firstCharacter;
                } else {
                    startMinutePicker.selectItem(timePart[1]);
                    startMinuteText = timePart[1].trim();
                }
                pickedCalendar.set(Calendar.MINUTE, Integer.parseInt(timePart[1]));
                playPulseAnimation(startMinutePicker);

                endMinutePicker.setItems(minuteList);
                if (fourth.equals("0")) {
                    endMinutePicker.selectItem(firstCharacter);
                    endMinuteText = firstCharacter;
                } else {
                    endMinutePicker.selectItem(timePart[1]);
                    endMinuteText = timePart[1].trim();
                }

                pickedCalendar.set(Calendar.MINUTE, Integer.parseInt(timePart[1]));
                playPulseAnimation(endMinutePicker);
            }
        }
        // Touch state is refreshed for whichever lists were rebuilt.
        updatePickerEnabled();
    }

    /**
     * Hours are compared modulo 12, so 12 counts as 0: 12:30 AM to 1:00 AM passes because 0 < 1,
     * while 11:00 PM to 12:00 PM fails because 11 > 0. On success it builds a summary, posts it
     * and pops.
     */
    public boolean validateAndSubmit(){
        // Every path returns true; a rejected range only shows the hint toast and leaves the page
        // open. Rejected cases are start PM with end AM, and, within the same period, a larger
        // start hour, a larger start minute within the same hour, or identical times.
        if (TextUtils.equals("PM",startPeriod.trim())&&TextUtils.equals("AM",endPeriod.trim())){
            ToastHelper.getInstance().show(StringResolver.getString(R.string.profile_time_choice_hint));
            return true;
        }
        if (TextUtils.equals("AM",startPeriod.trim())&& TextUtils.equals("AM",endPeriod.trim())){
            if (Integer.parseInt(startHourText)%12>Integer.parseInt(endHourText)%12){
                ToastHelper.getInstance().show(StringResolver.getString(R.string.profile_time_choice_hint));
                return true;
            }
            if (Integer.parseInt(startHourText)%12==Integer.parseInt(endHourText)%12&&Integer.parseInt(startMinuteText)>Integer.parseInt(endMinuteText)){
                ToastHelper.getInstance().show(StringResolver.getString(R.string.profile_time_choice_hint));
                return true;
            }
            // This equality test uses raw hours, not hours modulo 12; for hours 1 to 12 both give
            // the same answer.
            if (Integer.parseInt(startHourText)==Integer.parseInt(endHourText)&&Integer.parseInt(startMinuteText)==Integer.parseInt(endMinuteText)){
                ToastHelper.getInstance().show(StringResolver.getString(R.string.profile_time_choice_hint));
                return true;
            }
        }

        if (TextUtils.equals("PM",startPeriod.trim())&&TextUtils.equals("PM",endPeriod.trim())){
            if (Integer.parseInt(startHourText)%12>Integer.parseInt(endHourText)%12){
                ToastHelper.getInstance().show(StringResolver.getString(R.string.profile_time_choice_hint));
                return true;
            }
            if (Integer.parseInt(startHourText)%12==Integer.parseInt(endHourText)%12&&Integer.parseInt(startMinuteText)>Integer.parseInt(endMinuteText)){
                ToastHelper.getInstance().show(StringResolver.getString(R.string.profile_time_choice_hint));
                return true;
            }
            if (Integer.parseInt(startHourText)==Integer.parseInt(endHourText)&&Integer.parseInt(startMinuteText)==Integer.parseInt(endMinuteText)){
                ToastHelper.getInstance().show(StringResolver.getString(R.string.profile_time_choice_hint));
                return true;
            }
        }

        if (TextUtils.equals("PM",startPeriod.trim())&&TextUtils.equals("AM",endPeriod.trim())){
            ToastHelper.getInstance().show(StringResolver.getString(R.string.profile_time_choice_hint));
            return true;
        }

        // Summary text with unpadded minutes: 9, 5, AM to 5, 30, PM gives 9:5am-5:30pm.
        String dateSelect = startHourText+":"+startMinuteText+startPeriod.trim().toLowerCase()+"-"+endHourText+":"+endMinuteText+endPeriod.trim().toLowerCase();
        // The three tests exclude each other, so at most one suffix and code are added; with no
        // day selected there is no suffix and scheduleType keeps its earlier value.
        if (mondayText.isSelected()&&!saturdayText.isSelected()){
            dateSelect = dateSelect+" Weekdays";
            scheduleType = "1";
        }
        if (!mondayText.isSelected()&&saturdayText.isSelected()){
            dateSelect = dateSelect+" Weekends";
            scheduleType = "2";
        }
        if (mondayText.isSelected()&&saturdayText.isSelected()){
            dateSelect = dateSelect+" All Day";
            scheduleType = "3";
        }
        // Converts the fields in place to 24-hour values: PM gives hour modulo 12 plus 12, AM
        // gives hour modulo 12, so 12 AM becomes 0, 12 PM becomes 12 and 5 PM becomes 17. After
        // this the fields no longer hold 12-hour text.
        if (startPeriod.equals("PM"))
            startHourText = ""+(Integer.parseInt(startHourText)%12+12);
        else
            startHourText = ""+(Integer.parseInt(startHourText)%12);
        if (endPeriod.equals("PM"))
            endHourText = ""+(Integer.parseInt(endHourText)%12+12);
        else
            endHourText = ""+(Integer.parseInt(endHourText)%12);
        // The start time in 24-hour form goes to the subtitle and the end time to the image URL
        // field, for example 9:5:00 and 17:30:00; scheduleType is not copied onto the object here.
        AdInfo scheduleSelectedAdInfo = new AdInfo("wtrcc",dateSelect);
        scheduleSelectedAdInfo.setSubtitle(startHourText+":"+startMinuteText+":00");
        scheduleSelectedAdInfo.setImageUrl(endHourText+":"+endMinuteText+":00");
        // Subscribers get the choice before pop closes this page.
        EventBus.getDefault().post(scheduleSelectedAdInfo);
        pop();
        return true;
    }


    /**
     * Runs the same range checks as validateAndSubmit but returns without posting on a rejected
     * range, and it also requires a day group. Hours are converted to 24-hour form in locals, so
     * the 12-hour fields stay intact when the post is refused.
     */
    final void submitSchedule(){

        if (TextUtils.equals("PM",startPeriod.trim())&&TextUtils.equals("AM",endPeriod.trim())){
            ToastHelper.getInstance().show(StringResolver.getString(R.string.profile_time_choice_hint));
            return;
        }
        // Within AM, a later start hour modulo 12, an equal hour with a later start minute, or
        // identical times are rejected; the PM block below applies the same rules.
        if (TextUtils.equals("AM",startPeriod.trim())&& TextUtils.equals("AM",endPeriod.trim())){
            if (Integer.parseInt(startHourText)%12>Integer.parseInt(endHourText)%12){
                ToastHelper.getInstance().show(StringResolver.getString(R.string.profile_time_choice_hint));
                return;
            }else if (Integer.parseInt(startHourText)%12==Integer.parseInt(endHourText)%12&&Integer.parseInt(startMinuteText)>Integer.parseInt(endMinuteText)){
                ToastHelper.getInstance().show(StringResolver.getString(R.string.profile_time_choice_hint));
                return;
            }
            if (Integer.parseInt(startHourText)==Integer.parseInt(endHourText)&&Integer.parseInt(startMinuteText)==Integer.parseInt(endMinuteText)){
                ToastHelper.getInstance().show(StringResolver.getString(R.string.profile_time_choice_hint));
                return;
            }
        }

        if (TextUtils.equals("PM",startPeriod.trim())&&TextUtils.equals("PM",endPeriod.trim())){
            if (Integer.parseInt(startHourText)%12>Integer.parseInt(endHourText)%12){
                ToastHelper.getInstance().show(StringResolver.getString(R.string.profile_time_choice_hint));
                return;
            }else if (Integer.parseInt(startHourText)%12==Integer.parseInt(endHourText)%12&&Integer.parseInt(startMinuteText)>Integer.parseInt(endMinuteText)){
                ToastHelper.getInstance().show(StringResolver.getString(R.string.profile_time_choice_hint));
                return;
            }
            if (Integer.parseInt(startHourText)==Integer.parseInt(endHourText)&&Integer.parseInt(startMinuteText)==Integer.parseInt(endMinuteText)){
                ToastHelper.getInstance().show(StringResolver.getString(R.string.profile_time_choice_hint));
                return;
            }
        }

        if (TextUtils.equals("PM",startPeriod.trim())&&TextUtils.equals("AM",endPeriod.trim())){
            ToastHelper.getInstance().show(StringResolver.getString(R.string.profile_time_choice_hint));
            return;
        }


        // The summary text and day-group code are built as in validateAndSubmit.
        String dateSelect = startHourText+":"+startMinuteText+startPeriod.trim().toLowerCase()+"-"+endHourText+":"+endMinuteText+endPeriod.trim().toLowerCase();
        if (mondayText.isSelected()&&!saturdayText.isSelected()){
            dateSelect = dateSelect+" Weekdays";
            scheduleType = "1";
        }
        if (!mondayText.isSelected()&&saturdayText.isSelected()){
            dateSelect = dateSelect+" Weekends";
            scheduleType = "2";
        }
        if (mondayText.isSelected()&&saturdayText.isSelected()){
            dateSelect = dateSelect+" All Day";
            scheduleType = "3";
        }
        // Starts from the AM form, hour modulo 12, and replaces it for PM by adding 12, so 12 PM
        // gives 12 and 12 AM gives 0.
        String startHourOfDay = ""+(Integer.parseInt(startHourText)%12);
        String endHourOfDay = ""+(Integer.parseInt(endHourText)%12);
        if (startPeriod.equals("PM"))
            startHourOfDay = ""+(Integer.parseInt(startHourText)%12+12);
        if (endPeriod.equals("PM"))
            endHourOfDay = ""+(Integer.parseInt(endHourText)%12+12);
        AdInfo scheduleSelectedAdInfo = new AdInfo("wtrcc",dateSelect);
        scheduleSelectedAdInfo.setSubtitle(startHourOfDay+":"+startMinuteText+":00");
        scheduleSelectedAdInfo.setImageUrl(endHourOfDay+":"+endMinuteText+":00");
        // The day-group code travels on the posted object as its status.
        scheduleSelectedAdInfo.setStatus(scheduleType);
        // An empty code means no group was chosen since onActivityCreated, so a short toast asks
        // for one and the page stays open; otherwise the object is posted and the page popped.
        if (TextUtils.isEmpty(scheduleType)){
            Toast.makeText(activity, "请选择设置的时间类型", Toast.LENGTH_SHORT).show();
        }else {
            EventBus.getDefault().post(scheduleSelectedAdInfo);
            pop();
        }

    }
}
