/*
 * Shows a floating dialog that runs one speech recognition session and reflects its progress. The
 * constructor creates a PanelHandler and gives it to the ResponseSender and, through init, to the
 * shared VoiceRecognizer. show then lays out the dialog, binds its views and starts listening.
 * VoiceRecognizer posts numbered messages to PanelHandler, which forwards each one to the caller's
 * RecognitionListener, updates hint text and volume icons, sends the final text through
 * remoteClient and schedules the dialog to close. The recognizer is a singleton, so building
 * another panel sends its events away from this one.
 */
package com.talletia.remoteclientsdk.voice.panel;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.speech.RecognitionListener;
import android.speech.SpeechRecognizer;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.talletia.libstbsdk.R;
import com.talletia.remoteclientsdk.ResponseSender;
import com.talletia.remoteclientsdk.voice.VoiceRecognizer;

public class AsrPanel {

    private static final String TAG = AsrPanel.class.getSimpleName();

    private Context context = null;
    private AlertDialog dialog = null;

    /**
     * View references stay null until show sets the content view. setHints and updateVolume
     * dereference them, so neither may run before the first show.
     */
    private TextView hintText1 = null;
    private TextView hintText2 = null;

    private ImageView volumeItem = null;
    private ImageView volumeBg1  = null;
    private ImageView volumeBg2  = null;
    private ImageView volumeBg3  = null;
    private ImageView volumeBg4  = null;
    private ImageView volumeBg5  = null;

    /**
     * Three sets built from the same recipe in initDialog.
     */
    private AnimationSet rippleAnim1;
    private AnimationSet rippleAnim2;
    private AnimationSet rippleAnim3;

    /**
     * Package-private so CancelListener can read it; while it is null, cancellation is not
     * reported.
     */
    DismissListener dismissListener = null;

    private ResponseSender remoteClient = null;

    /**
     * Built with the no-argument Handler constructor, so it binds to the constructing thread's
     * Looper, which must exist.
     */
    private PanelHandler handler = null;
    //外部传入监听
    private RecognitionListener recognitionListener;

    public AsrPanel(Context context,RecognitionListener listener){
        this.context = context;
        handler = new PanelHandler();
        // One handler serves both the ResponseSender and the recognizer's messages.
        remoteClient = new ResponseSender("ASRPanelDialog",handler);
        this.recognitionListener = listener;
        initDialog();
    }

    private void initDialog(){
        //音频波
        rippleAnim1 = createRippleAnimation();
        rippleAnim2 = createRippleAnimation();
        rippleAnim3 = createRippleAnimation();

        dialog = new AlertDialog.Builder(context, R.style.ASRPanelDialogStyle).create();
        // Touching outside cancels the dialog, which triggers CancelListener.
        dialog.setCanceledOnTouchOutside(true);
        dialog.setOnCancelListener(new CancelListener(this));

        // Rebinds the shared recognizer to this panel's handler and recreates it. This must happen
        // before show calls startListening.
        VoiceRecognizer.getInstance().init(context,handler);
    }

    /**
     * Does nothing while the dialog is already showing, so a repeated call neither rebinds views
     * nor restarts listening.
     */
    public void show(){
        if (!dialog.isShowing()) {
            dialog.setOnKeyListener(new KeyListener(this));
            // The window type is set before show so the window is added with that type. The layout
            // is set after show, replacing the dialog's default content.
            dialog.getWindow().setType(WindowManager.LayoutParams.TYPE_APPLICATION_PANEL);
            dialog.show();

            Window window = dialog.getWindow();
            window.setContentView(R.layout.layout_panel_asr);
            WindowManager.LayoutParams params = window.getAttributes();
            // 强制非全屏
            params.flags |= WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN;
            // WRAP_CONTENT sizes the window to the layout rather than the default dialog width.
            params.width  = WindowManager.LayoutParams.WRAP_CONTENT;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(params);

            volumeItem = (ImageView) window.findViewById(R.id.volume_item);
            volumeBg1 = (ImageView) window.findViewById(R.id.volume_bg01);
            volumeBg2 = (ImageView) window.findViewById(R.id.volume_bg02);
            // Only the first volume icon starts visible, matching what updateVolume shows for a
            // level below 5.
            volumeBg2.setVisibility(View.INVISIBLE);
            volumeBg3 = (ImageView) window.findViewById(R.id.volume_bg03);
            volumeBg3.setVisibility(View.INVISIBLE);
            volumeBg4 = (ImageView) window.findViewById(R.id.volume_bg04);
            volumeBg4.setVisibility(View.INVISIBLE);
            volumeBg5 = (ImageView) window.findViewById(R.id.volume_bg05);
            volumeBg5.setVisibility(View.INVISIBLE);
            hintText1 = (TextView) window.findViewById(R.id.voicehinttxtvew01);
            hintText2 = (TextView) window.findViewById(R.id.voicehinttxtvew02);

            //开始识别
            VoiceRecognizer.getInstance().startListening();
        }
    }

