// Part of the API server stand-in (see ApiServer): the live endpoints, from the state seeded by live.json.
package server;

class LiveRoutes {

    static void register(ApiServer api, ApiState state) {
    }
}
