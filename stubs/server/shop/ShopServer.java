// Stands in for the shop's server: answers the app's ApiService endpoints as BaseResponse JSON from in-memory state seeded by seed.json.
package shop;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class ShopServer {

    interface Handler {
        Object on(Call c);
    }

    /** A refusal: answered as a BaseResponse with this non-zero code and message. */
    static class Fail extends RuntimeException {
        final int code;

        Fail(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    static Fail fail(String message) {
        return new Fail(1, message);
    }

    /** One request: its query, JSON body and the account its token belongs to. */
    class Call {
        final Map<String, String> query = new HashMap<>();
        JsonObject body = new JsonObject();
        String token;

        String str(String key) {
            if (query.containsKey(key)) {
                return query.get(key);
            }
            JsonElement e = body.get(key);
            return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
        }

        String need(String key) {
            String v = str(key);
            if (v == null || v.trim().isEmpty()) {
                throw fail("缺少参数 " + key);
            }
            return v;
        }

        int num(String key, int def) {
            String v = str(key);
            try {
                return v == null || v.isEmpty() ? def : (int) Double.parseDouble(v);
            } catch (NumberFormatException e) {
                throw fail("参数有误 " + key);
            }
        }

        Account user() {
            Account a = token == null ? null : tokens.get(token);
            if (a == null) {
                throw new Fail(401, "请先登录");
            }
            return a;
        }

        Account userOrNull() {
            return token == null ? null : tokens.get(token);
        }

        /** Paging JSON {data, pageNo, totalPage} of the list, by the pageNo and pageSize asked for. */
        JsonObject page(List<JsonObject> all) {
            int no = Math.max(1, num("pageNo", 1));
            int size = Math.max(1, num("pageSize", 10));
            JsonArray data = new JsonArray();
            for (int i = (no - 1) * size; i < Math.min(all.size(), no * size); i++) {
                data.add(all.get(i));
            }
            return obj("data", data, "pageNo", no, "totalPage", (all.size() + size - 1) / size);
        }
    }

    /** A user's account and what belongs to it. */
    static class Account {
        JsonObject info;
        String password;
        int fb;
        String device;
        final List<JsonObject> addresses = new ArrayList<>();
        final List<JsonObject> coupons = new ArrayList<>();
        final List<JsonObject> cards = new ArrayList<>();
        final List<JsonObject> orders = new ArrayList<>();
        final List<JsonObject> stock = new ArrayList<>();
        final List<JsonObject> wishes = new ArrayList<>();
        final List<JsonObject> feedback = new ArrayList<>();
        final List<JsonObject> wheelLog = new ArrayList<>();
        final List<String> collections = new ArrayList<>();
        final List<String> signDays = new ArrayList<>();
        final List<String> claimed = new ArrayList<>();

        int id() {
            return info.getAsJsonObject("accountVo").get("userId").getAsInt();
        }
    }

    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    final Random random = new Random();
    final JsonObject seed;
    final Map<String, Handler> routes = new HashMap<>();
    final List<Account> accounts = new ArrayList<>();
    final Map<String, Account> tokens = new HashMap<>();
    /** SMS codes sent: "phone/type" and "phone" (the last of any type) to the code. */
    final Map<String, String> codes = new HashMap<>();
    /** Group-buy rooms. */
    final List<JsonObject> rooms = new ArrayList<>();
    int nextId = 1000;
    HttpServer http;

    ShopServer(JsonObject seed) {
        this.seed = seed;
        for (JsonElement u : seed.getAsJsonArray("users")) {
            JsonObject s = u.getAsJsonObject();
            Account a = newAccount(s.get("phone").getAsString(), s.get("password").getAsString());
            a.info.addProperty("nickName", s.get("nickName").getAsString());
            a.info.addProperty("headerUrl", s.get("headerUrl").getAsString());
            a.info.addProperty("newUserGuide", false);
            // "1": ordered on the web and logs into the app for the first time
            a.info.add("isWebUserFirstLogin", s.get("isWebUserFirstLogin"));
            a.fb = s.get("fb").getAsInt();
            for (JsonElement e : s.getAsJsonArray("addresses")) {
                saveAddress(a, e.getAsJsonObject(), null);
            }
            for (JsonElement e : s.getAsJsonArray("orders")) {
                // paid earlier: a box order not opened yet, or a goods order on its way
                JsonObject so = e.getAsJsonObject();
                boolean box = so.has("boxId");
                JsonObject item = box ? find("boxes", "id", str(so, "boxId")) : find("goods", "id", str(so, "goodsId"));
                int count = so.get("count").getAsInt();
                double price = (box ? item.get("price") : item.get("priceCash")).getAsDouble() * count;
                JsonObject o = Endpoints.newOrder(this, a, box ? "box" : "goods", str(item, "name"), str(item, "icon"), count, price, 0);
                o.addProperty(box ? "boxId" : "goodsId", str(item, "id"));
                o.addProperty("orderStatus", str(so, "orderStatus"));
                o.addProperty("payTime", str(so, "payTime"));
                o.addProperty("orderType", box ? "1" : "3");
                if (!box) {
                    JsonObject m = a.addresses.get(0);
                    o.addProperty("kdPrice", Endpoints.postage(this, m));
                    o.addProperty("contacts", str(m, "contacts"));
                    o.addProperty("phone", str(m, "phone"));
                    o.addProperty("addressOnly", str(m, "provinceName") + str(m, "cityName") + str(m, "areaName") + str(m, "address"));
                }
            }
        }
        Endpoints.register(this);
    }

    public static ShopServer start(int port) {
        try {
            ShopServer s = new ShopServer(loadSeed());
            s.http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
            s.http.createContext("/", s::serve);
            s.http.start();
            return s;
        } catch (Exception e) {
            throw new IllegalStateException("shop server does not start: " + e, e);
        }
    }

    public String url() {
        return "http://localhost:" + http.getAddress().getPort() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    public static void main(String[] args) throws InterruptedException {
        ShopServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 18080);
        System.out.println("shop server at " + s.url());
        Thread.currentThread().join();
    }

    /** The last SMS code sent to the phone for the type (null when none). */
    public synchronized String smsCode(String phone, String type) {
        return codes.get(phone + "/" + type);
    }

    /** Marks the order (its id or order number) paid, as the payment provider's notice would. */
    public synchronized void markPaid(String orderNoOrId) {
        for (Account a : accounts) {
            for (JsonObject o : a.orders) {
                if (orderNoOrId.equals(o.get("id").getAsString()) || orderNoOrId.equals(o.get("orderNo").getAsString())) {
                    Endpoints.paid(this, a, o, "1");
                    return;
                }
            }
        }
        throw new IllegalArgumentException("no order " + orderNoOrId);
    }

    /** Publishes a newer app version: checkVersion offers it to older apps, as an update they must take when forced. */
    public synchronized void publishVersion(int versionCode, String versionName, boolean forced) {
        JsonObject v = seed.getAsJsonObject("version");
        v.addProperty("versionCode", versionCode);
        v.addProperty("versionName", versionName);
        v.addProperty("updateStatus", forced ? "2" : "1");
        v.addProperty("downloadUrl", "{base}download/app-" + versionName + ".apk");
    }

    /** The feedback the user of the phone has sent, newest first. */
    public synchronized List<JsonObject> feedback(String phone) {
        return byPhone(phone).feedback;
    }

    /** A small solid placeholder picture, served for every seed image address. */
    static final byte[] PICTURE = picture();
    static final byte[] SOUND = sound();

    /** Every media file of the seed: half a second of silence as 8 kHz 16-bit mono WAV. */
    static byte[] sound() {
        int data = 8000;
        java.nio.ByteBuffer b = java.nio.ByteBuffer.allocate(44 + data).order(java.nio.ByteOrder.LITTLE_ENDIAN);
        b.put("RIFF".getBytes(StandardCharsets.US_ASCII)).putInt(36 + data).put("WAVEfmt ".getBytes(StandardCharsets.US_ASCII));
        b.putInt(16).putShort((short) 1).putShort((short) 1).putInt(8000).putInt(16000).putShort((short) 2).putShort((short) 16);
        b.put("data".getBytes(StandardCharsets.US_ASCII)).putInt(data);
        return b.array();
    }

    static byte[] picture() {
        java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(64, 64, java.awt.image.BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 64; x++) {
            for (int y = 0; y < 64; y++) {
                image.setRGB(x, y, 0xF0A040);
            }
        }
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        try {
            javax.imageio.ImageIO.write(image, "png", out);
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }

    static JsonObject loadSeed() throws Exception {
        InputStream in = ShopServer.class.getResourceAsStream("seed.json");
        if (in == null) {
            in = Files.newInputStream(new File(System.getProperty("user.dir"), "stubs/server/shop/seed.json").toPath());
        }
        try (InputStreamReader r = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(r).getAsJsonObject();
        }
    }

    synchronized void serve(HttpExchange ex) throws java.io.IOException {
        String path = ex.getRequestURI().getPath().replaceFirst("^/+", "");
        Handler h = routes.get(ex.getRequestMethod() + " " + path);
        JsonObject res;
        int status = 200;
        if (path.startsWith("img/") || path.startsWith("media/")) {
            // every picture of the seed is one plain placeholder image, every media file one sound
            byte[] file = path.startsWith("img/") ? PICTURE : SOUND;
            ex.getResponseHeaders().set("Content-Type", path.startsWith("img/") ? "image/png" : "audio/wav");
            ex.sendResponseHeaders(200, file.length);
            try (OutputStream os = ex.getResponseBody()) {
                os.write(file);
            }
            return;
        }
        JsonElement page = path.startsWith("page/") ? seed.getAsJsonObject("pages").get(path.substring(5)) : null;
        if (page != null) {
            byte[] out = page.getAsString().getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().set("Content-Type", "text/html;charset=utf-8");
            ex.sendResponseHeaders(200, out.length);
            try (OutputStream os = ex.getResponseBody()) {
                os.write(out);
            }
            return;
        }
        if (h == null) {
            status = 404;
            res = obj("code", 404, "message", "没有这个接口: " + path);
        } else {
            try {
                Call c = new Call();
                c.token = ex.getRequestHeaders().getFirst("token");
                String raw = ex.getRequestURI().getRawQuery();
                if (raw != null) {
                    for (String kv : raw.split("&")) {
                        int i = kv.indexOf('=');
                        if (i > 0) {
                            c.query.put(URLDecoder.decode(kv.substring(0, i), "UTF-8"), URLDecoder.decode(kv.substring(i + 1), "UTF-8"));
                        }
                    }
                }
                String text = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).trim();
                String type = ex.getRequestHeaders().getFirst("Content-Type");
                if (text.startsWith("{")) {
                    c.body = JsonParser.parseString(text).getAsJsonObject();
                } else if (type != null && type.startsWith("multipart/")) {
                    // a form: its fields as body values, its files by their names under "files"
                    c.body.add("files", new JsonArray());
                    for (String part : text.split(java.util.regex.Pattern.quote("--" + type.replaceFirst(".*boundary=", "")))) {
                        java.util.regex.Matcher m = java.util.regex.Pattern.compile("name=\"([^\"]*)\"(?:; filename=\"([^\"]*)\")?.*?\r\n\r\n(.*)\r\n", java.util.regex.Pattern.DOTALL).matcher(part);
                        if (m.find()) {
                            if (m.group(2) != null) {
                                c.body.getAsJsonArray("files").add(m.group(2));
                            } else {
                                c.body.addProperty(m.group(1), m.group(3));
                            }
                        }
                    }
                }
                Object data = h.on(c);
                res = obj("code", 0, "message", "成功", "data", data == null ? "" : data);
            } catch (Fail f) {
                res = obj("code", f.code, "message", f.getMessage());
            } catch (RuntimeException e) {
                e.printStackTrace();
                res = obj("code", 500, "message", "服务器错误: " + e);
            }
        }
        byte[] out = GSON.toJson(res).replace("{base}", url()).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json;charset=utf-8");
        ex.sendResponseHeaders(status, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    void on(String verbAndPath, Handler h) {
        routes.put(verbAndPath, h);
    }

    /*---------------- state helpers ----------------*/

    /** The app config (ConfigEntity), its page links pointing at this server. */
    JsonObject config() {
        return JsonParser.parseString(seed.get("config").toString().replace("{base}", url())).getAsJsonObject();
    }

    Account newAccount(String phone, String password) {
        Account a = new Account();
        int id = nextId++;
        a.password = password;
        a.info = copy(seed.getAsJsonObject("newUser"));
        a.info.addProperty("phone", phone);
        a.info.addProperty("userName", phone);
        a.info.addProperty("nickName", "用户" + phone.substring(Math.max(0, phone.length() - 4)));
        a.info.add("accountVo", obj("userId", id, "isCheckNotice", 0));
        a.fb = a.info.remove("fbCount").getAsInt();
        for (JsonElement c : seed.getAsJsonArray("newUserCoupons")) {
            a.coupons.add(grant(c.getAsJsonObject()));
        }
        for (JsonElement c : seed.getAsJsonArray("newUserCards")) {
            a.cards.add(grant(c.getAsJsonObject()));
        }
        accounts.add(a);
        return a;
    }

    /** A user's own copy of a catalogue coupon or card, with its own id. */
    JsonObject grant(JsonObject template) {
        JsonObject c = copy(template);
        c.addProperty("id", nextId++);
        c.addProperty("status", 1);
        return c;
    }

    Account byPhone(String phone) {
        for (Account a : accounts) {
            if (phone.equals(a.info.get("phone").getAsString())) {
                return a;
            }
        }
        return null;
    }

    /** Checks the code against the last one sent to the phone (for the type when given); a code serves once. */
    void checkCode(String phone, String type, String code) {
        String key = type == null ? phone : phone + "/" + type;
        if (code == null || code.isEmpty()) {
            throw fail("请输入验证码");
        }
        if (!code.equals(codes.get(key))) {
            throw fail("验证码错误");
        }
        codes.values().removeIf(code::equals);
    }

    JsonObject login(Account a) {
        String token = Long.toHexString(random.nextLong()) + Long.toHexString(random.nextLong());
        tokens.put(token, a);
        JsonObject r = copy(a.info);
        r.addProperty("token", token);
        r.getAsJsonObject("accountVo").addProperty("fbCount", a.fb);
        a.info.addProperty("isWebUserFirstLogin", "0");
        return r;
    }

    JsonObject saveAddress(Account a, JsonObject in, JsonObject old) {
        JsonObject m = old == null ? new JsonObject() : old;
        for (String k : new String[]{"contacts", "phone", "address", "provinceCode", "cityCode", "areaCode", "isDefault"}) {
            if (in.has(k) && !in.get(k).isJsonNull()) {
                m.add(k, in.get(k));
            }
        }
        for (String k : new String[]{"contacts", "phone", "address", "provinceCode", "cityCode", "areaCode"}) {
            if (!m.has(k) || m.get(k).getAsString().trim().isEmpty()) {
                throw fail("请填写完整的收货信息（" + k + "）");
            }
        }
        m.addProperty("provinceName", regionName(m.get("provinceCode").getAsString()));
        m.addProperty("cityName", regionName(m.get("cityCode").getAsString()));
        m.addProperty("areaName", regionName(m.get("areaCode").getAsString()));
        if (old == null) {
            m.addProperty("id", nextId++);
            a.addresses.add(m);
        }
        boolean isDefault = "1".equals(str(m, "isDefault")) || a.addresses.size() == 1;
        for (JsonObject o : a.addresses) {
            o.addProperty("isDefault", o == m ? (isDefault ? "1" : "2") : isDefault ? "2" : str(o, "isDefault"));
        }
        return m;
    }

    String regionName(String code) {
        for (JsonElement e : seed.getAsJsonArray("regions")) {
            if (code.equals(str(e.getAsJsonObject(), "code"))) {
                return str(e.getAsJsonObject(), "name");
            }
        }
        throw fail("地区不存在: " + code);
    }

    /*---------------- JSON helpers ----------------*/

    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            o.add((String) kv[i], GSON.toJsonTree(kv[i + 1]));
        }
        return o;
    }

    static JsonObject copy(JsonObject o) {
        return o.deepCopy();
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    static JsonArray arr(Iterable<? extends JsonElement> items) {
        JsonArray a = new JsonArray();
        for (JsonElement e : items) {
            a.add(e);
        }
        return a;
    }

    JsonObject find(String seedList, String key, String value) {
        for (JsonElement e : seed.getAsJsonArray(seedList)) {
            if (value != null && value.equals(str(e.getAsJsonObject(), key))) {
                return e.getAsJsonObject();
            }
        }
        throw fail("不存在: " + key + "=" + value);
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
