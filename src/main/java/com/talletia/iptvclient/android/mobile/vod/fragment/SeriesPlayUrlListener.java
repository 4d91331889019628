/*
 * Handles the multi-definition play URL result for the current series episode. On return code "0"
 * it clears every per-definition URL and bitrate field on the fragment, fills them again from the
 * data array, and works out an authorisation result code. It then builds a DLNA play URL from
 * programInfo and refreshes the definition and program UI. Finally it asks the download SDK for
 * the cache list, if that is enabled, and for the download list for the series program code, with
 * results going to cacheListListener and downloadListListener. Any other return code leaves the
 * fragment untouched.
 */
package com.talletia.iptvclient.android.mobile.vod.fragment;

import android.text.TextUtils;

import com.video.androidsdk.download.SDKDownloadMgr;
import com.video.androidsdk.log.LogEx;
import com.video.androidsdk.service.play.SDKPlayMgr;
import com.talletia.iptvclient.android.common.javabean.models.MultiDefinitionBean;
import com.talletia.iptvclient.android.mobile.dlna.control.DlnaUrlBuilder;
import com.talletia.iptvclient.android.mobile.download.helper.config.DownloadConfig;

import org.json.JSONArray;
import org.json.JSONObject;

class SeriesPlayUrlListener
    implements SDKPlayMgr.OnMultiDefinitionUrlReturnListener
{

    SeriesPlayUrlListener(DetailSeriesFragment detailseriesfragment)
    {
        fragment = detailseriesfragment;
    }

    public void onMultiDefinitionUrlReturn(String s, String s1, String s2)
    {
        if(TextUtils.equals(s, "0"))
        {
            // s is known to equal "0" at this point, so this always stores 0.
            fragment.multiDefinitionReturnCode = Integer.valueOf(s);
            // Cleared before parsing, so a definition missing from this response cannot keep a URL
            // or bitrate from an earlier response.
            fragment.definition4Url = "";
            fragment.definition1Url = "";
            fragment.definition2Url = "";
            fragment.definition8Url = "";
            fragment.definition16Url = "";
            fragment.definition32Url = "";
            fragment.contentCode = "";
            fragment.definition4Bitrate = "";
            fragment.definition1Bitrate = "";
            fragment.definition2Bitrate = "";
            fragment.definition8Bitrate = "";
            fragment.definition16Bitrate = "";
            fragment.definition32Bitrate = "";
            // Stays -1 if no entry carries a non-empty result code.
            fragment.authResultCode = -1;
            try
            {
                JSONArray jsonarray = (new JSONObject(s2)).getJSONArray("data");
                String s3 = "";
                for(int i = 0; i < jsonarray.length(); i++)
                {
                    // Null beans are skipped. A throw from fromJson or getJSONObject jumps to the
                    // catch and skips every later step, including both download list requests.
                    MultiDefinitionBean multidefinitionbean = MultiDefinitionBean.fromJson(jsonarray.getJSONObject(i));
                    if(multidefinitionbean != null)
                    {
                        // Each entry overwrites contentCode, so the last non-null entry's content
                        // code is the one kept.
                        fragment.contentCode = multidefinitionbean.getContentCode();
                        // Only definitions "1", "2", "4", "8", "16" and "32" are stored; other
                        // values are parsed but dropped. A repeated definition overwrites the
                        // earlier URL and bitrate.
                        if("1".equals(multidefinitionbean.getDefinition()))
                        {
                            fragment.definition1Url = multidefinitionbean.getUrl();
                            fragment.definition1Bitrate = multidefinitionbean.getBitrate();
                        } else
                        if("2".equals(multidefinitionbean.getDefinition()))
                        {
                            fragment.definition2Url = multidefinitionbean.getUrl();
                            fragment.definition2Bitrate = multidefinitionbean.getBitrate();
                        } else
                        if("4".equals(multidefinitionbean.getDefinition()))
                        {
                            fragment.definition4Url = multidefinitionbean.getUrl();
                            fragment.definition4Bitrate = multidefinitionbean.getBitrate();
                        } else
                        if("8".equals(multidefinitionbean.getDefinition()))
                        {
                            fragment.definition8Url = multidefinitionbean.getUrl();
                            fragment.definition8Bitrate = multidefinitionbean.getBitrate();
                        } else
                        if("16".equals(multidefinitionbean.getDefinition()))
                        {
                            fragment.definition16Url = multidefinitionbean.getUrl();
                            fragment.definition16Bitrate = multidefinitionbean.getBitrate();
                        } else
                        if("32".equals(multidefinitionbean.getDefinition()))
                        {
                            fragment.definition32Url = multidefinitionbean.getUrl();
                            fragment.definition32Bitrate = multidefinitionbean.getBitrate();
                        }
                        // The first non-empty result code wins: entries with codes "", "0" and "5"
                        // give s3 = "0".
                        if(TextUtils.isEmpty(s3) && !TextUtils.isEmpty(multidefinitionbean.getResultCode()))
                            s3 = multidefinitionbean.getResultCode();
                    }
                }

                if(!TextUtils.isEmpty(s3))
                    fragment.authResultCode = Integer.valueOf(s3);
                fragment.dlnaPlayUrl = DlnaUrlBuilder.buildPlayUrl(fragment.programInfo.getAssetId(), fragment.programInfo.getProductId(), fragment.programInfo.getContentId(), fragment.programInfo.getProgramType(), fragment.programInfo.getPhysicalChannelId(), fragment.programInfo.getColumnId());
                // Both flags are reset before the requests go out. When cache download is
                // disabled, the cache flag is set to true at once, since no cache list request is
                // sent.
                fragment.downloadListReturned = false;
                fragment.cacheListReturned = false;
                // Runs before the download list requests, so the definition UI updates without
                // waiting for task lists.
                fragment.refreshDefinitions();
                fragment.updateProgramInfo(fragment.programInfo);
                if(DownloadConfig.isCacheDownloadEnabled())
                    SDKDownloadMgr.getInstance().getDownloadList("0", 2, fragment.headInfo.getProgramcode(), fragment.cacheListListener);
                else
                    fragment.cacheListReturned = true;
                // Type 1 goes with downloadListListener and type 2 above with cacheListListener.
                // Both requests are filtered by headInfo's program code, so headInfo must already
                // be loaded.
                SDKDownloadMgr.getInstance().getDownloadList("0", 1, fragment.headInfo.getProgramcode(), fragment.downloadListListener);
            }
            catch(Exception exception)
            {
                LogEx.e(DetailSeriesFragment.TAG, exception.getMessage());
            }
        }
    }

    final DetailSeriesFragment fragment;
}
