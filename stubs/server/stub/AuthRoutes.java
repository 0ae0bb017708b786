// Part of the stand-in for the app's server (the real server can't be had).
package stub;

import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import java.util.*;

/** Tenants, login, password change, logout. */
public final class AuthRoutes implements Routes {
    static String newCk() { return UUID.randomUUID().toString().replace("-", ""); }

    static String str(JsonObject o, String k) {
        return o.has(k) && !o.get(k).isJsonNull() ? o.get(k).getAsString() : null;
    }

    @Override public void register(StubServer s) {
        Store st = s.store();
        s.on("/mvc/service/tenant/getAllTenants.json", r -> {
            synchronized (st) { return Reply.ok(st.array("tenants").deepCopy()); }
        });
        s.on("/mvc/service/securityService/login.json", r -> {
            synchronized (st) {
                JsonObject u = st.find("users", "username", r.param("username"));
                if (u == null || !Objects.equals(str(u, "password"), r.param("password"))) return Reply.fail("用户名或密码错误");
                if (u.has("sealed") && u.get("sealed").getAsBoolean()) return Reply.fail("用户已封存");
                String ck = newCk();
                u.addProperty("ck", ck);
                JsonObject d = new JsonObject();
                d.addProperty("ck", ck);
                d.add("pk_person", u.get("pkid"));
                d.addProperty("username", str(u, "username"));
                d.addProperty("psnname", str(u, "psnname"));
                return Reply.ok(d);
            }
        });
        s.on("/mvc/service/securityService/updatePassword.json", r -> {
            synchronized (st) {
                JsonObject u = st.find("users", "username", r.param("username"));
                if (u == null) return Reply.fail("用户不存在");
                if (!Objects.equals(str(u, "password"), r.param("oldpwd"))) return Reply.fail("原密码错误");
                String pwd = r.param("newpwd", "");
                if (pwd.isEmpty()) return Reply.fail("新密码不能为空");
                String ck = newCk();
                u.addProperty("password", pwd);
                u.addProperty("ck", ck);
                return Reply.ok(ck);
            }
        });
        s.on("/mvc/service/sec/userlogout.json", r -> {
            synchronized (st) { r.user().add("ck", JsonNull.INSTANCE); }
            return Reply.ok(null);
        });
    }
}
