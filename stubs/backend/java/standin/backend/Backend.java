/*
 * Stand-in for the app's server side, run on this machine: the app.ashx backend that every job
 * screen posts to (actions GetCommonListByJson, GetModelByChannelIdJson, UpdateOrderByJson,
 * UpdateOrderByJson22, sendMsg), the SMS code service of the login screen (sms/sms.php sends a
 * code, sms/verify.php checks it) and the cityjson region lookup the splash screen asks for.
 * Jobs and banners come from stubs/backend/seed.json; users, collections, sign-ups, clicks,
 * feedback and SMS codes live in memory for the life of the server, and every answer is
 * computed from that state.
 */
package standin.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * An HTTP server on 127.0.0.1 that answers for every host name: the app reaches it through the
 * JVM proxy settings (http.proxyHost/http.proxyPort), so requests are dispatched on path and
 * {@code action} only. The city of this machine's own address is the system property
 * {@code standin.city} (default 广州); the seed file is {@code standin.seed} (default
 * stubs/backend/seed.json, relative to the working directory).
 */
public class Backend {

    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static final String JSON = "application/json; charset=utf-8";
    private static final String[] ROW = {"title", "payType", "salary", "payUnit", "company"};
    private static final String[][] CITY_BY_ADDRESS = {
            {"192.0.2.", "北京"}, {"198.51.100.", "上海"}, {"203.0.113.", "深圳"}};
    private static final String[][] CITY_CODES = {
            {"北京", "110000"}, {"上海", "310000"}, {"广州", "440100"}, {"深圳", "440300"}};

    /** A collection or sign-up record. */
    private static final class Rec {
        final int id, userId, jobId;
        final String mobile;

        Rec(int id, int userId, int jobId, String mobile) {
            this.id = id;
            this.userId = userId;
            this.jobId = jobId;
            this.mobile = mobile;
        }
    }

    private final HttpServer server;
    private final ExecutorService executor;
    private final List<JsonObject> jobs = new ArrayList<>();
    private final List<JsonObject> banners = new ArrayList<>();
    private final Map<String, Integer> users = new LinkedHashMap<>();
    private final Map<String, String> passwords = new HashMap<>();
    private final Map<String, Integer> smsCodes = new HashMap<>();
    private final List<Rec> collections = new ArrayList<>();
    private final List<Rec> signups = new ArrayList<>();
    private final List<int[]> clicks = new ArrayList<>();
    private final List<String[]> feedback = new ArrayList<>();
    private final Random random = new Random();
    private int userSeq;
    private int recSeq;
    private volatile CountDownLatch gate = new CountDownLatch(0);

