// Part of the API server stand-in (see ApiServer): the live room endpoints (match detail, live
// address, pre-match analysis, replays, bet topics and bets), from match.json's matches and the
// state seeded by live.json. A bet moves the topic's odds, and the new odds go out on the odds
// socket as event 101.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

class LiveRoutes {

    /** Coins a topic's opening odds stand for: the more, the less one bet moves the odds. */
    private static final int OPENING_POOL = 1000;
    /** The site_compare keys of positions 0 to 4 of a player row. */
    private static final String[] POSITIONS = {"top", "jungle", "ap", "adc", "support"};
    /** How many finished matches "recent" takes. */
    private static final int RECENT = 6;

    static void register(ApiServer api, ApiState state) {
        api.route("api/fjmatch/get_by_id", call -> detail(state, match(state, call), call.user()));
        api.route("api/match/get_live_url", call -> {
            JsonObject match = match(state, call);
            if (!"1".equals(match.get("status").getAsString())) {
                throw new ApiCall.Refused("比赛不在直播中");
            }
            JsonObject url = new JsonObject();
            url.add("live_url", match.get("live_url"));
            return url;
        });
        api.route("api/match_analyse/get_analyse", call -> analysis(state, match(state, call)));
        api.route("api/fj_match/replay", call -> replay(state, match(state, call)));
        api.route("api/fjlottery/get_match_topic", call -> {
            JsonArray topics = new JsonArray();
            for (JsonObject topic : rows(state, "bet_topics", "match_id", match(state, call).get("match_id").getAsString())) {
                topics.add(topic(state, topic));
            }
            return topics;
        });
        api.route("api/fjlottery/get_league_topic", call -> leagueTopics(state, call));
        api.route("api/fjlottery/bet", call -> {
            JsonObject topic = bet(state, call);
            JsonObject message = new JsonObject();
            message.addProperty("event_id", 101);
            message.add("entity", topic(state, topic));
            api.push(message);
            return null;
        });
    }

    private static JsonObject match(ApiState state, ApiCall call) {
        JsonObject match = state.find("matches", "match_id", call.required("match_id"));
        if (match == null) {
            throw new ApiCall.Refused("赛程不存在");
        }
        return match;
    }

    private static JsonObject detail(ApiState state, JsonObject match, JsonObject user) {
        JsonObject detail = new JsonObject();
        for (String field : new String[]{"id", "match_id", "game_id", "image", "bo", "status", "live_url", "chatroom_id"}) {
            detail.add(field, match.get(field));
        }
        detail.addProperty("league_name", league(state, match).get("name").getAsString());
        detail.addProperty("start_time", String.valueOf(state.startTime(match)));
        detail.addProperty("is_subscribe", subscribed(state, user, match) ? 1 : 2);
        JsonArray teams = new JsonArray();
        for (int side = 0; side < 2; side++) {
            JsonObject team = team(state, match, side);
            JsonObject model = new JsonObject();
            model.add("logo", team.get("logo"));
            model.add("name", team.get("name"));
            model.addProperty("score", match.getAsJsonArray("scores").get(side).getAsInt());
            teams.add(model);
        }
        detail.add("team", teams);
        return detail;
    }

    /** Subscriptions are kept by the subscribe endpoint as rows of user_id and match_id. */
    private static boolean subscribed(ApiState state, JsonObject user, JsonObject match) {
        JsonArray subscriptions = state.table("subscriptions");
        if (subscriptions != null) {
            for (JsonElement row : subscriptions) {
                JsonObject subscription = row.getAsJsonObject();
                if (subscription.get("user_id").getAsString().equals(user.get("user_id").getAsString())
                        && subscription.get("match_id").getAsString().equals(match.get("match_id").getAsString())) {
                    return true;
                }
            }
        }
        return false;
    }

    // ---- pre-match analysis: recent results from the matches, figures from the battles ----

    private static JsonObject analysis(ApiState state, JsonObject match) {
        int a = teamId(match, 0);
        int b = teamId(match, 1);
        JsonObject exploits = new JsonObject();
        exploits.add("team_a", exploitRows(state, recent(state, a, 0)));
        exploits.add("team_b", exploitRows(state, recent(state, b, 0)));
        exploits.add("compare", exploitRows(state, recent(state, a, b)));
        JsonObject play = new JsonObject();
        play.add("team_a", playResult(state, a));
        play.add("team_b", playResult(state, b));
        JsonObject analysis = new JsonObject();
        analysis.add("military_exploits", exploits);
        analysis.add("team_play_result", play);
        analysis.add("expression", expressions(state, a, b));
        analysis.add("site_compare", siteCompare(state, a, b));
        return analysis;
    }

