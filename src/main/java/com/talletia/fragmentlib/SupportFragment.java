/*
 * Lets a page of the fragment stack move between pages and report its life. start and pop go
 * through the hosting SupportActivity when there is one; otherwise they act on the fragment
 * manager that holds this page. Child containers are filled through the child fragment manager.
 * The first onResume posts an EnterRunnable to the page's view, which marks the enter as ended and
 * fires the enter callback; a callback set after that fires at once. Being shown again fires the
 * back listener and fragment callback, and retry() fires the retry and reload listeners.
 */
package com.talletia.fragmentlib;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.talletia.fragmentlib.helper.FragmentCallback;
import com.talletia.fragmentlib.helper.FragmentHelperCallback;
import com.talletia.fragmentlib.helper.ReloadListener;
import com.talletia.iptvclient.android.common.swipeback.SwipeBackFragment;

/**
 * A page of a SupportActivity's fragment stack: start pushes another page over it, pop takes it
 * off, onBackPressed lets it take the back key. Callbacks: the enter callback runs once the page is
 * shown, the back callbacks when the page above it is popped, the retry/reload ones on retry().
 */
public class SupportFragment extends SwipeBackFragment {
    static final String HOST_ACTIVITY = "com.talletia.iptvclient.android.mobile.HostActivity";
    /** The hosting activity, set on attach. */
    public SupportActivity activity;
    private FragmentHelperCallback enterCallback;
    private FragmentHelperCallback retryListener;
    private FragmentHelperCallback backListener;
    private ReloadListener reloadListener;
    private FragmentCallback fragmentCallback;
    private boolean entered;
    private boolean enterEnded;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Stays null when the host is not a SupportActivity.
        this.activity = activity instanceof SupportActivity ? (SupportActivity) activity : null;
    }

    /** Returns true when the fragment handled the back key itself. */
    public boolean onBackPressed() {
        return false;
    }

    public SupportActivity getSupportActivity() {
        // Reads getActivity() on each call instead of the field, so it gives null once the
        // fragment is detached.
        Activity activity = getActivity();
        return activity instanceof SupportActivity ? (SupportActivity) activity : null;
    }

    public void start(SupportFragment fragment) {
        SupportActivity activity = getSupportActivity();
        if (activity != null) {
            activity.start(fragment);
        } else if (getFragmentManager() != null && getView() != null && getView().getParent() instanceof View) {
            int id = ((View) getView().getParent()).getId();
            // This page is hidden, not removed, so popping the entry shows it again and
            // onHiddenChanged(false) fires its listeners.
            getFragmentManager().beginTransaction().hide(this)
                    .add(id, fragment, fragment.getClass().getName())
                    .addToBackStack(fragment.getClass().getName())
                    .commitAllowingStateLoss();
        }
    }

    public void pop() {
        SupportActivity activity = getSupportActivity();
        if (activity != null) {
            activity.pop();
        } else if (getFragmentManager() != null) {
            // Unlike SupportActivity.pop, this pop is not immediate and does not finish the
            // activity on an empty stack.
            getFragmentManager().popBackStack();
        }
    }

    /** This page makes way for fragment: it is popped and fragment pushed in its place. */
    public void replaceFragment(SupportFragment fragment) {
        // The activity is taken before pop, since popping this page detaches it and getActivity()
        // would then give null.
        SupportActivity activity = getSupportActivity();
        pop();
        // pop finishes the activity when the back stack is empty; this check keeps the new page
        // off a closing activity.
        if (activity != null && !activity.isFinishing()) {
            activity.start(fragment);
        }
    }

    /** Puts fragment into this page's child container containerId, in place of what was there. */
    public void replaceFragment(int containerId, SupportFragment fragment) {
        // No back-stack entry is added, so the back key does not bring back the replaced child.
        getChildFragmentManager().beginTransaction().replace(containerId, fragment)
                .commitAllowingStateLoss();
    }

    public void addFragment(int containerId, SupportFragment fragment, boolean addToBackStack) {
        android.support.v4.app.FragmentTransaction transaction = getChildFragmentManager().beginTransaction()
                .add(containerId, fragment, fragment.getClass().getName());
        // Only with a back-stack entry can this add be undone by popping the child manager.
        if (addToBackStack) {
            transaction.addToBackStack(fragment.getClass().getName());
        }
        transaction.commitAllowingStateLoss();
    }

    /** Puts fragments into this page's child container containerId, showing the one at showIndex. */
    public void loadFragments(int containerId, int showIndex, java.util.List<? extends SupportFragment> fragments) {
        android.support.v4.app.FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        for (int i = 0; i < fragments.size(); i++) {
            SupportFragment fragment = fragments.get(i);
            // The index goes into the tag, so two fragments of one class get distinct tags, such
            // as X0 and X1.
            transaction.add(containerId, fragment, fragment.getClass().getName() + i);
            // If showIndex is outside 0..size-1, every fragment stays hidden.
            if (i != showIndex) {
                transaction.hide(fragment);
            }
        }
        transaction.commitAllowingStateLoss();
    }

    /** Opens the app's HostActivity with the page named by type ("fragmenttype"), as its startHostActivity does. */
    public void startInHostActivity(String type, Bundle bundle) {
        Activity host = getActivity();
        if (host == null) {
            return;
        }
        // A bundle passed in is changed in place: "fragmenttype" is written into it.
        Bundle extras = bundle == null ? new Bundle() : bundle;
        extras.putString("fragmenttype", type);
        android.content.Intent intent = new android.content.Intent();
        // The class is given as a string and is resolved inside host's own package.
        intent.setClassName(host, HOST_ACTIVITY);
        intent.putExtras(extras);
        host.startActivity(intent);
    }

    public void hideSoftInput() {
        // A null argument makes hideSoftInput(View) fall back to the activity's current focus.
        hideSoftInput(getView() != null ? getView().findFocus() : null);
    }

    public void hideSoftInput(View view) {
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        android.view.inputmethod.InputMethodManager imm = (android.view.inputmethod.InputMethodManager)
                activity.getSystemService(android.content.Context.INPUT_METHOD_SERVICE);
        View target = view != null ? view : activity.getCurrentFocus();
        if (imm != null && target != null) {
            imm.hideSoftInputFromWindow(target.getWindowToken(), 0);
        }
    }

    public void showSoftInput(final View view) {
        Activity activity = getActivity();
        if (activity == null || view == null) {
            return;
        }
        final android.view.inputmethod.InputMethodManager imm = (android.view.inputmethod.InputMethodManager)
                activity.getSystemService(android.content.Context.INPUT_METHOD_SERVICE);
        // Focus is asked for first, because the keyboard is shown for the focused view.
        view.requestFocus();
        if (imm != null) {
            imm.showSoftInput(view, android.view.inputmethod.InputMethodManager.SHOW_IMPLICIT);
        }
    }

    public void setEnterAnimationCallback(FragmentHelperCallback callback) {
        this.enterCallback = callback;
        // When the enter has already ended, a late callback is fired at once, in the same order as
        // in onEnterEnd.
        if (enterEnded && callback != null) {
            callback.onAnimationEnd();
            callback.onFragmentReady();
        }
    }

    public void setRetryListener(FragmentHelperCallback listener) {
        this.retryListener = listener;
    }

    public void setBackListener(FragmentHelperCallback listener) {
        this.backListener = listener;
    }

    public void setReloadListener(ReloadListener listener) {
        this.reloadListener = listener;
    }

    public void setFragmentCallback(FragmentCallback callback) {
        this.fragmentCallback = callback;
    }

    /** Loads the page again after a failure: runs the retry and reload listeners. */
    public void retry() {
        // The retry listener runs before the reload listener; either may be unset.
        if (retryListener != null) {
            retryListener.onRetry();
        }
        if (reloadListener != null) {
            reloadListener.reload();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // entered stays true for the fragment's life, so only the first resume starts the enter.
        if (!entered) {
            entered = true;
            View view = getView();
            if (view != null) {
                // Posting delays the end of the enter until the work already queued on the main
                // thread has run; with no view, it ends at once.
                view.post(new EnterRunnable(this));
            } else {
                onEnterEnd();
            }
        }
    }

    void onEnterEnd() {
        // enterEnded is set even without a callback, so setEnterAnimationCallback can fire one
        // later.
        enterEnded = true;
        if (enterCallback != null && isAdded()) {
            enterCallback.onAnimationEnd();
            enterCallback.onFragmentReady();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // This runs on every change from hidden to shown, including a show() of a child page, not
        // only after a pop.
        if (!hidden) {
            // shown again: the page above it was popped
            if (backListener != null) {
                backListener.onBack();
            }
            if (fragmentCallback != null) {
                fragmentCallback.onCallback();
            }
        }
    }

    static class EnterRunnable implements Runnable {
        final SupportFragment fragment;

        EnterRunnable(SupportFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void run() {
            fragment.onEnterEnd();
        }
    }
}
