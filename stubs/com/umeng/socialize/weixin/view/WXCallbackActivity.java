// Stand-in for the Umeng share SDK's WeChat callback screen (no registry serves Umeng): WeChat, played by
// the ShareAction stand-in, opens the app's wxapi.WXEntryActivity (this screen's subclass) after a share,
// carrying what was shared and the share's receiver; this screen reports the share to the app's
// callback (onResult) through it and closes. Opened with no share, it only closes.
package com.umeng.socialize.weixin.view;

import android.app.Activity;
import android.os.Bundle;
import android.os.ResultReceiver;

public class WXCallbackActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ResultReceiver share = getIntent().getParcelableExtra("result");
        if (share != null) {
            // This always reports success; the SDK reads WeChat's own response, which can also be
            // a cancel or an error.
            share.send(Activity.RESULT_OK, getIntent().getExtras());
        }
        finish();
    }
}
