// Part of the stand-in for the app's server (the real server can't be had).
package stub;

import com.google.gson.*;
import java.util.*;
import java.util.concurrent.ConcurrentHashMap;

/** Chat rooms: members, groups, points, roles; chat messages and image upload; discussion topics; location sign-in. */
public final class GroupsChatRoutes implements Routes {
    static final int PAGE = 10;
    private final Map<String, byte[]> images = new ConcurrentHashMap<>();

    static int i(JsonObject o, String k) { return o.has(k) && !o.get(k).isJsonNull() ? o.get(k).getAsInt() : 0; }
    static double d(JsonObject o, String k) { return o.has(k) && !o.get(k).isJsonNull() ? o.get(k).getAsDouble() : 0; }
    static String s(JsonObject o, String k) { return AuthRoutes.str(o, k); }

    static List<JsonObject> where(Store st, String key, String field, int value) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : st.array(key)) if (i(e.getAsJsonObject(), field) == value) out.add(e.getAsJsonObject());
        return out;
    }

    static JsonObject byId(Store st, String key, int pkid) {
        JsonObject o = st.find(key, "pkid", String.valueOf(pkid));
        if (o == null) throw new Fail("记录不存在");
        return o;
    }

    static double personPoint(Store st, int pkPerson) {
        double sum = 0;
        for (JsonObject p : where(st, "memberpoints", "pk_person", pkPerson)) sum += d(p, "point");
        return sum;
    }

    static double groupPoint(Store st, int pkGroup) {
        double sum = 0;
        for (JsonObject p : where(st, "grouppoints", "pk_chatgroup", pkGroup)) sum += d(p, "point");
        return sum;
    }

    /** A member as the lists show it (points added up; missed sign-ins, today's counted while it is missing). */
    static JsonObject member(Store st, JsonObject m) {
        JsonObject o = m.deepCopy();
        o.addProperty("point", personPoint(st, i(m, "pk_person")));
        o.addProperty("unsigned_times", i(m, "unsigned_times") + (TrainingRoutes.unsignedToday(st, i(m, "pk_chatroom"), i(m, "pk_person")) ? 1 : 0));
        return o;
    }

    static JsonArray members(Store st, List<JsonObject> list) {
        JsonArray a = new JsonArray();
        for (JsonObject m : list) a.add(member(st, m));
        return a;
    }

    static JsonObject message(Store st, int room, int type, String context, long time, JsonObject user) {
        JsonObject m = new JsonObject();
        m.addProperty("pkid", st.nextId());
        m.addProperty("pk_chatroom", room);
        m.addProperty("pk_author", i(user, "pkid"));
        m.addProperty("author_name", s(user, "psnname"));
        m.addProperty("message_type", type);
        m.addProperty("message_context", context);
        m.addProperty("message_time", time > 0 ? time : System.currentTimeMillis());
        st.array("chatmessages").add(m);
        return m;
    }

    /** Messages of a room, by time, that pass the filter. */
    static List<JsonObject> messages(Store st, int room, java.util.function.LongPredicate keep) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject m : where(st, "chatmessages", "pk_chatroom", room)) if (keep.test(m.get("message_time").getAsLong())) out.add(m);
        out.sort(Comparator.comparingLong(m -> m.get("message_time").getAsLong()));
        return out;
    }

    static JsonArray array(List<JsonObject> list) {
        JsonArray a = new JsonArray();
        list.forEach(a::add);
        return a;
    }

    @Override public void register(StubServer s) {
        Store st = s.store();
        // Members of a room; pk_chatgroup > 0: of that group, -1: of no group.
        s.on("/mvc/service/chatroom/members.json", r -> {
            synchronized (st) {
                r.user();
                int group = r.intParam("pk_chatgroup");
                List<JsonObject> list = new ArrayList<>();
                for (JsonObject m : where(st, "chatmembers", "pk_chatroom", r.intParam("pk_chatroom")))
                    if (group == 0 || (group < 0 ? i(m, "pk_chatgroup") == 0 : i(m, "pk_chatgroup") == group)) list.add(m);
                return Reply.ok(members(st, list));
            }
        });
        s.on("/mvc/service/chatroom/group.json", r -> {
            synchronized (st) {
                r.user();
                JsonObject g = byId(st, "chatgroups", r.intParam("pk_chatgroup"));
                JsonObject group = g.deepCopy();
                group.addProperty("group_point", groupPoint(st, i(g, "pkid")));
                JsonObject data = new JsonObject();
                data.add("chatgroup", group);
                data.add("members", members(st, where(st, "chatmembers", "pk_chatgroup", i(g, "pkid"))));
                data.add("points", array(where(st, "grouppoints", "pk_chatgroup", i(g, "pkid"))));
                return Reply.ok(data);
            }
        });
        s.on("/mvc/service/chatroom/deletegroup.json", r -> {
            synchronized (st) {
                r.user();
                JsonObject g = byId(st, "chatgroups", r.intParam("pk_chatgroup"));
                if (i(g, "pk_chatroom") != r.intParam("pk_chatroom")) return Reply.fail("小组不属于该班级");
                st.array("chatgroups").remove(g);
                for (JsonObject m : where(st, "chatmembers", "pk_chatgroup", i(g, "pkid"))) m.addProperty("pk_chatgroup", 0);
                return Reply.ok(null);
            }
        });
        s.on("/mvc/service/chatroom/updategroup.json", r -> {
            synchronized (st) {
                r.user();
                String name = r.param("groupname", "").trim();
                if (name.isEmpty()) return Reply.fail("名称不能为空");
                byId(st, "chatgroups", r.intParam("pk_chatgroup")).addProperty("groupname", name);
                return Reply.ok(null);
            }
        });
        s.on("/mvc/service/chatroom/insertgrouppoint.json", r -> {
            synchronized (st) {
                r.user();
                JsonObject in = new JsonParser().parse(r.param("jsonString", "{}")).getAsJsonObject();
                byId(st, "chatgroups", i(in, "pk_chatgroup"));
                JsonObject p = new JsonObject();
                p.addProperty("pkid", st.nextId());
                p.addProperty("pk_chatgroup", i(in, "pk_chatgroup"));
                p.addProperty("point_name", s(in, "point_name"));
                p.addProperty("point", d(in, "point"));
                st.array("grouppoints").add(p);
                return Reply.ok(null);
            }
        });
        s.on("/mvc/service/chatroom/addmembers.json", r -> {
            synchronized (st) {
                r.user();
                int room = r.intParam("pk_chatroom");
                byId(st, "chatrooms", room);
                int added = 0;
                for (String name : r.param("usernames", "").split("[,，\\s]+")) {
                    if (name.isEmpty()) continue;
                    JsonObject u = st.find("users", "username", name);
                    if (u == null) return Reply.fail("用户不存在：" + name);
                    boolean in = false;
                    for (JsonObject m : where(st, "chatmembers", "pk_chatroom", room)) in |= i(m, "pk_person") == i(u, "pkid");
                    if (in) continue;
                    JsonObject m = new JsonObject();
                    m.addProperty("pkid", st.nextId());
                    m.addProperty("pk_chatroom", room);
                    m.addProperty("pk_person", i(u, "pkid"));
                    m.addProperty("nickname", s(u, "psnname"));
                    m.addProperty("img_url", "");
                    m.addProperty("member_role", 0);
                    m.add("class_role", JsonNull.INSTANCE);
                    m.addProperty("pk_chatgroup", 0);
                    m.addProperty("unsigned_times", 0);
                    st.array("chatmembers").add(m);
                    added++;
                }
                return added == 0 ? Reply.fail("没有可添加的成员") : Reply.ok(added);
            }
        });
        s.on("/mvc/service/chatroom/addgroupmembers.json", r -> {
            synchronized (st) {
                r.user();
                JsonObject g = byId(st, "chatgroups", r.intParam("pk_chatgroup"));
                for (String id : r.param("pkids", "").split(",")) {
                    if (id.isBlank()) continue;
                    JsonObject m = byId(st, "chatmembers", Integer.parseInt(id.trim()));
                    if (i(m, "pk_chatroom") != i(g, "pk_chatroom")) return Reply.fail("成员不在该班级");
                    m.addProperty("pk_chatgroup", i(g, "pkid"));
                }
                return Reply.ok(null);
            }
        });
        s.on("/mvc/service/chatroom/memberdetail.json", r -> {
            synchronized (st) {
                r.user();
                JsonObject m = member(st, byId(st, "chatmembers", r.intParam("pkid")));
                JsonObject g = st.find("chatgroups", "pkid", String.valueOf(i(m, "pk_chatgroup")));
                m.addProperty("groupname", g == null ? null : s(g, "groupname"));
                JsonObject data = new JsonObject();
                data.add("member", m);
                data.add("points", array(where(st, "memberpoints", "pk_person", i(m, "pk_person"))));
                return Reply.ok(data);
            }
        });
        s.on("/mvc/service/chatroom/removefromgroup.json", r -> {
            synchronized (st) {
                r.user();
                byId(st, "chatmembers", r.intParam("pkid")).addProperty("pk_chatgroup", 0);
                return Reply.ok(null);
            }
        });
        s.on("/mvc/service/chatroom/removefromroom.json", r -> {
            synchronized (st) {
                r.user();
                st.array("chatmembers").remove(byId(st, "chatmembers", r.intParam("pkid")));
                return Reply.ok(null);
            }
        });
        s.on("/mvc/service/chatroom/updaterole.json", r -> {
            synchronized (st) {
                r.user();
                int role = r.intParam("member_role");
                if (role < 3 || role > 5) return Reply.fail("角色不存在");
                byId(st, "chatmembers", r.intParam("pkid")).addProperty("member_role", role);
                return Reply.ok(null);
            }
        });
        s.on("/mvc/service/chatroom/updateclassrole.json", r -> {
            synchronized (st) {
                r.user();
                String role = r.param("class_role", "").trim();
                if (role.isEmpty()) return Reply.fail("职务不能为空");
                byId(st, "chatmembers", r.intParam("pkid")).addProperty("class_role", role);
                return Reply.ok(null);
            }
        });
        s.on("/mvc/service/chatroom/addmemberpoint.json", r -> {
            synchronized (st) {
                r.user();
                JsonObject p = new JsonObject();
                p.addProperty("pkid", st.nextId());
                p.addProperty("pk_person", r.intParam("pk_person"));
                p.addProperty("point_name", r.param("point_name", ""));
                p.addProperty("point", Double.parseDouble(r.param("point", "0")));
                p.addProperty("point_time", System.currentTimeMillis());
                st.array("memberpoints").add(p);
                return Reply.ok(null);
            }
        });
        // Chat: the latest page, a page older than a time, everything newer than a time.
        s.on("/mvc/service/chat/messages.json", r -> {
            synchronized (st) {
                JsonObject u = r.user();
                int room = r.intParam("pk_chatroom");
                List<JsonObject> all = messages(st, room, t -> true);
                JsonObject bean = new JsonObject();
                bean.addProperty("successful", true);
                bean.addProperty("message", "");
                bean.add("data", array(all.subList(Math.max(0, all.size() - PAGE), all.size())));
                // The room's notice and the reader's role and missed sign-ins in it.
                JsonObject chatroom = st.find("chatrooms", "pkid", String.valueOf(room));
                bean.addProperty("notice", chatroom == null ? null : s(chatroom, "notice"));
                for (JsonObject m : where(st, "chatmembers", "pk_chatroom", room)) {
                    if (i(m, "pk_person") == i(u, "pkid")) {
                        bean.addProperty("member_role", i(m, "member_role"));
                        bean.addProperty("unsigned_times", i(member(st, m), "unsigned_times"));
                    }
                }
                return Reply.bean(bean);
            }
        });
        s.on("/mvc/service/chat/moremessages.json", r -> {
            synchronized (st) {
                r.user();
                long time = r.longParam("message_time");
                List<JsonObject> all = messages(st, r.intParam("pk_chatroom"), t -> t < time);
                return Reply.ok(array(all.subList(Math.max(0, all.size() - PAGE), all.size())));
            }
        });
        s.on("/mvc/service/chat/newmessages.json", r -> {
            synchronized (st) {
                r.user();
                long time = r.longParam("message_time");
                return Reply.ok(array(messages(st, r.intParam("pk_chatroom"), t -> t > time)));
            }
        });
        s.on("/mvc/service/chat/sendtext.json", r -> {
            synchronized (st) {
                JsonObject u = r.user();
                String text = r.param("message_context", "");
                if (text.isBlank()) return Reply.fail("消息不能为空");
                return Reply.ok(array(List.of(message(st, r.intParam("pk_chatroom"), 1, text, r.longParam("message_time"), u))));
            }
        });
        s.on("/mvc/service/chat/sendvideo.json", r -> {
            synchronized (st) {
                JsonObject u = r.user();
                return Reply.ok(array(List.of(message(st, r.intParam("pk_chatroom"), 3, r.param("message_context", ""), r.longParam("message_time"), u))));
            }
        });
        s.on("/mvc/service/chat/sendsurvey.json", r -> {
            synchronized (st) {
                JsonObject u = r.user();
                byId(st, "chatrooms", r.intParam("pk_chatroom"));
                JsonObject m = message(st, r.intParam("pk_chatroom"), r.intParam("message_type", 5), r.param("message_context", ""), r.longParam("message_time"), u);
                m.addProperty("pk_survey_log", r.intParam("pk_survey_log"));
                return Reply.ok(array(List.of(m)));
            }
        });
        s.on("/mvc/service/chat/addworkshop.json", r -> {
            synchronized (st) {
                r.user();
                JsonObject w = new JsonParser().parse(r.param("jsonstring", "{}")).getAsJsonObject();
                w.addProperty("pkid", st.nextId());
                st.array("workshops").add(w);
                return Reply.ok(null);
            }
        });
        s.on("/mvc/service/chat/locationsign.json", r -> {
            synchronized (st) {
                JsonObject u = r.user();
                JsonObject sign = new JsonObject();
                sign.addProperty("pkid", st.nextId());
                sign.addProperty("pk_person", i(u, "pkid"));
                sign.addProperty("pk_chatroom", r.intParam("pk_chatroom"));
                sign.addProperty("address", r.param("address", ""));
                sign.addProperty("latitude", Double.parseDouble(r.param("latitude", "0")));
                sign.addProperty("longitude", Double.parseDouble(r.param("longitude", "0")));
                sign.addProperty("sign_time", System.currentTimeMillis());
                st.array("locationsigns").add(sign);
                return Reply.ok(null);
            }
        });
        s.on("/mvc/service/groupdiscuss/create.json", r -> {
            synchronized (st) {
                JsonObject u = r.user();
                String title = r.param("title", "").trim();
                if (title.isEmpty()) return Reply.fail("标题不能为空");
                JsonObject t = new JsonObject();
                t.addProperty("pkid", st.nextId());
                t.addProperty("pk_author", i(u, "pkid"));
                t.addProperty("title", title);
                t.addProperty("pk_group", r.intParam("pkid"));
                t.addProperty("content", r.param("content", ""));
                JsonArray urls = new JsonArray();
                for (Req.Part f : r.files().getOrDefault("file", List.of())) {
                    String name = st.nextId() + "_" + f.filename;
                    images.put(name, f.bytes);
                    urls.add("http://" + s.host() + "/mvc/service/chat/img/" + name);
                }
                t.add("img_urls", urls);
                int cover = r.intParam("cover");
                t.addProperty("cover", urls.size() == 0 ? null : urls.get(Math.min(cover, urls.size() - 1)).getAsString());
                st.array("discusstopics").add(t);
                return Reply.ok(null);
            }
        });
        // Images of the chat: stored, then served back under /mvc/service/chat/img/.
        s.on("/mvc/service/file/sendimgmessage", r -> {
            synchronized (st) {
                JsonObject u = r.user();
                List<Req.Part> files = r.files().getOrDefault("file", List.of());
                if (files.isEmpty()) return Reply.fail("没有图片");
                for (Req.Part f : files) {
                    String name = st.nextId() + "_" + f.filename;
                    images.put(name, f.bytes);
                    message(st, r.intParam("pk_chatroom"), 2, "http://" + s.host() + "/mvc/service/chat/img/" + name, r.longParam("message_time"), u);
                }
                return Reply.ok(files.size());
            }
        });
        s.on("/mvc/service/chat/img/*", r -> {
            byte[] b = images.get(r.routeKey.substring("/mvc/service/chat/img/".length()));
            return b == null ? Reply.notFound() : Reply.raw("image/jpeg", b);
        });
    }
}
