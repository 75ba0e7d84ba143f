/*
 * A countdown with one-second ticks. If it runs out, it reports a CONN_EXCPTION PayResult through
 * plugin.callPayService and then finishes the Plugin activity.
 */
package com.zenbevio.secure.activity;

import android.os.CountDownTimer;

import com.zenbevio.secure.domain.PayResult;
import com.zenbevio.secure.util.PayResultCode;

final class ConnectTimeoutTimer extends CountDownTimer {

	public ConnectTimeoutTimer(Plugin plugin) {
		// The countdown lasts 40000 ms in total; onTick is empty, so only onFinish has an effect,
		// and cancelling the timer before then prevents the error report.
		super(40000, 1000);
		this.plugin = plugin;
	}

	final Plugin plugin;

	@Override
	public final void onFinish() {
		PayResult result = new PayResult(PayResultCode.CONN_EXCPTION);
		plugin.callPayService(result);
		plugin.finish();
	}

	@Override
	public final void onTick(long l) {
	}
}
