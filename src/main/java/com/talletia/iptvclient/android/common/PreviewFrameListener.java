package com.talletia.iptvclient.android.common;

import android.hardware.Camera;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

/**
 * Looks for a QR code in each camera preview frame (its luminance plane) and hands the first one
 * read to the scan screen.
 */
@SuppressWarnings("deprecation") class PreviewFrameListener implements Camera.PreviewCallback {

    final CaptureActivity activity;
    private final QRCodeReader reader = new QRCodeReader();

    PreviewFrameListener(CaptureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        Camera.Size size = camera.getParameters().getPreviewSize();
        PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, size.width, size.height,
            0, 0, size.width, size.height, false);
        try {
            Result result = reader.decode(new BinaryBitmap(new HybridBinarizer(source)));
            activity.handleDecode(result.getText());
        }
        catch (ReaderException e) {
            // no code in this frame: the next one is tried
        }
        finally {
            reader.reset();
        }
    }
}
