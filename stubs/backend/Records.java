// Stands in for the app's server: contacts, friends, checks, promises, statistics, inspections, patrols, behaviour, authentication.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.stream.Collectors;

import static backend.BackendServer.B;
import static backend.BackendServer.L;
import static backend.BackendServer.S;
import static backend.BackendServer.arr;
import static backend.BackendServer.o;
import static backend.BackendServer.page;
import static backend.BackendServer.strings;

/**
 * Serves the app's request paths by registering one handler per path with the server in routes();
 * each handler reads its Req, queries or changes the server's record collections, and answers with
 * JSON built by o and arr, or throws BackendServer.Fail with code 1 and a message. A check's
 * overall status and the statistics counts are not stored: they are recomputed on every call from
 * the stored relation statuses, expirationDate and the current time. Replies and passes change
 * relation or item status in place, and later list and count calls read those changes. The live
 * and profile steps need the auths record that identityAdd creates, where leader -1 marks a
 * worker.
 */
class Records {
    final BackendServer s;

    Records(BackendServer s) {
        this.s = s;
    }

    // ---------------------------------------------------------------- shared pieces

    static long now() {
        return System.currentTimeMillis();
    }

    static String date(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(millis));
    }

    /** Millis of a date the app typed ("yyyy-MM-dd[ HH:mm[:ss]]"), or the fallback. */
    static long parse(String text, long fallback) {
        for (String f : new String[]{"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd"}) {
            try {
                return new SimpleDateFormat(f).parse(text).getTime();
            } catch (ParseException ignored) {
            }
        }
        return fallback;
    }

    /** startTime/endTime filters (millis, 0 = open) and the moduleType filter when given. */
    static boolean inRange(BackendServer.Req r, long t) {
        return (r.l("startTime") <= 0 || t >= r.l("startTime")) && (r.l("endTime") <= 0 || t <= r.l("endTime"));
    }

    static <T> List<T> sorted(List<T> list, Function<T, Long> time, boolean ascending) {
        list.sort(Comparator.comparing(time));
        if (!ascending) java.util.Collections.reverse(list);
        return list;
    }

    JsonObject resource(String id) {
        JsonObject res = null;
        try {
            res = s.byId("resources", Long.parseLong(id));
        } catch (NumberFormatException ignored) {
        }
        if (res == null) return null;
        return o("resourceId", String.valueOf(L(res, "id")), "resourceType", L(res, "resourceType"),
                "resourceUrl", S(res, "resourceUrl"), "resourceSize", L(res, "resourceSize"), "companyId", L(res, "companyId"),
                "duration", L(res, "duration"), "playDuration", L(res, "playDuration"), "properties", res.get("properties"));
    }

    JsonArray resources(JsonElement ids) {
        JsonArray a = new JsonArray();
        for (String id : strings(ids)) {
            JsonObject res = resource(id);
            if (res != null) a.add(res);
        }
        return a;
    }

    String cover(JsonElement ids) {
        for (JsonElement e : resources(ids)) if (L(e.getAsJsonObject(), "resourceType") != 2) return S(e.getAsJsonObject(), "resourceUrl");
        return "";
    }

    /** A member as the app's ReceiveModel / ConfideReceiverModel / DutyModel base. */
    JsonObject member(long memberId) {
        JsonObject e = s.empByMember(memberId);
        return o("memberId", memberId, "employeeId", L(e, "id"), "name", s.name(e), "memberName", s.name(e),
                "employeeName", s.name(e), "jobName", S(e, "jobName"), "parentName", s.deptName(e),
                "avatar", S(s.user(L(e, "userId")), "avatar"));
    }

    List<JsonObject> colleagues(BackendServer.Req r) {
        long c = L(r.emp(), "companyId");
        return s.where("employees", e -> L(e, "companyId") == c);
    }

    boolean matches(JsonObject emp, String key) {
        return key.isEmpty() || s.name(emp).contains(key) || S(s.user(L(emp, "userId")), "phone").contains(key);
    }

    void routes() {
        contacts();
        friends();
        checks();
        promises();
        stats();
        inspections("inspect");
        inspections("patrol");
        behaviour();
        authentication();
    }

    // ---------------------------------------------------------------- contacts (J12-J15)

    JsonObject contactModel(JsonObject c) {
        JsonObject p = L(c, "type") == 1 ? s.profile(s.byId("employees", L(c, "contactUid"))) : o("phone", S(c, "contact"));
        p.addProperty("id", L(c, "id"));
        p.addProperty("type", L(c, "type"));
        p.addProperty("contactUid", L(c, "contactUid"));
        p.addProperty("contact", L(c, "type") == 1 ? S(p, "phone") : S(c, "contact"));
        if (L(c, "type") != 1) p.addProperty("name", S(c, "realname"));
        p.addProperty("realname", S(p, "name"));
        p.addProperty("remark", S(c, "remark"));
        return p;
    }

    Object contactPage(BackendServer.Req r, String key) {
        long me = L(r.emp(), "id");
        List<JsonObject> list = s.where("contacts", c -> L(c, "employeeId") == me).stream().map(this::contactModel)
                .filter(p -> key.isEmpty() || S(p, "name").contains(key) || S(p, "contact").contains(key)).collect(Collectors.toList());
        return o("paginator", o("totalCount", list.size(), "pageSize", r.l("pageSize"), "page", r.l("page")), "items", arr(page(list, r)));
    }

    JsonObject myContact(BackendServer.Req r, long id) {
        JsonObject c = s.need("contacts", id);
        if (L(c, "employeeId") != L(r.emp(), "id")) throw new BackendServer.Fail(1, "无权操作");
        return c;
    }

    /** The directory search: the company's departments (dataType 2) and members (dataType 3) whose names hold the text. */
    Object addressSearch(long c, String key) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject d : s.where("departments", d -> L(d, "companyId") == c && S(d, "name").contains(key))) {
            rows.add(o("id", L(d, "id"), "dataId", L(d, "id"), "dataType", 2, "name", S(d, "name"),
                    "count", s.where("employees", e -> L(e, "departmentId") == L(d, "id")).size()));
        }
        for (JsonObject e : s.where("employees", e -> L(e, "companyId") == c && s.name(e).contains(key))) {
            rows.add(o("id", L(e, "id"), "dataId", L(e, "id"), "employeeId", L(e, "id"), "dataType", 3, "name", s.name(e),
                    "jobName", S(e, "jobName"), "avatar", S(s.user(L(e, "userId")), "avatar"), "count", 0));
        }
        return arr(rows);
    }

    void contacts() {
        s.on("app/employee/listAddress", r -> {
            long c = L(r.emp(), "companyId");
            if (r.has("name")) return addressSearch(c, r.s("name"));
            List<JsonObject> rows = new ArrayList<>();
            if (!r.has("id")) {
                for (JsonObject d : s.where("departments", d -> L(d, "companyId") == c)) {
                    rows.add(o("id", L(d, "id"), "dataId", L(d, "id"), "dataType", 1, "name", S(d, "name"),
                            "count", s.where("employees", e -> L(e, "departmentId") == L(d, "id")).size()));
                }
            } else {
                for (JsonObject e : s.where("employees", e -> L(e, "companyId") == c && L(e, "departmentId") == r.l("id"))) {
                    rows.add(o("id", L(e, "id"), "dataId", L(e, "id"), "employeeId", L(e, "id"), "dataType", 3, "name", s.name(e),
                            "jobName", S(e, "jobName"), "avatar", S(s.user(L(e, "userId")), "avatar"), "count", 0));
                }
            }
            return arr(rows);
        });
        s.on("app/employee/detail", r -> {
            JsonObject e = s.need("employees", r.l("employeeId"));
            if (L(e, "companyId") != L(r.emp(), "companyId")) throw new BackendServer.Fail(1, "不是本企业成员");
            JsonObject p = s.profile(e);
            List<JsonObject> remarks = s.where("remarks", x -> L(x, "fromId") == L(r.emp, "id") && L(x, "toId") == L(e, "id"));
            JsonObject d = s.byId("departments", L(e, "departmentId"));
            p.addProperty("employeeRemark", remarks.isEmpty() ? "" : S(remarks.get(0), "name"));
            p.addProperty("employeeRemarkContent", remarks.isEmpty() ? "" : S(remarks.get(0), "content"));
            p.addProperty("remark", remarks.isEmpty() ? "" : S(remarks.get(0), "content"));
            p.add("memberList", arr(java.util.Collections.singletonList(o("memberId", L(e, "memberId"), "parentNodeId", L(d, "id"),
                    "parentId", L(d, "id"), "companyId", L(e, "companyId"), "parentName", S(d, "name"), "parentType", "DEPARTMENT",
                    "jobName", S(e, "jobName")))));
            return p;
        });
        s.on("app/employee/saveEmployeeRemark", r -> {
            long to = L(s.need("employees", r.l("employeeBeEvaluatedId")), "id");
            if (!r.has("name")) throw new BackendServer.Fail(1, "请输入备注名");
            s.all("remarks").removeIf(x -> L(x, "fromId") == L(r.emp(), "id") && L(x, "toId") == to);
            s.add("remarks", o("fromId", L(r.emp, "id"), "toId", to, "name", r.s("name"), "content", r.s("content")));
            return true;
        });
        s.on("app/contact/contacts", r -> contactPage(r, ""));
        s.on("app/contact/search", r -> contactPage(r, r.s("searchValue")));
        s.on("app/contact/delete/*", r -> s.all("contacts").remove(myContact(r, Long.parseLong(r.tail))));
        s.on("app/contact/inner-add", r -> {
            JsonObject e = s.need("employees", r.l("contactUid"));
            long me = L(r.emp(), "id");
            if (L(e, "companyId") != L(r.emp, "companyId") || L(e, "id") == me) throw new BackendServer.Fail(1, "不能添加该联系人");
            if (!s.where("contacts", c -> L(c, "employeeId") == me && L(c, "contactUid") == L(e, "id")).isEmpty())
                throw new BackendServer.Fail(1, "已是常用联系人");
            return L(s.add("contacts", o("employeeId", me, "type", 1, "contactUid", L(e, "id"))), "id");
        });
        s.on("app/contact/out-add", r -> {
            if (!r.s("contact").matches("\\d{11}")) throw new BackendServer.Fail(1, "请输入正确的手机号");
            if (!r.has("realname")) throw new BackendServer.Fail(1, "请输入姓名");
            return L(s.add("contacts", o("employeeId", L(r.emp(), "id"), "type", 2, "contact", r.s("contact"),
                    "realname", r.s("realname"), "remark", r.s("remark"))), "id");
        });
        s.on("app/contact/update", r -> {
            JsonObject c = myContact(r, r.l("contactId"));
            if (!r.has("realname")) throw new BackendServer.Fail(1, "请输入姓名");
            c.addProperty("realname", r.s("realname"));
            c.addProperty("remark", r.s("remark"));
            return true;
        });
        s.on("app/employee/frequenttoadd", r -> {
            long me = L(r.emp(), "id");
            int count = r.l("count") > 0 ? (int) r.l("count") : 10;
            return arr(colleagues(r).stream().filter(e -> L(e, "id") != me && L(e, "id") > r.l("minEmployeeId") && matches(e, r.s("searchKey"))
                    && s.where("contacts", c -> L(c, "employeeId") == me && L(c, "contactUid") == L(e, "id")).isEmpty())
                    .sorted(Comparator.comparingLong(e -> L(e, "id"))).limit(count).map(s::profile).collect(Collectors.toList()));
        });
        s.on("app/employee/getEmployeeModelForChangeMember", r -> o("memberList", arr(s.where("employees",
                e -> L(e, "userId") == L(r.user, "id") && L(e, "companyId") == r.companyId()).stream().map(s::profile).collect(Collectors.toList()))));
    }

    // ---------------------------------------------------------------- friends (J16, J17)

    long other(JsonObject f, long me) {
        return L(f, "fromUserId") == me ? L(f, "toUserId") : L(f, "fromUserId");
    }

    JsonObject myFriendship(BackendServer.Req r, long id) {
        JsonObject f = s.need("friends", id);
        long me = L(r.user, "id");
        if (L(f, "fromUserId") != me && L(f, "toUserId") != me) throw new BackendServer.Fail(1, "无权操作");
        return f;
    }

    Object answerFriend(BackendServer.Req r, int status) {
        JsonObject f = myFriendship(r, r.l("id"));
        if (L(f, "toUserId") != L(r.user, "id")) throw new BackendServer.Fail(1, "只能处理别人的申请");
        if (L(f, "status") != 0) throw new BackendServer.Fail(1, "该申请已处理");
        f.addProperty("status", status);
        return true;
    }

    void friends() {
        s.on("app/addressList/friendList", r -> {
            long me = L(r.user, "id");
            return arr(s.where("friends", f -> L(f, "status") == 1 && (L(f, "fromUserId") == me || L(f, "toUserId") == me)).stream().map(f -> {
                JsonObject u = s.user(other(f, me));
                String name = S(f, "name_" + me);
                return o("id", L(f, "id"), "name", name.isEmpty() ? S(u, "name") : name, "phone", S(u, "phone"),
                        "avatar", S(u, "avatar"), "remark", S(f, "remark_" + me), "status", 2);
            }).collect(Collectors.toList()));
        });
        s.on("app/addressList/newFriendList", r -> {
            long me = L(r.user, "id");
            return arr(s.where("friends", f -> L(f, "fromUserId") == me || L(f, "toUserId") == me).stream().map(f -> {
                JsonObject u = s.user(other(f, me));
                return o("id", L(f, "id"), "userId", L(u, "id"), "name", S(u, "name").isEmpty() ? S(f, "name") : S(u, "name"),
                        "phone", S(u, "phone"), "avatar", S(u, "avatar"), "remark", S(f, "remark"), "status", L(f, "status"),
                        "isMeSend", L(f, "fromUserId") == me);
            }).collect(Collectors.toList()));
        });
        s.on("app/addressList/success", r -> answerFriend(r, 1));
        s.on("app/addressList/fail", r -> answerFriend(r, 2));
        s.on("app/addressList/addFriend", r -> {
            JsonObject u = s.userByPhone(r.s("phone"));
            long me = L(r.user, "id");
            if (u == null) throw new BackendServer.Fail(1, "该用户未注册");
            if (L(u, "id") == me) throw new BackendServer.Fail(1, "不能添加自己");
            if (!s.where("friends", f -> L(f, "status") < 2 && other(f, me) == L(u, "id") && (L(f, "fromUserId") == me || L(f, "toUserId") == me)).isEmpty())
                throw new BackendServer.Fail(1, "已申请或已是好友");
            JsonObject f = s.add("friends", o("fromUserId", me, "toUserId", L(u, "id"), "name", r.s("name"), "remark", r.s("remark"), "status", 0));
            f.addProperty("name_" + me, r.s("name"));
            return L(f, "id");
        });
        s.on("app/addressList/invite", r -> {
            if (!r.s("phone").matches("\\d{11}")) throw new BackendServer.Fail(1, "手机号不正确");
            return L(s.add("invites", o("userId", L(r.user, "id"), "phone", r.s("phone"))), "id");
        });
        s.on("app/addressList/update", r -> {
            JsonObject f = myFriendship(r, r.l("id"));
            long me = L(r.user, "id");
            f.addProperty("name_" + me, r.s("name"));
            f.addProperty("remark_" + me, r.s("remark"));
            return true;
        });
        s.on("app/addressList/save", r -> {
            long me = L(r.user, "id");
            List<String> phones = strings(r.get("phoneList"));
            List<String> friends = new ArrayList<>(), users = new ArrayList<>();
            for (String p : phones) {
                JsonObject u = s.userByPhone(p);
                if (u == null || L(u, "id") == me) continue;
                users.add(p);
                if (!s.where("friends", f -> L(f, "status") == 1 && other(f, me) == L(u, "id") && (L(f, "fromUserId") == me || L(f, "toUserId") == me)).isEmpty())
                    friends.add(p);
            }
            return o("friendList", friends, "sysList", users);
        });
    }

    // ---------------------------------------------------------------- persons, resources, checks (J18-J23)

    Object persons(BackendServer.Req r, boolean receivers) {
        long type = r.l("moduleType"), me = L(r.emp(), "id");
        boolean chargersOnly = !receivers && r.l("chargerType") != 2 && (type == 1 || type == 2);
        return arr(colleagues(r).stream().filter(e -> (!(receivers || chargersOnly) || L(e, "id") != me) && matches(e, r.s("searchKey"))
                && (!chargersOnly || B(e, type == 1 ? "isSafeCharger" : "isQualityCharger") || B(e, "admin")))
                .map(e -> {
                    JsonObject p = s.profile(e);
                    p.addProperty("id", L(e, "memberId"));
                    return p;
                }).collect(Collectors.toList()));
    }

    /** Status of one responsible person: 4 passed, 2 replied, 0 waiting, -2 expired. */
    long relStatus(JsonObject rel, JsonObject check) {
        long st = L(rel, "status");
        return st != 4 && now() > L(check, "expirationDate") ? -2 : st;
    }

    long checkStatus(JsonObject check) {
        List<JsonObject> rels = rels(L(check, "id"));
        if (rels.stream().allMatch(x -> L(x, "status") == 4)) return 1;
        return now() > L(check, "expirationDate") ? -2 : 0;
    }

    /** The receiving side's status: 1 rectified, 2 replied, 3 not replied, 4 expired. */
    long combine(JsonObject rel, JsonObject check) {
        long st = relStatus(rel, check);
        return st == 4 ? 1 : st == 2 ? 2 : st == -2 ? 4 : 3;
    }

    List<JsonObject> rels(long checkId) {
        return s.where("relations", x -> L(x, "checkId") == checkId);
    }

    JsonObject checkItem(JsonObject c, JsonObject myRel) {
        List<JsonObject> rels = rels(L(c, "id"));
        JsonObject sender = member(L(c, "senderMemberId"));
        return o("id", L(c, "id"), "code", S(c, "code"), "content", S(c, "content"), "level", L(c, "level"),
                "moduleType", L(c, "moduleType"), "createdTime", L(c, "createdTime"), "memberId", L(c, "senderMemberId"),
                "newStatus", checkStatus(c), "status", checkStatus(c), "combineStatus", myRel == null ? 0 : combine(myRel, c),
                "imageUrl", cover(c.get("resourceIdList")), "apiType", 1, "sender", sender, "issuer", sender,
                "receivers", arr(rels.stream().map(x -> {
                    JsonObject m = member(L(x, "memberId"));
                    m.addProperty("status", relStatus(x, c));
                    return m;
                }).collect(Collectors.toList())));
    }

    boolean inScope(JsonObject emp, long dataType, long dataId) {
        return dataType == 3 ? L(emp, "memberId") == dataId : dataType == 2 ? L(emp, "departmentId") == dataId
                : dataType != 1 || dataId == 0 || L(emp, "companyId") == dataId;
    }

    List<JsonObject> checksOf(BackendServer.Req r) {
        long c = L(r.emp(), "companyId");
        return s.where("checks", x -> L(x, "companyId") == c && (!r.has("moduleType") || L(x, "moduleType") == r.l("moduleType"))
                && inRange(r, L(x, "createdTime")));
    }

    JsonObject reply(JsonObject rp) {
        JsonObject from = member(L(rp, "sendMemberId")), to = member(L(rp, "receiveMemberId"));
        JsonArray res = resources(rp.get("resourceIdList"));
        JsonArray audio = new JsonArray(), media = new JsonArray();
        for (JsonElement e : res) (L(e.getAsJsonObject(), "resourceType") == 2 ? audio : media).add(e);
        return o("id", L(rp, "id"), "securityCheckId", L(rp, "checkId"), "securityCheckMemberRelationId", L(rp, "relationId"),
                "inspectId", L(rp, "inspectId"), "inspectItemId", L(rp, "itemId"), "content", S(rp, "content"),
                "createdTime", L(rp, "createdTime"), "type", L(rp, "type"), "systemReplyType", L(rp, "systemReplyType"), "status", L(rp, "type"),
                "sendMemberId", L(rp, "sendMemberId"), "sendEmployeeId", L(from, "employeeId"), "sendName", S(from, "name"),
                "sendJobName", S(from, "jobName"), "sendAvatar", S(from, "avatar"), "receiveMemberId", L(rp, "receiveMemberId"),
                "receiveEmployeeId", L(to, "employeeId"), "receiveName", S(to, "name"), "receiveJobName", S(to, "jobName"),
                "receiveAvatar", S(to, "avatar"), "resourceList", res, "audioList", audio, "mediaList", media);
    }

    JsonObject relation(long id, BackendServer.Req r) {
        JsonObject rel = s.need("relations", id);
        JsonObject c = s.need("checks", L(rel, "checkId"));
        if (L(c, "companyId") != L(r.emp(), "companyId")) throw new BackendServer.Fail(1, "无权查看");
        return rel;
    }

    void checks() {
        s.on("app/resource/add", r -> String.valueOf(L(s.add("resources", o("resourceUrl", r.s("resourceUrl"),
                "resourceType", r.l("resourceType"), "resourceSize", r.l("resourceSize"), "duration", r.l("duration"),
                "playDuration", r.l("playDuration"), "properties", r.get("properties"), "companyId", r.companyId())), "id")));
        s.on("app/securityCheck/getChargerList", r -> persons(r, false));
        s.on("app/security-promise/receivers", r -> persons(r, true));
        s.on("app/securityCheck/getDirectionType", r -> {
            long me = L(r.emp(), "memberId");
            long sent = s.where("checks", c -> L(c, "senderMemberId") == me && L(c, "moduleType") == r.l("moduleType")).size();
            long got = s.where("relations", x -> L(x, "memberId") == me && L(s.byId("checks", L(x, "checkId")), "moduleType") == r.l("moduleType")).size();
            return o("result", sent >= got ? 1 : 2);
        });
        s.on("app/securityCheck/add", r -> {
            List<String> chargers = strings(r.get("chargerIdList"));
            if (chargers.isEmpty()) throw new BackendServer.Fail(1, "请选择责任人");
            if (r.l("level") < 1 || r.l("level") > 3) throw new BackendServer.Fail(1, "请选择级别");
            if (!r.has("content") && strings(r.get("resourceIdList")).isEmpty()) throw new BackendServer.Fail(1, "请填写内容");
            JsonObject c = s.add("checks", o("code", r.s("code"), "content", r.s("content"), "level", r.l("level"),
                    "moduleType", r.l("moduleType"), "countDown", r.l("countDown"), "expirationDate", now() + r.l("countDown"),
                    "companyId", L(r.emp(), "companyId"), "senderMemberId", L(r.emp, "memberId"), "resourceIdList", r.get("resourceIdList")));
            for (String m : chargers) {
                JsonObject e = s.empByMember(Long.parseLong(m));
                if (e == null || L(e, "companyId") != L(c, "companyId")) throw new BackendServer.Fail(1, "责任人不是本企业成员");
                s.add("relations", o("checkId", L(c, "id"), "memberId", L(e, "memberId"), "status", 0));
                s.notify(L(e, "memberId"), (L(c, "moduleType") == 2 ? "质量" : "安全") + "整改通知", S(c, "content"), L(c, "moduleType"), 1, L(c, "id"));
            }
            return L(c, "id");
        });
        s.on("app/securityCheck/list", r -> {
            long me = L(r.emp(), "memberId"), dir = r.l("directionType"), type = r.l("type");
            List<JsonObject> items = new ArrayList<>();
            for (JsonObject c : checksOf(r)) {
                JsonObject mine = null;
                for (JsonObject x : rels(L(c, "id"))) if (L(x, "memberId") == me) mine = x;
                boolean hit;
                if (type > 0) { // drilled from a statistics row
                    hit = type == 1 || type > 2 && dir == 1 ? inScope(s.empByMember(L(c, "senderMemberId")), r.l("dataType"), r.l("dataId"))
                            && (!r.has("combineStatus") || r.l("combineStatus") == -1 || checkStatus(c) == r.l("combineStatus"))
                            : rels(L(c, "id")).stream().anyMatch(x -> inScope(s.empByMember(L(x, "memberId")), r.l("dataType"), r.l("dataId"))
                            && (!r.has("combineStatus") || r.l("combineStatus") == -1 || combine(x, c) == r.l("combineStatus")));
                    hit &= !r.has("level") || r.l("level") == -1 || L(c, "level") == r.l("level");
                } else if (dir == 2) {
                    hit = mine != null && (!r.has("combineStatus") || r.l("combineStatus") <= 0 || combine(mine, c) == r.l("combineStatus"));
                } else {
                    hit = L(c, "senderMemberId") == me && (!r.has("newStatus") || checkStatus(c) == r.l("newStatus"));
                }
                if (hit) items.add(checkItem(c, mine));
            }
            return o("items", arr(page(sorted(items, x -> L(x, "createdTime"), r.l("sort") == 2), r)));
        });
        s.on("app/securityCheck/get", r -> {
            JsonObject c = s.need("checks", r.l("id"));
            if (L(c, "companyId") != L(r.emp(), "companyId")) throw new BackendServer.Fail(1, "无权查看");
            JsonObject sender = member(L(c, "senderMemberId"));
            List<JsonObject> rels = rels(L(c, "id"));
            JsonObject mine = rels.stream().filter(x -> L(x, "memberId") == r.memberId()).findFirst().orElse(null);
            return o("securityCheckId", L(c, "id"), "code", S(c, "code"), "content", S(c, "content"), "level", L(c, "level"),
                    "employeeName", S(sender, "name"), "employeeId", L(sender, "employeeId"), "saferMemberId", L(c, "senderMemberId"),
                    "saferEmployeeId", L(sender, "employeeId"), "parentName", S(sender, "parentName"),
                    "resourceList", resources(c.get("resourceIdList")), "expirationDate", L(c, "expirationDate"), "newStatus", checkStatus(c),
                    "securityCheckMemberRelationId", L(mine, "id"),
                    "chargerNameList", rels.stream().map(x -> S(member(L(x, "memberId")), "name")).collect(Collectors.toList()),
                    "chargerList", arr(rels.stream().map(x -> {
                        JsonObject m = member(L(x, "memberId"));
                        return o("id", L(x, "id"), "memberId", L(x, "memberId"), "memberName", S(m, "name"), "employeeId", L(m, "employeeId"),
                                "employeeName", S(m, "name"), "avatar", S(m, "avatar"), "newStatus", relStatus(x, c),
                                "countDown", Math.max(0, L(c, "expirationDate") - now()), "countDownStatus", relStatus(x, c) == -2 ? 1 : 0);
                    }).collect(Collectors.toList())));
        });
        s.on("app/securityCheck/listReplyByMemberRelationId", r -> {
            JsonObject rel = relation(r.l("memberRelationId"), r);
            JsonObject c = s.byId("checks", L(rel, "checkId"));
            List<JsonObject> list = s.where("replies", x -> L(x, "relationId") == L(rel, "id"));
            return o("leaderMemberId", L(c, "senderMemberId"), "memberId", L(rel, "memberId"), "memberName", s.memberName(L(rel, "memberId")),
                    "status", relStatus(rel, c), "newStatus", relStatus(rel, c), "securityCheckMemberRelationId", L(rel, "id"),
                    "isLeader", L(c, "senderMemberId") == r.memberId(), "list", arr(list.stream().map(this::reply).collect(Collectors.toList())));
        });
        s.on("app/securityCheck/addReply", r -> {
            JsonObject rel = relation(r.l("securityCheckMemberRelationId"), r);
            JsonObject c = s.byId("checks", L(rel, "checkId"));
            long me = r.memberId();
            if (me != L(rel, "memberId") && me != L(c, "senderMemberId")) throw new BackendServer.Fail(1, "无权回复");
            if (L(rel, "status") == 4) throw new BackendServer.Fail(1, "已通过，无需回复");
            if (!r.has("content") && strings(r.get("resourceIdList")).isEmpty()) throw new BackendServer.Fail(1, "请填写回复内容");
            long to = me == L(rel, "memberId") ? L(c, "senderMemberId") : L(rel, "memberId");
            JsonObject rp = s.add("replies", o("checkId", L(c, "id"), "relationId", L(rel, "id"), "content", r.s("content"),
                    "sendMemberId", me, "receiveMemberId", to, "type", 1, "resourceIdList", r.get("resourceIdList")));
            if (me == L(rel, "memberId")) rel.addProperty("status", 2);
            s.notify(to, "新的回复", r.s("content"), L(c, "moduleType"), 1, L(c, "id"));
            return o("success", true, "code", 0, "msg", "回复成功", "data", L(rp, "id"));
        });
        s.on("app/securityCheck/pass", r -> {
            JsonObject rel = relation(r.l("securityCheckMemberRelationId"), r);
            JsonObject c = s.byId("checks", L(rel, "checkId"));
            if (r.memberId() != L(c, "senderMemberId")) throw new BackendServer.Fail(1, "只有发起人可以通过");
            if (L(rel, "status") != 2) throw new BackendServer.Fail(1, "责任人尚未回复");
            rel.addProperty("status", 4);
            s.add("replies", o("checkId", L(c, "id"), "relationId", L(rel, "id"), "content", "已通过", "sendMemberId", r.memberId(),
                    "receiveMemberId", L(rel, "memberId"), "type", 2, "systemReplyType", 3));
            s.notify(L(rel, "memberId"), "整改已通过", S(c, "content"), L(c, "moduleType"), 1, L(c, "id"));
            return true;
        });
    }

    // ---------------------------------------------------------------- promises (J24-J26)

    List<JsonObject> receivers(JsonObject p) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : p.getAsJsonArray("receivers")) out.add(e.getAsJsonObject());
        return out;
    }

    JsonObject receiverModel(JsonObject x) {
        JsonObject m = member(L(x, "memberId"));
        m.addProperty("status", L(x, "status"));
        m.addProperty("confirmTime", L(x, "confirmTime"));
        return m;
    }

    void promises() {
        s.on("app/security-promise/add", r -> {
            List<String> ids = strings(r.get("receiverMemberIds"));
            if (ids.isEmpty()) throw new BackendServer.Fail(1, "请选择接收人");
            JsonArray rec = new JsonArray();
            JsonObject p = s.add("promises", o("title", r.s("title"), "content", r.s("content"), "moduleType", r.l("moduleType"),
                    "resources", r.get("resources"), "coverImg", r.s("coverImg"), "issuerMemberId", L(r.emp(), "memberId"),
                    "companyId", L(r.emp, "companyId"), "expirationDate", r.l("expirationDate"), "receivers", rec));
            p.addProperty("code", "JD" + L(p, "id"));
            for (String id : ids) {
                JsonObject e = s.empByMember(Long.parseLong(id));
                if (e == null || L(e, "companyId") != L(p, "companyId")) throw new BackendServer.Fail(1, "接收人不是本企业成员");
                rec.add(o("memberId", L(e, "memberId"), "status", 1, "confirmTime", 0));
                s.notify(L(e, "memberId"), r.s("title"), r.s("content"), r.l("moduleType"), 2, L(p, "id"));
            }
            return L(p, "id");
        });
        s.on("app/security-promise/list", r -> {
            long me = L(r.emp(), "memberId");
            List<JsonObject> items = new ArrayList<>();
            for (JsonObject p : s.where("promises", p -> L(p, "companyId") == L(r.emp, "companyId")
                    && (!r.has("moduleType") || L(p, "moduleType") == r.l("moduleType")) && inRange(r, L(p, "createdTime")))) {
                JsonObject mine = receivers(p).stream().filter(x -> L(x, "memberId") == me).findFirst().orElse(null);
                boolean all = receivers(p).stream().allMatch(x -> L(x, "status") == 2);
                long status = r.l("directionType") == 2 ? L(mine, "status") : all ? 2 : 1;
                if (r.l("directionType") == 2 ? mine == null : L(p, "issuerMemberId") != me) continue;
                if (r.has("status") && r.l("status") > 0 && status != r.l("status")) continue;
                JsonObject issuer = member(L(p, "issuerMemberId"));
                items.add(o("id", L(p, "id"), "securityPromiseId", L(p, "id"), "code", S(p, "code"), "content", S(p, "title"),
                        "createdTime", L(p, "createdTime"), "moduleType", L(p, "moduleType"), "status", status, "apiType", 2,
                        "memberId", L(p, "issuerMemberId"), "imageUrl", resource(S(p, "coverImg")) == null ? "" : S(resource(S(p, "coverImg")), "resourceUrl"),
                        "issuer", issuer, "sender", issuer, "receivers", arr(receivers(p).stream().map(this::receiverModel).collect(Collectors.toList()))));
            }
            return o("items", arr(page(sorted(items, x -> L(x, "createdTime"), r.l("timeSortType") == 1), r)));
        });
        s.on("app/security-promise/detail", r -> {
            JsonObject p = s.need("promises", r.l("securityPromiseId"));
            if (L(p, "companyId") != L(r.emp(), "companyId")) throw new BackendServer.Fail(1, "无权查看");
            return o("code", S(p, "code"), "title", S(p, "title"), "createdTime", date(L(p, "createdTime")),
                    "issuer", member(L(p, "issuerMemberId")), "receivers", arr(receivers(p).stream().map(this::receiverModel).collect(Collectors.toList())),
                    "securityPromiseDetail", o("content", S(p, "content"), "resources", resources(p.get("resources"))));
        });
        s.on("app/security-promise/confirm-receive", r -> {
            JsonObject p = s.need("promises", r.l("securityPromiseId"));
            JsonObject mine = receivers(p).stream().filter(x -> L(x, "memberId") == r.memberId()).findFirst()
                    .orElseThrow(() -> new BackendServer.Fail(1, "您不是接收人"));
            if (L(mine, "status") == 2) throw new BackendServer.Fail(1, "已确认接收");
            mine.addProperty("status", 2);
            mine.addProperty("confirmTime", now());
            s.notify(L(p, "issuerMemberId"), "交底已接收", s.memberName(r.memberId()) + "已接收: " + S(p, "title"), L(p, "moduleType"), 2, L(p, "id"));
            return true;
        });
    }

    // ---------------------------------------------------------------- statistics (J27), computed from stored checks

    JsonObject treeNode(long id, long parent, int type, long dataId, String name, String typeName, int level, JsonArray children) {
        return o("id", id, "parentId", parent, "dataType", type, "dataId", dataId, "dataName", name, "fullName", name,
                "typeName", typeName, "level", level, "hasChild", children.size() > 0, "children", children);
    }

    /** One statistics row: the checks sent (type 1, or types 3 and 4 on the sender tab) or responsibilities (the receiver side) that fall in it, counted by status or level. */
    JsonObject row(BackendServer.Req r, int type, int dataType, long dataId, String name, String job, List<JsonObject> checks) {
        Map<Long, Long> counts = new LinkedHashMap<>();
        int total = 0;
        boolean sent = type == 1 || type > 2 && r.l("directionType") == 1;
        for (JsonObject c : checks) {
            List<JsonObject> units = sent ? java.util.Collections.singletonList(c)
                    : rels(L(c, "id")).stream().filter(x -> inScope(s.empByMember(L(x, "memberId")), dataType, dataId)).collect(Collectors.toList());
            if (sent && !inScope(s.empByMember(L(c, "senderMemberId")), dataType, dataId)) continue;
            for (JsonObject u : units) {
                long key = r.l("countType") == 2 ? L(c, "level") : sent ? checkStatus(c) : combine(u, c);
                counts.merge(key, 1L, Long::sum);
                total++;
            }
        }
        JsonArray list = new JsonArray();
        for (Map.Entry<Long, Long> e : counts.entrySet())
            list.add(o("type", sent ? 1 : type, "countType", r.l("countType"), "status", e.getKey(), "level", e.getKey(), "count", e.getValue()));
        return o("type", type, "dataType", dataType, "dataId", dataId, "name", name, "jobName", job, "check", total,
                "promise", s.where("promises", p -> inScope(s.empByMember(L(p, "issuerMemberId")), dataType, dataId)).size(),
                "pieCount", o("total", total, "list", list));
    }

    List<JsonObject> rows(BackendServer.Req r) {
        long c = L(r.emp(), "companyId");
        long dataType = r.l("dataType") == 0 ? 1 : r.l("dataType"), dataId = r.l("dataId") == 0 ? c : r.l("dataId");
        int type = (int) Math.max(1, r.l("type"));
        List<JsonObject> checks = checksOf(r);
        List<JsonObject> out = new ArrayList<>();
        if (type == 4) {
            String name = dataType == 2 ? S(s.byId("departments", dataId), "name") : S(s.byId("companies", c), "name");
            out.add(row(r, 4, (int) dataType, dataId, name, "", checks));
        } else if (type == 3) {
            for (JsonObject d : s.where("departments", d -> L(d, "companyId") == c && (dataType != 2 || L(d, "id") == dataId)))
                out.add(row(r, 3, 2, L(d, "id"), S(d, "name"), "", checks));
        } else {
            for (JsonObject e : colleagues(r))
                if (inScope(e, dataType, dataId)) out.add(row(r, type, 3, L(e, "memberId"), s.name(e), S(e, "jobName"), checks));
        }
        out.removeIf(x -> L(x.getAsJsonObject("pieCount"), "total") == 0 && type != 4);
        out.sort(Comparator.comparingLong(x -> -L(x.getAsJsonObject("pieCount"), "total")));
        return out;
    }

    void stats() {
        s.on("app/securityCheck/count/tree", r -> {
            long c = L(r.emp(), "companyId");
            JsonArray depts = new JsonArray();
            for (JsonObject d : s.where("departments", d -> L(d, "companyId") == c))
                depts.add(treeNode(L(d, "id"), c, 2, L(d, "id"), S(d, "name"), "部门", 1, new JsonArray()));
            JsonArray root = new JsonArray();
            root.add(treeNode(c, 0, 1, c, S(s.byId("companies", c), "name"), "公司", 0, depts));
            return root;
        });
        s.on("app/securityCheck/count/index/new", r -> {
            List<JsonObject> rows = rows(r);
            Map<Long, Long> sum = new LinkedHashMap<>();
            long total = 0;
            for (JsonObject x : rows)
                for (JsonElement e : x.getAsJsonObject("pieCount").getAsJsonArray("list")) {
                    sum.merge(L(e.getAsJsonObject(), "status"), L(e.getAsJsonObject(), "count"), Long::sum);
                    total += L(e.getAsJsonObject(), "count");
                }
            JsonArray list = new JsonArray();
            for (Map.Entry<Long, Long> e : sum.entrySet())
                list.add(o("type", r.l("type"), "status", e.getKey(), "level", e.getKey(), "count", e.getValue()));
            long c = r.companyId();
            return o("count", o("check", checksOf(r).size(), "promise", s.where("promises", p -> L(p, "companyId") == c
                    && L(p, "moduleType") == r.l("moduleType") && inRange(r, L(p, "createdTime"))).size()),
                    "pieCount", o("total", total, "list", list), "list", arr(rows));
        });
    }

    // ---------------------------------------------------------------- inspections and patrols (J28-J35)

    JsonObject typeItem(long id) {
        JsonObject t = s.byId("inspectTypes", id);
        return t == null ? null : o("id", id, "name", S(t, "name"), "code", S(t, "code"), "parentId", L(t, "parentId"));
    }

    JsonObject point(long id) {
        JsonObject p = s.byId("points", id);
        return p == null ? null : o("id", id, "site", S(p, "site"), "building", S(p, "building"), "floor", L(p, "floor"),
                "memberId", L(p, "memberId"), "companyId", L(p, "companyId"), "flag", 0);
    }

    List<JsonObject> items(JsonObject sheet) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : sheet.getAsJsonArray("items")) out.add(e.getAsJsonObject());
        return out;
    }

    JsonArray names(JsonElement memberIds) {
        JsonArray a = new JsonArray();
        for (String m : strings(memberIds)) a.add(o("memberName", s.memberName(Long.parseLong(m)), "employeeName", s.memberName(Long.parseLong(m))));
        return a;
    }

    boolean isChecker(JsonObject sheet, long me) {
        return L(sheet, "creatorMemberId") == me || strings(sheet.get("memberIdList")).contains(String.valueOf(me));
    }

    boolean visible(JsonObject sheet, long me, long dir) {
        boolean charger = items(sheet).stream().anyMatch(i -> L(i, "memberId") == me);
        return dir == 2 ? charger : dir == 1 ? isChecker(sheet, me) : isChecker(sheet, me) || charger;
    }

    JsonObject item(JsonObject sheet, long itemId, BackendServer.Req r) {
        if (L(sheet, "companyId") != L(r.emp(), "companyId")) throw new BackendServer.Fail(1, "无权查看");
        return items(sheet).stream().filter(i -> L(i, "itemId") == itemId).findFirst().orElseThrow(() -> new BackendServer.Fail(1, "检查项不存在"));
    }

    boolean canReply(JsonObject sheet, JsonObject item, long me) {
        return L(item, "status") == 0 && (L(item, "memberId") == me || isChecker(sheet, me));
    }

    boolean canPass(JsonObject sheet, JsonObject item, long me, String kind) {
        return L(item, "status") == 0 && isChecker(sheet, me)
                && !s.where(kind + "Replies", x -> L(x, "itemId") == L(item, "itemId") && L(x, "sendMemberId") == L(item, "memberId")).isEmpty();
    }

    void inspections(String kind) {
        String sheets = kind + "s", idKey = kind + "Id", itemKey = kind + "ItemId", replies = kind + "Replies";
        s.on("app/" + kind + "/add", r -> {
            JsonArray items = r.get("items").isJsonArray() ? r.get("items").getAsJsonArray() : new JsonArray();
            if (items.size() == 0) throw new BackendServer.Fail(1, "请添加检查内容");
            JsonObject sheet = s.add(sheets, o("checkNumType", r.l("checkNumType"), "checkNumber", r.s("checkNumber"),
                    "rectifyDate", r.s("rectifyDate"), "remark", r.s("remark"), "countDown", r.l("countDown"),
                    "memberIdList", r.get("memberIdList"), "companyId", L(r.emp(), "companyId"), "creatorMemberId", L(r.emp, "memberId")));
            JsonArray stored = new JsonArray();
            for (JsonElement e : items) {
                JsonObject i = e.getAsJsonObject().deepCopy();
                i.remove("mediaList");
                i.addProperty("itemId", ++s.seq);
                i.addProperty("status", 0);
                stored.add(i);
            }
            sheet.add("items", stored);
            return L(sheet, "id");
        });
        s.on("app/" + kind + "/page", r -> {
            long me = L(r.emp(), "memberId");
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject sh : s.where(sheets, x -> L(x, "companyId") == L(r.emp, "companyId") && inRange(r, L(x, "createdTime")))) {
                long status = items(sh).stream().allMatch(i -> L(i, "status") == 1) ? 1 : 0;
                if (!visible(sh, me, r.l("directionType")) || (r.has("status") && status != r.l("status"))) continue;
                List<String> chargers = items(sh).stream().map(i -> String.valueOf(L(i, "memberId"))).distinct().collect(Collectors.toList());
                out.add(o("id", L(sh, "id"), "checkNumType", L(sh, "checkNumType"), "checkNumber", S(sh, "checkNumber"), "status", status,
                        "memberName", s.memberName(L(sh, "creatorMemberId")), "employeeName", s.memberName(L(sh, "creatorMemberId")),
                        "coverImageUrl", items(sh).stream().map(i -> cover(i.get("resourceIdList"))).filter(u -> !u.isEmpty()).findFirst().orElse(""),
                        "createdTime", L(sh, "createdTime"), "checkerMemberModelList", names(sh.get("memberIdList")),
                        "chargerMemberModelList", names(BackendServer.tree(chargers))));
            }
            return o("items", arr(page(sorted(out, x -> L(x, "createdTime"), r.l("sort") == 2), r)));
        });
        s.on("app/" + kind + "/get", r -> {
            JsonObject sh = s.need(sheets, r.l("id"));
            if (L(sh, "companyId") != L(r.emp(), "companyId")) throw new BackendServer.Fail(1, "无权查看");
            long me = r.memberId();
            List<JsonObject> shown = items(sh).stream().filter(i -> r.l("directionType") != 2 || L(i, "memberId") == me).map(i -> o(
                    itemKey, L(i, "itemId"), "memberId", L(i, "memberId"), "memberName", s.memberName(L(i, "memberId")),
                    "employeeName", s.memberName(L(i, "memberId")), "status", L(i, "status"), "checkContent", S(i, "checkContent"),
                    "checkClass", S(i, "checkClass"), "checkClassCode", S(i, "checkClassCode"), "checkItem", S(i, "checkItem"),
                    "checkItemCode", S(i, "checkItemCode"), "checkClassEntity", typeItem(L(i, "checkClassId")),
                    "checkItemEntity", typeItem(L(i, "checkItemId")), "inspectPoint", point(L(i, "inspectPointId")),
                    "resources", resources(i.get("resourceIdList")), "coverImageUrl", cover(i.get("resourceIdList")))).collect(Collectors.toList());
            JsonObject creator = member(L(sh, "creatorMemberId"));
            return o("id", L(sh, "id"), "inspectId", L(sh, "id"), "checkNumType", L(sh, "checkNumType"), "checkNumber", S(sh, "checkNumber"),
                    "rectifyDate", S(sh, "rectifyDate"), "rectifyDateTimestamp", parse(S(sh, "rectifyDate"), 0),
                    "parentName", S(creator, "parentName"), "memberName", S(creator, "name"), "employeeName", S(creator, "name"),
                    "status", items(sh).stream().allMatch(i -> L(i, "status") == 1) ? 1 : 0, "isNeedMerge", shown.size() == 1,
                    kind + "ItemModelList", arr(shown), "checkerMemberModelList", names(sh.get("memberIdList")),
                    "chargerMemberModelList", names(BackendServer.tree(shown.stream().map(i -> String.valueOf(L(i, "memberId"))).distinct().collect(Collectors.toList()))));
        });
        s.on("app/" + kind + "/listReply", r -> {
            item(s.need(sheets, r.l(idKey)), r.l(itemKey), r);
            return arr(s.where(replies, x -> L(x, "itemId") == r.l(itemKey)).stream().map(this::reply).collect(Collectors.toList()));
        });
        s.on("app/" + kind + "/canReply", r -> {
            JsonObject sh = s.need(sheets, r.l(idKey));
            return canReply(sh, item(sh, r.l(itemKey), r), r.memberId());
        });
        s.on("app/" + kind + "/canPass", r -> {
            JsonObject sh = s.need(sheets, r.l(idKey));
            return canPass(sh, item(sh, r.l(itemKey), r), r.memberId(), kind);
        });
        s.on("app/" + kind + "/pass", r -> {
            JsonObject sh = s.need(sheets, r.l(idKey));
            JsonObject i = item(sh, r.l(itemKey), r);
            if (!canPass(sh, i, r.memberId(), kind)) throw new BackendServer.Fail(1, "当前不能通过");
            i.addProperty("status", 1);
            return true;
        });
        s.on("app/" + kind + "/addReply", r -> {
            JsonObject sh = s.need(sheets, r.l(idKey));
            JsonObject i = item(sh, r.l(itemKey), r);
            long me = r.memberId();
            if (!canReply(sh, i, me)) throw new BackendServer.Fail(1, "当前不能回复");
            if (!r.has("content") && strings(r.get("resourceIdList")).isEmpty()) throw new BackendServer.Fail(1, "请填写回复内容");
            long to = me == L(i, "memberId") ? L(sh, "creatorMemberId") : L(i, "memberId");
            JsonObject rp = s.add(replies, o("inspectId", L(sh, "id"), "itemId", L(i, "itemId"), "content", r.s("content"), "type", 1,
                    "sendMemberId", me, "receiveMemberId", to, "resourceIdList", r.get("resourceIdList")));
            JsonObject out = reply(rp);
            out.addProperty(itemKey, L(i, "itemId"));
            out.addProperty("companyId", L(sh, "companyId"));
            out.addProperty("resourceIds", String.join(",", strings(rp.get("resourceIdList"))));
            return out;
        });
        if (!kind.equals("inspect")) return;
        s.on("app/inspect-item-type/list", r -> arr(s.where("inspectTypes", t -> L(t, "parentId") == r.l("parentId")).stream()
                .map(t -> typeItem(L(t, "id"))).collect(Collectors.toList())));
        s.on("app/inspectPoint/listInspectPoint", r -> arr(s.where("points", p -> L(p, "companyId") == L(r.emp(), "companyId")
                && (L(p, "memberId") == 0 || L(p, "memberId") == r.memberId())).stream().map(p -> point(L(p, "id"))).collect(Collectors.toList())));
        s.on("app/inspectPoint/addInspectPoint", r -> {
            if (!r.has("site")) throw new BackendServer.Fail(1, "请输入工地");
            return L(s.add("points", o("companyId", L(r.emp(), "companyId"), "memberId", L(r.emp, "memberId"), "site", r.s("site"),
                    "building", r.s("building"), "floor", r.l("floor"))), "id");
        });
        s.on("app/inspectionPointContent/addInspectPointContent", r -> {
            s.need("points", r.l("inspectPointId"));
            return L(s.add("pointContents", o("inspectPointId", r.l("inspectPointId"), "memberIdList", r.get("memberIdList"),
                    "resourceIdList", r.get("resourceIdList"), "checkContent", r.s("checkContent"), "companyId", L(r.emp(), "companyId"),
                    "memberId", L(r.emp, "memberId"))), "id");
        });
        s.on("app/inspectionPointContent/page", r -> o("items", arr(page(s.where("pointContents", x -> L(x, "companyId") == L(r.emp(), "companyId")
                && inRange(r, L(x, "createdTime"))).stream().map(x -> {
            JsonObject p = point(L(x, "inspectPointId"));
            JsonObject m = member(L(x, "memberId"));
            return o("id", L(x, "id"), "site", S(p, "site"), "building", S(p, "building"), "floor", L(p, "floor"),
                    "inspectionTime", date(L(x, "createdTime")), "memberName", S(m, "name"), "employeeName", S(m, "name"),
                    "coverImageUrl", cover(x.get("resourceIdList")));
        }).collect(Collectors.toList()), r))));
    }

    // ---------------------------------------------------------------- behaviour records (J36, J37)

    JsonObject worker(JsonObject w) {
        JsonObject t = s.byId("workTypes", L(w, "workTypeId"));
        return o("id", L(w, "id"), "personName", S(w, "personName"), "identity", S(w, "identity"), "phone", S(w, "phone"),
                "workTypeId", L(w, "workTypeId"), "workType", S(t, "workType"), "faceUrl", S(resource(S(w, "faceResourceId")), "resourceUrl"),
                "frontUrl", S(resource(S(w, "frontResourceId")), "resourceUrl"), "backUrl", S(resource(S(w, "backResourceId")), "resourceUrl"));
    }

    List<JsonObject> workers(BackendServer.Req r) {
        return s.where("auths", a -> L(a, "leader") == -1 && L(a, "status") == 1 && L(a, "companyId") == L(r.emp(), "companyId"));
    }

    void behaviour() {
        s.on("app/workType/list", r -> arr(s.all("workTypes").stream().map(t -> o("id", L(t, "id"), "workType", S(t, "workType"),
                "workNum", r.emp == null ? 0 : workers(r).stream().filter(w -> L(w, "workTypeId") == L(t, "id")).count())).collect(Collectors.toList())));
        s.on("app/behaviour/listWorker", r -> arr(workers(r).stream().filter(w -> S(w, "personName").contains(r.s("searchKey"))).map(this::worker).collect(Collectors.toList())));
        s.on("app/behaviour/add", r -> {
            List<String> ids = strings(r.get("faceWorkerIdList"));
            if (ids.isEmpty()) throw new BackendServer.Fail(1, "请选择施工人员");
            if (!r.has("content")) throw new BackendServer.Fail(1, "请填写内容");
            for (String id : ids) {
                JsonObject w = s.need("auths", Long.parseLong(id));
                if (L(w, "leader") != -1 || L(w, "companyId") != L(r.emp(), "companyId")) throw new BackendServer.Fail(1, "施工人员不存在");
                s.add("behaviours", o("workerId", L(w, "id"), "content", r.s("content"), "happendTime", r.s("happendTime"),
                        "recordType", r.l("recordType"), "resourceIds", r.get("resourceIds"), "companyId", L(r.emp, "companyId"),
                        "memberId", L(r.emp, "memberId")));
            }
            return true;
        });
        s.on("app/behaviour/page", r -> o("items", arr(page(sorted(s.where("behaviours", b -> L(b, "companyId") == L(r.emp(), "companyId")
                && (!r.has("recordType") || L(b, "recordType") == r.l("recordType")) && inRange(r, parse(S(b, "happendTime"), L(b, "createdTime")))).stream()
                .map(b -> o("id", L(b, "id"), "happendTime", S(b, "happendTime"), "recordType", L(b, "recordType"), "time", parse(S(b, "happendTime"), L(b, "createdTime")),
                        "personName", S(s.byId("auths", L(b, "workerId")), "personName"), "coverImageUrl", cover(b.get("resourceIds"))))
                .collect(Collectors.toList()), x -> L(x, "time"), r.l("sort") == 1), r))));
        s.on("app/behaviour/get", r -> {
            JsonObject b = s.need("behaviours", r.l("id"));
            if (L(b, "companyId") != L(r.emp(), "companyId")) throw new BackendServer.Fail(1, "无权查看");
            JsonObject w = worker(s.byId("auths", L(b, "workerId")));
            List<String> urls = new ArrayList<>();
            for (JsonElement e : resources(b.get("resourceIds"))) urls.add(S(e.getAsJsonObject(), "resourceUrl"));
            return o("id", L(b, "id"), "recordType", L(b, "recordType"), "content", S(b, "content"), "happendTime", S(b, "happendTime"),
                    "personName", S(w, "personName"), "workType", S(w, "workType"), "resourceUrls", urls);
        });
    }

    // ---------------------------------------------------------------- authentication (J39, J40)

    /** The stand-in reads no ID card: the number (with a valid check digit) and a worker's name are made from the record id. */
    static String identity(long id) {
        String base = "110101199001" + String.format("%05d", id % 100000);
        int[] w = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        int sum = 0;
        for (int i = 0; i < 17; i++) sum += (base.charAt(i) - '0') * w[i];
        return base + "10X98765432".charAt(sum % 11);
    }

    JsonObject auth(BackendServer.Req r, long id, boolean worker) {
        JsonObject a = s.need("auths", id);
        if ((L(a, "leader") == -1) != worker || (worker ? L(a, "companyId") != L(r.emp(), "companyId") : L(a, "userId") != L(r.user, "id")))
            throw new BackendServer.Fail(1, "认证记录不存在");
        return a;
    }

    Object identityAdd(BackendServer.Req r, boolean worker) {
        if (!r.has("frontResourceId") || !r.has("backResourceId")) throw new BackendServer.Fail(1, "请上传身份证正反面");
        long uid = L(r.user, "id");
        if (!worker) s.all("auths").removeIf(a -> L(a, "userId") == uid && L(a, "leader") >= 0 && L(a, "status") == 0);
        JsonObject a = s.add("auths", o("userId", worker ? 0 : uid, "leaderUserId", uid, "companyId", r.companyId(),
                "memberId", worker ? 0 : r.memberId(), "leader", worker ? -1 : r.l("leader"), "frontResourceId", r.s("frontResourceId"),
                "backResourceId", r.s("backResourceId"), "status", 0, "sex", 1, "personName", worker ? "" : s.name(r.emp)));
        if (S(a, "personName").isEmpty()) a.addProperty("personName", worker ? "工人" + L(a, "id") : S(r.user, "name"));
        a.addProperty("identity", identity(L(a, "id")));
        return L(a, "id");
    }

    Object live(BackendServer.Req r, boolean worker) {
        JsonObject a = auth(r, r.l("id"), worker);
        if (!r.has("resourceId")) throw new BackendServer.Fail(1, "请先拍摄人脸");
        a.addProperty("faceResourceId", r.s("resourceId"));
        a.addProperty("isLive", 1);
        a.addProperty("isSame", 1);
        return o("id", L(a, "id"), "personName", S(a, "personName"), "identity", S(a, "identity"), "sex", L(a, "sex"));
    }

    Object profileAdd(BackendServer.Req r, boolean worker) {
        JsonObject a = auth(r, r.l("id"), worker);
        if (!r.has("name")) throw new BackendServer.Fail(1, "请输入姓名");
        if (s.byId("workTypes", r.l("workTypeId")) == null && (worker || L(a, "leader") == 1)) throw new BackendServer.Fail(1, "请选择工种");
        a.addProperty("personName", r.s("name"));
        a.addProperty("phone", r.s("phone"));
        if (r.has("identity")) a.addProperty("identity", r.s("identity"));
        a.addProperty("workTypeId", r.l("workTypeId"));
        a.addProperty("status", 1);
        return L(a, "id");
    }

    void authentication() {
        s.on("app/face/isIdentity", r -> identityAdd(r, false));
        s.on("app/faceWorker/isWorkerIdentity", r -> identityAdd(r, true));
        s.on("app/face/isLiveAndSame", r -> live(r, false));
        s.on("app/faceWorker/isWorkerLiveAndSame", r -> live(r, true));
        s.on("app/face/addAuth", r -> profileAdd(r, false));
        s.on("app/faceWorker/addWorkerAuth", r -> profileAdd(r, true));
        s.on("app/face/getIdentity", r -> {
            long uid = L(r.user, "id");
            JsonObject a = s.where("auths", x -> L(x, "userId") == uid && L(x, "leader") >= 0 && L(x, "status") == 1).stream()
                    .findFirst().orElseThrow(() -> new BackendServer.Fail(1, "尚未认证"));
            JsonObject out = worker(a);
            for (String k : new String[]{"userId", "companyId", "memberId", "sex", "isLive", "isSame", "leader", "status"}) out.addProperty(k, L(a, k));
            out.addProperty("resourceIds", S(a, "frontResourceId") + "," + S(a, "backResourceId") + "," + S(a, "faceResourceId"));
            out.addProperty("createdTime", date(L(a, "createdTime")));
            out.add("workerList", arr(s.where("auths", w -> L(w, "leader") == -1 && L(w, "status") == 1 && L(w, "leaderUserId") == uid)
                    .stream().map(this::worker).collect(Collectors.toList())));
            return out;
        });
        s.on("app/face/deleteAll", r -> {
            JsonObject a = auth(r, r.l("id"), false);
            s.all("auths").removeIf(w -> w == a || (L(w, "leader") == -1 && L(w, "leaderUserId") == L(r.user, "id")));
            return true;
        });
        s.on("app/face/deleteWorker", r -> {
            JsonObject a = auth(r, r.l("id"), true);
            if (L(a, "leaderUserId") != L(r.user, "id")) throw new BackendServer.Fail(1, "只能删除自己添加的人员");
            return s.all("auths").remove(a);
        });
    }
}
