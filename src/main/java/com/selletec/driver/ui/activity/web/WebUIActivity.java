package com.selletec.driver.ui.activity.web;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.selletec.driver.R;
import com.selletec.driver.ui.base.BaseTitleActivity;

/**
 * Shows the page of the extra "web_url" under the title of the extra "web_title". Links the page
 * opens stay in this screen.
 */
public class WebUIActivity extends BaseTitleActivity {

    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addContentView(R.layout.activity_web);
        titleView.setText(getIntent().getStringExtra("web_title"));
        webView = (WebView) findViewById(R.id.web_view);
        webView.setWebViewClient(new WebViewClient());
        // Callers leave web_url out when they have no address; the view then stays blank.
        webView.loadUrl(getIntent().getStringExtra("web_url"));
    }
}
