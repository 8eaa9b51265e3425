/*
 * Every request on either port goes through handle, which holds the class lock while it works, so
 * requests and the synchronized static methods (set, markPaid, reset and the rest) never
 * interleave. Paths under /files/ get stored archive bytes. Other paths go to route, which sends
 * /common posts to api, keyed by the ct and ac query values; their form field data is Base64 of a
 * flat JSON object. Archive uploads and anti-addiction forms go to their own parsers. Every JSON
 * answer is built by reply as an ordered code, msg and data object, and a RuntimeException in
 * routing becomes a code 1 reply.
 */
package standin;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.math.BigDecimal;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.time.Instant;
import java.time.LocalDate;
import java.time.Period;
import java.time.format.DateTimeFormatter;
import java.time.format.ResolverStyle;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Stand-in for the SDK's backend, which is not part of this project: the sign-in, pay and file service behind
 * the https hosts sdk.gameservice.example, sdk.gameplatform.example, sdk.gamesdk.example, sdk.example,
 * sdk.gameapi.example, sdk.vendor.example, phalapi.gamesdk.example (cashier page), file.gameservice.example
 * (archives) and the anti-addiction host http://antiaddiction.example. It runs inside the test JVM, reached
 * through the JVM hosts file and trust store that scripts/prepare-build.sh writes (target/standin), routes on
 * path and query only, keeps its state in memory and computes each reply from the request and that state. It
 * does not check sign. No order is ever paid except by markPaid.
 * Clock: Instant/LocalDate, since Robolectric redirects System.currentTimeMillis in the classes it loads.
 */
public final class StandInServer {

    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static final SecureRandom RANDOM = new SecureRandom();
    private static final String SECRET = "standin-vsign";
    private static final String JSON = "application/json; charset=utf-8";
    private static final String HTML = "text/html; charset=utf-8";
    private static final Set<String> SMS_TYPES = Set.of("bind", "unbind", "find", "free");

    private static HttpsServer https;
    private static HttpServer http;

    private static final Map<String, String> settings = new HashMap<>();
    private static final Map<String, User> users = new LinkedHashMap<>();
    private static final Map<String, String> tokens = new HashMap<>();        // login token -> rid
    private static final Map<String, String[]> smsCodes = new HashMap<>();    // phone|type -> {code, expiry s}
    private static final Map<String, String> verifies = new HashMap<>();      // rid -> verify token
    private static final Map<String, Map<String, Map<String, String>>> roles = new HashMap<>();
    private static final Set<String> devices = new HashSet<>();
    private static final Map<String, Order> orders = new LinkedHashMap<>();   // cno -> order
    private static final Map<String, Integer> played = new HashMap<>();       // rid|day -> seconds
    private static final Map<String, byte[]> archives = new HashMap<>();      // gameId/userCode -> bytes
    private static final Map<String, String[]> products = Map.of(              // product id -> {name, price}
            "p1", new String[]{"测试商品", "6.00"}, "p2", new String[]{"钻石礼包", "30.00"});
    private static int nextRid;

    static {
        reset();
    }

    private static final class User {
        String rid, username, password, phone = "", openid, cname, idcard;
        LocalDate birth;
    }

    private static final class Order {
        String cno, rid, orderid, productid, paytype, price;
        boolean paid, launched;
    }

    private StandInServer() {
    }

    /** Binds HTTPS 127.0.0.1:443 (key store standin.keystore) and HTTP 127.0.0.1:80; does nothing if running. */
    public static synchronized void start() {
        if (https != null) {
            return;
        }
        try {
            char[] password = "standin".toCharArray();
            KeyStore keyStore = KeyStore.getInstance(new File(System.getProperty("standin.keystore")), password);
            KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            kmf.init(keyStore, password);
            SSLContext ssl = SSLContext.getInstance("TLS");
            ssl.init(kmf.getKeyManagers(), null, null);
            https = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
            https.setHttpsConfigurator(new HttpsConfigurator(ssl));
            http = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
            for (HttpServer server : new HttpServer[]{https, http}) {
                server.createContext("/", StandInServer::handle);
                server.setExecutor(Executors.newCachedThreadPool(r -> {
                    Thread thread = new Thread(r, "standin");
                    thread.setDaemon(true);
                    return thread;
                }));
                server.start();
            }
        } catch (Exception e) {
            stop();
            throw new IllegalStateException("stand-in server did not start", e);
        }
    }

