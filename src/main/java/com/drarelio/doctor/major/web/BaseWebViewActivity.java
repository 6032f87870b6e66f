/*
 * Hosts one web page in an AgentWeb view, driven by intent extras: "url" is required, "title" is
 * optional, and "isCache" (default true) can turn caching off. initView builds the view, loads the
 * URL and then calls androidAndJs, the hook that subclasses override to register their own script
 * bridge under the name "android". The chrome and view clients send load progress to the progress
 * bar, the page title to the title bar, and each finished load to the onViewPageFinished hook. The
 * lifecycle methods check mAgentWeb for null because it stays null when the URL is empty.
 */
package com.drarelio.doctor.major.web;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.BindView;

import com.just.agentweb.AbsAgentWebSettings;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.AgentWebConfig;
import com.just.agentweb.DefaultWebClient;
import com.just.agentweb.IAgentWebSettings;
import com.just.agentweb.PermissionInterceptor;
import com.just.agentweb.WebChromeClient;
import com.just.agentweb.WebViewClient;
import com.drarelio.base.utils.ToastUtils;
import com.drarelio.doctor.R;
import com.drarelio.doctor.base.BaseActivity;
import com.drarelio.doctor.base.BasePresenter;
import com.drarelio.doctor.base.WebUrl;
import com.drarelio.doctor.major.web.InterFace.AndroidInterface;
import com.socks.library.KLog;

import java.io.File;

/**
 * Info : 基础webView页面
 */
public class BaseWebViewActivity extends BaseActivity {
    private String TAG = "BaseWebViewActivity";
    @BindView(R.id.ll_layout)
    LinearLayout llLayout;
    @BindView(R.id.progress_bar)
    ProgressBar progressBar;
    protected String mTitle;
    protected String mUrl;
    protected AgentWeb mAgentWeb;
    /**
     * Read from the "isCache" extra. False means no HTTP cache while the page runs, and the cache
     * directories are deleted in onDestroy.
     */
    private boolean isCache;

    /**
     * Starts a plain page with the default bridge; caching stays on because no "isCache" extra is
     * set.
     */
    public static void actionStart(Context context, String url, String title) {
        Intent intent = new Intent(context, BaseWebViewActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_base_web;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected String getActivityTitle() {
        return mTitle;
    }

    @Override
    public void onError(String errorMsg) {

    }

    @Override
    public void initView() {
        mUrl = getIntent().getStringExtra("url");
        mTitle = getIntent().getStringExtra("title");
        isCache = getIntent().getBooleanExtra("isCache", true);

        // An empty URL stops setup here. mAgentWeb stays null and no bridge is registered, and the
        // null checks in the other methods keep them away from the web view.
        if (TextUtils.isEmpty(mUrl)) {
            ToastUtils.showToast("url为空");
            return;
        }
        // WebUrl's URLs keep the token and user ID of the time WebUrl loaded; use the current ones.
        mUrl = mUrl.replace(WebUrl.GENERAL, WebUrl.general());
        // The extra title shows at once; onReceivedTitle may later replace it with the page's own
        // non-empty title.
        if (!TextUtils.isEmpty(mTitle)) {
            mRaTitle.setVisibility(View.VISIBLE);
            mTvTitle.setText(mTitle);
        }
        KLog.d("url=" + mUrl);
        // ASK means the user is asked before a link opens another app.
        mAgentWeb = AgentWeb.with(this)
                .setAgentWebParent(llLayout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT))
                .useDefaultIndicator(0, 0)
                .setWebChromeClient(mWebChromeClient)
                .setWebViewClient(mWebViewClient)
                .setPermissionInterceptor(mPermissionInterceptor)
                .setMainFrameErrorView(R.layout.agentweb_error_page, -1)
                .setSecurityType(AgentWeb.SecurityType.STRICT_CHECK)
                .setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays.ASK)
                .setAgentWebWebSettings(new AbsAgentWebSettings() {
                    @Override
                    protected void bindAgentWebSupport(AgentWeb agentWeb) {

                    }

                    // Takes AgentWeb's default settings and, only when isCache is false, switches
                    // the cache mode to LOAD_NO_CACHE so that every resource comes from the
                    // network.
                    @Override
                    public IAgentWebSettings toSetting(WebView webView) {
                        IAgentWebSettings iAgentWebSettings = super.toSetting(webView);
                        if (!isCache) {
                            KLog.d("--------------------清理缓存了");
                            iAgentWebSettings.getWebSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
                        }
                        return iAgentWebSettings;
                    }
                }).createAgentWeb()
                .ready()
                .go(mUrl);

        // Runs on API levels above 21. Compatibility mode lets an HTTPS page load some HTTP
        // content instead of blocking all of it.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            mAgentWeb.getAgentWebSettings().getWebSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        mAgentWeb.getWebCreator().getWebView().setOverScrollMode(WebView.OVER_SCROLL_NEVER);

        if (mAgentWeb != null) {
            // Calls the page's appBackUrl function right after the load is requested and only logs
            // the value it returns.
            mAgentWeb.getWebCreator().getWebView().evaluateJavascript("javascript:appBackUrl()", new ValueCallback<String>() {
                @Override
                public void onReceiveValue(String s) {
                    Log.e(TAG, s);
                }
            });
        }
        // Called last because every override adds its object through mAgentWeb, which exists only
        // from this point.
        androidAndJs();
    }

