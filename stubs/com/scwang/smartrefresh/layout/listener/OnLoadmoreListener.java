// Stand-in for SmartRefreshLayout 1.0's OnLoadmoreListener (not served), handed on to the 2.x
// OnLoadMoreListener.
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnLoadmoreListener extends com.scwang.smart.refresh.layout.listener.OnLoadMoreListener {

    void onLoadmore(RefreshLayout refreshlayout);

    @Override
    default void onLoadMore(com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout) {
        onLoadmore((RefreshLayout) refreshLayout);
    }
}
