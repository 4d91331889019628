/*
 * A lazily created singleton holds two lists filled from one request: every entry of the
 * response's data array becomes both a ColumnBean and a DynamicColumnBean. Each public loader goes
 * through query, which asks SDKColumnMgr for the first 100 VOD columns under the code configured
 * as VodColumnCode and, on the answer, runs the caller's own callback, then the registered
 * ColumnBackListener and PlaybackCallback. The getters return the current list objects, which a
 * successful load replaces rather than updates, so a caller holding an earlier list keeps the old
 * contents.
 */
package com.talletia.iptvclient.android.common.data;

import android.text.TextUtils;

import com.video.androidsdk.common.config.ConfigMgr;
import com.video.androidsdk.log.LogEx;
import com.video.androidsdk.service.column.SDKColumnMgr;
import com.talletia.iptvclient.android.common.javabean.column.ColumnBean;
import com.talletia.iptvclient.android.common.javabean.column.DynamicColumnBean;
import com.talletia.iptvclient.android.common.manager.VodColumnManager;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Keeps the VOD tab's column list, and the home page's dynamic columns built from the same list,
 * for the whole app.
 * The list is loaded from the portal's column list under the VOD root column.
 */
public class ColumnListStore {

    private static final String TAG = "ColumnListStore";

    public interface PlaybackCallback {
        void onDataBack();
    }

    public interface ColumnBackListener {
        void onBack();
    }

    private static ColumnListStore instance;

    private ArrayList<ColumnBean> videoColumns = new ArrayList<ColumnBean>();
    private ArrayList<DynamicColumnBean> dynamicColumns = new ArrayList<DynamicColumnBean>();
    private ColumnBackListener columnBackListener;
    private PlaybackCallback playbackCallback;

    public static synchronized ColumnListStore getInstance() {
        if (instance == null) {
            // Synchronising on the class makes concurrent first calls share one instance.
            instance = new ColumnListStore();
        }
        return instance;
    }

    public ArrayList<ColumnBean> getVideoColumnList() {
        return videoColumns;
    }

    public ArrayList<DynamicColumnBean> getDynamicColumnList() {
        return dynamicColumns;
    }

    public void setColumns(ArrayList columns) {
        // Replaces only the video list; the dynamic list keeps what the last load set, and null
        // becomes an empty list.
        videoColumns = columns == null ? new ArrayList<ColumnBean>() : columns;
    }

    public void setColumnBackListener(ColumnBackListener listener) {
        columnBackListener = listener;
    }

    public void setPlaybackCallback(PlaybackCallback callback) {
        playbackCallback = callback;
    }

    /** Loads the video columns again; the registered listeners hear when they are back. */
    public void refresh() {
        // With no per-call callback, only the registered listeners hear of the result.
        query(null);
    }

    public void sdkQueryVideoColumnList(final VodColumnManager.OnColumnListListener listener) {
        query(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onColumnListBack();
                }
            }
        });
    }

    public void sdkQueryPctVideoColumnList(final PlaybackCallback callback) {
        query(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onDataBack();
                }
            }
        });
    }

    public void queryDynamicColumnList(final ColumnBackListener listener) {
        query(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onBack();
                }
            }
        });
    }

    private void query(final Runnable done) {
        HashMap<String, String> params = new HashMap<String, String>();
        // An empty code is sent when the configuration has no VodColumnCode.
        params.put("columncode", ConfigMgr.readPropertie("VodColumnCode", ""));
        params.put("columntype", "vod");
        params.put("pageno", "1");
        params.put("numperpage", "100");
        new SDKColumnMgr().getColumnList(params, new SDKColumnMgr.OnColumnListReturnListener() {
            @Override
            public void onColumnListReturn(String returncode, String errormsg, String data) {
                LogEx.d(TAG, "onColumnListReturn " + returncode);
                // Any return code other than "0" leaves both lists as they were.
                if (TextUtils.equals("0", returncode)) {
                    try {
                        JSONObject json = new JSONObject(data);
                        JSONArray array = json.optJSONArray("data");
                        ArrayList<ColumnBean> columns = new ArrayList<ColumnBean>();
                        ArrayList<DynamicColumnBean> dynamic = new ArrayList<DynamicColumnBean>();
                        // The null check lets a response without a data array yield two empty
                        // lists.
                        for (int i = 0; array != null && i < array.length(); i++) {
                            columns.add(ColumnBean.getColumnBeanFromJSon(array.getJSONObject(i)));
                            dynamic.add(DynamicColumnBean.fromJson(array.getJSONObject(i)));
                        }
                        // Both lists are assigned only after the whole array parsed, so an entry
                        // that throws leaves the previous lists intact rather than half filled.
                        videoColumns = columns;
                        dynamicColumns = dynamic;
                    } catch (Exception e) {
                        LogEx.w(TAG, "column list parse error " + e.getMessage());
                    }
                }
                // The callbacks run on every answer, success or not, so a listener that is both
                // passed in and registered is called twice.
                if (done != null) {
                    done.run();
                }
                if (columnBackListener != null) {
                    columnBackListener.onBack();
                }
                if (playbackCallback != null) {
                    playbackCallback.onDataBack();
                }
            }
        });
    }
}
