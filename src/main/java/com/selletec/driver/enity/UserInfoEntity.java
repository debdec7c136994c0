/*
 * Holds a reply-style wrapper of an info string, an integer state and a nested user record, plus a
 * static loader that rebuilds a user record from the app's shared preferences. The preferences
 * come from Global.getSharedPreferences(), and each user field is read under its own key. The
 * wrapper and the record are plain mutable beans, so any caller may change them.
 */
package com.selletec.driver.enity;

import com.selletec.driver.config.Global;

public class UserInfoEntity {
	private String info;
	private int state;
	private UserEntity user;

	/**
	 * Returns a new UserEntity built only from preferences, and never touches any wrapper's info,
	 * state or user fields. A missing key falls back to its default: an empty string for text, 0
	 * for ints and the float star, so a fresh install gives userId 0 and an empty username rather
	 * than null. The key names must match whatever writes them, including the camelCase
	 * "loginTime" among the snake_case keys.
	 */
	public static UserEntity loadSavedUser() {
		UserEntity entity = new UserEntity();
		entity.setUsername(Global.getSharedPreferences().getString("username", ""));
		entity.setUserId(Global.getSharedPreferences().getInt("userid", 0));
		entity.setChannel(Global.getSharedPreferences().getInt("channel", 0));
		entity.setCreateTime(Global.getSharedPreferences().getString("create_time", ""));
		entity.setFaceUrl(Global.getSharedPreferences().getString("face_url", ""));
		entity.setGender(Global.getSharedPreferences().getInt("gender", 0));
		entity.setMobile(Global.getSharedPreferences().getString("mobile", ""));
		entity.setNickname(Global.getSharedPreferences().getString("nickname", ""));
		entity.setPassword(Global.getSharedPreferences().getString("password", ""));
		entity.setStar(Global.getSharedPreferences().getFloat("star", 0));
		entity.setType(Global.getSharedPreferences().getInt("type", 0));
		entity.setLoginTime(Global.getSharedPreferences().getString("loginTime", ""));
		// open_sound is the one key whose default is true, so sound counts as on until a false
		// value has been saved.
		entity.setOpenSound(Global.getSharedPreferences().getBoolean("open_sound", true));
		return entity;
	}

	public String getInfo() {
		return info;
	}

	public int getState() {
		return state;
	}

	public UserEntity getUser() {
		return user;
	}

	public void setInfo(String info) {
		this.info = info;
	}

	public void setState(int state) {
		this.state = state;
	}

	public void setUser(UserEntity user) {
		this.user = user;
	}

	/**
	 * Mutable user record with one getter and setter per field; loadSavedUser fills every field.
	 */
	public static class UserEntity {
		private int channel;
		private String createTime;
		private String faceUrl;
		private int gender;
		private String mobile;
		private String nickname;
		private String password;
		private float star;
		private int type;
		private int userId;
		private String username;
		private String loginTime;
		private boolean openSound;

		public int getChannel() {
			return channel;
		}

		public String getCreateTime() {
			return createTime;
		}

		public String getFaceUrl() {
			return faceUrl;
		}

		public int getGender() {
			return gender;
		}

		public String getLoginTime() {
			return loginTime;
		}

		public String getMobile() {
			return mobile;
		}

		public String getNickname() {
			return nickname;
		}

		public String getPassword() {
			return password;
		}

		public float getStar() {
			return star;
		}

		public int getType() {
			return type;
		}

		public int getUserId() {
			return userId;
		}

		public String getUsername() {
			return username;
		}

		public boolean isOpenSound() {
			return openSound;
		}

		public void setChannel(int channel) {
			this.channel = channel;
		}

		public void setCreateTime(String createTime) {
			this.createTime = createTime;
		}

		public void setFaceUrl(String faceUrl) {
			this.faceUrl = faceUrl;
		}

		public void setGender(int gender) {
			this.gender = gender;
		}

		public void setLoginTime(String loginTime) {
			this.loginTime = loginTime;
		}

		public void setMobile(String mobile) {
			this.mobile = mobile;
		}

		public void setNickname(String nickname) {
			this.nickname = nickname;
		}

		public void setOpenSound(boolean openSound) {
			this.openSound = openSound;
		}

		public void setPassword(String password) {
			this.password = password;
		}

		public void setStar(float star) {
			this.star = star;
		}

		public void setType(int type) {
			this.type = type;
		}

		public void setUserId(int userId) {
			this.userId = userId;
		}

		public void setUsername(String username) {
			this.username = username;
		}

	}

}
