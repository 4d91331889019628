/*
 * Handles the magazine tag list response for HomeMagazineFragment. On code "0000" it rebuilds
 * three tag lists: recommendTags holds every returned tag numbered by position, workTags holds a
 * capped copy for the work hall, and cachedTags holds a full copy plus two synthetic tags. It then
 * starts a magazine query per tag through loadMagazinesByTag, finishes the refresh and caches the
 * tags. The failure, non-"0000" and malformed-JSON paths also call updateWorkHall and
 * finishRefresh.
 */
package com.talletia.iptvclient.android.mobile.home.fragment;

import android.text.TextUtils;

import com.ahmobile.android.tvclient.R;
import com.video.androidsdk.common.http.SDKNetHTTPRequest;
import com.video.androidsdk.log.LogEx;
import com.talletia.iptvclient.android.common.cache.CacheManager;
import com.talletia.iptvclient.android.common.javabean.MagazineTagInfoBean;
import com.talletia.iptvclient.android.common.resource.text.StringResolver;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class TagQueryCallback implements SDKNetHTTPRequest.IHTTPRequestReturnListener {

    final HomeMagazineFragment fragment;

    TagQueryCallback(HomeMagazineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDataReturn(String s) {
        LogEx.d("HomeMagazineFragment", "sdkQueryTag s = " + s);
        try {
            JSONObject object = new JSONObject(s);
            // Any other code leaves all tag lists untouched, but still calls updateWorkHall and
            // ends the refresh.
            if ("0000".equals(object.optString("code"))) {
                // Any of the three lists may be null; a null list is skipped throughout and never
                // created here.
                if (fragment.workTags != null) {
                    fragment.workTags.clear();
                }
                if (fragment.recommendTags != null) {
                    fragment.recommendTags.clear();
                }
                if (fragment.cachedTags != null) {
                    fragment.cachedTags.clear();
                }
                JSONArray message = object.getJSONArray("message");
                for (int i = 0; i < message.length(); i++) {
                    JSONObject jsonObject = message.getJSONObject(i);
                    MagazineTagInfoBean tagInfoBean = MagazineTagInfoBean.parseJsonToBean(jsonObject);
                    // Sort numbers follow response order from "0" upward, and the two synthetic
                    // tags below take "-2" and "-1".
                    tagInfoBean.setSortNum(String.valueOf(i));
                    if (fragment.recommendTags != null) {
                        fragment.recommendTags.add(tagInfoBean);
                    }
                }
                // cachedTags receives the full recommend list before workTags is capped, so the
                // cache keeps every server tag.
                if (fragment.recommendTags != null && fragment.cachedTags != null) {
                    fragment.cachedTags.addAll(fragment.recommendTags);
                }

                //标签超过八个时只取前七个，第八个为“全部”
                if (fragment.recommendTags != null) {
                    // Example: 10 tags give workTags tags 0 to 6 plus an "all" entry with no tag
                    // id, 8 entries in all, after which the loop adds nothing. Exactly 8 tags are
                    // copied unchanged.
                    if (fragment.recommendTags.size() > 8) {
                        for (int i = 0; i < fragment.recommendTags.size(); i++) {
                            if (fragment.workTags != null && fragment.workTags.size() < 8) {
                                if (fragment.workTags.size() == 7) {
                                    MagazineTagInfoBean tagInfoBean = new MagazineTagInfoBean();
                                    tagInfoBean.setTagname(StringResolver.getString(R.string.common_all));
                                    fragment.workTags.add(tagInfoBean);
                                } else {
                                    fragment.workTags.add(fragment.recommendTags.get(i));
                                }
                            }
                        }
                    } else {
                        for (int i = 0; i < fragment.recommendTags.size(); i++) {
                            if (fragment.workTags != null) {
                                fragment.workTags.add(fragment.recommendTags.get(i));
                            }
                        }
                    }
                }
                fragment.updateWorkHall();
                // setCreateVisible(true) is reached only on this success path.
                fragment.setCreateVisible(true);
                //动态查询精彩推荐和最新上线的接口
                if (fragment.cachedTags != null) {
                    MagazineTagInfoBean magazineTagInfoBeanRecommend = new MagazineTagInfoBean();
                    magazineTagInfoBeanRecommend.setTagname(StringResolver.getString(R.string.magz_wonderful_recommend));
                    magazineTagInfoBeanRecommend.setTagid("-1");
                    magazineTagInfoBeanRecommend.setTagtype("2");
                    magazineTagInfoBeanRecommend.setSortNum("-2");
                    // Each synthetic tag's query starts before that tag is inserted into
                    // cachedTags. The recommend tag ends up at index 0 and the latest tag at index
                    // 1, ahead of the server tags.
                    fragment.loadMagazinesByTag(magazineTagInfoBeanRecommend, true, false);
                    fragment.cachedTags.add(0, magazineTagInfoBeanRecommend);


                    MagazineTagInfoBean magazineTagInfoBeanNew = new MagazineTagInfoBean();
                    magazineTagInfoBeanNew.setTagname(StringResolver.getString(R.string.magz_latest_online));
                    magazineTagInfoBeanNew.setTagid("-2");
                    magazineTagInfoBeanNew.setTagtype("2");
                    magazineTagInfoBeanNew.setSortNum("-1");
                    fragment.loadMagazinesByTag(magazineTagInfoBeanNew, false, true);
                    fragment.cachedTags.add(1, magazineTagInfoBeanNew);
                }

                // 查询每个有效标签下的杂志
                if (fragment.recommendTags != null) {
                    for (MagazineTagInfoBean bean : fragment.recommendTags) {
                        // Tags without a tag id get no query.
                        if (!TextUtils.isEmpty(bean.getTagid())) {
                            fragment.loadMagazinesByTag(bean, false, false);
                        }
                    }
                }
                // 加载结束
                fragment.refreshLayout.finishRefresh();

                // 缓存标签
                CacheManager.getInstance().cacheTags(fragment.cachedTags);
            } else {
                fragment.updateWorkHall();
                fragment.refreshLayout.finishRefresh();
            }
        } catch (JSONException e) {
            e.printStackTrace();
            fragment.refreshLayout.finishRefresh();
            fragment.updateWorkHall();
        }
    }

    @Override
    public void onFailReturn(int i, String s) {
        // A network failure leaves all tag lists as they were.
        LogEx.d("HomeMagazineFragment", "sdkQueryTag s = " + s + " i = " + i);
        fragment.updateWorkHall();
        fragment.refreshLayout.finishRefresh();
    }
}
