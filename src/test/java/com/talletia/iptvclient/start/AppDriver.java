package com.talletia.iptvclient.start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Dialog;
import android.app.Service;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.AdapterView;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.Deque;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import com.ahmobile.epgserver.EpgServer;
import com.video.androidsdk.common.config.ConfigMgr;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.util.ReflectionHelpers;

/**
 * Plays the host's part: starts the manifest's launcher activity, launches each activity that the app
 * starts, finishes them as the app does, and follows steps (tap, type, back, wait, shot).
 */
public class AppDriver {
    private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
    /** The services the app started that run, by class name. */
    private final Map<String, ServiceController<? extends Service>> services = new HashMap<>();
    private EpgServer server;

    /** Starts the stand-in server and points the app's server setting at it. */
    public EpgServer server() {
        if (server == null) {
            server = EpgServer.start();
            ConfigMgr.writeProperties("EPGDomain", server.baseUrl());
            for (String setting : System.getProperty("start.config", "").split(",")) {
                if (setting.contains("=")) { // a variant's setting, e.g. isAt=1
                    ConfigMgr.writeProperties(setting.substring(0, setting.indexOf('=')), setting.substring(setting.indexOf('=') + 1));
                }
            }
            // the device's media player: every stream it is given plays, for 10 minutes
            ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(600000, 0));
            // the device's network (Robolectric's default, mobile data) has a name, as on a device
            ReflectionHelpers.setField(((ConnectivityManager) RuntimeEnvironment.getApplication()
                    .getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo(), "mTypeName", "MOBILE");
            // the phone's SMS manager is one object for the whole run: a test starts with no data SMS sent
            shadowOf(android.telephony.SmsManager.getDefault()).clearLastSentDataMessageParams();
        }
        return server;
    }

    public void stop() {
        // services first: destroying one runs what is pending on the main thread while the screens still stand
        for (ServiceController<? extends Service> service : services.values()) {
            service.destroy();
        }
        services.clear();
        while (!stack.isEmpty()) {
            stack.pop().pause().stop().destroy();
        }
        if (server != null) {
            server.stop();
        }
        // a screen that a test built and left running stays subscribed to the app-wide bus: the next test starts with its own bus
        ReflectionHelpers.setStaticField(EventBus.class, "defaultInstance", null);
    }

    public Activity start() throws Exception {
        server();
        Context context = RuntimeEnvironment.getApplication();
        String explicit = System.getProperty("start.activity", "");
        Intent intent = explicit.isEmpty()
                ? context.getPackageManager().getLaunchIntentForPackage(context.getPackageName())
                : new Intent(Intent.ACTION_MAIN).setClassName(context, explicit);
        if (intent == null) {
            throw new IllegalStateException("no MAIN/LAUNCHER activity in the manifest");
        }
        String data = System.getProperty("start.data", "");
        if (!data.isEmpty()) {
            intent.setData(Uri.parse(data)); // a link the host opens the app with
        }
        launch(intent);
        pump();
        return current();
    }

    /** The running service of that class that the app started, or null. */
    public <T extends Service> T service(Class<T> cls) {
        return services.containsKey(cls.getName()) ? cls.cast(services.get(cls.getName()).get()) : null;
    }

    public Activity current() {
        return stack.isEmpty() ? null : stack.peek().get();
    }

