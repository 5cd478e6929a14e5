/* Stand-in for the app's own back end: the event log that ApiManager.dmpEvent posts to (the analytics service itself is
 * not rebuilt), own code written from the app's callers. */
package server;

import com.google.gson.JsonObject;

/**
 * dmp 事件统计：收下事件，按事件名计数（dmp_events，事件名 -> 次数）。应用不读回复的内容。
 */
final class AnalyticsEndpoints {

    private AnalyticsEndpoints() {
    }

    static void register() {
        StandInServer.data.add("dmp_events", new JsonObject());
        // ApiManager.dmpEvent：表单字段 event_name、client_id 等
        StandInServer.route("/app_dmp/event.do", request -> {
            String name = request.require("event_name");
            request.require("client_id");
            JsonObject counts = StandInServer.data.getAsJsonObject("dmp_events");
            counts.addProperty(name, counts.has(name) ? counts.get(name).getAsInt() + 1 : 1);
            return null;
        });
    }
}
