/*
 * Closes the record-duration popup when its cancel button is clicked, and reports no duration to
 * the callback.
 */
package com.talletia.iptvclient.android.mobile.share.popup;

import android.view.View;

class RecordDurationCancelListener implements View.OnClickListener {
  final RecordDurationDialog popup;

  RecordDurationCancelListener(RecordDurationDialog popup) {
    this.popup = popup;
  }

  public void onClick(View v) {
    popup.dismiss();
  }
}
