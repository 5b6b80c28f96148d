/*
 * Stand-in for the app's backend, which can't be had here: one small HTTP server on 127.0.0.1 that keeps
 * real state (users, time left, invitations, levels, servers, feedback) and computes every answer from
 * the request. Every server address it hands out is a loopback address (127.0.0.x), so pings and
 * connections stay on this machine.
 *
 * Retrofit endpoints (POST, JSON body, envelope {respCode "000" | refusal code, respMsg, version, data}):
 *   login getUserInfo getConfig checkInviteCode useVpnTime watchAds feedback getAllVpnServer
 * Plain endpoints: POST v3/list (Base64(DES(gzip(JSON))) with Constant.KEY/IV, header token checked),
 *   POST vpn_cfg/vpn_cfg.json (ad switches), GET ovpn/<code>.ovpn (Base64(DES(gzip(config))) with
 *   Constant.OVPN_KEY/OVPN_IV).
 *
 * Run alone: java -cp <test classpath> stub.StubBackend <port>
 */
package stub;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.zentetro.tools.config.Constant;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.GZIPOutputStream;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.IvParameterSpec;

public final class StubBackend {
    /** Seconds a new user starts with, and what one rewarded ad and one invitation add. */
    public static final long NEW_USER_SECONDS = 3600;
    public static final long AD_REWARD_SECONDS = 5 * 60;
    public static final long INVITE_REWARD_SECONDS = 30 * 60;

    public static final class Server {
        public final int id;
        public final String code;
        public final String name;
        public final String ip;
        public final String port;
        public final int level;
        public final String usage;

        Server(int id, String code, String name, String ip, String port, int level, String usage) {
            this.id = id;
            this.code = code;
            this.name = name;
            this.ip = ip;
            this.port = port;
            this.level = level;
            this.usage = usage;
        }
    }

    public static final class UserState {
        public String userId;
        public String googleId;
        public String inviteUserId;
        public long timeLeft = NEW_USER_SECONDS;
        public long tempTimeLeft;
        public long awardTotalTime;
        public int level = 1;
        public int inviteCount;
        public int inviteSuccessCount;
        public Date lastLoginTime;
    }

    private final Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create();
    private final HttpServer server;
    public final Map<String, UserState> users = new LinkedHashMap<>();
    public final List<Server> servers = new ArrayList<>();
    public final List<JsonObject> feedback = new ArrayList<>();
    /** Settings a run or a test may change: the config version, the newest app version, the ad switches, refusals. */
    public volatile int configVersion = 1;
    public volatile String appVersion = "1.0";
    public volatile boolean adsEnabled = true;
    public volatile boolean refuseLogin;
    /** The .ovpn files answer 404, as a download that fails. */
    public volatile boolean ovpnMissing;
    private int nextUserId = 100001;

    public StubBackend(int port) throws IOException {
        servers.add(new Server(1, "us", "United States", "127.0.0.2", "1194", 1, "35.5"));
        servers.add(new Server(2, "de", "Germany", "127.0.0.3", "1195", 1, "62.0"));
        servers.add(new Server(3, "jp", "Japan", "127.0.0.4", "1196", 2, "88.1"));
        servers.add(new Server(4, "sg", "Singapore", "127.0.0.5", "1197", 3, "12.0"));
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
    }

    public static void main(String[] args) throws IOException {
        StubBackend backend = new StubBackend(args.length > 0 ? Integer.parseInt(args[0]) : 8765);
        backend.start();
        System.out.println("stub backend on " + backend.baseUrl());
    }

