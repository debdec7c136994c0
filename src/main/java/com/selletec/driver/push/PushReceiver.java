/*
 * Handles broadcasts from the igexin push SDK and branches on the integer "action" extra. For
 * 10001, a pass-through message, it sends a feedback receipt with code 90001 through PushManager
 * and then logs the payload. For 10002 it logs the client id, and it ignores any other action.
 */
package com.selletec.driver.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.hy.matt.utils.LogUtils;
import com.igexin.sdk.PushManager;

/**
 * 第三方推送接收器
 */
public class PushReceiver extends BroadcastReceiver {
	public static final String TAG = PushReceiver.class.getSimpleName();

	@Override
	public void onReceive(Context context, Intent intent) {
		Bundle bundle = intent.getExtras();
		LogUtils.logDebug(TAG, "onReceive() action=" + bundle.getInt("action"));

		switch (bundle.getInt("action")) {

			// 透传消息
			case 10001:
				byte[] payload = bundle.getByteArray("payload");
				String taskid = bundle.getString("taskid");
				String messageid = bundle.getString("messageid");

				// The receipt is sent before the payload is checked, so it goes out even when no
				// payload came with the message.
				boolean result = PushManager.getInstance().sendFeedbackMessage(context, taskid, messageid, 90001);
				LogUtils.logInfo(TAG, "第三方回执接口调用" + (result ? "成功" : "失败"));

				if (payload != null) {
					// The bytes are decoded with the platform's default charset.
					String data = new String(payload);
					LogUtils.logInfo(TAG, "receiver payload : " + data);
				}

				break;

			// 客户端 ID
			case 10002:
				String cid = bundle.getString("clientid");
				LogUtils.logInfo(TAG, "clientId=" + cid);
				break;

			default:
				break;
		}
	}

}
