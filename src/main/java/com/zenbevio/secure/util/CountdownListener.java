/*
 * Receives the ticks and the end of ProgressController's shared timer.
 */
package com.zenbevio.secure.util;

/**
 * 短信重发倒计时回调（主线程）。
 */
public interface CountdownListener {

	void onTick(long millisUntilFinished);

	void onFinish();
}
