// Part of the API server stand-in (see ApiServer): one request, its parameters and its user.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.RecordedRequest;

public class ApiCall {
    /** A business refusal: answered as {code: 0, msg}. */
    public static class Refused extends RuntimeException {
        public Refused(String message) {
            super(message);
        }
    }

    /** No valid token: answered with HTTP 401. */
    public static class Unauthorized extends RuntimeException {
    }

    private final Map<String, String> params = new HashMap<>();
    private final RecordedRequest request;
    private final ApiState state;

    ApiCall(RecordedRequest request, ApiState state) {
        this.request = request;
        this.state = state;
        HttpUrl url = request.getRequestUrl();
        for (String name : url.queryParameterNames()) {
            params.put(name, url.queryParameter(name));
        }
        String type = request.getHeader("Content-Type");
        if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
            HttpUrl form = HttpUrl.get("http://form/?" + request.getBody().readUtf8());
            for (String name : form.queryParameterNames()) {
                params.put(name, form.queryParameter(name));
            }
        }
    }

    /** An address on this server, e.g. for a file it serves. */
    public String url(String path) {
        return request.getRequestUrl().resolve(path).toString();
    }

    /** The request as it came, e.g. for a multipart body. */
    RecordedRequest request() {
        return request;
    }

    public String param(String name) {
        return params.get(name);
    }

    /** A parameter the endpoint can't do without. */
    public String required(String name) {
        String value = params.get(name);
        if (value == null || value.isEmpty()) {
            throw new Refused("缺少参数 " + name);
        }
        return value;
    }

    public int intParam(String name, int fallback) {
        String value = params.get(name);
        return value == null || value.isEmpty() ? fallback : Integer.parseInt(value);
    }

    /** One page of the rows (page from 1, page_rows a page), in the shape of PageDataEntity. */
    public JsonObject page(JsonArray rows) {
        int page = Math.max(1, intParam("page", 1));
        int size = Math.max(1, intParam("page_rows", 10));
        JsonArray data = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(rows.size(), page * size); i++) {
            data.add(rows.get(i));
        }
        JsonObject result = new JsonObject();
        result.add("data", data);
        result.addProperty("has_more", page * size < rows.size());
        result.addProperty("total", rows.size());
        return result;
    }

    /** The signed-in user, found by the token header; none answers 401. */
    public JsonObject user() {
        JsonObject user = state.userByToken(request.getHeader("token"));
        if (user == null) {
            throw new Unauthorized();
        }
        return user;
    }
}
