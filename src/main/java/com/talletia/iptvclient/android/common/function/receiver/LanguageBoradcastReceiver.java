/*
 * Reacts to the system locale broadcast by sending the new language code to the user service
 * through LanguageReturnListener. It also holds three query methods, each of which asks the SDK
 * for one list and hands the answer to its own listener, given this receiver for its tag.
 */
package com.talletia.iptvclient.android.common.function.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.video.androidsdk.common.config.ConfigMgr;
import com.video.androidsdk.log.LogEx;
import com.video.androidsdk.service.SDKUserMgr;
import com.video.androidsdk.service.channel.SDKChannelMgr;
import com.video.androidsdk.service.column.SDKColumnMgr;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

/**
 * When the system language changes, tells the server the user's new language and then reloads
 * what the server names in that language: the channels, the TV columns and the interactive
 * columns.
 */
public class LanguageBoradcastReceiver extends BroadcastReceiver {
    final String tag = "LanguageBoradcastReceiver";

    @Override
    public void onReceive(Context context, Intent intent) {
        // The receiver may be delivered other actions; only a locale change goes on.
        if (!Intent.ACTION_LOCALE_CHANGED.equals(intent.getAction())) {
            return;
        }
        // Only the ISO language code is sent, such as "en", without the country.
        String language = Locale.getDefault().getLanguage();
        LogEx.d(tag, "language changed to " + language);
        new SDKUserMgr().setUserLanguage(language, new LanguageReturnListener(this));
    }

    /** The user's channels, with their names in the new language. */
    void queryUser() {
        HashMap<String, String> params = new HashMap<String, String>();
        // An empty column code with one page of up to 1000 entries fetches the channel list in a
        // single request.
        params.put("columncode", "");
        params.put("pageno", "1");
        params.put("numperpage", "1000");
        new SDKChannelMgr().getChannelList(params, new ChannelListReloadListener(this));
    }

    void queryColumns() {
        HashMap<String, String> params = new HashMap<String, String>();
        // The column code comes from the TvColumnCode config key, or "" when the key is absent.
        params.put("columncode", ConfigMgr.readPropertie("TvColumnCode", ""));
        params.put("columntype", "channel");
        params.put("pageno", "1");
        params.put("numperpage", "100");
        new SDKColumnMgr().getColumnList(params, new ChannelColumnListener(this));
    }

    void queryInteractiveColumns() {
        HashMap<String, String> params = new HashMap<String, String>();
        // Unlike queryColumns, no columntype is sent. The listener starts with an empty list to
        // collect the columns into.
        params.put("columncode", ConfigMgr.readPropertie("InteractiveColumnCode", ""));
        params.put("pageno", "1");
        params.put("numperpage", "100");
        new SDKColumnMgr().getColumnList(params, new ColumnListLoader(this, new ArrayList()));
    }
}
