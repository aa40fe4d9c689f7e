// Part of the API server stand-in (see ApiServer): the mine endpoints, from the state seeded by mine.json.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.UUID;
import java.util.regex.Pattern;

import okhttp3.mockwebserver.RecordedRequest;

class MineRoutes {

    static void register(ApiServer api, ApiState state) {
        api.route("api/task/get_task_list", call -> taskList(state, userId(call)));
        api.route("api/market/get_member_recharge", call -> {
            JsonObject benefits = new JsonObject();
            benefits.add("member_info", state.find("memberships", "user_id", userId(call)));
            benefits.add("member_goods_config", state.table("member_goods"));
            benefits.add("member_right_config", state.table("member_rights"));
            return benefits;
        });
        api.route("api/market/get_goods_list", call -> state.table("goods"));
        api.route("api/pay/create_wechatpay_order", call -> createOrder(state, call));
        api.route("api/market/diamond_exchange_coin", call -> convert(state, call));
        api.route("api/market/get_recharge_record", call -> {
            JsonArray records = new JsonArray();
            for (JsonElement row : userRows(state, "orders", "user_id", call)) {
                JsonObject order = row.getAsJsonObject();
                JsonObject record = new JsonObject();
                record.add("create_time", order.get("create_time"));
                record.add("type", order.get("order_type"));
                record.add("total_fee", order.get("total_fee"));
                record.add("status", order.get("status"));
                records.add(record);
            }
            return call.page(records);
        });
        api.route("api/money_history/diamond_exchange_coin", call -> call.page(userRows(state, "convert_records", "uid", call)));
        api.route("api/money_history/get_user_money_history", call -> call.page(userRows(state, "money_history", "user_id", call)));
        api.route("api/user_money_history/mybet", call -> call.page(userRows(state, "bets", "user_id", call)));
        api.route("api/msg/get_user_sys_msg", call -> call.page(userRows(state, "system_messages", "user_id", call)));
        api.route("api/msg/get_user_praise_msg", call -> call.page(userRows(state, "like_messages", "user_id", call)));
        api.route("api/msg/get_user_comment_msg", call -> call.page(userRows(state, "comment_messages", "user_id", call)));
        api.route("api/msg/get_user_follow_msg", call -> call.page(userRows(state, "follow_messages", "user_id", call)));
        api.route("api/msg/set_user_msg_status", call -> {
            // The app's types: 1 comment, 2 like, 3 system, 4 follow.
            String[] tables = {"comment_messages", "like_messages", "system_messages", "follow_messages"};
            int type = call.intParam("type", 0);
            if (type < 1 || type > tables.length) {
                throw new ApiCall.Refused("消息类型错误");
            }
            own(state, tables[type - 1], "user_id", call.required("id"), userId(call)).addProperty("is_read", 1);
            return null;
        });
        registerAddresses(api, state);
        api.route("api/common/get_feedback_type_list", call -> {
            JsonObject types = new JsonObject();
            types.add("list", state.table("feedback_types"));
            return types;
        });
        api.route("api/common/add_feedback", call -> {
            String type = call.required("type");
            if (state.find("feedback_types", "id", type) == null) {
                throw new ApiCall.Refused("反馈类型错误");
            }
            JsonObject feedback = newRow(state, "feedbacks", userId(call));
            feedback.addProperty("type", Integer.parseInt(type));
            feedback.addProperty("content", call.required("content"));
            return null;
        });
        api.route("api/common/upload", call -> {
            String userId = userId(call);
            byte[] file = part(call.request(), "file");
            if (file == null || file.length == 0) {
                throw new ApiCall.Refused("请选择文件");
            }
            JsonObject upload = newRow(state, "uploads", userId);
            upload.addProperty("url", call.url("uploads/" + UUID.randomUUID() + ".jpg"));
            upload.addProperty("size", file.length);
            upload.addProperty("data", Base64.getEncoder().encodeToString(file));
            JsonObject answer = new JsonObject();
            answer.add("url", upload.get("url"));
            return answer;
        });
        api.route("api/user/apply_manito", call -> {
            JsonObject application = newRow(state, "manito_applications", userId(call));
            for (String field : new String[]{"realname", "phone", "wechat", "apply_content", "images"}) {
                application.addProperty(field, call.required(field));
            }
            return null;
        });
    }

