// Stand-in for SmartRefreshLayout 1.x: the built-in header and footer that 1.x brings and the v2
// kernel leaves out; one line of text telling the refresh or load state.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

import com.scwang.smart.refresh.layout.api.RefreshFooter;
import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.constant.SpinnerStyle;
import com.scwang.smart.refresh.layout.simple.SimpleComponent;

class StateText extends SimpleComponent implements RefreshHeader, RefreshFooter {

    private final TextView text;

    StateText(Context context) {
        super(context, null, 0);
        mSpinnerStyle = SpinnerStyle.Translate;
        text = new TextView(context);
        text.setGravity(Gravity.CENTER);
        addView(text, new LayoutParams(LayoutParams.MATCH_PARENT, (int) (50 * getResources().getDisplayMetrics().density)));
    }

    @Override
    public void onStateChanged(RefreshLayout layout, RefreshState oldState, RefreshState newState) {
        switch (newState) {
            case PullDownToRefresh: text.setText("下拉刷新"); break;
            case ReleaseToRefresh: text.setText("释放刷新"); break;
            case Refreshing: text.setText("正在刷新"); break;
            case PullUpToLoad: text.setText("上拉加载"); break;
            case ReleaseToLoad: text.setText("释放加载"); break;
            case Loading: text.setText("正在加载"); break;
            default: break;
        }
    }
}
