/*
 * Builds one HttpClient on the first call and returns that same instance afterwards. The client
 * uses HTTP/1.1 with UTF-8 content and shared timeouts, serves http on port 80, and serves https
 * on port 443 through TlsSocketFactory.
 */
package com.zenbevio.mall.http;

import java.security.KeyStore;

import org.apache.http.HttpVersion;
import org.apache.http.client.HttpClient;
import org.apache.http.conn.params.ConnManagerParams;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;
import org.apache.http.protocol.HTTP;

/**
 * 创建并缓存商城共享的HttpClient。https 使用 TlsSocketFactory（系统信任的证书）。
 */
public final class HttpClientFactory {

	private static HttpClient client;

	/**
	 * Synchronized so that two threads calling at once cannot both see client as null and build
	 * two clients.
	 */
	public static synchronized HttpClient createClient() {
		if (client == null) {
			HttpParams params = new BasicHttpParams();
			HttpProtocolParams.setVersion(params, HttpVersion.HTTP_1_1);
			HttpProtocolParams.setContentCharset(params, HTTP.UTF_8);
			// 取连接、建立连接、读数据各等 40 秒；超时由 HttpRequestTask 报为 999997
			ConnManagerParams.setTimeout(params, 40 * 1000);
			HttpConnectionParams.setConnectionTimeout(params, 40 * 1000);
			HttpConnectionParams.setSoTimeout(params, 40 * 1000);

			SchemeRegistry schemeRegistry = new SchemeRegistry();
			schemeRegistry.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), 80));
			try {
				KeyStore trustStore = KeyStore.getInstance(KeyStore.getDefaultType());
				// Loading with a null stream initializes an empty KeyStore, which TlsSocketFactory
				// receives as its trust store.
				trustStore.load(null, null);
				TlsSocketFactory socket = new TlsSocketFactory(trustStore);
				// Strict verification rejects certificates whose names do not match the requested
				// host.
				socket.setHostnameVerifier(SSLSocketFactory.STRICT_HOSTNAME_VERIFIER);
				schemeRegistry.register(new Scheme("https", socket, 443));
			} catch (Exception e) {
				// 没有 TLS 时只能走 http
			}
			// ThreadSafeClientConnManager pools connections so the one client can serve several
			// threads. If the https registration above failed, https URLs cannot be executed.
			client = new DefaultHttpClient(new ThreadSafeClientConnManager(params, schemeRegistry), params);
		}
		return client;
	}
}
