/*
 * Builds the multi-screen player page. onCreate wires the toolbar, touch and layout listeners and
 * a network observer, then openWindows creates one framed window and one SinglePlayerFragment for
 * each listed programme and asks MultiPlayHelper to load each one. The static
 * LayoutSelector.layoutType chooses the arrangement, and every change to it here is followed by
 * playLayout.refreshLayout. Windows report back through windowHandler, which can switch between
 * one full window and the count-based layout. A touch shows the toolbar again and restarts a
 * five-second delayed task, and onDestroy undoes the observer, the task and the players.
 */
package com.talletia.iptvclient.android.common.player.multiplay.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.ahmobile.android.tvclient.R;
import com.talletia.fragmentlib.SupportActivity;
import com.talletia.iptvclient.android.common.customview.alert.dialogs.network.NetOffHintDialog;
import com.talletia.iptvclient.android.common.customview.alert.dialogs.network.NetworkHintDialog;
import com.talletia.iptvclient.android.common.javabean.DetailBean;
import com.talletia.iptvclient.android.common.netstate.NetworkStateListener;
import com.talletia.iptvclient.android.common.netstate.NetworkStateReceiver;
import com.talletia.iptvclient.android.common.player.adapter.ProgramEditAdapter;
import com.talletia.iptvclient.android.common.player.adapter.ProgramEditPanel;
import com.talletia.iptvclient.android.common.player.fragment.SinglePlayerFragment;
import com.talletia.iptvclient.android.common.player.multiplay.MultiPlayHelper;
import com.talletia.iptvclient.android.common.player.multiplay.MultiPlayManager;
import com.talletia.iptvclient.android.common.player.multiplay.VDHLayout;
import com.talletia.iptvclient.android.common.player.multiplay.layout.LayoutSelector;
import com.talletia.iptvclient.android.common.player.multiplay.modeselect.ModeSelectHorPopWindow;
import com.talletia.iptvclient.android.common.player.multiplay.modeselect.ModeSelectVerPopWindow;

import java.util.ArrayList;

/**
 * Multi-screen play of the programmes in MultiPlayManager's play list (2 to 4): one
 * SinglePlayerFragment per window in a VDHLayout, a chosen layout (split, picture in picture,
 * quad...), drag to swap, rotate, a toolbar and the list of the programmes playing.
 */
public class MultiPlayActivity extends SupportActivity {
    public static final String TAG = "MultiPlayActivity";
    /**
     * Container ids for the windows in play-list order; the array's length of four caps how many
     * windows openWindows creates.
     */
    static final int[] WINDOW_IDS = {R.id.multi_player_window_one, R.id.multi_player_window_two,
            R.id.multi_player_window_three, R.id.multi_player_window_four};

    MultiPlayHelper playController;
    VDHLayout playLayout;
    View toolbar;
    View hintView;
    ListView vodSelectView;
    ProgramEditPanel windowIndicator;
    NetworkHintDialog mobileNetDialog;
    NetOffHintDialog netOffDialog;
    NetworkStateListener netChangeListener;
    /**
     * Carries only the delayed toolbar task; showControls clears all its callbacks before posting
     * a new one.
     */
    final Handler handler = new Handler();
    final Handler windowHandler = new WindowMessageHandler(this);
    boolean keepControlsVisible;
    boolean skipNextWifiResume = true;
    /**
     * The last layout chosen in the mode popup; its start value 7 is what layoutFor returns for
     * four windows.
     */
    int mode = 7;

