/* Stand-in for the app's own back end: the tools' endpoints (module.tool, activity.tool, fragment.tool), own code
 * written from the app's callers, answering from stubs/server/data/tool.json and the tool list of home.json. */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * 工具：工具箱（全部工具，哪些在首页）与添加到首页。首页工具按用户保存（home_tool_ids），没保存过的用户用默认的那一组。
 */
final class ToolEndpoints {

    private ToolEndpoints() {
    }

    static void register() {
        // 工具箱（ToolIndexPresenter.loadData，ToolIndexBean）
        StandInServer.route("/index.php/V4/tools/info", ToolEndpoints::index);
        // 添加工具到首页（ToolIndexPresenter.addToHomepage，tool_id 为逗号连接的 id），要登录
        StandInServer.route("/index.php/V4/tools/add", ToolEndpoints::add);
    }

    /** The ids of the tools on the user's home page (the default ones while the user has saved none, or no user). */
    static JsonArray homeToolIds(JsonObject user) {
        return user != null && user.has("home_tool_ids") ? user.getAsJsonArray("home_tool_ids")
                : StandInServer.data.getAsJsonArray("home_tool_ids");
    }

    private static JsonObject userOrNull(StandInServer.Request request) {
        try {
            return UserEndpoints.currentUser(request);
        } catch (StandInServer.Fail notLoggedIn) {
            return null;
        }
    }

    private static JsonObject index(StandInServer.Request request) {
        JsonArray home = homeToolIds(userOrNull(request));
        JsonArray all = new JsonArray();
        for (JsonElement element : StandInServer.data.getAsJsonArray("tools")) {
            JsonObject tool = element.getAsJsonObject().deepCopy();
            tool.remove("states");
            tool.addProperty("is_home", home.contains(tool.get("tool_id")) ? 1 : 0);
            all.add(tool);
        }
        JsonObject reply = new JsonObject();
        reply.add("all", all);
        reply.add("three", new JsonArray());
        reply.add("other", new JsonArray());
        return reply;
    }

    private static Object add(StandInServer.Request request) throws StandInServer.Fail {
        JsonObject user = UserEndpoints.currentUser(request);
        JsonArray ids = new JsonArray();
        for (String id : request.param("tool_id", "").split(",")) {
            if (id.isEmpty()) {
                continue;
            }
            if (!toolExists(id)) {
                throw new StandInServer.Fail(HomeEndpoints.NOT_EXIST, "工具不存在 " + id);
            }
            ids.add(id);
        }
        user.add("home_tool_ids", ids);
        return null;
    }

    private static boolean toolExists(String id) {
        for (JsonElement tool : StandInServer.data.getAsJsonArray("tools")) {
            if (tool.getAsJsonObject().get("tool_id").getAsString().equals(id)) {
                return true;
            }
        }
        return false;
    }
}
