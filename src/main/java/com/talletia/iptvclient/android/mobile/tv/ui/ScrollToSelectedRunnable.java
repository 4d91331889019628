/*
 * Runnable that scrolls the column strip to fragment.selectedColumnIndex, reading the index when
 * it runs rather than when it is created.
 */
package com.talletia.iptvclient.android.mobile.tv.ui;

    class ScrollToSelectedRunnable implements Runnable {

        final TVScheduleFragment fragment;

        ScrollToSelectedRunnable(TVScheduleFragment fragment) {

            this.fragment = fragment;

        }

        @Override
        public void run() {
            fragment.columnView.scrollToItem(fragment.selectedColumnIndex);
        }
    }
