/*
 * LinearLayout that reports size changes and changed layouts to one optional listener.
 */
package com.zenbevio.mall.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * 尺寸变化（如软键盘弹出时高度变小）和位置尺寸有变的布局都通知OnResizeListener的LinearLayout
 * （OnLay里改子视图会再次布局，每次布局都通知就会没完没了地重新布局）
 */
public class ResizeLayout extends LinearLayout {
	private OnResizeListener mListener;

	public interface OnResizeListener {
		void OnResize(int w, int h, int oldw, int oldh);

		void OnLay();
	}

	public ResizeLayout(Context context) {
		super(context);
	}

	public ResizeLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setOnResizeListener(OnResizeListener l) {
		mListener = l;
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		if (mListener != null) {
			// The framework calls onSizeChanged only when the size actually differs. For example,
			// when the height drops from 1200 to 700 as the soft keyboard opens, the listener gets
			// OnResize(w, 700, w, 1200).
			mListener.OnResize(w, h, oldw, oldh);
		}
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
		// Layout passes whose bounds did not change are not reported.
		if (mListener != null && changed) {
			mListener.OnLay();
		}
	}
}
