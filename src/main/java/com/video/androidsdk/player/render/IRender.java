package com.video.androidsdk.player.render;

import android.view.Surface;

/**
 * The view a player draws into: it tells when its surface is ready or gone, and reports the
 * user's swipes (1 to the previous picture, 2 to the next).
 */
public interface IRender {

    interface IOnSurfaceReadyCallback {
        void onSurfaceReady(Surface surface);
    }

    interface IOnSurfaceDestroyCallback {
        void onSurfaceDestroy();
    }

    interface OnStateChangedListener {
        void onStateChanged(int what);
    }

    void setOnSurfaceReadyCallback(IOnSurfaceReadyCallback callback);

    void setOnSurfaceDestroyCallback(IOnSurfaceDestroyCallback callback);

    void setOnStateChangedListener(OnStateChangedListener listener);
}
