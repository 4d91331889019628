package com.talletia.iptvclient.android.mobile.home.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import com.ahmobile.android.tvclient.R;
import com.talletia.iptvclient.android.mobile.home.ui.columnview.HomeRecommendTVColumnView;
import com.talletia.iptvclient.android.mobile.home.ui.layout.linearLayout.HomeHorizontalBigBannerView;
import com.talletia.iptvclient.android.mobile.search.AnimationClockShadow;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** B2: the "Wonderful" first page stacks the banner and the recommended rows the portal names. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = AnimationClockShadow.class)
public class HomeWonderfulTest {

    private final HomeDriver driver = new HomeDriver();

    @After
    public void tearDown() {
        driver.app.stop();
    }

    @Test
    public void wonderfulPageStacksBannerAndRecommendedRows() throws Exception {
        HomeFragment home = driver.startHome();
        assertTrue(home.tabFragments.get(0) instanceof HomeWonderfulFragment);
        assertTrue(driver.waitRequest("/sdk_gethomebanner.jsp"));
        assertTrue(driver.waitRequest("/sdk_getrecommendchannellist.jsp"));
        LinearLayout content = (LinearLayout) home.tabFragments.get(0).getView().findViewById(R.id.home_content);
        HomeRecommendTVColumnView channels = null;
        boolean banner = false;
        for (int i = 0; i < content.getChildCount(); i++) {
            View child = content.getChildAt(i);
            banner |= child instanceof HomeHorizontalBigBannerView;
            if (child instanceof HomeRecommendTVColumnView) {
                channels = (HomeRecommendTVColumnView) child;
            }
        }
        assertTrue("banner row", banner);
        assertTrue("recommended channel row", channels != null);
        assertEquals(View.VISIBLE, channels.getVisibility());
        RecyclerView list = (RecyclerView) channels.findViewById(R.id.home_recommend_tv_rv);
        assertTrue(list.getAdapter().getItemCount() > 0);
    }
}
