/*
 * Lists one day's programmes of a channel in a RecyclerView. Each row's state comes from comparing
 * the system time with begin and end times parsed in a fixed pattern. playProgram plays a past
 * programme or switches live, while onInterceptedClick only marks the row. bookReminder sends an
 * add or cancel to the EPG server. updateReminderView then applies the result to the reminders
 * list, the local alarm and the bell, and onReminderUpdated asks the server list again. The
 * reminders list and selectedPosition are shared state that these methods read and change.
 */
package com.talletia.iptvclient.android.mobile.tv.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ahmobile.android.tvclient.R;
import com.video.androidsdk.common.util.TimeUtil;
import com.talletia.iptvclient.android.common.eventbus.channel.ChannelSwitchEvent;
import com.talletia.iptvclient.android.common.eventbus.multi.MultiPlayWindowEvent;
import com.talletia.iptvclient.android.common.eventbus.player.PrevueEvent;
import com.talletia.iptvclient.android.common.javabean.models.PrevueBean;
import com.talletia.iptvclient.android.common.reminder.EPGServerReminder;
import com.talletia.iptvclient.android.common.reminder.ReminderInfo;
import com.talletia.iptvclient.android.common.reminder.VodReminderManager;
import com.talletia.iptvclient.android.common.util.AlertDialogs;
import com.talletia.iptvclient.android.mobile.download.helper.ui.toast.ToastHelper;
import com.talletia.iptvclient.android.mobile.login.impl.LoginManager;

import org.greenrobot.eventbus.EventBus;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Programmes of one day of a channel. Each row shows time and name and its state: past
 * programmes play as catch-up (PrevueEvent), the one on air plays live (ChannelSwitchEvent),
 * coming ones carry a bell that books or cancels a reminder on the EPG server.
 */
