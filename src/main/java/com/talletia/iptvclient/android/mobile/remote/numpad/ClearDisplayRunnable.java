/*
 * Clears the keypad's number display when NumPadView runs it, one second after the last digit
 * press.
 */
package com.talletia.iptvclient.android.mobile.remote.numpad;

class ClearDisplayRunnable implements Runnable {
  final NumPadView owner;

  ClearDisplayRunnable(NumPadView owner) {
    this.owner = owner;
  }

  public void run() {
    this.owner.numberDisplay.setText("");
  }
}
