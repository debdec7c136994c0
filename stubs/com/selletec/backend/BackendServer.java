/*
 * Stand-in for the app's own backend (…/interest/app/<name>.do, …/interest/version, the company and promotion pages and the
 * images under …/interest/), which cannot be had: a small working server on the JDK's com.sun.net.httpserver with Gson. Its
 * state lives in memory, seeded at start from seed.json beside this file (read from the class path).
 *
 * Run by itself:  java -cp <compiled classes>:stubs:<gson jar> com.selletec.backend.BackendServer [port]   (default 8089)
 * From Java:      BackendServer.start(0) on a free port, url(), stop(); addOrder(...), payOrder(orderId) and commentOrder(orderId,
 *                 labels...) do what the passengers' program would (post a waiting order, pay an accepted one, comment a paid one);
 *                 textedCode(mobile) is the SMS the phone of that mobile received.
 *
 * Demo accounts (seed.json), mobile / password: 13800138000 / 123456 (张师傅, documents reviewed, 500.00 元 in the wallet)
 * and 13800138001 / 123456 (刘师傅, nothing filled in). The app sends passwords as typed, so they are kept and compared as
 * plain text.
 * Sessions: a JSESSIONID cookie, set by checkMobile4signin / checkMobile4modifyPwd (also handed back as sessionId; the
 * verification code goes to the mobile by SMS only, and signin / modifyPwd check the one the user types) and by
 * signin / login / autoLogin. Calls for a driver are answered for the session's driver; without one, state 0 "请先登录".
 * Replies: state 1 on success, else state 0 with an info text the app shows; gzip-compressed for a client that sends
 * Accept-Encoding: gzip. /interest/version answers
 * {state, info, versionCode, versionName, url} with url the package this server serves.
 * circumOrder offers the nearest waiting order within 5 km (straight line) not yet offered to the driver, then starts over.
 * Fare: 8.00 元 start fee covering the first 3 km, then 2.00 元 per km, rounded to 0.1 元. A new order's estimate (total)
 * uses the straight-line distance from start to destination; arrival.do uses the distance the app sends (metres).
 * Order states (TravelDetailActivity's): 1 waiting, 2 accepted and unpaid, 3 paid by the passenger, 4 cash received,
 * 6 cancelled by the driver (the driver's record only: the order waits again, not for him). Money is in 元. Bills:
 * type 1 income, 2 paid out; mold 1 车费 (paid online, added to the balance), 2 现金收款 (cash in hand, balance unchanged),
 * 3 提现, 4 平台奖励.
 */
package com.selletec.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.temporal.TemporalAdjusters;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Pattern;
import java.util.stream.Stream;
import java.util.stream.StreamSupport;
import java.util.zip.GZIPOutputStream;
import javax.imageio.ImageIO;

import static java.util.stream.Collectors.toList;

public class BackendServer {

    static final double START_FEE = 8.0, START_KM = 3, PER_KM = 2.0;
    /** How far (metres, straight line) circumOrder looks for a waiting order around the driver. */
    static final double REACH = 5000;
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    /** The calls answered only for a logged-in driver. */
    static final Set<String> DRIVER_CALLS = new HashSet<>(Arrays.asList("circumOrder", "offline", "fightOrder",
            "businessSingleOrder", "arrival", "completeOrder", "cencelOrder", "businessOrderList", "businessTotal", "accusation",
            "wallet", "businessPayList", "bankCardList", "addBankCard", "removeCard", "checkPassword", "drawMoney",
            "modifyNickname", "modifyGender", "modifyFace", "modifyIdentityUrl", "modifyLicenseUrl", "modifyRegistrationUrl",
            "businessInfo", "modifyBusinessInfo", "noticeCounter", "resetCounter"));

    static class Driver {
        int userId, gender, type = 1, channel, validate, noticeRead;
        float star = 5;
        double money;
        String mobile, username, password, nickname = "", faceUrl = "", createTime, loginTime = "", regPlace = "", recommendCode = "";
        String plateNumber = "", license = "", registration = "", identityUrl = "", licenseUrl = "", registrationUrl = "";
        String backUrl = "", validateTime = "";
        boolean onDuty;
        Set<Integer> offered = new HashSet<>(), cancelled = new HashSet<>();
    }

    static class Order {
        int orderId, passenger, state = 1;
        String fromPlace, fromComment = "", fromCity = "", toPlace, toComment = "", toCity = "";
        double fromLat, fromLng, toLat, toLng, total;
        long createAt;
        Bill bill;
    }

