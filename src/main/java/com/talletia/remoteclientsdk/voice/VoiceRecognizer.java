/*
 * Wraps one Android SpeechRecognizer bound to the bundled recognition service and turns its
 * callbacks into numbered Handler messages. Callers get the shared instance, call init with a
 * Context and Handler, then call startListening, which builds a fresh Intent of engine extras each
 * time; stopListening ends capture. The inner listener gets each recognizer callback, picks or
 * parses the result text, and passes it to dispatchMessage. dispatchMessage posts a Message whose
 * what code names the event and whose obj carries the payload. The Context and Handler from the
 * latest init are shared by every later call and callback.
 */
package com.talletia.remoteclientsdk.voice;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.speech.RecognitionListener;
import android.speech.SpeechRecognizer;
import android.text.TextUtils;
import android.util.Log;

import com.baidu.speech.VoiceRecognitionService;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One instance serves the whole process, and each init rebinds it to the caller's Handler, so
 * events go to whichever caller ran init last.
 */
public class VoiceRecognizer {
    private static final String TAG = VoiceRecognizer.class.getSimpleName();
    private static VoiceRecognizer instance = null;

    /**
     * Null until init runs. startListening and stopListening dereference it, so init must come
     * first.
     */
    private SpeechRecognizer recognizer  = null;
    /**
     * Created once in the constructor and attached to each new recognizer, so the same listener
     * survives repeated init calls.
     */
    private RecognitionListener listener = null;

    //外部传入变量
    private Context context = null;
    /**
     * Receives every event; while it is null, dispatchMessage drops events without notice.
     */
    private Handler handler = null;

    private VoiceRecognizer(){
        listener = new RecognizerListener();
    }

    /**
     * Creates the instance on the first call and returns that same object on every later call.
     */
    public static VoiceRecognizer getInstance(){
        if (instance == null)
        {
            instance = new VoiceRecognizer();
        }

        return instance;
    }

    public void init(Context context, Handler handler){
        this.context = context;
        this.handler = handler;
        // Destroying the previous recognizer first means only the newest one stays connected to
        // the shared listener.
        if (recognizer != null) {
            recognizer.destroy();
        }
        // The ComponentName targets the bundled recognition service rather than the system default
        // recognizer.
        recognizer = SpeechRecognizer.createSpeechRecognizer(context,new ComponentName(context, VoiceRecognitionService.class));
        recognizer.setRecognitionListener(listener);
    }

    public void startListening(){
        // 每次重新识别时，都需要重建参数
        Intent intent = buildIntent();
        recognizer.startListening(intent);
    }

    /**
     * Later putExtra calls with the same key replace earlier values, and the language branch below
     * relies on that for the grammar extra.
     */
    public Intent buildIntent() {
        Intent intent = new Intent();
        // 输出文件
        intent.putExtra("outfile", context.getFilesDir() + "/outfile.pcm");
        // 采样率
        intent.putExtra("sample", 16000);
        // VAD 方式
        intent.putExtra("vad", "search");
        intent.putExtra("prop", 10003);
        // mic 大字典语法文件
        intent.putExtra("grammar","asset:///baidu_speech_grammar.bsg");
        // 设置识别语言
        String language = Locale.getDefault().getLanguage();
        // English overwrites grammar with "enable" and Chinese with "disable"; any other locale
        // keeps the asset path and sends no language extra.
        if ("en".equals(language)){// 英文识别
            intent.putExtra("language", "en-GB");
            intent.putExtra("grammar","enable");// 开启大字典语法
        }else if ("zh".equals(language)){// 中文识别
            intent.putExtra("language", "cmn-Hans-CN");// 大陆普通话，关闭大字典语法
            intent.putExtra("grammar", "disable");
        }

        // ############### EASR 环境配置 ###################
        intent.putExtra("asr-base-file-path", "/sdcard/easr/s_1");
        // Slot data is the JSON string from buildSlotData, rebuilt on every call.
        intent.putExtra("slot-data", buildSlotData());

        // getExtras is non-null here because extras were added above.
        Log.e(TAG, "params:" +intent.getExtras().toString());
        return intent;
    }

