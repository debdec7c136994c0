/*
 * Shows toasts from any thread by posting a message to a handler on the main thread, which
 * displays the text in one custom layout reused for every toast. init must run first, on the main
 * thread, with the application, because the show methods use the handler and context it sets.
 */
package com.hy.matt.utils;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.hy.matt.R;

public class ToastUtil {

	public static final String TAG = ToastUtil.class.getSimpleName();
	private static boolean enabled = true;
	private static Context context;
	private static Handler handler;
	private static TextView toastText;
	private static View toastView;

	public static void showToastResId(int id) {
		Message msg = new Message();
		msg.what = 1;
		msg.obj = context.getApplicationContext().getString(id);
		// Fails if init has not run, because the handler and context are null until then.
		handler.sendMessage(msg);
	}

	public static void init(Application application) {
		if (Looper.myLooper() != Looper.getMainLooper()) {
			throw new RuntimeException("Cannot instantiate outside UI thread.");
		}
		context = application;
		// A no-arg Handler binds to the current thread's looper, and the check above ensures that
		// this is the main one.
		handler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				switch (msg.what) {
				case 1: {
					showToastView((String) msg.obj, Toast.LENGTH_SHORT);
					break;
				}
				default:
					break;
				}

				super.handleMessage(msg);
			}
		};
	}

    public static void showToast(String content) {
        // Null, empty and whitespace-only text is ignored.
        if (content == null || content.trim().length() == 0) {
            return;
        }

        Message msg = new Message();
        msg.what = 1;
        msg.obj = content;
        handler.sendMessage(msg);
    }

	static void showToastView(String msg, int duration) {
		if (enabled) {
			// Inflated once; later toasts only change its text.
			if (toastView == null) {
				toastView = LayoutInflater.from(context).inflate(R.layout.toast_view, null);
				toastText = (TextView) toastView.findViewById(R.id.toast_text);
			}
			toastText.setText(msg);
			Toast toast = new Toast(context.getApplicationContext());
			toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
			toast.setDuration(duration);
			toast.setView(toastView);
			toast.show();
		}

	}
}