    /** A driver's record of an order he took; billId is what businessSingleOrder asks for. */
    static class Bill {
        int billId, state = 2;
        Order order;
        Driver driver;
        long acceptAt, completeAt;
        double factTotal;
        String factPlace = "";
        List<String> labels;
    }

    static class Pay {
        int payId, billId, userId, type, mold;
        String account = "", createTime, moldName;
        double money;
    }

    static class Card {
        int cardId, userId;
        String accountAddress, accountName, accountNo, createTime, imageAddress, realName, remark = "";
    }

    static class Session {
        String id, mobile, code;
        Driver driver;
    }

    /** One request: its form (or multipart) fields, uploaded files, session and the base URL it came in on. */
    static class Req {
        final Map<String, String> p = new HashMap<>();
        final Map<String, byte[]> files = new LinkedHashMap<>();
        HttpExchange ex;
        Session session;
        String base;

        String get(String key) {
            String v = p.get(key);
            return v == null ? "" : v.trim();
        }

        int num(String key, int otherwise) {
            try {
                return (int) Double.parseDouble(get(key));
            } catch (NumberFormatException e) {
                return otherwise;
            }
        }
    }

    private final HttpServer http;
    private final ExecutorService pool = Executors.newCachedThreadPool();
    private final JsonObject seed;
    private final Map<String, Session> sessions = new HashMap<>();
    private final Map<String, String> texts = new HashMap<>();
    private final List<Driver> drivers = new ArrayList<>();
    private final Map<Integer, JsonObject> passengers = new HashMap<>();
    private final List<Order> orders = new ArrayList<>();
    private final List<Bill> bills = new ArrayList<>();
    private final List<Pay> pays = new ArrayList<>();
    private final List<Card> cards = new ArrayList<>();
    private final List<Map<String, Object>> complaints = new ArrayList<>();
    private final Map<String, byte[]> files = new HashMap<>();
    private final Random random = new Random();
    private int seq = 30000;

