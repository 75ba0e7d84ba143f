/*
 * Keeps one 60-second resend countdown per id in a static map for the life of the process. The
 * timer forwards ticks and the end to whichever listener is set at that moment, and finished
 * tracks whether a new SMS may be sent.
 */
package com.zenbevio.secure.util;

import android.os.CountDownTimer;

import java.util.HashMap;
import java.util.Map;

/**
 * 短信重发倒计时（60秒），按编号共用一个实例：1 为绑卡表单，3 为短信确认页。
 * 换页后新页面设置监听即可接着收到剩余的计时。start 须在主线程调用。
 */
public final class ProgressController {

	private static final long COUNTDOWN_MILLIS = 60000L;

	private static final Map<Integer, ProgressController> instances = new HashMap<Integer, ProgressController>();

	private CountdownListener listener;

	private CountDownTimer timer;

	private boolean finished = true;

	public static synchronized ProgressController getInstance(int id) {
		ProgressController controller = instances.get(id);
		if (controller == null) {
			controller = new ProgressController();
			instances.put(id, controller);
		}
		return controller;
	}

	public static ProgressController create(int id) {
		return getInstance(id);
	}

	public static ProgressController obtain(int id) {
		return getInstance(id);
	}

	public void setListener(CountdownListener listener) {
		this.listener = listener;
	}

	public void setCallback(CountdownListener listener) {
		setListener(listener);
	}

	public void setCountdownListener(CountdownListener listener) {
		setListener(listener);
	}

	/**
	 * 开始（或重新开始）倒计时。
	 */
	public void start() {
		// Cancelling any running timer first means a restart never leaves two timers feeding the
		// same listener.
		dismiss();
		finished = false;
		timer = new CountDownTimer(COUNTDOWN_MILLIS, 1000L) {

			@Override
			public void onTick(long millisUntilFinished) {
				if (listener != null) {
					// millisUntilFinished counts down from about 60000 in steps of about 1000, so
					// a page that shows seconds can divide by 1000.
					listener.onTick(millisUntilFinished);
				}
			}

			@Override
			public void onFinish() {
				finished = true;
				if (listener != null) {
					listener.onFinish();
				}
			}
		};
		timer.start();
	}

	public void startCountdown() {
		start();
	}

	/**
	 * 倒计时未在进行（可以再发短信）。
	 */
	public boolean isFinished() {
		return finished;
	}

	/**
	 * 停止倒计时，之后可以立即再发短信。
	 */
	public void dismiss() {
		if (timer != null) {
			timer.cancel();
			timer = null;
		}
		finished = true;
	}
}
