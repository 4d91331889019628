package com.talletia.iptvclient.android.mobile.tv.ui;

    class ScrollToSelectedRunnable implements Runnable {

        final TVScheduleFragment fragment;

        ScrollToSelectedRunnable(TVScheduleFragment liveservice1) {

            fragment = liveservice1;

        }

        @Override
        public void run() {
            // Reads selectedColumnIndex when run, not when the task was created.
            fragment.columnView.scrollToItem(fragment.selectedColumnIndex);
        }
    }
