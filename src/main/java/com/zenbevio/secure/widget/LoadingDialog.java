/*
 * Loading dialog with a spinning image and an animated row of dots. It is kept in one static
 * instance that show replaces and updateMessage edits. show builds the dialog and centres its
 * window but does not display it. Each window focus change restarts the dot timer and the
 * rotation, and onStop cancels the timer.
 */
package com.zenbevio.secure.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.view.Gravity;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenbevio.secure.R;

import java.util.Timer;
import java.util.TimerTask;

public final class LoadingDialog extends Dialog {

	/**
	 * Holds only the dialog most recently built by show; it is null until show is first called.
	 */
	private static LoadingDialog instance = null;

	private Timer dotsTimer = null;

	private LoadingDialog(Context context, int theme) {
		super(context, theme);
	}

	public static LoadingDialog show(Context context) {
		instance = new LoadingDialog(context, R.style.LoadingProgressDialog);
		instance
		.setContentView(R.layout.ll_stand_toast_view);
		instance.getWindow().getAttributes().gravity = Gravity.CENTER;
		return instance;
	}

	@Override
	public final void onWindowFocusChanged(boolean hasFocus) {
		// Runs on every focus change, and each call replaces the daemon timer ticking every
		// 500 ms.
		if (null == instance) {
			return;
		}
		TextView txtView = (TextView) instance.findViewById(R.id.ll_stand_loadingmsg_dot);
		Handler handler = new DotsHandler(this, txtView);
		TimerTask timerTask = new DotsTimerTask(this, handler);
		if (dotsTimer != null) {
			dotsTimer.cancel();
		}
		// Daemon timer, so it does not keep the process alive. A delay of 0 and a period of 500 ms
		// give one dot step every half second and a full cycle every 1.5 s.
		dotsTimer = new Timer(true);
		dotsTimer.schedule(timerTask, 0, 500);
        // 补间动画
        ImageView imageView = (ImageView) instance.findViewById(R.id.ll_stand_loadingImageView);
        // One turn every 3000 ms about the image's centre, linear and repeating forever.
        Animation animation = new RotateAnimation(0f, 360f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
                0.5f);
        animation.setRepeatCount(RotateAnimation.INFINITE);
        animation.setRepeatMode(RotateAnimation.RESTART);
        animation.setDuration(3000);
        animation.setInterpolator(new LinearInterpolator());
        imageView.startAnimation(animation);
        animation.startNow();

	}

	@Override
	protected void onStop() {
		// Cancels the timer on stop so no further dot messages are queued.
		if (dotsTimer != null) {
			dotsTimer.cancel();
			dotsTimer = null;
		}
		super.onStop();
	}

	/**
	 * Sets the text on the dialog last built by show and returns that dialog for chaining.
	 */
	public static LoadingDialog updateMessage(String message) {
		TextView txtView = (TextView) instance.findViewById(R.id.ll_stand_id_tv_loadingmsg);
		if (txtView != null) {
			txtView.setText(message);
		}
		return instance;
	}
}
