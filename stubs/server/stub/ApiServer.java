/*
 * Stand-in for the app's REST server, which can't be had here: a small working replacement on the
 * JDK's HTTP server and Gson, listening on 127.0.0.1 at the port of the app's base_url setting.
 * Compiled with the tests only; the tests and the README's start command run it. Its data lives in
 * memory, seeded at each start, and every answer is computed from that data and from what the app
 * sent before.
 */
package stub;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;
import javax.sound.sampled.AudioFileFormat;
import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;

public final class ApiServer {

    public static class User {
        public long id;
        public String username, password;
        public int role, lock;

        User(long id, String username, String password, int role, int lock) {
            this.id = id;
            this.username = username;
            this.password = password;
            this.role = role;
            this.lock = lock;
        }
    }

    public static class Task {
        public long id;
        public String name, defaultValue, valueType;

        Task(long id, String name, String defaultValue, String valueType) {
            this.id = id;
            this.name = name;
            this.defaultValue = defaultValue;
            this.valueType = valueType;
        }
    }

    public static class Assignment {
        public long id, userId, assignedAt;
        public String name, recType, everyDay, timeInterval;
        public boolean enable;
        public int status, required;
        public List<Task> tasks;
    }

    public static class Result {
        public long id, assignId, createdAt;
        /** opened by FormaResultDetailActivity since it was sent */
        public boolean seen;
        public Map<Long, String> values = new LinkedHashMap<>();
    }

    public static class Entry {
        public long userId, assignId, createdAt;
        public String desc, status, filename;
        public Integer hours;
    }

    public static class Feedback {
        public long id, ownerId;
        public String department, name, description, filename;
        public int stars;
        public List<Entry> history = new ArrayList<>();
    }

    public static class Message {
        public long id, fromUserId, toUserId, createdAt;
        public String message, imgUrl;
    }

    public static final String DIRECTOR = "direktor", WORKER = "ishchi", AUTHOR = "muallif", LOCKED = "bloklangan";
    public static final Map<String, User> users = new LinkedHashMap<>();
    public static final Map<Long, Assignment> assignments = new LinkedHashMap<>();
    public static final Map<Long, Result> results = new LinkedHashMap<>();
    public static final Map<Long, Feedback> feedbacks = new LinkedHashMap<>();
    public static final List<Message> messages = new ArrayList<>();
    /** user id -> feedback id -> unread count */
    public static final Map<Long, Map<Long, Integer>> badges = new HashMap<>();
    /** hours option id -> hours */
    private static final Map<Integer, Integer> hourOptions = new LinkedHashMap<>();

    private static HttpServer server;
    private static String baseUrl;
    private static final Gson gson = new Gson();
    /** Used only inside the synchronized handle. */
    private static final SimpleDateFormat minute = new SimpleDateFormat("yyyy-MM-dd HH:mm"),
            date = new SimpleDateFormat("yyyy-MM-dd"), clock = new SimpleDateFormat("HH:mm");

    private ApiServer() {
    }

    /** Starts the server on the first call; every call seeds the data anew. */
    public static synchronized void start(String url) throws IOException {
        baseUrl = url;
        seed();
        if (server != null) return;
        int port = Integer.parseInt(url.replaceAll(".*:(\\d+).*", "$1"));
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", ApiServer::handle);
        server.start();
    }

    /** Stops the server, so that the app's calls fail as on a lost network. */
    public static synchronized void stop() {
        server.stop(0);
        server = null;
    }

