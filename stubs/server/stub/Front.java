// Part of the stand-in for the app's server (the real server can't be had).
package stub;

import java.io.*;
import java.net.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.util.function.IntSupplier;
import javax.net.ssl.*;

/**
 * The stand-in's one port: each connection goes, bytes untouched, to the HTTP server, or to the port of
 * WebSocket upgrades when its request asks "Upgrade: websocket" (so ws://{host}/... reaches the same host).
 * HTTPS, to this port or through it as a proxy tunnel (CONNECT) to a fixed host that the app names, goes to a
 * TLS port with the stand-in's own certificate (stubs/server/tls.p12, which the device trusts), whose
 * connections are routed here again.
 */
final class Front {
    private final ServerSocket socket;
    private final int httpPort;
    private final IntSupplier upgradePort;
    private ServerSocket tls;

    Front(int port, int httpPort, IntSupplier upgradePort) throws IOException {
        socket = new ServerSocket(port, 50, InetAddress.getByName("127.0.0.1"));
        this.httpPort = httpPort;
        this.upgradePort = upgradePort;
        accept(socket);
    }

    int port() { return socket.getLocalPort(); }

    void close() {
        try { socket.close(); } catch (IOException ignored) { }
        synchronized (this) { try { if (tls != null) tls.close(); } catch (IOException ignored) { } }
    }

    private void accept(ServerSocket server) {
        daemon(() -> {
            while (!server.isClosed()) {
                try {
                    Socket in = server.accept();
                    daemon(() -> route(in));
                } catch (IOException ignored) { }
            }
        });
    }

    private void route(Socket in) {
        try (Socket s = in) {
            InputStream from = s.getInputStream();
            ByteArrayOutputStream head = new ByteArrayOutputStream();
            int b = from.read();
            if (b < 0) return;
            head.write(b);
            boolean handshake = b == 0x16; // a TLS connection goes on whole to the TLS port
            while (!handshake && head.size() < 65536 && !head.toString(StandardCharsets.ISO_8859_1).contains("\r\n\r\n")) {
                b = from.read();
                if (b < 0) break;
                head.write(b);
            }
            String text = head.toString(StandardCharsets.ISO_8859_1);
            int to = upgradePort.getAsInt() > 0 && text.toLowerCase().contains("upgrade: websocket") ? upgradePort.getAsInt() : httpPort;
            if (handshake) to = tlsPort();
            else if (text.startsWith("CONNECT ")) {
                s.getOutputStream().write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1));
                head.reset();
                to = tlsPort();
            }
            try (Socket target = new Socket(InetAddress.getByName("127.0.0.1"), to)) {
                target.getOutputStream().write(head.toByteArray());
                daemon(() -> pipe(target, s));
                pipe(s, target);
            }
        } catch (IOException ignored) { }
    }

    /** The TLS port, opened at its first use with the stand-in's key (the first security provider's TLS). */
    private synchronized int tlsPort() throws IOException {
        if (tls == null) try {
            char[] pass = "stand-in".toCharArray();
            KeyStore ks = KeyStore.getInstance("PKCS12");
            try (InputStream f = Files.newInputStream(Paths.get("stubs/server/tls.p12"))) { ks.load(f, pass); }
            KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            kmf.init(ks, pass);
            SSLContext ctx = SSLContext.getInstance("TLS");
            ctx.init(kmf.getKeyManagers(), null, null);
            tls = ctx.getServerSocketFactory().createServerSocket(0, 50, InetAddress.getByName("127.0.0.1"));
            accept(tls);
        } catch (GeneralSecurityException e) {
            throw new IOException(e);
        }
        return tls.getLocalPort();
    }

    /** Copies until either side ends, then closes both. */
    private static void pipe(Socket a, Socket b) {
        try {
            a.getInputStream().transferTo(b.getOutputStream());
        } catch (IOException ignored) {
        } finally {
            try { a.close(); } catch (IOException ignored) { }
            try { b.close(); } catch (IOException ignored) { }
        }
    }

    private static void daemon(Runnable r) {
        Thread t = new Thread(r, "stub-front");
        t.setDaemon(true);
        t.start();
    }
}
