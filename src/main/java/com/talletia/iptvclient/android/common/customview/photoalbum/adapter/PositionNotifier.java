/*
 * Runnable that redraws the adapter row at position; set both fields first.
 */
package com.talletia.iptvclient.android.common.customview.photoalbum.adapter;

class PositionNotifier implements Runnable {
  int position;
  BasePhotoAdapter adapter;

  @Override
  public void run() {
    adapter.notifyItemChanged(position);
  }
}
