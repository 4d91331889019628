/*
 * Requests page 1 of up to 100 favourites and keeps only the "stb" entries. For each one it makes
 * a new StbVideoBean as a key in details, mapped to the VoDBean parsed from the same JSON. The
 * FavoriteView shows the keys; the adapter gets titles through detailOf, and taps reach
 * onItemSelected, which opens the page for the mapped programme. A FavoriteFragment parent, when
 * set, chooses grid or list and is told the new counts.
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
import com.talletia.iptvclient.android.common.javabean.StbVideoBean;
import com.talletia.iptvclient.android.common.javabean.models.VoDBean;
import com.talletia.iptvclient.android.common.util.ActivityNavigator;
import com.talletia.iptvclient.android.mobile.favorite.ui.FavoriteView;
import java.util.ArrayList;
import java.util.HashMap;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Favourites kept on the user's set-top box: the favourite list asked with terminal type "stb";
 * a tap opens the film or series page.
 */
public class FavoriteStbFragment extends SupportFragment implements FavoriteView.OnStbItemClickListener {
    static final String TAG = "FavoriteStbFragment";
    final ArrayList<StbVideoBean> favorites = new ArrayList<StbVideoBean>();
    /**
     * Lookups need the very objects stored in favorites, because the keys carry no data of their
     * own.
     */
    private final HashMap<StbVideoBean, VoDBean> details = new HashMap<StbVideoBean, VoDBean>();
    private FavoriteView favoriteView;
    private FavoriteFragment favoriteFragment;

    public void setFavoriteFragment(FavoriteFragment fragment) {
        this.favoriteFragment = fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        favoriteView = new FavoriteView(getActivity());
        // Registered before any data arrives, so every tap reaches onItemSelected.
        favoriteView.setStbItemListener(this);
        return favoriteView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("pageno", "1");
        params.put("numperpage", "100");
        new SDKFavoriteMgr().getUserFavoriteList(params, new SDKFavoriteMgr.OnUserFavoriteListReturnListener() {
            @Override
            public void onUserFavoriteListReturn(String returnCode, String errorMsg, String data) {
                // Both collections are cleared before the code is checked, so a failed request
                // leaves no items.
                favorites.clear();
                details.clear();
                if (TextUtils.equals(returnCode, "0")) {
                    try {
                        JSONArray array = new JSONObject(data).optJSONArray("data");
                        for (int i = 0; array != null && i < array.length(); i++) {
                            JSONObject json = array.getJSONObject(i);
                            if (!"stb".equals(json.optString("terminaltype"))) {
                                continue;
                            }
                            // The bean is left empty and serves only as the key to its detail.
                            StbVideoBean item = new StbVideoBean();
                            details.put(item, VoDBean.getVoDBeanFromJSon(json));
                            favorites.add(item);
                        }
                    } catch (Exception e) {
                        // A parse error keeps the entries read before it, and they are still
                        // shown.
                        LogEx.e(TAG, e.getMessage());
                    }
                }
                // Grid is the default, including when no parent is set; list is used only when the
                // parent is in list mode.
                boolean grid = favoriteFragment == null || !favoriteFragment.listMode;
                favoriteView.showStbList(FavoriteStbFragment.this, favorites, "", grid);
                favoriteView.updateStbTitle(favorites, "");
                if (favoriteFragment != null) {
                    favoriteFragment.updateTotalCount();
                    favoriteFragment.updateEditButtonVisibility();
                }
            }
        });
    }

    public ArrayList<StbVideoBean> getFavoriteList() {
        return favorites;
    }

    public boolean hasFavorites() {
        return !favorites.isEmpty();
    }

    /** The programme behind a set-top box favourite. */
    public VoDBean detailOf(StbVideoBean item) {
        // Returns null for an item that is not from the latest load.
        return details.get(item);
    }

    @Override
    public void onItemSelected(StbVideoBean item) {
        VoDBean vod = details.get(item);
        // An item with no mapped programme is ignored.
        if (vod == null) {
            return;
        }
        // Programme type "14" opens the series page; any other value opens the movie page.
        if (TextUtils.equals(vod.getProgramtype(), "14")) {
            ActivityNavigator.openSeriesDetail(getActivity(), vod.getProgramcode(), vod.getColumncode());
        } else {
            ActivityNavigator.openMovieDetail(getActivity(), vod.getProgramcode(), vod.getColumncode());
        }
    }
}
