/*
 * Reacts to a tab change in the column strip. The live, replay and favorite columns need a
 * logged-in user; other columns, or any column once the user is logged in, are accepted. For an
 * accepted pick, the matching channel list loads, the choice and its index are stored on the
 * fragment, and the current date is re-applied. A refused pick shows a login dialog and snaps the
 * strip back to the last accepted index.
 */
package com.talletia.iptvclient.android.mobile.tv.ui;

import com.video.androidsdk.log.LogEx;
import com.talletia.iptvclient.android.common.customview.viewgroup.scrollview.HorizontalScrollViewEx;
import com.talletia.iptvclient.android.common.eventbus.multi.BackPressedEvent;
import com.talletia.iptvclient.android.common.javabean.column.ColumnBean;
import com.talletia.iptvclient.android.common.util.AlertDialogs;
import com.talletia.iptvclient.android.common.util.NetworkUtil;
import com.talletia.iptvclient.android.mobile.login.impl.LoginManager;
import com.talletia.iptvclient.android.mobile.tv.event.FavoriteListEmptyEvent;

import org.greenrobot.eventbus.EventBus;

    class ColumnSelectListener implements HorizontalScrollViewEx.OnColumnSelectedListener {

        final TVScheduleFragment fragment;

        ColumnSelectListener(TVScheduleFragment fragment) {

            this.fragment = fragment;

        }


        @Override
        public void onColumnSelected(int position) {

            // Positions at or past the end of the column list are ignored entirely.
            if (position < fragment.columns.size()) {
                ColumnBean columnBean = fragment.columns.get(position);
                //当选择直播、录播或收藏栏目的时候，如果此时不是登录状态，进行登录提示
                if(!(columnBean.equals(fragment.liveColumn) ||columnBean.equals(fragment.replayColumn)||columnBean.equals(fragment.favoriteColumn))
                || LoginManager.isLoggedIn()) {
                    fragment.pendingSearch="";
                    if (columnBean.equals(fragment.liveColumn)) {
                        fragment.loadLiveChannels();
                    }
                    if (columnBean.equals(fragment.replayColumn)) {
                        fragment.loadReplayChannels();
                    }
                    if (columnBean.equals(fragment.favoriteColumn)) {
                        fragment.loadFavoriteChannels();
                    }

                    //发消息退出竖屏
                    EventBus.getDefault().post(new BackPressedEvent());

                    fragment.selectedColumn = columnBean;
                    fragment.updateColumnView(fragment.selectedColumn);
                    // The index is stored only for accepted picks, so it always names the last
                    // allowed column, which the refusal branch uses to revert.
                    fragment.selectedColumnIndex = position;

                    if (fragment.favoriteChannels != null && fragment.favoriteChannels.size() == 0) {
                        EventBus.getDefault().post(new FavoriteListEmptyEvent());
                    }
                    // Sets the selected date to its own current value, which re-runs
                    // setSelectedDate for the new column.
                    fragment.scheduleDates.setSelectedDate(fragment.scheduleDates.getSelectedDate());
                }else if (!NetworkUtil.isOperateTooFrequent()){
                    AlertDialogs.showLoginDialogWithCallback(fragment.activity, new ColumnLoginCallback(this));

                    LogEx.d(fragment.TAG, "mHsLiveColumnView setCurrentItem start" + fragment.selectedColumnIndex);
                    fragment.columnView.selectItem(fragment.selectedColumnIndex);
                }
            }
        }
    }
