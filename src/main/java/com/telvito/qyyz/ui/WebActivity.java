/*
 * Shows one WebView screen whose content is chosen by the integer "businessMode" extra. It can
 * show fixed rule pages, a URL supplied by the caller, notice HTML fetched by the presenter or
 * passed in serialized form, an asset template filled with an image URL, or agreement text from
 * the presenter's config. initEvents picks the source and always ends by calling setupWebView,
 * unless a branch returns early. The presenter callbacks loadConfig, loadPlayInstructions and
 * setNoticeDetails load content later, into the same WebView. setupWebView assigns webSettings,
 * which the page client's callbacks then toggle as each page starts and finishes. Back presses
 * step through WebView history before closing the screen.
 */
package com.telvito.qyyz.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import presenter.WebPresenter;

import com.telvito.qyyz.R;
import com.telvito.qyyz.base.activity.BaseActivity;
import com.telvito.qyyz.contract.WebContract;
import com.telvito.qyyz.entity.NoticeDetailsEntity;
import com.telvito.qyyz.entity.RecommendEntity;
import com.telvito.qyyz.entity.response.ConfigEntity;
import com.telvito.qyyz.widget.plus.StatusBarPlus;

import java.lang.reflect.Method;

import app.dialog.AssetReader;

public class WebActivity extends BaseActivity<WebPresenter> implements WebContract.View {


    @BindView(R.id.layout_action)
    public View layoutAction;
    @BindView(R.id.tv_action)
    public TextView tvAction;
    @BindView(R.id.web_view)
    public WebView webView;
    @BindView(R.id.layout_back)
    public View layoutBack;


    /**
     * The value is -1 when the extra is missing. Modes 5 to 9 are also handled, and modes 1 and 4
     * reach loadConfig only through the config request.
     */
    public int businessMode;// 0：活动规则页；1：用户协议页；2：隐私协议页；4 消费谨慎页

    /**
     * Null until setupWebView runs; the client callbacks dereference it on every page start and
     * finish.
     */
    public WebSettings webSettings;

    @Override
    public int getLayoutId() {
        return R.layout.activity_web;
    }

    @Override
    public void initEvents() {
        // Cleared first so that modes which set no title show an empty bar.
        tvAction.setText("");
        Intent intent = getIntent();
        businessMode = intent.getIntExtra("businessMode", -1);
        if (businessMode == 0) {
            //活动规则
            tvAction.setText(R.string.activity_rules);
            onLoad();
            webView.loadUrl("https://www.rules-site.example/appRule.html");
        } else if (businessMode == 5) {
            // Modes 5 and 8 hide the title bar, show a floating back button instead and make the
            // status bar transparent.
            layoutAction.setVisibility(View.GONE);
            layoutBack.setVisibility(View.VISIBLE);
            StatusBarPlus.setTransparent(this);
            onLoad();
            webView.loadUrl("https://www.rules-site.example/activityRules.html");
        } else if (businessMode == -1) {
            String businessUrl = intent.getStringExtra("businessUrl");
            // A missing or empty URL leaves the page blank.
            if (!TextUtils.isEmpty(businessUrl)) {
                onLoad();
                webView.loadUrl(businessUrl);
            }
        } else if (businessMode == 6) {
            // 公告详情。
            String businessIds = intent.getStringExtra("BUSINESS_IDS");
            tvAction.setText(R.string.Bulletin_detil);
            // Without ids nothing is requested; only the title is shown.
            if (TextUtils.isEmpty(businessIds)) {
                return;
            }
            // The notice body arrives later in setNoticeDetails.
            mPresenter.getNoticeDetails(businessIds);
        } else if (businessMode == 7) {
            tvAction.setText(R.string.Bulletin_detil);
            // The serialized slider notice carries its HTML content directly, so no request is
            // needed.
            RecommendEntity.SliderNotifyList sliderNotifyList = (RecommendEntity.SliderNotifyList) intent.getSerializableExtra("BUSINESS_DATA");
            if (sliderNotifyList == null) {
                return;
            }
            if (TextUtils.isEmpty(sliderNotifyList.getContent())) {
                return;
            }
            onLoad();
            webView.loadUrl(sliderNotifyList.getContent());
            webView.loadDataWithBaseURL(null, sliderNotifyList.getContent(), "text/html", "utf-8", null);

        } else if (businessMode == 2) {
            // 隐私规则
            onLoad();
            tvAction.setText(R.string.private_rule);
            webView.loadUrl("https://www.rules-site.example/ysAgreement.html");
        } else if (businessMode == 8) {
            layoutAction.setVisibility(View.GONE);
            layoutBack.setVisibility(View.VISIBLE);
            StatusBarPlus.setTransparent(this);
            String businessUrl = intent.getStringExtra("businessUrl");
            // Both the asset template and the URL must be non-empty. replace() swaps every
            // "#image#" for the URL and every "#title#" for the fixed title; for example, a URL
            // "a.png" ends up wherever "#image#" appeared.
            String html = AssetReader.read(mActivity, "web.html");
            if (!TextUtils.isEmpty(html) && !TextUtils.isEmpty(businessUrl)) {
                onLoad();
                html = html.replace("#image#", businessUrl).replace("#title#", "成长值规则");
                webView.loadDataWithBaseURL(null, html, "text/html", "UTF-8", null);
            }
        } else if (businessMode == 9) {
            String businessTitle = intent.getStringExtra("businessTitle");
            String businessUrl = intent.getStringExtra("businessUrl");
            // The title and the URL both come straight from the extras.
            tvAction.setText(businessTitle);
            webView.loadUrl(businessUrl);
        } else {
            // Modes 1 and 4, and any value not matched above, fetch the config. loadConfig then
            // only acts for 0, 1, 2 and 4.
            mPresenter.getConfig();
        }
        // Runs after the branch has already issued its load; it also assigns webSettings.
        setupWebView();
    }

