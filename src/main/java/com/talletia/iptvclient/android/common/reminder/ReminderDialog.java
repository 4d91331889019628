/*
 * Builds one dialog layout for either kind of reminder. Each constructor calls init to inflate the
 * view and wire the cancel button. It then fills the title and content and gives the play button a
 * listener that holds the prevue or the video. playProgram and playColumn open the movie or series
 * detail page through ActivityNavigator.
 */
package com.talletia.iptvclient.android.common.reminder;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.ahmobile.android.tvclient.R;
import com.talletia.iptvclient.android.common.javabean.models.PrevueBean;
import com.talletia.iptvclient.android.common.util.ActivityNavigator;

/**
 * Dialog shown when a reminder alarm fires: a TV programme that is about to start (play switches
 * to its channel) or a VOD that is now online (play opens the programme or its column).
 */
public class ReminderDialog extends Dialog {
    static final String TAG = "ReminderDialog";

    /**
     * Kept for the navigation calls, which open pages on the context the dialog was created with.
     */
    private final Context context;
    private TextView titleView;
    private TextView contentView;
    private Button playButton;

    public ReminderDialog(Context context, PrevueBean prevue) {
        super(context, R.style.ReminderDialog);
        this.context = context;
        // init must run before the setText calls, because it finds the views they use.
        init();
        titleView.setText(prevue.getPrevuename());
        // The string resource takes the channel name and then the begin time as its two format
        // arguments.
        contentView.setText(context.getString(R.string.reminder_tv_content,
                prevue.getChannelname(), prevue.getBegintime()));
        playButton.setOnClickListener(new PrevueClickListener(this, prevue));
    }

    public ReminderDialog(Context context, AlarmVideoBean video) {
        super(context, R.style.ReminderDialog);
        this.context = context;
        init();
        titleView.setText(video.getProgramName());
        // The VOD text has a single argument, the online time as stored.
        contentView.setText(context.getString(R.string.reminder_vod_content, video.getOnLineTime()));
        playButton.setOnClickListener(new AlarmVideoClickListener(this, video));
    }

    private void init() {
        setContentView(R.layout.reminder_dialog);
        titleView = (TextView) findViewById(R.id.reminder_title);
        contentView = (TextView) findViewById(R.id.reminder_content);
        playButton = (Button) findViewById(R.id.reminder_play);
        // Cancel only dismisses the dialog; nothing is played or removed.
        findViewById(R.id.reminder_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    void playProgram(String programCode, String columnCode) {
        ActivityNavigator.openMovieDetail(context, programCode);
    }

    /** A series (programType 14): its detail page with the episodes. */
    void playColumn(String programCode, String columnCode) {
        ActivityNavigator.openSeriesDetail(context, programCode, columnCode);
    }
}
