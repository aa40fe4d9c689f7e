// Part of the API server stand-in (see ApiServer): the match endpoints, from the state seeded by match.json.
package server;

class MatchRoutes {

    static void register(ApiServer api, ApiState state) {
        api.route("api/common/v2/get_game_list", call -> state.table("games"));
    }
}
