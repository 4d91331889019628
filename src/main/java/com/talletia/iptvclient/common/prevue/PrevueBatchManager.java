/*
 * Requests the current prevue for a set of channel codes from the SDK and parses batch prevue JSON
 * into flat maps. loadCurrentPrevue stores the caller's callback in currentPrevue and hands this
 * manager to a new CurrentPrevueListener along with the request; clearCurrentPrevue drops that
 * callback. parseBatchResponse is static and uses no instance state: it builds a header map with
 * returncode, errormsg and itemcount, and appends entries to a list supplied by the caller.
 */
package com.talletia.iptvclient.common.prevue;

import android.text.TextUtils;

import com.video.androidsdk.common.util.StringUtil;
import com.video.androidsdk.log.LogEx;
import com.video.androidsdk.service.prevue.SDKPrevueMgr;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class PrevueBatchManager {
    private String tag;
    List<PrevueItem> prevues;
    private String channelCodes;
    int index;
    /**
     * Callback from the latest loadCurrentPrevue call; null after clearCurrentPrevue.
     */
    PrevueBatchCallback currentPrevue;
    private String secondaryCodes;

    /**
     * The empty-string defaults are overwritten at once, so a null argument leaves its field null;
     * loadCurrentPrevue treats null and empty channel codes alike through TextUtils.isEmpty.
     */
    public PrevueBatchManager(String channelcodes, String secondarychannelcodes) {
        this.tag = "";
        this.channelCodes = "";
        this.secondaryCodes = "";
        this.channelCodes = channelcodes;
        this.secondaryCodes = secondarychannelcodes;
        this.prevues = new ArrayList<>();
    }

    /**
     * The callback is stored even when channelCodes is empty, in which case no request is sent and
     * nothing here invokes the callback.
     */
    public void loadCurrentPrevue(PrevueBatchCallback callback) {
        this.currentPrevue = callback;
        if (!TextUtils.isEmpty(this.channelCodes)) {
            // A fresh SDKPrevueMgr is created per call, and the listener is given this manager
            // rather than the callback.
            SDKPrevueMgr prevuebatchmgr = new SDKPrevueMgr();
            HashMap<String, String> param = new HashMap<>();
            param.put("channelcodes", this.channelCodes);
            CurrentPrevueListener responseForCurrentPrevueProgramInfo = new CurrentPrevueListener(this);
            prevuebatchmgr.getCurrentPrevue(param, responseForCurrentPrevueProgramInfo);
        }
    }

    public void clearCurrentPrevue() {
        this.currentPrevue = null;
    }

    /**
     * Returns null for empty input or any parse failure. Otherwise it returns the header map, and
     * arrListData receives either that same header map (non-zero returncode or empty data) or one
     * map per data entry. Example: returncode "0" with a data array of three inner arrays gives
     * itemcount 3 and appends three entry maps, not the header.
     */
    public static Map<String, Object> parseBatchResponse(String strResponseJson, List<Map<String, Object>> arrListData) {
        if (StringUtil.isEmptyString(strResponseJson)) {
            LogEx.w("PrevueOfBatchList", "strResponseJson is null");
            return null;
        } else {
            LogEx.d("PrevueOfBatchList", "strResponseJson:" + strResponseJson);
            HashMap<String, Object> mapRet = new HashMap<>();

            try {
                JSONObject json = new JSONObject(strResponseJson);
                LogEx.d("PrevueOfBatchList", "jsonobject:" + json);
                // returncode must be present as a JSON string holding an integer; a number value
                // fails the cast and text such as "x" fails parseInt, and both reach the catch and
                // yield null.
                String strReturnCode = (String)json.get("returncode");
                int intReturnCode = Integer.parseInt(strReturnCode);
                mapRet.put("returncode", Integer.valueOf(intReturnCode));
                LogEx.d("PrevueOfBatchList", "intReturnCode:" + intReturnCode);
                // errormsg must also be present as a string, or the method returns null.
                String strMsg = (String)json.get("errormsg");
                mapRet.put("errormsg", strMsg);
                LogEx.d("PrevueOfBatchList", "strMsg:" + strMsg);
                // On a non-zero code the header itself, with itemcount 0, is appended so the
                // caller's list still gets one entry.
                if (intReturnCode != 0) {
                    LogEx.w("PrevueOfBatchList", "the json String is error.strMsg:" + strMsg);
                    mapRet.put("itemcount", Integer.valueOf(0));
                    arrListData.add(mapRet);
                    return mapRet;
                } else {
                    // If the data array is missing, data is null, so length() throws and the
                    // method returns null.
                    JSONArray data = json.optJSONArray("data");
                    int count = data.length();
                    mapRet.put("itemcount", Integer.valueOf(count));
                    LogEx.d("PrevueOfBatchList", "totalcount: " + count);
                    if (count <= 0) {
                        LogEx.w("PrevueOfBatchList", "totalcount <= 0");
                        mapRet.put("itemcount", Integer.valueOf(0));
                        arrListData.add(mapRet);
                        return mapRet;
                    } else {
                        // Each data entry must itself be an array, and only its first object is
                        // read; an empty inner array still appends an empty map, so the list grows
                        // by exactly count. If a later entry fails to parse, the method returns
                        // null but maps already appended stay in arrListData.
                        for(int i = 0; i < count; ++i) {
                            HashMap<String, Object> map = new HashMap<>();
                            if (data.getJSONArray(i) != null && data.getJSONArray(i).length() > 0) {
                                Object value;
                                // Only keys that are present are copied, and each keeps its JSON
                                // type, so a numeric value stays a Number in the map.
                                if (data.getJSONArray(i).getJSONObject(0).has("channelcode")) {
                                    value = data.getJSONArray(i).getJSONObject(0).get("channelcode");
                                    map.put("channelcode", value);
                                }

                                if (data.getJSONArray(i).getJSONObject(0).has("endtime")) {
                                    value = data.getJSONArray(i).getJSONObject(0).get("endtime");
                                    map.put("endtime", value);
                                }

                                if (data.getJSONArray(i).getJSONObject(0).has("isprotection")) {
                                    value = data.getJSONArray(i).getJSONObject(0).get("isprotection");
                                    map.put("isprotection", value);
                                }

                                if (data.getJSONArray(i).getJSONObject(0).has("prevuecode")) {
                                    value = data.getJSONArray(i).getJSONObject(0).get("prevuecode");
                                    map.put("prevuecode", value);
                                }

                                if (data.getJSONArray(i).getJSONObject(0).has("prevuename")) {
                                    value = data.getJSONArray(i).getJSONObject(0).get("prevuename");
                                    map.put("prevuename", value);
                                }

                                if (data.getJSONArray(i).getJSONObject(0).has("telecomcode")) {
                                    value = data.getJSONArray(i).getJSONObject(0).get("telecomcode");
                                    map.put("telecomcode", value);
                                }

                                if (data.getJSONArray(i).getJSONObject(0).has("begintime")) {
                                    value = data.getJSONArray(i).getJSONObject(0).get("begintime");
                                    map.put("begintime", value);
                                }
                            }

                            arrListData.add(map);
                        }

                        return mapRet;
                    }
                }
            } catch (Exception ex) {
                ex.printStackTrace();
                LogEx.e("PrevueOfBatchList", "onCurrentPrevueReturn parse jason Failed =" + ex.getMessage());
                LogEx.w("PrevueOfBatchList", "Failed to parse jason:" + strResponseJson);
                return null;
            }
        }
    }

    /**
     * Result hook stored by loadCurrentPrevue, carrying a return code, a message and a list of
     * PrevueItem.
     */
    public interface PrevueBatchCallback {
        void onResult(int returnCode, String errorMsg, List<PrevueItem> prevues);
    }
}
