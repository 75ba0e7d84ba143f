/*
 * Single worker thread that takes image requests from a blocking queue in order and fills each
 * request's bitmap from a cache file or a fresh download. It then posts the listener callback to
 * the main looper. Requests queue up until the thread is started.
 */
package com.zenbevio.secure.util;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * 图片下载线程：按顺序处理请求，缓存目录中有 key 同名文件时直接读取，否则下载到该文件再读取，
 * 结果在主线程交给监听器。
 */
public final class ImageDownloader extends Thread {

	private final LinkedBlockingQueue<ImageRequest> queue = new LinkedBlockingQueue<ImageRequest>();

	private final Handler mainHandler = new Handler(Looper.getMainLooper());

	private final FileDownloader downloader;

	private ImageLoadListener listener;

	private String cacheDir;

	private volatile boolean quit = false;

	public ImageDownloader(Context context) {
		super("ImageDownloader");
		downloader = new FileDownloader(context);
	}

	public void setListener(ImageLoadListener listener) {
		this.listener = listener;
	}

	public void setLoadListener(ImageLoadListener listener) {
		setListener(listener);
	}

	/**
	 * @param dir 缓存目录，以“/”结尾
	 */
	public void setCacheDir(String dir) {
		this.cacheDir = dir;
	}

	public void setCachePath(String dir) {
		setCacheDir(dir);
	}

	public void submit(ImageRequest request) {
		queue.offer(request);
	}

	public void addTask(ImageRequest request) {
		submit(request);
	}

	public void addRequest(ImageRequest request) {
		submit(request);
	}

	/**
	 * The interrupt wakes a blocking take(); the caught exception returns to the loop test, which
	 * sees quit and ends the thread.
	 */
	public void quit() {
		quit = true;
		interrupt();
	}

	@Override
	public void run() {
		while (!quit) {
			final ImageRequest request;
			try {
				request = queue.take();
			} catch (InterruptedException e) {
				continue;
			}
			load(request);
			// The callback runs even when load returned early, so listeners must accept a null
			// bitmap; it is skipped once quit is set.
			mainHandler.post(new Runnable() {

				@Override
				public void run() {
					if (!quit && listener != null) {
						listener.onLogoLoaded(request);
					}
				}
			});
		}
	}

	private void load(ImageRequest request) {
		String url = request.getUrl();
		if (url == null || cacheDir == null) {
			return;
		}
		File file;
		if (request.shouldCache()) {
			file = new File(cacheDir, String.valueOf(request.getKey()));
		} else {
			// Uncached requests reuse one temp file per thread and delete it first, so they are
			// always downloaded again.
			file = new File(cacheDir, "tmp_" + getId());
			file.delete();
		}
		if (!file.exists()) {
			file.getParentFile().mkdirs();
			if (!downloader.downloadFile(url, file)) {
				// Deleting a failed file keeps a partial download from being read later as a
				// cached image.
				file.delete();
				return;
			}
		}
		request.bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
	}
}
