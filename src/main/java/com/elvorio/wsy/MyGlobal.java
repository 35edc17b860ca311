/*
 * Rebuilds the signed-in user on each process start from what MyUtil.saveUserPasswordInfo last
 * wrote to the shared preferences.
 */
package com.elvorio.wsy;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

public class MyGlobal extends Application {

	// 当前登录的用户, 由 MyUtil.saveUserPasswordInfo 存储
	public UserInfo user;

	@Override
	public void onCreate() {
		super.onCreate();
		SharedPreferences _pref = getSharedPreferences(GlobalConst.PREFERENCE_NAME, Context.MODE_PRIVATE);
		// Missing keys give idx 0 and empty strings, so user starts out non-null.
		user = new UserInfo(_pref.getLong("user_idx", 0),
				_pref.getString("user_phone", ""),
				_pref.getString("user_password", ""));
	}
}
