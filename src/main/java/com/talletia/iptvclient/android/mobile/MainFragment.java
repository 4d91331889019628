package com.talletia.iptvclient.android.mobile;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import com.ahmobile.android.tvclient.R;
import com.talletia.fragmentlib.SupportFragment;

/**
 * Home content of the main screen: a transparent layer over the tabs holding the floating
 * quick-menu button. A tap opens the multi-screen / play list / remote popup (login first); a drag
 * released high enough opens the home cast menu.
 */
public class MainFragment extends SupportFragment {

    MainActivity mainActivity;
    RelativeLayout containerLayout;
    ImageButton floatingButton;
    boolean hasMoved;
    float lastRawX;
    float lastRawY;
    float startX;
    float startY;
    float downRawY;
    float upRawY;
    int dragY;
    float dragScale = 1;
    /** A drag released at or above this y opens the home menu. */
    int menuTriggerY;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (activity instanceof MainActivity) {
            this.mainActivity = (MainActivity) activity;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_main_shell, container, false);
        this.containerLayout = (RelativeLayout) view.findViewById(R.id.rlayout_main_float);
        this.floatingButton = (ImageButton) view.findViewById(R.id.ibtn_main_float);
        this.menuTriggerY = getResources().getDimensionPixelSize(R.dimen.main_float_menu_trigger);
        this.dragY = Integer.MAX_VALUE;
        this.floatingButton.setOnTouchListener(new MainFragmentTouchListener(this));
        this.floatingButton.setOnClickListener(new MainFragmentClickListener(this));
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        getView().setClickable(false); // the transparent layer lets touches through to the tabs below
    }

    /** Slides the button out; the remote control page opens when the slide ends. */
    void showRemoteControl() {
        TranslateAnimation animation = new TranslateAnimation(0, 0, 0, -this.containerLayout.getHeight());
        animation.setDuration(300);
        animation.setAnimationListener(new RemoteControlAnimationListener(this));
        this.floatingButton.startAnimation(animation);
    }
}
