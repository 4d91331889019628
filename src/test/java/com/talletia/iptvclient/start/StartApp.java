package com.talletia.iptvclient.start;

import android.app.Activity;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app as its host would: the LAUNCHER activity of the manifest, under Robolectric, and writes
 * target/screenshots/StartApp.png.   mvn -q test -Dtest=StartApp
 * Options: -Dstart.steps=FILE (see AppDriver.follow), -Dstart.activity=CLASS, -Dstart.data=URI, -Dstart.qualifiers=...
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        RuntimeEnvironment.setQualifiers(System.getProperty("start.qualifiers", "w360dp-h640dp-port-xhdpi"));
        AppDriver driver = new AppDriver();
        long t0 = System.nanoTime();
        Activity activity = driver.start();
        driver.waitMs(Long.getLong("start.wait", 1500));
        System.out.printf("StartApp: started %s in %d ms%n", activity.getClass().getName(), (System.nanoTime() - t0) / 1_000_000);
        String steps = System.getProperty("start.steps", "");
        if (!steps.isEmpty()) {
            driver.follow(new File(steps));
        }
        System.out.println("StartApp: now on " + driver.current().getClass().getName() + "; screenshot "
                + driver.shot("StartApp").getAbsolutePath());
        driver.stop();
    }
}