    public void start() {
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring(1);
        byte[] body = exchange.getRequestBody().readAllBytes();
        try {
            synchronized (this) {
                if (path.startsWith("ovpn/")) {
                    Server s = ovpnMissing ? null : serverByCode(path.substring(5).replace(".ovpn", ""));
                    if (s == null) {
                        send(exchange, 404, "no such server");
                    } else {
                        send(exchange, 200, encode(ovpnConfig(s), Constant.OVPN_KEY, Constant.OVPN_IV));
                    }
                } else if (path.equals("v3/list")) {
                    if (!token().equals(exchange.getRequestHeaders().getFirst("token"))) {
                        send(exchange, 403, "bad token");
                    } else {
                        String ip = exchange.getRemoteAddress().getAddress().getHostAddress();
                        send(exchange, 200, encode(serverList(ip), Constant.KEY, Constant.IV));
                    }
                } else if (path.equals("vpn_cfg/vpn_cfg.json")) {
                    JsonObject cfg = new JsonObject();
                    for (String name : new String[]{"is_open_cn_server", "is_enable_native_main",
                            "is_enable_native_launcher", "is_enable_native_status", "is_enable_native_web",
                            "is_enable_interstitial"}) {
                        cfg.addProperty(name, adsEnabled);
                    }
                    send(exchange, 200, cfg.toString());
                } else {
                    JsonObject request = gson.fromJson(new String(body, StandardCharsets.UTF_8), JsonObject.class);
                    send(exchange, 200, gson.toJson(api(path, request == null ? new JsonObject() : request)));
                }
            }
        } catch (Exception e) {
            send(exchange, 500, String.valueOf(e));
        }
    }

    private Map<String, Object> api(String method, JsonObject request) {
        String userId = string(request, "userId");
        UserState user = users.get(userId);
        switch (method) {
            case "login": {
                if (refuseLogin) return refusal("201", "login refused");
                String googleId = string(request, "google_id");
                user = null;
                for (UserState u : users.values()) {
                    if (!googleId.isEmpty() && googleId.equals(u.googleId)) user = u;
                }
                if (user == null) {
                    user = new UserState();
                    user.userId = String.valueOf(nextUserId++);
                    user.googleId = googleId;
                    users.put(user.userId, user);
                }
                user.lastLoginTime = new Date();
                return ok(user);
            }
            case "getConfig": {
                Server s = servers.get(0);
                Map<String, Object> config = new LinkedHashMap<>();
                config.put("api_version", configVersion);
                config.put("app_version", appVersion);
                config.put("download_url", ovpnUrl(s));
                config.put("serverData", map("ip", s.ip, "port", s.port, "name", s.name, "code", s.code));
                config.put("country", map("name", s.name, "code", s.code));
                return ok(config);
            }
            case "getAllVpnServer": {
                int level = user == null ? 1 : user.level;
                Map<Integer, Map<String, Object>> levels = new LinkedHashMap<>();
                for (Server s : servers) {
                    Map<String, Object> group = levels.computeIfAbsent(s.level, l -> {
                        Map<String, Object> g = map("level", l, "levelName", "V" + l, "lock", l > level);
                        g.put("list", new ArrayList<>());
                        return g;
                    });
                    Map<String, Object> row = map("id", s.id, "code", s.code, "ip", s.ip, "name", s.name);
                    row.putAll(map("port", s.port, "level", s.level, "ovpnUrl", ovpnUrl(s), "lock", s.level > level));
                    ((List<Object>) group.get("list")).add(row);
                }
                return ok(new ArrayList<>(levels.values()));
            }
            default:
                break;
        }
        if (user == null) return refusal("101", "unknown user");
        switch (method) {
            case "getUserInfo":
                return ok(user);
            case "checkInviteCode": {
                UserState inviter = users.get(string(request, "invatedCode"));
                if (inviter == null || inviter == user) return refusal("102", "invalid invitation code");
                user.inviteUserId = inviter.userId;
                for (UserState u : new UserState[]{user, inviter}) {
                    u.timeLeft += INVITE_REWARD_SECONDS;
                    u.awardTotalTime += INVITE_REWARD_SECONDS;
                }
                inviter.inviteCount++;
                inviter.inviteSuccessCount++;
                return ok(user);
            }
            case "useVpnTime": {
                long used = Math.max(0, seconds(string(request, "duration")) - seconds(string(request, "upload_duration")));
                long fromTemp = Math.min(used, user.tempTimeLeft);
                user.tempTimeLeft -= fromTemp;
                user.timeLeft = Math.max(0, user.timeLeft - (used - fromTemp));
                return ok(user);
            }
            case "watchAds":
                user.timeLeft += AD_REWARD_SECONDS;
                user.awardTotalTime += AD_REWARD_SECONDS;
                return ok(user);
            case "feedback":
                feedback.add(request);
                return ok(feedback.size());
            default:
                return refusal("404", "unknown method " + method);
        }
    }

