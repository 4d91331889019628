/*
 * Turns on PCT support and turns off multi-profile in ConfigMgr, starts the home screen, logs in,
 * and waits for the tpl_home template request. It then checks the first home page's two cards, the
 * first card's name, the second card's more list, and that tapping the first card's image opens
 * movie detail. tearDown restores the process-wide properties, setting PCT to 0 and multi-profile
 * to the value read before the test. Between the more list and the detail tap, the more page's
 * arguments are written to a Parcel and back returns to the home page.
 */
package com.talletia.iptvclient.android.mobile.home.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Parcel;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.ahmobile.android.tvclient.R;
import com.talletia.iptvclient.android.mobile.login.impl.LoginManager;
import com.video.androidsdk.common.config.ConfigMgr;
import com.talletia.iptvclient.android.mobile.search.AnimationClockShadow;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** With the PCT template switched on, the first home page shows the operator's cards and a card's "more" list. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = AnimationClockShadow.class)
public class HomePctTest {

    private final HomeDriver driver = new HomeDriver();
    /**
     * Holds the multi-profile value read before the test, so tearDown can write it back.
     */
    private String multiProfile;

    @After
    public void tearDown() {
        ConfigMgr.writeProperties("IsSupportPCT", "0");
        ConfigMgr.writeProperties("IsSupportMultiProfile", multiProfile);
        driver.app.stop();
    }

    @Test
    public void pctPageShowsTemplateCardsAndTheirMoreList() throws Exception {
        ConfigMgr.writeProperties("IsSupportPCT", "1");
        // one account, no profile choice after the login (ConfigMgr is process-wide: restored after)
        multiProfile = ConfigMgr.readPropertie("IsSupportMultiProfile");
        ConfigMgr.writeProperties("IsSupportMultiProfile", "0");
        HomeFragment home = driver.startHome();
        assertTrue(home.tabFragments.get(0) instanceof HomeDefaultFragment);
        HomeDefaultFragment page = (HomeDefaultFragment) home.tabFragments.get(0);
        // The login comes after the home screen is shown, and the template request is awaited
        // after it.
        LoginManager.getInstance().login("alice", "alice123");
        assertTrue(driver.waitRequest("/pct_interface/rest/template/templateData/get/tpl_home"));
        // Polls at most 40 times at 50 ms, two seconds in all, for the cards to arrive.
        for (int i = 0; i < 40 && page.cardList.isEmpty(); i++) {
            driver.app.waitMs(50);
        }
        assertEquals(2, page.cardList.size());
        RecyclerView cards = (RecyclerView) page.getView().findViewById(R.id.home_recycle_view);
        // Position 0 is the first card, and commend_name_1 is its first title.
        TextView first = (TextView) cards.getChildAt(0).findViewById(R.id.commend_name_1);
        assertEquals("The Long Road", first.getText().toString());

        // the 1+6 card's "All": the more card list with every element of the card
        cards.scrollToPosition(1);
        driver.app.waitMs(100);
        cards.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.more_text).performClick();
        driver.app.waitUntil(() -> ((HomeDefaultMoreFragment) driver.main().getSupportFragmentManager()
                .findFragmentById(R.id.base_container)).adapter.getItemCount() == 7 + 1);
        Fragment top = driver.main().getSupportFragmentManager().findFragmentById(R.id.base_container);
        assertTrue(String.valueOf(top), top instanceof HomeDefaultMoreFragment);
        assertEquals(7 + 1, ((HomeDefaultMoreFragment) top).adapter.getItemCount()); // and the footer
        // the app goes to the background: the page's arguments, the card with its elements, are parcelled
        Parcel parcel = Parcel.obtain();
        // writeToParcel throws if any argument value cannot be parcelled, so this call alone is
        // the check, and the parcel is recycled unread.
        top.getArguments().writeToParcel(parcel, 0);
        parcel.recycle();
        // Back pops the more page and returns to the cards before the detail tap.
        driver.app.back();
        driver.app.waitMs(300);

        cards.scrollToPosition(0);
        driver.app.waitMs(100);
        cards.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.commend_image_1).performClick();
        // The detail opens as an activity whose intent carries fragmenttype "moviedetail".
        driver.app.waitUntil(() -> "moviedetail".equals(driver.app.current().getIntent().getStringExtra("fragmenttype")));
        assertEquals("moviedetail", driver.app.current().getIntent().getStringExtra("fragmenttype"));
    }
}