    public static synchronized void stop() {
        if (https != null) {
            https.stop(0);
        }
        if (http != null) {
            http.stop(0);
        }
        https = null;
        http = null;
    }

    /** Clears all state and puts the settings back to their defaults. */
    public static synchronized void reset() {
        users.clear();
        tokens.clear();
        smsCodes.clear();
        verifies.clear();
        roles.clear();
        devices.clear();
        orders.clear();
        played.clear();
        archives.clear();
        nextRid = 10001;
        settings.clear();
        settings.put("isantiaddiction", "1");
        settings.put("iscopyright", "1");
        settings.put("agetype", "1");
        settings.put("tips", "[]");
        settings.put("realNameForced", "false");
        settings.put("app_id", "standin_app");
        settings.put("app_key", "standin_key");
        settings.put("placements", "[{\"code\":\"reward\",\"config\":\"reward_cfg\",\"part\":\"1\"},"
                + "{\"code\":\"interstitial\",\"config\":\"interstitial_cfg\",\"part\":\"2\"}]");
        settings.put("allowance", "60");
    }

    /**
     * Settings: isantiaddiction, iscopyright, agetype, tips (JSON array text of {site, content}),
     * realNameForced (true/false), app_id, app_key, placements (JSON array text), allowance (minor minutes a day).
     */
    public static synchronized void set(String setting, String value) {
        if (!settings.containsKey(setting)) {
            throw new IllegalArgumentException("unknown setting " + setting);
        }
        settings.put(setting, value);
    }

    /** The last live SMS code sent to phone for type (bind, unbind, find, free), or null. */
    public static synchronized String smsCode(String phone, String type) {
        String[] code = smsCodes.get(phone + "|" + type);
        return code == null || Long.parseLong(code[1]) < now() ? null : code[0];
    }

    /** Marks the order paid: the only way an order gets paid. */
    public static synchronized void markPaid(String cno) {
        Order order = orders.get(cno);
        if (order == null) {
            throw new IllegalArgumentException("unknown order " + cno);
        }
        order.paid = true;
    }

    /** The cno of the latest order placed for the game's order id, or null. */
    public static synchronized String orderCno(String gameOrderId) {
        String cno = null;
        for (Order order : orders.values()) {
            if (order.orderid.equals(gameOrderId)) {
                cno = order.cno;
            }
        }
        return cno;
    }

    private static void handle(HttpExchange exchange) {
        try {
            byte[] body = exchange.getRequestBody().readAllBytes();
            String path = exchange.getRequestURI().getPath();
            Map<String, String> query = form(exchange.getRequestURI().getRawQuery(), true);
            int status = 200;
            String type;
            byte[] out;
            synchronized (StandInServer.class) {
                if (path.startsWith("/files/")) {
                    out = archives.get(path.substring("/files/".length()));
                    type = "application/octet-stream";
                    if (out == null) {
                        status = 404;
                        type = HTML;
                        out = "<html><body>存档不存在</body></html>".getBytes(StandardCharsets.UTF_8);
                    }
                } else {
                    String text;
                    try {
                        text = route(path, query, body, exchange.getRequestHeaders().getFirst("Content-Type"));
                    } catch (RuntimeException e) {
                        e.printStackTrace();
                        text = fail("服务器错误：" + e);
                    }
                    type = text.startsWith("<") ? HTML : JSON;
                    out = text.getBytes(StandardCharsets.UTF_8);
                }
            }
            exchange.getResponseHeaders().set("Content-Type", type);
            exchange.sendResponseHeaders(status, out.length);
            exchange.getResponseBody().write(out);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            exchange.close();
        }
    }

