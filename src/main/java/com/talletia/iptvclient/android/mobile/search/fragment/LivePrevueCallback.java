/*
 * Handles the reply to a current-programme query made for SearchLiveFragment. When the return code
 * is "0", it parses the reply's "data" field as an array of arrays and builds PrevueBean objects
 * from it. It then always passes the list to the fragment, refreshes the fragment's UI, clears
 * prevueLoading and sends message 0 to the fragment's handler. A parse failure is only logged, so
 * the fragment still gets whatever beans were added before the failure.
 */
package com.talletia.iptvclient.android.mobile.search.fragment;

import android.text.TextUtils;

import com.video.androidsdk.log.LogEx;
import com.video.androidsdk.service.prevue.SDKPrevueMgr;
import com.talletia.iptvclient.android.common.javabean.models.PrevueBean;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

class LivePrevueCallback implements SDKPrevueMgr.OnCurrentPrevueReturnListener {
    
    private final SearchLiveFragment fragment;

    LivePrevueCallback(SearchLiveFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onCurrentPrevueReturn(String returnCode, String errormsg, String data){
        LogEx.d("SearchLiveFragment", " returncode : " + returnCode + " , errormsg : " + errormsg + " , data :" + data);
        // Stays empty when the return code is not "0" or parsing fails before the first add, so
        // showProgrammesOnAir may receive an empty list.
        ArrayList live = new ArrayList();
        if(TextUtils.equals(returnCode, "0"))
            try{
                JSONArray date = new JSONObject(data).getJSONArray("data");
                for(int i = 0; i < date.length(); i++){
                    JSONArray array = date.getJSONArray(i);
                    if(array == null) continue;
                    // At most one bean is taken from each inner array: the first object that
                    // isOnAir accepts.
                    for(int j = 0; j < array.length(); j++)
                        if(SearchLiveFragment.isOnAir(fragment, array.optJSONObject(j))){
                            live.add(PrevueBean.getPrevueBeanFromJSon(array.optJSONObject(j)));
                            break;
                        }
                }
            }catch(Exception e){
                LogEx.e("SearchLiveFragment", e.getMessage());
            }
        // These four steps run on every outcome, success or failure, so prevueLoading is never
        // left true by this callback.
        SearchLiveFragment.showProgrammesOnAir(fragment, live);
        fragment.refreshUi();
        fragment.prevueLoading = false;
        fragment.handler.sendEmptyMessage(0);
    }
}
