/*
 * Runs a two-step password reset on the registration layout. Step one takes a phone number and
 * asks the server for a verification code (request 1002), which starts a 60-second countdown on
 * the code button; a successful reply also supplies a session id. Step two is reached once the
 * code field is non-empty; it collects the new password twice and posts phone, code and password
 * with that session id as a cookie (request 1000). Both replies arrive in onResult, keyed by
 * request id. inVerifyStep and countdownSeconds are the state that the click handlers, the text
 * watcher and the handler share.
 */
package com.selletec.driver.ui.activity.login;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;

import com.android.volley.ext.RequestInfo;
import com.selletec.driver.R;
import com.selletec.driver.config.Global;
import com.selletec.driver.enity.GetVerCode;
import com.selletec.driver.enity.Usually;
import com.selletec.driver.ui.base.BaseTitleActivity;
import com.hy.matt.utils.GsonTools;
import com.hy.matt.utils.RegularExpressionUtils;
import com.hy.matt.utils.ToastUtil;

import java.util.HashMap;
import java.util.Map;

public class ForgotPsdActivty extends BaseTitleActivity {
	@Bind(R.id.etPassword) EditText etPassword;
	@Bind(R.id.etPhoneNumber) EditText etPhoneNumber;
	@Bind(R.id.btnGetVerCode) Button btnGetVerCode;
	@Bind(R.id.etVerCode) EditText etVerCode;
	@Bind(R.id.etConfirmPassword) EditText etConfirmPassword;
	@Bind(R.id.btnFinish) Button btnFinish;
	@Bind(R.id.txt_register_tips) TextView txt_register_tips;
	@Bind(R.id.etConfirmRecommendCode) EditText etConfirmRecommendCode;
	/**
	 * Filled only by a successful 1002 reply; if the reset is posted before that, the cookie
	 * carries an empty id.
	 */
	private String sessionId="";
	/**
	 * True while the phone and code fields are showing; onBeginClick sets it to false once and
	 * nothing sets it back.
	 */
	private boolean inVerifyStep = true;

	private void initScreenInfo() {
		// The registration layout is reused, so fields that only registration needs are hidden and
		// the finish button starts out as a next-step button.
		etConfirmRecommendCode.setVisibility(View.GONE);
		titleLayout.setBackgroundColor(Color.WHITE);
		titleView.setText(R.string.forgot_password_title);
		titleView.setTextColor(Color.BLACK);
		etPassword.setVisibility(View.GONE);
		btnFinish.setText(R.string.next_step);
		txt_register_tips.setVisibility(View.GONE);
	}

