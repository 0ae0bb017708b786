// Part of the stand-in for the app's server (the real server can't be had).
package stub;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.nio.charset.StandardCharsets;
import java.util.*;
import java.util.function.Function;

/** The web pages the app opens on the server: article pages (news and learning-exchange articles) and the template pages. */
public final class PageRoutes implements Routes {

    /** A plain HTML page: lines.get(0) is its title and heading, each other line (but null) a paragraph. */
    static Reply page(List<String> lines) {
        StringBuilder html = new StringBuilder("<html><head><title>" + lines.get(0) + "</title></head><body><h1>" + lines.get(0) + "</h1>");
        for (String line : lines.subList(1, lines.size())) if (line != null) html.append("<p>").append(line).append("</p>");
        return Reply.raw("text/html; charset=utf-8", html.append("</body></html>").toString().getBytes(StandardCharsets.UTF_8));
    }

    static String str(JsonObject o, String k) { return AuthRoutes.str(o, k); }

    /** title, the signed-in person's name, then the lines of the person's home board ("月积分：120"), or only the one named. */
    static List<String> board(Store st, Req r, String title, String only) {
        JsonObject u = r.user(), p = st.find("home_persons", "pkid", u.get("pkid").getAsString());
        List<String> lines = new ArrayList<>(Arrays.asList(title, str(u, "psnname")));
        if (p != null && p.has("person_board"))
            for (JsonElement e : p.getAsJsonArray("person_board")) {
                String name = str(e.getAsJsonObject(), "name");
                if (only == null || only.equals(name)) lines.add(name + "：" + str(e.getAsJsonObject(), "value"));
            }
        return lines;
    }

    /** The template pages by path: each gives a request's page as its lines (title first), or null when there is none. */
    static Map<String, Function<Req, List<String>>> templates(Store st) {
        Map<String, Function<Req, List<String>>> t = new HashMap<>();
        t.put("/templates/default/wap/about.html", r -> {
            List<String> lines = new ArrayList<>(List.of("关于"));
            for (JsonElement d : st.array("home_domains")) lines.add(str(d.getAsJsonObject(), "code_name"));
            return lines;
        });
        t.put("/templates/default/wap/point.html", r -> board(st, r, "月积分", "月积分"));
        t.put("/delearn/deval/mlearn/performance.jsp", r -> board(st, r, "绩效", null));
        t.put("/mvc/page/manager/getworkcatalogs.htm", r -> {
            r.user();
            List<String> lines = new ArrayList<>(List.of("作品目录"));
            for (JsonElement e : st.array("works_folders"))
                lines.add(str(e.getAsJsonObject(), "name") + "（" + str(e.getAsJsonObject(), "count") + "件）");
            return lines;
        });
        t.put("/mvc/page/exam/answer.htm", r -> {
            r.user();
            JsonObject p = st.find("exam_papers", "pk_paper", r.param("pk_paper"));
            return p == null ? null : Arrays.asList(str(p, "arrange_name"), str(p, "intro"),
                    "共" + str(p, "question_count") + "题，满分" + str(p, "sum_score") + "分，及格" + str(p, "pass_score") + "分");
        });
        return t;
    }

    @Override public void register(StubServer s) {
        Store st = s.store();
        s.on("/mvc/page/article/*", r -> {
            synchronized (st) {
                r.user();
                String pkid = r.routeKey.replaceAll("\\D", "");
                JsonObject a = st.find("news_articles", "pkid", pkid);
                if (a == null) a = st.find("exchange_articles", "pkid", pkid);
                return a == null ? Reply.notFound() : page(Arrays.asList(str(a, "title"), str(a, "publish_time")));
            }
        });
        Map<String, Function<Req, List<String>>> templates = templates(st);
        Handler template = r -> {
            synchronized (st) {
                List<String> lines = templates.get(r.routeKey).apply(r);
                return lines == null ? Reply.notFound() : page(lines);
            }
        };
        for (String path : templates.keySet()) s.on(path, template);
    }
}
