// Part of the API server stand-in (see ApiServer): the match endpoints, from the state seeded by match.json.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;
import java.util.function.ToDoubleFunction;

class MatchRoutes {

    static void register(ApiServer api, ApiState state) {
        api.route("api/common/v2/get_game_list", call -> state.table("games"));
        api.route("api/fj_match/reco_list", call -> recommended(state, call));
        api.route("api/fj_match/match_list", call -> matchList(state, call));
        api.route("api/match/league_list", call -> leagueList(state, call));
        api.route("api/fj_match/subscribe", call -> {
            String userId = call.user().get("user_id").getAsString();
            String matchId = call.required("match_id");
            if (state.find("matches", "match_id", matchId) == null) {
                throw new ApiCall.Refused("比赛不存在");
            }
            link(state.table("subscriptions"), userId, "match_id", matchId, call.intParam("type", 1) == 1);
            return null;
        });
        api.route("api/task/get_user_checkin_record", call -> {
            JsonObject record = new JsonObject();
            record.add("day_info", dayInfo(state, call.user().get("user_id").getAsString()));
            return record;
        });
        api.route("api/task/user_checkin", call -> checkIn(state, call.user()));
        api.route("api/fj_match/score", call -> standings(state, call.required("league_id"), call));
        api.route("api/fj_match/record", call -> leagueRecord(state, call));
        api.route("api/match/get_calculate_list", call -> forecastList(state, call));
        api.route("api/match/get_calculate_detail", call -> {
            JsonObject forecast = state.find("forecasts", "id", call.required("id"));
            if (forecast == null) {
                throw new ApiCall.Refused("预测不存在");
            }
            return forecastDetails(state, call, forecast);
        });
        api.route("api/match/follow", call -> {
            String userId = call.user().get("user_id").getAsString();
            String uid = call.required("follow_uid");
            if (state.find("forecasters", "uid", uid) == null) {
                throw new ApiCall.Refused("预测师不存在");
            }
            link(state.table("forecaster_follows"), userId, "follow_uid", uid, call.intParam("status", 1) == 1);
            return null;
        });
    }

    // ---- matches: the recommended page, a game's schedule, its leagues

    private static Object recommended(ApiState state, ApiCall call) {
        List<JsonObject> going = matches(state, m -> m.get("recommend").getAsInt() == 1 && !"2".equals(text(m, "status")));
        JsonObject goingData = new JsonObject();
        JsonArray rows = new JsonArray();
        String userId = userId(call);
        int page = call.intParam("page", 1), pageRows = call.intParam("page_rows", 10);
        for (JsonObject match : page(going, page, pageRows)) {
            rows.add(matchRow(state, call, match, userId));
        }
        goingData.add("data", rows);
        goingData.addProperty("has_more", page * pageRows < going.size());
        JsonArray replays = new JsonArray();
        for (JsonElement element : state.table("recommend_replays")) {
            JsonObject replay = element.getAsJsonObject();
            JsonObject match = state.find("matches", "match_id", text(replay, "match_id"));
            JsonObject about = new JsonObject();
            about.addProperty("start_time", String.valueOf(state.startTime(match)));
            about.add("round_name", match.get("round_name"));
            about.add("team_a_name", team(state, match, 0).get("name"));
            about.add("team_b_name", team(state, match, 1).get("name"));
            JsonObject league = new JsonObject();
            league.add("short_name", league(state, match).get("short_name"));
            about.add("league", league);
            JsonObject row = new JsonObject();
            row.addProperty("image", call.url(text(replay, "image")));
            row.addProperty("vedio_url", call.url(text(replay, "video")));
            row.add("number", replay.get("number"));
            row.add("match", about);
            replays.add(row);
        }
        JsonObject data = new JsonObject();
        data.add("data", replays);
        data.add("going_data", goingData);
        return data;
    }

