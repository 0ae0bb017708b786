// Part of the stand-in for the app's server (the real server can't be had).
package stub;

import com.google.gson.*;
import java.util.*;

/** Training: schedules, arrangements, attendance, calendars, task book, points, survey settings, reports. */
public final class TrainingRoutes implements Routes {

    /** One page of rows, "_p" = "page.pageSize": {recordList, currentPage, pageCount}. */
    static JsonObject page(Req r, List<JsonElement> rows) {
        String[] p = r.param("_p", "1.20").split("\\.");
        int page = Math.max(1, Integer.parseInt(p[0])), size = p.length > 1 ? Integer.parseInt(p[1]) : 20;
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(rows.size(), page * size); i++) list.add(rows.get(i).deepCopy());
        JsonObject o = new JsonObject();
        o.add("recordList", list);
        o.addProperty("currentPage", page);
        o.addProperty("pageCount", Math.max(1, (rows.size() + size - 1) / size));
        return o;
    }

    /** Objects of array key whose field equals value (as strings). */
    static List<JsonElement> where(Store st, String key, String field, String value) {
        List<JsonElement> out = new ArrayList<>();
        for (JsonElement e : st.array(key)) {
            JsonElement v = e.getAsJsonObject().get(field);
            if (v != null && !v.isJsonNull() && v.getAsString().equals(value)) out.add(e);
        }
        return out;
    }

    static List<JsonElement> all(Store st, String key) {
        List<JsonElement> out = new ArrayList<>();
        st.array(key).forEach(out::add);
        return out;
    }

    static JsonArray copy(List<JsonElement> rows) {
        JsonArray a = new JsonArray();
        rows.forEach(e -> a.add(e.deepCopy()));
        return a;
    }

    static String pk(JsonObject user) { return user.get("pkid").getAsString(); }

    /** The signed-in user's point entry "pkid"; else Fail. */
    static JsonObject ownPoint(Store st, Req r) {
        JsonObject p = st.find("points", "pkid", r.param("pkid"));
        if (p == null || !p.get("pk_person").getAsString().equals(pk(r.user()))) throw new Fail("积分记录不存在");
        return p;
    }

    /** The signed-in user's actual-operation record pkid; else Fail. */
    static JsonObject ownOperation(Store st, Req r, String pkid) {
        JsonObject op = st.find("operations", "pkid", pkid);
        if (op == null || !op.get("pk_person").getAsString().equals(pk(r.user()))) throw new Fail("只能修改自己的实际操作");
        return op;
    }

    /** A unit's students with their courses, exams and points summed over the asked year (and month, if 1..12). */
    static List<JsonObject> students(Store st, Req r, String pkCorp) {
        int year = r.intParam("year"), month = r.intParam("month");
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : where(st, "reportStudents", "pk_corp", pkCorp)) {
            JsonObject s = e.getAsJsonObject(), row = new JsonObject();
            int courses = 0, exams = 0;
            double points = 0;
            for (JsonElement m : s.getAsJsonArray("months")) {
                JsonObject x = m.getAsJsonObject();
                if (x.get("year").getAsInt() != year || (month >= 1 && month <= 12 && x.get("month").getAsInt() != month)) continue;
                courses += x.get("course_count").getAsInt();
                exams += x.get("exam_count").getAsInt();
                points += x.get("point").getAsDouble();
            }
            for (String k : new String[]{"psnname", "username", "img_url"}) row.add(k, s.get(k));
            row.addProperty("course_count", courses);
            row.addProperty("exam_count", exams);
            row.addProperty("point", points);
            out.add(row);
        }
        return out;
    }

    /** psn_count, online_count and per ("NN%") on o. */
    static void totals(JsonObject o, int psn, int online) {
        o.addProperty("psn_count", psn);
        o.addProperty("online_count", online);
        o.addProperty("per", (psn == 0 ? 0 : online * 100 / psn) + "%");
    }

    /** Epoch ms of a day offset days from today (the server's time zone) at "H:mm". */
    static long daysFromToday(int offset, String time) {
        String[] hm = time.split(":");
        return java.time.LocalDate.now().plusDays(offset)
                .atTime(Integer.parseInt(hm[0]), Integer.parseInt(hm[1]))
                .atZone(java.time.ZoneId.systemDefault()).toInstant().toEpochMilli();
    }

    /**
     * A workshop's sign-ins, newest first (the latest of a day is that day's): its attendance records and the map
     * sign-ins stored for its chat room, each {pk_person, dateof_attend (the day), timeof_attend, pos_name}.
     */
    static List<JsonObject> signIns(Store st, String pkWorkshop) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : where(st, "attendances", "pk_workshop", pkWorkshop)) {
            JsonObject a = e.getAsJsonObject(), o = new JsonObject();
            int days = -a.get("days_ago").getAsInt();
            o.add("pk_person", a.get("pk_person"));
            o.addProperty("dateof_attend", daysFromToday(days, "00:00"));
            o.addProperty("timeof_attend", daysFromToday(days, a.get("time").getAsString()));
            o.add("pos_name", a.get("pos_name"));
            out.add(o);
        }
        JsonObject w = st.find("workshops", "pkid", pkWorkshop);
        String room = w == null ? null : AuthRoutes.str(w, "pk_chatroom");
        for (JsonElement e : room == null ? List.<JsonElement>of() : where(st, "locationsigns", "pk_chatroom", room)) {
            JsonObject sign = e.getAsJsonObject(), o = new JsonObject();
            long time = sign.get("sign_time").getAsLong();
            o.add("pk_person", sign.get("pk_person"));
            o.addProperty("dateof_attend", java.time.Instant.ofEpochMilli(time).atZone(java.time.ZoneId.systemDefault())
                    .toLocalDate().atStartOfDay(java.time.ZoneId.systemDefault()).toInstant().toEpochMilli());
            o.addProperty("timeof_attend", time);
            o.add("pos_name", sign.get("address"));
            out.add(o);
        }
        out.sort((a, b) -> Long.compare(b.get("timeof_attend").getAsLong(), a.get("timeof_attend").getAsLong()));
        return out;
    }

    static boolean signedToday(Store st, String pkWorkshop, int pkPerson) {
        for (JsonObject s : signIns(st, pkWorkshop))
            if (s.get("pk_person").getAsInt() == pkPerson && s.get("dateof_attend").getAsLong() == daysFromToday(0, "00:00")) return true;
        return false;
    }

    /** Whether it is a weekday on which the person has not yet signed in to the workshop of the chat room. */
    static boolean unsignedToday(Store st, int pkChatroom, int pkPerson) {
        JsonObject w = st.find("workshops", "pk_chatroom", String.valueOf(pkChatroom));
        return w != null && java.time.LocalDate.now().getDayOfWeek().getValue() < 6 && !signedToday(st, w.get("pkid").getAsString(), pkPerson);
    }

    /** {pkid, full name "parent-child"} of a score category at either level, or null. */
    static String[] scoreCode(Store st, int pkid) {
        for (JsonElement e : st.array("scoreCodes")) {
            JsonObject parent = e.getAsJsonObject();
            String name = parent.get("code_name").getAsString();
            if (parent.get("pkid").getAsInt() == pkid) return new String[]{"" + pkid, name};
            for (JsonElement c : parent.getAsJsonArray("child_codeItems"))
                if (c.getAsJsonObject().get("pkid").getAsInt() == pkid)
                    return new String[]{"" + pkid, name + "-" + c.getAsJsonObject().get("code_name").getAsString()};
        }
        return null;
    }

    @Override public void register(StubServer s) {
        Store st = s.store();
        s.on("/mvc/service/report/getReportList.json", r -> {
            synchronized (st) {
                r.user();
                return Reply.ok(copy(where(st, "reports", "type", r.param("type", "1"))));
            }
        });
        s.on("/mvc/service/point/getMyPoints.json", r -> {
            synchronized (st) {
                List<JsonElement> mine = where(st, "points", "pk_person", pk(r.user()));
                mine.sort((a, b) -> Long.compare(b.getAsJsonObject().get("ts").getAsLong(), a.getAsJsonObject().get("ts").getAsLong()));
                return Reply.ok(copy(mine));
            }
        });
        s.on("/mvc/service/point/getScoreCodes.json", r -> {
            synchronized (st) {
                r.user();
                return Reply.ok(st.array("scoreCodes").deepCopy());
            }
        });
        s.on("/mvc/service/point/getPoint.json", r -> {
            synchronized (st) {
                return Reply.ok(ownPoint(st, r).deepCopy());
            }
        });
        s.on("/mvc/service/point/savePoint.json", r -> {
            synchronized (st) {
                String[] code = scoreCode(st, r.intParam("pk_code"));
                if (code == null) return Reply.fail("积分类别不存在");
                double score;
                try { score = Double.parseDouble(r.param("self_score", "")); } catch (NumberFormatException e) { score = 0; }
                if (score <= 0) return Reply.fail("请输入大于0的分数");
                JsonObject p;
                if (r.intParam("pkid") == 0) {
                    p = new JsonObject();
                    p.addProperty("pkid", st.nextId());
                    p.addProperty("pk_person", Integer.parseInt(pk(r.user())));
                    p.addProperty("real_score", 0);
                    st.array("points").add(p);
                } else {
                    p = ownPoint(st, r);
                    if (p.get("status").getAsInt() == 2) return Reply.fail("已通过审核的积分不能修改");
                }
                p.addProperty("pk_code", r.intParam("pk_code"));
                p.addProperty("code_name", code[1]);
                p.addProperty("self_score", score);
                p.addProperty("content", r.param("content", ""));
                p.addProperty("status", 1);
                p.addProperty("ts", System.currentTimeMillis());
                return Reply.ok(p.get("pkid").getAsInt());
            }
        });
        s.on("/mvc/service/point/deletePoint.json", r -> {
            synchronized (st) {
                JsonObject p = ownPoint(st, r);
                if (p.get("status").getAsInt() == 2) return Reply.fail("已通过审核的积分不能删除");
                st.array("points").remove(p);
                return Reply.ok(null);
            }
        });
        s.on("/mvc/service/taskbook/getTaskBookByOwner.json", r -> {
            synchronized (st) {
                r.user();
                String year = String.valueOf(java.time.Year.now().getValue());
                for (JsonElement e : where(st, "taskbooks", "pk_person", r.param("pk_person", "")))
                    if (e.getAsJsonObject().get("task_year").getAsString().equals(year)) return Reply.ok(e.deepCopy());
                return Reply.ok(null);
            }
        });
        s.on("/mvc/service/train/getWorkshopAttendance.json", r -> {
            synchronized (st) {
                r.user();
                JsonObject o = new JsonObject();
                o.add("recordList", copy(where(st, "workshopAttendance", "pk_workshop", r.param("pk_workshop", ""))));
                return Reply.ok(o);
            }
        });
        s.on("/mvc/service/train/getSchedules.json", r -> {
            synchronized (st) {
                r.user();
                return Reply.ok(page(r, where(st, "schedules", "pk_chatroom", r.param("pk_chatroom", ""))));
            }
        });
        s.on("/mvc/service/train/getArrange.json", r -> {
            synchronized (st) {
                r.user();
                JsonObject a = st.find("arranges", "pkid", r.param("pk_arrange"));
                if (a == null) return Reply.fail("培训安排不存在");
                JsonObject o = a.deepCopy();
                o.add("operations", copy(where(st, "operations", "pk_arrange", r.param("pk_arrange"))));
                return Reply.ok(o);
            }
        });
        s.on("/mvc/service/train/addOperation.json", r -> {
            synchronized (st) {
                JsonObject u = r.user();
                JsonObject in = new JsonParser().parse(r.param("json", "{}")).getAsJsonObject();
                if (st.find("arranges", "pkid", in.get("pk_arrange").getAsString()) == null) return Reply.fail("培训安排不存在");
                JsonObject op = new JsonObject();
                op.addProperty("pkid", st.nextId());
                op.add("pk_arrange", in.get("pk_arrange"));
                op.add("pk_person", u.get("pkid"));
                op.add("psnname", u.get("psnname"));
                op.add("content", in.get("content"));
                op.addProperty("ts", System.currentTimeMillis());
                st.array("operations").add(op);
                return Reply.ok(op.get("pkid").getAsInt());
            }
        });
        s.on("/mvc/service/train/updateOperation.json", r -> {
            synchronized (st) {
                JsonObject in = new JsonParser().parse(r.param("json", "{}")).getAsJsonObject();
                JsonObject op = ownOperation(st, r, in.get("pkid").getAsString());
                op.add("content", in.get("content"));
                op.addProperty("ts", System.currentTimeMillis());
                return Reply.ok(null);
            }
        });
        s.on("/mvc/service/train/deleteOperation.json", r -> {
            synchronized (st) {
                st.array("operations").remove(ownOperation(st, r, r.param("pkid")));
                return Reply.ok(null);
            }
        });
        s.on("/mvc/service/train/getExam.json", r -> {
            synchronized (st) {
                r.user();
                JsonObject e = st.find("exams", "arrange_id", r.param("pk_arrange"));
                if (e == null) return Reply.fail("该安排没有考试");
                JsonObject o = e.deepCopy();
                o.addProperty("current_time", System.currentTimeMillis());
                return Reply.ok(o);
            }
        });
        s.on("/mvc/service/report/getTrainReport.json", r -> {
            synchronized (st) {
                r.user();
                JsonArray units = new JsonArray();
                int psn = 0, online = 0;
                for (JsonElement e : st.array("reportUnits")) {
                    JsonObject unit = e.getAsJsonObject().deepCopy();
                    List<JsonObject> students = students(st, r, unit.get("pkid").getAsString());
                    int on = (int) students.stream().filter(x -> x.get("course_count").getAsInt() > 0).count();
                    totals(unit, students.size(), on);
                    psn += students.size();
                    online += on;
                    units.add(unit);
                }
                JsonObject org = st.object("reportOrganization").deepCopy();
                totals(org, psn, online);
                List<JsonElement> rows = new ArrayList<>();
                units.forEach(rows::add);
                JsonObject o = new JsonObject();
                o.add("organization", org);
                o.add("orglist", page(r, rows));
                return Reply.ok(o);
            }
        });
        s.on("/mvc/service/report/getStudentReport.json", r -> {
            synchronized (st) {
                r.user();
                List<JsonObject> students = students(st, r, r.param("pk_corp", ""));
                students.sort((a, b) -> Double.compare(b.get("point").getAsDouble(), a.get("point").getAsDouble()));
                int on = (int) students.stream().filter(x -> x.get("course_count").getAsInt() > 0).count();
                JsonObject o = new JsonObject();
                totals(o, students.size(), on);
                o.add("personPage", page(r, new ArrayList<>(students)));
                return Reply.ok(o);
            }
        });
        s.on("/mvc/service/calendar/getEvents.json", r -> {
            synchronized (st) {
                JsonObject u = r.user();
                JsonArray out = new JsonArray();
                for (JsonElement e : where(st, "calendarEvents", "username", u.get("username").getAsString())) {
                    JsonObject ev = e.getAsJsonObject().deepCopy();
                    ev.addProperty("timeof_event", daysFromToday(ev.remove("day_offset").getAsInt(), ev.remove("time").getAsString()));
                    out.add(ev);
                }
                return Reply.ok(out);
            }
        });
        s.on("/mvc/service/calendar/deleteRemind.json", r -> {
            synchronized (st) {
                JsonObject u = r.user();
                JsonObject ev = st.find("calendarEvents", "pkid", r.param("pkid"));
                if (ev == null || !"REMIND".equals(ev.get("event_type").getAsString())
                        || !ev.get("username").getAsString().equals(r.param("username"))
                        || !r.param("username").equals(u.get("username").getAsString())) return Reply.fail("提醒不存在");
                st.array("calendarEvents").remove(ev);
                return Reply.ok(null);
            }
        });
        s.on("/mvc/service/train/getAttendances.json", r -> {
            synchronized (st) {
                r.user();
                JsonArray out = new JsonArray();
                for (JsonObject sign : signIns(st, r.param("pk_workshop", "")))
                    if (sign.get("pk_person").getAsString().equals(r.param("pk_person", ""))) out.add(sign);
                return Reply.ok(out);
            }
        });
        s.on("/mvc/service/survey/getArrangeList.json", r -> {
            synchronized (st) {
                r.user();
                return Reply.ok(page(r, all(st, "surveyArranges")));
            }
        });
        s.on("/mvc/service/survey/getPracticeSet.json", r -> {
            synchronized (st) {
                JsonObject set = st.find("practiceSets", "pk_person", pk(r.user()));
                return Reply.ok(set == null ? new JsonObject() : set.deepCopy());
            }
        });
        s.on("/mvc/service/survey/searchCatalog.json", r -> {
            synchronized (st) {
                r.user();
                String text = r.param("text", "");
                JsonArray out = new JsonArray();
                for (JsonElement e : st.array("catalogs"))
                    if (e.getAsJsonObject().get("code_name").getAsString().contains(text)) out.add(e.deepCopy());
                return Reply.ok(out);
            }
        });
        s.on("/mvc/service/survey/savePracticeSet.json", r -> {
            synchronized (st) {
                String person = pk(r.user());
                JsonObject catalog = st.find("catalogs", "pkid", r.param("pk_catalog"));
                if (catalog == null) return Reply.fail("题库不存在");
                JsonObject set = st.find("practiceSets", "pk_person", person);
                if (set == null) {
                    set = new JsonObject();
                    set.addProperty("pk_person", Integer.parseInt(person));
                    st.array("practiceSets").add(set);
                }
                set.addProperty("pk_catalog", catalog.get("pkid").getAsInt());
                set.addProperty("catalog_name", catalog.get("code_name").getAsString());
                set.addProperty("question_count", r.intParam("question_count"));
                set.addProperty("sim_question_count", r.intParam("sim_question_count"));
                return Reply.ok(null);
            }
        });
    }
}
