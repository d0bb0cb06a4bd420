// Stand-in for the app's server (not to be had): the HTTP side, with routing, the reply envelope and the sign-in check.
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Listens on 127.0.0.1:18080. Every call answers HTTP 200 with {"code","message","data"}: code 0 is
 * success, 401 a missing or unknown "Authorization: Bearer <token>" on a call that needs a user.
 * Unknown paths answer HTTP 404.
 */
public class BackendServer {

    public static final int PORT = 18080;
    static final Gson GSON = new GsonBuilder().serializeNulls().create();

    private final HttpServer http;
    private final State state;
    private final Map<String, Route> routes = new HashMap<>();
    /** Files served under a first path segment: the rest of the path gives the file, or null (404). */
    private final Map<String, Function<String, byte[]>> files = new HashMap<>();

    /** Starts the stand-in with stubs/server/data.json (relative to the working directory, the project root). */
    public static BackendServer start() throws IOException {
        return start(Paths.get("stubs", "server", "data.json"));
    }

    public static BackendServer start(Path dataFile) throws IOException {
        System.setProperty("java.awt.headless", "true");
        try (Reader reader = new InputStreamReader(Files.newInputStream(dataFile), StandardCharsets.UTF_8)) {
            return new BackendServer(new State(JsonParser.parseReader(reader).getAsJsonObject()));
        }
    }

    /** Runs the stand-in on its own until the process is stopped. */
    public static void main(String[] args) throws IOException {
        start();
        System.out.println("[backend] listening on http://127.0.0.1:" + PORT + "/");
    }

    private BackendServer(State state) throws IOException {
        this.state = state;
        route("GET", "api/app/config", false, state::config);
        route("POST", "api/report/start", false, state::reportStart);
        route("POST", "api/report/ad", false, state::reportAdEvent);
        route("POST", "api/auth/login", false, state::login);
        route("GET", "api/captcha", false, state::captcha);
        route("POST", "api/sms/send", false, state::sendSmsCode);
        route("POST", "api/auth/register", false, state::registerThirdParty);
        route("GET", "api/pxb/countdown", true, state::pxbCountDown);
        route("GET", "api/user/info", true, state::userInfo);
        // Sharing: notices, invite posters and counts, moments shares
        route("GET", "api/notices", true, state::notices);
        route("GET", "api/invite/image", true, state::inviteImage);
        route("GET", "api/invite/count", true, state::inviteCount);
        route("POST", "api/report/share-circle", true, state::reportShareCircle);
        // Task
        route("GET", "api/task/info", true, state::taskInfo);
        route("POST", "api/task/finish", true, state::finishTask);
        route("POST", "api/task/wechat-subscription", true, state::wechatSubscription);
        route("GET", "api/exam/new", true, state::newUserExam);
        route("POST", "api/exam/submit", true, state::submitExam);
        route("POST", "api/user/real-name", true, state::submitRealName);
        // Main shell and web pages
        route("GET", "api/app/version", false, state::appVersion);
        route("POST", "api/shake", true, state::shake);
        route("POST", "api/red-packet/open", true, state::openRedPacket);
        // Profit: stages and their claim, platform profit, its detail, the net dividend; the game lists
        route("GET", "api/profit/info", true, state::profitInfo);
        route("POST", "api/profit/claim", true, state::claimProfit);
        route("GET", "api/profit/platform", true, state::platformProfit);
        route("GET", "api/profit/platform/detail", true, state::platformProfitDetail);
        route("GET", "api/dividend/net", true, state::netDividend);
        route("GET", "api/games/top", true, state::topGame);
        route("GET", "api/games", true, state::gameList);
        // Mine: user center and red packet states, profile, wallet, records, team, rank
        route("GET", "api/user/center", true, state::userCenter);
        route("GET", "api/red-packet/status", true, state::redPacketStatus);
        route("POST", "api/upload/image", true, state::uploadImage);
        route("POST", "api/user/update", true, state::updateUser);
        route("GET", "api/wallet/amounts", true, state::withdrawAmounts);
        route("POST", "api/wallet/withdraw", true, state::withdraw);
        route("GET", "api/account/wallet", true, call -> state.records(call, "wallet"));
        route("GET", "api/account/power", true, call -> state.records(call, "power"));
        route("GET", "api/account/pxb", true, call -> state.records(call, "pxb"));
        route("GET", "api/team/apprentices", true, call -> state.team(call, "apprentices"));
        route("GET", "api/team/disciples", true, call -> state.team(call, "disciples"));
        route("GET", "api/team/waiting", true, call -> state.team(call, "waiting"));
        route("GET", "api/team/master", true, state::masterInfo);
        route("GET", "api/team/binding", true, state::bindingInfo);
        route("POST", "api/team/master/bind", true, state::bindMaster);
        route("POST", "api/team/master/praise", true, state::praiseMaster);
        route("GET", "api/rank/influence", true, state::influenceRank);
        route("GET", "api/pxb/url", true, state::pxbUrl);
        files.put("captcha", name -> state.captchaImage(name.replace(".png", "")));
        files.put("poster", name -> state.posterImage(name.replace(".png", "")));
        files.put("ad", state::adImage);
        files.put("upload", state.uploads::get);
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", PORT), 0);
        http.createContext("/", this::handle);
        http.start();
    }

