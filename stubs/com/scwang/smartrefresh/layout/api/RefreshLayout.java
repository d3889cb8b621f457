// Stand-in for SmartRefreshLayout 1.0's RefreshLayout (not served): its names, handed on to the
// served 2.x kernel. Only what the app calls; the rest comes from the 2.x interface.
package com.scwang.smartrefresh.layout.api;

import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;

public interface RefreshLayout extends com.scwang.smart.refresh.layout.api.RefreshLayout {

    default RefreshLayout setEnableLoadmore(boolean enabled) {
        setEnableLoadMore(enabled);
        return this;
    }

    default RefreshLayout setOnLoadmoreListener(OnLoadmoreListener listener) {
        setOnLoadMoreListener(listener);
        return this;
    }

    default RefreshLayout finishLoadmore(int delayed) {
        finishLoadMore(delayed);
        return this;
    }
}
