/*
 * Reads the highlight list from a user-data reply and hands it to the detail fragment as message
 * 1, whose obj is the array in JSON text form. Only error code "0" is handled, and a JSONException
 * sends nothing.
 */
package com.talletia.iptvclient.android.mobile.profilemanager;

import android.net.Uri;
import android.os.Message;

import com.video.androidsdk.service.userdata.SDKUserDataMgr;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class UserDataReturnListener implements SDKUserDataMgr.OnGetUserDataReturnListener {
  final ProfileManagerDetailFragment fragment;

  UserDataReturnListener(ProfileManagerDetailFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onGetUserDataReturn(String puErrorCode, String puErrorMsg, String puResponse) {
    String highlightStr = null;
    if (puErrorCode.equals("0")) {
      try {
        JSONObject json = new JSONObject(puResponse);
        // datavalue comes either URL-encoded or as a plain JSON array
        if (json.get("datavalue").toString().substring(0, 1).equals("%")) {
          // Decoding the percent escapes and then reparsing checks that the text is a JSON array.
          // For example, "%5B%5D" becomes "[]".
          highlightStr = Uri.decode((String) json.get("datavalue"));
          highlightStr = new JSONArray(highlightStr).toString();
          Message msg = new Message();
          msg.what = 1;
          msg.obj = highlightStr;
          this.fragment.handler.sendMessage(msg);
        } else {
          // Here datavalue must already be a JSONArray, or the cast fails.
          highlightStr = ((JSONArray) json.get("datavalue")).toString();
          Message msg = new Message();
          msg.what = 1;
          msg.obj = highlightStr;
          this.fragment.handler.sendMessage(msg);
        }
      } catch (JSONException e) {
        e.printStackTrace();
      }
    }
  }
}
