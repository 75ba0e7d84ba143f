/*
 * Vertical layout that takes vertical drags away from its list when the list is at the top or
 * bottom. onInterceptTouchEvent decides whether a drag is a pull and records its direction in
 * mPullState. onTouchEvent then follows the finger, and on release either starts a refresh or
 * snaps back. mRefreshing blocks new pulls until the matching ...RefreshComplete call clears it.
 */
package com.zenbevio.mall.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenbevio.mall.R;

/**
 * 下拉刷新、上拉加载更多的纵向布局。第一个子控件是刷新头（含 pull_to_refresh_updated_at），
 * 平时藏在上方；第二个子控件是列表。列表在顶部时下拉超过刷新头的高度松手即刷新，
 * 在底部时上拉同样距离松手即加载更多；完成后调用对应的 ...RefreshComplete。
 */
public class PullToRefreshView extends LinearLayout {
	private static final int PULL_NONE = 0;
	private static final int PULL_DOWN = 1;
	private static final int PULL_UP = 2;

	private View mHeaderView;
	private AdapterView<?> mAdapterView;
	private TextView mHeaderUpdateTextView;
	private int mHeaderViewHeight;
	private int mLastMotionY;
	/**
	 * Accumulates half of the finger travel since the pull began: positive when pulling down,
	 * negative when pulling up.
	 */
	private int mPullDistance;
	private int mPullState = PULL_NONE;
	private boolean mRefreshing = false;
	private OnHeaderRefreshListener mOnHeaderRefreshListener;
	private OnFooterRefreshListener mOnFooterRefreshListener;

	public interface OnHeaderRefreshListener {
		void onHeaderRefresh(PullToRefreshView view);
	}

	public interface OnFooterRefreshListener {
		void onFooterRefresh(PullToRefreshView view);
	}

	public PullToRefreshView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		mHeaderView = getChildAt(0);
		mAdapterView = (AdapterView<?>) getChildAt(1);
		mHeaderUpdateTextView = (TextView) findViewById(R.id.pull_to_refresh_updated_at);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		// The header height is taken only once, from the first layout in which the header has a
		// size. The negative top margin then hides the header.
		super.onLayout(changed, l, t, r, b);
		// 第一次布局后量出刷新头高度并把它藏到上方
		if (mHeaderViewHeight == 0 && mHeaderView.getHeight() > 0) {
			mHeaderViewHeight = mHeaderView.getHeight();
			setHeaderTopMargin(-mHeaderViewHeight);
		}
	}

	private void setHeaderTopMargin(int topMargin) {
		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mHeaderView.getLayoutParams();
		params.topMargin = topMargin;
		mHeaderView.setLayoutParams(params);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent e) {
		int y = (int) e.getRawY();
		if (e.getAction() == MotionEvent.ACTION_DOWN) {
			// The pull distance restarts at each new touch. mLastMotionY stays at the down
			// position during interception, so the check below sees the whole movement since touch
			// down.
			mLastMotionY = y;
			mPullDistance = 0;
		} else if (e.getAction() == MotionEvent.ACTION_MOVE && !mRefreshing) {
			return isRefreshViewScroll(y - mLastMotionY);
		}
		// Returning false leaves the touch with the list, so the list scrolls normally.
		return false;
	}

	/** 列表在顶部往下拉，或在底部往上拉 */
	private boolean isRefreshViewScroll(int deltaY) {
		int count = mAdapterView.getCount();
		View first = mAdapterView.getChildAt(0);
		View last = mAdapterView.getChildAt(mAdapterView.getChildCount() - 1);
		// With no visible child, which is the case for an empty list, any downward drag counts as
		// a pull.
		if (deltaY > 0 && (first == null || (mAdapterView.getFirstVisiblePosition() == 0 && first.getTop() >= 0))) {
			mPullState = PULL_DOWN;
			return true;
		}
		if (deltaY < 0 && last != null && mAdapterView.getLastVisiblePosition() == count - 1
				&& last.getBottom() <= mAdapterView.getHeight()) {
			mPullState = PULL_UP;
			return true;
		}
		return false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// On the first move handled here, mLastMotionY still holds the down position, so the drag
		// made before interception is counted too.
		int y = (int) event.getRawY();
		switch (event.getAction()) {
		case MotionEvent.ACTION_MOVE:
			// 手指移动的一半作为拉动距离
			mPullDistance += (y - mLastMotionY) / 2;
			mLastMotionY = y;
			// Only a downward pull moves the header. With a 100px header and 240px of finger
			// travel, the distance is 120 and the margin becomes 20.
			if (mPullState == PULL_DOWN) {
				setHeaderTopMargin(Math.max(-mHeaderViewHeight, -mHeaderViewHeight + mPullDistance));
			}
			return true;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			// In that example 120 is at least 100, so releasing starts a refresh and the margin of
			// 0 keeps the header shown. An upward pull uses the same header height as its
			// threshold.
			if (mPullState == PULL_DOWN && mPullDistance >= mHeaderViewHeight) {
				mRefreshing = true;
				setHeaderTopMargin(0);
				if (mOnHeaderRefreshListener != null) {
					mOnHeaderRefreshListener.onHeaderRefresh(this);
				}
			} else if (mPullState == PULL_UP && -mPullDistance >= mHeaderViewHeight) {
				mRefreshing = true;
				if (mOnFooterRefreshListener != null) {
					mOnFooterRefreshListener.onFooterRefresh(this);
				}
			} else {
				// A pull that is too short, or no pull at all, hides the header again.
				setHeaderTopMargin(-mHeaderViewHeight);
			}
			mPullState = PULL_NONE;
			return true;
		}
		return super.onTouchEvent(event);
	}

	/** 刷新完成：收起刷新头，显示最近更新的时间 */
	public void onHeaderRefreshComplete(CharSequence lastUpdated) {
		if (mHeaderUpdateTextView != null && lastUpdated != null) {
			mHeaderUpdateTextView.setText(lastUpdated);
		}
		setHeaderTopMargin(-mHeaderViewHeight);
		mRefreshing = false;
	}

	public void onFooterRefreshComplete() {
		mRefreshing = false;
	}

	public void setOnHeaderRefreshListener(OnHeaderRefreshListener headerRefreshListener) {
		mOnHeaderRefreshListener = headerRefreshListener;
	}

	public void setOnFooterRefreshListener(OnFooterRefreshListener footerRefreshListener) {
		mOnFooterRefreshListener = footerRefreshListener;
	}
}
