/*
 * On each LISTENER_RECIVER broadcast, which ServiceListenOrder sends every 5 s, it asks for nearby
 * orders at Global.lastLocation. When the reply has state 1, an order and a non-empty destination,
 * and that order id is not in Global.shownOrderIds, it posts a notification and stops the polling
 * service. The receiver is also the HTTP callback, so the context saved in onReceive and the
 * parsed order are reused in onResult.
 */
package com.selletec.driver.receiver;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.NotificationCompat;

import com.android.volley.ext.HttpCallback;
import com.selletec.driver.R;
import com.selletec.driver.config.Global;
import com.selletec.driver.enity.NearOrder;
import com.selletec.driver.service.ServiceListenOrder;
import com.selletec.driver.ui.activity.MainActivity;
import com.selletec.driver.ui.activity.order.OrderUtils;
import com.hy.matt.utils.CharacterUtil;
import com.hy.matt.utils.GsonTools;
import com.hy.matt.utils.LogUtils;

public class ListenerResver extends BroadcastReceiver implements HttpCallback {
	private Context context;
	/**
	 * Last parsed reply, kept so showNearOrderNotification can attach it to the tap intent and to
	 * Global.
	 */
	private NearOrder nearOrder;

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
		if ("android.intent.action.broadcast.LISTENER_RECIVER".equals(action)) {
			refreshNearbyOrders();
		}
	}

	@Override
	public void onResult(String result, int reqType) {
		switch (reqType) {
			case 1028:
				nearOrder = GsonTools.fromJson(result, NearOrder.class);
				if (nearOrder.getOrder() != null) {
					String destination = nearOrder.getOrder().getToPlace();
					if (nearOrder.getState() == 1 && !CharacterUtil.isEmpty(destination)) {
						// 已记录的订单不再提醒
						if (Global.shownOrderIds != null) {
							for (int i = 0; i < Global.shownOrderIds.size(); i++) {
								if (Global.shownOrderIds.get(i).equals(String.valueOf(nearOrder.getOrder().getOrderId()))) {
									return;
								}
							}
						}
						// Polling stops only after a notification is posted; a reply that is
						// filtered out keeps the loop going.
						showNearOrderNotification(destination);
						// 停止监听订单服务
						Intent i = new Intent(context, ServiceListenOrder.class);
						i.setAction("com.selletec.service.listenorder");
						i.setPackage("com.selletec.driver");
						context.stopService(i);
					}
				}
				break;
			default:
				break;
		}
	}

	/**
	 * 重新拉取附近订单信息
	 */
	private void refreshNearbyOrders() {
		// With no last location, no request is sent, but the service keeps broadcasting every 5 s.
		if (Global.lastLocation != null) {
			LogUtils.logInfo("ListenerResver", "startOrderListener refreshing");
			OrderUtils.loadNearbyOrders(this, Global.lastLocation.getLatitude(), Global.lastLocation.getLongitude());
		}
	}

	/**
	 * 弹出消息通知 ,提醒有订单
	 */
	private void showNearOrderNotification(String destination) {
		NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
		builder.setContentTitle("附近有一个新的订单").setContentText("目的地：" + destination)
				.setTicker("附近有一个新的订单")
				.setWhen(System.currentTimeMillis())
				.setPriority(NotificationCompat.PRIORITY_DEFAULT)
				.setAutoCancel(true)
				.setOngoing(false)
				.setDefaults(Notification.DEFAULT_VIBRATE)
				.setSound(Uri.parse("android.resource://com.selletec.driver/" + R.raw.notification_sound))
				.setSmallIcon(R.mipmap.ic_launcher);
		Intent i = new Intent(context, MainActivity.class);
		// The order is stored in Global and also put in the intent as "NEAR_ORDER", so the
		// activity can read it from either place.
		Global.nearOrder = nearOrder;
		i.putExtra("NEAR_ORDER", nearOrder);
		i.addCategory(Intent.CATEGORY_HOME);
		i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
		// FLAG_UPDATE_CURRENT swaps in the newest extras, so tapping any copy opens the latest
		// order.
		PendingIntent contentIntent = PendingIntent.getActivity(context, 0, i, PendingIntent.FLAG_UPDATE_CURRENT);
		builder.setContentIntent(contentIntent);
		NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		// Id 100, so a later nearby-order notification replaces the earlier one.
		nm.notify(100, builder.build());
		Global.notificationManager = nm;
	}
}
