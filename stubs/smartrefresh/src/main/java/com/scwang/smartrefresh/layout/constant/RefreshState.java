// Stand-in for SmartRefreshLayout's RefreshState (com.scwang.smartrefresh, not served by any registry).
package com.scwang.smartrefresh.layout.constant;

public enum RefreshState {
    None, PullDownToRefresh, PullToUpLoad, PullDownCanceled, PullUpCanceled, ReleaseToRefresh,
    ReleaseToLoad, Refreshing, Loading, RefreshFinish, LoadFinish
}
