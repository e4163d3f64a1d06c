// The stub server standing in for the wallpaper backend (config, images, server status, suggested
// apps, statistics and push registration), serving the data shipped in stubs/server/data.
package stubs.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.awt.image.DataBufferInt;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.BindException;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

/**
 * Serves http://localhost:PORT/ :
 * /config and /config2 (data/config.json), /pic/{mini|fhd|4k}/ID.jpg (a generated solid-colour JPEG,
 * colour from the id, size from the size name), /status/N.txt ("ok"), /polecane (data/apps.json),
 * /andro/zglos.php and /andro/powiadomienia_push.php (200 "ok"). Every request is recorded as
 * "METHOD URI" (URI with its query) in {@link #requests()}.
 */
public final class StubServer {
    public static final int DEFAULT_PORT = 8187;
    /** System property key of the shared instance's request list (visible across class loaders of one JVM). */
    private static final String SHARED_KEY = "stubs.server.StubServer.sharedRequests";
    private static final Pattern PICTURE = Pattern.compile("/pic/(mini|fhd|4k)/(\\d+)\\.jpg");
    private static final Pattern STATUS = Pattern.compile("/status/\\d+\\.txt");
    /** Marks startShared()'s "is a stub server already running?" probe, which is not recorded. */
    private static final String PROBE_HEADER = "X-Stub-Probe";
    private static StubServer shared;

    private final int port;
    private final File dataDir;
    private final List<String> requests;
    private final Map<String, byte[]> pictures = new ConcurrentHashMap<>();
    private HttpServer server;
    private volatile boolean printRequests;

    public StubServer() {
        this(DEFAULT_PORT);
    }

    public StubServer(int port) {
        this(port, findDataDir());
    }

    /** [dataDir] holds config.json and apps.json. */
    public StubServer(int port, File dataDir) {
        this(port, dataDir, Collections.synchronizedList(new ArrayList<String>()));
    }

    private StubServer(int port, File dataDir, List<String> requests) {
        this.port = port;
        this.dataDir = dataDir;
        this.requests = requests;
    }

    public int port() {
        return port;
    }

