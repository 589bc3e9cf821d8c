// Stands in for the app's server (the endpoints of http/MyApi and the OSS uploads) on a loopback port; state in memory.
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Predicate;
import java.util.stream.Collectors;

public class BackendServer {
    static final Gson GSON = new Gson();
    static final String BUCKET = "eyong";

    interface Route {
        Object on(Req r);
    }

    /** A refusal: answered as success false with this code and message. */
    static class Fail extends RuntimeException {
        final int code;

        Fail(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    /** One request: path, query, JSON body, headers and the caller found from the token. */
    class Req {
        String path, tail, token;
        Map<String, String> q = new HashMap<>();
        JsonElement raw = JsonNull.INSTANCE;
        JsonObject user, emp;
        HttpExchange ex;

        JsonElement get(String k) {
            if (q.containsKey(k)) return new JsonPrimitive(q.get(k));
            return raw.isJsonObject() && raw.getAsJsonObject().has(k) ? raw.getAsJsonObject().get(k) : JsonNull.INSTANCE;
        }

        String s(String k) {
            JsonElement e = get(k);
            return e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
        }

        long l(String k) {
            try {
                return (long) Double.parseDouble(s(k));
            } catch (NumberFormatException e) {
                return 0;
            }
        }

        boolean has(String k) {
            return !s(k).isEmpty();
        }

        /** The caller's employee record in the company of the COMPANYID header (the member of the MEMBERID header when it is the caller's there). */
        JsonObject emp() {
            if (emp == null) throw new Fail(1, "请先加入企业");
            return emp;
        }

        long companyId() {
            return emp == null ? 0 : L(emp, "companyId");
        }

        long memberId() {
            return emp == null ? 0 : L(emp, "memberId");
        }
    }

    final Map<String, List<JsonObject>> db = new HashMap<>();
    final Map<String, Route> routes = new LinkedHashMap<>();
    final Map<String, String> codes = new HashMap<>();
    final Map<String, Long> tokens = new HashMap<>();
    final Map<String, byte[]> objects = new java.util.concurrent.ConcurrentHashMap<>();
    final String ossSecret = UUID.randomUUID().toString().replace("-", "");
    final SecureRandom random = new SecureRandom();
    JsonArray menu;
    long seq = 10000;
    HttpServer server;

    // ---------------------------------------------------------------- start / stop

    public static BackendServer start(int port) {
        try {
            BackendServer b = new BackendServer();
            b.load();
            b.server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
            b.server.createContext("/", b::serve);
            b.server.start();
            return b;
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    public synchronized String lastCode(String phone) {
        return codes.get(phone);
    }

    /** Runs an endpoint as the member of this phone in this company (runs and tests set up state with it); the answer's data as JSON. */
    public synchronized String call(String phone, long companyId, String path, String json) {
        Req r = new Req();
        r.path = path;
        r.raw = new JsonParser().parse(json);
        r.user = userByPhone(phone);
        r.emp = empOf(L(r.user, "id"), companyId);
        return GSON.toJson(routes.get(path).on(r));
    }

    public static void main(String[] args) {
        BackendServer b = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("Backend stand-in running at " + b.url());
    }

    void load() {
        InputStream in = BackendServer.class.getResourceAsStream("/backend/data.json");
        if (in == null) throw new IllegalStateException("backend/data.json not on the class path");
        JsonObject data = new JsonParser().parse(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        menu = data.remove("menu").getAsJsonArray();
        for (String kind : data.keySet()) {
            for (JsonElement e : data.getAsJsonArray(kind)) all(kind).add(e.getAsJsonObject());
        }
        routes();
        new Records(this).routes();
    }

    // ---------------------------------------------------------------- store helpers

    List<JsonObject> all(String kind) {
        return db.computeIfAbsent(kind, k -> new ArrayList<>());
    }

    List<JsonObject> where(String kind, Predicate<JsonObject> p) {
        return all(kind).stream().filter(p).collect(Collectors.toList());
    }

    JsonObject byId(String kind, long id) {
        for (JsonObject o : all(kind)) if (L(o, "id") == id) return o;
        return null;
    }

    JsonObject need(String kind, long id) {
        JsonObject o = byId(kind, id);
        if (o == null) throw new Fail(1, "记录不存在");
        return o;
    }

    JsonObject add(String kind, JsonObject o) {
        o.addProperty("id", ++seq);
        if (!o.has("createdTime")) o.addProperty("createdTime", System.currentTimeMillis());
        all(kind).add(o);
        return o;
    }

    static JsonObject o(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i + 1 < kv.length; i += 2) o.add((String) kv[i], tree(kv[i + 1]));
        return o;
    }

    static JsonElement tree(Object v) {
        return v == null ? JsonNull.INSTANCE : v instanceof JsonElement ? (JsonElement) v : GSON.toJsonTree(v);
    }

    static JsonArray arr(List<? extends JsonElement> list) {
        JsonArray a = new JsonArray();
        list.forEach(a::add);
        return a;
    }

    static long L(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        if (e == null || e.isJsonNull()) return 0;
        try {
            return (long) e.getAsDouble();
        } catch (RuntimeException ex) {
            return 0;
        }
    }

    static String S(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    static boolean B(JsonObject o, String k) {
        JsonElement e = o.get(k);
        return e != null && !e.isJsonNull() && e.getAsBoolean();
    }

    /** Page of a list: page counts from 1, pageSize 20 when not given. */
    static <T> List<T> page(List<T> list, Req r) {
        int size = r.l("pageSize") > 0 ? (int) r.l("pageSize") : 20;
        int page = Math.max(1, (int) r.l("page"));
        int from = Math.min(list.size(), (page - 1) * size);
        return new ArrayList<>(list.subList(from, Math.min(list.size(), from + size)));
    }

    static List<String> strings(JsonElement e) {
        List<String> out = new ArrayList<>();
        if (e != null && e.isJsonArray()) for (JsonElement x : e.getAsJsonArray()) out.add(x.getAsString());
        else if (e != null && e.isJsonPrimitive() && !e.getAsString().isEmpty())
            for (String s : e.getAsString().split(",")) out.add(s.trim());
        return out;
    }

    void on(String path, Route r) {
        routes.put(path, r);
    }

    // ---------------------------------------------------------------- people

    JsonObject user(long id) {
        return byId("users", id);
    }

    public JsonObject userByPhone(String phone) {
        for (JsonObject u : all("users")) if (S(u, "phone").equals(phone)) return u;
        return null;
    }

    JsonObject empByMember(long memberId) {
        for (JsonObject e : all("employees")) if (L(e, "memberId") == memberId) return e;
        return null;
    }

    JsonObject empOf(long userId, long companyId) {
        for (JsonObject e : all("employees"))
            if (L(e, "userId") == userId && L(e, "companyId") == companyId) return e;
        return null;
    }

    String name(JsonObject emp) {
        JsonObject u = emp == null ? null : user(L(emp, "userId"));
        String n = S(u, "name");
        return n.isEmpty() && u != null ? "用户_" + S(u, "phone") : n;
    }

    String deptName(JsonObject emp) {
        return S(byId("departments", L(emp, "departmentId")), "name");
    }

    String memberName(long memberId) {
        return name(empByMember(memberId));
    }

    /** An employee as the app's ProfileModel (also used for contacts, duty pickers and members). */
    JsonObject profile(JsonObject emp) {
        JsonObject u = user(L(emp, "userId"));
        JsonObject c = byId("companies", L(emp, "companyId"));
        return o("id", L(emp, "id"), "uid", L(u, "id"), "employeeId", L(emp, "id"), "memberId", L(emp, "memberId"),
                "primaryMemberId", L(emp, "memberId"), "name", name(emp), "memberName", name(emp), "realname", name(emp),
                "jobName", S(emp, "jobName"), "primaryJobName", S(emp, "jobName"), "phone", S(u, "phone"),
                "avatar", S(u, "avatar"), "sex", L(u, "sex"), "companyId", L(emp, "companyId"),
                "departmentId", L(emp, "departmentId"), "primarydepartmentName", deptName(emp),
                "subCompanyName", S(c, "name"), "isSafeCharger", B(emp, "isSafeCharger"),
                "isQualityCharger", B(emp, "isQualityCharger"), "securityJobType", B(emp, "admin") ? 1 : 0);
    }

    long authStatus(long userId) {
        return where("auths", a -> L(a, "userId") == userId && L(a, "leader") >= 0).isEmpty() ? 0 : 1;
    }

    JsonObject companyBean(JsonObject c) {
        long id = L(c, "id");
        return o("id", id, "companyId", id, "name", S(c, "name"), "nameEn", S(c, "nameEn"), "logo", S(c, "logo"),
                "employeeCount", where("employees", e -> L(e, "companyId") == id).size());
    }

    void notify(long memberId, String title, String content, long moduleType, int dataType, long dataId) {
        if (memberId != 0) add("notices", o("memberId", memberId, "title", title, "content", content,
                "moduleType", moduleType, "dataType", dataType, "dataId", dataId, "valid", 0));
    }

    String token() {
        return UUID.randomUUID().toString();
    }

    // ---------------------------------------------------------------- HTTP

    void serve(HttpExchange ex) throws IOException {
        String method = ex.getRequestMethod();
        String path = URLDecoder.decode(ex.getRequestURI().getRawPath(), "UTF-8").replaceAll("^/+", "").trim();
        byte[] body = readAll(ex.getRequestBody());
        String key = path.startsWith(BUCKET + "/") ? path.substring(BUCKET.length() + 1) : path;
        // A GET of a key that was never put falls through to the JSON routes here, whereas OSS
        // would answer 404 NoSuchKey.
        if (method.equals("PUT") || (method.equals("GET") && objects.containsKey(key))) {
            oss(ex, method, key, body);
            return;
        }
        JsonObject answer;
        synchronized (this) {
            answer = answer(ex, path, body);
        }
        byte[] out = answer.toString().getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json;charset=utf-8");
        ex.sendResponseHeaders(200, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    JsonObject answer(HttpExchange ex, String path, byte[] body) {
        Req r = new Req();
        r.ex = ex;
        r.path = path;
        String query = ex.getRequestURI().getRawQuery();
        if (query != null) {
            for (String kv : query.split("&")) {
                int i = kv.indexOf('=');
                try {
                    if (i > 0) r.q.put(URLDecoder.decode(kv.substring(0, i), "UTF-8"), URLDecoder.decode(kv.substring(i + 1), "UTF-8"));
                } catch (IOException ignored) {
                }
            }
        }
        String text = new String(body, StandardCharsets.UTF_8).trim();
        if (!text.isEmpty()) {
            try {
                r.raw = new JsonParser().parse(text);
            } catch (RuntimeException e) {
                r.raw = new JsonPrimitive(text);
            }
        }
        Route route = routes.get(path);
        if (route == null && path.lastIndexOf('/') > 0) {
            route = routes.get(path.substring(0, path.lastIndexOf('/') + 1) + "*");
            r.tail = path.substring(path.lastIndexOf('/') + 1);
        }
        try {
            if (route == null) throw new Fail(404, "未知接口: " + path);
            boolean open = path.startsWith("public/") || path.startsWith("oauth/") || path.startsWith("token/revoke/");
            String auth = ex.getRequestHeaders().getFirst("authorization");
            if (auth != null && auth.toLowerCase().startsWith("bearer ")) r.token = auth.substring(7).trim();
            Long userId = r.token == null ? null : tokens.get(r.token);
            if (!open) {
                if (userId == null || user(userId) == null) throw new Fail(1003, "登录已失效，请重新登录");
                r.user = user(userId);
                long companyId = 0;
                try {
                    companyId = Long.parseLong(String.valueOf(ex.getRequestHeaders().getFirst("COMPANYID")));
                } catch (NumberFormatException ignored) {
                }
                JsonObject member = null;
                try {
                    member = empByMember(Long.parseLong(String.valueOf(ex.getRequestHeaders().getFirst("MEMBERID"))));
                } catch (NumberFormatException ignored) {
                }
                r.emp = member != null && L(member, "userId") == userId && L(member, "companyId") == companyId ? member : empOf(userId, companyId);
            }
            return o("success", true, "code", 0, "msg", "成功", "data", route.on(r));
        } catch (Fail f) {
            return o("success", false, "code", f.code, "msg", f.getMessage());
        } catch (RuntimeException e) {
            e.printStackTrace();
            return o("success", false, "code", 500, "msg", "服务器错误: " + e);
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    /** The OSS PutObject the SDK sends (path style: /bucket/key or /key), and public GETs of what was put. */
    void oss(HttpExchange ex, String method, String key, byte[] body) throws IOException {
        ex.getResponseHeaders().set("x-oss-request-id", UUID.randomUUID().toString());
        String auth = ex.getRequestHeaders().getFirst("Authorization");
        if (method.equals("PUT")) {
            // Only the header's fixed prefix is checked, so any signature passes. OSS instead
            // verifies the request signature made with the access key secret and rejects a
            // mismatch with 403.
            if (auth == null || !auth.startsWith("OSS stand-in:")) {
                byte[] err = "<Error><Code>AccessDenied</Code></Error>".getBytes(StandardCharsets.UTF_8);
                ex.getResponseHeaders().set("Content-Type", "application/xml");
                ex.sendResponseHeaders(403, err.length);
                ex.getResponseBody().write(err);
                ex.close();
                return;
            }
            objects.put(key, body);
            // The ETag here is Java's array hash in hex, whereas OSS returns the MD5 of the
            // content for a simple put.
            ex.getResponseHeaders().set("ETag", "\"" + Integer.toHexString(java.util.Arrays.hashCode(body)).toUpperCase() + "\"");
            ex.sendResponseHeaders(200, -1);
            ex.close();
            return;
        }
        byte[] data = objects.get(key);
        // The Content-Type is chosen from the key's ending and falls back to image/png. OSS
        // instead returns the Content-Type that was sent with the PUT.
        ex.getResponseHeaders().set("Content-Type", key.endsWith(".mp4") ? "video/mp4" : key.endsWith(".wav") ? "audio/wav" : "image/png");
        ex.sendResponseHeaders(200, data.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(data);
        }
    }

    // ---------------------------------------------------------------- login, profile, companies, home

    String sendCode(String phone, boolean register) {
        if (!phone.matches("1\\d{10}")) throw new Fail(1, "手机号格式不正确");
        if (register && userByPhone(phone) != null) throw new Fail(1, "该手机号已注册");
        if (!register && userByPhone(phone) == null) throw new Fail(-1, "您还未注册");
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(phone, code);
        System.out.println("[backend] SMS code for " + phone + ": " + code);
        return code;
    }

    JsonObject loginBean(JsonObject user) {
        String t = token();
        tokens.put(t, L(user, "id"));
        return o("access_token", t, "token_type", "bearer", "userId", L(user, "id"));
    }

    void checkCode(Req r) {
        String phone = r.s("username");
        if (!r.has("code") || !r.s("code").equals(codes.get(phone))) throw new Fail(1, "验证码错误");
        codes.remove(phone);
    }

    JsonElement menuFor(JsonArray items, JsonObject emp) {
        JsonArray out = new JsonArray();
        for (JsonElement e : items) {
            JsonObject m = e.getAsJsonObject().deepCopy();
            if (B(m, "admin") && !B(emp, "admin")) continue;
            m.remove("admin");
            if (m.has("children")) m.add("children", menuFor(m.getAsJsonArray("children"), emp));
            out.add(m);
        }
        return out;
    }

    void routes() {
        on("public/login/code/*", r -> {
            sendCode(r.tail, false);
            return o("success", true, "orderId", "o" + (++seq), "sid", "o" + seq, "message", "验证码已发送");
        });
        on("public/register/code/*", r -> {
            sendCode(r.tail, true);
            return o("success", true, "orderId", "o" + (++seq), "sid", "o" + seq, "message", "验证码已发送");
        });
        on("oauth/token", r -> {
            JsonObject u = userByPhone(r.s("username"));
            if (u == null) throw new Fail(-1, "您还未注册");
            checkCode(r);
            return loginBean(u);
        });
        on("public/register", r -> {
            if (userByPhone(r.s("username")) != null) throw new Fail(1, "该手机号已注册");
            checkCode(r);
            return loginBean(add("users", o("phone", r.s("username"), "name", "", "avatar", "", "sex", 0)));
        });
        on("token/revoke/*", r -> {
            if (tokens.remove(r.tail) == null) throw new Fail(1003, "登录已失效");
            return true;
        });
        on("app/employee/me", r -> {
            JsonObject p = r.emp == null ? o("id", 0, "uid", L(r.user, "id"), "name", S(r.user, "name"),
                    "phone", S(r.user, "phone"), "avatar", S(r.user, "avatar")) : profile(r.emp);
            p.addProperty("status", authStatus(L(r.user, "id")));
            return p;
        });
        on("app/employee/logStatus", r -> L(r.emp(), "logStatus"));
        on("app/employee/logSwitch", r -> {
            r.emp().addProperty("logStatus", 1 - L(r.emp, "logStatus"));
            return L(r.emp, "logStatus");
        });
        on("app/employee/savaEmployeeAvatar", r -> {
            if (!r.has("avatar")) throw new Fail(1, "头像不能为空");
            r.user.addProperty("avatar", r.s("avatar"));
            return true;
        });
        on("app/amap/add", r -> o("id", L(add("locations", o("userId", L(r.user, "id"), "text", r.raw.toString())), "id")));
        on("system/oss/config", r -> {
            String u = url();
            return o("endPoint", u.substring(0, u.length() - 1), "accessKeyId", "stand-in", "accessKeySecret", ossSecret, "bucket", BUCKET);
        });
        on("appVersion/get", r -> all("versions").stream().max(Comparator.comparingLong(v -> L(v, "id"))).orElse(null));
        on("app/permission/list", r -> o("menu", r.emp == null ? new JsonArray() : menuFor(menu, r.emp)));
        on("app/banner/list/*", r -> o("resources", arr(where("banners", b -> String.valueOf(L(b, "positionId")).equals(r.tail)
                && (L(b, "companyId") == 0 || L(b, "companyId") == r.companyId())))));
        on("app/push/list", r -> {
            List<JsonObject> list = where("notices", n -> L(n, "memberId") == r.memberId() && r.memberId() != 0 && L(n, "id") > r.l("id"));
            list.sort(Comparator.comparingLong(n -> -L(n, "id")));
            return o("count", list.stream().filter(n -> L(n, "valid") == 0).count(), "list", arr(list));
        });
        on("app/push/read", r -> {
            JsonObject n = need("notices", r.l("id"));
            if (L(n, "memberId") != r.memberId()) throw new Fail(1, "无权操作");
            n.addProperty("valid", -1);
            return true;
        });
        // companies and join requests
        on("app/user/companylist", r -> arr(where("employees", e -> L(e, "userId") == L(r.user, "id")).stream()
                .map(e -> companyBean(byId("companies", L(e, "companyId")))).distinct().collect(Collectors.toList())));
        on("app/employee/companys", r -> arr(all("companies").stream().filter(c -> empOf(L(r.user, "id"), L(c, "id")) == null)
                .map(c -> o("id", L(c, "id"), "name", S(c, "name"), "nameEn", S(c, "nameEn"), "logo", S(c, "logo"),
                        "isApply", !where("applies", a -> L(a, "companyId") == L(c, "id") && L(a, "userId") == L(r.user, "id") && L(a, "status") == 0).isEmpty()))
                .collect(Collectors.toList())));
        on("app/auditJoin/add", r -> {
            JsonObject c = need("companies", r.l("companyId"));
            long uid = L(r.user, "id");
            if (!r.has("name")) throw new Fail(1, "请输入姓名");
            if (empOf(uid, L(c, "id")) != null) throw new Fail(1, "您已是该企业成员");
            if (!where("applies", a -> L(a, "companyId") == L(c, "id") && L(a, "userId") == uid && L(a, "status") == 0).isEmpty())
                throw new Fail(1, "已申请，请等待审核");
            return L(add("applies", o("companyId", L(c, "id"), "userId", uid, "name", r.s("name"), "remark", r.s("remark"),
                    "phone", S(r.user, "phone"), "avatar", S(r.user, "avatar"), "status", 0)), "id");
        });
        on("app/auditJoin/list", r -> arr(where("applies", a -> L(a, "companyId") == L(r.emp(), "companyId"))));
        on("app/auditJoin/success", r -> audit(r, 1));
        on("app/auditJoin/fail", r -> audit(r, 2));
        on("eyong/admin/company/add", r -> {
            String name = r.s("name");
            if (name.isEmpty()) throw new Fail(1, "请输入企业名称");
            if (!where("companies", c -> S(c, "name").equals(name)).isEmpty()) throw new Fail(1, "企业名称已存在");
            if (r.s("adminPassword").length() < 6) throw new Fail(1, "密码最少6位数");
            JsonObject c = add("companies", o("name", name, "nameEn", r.s("nameEn"), "logo", r.s("logo"), "adminName", r.s("adminName")));
            JsonObject d = add("departments", o("companyId", L(c, "id"), "name", "管理部"));
            hire(L(r.user, "id"), c, L(d, "id"), "管理员", true);
            return companyBean(c);
        });
    }

    JsonObject hire(long userId, JsonObject company, long departmentId, String job, boolean admin) {
        JsonObject e = add("employees", o("userId", userId, "companyId", L(company, "id"), "departmentId", departmentId,
                "jobName", job, "admin", admin, "memberId", 0));
        e.addProperty("memberId", ++seq);
        return e;
    }

    Object audit(Req r, int status) {
        JsonObject a = need("applies", r.l("id"));
        if (L(a, "companyId") != L(r.emp(), "companyId") || !B(r.emp, "admin")) throw new Fail(1, "无权审批");
        if (L(a, "status") != 0) throw new Fail(1, "该申请已处理");
        a.addProperty("status", status);
        if (status == 1 && empOf(L(a, "userId"), L(a, "companyId")) == null) {
            JsonObject c = byId("companies", L(a, "companyId"));
            JsonObject u = user(L(a, "userId"));
            if (S(u, "name").isEmpty()) u.addProperty("name", S(a, "name"));
            List<JsonObject> depts = where("departments", d -> L(d, "companyId") == L(c, "id"));
            hire(L(a, "userId"), c, depts.isEmpty() ? 0 : L(depts.get(0), "id"), "员工", false);
        }
        return true;
    }
}
