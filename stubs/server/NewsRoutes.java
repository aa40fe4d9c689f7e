// Part of the API server stand-in (see ApiServer): the news endpoints, from the state seeded by news.json
// (news of each kind, banners, specials, comments and replies, likes) and the matches of match.json,
// which make the feed's match strip.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.function.Predicate;

class NewsRoutes {
    /** What a news row is, by its classify_id; a special of the feed is named by the same number. */
    static final int ARTICLE = 1, TOPIC = 2, VIDEO = 3, PICTURES = 4;

    /** The match strip holds the matches starting within a day before or after now. */
    private static final long STRIP_SECONDS = 24 * 60 * 60;

    private final ApiState state;

    private NewsRoutes(ApiState state) {
        this.state = state;
        // Seeded rows were written offset_minutes from the server's start.
        long now = System.currentTimeMillis() / 1000;
        for (String table : new String[]{"news", "news_comments"}) {
            for (JsonObject row : rows(table)) {
                row.addProperty("create_time", now + row.get("offset_minutes").getAsLong() * 60);
            }
        }
    }

    static void register(ApiServer api, ApiState state) {
        NewsRoutes news = new NewsRoutes(state);
        // The recommend tab: recommended news of every game (short videos have their own screen).
        api.route("api/info/get_reco_list", call -> news.feed(call, 0,
                row -> "1".equals(row.get("is_reco").getAsString()) && kind(row) != VIDEO));
        // A game's tab (and a league's news): its news but the short videos.
        api.route("api/info/get_list", call -> {
            int game = call.intParam("game_id", 0);
            String league = call.param("league_id");
            int special = call.intParam("special_id", 0);
            return news.feed(call, game, row -> kind(row) != VIDEO && ofGame(row, game)
                    && (league == null || league.equals(string(row, "league_id")))
                    && (special == 0 || kind(row) == special));
        });
        api.route("api/info/get_activity_list", call -> news.list(call, TOPIC));
        api.route("api/info/get_small_video_list", call -> news.list(call, VIDEO));
        api.route("api/info/get_image_list", call -> news.list(call, PICTURES));
        api.route("api/info/get_info", call -> {
            JsonObject detail = new JsonObject();
            detail.add("info", news.article(news.news(call), viewer(call), true));
            return detail;
        });
        api.route("api/info/praise", news::praise);
        api.route("api/info/get_comment", call -> {
            JsonObject item = news.news(call);
            boolean asc = "asc".equals(call.param("sort"));
            List<JsonObject> comments = news.comments(item, 0, asc);
            JsonObject viewer = viewer(call);
            return page(comments, call.intParam("page", 1), call.intParam("num", 10), row -> news.comment(row, viewer, true));
        });
        api.route("api/info/get_children_comment", call -> {
            JsonObject root = news.rootComment(news.news(call), call.required("comment_id"));
            JsonObject viewer = viewer(call);
            return page(news.comments(root, root.get("id").getAsInt(), false),
                    call.intParam("page", 1), call.intParam("page_rows", 10), row -> news.comment(row, viewer, false));
        });
        api.route("api/info/get_comment_detail", call -> {
            JsonObject root = news.rootComment(news.news(call), call.required("id"));
            JsonObject viewer = viewer(call);
            JsonObject detail = new JsonObject();
            detail.add("detail", news.comment(root, viewer, false));
            detail.add("children_comment", page(news.comments(root, root.get("id").getAsInt(), false),
                    call.intParam("page", 1), call.intParam("page_rows", 10), row -> news.comment(row, viewer, false)));
            return detail;
        });
        api.route("api/info/add_comment", news::addComment);
    }

    // ---- lists

    /** A page of the feed, with the headers of the tab: banners, the match strip and the specials. */
    private JsonObject feed(ApiCall call, int game, Predicate<JsonObject> filter) {
        JsonObject feed = list(call, filter);
        JsonArray banners = new JsonArray();
        for (JsonObject banner : rows("news_banners")) {
            if (banner.get("game_id").getAsInt() == Math.max(game, 0)) {
                JsonObject shown = banner.deepCopy();
                String url = shown.get("url").getAsString();
                shown.addProperty("url", url.isEmpty() ? url : call.url(url));
                banners.add(shown);
            }
        }
        feed.add("banner", banners);
        feed.add("match", matchStrip(call, game));
        // A special shows when the tab has news of its kind.
        JsonArray specials = new JsonArray();
        for (JsonObject special : rows("news_specials")) {
            int kind = special.get("type").getAsInt();
            if (rows("news").stream().anyMatch(row -> kind(row) == kind && ofGame(row, game))) {
                specials.add(special);
            }
        }
        feed.add("special", specials);
        return feed;
    }

