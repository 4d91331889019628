/*
 * Called by the VR library with its list of textures; reads the decoder from the shared renderer
 * at each call, so a decoder set on the renderer after construction is still used.
 */
package com.video.androidsdk.player;

import android.view.Surface;

import com.render.vrlib.MDVRLibrary;
import com.render.vrlib.a.g;

import java.util.ArrayList;

/**
 * Gives the VrPlayer's decoder the first texture the VR library made.
 */
class VrTexturesCallback implements MDVRLibrary.j {

    final VrRenderer renderer;

    VrTexturesCallback(VrRenderer renderer) {
        this.renderer = renderer;
    }

    @Override
    public void a(ArrayList<g> surfaces) {
        // An empty list or a renderer with no decoder yet leaves the decoder's surface unchanged.
        if (!surfaces.isEmpty() && renderer.decoder != null) {
            renderer.decoder.setSurface(new Surface(surfaces.get(0).b()));
        }
    }
}
