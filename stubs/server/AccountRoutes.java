// Part of the API server stand-in (see ApiServer): accounts, SMS codes, sign-in and the update check.
package server;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

class AccountRoutes {

    static void register(ApiServer api, ApiState state) {
        api.route("api/user/login", call -> {
            JsonObject user = state.userByPhone(call.required("phone"));
            if (user == null || !user.get("password").getAsString().equals(call.required("password"))) {
                throw new ApiCall.Refused("账号或密码错误");
            }
            user.addProperty("user_type", "1");
            return state.signIn(user);
        });
        api.route("api/sms/sendSMS", call -> {
            state.issueSmsCode(call.required("phone"));
            return null;
        });
        api.route("api/user/mobilelogin", call -> {
            String phone = call.required("phone");
            state.checkSmsCode(phone, call.required("code"));
            JsonObject user = state.userByPhone(phone);
            if (user == null) {
                user = newUser(state, phone, "");
            }
            user.addProperty("user_type", "1");
            return state.signIn(user);
        });
        api.route("api/user/qq_login", call -> signInWith(state, call, "qq_openid", "figureurl_qq_2"));
        api.route("api/user/wechat_login", call -> signInWith(state, call, "wechat_openid", "headimgurl"));
        api.route("api/user/register", call -> {
            String phone = call.required("phone");
            if (state.userByPhone(phone) != null) {
                throw new ApiCall.Refused("该手机号已注册");
            }
            state.checkSmsCode(phone, call.required("code"));
            newUser(state, phone, call.required("password"));
            return null;
        });
        ApiServer.Route newPassword = call -> {
            String phone = call.required("phone");
            JsonObject user = state.userByPhone(phone);
            if (user == null) {
                throw new ApiCall.Refused("该手机号未注册");
            }
            if (!call.required("password").equals(call.required("re_password"))) {
                throw new ApiCall.Refused("两次输入的密码不一致");
            }
            state.checkSmsCode(phone, call.required("code"));
            user.addProperty("password", call.param("password"));
            return null;
        };
        api.route("api/user/find_password", newPassword);
        api.route("api/user/resetpwd", newPassword);
        api.route("api/user/get_userinfo", call -> state.details(call.user()));
        api.route("api/user/logout", call -> {
            call.user().remove("token");
            return null;
        });
        api.route("api/common/get_app_update", call -> {
            JsonObject latest = state.object("app_version").deepCopy();
            boolean newer = compareVersions(latest.get("version_name").getAsString(), call.required("version")) > 0;
            latest.addProperty("is_update", newer ? 1 : 0);
            latest.addProperty("download_url", call.url(latest.remove("download_path").getAsString()));
            return latest;
        });
    }

    /**
     * A QQ or WeChat sign-in: the account of the openid, or a new one from the user info that QQ or
     * WeChat gave (its nickname and the avatar field named).
     */
    private static JsonObject signInWith(ApiState state, ApiCall call, String openidField, String avatarField) {
        String openid = call.required("openid");
        JsonObject user = state.find("users", openidField, openid);
        if (user == null) {
            JsonObject info = new JsonParser().parse(call.required("userinfo")).getAsJsonObject();
            user = newUser(state, "", "");
            user.addProperty(openidField, openid);
            user.add("nickname", info.get("nickname"));
            user.add("avatar", info.get(avatarField));
        }
        user.addProperty("user_type", "2");
        return state.signIn(user);
    }

    private static JsonObject newUser(ApiState state, String phone, String password) {
        JsonObject user = new JsonObject();
        user.addProperty("id", state.nextId("users"));
        user.addProperty("user_id", String.valueOf(user.get("id").getAsInt()));
        user.addProperty("mobile", phone);
        user.addProperty("password", password);
        user.addProperty("nickname", "用户" + phone.substring(Math.max(0, phone.length() - 4)));
        user.addProperty("avatar", "");
        user.addProperty("level", "1");
        user.addProperty("user_type", "1");
        user.addProperty("coin", 0);
        user.addProperty("diamond", 0);
        user.addProperty("growup", 0);
        user.addProperty("next_growup", 100);
        user.addProperty("over_growup", 100);
        state.table("users").add(user);
        return user;
    }

    /** Compares dotted versions such as "1.2.0" and "1.10.1" part by part. */
    static int compareVersions(String a, String b) {
        String[] left = a.split("\\."), right = b.split("\\.");
        for (int i = 0; i < Math.max(left.length, right.length); i++) {
            int l = i < left.length ? Integer.parseInt(left[i]) : 0;
            int r = i < right.length ? Integer.parseInt(right[i]) : 0;
            if (l != r) {
                return Integer.compare(l, r);
            }
        }
        return 0;
    }
}
