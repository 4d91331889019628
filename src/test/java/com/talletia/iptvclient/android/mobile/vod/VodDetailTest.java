/*
 * Exercises the movie detail page that HostActivity shows for fragment type moviedetail, running
 * under Robolectric against the local server from AppDriver. Tests open the page through
 * openDetail, which asserts the fragment type. Tests that touch per-user data such as favourites,
 * ratings and comments first log in through LoginManager. Each action is a click on a view. The
 * test then waits on the request log, view state or stored server data, counting requests by
 * endpoint path to prove exactly which portal calls were made. Reads of the server's stored data
 * are synchronized on that data object.
 */
package com.talletia.iptvclient.android.mobile.vod;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.RatingBar;
import android.widget.TextView;

import com.ahmobile.android.tvclient.R;
import com.ahmobile.epgserver.EpgServer;
import com.video.androidsdk.common.config.ConfigMgr;
import com.talletia.iptvclient.android.common.player.adapter.ProgramEditAdapter;
import com.talletia.iptvclient.android.common.player.multiplay.MultiPlayManager;
import com.talletia.iptvclient.android.ShellTestState;
import com.talletia.iptvclient.android.mobile.HostActivity;
import com.talletia.iptvclient.android.mobile.login.impl.LoginManager;
import com.talletia.iptvclient.android.mobile.vod.fragment.DetailMovieFragment;
import com.talletia.iptvclient.android.mobile.vod.fragment.DetailMovieFragment_HD;
import com.talletia.iptvclient.start.AppDriver;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** The movie detail page as HostActivity type "moviedetail" shows it. */
@RunWith(RobolectricTestRunner.class)
public class VodDetailTest {

    private final AppDriver driver = new AppDriver();
    private ActivityController<HostActivity> controller;

    @Before
    public void setUp() throws Exception {
        ShellTestState.reset();
        driver.server();
    }

    @After
    public void tearDown() {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        driver.stop();
    }