    public void stopRecognition(){
        VoiceRecognizer.getInstance().stopListening();
    }

    /**
     * Handler calls pass null for hint2, which TextView shows as empty text.
     */
    public void setHints(String hint  , String hint2){
        hintText1.setText(hint);
        hintText2.setText(hint2);
    }

    /**
     * 动态音量效果
     * @param level 音量等级
     */
    public void updateVolume(int level){
        // Exactly one of five icons is shown for the bands below 5, 5–29, 30–44, 45–64 and 65–99.
        // Negative levels fall into the first band, and 100 or more matches no branch and leaves
        // the icons as they were.
        if (level < 5) {
            volumeBg1.setVisibility(View.VISIBLE);
            volumeBg2.setVisibility(View.INVISIBLE);
            volumeBg3.setVisibility(View.INVISIBLE);
            volumeBg4.setVisibility(View.INVISIBLE);
            volumeBg5.setVisibility(View.INVISIBLE);
        } else if (5 <= level && level < 30) {
            volumeBg1.setVisibility(View.INVISIBLE);
            volumeBg2.setVisibility(View.VISIBLE);
            volumeBg3.setVisibility(View.INVISIBLE);
            volumeBg4.setVisibility(View.INVISIBLE);
            volumeBg5.setVisibility(View.INVISIBLE);
        } else if (30 <= level && level < 45) {
            volumeBg1.setVisibility(View.INVISIBLE);
            volumeBg2.setVisibility(View.INVISIBLE);
            volumeBg3.setVisibility(View.VISIBLE);
            volumeBg4.setVisibility(View.INVISIBLE);
            volumeBg5.setVisibility(View.INVISIBLE);
        } else if (45 <= level && level < 65) {
            volumeBg1.setVisibility(View.INVISIBLE);
            volumeBg2.setVisibility(View.INVISIBLE);
            volumeBg3.setVisibility(View.INVISIBLE);
            volumeBg4.setVisibility(View.VISIBLE);
            volumeBg5.setVisibility(View.INVISIBLE);
        } else if (65 <= level && level < 100) {
            volumeBg1.setVisibility(View.INVISIBLE);
            volumeBg2.setVisibility(View.INVISIBLE);
            volumeBg3.setVisibility(View.INVISIBLE);
            volumeBg4.setVisibility(View.INVISIBLE);
            volumeBg5.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Closing the dialog leaves the recognizer running; stopRecognition is a separate call.
     */
    public void dismiss(){
        if(dialog != null){
            dialog.dismiss();
        }
    }

    public boolean isShowing(){
        return dialog.isShowing();
    }

    // 音频波
    private AnimationSet createRippleAnimation() {
        AnimationSet set = new AnimationSet(true);
        ScaleAnimation scaleAnim = new ScaleAnimation(1.0f, 2.3f, 1.0f,2.3f,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnim.setDuration(1800);
        scaleAnim.setRepeatCount(Animation.INFINITE);

        AlphaAnimation alphaAnim = new AlphaAnimation(1.0f,0.1f);
        alphaAnim.setRepeatCount(Animation.INFINITE);

        set.setDuration(1800);
        set.addAnimation(scaleAnim);
        set.addAnimation(alphaAnim);

        return set;
    }


    /**
     * Each case first calls the matching recognitionListener method when a listener is set, then
     * updates the panel.
     */
    class PanelHandler extends Handler{
        // 所属面板，供延时关闭任务使用
        final AsrPanel panel = AsrPanel.this;
        /**
         * Last RMS value received, read only within the same case.
         */
        private float mVol;
        @Override
        public void handleMessage(Message msg) {
            Log.d(TAG,"mBDRecognitionHandler msg.what = " + msg.what);
            switch (msg.what){
                case 0: // 准备录音
                    Log.d(TAG, "recording");
                    if(recognitionListener != null)
                        recognitionListener.onReadyForSpeech(null);
                    break;
                case 1: // 开始说话
                    Log.d(TAG, "start ");
                    if(recognitionListener != null)
                        recognitionListener.onBeginningOfSpeech();
                    break;
                case 2: // 说话结束
                    Log.d(TAG, "end ");
                    if(recognitionListener != null)
                        recognitionListener.onEndOfSpeech();

                    break;
                case 3: // 识别结果
                    Log.d(TAG, "finish ");

                    // obj may be null when parsing gave nothing; the null is passed unchanged to
                    // the hint, the listener and the sender.
                    String recognitionResult = (String) msg.obj;
                    Log.e(TAG, "vr === " + recognitionResult);

                    //识别后参数变更
                    setHints(recognitionResult,null);
                    if(recognitionListener != null){
                        Bundle result = new Bundle();
                        result.putString(SpeechRecognizer.RESULTS_RECOGNITION,recognitionResult);
                        // The text is stored with putString, so a listener must read it with
                        // getString.
                        recognitionListener.onResults(result);
                    }

                    // 发送识别结果
                    remoteClient.sendResult(100,recognitionResult);

                    // Closes the panel one second after the result; FinishDismissTask skips the
                    // call if the panel has already closed.
                    postDelayed(new FinishDismissTask(this), 1000);
                    break;

                case 4: // 取消
                    Log.d(TAG, "cancel ");
                    if (isShowing()) {
                        dismiss();
                    }
                    break;
                case 5: // 识别错误


                    // obj holds the boxed Integer sent by onError.
                    int errorcode = (int)msg.obj;
                    Log.d(TAG,"errorcode: " + errorcode);
                    if(recognitionListener != null)
                        recognitionListener.onError(errorcode);

                    //ERROR_NO_MATCH
                    if(SpeechRecognizer.ERROR_NO_MATCH == errorcode){
                        if(isShowing()){
                            setHints(context.getResources().getString(com.talletia.libstbsdk.R.string.voice_hint),null);
                        }
                    }

                    // Every error closes the panel after 500 ms, half the delay used after a
                    // result.
                    postDelayed(new ErrorDismissTask(this), 500);

                    break;
                case 6: // 音量变化
                    // obj is the boxed Float from onRmsChanged; parsing its text gives the same
                    // value back.
                    mVol = Float.parseFloat(msg.obj.toString());
                    Log.d(TAG,"vol = " + mVol);

                    if(recognitionListener != null)
                        recognitionListener.onRmsChanged(mVol);

                    // The cast applies before the division, so the division is integer: an RMS of
                    // 3599.9 becomes 3599, then level 35, which shows the third icon.
                    updateVolume((int)mVol/100);
                    break;

                case 7: // 中间结果
                    //处理中间结果
                    String tmpResult = (String) msg.obj;

                    if(recognitionListener != null){
                        Bundle temp = new Bundle();
                        temp.putString(SpeechRecognizer.RESULTS_RECOGNITION,tmpResult);

                        recognitionListener.onPartialResults(temp);
                    }

                    // Partial text updates the hint only while the dialog shows, unlike the final
                    // result, which sets it regardless.
                    if (isShowing()){
                        setHints(tmpResult,null);
                    }
                    break;
            }
        }
    }

    /**
     * Callers implement this and store it in dismissListener to learn when the user cancels the
     * panel.
     */
    public interface DismissListener
    {
        /**
         * 面板被取消时调用该接口
         */
        public void onDismiss();
    }
}
