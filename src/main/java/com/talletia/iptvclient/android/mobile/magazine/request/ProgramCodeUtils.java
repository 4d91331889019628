/*
 * Rewrites a semicolon-separated program code list so its first and fourth slots hold codes
 * resolved by DensityUtils.getCodeByType, and returns an empty string for null or empty input.
 */
package com.talletia.iptvclient.android.mobile.magazine.request;

import android.text.TextUtils;

import com.talletia.iptvclient.android.common.util.DensityUtils;

public class ProgramCodeUtils {

    public static String normalizeCodes(String programCodes){


        if (!TextUtils.isEmpty(programCodes)) {
            // replace the first and the fourth code with the resolved ones
            String hdCode = DensityUtils.getCodeByType(3, programCodes);
            // String.split drops trailing empty slots, so a;b;; keeps two slots and its fourth
            // slot is never written.
            String[] codes = programCodes.split(";");
            String nsCode;
            // An empty first slot, as in ;b;c;d, takes the type 3 code instead of the type 0 one.
            if (TextUtils.isEmpty(codes.length > 0 ? codes[0] : "")) {
                nsCode = hdCode;
            } else {
                nsCode = DensityUtils.getCodeByType(0, programCodes);
            }
            if (codes.length > 0) {
                codes[0] = nsCode;
            }
            if (3 < codes.length) {
                codes[3] = hdCode;
            }
            StringBuffer codesBuffer = new StringBuffer();
            for (int index = 0; index < codes.length; index++) {
                codesBuffer.append(codes[index]);
                if (index != codes.length - 1) {
                    codesBuffer.append(";");
                }
            }
            return codesBuffer.toString();
        }


        return "";
    }
}
