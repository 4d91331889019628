/*
 * Builds a remote-control numeric keypad: it inflates the keypad layout into itself, binds ten
 * digit keys, a dot key, a delete key and a display strip, and gives each key a click listener. A
 * click first asks the owning RemoteControlFragment whether input is blocked, then checks
 * DlnaManager for a current device, and only then sends that key's code. Digit and dot presses
 * also show the key's label in the display, and a delayed task on the shared handler clears it one
 * second later. applyDayTheme and applyNightTheme restyle the same views and need a context that
 * is a SupportActivity.
 */
package com.talletia.iptvclient.android.mobile.remote.numpad;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ahmobile.android.tvclient.R;
import com.video.androidsdk.common.config.ConfigMgr;
import com.talletia.fragmentlib.SupportActivity;
import com.talletia.iptvclient.android.common.resource.text.StringResolver;
import com.talletia.iptvclient.android.mobile.dlna.control.DlnaManager;
import com.talletia.iptvclient.android.mobile.remote.fragment.RemoteControlFragment;
import com.talletia.iptvclient.common.uiframe.ViewUtils;
import skin.loader.base.core.manager.ThemeManager;

public class NumPadView extends LinearLayout {
  /**
   * Kept for color lookups and cast to SupportActivity by both theme methods, so it must be a
   * SupportActivity instance whenever either is called.
   */
  private Context context;

  /**
   * Created with the no-argument constructor, so it posts to the looper of the thread that builds
   * the view, and the clear task runs on that same thread.
   */
  private Handler handler;

  /**
   * A single shared instance, because removeCallbacks in showNumber matches by object identity; a
   * new instance per press would leave earlier clears still scheduled.
   */
  private Runnable clearDisplayTask = new ClearDisplayRunnable(this);

  /**
   * Package-private rather than private because ClearDisplayRunnable, a separate class in this
   * package, writes to it.
   */
  TextView numberDisplay;

  /**
   * Read only when a key is clicked, not when listeners are bound, so assigning it after inflation
   * is enough.
   */
  private RemoteControlFragment remoteFragment;

  private TextView zeroKey;

  private TextView oneKey;

  private TextView twoKey;

  private TextView threeKey;

  private TextView fourKey;

  private TextView fiveKey;

  private TextView sixKey;

  private TextView sevenKey;

  private TextView eightKey;

  private TextView nineKey;

  private ImageView dotKey;

  private LinearLayout numberLayout;

  private ImageView deleteKey;

  public NumPadView(Context context, RemoteControlFragment remoteControlFragment) {
    super(context);
    this.context = context;
    // Views and listeners are set up before remoteFragment is assigned; this works because the
    // listeners look the fragment up only at click time.
    this.inflateLayout(context);
    this.remoteFragment = remoteControlFragment;
  }

  private void inflateLayout(Context context) {
    // Passing this as the root attaches the layout's children to this LinearLayout and returns
    // this view, so root below is the NumPadView itself.
    View root = LayoutInflater.from(context).inflate(R.layout.remote_num_fragment,
        this);
    // Forces left-to-right so the key order stays the same under right-to-left locales.
    root.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
    bindViews(root);

    // Created before any listener is attached, so showNumber always finds it set.
    handler = new Handler();

    bindClickListeners();
  }

  /**
   * Looks up every key by id, runs each through ViewUtils.adaptView, then sets the digit labels
   * from string resources; the dot and delete keys are ImageViews and get no text.
   */
  private void bindViews(View root) {
    zeroKey = (TextView) root.findViewById(R.id.num0);
    oneKey = (TextView) root.findViewById(R.id.num1);
    twoKey = (TextView) root.findViewById(R.id.num2);
    threeKey = (TextView) root.findViewById(R.id.num3);
    fourKey = (TextView) root.findViewById(R.id.num4);
    fiveKey = (TextView) root.findViewById(R.id.num5);
    sixKey = (TextView) root.findViewById(R.id.num6);
    sevenKey = (TextView) root.findViewById(R.id.num7);
    eightKey = (TextView) root.findViewById(R.id.num8);
    nineKey = (TextView) root.findViewById(R.id.num9);
    dotKey = (ImageView) root.findViewById(R.id.num_dot);
    deleteKey = (ImageView) root.findViewById(R.id.num_del);
    numberDisplay = (TextView) root.findViewById(R.id.txt_num_show);
    numberLayout = (LinearLayout) root.findViewById(R.id.ll_num);
    ViewUtils.adaptView(zeroKey);
    ViewUtils.adaptView(oneKey);
    ViewUtils.adaptView(twoKey);
    ViewUtils.adaptView(threeKey);
    ViewUtils.adaptView(fourKey);
    ViewUtils.adaptView(fiveKey);
    ViewUtils.adaptView(sixKey);
    ViewUtils.adaptView(sevenKey);
    ViewUtils.adaptView(eightKey);
    ViewUtils.adaptView(nineKey);
    ViewUtils.adaptView(dotKey);
    ViewUtils.adaptView(deleteKey);
    ViewUtils.adaptView(numberDisplay);
    ViewUtils.adaptView(numberLayout);
    oneKey.setText(StringResolver.getString(R.string.remote_num_1));
    twoKey.setText(StringResolver.getString(R.string.remote_num_2));
    threeKey.setText(StringResolver.getString(R.string.remote_num_3));
    fourKey.setText(StringResolver.getString(R.string.remote_num_4));
    fiveKey.setText(StringResolver.getString(R.string.remote_num_5));
    sixKey.setText(StringResolver.getString(R.string.remote_num_6));
    sevenKey.setText(StringResolver.getString(R.string.remote_num_7));
    eightKey.setText(StringResolver.getString(R.string.remote_num_8));
    nineKey.setText(StringResolver.getString(R.string.remote_num_9));
    zeroKey.setText(StringResolver.getString(R.string.remote_num_0));
  }

