/*
 * Unbound service that keeps a 5 s broadcast loop. Each start saves any "LOCATION" extra, then
 * posts pollTask; the task sends LISTENER_RECIVER and posts itself again until onDestroy removes
 * it. START_STICKY asks the system to restart it if killed.
 */
package com.selletec.driver.service;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;

import com.baidu.location.BDLocation;
import com.hy.matt.utils.LogUtils;

public class ServiceListenOrder extends Service{
	private BDLocation location;

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		LogUtils.logInfo("ServiceListenOrder", "onCreate()");
	}

	@Override
	public void onDestroy() {
		LogUtils.logInfo("ServiceListenOrder", "onDestroy()");
		// Removes every pending post of pollTask, which stops all chains started by repeated start
		// calls.
		handler.removeCallbacks(pollTask);
		super.onDestroy();
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// 粘性服务重启时 intent 为 null
		if (intent != null) {
			location = intent.getParcelableExtra("LOCATION");
		}
		LogUtils.logInfo("ServiceListenOrder", "onStartCommand");
		// Like the money service, every start adds another chain, so two starts double the
		// broadcast rate.
		handler.postDelayed(pollTask, 5000);
		return START_STICKY;
	}

	/**
	 * Made when the service is built, so it runs on the main thread's looper.
	 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {

		}
	};

	// 每 5 秒广播一次附近订单检查
	Runnable pollTask = new Runnable() {

		@Override
		public void run() {
			Intent intent = new Intent("android.intent.action.broadcast.LISTENER_RECIVER");
			sendBroadcast(intent);
			handler.postDelayed(pollTask, 5000);
		}
	};
}
