package com.talletia.iptvclient.android.mobile.blackout;

import android.text.TextUtils;

import com.video.androidsdk.log.LogEx;
import com.video.androidsdk.service.SDKUserMgr;
import com.talletia.iptvclient.android.common.javabean.BlackoutBean;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Keeps the blackout slots known to the app up to date: the slots of the channel being played
 * (update with a channel and a window) and those of the user's team (update without arguments,
 * run by the background timer after login).
 */
public class BlackoutUpdater {
    static final String TAG = "BlackoutUpdateUtils";

    private static final ArrayList<ChannelInfo> channelSlots = new ArrayList<ChannelInfo>();
    private static final ArrayList<ChannelInfo> teamSlots = new ArrayList<ChannelInfo>();

    /** Reloads the team blackout: the user's teamid property, then the team's slots. */
    public static void update() {
        HashMap<String, String> params = new HashMap<String, String>();
        new SDKUserMgr().getUserProperties(new TeamIdPropsListener(params));
    }

    /** Reloads the blackout slots of a channel between begin and end (yyyyMMddHHmmss). */
    public static void update(String channelCode, String begin, String end) {
        if (TextUtils.isEmpty(channelCode)) {
            return;
        }
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("channelcode", channelCode);
        params.put("begintime", begin);
        params.put("endtime", end);
        BlackoutApi.queryBlackoutList(params, new BlackoutUpdateListener());
    }

    static void applyBlackout(JSONArray data) throws JSONException {
        synchronized (channelSlots) {
            channelSlots.clear();
            channelSlots.addAll(readSlots(data));
        }
        LogEx.d(TAG, "channel blackout slots " + channelSlots.size());
    }

    static void applyTeamBlackout(JSONArray data) throws JSONException {
        synchronized (teamSlots) {
            teamSlots.clear();
            teamSlots.addAll(readSlots(data));
        }
        LogEx.d(TAG, "team blackout slots " + teamSlots.size());
    }

    /** The blackout slot of channelCode that covers time (yyyyMMddHHmmss), or null. */
    public static ChannelInfo findSlot(String channelCode, String time) {
        synchronized (channelSlots) {
            for (ChannelInfo info : channelSlots) {
                if (TextUtils.equals(info.getChannelCode(), channelCode) && info.covers(time)) {
                    return info;
                }
            }
        }
        synchronized (teamSlots) {
            for (ChannelInfo info : teamSlots) {
                if (TextUtils.equals(info.getChannelCode(), channelCode) && info.covers(time)) {
                    return info;
                }
            }
        }
        return null;
    }

    /**
     * The blackout info of a check answer: a JSON object with date, time and the blacked-out
     * channels, or a plain text that is kept as the time text.
     */
    public static BlackoutBean parse(String blackInfo) {
        BlackoutBean bean = new BlackoutBean();
        if (TextUtils.isEmpty(blackInfo)) {
            return bean;
        }
        try {
            JSONObject json = new JSONObject(blackInfo);
            bean.setDate(json.optString("date"));
            bean.setTime(json.optString("time"));
            JSONArray channels = json.optJSONArray("channels");
            if (channels != null) {
                bean.setChannelList(readSlots(channels));
            }
        } catch (JSONException e) {
            bean.setTime(blackInfo);
        }
        return bean;
    }

    private static ArrayList<ChannelInfo> readSlots(JSONArray data) throws JSONException {
        ArrayList<ChannelInfo> slots = new ArrayList<ChannelInfo>();
        for (int i = 0; i < data.length(); i++) {
            slots.add(ChannelInfo.fromJson(data.getJSONObject(i)));
        }
        return slots;
    }
}
