/*
 * Calls refreshData on the fragment reached through the RefreshTask it holds, each time it is run.
 */
package com.talletia.iptvclient.android.common.player.fragment;

class RefreshRunnable implements Runnable {
   final ControlPlayerFragment.RefreshTask task;
       RefreshRunnable(ControlPlayerFragment.RefreshTask task) {
           this.task = task;
       }

       @Override
       public void run() {
           task.fragment.refreshData();
       }
   }