  /**
   * Gives every key and the display strip its day drawable and registers each with the activity
   * under the attribute name background; text colors change only when the property isShow reads
   * exactly "1".
   */
  public void applyDayTheme() {
    // TextUtils.equals is null-safe, so a missing property counts as not "1" and the text keeps
    // whatever color it had before.
    if (TextUtils.equals("1", ConfigMgr.readPropertie("isShow"))) {
      zeroKey.setTextColor(context.getResources().getColor(R.color.remote_numbershow_textcolor));
      oneKey.setTextColor(context.getResources().getColor(R.color.remote_numbershow_textcolor));
      twoKey.setTextColor(context.getResources().getColor(R.color.remote_numbershow_textcolor));
      threeKey.setTextColor(context.getResources().getColor(R.color.remote_numbershow_textcolor));
      fourKey.setTextColor(context.getResources().getColor(R.color.remote_numbershow_textcolor));
      fiveKey.setTextColor(context.getResources().getColor(R.color.remote_numbershow_textcolor));
      sixKey.setTextColor(context.getResources().getColor(R.color.remote_numbershow_textcolor));
      sevenKey.setTextColor(context.getResources().getColor(R.color.remote_numbershow_textcolor));
      eightKey.setTextColor(context.getResources().getColor(R.color.remote_numbershow_textcolor));
      nineKey.setTextColor(context.getResources().getColor(R.color.remote_numbershow_textcolor));
      numberDisplay.setTextColor(context.getResources().getColor(R.color.remote_numbershow_textcolor));
    }
    zeroKey.setBackground(ThemeManager.getInstance().getDrawable(R.drawable.remote_btn_num_bg));
    ((SupportActivity) context).registerThemeAttr(zeroKey, "background", R.drawable.remote_btn_num_bg);
    oneKey.setBackground(ThemeManager.getInstance().getDrawable(R.drawable.remote_btn_num_bg));
    ((SupportActivity) context).registerThemeAttr(oneKey, "background", R.drawable.remote_btn_num_bg);
    twoKey.setBackground(ThemeManager.getInstance().getDrawable(R.drawable.remote_btn_num_bg));
    ((SupportActivity) context).registerThemeAttr(twoKey, "background", R.drawable.remote_btn_num_bg);
    threeKey.setBackground(ThemeManager.getInstance().getDrawable(R.drawable.remote_btn_num_bg));
    ((SupportActivity) context).registerThemeAttr(threeKey, "background", R.drawable.remote_btn_num_bg);
    fourKey.setBackground(ThemeManager.getInstance().getDrawable(R.drawable.remote_btn_num_bg));
    ((SupportActivity) context).registerThemeAttr(fourKey, "background", R.drawable.remote_btn_num_bg);
    fiveKey.setBackground(ThemeManager.getInstance().getDrawable(R.drawable.remote_btn_num_bg));
    ((SupportActivity) context).registerThemeAttr(fiveKey, "background", R.drawable.remote_btn_num_bg);
    sixKey.setBackground(ThemeManager.getInstance().getDrawable(R.drawable.remote_btn_num_bg));
    ((SupportActivity) context).registerThemeAttr(sixKey, "background", R.drawable.remote_btn_num_bg);
    sevenKey.setBackground(ThemeManager.getInstance().getDrawable(R.drawable.remote_btn_num_bg));
    ((SupportActivity) context).registerThemeAttr(sevenKey, "background", R.drawable.remote_btn_num_bg);
    eightKey.setBackground(ThemeManager.getInstance().getDrawable(R.drawable.remote_btn_num_bg));
    ((SupportActivity) context).registerThemeAttr(eightKey, "background", R.drawable.remote_btn_num_bg);
    nineKey.setBackground(ThemeManager.getInstance().getDrawable(R.drawable.remote_btn_num_bg));
    ((SupportActivity) context).registerThemeAttr(nineKey, "background", R.drawable.remote_btn_num_bg);
    dotKey.setBackground(ThemeManager.getInstance().getDrawable(R.drawable.remote_btn_num_dot_bg));
    ((SupportActivity) context).registerThemeAttr(dotKey, "background", R.drawable.remote_btn_num_dot_bg);
    deleteKey.setBackground(ThemeManager.getInstance().getDrawable(R.drawable.remote_btn_num_del_bg));
    ((SupportActivity) context).registerThemeAttr(deleteKey, "background", R.drawable.remote_btn_num_del_bg);
    // Unlike the night theme, the day theme gives the strip a drawable whatever the property says.
    numberLayout.setBackground(ThemeManager.getInstance().getDrawable(R.drawable.remote_munber_bg));
    ((SupportActivity) context).registerThemeAttr(numberLayout, "background", R.drawable.remote_munber_bg);
  }

