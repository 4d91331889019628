/*
 * Per-frame callbacks by index: a request that returns a boolean, and a change notification.
 */
package com.talletia.iptvclient.android.common.animation;

public interface FrameListener {

    boolean onFrameRequested(int index);

    void  onFrameChanged(int index);
}
