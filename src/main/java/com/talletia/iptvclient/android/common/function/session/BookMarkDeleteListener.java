/*
 * Receives the result of a bookmark delete HTTP request and only logs it under the tag
 * BookMarkMgr, so neither success nor failure reaches any caller.
 */
package com.talletia.iptvclient.android.common.function.session;

import com.video.androidsdk.common.http.SDKNetHTTPRequest;
import com.video.androidsdk.log.LogEx;

final class BookMarkDeleteListener implements SDKNetHTTPRequest.IHTTPRequestReturnListener {
   @Override
   public void onDataReturn(String result) {
      StringBuilder logMessage = new StringBuilder();
      logMessage.append("Delete bookMark result");
      logMessage.append(result);
      LogEx.d("BookMarkMgr", logMessage.toString());
   }

   /**
    * The failure log holds the error code and message, separated by a comma.
    */
   @Override
   public void onFailReturn(int errorCode, String errorMessage) {
      StringBuilder logMessage = new StringBuilder();
      logMessage.append("Delete bookMark resule");
      logMessage.append(errorCode);
      logMessage.append(",");
      logMessage.append(errorMessage);
      LogEx.d("BookMarkMgr", logMessage.toString());
   }
}
