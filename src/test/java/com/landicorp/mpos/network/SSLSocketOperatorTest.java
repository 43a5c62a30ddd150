/*
 * Tests, under Robolectric, that run SSLSocketOperator against a local TLS echo server and watch
 * its listener callbacks. makeStore builds, once per class, a BouncyCastle BKS store with a fresh
 * EC key and a self-signed certificate. The server serves that key, and the operator gets the same
 * store as hex together with its password, so it trusts the server. Callbacks arrive on the main
 * looper, so Recorder.await keeps idling that looper until the wanted event is recorded.
 */
package com.landicorp.mpos.network;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.os.Looper;

import com.lanlarel.stub.server.TlsEchoServer;

import java.io.ByteArrayOutputStream;
import java.math.BigInteger;
import java.net.ServerSocket;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.Security;
import java.security.cert.Certificate;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.security.auth.x500.X500Principal;

import org.bouncycastle.jce.provider.BouncyCastleProvider;
import org.bouncycastle.x509.X509V1CertificateGenerator;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
public class SSLSocketOperatorTest {
    private static final String PASSWORD = "landi123";
    private static KeyStore store;
    private static String storeHex;
    private TlsEchoServer server;
    private final Recorder listener = new Recorder();

    /** One BKS store holds the host's key and the certificate the client trusts, hex-encoded. */
    @BeforeClass
    public static void makeStore() throws Exception {
        // Added only once per JVM; the store type and the certificate signing below ask for the BC
        // provider by name.
        if (Security.getProvider("BC") == null) {
            Security.addProvider(new BouncyCastleProvider());
        }
        KeyPairGenerator generator = KeyPairGenerator.getInstance("EC");
        generator.initialize(256);
        KeyPair pair = generator.generateKeyPair();
        X509V1CertificateGenerator cert = new X509V1CertificateGenerator();
        // Subject and issuer are the same name, so the certificate is self-signed; its common name
        // is the address the operator connects to.
        X500Principal name = new X500Principal("CN=127.0.0.1");
        cert.setSerialNumber(BigInteger.ONE);
        cert.setIssuerDN(name);
        cert.setSubjectDN(name);
        // Valid from one minute ago to one hour ahead, so a small clock difference or a long run
        // does not fail the handshake.
        cert.setNotBefore(new Date(System.currentTimeMillis() - 60000));
        cert.setNotAfter(new Date(System.currentTimeMillis() + 3600000));
        cert.setPublicKey(pair.getPublic());
        cert.setSignatureAlgorithm("SHA256withECDSA");
        store = KeyStore.getInstance("BKS", "BC");
        // Loading with null makes an empty store.
        store.load(null, null);
        // The key entry carries a certificate chain of one, which serves both as the server's key
        // and as what the client trusts.
        store.setKeyEntry("host", pair.getPrivate(), PASSWORD.toCharArray(),
                new Certificate[] {cert.generate(pair.getPrivate(), "BC")});
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        store.store(bytes, PASSWORD.toCharArray());
        StringBuilder hex = new StringBuilder();
        // Two uppercase hex digits per byte, for example byte -1 becomes FF, the form
        // SSLSocketOperator's constructor is given.
        for (byte b : bytes.toByteArray()) {
            hex.append(String.format("%02X", b));
        }
        storeHex = hex.toString();
    }

    @Before
    public void startServer() throws Exception {
        server = new TlsEchoServer(store, PASSWORD.toCharArray());
    }

    /** J14: connect, send, receive the echo (longer than one TLS record), disconnect. */
    @Test
    public void messageComesBackThroughTheListener() throws Exception {
        SSLSocketOperator operator = connect();
        byte[] message = new byte[20002];
        // The first two bytes give the length of the rest, 0x4E20 = 20000, so 20002 bytes in all;
        // that exceeds the 16384-byte TLS record limit, so the echo arrives in more than one
        // record.
        message[0] = 0x4E; // 0x4E20: 20000 bytes follow
        message[1] = 0x20;
        // Each byte follows its index, wrapping every 256, so a piece that is missing or out of
        // order shows in the comparison.
        for (int i = 2; i < message.length; i++) {
            message[i] = (byte) i;
        }
        operator.send(message);
        listener.await("sent");
        // recv is called only after the send is confirmed, and the whole echo must come back in
        // one onDataReceived.
        operator.recv();
        listener.await("received");
        assertArrayEquals(message, listener.received);
        operator.disconnect();
        listener.await("disconnected");
    }

    /** Connecting again closes the socket of the first connection. */
    @Test
    public void reconnectClosesTheOldSocket() throws Exception {
        SSLSocketOperator operator = connect();
        // Calling connect on an operator that is already connected must close the first socket,
        // which the server counts.
        operator.connect();
        listener.await("connected");
        // The server sees the close asynchronously, so the count is polled for up to five seconds
        // before the assertion.
        long deadline = System.currentTimeMillis() + 5000;
        while (server.closedConnections.get() == 0 && System.currentTimeMillis() < deadline) {
            Thread.sleep(10);
        }
        assertEquals(1, server.closedConnections.get());
    }

    /** A wrong store password and a closed port both end in CONNECTED_FIAILED. */
    @Test
    public void failedConnectsReachTheErrorPath() throws Exception {
        int closedPort;
        // Binding to port 0 gets a free port; closing it at once leaves a port where nothing
        // listens.
        try (ServerSocket free = new ServerSocket(0)) {
            closedPort = free.getLocalPort();
        }
        // The first operator reaches a listening server but cannot open its store with the wrong
        // password; the second has a good store and no server. Both must report the error name
        // spelled as the enum declares it.
        for (SSLSocketOperator operator : new SSLSocketOperator[] {
                new SSLSocketOperator("127.0.0.1", server.port, storeHex, "wrong", 5000),
                new SSLSocketOperator("127.0.0.1", closedPort, storeHex, PASSWORD, 5000)}) {
            operator.setSocketOperatorListener(listener);
            operator.connect();
            listener.await("error CONNECTED_FIAILED");
        }
    }

    private SSLSocketOperator connect() throws InterruptedException {
        SSLSocketOperator operator = new SSLSocketOperator("127.0.0.1", server.port, storeHex, PASSWORD, 5000);
        operator.setSocketOperatorListener(listener);
        operator.connect();
        listener.await("connected");
        return operator;
    }

    private static class Recorder implements ISocketOperatorListener {
        final List<String> events = new ArrayList<>();
        byte[] received;

        public void onConnected() {
            events.add("connected");
        }

        public void onDataSent(byte[] dataSent) {
            events.add("sent");
        }

        public void onDataReceived(byte[] dataReceived) {
            received = dataReceived;
            events.add("received");
        }

        public void onDisconnected() {
            events.add("disconnected");
        }

        public void onError(SocketOperatorError error) {
            events.add("error " + error);
        }

        /** Runs the main looper, where the callbacks come, until the event is there; takes it. */
        void await(String event) throws InterruptedException {
            long deadline = System.currentTimeMillis() + 10000;
            // remove takes only one occurrence, so an event recorded twice can be awaited twice.
            while (!events.remove(event)) {
                if (System.currentTimeMillis() > deadline) {
                    throw new AssertionError("no " + event + " in " + events);
                }
                // idle runs the callbacks queued on the main looper, which is where events gets
                // filled; without it await would just wait until the deadline.
                Shadows.shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(10);
            }
        }
    }
}