    /**
     * 表示词槽信息 用于EASR
     */
    private String buildSlotData() {
        // Builds one JSON object that maps each slot category to an array of fixed phrases, then
        // serializes it as a string shaped like {"name":[...],"song":[...],...}.
        JSONObject allSlotData = new JSONObject();
        JSONArray name = new JSONArray().put("张明华").put("王晓东");
        JSONArray song = new JSONArray().put("七里香").put("发如雪");
        JSONArray artist = new JSONArray().put("周杰伦").put("赵志强");
        JSONArray app = new JSONArray().put("手机百度").put("百度地图").put("兴兴助手").put("兴兴家庭云");
        JSONArray usercommand = new JSONArray().put("关灯").put("开门");

        // A JSONException is ignored, so any keys added before it are still serialized.
        try {
            allSlotData.put("name", name);
            allSlotData.put("song", song);
            allSlotData.put("artist", artist);
            allSlotData.put("app", app);
            allSlotData.put("usercommand", usercommand);
        } catch (JSONException e) {
        }
        return allSlotData.toString();
    }

    /**
     * Stops audio capture only. End-of-speech and the final result or error still arrive through
     * the listener.
     */
    public void stopListening(){
        recognizer.stopListening();
    }

    /**
     * Every callback except onBufferReceived becomes a message with a fixed what code: 0 ready, 1
     * speech began, 2 speech ended, 3 final text, 5 error, 6 RMS, 7 partial text.
     */
    class RecognizerListener implements RecognitionListener{
        @Override
        public void onReadyForSpeech(Bundle params) {
            Log.e(TAG,"VR_STATUS_BEGIN ");
            dispatchMessage(0,null);
        }

        @Override
        public void onBeginningOfSpeech()  {
            Log.e(TAG,"start ");
            dispatchMessage(1,null);
        }

        /**
         * rmsdB is boxed to a Float in obj; AsrPanel reads it back through toString.
         */
        @Override
        public void onRmsChanged(float rmsdB) {
            // 音量变化
            dispatchMessage(6,rmsdB);
        }

        /**
         * Raw audio buffers are not forwarded.
         */
        @Override
        public void onBufferReceived(byte[] buffer) {

        }

        @Override
        public void onEndOfSpeech()  {
            Log.e(TAG,"end ");
            dispatchMessage(2,null);
        }

        @Override
        public void onError(int errorcode) {
            Log.w(TAG,"errorcode: " + errorcode + ",mPid:" + android.os.Process.myPid());

            // The switch only logs a description. Codes without a case are logged only as a number
            // above, and every code is still dispatched below.
            switch (errorcode) {

                case SpeechRecognizer.ERROR_AUDIO:
                    Log.d(TAG, "录音错误");
                    break;
                case SpeechRecognizer.ERROR_CLIENT:
                    Log.d(TAG, "客户端调用错误");
                    break;
                case SpeechRecognizer.ERROR_SPEECH_TIMEOUT:
                    Log.d(TAG, "超时");
                    break;
                case SpeechRecognizer.ERROR_NETWORK:
                    Log.d(TAG, "网络错误");
                    break;
                case SpeechRecognizer.ERROR_NETWORK_TIMEOUT:
                    Log.d(TAG, "网络超时");
                    break;
                case SpeechRecognizer.ERROR_NO_MATCH:
                    Log.d(TAG, "没有识别结果");
                    break;
                case SpeechRecognizer.ERROR_RECOGNIZER_BUSY:
                    Log.d(TAG, "引擎忙");
                    break;
                case SpeechRecognizer.ERROR_SERVER:
                    Log.d(TAG, "服务端错误");
                    break;
                case SpeechRecognizer.ERROR_INSUFFICIENT_PERMISSIONS:
                    Log.d(TAG, "缺少权限");
                    break;
            }

            // errorcode is boxed to an Integer as obj; AsrPanel unboxes it with an int cast.
            dispatchMessage(5,errorcode);
        }

