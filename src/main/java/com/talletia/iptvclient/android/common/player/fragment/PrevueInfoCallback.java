/*
 * Merges a page of prevue results into the channel list. Item i of the reply fills row
 * prevuePageIndex * 20 + i with the program name and an HH:mm begin time; the page is then marked
 * loaded and the list refreshed. A null or empty reply only refreshes, leaving the page unmarked,
 * so a later stop on that page requests it again.
 */
package com.talletia.iptvclient.android.common.player.fragment;

import android.text.TextUtils;

import com.video.androidsdk.common.util.TimeUtil;
import com.video.androidsdk.log.LogEx;
import com.talletia.iptvclient.android.common.util.DateUtil;
import com.talletia.iptvclient.common.prevue.PrevueBatchManager;
import com.talletia.iptvclient.common.prevue.PrevueItem;

import java.text.ParseException;
import java.util.Date;
import java.util.List;

class PrevueInfoCallback implements PrevueBatchManager.PrevueBatchCallback {
   final ControlPlayerFragment fragment;
       PrevueInfoCallback(ControlPlayerFragment fragment) {
           this.fragment = fragment;
       }

       @Override
       public void onResult(int errCode, String resultURL, List<PrevueItem> prevueInfoList) {
           LogEx.d("VOPlayControlFragment", "onPrevueInfoReturn" + errCode);
           if (prevueInfoList != null && prevueInfoList.size() != 0) {
               LogEx.d("VOPlayControlFragment", "onPrevueInfoReturn" + errCode + " List=" + prevueInfoList.size());
               for (int i = 0; i < prevueInfoList.size(); i++) {
                   // The current time is the fallback begin time when the field is empty, is the
                   // text "null", or fails to parse as yyyy.MM.dd HH:mm:ss.
                   Date date = new Date();
                   try {
                       if (!TextUtils.isEmpty(prevueInfoList.get(i).getBeginTime())
                               && !TextUtils.equals("null", prevueInfoList.get(i).getBeginTime())) {
                           date = DateUtil.parseDate(prevueInfoList.get(i).getBeginTime(), "yyyy.MM.dd HH:mm:ss");
                       }
                   } catch (ParseException e) {
                       e.printStackTrace();
                       LogEx.w("VOPlayControlFragment", "prevueInfoList startdate exce" + e.getMessage());
                   }
                   // each page holds 20 programs
                   int id = fragment.prevuePageIndex * 20;
                   // For example, on page 2 item 3 fills row 43. Items that fall past the end of
                   // the list are skipped.
                   if (fragment.channelList.size() > id + i) {
                       // A null name or the text "null" is stored as an empty name.
                       if (prevueInfoList.get(i).getPrevueName() == null) {
                           fragment.channelList.get(id + i).setPrevuename("");
                       } else if (TextUtils.equals(prevueInfoList.get(i).getPrevueName(), "null")) {
                           fragment.channelList.get(id + i).setPrevuename("");
                       } else {
                           fragment.channelList.get(id + i).setPrevuename(prevueInfoList.get(i).getPrevueName());
                       }
                       fragment.channelList.get(id + i).setbegintime(TimeUtil.format(date, "HH:mm"));
                   }
               }
               // prevuePageIndex is read when the reply arrives, so it must still hold the
               // requested page for the rows and the loaded mark to land on that page.
               if (fragment.prevuePageLoaded != null) {
                   fragment.prevuePageLoaded[fragment.prevuePageIndex] = 1;
               }
               fragment.refreshChannelList();
           } else {
               LogEx.w("VOPlayControlFragment", "prevueInfoList is null or 0");
               fragment.refreshChannelList();
           }
       }
   }
