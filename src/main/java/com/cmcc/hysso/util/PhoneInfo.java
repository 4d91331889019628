/*
 * Reads SIM facts through the TelephonyManager system service, which tm fetches anew on each call.
 * The IMSI and line-number readers return an empty string, rather than null, when the service
 * returns null or when a SecurityException is thrown for a missing permission; that exception is
 * also logged. The operator type is worked out by matching the SIM operator code against three
 * fixed lists.
 */
package com.cmcc.hysso.util;

import android.content.Context;
import android.telephony.TelephonyManager;

/** SIM facts of the SSO SDK: IMSI, line number, operator type (1 China Mobile, 2 Unicom, 3 Telecom, 0 other). */
public class PhoneInfo {

    public static String getImsi(Context context) {
        try {
            String imsi = tm(context).getSubscriberId();
            return imsi == null ? "" : imsi;
        } catch (SecurityException e) {
            Logger.error("no permission for imsi");
            return "";
        }
    }

    public static String getPhoneNumber(Context context) {
        try {
            String number = tm(context).getLine1Number();
            return number == null ? "" : number;
        } catch (SecurityException e) {
            Logger.error("no permission for line number");
            return "";
        }
    }

    /** simNo is the SIM slot asked for (1 = preferred); a single-SIM phone answers for its SIM. */
    public static int getOperatorType(Context context, int simNo) {
        String op = tm(context).getSimOperator();
        // A null code gives 0, the same as a code that is in no list.
        if (op == null) {
            return 0;
        }
        // Codes are compared whole with equals, so an empty code matches nothing and falls through
        // to 0.
        if (op.equals("46000") || op.equals("46002") || op.equals("46004") || op.equals("46007") || op.equals("46008")) {
            return 1;
        }
        if (op.equals("46001") || op.equals("46006") || op.equals("46009")) {
            return 2;
        }
        if (op.equals("46003") || op.equals("46005") || op.equals("46011")) {
            return 3;
        }
        return 0;
    }

    public static boolean hasSim(Context context) {
        // Only SIM_STATE_READY counts, so an absent, locked or still-loading SIM gives false.
        return tm(context).getSimState() == TelephonyManager.SIM_STATE_READY;
    }

    private static TelephonyManager tm(Context context) {
        return (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
    }
}
