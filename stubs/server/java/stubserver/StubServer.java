// Stands in for the app's backend server (accounts, SMS codes, chat stream, history, uploads, images, version), state in memory.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.*;
import java.net.*;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.time.*;
import java.util.*;
import java.util.concurrent.*;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import javax.imageio.ImageIO;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static java.nio.charset.StandardCharsets.UTF_8;

public class StubServer {
    static final String BASE = "http://ai.aiapp.example";
    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    static final Set<String> NEED_TOKEN = Set.of("v1/auth/userinfo", "v1/auth/cancel", "v1/chatseek/upload", "v1/chatseek/picture",
            "v1/chatmessage/history", "v1/chatmessage/msg", "v1/chatmessage/del", "v1/user/invitation_code");

    static class Account {
        int id, is_cancel;
        String mobile, username, nickname, mark, invite_code, avatar = "";
        long createtime, logintime;
    }
    record FileInfo(String file_name, long file_size, int file_type, String file_url, String old_file_name, String path, String up_id) {}
    record Image(String url, String wide, String tall, String orig_prompt, String actual_prompt) {}
    record Entry(int id, int session_id, int type, int msg_type, int is_file, String content, String up_id,
                 long createtime, long updatetime, int user_id, String model, String request_id) {}
    record Stored(byte[] bytes, String type) {}
    record Part(String name, String filename, String type, byte[] data) {}
    static class Session {
        int id, user;
        long createtime, updatetime;
        final List<Entry> entries = new ArrayList<>();
    }

    private final SecureRandom rnd = new SecureRandom();
    private final Map<String, Account> accounts = new HashMap<>(), tokens = new HashMap<>();
    private final Map<String, String> codes = new HashMap<>(), sent = new HashMap<>();
    private final Map<Integer, Session> sessions = new HashMap<>();
    private final Map<String, List<FileInfo>> uploads = new HashMap<>();
    private final Map<String, Stored> files = new ConcurrentHashMap<>();
    private int ids;
    private String newVersion = System.getProperty("stubserver.newversion", "1.2");
    private String content = System.getProperty("stubserver.content");
    private int enforce = Integer.getInteger("stubserver.enforce", 0);
    private String downloadUrl = System.getProperty("stubserver.downloadurl");
    private HttpServer server;
    private HttpsServer tls;
    private ServerSocket tunnel;
    private com.sun.net.httpserver.Headers lastHeaders;
    private ExecutorService pool;

    public static void main(String[] args) throws IOException {
        for (String a : args) {
            int i = a.indexOf('=');
            if (i > 0) System.setProperty("stubserver." + a.substring(0, i), a.substring(i + 1));
        }
        int port = args.length > 0 && !args[0].contains("=") ? Integer.parseInt(args[0]) : Integer.getInteger("stubserver.port", 8765);
        StubServer s = start(port);
        System.out.println("Stand-in server listening on port " + s.port() + " (http), https proxy port " + s.tunnelPort()
                + ", trust store " + trustStore());
    }

    /** Starts a server on 127.0.0.1 at the port (0 = any free one), and its https side behind a tunnel on a free port. */
    public static StubServer start(int port) throws IOException {
        StubServer s = new StubServer();
        s.server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        s.pool = Executors.newCachedThreadPool(r -> { Thread t = new Thread(r, "stubserver"); t.setDaemon(true); return t; });
        s.tls = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        s.tls.setHttpsConfigurator(new HttpsConfigurator(tlsContext()));
        for (HttpServer h : List.of(s.server, s.tls)) {
            h.setExecutor(s.pool);
            h.createContext("/", ex -> { try { s.handle(ex); } finally { ex.close(); } });
            h.start();
        }
        s.tunnel = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        s.pool.execute(s::tunnel);
        return s;
    }

    public int port() { return server.getAddress().getPort(); }

    /** The port of the https proxy (https.proxyPort): it takes CONNECT for any host and carries the bytes to the TLS side. */
    public int tunnelPort() { return tunnel.getLocalPort(); }

    public void stop() throws IOException { server.stop(0); tls.stop(0); tunnel.close(); pool.shutdownNow(); }

    static final String PASS = "changeit";

