package com.talletia.iptvclient.android.mobile.magazine.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Gallery;
import android.widget.ListView;
import android.widget.TextView;

import com.ahmobile.android.tvclient.R;
import com.talletia.iptvclient.android.common.javabean.models.BannerBean;
import com.talletia.iptvclient.android.mobile.magazine.bean.MagazineBean;
import com.talletia.iptvclient.android.mobile.search.LibraryPages;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The magazine hall shows the recommended magazines (looping gallery from the magazine tags'
 * queries) and a banner of them; a recommended magazine opens its pages full screen. Its rows
 * show each tag's magazines under the tag, then the untagged groups (the selected magazines, the
 * newest) without a title.
 */
@RunWith(RobolectricTestRunner.class)
public class RecommendedMagazinePreviewTest {
    private final LibraryPages pages = new LibraryPages();

    @After
    public void tearDown() {
        pages.close();
    }

    @Test
    public void hallRecommendsMagazinesThatOpenTheirPreview() throws Exception {
        pages.logIn();
        Fragment hall = pages.open("magazine_watch_home", null);
        pages.driver.waitUntil(() -> ((ViewGroup) hall.getView().findViewById(R.id.rl_recom_container)).getChildCount() == 1);

        ViewGroup container = hall.getView().findViewById(R.id.rl_recom_container);
        assertEquals(1, container.getChildCount());
        RecommendMagazineView recommended = (RecommendMagazineView) container.getChildAt(0);
        assertEquals(View.VISIBLE, recommended.getVisibility());
        Gallery gallery = recommended.findViewById(R.id.pager);
        // the public recommended magazines only: "Draft picks" is not published
        assertEquals(1, gallery.getAdapter().getCount());
        assertEquals("Weekend movies", ((MagazineBean) gallery.getAdapter().getItem(0)).getMagzname());
        Gallery banners = hall.getView().findViewById(R.id.rl_banner).findViewById(R.id.pager);
        BannerBean banner = (BannerBean) banners.getAdapter().getItem(0);
        assertEquals("magazine", banner.getType());
        assertEquals("m1", banner.getContentId());

        // "City lights" is public but not recommended: only the selected group holds it
        ListView rows = hall.getView().findViewById(R.id.listview_magazine);
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < rows.getChildCount(); i++) {
            View row = rows.getChildAt(i);
            shown.add(text(row, R.id.tag_name) + ":" + text(row, R.id.magz_name_1) + "," + text(row, R.id.magz_name_2));
        }
        assertEquals(shown.toString(), 4, shown.size());
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("Latest:Weekend movies,", "Action:Weekend movies,",
                ":Weekend movies,City lights")));

        gallery.performItemClick(null, 0, 0);
        pages.driver.waitUntil(() -> pages.server.requests().contains("POST /pct_interface/rest/magz/magazine/get/m1")
                && ShadowDialog.getLatestDialog().isShowing());
        assertTrue(pages.server.requests().contains("POST /pct_interface/rest/magz/magazine/get/m1"));
        Dialog preview = ShadowDialog.getLatestDialog();
        assertTrue(preview.isShowing());
        // its cover and its two programmes
        ViewGroup scroll = (ViewGroup) ((ViewGroup) preview.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(3, ((ViewGroup) scroll.getChildAt(0)).getChildCount());
    }

    private static String text(View row, int id) {
        TextView text = row.findViewById(id);
        return text.isShown() ? text.getText().toString() : "";
    }
}