    private Backend(int port) throws IOException {
        String seedPath = System.getProperty("standin.seed", "stubs/backend/seed.json");
        JsonObject seed = JsonParser.parseString(new String(Files.readAllBytes(Paths.get(seedPath)),
                StandardCharsets.UTF_8)).getAsJsonObject();
        seed.getAsJsonArray("jobs").forEach(e -> jobs.add(e.getAsJsonObject()));
        seed.getAsJsonArray("banners").forEach(e -> banners.add(e.getAsJsonObject()));
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "standin-backend");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(executor);
        server.createContext("/", this::handle);
        server.start();
    }

    /** Starts a server on 127.0.0.1:{@code port} (0 = any free port). */
    public static Backend start(int port) {
        try {
            return new Backend(port);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    /** Stored feedback, each {user_name, content, email}. */
    public synchronized List<String[]> feedback() {
        return new ArrayList<>(feedback);
    }

    /** The last SMS code sent to {@code mobile}, as its SMS inbox shows it, or null when none was sent. */
    public synchronized String smsCode(String mobile) {
        Integer code = smsCodes.get(mobile);
        return code == null ? null : String.valueOf(code);
    }

    /** Number of click reports (UpdateOrderByJson channels 4 and 5) stored. */
    public synchronized int clickCount() {
        return clicks.size();
    }

    /** Holds every answer back until {@link #release()}, as a slow network does. */
    public void hold() {
        gate = new CountDownLatch(1);
    }

    public void release() {
        gate.countDown();
    }

    public static void main(String[] args) {
        Backend backend = start(args.length > 0 ? Integer.parseInt(args[0]) : 8089);
        System.out.println("backend stand-in listening on 127.0.0.1:" + backend.port());
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            gate.await();
            String path = ex.getRequestURI().getPath();
            if ("/cityjson".equals(path)) {
                send(ex, 200, "application/javascript; charset=utf-8", city(ex.getRemoteAddress().getAddress()));
                return;
            }
            if ("/sms/sms.php".equals(path) || "/sms/verify.php".equals(path)) {
                JsonObject in = body(ex);
                String mobile = query(ex, "mobile");
                if (mobile.isEmpty()) {
                    mobile = str(in, "mobile");
                }
                synchronized (this) {
                    send(ex, 200, JSON, GSON.toJson(sms(path.endsWith("verify.php"), mobile.trim(), str(in, "code"))));
                }
                return;
            }
            if (!"/app.ashx".equals(path)) {
                send(ex, 404, "text/plain; charset=utf-8", "not found");
                return;
            }
            String action = query(ex, "action");
            JsonObject in = body(ex);
            synchronized (this) {
                if ("GetModelByChannelIdJson".equals(action)) {
                    model(ex, in);
                    return;
                }
                JsonObject out;
                if ("GetCommonListByJson".equals(action)) {
                    out = list(in);
                } else if ("UpdateOrderByJson".equals(action)) {
                    out = update(in);
                } else if ("UpdateOrderByJson22".equals(action)) {
                    out = account(in);
                } else if ("sendMsg".equals(action)) {
                    out = sendMsg(str(in, "mobile"));
                } else {
                    send(ex, 404, JSON, GSON.toJson(reply(0, "未知接口: " + action)));
                    return;
                }
                send(ex, 200, JSON, GSON.toJson(out));
            }
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        } catch (RuntimeException e) {
            send(ex, 500, JSON, GSON.toJson(reply(0, "服务器错误: " + e)));
        } finally {
            ex.close();
        }
    }

    private JsonObject list(JsonObject in) {
        int channel = num(in, "channelId");
        JsonObject params = in.has("searchParams") && in.get("searchParams").isJsonObject()
                ? in.getAsJsonObject("searchParams") : new JsonObject();
        int userId = num(params, "userId"), category = num(params, "category");
        List<JsonObject> rows = new ArrayList<>();
        if (channel == 1) {
            for (JsonObject job : jobs) {
                if (category == 0 || num(job, "category") == category) {
                    rows.add(pick(new JsonObject(), job, "id", "title", "payType", "salary", "payUnit",
                            "company", "address", "jobTime"));
                }
            }
        } else if (channel == 6 || channel == 11) {
            for (Rec r : channel == 6 ? signups : collections) {
                JsonObject job = job(r.jobId);
                if (r.userId == userId && job != null) {
                    JsonObject row = new JsonObject();
                    row.addProperty("id", r.id);
                    row.addProperty("jobId", r.jobId);
                    row.addProperty("userId", r.userId);
                    rows.add(channel == 6 ? pick(pick(row, job, ROW), job, "contactType", "contactContent")
                            : pick(row, job, ROW));
                }
            }
        } else if (channel == 103) {
            rows.addAll(banners);
        } else {
            JsonObject out = reply(0, "未知频道: " + channel);
            out.add("data", new JsonArray());
            return out;
        }
        int limit = num(in, "limit") > 0 ? num(in, "limit") : Integer.MAX_VALUE;
        long from = (long) Math.max(num(in, "page") - 1, 0) * limit;
        JsonArray data = new JsonArray();
        for (long i = from; i < rows.size() && i < from + limit; i++) {
            data.add(rows.get((int) i));
        }
        JsonObject out = reply(1, "ok");
        out.add("data", data);
        return out;
    }

    private void model(HttpExchange ex, JsonObject in) throws IOException {
        int channel = num(in, "channelId");
        JsonObject job = job(num(in, "id"));
        // An unknown job id gets HTTP 404 (the app toasts on non-2xx), never an empty data array
        // that the detail screen would index unguarded.
        if (job == null || (channel != 3 && channel != 800)) {
            JsonObject out = reply(0, job == null ? "岗位不存在" : "未知频道: " + channel);
            out.add("data", new JsonArray());
            send(ex, 404, JSON, GSON.toJson(out));
        } else if (channel == 800) {
            send(ex, 200, "text/html; charset=utf-8", str(job, "content"));
        } else {
            int userId = num(in, "userId"), jobId = num(job, "id");
            JsonObject row = pick(new JsonObject(), job, "id", "title", "payType", "salary", "payUnit",
                    "num", "jobTime", "address", "company", "contactType", "contactContent");
            row.addProperty("isStore", find(collections, userId, jobId) != null ? 1 : 0);
            row.addProperty("isSignup", find(signups, userId, jobId) != null ? 1 : 0);
            JsonObject out = reply(1, "ok");
            JsonArray data = new JsonArray();
            data.add(row);
            out.add("data", data);
            send(ex, 200, JSON, GSON.toJson(out));
        }
    }

    private JsonObject update(JsonObject in) {
        int channel = num(in, "channelId"), userId = num(in, "userId"), jobId = num(in, "jobId");
        switch (channel) {
            case 2:
                feedback.add(new String[]{str(in, "user_name"), str(in, "content"), str(in, "email")});
                return reply(1, "提交成功");
            case 4:
            case 5:
                clicks.add(new int[]{channel, num(in, "id"), jobId});
                return reply(1, "ok");
            case 3:
            case 6:
                List<Rec> recs = channel == 3 ? signups : collections;
                if (job(jobId) == null) {
                    return reply(0, "岗位不存在");
                } else if (!users.containsValue(userId)) {
                    return reply(0, "请先登录");
                } else if (find(recs, userId, jobId) != null) {
                    return reply(1, channel == 3 ? "已报名" : "已收藏");
                }
                recs.add(new Rec(++recSeq, userId, jobId, channel == 3 ? str(in, "userMobile") : null));
                return reply(1, channel == 3 ? "报名成功" : "收藏成功");
            case 7:
                int id = num(in, "id");
                boolean removed = collections.removeIf(r -> r.userId == userId && (r.id == id || r.jobId == jobId));
                return removed ? reply(1, "取消收藏成功") : reply(0, "收藏不存在");
            case 11:
                int user = num(in, "id");
                String phone = null;
                for (Map.Entry<String, Integer> e : users.entrySet()) {
                    phone = e.getValue() == user ? e.getKey() : phone;
                }
                if (phone == null) {
                    return reply(0, "用户不存在");
                }
                users.remove(phone);
                passwords.remove(phone);
                collections.removeIf(r -> r.userId == user);
                signups.removeIf(r -> r.userId == user);
                return reply(1, "注销成功");
            default:
                return reply(0, "未知频道: " + channel);
        }
    }

    private JsonObject account(JsonObject in) {
        int channel = num(in, "channelId");
        String phone = str(in, "user_name").trim();
        if (phone.isEmpty()) {
            return reply(0, "手机号不能为空");
        }
        if (channel == 22) {
            JsonObject user = new JsonObject();
            user.addProperty("id", user(phone));
            JsonArray data = new JsonArray();
            data.add(user);
            JsonObject out = reply(1, "登录成功");
            out.add("data", data);
            return out;
        } else if (channel == 1) {
            if (str(in, "user_pwd").isEmpty()) {
                return reply(0, "密码不能为空");
            }
            user(phone);
            passwords.put(phone, str(in, "user_pwd"));
            return reply(1, "注册成功");
        }
        return reply(0, "未知频道: " + channel);
    }

    private JsonObject sendMsg(String mobile) {
        if (mobile.trim().isEmpty()) {
            return reply(-200, "手机号不能为空");
        }
        int code = 100000 + random.nextInt(900000);
        smsCodes.put(mobile.trim(), code);
        JsonObject out = reply(1, "发送成功");
        out.addProperty("num", code);
        return out;
    }

    /** sms.php stores a new 6-digit code for the mobile; verify.php answers status 1 only for that code. */
    private JsonObject sms(boolean verify, String mobile, String code) {
        JsonObject out = new JsonObject();
        if (mobile.isEmpty()) {
            out.addProperty("status", 0);
            out.addProperty("msg", "手机号不能为空");
        } else if (!verify) {
            // In this stub the code is only kept in memory for smsCode to read back and no text
            // message goes out, whereas a real SMS code service delivers the code to the phone.
            smsCodes.put(mobile, 100000 + random.nextInt(900000));
            out.addProperty("status", 1);
            out.addProperty("msg", "发送成功");
        } else {
            Integer sent = smsCodes.get(mobile);
            boolean ok = sent != null && sent.toString().equals(code.trim());
            out.addProperty("status", ok ? 1 : 0);
            out.addProperty("msg", ok ? "验证成功" : "验证码错误");
        }
        return out;
    }

    private static String city(InetAddress address) {
        String ip = address.getHostAddress(), name = "CHINA", cid = "00";
        if (address.isLoopbackAddress() || address.isAnyLocalAddress()) {
            name = System.getProperty("standin.city", "广州");
        }
        // In this stub only loopback callers, which get standin.city, and three fixed address
        // prefixes get a named city; every other address yields CHINA with cid 00, whereas a real
        // region lookup places the addresses it knows.
        for (String[] range : CITY_BY_ADDRESS) {
            name = ip.startsWith(range[0]) ? range[1] : name;
        }
        for (String[] code : CITY_CODES) {
            cid = code[0].equals(name) ? code[1] : cid;
        }
        return String.format("var returnCitySN = {\"cip\": \"%s\", \"cid\": \"%s\", \"cname\": \"%s\"};", ip, cid, name);
    }

    /** The user id for a phone, created (ids from 1) when absent. */
    private int user(String phone) {
        Integer id = users.get(phone);
        if (id == null) {
            id = ++userSeq;
            users.put(phone, id);
        }
        return id;
    }

    private JsonObject job(int id) {
        for (JsonObject job : jobs) {
            if (num(job, "id") == id) {
                return job;
            }
        }
        return null;
    }

    private static Rec find(List<Rec> recs, int userId, int jobId) {
        for (Rec r : recs) {
            if (r.userId == userId && r.jobId == jobId) {
                return r;
            }
        }
        return null;
    }

    private static JsonObject pick(JsonObject to, JsonObject from, String... keys) {
        for (String key : keys) {
            to.add(key, from.has(key) ? from.get(key) : GSON.toJsonTree(""));
        }
        return to;
    }

    private static JsonObject reply(int code, String msg) {
        JsonObject out = new JsonObject();
        out.addProperty("code", code);
        out.addProperty("msg", msg);
        return out;
    }

    private static int num(JsonObject o, String key) {
        try {
            JsonElement e = o.get(key);
            return e == null || e.isJsonNull() ? 0 : e.getAsInt();
        } catch (RuntimeException e) {
            return 0;
        }
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    /** The value of {@code key} in the request's query, or "" when absent. */
    private static String query(HttpExchange ex, String key) throws IOException {
        String value = "";
        String query = ex.getRequestURI().getRawQuery();
        for (String pair : (query == null ? "" : query).split("&")) {
            if (pair.startsWith(key + "=")) {
                value = URLDecoder.decode(pair.substring(key.length() + 1), "UTF-8");
            }
        }
        return value;
    }

    /** The request body as a JSON object; a form body (whatever its Content-Type) becomes string members. */
    private static JsonObject body(HttpExchange ex) throws IOException {
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        InputStream stream = ex.getRequestBody();
        byte[] chunk = new byte[8192];
        for (int n; (n = stream.read(chunk)) > 0; ) {
            buf.write(chunk, 0, n);
        }
        String text = new String(buf.toByteArray(), StandardCharsets.UTF_8).trim();
        if (text.startsWith("{")) {
            return JsonParser.parseString(text).getAsJsonObject();
        }
        JsonObject in = new JsonObject();
        for (String pair : text.split("&")) {
            String[] kv = pair.split("=", 2);
            if (kv.length == 2) {
                in.addProperty(URLDecoder.decode(kv[0], "UTF-8"), URLDecoder.decode(kv[1], "UTF-8"));
            }
        }
        return in;
    }

    private static void send(HttpExchange ex, int status, String type, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        ex.getResponseBody().write(bytes);
    }
}
