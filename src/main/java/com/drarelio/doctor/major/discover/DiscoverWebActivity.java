/*
 * Shows an article's details in a web page. actionStart puts the detail URL, the article id and
 * the article type into the Intent. initView reads the id and type back before the base web-view
 * setup runs. androidAndJs exposes a DiscoverInterface under the JavaScript name "android", so the
 * page can call webData to get both values as one JSON string.
 */
package com.drarelio.doctor.major.discover;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.webkit.JavascriptInterface;

import com.alibaba.fastjson.JSONObject;
import com.drarelio.doctor.base.WebUrl;
import com.drarelio.doctor.major.web.BaseWebViewActivity;
import com.drarelio.doctor.major.web.InterFace.AndroidInterface;
import com.socks.library.KLog;

public class DiscoverWebActivity extends BaseWebViewActivity  {
    private String mArticleId;
    private String mArticleType;
    /**
     * Both values travel as Intent extras keyed "articleId" and "articleType", and the "url" extra
     * is always WebUrl.DISCOVER_DETAILS.
     */
    public static void actionStart(Context context, String articleId, String articleType) {
        Intent intent = new Intent(context, DiscoverWebActivity.class);
        intent.putExtra("url", WebUrl.DISCOVER_DETAILS);
        intent.putExtra("articleId", articleId);
        intent.putExtra("articleType", articleType);
        context.startActivity(intent);
    }

    @Override
    protected void androidAndJs() {
        mAgentWeb.getJsInterfaceHolder().addJavaObject("android", new DiscoverInterface(mActivity));
    }

    @Override
    public void initView() {
        mArticleId = getIntent().getStringExtra("articleId");
        mArticleType = getIntent().getStringExtra("articleType");
        KLog.d(mArticleId);
        // The two fields are read first so they are already set before the base setup runs.
        super.initView();
    }

    @Override
    public String getActivityTitle() {
        return "发现";
    }

    public class DiscoverInterface extends AndroidInterface{
        public DiscoverInterface(Activity activity) {
            super(activity);
        }
        /**
         * The page calls this as android.webData(); with id "12" and type "3" it returns
         * {"articleId":"12","articleType":"3"}.
         */
        @JavascriptInterface
        @Override
        public String webData() {
            JSONObject object=new JSONObject();
            object.put("articleId",mArticleId);
            object.put("articleType",mArticleType);
            return object.toJSONString();
        }
    }
}