  /**
   * Mirrors applyDayTheme with night drawables and white text; the display strip is styled inside
   * the branch because it gets a different background in each case.
   */
  public void applyNightTheme() {
    if (TextUtils.equals("1", ConfigMgr.readPropertie("isShow"))) {
      zeroKey.setTextColor(Color.WHITE);
      oneKey.setTextColor(Color.WHITE);
      twoKey.setTextColor(Color.WHITE);
      threeKey.setTextColor(Color.WHITE);
      fourKey.setTextColor(Color.WHITE);
      fiveKey.setTextColor(Color.WHITE);
      sixKey.setTextColor(Color.WHITE);
      sevenKey.setTextColor(Color.WHITE);
      eightKey.setTextColor(Color.WHITE);
      nineKey.setTextColor(Color.WHITE);
      numberDisplay.setTextColor(Color.WHITE);
      // Here the strip gets a plain black color and is not registered with the activity, unlike
      // the drawable set in the else branch.
      numberLayout.setBackgroundColor(Color.BLACK);
    } else {
      numberLayout.setBackground(ThemeManager.getInstance().getDrawable(R.drawable.remote_munber_bg_night));
      ((SupportActivity) context).registerThemeAttr(numberLayout, "background", R.drawable.remote_munber_bg_night);
    }
    zeroKey.setBackground(ThemeManager.getInstance().getDrawable(R.drawable.remote_btn_num_bg_night));
    ((SupportActivity) context).registerThemeAttr(zeroKey, "background", R.drawable.remote_btn_num_bg_night);
    oneKey.setBackground(ThemeManager.getInstance().getDrawable(R.drawable.remote_btn_num_bg_night));
    ((SupportActivity) context).registerThemeAttr(oneKey, "background", R.drawable.remote_btn_num_bg_night);
    twoKey.setBackground(ThemeManager.getInstance().getDrawable(R.drawable.remote_btn_num_bg_night));
    ((SupportActivity) context).registerThemeAttr(twoKey, "background", R.drawable.remote_btn_num_bg_night);
    threeKey.setBackground(ThemeManager.getInstance().getDrawable(R.drawable.remote_btn_num_bg_night));
    ((SupportActivity) context).registerThemeAttr(threeKey, "background", R.drawable.remote_btn_num_bg_night);
    fourKey.setBackground(ThemeManager.getInstance().getDrawable(R.drawable.remote_btn_num_bg_night));
    ((SupportActivity) context).registerThemeAttr(fourKey, "background", R.drawable.remote_btn_num_bg_night);
    fiveKey.setBackground(ThemeManager.getInstance().getDrawable(R.drawable.remote_btn_num_bg_night));
    ((SupportActivity) context).registerThemeAttr(fiveKey, "background", R.drawable.remote_btn_num_bg_night);
    sixKey.setBackground(ThemeManager.getInstance().getDrawable(R.drawable.remote_btn_num_bg_night));
    ((SupportActivity) context).registerThemeAttr(sixKey, "background", R.drawable.remote_btn_num_bg_night);
    sevenKey.setBackground(ThemeManager.getInstance().getDrawable(R.drawable.remote_btn_num_bg_night));
    ((SupportActivity) context).registerThemeAttr(sevenKey, "background", R.drawable.remote_btn_num_bg_night);
    eightKey.setBackground(ThemeManager.getInstance().getDrawable(R.drawable.remote_btn_num_bg_night));
    ((SupportActivity) context).registerThemeAttr(eightKey, "background", R.drawable.remote_btn_num_bg_night);
    nineKey.setBackground(ThemeManager.getInstance().getDrawable(R.drawable.remote_btn_num_bg_night));
    ((SupportActivity) context).registerThemeAttr(nineKey, "background", R.drawable.remote_btn_num_bg_night);
    dotKey.setBackground(ThemeManager.getInstance().getDrawable(R.drawable.remote_btn_num_dot_bg_night));
    ((SupportActivity) context).registerThemeAttr(dotKey, "background", R.drawable.remote_btn_num_dot_bg_night);
    deleteKey.setBackground(ThemeManager.getInstance().getDrawable(R.drawable.remote_btn_num_del_bg_night));
    ((SupportActivity) context).registerThemeAttr(deleteKey, "background", R.drawable.remote_btn_num_del_bg_night);
  }