    public static void start(Context context) {
        Intent intent = new Intent(context, MultiPlayActivity.class);
        // An Intent started from a context that is not an Activity, such as the application
        // context, needs FLAG_ACTIVITY_NEW_TASK, or startActivity throws.
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_multi_play);
        playController = new MultiPlayHelper(this);
        playLayout = (VDHLayout) findViewById(R.id.multi_play_vdh);
        toolbar = findViewById(R.id.multi_play_toolbar);
        hintView = findViewById(R.id.multi_play_hint);
        vodSelectView = (ListView) findViewById(R.id.multi_play_vod_list);
        windowIndicator = (ProgramEditPanel) findViewById(R.id.multi_play_indicator);
        View.OnClickListener toolbarListener = new ToolbarClickListener(this);
        findViewById(R.id.close).setOnClickListener(toolbarListener);
        findViewById(R.id.rotate).setOnClickListener(toolbarListener);
        findViewById(R.id.select_vod).setOnClickListener(toolbarListener);
        findViewById(R.id.select_mode).setOnClickListener(toolbarListener);
        playLayout.setOnTouchListener(new ControlsTouchListener(this));
        playLayout.setLayoutListener(new VdhLayoutHandler(this));
        hintView.setOnClickListener(new OptionClickListener(this));
        toolbar.setOnClickListener(new SecondaryOptionClickListener(this));
        mobileNetDialog = new NetworkHintDialog(this, new ActionDialogHandler(this));
        netOffDialog = new NetOffHintDialog(this, new NetworkDialogHandler(this));
        netChangeListener = new NetChangeListener(this);
        // Added here and removed in onDestroy, so the observer does not outlive the page.
        NetworkStateReceiver.addObserver(netChangeListener);
        // openWindows runs only after every view field is set, because it uses playLayout,
        // vodSelectView and windowIndicator.
        openWindows();
        showControls();
    }

    /** One window per programme of the play list, at most four. */
    void openWindows() {
        ArrayList<DetailBean> list = MultiPlayManager.getInstance().getPlayList();
        // Programmes past the fourth get no window. An empty list gives count 0 and layout 10, and
        // then no window is created and no item gets focus.
        int count = Math.min(list.size(), WINDOW_IDS.length);
        // The layout type is set and applied before the windows are added; for example, three
        // programmes in landscape give layoutFor(3) = 6.
        LayoutSelector.layoutType = layoutFor(count);
        playLayout.refreshLayout();
        for (int i = 0; i < count; i++) {
            DetailBean bean = list.get(i);
            FrameLayout window = new FrameLayout(this);
            // The fragment is added to this id below, so the window must carry the id and be in
            // playLayout first, or the fragment manager finds no container.
            window.setId(WINDOW_IDS[i]);
            window.setBackgroundResource(R.drawable.black);
            SinglePlayerFragment fragment = SinglePlayerFragment.forItem(bean, null, i);
            fragment.setMultiWindowHandler(windowHandler);
            // Each window view keeps its programme and its player, so code that holds only the
            // view can reach both.
            window.setTag(R.id.multi_player_tag1, bean);
            window.setTag(R.id.multi_player_tag2, fragment);
            playLayout.addPlayItem(window);
            // commitNow attaches the fragment synchronously, so the fragment is already added when
            // loadPlayer is called on the next line.
            getSupportFragmentManager().beginTransaction().add(WINDOW_IDS[i], fragment).commitNow();
            playController.loadPlayer(fragment, bean);
        }
        if (!playLayout.getPlayItems().isEmpty()) {
            playLayout.setFocusItem(playLayout.getPlayItems().get(0));
        }
        vodSelectView.setAdapter(new ProgramEditAdapter(this, list, 0));
        windowIndicator.setCount(count);
    }

    public ProgramEditPanel getWindowIndicator() {
        return windowIndicator;
    }

    public VDHLayout getPlayLayout() {
        return playLayout;
    }

    public MultiPlayHelper getPlayController() {
        return playController;
    }

    /** The layout for count windows: one full window, two or three split by orientation, else four. */
    int layoutFor(int count) {
        // Trace: a count of 1 or less gives 10; 2 gives 1 in portrait or 2 in landscape; 3 gives 4
        // or 6; 4 or more gives 7.
        return count <= 1 ? 10 : count == 2 ? (isPortrait() ? 1 : 2) : count == 3 ? (isPortrait() ? 4 : 6) : 7;
    }

    boolean isPortrait() {
        return getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
    }

    void showControls() {
        toolbar.setVisibility(View.VISIBLE);
        // Every pending callback is removed first, so repeated touches restart the five-second
        // delay instead of stacking tasks.
        handler.removeCallbacksAndMessages(null);
        handler.postDelayed(new DelayedHideTask(this, toolbar), 5000);
    }

    void hideControls(View view) {
        view.setVisibility(View.GONE);
    }

    void onOptionClick(View view) {
        keepControlsVisible = !keepControlsVisible;
        showControls();
    }

    void rotateScreen() {
        // isPortrait reads the current configuration, which layoutFor also uses to pick the split.
        setRequestedOrientation(isPortrait() ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    void showVodSelect() {
        vodSelectView.setVisibility(View.VISIBLE);
    }

    void showModeSelect(View anchor) {
        // Portrait and landscape use different popups and listeners, and both are given the
        // current layout type.
        if (isPortrait()) {
            new ModeSelectVerPopWindow(this, LayoutSelector.layoutType, new ViewModeListener(this)).show(anchor);
        } else {
            new ModeSelectHorPopWindow(this, LayoutSelector.layoutType, new PlaybackModeListener(this)).show(anchor);
        }
    }

    /** A layout picked in the mode popup: the windows are placed again. */
    void switchMode(int newMode) {
        mode = newMode;
        // The static type is set before refreshLayout, as everywhere on this page; mode keeps a
        // copy on the activity.
        LayoutSelector.layoutType = newMode;
        playLayout.refreshLayout();
    }

    /** Messages of the windows: 1 touched, 2 back to multi-screen, 3 window size switched. */
    void onWindowMessage(Message msg) {
        if (msg.what == 1) {
            showControls();
        } else if (msg.what == 3 && msg.obj instanceof SinglePlayerFragment) {
            // An arg2 of 1 gives one full window (10). Any other value goes back to the
            // count-based layout; for example, three windows in portrait give 4.
            LayoutSelector.layoutType = msg.arg2 == 1 ? 10 : layoutFor(playLayout.getPlayItems().size());
            playLayout.refreshLayout();
            playController.selectPlayer((SinglePlayerFragment) msg.obj);
        }
    }

    @Override
    protected void onDestroy() {
        // The observer is removed first. Then the delayed toolbar task is cleared so it cannot run
        // on a destroyed page, and every player is stopped before super.onDestroy.
        NetworkStateReceiver.removeObserver(netChangeListener);
        handler.removeCallbacksAndMessages(null);
        playController.stopAll();
        super.onDestroy();
    }
}
