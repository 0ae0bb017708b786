// Part of the stand-in for the app's server (the real server can't be had).
package stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * The home page (per domain and person) and the colleges. A module's rows are the areas' own records, listed by id
 * (news and exchange articles, courses, papers, experts, e-books), or the rank list's workshops.
 */
public final class HomeRoutes implements Routes {
    /** The list key each module action carries. */
    static String listKey(String action) {
        switch (action) {
            case "CTCURS": case "MYCURS": return "courses";
            case "EXPERT": return "experts";
            case "LRARTL": case "TPNEWS": return "articles";
            case "WRKSHP": return "workshops";
            case "EXAMMD": case "SURVEY": case "EXAMIN": case "PRACTC": return "exams";
            case "EBOOKS": return "ebooks";
            case "LIVEBD": return "liveBroadcasts";
            default: return null;
        }
    }

    /** A module's list of ids: {its key, the area's records, their id field}. */
    static final String[][] IDS = {{"articleIds", "news_articles", "pkid"}, {"exchangeIds", "exchange_articles", "pkid"},
            {"courseIds", "courses", "pkid"}, {"paperIds", "exam_papers", "pk_paper"}, {"expertIds", "experts", "pkid"},
            {"ebookIds", "ebooks", "pkid"}};

    /** A record of an area as the home page's module shows it. */
    static JsonObject row(Store st, JsonObject u, String area, JsonObject o) {
        switch (area) {
            case "courses": return KnowledgeRoutes.myRow(st, o, u.get("pkid").getAsLong());
            case "exam_papers": return ExamRoutes.homeRow(st, o, u);
            case "experts":
                JsonObject e = new JsonObject();
                e.add("pkid", o.get("pkid"));
                e.add("name", o.get("name"));
                e.add("img_url", o.get("head_img"));
                return e;
            default:
                o = o.deepCopy();
                if (area.equals("news_articles")) o.addProperty("unread", !ReadingRoutes.isRead(st, u, o.get("pkid").getAsLong()));
                return o;
        }
    }

    static JsonObject domain(Store st, String pkDomain) {
        JsonArray all = st.array("home_domains");
        JsonObject d = pkDomain == null || pkDomain.isEmpty() ? null : st.find("home_domains", "code_id", pkDomain);
        if (d == null && all.size() > 0) d = all.get(0).getAsJsonObject();
        if (d == null) throw new Fail("学院不存在");
        return d;
    }

    @Override public void register(StubServer s) {
        Store st = s.store();
        s.on("/mvc/service/home/getHome.json", r -> {
            synchronized (st) {
                JsonObject u = r.user();
                JsonObject d = domain(st, r.param("pk_domain"));
                JsonObject p = st.find("home_persons", "pkid", u.get("pkid").getAsString());
                JsonObject person = new JsonObject();
                person.add("pkid", u.get("pkid"));
                person.add("username", u.get("username"));
                person.add("psnname", u.get("psnname"));
                person.addProperty("sealed", u.has("sealed") && u.get("sealed").getAsBoolean());
                JsonObject data = new JsonObject();
                if (p != null) {
                    for (String k : new String[]{"img_url", "about", "person_board"}) if (p.has(k)) person.add(k, p.get(k));
                    if (p.has("logout_permission")) data.add("logout_permission", p.get("logout_permission"));
                }
                if (!data.has("logout_permission")) {
                    JsonObject lp = new JsonObject();
                    lp.addProperty("allowde", true);
                    lp.addProperty("message", "");
                    data.add("logout_permission", lp);
                }
                data.add("person", person);
                data.add("slides", d.has("slides") ? d.get("slides") : new JsonArray());
                data.addProperty("slidesHeight", d.has("slidesHeight") ? d.get("slidesHeight").getAsDouble() : 0);
                data.add("currentDomain", d.get("code_id"));
                JsonObject obj = new JsonObject();
                obj.add("code_id", d.get("code_id"));
                obj.add("code_name", d.get("code_name"));
                data.add("currentDomainObj", obj);
                data.add("gotoModules", d.has("gotoModules") ? d.get("gotoModules") : new JsonArray());
                JsonArray modules = new JsonArray();
                for (JsonElement e : d.has("mainModules") ? d.getAsJsonArray("mainModules") : new JsonArray()) {
                    JsonObject m = e.getAsJsonObject().deepCopy();
                    String key = listKey(m.get("action").getAsString());
                    if (key != null && !m.has(key)) m.add(key, new JsonArray());
                    // Rows are the areas' own records, listed by id; read marks and scores are the person's.
                    for (String[] ids : IDS) {
                        if (!m.has(ids[0])) continue;
                        JsonArray list = new JsonArray();
                        for (JsonElement id : m.remove(ids[0]).getAsJsonArray()) {
                            JsonObject o = st.find(ids[1], ids[2], id.getAsString());
                            if (o != null) list.add(row(st, u, ids[1], o));
                        }
                        m.add(key, list);
                    }
                    if ("WRKSHP".equals(m.get("action").getAsString())) {   // the rank list's workshops
                        JsonArray list = new JsonArray();
                        ExamRoutes.rankRows(st, u).forEach(list::add);
                        m.add(key, list);
                    }
                    modules.add(m);
                }
                data.add("mainModules", modules);
                data.add("androidupdateInfo", st.object("home_update"));
                JsonObject bean = new JsonObject();
                bean.addProperty("successful", true);
                bean.addProperty("message", "");
                bean.add("data", data);
                return Reply.bean(bean);
            }
        });
        // The outside performance portal (reached through the proxy setting): a ck for a user name.
        s.on("/mlearn/mobi/test/getck.jsp", r -> {
            synchronized (st) {
                JsonObject u = st.find("users", "username", r.param("username"));
                JsonObject o = new JsonObject();
                o.addProperty("data", u == null || u.get("ck").isJsonNull() ? "" : u.get("ck").getAsString());
                return Reply.raw("application/json; charset=utf-8", o.toString().getBytes(java.nio.charset.StandardCharsets.UTF_8));
            }
        });
        s.on("/mvc/service/home/getDomins.json", r -> {
            synchronized (st) {
                r.user();
                JsonArray list = new JsonArray();
                for (JsonElement e : st.array("home_domains")) {
                    JsonObject o = new JsonObject();
                    o.add("code_id", e.getAsJsonObject().get("code_id"));
                    o.add("code_name", e.getAsJsonObject().get("code_name"));
                    list.add(o);
                }
                return Reply.ok(list);
            }
        });
    }
}
