// Stand-in for SmartRefreshLayout's RefreshKernel (com.scwang.smartrefresh, not served by any
// registry): the handle a header or footer gets on its layout.
package com.scwang.smartrefresh.layout.api;

public interface RefreshKernel {
    RefreshLayout getRefreshLayout();
}
