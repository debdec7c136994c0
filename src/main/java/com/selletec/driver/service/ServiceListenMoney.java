/*
 * Unbound service (onBind returns null) that keeps a 4 s broadcast loop. Each start posts
 * checkMoneyTask; the task sends CHECK_MONEY and posts itself again, so it repeats until onDestroy
 * clears the handler. START_STICKY asks the system to restart it if killed.
 */
package com.selletec.driver.service;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;

import com.hy.matt.utils.LogUtils;

public class ServiceListenMoney extends Service {
	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		LogUtils.logInfo("ServiceListenMoney", "onCreate()");
	}

	@Override
	public void onDestroy() {
		LogUtils.logInfo("ServiceListenMoney", "onDestroy()");
		// Passing null removes every pending post and message, ending all loops.
		handler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		LogUtils.logInfo("ServiceListenMoney", "onStartCommand");
		// Each start posts a fresh chain, so two start calls run two loops side by side.
		handler.postDelayed(checkMoneyTask, 4000);
		return START_STICKY;
	}

	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {

		}
	};

	// 每 4 秒广播一次到账检查
	Runnable checkMoneyTask = new Runnable() {

		@Override
		public void run() {
			Intent intent = new Intent("android.intent.action.broadcast.CHECK_MONEY");
			sendBroadcast(intent);
			handler.postDelayed(checkMoneyTask, 4000);
		}
	};
}
