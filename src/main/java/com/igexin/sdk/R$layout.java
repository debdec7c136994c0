/*
 * Holds three layout resource IDs as compile-time int constants.
 */
package com.igexin.sdk;

public final class R$layout {
	public static final int notification_inc = 2130968663;
	public static final int increment_popup_dialog = 2130968649;
	public static final int getui_notification = 2130968647;
}
