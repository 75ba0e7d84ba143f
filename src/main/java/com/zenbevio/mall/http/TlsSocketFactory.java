/*
 * An Apache SSLSocketFactory whose sockets come from its own TLS SSLContext, with peers checked
 * through SystemTrustManager; the superclass is still built from the given keyStore.
 */
package com.zenbevio.mall.http;

import java.io.IOException;
import java.net.Socket;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.TrustManager;

import org.apache.http.conn.ssl.SSLSocketFactory;

public final class TlsSocketFactory extends SSLSocketFactory {
	
	/**
	 * This initializer runs before the constructor body, and getInstance can throw
	 * NoSuchAlgorithmException, so every constructor must declare it.
	 */
	SSLContext sslContext = SSLContext.getInstance("TLS");
	
	public TlsSocketFactory(KeyStore keyStore)
			throws KeyManagementException, KeyStoreException, 
			NoSuchAlgorithmException, UnrecoverableKeyException {
		super(keyStore);
        
        // sockets are created from this context, not from the superclass
        TrustManager tm = new SystemTrustManager(this);
        // Null key managers send no client certificate, and a null SecureRandom takes the default
        // source.
        sslContext.init(null, new TrustManager[] {tm}, null);
    }

	@Override
	public final Socket createSocket(Socket socket, String host, int port,
			boolean autoClose) throws IOException {
		// Layers TLS over an already connected socket, closing that socket along with the TLS
		// socket when autoClose is true.
		return sslContext.getSocketFactory().createSocket(socket, host, port, autoClose);
	}

	@Override
	public final Socket createSocket() throws IOException {
		return (SSLSocket) sslContext.getSocketFactory().createSocket();
	}

}