    /** A page of one kind of news of a game (all games for 0 or -1). */
    private JsonObject list(ApiCall call, int kind) {
        int game = call.intParam("game_id", 0);
        JsonObject list = list(call, row -> kind(row) == kind && ofGame(row, game));
        // NewsListPresenter reads the banners of every first page.
        list.add("banner", new JsonArray());
        return list;
    }

    /** The news the filter takes, pinned ones first, then the newest first, paged. */
    private JsonObject list(ApiCall call, Predicate<JsonObject> filter) {
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject row : rows("news")) {
            if (filter.test(row)) {
                items.add(row);
            }
        }
        items.sort(Comparator.comparing((JsonObject row) -> !"1".equals(row.get("topset").getAsString()))
                .thenComparing(row -> -row.get("create_time").getAsLong()));
        JsonObject viewer = viewer(call);
        JsonObject list = new JsonObject();
        list.add("data", page(items, call.intParam("page", 1), call.intParam("page_rows", 15),
                row -> article(row, viewer, false)));
        return list;
    }

    private JsonObject matchStrip(ApiCall call, int game) {
        long now = System.currentTimeMillis() / 1000;
        List<JsonObject> recent = new ArrayList<>();
        for (JsonObject match : rows("matches")) {
            if (ofGame(match, game) && Math.abs(state.startTime(match) - now) <= STRIP_SECONDS) {
                recent.add(match);
            }
        }
        recent.sort(Comparator.comparing(state::startTime));
        JsonArray data = new JsonArray();
        for (JsonObject match : recent) {
            JsonObject shown = new JsonObject();
            shown.add("id", match.get("id"));
            shown.add("match_id", match.get("match_id"));
            shown.add("game_id", match.get("game_id"));
            shown.addProperty("start_time", String.valueOf(state.startTime(match)));
            shown.add("league_name", state.find("leagues", "id", match.get("league_id").getAsString()).get("short_name"));
            shown.add("status", match.get("status"));
            // is_subscribe is fixed at 0 here, so the strip never shows a match as subscribed,
            // even after the user has subscribed to it.
            shown.addProperty("is_subscribe", 0);
            shown.add("live_url", match.get("live_url"));
            shown.add("chatroom_id", match.get("chatroom_id"));
            shown.add("bo", match.get("bo"));
            JsonArray teams = new JsonArray();
            for (int side = 0; side < 2; side++) {
                JsonObject team = state.find("teams", "id", match.getAsJsonArray("teams").get(side).getAsString());
                JsonObject shownTeam = new JsonObject();
                shownTeam.addProperty("logo", call.url(team.get("logo").getAsString()));
                shownTeam.add("short_name", team.get("short_name"));
                shownTeam.add("score", match.getAsJsonArray("scores").get(side));
                teams.add(shownTeam);
            }
            shown.add("team", teams);
            data.add(shown);
        }
        JsonObject recently = new JsonObject();
        recently.add("data", data);
        JsonObject strip = new JsonObject();
        strip.addProperty("date", new SimpleDateFormat("MM月dd日 ").format(new Date(now * 1000)));
        strip.addProperty("match_num", data.size());
        strip.add("match_recently", recently);
        return strip;
    }

    // ---- one news

    /** The news named by info_id (or id) and classify_id. */
    private JsonObject news(ApiCall call) {
        String id = call.param("info_id") != null ? call.param("info_id") : call.required("id");
        String kind = call.required("classify_id");
        for (JsonObject row : rows("news")) {
            if (row.get("id").getAsString().equals(id) && row.get("classify_id").getAsString().equals(kind)) {
                return row;
            }
        }
        throw new ApiCall.Refused("资讯不存在");
    }

    /** The news in the shape of ArticleEntity, with the viewer's like and, for the detail, its HTML. */
    private JsonObject article(JsonObject row, JsonObject viewer, boolean withContent) {
        JsonObject article = new JsonObject();
        for (String field : new String[]{"id", "classify_id", "show_type", "game_id", "title", "lables", "topset",
                "is_reco", "cover_image", "images", "video", "uid", "info_lock"}) {
            if (row.has(field)) {
                article.add(field, row.get(field));
            }
        }
        article.add("info_id", row.get("id"));
        article.addProperty("create_time", row.get("create_time").getAsString());
        article.addProperty("update_time", row.get("create_time").getAsString());
        article.add("game_name", state.find("games", "id", row.get("game_id").getAsString()).get("name"));
        String league = string(row, "league_id");
        if (league != null) {
            article.add("league_title", state.find("leagues", "id", league).get("name"));
        }
        JsonObject author = person(row.get("uid").getAsInt());
        article.add("nickname", author.get("nickname"));
        article.add("avatar", author.get("avatar"));
        article.addProperty("level", author.get("level").getAsString());
        article.addProperty("comment_num", String.valueOf(rows("news_comments").stream().filter(c -> sameNews(c, row)).count()));
        addLikes(article, row, 0, viewer);
        if (withContent) {
            article.add("content", row.get("content"));
        }
        return article;
    }

    private Object praise(ApiCall call) {
        JsonObject user = call.user();
        JsonObject item = news(call);
        int commentId = call.intParam("comment_id", 0);
        if (commentId != 0) {
            comment(item, String.valueOf(commentId));
        }
        boolean like = "1".equals(call.required("status"));
        JsonObject liked = null;
        for (JsonObject praise : rows("news_praises")) {
            if (sameNews(praise, item) && praise.get("comment_id").getAsInt() == commentId
                    && praise.get("uid").getAsInt() == user.get("id").getAsInt()) {
                liked = praise;
            }
        }
        if (like == (liked != null)) {
            throw new ApiCall.Refused(like ? "已经赞过了" : "还没有赞过");
        }
        if (like) {
            JsonObject praise = new JsonObject();
            praise.add("info_id", item.get("id"));
            praise.add("classify_id", item.get("classify_id"));
            praise.addProperty("comment_id", commentId);
            praise.add("uid", user.get("id"));
            state.table("news_praises").add(praise);
        } else {
            state.table("news_praises").remove(liked);
        }
        return null;
    }

    // ---- comments

    /** The comments on the news (root 0) or the replies in one thread, by time. */
    private List<JsonObject> comments(JsonObject of, int root, boolean ascending) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject row : rows("news_comments")) {
            if (sameNews(row, of) && row.get("root_comment_id").getAsInt() == root) {
                found.add(row);
            }
        }
        Comparator<JsonObject> byTime = Comparator.comparing((JsonObject row) -> row.get("create_time").getAsLong())
                .thenComparing(row -> row.get("id").getAsInt());
        found.sort(ascending ? byTime : byTime.reversed());
        return found;
    }

    private JsonObject comment(JsonObject news, String id) {
        for (JsonObject row : rows("news_comments")) {
            if (row.get("id").getAsString().equals(id) && sameNews(row, news)) {
                return row;
            }
        }
        throw new ApiCall.Refused("评论不存在");
    }

    private JsonObject rootComment(JsonObject news, String id) {
        JsonObject comment = comment(news, id);
        int root = comment.get("root_comment_id").getAsInt();
        return root == 0 ? comment : comment(news, String.valueOf(root));
    }

    /**
     * The comment in the shape of CommentEntity. A reply to a reply names the user it answers; a
     * comment on the news carries its newest three replies and their count.
     */
    private JsonObject comment(JsonObject row, JsonObject viewer, boolean withReplies) {
        JsonObject comment = new JsonObject();
        for (String field : new String[]{"id", "info_id", "classify_id", "uid", "content", "create_time",
                "comment_id", "comment_uid", "root_comment_id"}) {
            comment.add(field, row.get(field));
        }
        JsonObject author = person(row.get("uid").getAsInt());
        comment.add("nickname", author.get("nickname"));
        comment.add("avatar", author.get("avatar"));
        comment.addProperty("level", author.get("level").getAsInt());
        comment.addProperty("associator_type", author.get("associator_type").getAsInt());
        if (row.get("comment_id").getAsInt() != row.get("root_comment_id").getAsInt()) {
            comment.add("comment_nickname", person(row.get("comment_uid").getAsInt()).get("nickname"));
        }
        addLikes(comment, row, row.get("id").getAsInt(), viewer);
        if (withReplies) {
            comment.add("children_comment", page(comments(row, row.get("id").getAsInt(), false), 1, 3,
                    reply -> comment(reply, viewer, false)));
        }
        return comment;
    }

    private Object addComment(ApiCall call) {
        JsonObject user = call.user();
        JsonObject item = news(call);
        String content = call.param("content");
        if (content == null || content.trim().isEmpty()) {
            throw new ApiCall.Refused("请输入评论内容");
        }
        int parent = call.intParam("comment_id", 0);
        int root = 0;
        if (parent != 0) {
            JsonObject replied = comment(item, String.valueOf(parent));
            root = replied.get("root_comment_id").getAsInt() == 0 ? parent : replied.get("root_comment_id").getAsInt();
        }
        JsonObject row = new JsonObject();
        row.addProperty("id", state.nextId("news_comments"));
        row.add("info_id", item.get("id"));
        row.add("classify_id", item.get("classify_id"));
        row.add("uid", user.get("id"));
        row.addProperty("content", content.trim());
        row.addProperty("create_time", System.currentTimeMillis() / 1000);
        row.addProperty("comment_id", parent);
        row.addProperty("comment_uid", call.intParam("comment_uid", 0));
        row.addProperty("root_comment_id", root);
        state.table("news_comments").add(row);
        return comment(row, user, false);
    }

    // ---- shared

    /** praise_num and is_praise (1 liked by the viewer, 2 not) of the news (comment 0) or a comment. */
    private void addLikes(JsonObject shown, JsonObject row, int commentId, JsonObject viewer) {
        int count = 0;
        boolean liked = false;
        for (JsonObject praise : rows("news_praises")) {
            if (praise.get("comment_id").getAsInt() == commentId && sameNews(praise, row)) {
                count++;
                liked |= viewer != null && praise.get("uid").getAsInt() == viewer.get("id").getAsInt();
            }
        }
        shown.addProperty("praise_num", count);
        shown.addProperty("is_praise", liked ? 1 : 2);
    }

    /** An account of seed.json, or one of the news' own authors and commenters. */
    private JsonObject person(int uid) {
        JsonObject user = state.find("users", "id", String.valueOf(uid));
        if (user == null) {
            return state.find("news_people", "id", String.valueOf(uid));
        }
        JsonObject person = new JsonObject();
        person.add("nickname", user.get("nickname"));
        person.add("avatar", user.get("avatar"));
        person.add("level", user.get("level"));
        JsonElement member = user.get("member_info");
        person.addProperty("associator_type", member == null || member.isJsonNull() ? 0
                : member.getAsJsonObject().get("associator_type").getAsInt());
        return person;
    }

    /** The signed-in user when the request has a valid token, else null: lists are open to all. */
    private static JsonObject viewer(ApiCall call) {
        try {
            return call.user();
        } catch (ApiCall.Unauthorized e) {
            return null;
        }
    }

    private boolean sameNews(JsonObject row, JsonObject news) {
        String id = news.has("info_id") ? news.get("info_id").getAsString() : news.get("id").getAsString();
        return row.get("info_id").getAsString().equals(id)
                && row.get("classify_id").getAsInt() == news.get("classify_id").getAsInt();
    }

    private static int kind(JsonObject row) {
        return row.get("classify_id").getAsInt();
    }

    private static boolean ofGame(JsonObject row, int game) {
        return game <= 0 || row.get("game_id").getAsInt() == game;
    }

    private static String string(JsonObject row, String field) {
        JsonElement value = row.get(field);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }

    private List<JsonObject> rows(String table) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement row : state.table(table)) {
            rows.add(row.getAsJsonObject());
        }
        return rows;
    }

    /** One page, as BasicListResponseEntity.PageDataEntity reads it: {data, has_more, total}. */
    private static JsonObject page(List<JsonObject> rows, int page, int size, java.util.function.Function<JsonObject, JsonObject> shape) {
        JsonArray data = new JsonArray();
        int from = Math.max(page - 1, 0) * size;
        for (int i = from; i < Math.min(from + size, rows.size()); i++) {
            data.add(shape.apply(rows.get(i)));
        }
        JsonObject result = new JsonObject();
        result.add("data", data);
        result.addProperty("has_more", from + size < rows.size());
        result.addProperty("total", rows.size());
        return result;
    }
}
