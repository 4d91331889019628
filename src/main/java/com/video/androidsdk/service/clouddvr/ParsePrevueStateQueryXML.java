/*
 * Converts a prevue state query response from XML into a JSON string. XML2Json turns the XML into
 * a JSONObject, and the code keeps the object under the root element. It renames totalnum to
 * totalcount and moves the scheduleinfo entries under "data". It returns the rewritten object as a
 * string, or null when XML2Json gives nothing back.
 */
package com.video.androidsdk.service.clouddvr;

import com.video.androidsdk.common.util.XML2Json;
import com.video.androidsdk.log.LogEx;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ParsePrevueStateQueryXML {

    public static String xml2json(String xmlResult) throws JSONException {
        LogEx.d("ParsePrevueStateQueryXML", "xmlResult:" + xmlResult);

        String finalJsonResult = null;
        JSONObject jsonObject = XML2Json.toJSONObject(xmlResult);

        if (null != jsonObject) {
            LogEx.d("ParsePrevueStateQueryXML", "jsonResult is:" + jsonObject.toString());

            // Missing or non-object root content raises JSONException, which goes up to the
            // caller.
            jsonObject = jsonObject.getJSONObject("prevuestatequeryrsp");

            if (null == jsonObject) {
                return "";
            }

            // The count must parse as an int; a value such as "12" becomes the number 12 under
            // totalcount.
            jsonObject.put("totalcount", jsonObject.getInt("totalnum"));
            jsonObject.remove("totalnum");

            Object resultObject = jsonObject.get("scheduleinfos");

            if (null != resultObject && resultObject instanceof JSONObject) {
                Object childObject = ((JSONObject) resultObject).get("scheduleinfo");

                // With one object child, data becomes [child]; with an array child, data is that
                // array itself.
                if (null != childObject && childObject instanceof JSONObject) {
                    JSONArray jsonArray = new JSONArray();
                    jsonArray.put(childObject);
                    jsonObject.put("data", jsonArray);
                } else if (null != childObject && childObject instanceof JSONArray) {
                    jsonObject.put("data", childObject);
                } else {
                    // The child is neither an object nor an array, so the scheduleinfos wrapper is
                    // kept whole as "data".
                    jsonObject.put("data", resultObject);
                }
            } else {
                jsonObject.put("data", resultObject);
            }

            // The wrapper key is removed so the list shows up only under "data".
            jsonObject.remove("scheduleinfos");
            finalJsonResult = jsonObject.toString();

            LogEx.d("ParsePrevueStateQueryXML", "final jsonResult is:" + finalJsonResult);
        } else {
            LogEx.d("ParsePrevueStateQueryXML", "jsonResult is null");
        }

        // Stays null only if XML2Json returned null.
        return finalJsonResult;
    }
}
