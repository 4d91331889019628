/*
 * Registers an accelerometer with Robolectric's sensor manager, starts the app and walks to a
 * playing channel, then feeds two accelerometer readings. A light reading must record nothing on
 * the server. A strong reading must record exactly one shakeads entry for the playing channel,
 * send a VOD URL request and leave the player activity current. The sensor is added before
 * driver.start so it is already present when the app starts.
 */
package com.talletia.iptvclient.android.mobile.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;

import com.google.gson.JsonObject;
import com.talletia.iptvclient.android.ShellTestState;
import com.talletia.iptvclient.android.common.player.activity.VOPlayerActivity;
import com.talletia.iptvclient.start.AppDriver;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;

/** A shake of the phone while a channel plays asks for its advert and plays the content's URL. */
@RunWith(RobolectricTestRunner.class)
public class ShakeAdTest {
    private final AppDriver driver = new AppDriver();

    @Before
    public void setUp() throws Exception {
        // setUp only resets state; the driver is started inside the test, after the sensor exists.
        ShellTestState.reset();
    }

    @After
    public void tearDown() {
        driver.stop();
    }

    @Test
    public void shakeWhileChannelPlaysQueriesTheAdvertAndPlaysIt() throws Exception {
        SensorManager sensors = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
        Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        // Adding the sensor before driver.start below means it is already listed when the app
        // starts.
        shadowOf(sensors).addSensor(accelerometer);
        driver.start();
        driver.waitMs(3500);
        driver.tap("id:btn_i_know");
        driver.tap("Start watching");
        driver.waitMs(2500);
        // Tapping TV and then the first rl_channel_item starts a channel playing, which is the
        // state the shake is sent in.
        driver.tap("TV");
        driver.waitMs(2000);
        driver.tap("id:rl_channel_item");
        driver.waitMs(2500);

        // a light jolt is no shake
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                .setSensor(accelerometer).setValues(new float[] {1f, 2f, 9.8f}).build());
        // The 500 ms wait gives any handling of the light reading time to run before checking that
        // no shakeads entry was recorded.
        driver.waitMs(500);
        assertTrue(driver.server().list("shakeads").isEmpty());

        // This reading has x = 25 and y = 12, against 1 and 2 before, while z stays at 9.8, so
        // only the horizontal components differ from the light reading.
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                .setSensor(accelerometer).setValues(new float[] {25f, 12f, 9.8f}).build());
        driver.waitUntil(() -> driver.server().list("shakeads").size() == 1);
        // Passing the request list as the message prints every request if the VOD URL lookup is
        // missing.
        assertTrue(driver.server().requests().toString(), driver.server().requests().toString().contains("/getvodurlbycontentcode.jsp"));
        assertEquals(1, driver.server().list("shakeads").size());
        JsonObject shake = driver.server().list("shakeads").get(0).getAsJsonObject();
        // The recorded entry must name the playing channel ch001 and the order code prod_basic.
        assertEquals("ch001", shake.get("contentcode").getAsString());
        assertEquals("prod_basic", shake.get("orderCode").getAsString());
        assertTrue(driver.current() instanceof VOPlayerActivity);
    }
}
