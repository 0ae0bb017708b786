// Part of the stand-in for the app's server (the real server can't be had).
package stub;

import com.google.gson.JsonObject;

/** The app's page-visit log. */
public final class LogRoutes implements Routes {
    @Override public void register(StubServer s) {
        Store st = s.store();
        s.on("/mvc/service/memory/add.json", r -> {
            synchronized (st) {
                JsonObject u = r.user(), v = new JsonObject();
                v.add("pkperson", u.get("pkid"));
                v.addProperty("pk_ref", r.longParam("pk_ref"));
                v.addProperty("ref_type", r.param("ref_type"));
                v.addProperty("name", r.param("name"));
                v.addProperty("code", r.param("code"));
                v.addProperty("time", System.currentTimeMillis());
                st.array("visits").add(v);
            }
            return Reply.ok(null);
        });
    }
}
