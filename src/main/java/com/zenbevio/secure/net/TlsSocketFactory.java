/*
 * Plugs certificate pinning into Apache's socket factory. Sockets come from a TLS context whose
 * only trust manager is CertPinningTrustManager, rather than from the parent's own context.
 */
package com.zenbevio.secure.net;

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

/**
 * socket工厂类
 */

public final class TlsSocketFactory extends SSLSocketFactory {

  /**
   * This runs after super(truststore) and before the constructor body, so its
   * NoSuchAlgorithmException surfaces through the constructor.
   */
  SSLContext sslContext = SSLContext.getInstance("TLS");

  public TlsSocketFactory(KeyStore truststore) throws KeyManagementException, KeyStoreException,
      NoSuchAlgorithmException, UnrecoverableKeyException {
    super(truststore);
    TrustManager tm = new CertPinningTrustManager(truststore);
    sslContext.init(null, new TrustManager[] {tm}, null);
  }


  @Override
  public Socket createSocket(Socket socket, String host, int port, boolean autoClose)
      throws IOException {
    // Wraps an already connected socket in TLS; autoClose decides whether closing the TLS socket
    // also closes the underlying one.
    return sslContext.getSocketFactory().createSocket(socket, host, port, autoClose);
  }


  @Override
  public Socket createSocket() throws IOException {
    return (SSLSocket) sslContext.getSocketFactory().createSocket();
  }

}