    private static void seed() {
        users.clear();
        assignments.clear();
        results.clear();
        feedbacks.clear();
        messages.clear();
        badges.clear();
        hourOptions.clear();
        addUser(1, DIRECTOR, "d123", 1, 0);
        addUser(2, WORKER, "i123", 2, 0);
        addUser(3, AUTHOR, "m123", 3, 0);
        addUser(4, LOCKED, "b123", 2, 1);
        addUser(5, "usta", "u123", 2, 0);
        hourOptions.put(1, 1);
        hourOptions.put(2, 2);
        hourOptions.put(3, 24);

        List<Task> tasks = new ArrayList<>();
        tasks.add(new Task(1, "Harorat", "20", "Raqam"));
        tasks.add(new Task(2, "Bosim", "2-8", "Oraliq"));
        tasks.add(new Task(3, "Suv sathi", "10", "Minimum"));
        tasks.add(new Task(4, "Shovqin", "70", "Maximum"));
        tasks.add(new Task(5, "Holati", "toza", "Gap"));
        tasks.add(new Task(6, "Filtr almashtirildi", "ha", "Mantiqiy Amal"));
        long day = 24 * 3600 * 1000L;
        addAssignment(1, "Suv sifati nazorati", "Kunlik", "1", "8 soatda", true, 0, 2 * day, tasks);
        addAssignment(2, "Haftalik tekshiruv", "Haftalik", "3", "1 kunda", false, 0, 9 * day, tasks);
        addAssignment(3, "Uskuna ko'rigi", "Kunlik", "3", "12 soatda", false, 1, day, tasks);

        Feedback f = new Feedback();
        f.id = 1;
        f.ownerId = 3;
        f.department = "Ishlab chiqarish";
        f.name = "Quvurdan suv oqmoqda";
        f.description = "Ikkinchi sexda quvurdan suv oqmoqda";
        f.filename = baseUrl + "img/feedback1.jpg";
        f.history.add(entry(3, 1, "", "Ariza yozildi", null, 90));
        Entry assigned = entry(1, 2, "Tezda tuzating", "Ko'rib chiqilmoqda", 120, 30);
        assigned.filename = baseUrl + "img/entry1.jpg";
        f.history.add(assigned);
        feedbacks.put(f.id, f);
        for (long userId = 1; userId <= 3; userId++) badge(userId, f.id);

        message(2, 1, "Salom, filtr almashtirildi", null, 50);
        message(1, 2, "Rahmat, suratini yuboring", null, 45);
        message(2, 1, "", "img/filtr.jpg", 40);
        message(1, 2, "", "img/sex.png", 30);
        message(2, 1, "", "voice/1.amr", 20);
        message(1, 2, "", "voice/2.mp3", 10);
    }

    private static void message(long from, long to, String text, String path, int minutesAgo) {
        Message m = new Message();
        m.id = messages.size() + 1;
        m.fromUserId = from;
        m.toUserId = to;
        m.message = text;
        m.imgUrl = path == null ? null : baseUrl + path;
        m.createdAt = System.currentTimeMillis() - minutesAgo * 60_000L;
        messages.add(m);
    }

    private static String ago(long at) {
        return (System.currentTimeMillis() - at) / (24 * 3600 * 1000L) + " kun oldin";
    }

    /** A director sees everyone's forms, anybody else his own. */
    private static boolean sees(User u, Assignment a) {
        return u.role == 1 || a.userId == u.id;
    }

    private static void addUser(long id, String username, String password, int role, int lock) {
        users.put(username, new User(id, username, password, role, lock));
    }

    private static void addAssignment(long id, String name, String recType, String everyDay, String interval,
                                      boolean enable, int status, long age, List<Task> tasks) {
        Assignment a = new Assignment();
        a.id = id;
        a.userId = 2;
        a.name = name;
        a.recType = recType;
        a.everyDay = everyDay;
        a.timeInterval = interval;
        a.enable = enable;
        a.status = status;
        a.required = 3;
        a.assignedAt = System.currentTimeMillis() - age;
        a.tasks = tasks;
        assignments.put(id, a);
    }

    private static Entry entry(long userId, long assignId, String desc, String status, Integer hours, int minutesAgo) {
        Entry e = new Entry();
        e.userId = userId;
        e.assignId = assignId;
        e.desc = desc;
        e.status = status;
        e.hours = hours;
        e.createdAt = System.currentTimeMillis() - minutesAgo * 60_000L;
        return e;
    }

    private static void badge(long userId, long feedbackId) {
        badges.computeIfAbsent(userId, k -> new HashMap<>()).merge(feedbackId, 1, Integer::sum);
    }

    private static User user(long id) {
        for (User u : users.values()) if (u.id == id) return u;
        return null;
    }

