// Part of the stand-in for the app's server (the real server can't be had).
package stub;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.net.InetSocketAddress;
import java.net.URI;
import java.util.concurrent.CountDownLatch;
import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;

/**
 * Live barrage (danmaku chat): ws://{host}/mvc/livebarrage?roomid=..&pk_person=.. (any path prefix).
 * A known person joins the room; each text {"barrange": text, "roomid": n} is kept in "barrages" and its
 * text is sent to everyone in that room, the sender too.
 */
public final class BarrageRoutes implements Routes {
    @Override public void register(StubServer s) {
        Store st = s.store();
        CountDownLatch bound = new CountDownLatch(1);
        WebSocketServer ws = new WebSocketServer(new InetSocketAddress("127.0.0.1", 0)) {
            @Override public void onOpen(WebSocket conn, ClientHandshake hs) {
                URI u = URI.create(hs.getResourceDescriptor());
                if (!StubServer.routeKey(u.getPath()).equals("/mvc/livebarrage")) { conn.close(1008, "not found"); return; }
                String room = null, person = null;
                for (String kv : u.getQuery() == null ? new String[0] : u.getQuery().split("&")) {
                    if (kv.startsWith("roomid=")) room = kv.substring(7);
                    if (kv.startsWith("pk_person=")) person = kv.substring(10);
                }
                synchronized (st) {
                    if (room == null || st.find("users", "pkid", person) == null) { conn.close(1008, "用户不存在"); return; }
                }
                conn.setAttachment(new String[] {room, person});
            }

            @Override public void onMessage(WebSocket conn, String message) {
                String[] who = conn.getAttachment();
                if (who == null) return;
                JsonObject m;
                try { m = new JsonParser().parse(message).getAsJsonObject(); } catch (RuntimeException e) { return; }
                String text = AuthRoutes.str(m, "barrange"), room = m.has("roomid") ? m.get("roomid").getAsString() : who[0];
                if (text == null || text.trim().isEmpty()) return;
                synchronized (st) {
                    JsonObject b = new JsonObject();
                    b.addProperty("pkid", st.nextId());
                    b.addProperty("roomid", room);
                    b.addProperty("pk_person", who[1]);
                    b.addProperty("barrange", text);
                    st.array("barrages").add(b);
                }
                for (WebSocket c : getConnections()) {
                    String[] other = c.getAttachment();
                    if (other != null && other[0].equals(room) && c.isOpen()) c.send(text);
                }
            }

            @Override public void onClose(WebSocket conn, int code, String reason, boolean remote) { }

            @Override public void onError(WebSocket conn, Exception e) { if (conn == null) bound.countDown(); }

            @Override public void onStart() { bound.countDown(); }
        };
        ws.setReuseAddr(true);
        ws.start();
        try { bound.await(); } catch (InterruptedException e) { throw new IllegalStateException(e); }
        s.upgrades(ws.getPort(), () -> ws.stop(1000));
    }
}
