/*
 * Turns the tag-list response for MagazineOrFrameFragment into tabs. It appends the built-in tags
 * first, then one tag for each element of the "message" array. Each time, it adds a
 * MagazineTagInfoBean to tagInfos and a matching MagazineTagFragment to tagFragments, so both
 * lists share indices. When parsing ends, normally or through JSONException, it hides the loading
 * view, shows the indicator and sets up the pager at findSelectedTabIndex. A failed request only
 * hides the loading view.
 */
package com.talletia.iptvclient.android.mobile.magazine.fragment;

import android.view.View;

import com.ahmobile.android.tvclient.R;
import com.video.androidsdk.common.http.SDKNetHTTPRequest;
import com.video.androidsdk.log.LogEx;
import com.talletia.iptvclient.android.common.javabean.MagazineTagInfoBean;
import com.talletia.iptvclient.android.common.resource.text.StringResolver;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class TagQueryListener implements SDKNetHTTPRequest.IHTTPRequestReturnListener {
    final MagazineOrFrameFragment magazineFragment;

    TagQueryListener(MagazineOrFrameFragment fragment) {
        magazineFragment = fragment;
    }

    @Override
    public void onDataReturn(String s) {
        LogEx.d("MagazineOrFrameFragment", "sdkQueryTag s = " + s);
        try {
            // Built-in tags come first, followed by the tags returned by the server
            if (magazineFragment.isMagazine) {
                // Magazine mode gets two built-in tags, "-1" (recommend) and "-2" (latest online);
                // frame mode below gets only "-1". With isMagazine true and three server tags, the
                // tabs are "-1" and "-2", followed by the server tags at indices 2 to 4.
                MagazineTagInfoBean bean = new MagazineTagInfoBean();
                bean.setTagname(StringResolver.getString(R.string.magz_wonderful_recommend));
                bean.setTagid("-1");
                MagazineTagFragment tagFragment = new MagazineTagFragment("-1", magazineFragment.isMagazine);
                magazineFragment.tagInfos.add(bean);
                magazineFragment.tagFragments.add(tagFragment);

                bean = new MagazineTagInfoBean();
                bean.setTagname(StringResolver.getString(R.string.magz_latest_online));
                bean.setTagid("-2");
                tagFragment = new MagazineTagFragment("-2", magazineFragment.isMagazine);
                magazineFragment.tagInfos.add(bean);
                magazineFragment.tagFragments.add(tagFragment);
            } else {
                MagazineTagInfoBean bean = new MagazineTagInfoBean();
                bean.setTagname(StringResolver.getString(R.string.magz_recommend_template));
                bean.setTagid("-1");
                MagazineTagFragment tagFragment = new MagazineTagFragment("-1", magazineFragment.isMagazine);
                magazineFragment.tagInfos.add(bean);
                magazineFragment.tagFragments.add(tagFragment);
            }
            // A body without a "message" array throws JSONException, which is caught below. The
            // built-in tags stay added and the pager is set up with them.
            JSONArray array = new JSONObject(s).getJSONArray("message");
            // Each element is parsed and paired with a fragment for its tag id. If an element
            // throws JSONException partway through, the tags added before it remain.
            for (int i = 0; i < array.length(); i++) {
                JSONObject jsonObject = array.getJSONObject(i);
                MagazineTagInfoBean bean = MagazineTagInfoBean.parseJsonToBean(jsonObject);
                magazineFragment.tagInfos.add(bean);
                MagazineTagFragment tagFragment = new MagazineTagFragment(bean.getTagid(), magazineFragment.isMagazine);
                magazineFragment.tagFragments.add(tagFragment);
            }
            magazineFragment.hideLoading();
            magazineFragment.indicatorLayout.setVisibility(View.VISIBLE);
            // setupPager runs only after both lists are filled, because the navigator and the
            // title listeners read them by index.
            magazineFragment.setupPager(magazineFragment.findSelectedTabIndex());
        } catch (JSONException e1) {
            e1.printStackTrace();
            magazineFragment.hideLoading();
            magazineFragment.indicatorLayout.setVisibility(View.VISIBLE);
            magazineFragment.setupPager(magazineFragment.findSelectedTabIndex());
        }


    }

    @Override
    public void onFailReturn(int i, String s) {
        LogEx.d("MagazineOrFrameFragment", "sdkQueryTag s = " + s + " i = " + i);
        // On failure no tags are added, the indicator's visibility is left unchanged and no pager
        // is set up.
        magazineFragment.hideLoading();
    }
}
