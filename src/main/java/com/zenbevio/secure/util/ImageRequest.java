/*
 * One image fetch: ImageDownloader's worker thread writes bitmap before the main-thread callback
 * reads it.
 */
package com.zenbevio.secure.util;

import android.graphics.Bitmap;

/**
 * 一次图片（银行logo）下载请求；下载后 bitmap 为结果，失败时为null。
 */
public abstract class ImageRequest {

	public Bitmap bitmap;

	/** 下载地址 */
	public abstract String getUrl();

	/** 缓存文件名（图标MD5） */
	public abstract String getKey();

	/** 是否写入/读取本地缓存 */
	public abstract boolean shouldCache();
}
