/*
 * Shows the front camera's preview on a surface and, when the take button is pressed, turns the
 * latest preview frame into a grey JPEG in the cache directory and returns it to the caller. The
 * surface callbacks own the camera: surfaceCreated opens it and starts the preview, and
 * surfaceDestroyed stops and releases it. In between, onPreviewFrame overwrites the shared frame
 * field with each new frame. onClick needs both frame and camera to be set, so the take button
 * only gives a result while the preview runs and at least one frame has arrived.
 */
package com.talletia.iptvclient.android.mobile.user.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.os.Bundle;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import com.ahmobile.android.tvclient.R;
import com.video.androidsdk.log.LogEx;
import com.talletia.iptvclient.common.uiframe.UiFrameConfig;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Takes the face picture that the play check of the innovative service (Innovative_Service_Flag
 * 2) sends: the front camera's preview; "Take" keeps the frame last seen as a JPEG file and
 * returns 300 with its path ("facepath") and the account ("username") to the page that asked.
 */
@SuppressWarnings("deprecation")
public class FaceCaptureActivity extends Activity implements SurfaceHolder.Callback, Camera.PreviewCallback,
        View.OnClickListener {
    private static final String TAG = "FaceCaptureActivity";
    /**
     * Set only while the surface exists, and null after surfaceDestroyed.
     */
    private Camera camera;
    /**
     * The most recent preview buffer, replaced on every frame; null until the first frame arrives.
     */
    private byte[] frame;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.face_capture_activity);
        findViewById(R.id.btn_back).setOnClickListener(this);
        findViewById(R.id.btn_face_take).setOnClickListener(this);
        ((SurfaceView) findViewById(R.id.sv_face_preview)).getHolder().addCallback(this);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        try {
            // Stays 0 when no front camera is found, so the first camera listed is opened instead;
            // with several front cameras the last one wins because the loop never stops early.
            int id = 0;
            Camera.CameraInfo info = new Camera.CameraInfo();
            for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
                Camera.getCameraInfo(i, info);
                if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                    id = i;
                }
            }
            camera = Camera.open(id);
            camera.setPreviewDisplay(holder);
            camera.setPreviewCallback(this);
            camera.startPreview();
        } catch (Exception e) {
            // Failures are only logged, so the page stays open with no working preview.
            LogEx.w(TAG, "camera not opened: " + e);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        if (camera != null) {
            // The callback is removed before release so no frame is delivered to a released
            // camera.
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera cam) {
        frame = data;
    }

    @Override
    public void onClick(View view) {
        // Back, or take pressed before a frame or camera exists, skips the save and finishes with
        // no result set, which leaves the caller the default cancelled result.
        if (view.getId() == R.id.btn_face_take && frame != null && camera != null) {
            // the luminance of the NV21 preview frame, as a grey picture
            Camera.Size size = camera.getParameters().getPreviewSize();
            // NV21 puts the width*height luminance bytes first, so only that leading part of frame
            // is read.
            int[] pixels = new int[size.width * size.height];
            for (int i = 0; i < pixels.length; i++) {
                int y = frame[i] & 0xff;
                // The & 0xff turns a negative byte such as (byte)0xC8 into 200; a luminance of
                // 0x80 becomes 0xff808080, which is opaque alpha with the same value in red, green
                // and blue.
                pixels[i] = 0xff000000 | (y << 16) | (y << 8) | y;
            }
            // Always the same file name, so each take overwrites the previous picture.
            File file = new File(getCacheDir(), "face.jpg");
            try {
                FileOutputStream out = new FileOutputStream(file);
                Bitmap.createBitmap(pixels, size.width, size.height, Bitmap.Config.ARGB_8888)
                        .compress(Bitmap.CompressFormat.JPEG, 90, out);
                out.close();
            } catch (Exception e) {
                LogEx.e(TAG, "face not saved: " + e);
                // On a write failure the activity stays open with no result, so the user can press
                // take again.
                return;
            }
            Intent result = new Intent();
            result.putExtra("facepath", file.getAbsolutePath());
            result.putExtra("username", UiFrameConfig.getValue("UserID"));
            // The caller reads the file path and the current user ID from UiFrameConfig under the
            // extra names "facepath" and "username".
            setResult(300, result);
        }
        // Reached on every click except a failed save.
        finish();
    }
}
