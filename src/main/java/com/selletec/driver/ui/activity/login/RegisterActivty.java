/*
 * Registration screen: the user requests an SMS code for a phone number, then submits phone, code,
 * password and an optional recommend code. The code request (id 1001) returns a session id, and
 * the submit request (id 1003) sends it back as a JSESSIONID cookie, so the code must be requested
 * first in the same screen instance. A Handler runs a 60-second countdown on the code button. A
 * location listener fills regPlace, which is sent only if a fix arrived before submit. Both
 * replies come back through onResult, keyed by request id.
 */
package com.selletec.driver.ui.activity.login;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Bind;

import com.android.volley.ext.RequestInfo;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.service.LocationService;
import com.selletec.driver.R;
import com.selletec.driver.app.MyApplication;
import com.selletec.driver.config.Global;
import com.selletec.driver.enity.GetVerCode;
import com.selletec.driver.enity.Location;
import com.selletec.driver.enity.Register;
import com.selletec.driver.ui.base.BaseTitleActivity;
import com.hy.matt.utils.CharacterUtil;
import com.hy.matt.utils.GsonTools;
import com.hy.matt.utils.LogUtils;
import com.hy.matt.utils.RegularExpressionUtils;
import com.hy.matt.utils.ToastUtil;

import java.util.HashMap;
import java.util.Map;

public class RegisterActivty extends BaseTitleActivity {

    @Bind(R.id.register_btn_get_ver_code)
    Button btnGetVerCode;

    @Bind(R.id.register_et_phone_number)
    EditText etPhoneNumber;

    @Bind(R.id.register_et_ver_code)
    EditText etVerCode;

    @Bind(R.id.register_et_password)
    EditText etPassword;

    @Bind(R.id.register_et_veripage_ver_recommend_code)
    EditText etVerRecommendCode;

    @Bind(R.id.register_btn_finish)
    Button btn_finish;

    /**
     * Replaced only by a successful code request; onBeginClick sends whatever it holds at that
     * moment.
     */
    private String sessionId = "";

    /**
     * Seconds left before the code button may be re-enabled, with 0 meaning no countdown. The
     * handler, the phone watcher and onResult all read or reset it.
     */
    int countdown = 0;