    public synchronized void start() throws IOException {
        if (server != null) return;
        HttpServer s = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        s.createContext("/", this::handle);
        s.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stub-server-" + port);
            t.setDaemon(true);
            return t;
        }));
        // The dispatcher thread inherits the daemon flag of the thread that starts it: starting it
        // from a daemon thread lets a JVM (e.g. the tests) end while the server still runs.
        Thread starter = new Thread(s::start, "stub-server-start");
        starter.setDaemon(true);
        starter.start();
        try {
            starter.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        server = s;
    }

    public synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    /** A snapshot of the requests received so far, each "METHOD /path?query", in arrival order. */
    public List<String> requests() {
        synchronized (requests) {
            return new ArrayList<>(requests);
        }
    }

    public void clearRequests() {
        requests.clear();
    }

    /**
     * Starts one instance per JVM on the default port and returns it. If the port is already taken
     * by a running stub server (one started through another class loader of this JVM, whose recorded
     * requests are then shared, or another process), that one is used.
     */
    @SuppressWarnings("unchecked")
    public static synchronized StubServer startShared() {
        if (shared != null) return shared;
        StubServer candidate = new StubServer(DEFAULT_PORT);
        try {
            candidate.start();
            System.getProperties().put(SHARED_KEY, candidate.requests);
            shared = candidate;
        } catch (BindException e) {
            if (!isRunningAt(DEFAULT_PORT)) {
                throw new IllegalStateException("port " + DEFAULT_PORT + " is taken by something else", e);
            }
            Object list = System.getProperties().get(SHARED_KEY);
            shared = new StubServer(DEFAULT_PORT, candidate.dataDir, list instanceof List
                    ? (List<String>) list : Collections.synchronizedList(new ArrayList<String>()));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return shared;
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT;
        StubServer server = args.length > 1 ? new StubServer(port, new File(args[1])) : new StubServer(port);
        server.printRequests = true;
        server.start();
        System.out.println("Stub server on http://localhost:" + port + "/ serving " + server.dataDir);
        try {
            Thread.currentThread().join(); // the server threads are daemons: keep the JVM alive
        } catch (InterruptedException e) {
            server.stop();
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        String line = exchange.getRequestMethod() + " " + exchange.getRequestURI();
        if (exchange.getRequestHeaders().getFirst(PROBE_HEADER) == null) {
            requests.add(line);
            if (printRequests) System.out.println(line);
        }
        try {
            String path = exchange.getRequestURI().getPath();
            Matcher picture = PICTURE.matcher(path);
            if (path.equals("/config") || path.equals("/config2")) {
                send(exchange, 200, "application/json; charset=utf-8", json("config.json"));
            } else if (path.equals("/polecane")) {
                send(exchange, 200, "application/json; charset=utf-8", json("apps.json"));
            } else if (picture.matches()) {
                String size = picture.group(1);
                int id = Integer.parseInt(picture.group(2));
                byte[] jpeg = pictures.computeIfAbsent(size + "/" + id, key -> picture(size, id));
                send(exchange, 200, "image/jpeg", jpeg);
            } else if (STATUS.matcher(path).matches()
                    || path.equals("/andro/zglos.php") || path.equals("/andro/powiadomienia_push.php")) {
                send(exchange, 200, "text/plain; charset=utf-8", "ok\n".getBytes(StandardCharsets.UTF_8));
            } else {
                send(exchange, 404, "text/plain; charset=utf-8", "not found\n".getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException | IOException e) {
            send(exchange, 500, "text/plain; charset=utf-8", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            exchange.close();
        }
    }

    /** The data file, with its links pointed at this server's port when it is not the default one. */
    private byte[] json(String name) throws IOException {
        String text = new String(Files.readAllBytes(new File(dataDir, name).toPath()), StandardCharsets.UTF_8);
        if (port != DEFAULT_PORT) {
            text = text.replace("localhost:" + DEFAULT_PORT, "localhost:" + port)
                    .replace("127.0.0.1:" + DEFAULT_PORT, "127.0.0.1:" + port);
        }
        return text.getBytes(StandardCharsets.UTF_8);
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        boolean head = "HEAD".equals(exchange.getRequestMethod());
        exchange.sendResponseHeaders(status, head ? -1 : body.length);
        if (!head) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        }
    }

    /** A solid-colour JPEG: mini 270x480, fhd 1080x1920, 4k 1440x2560; the hue follows the id. */
    static byte[] picture(String size, int id) {
        int width, height;
        switch (size) {
            case "mini": width = 270; height = 480; break;
            case "fhd": width = 1080; height = 1920; break;
            default: width = 1440; height = 2560; break;
        }
        int rgb = java.awt.Color.HSBtoRGB((id * 0.618034f) % 1f, 0.65f, 0.85f) & 0xFFFFFF;
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        Arrays.fill(((DataBufferInt) image.getRaster().getDataBuffer()).getData(), rgb);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            if (!ImageIO.write(image, "jpg", out)) throw new IllegalStateException("no JPEG writer");
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }

    /** stubs/server/data under the working directory or one of its parents (e.g. the project dir). */
    private static File findDataDir() {
        for (File dir = new File(System.getProperty("user.dir")).getAbsoluteFile(); dir != null; dir = dir.getParentFile()) {
            File data = new File(dir, "stubs/server/data");
            if (new File(data, "config.json").isFile()) return data;
        }
        return new File("stubs/server/data").getAbsoluteFile();
    }

    private static boolean isRunningAt(int port) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL("http://localhost:" + port + "/status/1.txt").openConnection();
            connection.setConnectTimeout(2000);
            connection.setReadTimeout(2000);
            connection.setRequestProperty(PROBE_HEADER, "1");
            try (InputStream in = connection.getInputStream()) {
                byte[] body = new byte[16];
                int n = in.read(body);
                return n > 0 && new String(body, 0, n, StandardCharsets.UTF_8).startsWith("ok");
            } finally {
                connection.disconnect();
            }
        } catch (IOException e) {
            return false;
        }
    }
}
