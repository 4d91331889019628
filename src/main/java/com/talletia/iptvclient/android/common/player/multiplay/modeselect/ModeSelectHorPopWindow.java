/*
 * Shows a full-width popup at the top of a parent view with three layout mode images, one of them
 * drawn as selected. The constructor inflates the layout, sets up the window, finds the images,
 * highlights the image for the given mode and attaches click handlers, in that order, because the
 * later steps read the image fields. A tap on an image goes to one of three package-level click
 * classes. Each reads the listener field, reports position 1, 2 or 3 and closes the window. A tap
 * elsewhere on the content closes the window without reporting anything.
 */
package com.talletia.iptvclient.android.common.player.multiplay.modeselect;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ahmobile.android.tvclient.R;
import com.talletia.iptvclient.android.common.resource.text.StringResolver;
import com.talletia.iptvclient.common.uiframe.ViewUtils;

public class ModeSelectHorPopWindow extends PopupWindow {
    private static String TAG = "ModeSelectVerPopWindow";
    private View contentView;
    /**
     * Package-visible so that the click handler classes can read it. It may be null, and then taps
     * on the images do nothing, not even close the popup.
     */
    HorModeListener listener;

    /**
     * Set by initViews; selectMode and setListeners both dereference these, so initViews has to
     * run before them.
     */
    private ImageView modeOneImage;
    private ImageView modeTwoImage;
    private ImageView modeThreeImage;

    public ModeSelectHorPopWindow(Activity activity, int selectedMode,
                                  HorModeListener listener) {
        contentView = LayoutInflater.from(activity).inflate(
                R.layout.multiplay_mode_select_horizontal_layout, null);
        setContentView(contentView);
        this.listener = listener;
        // The popup spans the parent window's full width and is only as tall as its content.
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // A non-null background together with outside touchability lets a touch outside the popup
        // dismiss it.
        setBackgroundDrawable(new BitmapDrawable());
        setOutsideTouchable(true);
        setAnimationStyle(R.style.mypopwindow_anim_top);

        // This must precede selectMode and setListeners, which would otherwise hit null image
        // fields.
        initViews(contentView);
        selectMode(selectedMode);

        setListeners();
    }

    private void initViews(View contentView) {
        modeOneImage = (ImageView) contentView.findViewById(R.id.hor_mod1);
        modeTwoImage = (ImageView) contentView.findViewById(R.id.hor_mod2);
        modeThreeImage = (ImageView) contentView.findViewById(R.id.hor_mod3);

        TextView title = (TextView) contentView.findViewById(R.id.tv_multi_screen_mode_select);
        // The title text comes from StringResolver rather than straight from the layout.
        title.setText(StringResolver.getString(R.string.multi_screen_mode_select));
        ViewUtils.adaptView(title);
        ViewUtils.adaptView(contentView.findViewById(R.id.mod_select_horizontal_layout));
        ViewUtils.adaptView(contentView.findViewById(R.id.ll_mode_hor_select));
        ViewUtils.adaptView(contentView.findViewById(R.id.hor_mod1));
        ViewUtils.adaptView(contentView.findViewById(R.id.hor_mod2));
        ViewUtils.adaptView(contentView.findViewById(R.id.hor_mod3));
    }

    /**
     * Picks drawables in groups of three: modes 1 to 3 use the one/two/three images, 4 to 6 use
     * four/five/six, and 7 to 9 use seven/eight/nine. Within a group, (mode - 1) % 3 gives the
     * slot drawn as selected. For example, mode 5 gives 4 % 3 = 1, so the middle slot shows
     * five_selected, and tapping that slot still reports 2, not 5.
     */
    private void selectMode(int selectedMode) {
        switch (selectedMode) {
            case 1:
                modeOneImage.setImageResource(R.drawable.multiscreen_mode_one_selected);
                modeTwoImage
                        .setImageResource(R.drawable.multiscreen_mode_two_normal);
                modeThreeImage
                        .setImageResource(R.drawable.multiscreen_mode_three_normal);
                break;
            case 2:
                modeOneImage.setImageResource(R.drawable.multiscreen_mode_one_normal);
                modeTwoImage
                        .setImageResource(R.drawable.multiscreen_mode_two_selected);
                modeThreeImage
                        .setImageResource(R.drawable.multiscreen_mode_three_normal);
                break;
            case 3:
                modeOneImage.setImageResource(R.drawable.multiscreen_mode_one_normal);
                modeTwoImage
                        .setImageResource(R.drawable.multiscreen_mode_two_normal);
                modeThreeImage
                        .setImageResource(R.drawable.multiscreen_mode_three_selected);
                break;
            case 4:
                modeOneImage.setImageResource(R.drawable.multiscreen_mode_four_selected);
                modeTwoImage.setImageResource(R.drawable.multiscreen_mode_five_normal);
                modeThreeImage.setImageResource(R.drawable.multiscreen_mode_six_normal);
                break;
            case 5:
                modeOneImage.setImageResource(R.drawable.multiscreen_mode_four_normal);
                modeTwoImage.setImageResource(R.drawable.multiscreen_mode_five_selected);
                modeThreeImage.setImageResource(R.drawable.multiscreen_mode_six_normal);
                break;
            case 6:
                modeOneImage.setImageResource(R.drawable.multiscreen_mode_four_normal);
                modeTwoImage.setImageResource(R.drawable.multiscreen_mode_five_normal);
                modeThreeImage.setImageResource(R.drawable.multiscreen_mode_six_selected);
                break;
            case 7:
                modeOneImage.setImageResource(R.drawable.multiscreen_mode_seven_selected);
                modeTwoImage.setImageResource(R.drawable.multiscreen_mode_eight_normal);
                modeThreeImage.setImageResource(R.drawable.multiscreen_mode_nine_normal);
                break;
            case 8:
                modeOneImage.setImageResource(R.drawable.multiscreen_mode_seven_normal);
                modeTwoImage.setImageResource(R.drawable.multiscreen_mode_eight_selected);
                modeThreeImage.setImageResource(R.drawable.multiscreen_mode_nine_normal);
                break;
            case 9:
                modeOneImage.setImageResource(R.drawable.multiscreen_mode_seven_normal);
                modeTwoImage.setImageResource(R.drawable.multiscreen_mode_eight_normal);
                modeThreeImage.setImageResource(R.drawable.multiscreen_mode_nine_selected);
                break;
            // Any other value, such as 0 or 10, leaves the images as the inflated layout defines
            // them.
            default:
                break;
        }
    }

    /**
     * A clickable image takes its own taps, so only taps on the rest of the content view reach the
     * dismiss handler.
     */
    private void setListeners() {
        contentView.setOnClickListener(new HorDismissClickListener(this));
        modeOneImage.setOnClickListener(new HorMode1ClickListener(this));
        modeTwoImage.setOnClickListener(new HorMode2ClickListener(this));
        modeThreeImage.setOnClickListener(new HorMode3ClickListener(this));
    }

    /**
     * Places the popup at the top of the window that holds parent, with no offset.
     */
    public void show(View parent) {
        showAtLocation(parent, Gravity.TOP, 0, 0);
    }

    /**
     * Both the dismiss handler and the mode handlers close the popup through this method.
     */
    @Override
    public void dismiss() {
        super.dismiss();
    }

    /**
     * The click handlers pass only the tapped slot, 1, 2 or 3, and never the 4 to 9 values that
     * selectMode accepts.
     */
    public interface HorModeListener {
        void onModeSelected(int selectedMode);
    } 
}
