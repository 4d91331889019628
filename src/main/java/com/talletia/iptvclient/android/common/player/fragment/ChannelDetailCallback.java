/*
 * Handles the channel-detail reply. On return code "0" it parses each entry of the JSON "data"
 * array into a ChannelBean, appends it to the fragment's channelDetails, and then starts the
 * prevue request.
 */
package com.talletia.iptvclient.android.common.player.fragment;

import com.video.androidsdk.log.LogEx;
import com.video.androidsdk.service.channel.SDKChannelMgr;
import com.talletia.iptvclient.android.common.javabean.models.ChannelBean;

import org.json.JSONArray;
import org.json.JSONObject;

class ChannelDetailCallback implements SDKChannelMgr.OnChannelDetailWithUrlReturnListener {
   final ControlPlayerFragment fragment;
       ChannelDetailCallback(ControlPlayerFragment fragment) {
           this.fragment = fragment;
       }

       @Override
       public void onChannelDetailWithUrlReturn(String returnCode, String errMsg, String jsonResult) {
           LogEx.d("VOPlayControlFragment", "returncode= " + returnCode + "  errmsg " + errMsg + "  msg " + jsonResult);
           // Any other return code is only logged, so no prevue request follows.
           if ("0".equals(returnCode)) {
               try {
                   JSONObject result = new JSONObject(jsonResult);
                   JSONArray cListObject = result.getJSONArray("data");
                   // Entries are appended without clearing the list first, so each successful
                   // reply adds to what earlier replies left.
                   for (int i = 0; i < cListObject.length(); i++) {
                       JSONObject cinfoobj = cListObject.getJSONObject(i);
                       ChannelBean channelBean =ChannelBean.fromJson(cinfoobj);
                       fragment.channelDetails.add(channelBean);
                   }
                   fragment.startPrevueRequest();
               } catch (Exception e) {
                   LogEx.e("VOPlayControlFragment", e.getMessage());
               }
           }
       }
   }
