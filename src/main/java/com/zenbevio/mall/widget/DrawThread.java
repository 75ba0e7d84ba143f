/*
 * Redraws the ball view in a loop: lock the holder's canvas, let the view draw into it under the
 * holder's lock, post it, then sleep sleepSpan milliseconds; setting flag false ends the loop
 * after the current frame.
 */
package com.zenbevio.mall.widget;

import android.graphics.Canvas;
import android.view.SurfaceHolder;

/**
 * 周期性绘制球视图对于的线程
 */
public class DrawThread extends Thread {
	int sleepSpan = 30;
	long start = System.nanoTime();
	int count = 0;
	boolean flag = false;
	SurfaceHolder surfaceHolder;
	BallView ballView;

	public DrawThread(BallView ballView, SurfaceHolder surfaceHolder) {
		this.ballView = ballView;
		this.surfaceHolder = surfaceHolder;
		flag = true;
	}

	@Override
	public void run() {
		Canvas canvas = null;
		super.run();
		while (flag) {
			try {
				canvas = surfaceHolder.lockCanvas(null);
				synchronized (surfaceHolder) {
					ballView.doDraw(canvas);
				}
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				// lockCanvas may return null, so only a canvas that was really locked is posted.
				if (canvas != null) {
					surfaceHolder.unlockCanvasAndPost(canvas);
				}
			}
			count++;
			try {
				Thread.sleep(sleepSpan);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
}
