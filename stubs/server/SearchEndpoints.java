/* Stand-in for the app's own back end: the older screens' search (activity.SearchActivity, SearchDetailsActivity), own
 * code written from the app's callers: it searches the information articles and picture sets of
 * data/information.json and counts the searched words (data/search.json) for the hot words. */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 搜索：热门搜索词是被搜得最多的词（search_counts，每次搜索的第一页加一）；搜索在资讯文章（type 0）和图集（type 2）的标题里找
 * 关键词，标题里的关键词用 font 标红，按 page/pageSize 分页。这两个接口的成功码是 200（SearchActivity、SearchDetailsActivity 所查）。
 */
final class SearchEndpoints {

    private static final int SEARCH_OK = 200;

    private SearchEndpoints() {
    }

    static void register() {
        StandInServer.route("/v2.1.0/Search/getHotKeywords", request -> {
            List<Map.Entry<String, JsonElement>> counts = new ArrayList<>(StandInServer.data.getAsJsonObject("search_counts").entrySet());
            counts.sort((a, b) -> b.getValue().getAsInt() - a.getValue().getAsInt());
            JsonArray list = new JsonArray();
            for (int i = 0; i < Math.min(counts.size(), request.intParam("pageSize", 20)); i++) {
                JsonObject row = new JsonObject();
                row.addProperty("keywords", counts.get(i).getKey());
                list.add(row);
            }
            JsonObject data = new JsonObject();
            data.add("list", list);
            return new StandInServer.Coded(SEARCH_OK, data);
        });
        StandInServer.route("/v2.1.0/Search/query", request -> {
            String keyword = request.require("keywords");
            JsonObject counts = StandInServer.data.getAsJsonObject("search_counts");
            if (request.intParam("page", 1) == 1) {
                counts.addProperty(keyword, counts.has(keyword) ? counts.get(keyword).getAsInt() + 1 : 1);
            }
            JsonArray found = new JsonArray();
            for (JsonElement article : StandInServer.data.getAsJsonArray("info_articles")) {
                JsonObject row = match(article.getAsJsonObject(), keyword, 0);
                if (row != null) {
                    found.add(row);
                }
            }
            for (JsonElement set : StandInServer.data.getAsJsonArray("info_pictures")) {
                JsonObject row = match(set.getAsJsonObject(), keyword, 2);
                if (row != null) {
                    row.add("pictureList", set.getAsJsonObject().get("pics"));
                    found.add(row);
                }
            }
            JsonObject data = new JsonObject();
            data.add("list", StandInServer.page(found, request.intParam("page", 1), request.intParam("pageSize", 20)));
            return new StandInServer.Coded(SEARCH_OK, data);
        });
    }

    private static JsonObject match(JsonObject item, String keyword, int type) {
        String title = item.get("title").getAsString();
        if (!title.contains(keyword)) {
            return null;
        }
        JsonObject row = new JsonObject();
        row.add("id", item.get("id"));
        row.addProperty("type", type);
        row.addProperty("highlightTitle", title.replace(keyword, "<font color=\"#ff6f8f\">" + keyword + "</font>"));
        row.addProperty("views", item.get("views").getAsString());
        return row;
    }
}
