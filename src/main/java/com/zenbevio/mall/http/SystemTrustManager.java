/*
 * Validates certificate chains by delegating to the platform's default X509 trust manager, found
 * once at construction. If none is found, every check throws CertificateException and no issuers
 * are accepted, so handshakes fail rather than pass.
 */
package com.zenbevio.mall.http;

import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

final class SystemTrustManager implements X509TrustManager {
	
	final TlsSocketFactory owner;
	private final X509TrustManager systemTrustManager;
	
	SystemTrustManager(TlsSocketFactory factory) throws NoSuchAlgorithmException, KeyStoreException {
		this.owner = factory;
		this.systemTrustManager = findSystemTrustManager();
	}

	// the platform's default trust manager, backed by the system CA store
	private static X509TrustManager findSystemTrustManager() throws NoSuchAlgorithmException, KeyStoreException {
		TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
		// The cast selects the KeyStore overload of init over the ManagerFactoryParameters one;
		// null selects the default store.
		factory.init((KeyStore) null);
		// The first X509TrustManager among the factory's managers is the one used.
		for (TrustManager manager : factory.getTrustManagers()) {
			if (manager instanceof X509TrustManager) {
				return (X509TrustManager) manager;
			}
		}
		return null;
	}

	@Override
	public final void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
		if (systemTrustManager == null) {
			throw new CertificateException("No system trust manager");
		}
		systemTrustManager.checkClientTrusted(chain, authType);
	}

	@Override
	public final void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
		if (systemTrustManager == null) {
			throw new CertificateException("No system trust manager");
		}
		systemTrustManager.checkServerTrusted(chain, authType);
	}

	@Override
	public final X509Certificate[] getAcceptedIssuers() {
		if (systemTrustManager == null) {
			// Returns an empty array, not null, so callers can iterate without a null check.
			return new X509Certificate[0];
		}
		return systemTrustManager.getAcceptedIssuers();
	}
	
}
