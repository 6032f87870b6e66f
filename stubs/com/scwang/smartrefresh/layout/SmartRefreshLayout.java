// Stand-in for SmartRefreshLayout 1.x: the 1.x class name over the served v2 kernel, which does the work;
// the 1.x listeners are v2 listeners, so the kernel's setters take them.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public class SmartRefreshLayout extends com.scwang.smart.refresh.layout.SmartRefreshLayout implements RefreshLayout {

    static {
        setDefaultRefreshHeaderCreator((context, layout) -> new StateText(context));
        setDefaultRefreshFooterCreator((context, layout) -> new StateText(context));
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
