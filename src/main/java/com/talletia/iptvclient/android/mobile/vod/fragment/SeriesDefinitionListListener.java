/*
 * Handles the multi-definition URL result for the series fragment's grab-hike content.
 * Per-definition URLs go into grabHikeUrlMap, and a result code and an end time are kept, before
 * the fragment is told to show them. grabHikeUrlReturned is set and showGrabHike is called on
 * every return code, so the fragment must read grabHikeResultCode to tell success from failure.
 */
package com.talletia.iptvclient.android.mobile.vod.fragment;

import android.text.TextUtils;

import com.video.androidsdk.log.LogEx;
import com.video.androidsdk.service.play.SDKPlayMgr;
import com.talletia.iptvclient.android.common.javabean.models.MultiDefinitionBean;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

class SeriesDefinitionListListener
    implements SDKPlayMgr.OnMultiDefinitionUrlReturnListener
{

    SeriesDefinitionListListener(DetailSeriesFragment detailseriesfragment)
    {
        fragment = detailseriesfragment;
    }

    public void onMultiDefinitionUrlReturn(String s, String s1, String s2)
    {
        if(TextUtils.equals(s, "0"))
        {
            // Reset only when the call succeeds. On any other return code the field keeps its
            // previous value, and a parse failure or empty data array leaves it at -1.
            fragment.grabHikeResultCode = -1;
            ArrayList arraylist = new ArrayList();
            try
            {
                JSONArray jsonarray = (new JSONObject(s2)).getJSONArray("data");
                for(int i = 0; i < jsonarray.length(); i++)
                    arraylist.add(MultiDefinitionBean.fromJson(jsonarray.getJSONObject(i)));

            }
            catch(Exception exception)
            {
                // A parse error part-way through keeps the beans added before it, so the list can
                // be partial.
                LogEx.e(DetailSeriesFragment.TAG, exception.getMessage());
            }
            if(!arraylist.isEmpty())
            {
                String s3 = "";
                if(arraylist.size() > 0)
                {
                    // The first entry's result code decides for the whole list. Integer.valueOf
                    // sits outside the try block, so a non-numeric code propagates as
                    // NumberFormatException to the caller of this callback.
                    s3 = ((MultiDefinitionBean)arraylist.get(0)).getResultCode();
                    fragment.grabHikeResultCode = Integer.valueOf(s3);
                }
                if(TextUtils.equals(s3, "0"))
                {
                    for(int j = 0; j < arraylist.size(); j++)
                    {
                        MultiDefinitionBean multidefinitionbean = (MultiDefinitionBean)arraylist.get(j);
                        // Entries are keyed by definition, so a repeated definition overwrites the
                        // earlier URL. The end time kept is the last entry's: with three entries,
                        // the third one's end time wins.
                        fragment.grabHikeUrlMap.put(multidefinitionbean.getDefinition(), multidefinitionbean.getUrl());
                        fragment.grabHikeEndTime = multidefinitionbean.getEndTime();
                    }

                }
            }
        }
        // no end time returned: fall back to a far-future one
        if(TextUtils.isEmpty(fragment.grabHikeEndTime))
            fragment.grabHikeEndTime = "2099.01.01 00:00:00";
        // Set whatever the outcome, so showGrabHike sees the request as finished even after a
        // failure.
        fragment.grabHikeUrlReturned = true;
        fragment.showGrabHike();
    }

    final DetailSeriesFragment fragment;
}
