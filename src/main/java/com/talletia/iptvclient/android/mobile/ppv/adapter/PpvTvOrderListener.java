/*
 * Handles the answer to PpvTvAdapter's order query. When the result code is "0", it parses the
 * JSON, appends orders whose product type is "3" or "7" and notifies the adapter. Whatever the
 * outcome, it closes the refresh header if one was given and then shows either the empty view or
 * the list.
 */
package com.talletia.iptvclient.android.mobile.ppv.adapter;

import android.text.TextUtils;
import android.view.View;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.video.androidsdk.log.LogEx;
import com.video.androidsdk.service.auth.SDKSubscribeMgr;
import com.talletia.iptvclient.android.mobile.order.bean.OrderRecordBean;

import org.json.JSONArray;
import org.json.JSONObject;

class PpvTvOrderListener implements SDKSubscribeMgr.OnUserOrderListReturnListener
{
    final PpvTvAdapter adapter;
    /**
     * This is null for the adapter's first load, so every use checks it first.
     */
    final RefreshLayout refreshLayout;
    
    PpvTvOrderListener(PpvTvAdapter adapter, RefreshLayout refreshLayout)
    {
        this.adapter = adapter;
        this.refreshLayout = refreshLayout;
    }
    
    @Override
    public void onUserOrderListReturn(String res, String des, String data)
    {
        LogEx.d("AdapterPPVTV", "queryUserVodOrderList data : " + data);
        // TextUtils.equals treats a null res as a mismatch instead of throwing.
        if (TextUtils.equals(res, "0"))
        {
            try
            {
                // The body must be an object holding a "data" array; any other shape throws and is
                // handled in the catch block.
                JSONArray orderlist = new JSONObject(data).getJSONArray("data");
                for (int i = 0; i < orderlist.length(); i++)
                {
                    JSONObject obj = orderlist.getJSONObject(i);
                    OrderRecordBean order = OrderRecordBean.getOrderRecordBeanFromJSon(obj);
                    if (order != null)
                    {
                        // Orders with other product types are dropped, so an answer holding only
                        // such orders ends with the empty view shown.
                        if (TextUtils.equals("3", order.getProducttype())
                            || TextUtils.equals("7", order.getProducttype()))
                        {
                            adapter.orders.add(order);
                        }
                    }
                }
                
                adapter.notifyDataSetChanged();
                
                if (refreshLayout != null)
                {
                    refreshLayout.closeHeaderOrFooter();
                }
            }
            catch (Exception ex)
            {
                // Orders appended before the failing entry are kept and still shown.
                LogEx.e("AdapterPPVTV", ex.getMessage());
                adapter.notifyDataSetChanged();
                
                if (refreshLayout != null)
                {
                    refreshLayout.closeHeaderOrFooter();
                }
            }
        }
        else if (refreshLayout != null)
        {
            // a failed answer ends the pull-to-refresh too
            refreshLayout.closeHeaderOrFooter();
        }
        
        // Runs after every answer, whether it succeeded or not, so the empty view is shown
        // whenever orders ends up empty.
        if (adapter.orders.size() == 0)
        {
            adapter.emptyView.show();
            adapter.recyclerView.setVisibility(View.GONE);
        }
        else
        {
            adapter.emptyView.hide();
            adapter.recyclerView.setVisibility(View.VISIBLE);
        }
    }
}
