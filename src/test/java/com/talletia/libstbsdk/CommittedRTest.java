/*
 * Checks that the committed R classes still agree with the resources the build compiles. For every
 * int constant in each nested type of both classes, except styleable, the resource entry name must
 * equal the field name, and exactly 134 such constants must be checked. A second test inflates the
 * voice panel layout and finds two views by id in it.
 */
package com.talletia.libstbsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The two committed R classes keep their numbers: each names the resource that aapt gives that number. */
@RunWith(RobolectricTestRunner.class)
public class CommittedRTest {

    @Test
    public void committedIdsNameTheirResources() throws Exception {
        Resources res = RuntimeEnvironment.getApplication().getResources();
        int checked = 0;
        for (Class<?> r : new Class<?>[] {R.class, com.video.androidsdk.ui.R.class}) {
            for (Class<?> type : r.getDeclaredClasses()) {
                // styleable holds attribute arrays and index values, not resource ids, so looking
                // up their entry names would fail.
                if (type.getSimpleName().equals("styleable")) {
                    continue;
                }
                for (Field f : type.getDeclaredFields()) {
                    if (f.getType() != int.class) {
                        continue;
                    }
                    // An id that no resource has makes getResourceEntryName throw, so a stale
                    // number fails here.
                    String name = res.getResourceEntryName(f.getInt(null));
                    // Dots in resource names become underscores in Java field names, hence the
                    // replace.
                    assertEquals(type.getName() + "." + f.getName(), f.getName(), name.replace('.', '_'));
                    checked++;
                }
            }
        }
        // This fixed count catches fields added to or dropped from either class, so it must change
        // with them.
        assertEquals(134, checked);
    }

    @Test
    public void voicePanelLayoutHasTheViewsItsCodeLooksUp() {
        View panel = LayoutInflater.from(RuntimeEnvironment.getApplication()).inflate(R.layout.layout_panel_asr, null);
        assertNotNull(panel.findViewById(R.id.volume_item));
        assertNotNull(panel.findViewById(R.id.voicehinttxtvew02));
    }
}
