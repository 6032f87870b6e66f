// Stand-in for SmartRefreshLayout 1.x: the 1.x layout interface, the v2 kernel's one under its old name.
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout extends com.scwang.smart.refresh.layout.api.RefreshLayout {
}
