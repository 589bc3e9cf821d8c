/*
 * Shows a web page whose address comes from the launching intent's "url" extra, with a toolbar for
 * the title and back, a progress bar, and an error panel with a reload button. The clients set up
 * in initWebView drive the progress bar, the title and the error panel. The shared showError flag
 * decides whether back steps through page history or closes the screen. Downloads are handed out
 * through a view intent, and onDestroy tears the WebView down.
 */
package com.mirelia.yijiantong.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.DownloadListener;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mirelia.yijiantong.R;
import com.mirelia.yijiantong.base.BaseActivity;
import com.mirelia.yijiantong.widget.CustomToolbar;
import com.white.progressview.HorizontalProgressView;

/**
 * 网页加载
 */
public class WebViewActivity extends BaseActivity implements View.OnClickListener {

    CustomToolbar mToolbar;
    HorizontalProgressView progressBar;
    WebView mWebView;
    LinearLayout mLlError;
    TextView mTvReload;

    /**
     * Kept so the reload button can load the same address again; it is set from the intent in
     * initView.
     */
    private String url = "";
    /**
     * True while the error panel replaces the page; showErrorPage sets it and reload clears it.
     */
    private boolean showError = false;

    @Override
    protected void initData(Bundle savedInstanceState) {
        mTvReload.setOnClickListener(this);
        mToolbar.setListener(this);
        // Animates the bar from 0 to 90 over 2000 ms; onProgressChanged only takes over from 90
        // upward.
        progressBar.setProgressInTime(0, 90, 2000L);
        initWebView();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_web_view;
    }

    @Override
    protected void initView() {
        url = getIntent().getStringExtra("url");
        // When the extra is missing or empty, nothing is loaded and the page stays blank.
        if (!isEmpty(url)) {
            mWebView.loadUrl(url);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.toolbar_left_container:
                goBackOrClose();
                break;
            // Reload restores the WebView, hides the error panel and clears showError before
            // loading the stored url again.
            case R.id.tv_reload:
                mWebView.setVisibility(View.VISIBLE);
                mLlError.setVisibility(View.GONE);
                showError = false;
                mWebView.loadUrl(url);
                break;
        }
    }

    private void goBackOrClose() {
        // While the error panel shows, back closes the screen even if page history exists, because
        // the user no longer sees the hidden WebView's pages.
        if (showError || !mWebView.canGoBack()) {
            finish();
        } else {
            mWebView.goBack();
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void initWebView() {
        WebSettings webSettings = mWebView.getSettings();
        //如果访问的页面中要与Javascript交互，则webView必须设置支持Javascript
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setAllowFileAccess(false);
        webSettings.setAllowFileAccessFromFileURLs(false);
        webSettings.setAllowUniversalAccessFromFileURLs(false);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        // 设置可以支持缩放
        webSettings.setSupportZoom(true);
        // 设置出现缩放工具
        webSettings.setBuiltInZoomControls(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setSupportMultipleWindows(true);
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setAppCacheEnabled(true);
        webSettings.setDatabaseEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setGeolocationEnabled(true);
        webSettings.setAppCacheMaxSize(Long.MAX_VALUE);
        webSettings.setPluginState(WebSettings.PluginState.ON_DEMAND);
        //设置WebChromeClient类
        mWebView.setWebChromeClient(new WebChromeClient() {
            //获取网站标题
            @Override
            public void onReceivedTitle(WebView view, String title) {
                if (title != null) {
                    // A title containing "404" or "System Error" is treated as a failed page and
                    // switches to the error panel. The title is still set, with "about:blank"
                    // shown as empty.
                    if (title.contains("404") || title.contains("System Error")) {
                        showErrorPage();
                    }
                    mToolbar.setTitle(TextUtils.equals("about:blank", title) ? "" : title);
                }
                super.onReceivedTitle(view, title);
            }

            //获取加载进度
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Values under 90 are ignored so the starting animation is not pushed back. For
                // example, 50 leaves the bar where it is, and 95 sets it to 95.
                if (newProgress >= 90) {
                    progressBar.setProgress(newProgress);
                }
                super.onProgressChanged(view, newProgress);
            }
        });

        //设置WebViewClient类
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                progressBar.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                progressBar.setVisibility(View.GONE);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                showErrorPage();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                WebView.HitTestResult hitTestResult = view.getHitTestResult();
                // With a non-empty url and no hit-test result, the url is loaded in this WebView
                // and the default handling is skipped. Any other case falls back to the default.
                if (!TextUtils.isEmpty(url) && hitTestResult == null) {
                    view.loadUrl(url);
                    return true;
                } else {
                    return super.shouldOverrideUrlLoading(view, url);
                }
            }
        });
        // Downloads are not handled in the app: the url is sent out in an ACTION_VIEW intent with
        // the browsable category.
        mWebView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                Uri content_url = Uri.parse(url);
                intent.addCategory(Intent.CATEGORY_BROWSABLE);
                intent.setData(content_url);
                startActivity(intent);
            }
        });
    }

    private void showErrorPage() {
        showError = true;
        mWebView.setVisibility(View.GONE);
        mLlError.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onDestroy() {
        if (mWebView != null) {
            // The WebView is blanked and its history cleared, then removed from its parent before
            // destroy. The field is nulled so this block runs only once.
            mWebView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            mWebView.clearHistory();
            ((ViewGroup) mWebView.getParent()).removeView(mWebView);
            mWebView.destroy();
            mWebView = null;
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A back key press goes through the back rule and is consumed here.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            goBackOrClose();
            return true;
        }
        // Other keys, and back key events that are not ACTION_DOWN, take the default path.
        return super.onKeyDown(keyCode, event);
    }
}
