/*
 * Loads a page in a WebView and, for promotions, lets the user share it. onCreate sets the title
 * and shows the right-hand text only when share_url is present, then loads web_url.
 * onTextRightClick builds the share from the same intent extras and opens the share panel.
 * shareListener then reports the outcome as a toast.
 */
package com.selletec.driver.ui.activity.web;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.selletec.driver.R;
import com.selletec.driver.ui.base.BaseTitleActivity;
import com.hy.matt.utils.ToastUtil;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

/**
 * Shows the page of the extra "web_url" under the title of the extra "web_title". Links the page
 * opens stay in this screen. With the extra "share_url" (a promotion), the title bar's 分享 shares
 * that link under the title, with the extra "content" as its text and the "cover_url" picture as
 * its thumbnail, to WeChat or QQ zone.
 */
public class WebUIActivity extends BaseTitleActivity {

    private WebView webView;

    /**
     * Turns each share outcome into a toast; the start of a share shows nothing.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            ToastUtil.showToastResId(R.string.share_success);
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            ToastUtil.showToastResId(R.string.share_failure);
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            ToastUtil.showToastResId(R.string.share_cancel);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addContentView(R.layout.activity_web);
        titleView.setText(getIntent().getStringExtra("web_title"));
        if (getIntent().getStringExtra("share_url") != null) {
            rightTextView.setVisibility(View.VISIBLE);
            rightTextView.setText(R.string.share);
        }
        webView = (WebView) findViewById(R.id.web_view);
        // A WebViewClient that overrides nothing makes the WebView load followed links itself,
        // instead of passing them to another app.
        webView.setWebViewClient(new WebViewClient());
        // Callers leave web_url out when they have no address; the view then stays blank.
        webView.loadUrl(getIntent().getStringExtra("web_url"));
    }

    @Override
    public void onTextRightClick(View view) {
        // Calls the base handler first, then shares.
        super.onTextRightClick(view);
        // Built anew on each tap from the intent's extras, so nothing from an earlier share
        // carries over.
        UMWeb web = new UMWeb(getIntent().getStringExtra("share_url"));
        web.setTitle(getIntent().getStringExtra("web_title"));
        web.setDescription(getIntent().getStringExtra("content"));
        // The cover is a path under the server's interest/ folder, as the promotions list shows it.
        web.setThumb(new UMImage(this, "http://www.rideapp.example/interest/" + getIntent().getStringExtra("cover_url")));
        // Only the three listed platforms appear in the panel. open shows the panel, and the
        // callback receives the outcome.
        new ShareAction(this).setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QZONE)
                .withMedia(web).setCallback(shareListener).open();
    }
}