    /** The key and certificate of the app's hosts, made once for this process by the JDK's keytool. */
    static synchronized File keyStore() throws IOException {
        File dir = new File(System.getProperty("java.io.tmpdir"), "stubserver-tls-" + ProcessHandle.current().pid()), key = new File(dir, "key.p12");
        if (key.exists()) return key;
        dir.mkdirs();
        try {
            int rc = new ProcessBuilder(System.getProperty("java.home") + "/bin/keytool", "-genkeypair", "-alias", "stub", "-keyalg", "RSA",
                    "-dname", "CN=aiapp.example", "-ext", "SAN=dns:ai.aiapp.example,dns:test.video.aiapp.example", "-validity", "3650",
                    "-keystore", key.getPath(), "-storetype", "PKCS12", "-storepass", PASS).redirectErrorStream(true).start().waitFor();
            if (rc != 0) throw new IOException("keytool failed: " + rc);
            KeyStore k = KeyStore.getInstance("PKCS12"), trust = KeyStore.getInstance("PKCS12");
            try (InputStream in = new FileInputStream(key)) { k.load(in, PASS.toCharArray()); }
            trust.load(null, null);
            trust.setCertificateEntry("stub", k.getCertificate("stub"));
            try (OutputStream out = new FileOutputStream(new File(dir, "trust.p12"))) { trust.store(out, PASS.toCharArray()); }
        } catch (IOException e) {
            throw e;
        } catch (Exception e) {
            throw new IOException(e);
        }
        return key;
    }

    /** A PKCS12 trust store (password "changeit") holding the certificate: the client's javax.net.ssl.trustStore. */
    public static String trustStore() throws IOException { return new File(keyStore().getParentFile(), "trust.p12").getPath(); }

    /** The server side of TLS with that key. */
    public static SSLContext tlsContext() throws IOException {
        try (InputStream in = new FileInputStream(keyStore())) {
            KeyStore k = KeyStore.getInstance("PKCS12");
            k.load(in, PASS.toCharArray());
            KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            kmf.init(k, PASS.toCharArray());
            SSLContext c = SSLContext.getInstance("TLS");
            c.init(kmf.getKeyManagers(), null, null);
            return c;
        } catch (IOException e) {
            throw e;
        } catch (Exception e) {
            throw new IOException(e);
        }
    }