    private Map<String, Object> ok(Object data) {
        Map<String, Object> result = map("respCode", "000", "respMsg", "success", "version", configVersion);
        result.put("data", data instanceof UserState ? user((UserState) data) : data);
        return result;
    }

    private Map<String, Object> refusal(String code, String message) {
        return map("respCode", code, "respMsg", message, "version", configVersion);
    }

    private Map<String, Object> user(UserState u) {
        Map<String, Object> m = map("userId", u.userId, "googleId", u.googleId, "inviteUserId", u.inviteUserId);
        m.putAll(map("timeLeft", u.timeLeft, "tempTimeLeft", u.tempTimeLeft, "awardTotalTime", u.awardTotalTime));
        m.putAll(map("level", u.level, "inviteCount", u.inviteCount, "inviteSuccessCount", u.inviteSuccessCount));
        m.put("lastLoginTime", u.lastLoginTime);
        m.put("hasGoogleMarketAward", false);
        return m;
    }

    private String serverList(String callerIp) {
        Server first = servers.get(0);
        List<Map<String, Object>> data = new ArrayList<>();
        for (Server s : servers) {
            Map<String, Object> row = map("port", s.port, "ip", s.ip, "code", s.code);
            row.putAll(map("name", s.name, "usage", s.usage));
            data.add(row);
        }
        Map<String, Object> answer = map("status", 200, "api_ver", String.valueOf(configVersion),
                "app_version", Double.parseDouble(appVersion));
        answer.putAll(map("down_url", ovpnUrl(first), "ip", callerIp, "country", map("code", first.code, "name", first.name)));
        answer.put("data", data);
        return gson.toJson(answer);
    }

    private String ovpnUrl(Server s) {
        return baseUrl() + "ovpn/" + s.code + ".ovpn";
    }

    private static String ovpnConfig(Server s) {
        return Constant.VPN_STRING.replace("remote 00.000.000.000 0000", "remote " + s.ip + " " + s.port);
    }

    public Server serverByCode(String code) {
        for (Server s : servers) {
            if (s.code.equals(code)) return s;
        }
        return null;
    }

    /** The daily token the app sends with v3/list: md5("qc_" + yyyy-MM-dd + "_vpn") in lower-case hex. */
    static String token() throws Exception {
        String text = "qc_" + new SimpleDateFormat("yyyy-MM-dd").format(new Date()) + "_vpn";
        byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
        return String.format("%032x", new BigInteger(1, digest));
    }

    /** Base64(DES/CBC/PKCS5(gzip(text))), the wire form of the server list and the .ovpn files. */
    public static String encode(String text, String key, String iv) throws Exception {
        ByteArrayOutputStream zipped = new ByteArrayOutputStream();
        try (GZIPOutputStream gzip = new GZIPOutputStream(zipped)) {
            gzip.write(text.getBytes(StandardCharsets.UTF_8));
        }
        Cipher cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE,
                SecretKeyFactory.getInstance("DES").generateSecret(new DESKeySpec(key.getBytes(StandardCharsets.UTF_8))),
                new IvParameterSpec(iv.getBytes(StandardCharsets.UTF_8)));
        return Base64.getEncoder().encodeToString(cipher.doFinal(zipped.toByteArray()));
    }

    private static long seconds(String hms) {
        long total = 0;
        for (String part : hms.trim().split(":")) {
            if (!part.isEmpty()) total = total * 60 + Long.parseLong(part.trim());
        }
        return total;
    }

    private static String string(JsonObject o, String name) {
        return o.has(name) && !o.get(name).isJsonNull() ? o.get(name).getAsString() : "";
    }

    private static Map<String, Object> map(Object... pairs) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < pairs.length; i += 2) m.put((String) pairs[i], pairs[i + 1]);
        return m;
    }

    private static void send(HttpExchange exchange, int status, String text) throws IOException {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
