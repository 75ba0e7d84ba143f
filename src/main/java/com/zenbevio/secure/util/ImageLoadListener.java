/*
 * Main-thread callback that ImageDownloader makes once for each request it takes.
 */
package com.zenbevio.secure.util;

/**
 * 图片下载完成回调（主线程）。
 */
public interface ImageLoadListener {

	void onLogoLoaded(ImageRequest request);
}