    /** Answers each CONNECT, then copies bytes both ways between the client and the TLS side until either closes. */
    private void tunnel() {
        while (!tunnel.isClosed()) {
            Socket in;
            try { in = tunnel.accept(); } catch (IOException e) { return; }
            pool.execute(() -> {
                try (in; Socket out = new Socket(InetAddress.getLoopbackAddress(), tls.getAddress().getPort())) {
                    StringBuilder head = new StringBuilder();
                    while (head.indexOf("\r\n\r\n") < 0) {
                        int c = in.getInputStream().read();
                        if (c < 0) return;
                        head.append((char) c);
                    }
                    in.getOutputStream().write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(ISO_8859_1));
                    pool.execute(() -> {
                        try { in.getInputStream().transferTo(out.getOutputStream()); out.shutdownOutput(); } catch (IOException ignored) { }
                    });
                    out.getInputStream().transferTo(in.getOutputStream());
                } catch (IOException ignored) {
                    // either side went away
                }
            });
        }
    }

    /** The last SMS code sent to the account (null if none). */
    public synchronized String lastCode(String account) { return sent.get(account); }

    /** A header of the last request (null if none). */
    public synchronized String lastHeader(String name) { return lastHeaders == null ? null : lastHeaders.getFirst(name); }

    public synchronized void setNewVersion(String v) { newVersion = v; }
    public synchronized void setContent(String c) { content = c; }
    public synchronized void setEnforce(int e) { enforce = e; }
    public synchronized void setDownloadUrl(String u) { downloadUrl = u; }

    /** Moves a session's last-message time (seconds), so the history tabs can be tried. */
    public synchronized void setSessionTime(int sessionId, long seconds) { sessions.get(sessionId).updatetime = seconds; }

    void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        int f = path.indexOf("/files/");
        if (f >= 0) {
            // Any path containing /files/, on any host, is answered from the in-memory store,
            // which holds only uploads and generated images; nothing is read from disk.
            Stored s = files.get(path.substring(f + 7));
            if (s == null) { reply(ex, 404, 404, "No such file", null); return; }
            ex.getResponseHeaders().set("Content-Type", s.type());
            ex.sendResponseHeaders(200, s.bytes().length);
            ex.getResponseBody().write(s.bytes());
            return;
        }
        int v = path.indexOf("/v1/");
        if (v < 0) v = path.indexOf("/api/");
        String ep = v < 0 ? path : path.substring(v + 1);
        byte[] body = ex.getRequestBody().readAllBytes();
        String ct = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        Map<String, String> p = form(ex.getRequestURI().getRawQuery());
        if (!ct.startsWith("multipart/")) p.putAll(form(new String(body, UTF_8)));
        String token = String.valueOf(ex.getRequestHeaders().getFirst("token"));
        synchronized (this) { lastHeaders = ex.getRequestHeaders(); }
        Account me;
        synchronized (this) { me = tokens.get(token); }
        if (ep.equals("v1/chatseek/chat")) { chat(ex, p, me); return; }
        if (me == null && NEED_TOKEN.contains(ep)) { reply(ex, 200, 301, "Please log in again", null); return; }
        Object data;
        try {
            synchronized (this) { data = route(ep, p, me, token, body, ct); }
        } catch (NoSuchElementException e) {
            reply(ex, 404, 404, "Unknown path " + path, null);
            return;
        } catch (Exception e) {
            reply(ex, 200, 0, e.getMessage() == null ? e.toString() : e.getMessage(), null);
            return;
        }
        reply(ex, 200, 200, "ok", data);
    }

    private Object route(String ep, Map<String, String> p, Account me, String token, byte[] body, String ct) throws Exception {
        switch (ep) {
            case "v1/sendSms": {
                String acc = p.getOrDefault("account", ""), code = String.format("%06d", rnd.nextInt(1_000_000));
                codes.put(acc, code);
                sent.put(acc, code);
                // No message leaves the process. The code is printed to standard output and also
                // kept in sent, which lastCode reads, while the copy in codes is removed by the
                // first login that uses it.
                System.out.println("SMS code for " + acc + ": " + code);
                return obj("is_old", accounts.containsKey(acc) ? 1 : 0);
            }
            case "v1/login": {
                String acc = p.getOrDefault("account", ""), code = codes.get(acc);
                if (code == null || !code.equals(p.get("code"))) throw new IllegalStateException("Wrong verification code");
                codes.remove(acc);
                Account a = accounts.computeIfAbsent(acc, this::newAccount);
                a.logintime = now();
                String t = UUID.randomUUID().toString().replace("-", "");
                tokens.put(t, a);
                return obj("token", t);
            }
            case "v1/auth/userinfo": return me;
            case "v1/auth/logout": tokens.remove(token); return obj();
            case "v1/auth/cancel": me.is_cancel = 1; return null;
            case "v1/chatseek/upload": return upload(body, ct, me);
            case "v1/chatseek/picture": return picture(p, me);
            case "v1/chatmessage/history": {
                int date = num(p, "date", 1);
                LocalDate today = LocalDate.now();
                List<Object> list = sessions.values().stream().filter(s -> s.user == me.id && !s.entries.isEmpty())
                        .filter(s -> {
                            LocalDate d = LocalDate.ofInstant(Instant.ofEpochSecond(s.updatetime), ZoneId.systemDefault());
                            return (d.isBefore(today) ? d.isBefore(today.minusDays(7)) ? 3 : 2 : 1) == date;
                        })
                        .sorted(Comparator.comparingLong((Session s) -> -s.updatetime).thenComparingInt(s -> -s.id))
                        .map(s -> {
                            Entry q = s.entries.stream().filter(e -> e.type() == 1 && (e.is_file() == 0 || e.msg_type() == 7))
                                    .findFirst().orElse(s.entries.get(0));
                            return obj("id", s.id, "first_msg_id", s.entries.get(0).id(), "msg", q.content(),
                                    "createtime", s.createtime, "updatetime", s.updatetime, "user_id", s.user);
                        }).collect(Collectors.toList());
                return page(p, list);
            }
            case "v1/chatmessage/msg": {
                Session s = sessions.get(num(p, "session_id", 0));
                if (s == null || s.user != me.id) throw new IllegalStateException("No such session");
                return page(p, s.entries);
            }
            case "v1/chatmessage/del": {
                Session s = sessions.get(num(p, "session_id", 0));
                if (s != null && s.user == me.id) sessions.remove(s.id);
                return null;
            }
            case "v1/user/invitation_code": return obj("invite_code", me.invite_code, "url", qr("ai:" + me.invite_code));
            case "api/version/getVersion":
                return obj("type", num(p, "type", 1), "newversion", newVersion,
                        "content", content != null ? content : "Version " + newVersion + " is available.", "enforce", enforce,
                        "downloadurl", downloadUrl != null ? downloadUrl : BASE + "/files/app-" + newVersion + ".apk");
            default: throw new NoSuchElementException();
        }
    }

    private Account newAccount(String mobile) {
        Account a = new Account();
        a.id = accounts.size() + 1;
        a.mobile = a.username = mobile;
        a.nickname = "User" + mobile.substring(Math.max(0, mobile.length() - 4));
        StringBuilder code = new StringBuilder();
        for (int i = 0; i < 6; i++) code.append("ABCDEFGHJKLMNPQRSTUVWXYZ23456789".charAt(rnd.nextInt(32)));
        a.invite_code = code.toString();
        a.mark = "Hello " + a.nickname + ", welcome!\\nMember since " + LocalDate.now() + ".";
        a.createtime = now();
        return a;
    }

    private Object upload(byte[] body, String ct, Account me) {
        String up = "u" + (++ids);
        List<FileInfo> list = new ArrayList<>();
        for (Part part : multipart(body, ct)) {
            if (!part.name().equals("files[]") || part.filename() == null) continue;
            String orig = part.filename(), stored = up + "-" + list.size() + "-" + orig.replaceAll("[^\\w.-]", "_");
            String type = part.type() != null ? part.type() : Objects.requireNonNullElse(URLConnection.guessContentTypeFromName(orig), "application/octet-stream");
            String t = (type + " " + orig).toLowerCase();
            int kind = t.matches("(?s)image/.*|.*\\.(jpe?g|png|gif|webp|bmp|heic)") ? 2
                    : t.matches("(?s)audio/.*|.*\\.(wav|mp3|m4a|aac|amr|ogg|pcm)") ? 7 : 3;
            files.put(stored, new Stored(part.data(), type));
            list.add(new FileInfo(orig, part.data().length, kind, BASE + "/files/" + stored, orig, "/files/" + stored, up));
        }
        if (list.isEmpty()) throw new IllegalStateException("No file in part files[]");
        uploads.put(up, list);
        long t = now();
        return obj("up_id", up, "files", list, "msg", obj("id", up, "content", GSON.toJson(list), "msg_type", list.get(0).file_type(),
                "type", 1, "session_id", "", "user_id", "" + me.id, "createtime", t, "updatetime", t, "model", "", "request_id", ""));
    }

    private Object picture(Map<String, String> p, Account me) throws IOException {
        Session s = session(p.get("session_id"), me);
        String prompt = p.getOrDefault("prompt", ""), w = p.getOrDefault("wide", "1024"), h = p.getOrDefault("tall", "1024");
        int n = num(p, "n", 1), wi = Integer.parseInt(w), hi = Integer.parseInt(h);
        List<Image> images = new ArrayList<>();
        for (int i = 0; i < n; i++) {
            // Every image is one solid colour. Its hue comes from the low 16 bits of the prompt's
            // hash, plus 0.12 for each later image, so the same prompt always gives the same
            // colours; actual_prompt states that colour and the size.
            int rgb = Color.HSBtoRGB((prompt.hashCode() & 0xffff) / 65536f + i * 0.12f, 0.6f, 0.9f) & 0xffffff;
            BufferedImage im = new BufferedImage(wi, hi, BufferedImage.TYPE_INT_RGB);
            int[] px = new int[wi * hi];
            Arrays.fill(px, rgb);
            im.setRGB(0, 0, wi, hi, px, 0, wi);
            String name = "img" + (++ids) + ".png";
            files.put(name, new Stored(png(im), "image/png"));
            images.add(new Image(BASE + "/files/" + name, w, h, prompt, String.format("%s (solid colour #%06X, %sx%s)", prompt, rgb, w, h)));
        }
        String req = "r" + (++ids);
        add(s, 1, 6, 0, prompt, "", req);
        add(s, 2, 6, 0, GSON.toJson(images), "", req);
        return obj("count", n, "session_id", "" + s.id, "images", images);
    }

    private void chat(HttpExchange ex, Map<String, String> p, Account me) throws IOException {
        ex.getResponseHeaders().set("Content-Type", "text/event-stream; charset=utf-8");
        ex.sendResponseHeaders(200, 0);
        OutputStream out = ex.getResponseBody();
        if (me == null) { event(out, 301, "", ""); return; }
        Session s;
        String answer, req;
        int mt;
        synchronized (this) {
            s = session(p.get("session_id"), me);
            req = "r" + (++ids);
            String prompt = p.getOrDefault("prompt", ""), up = p.getOrDefault("up_id", ""), sec = p.getOrDefault("second", "");
            List<FileInfo> fl = uploads.getOrDefault(up, List.of());
            String about = null;
            if (!sec.isEmpty()) {
                mt = 7;
                add(s, 1, 7, 1, GSON.toJson(obj("audio", fl.isEmpty() ? "" : fl.get(0).file_url(), "second", sec, "text", prompt, "up_id", up)), up, req);
                about = "a voice message of " + sec + " s";
            } else if (!fl.isEmpty()) {
                FileInfo fi = fl.get(0);
                mt = fi.file_type() == 2 ? 2 : 3;
                add(s, 1, mt, 1, GSON.toJson(fl), up, req);
                add(s, 1, mt, 0, prompt, up, req);
                about = (mt == 2 ? "the image `" : "the document `") + fi.file_name() + "` (" + fi.file_size() + " bytes" + size(fi) + ")";
            } else {
                mt = 1;
                add(s, 1, 1, 0, prompt, "", req);
            }
            answer = answer(prompt, about, s.id);
        }
        StringBuilder done = new StringBuilder();
        try {
            String[] lines = answer.split("(?<=\n)");
            // The finished text is cut into events of two lines each, with a 30 ms pause between
            // events, so the stream only imitates output that arrives as it is produced.
            for (int i = 0; i < lines.length; i += 2) {
                String chunk = lines[i] + (i + 1 < lines.length ? lines[i + 1] : "");
                event(out, 200, "" + s.id, chunk);
                done.append(chunk);
                Thread.sleep(30);
            }
        } catch (InterruptedException | IOException e) {
            // the app cancelled the stream: keep what was sent
        } finally {
            synchronized (this) { add(s, 2, mt, 0, done.toString(), "", req); }
        }
    }

    private String size(FileInfo fi) {
        try {
            BufferedImage im = ImageIO.read(new ByteArrayInputStream(files.get(fi.path().substring(7)).bytes()));
            return im == null ? "" : ", " + im.getWidth() + "x" + im.getHeight() + " px";
        } catch (IOException e) {
            return "";
        }
    }

    /**
     * No model is asked: the reply fills a fixed Markdown template from the question alone. For
     * "hi there" it reports 8 characters and 2 words, lists "1 hi" and "2 there" in a text block,
     * and gives the sum of the word lengths as 7.
     */
    static String answer(String q, String about, int sid) {
        String[] words = q.isBlank() ? new String[0] : q.trim().split("\\s+");
        StringBuilder list = new StringBuilder();
        for (int i = 0; i < words.length; i++) list.append(i + 1).append(' ').append(words[i]).append('\n');
        int letters = Arrays.stream(words).mapToInt(String::length).sum();
        return "### Answer\n\nYou asked: **" + (q.isBlank() ? "(no text)" : q.trim()) + "**" + (about == null ? "" : " about " + about) + ".\n\n"
                + "| Measure | Value |\n|---|---|\n| Characters | " + q.length() + " |\n| Words | " + words.length + " |\n| Session | " + sid + " |\n\n"
                + "```text\n" + (words.length == 0 ? "(no words)\n" : list) + "```\n\n"
                + "The question has \\(n = " + q.length() + "\\) characters, and its words give\n\n"
                + "\\[ \\sum_{i=1}^{" + words.length + "} |w_i| = " + letters + " \\]\n";
    }

    private Session session(String id, Account me) {
        Session s = id == null || id.isEmpty() ? null : sessions.get(Integer.parseInt(id));
        if (s == null || s.user != me.id) {
            s = new Session();
            s.id = ++ids;
            s.user = me.id;
            s.createtime = s.updatetime = now();
            sessions.put(s.id, s);
        }
        return s;
    }

    private void add(Session s, int type, int msgType, int isFile, String content, String upId, String req) {
        long t = now();
        s.updatetime = t;
        s.entries.add(new Entry(++ids, s.id, type, msgType, isFile, content, upId, t, t, s.user, "stand-in", req));
    }

    static void event(OutputStream out, int code, String sid, String text) throws IOException {
        out.write(("data: " + GSON.toJson(obj("code", code, "output", obj("session_id", sid, "text", text))) + "\n\n").getBytes(UTF_8));
        out.flush();
    }

    static void reply(HttpExchange ex, int status, int code, String msg, Object data) throws IOException {
        byte[] b = GSON.toJson(obj("code", code, "msg", msg, "data", data)).getBytes(UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, b.length);
        ex.getResponseBody().write(b);
    }

    static Map<String, Object> obj(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    static Object page(Map<String, String> p, List<?> all) {
        int page = num(p, "page", 1), limit = num(p, "limit", 10), n = all.size();
        return obj("page", page, "list", all.subList(Math.min(n, (page - 1) * limit), Math.min(n, page * limit)), "total", n);
    }

    static int num(Map<String, String> p, String k, int def) {
        String v = p.get(k);
        return v == null || v.isEmpty() ? def : Integer.parseInt(v);
    }

    static long now() { return System.currentTimeMillis() / 1000; }

    static Map<String, String> form(String s) {
        Map<String, String> m = new HashMap<>();
        if (s != null) for (String kv : s.split("&")) {
            int i = kv.indexOf('=');
            if (!kv.isEmpty()) m.put(URLDecoder.decode(i < 0 ? kv : kv.substring(0, i), UTF_8), i < 0 ? "" : URLDecoder.decode(kv.substring(i + 1), UTF_8));
        }
        return m;
    }

    /** multipart/form-data: the parts between the boundary lines, each with its headers. */
    static List<Part> multipart(byte[] b, String ct) {
        String boundary = ct.replaceAll("(?s).*boundary=\"?([^\";]+)\"?.*", "$1");
        byte[] dash = ("--" + boundary).getBytes(ISO_8859_1), next = ("\r\n--" + boundary).getBytes(ISO_8859_1);
        List<Part> parts = new ArrayList<>();
        int i = indexOf(b, dash, 0);
        while (i >= 0 && i + dash.length + 2 <= b.length && b[i + dash.length] != '-') {
            int h = indexOf(b, "\r\n\r\n".getBytes(ISO_8859_1), i), e = h < 0 ? -1 : indexOf(b, next, h + 4);
            if (e < 0) break;
            String head = new String(b, i + dash.length + 2, h - i - dash.length - 2, UTF_8);
            parts.add(new Part(attr(head, "(?:^|[;\\s])name=\"([^\"]*)\""), attr(head, "filename=\"([^\"]*)\""),
                    attr(head, "(?im)^content-type:\\s*(\\S+)"), Arrays.copyOfRange(b, h + 4, e)));
            i = e + 2;
        }
        return parts;
    }

    static String attr(String head, String regex) {
        Matcher m = Pattern.compile(regex).matcher(head);
        return m.find() ? m.group(1) : null;
    }

    static int indexOf(byte[] b, byte[] x, int from) {
        outer:
        for (int i = from; i <= b.length - x.length; i++) {
            for (int j = 0; j < x.length; j++) if (b[i + j] != x[j]) continue outer;
            return i;
        }
        return -1;
    }

    static String qr(String text) throws Exception {
        BitMatrix m = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 300, 300);
        BufferedImage im = new BufferedImage(m.getWidth(), m.getHeight(), BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < m.getWidth(); x++) for (int y = 0; y < m.getHeight(); y++) im.setRGB(x, y, m.get(x, y) ? 0 : 0xffffff);
        return Base64.getEncoder().encodeToString(png(im));
    }

    static byte[] png(BufferedImage im) throws IOException {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        ImageIO.write(im, "png", bos);
        return bos.toByteArray();
    }
}
