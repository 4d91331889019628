/*
 * Records page visits as an ordered list of start and end timestamps and renders them as a JSON
 * array. addPageStart appends a visit, addPageEnd closes only the most recent one, and clean
 * empties the list. All methods share the class lock.
 */
package com.video.androidsdk.collect;

import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class CollectDCUserBehaviour {
    private static ArrayList<UserBehaviour> behaviours = new ArrayList<>();
    /**
     * SimpleDateFormat is not thread-safe, so it is used only inside these synchronized methods.
     * The pattern gives 14 digits of local time, year first and seconds last.
     */
    private static SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmmss");


    public static synchronized void addPageStart(String pageName){
        UserBehaviour userBehaviour = new UserBehaviour();
        userBehaviour.pagename = pageName;

        Date startDate = new Date(System.currentTimeMillis());
        userBehaviour.starttime = dateFormat.format(startDate);

        behaviours.add(userBehaviour);
    }

    public static synchronized void addPageEnd(String pageName){
        if (behaviours.size() > 0) {
            UserBehaviour userBehaviour = behaviours.get(behaviours.size() - 1);
            // Only the last entry is matched: after starts for A and then B, an end for A is
            // ignored and A keeps no end time.
            if (TextUtils.equals(userBehaviour.pagename, pageName)) {
                Date endDate = new Date(System.currentTimeMillis());
                userBehaviour.endtime = dateFormat.format(endDate);
            }
        }
    }

    public static synchronized void clean() {
        behaviours.clear();
    }

    public static synchronized String toJsonString(){
        StringBuilder builder = new StringBuilder();
        builder.append("[");

        for (int i = 0; i < behaviours.size(); i++) {

            if (i > 0) {
                builder.append(",");
            }
            builder.append("{\"starttime\":");
            builder.append("\"" + behaviours.get(i).starttime + "\"");
            builder.append(",\"endtime\":");
            // A visit that was never closed prints endtime as the quoted text null.
            builder.append("\"" + behaviours.get(i).endtime + "\"");
            builder.append(",\"pagename\":");
            builder.append("\"" + behaviours.get(i).pagename + "\"");
            builder.append("}");
        }

        builder.append("]");

        return builder.toString();
    }
}
