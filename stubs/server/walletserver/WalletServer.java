/*
 * Stand-in for the app's wallet server (https://primary-host.example:8473/walletmobileproxy/ and
 * its backup host, see app/wallet/BaseUrlTask and app/net/ApiService), which can't be had here.
 * It serves the endpoints of ApiService over HTTPS on loopback, keeps its state in memory (seeded
 * from stubs/wallet-data.json, see Wallet) and computes every answer from the request and that
 * state. Its certificate is src/main/res/raw/server_certificate.pem (the one the app loads) with
 * the test key stubs/server-key.pem. Start it with stubs/run-server.sh, or in-process with
 * WalletServer.start(port).
 */
package walletserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyFactory;
import java.security.KeyStore;
import java.security.PrivateKey;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class WalletServer {
    public static final int PORT = 8473;
    public static final String BASE = "/walletmobileproxy/";

    public final Wallet wallet;
    private final HttpsServer http;

    private WalletServer(Wallet wallet, HttpsServer http) {
        this.wallet = wallet;
        this.http = http;
    }

    /** Starts on 127.0.0.1:port (0 picks a free port) with the seed of stubs/wallet-data.json. */
    public static WalletServer start(int port) throws Exception {
        Wallet wallet = new Wallet(JsonParser.parseString(
                Files.readString(Path.of("stubs/wallet-data.json"))).getAsJsonObject());
        HttpsServer http = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.setHttpsConfigurator(new HttpsConfigurator(tls()));
        WalletServer server = new WalletServer(wallet, http);
        http.createContext(BASE, server::handle);
        http.setExecutor(Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "wallet-server");
            t.setDaemon(true);
            return t;
        }));
        http.start();
        return server;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    public static void main(String[] args) throws Exception {
        WalletServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : PORT);
        System.out.println("Wallet server stand-in on https://127.0.0.1:" + server.port() + BASE);
    }

    private static SSLContext tls() throws Exception {
        Certificate cert;
        try (InputStream in = Files.newInputStream(Path.of("src/main/res/raw/server_certificate.pem"))) {
            cert = CertificateFactory.getInstance("X.509").generateCertificate(in);
        }
        String pem = Files.readString(Path.of("stubs/server-key.pem"));
        String body = pem.substring(pem.indexOf("-----BEGIN PRIVATE KEY-----") + 27, pem.indexOf("-----END PRIVATE KEY-----"));
        PrivateKey key = KeyFactory.getInstance("RSA")
                .generatePrivate(new PKCS8EncodedKeySpec(Base64.getMimeDecoder().decode(body)));
        KeyStore store = KeyStore.getInstance("PKCS12");
        store.load(null, null);
        store.setKeyEntry("server", key, new char[0], new Certificate[]{cert});
        KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keys.init(store, new char[0]);
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(keys.getKeyManagers(), null, null);
        return context;
    }

    private void handle(HttpExchange exchange) throws IOException {
        if ("GET".equals(exchange.getRequestMethod()) && exchange.getRequestURI().getPath().startsWith(BASE + "images/")) {
            serveImage(exchange);
            return;
        }
        int status = 200;
        JsonElement answer;
        try {
            if (!"POST".equals(exchange.getRequestMethod())) {
                throw new Wallet.Failure(405, "MethodNotAllowed", "Only POST is served");
            }
            String path = exchange.getRequestURI().getPath().substring(BASE.length());
            String text = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            String type = exchange.getRequestHeaders().getFirst("Content-Type");
            Map<String, String> form = new HashMap<>();
            JsonElement body = null;
            if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
                for (String pair : text.split("&")) {
                    int eq = pair.indexOf('=');
                    if (eq > 0) {
                        form.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                                URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
                    }
                }
            } else if (!text.isBlank()) {
                body = JsonParser.parseString(text);
            }
            String auth = exchange.getRequestHeaders().getFirst("Authorization");
            synchronized (wallet) {
                answer = wallet.answer(path, auth, body == null || !body.isJsonObject() ? new JsonObject() : body.getAsJsonObject(), body, form);
                status = wallet.status;
            }
        } catch (Wallet.Failure failure) {
            status = failure.status;
            answer = Wallet.error(failure.error, failure.getMessage());
        } catch (RuntimeException e) {
            status = 400;
            answer = Wallet.error(Wallet.BUSINESS, "Malformed request: " + e.getMessage());
        }
        byte[] bytes = answer.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** The pictures that push messages name (images/NAME, from stubs/images). */
    private static void serveImage(HttpExchange exchange) throws IOException {
        Path file = Path.of("stubs/images").resolve(Path.of(exchange.getRequestURI().getPath()).getFileName());
        byte[] bytes = Files.isRegularFile(file) ? Files.readAllBytes(file) : null;
        exchange.getResponseHeaders().set("Content-Type", "image/png");
        exchange.sendResponseHeaders(bytes == null ? 404 : 200, bytes == null ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            if (bytes != null) {
                out.write(bytes);
            }
        }
    }
}
