package com.talletia.iptvclient.android.mobile.login.impl;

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
 * Builds the column list from the server reply, after the local columns.
 */
class ColumnListListener implements SDKColumnMgr.OnColumnListReturnListener {
    final LoginManager loginImpl;

    ColumnListListener(LoginManager loginImpl) {
        this.loginImpl = loginImpl;
    }
    @Override
    public void onColumnListReturn(String returnCode, String message, String val) {
        LogEx.d("LoginImp", "onColumnListReturn " + val);
        if ("0".equals(returnCode)) {
            try {
                JSONObject json = new JSONObject(val);
                if (TextUtils.equals("0", json.optString("returncode"))) {
                    int total = json.optInt("totalcount");
                    JSONArray dataJsonArray = json.optJSONArray("data");
                    ArrayList<ColumnBean> columns = new ArrayList<ColumnBean>();
                    // Reads up to totalcount entries, stopping at the end of the array.
                    for (int i = 0; i < total && i < dataJsonArray.length(); i++) {
                        JSONObject dataJsonObject;
                        dataJsonObject = dataJsonArray.getJSONObject(i);
                        ColumnBean columnBean = ColumnBean
                                .getColumnBeanFromJSon(dataJsonObject);
                        columns.add(columnBean);
                    }
                    // Local columns have an empty code and differ only by name. They go first, in
                    // the order that the language receiver's ChannelColumnListener writes the same
                    // cache (TVListFragment takes index 1 as favourites): subscribed, favourites,
                    // unsubscribed when isShowSub is "1", otherwise favourites alone; the server's
                    // columns follow in its order.
                    int local = 0;
                    if ("1".equals(ConfigMgr.readPropertie("isShowSub"))) {
                        ColumnBean subscribedColumn = new ColumnBean();
                        subscribedColumn.setColumnCode("");
                        subscribedColumn.setColumnName(StringResolver.getString(R.string.tv_subscribed));
                        columns.add(local++, subscribedColumn);
                    }
                    ColumnBean favouriteColumn = new ColumnBean();
                    favouriteColumn.setColumnCode("");
                    favouriteColumn.setColumnName(StringResolver.getString(R.string.favorites));
                    columns.add(local++, favouriteColumn);
                    if ("1".equals(ConfigMgr.readPropertie("isShowSub"))) {
                        ColumnBean unsubscribedColumn = new ColumnBean();
                        unsubscribedColumn.setColumnCode("");
                        unsubscribedColumn.setColumnName(StringResolver.getString(R.string.tv_unsubscribed));
                        columns.add(local, unsubscribedColumn);
                    }
                    ColumnCache.getInstance().setColumns(columns);
                }
            } catch (JSONException e) {
                e.printStackTrace();
                LogEx.w("LoginImp", "get getcolumn error");
            }
        }
        // This is flagged and reported even on failure, so LoginHandler can count the round and
        // retry.
        this.loginImpl.columnsLoaded = true;
        this.loginImpl.handler.sendEmptyMessage(loginImpl.MSG_DATA);
    }
}
