// Stand-in for the SDK's own server (not the real one), run as `java stubs/server/SdkServer.java <settings file>`:
// verifies logins, records role info, level and chat reports by printing them, and answers every
// payment verification as unpaid. It listens on loopback, on the port of the settings' sdk_server_url.

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.Properties;
import java.util.TreeMap;

/**
 * One handler serves every path: it decodes the url-encoded body into a sorted map, dropping pairs
 * without a key, picks the answer by path, prints the exchange and replies 200, or 404 with not
 * found for other paths. Login passes any non-empty uid and token unchecked.
 */
public class SdkServer {

    public static void main(String[] args) throws IOException {
        Properties config = new Properties();
        try (Reader in = new InputStreamReader(new FileInputStream(args[0]), StandardCharsets.UTF_8)) {
            config.load(in);
        }
        URI uri = URI.create(config.getProperty("sdk_server_url"));
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), uri.getPort()), 0);
        server.createContext("/", SdkServer::handle);
        server.start();
        System.out.println("[sdk-server] listening on " + uri);
    }

    static void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> form = new TreeMap<>();
        for (String pair : new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        String answer;
        switch (path) {
            case "/login":
                answer = login(form);
                break;
            case "/role":
            case "/scenario":
            case "/chat":
                answer = "recorded " + path.substring(1) + " " + form;
                break;
            case "/huawei.php":
                answer = "UNPAID " + form.get("purchaseData");
                break;
            default:
                answer = null;
        }
        System.out.println("[sdk-server] " + path + " " + form + " -> " + answer);
        byte[] body = (answer == null ? "not found" : answer).getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(answer == null ? 404 : 200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    static String login(Map<String, String> form) {
        if (isEmpty(form.get("uid"))) {
            return "{\"result\":false,\"message\":\"uid is empty\"}";
        }
        if (isEmpty(form.get("token"))) {
            return "{\"result\":false,\"message\":\"token is empty\"}";
        }
        return "{\"result\":true,\"message\":\"\"}";
    }

    static boolean isEmpty(String value) {
        return value == null || value.isEmpty();
    }
}