    /** The team's finished matches (against the opponent, when not 0), newest first, at most RECENT. */
    private static List<JsonObject> recent(ApiState state, int team, int opponent) {
        List<JsonObject> matches = new ArrayList<>();
        for (JsonElement row : state.table("matches")) {
            JsonObject match = row.getAsJsonObject();
            if ("2".equals(match.get("status").getAsString()) && side(match, team) >= 0
                    && (opponent == 0 || side(match, opponent) >= 0)) {
                matches.add(match);
            }
        }
        matches.sort(Comparator.comparingLong(state::startTime).reversed());
        return matches.subList(0, Math.min(RECENT, matches.size()));
    }

    private static JsonArray exploitRows(ApiState state, List<JsonObject> matches) {
        JsonArray rows = new JsonArray();
        for (JsonObject match : matches) {
            JsonObject row = new JsonObject();
            for (String field : new String[]{"game_id", "match_id", "league_id", "status", "round_name", "image", "live_url"}) {
                row.add(field, match.get(field));
            }
            row.addProperty("id", match.get("id").getAsString());
            row.addProperty("bo", match.get("bo").getAsString());
            row.addProperty("start_time", String.valueOf(state.startTime(match)));
            row.add("league_name", league(state, match).get("name"));
            for (int side = 0; side < 2; side++) {
                String prefix = side == 0 ? "team_a_" : "team_b_";
                JsonObject team = team(state, match, side);
                row.addProperty(prefix + "id", team.get("id").getAsString());
                row.add(prefix + "name", team.get("name"));
                row.add(prefix + "logo", team.get("logo"));
                row.addProperty(prefix + "score", match.getAsJsonArray("scores").get(side).getAsString());
            }
            rows.add(row);
        }
        return rows;
    }

    /** 1 for each recent win and 0 for each loss, newest first; the rate is the share of wins in percent. */
    private static JsonObject playResult(ApiState state, int team) {
        List<JsonObject> matches = recent(state, team, 0);
        JsonArray results = new JsonArray();
        int wins = 0;
        for (JsonObject match : matches) {
            int won = won(match, team) ? 1 : 0;
            wins += won;
            results.add(won);
        }
        JsonObject result = new JsonObject();
        result.add("reslut", results);
        result.addProperty("rate", matches.isEmpty() ? 0 : wins * 100 / matches.size());
        result.addProperty("last_play_time", matches.isEmpty() ? null : String.valueOf(state.startTime(matches.get(0))));
        return result;
    }

    private static JsonArray expressions(ApiState state, int a, int b) {
        JsonArray expressions = new JsonArray();
        expressions.add(record("近期战绩", recent(state, a, 0), a, recent(state, b, 0), b));
        List<JsonObject> headToHead = recent(state, a, b);
        expressions.add(record("交手战绩", headToHead, a, headToHead, b));
        List<JsonObject> battlesA = teamBattles(state, a);
        List<JsonObject> battlesB = teamBattles(state, b);
        if (battlesA.isEmpty() || battlesB.isEmpty()) {
            return expressions;
        }
        String[][] figures = {{"场均击杀", "kills"}, {"场均经济", "money"}, {"场均推塔", "towers"}, {"场均大龙", "big_dragons"},
                {"场均小龙", "small_dragons"}, {"一血率", "blood"}, {"一塔率", "tower"}};
        for (String[] figure : figures) {
            JsonObject data = new JsonObject();
            data.addProperty("team_a", number(teamAverage(state, battlesA, a, figure[1])));
            data.addProperty("team_b", number(teamAverage(state, battlesB, b, figure[1])));
            JsonObject expression = new JsonObject();
            expression.addProperty("title", figure[0]);
            expression.addProperty("type", 1);
            expression.add("data", data);
            expressions.add(expression);
        }
        return expressions;
    }

    private static JsonObject record(String title, List<JsonObject> matchesA, int a, List<JsonObject> matchesB, int b) {
        JsonObject data = new JsonObject();
        data.addProperty("win_team_a", String.valueOf(matchesA.stream().filter(match -> won(match, a)).count()));
        data.addProperty("lose_team_a", String.valueOf(matchesA.stream().filter(match -> !won(match, a)).count()));
        data.addProperty("win_team_b", String.valueOf(matchesB.stream().filter(match -> won(match, b)).count()));
        data.addProperty("lose_team_b", String.valueOf(matchesB.stream().filter(match -> !won(match, b)).count()));
        JsonObject expression = new JsonObject();
        expression.addProperty("title", title);
        expression.addProperty("type", 2);
        expression.add("data", data);
        return expression;
    }

