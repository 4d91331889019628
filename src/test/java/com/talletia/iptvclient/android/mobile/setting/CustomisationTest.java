/*
 * Starts the app, walks through its first-run screens to the main screen, then opens each
 * customisation page from the side menu and checks what a user's choice leaves behind. The choices
 * checked are a hidden side-menu entry, a stored label order, a stored skin name, a deleted saved
 * column and a magazine read back from storage. setUp resets shared test state before starting the
 * driver, so every test begins from the same first-run path, and tearDown stops the driver. The
 * column and magazine tests write rows straight into custom_data.db and then read them back
 * through the app's database manager.
 */
package com.talletia.iptvclient.android.mobile.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.widget.GridView;
import android.widget.ListView;

import com.ahmobile.android.tvclient.R;
import com.talletia.iptvclient.android.ShellTestState;
import com.talletia.iptvclient.android.common.BaseApp;
import com.talletia.iptvclient.android.common.prefs.UserProfile;
import com.talletia.iptvclient.android.mobile.MainActivity;
import com.talletia.iptvclient.android.mobile.MainFragment;
import com.talletia.iptvclient.android.mobile.customization.fragment.CustomColumnFragment;
import com.talletia.iptvclient.android.mobile.customization.fragment.CustomLabelFragment;
import com.talletia.iptvclient.android.mobile.customization.fragment.CustomMenuFragment;
import com.talletia.iptvclient.android.mobile.customization.fragment.CustomThemeFragment;
import com.talletia.iptvclient.android.mobile.customization.util.UserIdHelper;
import com.talletia.iptvclient.android.mobile.home.tab.config.TabConfig;
import com.talletia.iptvclient.android.mobile.home.tab.helper.TabHostManager;
import com.talletia.iptvclient.start.AppDriver;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The customisation pages, opened from the side menu's customisation row of the main screen. */
@RunWith(RobolectricTestRunner.class)
public class CustomisationTest {
    /**
     * Each test instance gets its own driver, which setUp starts and tearDown stops.
     */
    private final AppDriver driver = new AppDriver();
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        // Reset runs before start so the launch begins from the reset state rather than from what
        // an earlier test left.
        ShellTestState.reset();
        driver.start();
        // The fixed waits let launch and the first-run screens settle; btn_i_know and then the
        // "Start watching" text are tapped in that order to reach the main screen.
        driver.waitMs(3500);
        driver.tap("id:btn_i_know");
        driver.tap("Start watching");
        driver.waitMs(2500);
        // The cast holds only if the activity current after first run is MainActivity; a
        // ClassCastException here means the first-run path ended on another screen.
        main = (MainActivity) driver.current();
    }

    @After
    public void tearDown() {
        driver.stop();
    }

    /**
     * Opens the side menu before clicking, since the entries are its rows; the 500 ms wait lets
     * the chosen page become the top fragment before callers inspect it.
     */
    private void open(int entry) throws Exception {
        main.openSideMenu();
        main.findViewById(entry).performClick();
        driver.waitMs(500);
    }

    @Test
    public void menuPageHidesAnEntryOfTheSideMenu() throws Exception {
        open(R.id.tv_side_custom_menu);
        assertTrue(main.getTopFragment() instanceof CustomMenuFragment);
        GridView shown = (GridView) main.getTopFragment().getView().findViewById(R.id.gv_bottom_menu);
        // Position 1 of the bottom-menu grid must be the favourites tab, so the click below acts
        // on that entry and not another.
        assertEquals(TabHostManager.TabName.FAVORITE, ((TabConfig) shown.getAdapter().getItem(1)).tabName);
        // performItemClick with a null view still reaches the grid's item-click listener for
        // position 1.
        shown.performItemClick(null, 1, 1);
        main.getTopFragment().getView().findViewById(R.id.tv_complete).performClick();
        // The return to MainFragment after completing is not immediate, so the side menu is not
        // read until it is the top fragment.
        driver.waitUntil(() -> main.getTopFragment() instanceof MainFragment);
        assertTrue(main.getTopFragment() instanceof MainFragment);
        ListView menu = (ListView) main.findViewById(R.id.lv_side_menu);
        // Every row of the rebuilt side menu is checked, so the favourites tab must be absent at
        // every position.
        for (int i = 0; i < menu.getAdapter().getCount(); i++) {
            assertFalse(((TabConfig) menu.getAdapter().getItem(i)).tabName == TabHostManager.TabName.FAVORITE);
        }
        // The tab returned by getMenuTab must also be in the singleton's unselected list, so the
        // choice is kept beyond the side menu's view.
        assertTrue(TabHostManager.getInstance().getUnselectedTabs().contains(TabHostManager.getInstance().getMenuTab(TabHostManager.TabName.FAVORITE)));
    }

    @Test
    public void labelsAndThemeAreKept() throws Exception {
        open(R.id.tv_side_custom_label);
        assertTrue(main.getTopFragment() instanceof CustomLabelFragment);
        GridView labels = (GridView) main.getTopFragment().getView().findViewById(R.id.gv_label);
        assertEquals(4, labels.getAdapter().getCount()); // the portal's Custom_Labels
        // A click on the name view of label index 1 is the only change before completing; the wait
        // below expects this account's stored list to start with tv_news afterwards.
        labels.getAdapter().getView(1, null, labels).findViewById(R.id.tv_label_name).performClick();
        main.getTopFragment().getView().findViewById(R.id.tv_complete).performClick();
        // The database write and the return to MainFragment can finish in either order, so both
        // are waited for together before asserting.
        driver.waitUntil(() -> "tv_news".equals(BaseApp.getInstance().getDbManager().getLabelsByAccount(UserIdHelper.getUserId())
                .get(0).getColumnCode()) && main.getTopFragment() instanceof MainFragment);
        assertEquals("tv_news", BaseApp.getInstance().getDbManager().getLabelsByAccount(UserIdHelper.getUserId()).get(0).getColumnCode());
        assertTrue(main.getTopFragment() instanceof MainFragment);

        open(R.id.tv_side_custom_theme);
        assertTrue(main.getTopFragment() instanceof CustomThemeFragment);
        ListView themes = (ListView) main.getTopFragment().getView().findViewById(R.id.lv_custom_theme);
        // Selecting theme row 1 is expected to change the SKIN_NAME preference from its default to
        // spring.skin.
        themes.performItemClick(null, 1, 1);
        main.getTopFragment().getView().findViewById(R.id.tv_complete).performClick();
        driver.waitUntil(() -> "spring.skin".equals(UserProfile.getString(main, "SKIN_NAME", "default"))
                && main.getTopFragment() instanceof MainFragment);
        assertEquals("spring.skin", UserProfile.getString(main, "SKIN_NAME", "default"));
        assertTrue(main.getTopFragment() instanceof MainFragment);
    }

    @Test
    public void savedColumnIsDeletedAfterConfirmation() throws Exception {
        // nothing in the app writes the table: the row stands for one kept on the device
        BaseApp.getInstance().getDbManager();
        // The bare getDbManager call just above runs first so the app's database setup has
        // happened before this handle opens custom_data.db and inserts into custom_column.
        SQLiteDatabase db = RuntimeEnvironment.getApplication().openOrCreateDatabase("custom_data.db", 0, null);
        ContentValues row = new ContentValues();
        row.put("ProgramCode", "vod001");
        row.put("ProgramName", "The Long Road");
        row.put("ProgramType", "1");
        // Account is the current user id because the column is read back with getColumnsByAccount
        // for that same id.
        row.put("Account", UserIdHelper.getUserId());
        db.insert("custom_column", null, row);

        open(R.id.tv_side_custom_column);
        CustomColumnFragment page = (CustomColumnFragment) main.getTopFragment();
        GridView grid = (GridView) page.getView().findViewById(R.id.pull_refresh_grid);
        // Exactly one item: the inserted row is the only saved column for this account.
        assertEquals(1, grid.getAdapter().getCount());
        // Edit mode is switched on before the poster click, so that click acts on the selection
        // that fl_delete then deletes.
        page.getView().findViewById(R.id.ll_edit).performClick();
        grid.getAdapter().getView(0, null, grid).findViewById(R.id.poster_img1).performClick();
        page.getView().findViewById(R.id.fl_delete).performClick();
        // getLatestDialog returns the confirmation shown by the delete click; the asserts after
        // its OK click expect both the grid and the table to be empty.
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.more_logout_dialog_ok).performClick();
        assertEquals(0, grid.getAdapter().getCount());
        // The stored rows are checked as well as the adapter, so removing the item from the grid
        // alone would fail.
        assertTrue(BaseApp.getInstance().getDbManager().getColumnsByAccount(UserIdHelper.getUserId()).isEmpty());
    }

    @Test
    public void savedMagazineIsReadWithItsImages() throws Exception {
        // a magazine kept on the device, as savedColumnIsDeletedAfterConfirmation's column
        BaseApp.getInstance().getDbManager();
        SQLiteDatabase db = RuntimeEnvironment.getApplication().openOrCreateDatabase("custom_data.db", 0, null);
        ContentValues row = new ContentValues();
        row.put("MagazineName", "Weekend movies");
        row.put("ImgUrls", "/posters/m1.png");
        row.put("Account", UserIdHelper.getUserId());
        // The row goes in under the current account, which is the same account passed to
        // getMagazinesByAccount below.
        db.insert("custom_home_magazine_all_magazines", null, row);

        // The single row's ImgUrls value must come back unchanged as the first magazine's image
        // path.
        assertEquals("/posters/m1.png", BaseApp.getInstance().getDbManager().getMagazinesByAccount(UserIdHelper.getUserId()).get(0).getImgUrls());
    }
}
