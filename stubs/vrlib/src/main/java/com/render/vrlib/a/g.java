// Stand-in for the VR renderer library's texture holder (com.render.vrlib, not served by any
// registry): wraps the SurfaceTexture one player draws into.
package com.render.vrlib.a;

import android.graphics.SurfaceTexture;

public class g {
    private final SurfaceTexture texture;

    public g(SurfaceTexture texture) {
        this.texture = texture;
    }

    public SurfaceTexture b() {
        return texture;
    }
}
