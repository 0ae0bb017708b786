// Part of the stand-in for the app's server (the real server can't be had).
package stub;

import java.io.*;
import java.net.*;
import java.nio.charset.StandardCharsets;
import java.util.function.IntSupplier;

/**
 * The stand-in's one port: each connection goes, bytes untouched, to the HTTP server, or to the port of
 * WebSocket upgrades when its request asks "Upgrade: websocket" (so ws://{host}/... reaches the same host).
 */
final class Front {
    private final ServerSocket socket;

    Front(int port, int httpPort, IntSupplier upgradePort) throws IOException {
        socket = new ServerSocket(port, 50, InetAddress.getByName("127.0.0.1"));
        daemon(() -> {
            while (!socket.isClosed()) {
                try {
                    Socket in = socket.accept();
                    daemon(() -> route(in, httpPort, upgradePort.getAsInt()));
                } catch (IOException ignored) { }
            }
        });
    }

    int port() { return socket.getLocalPort(); }

    void close() { try { socket.close(); } catch (IOException ignored) { } }

    private static void route(Socket in, int httpPort, int upgradePort) {
        try (Socket s = in) {
            InputStream from = s.getInputStream();
            ByteArrayOutputStream head = new ByteArrayOutputStream();
            while (head.size() < 65536 && !head.toString(StandardCharsets.ISO_8859_1).contains("\r\n\r\n")) {
                int b = from.read();
                if (b < 0) break;
                head.write(b);
            }
            boolean upgrade = upgradePort > 0 && head.toString(StandardCharsets.ISO_8859_1).toLowerCase().contains("upgrade: websocket");
            try (Socket to = new Socket(InetAddress.getByName("127.0.0.1"), upgrade ? upgradePort : httpPort)) {
                to.getOutputStream().write(head.toByteArray());
                daemon(() -> pipe(to, s));
                pipe(s, to);
            }
        } catch (IOException ignored) { }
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