        @Override
        public void onResults(Bundle results) {
            //关于识别结果处理
            ArrayList<String> nbest = results.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION);
            Log.d(TAG, "results_recognition = " + Arrays.toString(nbest.toArray(new String[nbest.size()])));

            // The "content" value in the "voiceAI" preferences chooses how results are handled.
            // When it is absent it defaults to "1", the locale-based path.
            String strVoiceAI = context.getSharedPreferences("voiceAI",Context.MODE_PRIVATE).getString("content","1");
            Log.d(TAG,"strVoiceAI : " + strVoiceAI);

            // With "1", English parses origin_result, Chinese takes the first candidate, and any
            // other locale dispatches nothing, so no code 3 reaches the panel.
            if ("1".equals(strVoiceAI)) {
                String language = Locale.getDefault().getLanguage();
                // 英文识别
                if ("en".equals(language)) {
                    // origin_result is the engine's raw JSON string. parseResult returns either a
                    // JSON string with commandlist removed or null.
                    String origin_result = results.getString("origin_result");
                    Log.d(TAG, "origin_result = " + origin_result);

                    // 解析原始识别结果
                    String text = parseResult(origin_result);

                    // 解析结果不含 raw_text 时取第一条识别结果
                    if (!TextUtils.isEmpty(text) && !text.contains("raw_text") && nbest != null  && !nbest.isEmpty()) {
                        // nbest[0] replaces text only when parsing returned non-empty JSON without
                        // "raw_text". If parsing returned null or empty, that value is dispatched
                        // unchanged.
                        text = nbest.get(0);
                    }

                    // text may be null, and the receiver casts obj to String as is.
                    dispatchMessage(3,text);
                } else if ("zh".equals(language)) {
                    // 中文识别 取第一条
                    if (null != nbest && !nbest.isEmpty()) {
                        // If the candidate list is empty, no code 3 is sent, so AsrPanel never
                        // schedules its close-after-result task.
                        String result = nbest.get(0);
                        dispatchMessage(3,result);
                    }
                }
            } else {
                // Any preference value other than "1" takes the parsing path whatever the locale.
                String origin_result = results.getString("origin_result");
                Log.d(TAG, "origin_result = " + origin_result);

                // 解析原始识别结果
                String text = parseResult(origin_result);

                // 解析结果不含 raw_text 时取第一条识别结果
                if (!TextUtils.isEmpty(text) && !text.contains("raw_text") && nbest != null && !nbest.isEmpty()) {
                    text = nbest.get(0);
                }

                dispatchMessage(3,text);
            }
        }