    /**
     * Type 1: the game's matches from the start of today on, in time order. Type 2: those before
     * today, the latest first by page, each page in time order (the app puts it above the list).
     */
    private static Object matchList(ApiState state, ApiCall call) {
        String gameId = call.required("game_id");
        String leagues = call.param("league_ids");
        List<String> leagueIds = leagues == null || leagues.isEmpty() ? null : Arrays.asList(leagues.split(","));
        long todayStart = LocalDate.now().atStartOfDay(ZoneId.systemDefault()).toEpochSecond();
        boolean earlier = call.intParam("type", 1) == 2;
        List<JsonObject> games = matches(state, m -> gameId.equals(text(m, "game_id"))
                && (leagueIds == null || leagueIds.contains(text(m, "league_id"))));
        List<JsonObject> chosen = new ArrayList<>();
        boolean today = false;
        for (JsonObject match : games) {
            long start = state.startTime(match);
            today |= date(start).equals(LocalDate.now());
            if (start < todayStart == earlier) {
                chosen.add(match);
            }
        }
        if (earlier) {
            Collections.reverse(chosen);
        }
        int page = call.intParam("page", 1), pageRows = call.intParam("page_rows", 10);
        List<JsonObject> rows = new ArrayList<>(page(chosen, page, pageRows));
        if (earlier) {
            Collections.reverse(rows);
        }
        JsonArray data = new JsonArray();
        String userId = userId(call);
        for (JsonObject match : rows) {
            data.add(matchRow(state, call, match, userId));
        }
        JsonObject list = new JsonObject();
        list.addProperty("current_page", page);
        list.addProperty("last_page", Math.max(1, (chosen.size() + pageRows - 1) / pageRows));
        list.addProperty("today_has_match", today ? 1 : 0);
        list.add("data", data);
        return list;
    }

    /** Type 1: for each date with matches of the game, its leagues; type 2: the game's leagues. */
    private static Object leagueList(ApiState state, ApiCall call) {
        String gameId = call.required("game_id");
        JsonArray answer = new JsonArray();
        if (call.intParam("type", 1) == 2) {
            for (JsonElement league : state.table("leagues")) {
                if (gameId.equals(text(league.getAsJsonObject(), "game_id"))) {
                    answer.add(leagueRow(call, league.getAsJsonObject()));
                }
            }
            return answer;
        }
        Map<String, Map<String, JsonObject>> byDate = new LinkedHashMap<>();
        for (JsonObject match : matches(state, m -> gameId.equals(text(m, "game_id")))) {
            JsonObject league = league(state, match);
            byDate.computeIfAbsent(date(state.startTime(match)).toString(), d -> new LinkedHashMap<>())
                    .putIfAbsent(text(league, "id"), leagueRow(call, league));
        }
        for (Map.Entry<String, Map<String, JsonObject>> day : byDate.entrySet()) {
            JsonObject row = new JsonObject();
            row.addProperty("date", day.getKey());
            JsonArray leagues = new JsonArray();
            day.getValue().values().forEach(leagues::add);
            row.add("data", leagues);
            answer.add(row);
        }
        return answer;
    }

    private static JsonObject leagueRow(ApiCall call, JsonObject league) {
        JsonObject row = new JsonObject();
        row.add("league_id", league.get("id"));
        row.add("name", league.get("name"));
        row.addProperty("logo", call.url(text(league, "logo")));
        return row;
    }

    /** A match in the shape of the list entities (MatchListEntity, RecommendMatchEntity). */
    private static JsonObject matchRow(ApiState state, ApiCall call, JsonObject match, String userId) {
        long start = state.startTime(match);
        JsonObject row = new JsonObject();
        for (String field : new String[]{"id", "match_id", "game_id", "round_name", "status", "live_url", "chatroom_id", "bo"}) {
            row.add(field, match.get(field));
        }
        row.addProperty("date", date(start).toString());
        row.addProperty("start_time", String.valueOf(start));
        row.add("league_name", league(state, match).get("short_name"));
        row.addProperty("image", call.url(text(match, "image")));
        row.addProperty("is_subscribe", linked(state.table("subscriptions"), userId, "match_id", text(match, "match_id")) ? 1 : 0);
        JsonArray teams = new JsonArray();
        for (int i = 0; i < 2; i++) {
            JsonObject team = new JsonObject();
            team.addProperty("logo", call.url(text(team(state, match, i), "logo")));
            team.add("short_name", team(state, match, i).get("short_name"));
            team.addProperty("score", match.getAsJsonArray("scores").get(i).getAsString());
            teams.add(team);
        }
        row.add("team", teams);
        return row;
    }