public class TvScheduleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static final String TAG = "TvScheduleAdapter";
    /**
     * Format of begintime and endtime; a time that does not parse is treated as absent.
     */
    static final String TIME_PATTERN = "yyyy.MM.dd HH:mm:ss";

    /** Row actions handed to the page (recording). */
    public interface ItemActionListener {
        void onItemClick(int position);

        void onRecordClick(int position);
    }

    /** Record and delete-record buttons of a row. */
    public interface RecordListener {
        void onRecord(int position);

        void onDeleteRecord(int position);
    }

    final Context context;
    private final LayoutInflater inflater;
    /**
     * Always a private copy, so later changes to the caller's list do not change the rows.
     */
    private ArrayList<PrevueBean> prevues = new ArrayList<PrevueBean>();
    /** Reminders of the user: first value the programme code, second the channel code. */
    public ArrayList<ReminderInfo> reminders = new ArrayList<ReminderInfo>();
    /** While set, row taps only select the row. */
    boolean interceptClick = false;
    /**
     * -1 means no row is highlighted; it is set from the adapter position of a tapped row.
     */
    private int selectedPosition = -1;
    /**
     * When non-null, each row shows its record button.
     */
    RecordListener recordListener;
    private ItemActionListener itemActionListener;

    public TvScheduleAdapter(Context context, List<PrevueBean> prevues) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.prevues = new ArrayList<PrevueBean>(prevues);
    }

    public void setItemActionListener(ItemActionListener listener) {
        this.itemActionListener = listener;
    }

    public void setRecordListener(RecordListener listener) {
        this.recordListener = listener;
    }

    public void setInterceptClick(boolean interceptClick) {
        this.interceptClick = interceptClick;
    }

    public void setPrevues(List<PrevueBean> list) {
        prevues = new ArrayList<PrevueBean>(list);
        notifyDataSetChanged();
    }

    public void clearPrevues() {
        prevues.clear();
        notifyDataSetChanged();
    }

    public void refreshView() {
        notifyDataSetChanged();
    }

    /** Index of the programme on air now, or -1. */
    public int getLivePosition() {
        // Returns the first on-air row. For example, with rows 08:00–09:00 and 09:00–10:00 at
        // 09:30 it returns 1. A row with neither time parseable also counts as on air.
        long now = TimeUtil.getSysTime().getTime();
        for (int i = 0; i < prevues.size(); i++) {
            if (stateOf(prevues.get(i), now) == 0) {
                return i;
            }
        }
        return -1;
    }

    /** -1 past, 0 on air, 1 coming, per the programme's begin and end times. */
    static int stateOf(PrevueBean prevue, long now) {
        // A missing or unparseable time is null, and that bound is skipped; with both null the
        // programme counts as on air.
        Date begin = parse(prevue.getBegintime());
        Date end = parse(prevue.getEndtime());
        // The begin time is checked first, with the start inclusive and the end exclusive. For
        // 20:00–21:00, 19:59 gives 1, 20:00 gives 0 and 21:00 gives -1.
        if (begin != null && now < begin.getTime()) {
            return 1;
        }
        if (end != null && now >= end.getTime()) {
            return -1;
        }
        return 0;
    }

    private static Date parse(String time) {
        if (TextUtils.isEmpty(time)) {
            return null;
        }
        try {
            // A new formatter on each call, so no SimpleDateFormat instance is shared; it uses the
            // device's default time zone.
            return new SimpleDateFormat(TIME_PATTERN, Locale.ENGLISH).parse(time);
        } catch (ParseException e) {
            return null;
        }
    }

    /**
     * Matches by programme code only; the channel code stored as the second value is not compared.
     */
    boolean hasReminder(PrevueBean prevue) {
        if (reminders == null) {
            return false;
        }
        for (ReminderInfo info : reminders) {
            if (TextUtils.equals(info.getFirstValue(), prevue.getPrevuecode())) {
                return true;
            }
        }
        return false;
    }

    class ProgramViewHolder extends RecyclerView.ViewHolder {
        final TextView timeView;
        final TextView nameView;
        final TextView stateView;
        final ImageView reminderView;
        final ImageView recordView;

        ProgramViewHolder(View view) {
            super(view);
            timeView = (TextView) view.findViewById(R.id.schedule_time);
            nameView = (TextView) view.findViewById(R.id.schedule_name);
            stateView = (TextView) view.findViewById(R.id.schedule_state);
            reminderView = (ImageView) view.findViewById(R.id.schedule_reminder);
            recordView = (ImageView) view.findViewById(R.id.schedule_record);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ProgramViewHolder(inflater.inflate(R.layout.tv_schedule_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ProgramViewHolder holder = (ProgramViewHolder) viewHolder;
        PrevueBean prevue = prevues.get(position);
        // The state is fixed at bind time, so a row changes from coming to live only when it is
        // bound again, for example after refreshView.
        int state = stateOf(prevue, TimeUtil.getSysTime().getTime());
        holder.timeView.setText(prevue.getDuration());
        holder.nameView.setText(prevue.getPrevuename());
        holder.itemView.setSelected(position == selectedPosition);
        if (state < 0) {
            holder.stateView.setText(R.string.tv_schedule_replay);
        } else if (state == 0) {
            holder.stateView.setText(R.string.tv_schedule_live);
        } else {
            holder.stateView.setText("");
        }
        // Only coming programmes show the bell; its image follows the local reminders list.
        holder.reminderView.setVisibility(state > 0 ? View.VISIBLE : View.GONE);
        holder.reminderView.setImageResource(hasReminder(prevue) ? R.drawable.tv_reminder_on : R.drawable.tv_reminder_off);
        // Listeners are created on each bind and capture this row's programme and holder.
        holder.reminderView.setOnClickListener(new ProgramReminderClickListener(this, prevue, holder));
        holder.itemView.setOnClickListener(new ProgramPlayClickListener(this, prevue, holder));
        holder.recordView.setVisibility(recordListener != null ? View.VISIBLE : View.GONE);
        // "0" and the position are passed as they are.
        holder.recordView.setOnClickListener(new RecordClickListener(this, "0", position));
    }

    @Override
    public int getItemCount() {
        return prevues == null ? 0 : prevues.size();
    }

    /** A row tap while clicks are intercepted: the row is only marked. */
    void onInterceptedClick(PrevueBean prevue, ProgramViewHolder holder) {
        // getAdapterPosition can be -1 for a row being removed. The highlight is then cleared and
        // no listener call is made.
        selectedPosition = holder.getAdapterPosition();
        notifyDataSetChanged();
        if (itemActionListener != null && selectedPosition >= 0) {
            itemActionListener.onItemClick(selectedPosition);
        }
    }

    /** Plays a past programme as catch-up and the one on air live; a coming one only says so. */
    void playProgram(View view, PrevueBean prevue, ProgramViewHolder holder) {
        // The state is worked out again at tap time, so a row bound as coming that has since
        // started will play.
        int state = stateOf(prevue, TimeUtil.getSysTime().getTime());
        if (state > 0) {
            ToastHelper.getInstance().show(R.string.tv_schedule_not_started);
            return;
        }
        // A coming programme returns above and leaves the highlighted row as it was.
        selectedPosition = holder.getAdapterPosition();
        notifyDataSetChanged();
        if (state == 0) {
            // The live switch needs no login; only catch-up checks it below.
            EventBus.getDefault().post(new ChannelSwitchEvent(prevue.getChannelcode()));
            return;
        }
        if (!LoginManager.isLoggedIn()) {
            // Without a login, catch-up is not posted; a login dialog opens with a
            // ScheduleGravityListener callback.
            AlertDialogs.showLoginDialogWithCallback(context, new ScheduleGravityListener(this));
            return;
        }
        EventBus.getDefault().post(new PrevueEvent(prevue));
    }

    /** Books the reminder of a coming programme, or cancels it when it is booked. */
    void bookReminder(View view, PrevueBean prevue, ProgramViewHolder holder) {
        if (!LoginManager.isLoggedIn()) {
            // Without a login, the gravity-induction control event is posted with open set to
            // false, and then the login dialog is shown.
            MultiPlayWindowEvent event = new MultiPlayWindowEvent(MultiPlayWindowEvent.MultiPlayWindowEventType.CONTROL_GRAVITY_INDUCTION_IS_OPEN);
            event.setOpen(false);
            EventBus.getDefault().post(event);
            AlertDialogs.showLoginDialogWithCallback(context, new ReminderGravityListener(this));
            return;
        }
        // The choice follows the local reminders list: a programme already booked is cancelled,
        // and any other is booked.
        boolean add = !hasReminder(prevue);
        EPGServerReminder.sdkDoEPGServerTvReminder(add, prevue.getPrevuecode(), prevue.getChannelcode(),
                prevue.getPrevuename(), prevue.getChannelname(), prevue.getBegintime(), prevue.getEndtime(),
                new ReminderRequestCallback(this, add, prevue, holder.reminderView, holder.nameView));
    }

    /** The server took the change: the list, the bell and the alarm follow it. */
    void updateReminderView(boolean selected, PrevueBean prevue, ImageView posterView, TextView titleView) {
        // The posterView parameter receives the row's bell view, and titleView its name view.
        if (selected) {
            ReminderInfo info = new ReminderInfo();
            info.setFirstValue(prevue.getPrevuecode());
            info.setSecondValue(prevue.getChannelcode());
            // The programme code is stored as first value and the channel code as second, the
            // layout hasReminder reads.
            reminders.add(info);
            VodReminderManager.getInstance(context).addTvReminder(prevue);
            ToastHelper.getInstance().show(R.string.tv_reminder_added);
        } else {
            // The loop runs backwards so removing entries does not shift the ones still to check,
            // and every entry with the code is removed.
            for (int i = reminders.size() - 1; i >= 0; i--) {
                if (TextUtils.equals(reminders.get(i).getFirstValue(), prevue.getPrevuecode())) {
                    reminders.remove(i);
                }
            }
            VodReminderManager.getInstance(context).removeTvReminder(prevue.getPrevuecode());
            ToastHelper.getInstance().show(R.string.tv_reminder_removed);
        }
        // Sets the bell directly on the given view, with no rebind.
        posterView.setImageResource(selected ? R.drawable.tv_reminder_on : R.drawable.tv_reminder_off);
    }

    /** After a booking change the list is asked again, so the marks follow the server. */
    void onReminderUpdated() {
        // ReminderListCallback receives the server's list; onReminderListReturned then redraws the
        // rows.
        EPGServerReminder.sdkQueryEPGServerTvReminderList(new ReminderListCallback(this));
    }

    void onReminderListReturned() {
        // Rebinds every row, so bells and states are worked out again.
        notifyDataSetChanged();
    }
}
