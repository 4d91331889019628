package com.talletia.iptvclient.android.common.customview.photoalbum.clipphoto;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.widget.TextView;

import com.ahmobile.android.tvclient.R;
import com.video.androidsdk.log.LogEx;
import com.talletia.iptvclient.android.common.resource.text.StringResolver;
import com.talletia.iptvclient.android.common.util.IntentUtil;

import java.io.File;
import java.util.Timer;

/**
 * Crops a picture (from the album, type 2, or the camera, type 1) to a square. Save writes the
 * clipped image under FileUtils.posDir and hands its path back twice: as the "path" extra of
 * the activity result and in a "RETEN_OK" broadcast, which the account page listens for.
 * While the picture is being decoded a one-second timer ticks; seven ticks mean a weak network.
 */
public class PhotoClipActivity extends Activity {
    private static final String TAG = "PhotoClipActivity";

    ClipImageLayout clipView;
    Bitmap bitmap;
    String savedPath;
    int retryCount;
    Handler handler = new ClipActivityHandler(this);
    private Timer timer;
    private String path;
    private int type;
    private String opType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_clip);
        path = getIntent().getStringExtra("path");
        type = getIntent().getIntExtra("type", 2);
        opType = getIntent().getStringExtra("optype");
        clipView = (ClipImageLayout) findViewById(R.id.clip_image_layout);
        clipView.setAspectRatio(1, 1);
        TextView save = (TextView) findViewById(R.id.btn_clip_save);
        save.setText(StringResolver.getString(R.string.clip_save));
        save.setOnClickListener(new SaveClickListener(this));
        TextView retake = (TextView) findViewById(R.id.btn_clip_retake);
        retake.setText(StringResolver.getString(type == 1 ? R.string.clip_retake : R.string.common_cancel_lower));
        retake.setOnClickListener(new ClipButtonListener(this, type));
        loadImage();
    }

    private void loadImage() {
        retryCount = 0;
        timer = new Timer();
        timer.schedule(new ClipTimerTask(this), 1000L, 1000L);
        LogEx.d(TAG, "clip " + path + " type=" + type + " optype=" + opType);
        clipView.setImagePath(path);
        stopTimer();
    }

    final void stopTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    /** Takes the photo again into the same file, then clips the new one. */
    final void retake() {
        Intent capture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        IntentUtil.putCameraOutput(this, capture, new File(path));
        startActivityForResult(capture, 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 && resultCode == RESULT_OK) {
            loadImage();
        }
    }

    /** The clipped image is saved at savedPath: hand it back and close. */
    final void onSaved() {
        Intent result = new Intent();
        result.putExtra("path", savedPath);
        result.putExtra("optype", opType);
        setResult(RESULT_OK, result);
        Intent broadcast = new Intent("RETEN_OK");
        broadcast.setPackage(getPackageName());
        broadcast.putExtra("path", savedPath);
        broadcast.putExtra("optype", opType);
        sendBroadcast(broadcast);
        finish();
    }

    @Override
    protected void onDestroy() {
        stopTimer();
        super.onDestroy();
    }
}