    /** The team's figure a battle, on average: its players' kills or money, its objectives, or the share of firsts in percent. */
    private static double teamAverage(ApiState state, List<JsonObject> battles, int team, String figure) {
        double sum = 0;
        for (JsonObject battle : battles) {
            if (battle.getAsJsonObject("firsts").has(figure)) {
                sum += battle.getAsJsonObject("firsts").get(figure).getAsInt() == team ? 100 : 0;
            } else if (battleTeam(battle, team).has(figure)) {
                sum += battleTeam(battle, team).get(figure).getAsInt();
            } else {
                for (JsonObject player : teamPlayers(state, battle, team)) {
                    sum += player.get(figure).getAsInt();
                }
            }
        }
        return sum / battles.size();
    }

    /** Each position's players of both teams with their figures over the battles they played; null when a side has none. */
    private static JsonElement siteCompare(ApiState state, int a, int b) {
        JsonObject compare = new JsonObject();
        for (int position = 0; position < POSITIONS.length; position++) {
            for (int team : new int[]{a, b}) {
                JsonArray players = new JsonArray();
                for (JsonObject player : rows(state, "live_players", "team_id", String.valueOf(team))) {
                    if (player.get("position").getAsInt() == position && !playerFigures(state, player).isEmpty()) {
                        players.add(playerSummary(state, player));
                    }
                }
                if (players.size() == 0) {
                    return JsonNull.INSTANCE;
                }
                compare.add((team == a ? "team_a_" : "team_b_") + POSITIONS[position], players);
            }
        }
        return compare;
    }

    private static JsonObject playerSummary(ApiState state, JsonObject player) {
        double kills = 0, deaths = 0, assists = 0, lastHits = 0, damage = 0, taken = 0, money = 0, wards = 0;
        double minutes = 0, teamKills = 0, teamDamage = 0, wins = 0;
        Map<Integer, int[]> heroes = new LinkedHashMap<>();
        List<JsonObject[]> figures = playerFigures(state, player);
        for (JsonObject[] played : figures) {
            JsonObject battle = played[0];
            JsonObject own = played[1];
            int team = player.get("team_id").getAsInt();
            boolean won = battle.get("winner").getAsInt() == team;
            kills += own.get("kills").getAsInt();
            deaths += own.get("deaths").getAsInt();
            assists += own.get("assists").getAsInt();
            lastHits += own.get("last_hits").getAsInt();
            damage += own.get("damage").getAsInt();
            taken += own.get("damage_taken").getAsInt();
            money += own.get("money").getAsInt();
            wards += own.get("wards").getAsInt();
            minutes += battle.get("duration").getAsInt() / 60.0;
            teamKills += teamSum(state, battle, team, "kills");
            teamDamage += teamSum(state, battle, team, "damage");
            wins += won ? 1 : 0;
            int[] record = heroes.computeIfAbsent(own.get("hero").getAsInt(), hero -> new int[2]);
            record[won ? 0 : 1]++;
        }
        int games = figures.size();
        JsonObject summary = new JsonObject();
        summary.addProperty("id", player.get("id").getAsString());
        summary.addProperty("player_id", player.get("id").getAsString());
        summary.addProperty("team_id", player.get("team_id").getAsString());
        summary.add("nick_name", player.get("nick_name"));
        summary.add("avatar", player.get("avatar"));
        summary.addProperty("sit", POSITIONS[player.get("position").getAsInt()]);
        summary.addProperty("present_matches", String.valueOf(games));
        summary.addProperty("kill_average", number(kills / games));
        summary.addProperty("death_average", number(deaths / games));
        summary.addProperty("assist_average", number(assists / games));
        summary.addProperty("kda", number((kills + assists) / Math.max(1, deaths)));
        summary.addProperty("team_percent", number(teamKills == 0 ? 0 : (kills + assists) * 100 / teamKills));
        summary.addProperty("damage_deal_percent", number(teamDamage == 0 ? 0 : damage * 100 / teamDamage));
        summary.addProperty("minute_damage_dealt", number(damage / minutes));
        summary.addProperty("minute_economic", number(money / minutes));
        summary.addProperty("minute_wards_placed", number(wards / minutes));
        summary.addProperty("average_minions_killed", number(lastHits / games));
        summary.addProperty("average_life", number(taken / games));
        summary.addProperty("victory_rate", number(wins * 100 / games));
        JsonArray heroList = new JsonArray();
        for (Map.Entry<Integer, int[]> hero : heroes.entrySet()) {
            JsonObject row = hero(state, hero.getKey());
            row.addProperty("win_count", hero.getValue()[0]);
            row.addProperty("lose_count", hero.getValue()[1]);
            heroList.add(row);
        }
        summary.add("hero", heroList);
        return summary;
    }

