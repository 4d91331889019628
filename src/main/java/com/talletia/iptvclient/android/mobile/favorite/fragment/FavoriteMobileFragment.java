/*
 * Loads the user's favourites through SDKFavoriteMgr, keeps those that are neither channels nor
 * set-top box entries, and shows them in a FavoriteView built in onCreateView. Each load, mode
 * switch, delete or mark change ends in refreshView or onSelectionChanged. These push counts and
 * state to whichever parent is set: the tabbed FavoriteFragment or the single FavoriteNewFragment.
 * The marks themselves are read back from the FavoriteView. A delete sends the chosen content
 * codes joined by commas; on success it removes them here and posts a FavoriteChangeEvent.
 */
package com.talletia.iptvclient.android.mobile.favorite.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import com.video.androidsdk.log.LogEx;
import com.video.androidsdk.service.favorite.SDKFavoriteMgr;
import com.talletia.fragmentlib.SupportFragment;
import com.talletia.iptvclient.android.common.eventbus.favorite.FavoriteChangeEvent;
import com.talletia.iptvclient.android.common.javabean.models.VoDBean;
import com.talletia.iptvclient.android.mobile.favorite.ui.FavoriteView;
import java.util.ArrayList;
import java.util.HashMap;
import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Favourites kept for this phone (films and series): asks the user's favourite list and shows it in a
 * FavoriteView; in edit mode the chosen ones are deleted on the server.
 */
public class FavoriteMobileFragment extends SupportFragment {
    static final String TAG = "FavoriteMobileFragment";
    /**
     * Cleared and refilled in place on each load, never replaced, so every holder of this list
     * sees the current items.
     */
    final ArrayList<VoDBean> favorites = new ArrayList<VoDBean>();
    FavoriteView favoriteView;
    private FavoriteFragment favoriteFragment;
    private FavoriteNewFragment ownerPage;
    boolean editMode = false;
    /**
     * Kept as the inverse of the parent's listMode.
     */
    boolean gridShow = true;

    public void setFavoriteFragment(FavoriteFragment fragment) {
        this.favoriteFragment = fragment;
    }

    void setOwnerPage(FavoriteNewFragment page) {
        this.ownerPage = page;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        favoriteView = new FavoriteView(getActivity());
        // The parent's current mode is taken at creation so the first draw already uses the right
        // layout.
        if (favoriteFragment != null) {
            gridShow = !favoriteFragment.listMode;
        }
        // Draws the list as it is now, empty on first creation, until the load below answers.
        favoriteView.showVodList(this, favorites, "", gridShow);
        return favoriteView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Loading starts only after the activity exists; each call replaces the whole list.
        loadFavorites();
    }

    /** Asks the VOD favourites of the user. */
    public void loadFavorites() {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("pageno", "1");
        // Only the first page of up to 100 favourites is requested; anything beyond it is not
        // loaded.
        params.put("numperpage", "100");
        new SDKFavoriteMgr().getUserFavoriteList(params, new SDKFavoriteMgr.OnUserFavoriteListReturnListener() {
            @Override
            public void onUserFavoriteListReturn(String returnCode, String errorMsg, String data) {
                LogEx.d(TAG, "returncode : " + returnCode + ", errormsg : " + errorMsg + ", data : " + data);
                // The list is cleared before the return code is checked, so a failed request
                // leaves it empty rather than stale.
                favorites.clear();
                if (TextUtils.equals(returnCode, "0")) {
                    try {
                        JSONArray array = new JSONObject(data).optJSONArray("data");
                        for (int i = 0; array != null && i < array.length(); i++) {
                            JSONObject item = array.getJSONObject(i);
                            // Channels (programtype 2) belong to the TV favourites, set-top box ones to the TV tag.
                            if (!"2".equals(item.optString("programtype")) && !"stb".equals(item.optString("terminaltype"))) {
                                favorites.add(VoDBean.getVoDBeanFromJSon(item));
                            }
                        }
                    } catch (Exception e) {
                        // A parse error keeps the items added before it, and the list is still
                        // shown below.
                        LogEx.e(TAG, e.getMessage());
                    }
                }
                // Runs after both success and failure, so the view and the parent counters always
                // follow the list.
                refreshView();
            }
        });
    }

    void refreshView() {
        // Without a view yet there is nothing to draw; the data waits for onCreateView.
        if (favoriteView == null) {
            return;
        }
        favoriteView.showVodList(this, favorites, "", gridShow);
        favoriteView.updateVodTitle(favorites, "");
        if (favoriteFragment != null) {
            favoriteFragment.updateTotalCount();
            favoriteFragment.updateEditButtonVisibility();
        }
        if (ownerPage != null) {
            ownerPage.refreshState();
        }
    }

    public void setListMode(boolean listMode) {
        gridShow = !listMode;
        refreshView();
    }

    public ArrayList<VoDBean> getFavoriteList() {
        return favorites;
    }

    public boolean hasFavorites() {
        return !favorites.isEmpty();
    }

    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
        // With no favourites the view is not told, though the flag is still stored.
        if (favoriteView != null && !favorites.isEmpty()) {
            favoriteView.setVodEditMode(editMode);
        }
    }

    public void setAllSelected(boolean all) {
        if (favoriteView != null && !favorites.isEmpty()) {
            // The select-all flag goes to FavoriteView.setEditMode, skipped on an empty list; the
            // listeners are updated in every case.
            favoriteView.setEditMode(all);
        }
        onSelectionChanged();
    }

    public int getSelectedCount() {
        // Gives 0 without asking the view when it does not exist yet or the list is empty.
        return favoriteView == null || favorites.isEmpty() ? 0 : favoriteView.getSelectedVods().size();
    }

    public int getItemCount() {
        return favorites.size();
    }

    /** Called by the adapter when a poster is marked or unmarked. */
    public void onSelectionChanged() {
        if (favoriteFragment != null) {
            favoriteFragment.updateSelectState(getSelectedCount());
            favoriteFragment.updateDeleteBar(getSelectedCount());
        }
        if (ownerPage != null) {
            ownerPage.refreshState();
        }
    }

    /** Deletes the marked favourites on the server, then shows the list again. */
    public void deleteSelected() {
        // Copies the marks so that changes to the view's selection while the request runs do not
        // change what is removed; the view must already exist.
        final ArrayList<VoDBean> chosen = new ArrayList<VoDBean>(favoriteView.getSelectedVods());
        if (chosen.isEmpty()) {
            return;
        }
        StringBuilder codes = new StringBuilder();
        for (VoDBean vod : chosen) {
            // Commas go only between codes, so codes A, B and C become "A,B,C".
            if (codes.length() > 0) {
                codes.append(",");
            }
            codes.append(vod.getContentcode());
        }
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("contentcode", codes.toString());
        new SDKFavoriteMgr().delFavorite(params, new SDKFavoriteMgr.OnDelFavoriteReturnListener() {
            @Override
            public void onDelFavoriteReturn(String returncode, String errormsg) {
                LogEx.d(TAG, "delete favorite returncode = " + returncode + " " + errormsg);
                if (TextUtils.equals(returncode, "0")) {
                    // Items are removed by equality with the copied marks.
                    favorites.removeAll(chosen);
                    favoriteView.clearVodSelection();
                    EventBus.getDefault().post(new FavoriteChangeEvent());
                }
                // These run after a failure too, so the counters and list show the marks that were
                // kept.
                onSelectionChanged();
                refreshView();
            }
        });
    }
}
