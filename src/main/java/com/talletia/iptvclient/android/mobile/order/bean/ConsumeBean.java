/*
 * Builds consumption records from a JSON object. The static factory copies the twelve inherited
 * fields plus a pay type from keys of the same names. The bean then serializes like its
 * ConsumeBase parent, with each level logging its read and write.
 */
package com.talletia.iptvclient.android.mobile.order.bean;

import com.video.androidsdk.log.LogEx;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import org.json.JSONObject;

public class ConsumeBean extends ConsumeBase {
    /**
     * Log tag, the simple class name "ConsumeBean".
     */
    private static String TAG = ConsumeBean.class.getSimpleName();

    private String paytype;

    public String getPaytype() {
        return paytype;
    }

    public void setPaytype(String paytype) {
        this.paytype = paytype;
    }


    public static ConsumeBean getConsumeBeanFromJSon(JSONObject jsonObject) {
        // A null object yields null rather than an empty bean, so callers must check the result.
        if (null == jsonObject) {
            return null;
        }
        ConsumeBean consumeBean = new ConsumeBean();
        try {
            // optString returns an empty string for an absent key, so missing fields end up as ""
            // rather than null. compareTo's isEmpty check treats "" the same as null.
            consumeBean.setContentname(jsonObject.optString("contentname"));
            consumeBean.setCdrtype(jsonObject.optString("cdrtype"));
            consumeBean.setFeecost(jsonObject.optString("feecost"));
            consumeBean.setBegintime(jsonObject.optString("begintime"));
            consumeBean.setEndtime(jsonObject.optString("endtime"));
            consumeBean.setStatus(jsonObject.optString("status"));
            consumeBean.setColumncode(jsonObject.optString("columncode"));
            consumeBean.setProgramcode(jsonObject.optString("programcode"));
            consumeBean.setProgramtype(jsonObject.optString("programtype"));
            consumeBean.setContencode(jsonObject.optString("contencode"));
            consumeBean.setSeriesprogramcode(jsonObject.optString("seriesprogramcode"));
            consumeBean.setSeriesnum(jsonObject.optString("seriesnum"));
            consumeBean.setPaytype(jsonObject.optString("paytype"));
        } catch (Exception e) {
            LogEx.e(TAG, e.getMessage());
        }
        return consumeBean;
    }


    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        in.defaultReadObject();
        LogEx.d(this.getClass().getName(), "readObject");
    }


    private void writeObject(ObjectOutputStream out) throws IOException {
        out.defaultWriteObject();
        LogEx.d(this.getClass().getName(), "writeObject");
    }

}