    // ---- replays: one entry a battle with figures, one replay a battle with a video ----

    private static JsonObject replay(ApiState state, JsonObject match) {
        JsonArray list = new JsonArray();
        JsonArray replays = new JsonArray();
        for (JsonObject battle : rows(state, "battles", "match_id", match.get("match_id").getAsString())) {
            if (battle.has("players")) {
                list.add(battleEntry(state, match, battle));
            }
            JsonObject replay = new JsonObject();
            replay.add("id", battle.get("battle_id"));
            replay.add("series_id", match.get("match_id"));
            replay.add("match_id", match.get("match_id"));
            replay.addProperty("game_id", match.get("game_id").getAsString());
            replay.addProperty("bo", match.get("bo").getAsString());
            replay.addProperty("number", battle.get("index").getAsString());
            replay.addProperty("win_team_id", battle.get("winner").getAsString());
            replay.add("vedio_url", battle.get("video"));
            replay.add("image", battle.get("image"));
            replay.addProperty("create_time", String.valueOf(battleStart(state, match, battle)));
            replay.add("team_a_name", team(state, match, 0).get("name"));
            replay.add("team_b_name", team(state, match, 1).get("name"));
            replays.add(replay);
        }
        JsonObject replay = new JsonObject();
        replay.add("list", list);
        replay.add("replay", replays);
        return replay;
    }

    /** The battle's start: the match's start and the battles before it, with five minutes between. */
    private static long battleStart(ApiState state, JsonObject match, JsonObject battle) {
        long start = state.startTime(match);
        for (JsonObject earlier : rows(state, "battles", "match_id", match.get("match_id").getAsString())) {
            if (earlier.get("index").getAsInt() < battle.get("index").getAsInt()) {
                start += earlier.get("duration").getAsInt() + 300;
            }
        }
        return start;
    }

    private static JsonObject battleEntry(ApiState state, JsonObject match, JsonObject battle) {
        JsonObject entry = new JsonObject();
        entry.add("battle_id", battle.get("battle_id"));
        entry.add("match_id", match.get("match_id"));
        entry.addProperty("index", battle.get("index").getAsString());
        entry.addProperty("duration", battle.get("duration").getAsString());
        entry.addProperty("status", "2");
        entry.addProperty("start_time", String.valueOf(battleStart(state, match, battle)));
        JsonArray players = new JsonArray();
        JsonArray teams = new JsonArray();
        JsonObject best = null;
        JsonObject bestLoser = null;
        for (int side = 0; side < 2; side++) {
            int team = teamId(match, side);
            for (JsonObject own : teamPlayers(state, battle, team)) {
                JsonObject row = battlePlayer(state, battle, team, own);
                players.add(row);
                boolean won = battle.get("winner").getAsInt() == team;
                JsonObject leader = won ? best : bestLoser;
                if (leader == null || Double.parseDouble(row.get("kda").getAsString()) > Double.parseDouble(leader.get("kda").getAsString())) {
                    if (won) {
                        best = row;
                    } else {
                        bestLoser = row;
                    }
                }
            }
            teams.add(battleTeamEntry(state, battle, team));
        }
        entry.add("mvp", star(best));
        entry.add("bad", star(bestLoser));
        entry.add("team_player", players);
        entry.add("team", teams);
        return entry;
    }

    private static JsonObject star(JsonObject player) {
        JsonObject star = new JsonObject();
        for (String field : new String[]{"player_id", "player_name", "player_avatar", "hero_name", "hero_avatar", "position"}) {
            star.add(field, player.get(field));
        }
        return star;
    }

