package com.talletia.fragmentlib;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.talletia.iptvclient.android.common.customview.alert.dialogs.others.LoadingDialog;
import com.talletia.iptvclient.android.common.eventbus.SkinChangedEvent;
import com.talletia.iptvclient.android.common.swipeback.SwipeBackActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import skin.loader.base.core.manager.ThemeManager;

/**
 * Activity that hosts a stack of SupportFragments in one container: the root fragment is loaded
 * with loadRootFragment, later pages are pushed with start and taken off with pop. The back key
 * goes to the top fragment first (SupportFragment.onBackPressed), then pops, then finishes.
 * Swiping from the edge closes the activity (SwipeBackActivity) unless a subclass turns it off.
 */
public class SupportActivity extends SwipeBackActivity {
    private int containerId;
    private LoadingDialog loadingDialog;
    private final List<ThemeAttr> themeAttrs = new ArrayList<ThemeAttr>();
    private SkinSubscriber skinSubscriber;

    public int getContainerId() {
        return containerId;
    }

    public void loadRootFragment(int containerId, SupportFragment fragment) {
        this.containerId = containerId;
        getSupportFragmentManager().beginTransaction()
                .replace(containerId, fragment, fragment.getClass().getName())
                .commitAllowingStateLoss();
    }

    /** Pushes fragment over the top one; the one below is hidden and shown again on pop. */
    public void start(SupportFragment fragment) {
        FragmentManager manager = getSupportFragmentManager();
        int id = containerId;
        SupportFragment top = getTopFragment();
        if (id == 0 && top != null && top.getView() != null && top.getView().getParent() instanceof View) {
            id = ((View) top.getView().getParent()).getId();
        }
        if (id == 0) {
            id = android.R.id.content;
        }
        android.support.v4.app.FragmentTransaction transaction = manager.beginTransaction();
        if (top != null) {
            transaction.hide(top);
        }
        transaction.add(id, fragment, fragment.getClass().getName())
                .addToBackStack(fragment.getClass().getName())
                .commitAllowingStateLoss();
    }

    /** Takes the top page off; with only the root left the activity closes. */
    public void pop() {
        FragmentManager manager = getSupportFragmentManager();
        if (manager.getBackStackEntryCount() > 0) {
            manager.popBackStackImmediate();
        } else {
            finish();
        }
    }

    /** Pops every page above the newest page of class target, and that page too if includeTarget. */
    public void popTo(Class<?> target, boolean includeTarget) {
        getSupportFragmentManager().popBackStackImmediate(target.getName(),
                includeTarget ? FragmentManager.POP_BACK_STACK_INCLUSIVE : 0);
    }

    /** The visible fragment of the stack, or null if none is loaded. */
    public SupportFragment getTopFragment() {
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        for (int i = fragments.size() - 1; i >= 0; i--) {
            Fragment fragment = fragments.get(i);
            if (fragment instanceof SupportFragment && fragment.isAdded() && !fragment.isHidden()) {
                return (SupportFragment) fragment;
            }
        }
        return null;
    }

    @Override
    public void onBackPressed() {
        handleBackPressed();
    }

    public void handleBackPressed() {
        SupportFragment top = getTopFragment();
        if (top != null && top.onBackPressed()) {
            return;
        }
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            pop();
        } else {
            finish();
        }
    }

    /**
     * Sets attr ("src", "background", "backgroundColor", "textColor") of view from resource resId in
     * the current skin, and again whenever the skin changes while this activity lives.
     */
    public void registerThemeAttr(View view, String attr, int resId) {
        if (view == null || resId == 0) {
            return;
        }
        for (int i = themeAttrs.size() - 1; i >= 0; i--) {
            ThemeAttr old = themeAttrs.get(i);
            View oldView = old.view.get();
            if (oldView == null || (oldView == view && old.attr.equals(attr))) {
                themeAttrs.remove(i);
            }
        }
        ThemeAttr themeAttr = new ThemeAttr(view, attr, resId);
        themeAttrs.add(themeAttr);
        themeAttr.apply();
    }

    /** Applies the current skin to every view registered with registerThemeAttr. */
    void applyThemeAttrs() {
        for (ThemeAttr themeAttr : new ArrayList<ThemeAttr>(themeAttrs)) {
            themeAttr.apply();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        skinSubscriber = new SkinSubscriber(this);
        EventBus.getDefault().register(skinSubscriber);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (skinSubscriber != null) {
            EventBus.getDefault().unregister(skinSubscriber);
        }
        hideLoading();
    }

    static class ThemeAttr {
        final WeakReference<View> view;
        final String attr;
        final int resId;

        ThemeAttr(View view, String attr, int resId) {
            this.view = new WeakReference<View>(view);
            this.attr = attr;
            this.resId = resId;
        }

        void apply() {
            View target = view.get();
            if (target == null) {
                return;
            }
            ThemeManager theme = ThemeManager.getInstance();
            if ("src".equals(attr) && target instanceof ImageView) {
                ((ImageView) target).setImageDrawable(theme.getDrawable(resId));
            } else if ("background".equals(attr)) {
                target.setBackground(theme.getDrawable(resId));
            } else if ("backgroundColor".equals(attr)) {
                target.setBackgroundColor(theme.getColor(resId));
            } else if ("textColor".equals(attr) && target instanceof TextView) {
                ((TextView) target).setTextColor(theme.getColorStateList(resId));
            }
        }
    }

    /** Re-skins the registered views when the user switches skins. */
    public static class SkinSubscriber {
        final SupportActivity activity;

        SkinSubscriber(SupportActivity activity) {
            this.activity = activity;
        }

        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onEventMainThread(SkinChangedEvent event) {
            activity.applyThemeAttrs();
        }
    }

    public void hideSoftInput(View view) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        View target = view != null ? view : getCurrentFocus();
        if (imm != null && target != null) {
            imm.hideSoftInputFromWindow(target.getWindowToken(), 0);
        }
    }

    public void showSoftInput(View view) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null && view != null) {
            view.requestFocus();
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    /** Shows the loading animation over the page until hideLoading. */
    public void showLoading() {
        if (isFinishing()) {
            return;
        }
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
        }
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    public void hideLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /** Pages that stay over the activity's own content (e.g. a tablet detail page) tell it they opened and closed. */
    public void onFragmentCreated() {
    }

    public void onFragmentDestroyed() {
    }
}
