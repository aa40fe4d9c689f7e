// Stand-in for the esports API server (SportsApiService) and its odds websocket (GamblingSocket),
// which can't be had here: one in-process server on 127.0.0.1 (okhttp's MockWebServer) answering
// {code, msg, data} from the in-memory state in ApiState, seeded from the JSON files beside it.
// It also serves WeChat's OAuth stand-in (WeChatOAuth) under sns/.
package server;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.net.InetAddress;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

public class ApiServer extends Dispatcher {
    /** The settings the app reads its addresses from (ApiClient, GamblingSocket, AccountContract). */
    public static final String API_SETTING = "vsdj.api_base_url";
    public static final String SOCKET_SETTING = "vsdj.odds_socket";
    public static final String WECHAT_SETTING = "vsdj.wechat_api_url";

    /** Answers one endpoint: the data of a success, or throws ApiCall.Refused / Unauthorized. */
    public interface Route {
        Object answer(ApiCall call);
    }

    private static ApiServer running;

    public final ApiState state;
    public final WeChatOAuth weChat = new WeChatOAuth();
    private final MockWebServer server = new MockWebServer();
    private final Map<String, Route> routes = new HashMap<>();
    private final List<WebSocket> sockets = new CopyOnWriteArrayList<>();
    private final Gson gson = new Gson();
    private int answering;
    private long lastAnswered;

    private ApiServer(ApiState state) {
        this.state = state;
        AccountRoutes.register(this, state);
        MatchRoutes.register(this, state);
        LiveRoutes.register(this, state);
        NewsRoutes.register(this, state);
        MineRoutes.register(this, state);
    }

    /**
     * Starts the server once and points the app's settings at it.
     */
    public static synchronized ApiServer start() {
        if (running == null) {
            ApiServer api = new ApiServer(ApiState.seeded());
            api.server.setDispatcher(api);
            try {
                api.server.start(InetAddress.getByName("127.0.0.1"), 0);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            running = api;
        }
        // Robolectric may load this class again for another sandbox, with a server of its own: the
        // settings name the server of the caller's.
        System.setProperty(API_SETTING, "http://127.0.0.1:" + running.server.getPort());
        System.setProperty(SOCKET_SETTING, "ws://127.0.0.1:" + running.server.getPort());
        System.setProperty(WECHAT_SETTING, "http://127.0.0.1:" + running.server.getPort());
        return running;
    }

    void route(String path, Route route) {
        routes.put(path, route);
    }

    /** True when no request is being answered and none was for the given time. */
    public synchronized boolean quietFor(long millis) {
        return answering == 0 && System.currentTimeMillis() - lastAnswered >= millis;
    }

    private synchronized void answering(int change) {
        answering += change;
        lastAnswered = System.currentTimeMillis();
    }

    /** Pushes one message to every open odds socket. */
    public void push(JsonObject message) {
        for (WebSocket socket : sockets) {
            socket.send(message.toString());
        }
    }

    @Override
    public MockResponse dispatch(RecordedRequest request) {
        answering(1);
        try {
            return answer(request);
        } finally {
            answering(-1);
        }
    }

    private MockResponse answer(RecordedRequest request) {
        if ("websocket".equalsIgnoreCase(request.getHeader("Upgrade"))) {
            return new MockResponse().withWebSocketUpgrade(new WebSocketListener() {
                @Override
                public void onOpen(WebSocket webSocket, Response response) {
                    sockets.add(webSocket);
                }

                @Override
                public void onClosed(WebSocket webSocket, int code, String reason) {
                    sockets.remove(webSocket);
                }

                @Override
                public void onFailure(WebSocket webSocket, Throwable t, Response response) {
                    sockets.remove(webSocket);
                }
            });
        }
        String path = request.getRequestUrl().encodedPath().replaceFirst("^/+", "");
        if (path.startsWith("download/")) {
            return new MockResponse().setHeader("Content-Type", "application/octet-stream")
                    .setBody(new okio.Buffer().write(new byte[64 * 1024]));
        }
        if (path.startsWith("sns/")) {
            return new MockResponse().setHeader("Content-Type", "application/json; charset=utf-8")
                    .setBody(weChat.answer(path, new ApiCall(request, state)).toString());
        }
        Route route = routes.get(path);
        if (route == null) {
            return new MockResponse().setResponseCode(404);
        }
        JsonObject body = new JsonObject();
        try {
            Object data;
            synchronized (state) {
                data = route.answer(new ApiCall(request, state));
            }
            body.addProperty("code", 1);
            body.addProperty("msg", "ok");
            body.add("data", data instanceof JsonElement ? (JsonElement) data : gson.toJsonTree(data));
        } catch (ApiCall.Unauthorized e) {
            return new MockResponse().setResponseCode(401);
        } catch (ApiCall.Refused e) {
            body.addProperty("code", 0);
            body.addProperty("msg", e.getMessage());
        }
        return new MockResponse().setHeader("Content-Type", "application/json; charset=utf-8")
                .setBody(body.toString());
    }
}