    private static synchronized void handle(HttpExchange exchange) throws IOException {
        Map<String, String> p = new HashMap<>();
        parse(exchange.getRequestURI().getRawQuery(), p);
        parse(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), p);
        String path = exchange.getRequestURI().getPath();
        byte[] body;
        String type = "application/json";
        try {
            if (path.startsWith("/img/")) {
                // Picture bytes are drawn, not read: each /img/ path gets a 40x30 JPEG filled with
                // one colour taken from the path's hash, so a name such as img/sex.png still comes
                // back as JPEG bytes.
                body = image(path);
                type = "image/jpeg";
            } else if (path.startsWith("/voice/")) {
                // Voice paths are answered the same way, with a generated one-second WAV tone
                // whatever the file's extension, so voice/1.amr and voice/2.mp3 both arrive as
                // audio/wav.
                body = voice(path);
                type = "audio/wav";
            } else {
                body = gson.toJson(answer(path.substring(1), p)).getBytes(StandardCharsets.UTF_8);
            }
        } catch (RuntimeException e) {
            body = gson.toJson(fail("Noto'g'ri so'rov: " + e)).getBytes(StandardCharsets.UTF_8);
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        // Every answer goes out with HTTP 200, including failed calls and input that threw. A
        // failure shows only as api_status false in the JSON body.
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static void parse(String encoded, Map<String, String> into) {
        if (encoded == null || encoded.isEmpty()) return;
        for (String pair : encoded.split("&")) {
            String[] kv = pair.split("=", 2);
            into.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8),
                    kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
        }
    }