    public void stop() {
        http.stop(0);
    }

    // For tests: what the stand-in sent or recorded.

    /** The text of the last SMS "sent" (also written to the log). */
    public String lastSmsText() {
        synchronized (state) {
            return state.lastSmsText;
        }
    }

    /** The code shown on the last captcha image handed out. */
    public String lastCaptchaCode() {
        synchronized (state) {
            return state.lastCaptchaCode;
        }
    }

    /** Reported ad events, oldest first: {"type","partner","user" (user no or null),"time"}. */
    public List<JsonObject> adEvents() {
        synchronized (state) {
            return new java.util.ArrayList<>(state.adEvents);
        }
    }

    /** How many app starts were reported. */
    public int startReports() {
        synchronized (state) {
            return state.startReports;
        }
    }

    /** How many moments shares the user has reported. */
    public int shareCircleReports(String userNo) {
        synchronized (state) {
            Integer count = state.shareCircles.get(userNo);
            return count == null ? 0 : count;
        }
    }

    /** Publishes a new app version, as the real server's admin would. */
    public void publishAppVersion(String version, String apkUrl) {
        synchronized (state) {
            state.publishAppVersion(version, apkUrl);
        }
    }

    /** Creates an unopened red packet for the user with that no, as the server hands one to a page; its package_no. */
    public String createRedPacket(String userNo, String type, double amount) {
        synchronized (state) {
            return state.createRedPacket(state.user(userNo), type, amount).no;
        }
    }

    /** Whether the packet was opened; null when there is none. */
    public Boolean redPacketOpened(String packageNo) {
        synchronized (state) {
            State.RedPacket packet = state.redPackets.get(packageNo);
            return packet == null ? null : packet.opened;
        }
    }

    /** The no of the master (the inviter) of the user with this mobile, or null. */
    public String masterOf(String mobile) {
        synchronized (state) {
            return state.masterOf(mobile);
        }
    }

    /** Pays the user with that no PXB with a record of that type, as the server's PXB activity does. */
    public void creditPxb(String userNo, double amount, String type) {
        synchronized (state) {
            state.creditPxb(state.user(userNo), amount, type);
        }
    }