    private static String route(String path, Map<String, String> query, byte[] body, String contentType) {
        switch (path) {
            case "/common":
            case "/common/":
                Map<String, String> p = data(form(new String(body, StandardCharsets.UTF_8), true).get("data"));
                return p == null ? fail("参数错误") : api(query.get("ct") + "/" + query.get("ac"), p);
            case "/":
                if ("PayApi.webPayViewNew".equals(query.get("s"))) {
                    return page("收银台", "<h3>" + escape(query.get("productName")) + "</h3><p>￥" + escape(query.get("price"))
                            + "</p><p><a href=\"okgamepay:wxpay\">微信支付</a></p><p><a href=\"okgamepay:alipay\">支付宝支付</a></p>");
                }
                break;
            case "/paypage":
                return payPage(query.get("cno"));
            case "/doc/protocol":
                return page("用户协议", "<h3>用户协议</h3><p>本协议约定用户与游戏服务之间的权利和义务。</p>");
            case "/doc/policy":
                return page("隐私政策", "<h3>隐私政策</h3><p>本政策说明我们如何收集、使用和保护您的个人信息。</p>");
            case "/Api/Normal/saveFile":
            case "/Api/Normal/getFile":
                return archive(path.endsWith("saveFile"), multipart(contentType, body));
            case "/time.php":
            case "/index.php":
                return antiAddiction(path.equals("/index.php"), form(new String(body, StandardCharsets.UTF_8), false));
            default:
                break;
        }
        return fail("接口不存在：" + path);
    }

