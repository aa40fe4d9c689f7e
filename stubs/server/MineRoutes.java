// Part of the API server stand-in (see ApiServer): the mine endpoints, from the state seeded by mine.json.
package server;

class MineRoutes {

    static void register(ApiServer api, ApiState state) {
    }
}
