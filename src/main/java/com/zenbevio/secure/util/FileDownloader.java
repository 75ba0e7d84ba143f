/*
 * Downloads a URL with HTTP GET into a local file and reports the outcome as a boolean instead of
 * throwing. downloadFile gets a client from HttpClientFactory and turns on redirects. On an active
 * network that is not Wi-Fi, it routes the request through the system proxy when one is set. Only
 * a 200 response is written: the body, gunzipped when the response says gzip, is streamed by
 * StreamUtils.copy into the file after its parent folders are made. Any failure returns false, and
 * an I/O failure while writing also deletes the partial file.
 */
package com.zenbevio.secure.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Proxy;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.GZIPInputStream;

import org.apache.http.Header;
import org.apache.http.HeaderElement;
import org.apache.http.HttpEntity;
import org.apache.http.HttpHost;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.StatusLine;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.client.params.HttpClientParams;
import org.apache.http.conn.params.ConnRouteParams;
import org.apache.http.message.BasicHeader;

import com.zenbevio.secure.net.HttpClientFactory;

/**
 * 文件下载器.
 */
public final class FileDownloader {
    
    /**
     * 设置RequestHeader.
     */
    private static final Header ACCEPT_ENCODING_HEADER = new BasicHeader("Accept-Encoding", "gzip");
    
    /**
     * 句柄.
     */
    private final Context context;
    
    /**
     * 构造函数.
     * 
     * @param context 当前上下文
     */
    public FileDownloader(Context context) {
        // Used only to look up the connectivity service and proxy settings during each download.
        this.context = context;
    }
    
    /**
     * 文件下载.
     * 
     * @param urlStr 下载链接
     * @param file 文件输出路径
     * @return T-成功; F-失败.
     */
    public final boolean downloadFile(final String urlStr, final File file) {
        try {
            // Redirect following is set on the client's params, so it applies to the client and
            // not only to this request.
            HttpClient httpclient = HttpClientFactory.getHttpClient();
            
            // Set request to follow redirect
            HttpClientParams.setRedirecting(httpclient.getParams(), true);
            
            // Prepare a request object
            HttpUriRequest httpRequest = new HttpGet(urlStr);
            
            HttpResponse response = null;
            
            // check if it is mobile phone
            boolean mobilePhone = true;
            // Mobile here means any active network other than Wi-Fi; with no connectivity service
            // or no active network, no proxy is used.
            ConnectivityManager cm = (ConnectivityManager)this.context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = (cm == null) ? null : cm.getActiveNetworkInfo();
            if (info == null || info.getType() == ConnectivityManager.TYPE_WIFI) {
                mobilePhone = false;
            }
            
            if (mobilePhone) {
                // Proxy.getPort returns -1 when no port is set, so a proxy is applied only with a
                // host and a non-negative port. It goes on the request params, so the client is
                // left unchanged.
                String proxyHost = Proxy.getHost(this.context);
                if (proxyHost != null) {
                    int proxyPort = Proxy.getPort(this.context);
                    if (proxyPort >= 0) {
                        HttpHost proxy = new HttpHost(proxyHost, proxyPort);
                        ConnRouteParams.setDefaultProxy(httpRequest.getParams(), proxy);
                    }
                }
            }
            
            // Execute the request
            httpRequest.addHeader(FileDownloader.ACCEPT_ENCODING_HEADER);
            // Asks for gzip; the body is decoded below according to the response's
            // Content-Encoding.
            response = httpclient.execute(httpRequest);
            
            StatusLine status = response.getStatusLine();
            // Anything but 200, including a missing status line, aborts the request to release the
            // connection and returns false before any file is touched. Because redirects are
            // followed, this is the status of the final hop.
            if (status == null || status.getStatusCode() != HttpStatus.SC_OK) {
                httpRequest.abort();
                return false;
            }
            
            try {
                InputStream is = null;
                try {
                    HttpEntity entity = response.getEntity();
                    
                    // The stream is wrapped in GZIPInputStream only when Content-Encoding lists a
                    // gzip element; otherwise the raw bytes are written.
                    if (hasHeaderElement(entity.getContentEncoding(), "gzip")) {
                       is = entity.getContent();
                       if (is != null) {
                           Header encoding = entity.getContentEncoding();
                           if ((encoding != null) && (encoding.getValue() != null)) {
                               String contentEncoding = encoding.getValue();
                               if (contentEncoding != null && contentEncoding
                                       .contains("gzip")) {
                                   is = new GZIPInputStream(is);
                               }
                           }
                       }
                    } else {
                        is = entity.getContent();
                    }
                    
                    // Missing parent folders are created first. An existing directory at the path,
                    // or an existing file that cannot be written, fails with IOException.
                    File parentFile = file.getParentFile();
                    if (parentFile != null && !parentFile.exists()) {
                        parentFile.mkdirs();
                    }
                    
                    try {
                        if (file.exists()) {
                            if (file.isDirectory()) {
                                throw new IOException("File '" + file + "' exists but is a directory");
                            }
                            if (!file.canWrite()) {
                                throw new IOException("File '" + file + "' cannot be written to");
                            }
                        } else {
                            File parent = file.getParentFile();
                            if (parent != null && !parent.exists() && !parent.mkdirs()) {
                                throw new IOException("File '" + file + "' could not be created");
                            }
                        }
                        // FileOutputStream truncates an existing file; the output is closed in
                        // finally even if copying stops midway.
                        FileOutputStream out = new FileOutputStream(file);
                        try {
                            StreamUtils.copy(is, out);
                        } finally {
                            StreamUtils.closeQuietly(out);
                        }
                    } finally {
                        StreamUtils.closeQuietly(is);
                    }
                } finally {
                    if (is != null) {
                        is.close();
                    }
                }
                
                return true;
            } catch (IOException e) {
                // 下载失败时删除不完整的文件
                if (file != null && file.exists()) {
                    // A read, write or close IOException removes the partly written file, so a
                    // failed download leaves no truncated file behind.
                    file.delete();
                }
                return false;
            }
        } catch (ClientProtocolException e) {
            return false;
        } catch (IOException e) {
            return false;
        } catch (RuntimeException ex) {
            // Runtime errors, such as a null entity or null file, also return false; this branch
            // deletes no file.
            return false;
        }
    }
    
    /**
     * 判断Header中是否包含指定名称的元素.
     * 
     * @param header Header
     * @param name 元素名称
     * @return 是否包含
     */
    private static boolean hasHeaderElement(final Header header, final String name) {
        // Matches an exact, case-sensitive element name among the header's comma-separated
        // elements. For "gzip, deflate" the elements are gzip and deflate, so "gzip" matches but
        // "GZIP" would not.
        if (header == null || name == null) {
            return false;
        }
        
        HeaderElement[] elements = header.getElements();
        for (HeaderElement element : elements) {
            if (name.equals(element.getName())) {
                return true;
            }
        }
        return false;
    }
}
