/*
 * Callback that receives the view plus its new and old scroll offsets.
 */
package com.zenbevio.mall.widget;

/**
 * 接收ObservableScrollView的滚动位置变化
 */
public interface ScrollViewListener {
	void onScrollChanged(ObservableScrollView scrollView, int x, int y, int oldx, int oldy);
}
