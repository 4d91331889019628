/*
 * Runs a QR scanning screen: each time the activity resumes it inflates the scan layout, starts a
 * looping scan-line animation, opens the camera preview on the SurfaceView and prepares a beep
 * player, and on pause it releases the player and the camera. Camera start waits for the surface:
 * initViews opens the camera at once when surfaceReady is already true, otherwise surfaceCreated
 * does it once the surface exists. Preview frames go to a PreviewFrameListener built with this
 * activity. The isScanning flag, shared by initCamera, closeCamera and handleDecode, makes only
 * the first decoded text count; that text ends the screen and its JSON fields come back as result
 * extras.
 */
package com.talletia.iptvclient.android.common;

import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.hardware.Camera;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewStub;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ahmobile.android.tvclient.R;
import com.talletia.fragmentlib.SupportActivity;
import com.talletia.iptvclient.android.common.resource.text.StringResolver;
import com.video.androidsdk.log.LogEx;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.Iterator;
import java.util.Timer;
import java.util.TimerTask;

/**
 * QR code scanning screen with a scan-line animation and a beep player.
 */
@SuppressWarnings("deprecation") public class CaptureActivity extends SupportActivity
    implements SurfaceHolder.Callback {

    private static final String TAG = CaptureActivity.class.getSimpleName();

    // 定时器
    private Timer timer = null;
    /**
     * Both timer fields are cancelled in onDestroy through cancelTimers, each only when non-null.
     */
    private TimerTask timerTask = null;

    // 中框布局
    private RelativeLayout containerLayout = null;
    // 裁剪布局
    private RelativeLayout cropLayout = null;

    private int marginLeft = 0;
    private int marginTop = 0;
    private int marginRight = 0;
    private int marginBottom = 0;

    // 扫描标志
    private boolean isScanning = false;

    // 扫描效果
    private boolean scanStarted;
    /**
     * After inflation the stub leaves the view hierarchy, so later lookups of its id in initViews
     * find nothing unless the inflated layout has the same id; the surface holder and layout
     * fields then keep their values from the first inflation.
     */
    private ViewStub viewStub;
    private SurfaceHolder surfaceHolder;
    /**
     * True from surfaceCreated until surfaceDestroyed; initViews reads it to choose between
     * opening the camera at once and registering for the surface callback.
     */
    private boolean surfaceReady;
    /**
     * Recomputed on every resume and false unless the ringer mode is normal; when false,
     * initBeepPlayer creates no player.
     */
    private boolean beepEnabled;
    /**
     * Created in initBeepPlayer and released and nulled in onPause, so null means beeping is off
     * or preparation failed, and handleDecode then stays silent.
     */
    private MediaPlayer mediaPlayer;
    /**
     * Non-null only between a successful open in initCamera and the next closeCamera.
     */
    private Camera camera;

    // 响铃完毕监听器
    private final MediaPlayer.OnCompletionListener completionListener =
        new PlaybackCompletionListener(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_qr_scan);

        this.surfaceReady = false;

        TextView tv = (TextView)this.findViewById(R.id.title_txt);
        tv.setText(StringResolver.getString(R.string.scan_qrcode));

        ((Button)this.findViewById(R.id.btn_back)).setOnClickListener(new BackButtonListener(
            this));

        if (getIntent() == null) {
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Camera and beep player are set up again on every resume because onPause releases both.
        this.initViews();
    }

    /**
     * 初始化层次视图
     */
    private void initViews() {
        viewStub = (ViewStub)findViewById(R.id.viewstub);

        // 显示补充布局
        if (null != viewStub) {
            RelativeLayout stubView = (RelativeLayout)viewStub.inflate();
            TextView titleTv = (TextView)stubView.findViewById(R.id.scan_text);
            titleTv.setText(StringResolver.getString(R.string.scan_text));
            containerLayout = (RelativeLayout)stubView.findViewById(R.id.capture_containter);
            cropLayout = (RelativeLayout)stubView.findViewById(R.id.capture_crop_layout);

            surfaceHolder = ((SurfaceView)stubView.findViewById(R.id.capture_preview)).getHolder();

            startScanLineAnimation();
        }

        // 已初始化就直接初始化
        if (this.surfaceReady) {
            // The surface outlived the pause, so surfaceCreated will not fire again and the camera
            // has to be opened here.
            this.initCamera(this.surfaceHolder);
        }
        // 没初始化就添加监听器
        else {
            // surfaceCreated opens the camera once the surface exists.
            this.surfaceHolder.addCallback(this);
            // Camera preview needs push buffers on older platform releases; newer ones ignore this
            // setting.
            this.surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        }

        this.beepEnabled = true;

        AudioManager audioService = (AudioManager)getSystemService(AUDIO_SERVICE);
        // Silent and vibrate modes both turn the beep off.
        if (audioService.getRingerMode() != AudioManager.RINGER_MODE_NORMAL) {
            this.beepEnabled = false;
        }

        // Must follow the beepEnabled update, since initBeepPlayer creates nothing when it is
        // false.
        this.initBeepPlayer();

        this.scanStarted = true;
    }

    /*
     * 
     * @see android.view.SurfaceHolder.Callback#surfaceChanged(android.view.SurfaceHolder, int, int,
     * int)
     */
    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    /*
     * 
     * @see android.view.SurfaceHolder.Callback#surfaceCreated(android.view.SurfaceHolder)
     */
    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // Guard keeps a repeated created callback from opening the camera a second time while it
        // is held.
        if (!this.surfaceReady) {
            this.surfaceReady = true;
            this.initCamera(holder);
        }
    }

    /*
     * 
     * @see android.view.SurfaceHolder.Callback#surfaceDestroyed(android.view.SurfaceHolder)
     */
    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // The next resume then waits for surfaceCreated instead of opening the camera directly.
        this.surfaceReady = false;
    }

    /*
     * 
     * @see android.app.Activity#onPause()
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (this.mediaPlayer != null) {
            if (this.mediaPlayer.isPlaying()) {
                this.mediaPlayer.stop();
            }
            this.mediaPlayer.release();
            this.mediaPlayer = null;
        }
        // Also clears isScanning, so no decode is accepted while paused.
        this.closeCamera();
    }

    /**
     * Surface 就绪后的扫描初始化：打开摄像头预览，每一帧交给 PreviewFrameListener 解码
     */
    private void initCamera(SurfaceHolder surfaceHolder) {
        try {
            // Camera.open() returns null when there is no back-facing camera; the
            // setPreviewDisplay call on null then throws, and the catch below handles that too.
            this.camera = Camera.open();
            this.camera.setPreviewDisplay(surfaceHolder);
            this.camera.setPreviewCallback(new PreviewFrameListener(this));
            this.camera.startPreview();
            // Set only after startPreview succeeds, so handleDecode accepts results only from a
            // running preview.
            this.isScanning = true;
        }
        catch (Exception e) { // no back camera, or another app holds it
            LogEx.w(TAG, "camera not opened: " + e);
            // Releases a camera that opened but failed a later step, and leaves isScanning false.
            this.closeCamera();
        }
    }

    private void closeCamera() {
        this.isScanning = false;
        if (this.camera != null) {
            // The callback is cleared before stopping so no frame reaches the listener after the
            // camera is released.
            this.camera.setPreviewCallback(null);
            this.camera.stopPreview();
            this.camera.release();
            this.camera = null;
        }
    }

    /**
     * A QR code was read: beep, and hand its fields (a JSON object, e.g. the box's "stbid"/"userid"
     * and "deviceid") to the caller as extras; a code of other text returns none.
     */
    void handleDecode(String text) {
        // Only the first decode after initCamera is handled; frames decoded before finish takes
        // effect are dropped.
        if (!this.isScanning) {
            return;
        }
        this.isScanning = false;
        if (this.beepEnabled && this.mediaPlayer != null) {
            this.mediaPlayer.start();
        }
        Intent result = new Intent();
        try {
            // For {"stbid":"A1","port":8080} the extras become stbid="A1" and port="8080", because
            // optString turns each value into a string; the constructor throws before any extra is
            // added, so the text is used whole or not at all.
            JSONObject fields = new JSONObject(text);
            for (Iterator<String> keys = fields.keys(); keys.hasNext();) {
                String key = keys.next();
                result.putExtra(key, fields.optString(key));
            }
        }
        catch (JSONException e) {
            // Text that is not JSON still returns RESULT_OK, with an intent holding no extras.
            LogEx.w(TAG, "not a box's code: " + text);
        }
        setResult(RESULT_OK, result);
        finish();
    }

    /**
     * 创建 Handler
     */
    public Handler createHandler() {
        // new Handler() binds to the looper of the calling thread, so this has to run on a thread
        // with a looper, such as the main thread.
        return new Handler();
    }

    /**
     * 准备播放器
     */
    private void initBeepPlayer() {
        // Skipped when beeping is off or when a player already exists.
        if (this.beepEnabled && this.mediaPlayer == null) { // 启用播放状态并且没有播放器时创建
            // Lets the hardware volume keys adjust the music stream that the beep plays on.
            setVolumeControlStream(AudioManager.STREAM_MUSIC);
            this.mediaPlayer = new MediaPlayer();
            this.mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            this.mediaPlayer.setOnCompletionListener(this.completionListener);

            // openRawResourceFd returns null for a compressed resource; the descriptor is closed
            // in finally, which MediaPlayer allows once setDataSource has returned.
            AssetFileDescriptor file = getResources().openRawResourceFd(R.raw.beep); // 取得资源
            try {
                if (file != null) {
                    this.mediaPlayer.setDataSource(file.getFileDescriptor(), file.getStartOffset(),
                        file.getLength());
                }
                this.mediaPlayer.setVolume(0.5f, 0.5f);
                this.mediaPlayer.prepare();
            }
            catch (IOException ignored) {
                // The failed player is dropped so handleDecode finds null and skips the beep.
                this.mediaPlayer.release();
                this.mediaPlayer = null;
            }
            finally {
                if (file != null) {
                    try {
                        file.close();
                    }
                    catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /*
     * 
     * @see android.app.Activity#onDestroy()
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        this.cancelTimers();
    }

    /*
     * 
     * @see android.app.Activity#onBackPressed()
     */
    @Override
    public void onBackPressed() {
        // No result is set here, so the caller receives RESULT_CANCELED with no data.
        this.finish();
    }

    /**
     * 关闭定时器
     */
    private void cancelTimers() {
        if (timer != null) {
            timer.cancel();
        }
        if (timerTask != null) {
            timerTask.cancel();
        }
    }

    private void startScanLineAnimation() {
        ImageView scanLineImage = (ImageView)findViewById(R.id.capture_scan_line);
        scanLineImage.setVisibility(View.VISIBLE);
        // X stays at zero while Y runs from the top of the parent to 90% of its height; in a
        // 400-pixel-high parent the line moves from 0 to 360 pixels.
        TranslateAnimation translateAnimation =
            new TranslateAnimation(Animation.ABSOLUTE, 0.0f, Animation.ABSOLUTE, 0.0f,
                Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 0.9f);
        // With REVERSE repeat the line takes 1.5 s down and 1.5 s back up, without end, at
        // constant speed from the linear interpolator.
        translateAnimation.setDuration(1500);
        translateAnimation.setRepeatCount(Animation.INFINITE);
        translateAnimation.setRepeatMode(Animation.REVERSE);
        translateAnimation.setInterpolator(new LinearInterpolator());
        scanLineImage.setAnimation(translateAnimation);
    }
}
