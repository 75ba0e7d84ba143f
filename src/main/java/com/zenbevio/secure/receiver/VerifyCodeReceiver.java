/*
 * Listens for incoming SMS broadcasts while registered, joins multipart messages that share a
 * timestamp into single bodies, and hands each body to the listener until one parses as matched.
 * startListening must run first: it registers with the constructor's context and sets the
 * listener. stopListening unregisters and clears it.
 */
package com.zenbevio.secure.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.telephony.SmsMessage;

import java.util.ArrayList;
import java.util.List;

public class VerifyCodeReceiver extends BroadcastReceiver {

	private final Context context;

	private SmsCodeListener listener;

	public VerifyCodeReceiver(Context context) {
		super();
		this.context = context;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if (intent.getAction().equals("android.provider.Telephony.SMS_RECEIVED")) {
			Bundle bundle = intent.getExtras();

			if (bundle == null || listener == null) {
				return;
			}

			// Each raw PDU in the extras array becomes one SmsMessage, in delivery order.
			Object[] objs = (Object[]) bundle.get("pdus");
			SmsMessage[] messages = new SmsMessage[objs.length];
			for (int i = 0; i < objs.length; i++) {
				messages[i] = SmsMessage.createFromPdu((byte[]) objs[i]);
			}
			// 同一时间戳的分段短信合并为一条
			List<String> bodies = new ArrayList<String>();
			// Example: parts A(t=5), B(t=5), C(t=9) give bodies [AB, C]; only adjacent parts with
			// equal timestamps are joined.
			long lastTimestamp = 0;
			for (SmsMessage message : messages) {
				String body = message.getMessageBody();
				long timestamp = message.getTimestampMillis();
				if (bodies.isEmpty()) {
					bodies.add(body);
					lastTimestamp = timestamp;
				} else {
					if (timestamp == lastTimestamp) {
						String last = bodies.get(bodies.size() - 1);
						bodies.set(bodies.size() - 1, last + body);
					} else {
						bodies.add(body);
						lastTimestamp = timestamp;
					}
				}
			}

			// Stops after the first matched body, so onResult fires at most once per broadcast.
			for (String body : bodies) {
				SmsResult result = listener.parse(body);
				if (result.matched) {
					if (listener != null) {
						listener.onResult(result);
					}
					break;
				}
			}
		}
	}

	public final void startListening(SmsCodeListener listener) {
		IntentFilter filter = new IntentFilter("android.provider.Telephony.SMS_RECEIVED");
		context.registerReceiver(this, filter);
		this.listener = listener;
	}

	/**
	 * 功能描述：（取消注册通知短信广播）.
	 */
	public final void stopListening() {
		try {
			// If unregistering throws, the exception is ignored and the listener is left set.
			context.unregisterReceiver(this);
			this.listener = null;
		} catch (Exception e) {
			// 忽略注销异常
		}
	}
}