    private static String api(String action, Map<String, String> p) {
        User user = users.get(p.get("rid"));
        switch (action) {
            case "system/init":
                return ok(map("isantiaddiction", settings.get("isantiaddiction")));
            case "system/activate":
            case "system/activateLogin":
            case "user/registerReport":
                devices.add(p.get("deviceid"));
                return ok(null);
            case "system/gameExtends":
                return ok(map("iscopyright", settings.get("iscopyright"), "agetype", settings.get("agetype")));
            case "info/sdkContent":
                return ok(map("content", settings.get("tips")));
            case "info/advParams":
                return ok(map("app_id", settings.get("app_id"), "app_key", settings.get("app_key"), "list", settings.get("placements")));
            case "info/protocol":
                return ok(map("title", "用户协议", "url", "https://sdk.gameservice.example/doc/protocol"));
            case "info/policy":
                return ok(map("title", "隐私政策", "url", "https://sdk.gameservice.example/doc/policy"));
            case "user/register":
                if (find("username", p.get("username")) != null) {
                    return fail("账号已存在");
                }
                user = create(p.get("username"));
                user.password = p.get("password");
                return login(user, true);
            case "user/login":
                user = find("username", p.get("username"));
                if (user == null || user.password == null || !user.password.equals(p.get("password"))) {
                    return fail("账号或密码错误");
                }
                return login(user, false);
            case "user/freeLogin":
                if (!spend(p.get("phone"), "free", p.get("verify"))) {
                    return fail("验证码错误");
                }
                user = find("phone", p.get("phone"));
                boolean isNew = user == null;
                if (isNew) {
                    user = create(p.get("phone"));
                    user.phone = p.get("phone");
                }
                return login(user, isNew);
            case "user/openLogin":
                user = find("openid", p.get("openid"));
                isNew = user == null;
                if (isNew) {
                    user = create("guest" + nextRid);
                    user.openid = p.get("openid");
                }
                return login(user, isNew);
            case "user/tokenLogin":
                user = users.get(tokens.get(p.get("token")));
                if (user == null || !user.username.equals(p.get("username"))) {
                    return fail("登录已失效");
                }
                return login(user, false);
            case "user/info":
                user = find("username", p.get("username"));
                return user == null ? fail("用户不存在") : ok(map("phone", user.phone));
            case "sms/send":
                if (p.get("phone") == null || !p.get("phone").matches("1\\d{10}")) {
                    return fail("手机号码格式错误");
                }
                if (!SMS_TYPES.contains(p.get("type"))) {
                    return fail("短信类型错误");
                }
                smsCodes.put(p.get("phone") + "|" + p.get("type"),
                        new String[]{String.format("%06d", RANDOM.nextInt(1000000)), String.valueOf(now() + 300)});
                return ok(null);
            case "role/create":
            case "role/login":
                if (user == null) {
                    return fail("用户不存在");
                }
                roles.computeIfAbsent(user.rid, k -> new HashMap<>()).put(p.get("roleid"), p);
                return ok(null);
            case "pay/product":
                String[] product = products.get(p.getOrDefault("productid", ""));
                if (product == null) {
                    return fail("商品不存在");
                }
                return ok(map("productid", p.get("productid"), "productname", product[0], "price", product[1], "param", p.get("productid")));
            case "pay/status":
                Order order = orders.get(p.get("cno"));
                return order == null ? fail("订单不存在") : ok(map("status", order.paid ? "2" : "1"));
            default:
                break;
        }
        if (user == null) {
            return fail("用户不存在");
        }
        switch (action) {
            case "user/realNameState":
                if (user.birth != null) {
                    int age = age(user);
                    return ok(map("state", "0", "cname", user.cname, "idcard", user.idcard, "age", String.valueOf(age), "adult", age >= 18 ? 1 : 0));
                }
                return ok(map("state", Boolean.parseBoolean(settings.get("realNameForced")) ? "2" : "1"));
            case "user/realName":
                LocalDate birth = birth(p.get("idcard"));
                if (p.get("cname") == null || birth == null) {
                    return fail("身份证号码无效");
                }
                user.cname = p.get("cname");
                user.idcard = p.get("idcard");
                user.birth = birth;
                return reply(0, "实名认证成功", map("state", "1", "age", String.valueOf(age(user)), "adult", age(user) >= 18 ? 1 : 0));
            case "user/onlineVerify":
                verifies.put(user.rid, token());
                return ok(map("verify", verifies.get(user.rid)));
            case "user/detail":
                BigDecimal total = BigDecimal.ZERO;
                for (Order order : orders.values()) {
                    if (order.paid && order.rid.equals(user.rid)) {
                        total = total.add(new BigDecimal(order.price));
                    }
                }
                return ok(map("totalpay", total.signum() == 0 ? "0" : total.toPlainString()));
            case "user/editPassword":
                if (!user.phone.equals(p.get("phone"))) {
                    return fail("手机号码不是本账号绑定的号码");
                }
                if (p.get("password") == null || !p.get("password").equals(p.get("repassword"))) {
                    return fail("两次输入的密码不一致");
                }
                if (!spend(p.get("phone"), "find", p.get("verify"))) {
                    return fail("验证码错误");
                }
                user.password = p.get("password");
                return ok(null);
            case "user/bind":
                User holder = find("phone", p.get("phone"));
                if (holder != null && holder != user) {
                    return fail("该手机号码已绑定其他账号");
                }
                if (!spend(p.get("phone"), "bind", p.get("verify"))) {
                    return fail("验证码错误");
                }
                user.phone = p.get("phone");
                return ok(null);
            case "user/unbind":
                if (!user.phone.equals(p.get("phone"))) {
                    return fail("手机号码不是本账号绑定的号码");
                }
                if (!spend(p.get("phone"), "unbind", p.get("verify"))) {
                    return fail("验证码错误");
                }
                user.phone = "";
                return ok(null);
            case "pay/order":
                if (user.birth == null) {
                    return reply(8002, "请先完成实名认证", null);
                }
                String[] product = products.get(p.getOrDefault("productid", ""));
                if (product == null) {
                    return fail("商品不存在");
                }
                if (!"wxpay".equals(p.get("paytype")) && !"alipay".equals(p.get("paytype"))) {
                    return fail("不支持的支付方式");
                }
                Order order = new Order();
                order.cno = "C" + token().substring(0, 16);
                order.rid = user.rid;
                order.orderid = p.getOrDefault("orderid", "");
                order.productid = p.get("productid");
                order.paytype = p.get("paytype");
                order.price = product[1];
                orders.put(order.cno, order);
                return ok(map("url", "https://sdk.gamesdk.example/paypage?cno=" + order.cno, "cno", order.cno,
                        "price", order.price, "paytype", order.paytype));
            case "pay/authenticationOrder":
                for (Order o : orders.values()) {
                    if (o.paid && o.rid.equals(user.rid) && o.orderid.equals(p.get("orderid"))) {
                        return reply(0, "支付成功", null);
                    }
                }
                return fail("订单未支付");
            default:
                return fail("接口不存在：" + action);
        }
    }

