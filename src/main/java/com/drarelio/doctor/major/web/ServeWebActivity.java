/*
 * Shows the service-plan page at WebUrl.PLANDETAIL under the title "服务计划". The batchWorkId from
 * the launch intent is handed to the page as {"batchWorkId": …} through the bridge's webData. The
 * id is stored before the base setup runs.
 */
package com.drarelio.doctor.major.web;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.webkit.JavascriptInterface;

import com.alibaba.fastjson.JSONObject;
import com.drarelio.doctor.base.WebUrl;
import com.drarelio.doctor.major.web.InterFace.AndroidInterface;

public class ServeWebActivity extends BaseWebViewActivity {

    private String mBatchWorkId;
    /**
     * batchWorkId travels only as an extra; the page learns it from webData, not from the url.
     */
    public static void actionStart(Context context, String batchWorkId) {
        Intent intent = new Intent(context, ServeWebActivity.class);
        intent.putExtra("url", WebUrl.PLANDETAIL);
        intent.putExtra("batchWorkId", batchWorkId);
        context.startActivity(intent);
    }

    @Override
    public void initView() {
        mBatchWorkId = getIntent().getStringExtra("batchWorkId");
        super.initView();
    }

    @Override
    protected void androidAndJs() {
        // Unlike the sibling screens, it passes the inherited mActivity field rather than this as
        // the bridge context.
        mAgentWeb.getJsInterfaceHolder().addJavaObject("android", new ServeInterface(mActivity));
    }

    @Override
    public String getActivityTitle() {
        return "服务计划";
    }

    public class ServeInterface extends AndroidInterface{

        public ServeInterface(Activity activity) {
            super(activity);
        }

        @JavascriptInterface
        @Override
        public String webData() {
            JSONObject object = new JSONObject();
            // A missing extra leaves mBatchWorkId null, and that null is placed into the JSON
            // object.
            object.put("batchWorkId", mBatchWorkId);
            return object.toJSONString();
        }

    }

}
