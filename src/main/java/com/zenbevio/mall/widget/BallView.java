/*
 * SurfaceView that paints a red circle centered on a white background each time doDraw receives a
 * canvas.
 */
package com.zenbevio.mall.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.SurfaceView;

/**
 * 球视图，由DrawThread周期性调用doDraw绘制
 */
public class BallView extends SurfaceView {
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public BallView(Context context) {
		super(context);
		paint.setColor(Color.RED);
	}

	/** 清空画布后在中央画一个球；画布为空时不画 */
	public void doDraw(Canvas canvas) {
		if (canvas == null) {
			return;
		}
		canvas.drawColor(Color.WHITE);
		// The radius is a quarter of the shorter side: a 200x100 view gets a circle at (100, 50)
		// with radius 25.
		canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, Math.min(getWidth(), getHeight()) / 4f, paint);
	}
}
