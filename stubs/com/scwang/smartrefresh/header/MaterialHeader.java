// Stand-in for SmartRefreshLayout 1.0's MaterialHeader (not served): the served 2.x header under
// the 1.0 name.
package com.scwang.smartrefresh.header;

import android.content.Context;

public class MaterialHeader extends com.scwang.smart.refresh.header.MaterialHeader {

    public MaterialHeader(Context context) {
        super(context);
    }
}
