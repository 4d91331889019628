/*
 * Handles the reply to an order query made for HomeNewVodSubscribeView. When the return code is
 * "0", each parsed order's program code is added to the view's shared programCodes collection and
 * the adapter is refreshed. Every path, including a failed request and a non-zero code, ends by
 * calling the view's load listener if one is set.
 */
package com.talletia.iptvclient.android.mobile.home.ui.layout.relativelayout;

import com.video.androidsdk.common.http.SDKNetHTTPRequest;
import com.video.androidsdk.log.LogEx;
import com.talletia.iptvclient.android.common.javabean.OrderBean;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class SubscribeQueryListener
  implements SDKNetHTTPRequest.IHTTPRequestReturnListener
{
  final HomeNewVodSubscribeView subscribeView;
  
  SubscribeQueryListener(HomeNewVodSubscribeView view)
  {
    this.subscribeView = view;
  }
  
  @Override
  public void onDataReturn(String response)
  {
    LogEx.d("HomeNewVodSubscribeView", "sdkQueryOrder onDataReturn = " + response);
    try
    {
      JSONObject result = new JSONObject(response);
      // Only the string "0" counts as success; any other code, or a missing one, leaves
      // programCodes untouched and skips the adapter refresh.
      if ("0".equals(result.optString("returncode")))
      {
        JSONArray orders = result.optJSONArray("data");
        // A missing or non-array "data" field yields null, so the loop runs zero times and the
        // adapter is refreshed with no new codes.
        for (int i = 0; orders != null && i < orders.length(); i++)
        {
          OrderBean order = OrderBean.parse(orders.getJSONObject(i));
          // Entries that OrderBean.parse rejects with null are skipped, not added.
          if (order != null) {
            this.subscribeView.programCodes.add(order.getProgramCode());
          }
        }
        this.subscribeView.adapter.notifyDataSetChanged();
      }
    }
    catch (JSONException exception)
    {
      // Codes added before a malformed entry stay in programCodes; the list is still refreshed so
      // those rows show.
      exception.printStackTrace();
      this.subscribeView.adapter.notifyDataSetChanged();
    }
    if (this.subscribeView.loadListener != null) {
      this.subscribeView.loadListener.onLoaded();
    }
  }
  
  @Override
  public void onFailReturn(int errorCode, String message)
  {
    LogEx.d("HomeNewVodSubscribeView", "onFailReturn i = " + errorCode + "  s = " + message);
    this.subscribeView.adapter.notifyDataSetChanged();
    if (this.subscribeView.loadListener != null) {
      this.subscribeView.loadListener.onLoaded();
    }
  }
}
