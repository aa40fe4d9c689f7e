// Part of the API server stand-in (see ApiServer): the news endpoints, from the state seeded by news.json.
package server;

class NewsRoutes {

    static void register(ApiServer api, ApiState state) {
    }
}