    private static String payPage(String cno) {
        Order order = orders.get(cno);
        if (order == null) {
            return page("支付", "<p>订单不存在：" + escape(cno) + "</p>");
        }
        String next = "okgamepayover:success";
        if (!order.launched) {
            order.launched = true;
            next = ("wxpay".equals(order.paytype) ? "weixin://pay?cno=" : "alipays://pay?cno=") + cno;
        }
        return page("支付", "<p><a href=\"" + next + "\">继续</a></p><script>location.href=\"" + next + "\";</script>");
    }

    private static String archive(boolean save, Map<String, byte[]> parts) {
        for (String name : save ? new String[]{"gameId", "userCode", "file"} : new String[]{"gameId", "userCode"}) {
            if (parts.get(name) == null) {
                return reply(0, "缺少参数：" + name, null);
            }
        }
        String key = text(parts.get("gameId")) + "/" + text(parts.get("userCode"));
        if (save) {
            archives.put(key, parts.get("file"));
            return reply(1, "ok", null);
        }
        if (!archives.containsKey(key)) {
            return reply(0, "存档不存在", null);
        }
        return reply(1, "ok", map("address", "https://file.gameservice.example/files/" + key));
    }

    private static String antiAddiction(boolean heartbeat, Map<String, String> p) {
        String rid = p.get("rid");
        if (heartbeat) {
            if (rid == null || verifies.get(rid) == null || !verifies.get(rid).equals(p.get("verify"))) {
                return fail("在线验证失败");
            }
            played.merge(rid + "|" + LocalDate.now(), 60, Integer::sum);
        }
        int remaining = Integer.parseInt(settings.get("allowance")) * 60 - played.getOrDefault(rid + "|" + LocalDate.now(), 0);
        if ("1".equals(p.get("adult")) || (heartbeat && remaining > 0)) {
            return reply(0, "ok", map("show", "0", "offline", "0"));
        }
        if (remaining > 0) {
            return reply(0, "您今日剩余游戏时间 " + (remaining + 59) / 60 + " 分钟", map("show", "1", "offline", "0"));
        }
        return reply(0, "今日游戏时间已用完", map("show", "1", "offline", "1"));
    }

    private static User create(String username) {
        User user = new User();
        user.rid = String.valueOf(nextRid++);
        user.username = username;
        users.put(user.rid, user);
        return user;
    }

    private static User find(String field, String value) {
        for (User user : users.values()) {
            String own = field.equals("username") ? user.username : field.equals("phone") ? user.phone : user.openid;
            if (value != null && value.equals(own)) {
                return user;
            }
        }
        return null;
    }

    private static String login(User user, boolean isNew) {
        String time = String.valueOf(now());
        String token = token();
        tokens.put(token, user.rid);
        return ok(map("rid", user.rid, "username", user.username, "time", time, "vsign", md5(user.rid + time + SECRET),
                "phone", user.phone, "token", token, "age", user.birth == null ? "" : String.valueOf(age(user)),
                "isnew", isNew ? "1" : "0"));
    }

    /** True when code is the live code for phone and type; the code is then spent. */
    private static boolean spend(String phone, String type, String code) {
        String live = smsCode(phone, type);
        if (live == null || !live.equals(code)) {
            return false;
        }
        smsCodes.remove(phone + "|" + type);
        return true;
    }