    private BackendServer(int port) throws IOException {
        try (Reader in = new InputStreamReader(BackendServer.class.getResourceAsStream("/com/selletec/backend/seed.json"),
                StandardCharsets.UTF_8)) {
            seed = JsonParser.parseReader(in).getAsJsonObject();
        }
        for (JsonElement e : seed.getAsJsonArray("drivers")) {
            drivers.add(GSON.fromJson(e, Driver.class));
        }
        for (JsonElement e : seed.getAsJsonArray("passengers")) {
            passengers.put(e.getAsJsonObject().get("userId").getAsInt(), e.getAsJsonObject());
        }
        for (JsonElement e : seed.getAsJsonArray("orders")) {
            addOrder(GSON.fromJson(e, Order.class));
        }
        for (JsonElement e : seed.getAsJsonArray("pays")) {
            Pay pay = GSON.fromJson(e, Pay.class);
            pay.payId = ++seq;
            pay.createTime = time(System.currentTimeMillis());
            pays.add(pay);
        }
        Map<Integer, String> names = new HashMap<>();
        int i = 0;
        for (JsonElement e : seed.getAsJsonArray("regions")) {
            JsonObject r = e.getAsJsonObject();
            names.put(r.get("regionId").getAsInt(), r.get("regionName").getAsString());
            String parent = names.get(r.get("parentId").getAsInt());
            r.addProperty("fullName", (parent == null ? "" : parent) + r.get("regionName").getAsString());
            r.addProperty("regionNo", r.get("regionId").getAsString());
            r.addProperty("seqence", ++i);
        }
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::handle);
        http.setExecutor(pool);
        http.start();
    }

    /** Starts a server on 127.0.0.1 at the port (0: a free one). */
    public static BackendServer start(int port) {
        try {
            return new BackendServer(port);
        } catch (IOException e) {
            throw new IllegalStateException("backend stand-in could not start", e);
        }
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    public static void main(String[] args) {
        BackendServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8089);
        System.out.println("backend stand-in: " + server.url());
    }

    /** The verification code last texted to the mobile, or null. */
    public synchronized String textedCode(String mobile) {
        return texts.get(mobile);
    }

    /** A passenger (the first seeded one) posts a waiting order; its estimate follows the fare rule. Returns its orderId. */
    public synchronized int addOrder(String fromPlace, double fromLat, double fromLng, String toPlace, double toLat, double toLng) {
        Order o = new Order();
        o.passenger = passengers.keySet().stream().min(Integer::compare).get();
        o.fromPlace = fromPlace;
        o.fromLat = fromLat;
        o.fromLng = fromLng;
        o.toPlace = toPlace;
        o.toLat = toLat;
        o.toLng = toLng;
        return addOrder(o).orderId;
    }

    /** The passenger pays an accepted order (state 2 to 3): the fare goes to the driver's balance. False if not payable. */
    public synchronized boolean payOrder(int orderId) {
        Order o = order(orderId);
        if (o == null || o.state != 2) {
            return false;
        }
        settle(o.bill, 3);
        return true;
    }

    /** The passenger comments a paid trip with these labels (isComment 1, comment.lableList). False if not paid yet. */
    public synchronized boolean commentOrder(int orderId, String... labels) {
        Order o = order(orderId);
        if (o == null || o.state != 3 && o.state != 4) {
            return false;
        }
        o.bill.labels = Arrays.asList(labels);
        return true;
    }

    private Order addOrder(Order o) {
        o.orderId = ++seq;
        o.createAt = System.currentTimeMillis();
        o.total = fare(metres(o.fromLat, o.fromLng, o.toLat, o.toLng));
        orders.add(o);
        return o;
    }

    // ---------------------------------------------------------------- HTTP

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            String host = ex.getRequestHeaders().getFirst("Host");
            Req q = new Req();
            q.ex = ex;
            q.base = host == null ? url() : "http://" + host;
            readParams(q, ex.getRequestURI().getRawQuery(), readAll(ex.getRequestBody()),
                    ex.getRequestHeaders().getFirst("Content-Type"));
            synchronized (this) {
                q.session = session(ex);
                if (path.startsWith("/interest/app/") && path.endsWith(".do")) {
                    Map<String, Object> reply = api(path.substring("/interest/app/".length(), path.length() - 3), q);
                    if (reply != null) {
                        send(ex, 200, "application/json;charset=UTF-8", GSON.toJson(reply).getBytes(StandardCharsets.UTF_8));
                        return;
                    }
                } else if (path.equals("/interest/version")) {
                    JsonObject v = seed.getAsJsonObject("version");
                    Map<String, Object> reply = ok(null, "versionCode", v.get("versionCode").getAsInt(),
                            "versionName", v.get("versionName").getAsString(),
                            "url", q.base + "/interest/download/" + v.get("file").getAsString());
                    send(ex, 200, "application/json;charset=UTF-8", GSON.toJson(reply).getBytes(StandardCharsets.UTF_8));
                    return;
                } else if (path.startsWith("/interest/")) {
                    byte[] page = resource(path.substring("/interest/".length()));
                    if (page != null) {
                        send(ex, 200, path.endsWith(".html") ? "text/html;charset=UTF-8" : path.endsWith(".png") ? "image/png"
                                : path.endsWith(".jpg") ? "image/jpeg" : "application/vnd.android.package-archive", page);
                        return;
                    }
                }
                send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            }
        } finally {
            ex.close();
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        if (String.valueOf(ex.getRequestHeaders().getFirst("Accept-Encoding")).contains("gzip")) {
            // compressed for a client that asks for it, as web servers do (chunked: no length given)
            ex.getResponseHeaders().set("Content-Encoding", "gzip");
            ex.sendResponseHeaders(status, 0);
            try (GZIPOutputStream out = new GZIPOutputStream(ex.getResponseBody())) {
                out.write(body);
            }
            return;
        }
        ex.sendResponseHeaders(status, body.length);
        ex.getResponseBody().write(body);
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    /** Query string and url-encoded body into q.p; a multipart body's text parts into q.p and its files into q.files. */
    private static void readParams(Req q, String query, byte[] body, String type) throws UnsupportedEncodingException {
        List<String> pairs = new ArrayList<>();
        if (query != null) {
            Collections.addAll(pairs, query.split("&"));
        }
        if (type != null && type.startsWith("multipart/form-data")) {
            String boundary = "--" + type.substring(type.indexOf("boundary=") + 9).replace("\"", "");
            for (String part : new String(body, StandardCharsets.ISO_8859_1).split(Pattern.quote(boundary))) {
                int split = part.indexOf("\r\n\r\n");
                if (split < 0 || !part.contains("name=\"")) {
                    continue;
                }
                String head = part.substring(0, split);
                String name = head.substring(head.indexOf("name=\"") + 6, head.indexOf('"', head.indexOf("name=\"") + 6));
                byte[] data = part.substring(split + 4, part.length() - 2).getBytes(StandardCharsets.ISO_8859_1);
                if (head.contains("filename=")) {
                    q.files.put(name, data);
                } else {
                    q.p.put(name, new String(data, StandardCharsets.UTF_8));
                }
            }
        } else if (body.length > 0) {
            Collections.addAll(pairs, new String(body, StandardCharsets.UTF_8).split("&"));
        }
        for (String pair : pairs) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                q.p.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
    }

    private Session session(HttpExchange ex) {
        for (String header : ex.getRequestHeaders().getOrDefault("Cookie", Collections.<String>emptyList())) {
            for (String cookie : header.split(";")) {
                cookie = cookie.trim();
                if (cookie.startsWith("JSESSIONID=") && sessions.containsKey(cookie.substring(11))) {
                    return sessions.get(cookie.substring(11));
                }
            }
        }
        return null;
    }

    private Session newSession(Req q) {
        Session s = new Session();
        s.id = UUID.randomUUID().toString().replace("-", "").toUpperCase();
        sessions.put(s.id, s);
        q.ex.getResponseHeaders().add("Set-Cookie", "JSESSIONID=" + s.id + "; Path=/");
        q.session = s;
        return s;
    }

    /** Pages (company pages by name, promotions by id), the update package, uploaded files and the seeded images. */
    private byte[] resource(String path) throws IOException {
        for (JsonElement e : seed.getAsJsonArray("pages")) {
            JsonObject page = e.getAsJsonObject();
            if (path.equals("page/" + page.get("name").getAsString() + ".html")) {
                return html(page.get("title").getAsString(), page.get("content").getAsString());
            }
        }
        for (JsonElement e : seed.getAsJsonArray("activities")) {
            JsonObject a = e.getAsJsonObject();
            if (path.equals("activity/" + a.get("activityId").getAsInt() + ".html")) {
                return html(a.get("activityName").getAsString(), a.get("content").getAsString() + "<p>活动截止："
                        + a.get("limitTime").getAsString() + "</p>");
            }
        }
        JsonObject version = seed.getAsJsonObject("version");
        if (path.equals("download/" + version.get("file").getAsString())) {
            // The download is a short line of text naming the version, not an installable package,
            // although handle serves it with the package content type.
            return ("update package " + version.get("versionName").getAsString()).getBytes(StandardCharsets.UTF_8);
        }
        JsonElement color = seed.getAsJsonObject("images").get(path);
        // A seeded image is drawn on its first request as a plain square of one colour and cached
        // in files. An upload stored under the same path is served instead.
        if (!files.containsKey(path) && color != null) {
            BufferedImage image = new BufferedImage(96, 96, BufferedImage.TYPE_INT_RGB);
            for (int i = 0; i < 96 * 96; i++) {
                image.setRGB(i % 96, i / 96, Integer.parseInt(color.getAsString().substring(1), 16));
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(image, "png", out);
            files.put(path, out.toByteArray());
        }
        return files.get(path);
    }

    private static byte[] html(String title, String content) {
        return ("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\">"
                + "<title>" + title + "</title></head><body><h3>" + title + "</h3>" + content + "</body></html>")
                .getBytes(StandardCharsets.UTF_8);
    }

    // ---------------------------------------------------------------- the app's calls

    /** The reply to /interest/app/<name>.do, or null for a name the app does not call. */
    private Map<String, Object> api(String name, Req q) {
        switch (name) {
            case "checkMobile4signin":
            case "checkMobile4modifyPwd": {
                String mobile = q.get("mobile");
                boolean known = byMobile(mobile) != null;
                if (!mobile.matches("1\\d{10}")) {
                    return fail("手机号码格式不正确");
                }
                if (known == name.equals("checkMobile4signin")) {
                    return fail(known ? "该手机号已注册" : "该手机号尚未注册");
                }
                Session s = newSession(q);
                s.mobile = mobile;
                s.code = String.format("%06d", random.nextInt(1000000));
                // No text message goes out: the code is only kept here, where textedCode reads it
                // in place of the phone.
                texts.put(mobile, s.code);
                return ok("验证码已发送", "sessionId", s.id);
            }
            case "signin": {
                if (!codeMatches(q)) {
                    return fail("验证码错误");
                }
                if (byMobile(q.get("mobile")) != null) {
                    return fail("该手机号已注册");
                }
                if (q.get("password").isEmpty()) {
                    return fail("密码不能为空");
                }
                Driver d = new Driver();
                d.userId = ++seq;
                d.mobile = d.username = q.get("mobile");
                d.password = q.get("password");
                d.nickname = "司机" + d.mobile.substring(7);
                d.type = q.num("type", 1);
                d.regPlace = q.get("regPlace");
                d.recommendCode = q.get("recommendCode");
                d.createTime = time(System.currentTimeMillis());
                drivers.add(d);
                q.session.code = null;
                return login(q, d, "注册成功");
            }
            case "modifyPwd": {
                Driver d = byMobile(q.get("mobile"));
                if (!codeMatches(q) || d == null) {
                    return fail("验证码错误");
                }
                if (q.get("password").isEmpty()) {
                    return fail("密码不能为空");
                }
                d.password = q.get("password");
                q.session.code = null;
                return ok("密码修改成功");
            }
            case "login":
            case "autoLogin": {
                Driver d = byMobile(q.get("mobile"));
                if (d == null || !d.password.equals(q.get("password"))) {
                    return fail("手机号或密码错误");
                }
                return login(q, d, "登录成功");
            }
            case "corpInfoList":
                return ok(null, "list", objects("pages").map(x -> map("title", x.get("title").getAsString(),
                        "url", q.base + "/interest/page/" + x.get("name").getAsString() + ".html")).collect(toList()));
            case "activityList": {
                List<JsonObject> list = new ArrayList<>();
                for (JsonElement e : seed.getAsJsonArray("activities")) {
                    JsonObject a = e.getAsJsonObject().deepCopy();
                    a.remove("content");
                    a.addProperty("url", q.base + "/interest/activity/" + a.get("activityId").getAsInt() + ".html");
                    a.addProperty("shareUrl", a.get("url").getAsString());
                    a.addProperty("limitTimeFormat", a.get("limitTime").getAsString());
                    list.add(a);
                }
                return ok(null, "list", page(list, q));
            }
            case "provinceList":
            case "cityList": {
                int parent = name.equals("cityList") ? q.num("regionId", -1) : 0;
                return ok(null, "list", objects("regions").filter(r -> r.get("parentId").getAsInt() == parent).collect(toList()));
            }
            case "bankList":
                return ok(null, "list", seed.getAsJsonArray("banks"));
            case "accusationType":
                return ok(null, "list", seed.getAsJsonArray("complaintTypes"));
            case "noticeList": {
                List<JsonElement> list = new ArrayList<>();
                for (JsonElement e : seed.getAsJsonArray("notices")) {
                    if (e.getAsJsonObject().get("type").getAsInt() == q.num("type", 1)) {
                        list.add(0, e);
                    }
                }
                return ok(null, "list", page(list, q));
            }
        }
        Driver d = q.session == null ? null : q.session.driver;
        if (d == null) {
            return DRIVER_CALLS.contains(name) ? fail("请先登录") : null;
        }
        switch (name) {
            case "circumOrder": {
                double lat = Double.parseDouble(q.get("lat")), lng = Double.parseDouble(q.get("lng"));
                d.onDuty = true;
                Order best = nearest(d, lat, lng, false);
                if (best == null) {
                    d.offered.clear();
                    best = nearest(d, lat, lng, true);
                }
                if (best == null) {
                    return fail("附近暂无订单");
                }
                d.offered.add(best.orderId);
                Map<String, Object> order = orderJson(best, null);
                order.put("linearDistance", Math.round(metres(lat, lng, best.fromLat, best.fromLng)) * 1.0);
                order.put("distance", (int) Math.round(metres(best.fromLat, best.fromLng, best.toLat, best.toLng)));
                return ok(null, "order", order);
            }
            case "offline":
                d.onDuty = false;
                return ok("已收车");
            case "fightOrder": {
                Order o = order(q.num("orderId", -1));
                if (o == null) {
                    return fail("订单不存在");
                }
                if (o.state != 1 || d.cancelled.contains(o.orderId)) {
                    return fail(o.state == 1 ? "您已取消过该订单" : "手慢了，订单已被其他司机抢走");
                }
                Bill b = new Bill();
                b.billId = ++seq;
                b.order = o;
                b.driver = d;
                b.acceptAt = System.currentTimeMillis();
                bills.add(b);
                o.bill = b;
                o.state = 2;
                return ok("抢单成功", "order", orderJson(o, b));
            }
            case "businessSingleOrder": {
                Bill b = bills.stream().filter(x -> x.driver == d && x.billId == q.num("billId", -1)).findFirst().orElse(null);
                return b == null ? fail("订单不存在") : ok(null, "order", orderJson(b.order, b), "comment", comment(b));
            }
            case "arrival":
            case "completeOrder":
            case "cencelOrder": {
                Order o = order(q.num("orderId", -1));
                if (o == null || o.bill == null || o.bill.driver != d || o.bill.state != 2) {
                    return fail("订单状态已改变，请刷新后重试");
                }
                Bill b = o.bill;
                if (name.equals("arrival")) {
                    int distance = q.num("distance", 0);
                    b.factTotal = distance >= 1 ? fare(distance) : o.total;
                    b.factPlace = q.get("factPlace").isEmpty() ? o.toPlace : q.get("factPlace");
                    return ok(null, "factTotal", b.factTotal);
                }
                if (name.equals("completeOrder")) {
                    settle(b, 4);
                    return ok("已确认现金收款");
                }
                b.state = 6;
                b.completeAt = System.currentTimeMillis();
                o.state = 1;
                o.bill = null;
                d.cancelled.add(o.orderId);
                return ok("订单已取消");
            }
            case "businessOrderList": {
                boolean complete = q.get("isComplete").equals("1");
                List<Object> list = new ArrayList<>();
                for (int i = bills.size() - 1; i >= 0; i--) {
                    Bill b = bills.get(i);
                    if (b.driver == d && (b.state != 2) == complete) {
                        list.add(orderJson(b.order, b));
                    }
                }
                return ok(null, "list", page(list, q));
            }
            case "businessTotal": {
                long monday = LocalDate.now().with(TemporalAdjusters.previousOrSame(DayOfWeek.MONDAY))
                        .atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
                int number = 0;
                double total = 0;
                for (Bill b : bills) {
                    if (b.driver == d && (b.state == 3 || b.state == 4) && b.completeAt >= monday) {
                        number++;
                        total += b.factTotal;
                    }
                }
                return ok(null, "total", map("number", number, "total", round(total, 100)));
            }
            case "accusation": {
                if (!passengers.containsKey(q.num("toUserId", -1))) {
                    return fail("投诉对象不存在");
                }
                if (q.get("content").isEmpty()) {
                    return fail("请填写投诉内容");
                }
                complaints.add(map("userId", d.userId, "toUserId", q.num("toUserId", -1), "type", q.num("type", 1),
                        "content", q.get("content"), "createTime", time(System.currentTimeMillis())));
                return ok("投诉已提交");
            }
            case "wallet":
                return ok(null, "wallet", map("money", round(d.money, 100)));
            case "businessPayList": {
                List<Pay> list = pays.stream().filter(x -> x.userId == d.userId).collect(toList());
                Collections.reverse(list);
                return ok(null, "payList", page(list, q));
            }
            case "bankCardList":
                return ok(null, "list", cards.stream().filter(x -> x.userId == d.userId).collect(toList()));
            case "addBankCard": {
                JsonObject bank = objects("banks").filter(x -> x.get("bankId").getAsInt() == q.num("bankId", -1)).findFirst().orElse(null);
                if (bank == null) {
                    return fail("请选择银行");
                }
                if (q.get("accountNo").isEmpty() || q.get("realName").isEmpty()) {
                    return fail("请填写完整的账户信息");
                }
                if (cards.stream().anyMatch(x -> x.userId == d.userId && x.accountNo.equals(q.get("accountNo")))) {
                    return fail("该账户已添加");
                }
                Card c = new Card();
                c.cardId = ++seq;
                c.userId = d.userId;
                c.accountAddress = q.get("address");
                c.accountName = bank.get("bankName").getAsString();
                c.accountNo = q.get("accountNo");
                c.realName = q.get("realName");
                c.imageAddress = bank.get("imageAddress").getAsString();
                c.createTime = time(System.currentTimeMillis());
                cards.add(c);
                return ok("添加成功");
            }
            case "removeCard": {
                Card c = card(d, q.num("cardId", -1));
                if (c == null) {
                    return fail("银行卡不存在");
                }
                cards.remove(c);
                return ok("删除成功");
            }
            case "checkPassword":
                return d.password.equals(q.p.get("password")) ? ok("密码正确") : fail("密码错误");
            case "drawMoney": {
                Card c = card(d, q.num("cardId", -1));
                double money;
                try {
                    money = round(Double.parseDouble(q.get("money")), 100);
                } catch (NumberFormatException e) {
                    return fail("请输入正确的金额");
                }
                if (c == null) {
                    return fail("请选择提现账户");
                }
                if (money <= 0 || money > d.money) {
                    return fail(money <= 0 ? "请输入正确的金额" : "余额不足");
                }
                d.money = round(d.money - money, 100);
                pay(d, 0, 2, 3, "提现", money, c.accountName + " 尾号" + c.accountNo.substring(Math.max(0, c.accountNo.length() - 4)));
                return ok("提现申请已提交");
            }
            case "modifyNickname":
                if (q.get("nickname").isEmpty()) {
                    return fail("昵称不能为空");
                }
                d.nickname = q.get("nickname");
                return ok("修改成功");
            case "modifyGender":
                d.gender = q.num("gender", d.gender);
                return ok("修改成功");
            case "modifyFace":
            case "modifyIdentityUrl":
            case "modifyLicenseUrl":
            case "modifyRegistrationUrl": {
                if (q.files.isEmpty()) {
                    return fail("请选择图片");
                }
                String kind = name.substring(6).replace("Url", "").toLowerCase();
                String file = q.get("name");
                String path = "upload/" + kind + "/" + d.userId + "-" + (++seq)
                        + (file.contains(".") ? file.substring(file.lastIndexOf('.')) : ".jpg");
                files.put(path, q.files.values().iterator().next());
                if (kind.equals("face")) {
                    d.faceUrl = path;
                } else {
                    if (kind.equals("identity")) {
                        d.identityUrl = path;
                    } else if (kind.equals("license")) {
                        d.licenseUrl = path;
                    } else {
                        d.registrationUrl = path;
                    }
                    d.validate = 0;
                }
                return ok("上传成功", "faceUrl", d.faceUrl, "identityUrl", d.identityUrl, "licenseUrl", d.licenseUrl,
                        "registrationUrl", d.registrationUrl, "backUrl", d.backUrl);
            }
            case "businessInfo":
                return ok(null, "businessInfo", map("businessId", d.userId, "userId", d.userId, "createTime", d.createTime,
                        "plateNumber", d.plateNumber, "license", d.license, "registration", d.registration,
                        "identityUrl", d.identityUrl, "licenseUrl", d.licenseUrl, "registrationUrl", d.registrationUrl,
                        "backUrl", d.backUrl, "validate", d.validate, "validateTime", d.validateTime));
            case "modifyBusinessInfo":
                d.plateNumber = q.get("plateNumber");
                d.license = q.get("license");
                d.registration = q.get("registration");
                d.validate = 0;
                return ok("保存成功");
            case "noticeCounter": {
                long unread = objects("notices").filter(x -> x.get("noticeId").getAsInt() > d.noticeRead).count();
                return ok(null, "list", Collections.singletonList(map("seqId", 1, "type", 1, "userId", d.userId, "number", (int) unread)));
            }
            case "resetCounter":
                d.noticeRead = objects("notices").mapToInt(x -> x.get("noticeId").getAsInt()).max().orElse(0);
                return ok(null);
        }
        return null;
    }

    private Map<String, Object> login(Req q, Driver d, String info) {
        newSession(q).driver = d;
        d.loginTime = time(System.currentTimeMillis());
        return ok(info, "user", map("userId", d.userId, "username", d.username, "password", d.password, "nickname", d.nickname,
                "mobile", d.mobile, "gender", d.gender, "faceUrl", d.faceUrl, "star", d.star, "type", d.type,
                "channel", d.channel, "createTime", d.createTime, "loginTime", d.loginTime));
    }

    private boolean codeMatches(Req q) {
        return q.session != null && q.session.code != null && q.session.code.equals(q.get("code"))
                && q.session.mobile.equals(q.get("mobile"));
    }

    /** The nearest waiting order within reach that the driver has not cancelled (and, unless again, not offered yet). */
    private Order nearest(Driver d, double lat, double lng, boolean again) {
        Order best = null;
        for (Order o : orders) {
            double m = metres(lat, lng, o.fromLat, o.fromLng);
            if (o.state == 1 && m <= REACH && !d.cancelled.contains(o.orderId) && (again || !d.offered.contains(o.orderId))
                    && (best == null || m < metres(lat, lng, best.fromLat, best.fromLng))) {
                best = o;
            }
        }
        return best;
    }

    /** Closes an accepted order as paid (3) or cash received (4) and books its fare as a bill; only a paid fare adds to the balance. */
    private void settle(Bill b, int state) {
        b.state = b.order.state = state;
        b.completeAt = System.currentTimeMillis();
        b.factTotal = b.factTotal > 0 ? b.factTotal : b.order.total;
        if (state == 3) {
            b.driver.money = round(b.driver.money + b.factTotal, 100);
        }
        pay(b.driver, b.billId, 1, state == 3 ? 1 : 2, state == 3 ? "车费" : "现金收款", b.factTotal,
                b.order.fromPlace + " - " + b.order.toPlace);
    }

    private void pay(Driver d, int billId, int type, int mold, String moldName, double money, String account) {
        Pay pay = new Pay();
        pay.payId = ++seq;
        pay.billId = billId;
        pay.userId = d.userId;
        pay.type = type;
        pay.mold = mold;
        pay.moldName = moldName;
        pay.money = money;
        pay.account = account;
        pay.createTime = time(System.currentTimeMillis());
        pays.add(pay);
    }

    /** An order as NearOrder, OrderDetail and TravelRecord read it (each takes the fields it has), with the driver's bill if any. */
    private Map<String, Object> orderJson(Order o, Bill b) {
        JsonObject p = passengers.get(o.passenger);
        Map<String, Object> m = map("orderId", o.orderId, "userId", o.passenger, "state", b == null ? o.state : b.state, "type", 1,
                "nickname", p.get("nickname").getAsString(), "mobile", p.get("mobile").getAsString(),
                "faceUrl", p.get("faceUrl").getAsString(), "fromPlace", o.fromPlace, "fromComment", o.fromComment,
                "fromCity", o.fromCity, "fromLat", o.fromLat, "fromLng", o.fromLng, "toPlace", o.toPlace,
                "toComment", o.toComment, "toCity", o.toCity, "toLat", o.toLat, "toLng", o.toLng, "total", o.total, "tips", 0,
                "isComment", b == null || b.labels == null ? 0 : 1, "isComplete", b == null || b.state == 2 ? 0 : 1, "createTime", time(o.createAt),
                "createTimeFormat", time(o.createAt));
        if (b != null) {
            m.putAll(map("billId", b.billId, "acceptId", b.driver.userId, "acceptTime", time(b.acceptAt),
                    "acceptTimeFormat", time(b.acceptAt), "factTotal", b.factTotal, "factPlace", b.factPlace,
                    "completeTime", b.completeAt == 0 ? "" : time(b.completeAt),
                    "completeTimeFormat", b.completeAt == 0 ? "" : time(b.completeAt)));
        }
        return m;
    }

    /** The passenger's comment on the trip (null without one), beside the order in businessSingleOrder's reply. */
    private static Map<String, Object> comment(Bill b) {
        if (b.labels == null) {
            return null;
        }
        List<Object> tags = new ArrayList<>();
        for (String label : b.labels) {
            tags.add(map("commentId", b.billId, "labelId", tags.size() + 1, "labelName", label));
        }
        return map("commentId", b.billId, "orderId", b.order.orderId, "userId", b.order.passenger, "toUserId", b.driver.userId,
                "lableList", tags);
    }

    private Driver byMobile(String mobile) {
        return drivers.stream().filter(x -> x.mobile.equals(mobile)).findFirst().orElse(null);
    }

    private Order order(int orderId) {
        return orders.stream().filter(x -> x.orderId == orderId).findFirst().orElse(null);
    }

    private Card card(Driver d, int cardId) {
        return cards.stream().filter(x -> x.userId == d.userId && x.cardId == cardId).findFirst().orElse(null);
    }

    private Stream<JsonObject> objects(String seedList) {
        return StreamSupport.stream(seed.getAsJsonArray(seedList).spliterator(), false).map(JsonElement::getAsJsonObject);
    }

    /** The page asked for by index (from 1) and size (default 10). */
    private static <T> List<T> page(List<T> all, Req q) {
        int size = Math.max(1, q.num("size", 10)), from = Math.max(0, (q.num("index", 1) - 1) * size);
        return from >= all.size() ? new ArrayList<T>() : new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
    }

    // ---------------------------------------------------------------- small helpers

    static double fare(double metres) {
        return round(START_FEE + PER_KM * Math.max(0, metres / 1000 - START_KM), 10);
    }

    /** Great-circle distance in metres. */
    static double metres(double lat1, double lng1, double lat2, double lng2) {
        double a = Math.pow(Math.sin(Math.toRadians(lat2 - lat1) / 2), 2) + Math.cos(Math.toRadians(lat1))
                * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(Math.toRadians(lng2 - lng1) / 2), 2);
        return 6371000 * 2 * Math.asin(Math.sqrt(a));
    }

    static double round(double value, int per) {
        return Math.round(value * per) / (double) per;
    }

    static String time(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(millis));
    }

    static Map<String, Object> map(Object... keysAndValues) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            m.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return m;
    }

    static Map<String, Object> ok(String info, Object... more) {
        Map<String, Object> m = map("state", 1, "info", info == null ? "成功" : info);
        m.putAll(map(more));
        return m;
    }

    static Map<String, Object> fail(String info) {
        return map("state", 0, "info", info);
    }
}
