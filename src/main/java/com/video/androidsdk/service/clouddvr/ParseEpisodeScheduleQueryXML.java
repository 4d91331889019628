/*
 * Converts an episode schedule query response from XML into a JSON string. XML2Json turns the XML
 * into a JSONObject, and the code keeps the object under the root element. It renames the count
 * field and moves the episode list under "data", as an array where it can. It returns the inner
 * object as a string, or null when XML2Json gives nothing back.
 */
package com.video.androidsdk.service.clouddvr;

import com.video.androidsdk.common.util.XML2Json;
import com.video.androidsdk.log.LogEx;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ParseEpisodeScheduleQueryXML {

    public static String xml2json(String xmlResult) throws JSONException {
        LogEx.d("ParseEpisodeScheduleQueryXML", "xmlResult:" + xmlResult);

        String finalJsonResult = null;
        JSONObject jsonObject = XML2Json.toJSONObject(xmlResult);

        if (null != jsonObject) {
            LogEx.d("ParseEpisodeScheduleQueryXML", "jsonResult is:" + jsonObject.toString());

            // Only the inner response object goes into the output, so the root element name is
            // dropped; org.json throws JSONException if the key is missing or is not an object.
            jsonObject = jsonObject.getJSONObject("episodeschedulequeryrsp");

            if (null == jsonObject) {
                return "";
            }

            // Turns totalnum into totalcount, read as an int; for example "totalnum":"5" becomes
            // "totalcount":5, and a value that is not numeric makes getInt throw.
            jsonObject.put("totalcount", jsonObject.getInt("totalnum"));
            jsonObject.remove("totalnum");

            Object resultObject = jsonObject.get("episodeinfos");
            if(null != resultObject && resultObject instanceof JSONObject){
                // A single object child is wrapped in a one-element array and an array child is
                // passed on as it is, so both shapes end up as an array in "data".
                Object childObject = ((JSONObject)resultObject).get("episodeinfo");
                if (null != childObject && childObject instanceof  JSONObject) {
                    JSONArray jsonArray = new JSONArray();
                    jsonArray.put(childObject);
                    jsonObject.put("data", jsonArray);
                } else if(null != childObject && childObject instanceof JSONArray) {
                    jsonObject.put("data", childObject);
                } else {
                    // Any other child shape leaves the whole episodeinfos wrapper as "data".
                    jsonObject.put("data", resultObject);
                }
            } else {
                jsonObject.put("data", resultObject);
            }
            // Removed only after its content has been copied to "data", so the entries stay in the
            // output.
            jsonObject.remove("episodeinfos");
            finalJsonResult = jsonObject.toString();

            LogEx.d("ParseEpisodeScheduleQueryXML", "final jsonResult is:" + finalJsonResult);
        } else {
            LogEx.d("ParseEpisodeScheduleQueryXML", "jsonResult is null");
        }

        return finalJsonResult;
    }
}