    /** Birth date of an 18-character ID (17 digits and a digit or X), or null when invalid. */
    private static LocalDate birth(String idcard) {
        if (idcard == null || !idcard.matches("\\d{17}[\\dXx]")) {
            return null;
        }
        try {
            LocalDate birth = LocalDate.parse(idcard.substring(6, 14),
                    DateTimeFormatter.ofPattern("uuuuMMdd").withResolverStyle(ResolverStyle.STRICT));
            return birth.isAfter(LocalDate.now()) ? null : birth;
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static int age(User user) {
        return Period.between(user.birth, LocalDate.now()).getYears();
    }

    private static Map<String, String> data(String base64) {
        try {
            String json = new String(Base64.getDecoder().decode(base64), StandardCharsets.UTF_8);
            Map<String, String> params = new HashMap<>();
            for (Map.Entry<String, JsonElement> entry : JsonParser.parseString(json).getAsJsonObject().entrySet()) {
                params.put(entry.getKey(), entry.getValue().getAsString());
            }
            return params;
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static Map<String, String> form(String text, boolean decode) {
        Map<String, String> params = new HashMap<>();
        if (text != null && !text.isEmpty()) {
            for (String pair : text.split("&")) {
                int eq = pair.indexOf('=');
                String key = eq < 0 ? pair : pair.substring(0, eq);
                String value = eq < 0 ? "" : pair.substring(eq + 1);
                params.put(decode ? URLDecoder.decode(key, StandardCharsets.UTF_8) : key,
                        decode ? URLDecoder.decode(value, StandardCharsets.UTF_8) : value);
            }
        }
        return params;
    }

    /** Parts of a multipart/form-data body by name, as raw bytes. */
    private static Map<String, byte[]> multipart(String contentType, byte[] body) {
        Map<String, byte[]> parts = new HashMap<>();
        if (contentType == null || !contentType.contains("boundary=")) {
            return parts;
        }
        String boundary = contentType.substring(contentType.indexOf("boundary=") + 9).split(";")[0].replace("\"", "").trim();
        byte[] delimiter = ("\r\n--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] data = new byte[body.length + 2];
        data[0] = '\r';
        data[1] = '\n';
        System.arraycopy(body, 0, data, 2, body.length);
        int at = indexOf(data, delimiter, 0);
        while (at >= 0 && at + delimiter.length + 2 <= data.length && data[at + delimiter.length] != '-') {
            int head = at + delimiter.length + 2;
            int content = indexOf(data, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), head);
            int next = content < 0 ? -1 : indexOf(data, delimiter, content + 4);
            if (next < 0) {
                break;
            }
            String headers = new String(data, head, content - head, StandardCharsets.UTF_8);
            int name = headers.indexOf("name=\"");
            if (name >= 0) {
                parts.put(headers.substring(name + 6, headers.indexOf('"', name + 6)), Arrays.copyOfRange(data, content + 4, next));
            }
            at = next;
        }
        return parts;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = from; i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    private static String ok(Map<String, Object> data) {
        return reply(0, "ok", data);
    }

    private static String fail(String msg) {
        return reply(1, msg, null);
    }

    private static String reply(int code, String msg, Map<String, Object> data) {
        Map<String, Object> envelope = map("code", code, "msg", msg);
        if (data != null) {
            envelope.put("data", data);
        }
        return GSON.toJson(envelope);
    }

    private static Map<String, Object> map(Object... keysAndValues) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return map;
    }

    private static String page(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body>" + body + "</body></html>";
    }

    private static String escape(String text) {
        return text == null ? "" : text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    private static String text(byte[] bytes) {
        return new String(bytes, StandardCharsets.UTF_8);
    }

    private static long now() {
        return Instant.now().getEpochSecond();
    }

    private static String token() {
        byte[] bytes = new byte[16];
        RANDOM.nextBytes(bytes);
        return hex(bytes);
    }

    private static String md5(String text) {
        try {
            return hex(MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static String hex(byte[] bytes) {
        StringBuilder hex = new StringBuilder();
        for (byte b : bytes) {
            hex.append(String.format("%02x", b));
        }
        return hex.toString();
    }
}
