// Stand-in for SmartRefreshLayout 1.0's view class (not served): the served 2.x layout under the
// 1.0 name, so that layouts and casts to the 1.0 RefreshLayout work.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public class SmartRefreshLayout extends com.scwang.smart.refresh.layout.SmartRefreshLayout implements RefreshLayout {

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