        @Override
        public void onPartialResults(Bundle partialResults) {
            //处理中间结果
            String strVoiceAI = context.getSharedPreferences("voiceAI",Context.MODE_PRIVATE).getString("content","1");
            Log.d(TAG,"strVoiceAI : " + strVoiceAI);

            // Partial results are forwarded only when the preference is "1".
            if ("1".equals(strVoiceAI)) {
                ArrayList<String> partialTexts = partialResults.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION);
                // Only the first partial candidate is sent, as code 7.
                if (partialTexts.size() > 0) {
                    dispatchMessage(7,partialTexts.get(0));
                }
            }
        }

        @Override
        public void onEvent(int eventType, Bundle params) {
            Log.e(TAG,"eventType:" + eventType + ";onEvent params:" + params.toString());

            switch (eventType) {
                // engine_type 0 is logged as online and any other value as offline.
                case 12: // 引擎切换
                    int engineType = params.getInt("engine_type");
                    Log.e(TAG, "*引擎切换至" + (engineType == 0 ? "在线" : "离线"));
                    break;
                case 11: // 错误事件
                    // Concatenating with "" turns a missing reason into the text "null".
                    String reason = params.get("reason") + "";
                    Log.e(TAG, "EVENT_ERROR, " + reason);
                    break;
            }
        }
    }

    // 解析语音识别回调JSON结果字符串
    private String parseResult(final String content) {
        // Tries three shapes in order: content holding a JSON string with json_res; json_res at
        // top level; result at top level. For example,
        // {"json_res":"{\"raw_text\":\"hi\",\"commandlist\":[1]}"} has no content key, so the
        // second shape parses json_res and returns {"raw_text":"hi"}.
        String parseresult = null;

        // Null or empty input skips parsing and returns null.
        if (!TextUtils.isEmpty(content)) {
            try {
                Log.e(TAG,"parseVRClientResult params:" + content);
                JSONObject object = new JSONObject(content);

                String temp_str = "";
                if (object.has("content")) {
                    temp_str = object.getString("content");
                    Log.e(TAG,"parseVRClientResult content:" + temp_str);

                    if (!TextUtils.isEmpty(temp_str)) {
                        object = new JSONObject(temp_str);

                        if (object.has("json_res")) {
                            temp_str = object.getString("json_res");
                            Log.e(TAG,"parseVRClientResult temp_str:" + temp_str);

                            if (!TextUtils.isEmpty(temp_str)) {
                                object = new JSONObject(temp_str);

                                if (object != null) {
                                    // 如果有commandlist节点则去除
                                    if (!object.isNull("commandlist")) {
                                        // isNull is also true for a missing key, so remove runs
                                        // only when commandlist holds a non-null value.
                                        object.remove("commandlist");
                                    }
                                    parseresult = object.toString();
                                    Log.e(TAG, "parseVRClientResult parseresult:" + parseresult);
                                    return parseresult;
                                }
                            }
                        }
                    }
                }

                // Reached when the nested path is missing or its strings are empty; the original
                // content is parsed again from scratch.
                object = new JSONObject(content);
                if (object.has("json_res")) {
                    temp_str = object.getString("json_res");
                    Log.e(TAG,"parseVRClientResult temp_str:" + temp_str);

                    if (!TextUtils.isEmpty(temp_str)) {
                        object = new JSONObject(temp_str);

                        if (object != null) {
                            // 如果有commandlist节点则去除
                            if (!object.isNull("commandlist")) {
                                object.remove("commandlist");
                            }
                            parseresult = object.toString();
                            Log.e(TAG, "parseVRClientResult parseresult:" + parseresult);
                            return parseresult;
                        }
                    }
                }

                // Unlike the first two shapes, this one falls through to the final return instead
                // of returning inside the branch.
                object = new JSONObject(content);
                if (object.has("result")) {
                    temp_str = object.getString("result");
                    Log.e(TAG,"parseVRClientResult temp_str:" + temp_str);

                    if (!TextUtils.isEmpty(temp_str)) {
                        object = new JSONObject(temp_str);

                        if (object != null) {
                            // 如果有commandlist节点则去除
                            if (!object.isNull("commandlist")) {
                                object.remove("commandlist");
                            }
                            parseresult = object.toString();
                            Log.e(TAG, "parseVRClientResult parseresult:" + parseresult);
                        }
                    }
                }

            } catch (JSONException e) {
                // An exception at any step returns null without trying the remaining shapes.
                Log.w(TAG,e.getMessage());
            }
        }
        return parseresult;
    }

    private void dispatchMessage(int what,Object obj){
        if(handler != null){
            // obtainMessage reuses a pooled Message already targeted at this handler.
            Message msg = handler.obtainMessage();
            msg.what = what;
            msg.obj = obj;
            // The message is handled on the handler's Looper thread, in the order it was sent.
            handler.sendMessage(msg);
        }
    }
}