    /** Whether the per-user table holds the row that links the user to the value. */
    private static boolean linked(JsonArray table, String userId, String field, String value) {
        for (JsonElement row : table) {
            if (text(row.getAsJsonObject(), "user_id").equals(userId) && text(row.getAsJsonObject(), field).equals(value)) {
                return true;
            }
        }
        return false;
    }

    /** Adds (on) or removes the row that links the user to the value. */
    private static void link(JsonArray table, String userId, String field, String value, boolean on) {
        for (int i = table.size() - 1; i >= 0; i--) {
            if (text(table.get(i).getAsJsonObject(), "user_id").equals(userId) && text(table.get(i).getAsJsonObject(), field).equals(value)) {
                table.remove(i);
            }
        }
        if (on) {
            JsonObject row = new JsonObject();
            row.addProperty("user_id", userId);
            row.addProperty(field, value);
            table.add(row);
        }
    }

    // ---- daily check-in

    private static JsonObject dayInfo(ApiState state, String userId) {
        long today = dayOffset(state, LocalDate.now());
        List<Long> days = new ArrayList<>();
        int checkedToday = 0;
        int rank = 0;
        for (JsonElement element : state.table("checkins")) {
            JsonObject row = element.getAsJsonObject();
            long day = row.get("day_offset").getAsLong();
            checkedToday += day == today ? 1 : 0;
            if (text(row, "user_id").equals(userId)) {
                days.add(day);
                rank = day == today ? checkedToday : rank;
            }
        }
        // A run of days ends today, or yesterday while today's check-in is still to come.
        long day = days.contains(today) ? today : today - 1;
        int run = 0;
        while (days.contains(day - run)) {
            run++;
        }
        JsonObject info = new JsonObject();
        info.addProperty("is_checkin", rank > 0 ? 1 : 0);
        info.addProperty("continue_day", run);
        info.addProperty("checkin_num", rank > 0 ? rank : checkedToday + 1);
        return info;
    }

    /** Checks the user in for today and pays the reward of the day of the run it makes. */
    private static Object checkIn(ApiState state, JsonObject user) {
        String userId = user.get("user_id").getAsString();
        if (dayInfo(state, userId).get("is_checkin").getAsInt() == 1) {
            throw new ApiCall.Refused("今天已经签到过了");
        }
        JsonObject row = new JsonObject();
        row.addProperty("user_id", userId);
        row.addProperty("day_offset", dayOffset(state, LocalDate.now()));
        state.table("checkins").add(row);
        JsonObject info = dayInfo(state, userId);
        JsonArray rewards = state.table("checkin_rewards");
        int run = info.get("continue_day").getAsInt();
        JsonObject reward = rewards.get(Math.min(run, rewards.size()) - 1).getAsJsonObject();
        int coin = reward.get("coin").getAsInt(), growup = reward.get("growup").getAsInt();
        user.addProperty("coin", user.get("coin").getAsInt() + coin);
        user.addProperty("growup", user.get("growup").getAsInt() + growup);
        if (user.has("next_growup")) {
            user.addProperty("over_growup", Math.max(0, user.get("next_growup").getAsInt() - user.get("growup").getAsInt()));
        }
        JsonObject give = new JsonObject();
        give.addProperty("checkin_give_coin", coin);
        give.addProperty("checkin_give_growup", growup);
        int min = Integer.MAX_VALUE, max = 0;
        JsonArray config = new JsonArray();
        for (JsonElement element : rewards) {
            JsonObject day = element.getAsJsonObject().deepCopy();
            min = Math.min(min, day.get("growup").getAsInt());
            max = Math.max(max, day.get("growup").getAsInt());
            day.addProperty("status", day.get("id").getAsInt() <= run ? 1 : 0);
            config.add(day);
        }
        give.addProperty("min_growup", min);
        give.addProperty("max_growup", max);
        JsonObject award = new JsonObject();
        award.add("checkin_give", give);
        JsonObject checkinData = new JsonObject();
        checkinData.add("day_info", info);
        checkinData.add("config", config);
        JsonObject result = new JsonObject();
        result.add("award", award);
        result.add("checkin_data", checkinData);
        return result;
    }

