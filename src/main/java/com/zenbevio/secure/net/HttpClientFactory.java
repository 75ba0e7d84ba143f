/*
 * Builds one shared Apache HttpClient on first use and returns the same instance after that. Each
 * call builds a TLS socket factory over an empty key store with strict hostname checking. Only the
 * first call, while client is still null, registers that factory for https on port 443, next to
 * plain http on port 80. The method is synchronized, so concurrent first calls create just one
 * client, and the thread-safe connection manager lets that client serve several requests at once.
 */
package com.zenbevio.secure.net;

import java.io.IOException;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;

import org.apache.http.HttpVersion;
import org.apache.http.client.HttpClient;
import org.apache.http.conn.ClientConnectionManager;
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
 * 创建并缓存共享的HttpClient
 */
public final class HttpClientFactory {

    private static HttpClient client;

    public static synchronized HttpClient getHttpClient() {
        TlsSocketFactory socket = null;
        try {
            KeyStore trustStore = KeyStore.getInstance(KeyStore.getDefaultType());
            // Loading with a null stream creates an empty store, which CertPinningTrustManager
            // treats as a request for the platform's default trusted certificates.
            trustStore.load(null,null);
            socket = new TlsSocketFactory(trustStore);
            socket.setHostnameVerifier(SSLSocketFactory.STRICT_HOSTNAME_VERIFIER);
        } catch (KeyManagementException e) {
        } catch (NoSuchAlgorithmException e) {
        } catch (UnrecoverableKeyException e) {
        } catch (IOException e) {
        } catch (CertificateException e) {
        } catch (KeyStoreException e) {
        }
        if(client == null){
            HttpParams params = new BasicHttpParams();

            HttpProtocolParams.setVersion(params, HttpVersion.HTTP_1_1);
            HttpProtocolParams.setContentCharset(params, HTTP.UTF_8);
            // All three waits are 40*1000 = 40000 ms: getting a pooled connection, opening a
            // connection, and waiting for data on the socket.
            ConnManagerParams.setTimeout(params, 40*1000);
            HttpConnectionParams.setConnectionTimeout(params, 40*1000);
            HttpConnectionParams.setSoTimeout(params, 40*1000);

            //Register different protocol and port.
            SchemeRegistry schemeRegistry = new SchemeRegistry();
            schemeRegistry.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), 80));
            schemeRegistry.register(new Scheme("https", socket, 443));
            ClientConnectionManager ccm = new ThreadSafeClientConnManager(params, schemeRegistry);

            client = new DefaultHttpClient(ccm, params);
        }
        return client;
    }

    /**
     * Copies are refused, so the factory has no second instance.
     */
    @Override
    public final Object clone() throws CloneNotSupportedException {
        throw new CloneNotSupportedException();
    }

}