    /**
     * Message 0 is a one-second tick. While countdown is positive, the tick shows the value, locks
     * the button and schedules the next tick. At zero it restores the label and colour and
     * re-enables the button.
     */
    Handler countdownHandler = new Handler() {

        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {
                if (countdown > 0) {
                    btnGetVerCode.setClickable(false);
                    // The post-decrement shows the current value first. Starting from 60, the
                    // ticks show 60 down to 1, and the 61st tick, about 61 s after the click,
                    // takes the else branch.
                    btnGetVerCode.setText(getString(R.string.register_txt_countdown, countdown--));
                    btnGetVerCode.setBackgroundResource(R.drawable.btn_bg_gray_round_try);
                    // The handler reschedules itself, so ticks continue until countdown reaches 0
                    // without any outside caller.
                    countdownHandler.sendEmptyMessageDelayed(0, 1000);
                } else {
                    countdown = 0;
                    btnGetVerCode.setText(R.string.register_txt_getvcode);
                    btnGetVerCode.setBackgroundResource(R.drawable.btn_bg_orange_round_try);
                    btnGetVerCode.setClickable(true);
                }
            }
        }
    };

    /**
     * Uses the LocationService held by the application and registers locationListener before
     * start, so fixes reported after start reach it. onDestroy undoes both steps.
     */
    private void startLocation() {
        // -----------location config ------------
        locationService = ((MyApplication)getApplication()).locationService;
        //注册监听
        locationService.registerListener(locationListener);
        locationService.setLocationOption(locationService.getDefaultLocationClientOption());
        locationService.start();

    }

    private void initPhoneWatcher(){
        etPhoneNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only emptiness is checked here; the number format is checked on click. The
                // countdown test keeps typing during a countdown from re-enabling the button
                // early.
                if (s.length() > 0 && countdown == 0) {
                    btnGetVerCode.setBackgroundResource(R.drawable.btn_bg_orange_round_try);
                    btnGetVerCode.setClickable(true);
                } else {
                    btnGetVerCode.setBackgroundResource(R.drawable.btn_bg_gray_round_try);
                    btnGetVerCode.setClickable(false);
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addContentView(R.layout.activity_register);
        titleLayout.setBackgroundColor(Color.WHITE);
        titleView.setText(R.string.register_title);
        titleView.setTextColor(Color.BLACK);
        initPhoneWatcher();
        // Must be created before startLocation, because the listener writes latitude and longitude
        // into it.
        location = new Location();
        startLocation();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        countdown = 0;
        // Drops pending ticks so the handler stops updating the button after the activity is
        // destroyed.
        countdownHandler.removeMessages(0);
        locationService.unregisterListener(locationListener); //注销掉监听
        locationService.stop(); //停止定位服务
    }

    /**
     * Rejects a number that fails isMobileNumber with a toast. Otherwise it starts the countdown
     * at once, before the reply; onResult resets it if the server rejects the request.
     */
    public void onGetVerCodeClick(View view) {
        hideSoftInput();
        if (!RegularExpressionUtils.isMobileNumber(etPhoneNumber.getText().toString())) {
            ToastUtil.showToastResId(R.string.register_toast_phone_number_incorrect);
        } else {
            countdown = 60;
            countdownHandler.sendEmptyMessageDelayed(0, 1000);
            showLoading();
            Map<String, String> params = new HashMap<>();
            params.put("mobile", etPhoneNumber.getText().toString());
            Global
                    .getHttpTools()
                    .post("https://app.example/interest/app/checkMobile4signin.do",
                            params, this,
                            1001);
        }
    }

    /**
     * Checks run in order: empty phone, empty code, empty password, then the recommend code. That
     * code may be empty or at least 4 characters long, so "abc" is rejected and cleared. The phone
     * format is not rechecked here.
     */
    public void onBeginClick(View view) {
        if ("".equals(etPhoneNumber.getText().toString())) {
            ToastUtil.showToastResId(R.string.register_toast_phone_number_not_empty);
        } else if ("".equals(etVerCode.getText().toString())) {
            ToastUtil.showToastResId(R.string.register_toast_ver_code_not_empty);
        } else if ("".equals(etPassword.getText().toString())) {
            ToastUtil.showToastResId(R.string.register_toast_password_not_empty);
        } else if (etVerRecommendCode.getText().toString().length() > 0
                && etVerRecommendCode.getText().toString().length() < 4) {
            ToastUtil.showToastResId(R.string.register_toast_ver_recommend_code_length_incorrect);
            etVerRecommendCode.setText("");
        } else {
            hideSoftInput();
            showLoading();

            Map<String, String> params = new HashMap<>();
            params.put("mobile", etPhoneNumber.getText().toString());
            params.put("code", etVerCode.getText().toString());
            params.put("password", etPassword.getText().toString());
            params.put("type", "1");
            // Added only when the location listener has produced an address.
            if(!CharacterUtil.isEmpty(regPlace)){
                params.put("regPlace", regPlace);
            }
            // The length check above uses the untrimmed text, so four spaces pass it and are then
            // left out here because the trimmed value is empty.
            if(!CharacterUtil.isEmpty(etVerRecommendCode.getText().toString().trim())){
                params.put("recommendCode", etVerRecommendCode.getText().toString().trim());
            }
            Map<String, String> headers = new HashMap<>();
            // Ties this request to the session returned by the code request.
            headers.put("Cookie", "JSESSIONID=" + sessionId);
            RequestInfo requestInfo = new RequestInfo("https://app.example/interest/app/signin.do", params);
            requestInfo.headers = headers;
            Global
                    .getHttpTools()
                    .post(requestInfo, this, 1003);
        }
    }

    @Override
    public void onResult(String result, int id) {
        switch (id) {
            case 1001:
                GetVerCode getVerCode = GsonTools.fromJson(result, GetVerCode.class);
                LogUtils.logInfo("返回的数据", "" + getVerCode.getState());
                // For the code request, a state of 1 means success; any other state is a failure.
                if (getVerCode.getState() == 1) {//1代表请求成功
                    sessionId = getVerCode.getSessionId(); //取得回调中的sessionId，验证码由短信发给用户
                    ToastUtil.showToastResId(R.string.register_toast_send_ver_code_success);
                } else {
                    // Zeroes countdown, removes the pending tick and sends an immediate one. That
                    // tick takes the else branch and re-enables the button, and then the server's
                    // message is shown.
                    countdown = 0;
                    countdownHandler.removeMessages(0);
                    countdownHandler.sendEmptyMessage(0);
                    ToastUtil.showToast(getVerCode.getInfo());
                }
                break;
            case 1003:
                Register register = GsonTools.fromJson(result, Register.class);
                // If parsing yields null, nothing is shown and the screen stays open.
                if(register != null) {
                    if(register.getState() == 1) {//注册成功
                        LoginUtil.saveUser(register);
                        ToastUtil.showToastResId(R.string.register_toast_register_success);
                        // Returns result code 2 to the caller after saving the user, then closes
                        // the screen.
                        setResult(2);
                        finish();
                    }
                    else{
                        ToastUtil.showToast(register.getInfo());
                    }
                }
                break;
        }
    }

    @Override
    public void onError(Exception error) {

    }

    //百度地图定位
    String regPlace;
    private LocationService locationService;
    Location location;
    /**
     * 定位SDK监听函数
     */
    private BDLocationListener locationListener = new BDLocationListener() {
        @Override
        public void onReceiveLocation(BDLocation bdLocation) {
            // Null fixes and server-error fixes are ignored, so location and regPlace keep their
            // previous values.
            if (bdLocation == null
                    || bdLocation.getLocType() == BDLocation.TypeServerError) {
                return;
            } else {
                location.setLatitude(bdLocation.getLatitude());
                location.setLongitude(bdLocation.getLongitude());
                regPlace = bdLocation.getAddress().address;
                // Drops everything up to and including the first "省", so "A省B市" becomes "B市".
                // Because the test is index > 0, a string that starts with that character is kept
                // whole.
                int index = regPlace == null ? -1 : regPlace.indexOf("省");
                if(index > 0) {
                    regPlace = regPlace.substring(index + 1);
                }
            }
        }
    };
}
