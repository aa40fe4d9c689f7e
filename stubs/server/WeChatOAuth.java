// Stand-in for WeChat's OAuth server (api.weixin.qq.com), which can't be reached here: the two
// calls of a WeChat sign-in (a code for an access token, the token for the user info), answered in
// WeChat's own form, not {code, msg, data}. The WeChat app, which is not here either, would hand
// the app the code once its user grants sign-in: grantCode stands for that.
package server;

import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class WeChatOAuth {

    private final Map<String, JsonObject> codes = new HashMap<>();
    private final Map<String, JsonObject> tokens = new HashMap<>();

    /** The one-time code WeChat gives for its user (openid, nickname, headimgurl) granting sign-in. */
    public synchronized String grantCode(JsonObject weChatUser) {
        String code = UUID.randomUUID().toString();
        codes.put(code, weChatUser);
        return code;
    }

    synchronized JsonObject answer(String path, ApiCall call) {
        if (path.equals("sns/oauth2/access_token")) {
            String code = call.param("code");
            // Only the code is checked, while WeChat also verifies appid, secret and grant_type,
            // and this answer lacks the refresh_token that WeChat's includes.
            JsonObject user = code == null ? null : codes.remove(code);
            if (user == null) {
                return error(40029, "invalid code");
            }
            String token = UUID.randomUUID().toString();
            tokens.put(token, user);
            JsonObject answer = new JsonObject();
            answer.addProperty("access_token", token);
            // The token never expires here, though WeChat's lapses after the 7200 seconds it
            // states.
            answer.addProperty("expires_in", 7200);
            answer.add("openid", user.get("openid"));
            answer.addProperty("scope", "snsapi_userinfo");
            return answer;
        }
        if (path.equals("sns/userinfo")) {
            JsonObject user = tokens.get(String.valueOf(call.param("access_token")));
            if (user == null || !user.get("openid").getAsString().equals(call.param("openid"))) {
                return error(40001, "invalid credential, access_token is invalid or not latest");
            }
            return user.deepCopy();
        }
        return error(40066, "invalid url");
    }

    private static JsonObject error(int code, String message) {
        JsonObject error = new JsonObject();
        error.addProperty("errcode", code);
        error.addProperty("errmsg", message);
        return error;
    }
}
