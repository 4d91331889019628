/*
 * Calls the fragment's refreshView when run, so that a view refresh can be posted to a Handler.
 */
package com.talletia.iptvclient.android.common.player.fragment;

class UpdateRunnable implements Runnable {

        final PlayerFragment fragment;

        UpdateRunnable(PlayerFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void run() {
            fragment.refreshView();
        }
    }