    /** Days from the server's start day, the unit of the check-in rows. */
    private static long dayOffset(ApiState state, LocalDate day) {
        JsonObject now = new JsonObject();
        now.addProperty("start_offset_minutes", 0);
        return ChronoUnit.DAYS.between(date(state.startTime(now)), day);
    }

    // ---- league standings and data rankings

    /** Per stage and group, in the order they were played, the teams by wins then losses. */
    private static Object standings(ApiState state, String leagueId, ApiCall call) {
        Map<String, Map<String, Map<Integer, int[]>>> stages = new LinkedHashMap<>();
        for (JsonObject match : matches(state, m -> leagueId.equals(text(m, "league_id")) && "2".equals(text(m, "status")))) {
            String stage = match.has("stage") ? text(match, "stage") : "常规赛";
            String group = match.has("group") ? text(match, "group") : "积分榜";
            Map<Integer, int[]> teams = stages.computeIfAbsent(stage, s -> new LinkedHashMap<>())
                    .computeIfAbsent(group, g -> new LinkedHashMap<>());
            JsonArray scores = match.getAsJsonArray("scores");
            for (int i = 0; i < 2; i++) {
                int[] record = teams.computeIfAbsent(match.getAsJsonArray("teams").get(i).getAsInt(), t -> new int[2]);
                record[scores.get(i).getAsInt() > scores.get(1 - i).getAsInt() ? 0 : 1]++;
            }
        }
        JsonArray answer = new JsonArray();
        for (Map.Entry<String, Map<String, Map<Integer, int[]>>> stage : stages.entrySet()) {
            JsonArray groups = new JsonArray();
            for (Map.Entry<String, Map<Integer, int[]>> group : stage.getValue().entrySet()) {
                List<Map.Entry<Integer, int[]>> teams = new ArrayList<>(group.getValue().entrySet());
                teams.sort(Comparator.<Map.Entry<Integer, int[]>>comparingInt(t -> -t.getValue()[0])
                        .thenComparingInt(t -> t.getValue()[1]).thenComparingInt(Map.Entry::getKey));
                JsonArray info = new JsonArray();
                for (Map.Entry<Integer, int[]> entry : teams) {
                    JsonObject team = state.find("teams", "id", String.valueOf(entry.getKey()));
                    JsonObject row = new JsonObject();
                    row.add("short_name", team.get("short_name"));
                    row.addProperty("logo", call.url(text(team, "logo")));
                    row.addProperty("win_count", String.valueOf(entry.getValue()[0]));
                    row.addProperty("lost_count", String.valueOf(entry.getValue()[1]));
                    info.add(row);
                }
                JsonObject row = new JsonObject();
                row.addProperty("type_name", group.getKey());
                row.add("info", info);
                groups.add(row);
            }
            JsonObject row = new JsonObject();
            row.addProperty("stage", stage.getKey());
            row.add("group", groups);
            answer.add(row);
        }
        return answer;
    }

    /** The measures each type of ranking offers: left value, search key, unit. */
    private static final String[][][] MEASURES = {
            {{"胜率", "win_rate", "%"}, {"胜场", "wins", ""}, {"场次", "games", ""}, {"场均击杀", "avg_kills", ""}},
            {{"KDA", "kda", ""}, {"场均击杀", "avg_kills", ""}, {"场均助攻", "avg_assists", ""}, {"出场", "games", ""}},
            {{"出场次数", "picks", ""}, {"胜率", "win_rate", "%"}, {"禁用次数", "bans", ""}}};

