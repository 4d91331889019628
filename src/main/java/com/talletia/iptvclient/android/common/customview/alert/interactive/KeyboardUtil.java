/*
 * Builds a popup of radio groups and check boxes for debug settings, reading and writing them
 * through ConfigMgr. start inflates the panel, attaches a listener to each control and hands the
 * showing off to DelayedShowThread and ConfigureHandler. onPopupShown then loads each stored value
 * into its control. performAction applies logLevel, writes back interactiveType and whichever
 * Result and State fields hold text, uploads the debug log and closes the popup. start must run
 * first, because the other methods use the views and the popup it creates.
 */
package com.talletia.iptvclient.android.common.customview.alert.interactive;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.RadioGroup;

import com.ahmobile.android.tvclient.R;
import com.video.androidsdk.common.config.ConfigMgr;
import com.video.androidsdk.log.LogEx;
import com.video.androidsdk.log.SDKLogMgr;

/**
 * The hidden diagnostics panel (opened by typing the day's code into a watched text field): log
 * level, interactive type, on/off debug switches kept in the app's settings, and an action that
 * applies them and uploads the debug log.
 */
public class KeyboardUtil {
    private static final String TAG = "ConfigurePopupWindowNew";
    final Context context;
    View anchorView;
    PopupWindow popupWindow;
    Handler handler;
    View contentView;
    /**
     * performAction applies this as it stands, so if no level was picked the log level is set to
     * error.
     */
    LogEx.LogLevelType logLevel = LogEx.LogLevelType.TYPE_LOG_LEVEL_ERROR;
    /**
     * Replaced from the settings when the panel shows.
     */
    String interactiveType = "";
    String optionOneValue;
    /**
     * The Result and State fields start null. performAction stores only those that hold text, so a
     * switch that was not touched keeps its stored value.
     */
    String optionOneResult;
    String optionTwoValue;
    String optionTwoResult;
    String optionThreeValue;
    String optionThreeResult;
    String optionFourValue;
    String optionFourResult;
    String switchValueA;
    String switchValueB;
    String switchStateA;
    String switchStateB;
    String leftToggle;
    String leftToggleState;
    String qToggle;
    String qToggleState;
    String rToggle;
    String rToggleState;
    String toggleS;
    String toggleSState;

    public KeyboardUtil(Context context, EditText anchor) {
        this.context = context;
        this.anchorView = anchor;
    }

    /** Makes the text field open this panel when the day's code is typed into it. */
    public static void attachEditText(Context context, EditText editText) {
        if (editText != null) {
            // Each call adds another watcher; a null field is ignored.
            editText.addTextChangedListener(new SecretCodeWatcher(context, editText));
        }
    }

    /**
     * A missing key reads as "0", which check shows as unchecked.
     */
    static String read(String key) {
        return ConfigMgr.readPropertie(key, "0");
    }

    /** Builds the panel and shows it a second later; 0 when started. */
    public int start() {
        // Returns -1 and builds nothing when either the context or the anchor is missing.
        if (context == null || anchorView == null) {
            return -1;
        }
        contentView = LayoutInflater.from(context).inflate(R.layout.configure_popup_window, null);
        // The popup is focusable, so it takes touch and key input away from the window beneath it.
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        ((RadioGroup) contentView.findViewById(R.id.rg_configure_sdk_log_level))
                .setOnCheckedChangeListener(new LogLevelListener(this));
        ((RadioGroup) contentView.findViewById(R.id.rg_configure_interactive_type))
                .setOnCheckedChangeListener(new InteractiveTypeListener(this));
        contentView.findViewById(R.id.cb_configure_option_one).setOnClickListener(new OptionOneToggleListener(this));
        contentView.findViewById(R.id.cb_configure_option_two).setOnClickListener(new OptionTwoToggleListener(this));
        contentView.findViewById(R.id.cb_configure_option_three).setOnClickListener(new OptionThreeToggleListener(this));
        contentView.findViewById(R.id.cb_configure_option_four).setOnClickListener(new OptionFourToggleListener(this));
        contentView.findViewById(R.id.cb_configure_toggle_left).setOnClickListener(new ToggleLeftListener(this));
        contentView.findViewById(R.id.cb_configure_toggle_q).setOnClickListener(new ToggleQListener(this));
        contentView.findViewById(R.id.cb_configure_toggle_r).setOnClickListener(new ToggleRListener(this));
        contentView.findViewById(R.id.cb_configure_toggle_s).setOnClickListener(new ToggleSListener(this));
        contentView.findViewById(R.id.cb_configure_switch_pair).setOnClickListener(new SwitchPairListener(this));
        contentView.findViewById(R.id.btn_configure_ok).setOnClickListener(new ActionClickListener(this));
        contentView.findViewById(R.id.btn_configure_cancel).setOnClickListener(new DismissListener(this));
        // The handler is built before the thread is started, so it already exists when that thread
        // runs.
        handler = new ConfigureHandler(this);
        new DelayedShowThread(this).start();
        return 0;
    }

