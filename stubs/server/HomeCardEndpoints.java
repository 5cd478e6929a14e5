/* Stand-in for the app's own back end: the older home cards' screens (activity.home.atlas/cartoon), own code written
 * from the app's callers, answering from stubs/server/data/home_cards.json. */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * 图集详情（Picture/postPicInfo）和漫画详情（Manga/getCartoonDetail），按 id 查找；首页搜索的漫画和豆妈工坊栏目也从这里取。
 */
final class HomeCardEndpoints {

    private HomeCardEndpoints() {
    }

    static void register() {
        StandInServer.route("/index.php/V3/Picture/postPicInfo", request -> byId("home_atlases", request.require("id")));
        StandInServer.route("/index.php/V3/Manga/getCartoonDetail", request -> byId("home_cartoons", request.require("id")));
    }

    private static JsonObject byId(String key, String id) throws StandInServer.Fail {
        for (JsonElement element : StandInServer.data.getAsJsonArray(key)) {
            if (element.getAsJsonObject().get("id").getAsString().equals(id)) {
                return element.getAsJsonObject().deepCopy();
            }
        }
        throw new StandInServer.Fail(HomeEndpoints.NOT_EXIST, "内容不存在");
    }

    /**
     * The items of a list whose title or description (descField) holds the keyword, as search rows: each "name=field"
     * copies the item's field under the row's name.
     */
    static JsonArray search(String key, String descField, String keyword, String... names) {
        JsonArray found = new JsonArray();
        for (JsonElement element : StandInServer.data.getAsJsonArray(key)) {
            JsonObject item = element.getAsJsonObject();
            if (item.get("title").getAsString().contains(keyword) || item.get(descField).getAsString().contains(keyword)) {
                found.add(HomeSearchEndpoints.row(item, names));
            }
        }
        return found;
    }
}
