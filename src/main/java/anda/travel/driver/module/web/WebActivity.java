/*
 * Shows a web page under a HeadView title bar. start passes the URL and title as the intent extras
 * "URL" and "TITLE", and onCreate reads them back, enables JavaScript and loads the page. Back
 * presses walk the WebView's history before closing the screen. The extra keys in start and
 * onCreate must stay equal.
 */
package anda.travel.driver.module.web;

import anda.travel.driver.R;
import anda.travel.driver.common.BaseActivity;
import anda.travel.view.HeadView;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * 网页：标题栏 + WebView
 */
public class WebActivity extends BaseActivity {

    private WebView mWebView;

    public static void start(Context context, String url, String title) {
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra("URL", url);
        intent.putExtra("TITLE", title);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);

        HeadView headView = (HeadView) findViewById(R.id.head_view);
        headView.setTitle(getIntent().getStringExtra("TITLE"));

        mWebView = (WebView) findViewById(R.id.web_view);
        mWebView.getSettings().setJavaScriptEnabled(true);
        // 页面内的链接留在本页打开
        mWebView.setWebViewClient(new WebViewClient());
        String url = getIntent().getStringExtra("URL");
        // A null or empty URL leaves the WebView blank and loads nothing.
        if (!TextUtils.isEmpty(url)) {
            mWebView.loadUrl(url);
        }
    }

    @Override
    public boolean hasToolbar() {
        return false;
    }

    @Override
    public void onBackPressed() {
        // Back returns to the previous page while there is history; the activity closes only from
        // the first page.
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // Releases the WebView before the base class runs its own onDestroy.
        mWebView.destroy();
        super.onDestroy();
    }
}