    private static JsonObject battlePlayer(ApiState state, JsonObject battle, int team, JsonObject own) {
        JsonObject player = state.find("live_players", "id", own.get("player").getAsString());
        JsonObject hero = hero(state, own.get("hero").getAsInt());
        double minutes = battle.get("duration").getAsInt() / 60.0;
        int kills = own.get("kills").getAsInt();
        int deaths = own.get("deaths").getAsInt();
        int assists = own.get("assists").getAsInt();
        JsonObject row = new JsonObject();
        row.addProperty("id", battle.get("battle_id").getAsString() + "-" + player.get("id").getAsString());
        row.add("battle_id", battle.get("battle_id"));
        row.addProperty("player_id", player.get("id").getAsString());
        row.add("player_name", player.get("nick_name"));
        row.add("player_avatar", player.get("avatar"));
        row.addProperty("team_id", String.valueOf(team));
        row.addProperty("position", POSITIONS[player.get("position").getAsInt()]);
        row.addProperty("hero_id", hero.get("hero_id").getAsString());
        row.add("hero_name", hero.get("name"));
        row.add("hero_avatar", hero.get("avatar"));
        row.addProperty("hero_level", own.get("level").getAsString());
        row.addProperty("kill_count", String.valueOf(kills));
        row.addProperty("death_count", String.valueOf(deaths));
        row.addProperty("assist_count", String.valueOf(assists));
        row.addProperty("kda", number((kills + assists) / (double) Math.max(1, deaths)));
        row.addProperty("offered_rate", number((kills + assists) * 100.0 / Math.max(1, teamSum(state, battle, team, "kills"))));
        String[][] counts = {{"last_hit", "last_hits"}, {"damage", "damage"}, {"damage_taken", "damage_taken"}, {"money", "money"}};
        for (String[] count : counts) {
            int value = own.get(count[1]).getAsInt();
            row.addProperty(count[0] + "_count", String.valueOf(value));
            row.addProperty(count[0] + "_minute", number(value / minutes));
        }
        row.addProperty("damage_percent", number(own.get("damage").getAsInt() * 100.0 / teamSum(state, battle, team, "damage")));
        row.addProperty("damage_taken_percent", number(own.get("damage_taken").getAsInt() * 100.0 / teamSum(state, battle, team, "damage_taken")));
        JsonArray skills = new JsonArray();
        for (JsonElement skill : own.getAsJsonArray("skills")) {
            JsonObject info = state.find("live_skills", "id", skill.getAsString()).deepCopy();
            info.addProperty("skill_id", info.remove("id").getAsString());
            skills.add(info);
        }
        row.add("skill_info", skills);
        row.addProperty("skill_ids", join(own.getAsJsonArray("skills")));
        JsonArray items = new JsonArray();
        JsonArray steps = new JsonArray();
        JsonArray itemIds = new JsonArray();
        for (JsonElement step : own.getAsJsonArray("build")) {
            JsonArray bought = new JsonArray();
            for (JsonElement id : step.getAsJsonArray().get(1).getAsJsonArray()) {
                bought.add(item(state, id.getAsString()));
                itemIds.add(id);
            }
            items.addAll(bought);
            JsonObject timed = new JsonObject();
            timed.addProperty("match_time", step.getAsJsonArray().get(0).getAsInt());
            timed.addProperty("equip_ids", join(step.getAsJsonArray().get(1).getAsJsonArray()));
            timed.add("player_time_equip", bought);
            steps.add(timed);
        }
        row.add("equip_info", items);
        row.addProperty("equip_ids", join(itemIds));
        row.add("equip_time_info", steps);
        row.add("special_equip_id", items.get(items.size() - 1));
        return row;
    }

