package standin;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the app's backend (not part of the app): a small HTTP server on 127.0.0.1 that
 * keeps accounts, balances and each area's state in memory and answers every call the app makes
 * with {code, message, data}, code 1 = ok. start() puts its address in the system property
 * quba.base_url, which the app's ApiClient reads. Each area's calls live in its own *Routes class.
 */
public class StandInServer {
    public static final Gson GSON = new Gson();
    public final HttpServer http;
    public final Map<String, Route> routes = new ConcurrentHashMap<>();
    public final Map<String, User> tokens = new ConcurrentHashMap<>();
    public final Map<String, User> users = new ConcurrentHashMap<>();
    /** The app's remote switches (AppConfig field names), sent by "init". */
    public final Map<String, Boolean> config = new ConcurrentHashMap<>();
    public int nextUserId = 10001;
    public final AccountRoutes account = new AccountRoutes();
    public final ContentRoutes content = new ContentRoutes();
    public final TaskRoutes tasks = new TaskRoutes();
    public final WithdrawRoutes withdraw = new WithdrawRoutes();
    public final QuizRoutes quiz = new QuizRoutes();
    public final WheelRoutes wheel = new WheelRoutes();
    public final BookRoutes books = new BookRoutes();
    public final SettingsRoutes settings = new SettingsRoutes();

    public interface Route {
        /** The reply's data; throw Failure for a reply whose code isn't 1. */
        Object handle(Request request) throws Exception;
    }

    public static class Failure extends Exception {
        public final int code;

        public Failure(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    public static class Request {
        public String path;
        public Map<String, String> params = new HashMap<>();
        public User user;

        public String param(String name) {
            return params.get(name);
        }

        /** The logged-in user, or Failure -2 when the call carries no valid token. */
        public User user() throws Failure {
            if (user == null) {
                throw new Failure(-2, "请先登录");
            }
            return user;
        }
    }

    public static StandInServer start() throws IOException {
        StandInServer server = new StandInServer();
        server.http.start();
        System.setProperty("quba.base_url", server.baseUrl());
        return server;
    }

    public StandInServer() throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext("/", this::serve);
        account.register(this);
        tasks.register(this);
        withdraw.register(this);
        content.register(this);
        quiz.register(this);
        wheel.register(this);
        books.register(this);
        settings.register(this);
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    public void route(String path, Route route) {
        routes.put(path, route);
    }

    public synchronized User newUser() {
        User user = new User();
        user.userId = String.valueOf(nextUserId++);
        user.nickname = "趣友" + user.userId;
        users.put(user.userId, user);
        return user;
    }

    /** Opens a session for the user; the token goes back to the app. */
    public Map<String, Object> session(User user) {
        String token = java.util.UUID.randomUUID().toString();
        tokens.put(token, user);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("token", token);
        data.put("user", user);
        return data;
    }

    public void serve(HttpExchange exchange) throws IOException {
        Request request = new Request();
        request.path = exchange.getRequestURI().getPath().substring(1);
        String query = exchange.getRequestURI().getRawQuery();
        if (query != null) {
            for (String pair : query.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    request.params.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"),
                            URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                }
            }
        }
        String token = exchange.getRequestHeaders().getFirst("token");
        request.user = token == null ? null : tokens.get(token);
        String type = "application/json; charset=utf-8";
        int status = 200;
        String body;
        Route route = routes.get(request.path);
        if (route == null) {
            status = 404;
            body = reply(404, "not found", null);
        } else {
            try {
                Object data = route.handle(request);
                if (data instanceof Html) {
                    type = "text/html; charset=utf-8";
                    body = ((Html) data).text;
                } else if (data instanceof Binary) {
                    send(exchange, 200, ((Binary) data).type, ((Binary) data).bytes);
                    return;
                } else {
                    body = reply(1, "ok", data);
                }
            } catch (Failure f) {
                body = reply(f.code, f.getMessage(), null);
            } catch (Exception e) {
                status = 500;
                body = reply(500, String.valueOf(e), null);
            }
        }
        send(exchange, status, type, body.getBytes(StandardCharsets.UTF_8));
    }

    public static void send(HttpExchange exchange, int status, String type, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    public static String reply(int code, String message, Object data) {
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("code", code);
        reply.put("message", message);
        reply.put("data", data);
        return GSON.toJson(reply);
    }

    /** A page served as HTML instead of a JSON reply. */
    public static class Html {
        public final String text;

        public Html(String text) {
            this.text = text;
        }
    }

    /** A file (picture, sound) served as it is. */
    public static class Binary {
        public final String type;
        public final byte[] bytes;

        public Binary(String type, byte[] bytes) {
            this.type = type;
            this.bytes = bytes;
        }
    }
}
