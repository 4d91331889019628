/*
 * Fragment base class that can wrap its view in a SwipeBackLayout. Across recreation it restores
 * its hidden state through a saved flag. When its view has no background it gives it one, and it
 * can replace its transition with a no-op animation.
 */
package com.talletia.iptvclient.android.common.swipeback;

import android.app.Activity;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.ahmobile.android.tvclient.R;

import java.lang.reflect.Field;

public class SwipeBackFragment extends Fragment {
	
    private SwipeBackLayout swipeBackLayout;
    public Activity activity;
    private Animation noAnimation;
    boolean noAnimEnabled = false;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When restored, this reapplies the hidden or visible state saved in onSaveInstanceState.
        // Otherwise the recreated fragment would show even if it had been hidden. The
        // state-loss-tolerant commit is used here because the commit happens during restoration.
        if (savedInstanceState != null) {
            boolean isHidden = savedInstanceState.getBoolean("SWIPEBACKFRAGMENT_STATE_SAVE_IS_HIDDEN");

            FragmentTransaction ft = this.getFragmentManager().beginTransaction();
            if (isHidden) {
                ft.hide(this);
            } else {
                ft.show(this);
            }
            ft.commitAllowingStateLoss();
        }
        noAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.no_anim);
        initSwipeBackLayout();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean("SWIPEBACKFRAGMENT_STATE_SAVE_IS_HIDDEN", isHidden());
    }
    
    @Override
    public void onDetach() {
        super.onDetach();

        try {
            // This reflectively nulls the support library's private child fragment manager on
            // detach. If that field is missing or not accessible, the failure is thrown as a
            // RuntimeException.
            Field childFragmentManager = Fragment.class.getDeclaredField("mChildFragmentManager");
            childFragmentManager.setAccessible(true);
            childFragmentManager.set(this, null);

        } catch (NoSuchFieldException e) {
            throw new RuntimeException(e);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    private void initSwipeBackLayout() {
        swipeBackLayout = new SwipeBackLayout(getActivity());
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        swipeBackLayout.setLayoutParams(params);
        swipeBackLayout.setBackgroundColor(Color.TRANSPARENT);
    }

    protected View attachSwipeBack(View view) {
        // This returns the layout even when it is null. It holds a value only after onCreate has
        // run initSwipeBackLayout.
        if(swipeBackLayout != null)
            swipeBackLayout.attachToFragment(this, view);
        return swipeBackLayout;
    }

    protected View attachSwipeBackWithLevel(View view, SwipeBackLayout.EdgeLevel level) {
        // Unlike attachSwipeBack there is no null check, so this must be called after onCreate.
        swipeBackLayout.attachToFragment(this, view);
        swipeBackLayout.setEdgeLevel(level);
        return swipeBackLayout;
    }

    protected void setSwipeEdge(int edgeSize) {
        if(swipeBackLayout != null)
            swipeBackLayout.setEdgeSize(edgeSize);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Hiding the fragment resets the swipe layout so it shows again in its starting position.
        if (hidden && swipeBackLayout != null)
            swipeBackLayout.reset();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        View view = getView();
        applyBackground(view);
        if (view != null) {
            // A clickable root takes the touches it receives, so they do not reach the fragments
            // below it.
            view.setClickable(true);
        }
    }

    private void applyBackground(View view) {
        if (view instanceof SwipeBackLayout) {
            // When the root is the transparent swipe layout, the background goes on its first
            // child, the wrapped content.
            setBackgroundIfNeeded(((SwipeBackLayout) view).getChildAt(0));
        } else {
            setBackgroundIfNeeded(view);
        }
    }

    private void setBackgroundIfNeeded(View view) {
        if (view != null && view.getBackground() == null) {
            int backgroundResId = 0;
            if (activity instanceof SwipeBackActivity) {
                backgroundResId = ((SwipeBackActivity) activity).getBackgroundResId();
            }
            // The activity's resource id wins when it is nonzero. With a plain activity, or a
            // SwipeBackActivity whose id is 0, the theme's windowBackground is used.
            if (backgroundResId == 0) {
                view.setBackgroundResource(getWindowBackgroundResId());
            } else view.setBackgroundResource(backgroundResId);
        }
    }
    
    @Override
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        // When noAnimEnabled is set, every enter and exit transition uses the no_anim resource
        // instead of the default.
        return noAnimEnabled ? noAnimation : super.onCreateAnimation(transit, enter, nextAnim);
    }

    protected int getWindowBackgroundResId() {
        TypedArray a = getActivity().getTheme().obtainStyledAttributes(new int[]{android.R.attr.windowBackground});
        // The lookup gives 0 when the theme defines no windowBackground. The TypedArray is
        // recycled right after reading because obtained arrays must be given back.
        int backgroundResId = a.getResourceId(0, 0);
        a.recycle();
        return backgroundResId;
    }
}