    private static JsonObject battleTeamEntry(ApiState state, JsonObject battle, int team) {
        JsonObject figures = battleTeam(battle, team);
        JsonObject info = state.find("teams", "id", String.valueOf(team));
        JsonObject entry = new JsonObject();
        entry.addProperty("id", battle.get("battle_id").getAsString() + "-" + team);
        entry.add("battle_id", battle.get("battle_id"));
        entry.addProperty("team_id", String.valueOf(team));
        entry.add("team_name", info.get("name"));
        entry.add("team_avatar", info.get("logo"));
        entry.add("side", figures.get("side"));
        entry.addProperty("money", String.valueOf(teamSum(state, battle, team, "money")));
        entry.addProperty("kill_count", String.valueOf(teamSum(state, battle, team, "kills")));
        entry.addProperty("death_count", String.valueOf(teamSum(state, battle, team, "deaths")));
        entry.addProperty("assist_count", String.valueOf(teamSum(state, battle, team, "assists")));
        entry.addProperty("big_dragon_count", figures.get("big_dragons").getAsString());
        entry.addProperty("small_dragon_count", figures.get("small_dragons").getAsString());
        entry.addProperty("tower_success_count", figures.get("towers").getAsString());
        entry.addProperty("is_win", battle.get("winner").getAsInt() == team ? "1" : "0");
        JsonObject firsts = battle.getAsJsonObject("firsts");
        for (String first : new String[]{"blood", "big_dragon", "small_dragon", "five_kills", "ten_kills", "tower"}) {
            String field = first.endsWith("kills") ? "is_" + first : "is_first_" + first;
            entry.addProperty(field, firsts.get(first).getAsInt() == team ? "1" : "0");
        }
        JsonArray picks = new JsonArray();
        JsonArray pickIds = new JsonArray();
        for (JsonObject own : teamPlayers(state, battle, team)) {
            picks.add(hero(state, own.get("hero").getAsInt()));
            pickIds.add(own.get("hero"));
        }
        JsonArray bans = new JsonArray();
        for (JsonElement ban : figures.getAsJsonArray("bans")) {
            bans.add(hero(state, ban.getAsInt()));
        }
        entry.add("pick_list", picks);
        entry.add("ban_list", bans);
        entry.addProperty("pick_ids", join(pickIds));
        entry.addProperty("ban_ids", join(figures.getAsJsonArray("bans")));
        return entry;
    }

    // ---- bet topics and bets ----

    private static JsonObject leagueTopics(ApiState state, ApiCall call) {
        String league = call.required("league_id");
        List<JsonObject> matches = rows(state, "matches", "league_id", league);
        matches.sort(Comparator.comparingLong(state::startTime).reversed());
        JsonArray topics = new JsonArray();
        for (JsonObject match : matches) {
            for (JsonObject topic : rows(state, "bet_topics", "match_id", match.get("match_id").getAsString())) {
                topics.add(topic(state, topic));
            }
        }
        return call.page(topics);
    }

    /** A topic as GamblingListEntity reads it: open ("0") until its match starts, settled when it is over. */
    private static JsonObject topic(ApiState state, JsonObject topic) {
        JsonObject match = state.find("matches", "match_id", topic.get("match_id").getAsString());
        JsonObject league = league(state, match);
        String[] teams = {team(state, match, 0).get("name").getAsString(), team(state, match, 1).get("name").getAsString()};
        JsonObject entity = new JsonObject();
        entity.add("bet_id", topic.get("bet_id"));
        entity.add("match_id", topic.get("match_id"));
        entity.add("title", topic.get("title"));
        entity.add("league_title", league.get("name"));
        entity.add("league_logo", league.get("logo"));
        entity.addProperty("teams_a", teams[0]);
        entity.addProperty("teams_b", teams[1]);
        entity.addProperty("end_time", String.valueOf(state.startTime(match)));
        entity.addProperty("status", open(state, match) ? "0" : "1");
        List<JsonObject> bets = rows(state, "bets", "bet_id", topic.get("bet_id").getAsString());
        entity.addProperty("bet_user_num", bets.stream().map(bet -> bet.get("user_id").getAsString()).distinct().count());
        entity.addProperty("bet_amount", bets.stream().mapToInt(bet -> bet.get("coin").getAsInt()).sum());
        String[] names = optionNames(topic, match, teams);
        String[] odds = odds(state, topic);
        JsonArray options = new JsonArray();
        for (int i = 0; i < 2; i++) {
            JsonObject option = new JsonObject();
            option.add("bet_item_id", topic.getAsJsonArray("options").get(i).getAsJsonObject().get("bet_item_id"));
            option.addProperty("name", names[i]);
            option.addProperty("odds", odds[i]);
            options.add(option);
        }
        entity.add("options", options);
        int result = result(state, topic, match);
        entity.addProperty("result_id", result < 0 ? "" : options.get(result).getAsJsonObject().get("bet_item_id").getAsString());
        return entity;
    }

    private static boolean open(ApiState state, JsonObject match) {
        return "0".equals(match.get("status").getAsString()) && System.currentTimeMillis() / 1000 < state.startTime(match);
    }

    /** Total games: over or under the line between a clean sweep and one game more. */
    private static double line(JsonObject match) {
        return (match.get("bo").getAsInt() + 1) / 2 + 0.5;
    }

