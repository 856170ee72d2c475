/*
 * Stand-in for the merchant's backend, the server behind model/http/api/AppService, which can't be
 * had here. It is a small working replacement (JDK HttpServer + Gson) used by the tests and the
 * local start: state lives in memory, seeded fresh from stubs/server/seed.json on every start()
 * (times "D-n ..." there are n days before today, "{host}" is this server's base URL), and it
 * listens on the loopback address on a free port.
 *
 * It answers every path of AppService with the method and the parameter/body shapes the app sends:
 * the form logins (oauth/token, oauth/login/smsCode) answer a bare LoginResponse (HTTP 400 with a
 * "message" when refused), everything else {code, desc, data} as BaseResponse reads it (code 200 =
 * success, other codes carry a Chinese desc), paged lists {data: [...], total, page, limit}.
 * Apart from the logins, sendCode and resetPassword, every call needs "Authorization: Bearer
 * <token>" of a live login, else HTTP 401. Files it stores (uploads, avatar, export, the update
 * package) are served under baseUrl()/files/ without a token.
 */
package com.qualelin.merchant.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ApiServer {

    /** The express company that needs a photo instead of a tracking number. */
    public static final String SELF_PICKUP = "081b5357b1d111e981df7cd30acztxxps";

    /** Every path with its method; the first four are open, the others need a token. */
    private static final String[] ROUTES = {
            "POST api/merchant/oauth/token", "POST api/merchant/oauth/login/smsCode",
            "GET api/merchant/user/sendCode", "POST api/merchant/user/resetPassword",
            "GET api/merchant/oauth/remove/token", "POST api/merchant/user/update",
            "POST api/merchant/user/updateMobileInfo", "GET api/merchant/user/canceled",
            "GET api/merchant/user/info", "POST api/merchant/user/changePassword",
            "GET api/merchant/sysMsgNoticeM/getSmsNoticeSign", "GET api/merchant/sysMsgNoticeM/getSmsNoticeList",
            "GET api/merchant/sysMsgNoticeM/getSmsNoticeDetail", "GET api/merchant/bizExpressCompany/queryExpressCompanyList",
            "GET api/merchant/shopGroupRecord/getOrderDetail", "GET api/merchant/shopGroupRecord/getOrderInfo",
            "GET api/merchant/shopGroupRecord/getOrderList", "GET api/merchant/shopGroupRecord/pageOrder",
            "GET api/merchant/shopGroupRecord/queryGroupOrder", "GET api/merchant/shopGroupRecord/exportButlerOrder",
            "GET api/merchant/bizProductOrder/getOrderDetail", "GET api/merchant/bizProductOrder/queryOrderDetail",
            "GET api/merchant/bizProductOrder/pageOrder", "GET api/merchant/bizProductOrder/queryOrderListPage",
            "POST api/merchant/bizProductOrder/groupSendProduct", "POST api/merchant/bizProductOrder/sendProduct",
            "GET api/merchant/homePage/getTodayTotal", "GET api/merchant/bizReservationOrder/orderTotal",
            "GET api/merchant/homePage/groupOrderTotal", "GET api/merchant/homePage/reservationOrderTotal",
            "GET api/merchant/homePage/productOrderTotal", "GET api/merchant/bizReservationOrder/queryOrderListPage",
            "GET api/merchant/bizReservationOrder/pageOrder", "GET api/merchant/bizReservationOrder/queryOrderDetail",
            "GET api/merchant/bizReservationOrder/getOrderDetail", "GET api/merchant/bizReservationOrder/binding",
            "GET api/merchant/bizReservationOrder/finish", "POST api/tool/oss/uploads",
            "POST api/merchant/bizReservationOrder/finishApply", "POST api/merchant/bizReservationOrder/v2/assignWaiter",
            "POST api/merchant/sys/checkVersion"};
    private static final Map<String, String> METHODS = new HashMap<>();
    private static final Set<String> OPEN = new HashSet<>();

    static {
        for (int i = 0; i < ROUTES.length; i++) {
            String[] r = ROUTES[i].split(" ");
            METHODS.put(r[1], r[0]);
            if (i < 4) {
                OPEN.add(r[1]);
            }
        }
    }

    /** A 1x1 PNG, served for the seed's product and photo images (files/seed/...). */
    private static final byte[] PIXEL = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg==");
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().serializeNulls().create();

    /**
     * The live state: the seed plus every change the calls made (orders, groups, messages,
     * account, uploads, ...). Tests read it; they may also adjust it before a job (e.g. the version
     * record). Lists: account, expressCompanies, shopOrders, serviceOrders, groups, groupOrders,
     * messages, version, uploads.
     */
    public final JsonObject data;
    private final HttpServer http;
    private final ExecutorService executor = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "stand-in-api");
        t.setDaemon(true);
        return t;
    });
    private final String baseUrl;
    private final Map<String, String> tokens = new HashMap<>();
    private final Map<String, String> smsCodes = new HashMap<>();
    private final Map<String, byte[]> files = new HashMap<>();
    private final List<String> calls = new ArrayList<>();
    private final Random random = new Random();
    private int fileCount;

    private ApiServer() throws IOException {
        InetAddress loopback = InetAddress.getLoopbackAddress();
        http = HttpServer.create(new InetSocketAddress(loopback, 0), 0);
        String host = loopback.getHostAddress();
        baseUrl = "http://" + (host.contains(":") ? "[" + host + "]" : host) + ":" + http.getAddress().getPort() + "/";
        String seed = new String(Files.readAllBytes(Paths.get("stubs/server/seed.json")), StandardCharsets.UTF_8);
        data = resolveDays(new JsonParser().parse(seed.replace("{host}", baseUrl))).getAsJsonObject();
        data.add("uploads", new JsonArray());
        JsonObject version = data.getAsJsonObject("version");
        files.put("files/app/" + str(version, "apk"),
                ("stand-in update package " + str(version, "lastVersion")).getBytes(StandardCharsets.UTF_8));
        http.createContext("/", this::handle);
        http.setExecutor(executor);
        http.start();
    }

    /** Starts a server with fresh state from stubs/server/seed.json (relative to the working directory). */
    public static ApiServer start() {
        try {
            return new ApiServer();
        } catch (IOException e) {
            throw new IllegalStateException("stand-in server could not start", e);
        }
    }

    /** Base URL for RequestParamKeeper.HOST, e.g. http://127.0.0.1:PORT/ (ends with "/"). */
    public String baseUrl() {
        return baseUrl;
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    /** The SMS code last sent to this phone and not used yet (it would go to the phone), or null. */
    public synchronized String lastSmsCode(String phone) {
        return smsCodes.get(phone);
    }

    /** "METHOD path" of every request so far, in order (path without query). */
    public synchronized List<String> calls() {
        return new ArrayList<>(calls);
    }

    /** The live entry of data[list] whose key has this value, or null. */
    public synchronized JsonObject find(String list, String key, String value) {
        for (JsonElement e : data.getAsJsonArray(list)) {
            if (value != null && value.equals(str(e.getAsJsonObject(), key))) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** Bytes this server serves at the URL (an upload, the avatar, an export), or null. */
    public synchronized byte[] file(String url) {
        return url.startsWith(baseUrl) ? files.get(url.substring(baseUrl.length())) : null;
    }

    public synchronized boolean tokenValid(String token) {
        return tokens.containsKey(token);
    }

    /** Runs the stand-in alone (from the project root) until stdin closes. */
    public static void main(String[] args) throws IOException {
        ApiServer server = start();
        System.out.println(server.baseUrl());
        while (System.in.read() >= 0) {
            // runs until stdin closes
        }
        server.stop();
    }

    // ------------------------------------------------------------------ HTTP

    private static class Answer {
        int status;
        String type;
        byte[] bytes;

        Answer(int status, String type, byte[] bytes) {
            this.status = status;
            this.type = type;
            this.bytes = bytes;
        }
    }

    private static class Part {
        String name;
        String filename;
        byte[] bytes;
    }

    private void handle(HttpExchange ex) throws IOException {
        Answer answer;
        try {
            String path = ex.getRequestURI().getRawPath().substring(1);
            byte[] body = readAll(ex.getRequestBody());
            Map<String, String> query = params(ex.getRequestURI().getRawQuery());
            synchronized (this) {
                calls.add(ex.getRequestMethod() + " " + path);
                answer = route(ex.getRequestMethod(), path, query, ex.getRequestHeaders().getFirst("Authorization"),
                        ex.getRequestHeaders().getFirst("Content-Type"), body);
            }
        } catch (RuntimeException e) {
            answer = json(500, result(500, "服务器错误：" + e, null));
        }
        ex.getResponseHeaders().set("Content-Type", answer.type);
        ex.sendResponseHeaders(answer.status, answer.bytes.length == 0 ? -1 : answer.bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(answer.bytes);
        }
    }

    private Answer route(String method, String path, Map<String, String> q, String auth, String contentType, byte[] raw) {
        if (path.startsWith("files/") && "GET".equals(method)) {
            return serveFile(path);
        }
        if (!METHODS.containsKey(path)) {
            return json(404, result(404, "接口不存在", null));
        }
        if (!METHODS.get(path).equals(method)) {
            return json(405, result(405, "请求方式错误", null));
        }
        String token = auth == null ? null : auth.replaceFirst("(?i)^Bearer\\s+", "").trim();
        if (!OPEN.contains(path) && (token == null || !tokens.containsKey(token))) {
            JsonObject body = result(401, "登录已失效，请重新登录", null);
            body.addProperty("message", "登录已失效，请重新登录");
            return json(401, body);
        }
        boolean form = contentType != null && contentType.startsWith("application/x-www-form-urlencoded");
        Map<String, String> f = form ? params(new String(raw, StandardCharsets.UTF_8)) : new HashMap<>();
        JsonObject b = "POST".equals(method) && !form && !path.equals("api/tool/oss/uploads") ? jsonBody(raw) : new JsonObject();
        if (b == null) {
            return fail("参数错误");
        }
        JsonObject account = data.getAsJsonObject("account");
        switch (path) {
            case "api/merchant/oauth/token":
                if (!"password".equals(f.get("grant_type"))) {
                    return refuse("不支持的授权方式");
                }
                if (!isAccount(f.get("username"))) {
                    return refuse("账号不存在");
                }
                if (!str(account, "password").equalsIgnoreCase(String.valueOf(f.get("password")))) {
                    return refuse("用户名或密码错误");
                }
                return login(account);
            case "api/merchant/oauth/login/smsCode":
                if (!isAccount(f.get("username"))) {
                    return refuse("账号不存在");
                }
                if (!useCode(f.get("username"), f.get("smsCode"))) {
                    return refuse("验证码错误或已失效");
                }
                return login(account);
            case "api/merchant/user/sendCode": {
                String phone = q.get("mobilePhone");
                if (phone == null || !phone.matches("1\\d{10}")) {
                    return fail("请输入正确的手机号");
                }
                if (!isAccount(phone)) {
                    return fail("该手机号未注册");
                }
                smsCodes.put(phone, String.format(Locale.ROOT, "%06d", random.nextInt(1000000)));
                return ok(null);
            }
            case "api/merchant/user/resetPassword":
                if (!isAccount(str(b, "mobilePhone"))) {
                    return fail("该手机号未注册");
                }
                if (empty(str(b, "newPassword"))) {
                    return fail("请输入新密码");
                }
                if (!useCode(str(b, "mobilePhone"), str(b, "volidCode"))) {
                    return fail("验证码错误或已失效");
                }
                account.addProperty("password", str(b, "newPassword"));
                return ok(null);
            case "api/merchant/oauth/remove/token": {
                tokens.remove(token);
                JsonObject r = new JsonObject();
                r.addProperty("message", "退出成功");
                return json(200, r);
            }
            case "api/merchant/user/update": {
                byte[] photo = new byte[0];
                try {
                    photo = empty(str(b, "profilePhoto")) ? photo : Base64.getMimeDecoder().decode(str(b, "profilePhoto"));
                } catch (IllegalArgumentException e) {
                    // not base64: answered as no picture below
                }
                if (photo.length == 0) {
                    return fail("请选择头像图片");
                }
                String url = store("files/avatar/" + str(account, "userId") + "-" + (++fileCount) + ".jpg", photo);
                account.addProperty("profilePhoto", url);
                return ok(new JsonPrimitive(url));
            }
            case "api/merchant/user/updateMobileInfo":
                account.add("mobileInfo", b);
                return ok(null);
            case "api/merchant/user/canceled":
                account.addProperty("canceled", true);
                tokens.values().removeIf(str(account, "userId")::equals);
                return ok(null);
            case "api/merchant/user/info": {
                JsonObject info = new JsonObject();
                for (String k : new String[]{"userId", "userName", "mobilePhone", "companyName", "profilePhoto"}) {
                    info.add(k, account.get(k));
                }
                return ok(info);
            }
            case "api/merchant/user/changePassword":
                if (!str(account, "password").equalsIgnoreCase(String.valueOf(str(b, "oldPassword")))) {
                    return fail("原密码错误");
                }
                if (empty(str(b, "newPassword"))) {
                    return fail("请输入新密码");
                }
                if (str(b, "newPassword").equalsIgnoreCase(str(b, "oldPassword"))) {
                    return fail("新密码不能与原密码相同");
                }
                account.addProperty("password", str(b, "newPassword"));
                return ok(null);
            case "api/merchant/sysMsgNoticeM/getSmsNoticeSign": {
                int unread = 0;
                for (JsonElement e : data.getAsJsonArray("messages")) {
                    unread += num(e.getAsJsonObject(), "readFlag") == 0 ? 1 : 0;
                }
                return ok(new JsonPrimitive(String.valueOf(unread)));
            }
            case "api/merchant/sysMsgNoticeM/getSmsNoticeList": {
                List<JsonObject> rows = new ArrayList<>();
                for (JsonElement e : data.getAsJsonArray("messages")) {
                    JsonObject m = e.getAsJsonObject();
                    if (empty(q.get("readFlag")) || q.get("readFlag").equals(str(m, "readFlag"))) {
                        rows.add(m.deepCopy());
                    }
                }
                return page(rows, q);
            }
            case "api/merchant/sysMsgNoticeM/getSmsNoticeDetail": {
                JsonObject m = find("messages", "id", q.get("id"));
                if (m == null) {
                    return fail("消息不存在");
                }
                m.addProperty("readFlag", 1);
                return ok(m.deepCopy());
            }
            case "api/merchant/bizExpressCompany/queryExpressCompanyList":
                return ok(data.getAsJsonArray("expressCompanies").deepCopy());
            case "api/merchant/shopGroupRecord/getOrderDetail":
            case "api/merchant/shopGroupRecord/getOrderInfo": {
                JsonObject o = find("groupOrders", "orderId", q.get("orderId"));
                return o == null ? fail("订单不存在") : ok(childView(o));
            }
            case "api/merchant/shopGroupRecord/getOrderList":
            case "api/merchant/shopGroupRecord/pageOrder": {
                List<JsonObject> rows = new ArrayList<>();
                for (JsonElement e : data.getAsJsonArray("groupOrders")) {
                    JsonObject o = e.getAsJsonObject();
                    if ((empty(q.get("groupId")) || q.get("groupId").equals(str(o, "groupId"))) && statusIn(o, q)
                            && matches(o, q, "orderCode", "contactName", "contactTel", "deliveryAddr")) {
                        rows.add(childView(o));
                    }
                }
                return page(rows, q);
            }
            case "api/merchant/shopGroupRecord/queryGroupOrder": {
                List<JsonObject> rows = new ArrayList<>();
                for (JsonElement e : data.getAsJsonArray("groups")) {
                    JsonObject g = e.getAsJsonObject();
                    if ((empty(q.get("siSend")) || q.get("siSend").equals(str(g, "siSend")))
                            && matches(g, q, "groupCode", "butlerName", "butlerTel", "butlerAddress")) {
                        rows.add(groupView(g));
                    }
                }
                return page(rows, q);
            }
            case "api/merchant/shopGroupRecord/exportButlerOrder": {
                JsonObject g = find("groups", "groupId", q.get("groupId"));
                if (g == null) {
                    return fail("团购单不存在");
                }
                StringBuilder csv = new StringBuilder("订单编号,收货人,联系电话,收货地址,件数,金额,状态,下单时间\n");
                for (JsonElement e : data.getAsJsonArray("groupOrders")) {
                    JsonObject c = e.getAsJsonObject();
                    if (str(g, "groupId").equals(str(c, "groupId"))) {
                        c = childView(c);
                        for (String k : new String[]{"orderCode", "contactName", "contactTel", "deliveryAddr", "productSum",
                                "totalPrice", "orderStatusDesc", "createTime"}) {
                            csv.append('"').append(str(c, k).replace("\"", "\"\"")).append(k.equals("createTime") ? "\"\n" : "\",");
                        }
                    }
                }
                String name = "files/export/" + str(g, "groupCode") + "-" + (++fileCount) + ".csv";
                return ok(new JsonPrimitive(store(name, csv.toString().getBytes(StandardCharsets.UTF_8))));
            }
            case "api/merchant/bizProductOrder/getOrderDetail":
            case "api/merchant/bizProductOrder/queryOrderDetail":
                return detail("shopOrders", "shop", q);
            case "api/merchant/bizProductOrder/pageOrder":
            case "api/merchant/bizProductOrder/queryOrderListPage":
                return orders("shopOrders", "shop", q);
            case "api/merchant/bizReservationOrder/queryOrderListPage":
            case "api/merchant/bizReservationOrder/pageOrder":
                return orders("serviceOrders", "service", q);
            case "api/merchant/bizReservationOrder/queryOrderDetail":
            case "api/merchant/bizReservationOrder/getOrderDetail":
                return detail("serviceOrders", "service", q);
            case "api/merchant/bizProductOrder/sendProduct": {
                JsonObject o = find("shopOrders", "orderId", str(b, "orderId"));
                if (o == null) {
                    return fail("订单不存在");
                }
                if (num(o, "orderStatus") != 10) {
                    return fail("订单状态已变更，无法发货");
                }
                if ("1".equals(str(o, "siGroup"))) {
                    return fail("拼团订单请在团购单中发货");
                }
                String error = logisticsError(b);
                if (error != null) {
                    return fail(error);
                }
                o.addProperty("orderStatus", 20);
                o.add("logistics", logistics(b));
                o.addProperty("sendTime", LocalDateTime.now().format(TIME));
                return ok(null);
            }
            case "api/merchant/bizProductOrder/groupSendProduct": {
                JsonObject g = find("groups", "groupId", str(b, "groupId"));
                if (g == null) {
                    return fail("团购单不存在");
                }
                if (!"0".equals(str(g, "siSend"))) {
                    return fail("该团购单已发货");
                }
                if (num(groupView(g), "orderTotal") == 0) {
                    return fail("该团购单没有订单");
                }
                String error = logisticsError(b);
                if (error != null) {
                    return fail(error);
                }
                g.addProperty("siSend", "1");
                g.add("logistics", logistics(b));
                g.addProperty("customSendTime", empty(str(b, "customSendTime")) ? LocalDateTime.now().format(TIME) : str(b, "customSendTime"));
                for (JsonElement e : data.getAsJsonArray("groupOrders")) {
                    JsonObject c = e.getAsJsonObject();
                    if (str(g, "groupId").equals(str(c, "groupId")) && num(c, "orderStatus") == 10) {
                        c.addProperty("orderStatus", 20);
                        for (JsonElement t : c.getAsJsonArray("tenantList")) {
                            for (JsonElement p : t.getAsJsonObject().getAsJsonArray("productList")) {
                                if (num(p.getAsJsonObject(), "orderStatus") == 10) {
                                    p.getAsJsonObject().addProperty("orderStatus", 20);
                                }
                            }
                        }
                    }
                }
                return ok(null);
            }
            case "api/merchant/homePage/getTodayTotal": {
                int days = Math.max(1, toInt(q.get("days"), 1));
                String from = LocalDate.now().minusDays(days - 1).toString();
                int count = 0;
                int refunds = 0;
                double sum = 0;
                double refundSum = 0;
                for (JsonObject o : allOrders()) {
                    if (String.valueOf(str(o, "createTime")).compareTo(from) >= 0) {
                        double price = o.has("actualPrice") ? dbl(o, "actualPrice") : dbl(o, "totalPrice");
                        count++;
                        sum += price;
                        if (isRefund(o)) {
                            refunds++;
                            refundSum += price;
                        }
                    }
                }
                JsonObject r = new JsonObject();
                r.addProperty("orderTotal", String.valueOf(count));
                r.addProperty("orderTotalPrice", String.format(Locale.ROOT, "%.2f", sum));
                r.addProperty("refundTotal", String.valueOf(refunds));
                r.addProperty("refundTotalPrice", String.format(Locale.ROOT, "%.2f", refundSum));
                return ok(r);
            }
            case "api/merchant/bizReservationOrder/orderTotal": {
                String today = LocalDate.now().toString();
                String yesterday = LocalDate.now().minusDays(1).toString();
                int[] n = new int[8];
                for (JsonElement e : data.getAsJsonArray("serviceOrders")) {
                    JsonObject o = e.getAsJsonObject();
                    int s = num(o, "orderStatus");
                    String day = String.valueOf(str(o, "createTime")).substring(0, 10);
                    n[0] += s != 5 && s != 35 ? 1 : 0;
                    n[1] += s == 110 ? 1 : 0;
                    n[2] += s == 115 ? 1 : 0;
                    n[3] += s == 120 ? 1 : 0;
                    n[4] += s == 30 ? 1 : 0;
                    n[5] += isRefund(o) ? 1 : 0;
                    n[6] += day.equals(today) ? 1 : 0;
                    n[7] += day.equals(yesterday) ? 1 : 0;
                }
                JsonObject r = new JsonObject();
                String[] keys = {"paid", "scheduleService", "customerService", "evaluate", "delivered", "refund", "todayOrderTotal"};
                for (int i = 0; i < keys.length; i++) {
                    r.addProperty(keys[i], n[i]);
                }
                r.addProperty("yesterdayTotal", String.valueOf(n[7]));
                return ok(r);
            }
            case "api/merchant/homePage/productOrderTotal":
                return tiles("product", "shopOrders", "orderStatus", "shop");
            case "api/merchant/homePage/reservationOrderTotal":
                return tiles("reservation", "serviceOrders", "orderStatus", "service");
            case "api/merchant/homePage/groupOrderTotal":
                return tiles("group", "groups", "siSend", "siSend");
            case "api/merchant/bizReservationOrder/binding": {
                JsonObject o = find("serviceOrders", "orderId", q.get("orderId"));
                if (o == null) {
                    return fail("订单不存在");
                }
                if (num(o, "bindFla") != 1) {
                    return fail("该订单未开通隐私号");
                }
                if (empty(str(o, "telX"))) {
                    o.addProperty("telX", String.format(Locale.ROOT, "170%08d", random.nextInt(100000000)));
                }
                JsonObject r = new JsonObject();
                r.addProperty("masterTel", str(account, "mobilePhone"));
                r.addProperty("telX", str(o, "telX"));
                return ok(r);
            }
            case "api/merchant/bizReservationOrder/finish": {
                JsonObject o = find("serviceOrders", "orderId", q.get("orderId"));
                if (o == null) {
                    return fail("订单不存在");
                }
                if (num(o, "orderStatus") != 115 && num(o, "orderStatus") != 120) {
                    return fail("订单状态已变更");
                }
                o.addProperty("orderStatus", 30);
                return ok(null);
            }
            case "api/merchant/bizReservationOrder/finishApply": {
                JsonObject o = find("serviceOrders", "orderId", str(b, "orderId"));
                if (o == null) {
                    return fail("订单不存在");
                }
                if (num(o, "orderStatus") != 115 && num(o, "orderStatus") != 125) {
                    return fail("订单状态已变更");
                }
                JsonArray images = images(str(b, "finishImg"));
                if (images.size() == 0) {
                    return fail("请上传服务完成照片");
                }
                o.addProperty("orderStatus", 120);
                o.add("finishImgList", images);
                o.remove("description");
                return ok(null);
            }
            case "api/merchant/bizReservationOrder/v2/assignWaiter": {
                JsonObject o = find("serviceOrders", "orderId", str(b, "orderId"));
                if (o == null) {
                    return fail("订单不存在");
                }
                if (num(o, "orderStatus") != 110) {
                    return fail("订单状态已变更");
                }
                if (empty(str(b, "waiterName")) || empty(str(b, "waiterTel"))) {
                    return fail("请填写服务人员姓名和电话");
                }
                o.addProperty("orderStatus", 115);
                o.addProperty("waiterName", str(b, "waiterName"));
                o.addProperty("waiterTel", str(b, "waiterTel"));
                o.add("identityImgList", images(str(b, "identityImg")));
                return ok(null);
            }
            case "api/tool/oss/uploads":
                return upload(contentType, raw);
            case "api/merchant/sys/checkVersion": {
                JsonObject v = data.getAsJsonObject("version");
                JsonObject r = new JsonObject();
                boolean current = compareVersions(str(b, "cVersion"), str(v, "lastVersion")) >= 0;
                r.addProperty("isUpdate", current ? "000" : str(v, "isUpdate"));
                r.addProperty("lastVersion", str(v, "lastVersion"));
                r.add("updateContent", v.get("updateContent").deepCopy());
                r.addProperty("url", baseUrl + "files/app/" + str(v, "apk"));
                return ok(r);
            }
            default:
                return json(404, result(404, "接口不存在", null));
        }
    }

    // ------------------------------------------------------------------ jobs

    private boolean isAccount(String phone) {
        JsonObject account = data.getAsJsonObject("account");
        return phone != null && phone.equals(str(account, "mobilePhone")) && !bool(account, "canceled");
    }

    /** True when the code is the one sent to the phone; a code is used up by its first success. */
    private boolean useCode(String phone, String code) {
        if (code == null || !code.equals(smsCodes.get(phone))) {
            return false;
        }
        smsCodes.remove(phone);
        return true;
    }

    private Answer login(JsonObject account) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, str(account, "userId"));
        JsonObject r = new JsonObject();
        r.addProperty("access_token", token);
        r.addProperty("token_type", "bearer");
        r.addProperty("expires_in", 604800);
        r.addProperty("userId", str(account, "userId"));
        return json(200, r);
    }

    private Answer orders(String list, String kind, Map<String, String> q) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray(list)) {
            JsonObject o = e.getAsJsonObject();
            if (statusIn(o, q) && matches(o, q, "orderCode", "title", "productName", "contactName", "contactTel", "deliveryAddr")) {
                rows.add(orderView(o, kind));
            }
        }
        return page(rows, q);
    }

    private Answer detail(String list, String kind, Map<String, String> q) {
        JsonObject o = find(list, "orderId", q.get("orderId"));
        return o == null ? fail("订单不存在") : ok(orderView(o, kind));
    }

    private JsonObject orderView(JsonObject o, String kind) {
        JsonObject v = o.deepCopy();
        v.addProperty("orderStatusDesc", statusText(kind, str(o, "orderStatus")));
        return v;
    }

    /** A group's child order with its sums, as the child list and the child detail read it. */
    private JsonObject childView(JsonObject o) {
        JsonObject v = orderView(o, "groupChild");
        int quantity = 0;
        double price = 0;
        String firstName = null;
        for (JsonElement t : v.getAsJsonArray("tenantList")) {
            for (JsonElement e : t.getAsJsonObject().getAsJsonArray("productList")) {
                JsonObject p = e.getAsJsonObject();
                quantity += num(p, "quantity");
                price += num(p, "quantity") * dbl(p, "salesPrice");
                firstName = firstName == null ? str(p, "productName") : firstName;
                p.addProperty("orderStatusDesc", statusText("groupChild", str(p, "orderStatus")));
            }
        }
        double actual = round2(price + dbl(o, "expressPrice") - dbl(o, "discountPrice"));
        v.addProperty("id", str(o, "orderId"));
        v.addProperty("orderType", 1);
        v.addProperty("title", firstName);
        v.addProperty("quantity", quantity);
        v.addProperty("productSum", String.valueOf(quantity));
        v.addProperty("productPrice", round2(price));
        v.addProperty("platformDiscountPrice", 0);
        v.addProperty("actualCost", actual);
        v.addProperty("totalPrice", actual);
        JsonArray tenants = v.getAsJsonArray("tenantList");
        v.addProperty("tenantId", tenants.size() == 0 ? null : str(tenants.get(0).getAsJsonObject(), "tenantId"));
        return v;
    }

    private JsonObject groupView(JsonObject g) {
        JsonObject v = g.deepCopy();
        int orders = 0;
        int quantity = 0;
        double price = 0;
        for (JsonElement e : data.getAsJsonArray("groupOrders")) {
            if (str(g, "groupId").equals(str(e.getAsJsonObject(), "groupId"))) {
                JsonObject c = childView(e.getAsJsonObject());
                orders++;
                quantity += num(c, "quantity");
                price += dbl(c, "totalPrice");
            }
        }
        v.addProperty("orderTotal", orders);
        v.addProperty("quantity", quantity);
        v.addProperty("totalPrice", round2(price));
        v.addProperty("siSendDesc", statusText("siSend", str(g, "siSend")));
        return v;
    }

    private List<JsonObject> allOrders() {
        List<JsonObject> all = new ArrayList<>();
        for (String list : new String[]{"shopOrders", "serviceOrders"}) {
            for (JsonElement e : data.getAsJsonArray(list)) {
                all.add(e.getAsJsonObject());
            }
        }
        for (JsonElement e : data.getAsJsonArray("groupOrders")) {
            all.add(childView(e.getAsJsonObject()));
        }
        return all;
    }

    private boolean isRefund(JsonObject o) {
        return data.getAsJsonArray("refundStatus").contains(new JsonPrimitive(num(o, "orderStatus")));
    }

    /** Counts per home tile: data.homeTiles[tile] lists the codes, field holds an entry's code. */
    private Answer tiles(String tile, String list, String field, String kind) {
        JsonArray out = new JsonArray();
        for (JsonElement code : data.getAsJsonObject("homeTiles").getAsJsonArray(tile)) {
            int total = 0;
            for (JsonElement e : data.getAsJsonArray(list)) {
                total += code.getAsString().equals(str(e.getAsJsonObject(), field)) ? 1 : 0;
            }
            JsonObject r = new JsonObject();
            r.addProperty("orderStatus", code.getAsInt());
            r.addProperty("orderStatusStr", statusText(kind, code.getAsString()));
            r.addProperty("total", total);
            out.add(r);
        }
        return ok(out);
    }

    private String statusText(String kind, String code) {
        JsonObject texts = data.getAsJsonObject("statusText").getAsJsonObject(kind);
        return texts.has(code) ? texts.get(code).getAsString() : "";
    }

    /** orderStatus (or status) may list several codes, comma-separated; empty means all. */
    private static boolean statusIn(JsonObject o, Map<String, String> q) {
        String status = empty(q.get("orderStatus")) ? q.get("status") : q.get("orderStatus");
        return empty(status) || Arrays.asList(status.split(",")).contains(str(o, "orderStatus"));
    }

    /** keyword (or searchVal) is found in one of the keys; empty matches everything. */
    private static boolean matches(JsonObject o, Map<String, String> q, String... keys) {
        String word = empty(q.get("keyword")) ? q.get("searchVal") : q.get("keyword");
        if (empty(word)) {
            return true;
        }
        for (String k : keys) {
            if (str(o, k) != null && str(o, k).contains(word.trim())) {
                return true;
            }
        }
        return false;
    }

    /** Newest first by createTime (or startTime), then page (1-based) and limit (default 20). */
    private static Answer page(List<JsonObject> rows, Map<String, String> q) {
        rows.sort(Comparator.comparing((JsonObject o) -> String.valueOf(o.has("createTime") ? str(o, "createTime") : str(o, "startTime"))).reversed());
        int page = Math.max(1, toInt(q.get("page"), 1));
        int limit = Math.max(1, toInt(q.get("limit"), 20));
        JsonArray list = new JsonArray();
        for (long i = (long) (page - 1) * limit; i < Math.min(rows.size(), (long) page * limit); i++) {
            list.add(rows.get((int) i));
        }
        JsonObject r = new JsonObject();
        r.add("data", list);
        r.addProperty("total", rows.size());
        r.addProperty("page", page);
        r.addProperty("limit", limit);
        return ok(r);
    }

    private String logisticsError(JsonObject b) {
        JsonArray params = b.has("sendLogisticsParams") && b.get("sendLogisticsParams").isJsonArray() ? b.getAsJsonArray("sendLogisticsParams") : null;
        if (params == null || params.size() == 0) {
            return "请填写物流信息";
        }
        for (JsonElement e : params) {
            JsonObject p = e.getAsJsonObject();
            if (find("expressCompanies", "id", str(p, "expressCompanyId")) == null) {
                return "请选择快递公司";
            }
            if (SELF_PICKUP.equals(str(p, "expressCompanyId")) && images(str(p, "logisticsImg")).size() == 0) {
                return "自提-线下配送请上传照片";
            }
            if (!SELF_PICKUP.equals(str(p, "expressCompanyId")) && empty(str(p, "logisticsNo"))) {
                return "请填写快递单号";
            }
        }
        return null;
    }

    private JsonArray logistics(JsonObject b) {
        JsonArray out = new JsonArray();
        for (JsonElement e : b.getAsJsonArray("sendLogisticsParams")) {
            JsonObject p = e.getAsJsonObject();
            JsonObject r = new JsonObject();
            r.addProperty("expressCompanyId", str(p, "expressCompanyId"));
            r.addProperty("companyName", str(find("expressCompanies", "id", str(p, "expressCompanyId")), "companyName"));
            r.addProperty("logisticsNo", str(p, "logisticsNo"));
            r.add("logisticsImgList", images(str(p, "logisticsImg")));
            out.add(r);
        }
        return out;
    }

    /** "a,b," as the app joins image URLs -> ["a", "b"]. */
    private static JsonArray images(String joined) {
        JsonArray out = new JsonArray();
        for (String s : String.valueOf(joined == null ? "" : joined).split(",")) {
            if (!s.trim().isEmpty()) {
                out.add(s.trim());
            }
        }
        return out;
    }

    private Answer upload(String contentType, byte[] raw) {
        List<Part> parts = multipart(contentType, raw);
        Map<String, String> fields = new HashMap<>();
        for (Part p : parts) {
            if (p.filename == null) {
                fields.put(p.name, new String(p.bytes, StandardCharsets.UTF_8));
            }
        }
        String dir = fields.getOrDefault("targetDir", "").replaceAll("[^A-Za-z0-9_-]", "");
        JsonArray urls = new JsonArray();
        for (Part p : parts) {
            if (p.filename != null && p.bytes.length > 0) {
                String url = store("files/upload/" + (dir.isEmpty() ? "misc" : dir) + "/" + (++fileCount) + "-"
                        + p.filename.replaceAll("[^A-Za-z0-9._-]", "_"), p.bytes);
                JsonObject record = new JsonObject();
                record.addProperty("url", url);
                record.addProperty("fileName", p.filename);
                record.addProperty("size", p.bytes.length);
                for (String k : new String[]{"type", "fileDesc", "system", "targetDir"}) {
                    record.addProperty(k, fields.get(k));
                }
                data.getAsJsonArray("uploads").add(record);
                urls.add(url);
            }
        }
        return urls.size() == 0 ? fail("请选择要上传的文件") : ok(urls);
    }

    private String store(String path, byte[] bytes) {
        files.put(path, bytes);
        return baseUrl + path;
    }

    private Answer serveFile(String path) {
        byte[] bytes = files.get(path);
        if (bytes == null && path.startsWith("files/seed/")) {
            bytes = PIXEL;
        }
        if (bytes == null) {
            return json(404, result(404, "文件不存在", null));
        }
        String type = path.endsWith(".png") ? "image/png" : path.endsWith(".jpg") ? "image/jpeg"
                : path.endsWith(".csv") ? "text/csv; charset=utf-8" : "application/octet-stream";
        return new Answer(200, type, bytes);
    }

    /** Numeric compare of dotted versions ("1.0.9" < "1.1.0"); missing parts count as 0. */
    private static int compareVersions(String a, String b) {
        String[] x = String.valueOf(a).split("\\.");
        String[] y = String.valueOf(b).split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int d = Integer.compare(i < x.length ? toInt(x[i].replaceAll("\\D", ""), 0) : 0,
                    i < y.length ? toInt(y[i].replaceAll("\\D", ""), 0) : 0);
            if (d != 0) {
                return d;
            }
        }
        return 0;
    }

    // ------------------------------------------------------------------ plumbing

    private static JsonObject result(int code, String desc, JsonElement data) {
        JsonObject r = new JsonObject();
        r.addProperty("code", code);
        r.addProperty("desc", desc);
        r.add("data", data);
        return r;
    }

    private static Answer ok(JsonElement data) {
        return json(200, result(200, "操作成功", data));
    }

    /** A business error: HTTP 200, code 500 and the text to show. */
    private static Answer fail(String desc) {
        return json(200, result(500, desc, null));
    }

    /** A refused login: HTTP 400 with a LoginResponse carrying message. */
    private static Answer refuse(String message) {
        JsonObject r = new JsonObject();
        r.addProperty("message", message);
        return json(400, r);
    }

    private static Answer json(int status, JsonElement body) {
        return new Answer(status, "application/json; charset=utf-8", GSON.toJson(body).getBytes(StandardCharsets.UTF_8));
    }

    private static JsonObject jsonBody(byte[] raw) {
        try {
            JsonElement e = new JsonParser().parse(new String(raw, StandardCharsets.UTF_8));
            return e.isJsonObject() ? e.getAsJsonObject() : null;
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static Map<String, String> params(String raw) {
        Map<String, String> map = new HashMap<>();
        if (raw != null && !raw.isEmpty()) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                String k = eq < 0 ? pair : pair.substring(0, eq);
                map.put(URLDecoder.decode(k, StandardCharsets.UTF_8),
                        eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return map;
    }

    private static List<Part> multipart(String contentType, byte[] body) {
        List<Part> parts = new ArrayList<>();
        Matcher m = Pattern.compile("boundary=\"?([^\";]+)").matcher(String.valueOf(contentType));
        if (!String.valueOf(contentType).startsWith("multipart/") || !m.find()) {
            return parts;
        }
        byte[] delimiter = ("--" + m.group(1)).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delimiter, 0);
        while (pos >= 0 && pos + delimiter.length + 2 <= body.length && body[pos + delimiter.length] != '-') {
            int start = pos + delimiter.length + 2;
            int next = indexOf(body, delimiter, start);
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (next < 0 || headEnd < 0 || headEnd > next) {
                break;
            }
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            Part p = new Part();
            p.name = attribute(head, "name");
            p.filename = attribute(head, "filename");
            p.bytes = Arrays.copyOfRange(body, headEnd + 4, next - 2);
            parts.add(p);
            pos = next;
        }
        return parts;
    }

    private static String attribute(String head, String key) {
        Matcher m = Pattern.compile("[; ]" + key + "=\"([^\"]*)\"").matcher(head);
        return m.find() ? m.group(1) : null;
    }

    private static int indexOf(byte[] data, byte[] part, int from) {
        outer:
        for (int i = from; i <= data.length - part.length; i++) {
            for (int j = 0; j < part.length; j++) {
                if (data[i + j] != part[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    /** Turns "D-n rest" / "D+n rest" strings of the seed into dates relative to today. */
    private static JsonElement resolveDays(JsonElement e) {
        if (e.isJsonObject()) {
            for (Map.Entry<String, JsonElement> entry : e.getAsJsonObject().entrySet()) {
                entry.setValue(resolveDays(entry.getValue()));
            }
        } else if (e.isJsonArray()) {
            JsonArray array = e.getAsJsonArray();
            for (int i = 0; i < array.size(); i++) {
                array.set(i, resolveDays(array.get(i)));
            }
        } else if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString()) {
            Matcher m = Pattern.compile("^D([+-]\\d+)(.*)$").matcher(e.getAsString());
            if (m.matches()) {
                return new JsonPrimitive(LocalDate.now().plusDays(Integer.parseInt(m.group(1))) + m.group(2));
            }
        }
        return e;
    }

    private static String str(JsonObject o, String key) {
        return o == null || !o.has(key) || o.get(key).isJsonNull() ? null : o.get(key).getAsString();
    }

    private static int num(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsInt() : 0;
    }

    private static double dbl(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsDouble() : 0;
    }

    private static boolean bool(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() && o.get(key).getAsBoolean();
    }

    private static int toInt(String s, int fallback) {
        try {
            return Integer.parseInt(s.trim());
        } catch (RuntimeException e) {
            return fallback;
        }
    }

    private static double round2(double x) {
        return Math.round(x * 100) / 100.0;
    }

    private static boolean empty(String s) {
        return s == null || s.isEmpty();
    }
}
