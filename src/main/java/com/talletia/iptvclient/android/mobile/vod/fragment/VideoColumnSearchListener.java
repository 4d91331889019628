/*
 * Handles a VOD search-list response for VideoColumnViewFragment and updates its paging counters
 * and its list. On returncode "0" it reads totalcount, derives pageCount, and clears the list for
 * a first page. It then passes the JSON "item" array to bindItemArray when listType is "1", and
 * the "data" array to bindDataArray otherwise. finishLoading runs after every response, whatever
 * the returncode and even after a parse error.
 */
package com.talletia.iptvclient.android.mobile.vod.fragment;

import android.text.TextUtils;

import com.video.androidsdk.log.LogEx;
import com.video.androidsdk.service.vod.SDKVodMgr;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 栏目列表数据回调
 */
class VideoColumnSearchListener implements SDKVodMgr.OnVodSearchListReturnListener {
    private final VideoColumnViewFragment columnFragment;

    VideoColumnSearchListener(VideoColumnViewFragment fragment) {
        columnFragment = fragment;
    }

    @Override
    public void onVodSearchListReturn(String returncode, String errormsg, String data) {
        LogEx.d("VideoColumnViewFragment", "onVodSearchListReturn , data : " + data);
        if (TextUtils.equals(returncode, "0")) {
            try {
                JSONObject jsonObject = new JSONObject(data);
                columnFragment.totalCount = jsonObject.optInt("totalcount");
                // Ceiling division: totalCount 45 with pageSize 20 gives (45 + 19) / 20 = 3 pages.
                // A missing totalcount reads as 0 and gives 0 pages. A pageSize of 0 throws here
                // and ends in the catch.
                columnFragment.pageCount = (columnFragment.totalCount + (columnFragment.pageSize - 1)) / columnFragment.pageSize;
                // A response for pageIndex 1 or below replaces rather than appends, so the list
                // matching listType is emptied and its adapter notified first.
                if (columnFragment.pageIndex <= 1) {
                    if (TextUtils.equals(columnFragment.listType, "1")) {
                        columnFragment.itemList.clear();
                        if (columnFragment.itemAdapter != null) {
                            columnFragment.itemAdapter.notifyDataSetChanged();
                        }
                    } else {
                        columnFragment.dataList.clear();
                        if (columnFragment.dataAdapter != null) {
                            columnFragment.dataAdapter.notifyDataSetChanged();
                        }
                    }
                }
                if (TextUtils.equals(columnFragment.listType, "1")) {
                    // optJSONArray yields null when the key is missing or is not an array, and
                    // that null is passed on unchanged.
                    JSONArray itemArray = jsonObject.optJSONArray("item");
                    columnFragment.bindItemArray(itemArray);
                } else {
                    JSONArray dataArray = jsonObject.optJSONArray("data");
                    columnFragment.bindDataArray(dataArray);
                }
            } catch (Exception e) {
                e.printStackTrace();
                LogEx.e("VideoColumnViewFragment", e.getMessage());
            }
        }
        columnFragment.finishLoading();
    }
}