    private static void registerAddresses(ApiServer api, ApiState state) {
        api.route("api/user/get_address", call -> userRows(state, "addresses", "user_id", call));
        api.route("api/user/add_address", call -> {
            String userId = userId(call);
            boolean first = rowsOf(state, "addresses", "user_id", userId).isEmpty();
            JsonObject address = newRow(state, "addresses", userId);
            fillAddress(address, call);
            // A user's first address is the default one.
            address.addProperty("is_used", first ? 1 : 0);
            return null;
        });
        api.route("api/user/update_address", call -> {
            fillAddress(own(state, "addresses", "user_id", call.required("id"), userId(call)), call);
            return null;
        });
        api.route("api/user/delete_address", call -> {
            state.table("addresses").remove(own(state, "addresses", "user_id", call.required("id"), userId(call)));
            return null;
        });
        api.route("api/user/set_used", call -> {
            JsonObject chosen = own(state, "addresses", "user_id", call.required("id"), userId(call));
            if (call.intParam("is_used", 0) == 1) {
                // One default address a user.
                for (JsonObject address : rowsOf(state, "addresses", "user_id", userId(call))) {
                    address.addProperty("is_used", 0);
                }
            }
            chosen.addProperty("is_used", call.intParam("is_used", 0));
            return null;
        });
    }

    private static void fillAddress(JsonObject address, ApiCall call) {
        address.addProperty("realname", call.required("realname"));
        address.addProperty("phone", call.required("phone"));
        address.addProperty("detail_address", call.required("detail_address"));
    }

    /** The task list in the shape of TaskListEntity, with the user's progress. */
    private static JsonObject taskList(ApiState state, String userId) {
        JsonObject list = new JsonObject();
        list.add("daily_task", new JsonArray());
        list.add("growup_task", new JsonArray());
        for (JsonElement row : state.table("tasks")) {
            JsonObject task = row.getAsJsonObject().deepCopy();
            int done = progress(state, userId, task.get("id").getAsInt()).get("complete_num").getAsInt();
            task.addProperty("complete_num", done);
            task.addProperty("complete_status", done >= task.get("base_total").getAsInt() ? "1" : "0");
            list.getAsJsonArray(task.remove("group").getAsString() + "_task").add(task);
        }
        return list;
    }

    private static JsonObject progress(ApiState state, String userId, int taskId) {
        for (JsonObject row : rowsOf(state, "task_progress", "user_id", userId)) {
            if (row.get("task_id").getAsInt() == taskId) {
                return row;
            }
        }
        JsonObject row = new JsonObject();
        row.addProperty("user_id", userId);
        row.addProperty("task_id", taskId);
        row.addProperty("complete_num", 0);
        state.table("task_progress").add(row);
        return row;
    }

    /** Counts one more step of each of the user's tasks of the event type. */
    private static void taskDone(ApiState state, String userId, String eventType) {
        for (JsonElement task : state.table("tasks")) {
            if (task.getAsJsonObject().get("event_type").getAsString().equals(eventType)) {
                JsonObject row = progress(state, userId, task.getAsJsonObject().get("id").getAsInt());
                row.addProperty("complete_num", row.get("complete_num").getAsInt() + 1);
            }
        }
    }

    /**
     * Records an unpaid order (status "1") for a diamond pack (order_type 1) or a membership plan
     * (order_type 2) and answers the parameters the app hands to WeChat Pay, signed as WeChat Pay
     * signs them. Only WeChat Pay's notice would mark it paid, and none comes here.
     */
    private static JsonObject createOrder(ApiState state, ApiCall call) {
        String userId = userId(call);
        int orderType = call.intParam("order_type", 0);
        if (orderType != 1 && orderType != 2) {
            throw new ApiCall.Refused("订单类型错误");
        }
        JsonObject good = state.find(orderType == 1 ? "goods" : "member_goods", "id", call.required("good_id"));
        if (good == null) {
            throw new ApiCall.Refused("商品不存在");
        }
        JsonObject order = newRow(state, "orders", userId);
        order.addProperty("order_type", orderType);
        order.addProperty("good_id", good.get("id").getAsInt());
        order.addProperty("total_fee", good.get("total_fee").getAsString());
        order.addProperty("status", "1");
        // The prepay id is made up here from a random UUID, whereas a real WeChat Pay prepay id
        // comes back from WeChat Pay when the order is placed with it, so WeChat Pay will not take
        // these signed parameters for an actual payment.
        order.addProperty("prepayid", "wx" + UUID.randomUUID().toString().replace("-", ""));

        JsonObject config = state.object("mine_config");
        JsonObject pay = new JsonObject();
        pay.addProperty("appid", config.get("wechat_appid").getAsString());
        pay.addProperty("noncestr", UUID.randomUUID().toString().replace("-", ""));
        pay.addProperty("package", "Sign=WXPay");
        pay.addProperty("partnerid", config.get("wechat_partnerid").getAsString());
        pay.addProperty("prepayid", order.get("prepayid").getAsString());
        pay.addProperty("timestamp", String.valueOf(now()));
        StringBuilder signed = new StringBuilder();
        for (String field : new String[]{"appid", "noncestr", "package", "partnerid", "prepayid", "timestamp"}) {
            signed.append(field).append('=').append(pay.get(field).getAsString()).append('&');
        }
        pay.addProperty("sign", md5(signed + "key=" + config.get("wechat_key").getAsString()).toUpperCase());
        pay.remove("package");
        return pay;
    }