    private void launch(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        if ((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0) {
            while (!stack.isEmpty()) { // the task's activities are finished first
                stack.pop().pause().stop().destroy();
            }
        }
        if (!stack.isEmpty()) {
            stack.peek().pause().stop();
        }
        stack.push(Robolectric.buildActivity(cls, intent).setup());
    }

    /** The host starts the app again (a new process: no session), with the same link and server. */
    public Activity restart() throws Exception {
        while (!stack.isEmpty()) {
            stack.pop().pause().stop().destroy();
        }
        com.video.androidsdk.login.SDKLoginMgr.getInstance().logout(null);
        return start();
    }

    /** Runs the main looper, launches what the app started (activities, services) and drops what it finished. */
    public void pump() throws ClassNotFoundException {
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next == null && current() != null) {
                next = shadowOf(current()).getNextStartedActivity();
            }
            if (next != null && next.getComponent() != null) {
                launch(next);
                continue;
            }
            // the host runs each service the app starts as a device does: created once, each start
            // a command to the running one, destroyed when it stops itself or the app stops it
            Intent stopped = shadowOf(RuntimeEnvironment.getApplication()).getNextStoppedService();
            if (stopped != null && stopped.getComponent() != null && services.containsKey(stopped.getComponent().getClassName())) {
                services.remove(stopped.getComponent().getClassName()).destroy();
                continue;
            }
            Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
            if (service != null && service.getComponent() != null) {
                String name = service.getComponent().getClassName();
                if (!services.containsKey(name)) {
                    services.put(name, Robolectric.buildService(Class.forName(name).asSubclass(Service.class), service).create());
                }
                services.get(name).withIntent(service).startCommand(0, 1);
                continue;
            }
            for (ServiceController<? extends Service> running : services.values()) {
                if (shadowOf(running.get()).isStoppedBySelf()) {
                    services.remove(running.get().getClass().getName()).destroy();
                    break;
                }
            }
            if (current() != null && current().isFinishing()) {
                Activity done = stack.pop().pause().stop().destroy().get();
                if (!stack.isEmpty()) {
                    returnResult(done, stack.peek().get());
                    stack.peek().restart().resume();
                }
                continue;
            }
            return;
        }
    }

    /** The host hands a finished activity's result to the activity that started it for one. */
    private static void returnResult(Activity done, Activity caller) {
        java.util.Map<?, ?> requests = ReflectionHelpers.getField(org.robolectric.shadow.api.Shadow.extract(
                ((android.app.ActivityThread) RuntimeEnvironment.getActivityThread()).getInstrumentation()), "intentRequestCodeMap");
        if (requests.containsKey(new Intent.FilterComparison(done.getIntent()))) {
            shadowOf(caller).receiveResult(done.getIntent(), shadowOf(done).getResultCode(), shadowOf(done).getResultIntent());
            requests.remove(new Intent.FilterComparison(done.getIntent()));
        }
    }

    /** Waits real time (for background threads and the server) while running the main looper. */
    public void waitMs(long ms) throws Exception {
        long end = System.currentTimeMillis() + ms;
        while (System.currentTimeMillis() < end) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            pump();
        }
    }

    /** Waits in short steps, up to about 3 s, until done holds (an answer has reached the app); a check that throws is not done yet. */
    public void waitUntil(BooleanSupplier done) throws Exception {
        for (int i = 0; i < 60; i++) {
            try {
                if (done.getAsBoolean()) {
                    return;
                }
            } catch (RuntimeException notYet) {
                // the answer's state is not there yet
            }
            waitMs(50);
        }
    }

    private View root() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing() && ownerOf(dialog) == current()) {
            return dialog.getWindow().getDecorView();
        }
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        if (popup != null && popup.isShowing() && popup.getContentView() != null) {
            return popup.getContentView().getRootView();
        }
        return current().getWindow().getDecorView();
    }

    /** The activity a dialog shows over (a dialog of a finished activity is gone with its window). */
    private static Context ownerOf(Dialog dialog) {
        Context c = dialog.getContext();
        while (c instanceof ContextWrapper && !(c instanceof Activity)) {
            c = ((ContextWrapper) c).getBaseContext();
        }
        return c;
    }

    /** A shown view by resource id name ("id:name") or by its shown text; "#N" after it: the Nth such view. */
    public View find(String what) {
        int nth = 1;
        int hash = what.lastIndexOf('#');
        if (hash > 0 && what.substring(hash + 1).matches("\\d+")) {
            nth = Integer.parseInt(what.substring(hash + 1));
            what = what.substring(0, hash);
        }
        View root = root();
        Predicate<View> match;
        if (what.startsWith("id:")) {
            int id = root.getResources().getIdentifier(what.substring(3), "id", root.getContext().getPackageName());
            if (id == 0) {
                return null;
            }
            match = x -> x.getId() == id;
        } else {
            String text = what;
            match = x -> x instanceof TextView && text.contentEquals(((TextView) x).getText());
        }
        int[] left = {nth};
        Predicate<View> nthMatch = x -> match.test(x) && --left[0] == 0;
        View v = shown(root, nthMatch);
        return v != null || root == current().getWindow().getDecorView() ? v : shown(current().getWindow().getDecorView(), nthMatch);
    }

    private static View shown(View v, Predicate<View> match) {
        if (v.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (match.test(v)) {
            return v;
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View found = shown(g.getChildAt(i), match);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    public void tap(String what) throws Exception {
        View v = find(what);
        if (v == null) {
            throw new IllegalStateException("no view " + what + " on " + current().getClass().getSimpleName());
        }
        View target = v;
        while (!target.isClickable() && target.getParent() instanceof View) {
            ViewParent p = target.getParent();
            if (p instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) p;
                int pos = list.getPositionForView(target);
                list.performItemClick(target, pos, list.getItemIdAtPosition(pos));
                pump();
                return;
            }
            target = (View) p;
        }
        (target.isClickable() ? target : v).performClick();
        pump();
    }

    /** A finger drag over a shown view ("screen" for the window), from and to points given as fractions of it. */
    public void drag(String what, float fx1, float fy1, float fx2, float fy2) throws Exception {
        View v = "screen".equals(what) ? root() : find(what);
        if (v == null) {
            throw new IllegalStateException("no view " + what + " on " + current().getClass().getSimpleName());
        }
        int[] at = new int[2];
        v.getLocationInWindow(at);
        View window = v.getRootView();
        long down = SystemClock.uptimeMillis();
        for (int i = 0; i <= 10; i++) {
            float x = at[0] + v.getWidth() * (fx1 + (fx2 - fx1) * i / 10f);
            float y = at[1] + v.getHeight() * (fy1 + (fy2 - fy1) * i / 10f);
            int action = i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE;
            MotionEvent e = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x, y, 0);
            window.dispatchTouchEvent(e);
            if (i == 10) {
                e.setAction(MotionEvent.ACTION_UP);
                window.dispatchTouchEvent(e);
            }
            e.recycle();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        pump();
    }

    /** The device's network changes: wifi, mobile or off. */
    public void network(String kind) throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        boolean on = !"off".equals(kind);
        int type = "mobile".equals(kind) ? ConnectivityManager.TYPE_MOBILE : ConnectivityManager.TYPE_WIFI;
        NetworkInfo info = ShadowNetworkInfo.newInstance(on ? NetworkInfo.DetailedState.CONNECTED
                : NetworkInfo.DetailedState.DISCONNECTED, type, 0, true, on ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED);
        ReflectionHelpers.setField(info, "mTypeName", type == ConnectivityManager.TYPE_MOBILE ? "MOBILE" : "WIFI");
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(info);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        pump();
    }

    /** The user picks another language for the device (e.g. fr): the system tells the apps. */
    public void locale(String language) throws Exception {
        java.util.Locale.setDefault(new java.util.Locale(language));
        RuntimeEnvironment.setQualifiers("+" + language);
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_LOCALE_CHANGED));
        pump();
    }

    /** The device's clock reaches the next alarm that the app set: its intent is sent. */
    public void alarm() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        ShadowAlarmManager.ScheduledAlarm next = alarms.peekNextScheduledAlarm();
        if (next == null) {
            throw new IllegalStateException("no alarm is set");
        }
        alarms.fireAlarm(next);
        pump();
    }

    public void type(String what, String text) throws Exception {
        ((TextView) find(what)).setText(text);
        pump();
    }

    public void back() throws Exception {
        current().onBackPressed();
        pump();
    }

    /** The phone's gallery gets a picture NAME.png (640x480, one colour): its media store files it on the phone's storage. */
    public void picture(String name) throws IOException {
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
        android.content.ContentValues v = new android.content.ContentValues();
        v.put(android.provider.MediaStore.Images.Media.DISPLAY_NAME, name + ".png");
        v.put(android.provider.MediaStore.Images.Media.MIME_TYPE, "image/png");
        v.put(android.provider.MediaStore.Images.Media.DATE_ADDED, System.currentTimeMillis() / 1000);
        android.content.ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        Uri uri = resolver.insert(android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI, v);
        android.graphics.Bitmap picture = android.graphics.Bitmap.createBitmap(640, 480, android.graphics.Bitmap.Config.ARGB_8888);
        picture.eraseColor(0xFF2E7D32);
        try (java.io.OutputStream out = resolver.openOutputStream(uri)) {
            picture.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    public File shot(String name) throws IOException {
        return Screenshots.capture(current(), name, root());
    }

    /**
     * Steps, one a line (a view as id:NAME or TEXT, with #N for the Nth one shown): tap id:NAME | tap TEXT | type id:NAME TEXT | back | wait MS | shot NAME
     * | drag id:NAME|TEXT|screen X1,Y1 X2,Y2 (fractions of the view) | network wifi|mobile|off | alarm | hold id:NAME|TEXT
     * | restart | crash | idle MS | sim OPERATOR [NUMBER] | sms NUMBER | locale LANG | speak TEXT | qr TEXT | picture NAME.
     */
    public void follow(File steps) throws Exception {
        for (String line : Files.readAllLines(steps.toPath())) {
            String s = line.trim();
            if (s.isEmpty() || s.startsWith("#")) {
                continue;
            }
            String[] w = s.split(" ", 2);
            String arg = w.length > 1 ? w[1] : "";
            switch (w[0]) {
                case "tap": tap(arg); break;
                case "type": {
                    String[] a = arg.split(" ", 2);
                    // {today} in the text: the device's date as yyyyMMdd
                    type(a[0], a.length > 1 ? a[1].replace("{today}", new java.text.SimpleDateFormat("yyyyMMdd").format(new java.util.Date())) : "");
                    break;
                }
                case "back": back(); break;
                case "network": network(arg); break;
                case "alarm": alarm(); break;
                case "locale": locale(arg); break;
                case "idle": // the device's clock runs on by MS at once (timers of the app fire)
                    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Long.parseLong(arg)));
                    pump();
                    break;
                case "restart": restart(); break;
                case "crash": { // a thread of the app dies of an uncaught exception
                    Thread t = new Thread(() -> {
                        throw new IllegalStateException("the app crashed");
                    }, "app-worker");
                    t.start();
                    t.join();
                    break;
                }
                case "sim": { // the phone's SIM: operator code (e.g. 46000) and line number
                    String[] a = arg.split(" ");
                    android.telephony.TelephonyManager tm = (android.telephony.TelephonyManager) RuntimeEnvironment
                            .getApplication().getSystemService(Context.TELEPHONY_SERVICE);
                    shadowOf(tm).setSimOperator(a[0]);
                    shadowOf(tm).setSubscriberId(a[0] + "1234567890");
                    shadowOf(tm).setLine1Number(a.length > 1 ? a[1] : "");
                    break;
                }
                case "sms": { // the phone network carries the app's last data SMS from line NUMBER to its server and reports it sent
                    org.robolectric.shadows.ShadowSmsManager.DataMessageParams m = shadowOf(android.telephony.SmsManager.getDefault()).getLastSentDataMessageParams();
                    if (m == null) {
                        throw new IllegalStateException("the app sent no data SMS");
                    }
                    com.google.gson.JsonObject up = new com.google.gson.JsonObject();
                    up.addProperty("from", arg);
                    up.addProperty("to", m.getDestinationAddress());
                    up.addProperty("data", new String(m.getData(), java.nio.charset.StandardCharsets.UTF_8));
                    server().list("ssoupsms").add(up);
                    RuntimeEnvironment.getApplication().sendOrderedBroadcast(shadowOf(m.getSentIntent()).getSavedIntent(),
                            null, null, null, Activity.RESULT_OK, null, null);
                    pump();
                    break;
                }
                case "hold": find(arg).performLongClick(); pump(); break;
                case "drag": {
                    String[] a = arg.split(" ");
                    String[] p1 = a[a.length - 2].split(",");
                    String[] p2 = a[a.length - 1].split(",");
                    drag(arg.substring(0, arg.length() - a[a.length - 2].length() - a[a.length - 1].length() - 2),
                            Float.parseFloat(p1[0]), Float.parseFloat(p1[1]), Float.parseFloat(p2[0]), Float.parseFloat(p2[1]));
                    break;
                }
                case "shake": { // the phone is shaken: its accelerometer reports about 3 g to the app's listeners
                    android.hardware.SensorManager sensors = (android.hardware.SensorManager) RuntimeEnvironment.getApplication()
                            .getSystemService(Context.SENSOR_SERVICE);
                    android.hardware.Sensor accelerometer = org.robolectric.shadows.ShadowSensor.newInstance(
                            android.hardware.Sensor.TYPE_ACCELEROMETER);
                    shadowOf(sensors).sendSensorEventToListeners(org.robolectric.shadows.SensorEventBuilder.newBuilder()
                            .setSensor(accelerometer).setValues(new float[] {25f, 12f, 9.8f}).build());
                    pump();
                    break;
                }
                case "speak": { // the microphone hears TEXT: the speech recogniser the app listens to hands it on
                    android.speech.SpeechRecognizer recognizer = org.robolectric.shadows.ShadowSpeechRecognizer.getLatestSpeechRecognizer();
                    if (recognizer == null) {
                        throw new IllegalStateException("no speech recogniser is listening");
                    }
                    android.os.Bundle heard = new android.os.Bundle();
                    heard.putStringArrayList(android.speech.SpeechRecognizer.RESULTS_RECOGNITION, new java.util.ArrayList<>(java.util.List.of(arg)));
                    // the engine's raw answer too, in the layout the app's parser reads (a "json_res" string)
                    heard.putString("origin_result", new org.json.JSONObject().put("json_res", new org.json.JSONObject().put("raw_text", arg).toString()).toString());
                    shadowOf(recognizer).triggerOnReadyForSpeech(new android.os.Bundle());
                    shadowOf(recognizer).triggerOnEndOfSpeech();
                    shadowOf(recognizer).triggerOnResults(heard);
                    pump();
                    break;
                }
                case "qr": { // the camera sees a QR code of TEXT: the screen's preview surface is made, the frame handed on
                    android.hardware.Camera camera = null;
                    for (int pass = 0; pass < 2 && camera == null; pass++) {
                        for (Class<?> c = current().getClass(); c != null && camera == null; c = c.getSuperclass()) {
                            for (java.lang.reflect.Field f : c.getDeclaredFields()) {
                                if (f.getType() == android.hardware.Camera.class) {
                                    f.setAccessible(true);
                                    camera = (android.hardware.Camera) f.get(current());
                                }
                            }
                        }
                        Deque<View> views = new ArrayDeque<>(java.util.List.of(current().getWindow().getDecorView()));
                        while (camera == null && !views.isEmpty()) { // the device makes the surfaces shown
                            View v = views.pop();
                            if (v instanceof android.view.SurfaceView) {
                                org.robolectric.shadows.ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf((android.view.SurfaceView) v).getFakeSurfaceHolder();
                                for (android.view.SurfaceHolder.Callback cb : new java.util.ArrayList<>(holder.getCallbacks())) {
                                    cb.surfaceCreated(holder);
                                }
                            }
                            for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
                                views.push(((ViewGroup) v).getChildAt(i));
                            }
                        }
                    }
                    if (camera == null) {
                        throw new IllegalStateException("no camera open on " + current().getClass().getSimpleName());
                    }
                    android.hardware.Camera.Size size = camera.getParameters().getPreviewSize();
                    com.google.zxing.common.BitMatrix code = new com.google.zxing.qrcode.QRCodeWriter()
                            .encode(arg, com.google.zxing.BarcodeFormat.QR_CODE, size.height * 3 / 4, size.height * 3 / 4);
                    byte[] frame = new byte[size.width * size.height * 3 / 2]; // NV21: luminance, then chroma
                    java.util.Arrays.fill(frame, (byte) 128);
                    for (int y = 0; y < size.height; y++) {
                        for (int x = 0; x < size.width; x++) {
                            int cx = x - (size.width - code.getWidth()) / 2;
                            int cy = y - (size.height - code.getHeight()) / 2;
                            boolean dark = cx >= 0 && cy >= 0 && cx < code.getWidth() && cy < code.getHeight() && code.get(cx, cy);
                            frame[y * size.width + x] = (byte) (dark ? 0 : 255);
                        }
                    }
                    shadowOf(camera).invokePreviewCallback(frame);
                    pump();
                    break;
                }
                case "picture": picture(arg); break;
                case "wait": waitMs(Long.parseLong(arg)); break;
                case "shot": System.out.println("StartApp: screenshot " + shot(arg)); break;
                default: throw new IllegalArgumentException("unknown step: " + s);
            }
            System.out.println("StartApp: " + s + " -> " + current().getClass().getSimpleName());
        }
    }
}