    @Override
    public void initInjector() {
        mActivityComponent.injectWebActivity(this);
    }

    @Override
    public void loadConfig(ConfigEntity entity) {
        if (businessMode == 0) {
            tvAction.setText(R.string.activity_rules);
            // Mode 0 chains a second request, whose result arrives in loadPlayInstructions.
            mPresenter.getPlayInstructions();
        } else if (businessMode == 1) {
            // 用户协议
            tvAction.setText(R.string.user_arg);
            // The same agreement string is passed first as a URL and then as inline HTML with no
            // base URL.
            webView.loadUrl(entity.getYhAgreement());
            webView.loadDataWithBaseURL(null,
                    entity.getYhAgreement(),
                    "text/html",
                    "utf-8",
                    null);
        } else if (businessMode == 2) {
            // 隐私协议
            tvAction.setText(R.string.private_rule);
            webView.loadUrl(entity.getYsAgreement());
            webView.loadDataWithBaseURL(null,
                    entity.getYsAgreement(),
                    "text/html",
                    "utf-8",
                    null);
        } else if (businessMode == 4) {
            // 消费谨慎
            tvAction.setText(R.string.consumer_warning);
            webView.loadUrl(entity.getZxAgreement());
            webView.loadDataWithBaseURL(null,
                    entity.getZxAgreement(),
                    "text/html",
                    "utf-8",
                    null);
        }
    }

    @Override
    public void loadPlayInstructions(String content) {
        // Loads the HTML with no base URL, so it cannot resolve relative links.
        webView.loadData(content, "text/html", "UTF-8");
    }


    /**
     * The client blocks network images while a page loads and unblocks them when it finishes, so
     * text appears first. Load and HTTP errors are ignored, and certificate errors cancel the
     * load. Navigation is always kept inside this WebView.
     */
    public final WebViewClient createWebViewClient() {
        return new WebViewClient() {
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            }

            @Override
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                webSettings.setBlockNetworkImage(false);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    // The mixed-content rule is set again after every page finishes, matching the
                    // value set in setupWebView.
                    webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
                }
                onData();
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                webSettings.setBlockNetworkImage(true);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // cancel() means a page with certificate errors is not shown.
                handler.cancel();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // The "http" prefix already matches "https" URLs. Because true is always returned,
                // links with any other scheme are silently ignored and the system never opens
                // them.
                if (url.startsWith("https") || url.startsWith("http") || url.startsWith("www")) {
                    view.loadUrl(url);
                }
                return true;
            }
        };
    }


    @SuppressLint("SetJavaScriptEnabled")
    public final void setupWebView() {
        webView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        webSettings = webView.getSettings();
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                // Called through reflection; any failure is printed and ignored, and the rest of
                // the setup continues.
                Method m = webSettings.getClass().getMethod("setAllowUniversalAccessFromFileURLs", boolean.class);
                m.invoke(webSettings, false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // JavaScript and DOM storage are on, file access is off and content access is on; pages
        // loaded as inline HTML may rely on these.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setAllowFileAccess(false);
        webSettings.setAllowContentAccess(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setUseWideViewPort(false);
        webSettings.setLoadWithOverviewMode(false);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);
        webSettings.setSupportZoom(true);
        // Takes focus so that form fields in the page can receive input.
        webView.requestFocusFromTouch();
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);


        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);

            // Third-party cookies are accepted for this WebView only.
            CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);
        }

        // A new client is created each time setupWebView runs and replaces the default one.
        webView.setWebViewClient(createWebViewClient());
    }


    @Override
    public void onBackPressed() {
        // webView is null after the binding has been cleared by unbind.
        if (webView == null) {
            super.onBackPressed();
        } else {
            // WebView history is consumed first, so Back only leaves the screen from the first
            // page.
            if (webView.canGoBack()) {
                webView.goBack();
            } else {
                super.onBackPressed();
            }
        }
    }

    @OnClick({
            R.id.layout_back,
    })
    public void onViewClicked(View view) {
        // layout_back is the only view wired to this handler.
        switch (view.getId()) {
            case R.id.layout_back:
                finish();
                break;
        }
    }

    @Override
    public void setNoticeDetails(NoticeDetailsEntity entity) {
        tvAction.setText(R.string.Bulletin_detil);
        // An empty notice body leaves only the title on screen.
        if (TextUtils.isEmpty(entity.getContent())) {
            return;
        }
        // The content is passed first as a URL and then as inline HTML, the same pattern as mode
        // 7.
        webView.loadUrl(entity.getContent());
        webView.loadDataWithBaseURL(null, entity.getContent(), "text/html", "utf-8", null);

    }
}
