/*
 * Opens a TLS client socket to a fixed host and port, using key and trust material from a BKS
 * keystore that is supplied as a hex string. Each createSocket call builds a fresh SSLContext
 * through createSSLContext, connects, applies the read timeout and completes the handshake before
 * it returns. The caller therefore gets either a socket that is ready for I/O or an exception.
 */
package com.landicorp.mpos.network;

import com.landicorp.mpos.util.ByteUtils;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.net.Socket;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.TrustManagerFactory;

public class SSLSocketOperator extends AbstractSocketOperator {
	
	private String ip;
	private int port;
	private String certificate;
	private String password;
	private int timeout;
	
	/**
	 * timeout is in milliseconds, as Socket.setSoTimeout takes it; zero means reads wait
	 * indefinitely.
	 */
	public SSLSocketOperator(String ip,int port,String certificate,String password,int timeout) {
		this.ip = ip;
		this.port = port;
		this.certificate = certificate;
		this.password = password;
		this.timeout =timeout;
	}
	
	@Override
	public Socket createSocket() throws IOException, KeyManagementException, KeyStoreException, NoSuchAlgorithmException, UnrecoverableKeyException, CertificateException{
			 // The connect inside createSocket(ip, port) has no timeout of its own; timeout limits
			 // only later reads, including those made during the handshake below.
			 SSLSocket socket = (SSLSocket) createSSLContext().getSocketFactory().createSocket(ip,port);
			 socket.setNeedClientAuth(false);
			 socket.setSoTimeout(timeout);
			 // Handshaking here makes certificate or protocol failures appear when the socket is
			 // created rather than on the first write.
			 socket.startHandshake();
			 return socket;
	}
	
	private SSLContext createSSLContext() throws IOException, KeyManagementException, KeyStoreException, NoSuchAlgorithmException, UnrecoverableKeyException, CertificateException {
		// Sets a process-wide system property on every call, so it is not limited to this socket.
		System.setProperty("javax.net.debug", "ssl,handshake");
		SSLContext sslContext = SSLContext.getInstance("TLS");
		KeyManagerFactory keyManagerFactory = KeyManagerFactory.getInstance("X509");
		TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance("X509");
		KeyStore keyStore = KeyStore.getInstance("BKS");
		// One keystore, unlocked with one password, supplies both the client keys and the trusted
		// certificates; a wrong password makes load or init throw.
		keyStore.load(new ByteArrayInputStream(ByteUtils.hexString2ByteArray(certificate)), password.toCharArray());
		keyManagerFactory.init(keyStore, password.toCharArray());
		trustManagerFactory.init(keyStore);
		// A null SecureRandom lets the provider choose its default source.
		sslContext.init(keyManagerFactory.getKeyManagers(), trustManagerFactory.getTrustManagers(), null);
		return sslContext;
	}
}
