/*
 * Decorates each outgoing OkHttp request before it is sent. intercept first builds fixed client
 * headers plus the stored token. For a logged-in user it then adds the user id as a uid query
 * parameter on GET or a uid form field on POST, and finally passes the result on down the chain.
 * Both steps read the UserPrefs singleton on each call, so a login or logout takes effect on the
 * next request.
 */
package com.bravinia.vsdj.data.interceptor;

import java.io.IOException;

import com.bravinia.vsdj.cache.UserPrefs;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class HeaderInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Request.Builder builder = buildHeaders(request);
        Request decoratedRequest = decorateRequest(request, builder);
        return chain.proceed(decoratedRequest);
    }

    private Request.Builder buildHeaders(Request originalRequest) {
        // header() replaces any value of the same name already on the request, so these fixed
        // values override a caller's own.
        Request.Builder builder = originalRequest.newBuilder()
                .header("platform", "1")
                .header("version_code", String.valueOf(22))
                .header("version_name", "1.2.0");
        String token = UserPrefs.getInstance().getToken();
        // A null token leaves the header out; an empty string is still sent.
        if (token != null) {
            builder.header("token", token);
        }
        return builder;
    }

    private Request decorateRequest(Request originalRequest, Request.Builder builder) {
        if (UserPrefs.getInstance().isLoggedIn()) {
            // Methods other than GET and POST, such as PUT or DELETE, and all requests while
            // logged out, get the headers only.
            switch (originalRequest.method()) {
                case "GET":
                    return addUidToUrl(originalRequest, builder);
                case "POST":
                    return addUidToBody(originalRequest, builder);
                default:
                    break;
            }
        }
        return builder.build();
    }

    private Request addUidToUrl(Request request, Request.Builder builder) {
        HttpUrl.Builder urlBuilder = request.url().newBuilder();
        // addQueryParameter appends, so a URL that already has uid ends up with two.
        urlBuilder.addQueryParameter("uid", UserPrefs.getInstance().getUserId());
        return builder.url(urlBuilder.build())
                .build();
    }

    private Request addUidToBody(Request request, Request.Builder builder) {
        RequestBody body = request.body();
        // Only form bodies are rebuilt; any other body, or no body, is sent with the headers only
        // and no uid.
        if (body instanceof FormBody) {
            FormBody.Builder formBodyBuilder = new FormBody.Builder();
            FormBody formBody = (FormBody) body;
            for (int i = 0; i < formBody.size(); i++) {
                // Copying the already-encoded names and values with addEncoded keeps them from
                // being encoded a second time; the user id below is also added without encoding.
                formBodyBuilder.addEncoded(formBody.encodedName(i), formBody.encodedValue(i));
            }
            formBody = formBodyBuilder
                    .addEncoded("uid", UserPrefs.getInstance().getUserId())
                    .build();
            return builder.post(formBody).build();
        }
        return builder.build();
    }
}