    /**
     * A league's teams (type 1), players (2) or heroes (3) ranked by one measure (search_key, by
     * default the first), highest first unless sort is asc, players and heroes of one position
     * when asked, a page at a time.
     */
    private static Object leagueRecord(ApiState state, ApiCall call) {
        String leagueId = call.required("league_id");
        int type = call.intParam("type", 1);
        String[][] measures = MEASURES[type - 1];
        String key = call.param("search_key") == null ? measures[0][1] : call.param("search_key");
        String position = call.param("position");
        List<JsonObject> rows = type == 1 ? teamRecords(state, call, leagueId)
                : type == 2 ? playerRecords(state, call, leagueId) : heroRecords(state, call, leagueId);
        rows.removeIf(row -> position != null && row.has("position") && !position.equals(text(row, "position")) || !row.has(key));
        Comparator<JsonObject> order = Comparator.comparingDouble((ToDoubleFunction<JsonObject>) row -> row.get(key).getAsDouble());
        rows.sort("asc".equals(call.param("sort")) ? order : order.reversed());
        int page = call.intParam("page", 1), pageRows = call.intParam("page_rows", 20);
        JsonArray data = new JsonArray();
        for (JsonObject row : page(rows, page, pageRows)) {
            double value = row.get(key).getAsDouble();
            row.addProperty("rank", rows.indexOf(row) + 1);
            row.addProperty("res", value == Math.rint(value) ? String.valueOf((long) value) : String.format("%.1f", value));
            data.add(row);
        }
        JsonArray left = new JsonArray();
        for (String[] measure : measures) {
            JsonObject row = new JsonObject();
            row.addProperty("left_value", measure[0]);
            row.addProperty("search_key", measure[1]);
            row.addProperty("unit", measure[2]);
            left.add(row);
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("has_more", page * pageRows < rows.size());
        answer.add("data", data);
        answer.add("left_list", left);
        return answer;
    }

    /** Each team that played in the league: its results there and its players' kills. */
    private static List<JsonObject> teamRecords(ApiState state, ApiCall call, String leagueId) {
        Map<Integer, int[]> results = new LinkedHashMap<>();
        for (JsonObject match : matches(state, m -> leagueId.equals(text(m, "league_id")))) {
            JsonArray scores = match.getAsJsonArray("scores");
            for (int i = 0; i < 2; i++) {
                int[] result = results.computeIfAbsent(match.getAsJsonArray("teams").get(i).getAsInt(), t -> new int[3]);
                if ("2".equals(text(match, "status"))) {
                    result[0]++;
                    result[1] += scores.get(i).getAsInt() > scores.get(1 - i).getAsInt() ? 1 : 0;
                }
            }
        }
        List<JsonObject> rows = new ArrayList<>();
        for (Map.Entry<Integer, int[]> entry : results.entrySet()) {
            JsonObject team = state.find("teams", "id", String.valueOf(entry.getKey()));
            int kills = 0;
            for (JsonObject stats : stats(state, "player_stats", leagueId)) {
                JsonObject player = state.find("players", "id", text(stats, "player_id"));
                kills += player.get("team_id").getAsInt() == entry.getKey() ? stats.get("kills").getAsInt() : 0;
            }
            int games = entry.getValue()[0], wins = entry.getValue()[1];
            JsonObject row = new JsonObject();
            row.add("short_name", team.get("short_name"));
            row.addProperty("logo", call.url(text(team, "logo")));
            row.add("country_name", team.get("country_name"));
            row.addProperty("country_logo", call.url(text(team, "country_logo")));
            row.addProperty("games", games);
            row.addProperty("wins", wins);
            row.addProperty("win_rate", games == 0 ? 0 : Math.round(wins * 100.0 / games));
            row.addProperty("avg_kills", games == 0 ? 0 : Math.round(kills * 10.0 / games) / 10.0);
            rows.add(row);
        }
        return rows;
    }

    private static List<JsonObject> playerRecords(ApiState state, ApiCall call, String leagueId) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject stats : stats(state, "player_stats", leagueId)) {
            JsonObject player = state.find("players", "id", text(stats, "player_id"));
            JsonObject team = state.find("teams", "id", text(player, "team_id"));
            int games = stats.get("games").getAsInt();
            int kills = stats.get("kills").getAsInt(), assists = stats.get("assists").getAsInt();
            JsonObject row = new JsonObject();
            row.add("nick_name", player.get("nick_name"));
            row.addProperty("avatar", call.url(text(player, "avatar")));
            row.add("team_short_name", team.get("short_name"));
            row.addProperty("team_logo", call.url(text(team, "logo")));
            row.add("position", player.get("position"));
            row.addProperty("games", games);
            row.addProperty("kda", Math.round((kills + assists) * 10.0 / Math.max(1, stats.get("deaths").getAsInt())) / 10.0);
            row.addProperty("avg_kills", Math.round(kills * 10.0 / games) / 10.0);
            row.addProperty("avg_assists", Math.round(assists * 10.0 / games) / 10.0);
            rows.add(row);
        }
        return rows;
    }

    private static List<JsonObject> heroRecords(ApiState state, ApiCall call, String leagueId) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject stats : stats(state, "hero_stats", leagueId)) {
            JsonObject hero = state.find("heroes", "id", text(stats, "hero_id"));
            int picks = stats.get("picks").getAsInt();
            JsonObject row = new JsonObject();
            row.add("name", hero.get("name"));
            row.addProperty("avatar", call.url(text(hero, "avatar")));
            row.add("position", hero.get("position"));
            row.addProperty("picks", picks);
            row.add("bans", stats.get("bans"));
            row.addProperty("win_rate", picks == 0 ? 0 : Math.round(stats.get("wins").getAsInt() * 100.0 / picks));
            rows.add(row);
        }
        return rows;
    }

    private static List<JsonObject> stats(ApiState state, String table, String leagueId) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement row : state.table(table)) {
            if (leagueId.equals(text(row.getAsJsonObject(), "league_id"))) {
                rows.add(row.getAsJsonObject());
            }
        }
        return rows;
    }

    // ---- forecasts

    /** The forecasts on a game's matches (one match when series_id is given), newest first. */
    private static Object forecastList(ApiState state, ApiCall call) {
        String gameId = call.required("game_id");
        String matchId = call.intParam("series_id", 0) == 0 ? null : call.param("series_id");
        List<JsonObject> forecasts = new ArrayList<>();
        for (JsonElement element : state.table("forecasts")) {
            JsonObject forecast = element.getAsJsonObject();
            JsonObject match = state.find("matches", "match_id", text(forecast, "match_id"));
            if (gameId.equals(text(match, "game_id")) && (matchId == null || matchId.equals(text(match, "match_id")))) {
                forecasts.add(forecast);
            }
        }
        forecasts.sort(Comparator.comparingLong((JsonObject f) -> -created(state, f)).thenComparingInt(f -> -f.get("id").getAsInt()));
        int page = call.intParam("page", 1), pageRows = call.intParam("page_rows", 10);
        JsonArray data = new JsonArray();
        for (JsonObject forecast : page(forecasts, page, pageRows)) {
            JsonObject forecaster = state.find("forecasters", "uid", text(forecast, "uid"));
            JsonObject row = new JsonObject();
            row.addProperty("id", text(forecast, "id"));
            row.add("nickname", forecaster.get("nickname"));
            row.addProperty("avatar", call.url(text(forecaster, "avatar")));
            JsonArray topics = new JsonArray();
            topics.add(TOPIC);
            row.add("topic_title", topics);
            JsonArray direction = new JsonArray();
            direction.add(pickedTeam(state, forecast).get("name"));
            row.add("direction", direction);
            row.add("return_award_rate", returnRate(state, forecast.get("uid").getAsInt()));
            data.add(row);
        }
        JsonObject answer = new JsonObject();
        answer.add("data", data);
        answer.addProperty("has_more", page * pageRows < forecasts.size());
        answer.addProperty("total", forecasts.size());
        return answer;
    }

    private static final String TOPIC = "全场胜负";

    private static JsonObject forecastDetails(ApiState state, ApiCall call, JsonObject forecast) {
        JsonObject forecaster = state.find("forecasters", "uid", text(forecast, "uid"));
        JsonObject match = state.find("matches", "match_id", text(forecast, "match_id"));
        JsonObject details = new JsonObject();
        details.addProperty("id", text(forecast, "id"));
        details.add("uid", forecast.get("uid"));
        details.add("league_name", league(state, match).get("name"));
        details.addProperty("create_time", created(state, forecast));
        details.add("content", forecast.get("content"));
        details.add("nickname", forecaster.get("nickname"));
        details.addProperty("avatar", call.url(text(forecaster, "avatar")));
        details.add("bio", forecaster.get("bio"));
        details.add("direction", pickedTeam(state, forecast).get("name"));
        boolean follows = linked(state.table("forecaster_follows"), userId(call), "follow_uid", text(forecast, "uid"));
        details.addProperty("is_follow", follows ? 1 : 0);
        JsonArray teams = new JsonArray();
        JsonArray options = new JsonArray();
        for (int i = 0; i < 2; i++) {
            JsonObject team = new JsonObject();
            team.add("name", team(state, match, i).get("name"));
            team.addProperty("logo", call.url(text(team(state, match, i), "logo")));
            teams.add(team);
            JsonObject option = new JsonObject();
            option.add("name", team(state, match, i).get("name"));
            option.add("odd", forecast.getAsJsonArray("odds").get(i));
            options.add(option);
        }
        details.add("teams", teams);
        JsonObject topic = new JsonObject();
        topic.addProperty("title", TOPIC);
        topic.add("bet_options", options);
        JsonArray topics = new JsonArray();
        topics.add(topic);
        details.add("topic_data", topics);
        return details;
    }

    /**
     * What the forecaster's settled picks returned for each unit staked, as a percentage; null
     * while none of their matches is over.
     */
    private static JsonElement returnRate(ApiState state, int uid) {
        int settled = 0;
        double returned = 0;
        for (JsonElement element : state.table("forecasts")) {
            JsonObject forecast = element.getAsJsonObject();
            JsonObject match = state.find("matches", "match_id", text(forecast, "match_id"));
            if (forecast.get("uid").getAsInt() == uid && "2".equals(text(match, "status"))) {
                int pick = forecast.get("pick").getAsInt();
                JsonArray scores = match.getAsJsonArray("scores");
                settled++;
                returned += scores.get(pick).getAsInt() > scores.get(1 - pick).getAsInt()
                        ? forecast.getAsJsonArray("odds").get(pick).getAsDouble() : 0;
            }
        }
        if (settled == 0) {
            return null;
        }
        JsonObject rate = new JsonObject();
        rate.addProperty("rate", Math.round(returned * 100 / settled) + "%");
        rate.addProperty("title", "近期回报率");
        return rate;
    }

    private static JsonObject pickedTeam(ApiState state, JsonObject forecast) {
        return team(state, state.find("matches", "match_id", text(forecast, "match_id")), forecast.get("pick").getAsInt());
    }

    private static long created(ApiState state, JsonObject forecast) {
        JsonObject at = new JsonObject();
        at.add("start_offset_minutes", forecast.get("create_offset_minutes"));
        return state.startTime(at);
    }

    // ---- shared lookups

    /** The matches that pass the test, in time order. */
    private static List<JsonObject> matches(ApiState state, Predicate<JsonObject> test) {
        List<JsonObject> matches = new ArrayList<>();
        for (JsonElement match : state.table("matches")) {
            if (test.test(match.getAsJsonObject())) {
                matches.add(match.getAsJsonObject());
            }
        }
        matches.sort(Comparator.comparingLong(state::startTime).thenComparingInt(m -> m.get("id").getAsInt()));
        return matches;
    }

    private static JsonObject team(ApiState state, JsonObject match, int side) {
        return state.find("teams", "id", match.getAsJsonArray("teams").get(side).getAsString());
    }

    private static JsonObject league(ApiState state, JsonObject match) {
        return state.find("leagues", "id", text(match, "league_id"));
    }

    private static <T> List<T> page(List<T> rows, int page, int pageRows) {
        int from = Math.min(rows.size(), Math.max(0, (page - 1) * pageRows));
        return rows.subList(from, Math.min(rows.size(), from + pageRows));
    }

    private static LocalDate date(long seconds) {
        return Instant.ofEpochSecond(seconds).atZone(ZoneId.systemDefault()).toLocalDate();
    }

    /** The signed-in user's id, or null: lists answer without a login too. */
    private static String userId(ApiCall call) {
        try {
            return call.user().get("user_id").getAsString();
        } catch (ApiCall.Unauthorized e) {
            return null;
        }
    }

    private static String text(JsonObject row, String field) {
        return row.get(field).getAsString();
    }
}
