package com.talletia.iptvclient.start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Looper;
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
import java.util.function.Predicate;

import com.ahmobile.epgserver.EpgServer;
import com.video.androidsdk.common.config.ConfigMgr;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * Plays the host's part: starts the manifest's launcher activity, launches each activity that the app
 * starts, finishes them as the app does, and follows steps (tap, type, back, wait, shot).
 */
public class AppDriver {
    private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
    private EpgServer server;

    /** Starts the stand-in server and points the app's server setting at it. */
    public EpgServer server() {
        if (server == null) {
            server = EpgServer.start();
            ConfigMgr.writeProperties("EPGDomain", server.baseUrl());
            // the device's media player: every stream it is given plays, for 10 minutes
            ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(600000, 0));
        }
        return server;
    }

    public void stop() {
        while (!stack.isEmpty()) {
            stack.pop().pause().stop().destroy();
        }
        if (server != null) {
            server.stop();
        }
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
        launch(intent);
        pump();
        return current();
    }

    public Activity current() {
        return stack.isEmpty() ? null : stack.peek().get();
    }

    private void launch(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        if (!stack.isEmpty()) {
            stack.peek().pause().stop();
        }
        stack.push(Robolectric.buildActivity(cls, intent).setup());
    }

    /** Runs the main looper, launches what the app started and drops what it finished. */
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
            if (current() != null && current().isFinishing()) {
                stack.pop().pause().stop().destroy();
                if (!stack.isEmpty()) {
                    stack.peek().restart().resume();
                }
                continue;
            }
            return;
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

    /** A shown view by resource id name ("id:name") or by its shown text. */
    public View find(String what) {
        View root = root();
        Predicate<View> match;
        if (what.startsWith("id:")) {
            int id = root.getResources().getIdentifier(what.substring(3), "id", root.getContext().getPackageName());
            if (id == 0) {
                return null;
            }
            match = x -> x.getId() == id;
        } else {
            match = x -> x instanceof TextView && what.contentEquals(((TextView) x).getText());
        }
        View v = shown(root, match);
        return v != null ? v : shown(current().getWindow().getDecorView(), match);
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

    public void type(String what, String text) throws Exception {
        ((TextView) find(what)).setText(text);
        pump();
    }

    public void back() throws Exception {
        current().onBackPressed();
        pump();
    }

    public File shot(String name) throws IOException {
        return Screenshots.capture(current(), name);
    }

    /** Steps, one a line: tap id:NAME | tap TEXT | type id:NAME TEXT | back | wait MS | shot NAME. */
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
                    type(a[0], a.length > 1 ? a[1] : "");
                    break;
                }
                case "back": back(); break;
                case "wait": waitMs(Long.parseLong(arg)); break;
                case "shot": System.out.println("StartApp: screenshot " + shot(arg)); break;
                default: throw new IllegalArgumentException("unknown step: " + s);
            }
            System.out.println("StartApp: " + s + " -> " + current().getClass().getSimpleName());
        }
    }
}