    private static Map<String, Object> ok(String key, Object value) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("api_status", true);
        m.put("api_message", "success");
        m.put(key, value);
        return m;
    }

    private static Map<String, Object> fail(String message) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("api_status", false);
        m.put("api_message", message);
        return m;
    }

    private static Object answer(String call, Map<String, String> p) {
        switch (call) {
            case "login": {
                User u = users.get(p.get("username"));
                if (u == null || !u.password.equals(p.get("password")))
                    return fail("Login yoki parol noto'g'ri");
                Map<String, Object> m = ok("admin_id", u.id);
                m.put("admin_name", u.username);
                m.put("admin_lock", u.lock);
                m.put("role_id", u.role);
                m.put("director", Map.of("username", DIRECTOR));
                return m;
            }
            case "assigned_forms": {
                List<Object> list = new ArrayList<>();
                long userId = Long.parseLong(p.get("user_id"));
                for (Assignment a : assignments.values()) {
                    if (a.userId != userId) continue;
                    Map<String, Object> m = new LinkedHashMap<>();
                    m.put("name", a.name);
                    m.put("assign_id", String.valueOf(a.id));
                    m.put("rec_type", a.recType);
                    m.put("every_day", a.everyDay);
                    m.put("time_interval", a.timeInterval);
                    m.put("time_ago", ago(a.assignedAt));
                    m.put("enable", a.enable);
                    m.put("status", a.status);
                    list.add(m);
                }
                return ok("data", list);
            }
            case "tasks": {
                Assignment a = assignments.get(Long.parseLong(p.get("assign_id")));
                return a == null ? fail("Forma topilmadi") : ok("data", tasks(a, null));
            }
            case "send_result": {
                Assignment a = assignments.get(Long.parseLong(p.get("assign_id")));
                if (a == null) return fail("Forma topilmadi");
                Result r = new Result();
                r.id = results.size() + 1;
                r.assignId = a.id;
                r.createdAt = System.currentTimeMillis();
                for (JsonElement v : gson.fromJson(p.get("values"), JsonArray.class))
                    r.values.put(v.getAsJsonObject().get("id").getAsLong(), v.getAsJsonObject().get("value").getAsString());
                results.put(r.id, r);
                return ok("data", r.id);
            }
            case "result": {
                Result r = results.get(Long.parseLong(p.get("id")));
                if (r != null) r.seen = true;
                return r == null ? fail("Natija topilmadi") : ok("data", tasks(assignments.get(r.assignId), r));
            }
            case "form_results":
                return ok("data", formResults(user(Long.parseLong(p.get("user_id")))));
            case "assign_form_list": {
                User u = user(Long.parseLong(p.get("user_id")));
                List<Object> list = new ArrayList<>();
                for (Assignment a : assignments.values())
                    if (sees(u, a)) list.add(Map.of("user_assign_id", a.id, "status", a.status,
                            "name", a.name + " (" + user(a.userId).username + ")"));
                return ok("data", list);
            }
            case "assign_form_details": {
                Assignment a = assignments.get(Long.parseLong(p.get("user_assign_id")));
                if (a == null) return fail("Forma topilmadi");
                long done = results.values().stream().filter(r -> r.assignId == a.id).count();
                return ok("data", Map.of("done_forms", String.valueOf(done),
                        "undone_forms", String.valueOf(Math.max(0, a.required - done))));
            }
            case "change_status": {
                Assignment a = assignments.get(Long.parseLong(p.get("user_assign_id")));
                if (a == null) return fail("Forma topilmadi");
                a.status = Integer.parseInt(p.get("status"));
                return ok("data", a.status);
            }
            case "feedbacks": {
                User u = user(Long.parseLong(p.get("user_id")));
                List<Object> list = new ArrayList<>();
                for (Feedback f : feedbacks.values()) {
                    if (u.role != 1 && f.ownerId != u.id && f.history.stream().noneMatch(e -> e.assignId == u.id)) continue;
                    int unread = badges.getOrDefault(u.id, Map.of()).getOrDefault(f.id, 0);
                    list.add(Map.of("id", f.id, "name", f.name, "bcount", String.valueOf(unread)));
                }
                return ok("data", list);
            }
            case "feedback": {
                Feedback f = feedbacks.get(Long.parseLong(p.get("id")));
                return f == null ? fail("Murojaat topilmadi") : ok("result", details(f));
            }
            case "badge_delete": {
                Map<Long, Integer> mine = badges.get(Long.parseLong(p.get("user_id")));
                if (mine != null) mine.remove(Long.parseLong(p.get("id")));
                return ok("result", p.get("type"));
            }
            case "workers": {
                List<Object> list = new ArrayList<>();
                for (User u : users.values())
                    if (u.role == 2 && u.lock == 0) list.add(Map.of("id", u.id, "name", u.username));
                return ok("data", list);
            }
            case "hours": {
                List<Object> list = new ArrayList<>();
                hourOptions.forEach((id, hours) -> list.add(Map.of("id", id, "hours", hours,
                        "hours_text", hours % 24 == 0 ? hours / 24 + " kun" : hours + " soat")));
                return ok("data", list);
            }
            case "feedback_action":
                return act(p);
            case "chat": {
                long userId = Long.parseLong(p.get("user_id"));
                List<Object> list = new ArrayList<>();
                for (Message m : messages) {
                    if (m.fromUserId != userId && m.toUserId != userId) continue;
                    Map<String, Object> item = new LinkedHashMap<>();
                    item.put("id", m.id);
                    item.put("fromUserId", m.fromUserId);
                    item.put("message", m.message);
                    item.put("imgUrl", m.imgUrl);
                    item.put("createAt", clock.format(new Date(m.createdAt)));
                    list.add(item);
                }
                return ok("data", list);
            }
            default:
                return fail("Noma'lum so'rov: " + call);
        }
    }

    /**
     * The results of the forms the user sees, each with who sent it and when, unread by anyone but its
     * sender until opened; a disabled form with no result gets a row with id 0.
     */
    private static List<Object> formResults(User u) {
        List<Object> list = new ArrayList<>();
        for (Assignment a : assignments.values()) {
            if (!sees(u, a)) continue;
            User reporter = user(a.userId);
            boolean sent = false;
            for (Result r : results.values()) {
                if (r.assignId != a.id) continue;
                sent = true;
                Map<String, Object> m = resultRow(a, reporter, r.createdAt);
                m.put("id", r.id);
                m.put("created_at", minute.format(new Date(r.createdAt)));
                m.put("bcount", r.seen || reporter.id == u.id ? "0" : "1");
                list.add(m);
            }
            if (!sent && !a.enable) list.add(resultRow(a, reporter, a.assignedAt));
        }
        return list;
    }

    private static Map<String, Object> resultRow(Assignment a, User reporter, long at) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", 0L);
        m.put("templateName", a.name);
        m.put("reporterName", reporter.username);
        m.put("reporterId", String.valueOf(reporter.id));
        m.put("schedule_date", date.format(new Date(at)));
        m.put("timeAgo", ago(at));
        return m;
    }

    private static List<Object> tasks(Assignment a, Result r) {
        List<Object> list = new ArrayList<>();
        for (Task t : a.tasks) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("id", t.id);
            m.put("name", t.name);
            m.put("default_value", t.defaultValue);
            m.put("value_type", t.valueType);
            m.put("value", r == null ? "" : r.values.get(t.id));
            list.add(m);
        }
        return list;
    }

    private static Map<String, Object> details(Feedback f) {
        Map<String, Object> feedback = new LinkedHashMap<>();
        feedback.put("user_id", f.ownerId);
        feedback.put("department", f.department);
        feedback.put("name", f.name);
        feedback.put("description", f.description);
        feedback.put("stars", f.stars);
        feedback.put("filename", f.filename);
        List<Object> history = new ArrayList<>();
        for (Entry e : f.history) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("user_name", user(e.userId).username);
            m.put("created_at", minute.format(new Date(e.createdAt)));
            m.put("desc", e.desc);
            m.put("status", e.status);
            m.put("filename", e.filename);
            m.put("assigned_user", user(e.assignId).username);
            m.put("user_assign_id", e.assignId);
            m.put("hours", e.hours);
            m.put("current_estimate_minut", (int) ((System.currentTimeMillis() - e.createdAt) / 60_000));
            history.add(m);
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("feedback", feedback);
        m.put("history", history);
        return m;
    }

    private static Object act(Map<String, String> p) {
        Feedback f = feedbacks.get(Long.parseLong(p.get("fedback_id")));
        User actor = user(Long.parseLong(p.get("user_id")));
        User assignee = p.containsKey("user_assign_id") ? user(Long.parseLong(p.get("user_assign_id"))) : null;
        if (f == null || actor == null || assignee == null) return fail("Murojaat yoki xodim topilmadi");
        int type = Integer.parseInt(p.get("type"));
        Integer hours = null;
        String status;
        if (type == 1) {
            Integer option = p.containsKey("hours_id") ? hourOptions.get(Integer.parseInt(p.get("hours_id"))) : null;
            if (option == null) return fail("Vaqt tanlanmagan");
            hours = option * 60;
            status = "Ko'rib chiqilmoqda";
        } else if (type == 2) {
            status = "Ko'rib chiqildi";
        } else if (type == 3) {
            f.stars = Integer.parseInt(p.getOrDefault("stars", "0"));
            status = "Tugatildi";
        } else {
            return fail("Noma'lum amal");
        }
        f.history.add(entry(actor.id, assignee.id, p.getOrDefault("desc", ""), status, hours, 0));
        badge(assignee.id, f.id);
        return ok("result", status);
    }

    private static byte[] image(String path) throws IOException {
        BufferedImage image = new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics g = image.getGraphics();
        g.setColor(new Color(path.hashCode() & 0xFFFFFF));
        g.fillRect(0, 0, 40, 30);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "jpg", out);
        return out.toByteArray();
    }

    /** One second of a tone, its pitch taken from the path, as a WAV file. */
    private static byte[] voice(String path) throws IOException {
        byte[] samples = new byte[8000];
        for (int i = 0; i < samples.length; i++) samples[i] = (byte) (60 * Math.sin(i * (Math.floorMod(path.hashCode(), 5) + 3) / 10.0));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        AudioSystem.write(new AudioInputStream(new ByteArrayInputStream(samples), new AudioFormat(8000, 8, 1, true, false),
                samples.length), AudioFileFormat.Type.WAVE, out);
        return out.toByteArray();
    }
}
