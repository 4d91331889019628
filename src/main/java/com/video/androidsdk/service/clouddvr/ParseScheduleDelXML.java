/*
 * Turns a schedule delete response from XML into a JSON string. It takes the object under the root
 * element and renames description to errormsg. It returns null if the XML cannot be converted.
 */
package com.video.androidsdk.service.clouddvr;

import com.video.androidsdk.common.util.XML2Json;
import com.video.androidsdk.log.LogEx;

import org.json.JSONException;
import org.json.JSONObject;

public class ParseScheduleDelXML {

    public static String xml2json(String xmlResult) throws JSONException {
        LogEx.d("ParseScheduleDelXML", "xmlResult:" + xmlResult);

        String finalJsonResult = null;
        JSONObject jsonObject = XML2Json.toJSONObject(xmlResult);

        if (null != jsonObject) {
            LogEx.d("ParseScheduleDelXML", "jsonResult is:" + jsonObject.toString());

            // Throws JSONException when the root key is absent or its value is not an object.
            jsonObject = jsonObject.getJSONObject("scheduledelrsp");

            if (null == jsonObject) {
                return "";
            }
            // A missing description throws here rather than leaving errormsg empty.
            jsonObject.put("errormsg", jsonObject.getString("description"));
            jsonObject.remove("description");

            finalJsonResult = jsonObject.toString();

            LogEx.d("ParseScheduleDelXML", "final jsonResult is:" + finalJsonResult);
        } else {
            LogEx.d("ParseScheduleDelXML", "jsonResult is null");
        }

        return finalJsonResult;
    }
}
