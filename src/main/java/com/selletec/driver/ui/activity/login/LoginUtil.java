/*
 * Keeps the logged-in user in shared preferences and mirrors it in Global.userEntity. saveUser
 * writes every user field and then reloads the in-memory copy. logout overwrites the stored fields
 * with those of a freshly built empty user. isLoggedIn reads only the in-memory copy.
 */
package com.selletec.driver.ui.activity.login;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.selletec.driver.config.Global;
import com.selletec.driver.enity.Register;
import com.selletec.driver.enity.UserInfoEntity;

public class LoginUtil {
	public static void logout(Activity activity) {
		Register r = new Register();
		r.setUser(new Register.UserEntity());
		saveUser(r);
		// The calling activity is not finished; the login screen is only started on top of it.
		activity.startActivity(new Intent(activity, LoginActivty.class));
	}

	public static void saveUser(Register register) {
		Global.getEditor().putString("username",register.getUser().getUsername()).commit();
		Global.getEditor().putString("password",register.getUser().getPassword()).commit();
		Global.getEditor().putString("nickname",register.getUser().getNickname()).commit();
		Global.getEditor().putString("mobile",register.getUser().getMobile()).commit();
		Global.getEditor().putInt("gender",register.getUser().getGender()).commit();
		Global.getEditor().putString("face_url",register.getUser().getFaceUrl()).commit();
		Global.getEditor().putInt("userid",register.getUser().getUserId()).commit();
		Global.getEditor().putString("loginTime",register.getUser().getLoginTime()).commit();
		Global.getEditor().putInt("channel", register.getUser().getChannel()).commit();
		Global.getEditor().putString("create_time",register.getUser().getCreateTime()).commit();
		Global.getEditor().putFloat("star",register.getUser().getStar()).commit();
		Global.getEditor().putInt("type",register.getUser().getType()).commit();
		// Reloading after the writes keeps Global.userEntity in step with what was just stored,
		// and isLoggedIn depends on that.
		Global.userEntity = UserInfoEntity.loadSavedUser();
	}

	public static boolean isLoggedIn() {
		// A mobile number and a password must both be non-empty; if either is empty or null, the
		// user counts as logged out.
		return !TextUtils.isEmpty(Global.userEntity.getMobile())
				&& !TextUtils.isEmpty(Global.userEntity.getPassword());
	}
}
