/*
 * On click, closes the duration popup, which restores the window's opacity, and then reports 60 to
 * its callback.
 */
package com.talletia.iptvclient.android.mobile.share.popup;

import android.view.View;

class RecordOneMinuteListener implements View.OnClickListener {
  final RecordDurationDialog popup;

  RecordOneMinuteListener(RecordDurationDialog popup) {
    this.popup = popup;
  }

  public void onClick(View v) {
    popup.dismiss();
    popup.callback.onDurationSelected(60);
  }
}