    /**
     * Default bridge: a plain AndroidInterface named "android". The shown subclasses replace this
     * method rather than call it, so the page gets one "android" object.
     */
    protected void androidAndJs() {
        mAgentWeb.getJsInterfaceHolder().addJavaObject("android", new AndroidInterface(mActivity));
    }

    /**
     * 重写返回
     */
    @Override
    protected void leftFinish() {
        // Back in the title bar first steps back through the page history. The screen closes only
        // when no history is left or there is no web view.
        if (mAgentWeb != null) {
            if (!mAgentWeb.back()) {
                finish();
            }
        } else {
            finish();
        }
    }

    @Override
    protected void onPause() {
        if (mAgentWeb != null) {
            mAgentWeb.getWebLifeCycle().onPause();
        }
        super.onPause();
    }

    @Override
    protected void onResume() {
        if (mAgentWeb != null) {
            mAgentWeb.getWebLifeCycle().onResume();
        }
        // The title from the extra decides this; a null title or any other title skips the reload.
        if (mAgentWeb != null && !TextUtils.isEmpty(mTitle) && mTitle.equals("健康评估")) {
            //从页面返回刷新界面
            mAgentWeb.getUrlLoader().reload();
        }
        super.onResume();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads only when request code 1000 comes back with result code 1001; any other result
        // leaves the page as it is.
        if (requestCode == 1000 && resultCode == 1001) {
            if (mAgentWeb != null) {
                //重新加载h页面
                mAgentWeb.getUrlLoader().reload();
            }
        }
    }

    /**
     * 按键监听
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // AgentWeb sees the key first, so Back steps through the page history while it can.
        // Otherwise the key goes to the normal activity handling.
        if (mAgentWeb != null && mAgentWeb.handleKeyEvent(keyCode, event)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 无title设置title
     */
    private void setTitle(String title) {
        // Skips empty titles and a missing title view, so this method never blanks the title
        // already shown.
        if (mTvTitle != null && !TextUtils.isEmpty(title)) {
            mRaTitle.setVisibility(View.VISIBLE);
            mTvTitle.setText(title);
        }
    }

    /**
     * 自定义WebChromeClient
     */
    private WebChromeClient mWebChromeClient = new WebChromeClient() {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // Progress runs from 0 to 100. Each update shows the bar at that value, for example
            // 40; the update with 100 hides it.
            if (progressBar != null) {
                progressBar.setVisibility(View.VISIBLE);
                progressBar.setProgress(newProgress);
                if (newProgress == 100) {
                    progressBar.setVisibility(View.GONE);
                }
            }
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            setTitle(title);
            super.onReceivedTitle(view, title);
        }
    };

    /**
     * 自定义Permission  权限处理
     */
    protected PermissionInterceptor mPermissionInterceptor = new PermissionInterceptor() {
        @Override
        public boolean intercept(String url, String[] permissions, String action) {
            // Returning false leaves each permission request to AgentWeb's own handling.
            return false;
        }
    };

    /**
     * 自定义WebViewClient
     */
    private WebViewClient mWebViewClient = new WebViewClient() {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {

        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            request.getUrl().toString();
            return super.shouldOverrideUrlLoading(view, request);
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // Cancels every load that has a certificate error, so such a page does not open.
            handler.cancel();
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            //web页面加载完毕回调
            onViewPageFinished(view, url);
            super.onPageFinished(view, url);
        }
    };

    /**
     * Empty hook, run after each finished page load with the web view and the loaded URL.
     */
    protected void onViewPageFinished(WebView view, String url) {

    }

    /**
     * 销毁
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Every page tears down its web view here. Only pages launched with isCache false also
        // delete both cache directories.
        if (mAgentWeb != null) {
            mAgentWeb.getWebLifeCycle().onDestroy();
        }
        if (!isCache) {
            //清除缓存
            AgentWebConfig.clearDiskCache(this);
            // AgentWeb's external cache path and its internal cache path are each deleted
            // recursively when known; an empty path is skipped.
            String agentCachePath = AgentWebConfig.getExternalCachePath(this);
            if (!TextUtils.isEmpty(agentCachePath)) {
                deleteFile(new File(agentCachePath));
            }
            String cachePath = AgentWebConfig.getCachePath(this);
            if (!TextUtils.isEmpty(cachePath)) {
                deleteFile(new File(cachePath));
            }
        }
    }

    /**
     * Deletes a file or a whole directory tree depth first. A directory's entries go before the
     * directory itself because File.delete does not remove a directory that still has entries.
     * Failed deletes are ignored, and a missing path is only logged.
     */
    public void deleteFile(File file) {
        Log.i(TAG, "delete file path=" + file.getAbsolutePath());
        if (file.exists()) {
            if (file.isFile()) {
                file.delete();
            } else if (file.isDirectory()) {
                File files[] = file.listFiles();
                for (int i = 0; i < files.length; i++) {
                    deleteFile(files[i]);
                }
            }
            // Removes the directory once it is empty; for a plain file this is a second attempt
            // after the delete above.
            file.delete();
        } else {
            Log.e(TAG, "delete file no exists " + file.getAbsolutePath());
        }
    }
}
