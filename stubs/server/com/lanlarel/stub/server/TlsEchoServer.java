/*
 * Every framed message goes back to the client byte for byte, so a reply always equals its
 * request, unlike the host it imitates, which answers with messages of its own.
 */
package com.lanlarel.stub.server;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.Socket;
import java.security.KeyStore;
import java.util.concurrent.atomic.AtomicInteger;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLServerSocket;

/**
 * STAND-IN for the TLS host that com.landicorp.mpos.network.SSLSocketOperator talks to: a server
 * on 127.0.0.1 (a free port) that proves itself with the key in the given store and sends every
 * message back as it came, a 2-byte big-endian length and that many bytes. It counts the
 * connections the client has closed.
 */
public class TlsEchoServer extends Thread {
    public final int port;
    public final AtomicInteger closedConnections = new AtomicInteger();
    private final SSLServerSocket server;

    public TlsEchoServer(KeyStore store, char[] password) throws Exception {
        KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keys.init(store, password);
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(keys.getKeyManagers(), null, null);
        server = (SSLServerSocket) context.getServerSocketFactory().createServerSocket(0, 5, InetAddress.getLoopbackAddress());
        port = server.getLocalPort();
        setDaemon(true);
        start();
    }

    @Override
    public void run() {
        try {
            while (true) {
                Socket client = server.accept();
                Thread echo = new Thread(() -> echo(client));
                echo.setDaemon(true);
                echo.start();
            }
        } catch (IOException e) {
            // server closed
        }
    }

    private void echo(Socket client) {
        try (Socket s = client) {
            DataInputStream in = new DataInputStream(s.getInputStream());
            OutputStream out = s.getOutputStream();
            while (true) {
                byte[] head = new byte[2];
                in.readFully(head);
                byte[] body = new byte[((head[0] & 0xFF) << 8) | (head[1] & 0xFF)];
                in.readFully(body);
                out.write(head);
                out.write(body);
                out.flush();
            }
        } catch (IOException e) {
            closedConnections.incrementAndGet();
        }
    }
}
