/*
 * Checks server certificate chains in two stages. The platform's standard trust manager validates
 * the chain first. Then the leaf certificate's issuer and subject names are hashed, and the hash
 * must match an entry in a fixed list. Every method forwards to the delegate, so the constructor
 * must succeed before any check can run.
 */
package com.zenbevio.secure.net;

import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;
import javax.security.auth.x500.X500Principal;

/**
 * 证书管理类
 */
final class CertPinningTrustManager implements X509TrustManager {

  /**
   * 受信任证书的颁发者与主体名称拼接后的哈希值
   */
  private static final int[] TRUSTED_HASHES = {1373588620};

  /**
   * 认证管理器对象
   */
  private X509TrustManager delegate = null;

  /**
   * 证书初始化管理器
   *
   * @param keyStore
   * @throws KeyStoreException
   * @throws NoSuchAlgorithmException
   */
  public CertPinningTrustManager(KeyStore keyStore) throws KeyStoreException,
      NoSuchAlgorithmException {
    // A null or empty key store is passed on as null, which makes the factory use the platform's
    // default trusted certificates. The store that HttpClientFactory builds is empty, so that path
    // uses the defaults.
    TrustManagerFactory factory =
        TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
    factory.init(keyStore != null && keyStore.size() > 0 ? keyStore : null);
    TrustManager[] trustManagers = factory.getTrustManagers();
    if (trustManagers.length == 0) {
      throw new NoSuchAlgorithmException("no trust manager found");
    }
    this.delegate = (X509TrustManager) trustManagers[0];
  }

  @Override
  public final void checkClientTrusted(final X509Certificate[] chain, final String authType)
      throws CertificateException {
    this.delegate.checkClientTrusted(chain, authType);
  }

  @Override
  public final void checkServerTrusted(final X509Certificate[] chain, final String authType)
      throws CertificateException {
    this.delegate.checkServerTrusted(chain, authType);
    // An empty or null chain skips the name check and falls through to the exception below, so it
    // is never accepted.
    if (chain != null && chain.length > 0) {
      X509Certificate cert = chain[0];
      X500Principal issuerDN = cert.getIssuerX500Principal();
      X500Principal subjectDN = cert.getSubjectX500Principal();
      // The hash is String.hashCode of the issuer's RFC 2253 name with the subject's name
      // appended, with no separator between them.
      int hash = (issuerDN.getName() + subjectDN.getName()).hashCode();
      boolean hashTrusted = false;
      for (int i : TRUSTED_HASHES) {
        if (i == hash) {
          hashTrusted = true;
          break;
        }
      }
      if (hashTrusted) {
        return;
      }
    }
    throw new CertificateException();
  }

  @Override
  public final X509Certificate[] getAcceptedIssuers() {
    return this.delegate.getAcceptedIssuers();
  }

}
