/*
 * Turns an SDK column-list reply into ColumnBean entries and stores them in ColumnCache. The
 * stored list starts with local placeholder rows that have empty codes: a favorites row, placed
 * between subscribed and unsubscribed rows when the isShowSub property is "1". The server's
 * columns follow these rows. The receiver is used only for its log tag.
 */
package com.talletia.iptvclient.android.common.function.receiver;

import android.text.TextUtils;

import com.ahmobile.android.tvclient.R;
import com.video.androidsdk.common.config.ConfigMgr;
import com.video.androidsdk.log.LogEx;
import com.video.androidsdk.service.column.SDKColumnMgr;
import com.talletia.iptvclient.android.common.cache.ColumnCache;
import com.talletia.iptvclient.android.common.javabean.column.ColumnBean;
import com.talletia.iptvclient.android.common.resource.text.StringResolver;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 频道栏目list
 */
class ChannelColumnListener implements SDKColumnMgr.OnColumnListReturnListener {

    final LanguageBoradcastReceiver receiver;

    ChannelColumnListener(LanguageBoradcastReceiver receiver) {
        this.receiver = receiver;
    }

    @Override
    public void onColumnListReturn(String code, String retCode, String msgBody) {
        LogEx.d(receiver.tag, "onColumnListReturn " + msgBody);
        // Both the SDK code and the body's returncode must be "0". Any other value leaves the
        // cache as it was, and so does a body that fails to parse, which is the only failure that
        // is logged.
        if ("0".equals(code)) {
            try {
                JSONObject json = new JSONObject(msgBody);
                if (TextUtils.equals("0", json.optString("returncode"))) {
                    //解析JSON数据
                    int totalCount = json.optInt("totalcount");
                    JSONArray array = json.optJSONArray("data");
                    JSONObject item;
                    ArrayList<ColumnBean> columns = new ArrayList<ColumnBean>();
                    // isShowSub is read once here and again below, so the subscribed and
                    // unsubscribed rows are controlled by the same property value.
                    if ("1".equals(ConfigMgr.readPropertie("isShowSub"))) {
                        ColumnBean cBean = new ColumnBean();
                        cBean.setColumnCode("");
                        cBean.setColumnName(StringResolver.getString(R.string.tv_subscribed));
                        columns.add(cBean);
                    }
                    // The favorites row is added whatever the property says, so even a reply with
                    // no server columns stores at least one entry.
                    ColumnBean cBean = new ColumnBean();
                    cBean.setColumnCode("");
                    cBean.setColumnName(StringResolver.getString(R.string.common_favorite));
                    columns.add(cBean);
                    if ("1".equals(ConfigMgr.readPropertie("isShowSub"))) {
                        ColumnBean cBean1 = new ColumnBean();
                        cBean1.setColumnCode("");
                        cBean1.setColumnName(StringResolver.getString(R.string.tv_unsubscribed));
                        columns.add(cBean1);
                    }

                    ColumnBean column;
                    // Reads up to totalcount entries from data, stopping at the end of the array.
                    // With isShowSub "1" and totalcount 5, the cache holds 8 columns, and server
                    // columns start at index 3 (index 1 without it).
                    for (int i = 0; i < totalCount && i < array.length(); i++) {
                        item = array.getJSONObject(i);
                        column = ColumnBean.getColumnBeanFromJSon(item);
                        columns.add(column);

                    }
                    // Reached only after every entry has parsed. A JSONException partway through
                    // the loop skips this call, so the cache never holds a partly built list.
                    ColumnCache.getInstance().setColumns(columns);
                }
            } catch (JSONException e) {
                e.printStackTrace();
                LogEx.w(receiver.tag, "get getcolumn error");
            }
        }
    }
}