    private static String[] optionNames(JsonObject topic, JsonObject match, String[] teams) {
        switch (topic.get("kind").getAsString()) {
            case "total":
                return new String[]{"大于" + line(match), "小于" + line(match)};
            case "handicap":
                return new String[]{teams[0] + " -1.5", teams[1] + " +1.5"};
            default:
                return teams;
        }
    }

    /** The winning option of a finished match's topic (0 or 1), or -1 while it is not known. */
    private static int result(ApiState state, JsonObject topic, JsonObject match) {
        if (!"2".equals(match.get("status").getAsString())) {
            return -1;
        }
        int a = match.getAsJsonArray("scores").get(0).getAsInt();
        int b = match.getAsJsonArray("scores").get(1).getAsInt();
        switch (topic.get("kind").getAsString()) {
            case "total":
                return a + b > line(match) ? 0 : 1;
            case "handicap":
                return a - b > 1.5 ? 0 : 1;
            case "first_game":
                for (JsonObject battle : rows(state, "battles", "match_id", match.get("match_id").getAsString())) {
                    if (battle.get("index").getAsInt() == 1) {
                        return battle.get("winner").getAsInt() == teamId(match, 0) ? 0 : 1;
                    }
                }
                return -1;
            default:
                return a > b ? 0 : 1;
        }
    }

    /**
     * The odds now: the opening odds stand for OPENING_POOL coins shared by their chances, and
     * every bet adds its coins to its option; each option pays the whole pool over its share, less
     * the opening margin. With no bets these are the opening odds.
     */
    private static String[] odds(ApiState state, JsonObject topic) {
        JsonArray options = topic.getAsJsonArray("options");
        double[] opening = new double[2];
        double overround = 0;
        for (int i = 0; i < 2; i++) {
            opening[i] = Double.parseDouble(options.get(i).getAsJsonObject().get("odds").getAsString());
            overround += 1 / opening[i];
        }
        double[] pools = new double[2];
        double total = OPENING_POOL;
        for (int i = 0; i < 2; i++) {
            pools[i] = OPENING_POOL / opening[i] / overround;
        }
        for (JsonObject bet : rows(state, "bets", "bet_id", topic.get("bet_id").getAsString())) {
            int option = options.get(0).getAsJsonObject().get("bet_item_id").getAsString().equals(bet.get("bet_item_id").getAsString()) ? 0 : 1;
            pools[option] += bet.get("coin").getAsInt();
            total += bet.get("coin").getAsInt();
        }
        String[] odds = new String[2];
        for (int i = 0; i < 2; i++) {
            odds[i] = String.format(Locale.US, "%.2f", total / overround / pools[i]);
        }
        return odds;
    }

    /** Places the signed-in user's bet: the coins leave the balance and a row goes to "bets". Answers the topic. */
    private static JsonObject bet(ApiState state, ApiCall call) {
        JsonObject user = call.user();
        JsonObject topic = state.find("bet_topics", "bet_id", call.required("bet_id"));
        if (topic == null) {
            throw new ApiCall.Refused("竞猜不存在");
        }
        JsonObject entity = topic(state, topic);
        JsonObject option = null;
        for (JsonElement row : entity.getAsJsonArray("options")) {
            if (row.getAsJsonObject().get("bet_item_id").getAsString().equals(call.required("bet_item_id"))) {
                option = row.getAsJsonObject();
            }
        }
        if (option == null) {
            throw new ApiCall.Refused("竞猜选项不存在");
        }
        if (!"0".equals(entity.get("status").getAsString())) {
            throw new ApiCall.Refused("竞猜已截止");
        }
        int amount = call.intParam("amount", 0);
        if (amount <= 0) {
            throw new ApiCall.Refused("请输入投注金额");
        }
        int coin = user.get("coin").getAsInt();
        if (amount > coin) {
            throw new ApiCall.Refused("金币不足");
        }
        user.addProperty("coin", coin - amount);
        JsonArray bets = state.rows("bets");
        JsonObject bet = new JsonObject();
        bet.addProperty("id", state.nextId("bets"));
        bet.add("user_id", user.get("user_id"));
        bet.addProperty("create_time", System.currentTimeMillis() / 1000);
        bet.addProperty("option_name", entity.get("title").getAsString() + ": " + option.get("name").getAsString());
        bet.add("odds", option.get("odds"));
        bet.addProperty("coin", String.valueOf(amount));
        bet.addProperty("status", "1");
        bet.addProperty("win", 0);
        bet.add("bet_id", topic.get("bet_id"));
        bet.add("bet_item_id", option.get("bet_item_id"));
        bet.add("match_id", topic.get("match_id"));
        bets.add(bet);
        return topic;
    }

