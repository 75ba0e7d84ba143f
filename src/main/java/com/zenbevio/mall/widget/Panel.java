/*
 * Collapsible panel made of a handle view and a content view. Clicking the handle flips the
 * content between VISIBLE and GONE through setOpen, which can slide the content with a
 * TranslateAnimation. The open state is nothing but the content's visibility. The listener hears
 * about the final state right after an immediate change, or when the animation ends.
 */
package com.zenbevio.mall.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Interpolator;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;

import com.zenbevio.mall.R;

/**
 * 抽屉面板：点把手（handle）展开或收起内容（content），展开收起后通知OnPanelListener。
 * 属性 position（top/bottom/left/right，缺省bottom）、animationDuration、handle、content；
 * 不给 handle/content 时取第一、第二个子控件。
 */
public class Panel extends LinearLayout {
	public static final int TOP = 0;
	public static final int BOTTOM = 1;
	public static final int LEFT = 2;
	public static final int RIGHT = 3;

	private int mPosition = BOTTOM;
	private int mDuration = 500;
	private int mHandleId;
	private int mContentId;
	private View mHandle;
	private View mContent;
	private Interpolator mInterpolator;
	private OnPanelListener panelListener;

	public interface OnPanelListener {
		void onPanelClosed(Panel panel);

		void onPanelOpened(Panel panel);
	}

	public Panel(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.Panel);
		mDuration = a.getInteger(R.styleable.Panel_animationDuration, mDuration);
		mPosition = a.getInteger(R.styleable.Panel_position, mPosition);
		mHandleId = a.getResourceId(R.styleable.Panel_handle, 0);
		mContentId = a.getResourceId(R.styleable.Panel_content, 0);
		a.recycle();
		// Top and bottom panels stack handle and content vertically; left and right panels place
		// them side by side.
		setOrientation(mPosition == TOP || mPosition == BOTTOM ? VERTICAL : HORIZONTAL);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		// Runs after the children are inflated, so the ids can be looked up. Both views must
		// exist, because the click listener and isOpen use them directly.
		mHandle = mHandleId != 0 ? findViewById(mHandleId) : getChildAt(0);
		mContent = mContentId != 0 ? findViewById(mContentId) : getChildAt(1);
		mHandle.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				setOpen(!isOpen(), true);
			}
		});
	}

	public void setOnPanelListener(OnPanelListener onPanelListener) {
		panelListener = onPanelListener;
	}

	public void setInterpolator(Interpolator i) {
		mInterpolator = i;
	}

	public boolean isOpen() {
		return mContent.getVisibility() == VISIBLE;
	}

	/**
	 * 返回 false 表示已在该状态，什么也不做
	 */
	public boolean setOpen(final boolean open, boolean animate) {
		if (open == isOpen()) {
			return false;
		}
		if (!animate) {
			mContent.setVisibility(open ? VISIBLE : GONE);
			notifyListener();
			return true;
		}
		// The content must be visible for the slide to be drawn. A closing panel therefore stays
		// VISIBLE, and isOpen keeps returning true, until onAnimationEnd sets GONE.
		mContent.setVisibility(VISIBLE);
		// 内容从把手一侧滑出或滑回：底部面板向下收起，顶部面板向上收起，左右同理
		int distance = (mPosition == TOP || mPosition == BOTTOM) ? mContent.getHeight() : mContent.getWidth();
		// Offsets point toward the collapsed side. A bottom panel with 300px-high content opens
		// from 300 to 0 and closes from 0 to 300; a top panel uses -300 instead.
		if (mPosition == TOP || mPosition == LEFT) {
			distance = -distance;
		}
		float from = open ? distance : 0;
		float to = open ? 0 : distance;
		TranslateAnimation animation = (mPosition == TOP || mPosition == BOTTOM)
				? new TranslateAnimation(0, 0, from, to)
				: new TranslateAnimation(from, to, 0, 0);
		animation.setDuration(mDuration);
		if (mInterpolator != null) {
			animation.setInterpolator(mInterpolator);
		}
		animation.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				mContent.clearAnimation();
				mContent.setVisibility(open ? VISIBLE : GONE);
				notifyListener();
			}
		});
		mContent.startAnimation(animation);
		return true;
	}

	/**
	 * Reads the visibility itself, so the callback always matches the state setOpen has just
	 * produced.
	 */
	private void notifyListener() {
		if (panelListener == null) {
			return;
		}
		if (isOpen()) {
			panelListener.onPanelOpened(this);
		} else {
			panelListener.onPanelClosed(this);
		}
	}
}
