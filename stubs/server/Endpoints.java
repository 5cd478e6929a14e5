/* Stand-in for the app's own back end: the endpoints that the app's screens in the build call, each answering from
 * StandInServer.data (stubs/server/data/*.json) in the fields that the app's beans read. */
package server;

import com.google.gson.JsonObject;

/**
 * The endpoints, by path. Error codes are the app's (api.ApiCode, model.http.ApiConstants).
 */
final class Endpoints {

    /** api.ApiCode.RESPONSE_OTHER_ERROR: a missing or wrong field. */
    static final int MISSING_FIELD = 3000;

    private Endpoints() {
    }

    static void register() {
        // 启动信息与最新版本（MainPresenter.checkVersion）
        StandInServer.route("/index.php/V3/Init/getInitConfig", request -> {
            JsonObject reply = new JsonObject();
            reply.add("update_info", StandInServer.data.getAsJsonObject("app"));
            return reply;
        });
        HomeEndpoints.register();
        HomeSearchEndpoints.register();
        HomeCardEndpoints.register();
        DiscoveryEndpoints.register();
        OrderEndpoints.register();
        UserEndpoints.register();
        NoteEndpoints.register();
        CourseEndpoints.register();
        AnalyticsEndpoints.register();
        IntegralEndpoints.register();
        TryoutEndpoints.register();
        AudioEndpoints.register();
        AccountEndpoints.register();
        ForumEndpoints.register();
        InformationEndpoints.register();
        InterlocutionEndpoints.register();
        SearchEndpoints.register();
        ToolEndpoints.register();
        OlderToolEndpoints.register();
        VideoEndpoints.register();
    }
}
