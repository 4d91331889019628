/*
 * Handles the SDK reply with play URLs for several definitions for the series fragment. On return
 * code "0" it parses the JSON "data" array and stores each entry's URL and extra string in the
 * owner's matching per-definition fields. It then restores a last-selected definition if an entry
 * carries one, refreshes the definition UI and starts playback with the first non-empty URL in a
 * fixed order. Any other return code is only logged. An exception during parsing is caught and
 * logged, and leaves whatever fields were already written.
 */
package com.talletia.iptvclient.android.mobile.vod.fragment;

import android.text.TextUtils;
import android.view.View;

import com.ahmobile.android.tvclient.R;
import com.video.androidsdk.log.LogEx;
import com.video.androidsdk.service.play.SDKPlayMgr;
import com.talletia.iptvclient.android.common.javabean.models.MultiDefinitionBean;
import com.talletia.iptvclient.android.mobile.download.helper.ui.toast.ToastHelper;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * <p>
 * Title: 多清晰度地址监听
 * </p>
 * <p>
 * Description:多清晰度地址监听
 * </p>
 *
 */
class MultiDefinitionUrlCallback implements SDKPlayMgr.OnMultiDefinitionUrlReturnListener {
    private final DetailSeriesFragment owner;
    MultiDefinitionUrlCallback(DetailSeriesFragment fragment) {
      owner = fragment;
    }

