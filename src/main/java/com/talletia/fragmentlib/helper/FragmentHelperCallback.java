package com.talletia.fragmentlib.helper;

/**
 * Callbacks a SupportFragment fires for its page: the enter animation has ended, the page is
 * ready, the user asked to retry, or the user came back to it from a page above.
 * An implementation overrides the moments it needs.
 */
public interface FragmentHelperCallback {
    default void onAnimationEnd() {
    }

    default void onFragmentReady() {
    }

    default void onRetry() {
    }

    default void onBack() {
    }
}