    /** Diamonds to coins at the configured rate, refused when the balance is short. */
    private static Object convert(ApiState state, ApiCall call) {
        JsonObject user = call.user();
        int diamonds = call.intParam("diamond", 0);
        if (diamonds <= 0) {
            throw new ApiCall.Refused("请输入兑换数量");
        }
        if (user.get("diamond").getAsInt() < diamonds) {
            throw new ApiCall.Refused("钻石不足");
        }
        int coins = diamonds * state.object("mine_config").get("diamond_coin_rate").getAsInt();
        user.addProperty("diamond", user.get("diamond").getAsInt() - diamonds);
        user.addProperty("coin", user.get("coin").getAsInt() + coins);
        String userId = user.get("user_id").getAsString();
        JsonObject record = newRow(state, "convert_records", null);
        record.addProperty("uid", userId);
        record.addProperty("ex_type", "1");
        record.addProperty("out_type", "1");
        record.addProperty("out_num", String.valueOf(diamonds));
        record.addProperty("in_type", "1");
        record.addProperty("in_num", String.valueOf(coins));
        history(state, userId, "1", "2", diamonds);
        history(state, userId, "2", "1", coins);
        taskDone(state, userId, "11");
        return null;
    }

    /** A line of the user's transaction records: currency type 1 diamonds, 2 coins; opt 1 in, 2 out. */
    private static void history(ApiState state, String userId, String type, String opt, int num) {
        JsonObject line = newRow(state, "money_history", userId);
        line.addProperty("mark", "钻石兑换金豆");
        line.addProperty("type", type);
        line.addProperty("opt", opt);
        line.addProperty("num", String.valueOf(num));
    }

    /** A new row of the table with the next id, the user and the time. */
    private static JsonObject newRow(ApiState state, String table, String userId) {
        JsonObject row = new JsonObject();
        row.addProperty("id", state.nextId(table));
        if (userId != null) {
            row.addProperty("user_id", userId);
        }
        row.addProperty("create_time", now());
        state.table(table).add(row);
        return row;
    }

    /** The signed-in user's row of the table with the given id; another user's is refused. */
    private static JsonObject own(ApiState state, String table, String userField, String id, String userId) {
        JsonObject row = state.find(table, "id", id);
        if (row == null || !userId.equals(row.get(userField).getAsString())) {
            throw new ApiCall.Refused("记录不存在");
        }
        return row;
    }

    private static String userId(ApiCall call) {
        return call.user().get("user_id").getAsString();
    }

    private static List<JsonObject> rowsOf(ApiState state, String table, String userField, String userId) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement row : state.table(table)) {
            if (userId.equals(row.getAsJsonObject().get(userField).getAsString())) {
                rows.add(row.getAsJsonObject());
            }
        }
        return rows;
    }

    /** The signed-in user's rows of the table, newest (highest id) first. */
    private static JsonArray userRows(ApiState state, String table, String userField, ApiCall call) {
        List<JsonObject> rows = rowsOf(state, table, userField, userId(call));
        rows.sort((a, b) -> Integer.compare(b.get("id").getAsInt(), a.get("id").getAsInt()));
        JsonArray array = new JsonArray();
        rows.forEach(array::add);
        return array;
    }

    /** The bytes of the named part of a multipart/form-data request, or null. */
    private static byte[] part(RecordedRequest request, String name) {
        String type = request.getHeader("Content-Type");
        if (type == null || !type.startsWith("multipart/form-data")) {
            return null;
        }
        // ISO-8859-1 maps each byte to one char and back, so the file's bytes survive the split.
        String body = new String(request.getBody().readByteArray(), StandardCharsets.ISO_8859_1);
        String boundary = "--" + type.substring(type.indexOf("boundary=") + "boundary=".length());
        for (String part : body.split(Pattern.quote(boundary))) {
            int headersEnd = part.indexOf("\r\n\r\n");
            if (headersEnd > 0 && part.substring(0, headersEnd).contains("name=\"" + name + "\"")) {
                return part.substring(headersEnd + 4, part.length() - 2).getBytes(StandardCharsets.ISO_8859_1);
            }
        }
        return null;
    }

    private static long now() {
        return System.currentTimeMillis() / 1000;
    }

    private static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
