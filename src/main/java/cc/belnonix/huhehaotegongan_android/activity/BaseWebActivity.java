/*
 * Subclasses fill two empty hooks, initData and loadWebPage, which onCreate calls in that order
 * after the title bar and web view are set up; loadPage and setTitle then write into those views.
 */
package cc.belnonix.huhehaotegongan_android.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import cc.belnonix.huhehaotegongan_android.R;

/**
 * A title bar over a web page. Subclasses set the title and the page in initData or
 * loadWebPage; links open inside the page, and back goes back in the page first.
 */
public class BaseWebActivity extends AppCompatActivity {
    protected TextView mTvTitle;
    protected WebView mWebView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        mTvTitle = findViewById(R.id.tv_title);
        mWebView = findViewById(R.id.web_view);
        // JavaScript and DOM storage are switched on for pages that need script and local storage.
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setDomStorageEnabled(true);
        // Without a WebViewClient, a link click would be handed to another app instead of loading
        // here.
        mWebView.setWebViewClient(new WebViewClient());
        findViewById(R.id.ll_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // The hooks run last, so mTvTitle and mWebView are ready when subclasses use them.
        initData();
        loadWebPage();
    }

    protected void initData() {
    }

    protected void loadWebPage() {
    }

    public void loadPage(String url) {
        mWebView.loadUrl(url);
    }

    @Override
    public void setTitle(CharSequence title) {
        // Also writes the custom bar's text, so it needs mTvTitle, which onCreate sets.
        super.setTitle(title);
        mTvTitle.setText(title);
    }

    @Override
    public void onBackPressed() {
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