    private void route(String method, String path, boolean needsUser, Handler handler) {
        routes.put(method + " " + path, new Route(needsUser, handler));
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath().substring(1);
            int slash = path.indexOf('/');
            Function<String, byte[]> file = slash < 0 ? null : files.get(path.substring(0, slash));
            if ("GET".equals(exchange.getRequestMethod()) && file != null) {
                byte[] body;
                synchronized (state) {
                    body = file.apply(path.substring(slash + 1));
                }
                String type = URLConnection.guessContentTypeFromName(path);
                send(exchange, body == null ? 404 : 200, type == null ? "application/octet-stream" : type, body == null ? new byte[0] : body);
                return;
            }
            Route route = routes.get(exchange.getRequestMethod() + " " + path);
            if (route == null) {
                sendJson(exchange, 404, Reply.fail(404, "no such call: " + exchange.getRequestMethod() + " /" + path));
                return;
            }
            Call call = new Call(exchange);
            Reply reply;
            synchronized (state) {
                call.user = state.userFor(exchange.getRequestHeaders().getFirst("Authorization"));
                reply = route.needsUser && call.user == null ? Reply.fail(401, "请先登录") : route.handler.handle(call);
            }
            sendJson(exchange, 200, reply);
        } catch (RuntimeException e) {
            e.printStackTrace();
            sendJson(exchange, 500, Reply.fail(500, String.valueOf(e)));
        } finally {
            exchange.close();
        }
    }

    private static void sendJson(HttpExchange exchange, int status, Reply reply) throws IOException {
        JsonObject envelope = new JsonObject();
        envelope.addProperty("code", reply.code);
        envelope.addProperty("message", reply.message);
        envelope.add("data", GSON.toJsonTree(reply.data));
        send(exchange, status, "application/json; charset=utf-8", GSON.toJson(envelope).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        }
    }

    interface Handler {
        Reply handle(Call call);
    }

    private static final class Route {
        final boolean needsUser;
        final Handler handler;

        Route(boolean needsUser, Handler handler) {
            this.needsUser = needsUser;
            this.handler = handler;
        }
    }

    /**
     * One request: its parameters (query, JSON body or multipart form fields together), the files
     * of a multipart body by field name, the server's own URL and the signed-in user.
     */
    static final class Call {
        final JsonObject params = new JsonObject();
        final Map<String, byte[]> files = new HashMap<>();
        final String baseUrl;
        State.User user;

        Call(HttpExchange exchange) throws IOException {
            baseUrl = "http://" + exchange.getRequestHeaders().getFirst("Host") + "/";
            String query = exchange.getRequestURI().getRawQuery();
            if (query != null) {
                for (String pair : query.split("&")) {
                    int eq = pair.indexOf('=');
                    if (eq > 0) {
                        params.addProperty(URLDecoder.decode(pair.substring(0, eq), "UTF-8"),
                                URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                    }
                }
            }
            String type = exchange.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.startsWith("application/json")) {
                JsonElement body = JsonParser.parseString(new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8));
                if (body.isJsonObject()) {
                    for (Map.Entry<String, JsonElement> entry : body.getAsJsonObject().entrySet()) {
                        params.add(entry.getKey(), entry.getValue());
                    }
                }
            } else if (type != null && type.startsWith("multipart/form-data") && type.contains("boundary=")) {
                byte[] body = readAll(exchange.getRequestBody());
                String boundary = "--" + type.substring(type.indexOf("boundary=") + "boundary=".length());
                // One char per byte, so an index in the text is the same index in the body.
                String text = new String(body, StandardCharsets.ISO_8859_1);
                for (int start = text.indexOf(boundary), next; start >= 0; start = next) {
                    next = text.indexOf("\r\n" + boundary, start + boundary.length());
                    int headersEnd = text.indexOf("\r\n\r\n", start);
                    if (next < 0 || headersEnd < 0 || headersEnd > next) {
                        break;
                    }
                    Matcher name = Pattern.compile(" name=\"([^\"]*)\"").matcher(text.substring(start, headersEnd));
                    if (name.find()) {
                        byte[] content = Arrays.copyOfRange(body, headersEnd + 4, next);
                        if (text.substring(start, headersEnd).contains("filename=")) {
                            files.put(name.group(1), content);
                        } else {
                            params.addProperty(name.group(1), new String(content, StandardCharsets.UTF_8));
                        }
                    }
                    next += 2;
                }
            }
        }

        /** The parameter as text, "" when absent or null. */
        String text(String name) {
            JsonElement value = params.get(name);
            return value == null || !value.isJsonPrimitive() ? "" : value.getAsString().trim();
        }

        private static byte[] readAll(InputStream in) throws IOException {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        }
    }

    /** What a call answers: code, message and data (any object Gson can write). */
    static final class Reply {
        final int code;
        final String message;
        final Object data;

        private Reply(int code, String message, Object data) {
            this.code = code;
            this.message = message;
            this.data = data;
        }

        static Reply ok(String message, Object data) {
            return new Reply(0, message, data);
        }

        static Reply fail(int code, String message) {
            return new Reply(code, message, null);
        }

        static Reply fail(int code, String message, Object data) {
            return new Reply(code, message, data);
        }
    }
}
