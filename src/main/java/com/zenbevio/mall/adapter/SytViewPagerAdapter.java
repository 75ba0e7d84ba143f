/*
 * Pager adapter that shows a list of prebuilt views, one per page. instantiateItem returns the
 * view itself as the page key, which is why isViewFromObject compares by identity.
 */
package com.zenbevio.mall.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * ViewPager的页面适配器，每页是列表里的一个View
 */
public class SytViewPagerAdapter extends PagerAdapter {
	private List<View> mListViews;

	public SytViewPagerAdapter(List<View> listViews) {
		this.mListViews = listViews;
	}

	@Override
	public int getCount() {
		return mListViews.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		// A view can have only one parent, so each list entry must be a distinct view not attached
		// anywhere else.
		container.addView(mListViews.get(position), 0);
		return mListViews.get(position);
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView(mListViews.get(position));
	}
}
