/*
 * Walks the magazine creation pages through LibraryPages, which logs in, opens a page fragment by
 * type string and exposes its driver, server and activity controller. A page never opens the next
 * step itself in this test: a click starts an activity, the test reads that Intent from
 * Robolectric's shadow application, and it opens the named page with the Intent's extras. That
 * handoff carries the frame, the chosen programme and the tag up to the created server record,
 * which the test then looks up by name. The last test recreates the host activity and finds the
 * template hall again through the fragment manager.
 */
package com.talletia.iptvclient.android.mobile.magazine.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.widget.EditText;
import android.widget.GridView;

import com.ahmobile.android.tvclient.R;
import com.google.gson.JsonObject;
import com.talletia.iptvclient.android.common.eventbus.magazine.MagazineListEvent;
import com.talletia.iptvclient.android.common.javabean.ItemBean;
import com.talletia.iptvclient.android.common.javabean.MagazineFrameInfoBean;
import com.talletia.iptvclient.android.mobile.search.LibraryPages;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A frame's page (step 2) takes the added programmes, step 3 creates the magazine with frame, content and tag. */
@RunWith(RobolectricTestRunner.class)
public class MagazineCreateTest {
    /**
     * Each test builds its own instance, and tearDown closes it.
     */
    private final LibraryPages pages = new LibraryPages();

    @After
    public void tearDown() {
        pages.close();
    }

    @Test
    public void frameProgrammesAndInfoMakeAMagazine() throws Exception {
        pages.logIn();
        // The frame travels as a Serializable under the key "MagazineFrameInfoBean"; step 3 later
        // writes its framecode into the created record.
        MagazineFrameInfoBean frame = new MagazineFrameInfoBean();
        frame.setFramecode("frame01");
        frame.setFramename("Two columns");
        Bundle args = new Bundle();
        args.putSerializable("MagazineFrameInfoBean", frame);
        // The type "magazine_frame_preview" opens the step 2 page, MagazineEditStep2.
        Fragment page = pages.open("magazine_frame_preview", args);
        assertTrue(page instanceof MagazineEditStep2);

        // the search add page is asked for the frame's free slots
        page.getView().findViewById(R.id.txt_add_search).performClick();
        // getNextStartedActivity() takes the next queued Intent out of the queue, so each call
        // reads each started page only once.
        Intent add = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("magazine_search_add", add.getStringExtra("fragmenttype"));
        // The slot count is passed as MaxNum; a missing extra reads as 0 and fails this check.
        assertEquals(MagazineEditStep2.FRAME_SLOTS, add.getIntExtra("MaxNum", 0));

        // what the add page hands back (SeriesHeadInfoListener) fills the frame
        ArrayList<ItemBean> chosen = new ArrayList<>();
        ItemBean item = new ItemBean();
        item.setLabel("vod002");
        item.setTitle("Sea Stories");
        chosen.add(item);
        MagazineListEvent event = new MagazineListEvent();
        event.setPrograms(chosen);
        // The event carries the single chosen programme, whose label "vod002" is what the frame
        // stores.
        EventBus.getDefault().post(event);

        page.getView().findViewById(R.id.txt_next).performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("magazine_edit_step3", next.getStringExtra("fragmenttype"));
        // MagzContent holds the programme's label, not its title "Sea Stories".
        assertEquals("vod002", next.getStringExtra("MagzContent"));

        // Step 3 is opened with step 2's extras, so the frame and content reach the create
        // request.
        MagazineEditMagzInfoStep3 step3 = (MagazineEditMagzInfoStep3) pages.open("magazine_edit_step3", next.getExtras());
        ((EditText) step3.getView().findViewById(R.id.edit_magz_name)).setText("Sea evenings");
        GridView tags = step3.getView().findViewById(R.id.gridview);
        // Picks the tag in grid position 0; the record is later expected to have the tag name
        // "Action".
        tags.performItemClick(null, 0, 0);
        step3.getView().findViewById(R.id.txt_create_magz).performClick();
        // Creation answers asynchronously, so the test polls the server until the named record
        // exists.
        pages.driver.waitUntil(() -> pages.server.find("magazines", "magzname", "Sea evenings") != null);

        JsonObject made = pages.server.find("magazines", "magzname", "Sea evenings");
        assertNotNull(made);
        assertEquals("frame01", made.get("framecode").getAsString());
        assertEquals("vod002", made.get("magzcontent").getAsString());
        assertEquals("Action", made.get("tagsname").getAsString());
    }

    @Test
    public void noProgrammeNoStep3AndNoTagNoMagazine() throws Exception {
        pages.logIn();
        // Step 2 with an empty bundle has no programme, so the next click starts nothing and the
        // queue stays empty.
        Fragment page = pages.open("magazine_edit_step2", new Bundle());
        page.getView().findViewById(R.id.txt_next).performClick();
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        // Step 3 opened with an empty bundle and with no tag clicked.
        MagazineEditMagzInfoStep3 step3 = (MagazineEditMagzInfoStep3) pages.open("magazine_edit_step3", new Bundle());
        ((EditText) step3.getView().findViewById(R.id.edit_magz_name)).setText("No tag");
        step3.getView().findViewById(R.id.txt_create_magz).performClick();
        // Nothing can be polled for here, so a fixed 1 s wait gives any request time to land
        // before the test checks that no record exists.
        pages.driver.waitMs(1000);
        assertNull(pages.server.find("magazines", "magzname", "No tag"));
    }

    /** The template hall (HostActivity magazinecreate) comes back with its tag pages when its activity is recreated. */
    @Test
    public void templateHallComesBackWhenTheActivityIsRecreated() throws Exception {
        pages.logIn();
        // The wait needs at least two tag pages, with the second one attached, before the
        // recreate.
        MagazineOrFrameFragment hall = (MagazineOrFrameFragment) pages.open("magazinecreate", new Bundle());
        pages.driver.waitUntil(() -> hall.tagFragments.size() > 1 && hall.tagFragments.get(1).isAdded());
        // recreate() destroys the activity and builds it again; the restored hall is looked up by
        // its container id, rlayout_host.
        pages.controller.recreate();
        MagazineOrFrameFragment again = (MagazineOrFrameFragment) pages.controller.get().getSupportFragmentManager().findFragmentById(R.id.rlayout_host);
        pages.driver.waitUntil(() -> again.tagFragments.size() > 1 && again.tagFragments.get(1).isAdded());
        // The second tag page after the recreate must carry the same tagId as before it.
        assertEquals(hall.tagFragments.get(1).tagId, again.tagFragments.get(1).tagId);
        assertTrue(again.tagFragments.get(1).isAdded());
    }
}
