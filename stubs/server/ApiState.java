// Part of the API server stand-in (see ApiServer): the in-memory state, seeded from seed.json.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

public class ApiState {
    private final JsonObject db;
    private final Map<String, String> smsCodes = new HashMap<>();
    private final Random random = new Random();

    private ApiState(JsonObject db) {
        this.db = db;
    }

    /** The seed files, one a part of the app: their tables together make the state. */
    private static final String[] SEEDS = {"seed.json", "match.json", "news.json", "mine.json", "live.json"};

    static ApiState seeded() {
        JsonObject db = new JsonObject();
        for (String seed : SEEDS) {
            try (Reader reader = new InputStreamReader(ApiState.class.getResourceAsStream(seed), StandardCharsets.UTF_8)) {
                for (Map.Entry<String, JsonElement> table : JsonParser.parseReader(reader).getAsJsonObject().entrySet()) {
                    db.add(table.getKey(), table.getValue());
                }
            } catch (java.io.IOException e) {
                throw new IllegalStateException(e);
            }
        }
        return new ApiState(db);
    }

    private final long startedAt = System.currentTimeMillis() / 1000;

    /** When a seeded match starts, in seconds: start_offset_minutes from the server's start. */
    public long startTime(JsonObject match) {
        return startedAt + match.get("start_offset_minutes").getAsLong() * 60;
    }

    public JsonArray table(String name) {
        return db.getAsJsonArray(name);
    }

    /** A table that rows are added to at run time, made empty when no seed file has it. */
    public JsonArray rows(String name) {
        if (!db.has(name)) {
            db.add(name, new JsonArray());
        }
        return table(name);
    }

    public JsonObject object(String name) {
        return db.getAsJsonObject(name);
    }

    /** The first row of a table whose field equals the value, or null. */
    public JsonObject find(String table, String field, String value) {
        for (JsonElement row : table(table)) {
            JsonElement own = row.getAsJsonObject().get(field);
            if (value != null && own != null && !own.isJsonNull() && value.equals(own.getAsString())) {
                return row.getAsJsonObject();
            }
        }
        return null;
    }

    public int nextId(String table) {
        int max = 0;
        for (JsonElement row : table(table)) {
            max = Math.max(max, row.getAsJsonObject().get("id").getAsInt());
        }
        return max + 1;
    }

    public JsonObject userByToken(String token) {
        return token == null ? null : find("users", "token", token);
    }

    public JsonObject userByPhone(String phone) {
        return find("users", "mobile", phone);
    }

    /** Issues a six-digit code for the phone, as the SMS gateway would send it. */
    public String issueSmsCode(String phone) {
        String code = String.format("%06d", random.nextInt(1000000));
        smsCodes.put(phone, code);
        return code;
    }

    /** The code last sent to the phone (what the user reads from the SMS), or null. */
    public String smsCode(String phone) {
        return smsCodes.get(phone);
    }

    /** Checks and uses up the code sent to the phone. */
    public void checkSmsCode(String phone, String code) {
        if (code == null || !code.equals(smsCodes.get(phone))) {
            throw new ApiCall.Refused("验证码错误");
        }
        smsCodes.remove(phone);
    }

    /** Signs the user in: a fresh API token, and the IM token. */
    public JsonObject signIn(JsonObject user) {
        user.addProperty("token", UUID.randomUUID().toString());
        user.addProperty("rongcloud_token", "im-" + user.get("user_id").getAsString());
        return details(user);
    }

    /** The user in the shape of UserDetailsEntity. */
    public JsonObject details(JsonObject user) {
        JsonObject info = new JsonObject();
        for (String field : new String[]{"user_id", "token", "mobile", "user_type", "nickname", "avatar", "level",
                "coin", "diamond", "growup", "next_growup", "over_growup"}) {
            info.add(field, user.get(field));
        }
        JsonObject details = new JsonObject();
        details.add("rongcloud_token", user.get("rongcloud_token"));
        details.add("userinfo", info);
        details.add("member_info", user.get("member_info"));
        return details;
    }
}
