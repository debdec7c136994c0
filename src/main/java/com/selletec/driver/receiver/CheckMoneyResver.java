/*
 * On each CHECK_MONEY broadcast, which ServiceListenMoney sends every 4 s, it fetches the current
 * order again while a last location is known. When the reply has state 1 and the order has state
 * 3, it stops that service, posts a money-received notification and sets Global.farePaid. The
 * receiver is also the HTTP callback, so onResult uses the context saved by onReceive.
 */
package com.selletec.driver.receiver;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;

import com.android.volley.ext.HttpCallback;
import com.selletec.driver.R;
import com.selletec.driver.config.Global;
import com.selletec.driver.enity.OrderDetail;
import com.selletec.driver.service.ServiceListenMoney;
import com.selletec.driver.ui.activity.MainActivity;
import com.selletec.driver.ui.activity.order.OrderUtils;
import com.hy.matt.utils.GsonTools;
import com.hy.matt.utils.LogUtils;

public class CheckMoneyResver extends BroadcastReceiver implements HttpCallback {
	/**
	 * Set by onReceive; onResult and showMoneyNotification need it, so onReceive must run on this
	 * instance before the reply comes in.
	 */
	private Context context;

	/**
	 * Begin, cancel, error, finish and progress do nothing, so a failed request is dropped and the
	 * next broadcast simply tries again.
	 */
	@Override
	public void onBegin() {

	}

	@Override
	public void onCancelled() {

	}

	@Override
	public void onError(Exception e) {

	}

	@Override
	public void onFinish() {

	}

	@Override
	public void onLoading(long count, long current) {

	}

	@Override
	public void onReceive(Context context, Intent intent) {
		this.context = context;
		String action = intent.getAction();
		if ("android.intent.action.broadcast.CHECK_MONEY".equals(action)) {
			refreshOrder();
		}
	}

	@Override
	public void onResult(String result, int reqType) {
		switch (reqType) {
			// Only replies of request type 1033 are handled; all others are ignored.
			case 1033:
				OrderDetail orderDetail = GsonTools.fromJson(result, OrderDetail.class);
				if (orderDetail != null) {
					if (orderDetail.getState() == 1 && orderDetail.getOrder().getState() == 3) {
						// 停止监听到账服务
						Intent i = new Intent(context, ServiceListenMoney.class);
						// Stopping the service ends the 4 s broadcast loop, so no further checks
						// run and the notification is not posted again.
						i.setAction("com.selletec.service.twolistenorder");
						i.setPackage("com.selletec.driver");
						context.stopService(i);

						// 弹出通知
						showMoneyNotification(orderDetail.getOrder());
						Global.farePaid = true;
					}
				}
				break;
			default:
				break;
		}
	}

	/**
	 * 重新拉取单个订单信息
	 */
	private void refreshOrder() {
		// Nothing is fetched until a last location is known, though the request itself sends only
		// the current bill id.
		if (Global.lastLocation != null) {
			LogUtils.logInfo("CheckMoneyResver", "startOrderListener refreshing");
			OrderUtils.loadBusinessSingleOrder(this, Global.currentBillId);
		}
	}

	/**
	 * 弹出钱到账的通知
	 */
	private void showMoneyNotification(OrderDetail.OrderEntity order) {
		if (order != null) {
			// The fact total is turned into text with String.valueOf, so for example 25.5 shows as
			// "25.5" in the title.
			String total = String.valueOf(order.getFactTotal());
			NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
			builder.setContentTitle("钱已到账！钱包余额+" + total + "元").setContentText("订单号" + order.getOrderId() + ",钱已到账!点击通知进入钱包查看。")
					.setTicker("钱已到账，点击通知进入钱包查看！").setWhen(System.currentTimeMillis()).setPriority(NotificationCompat.PRIORITY_DEFAULT)
					.setAutoCancel(true).setOngoing(false).setDefaults(Notification.DEFAULT_ALL).setSmallIcon(R.mipmap.ic_launcher);
			Intent intent = new Intent(context, MainActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
			intent.addCategory(Intent.CATEGORY_HOME);
			// Request code 0 with no flags.
			PendingIntent contentIntent = PendingIntent.getActivity(context, 0, intent, 0);
			builder.setContentIntent(contentIntent);
			NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
			// Id 101 means a repeat post replaces the earlier money notification, and it stays
			// apart from id 100 used for nearby orders.
			nm.notify(101, builder.build());
			// Stores the manager in Global, the same field ListenerResver writes.
			Global.notificationManager = nm;
		}
	}
}
