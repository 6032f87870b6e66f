/*
 * Stand-in for the app's REST backend (the server behind IApiService): a JDK HttpServer on 127.0.0.1.
 * Answers are JSON {code, msg, data} (code 0 = success, another code with msg = refused; HTTP 401 =
 * no valid token), computed from what requests stored in memory and from seed.json. The endpoint
 * groups are the classes it extends. Captcha and SMS codes are printed to the log (SMS is outside).
 * Payment answers unpaid. Start: java backend.BackendServer [port] (default 8090).
 */
package backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.sun.net.httpserver.HttpExchange;

import java.awt.Color;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;

public class BackendServer extends Messages {

    private BackendServer(int port) throws Exception {
        super(port);
        http.createContext("/", this::exchange);
        http.start();
        log("listening on " + base);
    }

    // ---- API for tests and the start command ----

    /** Starts on 127.0.0.1 at the port (0 = a free one). */
    public static BackendServer start(int port) throws Exception {
        return new BackendServer(port);
    }

    public String baseUrl() {
        return base;
    }

    public void stop() {
        http.stop(0);
    }

    /** The last SMS code sent to the phone, as the user reads it from the SMS. */
    public synchronized String lastSmsCode(String phone) {
        return sms.containsKey(phone) ? sms.get(phone).getString("code") : null;
    }

    /** The captcha last drawn for the phone (null once used). */
    public synchronized String lastCaptcha(String phone) {
        return captchas.get(phone);
    }

    /** The live seed: a test may change it, e.g. appUpgrade.Android.appVersion. */
    public JSONObject seed() {
        return seed;
    }

    /** Stored rows (users, patients, orders, notices, chats, healthData, alarms, plans, ...); a test may add rows. */
    public synchronized List<JSONObject> table(String name) {
        return rows(name);
    }

    /** Every access token expires: the next authenticated call answers 401. */
    public synchronized void expireTokens() {
        access.clear();
    }

    /** A peer (butler or doctor) sends a chat message to a user. */
    public synchronized JSONObject addMessage(String from, String to, String text) {
        return chat(from, to, text);
    }

    /** A doctor books a clinic registration for the user (offline schedule id); a type-8 notice follows. */
    public synchronized JSONObject addRegistration(String userId, String doctorScheduleId) {
        return register(userId, doctorScheduleId);
    }

    public static void main(String[] args) throws Exception {
        start(args.length > 0 ? Integer.parseInt(args[0]) : 8090);
    }

    // ---- HTTP ----

    /** /files/ and /static/ serve uploads and drawn pictures; the rest are endpoints ("*" matches a last segment). */
    private void exchange(HttpExchange ex) {
        String path = ex.getRequestURI().getPath(), name = path.substring(path.lastIndexOf('/') + 1), who = "";
        int status = 200;
        Object out;
        try {
            byte[] body = ex.getRequestBody().readAllBytes();
            if (path.startsWith("/files/") || path.startsWith("/static/")) {
                Part f = files.get(name);
                boolean png = name.endsWith(".png");
                if (f != null) send(ex, 200, f.type, f.data);
                else if (path.startsWith("/static/")) send(ex, 200, png ? "image/png" : "application/octet-stream",
                        png ? png(name.replace(".png", ""), new Color(name.hashCode() | 0x404040)) : new byte[256 * 1024]);
                else send(ex, 404, "text/plain", new byte[0]);
                return;
            }
            synchronized (this) {
                String key = routes.containsKey(path) ? path : path.substring(0, path.length() - name.length()) + "*";
                Req r = parse(ex, body);
                r.tail = name;
                // The token comes as "Authorization: Bearer <token>" (or a "token" header).
                String t = ex.getRequestHeaders().getFirst(ex.getRequestHeaders().containsKey("Authorization") ? "Authorization" : "token");
                JSONObject a = t == null ? null : access.get(t.replaceFirst("(?i)^bearer", "").trim());
                r.user = a == null || a.getLongValue("exp") < System.currentTimeMillis() ? null : one("users", "userId", a.get("userId"));
                if (!routes.containsKey(key)) {
                    status = 404;
                    out = obj("code", 404, "msg", "no such endpoint");
                } else if (r.user == null && !open.contains(key)) {
                    status = 401;
                    out = obj("code", 401, "msg", "登录失效");
                } else {
                    who = r.user == null ? "" : " user=" + r.user.get("userId");
                    out = obj("code", 0, "msg", "success", "data", routes.get(key).handle(r));
                }
            }
        } catch (Fail e) {
            out = obj("code", 1, "msg", e.getMessage());
        } catch (Exception e) {
            e.printStackTrace();
            status = 500;
            out = obj("code", 500, "msg", "服务器异常: " + e);
        }
        log(ex.getRequestMethod() + " " + ex.getRequestURI() + " -> " + status + who);
        send(ex, status, "application/json; charset=utf-8", JSON.toJSONString(out, SerializerFeature.DisableCircularReferenceDetect).getBytes(StandardCharsets.UTF_8));
    }

    /** Query parameters, then the JSON body or the multipart form (text fields into b, files into parts). */
    private Req parse(HttpExchange ex, byte[] body) throws Exception {
        Req r = new Req();
        String q = ex.getRequestURI().getRawQuery(), ct = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        for (String kv : q == null ? new String[0] : q.split("&")) {
            int i = kv.indexOf('=');
            if (i > 0) r.b.put(URLDecoder.decode(kv.substring(0, i), "UTF-8"), URLDecoder.decode(kv.substring(i + 1), "UTF-8"));
        }
        if (!ct.startsWith("multipart/")) {
            JSONObject j = body.length == 0 ? null : JSON.parseObject(new String(body, StandardCharsets.UTF_8));
            if (j != null) r.b.putAll(j);
            return r;
        }
        byte[] mark = ("--" + ct.substring(ct.indexOf("boundary=") + 9).replace("\"", "")).getBytes(StandardCharsets.ISO_8859_1);
        for (int p = find(body, mark, 0), h, n; p >= 0 && body[p + mark.length] != '-'; p = n) {
            h = find(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), p);
            n = find(body, mark, h + 4);
            String head = new String(body, p + mark.length + 2, h - p - mark.length - 2, StandardCharsets.UTF_8);
            Part part = new Part();
            part.name = headerValue(head, "; name=\"");
            part.fileName = headerValue(head, "filename=\"");
            part.data = Arrays.copyOfRange(body, h + 4, n - 2);
            if (part.fileName == null) r.b.put(part.name, new String(part.data, StandardCharsets.UTF_8));
            else r.parts.add(part);
        }
        return r;
    }

    private static String headerValue(String head, String key) {
        int i = head.indexOf(key);
        return i < 0 ? null : head.substring(i + key.length(), head.indexOf('"', i + key.length()));
    }

    private static int find(byte[] a, byte[] b, int from) {
        outer:
        for (int i = from; i <= a.length - b.length; i++) {
            for (int j = 0; j < b.length; j++) if (a[i + j] != b[j]) continue outer;
            return i;
        }
        return -1;
    }

    private static void send(HttpExchange ex, int status, String type, byte[] data) {
        try {
            ex.getResponseHeaders().set("Content-Type", type);
            ex.sendResponseHeaders(status, data.length);
            ex.getResponseBody().write(data);
        } catch (Exception e) {
            log("send failed: " + e);
        } finally {
            ex.close();
        }
    }
}