    // ---- lookups ----

    private static List<JsonObject> rows(ApiState state, String table, String field, String value) {
        List<JsonObject> rows = new ArrayList<>();
        JsonArray all = state.table(table);
        if (all != null) {
            for (JsonElement row : all) {
                JsonElement own = row.getAsJsonObject().get(field);
                if (own != null && !own.isJsonNull() && own.getAsString().equals(value)) {
                    rows.add(row.getAsJsonObject());
                }
            }
        }
        return rows;
    }

    private static JsonObject league(ApiState state, JsonObject match) {
        return state.find("leagues", "id", match.get("league_id").getAsString());
    }

    private static int teamId(JsonObject match, int side) {
        return match.getAsJsonArray("teams").get(side).getAsInt();
    }

    private static JsonObject team(ApiState state, JsonObject match, int side) {
        return state.find("teams", "id", String.valueOf(teamId(match, side)));
    }

    /** 0 or 1 for the team's side in the match, or -1 when it does not play. */
    private static int side(JsonObject match, int team) {
        return teamId(match, 0) == team ? 0 : teamId(match, 1) == team ? 1 : -1;
    }

    private static boolean won(JsonObject match, int team) {
        JsonArray scores = match.getAsJsonArray("scores");
        int side = side(match, team);
        return scores.get(side).getAsInt() > scores.get(1 - side).getAsInt();
    }

    /** The battles with figures that the team played. */
    private static List<JsonObject> teamBattles(ApiState state, int team) {
        List<JsonObject> battles = new ArrayList<>();
        for (JsonElement row : state.table("battles")) {
            JsonObject battle = row.getAsJsonObject();
            if (battle.has("players") && battleTeam(battle, team) != null) {
                battles.add(battle);
            }
        }
        return battles;
    }

    private static JsonObject battleTeam(JsonObject battle, int team) {
        for (JsonElement row : battle.getAsJsonArray("teams")) {
            if (row.getAsJsonObject().get("team_id").getAsInt() == team) {
                return row.getAsJsonObject();
            }
        }
        return null;
    }

    /** The team's player rows of the battle, by position. */
    private static List<JsonObject> teamPlayers(ApiState state, JsonObject battle, int team) {
        List<JsonObject> players = new ArrayList<>();
        for (JsonElement row : battle.getAsJsonArray("players")) {
            JsonObject player = state.find("live_players", "id", row.getAsJsonObject().get("player").getAsString());
            if (player.get("team_id").getAsInt() == team) {
                players.add(row.getAsJsonObject());
            }
        }
        players.sort(Comparator.comparingInt(row -> state.find("live_players", "id", row.get("player").getAsString()).get("position").getAsInt()));
        return players;
    }

    private static int teamSum(ApiState state, JsonObject battle, int team, String figure) {
        int sum = 0;
        for (JsonObject player : teamPlayers(state, battle, team)) {
            sum += player.get(figure).getAsInt();
        }
        return sum;
    }

    /** Each battle the player played, with the player's row in it. */
    private static List<JsonObject[]> playerFigures(ApiState state, JsonObject player) {
        List<JsonObject[]> figures = new ArrayList<>();
        for (JsonElement row : state.table("battles")) {
            JsonObject battle = row.getAsJsonObject();
            if (battle.has("players")) {
                for (JsonElement own : battle.getAsJsonArray("players")) {
                    if (own.getAsJsonObject().get("player").getAsInt() == player.get("id").getAsInt()) {
                        figures.add(new JsonObject[]{battle, own.getAsJsonObject()});
                    }
                }
            }
        }
        return figures;
    }

    private static JsonObject hero(ApiState state, int id) {
        JsonObject hero = state.find("live_heroes", "id", String.valueOf(id)).deepCopy();
        hero.addProperty("hero_id", hero.remove("id").getAsInt());
        return hero;
    }

    private static JsonObject item(ApiState state, String id) {
        JsonObject item = state.find("live_items", "id", id).deepCopy();
        item.addProperty("item_id", item.remove("id").getAsString());
        return item;
    }

    private static String join(JsonArray ids) {
        List<String> parts = new ArrayList<>();
        for (JsonElement id : ids) {
            parts.add(id.getAsString());
        }
        return String.join(",", parts);
    }

    private static String number(double value) {
        return String.format(Locale.US, "%.1f", value);
    }
}
