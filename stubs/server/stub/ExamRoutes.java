// Part of the stand-in for the app's server (the real server can't be had).
package stub;

import com.google.gson.*;
import java.text.SimpleDateFormat;
import java.util.*;

/**
 * Exams, practice and surveys (intro, code check, award, identity photo, questions, wrong questions),
 * works folders, workshop analysis and ranks, class management, exam management, certificates.
 */
public final class ExamRoutes implements Routes {

    static int num(JsonObject o, String k) { return o.has(k) && !o.get(k).isJsonNull() ? o.get(k).getAsInt() : 0; }
    static double dbl(JsonObject o, String k) { return o.has(k) && !o.get(k).isJsonNull() ? o.get(k).getAsDouble() : 0; }
    static String str(JsonObject o, String k) { return AuthRoutes.str(o, k); }

    static List<JsonObject> where(Store st, String key, String field, Object value) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : st.array(key)) {
            JsonElement v = e.getAsJsonObject().get(field);
            if (v != null && !v.isJsonNull() && v.getAsString().equals(String.valueOf(value))) out.add(e.getAsJsonObject());
        }
        return out;
    }

    /** One page of rows by "_p" = "page.size" (default 1.20). */
    static JsonArray page(List<JsonObject> rows, String p) {
        int page = 1, size = 20;
        if (p != null && p.contains(".")) {
            page = Integer.parseInt(p.substring(0, p.indexOf('.')));
            size = Integer.parseInt(p.substring(p.indexOf('.') + 1));
        }
        JsonArray out = new JsonArray();
        for (int i = (page - 1) * size; i < rows.size() && i < page * size; i++) out.add(rows.get(i));
        return out;
    }

    static JsonObject records(JsonArray list) {
        JsonObject d = new JsonObject();
        d.add("recordList", list);
        return d;
    }

    /** The paper by pk_paper, else by its arrangement's id. */
    static JsonObject paper(Store st, int id) {
        JsonObject p = st.find("exam_papers", "pk_paper", String.valueOf(id));
        return p != null ? p : st.find("exam_papers", "pk_arrange", String.valueOf(id));
    }

    /** The paper's intro with the person's tries (times) and best score. */
    static Object intro(Store st, JsonObject paper, JsonObject user) {
        if (paper == null) throw new Fail("试卷不存在");
        JsonObject d = paper.deepCopy();
        d.remove("code");
        int times = 0;
        double best = 0;
        for (JsonObject r : where(st, "exam_records", "pk_paper", num(paper, "pk_paper")))
            if (num(r, "pk_person") == num(user, "pkid") && !"unanswer".equals(str(r, "status"))) {
                times++;
                best = Math.max(best, dbl(r, "score"));
            }
        d.addProperty("times", times);
        d.addProperty("stu_score", best);
        return d;
    }

    /** The workshop whose chat room has the person as a member, else null. */
    static JsonObject workshopOf(Store st, JsonObject user) {
        for (JsonObject m : where(st, "chatmembers", "pk_person", num(user, "pkid")))
            return st.find("workshops", "pk_chatroom", String.valueOf(num(m, "pk_chatroom")));
        return null;
    }

    /** The members of a workshop: those of its chat room. */
    static List<JsonObject> members(Store st, int pkWorkshop) {
        JsonObject w = st.find("workshops", "pkid", String.valueOf(pkWorkshop));
        return w == null ? new ArrayList<>() : where(st, "chatmembers", "pk_chatroom", num(w, "pk_chatroom"));
    }

    /** Attendance = sign-ins / (members x sessions), the sessions being the workshop's attendance records. */
    static double attendance(Store st, JsonObject w) {
        String pk = str(w, "pkid");
        int slots = members(st, num(w, "pkid")).size() * TrainingRoutes.where(st, "workshopAttendance", "pk_workshop", pk).size();
        return slots == 0 ? 0 : (double) TrainingRoutes.signIns(st, pk).size() / slots;
    }

    /** The workshops by points, as the rank list and the home page show them, with the person's sign-in today. */
    static List<JsonObject> rankRows(Store st, JsonObject u) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonElement e : st.array("workshops")) l.add(e.getAsJsonObject());
        l.sort((a, b) -> num(b, "point") - num(a, "point"));
        List<JsonObject> rows = new ArrayList<>();
        for (int i = 0; i < l.size(); i++) {
            JsonObject w = l.get(i), o = new JsonObject();
            int pk = num(w, "pkid");
            o.addProperty("pkid", pk);
            o.addProperty("workshop_name", str(w, "workshop_name"));
            o.addProperty("rank", i + 1);
            o.addProperty("point", num(w, "point"));
            o.addProperty("member_count", members(st, pk).size());
            o.addProperty("signined", TrainingRoutes.signedToday(st, String.valueOf(pk), num(u, "pkid")));
            JsonObject room = new JsonObject();
            room.addProperty("pkid", num(w, "pk_chatroom"));
            room.addProperty("unread_notice_count", num(w, "unread_notice_count"));
            o.add("chatRoom", room);
            rows.add(o);
        }
        return rows;
    }

    /** A paper as the home page lists it: its intro with the arrangement's id, its type and whether it is over (2). */
    static JsonObject homeRow(Store st, JsonObject p, JsonObject user) {
        JsonObject o = (JsonObject) intro(st, p, user);
        o.addProperty("pkid", num(p, "pk_arrange"));
        o.addProperty("exam_type", num(p, "type"));
        o.addProperty("exam_status", p.get("timeof_end").getAsLong() < System.currentTimeMillis() ? 2 : 1);
        return o;
    }

    @Override public void register(StubServer s) {
        Store st = s.store();
        s.on("/mvc/service/exam/getExaminfo.json", r -> { synchronized (st) { return Reply.ok(intro(st, paper(st, r.intParam("pk_paper")), r.user())); } });
        s.on("/mvc/service/exam/getPracticExam.json", r -> { synchronized (st) { return Reply.ok(intro(st, paper(st, r.intParam("pk_paper")), r.user())); } });
        s.on("/mvc/service/exam/getSurveyinfo.json", r -> { synchronized (st) { return Reply.ok(intro(st, paper(st, r.intParam("pk_paper")), r.user())); } });
        s.on("/mvc/service/exam/getNewSurveyinfo.json", r -> {
            synchronized (st) {
                List<JsonObject> l = where(st, "exam_papers", "new_type", r.intParam("type"));
                if (l.isEmpty()) return Reply.fail("暂无试卷");
                return Reply.ok(intro(st, l.get(0), r.user()));
            }
        });
        // 1: the code opens its paper; -1: the person is answering it on another device; 0: no such code.
        s.on("/mvc/service/exam/checkCode.json", r -> {
            synchronized (st) {
                JsonObject u = r.user();
                JsonObject p = st.find("exam_papers", "code", r.param("code", ""));
                if (p == null) return Reply.ok(0);
                for (JsonObject rec : where(st, "exam_records", "pk_paper", num(p, "pk_paper")))
                    if (num(rec, "pk_person") == num(u, "pkid") && "answering".equals(str(rec, "status"))) return Reply.ok(-1);
                return Reply.ok(1);
            }
        });
        s.on("/mvc/service/exam/postAward.json", r -> {
            synchronized (st) {
                JsonObject u = r.user();
                JsonObject p = paper(st, r.intParam("pk_paper"));
                if (p == null) return Reply.fail("试卷不存在");
                if (num((JsonObject) intro(st, p, u), "times") == 0) return Reply.fail("作答后才能领取");
                for (JsonObject a : where(st, "exam_awards", "pk_paper", num(p, "pk_paper")))
                    if (num(a, "pk_person") == num(u, "pkid")) return Reply.fail("已领取过");
                JsonObject a = new JsonObject();
                a.addProperty("pk_paper", num(p, "pk_paper"));
                a.addProperty("pk_person", num(u, "pkid"));
                a.addProperty("points", num(p, "award"));
                st.array("exam_awards").add(a);
                return Reply.ok(null);
            }
        });
        s.on("/mvc/service/file/uploadfile", r -> {
            synchronized (st) {
                JsonObject u = r.user();
                List<Req.Part> files = r.files().getOrDefault("file", List.of());
                if (files.isEmpty()) return Reply.fail("没有文件");
                for (Req.Part f : files) {
                    JsonObject o = new JsonObject();
                    o.addProperty("object_type", r.param("object_type"));
                    o.addProperty("pk_object", r.intParam("pk_object"));
                    o.addProperty("pk_person", num(u, "pkid"));
                    o.addProperty("filename", f.filename);
                    o.addProperty("size", f.bytes.length);
                    st.array("uploaded_files").add(o);
                }
                return Reply.ok(files.size());
            }
        });
        s.on("/mvc/service/exam/getSupplyQuestions.json", r -> {
            synchronized (st) {
                JsonObject u = r.user();
                JsonArray out = new JsonArray();
                for (JsonObject q : where(st, "exam_questions", "pk_paper", r.intParam("pk_paper"))) {
                    JsonObject o = q.deepCopy();
                    for (JsonObject a : where(st, "exam_answers", "pk_question", num(q, "pk_question")))
                        if (num(a, "pk_person") == num(u, "pkid")) o.addProperty("my_answer", str(a, "answer"));
                    out.add(o);
                }
                return Reply.ok(out);
            }
        });
        s.on("/mvc/service/exam/getWrongQuestions.json", r -> {
            synchronized (st) {
                JsonArray out = new JsonArray();
                for (JsonObject w : where(st, "wrong_questions", "pk_person", num(r.user(), "pkid"))) out.add(w);
                return Reply.ok(out);
            }
        });
        s.on("/mvc/service/exam/deleteWrongQuestion.json", r -> {
            synchronized (st) {
                JsonObject u = r.user();
                JsonObject w = st.find("wrong_questions", "pk_question_wrong", r.param("pk_question_wrong"));
                if (w == null || num(w, "pk_person") != num(u, "pkid")) return Reply.fail("错题不存在");
                st.array("wrong_questions").remove(w);
                return Reply.ok(null);
            }
        });
        s.on("/mvc/service/works/getFolders.json", r -> {
            synchronized (st) {
                r.user();
                String ref = r.param("ref1");
                List<JsonObject> l = new ArrayList<>();
                for (JsonElement e : st.array("works_folders"))
                    if (ref == null || ref.equals(str(e.getAsJsonObject(), "ref1"))) l.add(e.getAsJsonObject());
                return Reply.ok(records(page(l, r.param("_p"))));
            }
        });
        s.on("/mvc/service/works/insertFolder.json", r -> {
            synchronized (st) {
                JsonObject u = r.user();
                String name = r.param("name", "").trim();
                if (name.isEmpty()) return Reply.fail("请输入文件夹名称");
                JsonObject f = new JsonObject();
                f.addProperty("pkid", st.nextId());
                f.addProperty("name", name);
                f.addProperty("intro", r.param("intro", ""));
                f.addProperty("ref1", "MWRK");
                f.addProperty("count", 0);
                f.addProperty("thumbupcount", 0);
                f.addProperty("pk_person", num(u, "pkid"));
                st.array("works_folders").add(f);
                return Reply.ok(f.get("pkid").getAsInt());
            }
        });
        // Lengths are the members' study minutes.
        s.on("/mvc/service/workshop/getAnalysis.json", r -> {
            synchronized (st) {
                r.user();
                int pk = r.intParam("pk_workshop");
                JsonObject w = st.find("workshops", "pkid", String.valueOf(pk));
                if (w == null) return Reply.fail("培训班不存在");
                int n = members(st, pk).size();
                int minutes = 0;
                for (JsonObject m : where(st, "workshop_study", "pk_workshop", pk)) minutes += num(m, "minutes");
                JsonObject d = new JsonObject();
                d.addProperty("chatmembers", n);
                d.addProperty("attendance", attendance(st, w));
                d.addProperty("avgCourseLength", n == 0 ? 0 : minutes / n);
                d.addProperty("courseLength", minutes);
                JsonArray exams = new JsonArray();
                for (JsonObject p : where(st, "exam_papers", "pk_workshop", pk)) exams.add(p);
                d.add("schedultExam", exams);
                return Reply.ok(d);
            }
        });
        s.on("/mvc/service/workshop/getRanklist.json", r -> {
            synchronized (st) {
                return Reply.ok(records(page(rankRows(st, r.user()), r.param("_p"))));
            }
        });
        // The person's class, its chat room's members and groups: admin = head teacher (role 5), manager = group owner (role 4).
        s.on("/mvc/service/workshop/getClassManage.json", r -> {
            synchronized (st) {
                JsonObject u = r.user();
                JsonObject w = workshopOf(st, u);
                if (w == null) return Reply.fail("您还没有加入班级");
                int pk = num(w, "pkid"), room = num(w, "pk_chatroom");
                JsonObject d = w.deepCopy();
                d.addProperty("pk_workshop", pk);
                JsonObject chatroom = st.find("chatrooms", "pkid", String.valueOf(room));
                d.addProperty("notice", chatroom == null ? null : str(chatroom, "notice"));
                List<JsonObject> ms = members(st, pk);
                for (JsonObject m : ms) {
                    if (num(m, "member_role") == 5) d.addProperty("pk_admin", num(m, "pkid"));
                    if (num(m, "pk_person") == num(u, "pkid")) {
                        d.addProperty("admin", num(m, "member_role") == 5);
                        d.addProperty("manager", num(m, "member_role") == 4);
                    }
                }
                d.add("chatMembers", GroupsChatRoutes.members(st, ms));
                d.addProperty("signin_rate", attendance(st, w));
                List<JsonObject> groups = new ArrayList<>();
                for (JsonObject g : where(st, "chatgroups", "pk_chatroom", room)) {
                    JsonObject o = new JsonObject();
                    o.addProperty("pkid", num(g, "pkid"));
                    o.addProperty("group_name", str(g, "groupname"));
                    o.addProperty("points", (int) GroupsChatRoutes.groupPoint(st, num(g, "pkid")));
                    o.addProperty("member_count", where(st, "chatmembers", "pk_chatgroup", num(g, "pkid")).size());
                    groups.add(o);
                }
                groups.sort((a, b) -> num(b, "points") - num(a, "points"));
                JsonArray gs = new JsonArray();
                groups.forEach(gs::add);
                d.add("groups", gs);
                JsonArray exams = new JsonArray();
                for (JsonObject p : where(st, "exam_papers", "pk_workshop", pk)) exams.add(p);
                d.add("exams", exams);
                return Reply.ok(d);
            }
        });
        // Exam (type 0): each member's latest status and best score; practice: the scores of their tries.
        s.on("/mvc/service/exam/getExamStudents.json", r -> {
            synchronized (st) {
                r.user();
                int type = r.intParam("type");
                JsonObject p = type == 0 ? paper(st, r.intParam("pk_arrange")) : paper(st, r.intParam("pk_paper"));
                if (p == null) return Reply.fail("试卷不存在");
                String status = r.param("status", ""), key = r.param("key", "");
                List<JsonObject> rows = new ArrayList<>();
                for (JsonObject m : members(st, num(p, "pk_workshop"))) {
                    if (num(m, "member_role") >= 2) continue;   // staff: robot, teacher, owner, head teacher
                    JsonObject user = st.find("users", "pkid", String.valueOf(num(m, "pk_person")));
                    JsonObject o = new JsonObject();
                    o.addProperty("pk_person", num(m, "pk_person"));
                    o.addProperty("psnname", user == null ? str(m, "nickname") : str(user, "psnname"));
                    o.addProperty("username", str(user == null ? m : user, "username"));
                    o.addProperty("corp_name", str(m, "corp_name"));
                    o.addProperty("code_name", str(m, "code_name"));
                    String st1 = "unanswer";
                    int times = 0;
                    double max = 0, min = Double.MAX_VALUE, sum = 0;
                    for (JsonObject rec : where(st, "exam_records", "pk_paper", num(p, "pk_paper"))) {
                        if (num(rec, "pk_person") != num(m, "pk_person")) continue;
                        st1 = str(rec, "status");
                        times++;
                        double sc = dbl(rec, "score");
                        max = Math.max(max, sc); min = Math.min(min, sc); sum += sc;
                    }
                    o.addProperty("status", st1);
                    o.addProperty("score", max);
                    o.addProperty("times", times);
                    o.addProperty("max_score", max);
                    o.addProperty("min_score", times == 0 ? 0 : min);
                    o.addProperty("avg_socre", times == 0 ? 0 : Math.round(sum / times * 10) / 10.0);
                    if (!status.isEmpty() && !status.equals(st1)) continue;
                    if (!key.isEmpty() && !(str(o, "psnname") + " " + str(o, "username")).contains(key)) continue;
                    rows.add(o);
                }
                JsonObject d = records(page(rows, r.param("_p")));
                d.addProperty("total", rows.size());
                return Reply.ok(d);
            }
        });
        // Past exams: the exams whose end has passed, as the arrangement list (keys as text).
        s.on("/mvc/service/exam/getOldExams.json", r -> {
            synchronized (st) {
                JsonObject u = r.user();
                SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                JsonArray out = new JsonArray();
                for (JsonObject p : where(st, "exam_papers", "type", 0)) {
                    if (p.get("timeof_end").getAsLong() >= System.currentTimeMillis()) continue;
                    JsonObject in = (JsonObject) intro(st, p, u), o = new JsonObject();
                    o.addProperty("pk_arrange", String.valueOf(num(p, "pk_arrange")));
                    o.addProperty("pk_paper", String.valueOf(num(p, "pk_paper")));
                    o.addProperty("arrange_name", str(p, "arrange_name"));
                    o.addProperty("start_time", f.format(new Date(p.get("timeof_start").getAsLong())));
                    o.addProperty("end_time", f.format(new Date(p.get("timeof_end").getAsLong())));
                    o.addProperty("timeof_start", p.get("timeof_start").getAsLong());
                    o.addProperty("timeof_end", p.get("timeof_end").getAsLong());
                    o.addProperty("pass_score", dbl(p, "pass_score"));
                    o.addProperty("sum_score", dbl(p, "sum_score"));
                    o.addProperty("question_count", num(p, "question_count"));
                    o.addProperty("exam_duration", num(p, "exam_duration"));
                    o.addProperty("stu_score", dbl(in, "stu_score"));
                    o.addProperty("exam_status", num(in, "times") > 0 ? "已参加" : "缺考");
                    o.addProperty("pkid", num(p, "pk_arrange"));
                    out.add(o);
                }
                return Reply.ok(out);
            }
        });
        s.on("/mvc/service/certificate/getMyCertificates.json", r -> {
            synchronized (st) {
                JsonObject u = r.user();
                JsonArray nec = new JsonArray(), opt = new JsonArray();
                for (JsonElement e : st.array("certificates")) {
                    JsonObject c = e.getAsJsonObject(), o = new JsonObject();
                    o.addProperty("pkid", num(c, "pkid"));
                    o.addProperty("title", str(c, "title"));
                    o.addProperty("icon", str(c, "icon"));
                    boolean got = false;
                    for (JsonObject h : where(st, "person_certificates", "pk_certificate", num(c, "pkid"))) got |= num(h, "pk_person") == num(u, "pkid");
                    o.addProperty("got", got);
                    (c.get("necessary").getAsBoolean() ? nec : opt).add(o);
                }
                JsonObject d = new JsonObject();
                d.add("necessary", nec);
                d.add("notNecessary", opt);
                return Reply.ok(d);
            }
        });
        s.on("/mvc/service/certificate/getCertificate.json", r -> {
            synchronized (st) {
                JsonObject u = r.user();
                JsonObject c = st.find("certificates", "pkid", r.param("pkid"));
                if (c != null) for (JsonObject h : where(st, "person_certificates", "pk_certificate", num(c, "pkid")))
                    if (num(h, "pk_person") == num(u, "pkid")) {
                        JsonObject d = c.deepCopy();
                        d.add("get_datetime", h.get("get_datetime"));
                        return Reply.ok(d);
                    }
                return Reply.fail("您还没有获得该证书");
            }
        });
    }
}