	private void addPhoneWatcher() {
		etPhoneNumber.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				// The code button is enabled only when a number has been typed and no countdown is
				// running, so editing the number mid-countdown keeps it grey.
				if (s.length() > 0 && countdownSeconds == 0) {
					btnGetVerCode.setBackgroundResource(R.drawable.btn_bg_orange_round_try);
					btnGetVerCode.setClickable(true);
				} else {
					btnGetVerCode.setBackgroundResource(R.drawable.btn_bg_gray_round_try);
					btnGetVerCode.setClickable(false);
				}
			}
		});
	}

	public void onBeginClick(View v) {
		hideSoftInput();
		if (inVerifyStep) {
			// Only emptiness is checked here; the code itself goes to the server together with the
			// new password in step two.
			if ("".equals(etVerCode.getText().toString())) {
				ToastUtil.showToastResId(R.string.register_toast_ver_code_not_empty);
			} else {
				btnGetVerCode.setVisibility(View.GONE);
				etVerCode.setVisibility(View.GONE);
				etPhoneNumber.setVisibility(View.GONE);
				etPassword.setVisibility(View.VISIBLE);
				etConfirmPassword.setVisibility(View.VISIBLE);

				etPassword.setHint(R.string.hint_new_password);
				btnFinish.setText(R.string.complete);
				inVerifyStep = false;
			}
		} else {
			if ("".equals(etPassword.getText().toString())) {
				ToastUtil.showToastResId(R.string.register_toast_password_not_empty);
			} else if ("".equals(etConfirmPassword.getText().toString())) {
				ToastUtil.showToastResId(R.string.toast_confirm_password_empty);
			} else if (!etPassword.getText().toString().equals(etConfirmPassword.getText().toString())) {
				ToastUtil.showToastResId(R.string.toast_password_not_match);
			} else {
				showLoading();
				final Map<String, String> params = new HashMap<String, String>();
				params.put("mobile", etPhoneNumber.getText().toString());
				params.put("code", etVerCode.getText().toString());
				// The confirm field is sent; it equals etPassword because the branch above already
				// rejected a mismatch.
				params.put("password", etConfirmPassword.getText().toString());
				final Map<String,String> headerMap = new HashMap<>();
				headerMap.put("Cookie", "JSESSIONID="+sessionId);
				final RequestInfo info = new RequestInfo("https://www.app-server.example/interest/app/modifyPwd.do", params);
				info.headers = headerMap;
				Global.getHttpTools().post(info, this, 1000);
			}
		}
	}

	@Override protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addContentView(R.layout.activity_register);
		initScreenInfo();
		addPhoneWatcher();
	}

	/**
	 * Seconds left before the code button can be used again; zero means no countdown is running.
	 */
	int countdownSeconds = 0;

	/**
	 * Created on the activity's main thread, so its messages and the view updates below run on
	 * that thread. Each message with what 0 is one countdown tick.
	 */
	Handler countdownHandler = new Handler() {
		@Override public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (msg.what == 0) {
				if (countdownSeconds > 0) {
					btnGetVerCode.setClickable(false);
					// The value is shown and then decremented. Starting from 60, the button reads
					// 60, 59, and so on down to 1 on successive ticks, and the tick after 1
					// restores it, about 61 seconds after the click.
					btnGetVerCode.setText(getString(R.string.register_txt_countdown, countdownSeconds--));
					btnGetVerCode.setBackgroundResource(R.drawable.btn_bg_gray_round_try);
					countdownHandler.sendEmptyMessageDelayed(0, 1000);
				} else {
					countdownSeconds = 0;
					btnGetVerCode.setText(R.string.register_txt_getvcode);
					btnGetVerCode.setBackgroundResource(R.drawable.btn_bg_orange_round_try);
					btnGetVerCode.setClickable(true);
				}
			}
		}
	};

	public void onGetVerCodeClick(View v) {
		hideSoftInput();
		if (!RegularExpressionUtils.isMobileNumber(etPhoneNumber.getText().toString())) {
			ToastUtil.showToastResId(R.string.register_toast_phone_number_incorrect);
		} else {
			// The countdown starts when the request is sent, not when the reply arrives; a failed
			// reply cancels it in onResult.
			countdownSeconds = 60;
			countdownHandler.sendEmptyMessageDelayed(0, 1000);

			showLoading();
			final Map<String,String> params = new HashMap<>();
			params.put("mobile",etPhoneNumber.getText().toString());
			Global.getHttpTools().post("https://www.app-server.example/interest/app/checkMobile4modifyPwd.do", params, this, 1002);
		}
	}

	@Override public void onResult(String result, int requestId) {
		switch (requestId) {
		//忘记密码
		case 1000:
			Usually usually = GsonTools.fromJson(result,Usually.class);
			if(usually!=null){
				if(usually.getState() == 1){
					ToastUtil.showToastResId(R.string.modify_password_success);
					finish();
				}else{
					ToastUtil.showToast(usually.getInfo());
				}
			}
			break;
		//获取验证码
		case 1002:
			GetVerCode getVerCode = GsonTools.fromJson(result,GetVerCode.class);
			if(getVerCode.getState() == 1){
				sessionId = getVerCode.getSessionId();
				ToastUtil.showToastResId(R.string.register_toast_send_ver_code_success);
			} else {
				// On failure the countdown stops at once: pending ticks are removed, and one
				// immediate tick with a zero count restores the button's text, colour and
				// clickability.
				countdownSeconds = 0;
				countdownHandler.removeMessages(0);
				countdownHandler.sendEmptyMessage(0);
				ToastUtil.showToast(getVerCode.getInfo());
			}
			break;
		}
	}

	@Override public void onError(Exception exception) {
	}

	@Override protected void onDestroy() {
		super.onDestroy();
		// Removing pending ticks stops the handler from updating views after the activity is
		// destroyed.
		countdownSeconds = 0;
		countdownHandler.removeMessages(0);
	}
}
