/*
 * Pairs a display title with an Android Adapter so the two can be kept and swapped together.
 */
package com.zenbevio.mall.bean;

import android.widget.Adapter;

public class Category {
	private String mTitle;
	private Adapter mAdapter;
	
	public Category(String aTitle, Adapter aAdapter) {
		mTitle = aTitle;
		mAdapter = aAdapter;
	}
	
	/**
	 * Replaces the title that getTitle returns.
	 */
	public void setTile(String aTitle) {
		mTitle = aTitle;
	}
	
	public String getTitle() {
		return mTitle;
	}
	
	public void setAdapter(Adapter aAdapter) {
		mAdapter = aAdapter;
	}
	
	public Adapter getAdapter() {
		return mAdapter;
	}
}
