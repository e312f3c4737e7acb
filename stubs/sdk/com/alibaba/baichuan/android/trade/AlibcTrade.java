/* Stand-in for the Alibaba Baichuan trade SDK, which is not served: it shows the page and nothing more.
 * Nothing is bought and no trade callback fires. */
package com.alibaba.baichuan.android.trade;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.alibaba.baichuan.android.trade.callback.AlibcTradeCallback;
import com.alibaba.baichuan.android.trade.model.AlibcShowParams;
import com.alibaba.baichuan.android.trade.page.AlibcPage;

import java.util.Map;

public class AlibcTrade {
    /** Loads the page into the given WebView, or hands it to the phone when there is none. */
    public static int show(Activity activity, WebView webView, WebViewClient webViewClient, WebChromeClient webChromeClient,
                           AlibcPage page, AlibcShowParams showParams, Object taokeParams, Map<String, String> exParams,
                           AlibcTradeCallback callback) {
        if (webView != null) {
            webView.loadUrl(page.getUrl());
        } else {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(page.getUrl())));
        }
        return 0;
    }
}