    /**
     * Initialises LoginManager with a bare Activity, waits 1.5 s, then starts a login. It polls
     * every 50 ms up to 60 times, about 3 s, for the logged-in flag before asserting it.
     */
    private void logIn() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LoginManager.getInstance().init(activity);
        driver.waitMs(1500);
        LoginManager.getInstance().login("alice", "alice123");
        for (int i = 0; i < 60 && !LoginManager.isLoggedIn(); i++) {
            driver.waitMs(50);
        }
        assertTrue(LoginManager.isLoggedIn());
    }

    /**
     * Opens the detail page for a program in column vod_movies. After a one-second settle it fails
     * the test unless the host container holds a DetailMovieFragment.
     */
    private Fragment openDetail(String programCode) throws Exception {
        Bundle bundle = new Bundle();
        bundle.putString("fragmenttype", "moviedetail");
        bundle.putString("ProgramCode", programCode);
        bundle.putString("ColumnCode", "vod_movies");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HostActivity.class).putExtras(bundle);
        controller = Robolectric.buildActivity(HostActivity.class, intent).setup();
        driver.waitMs(1000);
        Fragment page = controller.get().getSupportFragmentManager().findFragmentById(R.id.rlayout_host);
        assertTrue(page instanceof DetailMovieFragment);
        return page;
    }

    /**
     * Substring count over the request log, so query parameters do not matter.
     */
    private int count(String path) {
        int n = 0;
        for (String r : driver.server().requests()) {
            if (r.contains(path)) {
                n++;
            }
        }
        return n;
    }

    @Test
    public void movieDetailShowsInfoAndPlays() throws Exception {
        Fragment page = openDetail("vod002");
        assertEquals("Sea Stories", ((TextView) page.getView().findViewById(R.id.movie_detail_title)).getText().toString());
        TextView name = (TextView) page.getView().findViewById(R.id.movie_info_name);
        assertNotNull("information page shown", name);
        assertEquals("Sea Stories", name.getText().toString());
        // The other movie of the column is recommended below
        android.support.v7.widget.RecyclerView related =
                (android.support.v7.widget.RecyclerView) page.getView().findViewById(R.id.movie_related_grid);
        assertEquals(2, related.getAdapter().getItemCount());
        // The baseline excludes URL requests made while the page loaded, so only requests after
        // the play click count.
        int before = count("sdk_getvoddetailwithurl.jsp");
        page.getView().findViewById(R.id.movie_info_play).performClick();
        driver.waitUntil(() -> page.getChildFragmentManager().findFragmentByTag("PlayerFragment") != null
                && count("sdk_getvoddetailwithurl.jsp") > before);
        assertNotNull(page.getChildFragmentManager().findFragmentByTag("PlayerFragment"));
        assertTrue("player asked for the movie", count("sdk_getvoddetailwithurl.jsp") > before);
    }

    /** The multi-screen button lists the movie by its name in the multi-screen edit list. */
    @Test
    public void multiScreenListsTheMovieByName() throws Exception {
        Fragment page = openDetail("vod002");
        page.getView().findViewById(R.id.movie_info_multiscreen).performClick();
        driver.waitMs(300);
        // Builds a ProgramEditAdapter directly over the multi-play list and renders row 0 into a
        // throwaway parent. This checks the first entry's label without opening the edit screen.
        View row = new ProgramEditAdapter(controller.get(), MultiPlayManager.getInstance().getPlayList(), 0)
                .getView(0, null, new android.widget.FrameLayout(controller.get()));
        assertEquals("Sea Stories", ((TextView) row.findViewById(R.id.txt_program)).getText().toString());
    }

    @Test
    public void favouriteTogglesOnTheServer() throws Exception {
        logIn();
        Fragment page = openDetail("vod001");
        TextView heart = (TextView) page.getView().findViewById(R.id.movie_info_favorite);
        heart.performClick();
        // Both must hold: exactly one add request and the heart in its selected state.
        driver.waitUntil(() -> count("sdk_addfavorite.jsp") == 1 && heart.isSelected());
        assertEquals(1, count("sdk_addfavorite.jsp"));
        assertTrue(heart.isSelected());
        EpgServer server = driver.server();
        // The server's data is searched while holding its lock.
        synchronized (server.data()) {
            // The user's record must now contain the movie code.
            assertTrue(server.find("users", "userid", "alice").toString().contains("vod001"));
        }
        heart.performClick();
        // The second click must send exactly one delete request and clear the selected state.
        driver.waitUntil(() -> count("sdk_delfavorite.jsp") == 1 && !heart.isSelected());
        assertEquals(1, count("sdk_delfavorite.jsp"));
        assertFalse(heart.isSelected());
    }

    @Test
    public void ratingIsSubmittedAndAverageShown() throws Exception {
        logIn();
        Fragment page = openDetail("vod001");
        TextView rating = (TextView) page.getView().findViewById(R.id.movie_info_rating);
        rating.performClick();
        // The most recent popup in the application is taken to be the rating dialog opened by the
        // click.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        ((RatingBar) popup.getContentView().findViewById(R.id.ratingbar)).setRating(4f);
        popup.getContentView().findViewById(R.id.btn_ok).performClick();
        driver.waitUntil(() -> !popup.isShowing() && rating.getText().toString().contains("8.0"));
        assertFalse(popup.isShowing());
        assertEquals(1, count("sdk_dostarrating.jsp"));
        assertTrue(rating.getText().toString(), rating.getText().toString().contains("8.0"));
    }

    @Test
    public void commentIsWrittenFromTheDetailPage() throws Exception {
        logIn();
        Fragment page = openDetail("vod002");
        // Opening the detail page must already have fetched the comment list.
        assertTrue(count("sdk_getcommentlist.jsp") > 0);
        page.getView().findViewById(R.id.movie_info_comment).performClick();
        driver.waitMs(200);
        // The comment editor is looked up in the activity's fragment manager, tagged with its full
        // class name.
        Fragment edit = controller.get().getSupportFragmentManager().findFragmentByTag(
                "com.talletia.iptvclient.android.mobile.vod.detailinfo.comment.fragment.CommentEditFragment");
        assertNotNull("comment box shown", edit);
        ((android.widget.EditText) edit.getView().findViewById(R.id.edit_comment)).setText("Lovely film");
        edit.getView().findViewById(R.id.btn_send_bottom).performClick();
        // All three must hold: one add request, the detail page visible again, and the text stored
        // on the server.
        driver.waitUntil(() -> count("sdk_addcomment.jsp") == 1 && page.isVisible() && driver.server().data().toString().contains("Lovely film"));
        assertEquals(1, count("sdk_addcomment.jsp"));
        assertTrue("back on the detail page", page.isVisible());
        EpgServer server = driver.server();
        synchronized (server.data()) {
            assertTrue(server.data().toString().contains("Lovely film"));
        }
    }

    @Test
    public void commentBoxClosesAndItsTopButtonSends() throws Exception {
        logIn();
        Fragment page = openDetail("vod002");
        String tag = "com.talletia.iptvclient.android.mobile.vod.detailinfo.comment.fragment.CommentEditFragment";
        page.getView().findViewById(R.id.movie_info_comment).performClick();
        driver.waitMs(200);
        Fragment edit = controller.get().getSupportFragmentManager().findFragmentByTag(tag);
        // Closing through img_close must return to the detail page without an add request.
        edit.getView().findViewById(R.id.img_close).performClick();
        driver.waitUntil(() -> page.isVisible());
        assertTrue("closed without sending", page.isVisible() && count("sdk_addcomment.jsp") == 0);
        driver.waitMs(600);
        page.getView().findViewById(R.id.movie_info_comment).performClick();
        driver.waitMs(200);
        Fragment second = controller.get().getSupportFragmentManager().findFragmentByTag(tag);
        ((android.widget.EditText) second.getView().findViewById(R.id.edit_comment)).setText("Calm film");
        // This send uses btn_send rather than the btn_send_bottom used in the previous test.
        second.getView().findViewById(R.id.btn_send).performClick();
        driver.waitUntil(() -> count("sdk_addcomment.jsp") == 1);
        assertEquals(1, count("sdk_addcomment.jsp"));
    }

    @Test
    public void replyPageShowsTheRepliesWhenOpened() throws Exception {
        EpgServer server = driver.server();
        synchronized (server.data()) {
            // Seeds two comments on vod002: a top-level one with an empty ownerid and one whose
            // ownerid points at c1. The reply page is then expected to show one reply and a total
            // of 1.
            server.data().add("comments", EpgServer.gson().fromJson("[{commentid:'c1',contentid:'vod002',ownerid:'',userid:'bob',"
                    + "content:'Nice',createtime:'20240101120000',totalpraise:'0'},{commentid:'c2',contentid:'vod002',ownerid:'c1',"
                    + "userid:'carol',content:'Agreed',createtime:'20240101130000',totalpraise:'0'}]", com.google.gson.JsonArray.class));
        }
        Fragment page = openDetail("vod002");
        // Clicking rl_title opens the comment list fragment, tagged with its class name in the
        // activity's manager.
        page.getView().findViewById(R.id.rl_title).performClick();
        android.support.v4.app.FragmentManager manager = controller.get().getSupportFragmentManager();
        String comments = "com.talletia.iptvclient.android.mobile.vod.detailinfo.comment.fragment.CommentFragment";
        // Waits until the comment list exists and has bound a view holder at position 0, which the
        // next step clicks.
        driver.waitUntil(() -> manager.findFragmentByTag(comments) != null && ((RecyclerView) manager.findFragmentByTag(comments)
                .getView().findViewById(R.id.recycle_view)).findViewHolderForAdapterPosition(0) != null);
        ((RecyclerView) manager.findFragmentByTag(comments).getView().findViewById(R.id.recycle_view))
                .findViewHolderForAdapterPosition(0).itemView.performClick();
        String replies = "com.talletia.iptvclient.android.mobile.vod.detailinfo.comment.fragment.CommentReplyFragment";
        driver.waitUntil(() -> manager.findFragmentByTag(replies) != null && count("sdk_getreplylist.jsp") > 0);
        // The extra half-second lets the reply list and its total finish binding after the reply
        // request.
        driver.waitMs(500);
        View reply = manager.findFragmentByTag(replies).getView();
        assertEquals(1, ((RecyclerView) reply.findViewById(R.id.recycler_view)).getAdapter().getItemCount());
        assertEquals("1", ((TextView) reply.findViewById(R.id.txt_reply_total)).getText().toString());
    }

    @Test
    @Config(qualifiers = "xlarge-land")
    public void tabletDetailLeavesOnBackWithoutItsDetail() throws Exception {
        // isShow is set to 1 for this test only and reset to 0 in finally, so later tests see the
        // default.
        ConfigMgr.writeProperties("isShow", "1");
        try {
            Bundle bundle = new Bundle();
            bundle.putString("fragmenttype", "moviedetail");
            // No column code and a program code, nosuch, that the test never seeds.
            bundle.putString("ProgramCode", "nosuch");
            controller = Robolectric.buildActivity(HostActivity.class,
                    new Intent(RuntimeEnvironment.getApplication(), HostActivity.class).putExtras(bundle)).setup();
            driver.waitMs(1000);
            // With the xlarge-land qualifier and isShow at 1, the host places the HD detail
            // variant.
            assertTrue(controller.get().getSupportFragmentManager().findFragmentById(R.id.rlayout_host) instanceof DetailMovieFragment_HD);
            // A single back press must finish the activity.
            controller.get().onBackPressed();
            assertTrue("the page is left", controller.get().isFinishing());
        } finally {
            ConfigMgr.writeProperties("isShow", "0");
        }
    }
}
