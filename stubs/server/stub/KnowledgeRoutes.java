// Part of the stand-in for the app's server (the real server can't be had).
package stub;

import com.google.gson.*;
import java.text.SimpleDateFormat;
import java.util.*;

/** Course catalog, course detail, read records, thumbs, my courses, comments, learning exchange, experts. */
public final class KnowledgeRoutes implements Routes {

    static String str(JsonObject o, String k) {
        return o.has(k) && !o.get(k).isJsonNull() ? o.get(k).getAsString() : null;
    }

    static int num(JsonObject o, String k) {
        return o.has(k) && !o.get(k).isJsonNull() ? o.get(k).getAsInt() : 0;
    }

    static boolean has(JsonArray a, long v) {
        if (a != null) for (JsonElement e : a) if (e.getAsLong() == v) return true;
        return false;
    }

    static boolean matches(String text, String filter) {
        return filter == null || filter.isEmpty() || (text != null && text.contains(filter));
    }

    /** "page.size" (default 1.20) applied to rows: {"currentPage": page, "recordList": [...]} */
    static JsonObject page(Req r, List<JsonObject> rows) {
        String[] p = r.param("_p", "1.20").split("\\.");
        int page = Integer.parseInt(p[0]), size = p.length > 1 ? Integer.parseInt(p[1]) : 20;
        JsonArray out = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(rows.size(), page * size); i++) out.add(rows.get(i));
        JsonObject o = new JsonObject();
        o.addProperty("currentPage", page);
        o.add("recordList", out);
        return o;
    }

    static JsonObject course(Store st, int pkid) {
        JsonObject c = st.find("courses", "pkid", String.valueOf(pkid));
        if (c == null) throw new Fail("课程不存在");
        return c;
    }

    static int regState(JsonObject c, long user) {
        JsonObject m = c.has("reg_states") ? c.getAsJsonObject("reg_states") : new JsonObject();
        return m.has(String.valueOf(user)) ? m.get(String.valueOf(user)).getAsInt() : 0;
    }

    static JsonObject historyOf(Store st, long user, int pkCourse) {
        for (JsonElement e : st.array("course_history")) {
            JsonObject h = e.getAsJsonObject();
            if (h.get("pkperson").getAsLong() == user && h.get("pk_course").getAsInt() == pkCourse) return h;
        }
        return null;
    }

    /** A course as a row of my courses / my history. */
    static JsonObject myRow(Store st, JsonObject c, long user) {
        JsonObject o = new JsonObject();
        int pk = num(c, "pkid");
        JsonObject h = historyOf(st, user, pk);
        o.addProperty("pkid", pk);
        o.addProperty("courseName", str(c, "course_name"));
        o.addProperty("coverImage", str(c, "cover_pic"));
        o.addProperty("finished", regState(c, user));
        o.addProperty("forced", has(c.getAsJsonArray("forced_for"), user) ? 1 : 0);
        o.addProperty("readCount", num(c, "read_count"));
        o.addProperty("thumbupCount", num(c, "thumbup_count"));
        o.addProperty("readed", h != null);
        o.addProperty("lastOpenTime", h == null ? null : str(h, "time"));
        return o;
    }

    @Override public void register(StubServer s) {
        Store st = s.store();
        s.on("/mvc/service/course/getCourseList.json", r -> {
            synchronized (st) {
                long user = r.user().get("pkid").getAsLong();
                long parent = r.longParam("pk_catalog", 0);
                String name = r.param("pname");
                JsonArray catalogs = new JsonArray();
                for (JsonElement e : st.array("course_catalogs")) {
                    JsonObject c = e.getAsJsonObject();
                    if (c.get("parent").getAsLong() != parent || !matches(str(c, "code_name"), name)) continue;
                    JsonObject o = c.deepCopy();
                    int contain = 0;
                    for (JsonElement x : st.array("courses"))
                        if (x.getAsJsonObject().get("pk_catalog").getAsLong() == c.get("pkid").getAsLong()) contain++;
                    o.addProperty("contain", contain);
                    catalogs.add(o);
                }
                List<JsonObject> rows = new ArrayList<>();
                for (JsonElement e : st.array("courses")) {
                    JsonObject c = e.getAsJsonObject();
                    if (c.get("pk_catalog").getAsLong() != parent || !matches(str(c, "course_name"), name)) continue;
                    JsonObject o = new JsonObject();
                    int pk = num(c, "pkid");
                    o.addProperty("pkid", pk);
                    o.addProperty("course_name", str(c, "course_name"));
                    o.addProperty("intro", str(c, "intro"));
                    o.addProperty("img_url", str(c, "cover_pic"));
                    o.addProperty("readed", historyOf(st, user, pk) != null);
                    o.addProperty("reg_state", regState(c, user));
                    o.addProperty("forced", has(c.getAsJsonArray("forced_for"), user) ? 1 : 0);
                    o.addProperty("thumbup_count", num(c, "thumbup_count"));
                    o.addProperty("read_count", num(c, "read_count"));
                    rows.add(o);
                }
                JsonObject d = new JsonObject();
                d.add("catalogs", catalogs);
                d.add("courses", page(r, rows));
                return Reply.ok(d);
            }
        });
        s.on("/mvc/service/course/getCourseDetail.json", r -> {
            synchronized (st) {
                long user = r.user().get("pkid").getAsLong();
                JsonObject c = course(st, r.intParam("pk_course")), o = c.deepCopy();
                o.remove("reg_states");
                o.remove("forced_for");
                o.remove("thumbed_by");
                o.remove("pk_catalog");
                o.addProperty("reg_state", regState(c, user));
                o.addProperty("forced", has(c.getAsJsonArray("forced_for"), user));
                o.addProperty("is_agree", has(c.getAsJsonArray("thumbed_by"), user));
                return Reply.ok(o);
            }
        });
        s.on("/mvc/service/course/addReadRecord.json", r -> {
            synchronized (st) {
                long user = r.user().get("pkid").getAsLong();
                if (!"lms_course".equals(r.param("ref_type"))) throw new Fail("未知的类型");
                int pk = r.intParam("pk_ref");
                JsonObject c = course(st, pk);
                c.addProperty("read_count", num(c, "read_count") + r.intParam("count", 1));
                JsonObject h = historyOf(st, user, pk);
                if (h == null) {
                    h = new JsonObject();
                    h.addProperty("pkperson", user);
                    h.addProperty("pk_course", pk);
                    st.array("course_history").add(h);
                }
                h.addProperty("time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
                h.addProperty("seq", st.nextId());
                return Reply.ok(null);
            }
        });
        s.on("/mvc/service/course/thumbCourse.json", r -> {
            synchronized (st) {
                long user = r.user().get("pkid").getAsLong();
                JsonObject c = course(st, r.intParam("pk_course"));
                if (!c.has("thumbed_by")) c.add("thumbed_by", new JsonArray());
                if (has(c.getAsJsonArray("thumbed_by"), user)) throw new Fail("您已经点过赞了");
                c.getAsJsonArray("thumbed_by").add(user);
                c.addProperty("thumbup_count", num(c, "thumbup_count") + 1);
                return Reply.ok(num(c, "thumbup_count"));
            }
        });
        s.on("/mvc/service/course/getMyForcedCoursesPage.json", r -> {
            synchronized (st) {
                long user = r.user().get("pkid").getAsLong();
                List<JsonObject> rows = new ArrayList<>();
                for (JsonElement e : st.array("courses"))
                    if (has(e.getAsJsonObject().getAsJsonArray("forced_for"), user)) rows.add(myRow(st, e.getAsJsonObject(), user));
                return Reply.ok(page(r, rows));
            }
        });
        s.on("/mvc/service/course/getMyHistoryCoursesPage.json", r -> {
            synchronized (st) {
                long user = r.user().get("pkid").getAsLong();
                List<JsonObject> mine = new ArrayList<>();
                for (JsonElement e : st.array("course_history"))
                    if (e.getAsJsonObject().get("pkperson").getAsLong() == user) mine.add(e.getAsJsonObject());
                mine.sort((a, b) -> Integer.compare(num(b, "seq"), num(a, "seq")));
                List<JsonObject> rows = new ArrayList<>();
                for (JsonObject h : mine) rows.add(myRow(st, course(st, num(h, "pk_course")), user));
                return Reply.ok(page(r, rows));
            }
        });
        s.on("/mvc/service/course/getComments.json", r -> {
            synchronized (st) {
                r.user();
                int pk = r.intParam("pk_course");
                List<JsonObject> rows = new ArrayList<>();
                for (JsonElement e : st.array("course_comments"))
                    if (num(e.getAsJsonObject(), "pk_course") == pk) rows.add(e.getAsJsonObject());
                return Reply.ok(page(r, rows));
            }
        });
        s.on("/mvc/service/exchange/getArticles.json", r -> {
            synchronized (st) {
                r.user();
                List<JsonObject> rows = new ArrayList<>();
                for (JsonElement e : st.array("exchange_articles")) rows.add(e.getAsJsonObject());
                return Reply.ok(page(r, rows));
            }
        });
        s.on("/mvc/service/expert/getMajorTypes.json", r -> {
            synchronized (st) {
                r.user();
                return Reply.ok(st.array("expert_types").deepCopy());
            }
        });
        s.on("/mvc/service/expert/getExperts.json", r -> {
            synchronized (st) {
                r.user();
                long major = r.longParam("pk_major", 0);
                boolean inner = r.intParam("inner", 0) == 1;
                List<JsonObject> rows = new ArrayList<>();
                for (JsonElement e : st.array("experts")) {
                    JsonObject x = e.getAsJsonObject();
                    if (major != 0 && x.get("pk_major").getAsLong() != major) continue;
                    if (inner && !x.get("inner").getAsBoolean()) continue;
                    if (!matches(str(x, "name"), r.param("name"))) continue;
                    rows.add(x);
                }
                return Reply.ok(page(r, rows));
            }
        });
    }
}