    /**
     * 多清晰度播放地址查询回调
     *
     * @param returncode 返回码
     * @param errormsg   错误描述
     * @param data       json格式的各清晰度播放地址列表
     */
    @Override
    public void onMultiDefinitionUrlReturn(String returncode, String errormsg, String data)
    {
       
        // TextUtils.equals accepts a null return code without throwing and treats it as a failure.
        if (TextUtils.equals(returncode, "0"))
        {
            try
            {
            	LogEx.d(owner.TAG, "onMultiDefinitionUrlReturn="+data);
            	JSONObject obj = new JSONObject(data);
            	// Every URL, extra, the last item key and the selected definition are cleared
            	// first, so values from an earlier reply cannot survive when this reply lacks an
            	// entry.
            	owner.url4 = "";
            	owner.url1 = "";
            	owner.url2 = "";
            	owner.url8 = "";
            	owner.url16 = "";
            	owner.url32 = "";
            	
            	owner.lastItemKey = "";
            	
            	owner.extra4 = "";
            	owner.extra1 = "";
            	owner.extra2 = "";
            	owner.extra8 = "";
            	owner.extra16 = "";
            	owner.extra32 = "";
            	
            	// -1 means no definition has been restored until an entry supplies one.
            	owner.selectedDefinition=-1;
                String mLastSelectedDefinition ="";
            	// getJSONArray throws if "data" is absent; that lands in the catch below before
            	// any playback starts.
            	JSONArray array = obj.getJSONArray("data");
                for(int i=0;i<array.length();i++)
                {
                	JSONObject subObj = array.getJSONObject(i);
                	MultiDefinitionBean definitionBean = MultiDefinitionBean.fromJson(subObj);
                	// This is overwritten on each pass, so after the loop it holds the key of the
                	// array's last entry.
                	owner.lastItemKey = definitionBean.getItemKey();
                	// Definition codes are compared as strings; a repeated code overwrites the URL
                	// and extra of the earlier entry.
                	if("1".equals(definitionBean.getDefinition()))
                	{
                		owner.url1 = definitionBean.getUrl();

                		owner.extra1 = definitionBean.getExtra();
                	}
                	else if("2".equals(definitionBean.getDefinition()))
                	{
                		owner.url2 = definitionBean.getUrl();

                		owner.extra2 = definitionBean.getExtra();
                	}
                	else if("4".equals(definitionBean.getDefinition()))
                	{
                		owner.url4 = definitionBean.getUrl();

                		owner.extra4 = definitionBean.getExtra();
                	}
                	else if("8".equals(definitionBean.getDefinition()))
                	{
                		owner.url8 = definitionBean.getUrl();

                		owner.extra8 = definitionBean.getExtra();
                	}
                	else if("16".equals(definitionBean.getDefinition()))
                	{
                		owner.url16 = definitionBean.getUrl();

                		owner.extra16 = definitionBean.getExtra();
                	}
                	else if("32".equals(definitionBean.getDefinition()))
                	{
                		owner.url32 = definitionBean.getUrl();

                		owner.extra32 = definitionBean.getExtra();
                	}
                	else
                	{
                		// Any unrecognized definition code is stored in the "2" slot and replaces
                		// whatever was there.
                		owner.url2 = definitionBean.getUrl();

                		owner.extra2 = definitionBean.getExtra();
                	}

                	// Only the first non-empty last-selected value is kept; later entries cannot
                	// override it.
                	if(TextUtils.isEmpty(mLastSelectedDefinition) && !TextUtils.isEmpty(definitionBean.getLastSelectedDefinition()))
                	{
                	    mLastSelectedDefinition = definitionBean.getLastSelectedDefinition();
                	}
                }
                if (!TextUtils.isEmpty(mLastSelectedDefinition))
                {
                    // Integer.valueOf throws on a non-numeric value, which the catch below
                    // handles; the episode listener is told only about a non-zero value.
                    owner.selectedDefinition = Integer.valueOf(mLastSelectedDefinition);
                    if (owner.selectedDefinition != 0)
                    {
                        if (owner.episodeListener != null)
                        {
                            owner.episodeListener.onDefinitionRestored();
                        }
                    }
                }
                // This runs after all definition fields are final, so the refresh sees this
                // reply's URLs.
                owner.refreshDefinitions();
                int currentDefinition = 2;
                if (!TextUtils.isEmpty(owner.defaultDefinition))
                {
                    currentDefinition = Integer.valueOf(owner.defaultDefinition).intValue();
                }
                
                // The loading view is hidden before playback is decided, so it is also gone when
                // the "could not play" toast appears.
                owner.loadingView.setVisibility(View.GONE);
                // The start URL follows a fixed order of 1, 2, 4, 8, 16, 32; with only url4 and
                // url8 set, url4 plays, and all six URLs are passed along either way.
                if(!TextUtils.isEmpty(owner.url1))
                {
                	owner.playWithDefinitions(owner.url1, owner.url4,owner.url1,owner.url2,owner.url8,owner.url16,owner.url32,2);
                }
                else if(!TextUtils.isEmpty(owner.url2))
                {
                	owner.playWithDefinitions(owner.url2, owner.url4,owner.url1,owner.url2,owner.url8,owner.url16,owner.url32,2);
                }
                else if(!TextUtils.isEmpty(owner.url4))
                {
                	owner.playWithDefinitions(owner.url4, owner.url4,owner.url1,owner.url2,owner.url8,owner.url16,owner.url32,2);
                }
                else if(!TextUtils.isEmpty(owner.url8))
                {
                	owner.playWithDefinitions(owner.url8, owner.url4,owner.url1,owner.url2,owner.url8,owner.url16,owner.url32,2);
                }
                else if(!TextUtils.isEmpty(owner.url16))
                {
                	owner.playWithDefinitions(owner.url16, owner.url4,owner.url1,owner.url2,owner.url8,owner.url16,owner.url32,2);
                }
                else if(!TextUtils.isEmpty(owner.url32))
                {
                	owner.playWithDefinitions(owner.url32, owner.url4,owner.url1,owner.url2,owner.url8,owner.url16,owner.url32,2);
                }
                else {
                	// This is reached only when all six URLs are empty, which includes an empty
                	// data array.
                	ToastHelper.getInstance().show(R.string.common_could_not_play);
				}


            }
            catch (Exception e)
            {
                LogEx.e(owner.TAG, e.getMessage());
            }
        }
        else
        {
        	// A non-zero return code leaves the owner's URL fields exactly as an earlier reply
        	// left them.
        	LogEx.e(owner.TAG, "onMultiDefinitionUrlReturn faildereturncode="+returncode+" errormsg="+errormsg);
        	
        }
    }
}