  /**
   * Each digit's key code equals the ASCII code of its character, so 48 is '0', 57 is '9' and 46
   * is '.'; the delete key sends 4116 as given. The string id passed with each code is what the
   * display shows.
   */
  private void bindClickListeners() {
    deleteKey.setOnClickListener(new DeleteKeyListener(4116));
    zeroKey.setOnClickListener(new DigitKeyListener(R.string.remote_num_0, 48));
    oneKey.setOnClickListener(new DigitKeyListener(R.string.remote_num_1, 49));
    twoKey.setOnClickListener(new DigitKeyListener(R.string.remote_num_2, 50));
    threeKey.setOnClickListener(new DigitKeyListener(R.string.remote_num_3, 51));
    fourKey.setOnClickListener(new DigitKeyListener(R.string.remote_num_4, 52));
    fiveKey.setOnClickListener(new DigitKeyListener(R.string.remote_num_5, 53));
    sixKey.setOnClickListener(new DigitKeyListener(R.string.remote_num_6, 54));
    sevenKey.setOnClickListener(new DigitKeyListener(R.string.remote_num_7, 55));
    eightKey.setOnClickListener(new DigitKeyListener(R.string.remote_num_8, 56));
    nineKey.setOnClickListener(new DigitKeyListener(R.string.remote_num_9, 57));
    dotKey.setOnClickListener(new DigitKeyListener(R.string.remote_num_dot, 46));
  }

  /**
   * Shared by the ten digits and the dot key; each instance pairs the label to display with the
   * key code it sends.
   */
  private class DigitKeyListener implements OnClickListener {
    private int keyCode;
    private int stringResId;


    public DigitKeyListener(int resId, int keyCode) {
      this.stringResId = resId;
      this.keyCode = keyCode;
    }

    @Override
    public void onClick(View view) {
      // The checks run in a fixed order: blocked input is handed back to the fragment, a missing
      // DLNA device opens the device dialog, and only when input is allowed and a device is
      // selected is anything shown or sent.
      if (remoteFragment.isKeyInputBlocked()) {
        remoteFragment.handleBlockedKeyInput();
      } else if (DlnaManager.getInstance().getCurrentDevice() == null) {
        remoteFragment.showDeviceDialog();
      } else {
        // The label is shown before the code is sent, so the display already changes even if the
        // send call throws.
        showNumber(stringResId);
        DlnaManager.getInstance().sendKeyCode(keyCode);
      }
    }

  }

  /**
   * Shows only the latest key, replacing any earlier label, and restarts the one-second clear
   * timer. Example: pressing 5 at 0 ms and 3 at 600 ms cancels the clear due at 1000 ms, so 3
   * stays shown until 1600 ms.
   */
  private void showNumber(int resId) {
    handler.removeCallbacks(clearDisplayTask);
    numberDisplay.setText(resId);
    handler.postDelayed(clearDisplayTask, 1000);
  }

  /**
   * Runs the same checks as DigitKeyListener but sends its code without touching the display, so a
   * pending clear from an earlier digit still runs on schedule.
   */
  private class DeleteKeyListener implements OnClickListener {
    private int keyCode;


    public DeleteKeyListener(int keyCode) {
      this.keyCode = keyCode;
    }

    @Override
    public void onClick(View view) {
      if (remoteFragment.isKeyInputBlocked()) {
        remoteFragment.handleBlockedKeyInput();
      } else if (DlnaManager.getInstance().getCurrentDevice() == null) {
        remoteFragment.showDeviceDialog();
      } else {
        DlnaManager.getInstance().sendKeyCode(keyCode);
      }
    }

  }
}
