// Part of the stand-in for the app's server (the real server can't be had).
package stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.*;

/** News (catalogs, paged articles, read marks, read counts), e-books (all, a user's history) and exam-intro confirmations. */
public final class ReadingRoutes implements Routes {

    /** A page of list by "_p" = "page.pageSize": {"currentPage", "recordList"}. */
    static JsonObject page(Req r, List<JsonObject> list) {
        String[] p = r.param("_p", "1.20").split("\\.");
        int page = Math.max(1, Integer.parseInt(p[0])), size = p.length > 1 ? Integer.parseInt(p[1]) : 20;
        JsonArray rows = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(list.size(), page * size); i++) rows.add(list.get(i).deepCopy());
        JsonObject o = new JsonObject();
        o.addProperty("currentPage", page);
        o.addProperty("totalCount", list.size());
        o.add("recordList", rows);
        return o;
    }

    static List<JsonObject> objects(JsonArray a) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonElement e : a) l.add(e.getAsJsonObject());
        return l;
    }

    static String str(JsonObject o, String k) { return AuthRoutes.str(o, k); }

    /** The user's articles of a catalog and its children (any when pk_catalog <= 0) under parent_code ("0" or none = any), newest first. */
    static List<JsonObject> articles(Store st, Req r, JsonObject user) {
        long catalog = r.longParam("pk_catalog", 0);
        String parent = r.param("parent_code", "0");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject a : objects(st.array("news_articles"))) {
            JsonObject cat = st.find("news_catalogs", "pkid", a.get("pk_catalog").getAsString());
            if (catalog > 0 && a.get("pk_catalog").getAsLong() != catalog) {
                if (cat == null || !catalogUnder(st, cat, catalog)) continue;
            }
            if (!parent.isEmpty() && !parent.equals("0") && (cat == null || !str(cat, "code").startsWith(parent))) continue;
            JsonObject row = a.deepCopy();
            row.addProperty("unread", !isRead(st, user, a.get("pkid").getAsLong()));
            out.add(row);
        }
        out.sort((x, y) -> str(y, "publish_time").compareTo(str(x, "publish_time")));
        return out;
    }

    /** Whether cat lies (at any depth) under the catalog with pkid top. */
    static boolean catalogUnder(Store st, JsonObject cat, long top) {
        for (JsonObject c = cat; c != null; ) {
            if (c.get("pkid").getAsLong() == top) return true;
            String parent = str(c, "parent_code");
            c = parent == null || parent.equals("0") ? null : st.find("news_catalogs", "code", parent);
        }
        return false;
    }

    static boolean isRead(Store st, JsonObject user, long article) {
        for (JsonObject m : objects(st.array("news_reads")))
            if (m.get("pkperson").getAsLong() == user.get("pkid").getAsLong() && m.get("pk_article").getAsLong() == article) return true;
        return false;
    }

    @Override public void register(StubServer s) {
        Store st = s.store();
        s.on("/mvc/service/news/getRoleNews.json", r -> {
            synchronized (st) {
                JsonObject d = new JsonObject();
                d.add("articles", page(r, articles(st, r, r.user())));
                JsonArray cats = new JsonArray();
                String parent = r.param("parent_code", "0");
                for (JsonObject c : objects(st.array("news_catalogs"))) if (parent.equals(str(c, "parent_code"))) cats.add(c.deepCopy());
                d.add("articleCatalogs", cats);
                return Reply.ok(d);
            }
        });
        Handler plain = r -> {
            synchronized (st) { return Reply.ok(page(r, articles(st, r, r.user()))); }
        };
        s.on("/mvc/service/news/getNews.json", plain);
        s.on("/mvc/service/news/getNewses.json", plain);
        s.on("/mvc/service/news/getArticleNews.json", plain);
        s.on("/mvc/service/news/updateArticleStatus.json", r -> {
            synchronized (st) {
                JsonObject u = r.user();
                long pk = r.longParam("pkid");
                if (st.find("news_articles", "pkid", String.valueOf(pk)) == null) return Reply.fail("文章不存在");
                if (r.intParam("status") == 1 && !isRead(st, u, pk)) {
                    JsonObject m = new JsonObject();
                    m.add("pkperson", u.get("pkid"));
                    m.addProperty("pk_article", pk);
                    st.array("news_reads").add(m);
                }
                return Reply.ok(null);
            }
        });
        s.on("/mvc/service/news/addArticleCount.json", r -> {
            synchronized (st) {
                r.user();
                JsonObject a = st.find("news_articles", "pkid", r.param("pkid"));
                if (a == null) return Reply.fail("文章不存在");
                a.addProperty("read_count", a.get("read_count").getAsInt() + 1);
                return Reply.ok(null);
            }
        });
        s.on("/mvc/service/ebook/getAllEbooks.json", r -> {
            synchronized (st) {
                r.user();
                String name = r.param("name", "");
                List<JsonObject> out = new ArrayList<>();
                for (JsonObject b : objects(st.array("ebooks"))) if (str(b, "name").contains(name)) out.add(b);
                return Reply.ok(page(r, out));
            }
        });
        s.on("/mvc/service/ebook/getMyEbooks.json", r -> {
            synchronized (st) {
                JsonObject u = r.user();
                String name = r.param("name", "");
                List<JsonObject> hist = new ArrayList<>();
                for (JsonObject h : objects(st.array("ebook_history")))
                    if (h.get("pkperson").getAsLong() == u.get("pkid").getAsLong()) hist.add(h);
                hist.sort((x, y) -> Long.compare(y.get("time").getAsLong(), x.get("time").getAsLong()));
                List<JsonObject> out = new ArrayList<>();
                for (JsonObject h : hist) {
                    JsonObject b = st.find("ebooks", "pkid", h.get("pk_ebook").getAsString());
                    if (b == null || !str(b, "name").contains(name)) continue;
                    JsonObject row = b.deepCopy();
                    row.add("pk_ebook_history", h.get("pkid"));
                    out.add(row);
                }
                return Reply.ok(page(r, out));
            }
        });
        s.on("/mvc/service/ebook/addHistory.json", r -> {
            synchronized (st) {
                JsonObject u = r.user();
                String book = r.param("pk_ebook");
                if (st.find("ebooks", "pkid", book) == null) return Reply.fail("图书不存在");
                for (JsonObject h : objects(st.array("ebook_history")))
                    if (h.get("pkperson").getAsLong() == u.get("pkid").getAsLong() && h.get("pk_ebook").getAsString().equals(book)) {
                        h.addProperty("time", System.currentTimeMillis());
                        return Reply.ok(null);
                    }
                JsonObject h = new JsonObject();
                h.addProperty("pkid", st.nextId());
                h.add("pkperson", u.get("pkid"));
                h.addProperty("pk_ebook", Long.parseLong(book));
                h.addProperty("time", System.currentTimeMillis());
                st.array("ebook_history").add(h);
                return Reply.ok(null);
            }
        });
        s.on("/mvc/service/ebook/deleteHistory.json", r -> {
            synchronized (st) {
                JsonObject u = r.user();
                JsonArray all = st.array("ebook_history");
                for (int i = 0; i < all.size(); i++) {
                    JsonObject h = all.get(i).getAsJsonObject();
                    if (h.get("pkid").getAsString().equals(r.param("pk_ebook_history"))
                            && h.get("pkperson").getAsLong() == u.get("pkid").getAsLong()) {
                        all.remove(i);
                        return Reply.ok(null);
                    }
                }
                return Reply.fail("阅读记录不存在");
            }
        });
        s.on("/mvc/service/examintro/confirm.json", r -> {
            synchronized (st) {
                JsonObject u = r.user();
                long exam = r.longParam("pkid");
                if (exam <= 0) return Reply.fail("考试不存在");
                JsonObject c = new JsonObject();
                c.add("pkperson", u.get("pkid"));
                c.addProperty("pk_exam", exam);
                c.addProperty("time", System.currentTimeMillis());
                st.array("exam_intro_confirms").add(c);
                return Reply.ok(null);
            }
        });
    }
}
