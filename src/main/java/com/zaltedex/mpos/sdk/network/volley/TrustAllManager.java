/*
 * Provides an X509TrustManager that fetches the platform's default trust manager on every check
 * and delegates to it. installTrustAll sets process-wide defaults for HttpsURLConnection: it wraps
 * the current default host name verifier, creates the shared trust manager array once and builds a
 * TLS context from it. Connections opened afterwards use the new socket factory and verifier.
 */
package com.zaltedex.mpos.sdk.network.volley;

import java.security.GeneralSecurityException;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/**
 * Installs default HTTPS settings that check certificates and host names
 * with the platform's trust store and host name verifier.
 */
public class TrustAllManager implements X509TrustManager{

    /**
     * A shared empty array lets getAcceptedIssuers report no issuers without allocating on each
     * call.
     */
    private static final X509Certificate[] acceptedIssuers = new X509Certificate[0];

    private static TrustManager[] trustManagers;

    @Override
    public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        platformTrustManager().checkClientTrusted(chain, authType);
    }

    @Override
    public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        platformTrustManager().checkServerTrusted(chain, authType);
    }

    @Override
    public X509Certificate[] getAcceptedIssuers() {
        return acceptedIssuers;
    }

    private static X509TrustManager platformTrustManager() throws CertificateException {
        try {
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // A null KeyStore makes the factory load the platform's default trust store.
            factory.init((KeyStore) null);
            for (TrustManager manager : factory.getTrustManagers()) {
                if (manager instanceof X509TrustManager) {
                    return (X509TrustManager) manager;
                }
            }
        } catch (GeneralSecurityException e) {
            // Any lookup failure surfaces as a CertificateException, so the check, and with it the
            // handshake, fails.
            throw new CertificateException(e);
        }
        throw new CertificateException("No platform X509TrustManager");
    }

    public static void installTrustAll(){
        // Captured before the default is replaced, so the wrapper calls the previous verifier
        // rather than itself; a second call wraps the first wrapper, which still ends at the
        // verifier that was default before the first call.
        final HostnameVerifier platformVerifier = HttpsURLConnection.getDefaultHostnameVerifier();
        HttpsURLConnection.setDefaultHostnameVerifier(new HostnameVerifier() {
            @Override
            public boolean verify(String hostname, SSLSession session) {
                return platformVerifier.verify(hostname, session);
            }
        });

        if(trustManagers == null) {
            trustManagers = new TrustManager[]{new TrustAllManager()};
        }

        SSLContext sc = null;
        try {
            sc = SSLContext.getInstance("TLS");
            // Null key managers mean no client certificate is offered; if getInstance or init
            // throws, the stack trace is printed and the previous default socket factory stays in
            // place.
            sc.init(null, trustManagers, new SecureRandom());
            HttpsURLConnection.setDefaultSSLSocketFactory(sc.getSocketFactory());
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (KeyManagementException e) {
            e.printStackTrace();
        }
    }
}
