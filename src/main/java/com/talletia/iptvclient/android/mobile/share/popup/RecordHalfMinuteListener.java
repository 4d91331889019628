/*
 * On click, closes the duration popup, which restores the window's opacity, and then reports 30 to
 * its callback.
 */
package com.talletia.iptvclient.android.mobile.share.popup;

import android.view.View;

class RecordHalfMinuteListener implements View.OnClickListener {
  final RecordDurationDialog popup;

  RecordHalfMinuteListener(RecordDurationDialog popup) {
    this.popup = popup;
  }

  public void onClick(View v) {
    popup.dismiss();
    popup.callback.onDurationSelected(30);
  }
}
