/*
 * Base activity that fixes the setup order for subclasses: onCreate records the context and screen
 * size, then calls initWindow, initView, initData and initListener in turn. It also offers shared
 * helpers for the soft keyboard, opening the dialer or another activity, a single loading dialog,
 * and toasts. The loading dialog is created lazily, reused by each showLoading call and dismissed
 * in onDestroy.
 */
package com.hy.matt.base;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.hy.matt.R;
import com.hy.matt.utils.CommonUtils;
import com.hy.matt.utils.ToastUtil;

public abstract class BaseActivity extends AppCompatActivity {
    protected Context context;
    protected int screenWidth, screenHeight;

    private ProgressDialog progressDialog;

    //初始化界面
    protected abstract void initView();

    //初始化数据
    protected abstract void initData();

    //初始化窗口，在initView之前
    protected void initWindow() {
    }

    //初始化监听，在initData之后
    protected void initListener() {
    }

    //获取屏幕信息
    private void initScreenInfo() {
        // Runs first in onCreate, so the context and screen sizes are ready in every init hook.
        context = this;
        screenWidth = CommonUtils.getScreenWidth(this);
        screenHeight = CommonUtils.getScreenHeight(this);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initScreenInfo();
        initWindow();
        initView();
        initData();
        initListener();
    }

    //隐藏输入法
    public void hideSoftInput(){
        // With no focused view there is no window token to pass, so nothing is hidden.
        View focus = getCurrentFocus();
        if (focus == null) {
            return;
        }
        ((InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(focus.getApplicationWindowToken(),0); //隐藏键盘
    }

    public void hideSoftInput(View view){
        ((InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(view.getWindowToken(),0); //隐藏键盘
    }

    public void showSoftInput(View view){
        ((InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(view,InputMethodManager.SHOW_FORCED); //强制显示键盘
    }

    public void callPhone(String phone) {
        try {
            Uri uri = Uri.parse("tel:" + phone);
            Intent it = new Intent(Intent.ACTION_DIAL, uri);
            startActivity(it);
        } catch (Exception e) {
            ToastUtil.showToast(getString(R.string.open_dial_failure));
        }
    }

    protected void openActivity(Class<? extends Activity> cls) {
        this.startActivity(new Intent(this, cls));
    }

    protected void showLoading() {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setCancelable(true);
        }
        View view = View.inflate(context, R.layout.layout_loading_view, null);
        // The content is set after show because the dialog builds its own layout when first shown,
        // and that layout would otherwise replace this view.
        progressDialog.show();
        progressDialog.setContentView(view);
    }

    protected void hideLoading() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        // The dialog's window must not outlive the activity's.
        hideLoading();
        super.onDestroy();
    }

    //显示消息
    public void showToast(final String text){
        // Posts to the main thread, so callers on background threads can use it.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(BaseActivity.this,text,Toast.LENGTH_SHORT).show();
            }
        });
    }

}
