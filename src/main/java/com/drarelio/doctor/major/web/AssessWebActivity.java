/*
 * Opens the assessment report page at WebUrl.APPRAISEDETAIL for one work id and passes that id to
 * the page's script through the shared web page base. The id arrives as an intent extra and is
 * copied into a field in initView. It is then returned as JSON each time the page calls webData on
 * the object registered as "android".
 */
package com.drarelio.doctor.major.web;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.webkit.JavascriptInterface;

import com.alibaba.fastjson.JSONObject;
import com.drarelio.doctor.base.WebUrl;
import com.drarelio.doctor.major.web.InterFace.AndroidInterface;

/**
 * Info : 测评报告
 */
public class AssessWebActivity extends BaseWebViewActivity {
    private String mWorkId;

    public static void actionStart(Context context, String workId) {
        Intent intent = new Intent(context, AssessWebActivity.class);
        intent.putExtra("url", WebUrl.APPRAISEDETAIL);
        intent.putExtra("workId", workId);
        context.startActivity(intent);
    }

    @Override
    public void initView() {
        // Read before super.initView(), which starts loading the page and registers the bridge
        // object, so the field is set before the page can call webData.
        mWorkId = getIntent().getStringExtra("workId");
        super.initView();
    }

    @Override
    protected void androidAndJs() {
        mAgentWeb.getJsInterfaceHolder().addJavaObject("android", new AssessInterface(mActivity));
    }

    @Override
    public String getActivityTitle() {
        return "评估报告";
    }

    /**
     * WebActivity必须集成AndroidInterface
     */
    public class AssessInterface extends AndroidInterface {
        public AssessInterface(Activity mActivity) {
            super(mActivity);

        }

        @Override
        @JavascriptInterface
        public String webData() {
            // Built fresh on each call; work id 42 gives {"workId":"42"}.
            JSONObject obj = new JSONObject();
            //传给h5
            obj.put("workId", mWorkId);
            return obj.toJSONString();
        }

    }
}
