package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Executors;

/**
 * Stands in for the app's backend (which can't be had): a small HTTP server on 127.0.0.1 with
 * in-memory state seeded from seed.json. It answers every api/<name> endpoint of config.Url,
 * the SMS provider under sms/ (send, verify, inbox) and serves images from files/ (and uploads)
 * at their relative paths, e.g. files/goods/1.png at BASE/goods/1.png.
 */
public final class StubServer {
    private static StubServer running;

    private final Gson gson = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private final Path dir;
    private final int port;
    private HttpServer http;
    private Store store;
    private Api api;
    private long revealDelayOverride = -1;

    private StubServer(int port, Path dir) throws IOException {
        this.dir = dir;
        this.port = port;
        load();
        listen();
    }

    private void listen() throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::handle);
        http.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stubserver");
            t.setDaemon(true);
            return t;
        }));
        http.start();
    }

    /**
     * Starts the server once per JVM on 127.0.0.1:port; later calls return the running instance.
     * The data dir is the System property stubserver.dir, default stubs/server.
     */
    public static synchronized StubServer start(int port) {
        if (running == null) {
            try {
                running = new StubServer(port, Paths.get(System.getProperty("stubserver.dir", "stubs/server")));
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        return running;
    }

    /** Reloads the seed, dropping everything made since (users, tokens, carts, orders, shows, uploads, SMS codes). */
    public synchronized void reset() {
        load();
    }

    /** How long a sold-out period stays "揭晓中"; kept across reset(). */
    public synchronized void setRevealDelayMillis(long millis) {
        revealDelayOverride = millis;
        store.revealDelay = millis;
    }

    /** Closes the listener, so requests fail as with no network, or listens again on the same port. */
    public synchronized void setReachable(boolean reachable) {
        if (!reachable && http != null) {
            http.stop(0);
            http = null;
        } else if (reachable && http == null) {
            try {
                listen();
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
    }

    public static void main(String[] args) {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8086;
        start(port);
        System.out.println("stubserver: listening on http://127.0.0.1:" + port + "/");
    }

    private void load() {
        try {
            store = Store.load(dir);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        if (revealDelayOverride >= 0) {
            store.revealDelay = revealDelayOverride;
        }
        api = new Api(store);
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if (path.startsWith("/api/")) {
                Api.Req q = request(ex);
                Api.Reply reply;
                synchronized (this) {
                    reply = api.dispatch(path.substring(5), q);
                }
                if (reply == null) {
                    send(ex, 404, "text/plain; charset=utf-8", "not found".getBytes(StandardCharsets.UTF_8));
                } else {
                    json(ex, gson.toJson(reply));
                }
            } else if (path.startsWith("/sms/")) {
                sms(ex, path.substring(5), request(ex));
            } else {
                file(ex, path.substring(1));
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain; charset=utf-8", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    /** The SMS provider stand-in: send issues a 4-digit code, verify checks it, inbox shows it. */
    private void sms(HttpExchange ex, String name, Api.Req q) throws IOException {
        String phone = q.str("phone");
        Map<String, Object> reply = new LinkedHashMap<>();
        synchronized (this) {
            switch (name) {
                case "send":
                    if (phone.isEmpty()) {
                        reply.put("status", 0);
                        reply.put("message", "手机号不能为空");
                        break;
                    }
                    String code = store.newSmsCode(phone);
                    System.out.println("stubserver: SMS code for " + phone + ": " + code);
                    reply.put("status", 1);
                    break;
                case "verify":
                    boolean ok = !phone.isEmpty() && q.str("code").equals(store.smsCodes.get(phone));
                    reply.put("status", ok ? 1 : 0);
                    if (!ok) {
                        reply.put("message", "验证码错误");
                    }
                    break;
                case "inbox":
                    String last = store.smsCodes.get(phone);
                    reply.put("status", last == null ? 0 : 1);
                    reply.put("data", last);
                    break;
                default:
                    send(ex, 404, "text/plain; charset=utf-8", "not found".getBytes(StandardCharsets.UTF_8));
                    return;
            }
        }
        json(ex, gson.toJson(reply));
    }

    /** Serves an upload or a file under files/; anything else is 404. */
    private void file(HttpExchange ex, String rel) throws IOException {
        byte[] bytes;
        synchronized (this) {
            bytes = store.uploads.get(rel);
        }
        Path root = dir.resolve("files").toAbsolutePath().normalize();
        Path f = root.resolve(rel).normalize();
        if (bytes == null && !rel.isEmpty() && f.startsWith(root) && Files.isRegularFile(f)) {
            bytes = Files.readAllBytes(f);
        }
        if (bytes == null) {
            send(ex, 404, "text/plain; charset=utf-8", "not found".getBytes(StandardCharsets.UTF_8));
        } else {
            send(ex, 200, rel.endsWith(".png") ? "image/png" : "image/jpeg", bytes);
        }
    }

    private void json(HttpExchange ex, String body) throws IOException {
        send(ex, 200, "application/json; charset=utf-8", body.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    /** Params from the query string and the body (url-encoded form or multipart/form-data). */
    private static Api.Req request(HttpExchange ex) throws IOException {
        Map<String, String> params = new HashMap<>();
        Map<String, Api.Upload> files = new HashMap<>();
        decodeForm(ex.getRequestURI().getRawQuery(), params);
        byte[] body = ex.getRequestBody().readAllBytes();
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.toLowerCase().startsWith("multipart/form-data")) {
            multipart(body, type, params, files);
        } else if (body.length > 0) {
            decodeForm(new String(body, StandardCharsets.UTF_8), params);
        }
        return new Api.Req(params, files, ex.getRemoteAddress().getAddress().getHostAddress());
    }

    private static void decodeForm(String raw, Map<String, String> params) {
        if (raw == null || raw.isEmpty()) {
            return;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            if (!key.isEmpty()) {
                params.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
            }
        }
    }

    /** Splits a multipart body on its boundary: parts with a filename are files, the rest text params. */
    private static void multipart(byte[] body, String type, Map<String, String> params, Map<String, Api.Upload> files) {
        String boundary = null;
        for (String p : type.split(";")) {
            p = p.trim();
            if (p.startsWith("boundary=")) {
                boundary = p.substring(9).replace("\"", "");
            }
        }
        if (boundary == null) {
            return;
        }
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
                break; // closing delimiter
            }
            int next = indexOf(body, delim, start);
            if (next < 0) {
                break;
            }
            // Part = CRLF headers CRLF CRLF content CRLF, between two delimiters.
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (headEnd > 0 && headEnd < next) {
                String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
                byte[] content = Arrays.copyOfRange(body, headEnd + 4, Math.max(headEnd + 4, next - 2));
                String name = attr(head, "name");
                String filename = attr(head, "filename");
                if (name != null) {
                    if (filename != null) {
                        files.put(name, new Api.Upload(filename, content));
                    } else {
                        params.put(name, new String(content, StandardCharsets.UTF_8));
                    }
                }
            }
            pos = next;
        }
    }

    /** The value of name="..." in a part's Content-Disposition header. */
    private static String attr(String head, String key) {
        String needle = " " + key + "=\"";
        int i = head.indexOf(needle);
        if (i < 0) {
            needle = ";" + key + "=\"";
            i = head.indexOf(needle);
        }
        if (i < 0) {
            return null;
        }
        int from = i + needle.length();
        int to = head.indexOf('"', from);
        return to < 0 ? null : head.substring(from, to);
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
}
