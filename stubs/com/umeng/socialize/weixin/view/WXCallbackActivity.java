// Stand-in for the Umeng share SDK's WeChat callback screen (no registry serves Umeng): WeChat opens
// it to hand back a share result; with no WeChat here there is none to handle, so it closes at once.
package com.umeng.socialize.weixin.view;

import android.app.Activity;
import android.os.Bundle;

public class WXCallbackActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
