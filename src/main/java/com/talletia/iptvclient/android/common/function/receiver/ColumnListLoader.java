/*
 * Parses a column-list reply into ColumnBean entries, appends them to a list supplied by the
 * caller, and then hands that list to ColumnListStore. The store is updated whenever the SDK code
 * is "0", even if returncode is not "0" or parsing stops early.
 */
package com.talletia.iptvclient.android.common.function.receiver;

import android.text.TextUtils;

import com.video.androidsdk.log.LogEx;
import com.video.androidsdk.service.column.SDKColumnMgr;
import com.talletia.iptvclient.android.common.data.ColumnListStore;
import com.talletia.iptvclient.android.common.javabean.column.ColumnBean;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 栏目信息列表
 */
class ColumnListLoader implements SDKColumnMgr.OnColumnListReturnListener {

    final LanguageBoradcastReceiver receiver;
    /**
     * Raw list shared with the caller. Entries are appended to it and never cleared here, so a
     * reused list keeps its earlier contents.
     */
    final ArrayList columns;

    ColumnListLoader(LanguageBoradcastReceiver receiver, ArrayList columns) {
        this.receiver = receiver;
        this.columns = columns;
    }

    @Override
    public void onColumnListReturn(String code, String retCode, String msgBody) {
        LogEx.d(receiver.tag, msgBody);
        if ("0".equals(code)) {
            try {
                JSONObject json = new JSONObject(msgBody);
                if (TextUtils.equals("0", json.optString("returncode"))) {
                    //解析JSON数据
                    int totalCount = json.optInt("totalcount");
                    JSONArray array = json.optJSONArray("data");
                    JSONObject item;

                    ColumnBean column;
                    // Runs exactly totalcount times. If "data" has fewer entries, getJSONObject
                    // throws a JSONException, which is caught below, and the entries added before
                    // it stay in the list.
                    for (int i = 0; i < totalCount; i++) {
                        item = array.getJSONObject(i);
                        column = ColumnBean.getColumnBeanFromJSon(item);


                        columns.add(column);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
                LogEx.w(receiver.tag, "get getcolumn error");
            }
            // Placed outside the try block, so the store receives the list even after a parse
            // error or a nonzero returncode.
            ColumnListStore.getInstance().setColumns(columns);
        }
    }
}
