/*
 * Shows the login screen, which on creation also fetches a list of company links and stores their
 * URLs for later pages. A valid phone number and a non-empty password are posted as a login
 * request (1005). A successful reply is saved through LoginUtil.saveUser, and the main screen
 * replaces this one. The registration and forgot-password screens are opened from here, and
 * registration can also lead straight to the main screen through onActivityResult.
 */
package com.selletec.driver.ui.activity.login;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import butterknife.Bind;

import com.selletec.driver.R;
import com.selletec.driver.config.Global;
import com.selletec.driver.enity.Register;
import com.selletec.driver.enity.SettingList;
import com.selletec.driver.ui.activity.MainActivity;
import com.selletec.driver.ui.activity.web.WebUIActivity;
import com.selletec.driver.ui.base.BaseTitleActivity;
import com.hy.matt.utils.CharacterUtil;
import com.hy.matt.utils.GsonTools;
import com.hy.matt.utils.RegularExpressionUtils;
import com.hy.matt.utils.ToastUtil;

import java.util.HashMap;
import java.util.Map;

public class LoginActivty extends BaseTitleActivity {
	@Bind(R.id.etPhoneNumber) EditText etPhoneNumber;
	@Bind(R.id.etPassword) EditText etPassword;

	private void initScreenInfo() {
		titleLayout.setBackgroundColor(Color.WHITE);
		titleView.setText(R.string.login_title);
		titleView.setTextColor(Color.BLACK);
		leftImageView.setVisibility(View.GONE);
		requestCorpInfo();
	}

	@Override protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addContentView(R.layout.activity_login);
		initScreenInfo();
		initData2();
	}

	private void initData2() {

	}



	private void requestCorpInfo() {
		Global.getHttpTools().get("http://www.app-server.example/interest/app/corpInfoList.do", null, this, 1035);
	}

	public void onLoginClick(View v) {
		// The checks run in order and stop at the first failure, so only one message shows: empty
		// phone, then malformed phone, then empty password.
		if ("".equals(etPhoneNumber.getText().toString())) {
			ToastUtil.showToastResId(R.string.register_toast_phone_number_not_empty);
		} else if (!RegularExpressionUtils.isMobileNumber(etPhoneNumber.getText().toString())) {
			ToastUtil.showToastResId(R.string.register_toast_phone_number_incorrect);
		} else if ("".equals(etPassword.getText().toString())) {
			ToastUtil.showToastResId(R.string.register_toast_password_not_empty);
		} else {
			hideSoftInput();
			showLoading();
			Map<String, String> params = new HashMap<String, String>();
			params.put("mobile", etPhoneNumber.getText().toString());
			params.put("password", etPassword.getText().toString());
			Global.getHttpTools().post("https://www.app-server.example/interest/app/login.do", params, this, 1005);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request code 1 matches the one onRegisterClick uses; registration must return result
		// code 2 for the user to go straight to the main screen without logging in here.
		if (requestCode == 1 && resultCode == 2) {
			startActivity(new Intent(this, MainActivity.class));
			this.finish();
		}
	}

	public void onRegisterClick(View v) {
		startActivityForResult(new Intent(this, RegisterActivty.class), 1);
	}

	@Override public void onResult(String result, int requestId) {
		switch (requestId) {
		//登录
		case 1005:
			Register register = GsonTools.fromJson(result,Register.class);
			// State 1 means success; any other state shows the server's info text and leaves the
			// user on this screen.
			if(register.getState() == 1){
				LoginUtil.saveUser(register);
				startActivity(new Intent(this,MainActivity.class));
				finish();

			}else{
				ToastUtil.showToast(register.getInfo());
			}
			break;
		//公司信息
		case 1035:
			SettingList sList = GsonTools.fromJson(result,SettingList.class);
			// The list order decides each key: entry 0 is stored as about_us, entry 1 as user_rult
			// and entry 2 as custom_service, so the reply must hold at least three entries.
			if(sList.getState() == 1){
				//关于我们
				Global.getEditor().putString("about_us",sList.getList().get(0).getUrl()).commit();
				//用户协议
				Global.getEditor().putString("user_rult",sList.getList().get(1).getUrl()).commit();
				//客服
				Global.getEditor().putString("custom_service",sList.getList().get(2).getUrl()).commit();
			}
			break;
		}
	}

	/**
	 * 用户协议
	 */
	public void onUserRuleClick(View v){
		Intent intent = new Intent(this,WebUIActivity.class);
		intent.putExtra("web_title",getString(R.string.activity_title_user_rule));
		// When no agreement URL has been stored, for instance because the company-info request has
		// not yet succeeded, the web page opens without a web_url extra.
		if(!CharacterUtil.isEmpty(Global.getSharedPreferences().getString("user_rult",""))){
			intent.putExtra("web_url",Global.getSharedPreferences().getString("user_rult",""));
		}
		startActivity(intent);
	}

	public void onForgotPasswordClick(View v) {
		openActivity(ForgotPsdActivty.class);
	}

	@Override public void onError(Exception exception) {
	}
}
