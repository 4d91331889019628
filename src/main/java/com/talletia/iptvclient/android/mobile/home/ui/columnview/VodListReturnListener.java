/*
 * Handles the program list returned for a horizontal column. On return code "0", it refills
 * view.allChannels with up to pageSize ProgramBeans parsed from the "data" array, then redraws and
 * shows the view. A failing code or a parse error hides the view. The listener's onAction runs
 * after every response.
 */
package com.talletia.iptvclient.android.mobile.home.ui.columnview;

import android.text.TextUtils;
import android.view.View;

import com.video.androidsdk.log.LogEx;
import com.video.androidsdk.service.vod.SDKVodMgr;
import com.talletia.iptvclient.android.common.javabean.models.ProgramBean;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 栏目下节目列表返回处理
 */
class VodListReturnListener implements SDKVodMgr.OnVodListReturnListener
{
    private final HomeHorizontalView view;

    VodListReturnListener(HomeHorizontalView view) {
        this.view = view;
    }

    @Override
    public void onVodListReturn(String returncode, String errormsg, String data)
    {
        LogEx.d(HomeHorizontalView.TAG, " returncode : " + returncode + ", errormsg : " + errormsg + " , data " + " : " + data);

        if (TextUtils.equals(returncode, "0"))
        {
            try
            {
                JSONObject contentData = new JSONObject(data);
                // The existing list is cleared in place rather than replaced, so any other holder
                // of that list sees the new contents.
                if (view.allChannels != null)
                {
                    view.allChannels.clear();
                }
                else
                {
                    view.allChannels = new ArrayList<ProgramBean>();
                }
                JSONArray jsonArray = contentData.getJSONArray("data");
                LogEx.d(HomeHorizontalView.TAG, "DynamicContent Data: " + jsonArray);
                for (int i = 0; i < jsonArray.length(); ++i)
                {
                    JSONObject param = jsonArray.getJSONObject(i);
                    ProgramBean program = ProgramBean.fromJson(param);
                    view.allChannels.add(program);

                    // Caps the list at pageSize. With pageSize 6 and 10 entries, parsing stops
                    // after the sixth. A pageSize of 0 or less still keeps one entry, since the
                    // check follows the add.
                    if(view.allChannels.size() >= view.pageSize)
                    {
                        break;
                    }
                }
                // Passes true after new data, where the page-advance listener passes false. The
                // view is shown only after a successful parse.
                view.updateData(view.layoutMode, true);
                view.setVisibility(View.VISIBLE);
            }
            catch (Exception e)
            {
                LogEx.e(HomeHorizontalView.TAG, e.getMessage());
                view.setVisibility(View.GONE);
            }
        }
        else
        {
            view.setVisibility(View.GONE);
        }


        if(view.listener != null)
        {
            view.listener.onAction();
        }
    }
}