    /** Shows the stored values once the panel is up. */
    void onPopupShown() {
        optionOneValue = read("debug_option_one");
        optionTwoValue = read("debug_option_two");
        optionThreeValue = read("debug_option_three");
        optionFourValue = read("debug_option_four");
        leftToggle = read("debug_toggle_left");
        qToggle = read("debug_toggle_q");
        rToggle = read("debug_toggle_r");
        toggleS = read("debug_toggle_s");
        switchValueA = read("debug_switch_a");
        // B is always the opposite of A: "1" gives "0", and any other value gives "1".
        switchValueB = "1".equals(switchValueA) ? "0" : "1";
        // Unlike the switches, a missing interactive type reads as "2". Only "5" selects the
        // type-five button; any other stored value selects type two.
        interactiveType = ConfigMgr.readPropertie("InteractiveType", "2");
        check(R.id.cb_configure_option_one, optionOneValue);
        check(R.id.cb_configure_option_two, optionTwoValue);
        check(R.id.cb_configure_option_three, optionThreeValue);
        check(R.id.cb_configure_option_four, optionFourValue);
        check(R.id.cb_configure_toggle_left, leftToggle);
        check(R.id.cb_configure_toggle_q, qToggle);
        check(R.id.cb_configure_toggle_r, rToggle);
        check(R.id.cb_configure_toggle_s, toggleS);
        check(R.id.cb_configure_switch_pair, switchValueA);
        ((RadioGroup) contentView.findViewById(R.id.rg_configure_interactive_type)).check("5".equals(interactiveType)
                ? R.id.rb_configure_interactive_type_five : R.id.rb_configure_interactive_type_two);
    }

    /**
     * Only the string "1" checks the box; null, "0" or any other value clears it.
     */
    private void check(int id, String value) {
        ((CompoundButton) contentView.findViewById(id)).setChecked("1".equals(value));
    }

    private static void write(String key, String value) {
        // Null or empty values are skipped, which leaves the stored setting as it was.
        if (!TextUtils.isEmpty(value)) {
            ConfigMgr.writeProperties(key, value);
        }
    }

    /** Applies the choices, uploads the debug log and closes the panel. */
    void performAction() {
        // The log level is applied here but is never written to the settings.
        LogEx.setLogLevel(logLevel);
        write("debug_option_one", optionOneResult);
        write("debug_option_two", optionTwoResult);
        write("debug_option_three", optionThreeResult);
        write("debug_option_four", optionFourResult);
        write("debug_toggle_left", leftToggleState);
        write("debug_toggle_q", qToggleState);
        write("debug_toggle_r", rToggleState);
        write("debug_toggle_s", toggleSState);
        write("debug_switch_a", switchStateA);
        // Written unless it is empty. Before the panel has shown it is still "", so nothing is
        // stored for it.
        write("InteractiveType", interactiveType);
        LogEx.d(TAG, "configuration applied, uploading the debug log");
        // The upload is started before the popup closes, and its outcome goes to
        // DebugLogUploadLogger.
        SDKLogMgr.getInstance().uploadDebugLog(new DebugLogUploadLogger(this));
        popupWindow.dismiss();
    }
}
