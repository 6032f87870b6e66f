/*
 * Stand-in for the app's REST backend, base of BackendServer: the in-memory state (tables of rows,
 * codes, tokens, uploaded files, the seed catalogue) and the helpers the endpoint groups share.
 */
package backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import javax.imageio.ImageIO;

import com.sun.net.httpserver.HttpServer;

abstract class Store {

    /** One request: body or query fields, the signed-in user (or null), the last path segment, uploaded files. */
    static class Req {
        JSONObject b = new JSONObject(), user;
        String tail;
        List<Part> parts = new ArrayList<>();
    }

    static class Part {
        String name, fileName, type;
        byte[] data;
    }

    interface Handler {
        Object handle(Req r) throws Exception;
    }

    /** A business error: HTTP 200 with a non-zero code and the message. */
    static class Fail extends RuntimeException {
        Fail(String msg) {
            super(msg);
        }
    }

    static final long ACCESS_TTL = 2 * 3600_000L, REFRESH_TTL = 30 * 86400_000L, SMS_TTL = 5 * 60_000L, PAY_TTL = 30 * 60_000L;
    static final SecureRandom RND = new SecureRandom();

    final HttpServer http;
    final String base;
    final JSONObject seed;
    final Map<String, Handler> routes = new HashMap<>();
    final Set<String> open = new HashSet<>();
    final Map<String, List<JSONObject>> tables = new HashMap<>();
    /** mobile -> captcha; mobile -> {code, exp}; token -> {userId, exp}; file name -> upload. */
    final Map<String, String> captchas = new HashMap<>();
    final Map<String, JSONObject> sms = new HashMap<>(), access = new HashMap<>(), refresh = new HashMap<>();
    final Map<String, Part> files = new HashMap<>();
    private long seq = 1000;

    Store(int port) throws Exception {
        System.setProperty("java.awt.headless", "true");
        // Without it every answer's body waits ~40 ms on Nagle/delayed ACK, and replies overtake each other.
        System.setProperty("sun.net.httpserver.nodelay", "true");
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        base = "http://127.0.0.1:" + http.getAddress().getPort();
        try (InputStream in = Store.class.getResourceAsStream("/backend/seed.json")) {
            seed = JSON.parseObject(new String(in.readAllBytes(), StandardCharsets.UTF_8).replace("${base}", base));
        }
    }

    void on(String path, Handler h) {
        routes.put(path, h);
    }

    /** An endpoint that needs no token. */
    void pub(String path, Handler h) {
        routes.put(path, h);
        open.add(path);
    }

    static void log(String s) {
        System.out.println("[backend] " + s);
    }

    String id() {
        return String.valueOf(++seq);
    }

    static String digits(int n) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < n; i++) sb.append(RND.nextInt(10));
        return sb.toString();
    }

    static String time(long ms) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(ms));
    }

    static String now() {
        return time(System.currentTimeMillis());
    }

    List<JSONObject> rows(String table) {
        return tables.computeIfAbsent(table, k -> new ArrayList<>());
    }

    JSONObject add(String table, JSONObject row) {
        rows(table).add(row);
        return row;
    }

    /** Removes the row; answers no data. */
    Object drop(String table, JSONObject row) {
        rows(table).remove(row);
        return null;
    }

    List<JSONObject> where(String table, Predicate<JSONObject> p) {
        return rows(table).stream().filter(p).collect(Collectors.toList());
    }

    List<JSONObject> mine(String table, JSONObject user) {
        return where(table, r -> user.get("userId").equals(r.get("userId")));
    }

    JSONObject one(String table, String key, Object value) {
        for (JSONObject r : rows(table)) if (value != null && value.toString().equals(r.getString(key))) return r;
        return null;
    }

    /** A row of the user's own; a missing or foreign row fails with the message. */
    JSONObject own(String table, String key, Object value, JSONObject user, String msg) {
        JSONObject r = one(table, key, value);
        if (r == null || !user.get("userId").equals(r.get("userId"))) throw new Fail(msg);
        return r;
    }

    /** A seed list entry by key, or null. */
    JSONObject seedItem(String list, String key, Object value) {
        for (Object o : seed.getJSONArray(list)) if (((JSONObject) o).get(key).equals(value)) return (JSONObject) o;
        return null;
    }

    static String need(JSONObject b, String key, String msg) {
        String v = b.getString(key);
        if (v == null || v.trim().isEmpty() || v.equals("null")) throw new Fail(msg);
        return v;
    }

    /** One page {record, totalCount, currentPage, pageSize} by the request's currentPage (from 1) and pageSize. */
    static JSONObject page(List<?> all, JSONObject b) {
        int size = b.getIntValue("pageSize") > 0 ? b.getIntValue("pageSize") : 20, cur = Math.max(1, b.getIntValue("currentPage"));
        int from = Math.min(all.size(), (cur - 1) * size);
        return obj("record", new JSONArray(new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)))),
                "totalCount", all.size(), "currentPage", cur, "pageSize", size);
    }

    static JSONObject obj(Object... kv) {
        JSONObject o = new JSONObject(true);
        for (int i = 0; i < kv.length; i += 2) o.put((String) kv[i], kv[i + 1]);
        return o;
    }

    /** The array under the key, or an empty one. */
    static JSONArray arr(JSONObject o, String key) {
        return o.getJSONArray(key) == null ? new JSONArray() : o.getJSONArray(key);
    }

    /** The list reversed: stored rows are oldest first. */
    static <T> List<T> newest(List<T> list) {
        Collections.reverse(list);
        return list;
    }

    /** A copy of the row with the given fields added. */
    static JSONObject with(JSONObject row, Object... kv) {
        return new JSONObject(true).fluentPutAll(row).fluentPutAll(obj(kv));
    }

    /** A small PNG showing the text on a coloured ground. */
    static byte[] png(String text, Color ground) throws Exception {
        BufferedImage img = new BufferedImage(Math.max(80, text.length() * 18 + 20), 40, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(ground);
        g.fillRect(0, 0, img.getWidth(), 40);
        g.setColor(Color.BLACK);
        g.setFont(new Font(Font.MONOSPACED, Font.BOLD, 24));
        g.drawString(text, 10, 28);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }
}
