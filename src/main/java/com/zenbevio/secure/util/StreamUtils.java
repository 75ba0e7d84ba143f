/*
 * Stream helpers: closeQuietly closes and ignores IOException, and copy moves bytes in 4 KB chunks
 * and counts them.
 */
package com.zenbevio.secure.util;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 流工具类.
 */
public final class StreamUtils {
    /**
     * 文件流缓存大小.
     */
    private final static int BUF = 1024 * 4;
    
    /**
     * 关闭流.
     * 
     * @param closeable 需要关闭的流
     */
    public static void closeQuietly(final Closeable closeable) {
        if (closeable == null) {
            return;
        }

        try {
            // Close errors are dropped, which suits finally blocks where a failed close changes
            // nothing.
            closeable.close();
        } catch (IOException ioe) {}
    }
    
    /**
     * 拷贝流.
     * 
     * @param i 输入流
     * @param o 输出流
     * @return 拷贝的字节数
     * @throws IOException 读写失败
     */
    public static long copy(final InputStream i, final OutputStream o) throws IOException {
        long c = 0;
        byte b[] = new byte[BUF];
        int len;

        // Reads until -1 and writes exactly the bytes read each time. Neither stream is closed, so
        // the caller owns both.
        while (-1 != (len = i.read(b))) {
            o.write(b, 0, len);
            c += len;
        }

        return c;
    }
}
