// Stand-in for the AgentWeb library: the view client; web links load in place, other schemes go to
// another app after asking, and a main-frame error shows the error view.
package com.just.agentweb;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

public class WebViewClient extends android.webkit.WebViewClient {

    AgentWeb agentWeb;
    DefaultWebClient.OpenOtherPageWays openWays;

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        Uri uri = request.getUrl();
        if ("http".equals(uri.getScheme()) || "https".equals(uri.getScheme())) {
            return false;
        }
        Context context = view.getContext();
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        if (openWays == DefaultWebClient.OpenOtherPageWays.ASK
                && intent.resolveActivity(context.getPackageManager()) != null) {
            new AlertDialog.Builder(context)
                    .setMessage("打开其他应用？")
                    .setNegativeButton("取消", null)
                    .setPositiveButton("打开", (d, w) -> context.startActivity(intent))
                    .show();
        }
        return true;
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        if (request.isForMainFrame() && agentWeb != null) {
            agentWeb.showErrorView();
        }
    }
}
