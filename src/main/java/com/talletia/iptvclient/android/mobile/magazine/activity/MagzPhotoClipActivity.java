/*
 * Shows the picture named by the intent's path extra in a 16:9 crop view. It then uploads the
 * clipped cover as a base64 JPEG inside a JSON body. When the reply holds a poster path, it hands
 * that path out three ways and finishes. The uploading flag and the timer are shared by the upload
 * start, its answer and the timeout. Each answer of the upload listener goes through onUploaded or
 * onPollTimeout, and both of these stop the timer and clear the flag.
 */
package com.talletia.iptvclient.android.mobile.magazine.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Base64;
import android.widget.TextView;

import com.ahmobile.android.tvclient.R;
import com.talletia.iptvclient.android.common.customview.photoalbum.clipphoto.ClipImageLayout;
import com.talletia.iptvclient.android.common.eventbus.magazine.PosterSelectedEvent;
import com.talletia.iptvclient.android.common.util.ServerAddress;
import com.talletia.iptvclient.common.http.HttpRequest;
import com.talletia.iptvclient.common.uiframe.UiFrameConfig;
import com.video.androidsdk.common.http.SDKNetHTTPRequest;
import com.video.androidsdk.log.LogEx;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.util.Timer;

/**
 * Crops a magazine cover picture (16:9), saves it under FileUtils.posDir and uploads it to the
 * magazine (PCT) server. The server's poster path is handed to edit step 3 by the "Refresh_Poster"
 * broadcast ("path" extra) and a PosterSelectedEvent. While the upload runs a one-second timer
 * ticks; seven ticks mean a weak network.
 */
public class MagzPhotoClipActivity extends Activity {
    private static final String TAG = "MagzPhotoClipActivity";
    ClipImageLayout clipView;
    Bitmap clippedBitmap;
    String photoPath;
    int retryCount;
    Handler pollHandler = new RetryHandler(this);
    /**
     * Set only between an upload's start and its end or onDestroy. stopTimer sets it back to null
     * after cancelling it.
     */
    private Timer timer;
    /**
     * True while one upload is in flight, so a second save tap is ignored until that upload ends.
     */
    private boolean uploading;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_clip);
        clipView = (ClipImageLayout) findViewById(R.id.clip_image_layout);
        clipView.setAspectRatio(16, 9);
        TextView save = (TextView) findViewById(R.id.btn_clip_save);
        save.setOnClickListener(new CaptureClickListener(this));
        TextView close = (TextView) findViewById(R.id.btn_clip_retake);
        close.setOnClickListener(new CloseClickListener(this));
        String path = getIntent().getStringExtra("path");
        LogEx.d(TAG, "clip " + path);
        clipView.setImagePath(path);
    }

    /** The clipped cover was written to photoPath: upload it. */
    final void onPhotoSaved() {
        if (uploading) {
            return;
        }
        uploading = true;
        retryCount = 0;
        // Cancels any leftover timer before starting a new one, so only one timer ticks.
        stopTimer();
        timer = new Timer();
        // The first tick comes one second after the upload starts, then one every second.
        timer.schedule(new PollTimerTask(this), 1000L, 1000L);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // JPEG quality is 85 of 100. clippedBitmap and photoPath must already be set when this
        // runs.
        clippedBitmap.compress(Bitmap.CompressFormat.JPEG, 85, out);
        JSONObject body = new JSONObject();
        try {
            body.put("userid", UiFrameConfig.getValue("UserID"));
            // Sends only the file name: /x/y/cover.jpg gives cover.jpg, and a path without a slash
            // is sent whole.
            body.put("filename", photoPath.substring(photoPath.lastIndexOf('/') + 1));
            body.put("content", Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP));
        } catch (JSONException e) {
            LogEx.e(TAG, e.getMessage());
        }
        HttpRequest request = new HttpRequest();
        request.setBody(body.toString());
        request.setHeader("Content-Type", "application/json;charset=UTF-8");
        request.send(ServerAddress.getInstance().getPctServer() + "/pct_interface/rest/magz/poster/upload", "POST",
                new UploadListener(this));
    }

    /** The upload took seven ticks: stop waiting, the user may save again. */
    final void onPollTimeout() {
        stopTimer();
        uploading = false;
    }

    final void onUploaded(String posterPath) {
        stopTimer();
        uploading = false;
        Intent broadcast = new Intent("Refresh_Poster");
        // Limits the broadcast to receivers in this app's own package.
        broadcast.setPackage(getPackageName());
        broadcast.putExtra("path", posterPath);
        sendBroadcast(broadcast);
        EventBus.getDefault().post(new PosterSelectedEvent(posterPath));
        Intent result = new Intent();
        result.putExtra("path", posterPath);
        // The path also goes back to the starting activity as the result's path extra.
        setResult(RESULT_OK, result);
        finish();
    }

    private void stopTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    @Override
    protected void onDestroy() {
        // Stops the timer so it does not keep ticking after the activity is gone.
        stopTimer();
        super.onDestroy();
    }

    /** Reads the poster path ("posterurl") the server gives the uploaded cover. */
    static class UploadListener implements SDKNetHTTPRequest.IHTTPRequestReturnListener {
        final MagzPhotoClipActivity activity;

        UploadListener(MagzPhotoClipActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onDataReturn(String data) {
            LogEx.d(TAG, "upload return " + data);
            String posterPath = null;
            try {
                JSONObject object = new JSONObject(data);
                // Only returncode "0" yields a path. Any other code, or a reply that is not JSON,
                // leaves it null.
                if ("0".equals(object.optString("returncode"))) {
                    posterPath = object.optString("posterurl");
                }
            } catch (JSONException e) {
                LogEx.e(TAG, e.getMessage());
            }
            // An empty posterurl also counts as a failure and ends the upload like a timeout.
            if (TextUtils.isEmpty(posterPath)) {
                activity.onPollTimeout();
                return;
            }
            activity.onUploaded(posterPath);
        }

        @Override
        public void onFailReturn(int errorCode, String errMsg) {
            LogEx.d(TAG, "upload fail " + errMsg);
            // A transport failure ends the upload the same way, which clears the flag for the next
            // save.
            activity.onPollTimeout();
        }
    }
}
