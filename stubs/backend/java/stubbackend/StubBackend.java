/*
 * Stand-in for the app's CMS backend (the site behind api.example, courses.example, zxkc.example, ...).
 * A small HTTP server on the JDK's com.sun.net.httpserver that the app reaches as an HTTP proxy: it answers
 * by path and query whatever the host, from the seed data in stubs/backend/seed.json and what earlier
 * requests stored in memory. Replies use the envelope {"code":1,"msg":"...","return":...}; failures
 * {"code":0,"msg":"<reason>"}. Members' passwords are stored as md5(password + salt); requests that change
 * a member's data carry auth_uid and auth_password = md5(username + salt). An SMS code is kept here as if
 * texted to the phone, never sent back to the app, and checked when the member registers.
 */
package stubbackend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.Executors;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class StubBackend {
    static final String HOST = "http://api.example/";
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    static final Random RANDOM = new Random();
    static HttpServer server;
    static int port;
    static JsonObject db;
    static final Map<String, byte[]> avatars = new HashMap<>();
    static final Map<String, String> smsCodes = new HashMap<>();
    static final Map<String, String> tokens = new HashMap<>();

    /** Starts the server once per JVM on a free loopback port and points the JVM's HTTP proxy at it. */
    public static synchronized int start() {
        if (server == null) {
            reset();
            try {
                server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            server.createContext("/", StubBackend::handle);
            server.setExecutor(Executors.newCachedThreadPool(r -> {
                Thread t = new Thread(r, "stub-backend");
                t.setDaemon(true);
                return t;
            }));
            // the dispatcher thread takes the daemon flag of the thread that starts the server
            Thread starter = new Thread(server::start);
            starter.setDaemon(true);
            starter.start();
            try {
                starter.join();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            port = server.getAddress().getPort();
        }
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(port));
        System.setProperty("http.nonProxyHosts", "");
        return port;
    }

    /** Puts the data back to the seed, dropping what requests added. */
    public static synchronized void reset() {
        File f = new File("stubs/backend/seed.json").getAbsoluteFile();
        for (File d = f.getParentFile().getParentFile().getParentFile(); !f.exists() && d.getParentFile() != null; ) {
            d = d.getParentFile();
            f = new File(d, "stubs/backend/seed.json");
        }
        try {
            db = JsonParser.parseString(new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException("seed not found: " + f, e);
        }
        avatars.clear();
        smsCodes.clear();
        tokens.clear();
    }

    /** The data held under name (e.g. "forms", "members") as JSON text, so tests can see what requests stored. */
    public static synchronized String data(String name) {
        return GSON.toJson(db.get(name));
    }

    public static void main(String[] args) throws InterruptedException {
        System.out.println("stub backend on 127.0.0.1:" + start());
        Thread.currentThread().join();
    }

    static void handle(HttpExchange ex) throws IOException {
        int status = 200;
        String type = "application/json; charset=utf-8";
        byte[] out;
        try {
            URI uri = ex.getRequestURI();
            String path = uri.getPath() == null ? "/" : uri.getPath();
            Map<String, String> q = form(uri.getRawQuery());
            Map<String, String> f = form(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            Object r;
            synchronized (StubBackend.class) {
                r = route(path, q, f);
            }
            if (r instanceof byte[]) {
                out = (byte[]) r;
                type = path.endsWith(".html") ? "text/html; charset=utf-8" : path.endsWith(".apk") ? "application/vnd.android.package-archive"
                        : out[0] == 'G' ? "image/gif" : out[0] == (byte) 0x89 ? "image/png" : "image/jpeg";
            } else if (r == null) {
                status = 404;
                out = GSON.toJson(fail("not found: " + path)).getBytes(StandardCharsets.UTF_8);
            } else {
                out = GSON.toJson((JsonElement) r).getBytes(StandardCharsets.UTF_8);
            }
        } catch (RuntimeException e) {
            status = 500;
            out = GSON.toJson(fail(String.valueOf(e))).getBytes(StandardCharsets.UTF_8);
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    static Object route(String path, Map<String, String> q, Map<String, String> f) {
        if (path.equals("/versions/versions.php")) {
            JsonObject v = db.getAsJsonObject("version");
            JsonObject r = new JsonObject();
            r.add("code", v.get("code"));
            r.add("name", v.get("name"));
            r.add("url", v.get("url"));
            return r;
        }
        if (path.equals(s(db.getAsJsonObject("version"), "url"))) return apk();
        if (path.startsWith("/uploadfile/")) return image(path);
        if (path.matches("/(news|banners)/\\d+\\.html")) return page(path);
        if (path.equals("/api/shortmessage/SendTemplateSMS.php")) return sms(f.getOrDefault("phone", q.get("phone")));
        if (path.equals("/user/getToken.json")) return token(f);
        if (!path.equals("/index.php") && !path.equals("/")) return null;
        String c = q.getOrDefault("c", ""), m = q.getOrDefault("m", ""), s = q.getOrDefault("s", "");
        if (c.equals("api") && m.equals("data2")) {
            String param = q.getOrDefault("param", "");
            if (param.equals("login")) return login(f.get("username"), f.get("password"));
            if (param.equals("update_avatar")) return avatar(f);
            if (param.startsWith("list")) return list(params(param));
        }
        if (q.getOrDefault("d", "").equals("api") && c.equals("common")) {
            if (m.equals("address")) return ok(page(eq(arr("areas"), "fid", q.get("fid")), null), "");
            if (m.equals("search_lesson")) return search(q.getOrDefault("wd", "").trim());
        }
        if (s.equals("member") && c.equals("register")) return register(f, q.get("uid"));
        if (c.equals("mpayapi") && m.equals("score")) return points(q.get("uid"));
        if (s.equals("order") && c.equals("api")) return order(q, f);
        if (c.equals("form_yijianfankui")) return form("yijianfankui", null, f);
        JsonObject member = auth(q);
        boolean memberAction = s.equals("member") || c.equals("comment") || c.equals("form_baomingtongdao");
        if (memberAction && member == null) return fail("会员验证失败，请重新登录");
        if (s.equals("member") && c.equals("account") && m.equals("index")) return profile(member, f);
        if (s.equals("member") && c.equals("account") && m.equals("password")) return password(member, f);
        if (s.equals("member") && q.getOrDefault("app", "").equals("invite")) return invited(member);
        if (c.equals("comment") && m.equals("add")) return comment(member, s, q.get("id"), f.get("content"));
        if (c.equals("form_baomingtongdao")) return form("baomingtongdao", member, f);
        return fail("未知请求");
    }

    // ---- lists: param=list action=... module=... key=value ...

    static JsonElement list(Map<String, String> p) {
        String action = p.getOrDefault("action", ""), module = p.getOrDefault("module", "");
        switch (action) {
            case "navigator":
                return ok(page(eq(eq(arr("banners"), "type", p.get("type")), "pid", p.get("pid")), p.get("num")), "");
            case "category":
                return ok(page(eq(eq(arr(module.equals("jiaoshi") ? "teacher_categories" : "categories"),
                        "pid", p.get("pid")), "id", p.get("id")), null), "");
            case "comment":
                return comments(module, p.get("id"));
            case "content":
                if (!module.equals("shop")) break;
                JsonObject course = find("courses", "id", p.get("id"));
                if (course == null) return fail("课程不存在");
                return ok(page(List.of(course(course)), null), "");
            case "module":
                switch (module) {
                    case "shop": {
                        List<JsonObject> l = under(eq(arr("courses"), "tuijindaoshouye", p.get("tuijindaoshouye")),
                                "catid", p.get("catid"), "categories", "pid");
                        List<JsonObject> out = new ArrayList<>();
                        for (JsonObject o : sort(l, p.get("order"))) out.add(course(o));
                        return ok(page(out, p.get("num")), "");
                    }
                    case "news":
                        return ok(page(arr("news"), p.get("num")), "");
                    case "jiaoshi": {
                        if (p.containsKey("id") && find("teachers", "id", p.get("id")) == null) return fail("老师不存在");
                        List<JsonObject> l = eq(arr("teachers"), "id", p.get("id"));
                        l = under(under(l, "catid", p.get("catid"), "teacher_categories", "pid"), "diqu", p.get("diqu"), "areas", "fid");
                        return ok(page(sort(l, p.get("order")), p.get("num")), "");
                    }
                    case "order":
                        return orders(p.get("mid"), p.get("buy_uid"), p.get("num"));
                }
        }
        return fail("未知列表 " + action + " " + module);
    }

    /** A course with its cid and its teacher's details. */
    static JsonObject course(JsonObject c) {
        JsonObject o = c.deepCopy();
        o.addProperty("cid", s(c, "id"));
        o.remove("jiaoshi_uid");
        for (JsonObject t : arr("teachers")) {
            if (s(t.getAsJsonObject("jiaoshi"), "uid").equals(s(c, "jiaoshi_uid"))) o.add("jiaoshi", t.get("jiaoshi"));
        }
        return o;
    }

    static JsonElement search(String wd) {
        JsonArray r = new JsonArray();
        for (JsonObject c : arr("courses")) {
            if (!wd.isEmpty() && s(c, "title").toLowerCase().contains(wd.toLowerCase())) {
                JsonObject o = new JsonObject();
                o.addProperty("id", s(c, "id"));
                o.addProperty("title", s(c, "title"));
                r.add(o);
            }
        }
        return ok(r, "");
    }

    static JsonElement comments(String module, String id) {
        List<JsonObject> l = eq(eq(arr("comments"), "module", module), "cid", id);
        l.sort(Comparator.comparingLong((JsonObject o) -> Long.parseLong(s(o, "inputtime"))).reversed());
        JsonArray r = new JsonArray();
        for (JsonObject c : l) {
            JsonObject o = new JsonObject();
            JsonObject mem = find("members", "uid", s(c, "uid"));
            o.addProperty("id", s(c, "id"));
            o.addProperty("author", mem == null ? "" : s(mem, "nicheng").isEmpty() ? s(mem, "username") : s(mem, "nicheng"));
            o.addProperty("content", s(c, "content"));
            o.addProperty("inputtime", s(c, "inputtime"));
            if (mem != null) o.add("memberinfo", publicMember(mem));
            r.add(o);
        }
        return ok(r, "");
    }

    static JsonElement orders(String mid, String buyUid, String num) {
        List<JsonObject> l = eq(eq(arr("orders"), "mid", mid), "buy_uid", buyUid == null ? "" : buyUid);
        l.sort(Comparator.comparingLong((JsonObject o) -> Long.parseLong(s(o, "order_time"))).reversed());
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject ord : l) {
            JsonObject o = ord.deepCopy();
            if (s(ord, "mid").equals("shop")) {
                JsonObject c = find("courses", "id", s(ord, "cid"));
                if (c == null) continue;
                o.add("goodsInfo", course(c));
            } else {
                JsonObject t = find("teachers", "id", s(ord, "cid"));
                if (t == null) continue;
                o.add("goodsInfo", t.deepCopy());
                o.add("memberinfo", t.get("jiaoshi").deepCopy());
            }
            out.add(o);
        }
        return ok(page(out, num), "");
    }

    // ---- members

    static JsonElement login(String username, String password) {
        JsonObject mem = find("members", "username", username);
        if (mem == null || password == null || !md5(password + s(mem, "salt")).equals(s(mem, "password"))) {
            return fail("用户名或密码错误");
        }
        JsonObject user = mem.deepCopy();
        user.remove("invite_uid");
        user.remove("regtime");
        long score = 0;
        for (JsonObject p : eq(arr("points"), "uid", s(mem, "uid"))) score += Long.parseLong(s(p, "value"));
        user.addProperty("score", String.valueOf(score));
        return ok(wrapUser(user), "登录成功");
    }

    static JsonElement register(Map<String, String> f, String inviter) {
        String username = f.getOrDefault("data[username]", "").trim(), pw = f.getOrDefault("data[password]", "");
        if (username.isEmpty() || pw.isEmpty()) return fail("用户名和密码不能为空");
        if (!pw.equals(f.get("data[password2]"))) return fail("两次输入的密码不一致");
        String code = smsCodes.get(f.getOrDefault("data[phone]", ""));
        if (code == null || !code.equals(f.get("data[code]"))) return fail("验证码输入错误");
        if (find("members", "username", username) != null) return fail("该用户名已被注册");
        if (inviter != null && !inviter.isEmpty() && find("members", "uid", inviter) == null) return fail("邀请码无效");
        String uid = nextId("members", "uid");
        String salt = Long.toString(RANDOM.nextInt(Integer.MAX_VALUE), 36);
        JsonObject mem = new JsonObject();
        mem.addProperty("uid", uid);
        mem.addProperty("username", username);
        mem.addProperty("password", md5(pw + salt));
        mem.addProperty("salt", salt);
        mem.addProperty("name", "");
        mem.addProperty("nicheng", username);
        mem.addProperty("phone", f.getOrDefault("data[phone]", ""));
        mem.addProperty("avatar_url", HOST + "uploadfile/avatar/" + uid + ".jpg");
        mem.addProperty("xingbie", 0);
        mem.addProperty("xueliqingkuang", 0);
        mem.addProperty("chushengriqi", "");
        mem.addProperty("regtime", String.valueOf(System.currentTimeMillis() / 1000));
        mem.addProperty("invite_uid", inviter == null ? "" : inviter);
        db.getAsJsonArray("members").add(mem);
        return ok(wrapUser(publicMember(mem)), "注册成功");
    }

    /** The member named by auth_uid when auth_password is md5(username + salt), else null. */
    static JsonObject auth(Map<String, String> q) {
        JsonObject mem = find("members", "uid", q.get("auth_uid"));
        if (mem == null || !md5(s(mem, "username") + s(mem, "salt")).equals(q.get("auth_password"))) return null;
        return mem;
    }

    static JsonElement profile(JsonObject mem, Map<String, String> f) {
        int n = 0;
        for (String k : new String[]{"name", "phone", "nicheng", "xingbie", "chushengriqi", "xueliqingkuang"}) {
            String v = f.get("data[" + k + "]");
            if (v == null) continue;
            if ((k.equals("xingbie") || k.equals("xueliqingkuang")) && !v.matches("\\d+")) return fail("资料格式错误: " + k);
            mem.addProperty(k, v);
            n++;
        }
        if (n == 0) return fail("没有要修改的资料");
        return ok(wrapUser(publicMember(mem)), "修改成功");
    }

    static JsonElement password(JsonObject mem, Map<String, String> f) {
        String old = f.getOrDefault("password", ""), p1 = f.getOrDefault("password1", "");
        if (!md5(old + s(mem, "salt")).equals(s(mem, "password"))) return fail("原密码错误");
        if (p1.isEmpty()) return fail("新密码不能为空");
        if (!p1.equals(f.get("password2"))) return fail("两次输入的新密码不一致");
        mem.addProperty("password", md5(p1 + s(mem, "salt")));
        return ok(null, "密码修改成功");
    }

    static JsonElement invited(JsonObject mem) {
        JsonArray r = new JsonArray();
        for (JsonObject o : eq(arr("members"), "invite_uid", s(mem, "uid"))) {
            JsonObject info = new JsonObject();
            info.addProperty("id", s(o, "uid"));
            info.addProperty("regtime", s(o, "regtime"));
            info.add("member", publicMember(o));
            r.add(info);
        }
        JsonObject ret = new JsonObject();
        ret.add("recommendInfos", r);
        return ok(ret, "");
    }

    static JsonElement avatar(Map<String, String> f) {
        JsonObject mem = find("members", "uid", f.get("uid"));
        if (mem == null) return fail("会员不存在");
        String file = f.getOrDefault("file", "");
        byte[] bytes;
        try {
            bytes = Base64.getMimeDecoder().decode(file.substring(file.indexOf(',') + 1));
        } catch (IllegalArgumentException e) {
            return fail("图片格式错误");
        }
        if (bytes.length == 0) return fail("图片不能为空");
        String url = HOST + "uploadfile/avatar/" + s(mem, "uid") + ".jpg";
        avatars.put("/uploadfile/avatar/" + s(mem, "uid") + ".jpg", bytes);
        mem.addProperty("avatar_url", url);
        JsonObject ret = new JsonObject();
        ret.addProperty("url", url);
        return ok(ret, "头像更新成功");
    }

    static JsonElement comment(JsonObject mem, String module, String id, String content) {
        if (find(module.equals("jiaoshi") ? "teachers" : module.equals("shop") ? "courses" : "-", "id", id) == null) {
            return fail("评论的内容不存在");
        }
        if (content == null || content.trim().isEmpty()) return fail("评论内容不能为空");
        JsonObject c = new JsonObject();
        c.addProperty("id", nextId("comments", "id"));
        c.addProperty("module", module);
        c.addProperty("cid", id);
        c.addProperty("uid", s(mem, "uid"));
        c.addProperty("content", content.trim());
        c.addProperty("inputtime", String.valueOf(System.currentTimeMillis() / 1000));
        db.getAsJsonArray("comments").add(c);
        return ok(null, "评论成功");
    }

    static JsonElement form(String name, JsonObject mem, Map<String, String> f) {
        JsonObject data = new JsonObject();
        for (Map.Entry<String, String> e : f.entrySet()) {
            if (e.getKey().startsWith("data[")) data.addProperty(e.getKey().substring(5, e.getKey().length() - 1), e.getValue());
        }
        if (s(data, "title").trim().isEmpty()) return fail("标题不能为空");
        if (mem != null) {
            List<JsonObject> paid = eq(eq(arr("orders"), "pay_id", s(data, "payid")), "buy_uid", s(mem, "uid"));
            if (paid.isEmpty()) return fail("订单不存在");
            data.addProperty("uid", s(mem, "uid"));
        }
        data.addProperty("form", name);
        data.addProperty("id", nextId("forms", "id"));
        data.addProperty("inputtime", String.valueOf(System.currentTimeMillis() / 1000));
        db.getAsJsonArray("forms").add(data);
        return ok(null, "提交成功");
    }

    // ---- orders, points, sms, chat token

    static JsonElement order(Map<String, String> q, Map<String, String> f) {
        JsonObject mem = find("members", "uid", q.get("uid"));
        if (mem == null) return fail("请先登录");
        String mid = q.getOrDefault("mid", "shop");
        JsonObject goods = find(mid.equals("jiaoshi") ? "teachers" : mid.equals("shop") ? "courses" : "-", "id", q.get("cid"));
        if (goods == null) return fail("商品不存在");
        int num = q.getOrDefault("num", "1").matches("[1-9]\\d{0,3}") ? Integer.parseInt(q.getOrDefault("num", "1")) : 1;
        double price = goods.get("order_price").getAsDouble() * num;
        String id = nextId("orders", "id");
        JsonObject o = new JsonObject();
        o.addProperty("id", id);
        o.addProperty("sn", new java.text.SimpleDateFormat("yyyyMMdd").format(new java.util.Date()) + String.format("%06d", Integer.parseInt(id)));
        o.addProperty("mid", mid);
        o.addProperty("buy_uid", s(mem, "uid"));
        o.addProperty("cid", s(goods, "id"));
        o.addProperty("pay_id", String.valueOf(1000 + Integer.parseInt(id)));
        o.addProperty("pay_status", "0");
        o.addProperty("order_price", price == Math.rint(price) ? String.valueOf((long) price) : String.valueOf(price));
        o.addProperty("order_time", String.valueOf(System.currentTimeMillis() / 1000));
        for (Map.Entry<String, String> e : f.entrySet()) o.addProperty(e.getKey().replaceAll("^data\\[(.*)]$", "$1"), e.getValue());
        db.getAsJsonArray("orders").add(o);
        JsonObject pay = new JsonObject(), info = new JsonObject();
        info.addProperty("plid", s(o, "pay_id"));
        info.addProperty("price", price);
        info.addProperty("uid", s(mem, "uid"));
        pay.add("oderinfo", info);
        return ok(pay, "下单成功");
    }

    static JsonElement points(String uid) {
        if (find("members", "uid", uid) == null) return fail("会员不存在");
        List<JsonObject> l = eq(arr("points"), "uid", uid);
        l.sort(Comparator.comparingLong((JsonObject o) -> Long.parseLong(s(o, "inputtime"))).reversed());
        JsonObject ret = new JsonObject();
        ret.add("list", page(l, null));
        return ok(ret, "");
    }

    static JsonElement sms(String phone) {
        if (phone == null || !phone.matches("\\d{5,15}")) return fail("手机号码格式错误");
        String code = String.format("%06d", RANDOM.nextInt(1000000));
        smsCodes.put(phone, code);
        return ok(new JsonObject(), "验证码已发送");
    }

    static JsonElement token(Map<String, String> f) {
        JsonObject r = new JsonObject();
        String uid = f.getOrDefault("userId", "");
        if (find("members", "uid", uid) == null) {
            r.addProperty("code", 1004);
            r.addProperty("errorMessage", "unknown userId " + uid);
            return r;
        }
        String token = "token-" + uid + "-" + Long.toString(RANDOM.nextLong() & Long.MAX_VALUE, 36);
        tokens.put(uid, token);
        r.addProperty("code", 200);
        r.addProperty("userId", uid);
        r.addProperty("token", token);
        return r;
    }

    // ---- files

    /** The newest version's apk: a zip with the version's name and code. */
    static byte[] apk() {
        JsonObject v = db.getAsJsonObject("version");
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        // The download is a zip that holds only version.txt with the version's code and name, so
        // although it is served with the apk content type it has no manifest or code and cannot be
        // installed, unlike a real Android package.
        try (ZipOutputStream zip = new ZipOutputStream(bos)) {
            zip.putNextEntry(new ZipEntry("version.txt"));
            zip.write(("versionCode=" + s(v, "code") + "\nversionName=" + s(v, "name") + "\n").getBytes(StandardCharsets.UTF_8));
            zip.closeEntry();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return bos.toByteArray();
    }

    /** The web page a news item or banner links to. */
    static Object page(String path) {
        String[] p = path.split("[/.]");
        JsonObject o = find(p[1], "id", p[2]);
        if (o == null) return null;
        return ("<!DOCTYPE html><html><head><meta charset=\"UTF-8\"><title>" + s(o, "title") + "</title></head><body><h1>"
                + s(o, "title") + "</h1><p>" + s(o, "description") + "</p></body></html>").getBytes(StandardCharsets.UTF_8);
    }

    /** An uploaded avatar, or a 1x1 GIF whose colour comes from the path. */
    static byte[] image(String path) {
        if (avatars.containsKey(path)) return avatars.get(path);
        int c = path.hashCode();
        return new byte[]{'G', 'I', 'F', '8', '9', 'a', 1, 0, 1, 0, (byte) 0x80, 0, 0,
                (byte) (c >> 16), (byte) (c >> 8), (byte) c, 0, 0, 0,
                0x2c, 0, 0, 0, 0, 1, 0, 1, 0, 0, 2, 2, 0x44, 1, 0, 0x3b};
    }

    // ---- helpers

    static JsonObject ok(JsonElement ret, String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("code", 1);
        o.addProperty("msg", msg);
        if (ret != null) o.add("return", ret);
        return o;
    }

    static JsonObject fail(String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("code", 0);
        o.addProperty("msg", msg);
        return o;
    }

    static JsonObject wrapUser(JsonObject user) {
        JsonObject r = new JsonObject();
        r.add("user", user);
        return r;
    }

    /** What others may see of a member. */
    static JsonObject publicMember(JsonObject mem) {
        JsonObject o = new JsonObject();
        for (String k : new String[]{"uid", "username", "name", "nicheng", "avatar_url"}) o.add(k, mem.get(k));
        return o;
    }

    static List<JsonObject> arr(String name) {
        List<JsonObject> l = new ArrayList<>();
        JsonArray a = db.getAsJsonArray(name);
        if (a != null) for (JsonElement e : a) l.add(e.getAsJsonObject());
        return l;
    }

    static JsonObject find(String name, String key, String value) {
        for (JsonObject o : arr(name)) if (value != null && s(o, key).equals(value)) return o;
        return null;
    }

    /** Items whose key equals value; all when value is null. */
    static List<JsonObject> eq(List<JsonObject> l, String key, String value) {
        if (value == null) return l;
        List<JsonObject> r = new ArrayList<>();
        for (JsonObject o : l) if (s(o, key).equals(value)) r.add(o);
        return r;
    }

    /** Items whose key is value or a child of it in the tree named by tree (parent link parentKey). */
    static List<JsonObject> under(List<JsonObject> l, String key, String value, String tree, String parentKey) {
        if (value == null) return l;
        List<JsonObject> r = new ArrayList<>();
        for (JsonObject o : l) {
            JsonObject node = find(tree, "id", s(o, key));
            if (s(o, key).equals(value) || node != null && s(node, parentKey).equals(value)) r.add(o);
        }
        return r;
    }

    static List<JsonObject> sort(List<JsonObject> l, String order) {
        List<JsonObject> r = new ArrayList<>(l);
        if ("order_price_asc".equals(order)) r.sort(Comparator.comparingDouble(o -> o.get("order_price").getAsDouble()));
        if ("order_price_desc".equals(order)) r.sort(Comparator.comparingDouble(o -> -o.get("order_price").getAsDouble()));
        return r;
    }

    /** num=a,b gives items a..b-1 (the app's windows 0,10 then 10,20); num=n the first n. */
    static JsonArray page(List<JsonObject> l, String num) {
        int from = 0, to = l.size();
        if (num != null && num.matches("\\d+(,\\d+)?")) {
            String[] p = num.split(",");
            if (p.length == 2) {
                from = Math.min(Integer.parseInt(p[0]), l.size());
                to = Math.max(from, Math.min(Integer.parseInt(p[1]), l.size()));
            } else {
                to = Math.min(Integer.parseInt(p[0]), l.size());
            }
        }
        JsonArray a = new JsonArray();
        for (JsonObject o : l.subList(from, to)) a.add(o);
        return a;
    }

    static String nextId(String name, String key) {
        long max = 0;
        for (JsonObject o : arr(name)) max = Math.max(max, Long.parseLong(s(o, key)));
        return String.valueOf(max + 1);
    }

    static String s(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    /** The space-separated key=value parts of a param value such as "list action=module module=shop num=0,10". */
    static Map<String, String> params(String param) {
        Map<String, String> m = new LinkedHashMap<>();
        for (String part : param.trim().split("\\s+")) {
            int i = part.indexOf('=');
            if (i > 0) m.put(part.substring(0, i), part.substring(i + 1));
        }
        return m;
    }

    /** Decodes a query or form body; %20 and + both give a space. */
    static Map<String, String> form(String raw) {
        Map<String, String> m = new LinkedHashMap<>();
        if (raw == null) return m;
        for (String kv : raw.split("&")) {
            if (kv.isEmpty()) continue;
            int i = kv.indexOf('=');
            m.put(decode(i < 0 ? kv : kv.substring(0, i)), i < 0 ? "" : decode(kv.substring(i + 1)));
        }
        return m;
    }

    static String decode(String s) {
        try {
            return URLDecoder.decode(s, StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return s;
        }
    }

    static String md5(String s) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
