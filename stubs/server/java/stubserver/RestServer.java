// Stand-in for the app's REST server: a small in-memory HTTP server (JDK HttpServer, 127.0.0.1 only)
// that answers the api/... paths called by WebServiceHelper.Helper, the PDF URLs and the image URLs.
// Every answer is computed from the seed file (stubs/server/seed.json) and the requests received;
// new orders, confirmations, push tokens and received signatures live in memory (files in a temp dir).
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.PDPageContentStream;
import org.apache.pdfbox.pdmodel.common.PDRectangle;
import org.apache.pdfbox.pdmodel.font.PDFont;
import org.apache.pdfbox.pdmodel.font.PDType1Font;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.text.Normalizer;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class RestServer {
    private static final DateTimeFormatter FECHA_HORA = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final double IVA = 0.15;

    private final HttpServer http;
    private final ExecutorService pool;
    private final Path uploadDir;
    private final byte[] placeholder;
    private final Object lock = new Object();

    private final List<JSONObject> clientes = new ArrayList<>();
    private final List<JSONObject> grupos = new ArrayList<>();
    private final List<JSONObject> subgrupos = new ArrayList<>();
    private final List<JSONObject> items = new ArrayList<>();
    private final List<JSONObject> pedidos = new ArrayList<>();
    private final Map<String, String> tokens = new LinkedHashMap<>();

    private RestServer(int port, Path seedFile) throws Exception {
        loadSeed(seedFile);
        Path png = seedFile.toAbsolutePath().getParent().resolve("placeholder.png");
        if (!Files.exists(png)) png = Paths.get("stubs/server/placeholder.png");
        placeholder = Files.readAllBytes(png);
        uploadDir = Files.createTempDirectory("stubserver-firmas");
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        pool = Executors.newCachedThreadPool();
        http.setExecutor(pool);
        http.createContext("/", this::handle);
        http.start();
    }

    /** Starts the server on port (0 = any free port), loading the seed from -Dstubserver.seed or stubs/server/seed.json. */
    public static RestServer start(int port) {
        String seed = System.getProperty("stubserver.seed", "stubs/server/seed.json");
        try {
            return new RestServer(port, Paths.get(seed));
        } catch (Exception e) {
            throw new IllegalStateException("stub server could not start: " + e, e);
        }
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    /** Stops the server and deletes the received signature files. */
    public void stop() {
        http.stop(0);
        pool.shutdownNow();
        try (java.util.stream.Stream<Path> files = Files.list(uploadDir)) {
            files.forEach(f -> f.toFile().delete());
            Files.deleteIfExists(uploadDir);
        } catch (IOException ignored) {
            // best effort
        }
    }

    /** Directory where received signature files are stored. */
    public Path uploadDir() {
        return uploadDir;
    }

    /** Copy of the stored order with that number (with "detalles" and, once received, "recepcion"), or null. */
    public JSONObject pedido(String numPedido) {
        synchronized (lock) {
            JSONObject p = findPedido("num_pedido", numPedido);
            return p == null ? null : copy(p);
        }
    }

    /** Last push token stored for that user name, or null. */
    public String token(String nombreUsuario) {
        synchronized (lock) {
            return tokens.get(nombreUsuario);
        }
    }

    public static void main(String[] args) throws InterruptedException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 7080;
        RestServer s = start(port);
        Runtime.getRuntime().addShutdownHook(new Thread(s::stop));
        System.out.println(s.url());
        Thread.currentThread().join();
    }

    // ------------------------------------------------------------------ seed

    private void loadSeed(Path file) throws IOException, JSONException {
        JSONObject seed = new JSONObject(new String(Files.readAllBytes(file), StandardCharsets.UTF_8));
        addAll(clientes, seed.getJSONArray("clientes"));
        addAll(grupos, seed.getJSONArray("grupos"));
        addAll(subgrupos, seed.getJSONArray("subgrupos"));
        addAll(items, seed.getJSONArray("items"));
        LocalDateTime now = LocalDateTime.now();
        LocalDate today = now.toLocalDate();
        JSONArray ps = seed.getJSONArray("pedidos");
        for (int i = 0; i < ps.length(); i++) {
            JSONObject src = ps.getJSONObject(i);
            JSONObject p = new JSONObject();
            p.put("id", src.getString("id"));
            p.put("num_pedido", src.getString("num_pedido"));
            p.put("cliente", src.getString("cliente"));
            // A time still ahead today is moved into the past, so newer orders always sort first.
            LocalDateTime t = LocalDateTime.parse(today.plusDays(src.optInt("dias", 0)) + " " + src.optString("hora", "09:00:00"), FECHA_HORA);
            if (t.isAfter(now)) t = now.withNano(0).minusMinutes(ps.length() - i);
            if (t.toLocalDate().isBefore(today) && src.optInt("dias", 0) == 0) t = today.atStartOfDay().plusSeconds(i);
            p.put("fecha_doc", t.format(FECHA_HORA));
            p.put("seguimiento", src.optString("seguimiento", "PEN"));
            p.put("comentario", src.optString("comentario", ""));
            p.put("local", src.optString("local", ""));
            p.put("usuario", cliente(src.getString("cliente")).getString("nombre_usuario"));
            p.put("guia", src.optString("guia", ""));
            p.put("confirmado", true);
            JSONArray det = new JSONArray();
            JSONArray sd = src.getJSONArray("detalles");
            for (int j = 0; j < sd.length(); j++) {
                det.put(linea(item(sd.getJSONObject(j).getString("cod_item")), sd.getJSONObject(j).getInt("cantidad")));
            }
            p.put("detalles", det);
            pedidos.add(p);
        }
    }

    private static void addAll(List<JSONObject> to, JSONArray from) throws JSONException {
        for (int i = 0; i < from.length(); i++) to.add(from.getJSONObject(i));
    }

    /** An order line keeps the item's price data as it was when ordered. */
    private JSONObject linea(JSONObject it, int cantidad) throws JSONException {
        JSONObject l = new JSONObject();
        l.put("cod_item", it.getString("cod_item"));
        l.put("des_item", it.getString("des_item"));
        l.put("cod_grupo", it.getString("cod_grupo"));
        l.put("cantidad", cantidad);
        l.put("precio_vta", it.getDouble("precio_vta"));
        l.put("paga_iva", it.getString("paga_iva"));
        return l;
    }

    // ------------------------------------------------------------------ http plumbing

    private static final class ApiError extends Exception {
        private static final long serialVersionUID = 1L;
        final int status;
        final JSONObject body;

        ApiError(int status, String field, String message) {
            super(message);
            this.status = status;
            JSONObject b = new JSONObject();
            try {
                b.put("errors", new JSONObject().put(field, message));
            } catch (JSONException ignored) {
                // cannot happen with non-null keys
            }
            this.body = b;
        }
    }

    private static final class Part {
        String filename, contentType;
        byte[] data;
    }

    private static final class Req {
        String method, root;
        String[] seg;
        Map<String, String> params = new HashMap<>();
        Map<String, Part> files = new HashMap<>();
        byte[] body;

        String p(String name) {
            String v = params.get(name);
            return v == null ? "" : v;
        }
    }

    private static final class Resp {
        final int status;
        final String type;
        final byte[] data;

        Resp(int status, String type, byte[] data) {
            this.status = status;
            this.type = type;
            this.data = data;
        }
    }

    private void handle(HttpExchange ex) {
        Resp resp;
        try {
            Req r = read(ex);
            synchronized (lock) {
                resp = route(r);
            }
        } catch (ApiError e) {
            resp = json(e.status, e.body);
        } catch (Exception e) {
            resp = json(500, new ApiError(500, "servidor", String.valueOf(e)).body);
        }
        try {
            ex.getResponseHeaders().set("Content-Type", resp.type);
            ex.sendResponseHeaders(resp.status, resp.data.length == 0 ? -1 : resp.data.length);
            if (resp.data.length > 0) {
                try (OutputStream out = ex.getResponseBody()) {
                    out.write(resp.data);
                }
            }
        } catch (IOException ignored) {
            // client went away
        } finally {
            ex.close();
        }
    }

    private static Req read(HttpExchange ex) throws IOException, ApiError {
        Req r = new Req();
        r.method = ex.getRequestMethod().toUpperCase(Locale.ROOT);
        String host = ex.getRequestHeaders().getFirst("Host");
        r.root = "http://" + (host == null || host.isEmpty() ? "127.0.0.1:" + ex.getLocalAddress().getPort() : host) + "/";
        String path = ex.getRequestURI().getRawPath();
        while (path.startsWith("/")) path = path.substring(1);
        r.seg = path.isEmpty() ? new String[0] : path.split("/", -1);
        for (int i = 0; i < r.seg.length; i++) r.seg[i] = pctDecode(r.seg[i]);
        String q = ex.getRequestURI().getRawQuery();
        if (q != null) {
            for (String kv : q.split("&")) {
                if (kv.isEmpty()) continue;
                int eq = kv.indexOf('=');
                r.params.put(pctDecode(eq < 0 ? kv : kv.substring(0, eq)), eq < 0 ? "" : pctDecode(kv.substring(eq + 1).replace('+', ' ')));
            }
        }
        try (InputStream in = ex.getRequestBody()) {
            r.body = in.readAllBytes();
        }
        String ct = ex.getRequestHeaders().getFirst("Content-Type");
        ct = ct == null ? "" : ct;
        String ctl = ct.toLowerCase(Locale.ROOT);
        if (ctl.startsWith("application/x-www-form-urlencoded")) {
            for (String kv : new String(r.body, StandardCharsets.UTF_8).split("&")) {
                if (kv.isEmpty()) continue;
                int eq = kv.indexOf('=');
                r.params.put(URLDecoder.decode(eq < 0 ? kv : kv.substring(0, eq), "UTF-8"),
                        eq < 0 ? "" : URLDecoder.decode(kv.substring(eq + 1), "UTF-8"));
            }
        } else if (ctl.startsWith("multipart/form-data")) {
            parseMultipart(r, ct);
        }
        return r;
    }

    /** Decodes %xx escapes only; a query value's '+' is made a space before, as in any query string. */
    private static String pctDecode(String s) {
        if (s.indexOf('%') < 0) return s;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] b = s.getBytes(StandardCharsets.UTF_8);
        for (int i = 0; i < b.length; i++) {
            if (b[i] == '%' && i + 2 < b.length && Character.digit(b[i + 1], 16) >= 0 && Character.digit(b[i + 2], 16) >= 0) {
                out.write(Character.digit(b[i + 1], 16) * 16 + Character.digit(b[i + 2], 16));
                i += 2;
            } else {
                out.write(b[i]);
            }
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    private static void parseMultipart(Req r, String contentType) throws ApiError {
        String boundary = null;
        for (String part : contentType.split(";")) {
            String t = part.trim();
            if (t.toLowerCase(Locale.ROOT).startsWith("boundary=")) boundary = t.substring(9).replace("\"", "");
        }
        if (boundary == null || boundary.isEmpty()) throw new ApiError(422, "body", "multipart sin boundary");
        byte[] b = r.body;
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(b, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < b.length && b[start] == '-' && b[start + 1] == '-') break;
            if (start < b.length && b[start] == '\r') start++;
            if (start < b.length && b[start] == '\n') start++;
            int next = indexOf(b, delim, start);
            if (next < 0) break;
            int end = next;
            if (end > start && b[end - 1] == '\n') end--;
            if (end > start && b[end - 1] == '\r') end--;
            int sep = indexOf(b, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            int sepLen = 4;
            if (sep < 0 || sep > end) {
                sep = indexOf(b, "\n\n".getBytes(StandardCharsets.ISO_8859_1), start);
                sepLen = 2;
            }
            if (sep >= 0 && sep <= end) {
                String headers = new String(b, start, sep - start, StandardCharsets.UTF_8);
                byte[] data = Arrays.copyOfRange(b, Math.min(sep + sepLen, end), end);
                String name = headerParam(headers, "name"), filename = headerParam(headers, "filename");
                if (name != null) {
                    if (filename != null) {
                        Part p = new Part();
                        p.filename = filename;
                        p.data = data;
                        p.contentType = "application/octet-stream";
                        for (String line : headers.split("\r?\n")) {
                            if (line.toLowerCase(Locale.ROOT).startsWith("content-type:")) p.contentType = line.substring(13).trim();
                        }
                        r.files.put(name, p);
                    } else {
                        r.params.put(name, new String(data, StandardCharsets.UTF_8));
                    }
                }
            }
            pos = next;
        }
    }

    private static String headerParam(String headers, String key) {
        for (String line : headers.split("\r?\n")) {
            if (!line.toLowerCase(Locale.ROOT).startsWith("content-disposition:")) continue;
            for (String part : line.split(";")) {
                String t = part.trim();
                if (t.startsWith(key + "=")) return t.substring(key.length() + 1).replace("\"", "");
            }
        }
        return null;
    }

    private static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) if (hay[i + j] != needle[j]) continue outer;
            return i;
        }
        return -1;
    }

    private static Resp json(int status, Object body) {
        return new Resp(status, "application/json; charset=UTF-8", body.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static void need(Req r, String method) throws ApiError {
        if (!r.method.equals(method)) throw new ApiError(405, "metodo", "Metodo " + r.method + " no permitido, use " + method);
    }

    private static String required(Req r, String field, String label) throws ApiError {
        String v = r.p(field).trim();
        if (v.isEmpty()) throw new ApiError(422, field, "El campo " + label + " es obligatorio.");
        return v;
    }

    // ------------------------------------------------------------------ routing

    private Resp route(Req r) throws Exception {
        String[] s = r.seg;
        int n = s.length;
        if (n >= 2 && s[0].equals("img")) {
            need(r, "GET");
            return new Resp(200, "image/png", placeholder);
        }
        if (n == 2 && s[0].equals("pdf-premium")) {
            need(r, "GET");
            return pdfPedido(pedidoOr404("num_pedido", s[1]), "Seguimiento del pedido");
        }
        if (n == 2 && s[0].equals("pedidos")) {
            need(r, "GET");
            return pdfPedido(pedidoOr404("id", s[1]), "Pedido");
        }
        if (n == 3 && s[0].equals("geosystem") && s[1].equals("public") && s[2].equals("catalogo")) {
            need(r, "GET");
            return catalogo(r);
        }
        if (n < 2 || !s[0].equals("api")) throw new ApiError(404, "ruta", "Ruta no encontrada");
        String p = s[1];
        if (n == 2 && p.equals("login-clientes")) return login(r);
        if (n == 2 && p.equals("solicitar-clave")) return solicitarClave(r);
        if (n == 2 && p.equals("grupos")) return grupos(r);
        if (n == 2 && p.equals("subgrupos")) return subgrupos(r);
        if (n == 3 && p.equals("items") && s[2].equals("novedades")) return productos(r);
        if (n == 3 && p.equals("items-adicionales")) return adicionales(r, s[2]);
        if (n == 2 && p.equals("pedido-premium")) return guardarPedido(r);
        if (n == 4 && p.equals("pedido-premium") && s[3].equals("confirmar")) return confirmar(s[2]);
        if (n == 2 && p.equals("pedidos-premium")) return historico(r);
        if (n == 3 && p.equals("pedidos-premium")) return seguimiento(r, s[2]);
        if (n == 5 && p.equals("pedidos-premium") && s[4].equals("items")) return detalle(r, s[2], s[3]);
        if (n == 3 && p.equals("ranking")) return ranking(r, s[2]);
        if (n == 4 && p.equals("ranking-productos")) return rankingProductos(r, s[2], s[3]);
        if (n == 2 && p.equals("recibir-pedido")) return recibirPedido(r);
        if (n == 2 && p.equals("actualizar-token")) return actualizarToken(r);
        throw new ApiError(404, "ruta", "Ruta no encontrada");
    }

    // ------------------------------------------------------------------ lookups

    /** The client with that _id (the app's "user" preference). */
    private JSONObject cliente(String id) {
        for (JSONObject c : clientes) {
            if (c.optString("_id").equals(id)) return c;
        }
        return null;
    }

    private JSONObject usuario(String nombreUsuario) {
        for (JSONObject c : clientes) {
            if (c.optString("nombre_usuario").equalsIgnoreCase(nombreUsuario)) return c;
        }
        return null;
    }

    private JSONObject clienteOr422(String key, String field) throws ApiError {
        if (key == null || key.trim().isEmpty()) throw new ApiError(422, field, "El cliente es obligatorio.");
        JSONObject c = cliente(key.trim());
        if (c == null) throw new ApiError(422, field, "El cliente " + key + " no existe.");
        return c;
    }

    private JSONObject item(String cod) {
        for (JSONObject it : items) if (it.optString("cod_item").equals(cod)) return it;
        return null;
    }

    private JSONObject grupo(String cod) {
        for (JSONObject g : grupos) if (g.optString("cod_grupo").equals(cod)) return g;
        return null;
    }

    private JSONObject subgrupo(String cod) {
        for (JSONObject g : subgrupos) if (g.optString("cod_subgrupo").equals(cod)) return g;
        return null;
    }

    private JSONObject findPedido(String key, String value) {
        for (JSONObject p : pedidos) if (p.optString(key).equals(value)) return p;
        return null;
    }

    private JSONObject pedidoOr404(String key, String value) throws ApiError {
        JSONObject p = findPedido(key, value);
        if (p == null) throw new ApiError(404, key, "El pedido " + value + " no existe.");
        return p;
    }

    private static LocalDate fecha(Req r, String field) throws ApiError {
        String v = r.p(field).trim();
        if (v.isEmpty()) return null;
        try {
            return LocalDate.parse(v);
        } catch (DateTimeParseException e) {
            throw new ApiError(422, field, "La fecha " + field + " debe tener el formato yyyy-MM-dd.");
        }
    }

    private static boolean enRango(JSONObject pedido, LocalDate desde, LocalDate hasta) {
        LocalDate d = LocalDate.parse(pedido.optString("fecha_doc").substring(0, 10));
        return (desde == null || !d.isBefore(desde)) && (hasta == null || !d.isAfter(hasta));
    }

    /** The client's orders, newest first. */
    private List<JSONObject> pedidosDe(JSONObject c) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject p : pedidos) if (p.optString("cliente").equals(c.optString("_id"))) out.add(p);
        out.sort(Comparator.comparing((JSONObject p) -> p.optString("fecha_doc"))
                .thenComparing(p -> Integer.parseInt(p.optString("num_pedido"))).reversed());
        return out;
    }

    private static String money(double v) {
        return String.format(Locale.ROOT, "%.2f", v);
    }

    private static String foto(Req r, String file) {
        return file == null || file.isEmpty() ? "" : r.root + "img/" + file;
    }

    private static String plain(String s) {
        return Normalizer.normalize(s, Normalizer.Form.NFD).replaceAll("\\p{M}", "").toLowerCase(Locale.ROOT);
    }

    private static JSONObject copy(JSONObject o) {
        try {
            return new JSONObject(o.toString());
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    // ------------------------------------------------------------------ endpoints

    private Resp login(Req r) throws Exception {
        need(r, "POST");
        String u = required(r, "nombre_usuario", "nombre de usuario");
        String k = required(r, "clave", "clave");
        JSONObject c = usuario(u);
        if (c == null || !c.optString("clave").equals(k)) {
            throw new ApiError(403, "nombre_usuario", "Usuario y/o contrasena incorrectos.");
        }
        JSONObject cli = new JSONObject();
        for (String key : new String[] {"_id", "cliente_id", "nombre_comercial", "nombre", "nombre_usuario", "email"}) {
            cli.put(key, c.optString(key));
        }
        JSONObject out = new JSONObject();
        out.put("cliente", cli);
        out.put("tipo_usuario", c.optString("tipo_usuario"));
        out.put("telefono_vendedor", c.optString("telefono_vendedor"));
        return json(200, out);
    }

    private Resp solicitarClave(Req r) throws Exception {
        need(r, "POST");
        String u = required(r, "nombre_usuario", "nombre de usuario");
        JSONObject c = usuario(u);
        if (c == null) {
            throw new ApiError(422, "nombre_usuario", "El usuario " + u + " no esta registrado.");
        }
        return json(200, new JSONObject().put("mensaje", "Se envio la clave al correo " + c.optString("email"))
                .put("nombre_usuario", c.optString("nombre_usuario")));
    }

    private Resp grupos(Req r) throws Exception {
        need(r, "GET");
        JSONArray out = new JSONArray();
        for (JSONObject g : grupos) {
            out.put(new JSONObject().put("cod_grupo", g.optString("cod_grupo")).put("des_grupo", g.optString("des_grupo")));
        }
        return json(200, out);
    }

    private Resp subgrupos(Req r) throws Exception {
        need(r, "GET");
        String cg = r.p("cod_grupo").trim();
        JSONArray out = new JSONArray();
        for (JSONObject s : subgrupos) {
            if (!cg.isEmpty() && !s.optString("cod_grupo").equals(cg)) continue;
            JSONObject g = grupo(s.optString("cod_grupo"));
            out.put(new JSONObject().put("cod_subgrupo", s.optString("cod_subgrupo"))
                    .put("desc_subgrupo", s.optString("desc_subgrupo"))
                    .put("cod_grupo", s.optString("cod_grupo"))
                    .put("des_grupo", g == null ? "" : g.optString("des_grupo")));
        }
        return json(200, out);
    }

    /** Items filtered by cod_grupo, cod_subgrupo ("T"/empty = all), novedades=S and the advertencias text. */
    private List<JSONObject> filtrarItems(Req r) {
        String cg = r.p("cod_grupo").trim(), cs = r.p("cod_subgrupo").trim(), buscar = plain(r.p("advertencias").trim());
        boolean nov = r.p("novedades").trim().equalsIgnoreCase("S");
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject it : items) {
            if (!cg.isEmpty() && !it.optString("cod_grupo").equals(cg)) continue;
            if (!cs.isEmpty() && !cs.equalsIgnoreCase("T") && !it.optString("cod_subgrupo").equals(cs)) continue;
            if (nov && !it.optString("novedad").equals("S")) continue;
            if (!buscar.isEmpty() && !plain(it.optString("des_item") + " " + it.optString("advertencias")).contains(buscar)) continue;
            out.add(it);
        }
        return out;
    }

    private Resp productos(Req r) throws Exception {
        need(r, "GET");
        JSONArray out = new JSONArray();
        for (JSONObject it : filtrarItems(r)) {
            JSONObject g = grupo(it.optString("cod_grupo")), s = subgrupo(it.optString("cod_subgrupo"));
            out.put(new JSONObject()
                    .put("cod_grupo", it.optString("cod_grupo"))
                    .put("des_grupo", g == null ? "" : g.optString("des_grupo"))
                    .put("cod_item", it.optString("cod_item"))
                    .put("des_item", it.optString("des_item"))
                    .put("foto", foto(r, it.optString("foto")))
                    .put("reg_sanitario", it.optString("reg_sanitario"))
                    .put("paga_iva", it.optString("paga_iva"))
                    .put("precio_mercado", money(it.optDouble("precio_mercado", 0)))
                    .put("precio_vta", money(it.optDouble("precio_vta", 0)))
                    .put("cod_subgrupo", it.optString("cod_subgrupo"))
                    .put("desc_subgrupo", s == null ? "" : s.optString("desc_subgrupo"))
                    .put("novedad", it.optString("novedad", "N")));
        }
        return json(200, out);
    }

    private Resp adicionales(Req r, String cod) throws Exception {
        need(r, "GET");
        JSONArray out = new JSONArray();
        JSONObject it = item(cod);
        if (it != null) {
            out.put(new JSONObject().put("cod_item", cod)
                    .put("advertencias", it.optString("advertencias"))
                    .put("dosificacion", it.optString("dosificacion"))
                    .put("precauciones", it.optString("precauciones")));
        }
        return json(200, out);
    }

    private Resp guardarPedido(Req r) throws Exception {
        need(r, "POST");
        JSONObject body;
        try {
            body = new JSONObject(new String(r.body, StandardCharsets.UTF_8));
        } catch (JSONException e) {
            throw new ApiError(422, "pedido", "El cuerpo debe ser un objeto JSON.");
        }
        JSONObject c = clienteOr422(body.optString("cliente_id"), "cliente_id");
        JSONArray det = body.optJSONArray("detalles");
        if (det == null || det.length() == 0) throw new ApiError(422, "detalles", "El pedido no tiene productos.");
        String local = body.optString("local", "");
        if (local.length() > 60) throw new ApiError(422, "local", "El local no puede tener mas de 60 caracteres.");
        Map<String, Integer> cantidades = new LinkedHashMap<>();
        for (int i = 0; i < det.length(); i++) {
            JSONObject d = det.optJSONObject(i);
            String cod = d == null ? "" : d.optString("cod_item").trim();
            if (item(cod) == null) throw new ApiError(422, "detalles." + i + ".cod_item", "El producto '" + cod + "' no existe.");
            int cant;
            try {
                cant = Integer.parseInt(d.optString("cantidad").trim());
            } catch (NumberFormatException e) {
                cant = 0;
            }
            if (cant <= 0) throw new ApiError(422, "detalles." + i + ".cantidad", "La cantidad de " + cod + " debe ser un entero mayor que 0.");
            cantidades.merge(cod, cant, Integer::sum);
        }
        JSONArray lineas = new JSONArray();
        for (Map.Entry<String, Integer> e : cantidades.entrySet()) lineas.put(linea(item(e.getKey()), e.getValue()));
        int num = 0, id = 0;
        for (JSONObject p : pedidos) {
            num = Math.max(num, Integer.parseInt(p.optString("num_pedido")));
            id = Math.max(id, Integer.parseInt(p.optString("id")));
        }
        JSONObject p = new JSONObject()
                .put("id", String.valueOf(id + 1))
                .put("num_pedido", String.valueOf(num + 1))
                .put("cliente", c.optString("_id"))
                .put("fecha_doc", LocalDateTime.now().format(FECHA_HORA))
                .put("seguimiento", "PEN")
                .put("comentario", body.optString("comentario", ""))
                .put("local", local)
                .put("usuario", body.optString("usuario", c.optString("nombre_usuario")))
                .put("guia", "")
                .put("confirmado", false)
                .put("detalles", lineas);
        pedidos.add(p);
        return json(201, new JSONObject().put("num_pedido", p.optString("num_pedido")).put("id", p.optString("id"))
                .put("seguimiento", "PEN"));
    }

    private Resp confirmar(String num) throws Exception {
        JSONObject p = pedidoOr404("num_pedido", num);
        p.put("confirmado", true);
        return json(200, new JSONObject().put("num_pedido", p.optString("num_pedido")).put("id", p.optString("id"))
                .put("seguimiento", p.optString("seguimiento")).put("confirmado", true));
    }

    private JSONArray lineasJson(Req r, JSONObject p) throws JSONException {
        JSONArray out = new JSONArray(), det = p.getJSONArray("detalles");
        for (int i = 0; i < det.length(); i++) {
            JSONObject l = det.getJSONObject(i);
            JSONObject it = item(l.optString("cod_item")), g = grupo(l.optString("cod_grupo"));
            out.put(new JSONObject()
                    .put("cod_item", l.optString("cod_item"))
                    .put("des_item", l.optString("des_item"))
                    .put("cantidad", l.getInt("cantidad"))
                    .put("imagen", it == null ? "" : foto(r, it.optString("foto")))
                    .put("cod_grupo", l.optString("cod_grupo"))
                    .put("des_grupo", g == null ? "" : g.optString("des_grupo"))
                    .put("paga_iva", l.optString("paga_iva"))
                    .put("precio_vta", money(l.optDouble("precio_vta", 0))));
        }
        return out;
    }

    /** Order header: number, id, state, date, guide image and counts (cantidad_items = units, total_items = lines). */
    private JSONObject resumen(Req r, JSONObject p) throws JSONException {
        JSONArray det = p.getJSONArray("detalles");
        int unidades = 0;
        for (int i = 0; i < det.length(); i++) unidades += det.getJSONObject(i).getInt("cantidad");
        JSONObject c = cliente(p.optString("cliente"));
        JSONObject o = new JSONObject()
                .put("id", p.optString("id"))
                .put("num_pedido", p.optString("num_pedido"))
                .put("cliente_id", p.optString("cliente"))
                .put("nombre_comercial", c == null ? "" : c.optString("nombre_comercial"))
                .put("seguimiento", p.optString("seguimiento"))
                .put("fecha_doc", p.optString("fecha_doc"))
                .put("imagen_url", foto(r, p.optString("guia")))
                .put("cantidad_items", unidades)
                .put("total_items", det.length())
                .put("comentario", p.optString("comentario"))
                .put("local", p.optString("local"))
                .put("confirmado", p.optBoolean("confirmado"));
        if (p.has("recepcion")) o.put("recepcion", p.getJSONObject("recepcion"));
        return o;
    }

    private Resp seguimiento(Req r, String cli) throws Exception {
        need(r, "GET");
        JSONObject c = clienteOr422(cli, "cliente");
        JSONArray out = new JSONArray();
        for (JSONObject p : pedidosDe(c)) out.put(resumen(r, p));
        return json(200, out);
    }

    private Resp detalle(Req r, String num, String cli) throws Exception {
        need(r, "GET");
        JSONObject c = clienteOr422(cli, "cliente");
        JSONObject p = findPedido("num_pedido", num);
        if (p == null || !p.optString("cliente").equals(c.optString("_id"))) {
            throw new ApiError(404, "num_pedido", "El pedido " + num + " no existe para este cliente.");
        }
        return json(200, resumen(r, p).put("items", lineasJson(r, p)));
    }

    private Resp historico(Req r) throws Exception {
        need(r, "GET");
        JSONObject c = clienteOr422(r.p("cliente_id"), "cliente_id");
        LocalDate desde = fecha(r, "desde"), hasta = fecha(r, "hasta");
        JSONArray out = new JSONArray();
        for (JSONObject p : pedidosDe(c)) {
            if (enRango(p, desde, hasta)) out.put(resumen(r, p).put("items", lineasJson(r, p)));
        }
        return json(200, out);
    }

    /** Units per key (laboratory or item) over the client's orders in the range, largest first. */
    private Resp ranking(Req r, String cli) throws Exception {
        need(r, "GET");
        JSONObject c = clienteOr422(cli, "cliente");
        JSONArray out = new JSONArray();
        for (Map.Entry<String, Integer> e : unidades(r, c, null, "cod_grupo")) {
            JSONObject g = grupo(e.getKey());
            out.put(new JSONObject().put("cod_grupo", e.getKey()).put("des_grupo", g == null ? "" : g.optString("des_grupo"))
                    .put("cantidades_totales", e.getValue()));
        }
        return json(200, out);
    }

    /** Path is ranking-productos/<cod_laboratorio>/<cliente>. */
    private Resp rankingProductos(Req r, String lab, String cli) throws Exception {
        need(r, "GET");
        JSONObject c = clienteOr422(cli, "cliente");
        if (grupo(lab) == null) throw new ApiError(422, "cod_laboratorio", "El laboratorio " + lab + " no existe.");
        JSONArray out = new JSONArray();
        for (Map.Entry<String, Integer> e : unidades(r, c, lab, "cod_item")) {
            JSONObject it = item(e.getKey());
            out.put(new JSONObject().put("cod_item", e.getKey()).put("cod_grupo", lab)
                    .put("des_item", it == null ? "" : it.optString("des_item"))
                    .put("foto", it == null ? "" : foto(r, it.optString("foto")))
                    .put("cantidades_totales", e.getValue()));
        }
        return json(200, out);
    }

    /** Units per key over the client's order lines in the request's range (of one laboratory unless lab is null), largest first. */
    private List<Map.Entry<String, Integer>> unidades(Req r, JSONObject c, String lab, String clave) throws Exception {
        LocalDate desde = fecha(r, "desde"), hasta = fecha(r, "hasta");
        Map<String, Integer> tot = new LinkedHashMap<>();
        for (JSONObject p : pedidosDe(c)) {
            if (!enRango(p, desde, hasta)) continue;
            JSONArray det = p.getJSONArray("detalles");
            for (int i = 0; i < det.length(); i++) {
                JSONObject l = det.getJSONObject(i);
                if (lab == null || l.optString("cod_grupo").equals(lab)) tot.merge(l.optString(clave), l.getInt("cantidad"), Integer::sum);
            }
        }
        return sorted(tot);
    }

    private static List<Map.Entry<String, Integer>> sorted(Map<String, Integer> m) {
        List<Map.Entry<String, Integer>> l = new ArrayList<>(m.entrySet());
        l.sort(Map.Entry.<String, Integer>comparingByValue().reversed().thenComparing(Map.Entry.comparingByKey()));
        return l;
    }

    private Resp recibirPedido(Req r) throws Exception {
        need(r, "POST");
        String num = required(r, "num_ped", "numero de pedido");
        JSONObject c = clienteOr422(r.p("cliente_id"), "cliente_id");
        JSONObject p = findPedido("num_pedido", num);
        if (p == null || !p.optString("cliente").equals(c.optString("_id"))) {
            throw new ApiError(422, "num_ped", "El pedido " + num + " no existe para este cliente.");
        }
        if (!p.optString("seguimiento").equals("E")) {
            throw new ApiError(422, "num_ped", "El pedido " + num + " no esta en estado Enviado (estado actual " + p.optString("seguimiento") + ").");
        }
        String r1 = required(r, "respuesta_1", "calificacion");
        if (!r1.matches("[1-5]")) throw new ApiError(422, "respuesta_1", "La calificacion debe ser de 1 a 5.");
        Part firma = r.files.get("firma");
        if (firma == null || firma.data.length == 0) throw new ApiError(422, "firma", "La firma es obligatoria.");
        String ext = firma.filename.contains(".") ? firma.filename.substring(firma.filename.lastIndexOf('.')) : ".bin";
        Path file = uploadDir.resolve("firma-" + num + "-" + System.currentTimeMillis() + ext.replaceAll("[^A-Za-z0-9.]", ""));
        Files.write(file, firma.data);
        JSONObject rec = new JSONObject();
        for (String k : new String[] {"respuesta_1", "respuesta_1_1", "respuesta_2", "respuesta_3", "respuesta_3_1", "respuesta_general"}) {
            rec.put(k, r.p(k));
        }
        rec.put("fecha_recepcion", LocalDateTime.now().format(FECHA_HORA));
        rec.put("firma", new JSONObject().put("path", file.toString()).put("size", firma.data.length)
                .put("nombre_original", firma.filename).put("content_type", firma.contentType));
        p.put("recepcion", rec);
        p.put("seguimiento", "R");
        return json(200, new JSONObject().put("num_pedido", num).put("seguimiento", "R").put("mensaje", "Recepcion registrada"));
    }

    private Resp actualizarToken(Req r) throws Exception {
        need(r, "POST");
        String u = required(r, "nombre_usuario", "nombre de usuario");
        String t = required(r, "token", "token");
        JSONObject c = usuario(u);
        if (c == null) throw new ApiError(422, "nombre_usuario", "El usuario " + u + " no esta registrado.");
        tokens.put(c.optString("nombre_usuario"), t);
        return json(200, new JSONObject().put("nombre_usuario", c.optString("nombre_usuario")).put("token", t));
    }

    // ------------------------------------------------------------------ PDFs

    private Resp pdfPedido(JSONObject p, String titulo) throws Exception {
        JSONObject c = cliente(p.optString("cliente"));
        List<String> l = new ArrayList<>();
        l.add("Pedido No. " + p.optString("num_pedido") + "   (id " + p.optString("id") + ")");
        l.add("Cliente: " + (c == null ? p.optString("cliente") : c.optString("nombre_comercial").isEmpty()
                ? c.optString("nombre") : c.optString("nombre_comercial")) + "   Usuario: " + p.optString("usuario"));
        l.add("Fecha: " + p.optString("fecha_doc") + "   Estado: " + p.optString("seguimiento"));
        l.add("Local: " + p.optString("local"));
        l.add("Comentario: " + p.optString("comentario"));
        l.add("");
        l.add("Codigo | Descripcion | Cant. | P. unit | IVA | Subtotal");
        JSONArray det = p.getJSONArray("detalles");
        double sub = 0, iva = 0;
        int unidades = 0;
        for (int i = 0; i < det.length(); i++) {
            JSONObject d = det.getJSONObject(i);
            int q = d.getInt("cantidad");
            double st = q * d.optDouble("precio_vta", 0);
            sub += st;
            unidades += q;
            if (d.optString("paga_iva").equals("S")) iva += st * IVA;
            l.add(d.optString("cod_item") + " | " + d.optString("des_item") + " | " + q + " | " + money(d.optDouble("precio_vta", 0))
                    + " | " + d.optString("paga_iva") + " | " + money(st));
        }
        l.add("");
        l.add("Lineas: " + det.length() + "   Unidades: " + unidades);
        l.add("Subtotal: " + money(sub) + "   IVA 15%: " + money(iva) + "   Total: " + money(sub + iva));
        if (p.has("recepcion")) {
            JSONObject rec = p.getJSONObject("recepcion");
            l.add("Recibido: " + rec.optString("fecha_recepcion") + "   Calificacion: " + rec.optString("respuesta_1"));
        }
        return new Resp(200, "application/pdf", pdf(titulo, l));
    }

    private Resp catalogo(Req r) throws Exception {
        JSONObject c = usuario(r.p("nombre_usuario").trim());
        boolean tipoC = c != null && c.optString("tipo_usuario").equals("C");
        List<String> l = new ArrayList<>();
        l.add("Usuario: " + r.p("nombre_usuario") + "   Laboratorio: " + (r.p("cod_grupo").isEmpty() ? "Todos" : r.p("cod_grupo"))
                + "   Sistema: " + (r.p("cod_subgrupo").isEmpty() ? "Todos" : r.p("cod_subgrupo"))
                + "   Busqueda: " + r.p("advertencias"));
        l.add("");
        List<JSONObject> its = filtrarItems(r);
        for (JSONObject it : its) {
            JSONObject g = grupo(it.optString("cod_grupo"));
            l.add(it.optString("cod_item") + " | " + it.optString("des_item") + " | " + (g == null ? "" : g.optString("des_grupo"))
                    + " | " + (tipoC ? "PVP " + money(it.optDouble("precio_mercado", 0))
                    : "Precio " + money(it.optDouble("precio_vta", 0)) + "  PVP " + money(it.optDouble("precio_mercado", 0)))
                    + " | IVA " + it.optString("paga_iva") + " | Reg. " + it.optString("reg_sanitario"));
            l.add("    " + it.optString("advertencias"));
        }
        l.add("");
        l.add("Productos: " + its.size());
        return new Resp(200, "application/pdf", pdf("Catalogo de productos", l));
    }

    /** Plain text PDF: a bold title and wrapped lines, as many A4 pages as needed. */
    private static byte[] pdf(String title, List<String> lines) throws IOException {
        PDFont font = PDType1Font.HELVETICA, bold = PDType1Font.HELVETICA_BOLD;
        List<String> wrapped = new ArrayList<>();
        for (String line : lines) {
            String s = line;
            while (s.length() > 95) {
                int cut = s.lastIndexOf(' ', 95);
                if (cut < 40) cut = 95;
                wrapped.add(s.substring(0, cut));
                s = "    " + s.substring(cut).trim();
            }
            wrapped.add(s);
        }
        try (PDDocument doc = new PDDocument(); ByteArrayOutputStream out = new ByteArrayOutputStream()) {
            Iterator<String> it = wrapped.iterator();
            boolean first = true;
            while (first || it.hasNext()) {
                PDPage page = new PDPage(PDRectangle.A4);
                doc.addPage(page);
                try (PDPageContentStream cs = new PDPageContentStream(doc, page)) {
                    cs.beginText();
                    cs.newLineAtOffset(50, PDRectangle.A4.getHeight() - 60);
                    cs.setFont(bold, 14);
                    cs.showText(safe(bold, first ? title : title + " (cont.)"));
                    cs.setFont(font, 10);
                    cs.setLeading(13);
                    cs.newLine();
                    cs.newLine();
                    for (int n = 0; n < 55 && it.hasNext(); n++) {
                        cs.showText(safe(font, it.next()));
                        cs.newLine();
                    }
                    cs.endText();
                }
                first = false;
            }
            doc.save(out);
            return out.toByteArray();
        }
    }

    /** Replaces characters the standard font cannot encode. */
    private static String safe(PDFont font, String s) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < s.length(); i++) {
            String ch = String.valueOf(s.charAt(i));
            try {
                font.encode(ch);
                sb.append(ch);
            } catch (Exception e) {
                sb.append('?');
            }
        }
        return sb.toString();
    }
}
