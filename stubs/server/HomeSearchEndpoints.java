/* Stand-in for the app's own back end: the home search (activity.search.HomeSearch{,List}Activity), own code written
 * from the app's callers, answering from stubs/server/data/*.json. */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Iterator;

/**
 * 搜索：热门搜索词（home_search_hot）和登录用户的搜索历史（用户的 search_history，搜索时记下，可删）；
 * 按关键词在用户、小报文章（知识）、视频和笔记中查找，每个栏目给一页和总数。
 * queryType 1000 为全部栏目，0 到 8 为单个栏目（见 SECTIONS）。
 */
final class HomeSearchEndpoints {

    /** The result sections in queryType order (SearchAllModel); recipes and ingredients have no content here. */
    private static final String[] SECTIONS = {"userDatas", "newsDatas", "baikeDatas", "videoDatas", "notesDatas",
            "recipeDatas", "cartoonDatas", "ingredientDatas", "doumaDatas"};

    private HomeSearchEndpoints() {
    }

    static void register() {
        // 搜索首页（SearchRecommendModel）：热门词，登录用户（uid）带历史
        StandInServer.route("/index.php/V3/Search/getSearchPageDatas", request -> {
            JsonObject reply = new JsonObject();
            JsonObject user = UserEndpoints.user(request.param("uid", "0"));
            reply.add("historyDatas", user != null && user.has("search_history")
                    ? user.getAsJsonArray("search_history").deepCopy() : new JsonArray());
            JsonArray hot = new JsonArray();
            for (JsonElement word : StandInServer.data.getAsJsonArray("home_search_hot")) {
                JsonObject item = new JsonObject();
                item.add("keywords", word);
                hot.add(item);
            }
            reply.add("hotDatas", hot);
            return reply;
        });
        // 删除搜索历史（ApiDeleteHistorySearch：keyword，没有时删除全部）：登录用户（请求头的 token）的历史
        StandInServer.route("/index.php/V3/Search/deleteHistorySearch", request -> {
            JsonObject user = HomeEndpoints.userOrNull(request);
            if (user != null) {
                forget(user, request.param("keyword", null));
            }
            return null;
        });
        // 搜索（ApiNewQuery：keyword, page, pageSize, queryType）
        StandInServer.route("/index.php/V3/Search/newQuery", HomeSearchEndpoints::query);
    }

    private static Object query(StandInServer.Request request) throws StandInServer.Fail {
        String keyword = request.require("keyword").trim();
        int page = Math.max(1, request.intParam("page", 1));
        int pageSize = Math.max(1, request.intParam("pageSize", 20));
        int queryType = request.intParam("queryType", 1000);
        JsonObject user = HomeEndpoints.userOrNull(request);
        if (user != null) {
            // 登录用户的搜索记进历史：最近的在前，同一个词只留一条
            forget(user, keyword);
            JsonObject entry = new JsonObject();
            entry.addProperty("keywords", keyword);
            JsonArray history = new JsonArray();
            history.add(entry);
            history.addAll(user.getAsJsonArray("search_history"));
            user.add("search_history", history);
        }
        JsonArray[] found = new JsonArray[SECTIONS.length];
        for (int i = 0; i < found.length; i++) {
            found[i] = new JsonArray();
        }
        for (JsonElement element : StandInServer.data.getAsJsonArray("users")) {
            if (matches(element.getAsJsonObject(), keyword, "nickname")) {
                found[0].add(row(element.getAsJsonObject(), "uid=uid", "nickname=nickname", "photo=avatar",
                        "user_signature=signature"));
            }
        }
        for (JsonElement element : StandInServer.data.getAsJsonArray("home_notices")) {
            if (matches(element.getAsJsonObject(), keyword, "title", "intro")) {
                found[1].add(row(element.getAsJsonObject(), "id=id", "title=title", "content=intro", "url=url"));
            }
        }
        for (JsonElement element : StandInServer.data.getAsJsonObject("home_video").getAsJsonArray("hot")) {
            if (matches(element.getAsJsonObject(), keyword, "title", "short_desc")) {
                found[3].add(row(element.getAsJsonObject(), "title=title", "desc=short_desc", "picture=picture",
                        "play_time=play_time", "url=url"));
            }
        }
        for (JsonElement element : StandInServer.data.getAsJsonArray("notes")) {
            JsonObject note = element.getAsJsonObject();
            if (matches(note, keyword, "content")) {
                JsonObject author = author(note.get("uid").getAsString());
                JsonObject item = new JsonObject();
                item.add("id", note.get("id"));
                item.add("content", note.get("content"));
                item.add("nickname", author == null ? null : author.get("nickname"));
                item.add("photo", author == null ? null : author.get("avatar"));
                found[4].add(item);
            }
        }
        found[6].addAll(HomeCardEndpoints.search("home_cartoons", "manga_desc", keyword,
                "id=id", "title=title", "desc=manga_desc", "thumb=thumb", "url=url"));
        found[8].addAll(HomeCardEndpoints.search("home_workshops", "jbb_desc", keyword,
                "id=id", "title=title", "content=jbb_desc", "thumb=thumb"));
        JsonObject reply = new JsonObject();
        for (int i = 0; i < SECTIONS.length; i++) {
            JsonArray all = queryType == 1000 || queryType == i ? found[i] : new JsonArray();
            JsonObject section = new JsonObject();
            section.addProperty("totalNum", all.size());
            section.addProperty("totalPage", (all.size() + pageSize - 1) / pageSize);
            section.add("list", StandInServer.page(all, page, pageSize));
            reply.add(SECTIONS[i], section);
        }
        return reply;
    }

    /** A result row: each "name=field" copies the source's field under the row's name. */
    static JsonObject row(JsonObject source, String... names) {
        JsonObject row = new JsonObject();
        for (String name : names) {
            row.add(name.substring(0, name.indexOf('=')), source.get(name.substring(name.indexOf('=') + 1)));
        }
        return row;
    }

    /** A note's author: an app user or one of the note users. */
    private static JsonObject author(String uid) {
        JsonObject user = UserEndpoints.user(uid);
        if (user == null) {
            for (JsonElement element : StandInServer.data.getAsJsonArray("note_users")) {
                if (element.getAsJsonObject().get("uid").getAsString().equals(uid)) {
                    user = element.getAsJsonObject();
                }
            }
        }
        return user;
    }

    /** Drops a word from the user's search history (the whole history when word is null). */
    private static void forget(JsonObject user, String word) {
        if (!user.has("search_history")) {
            user.add("search_history", new JsonArray());
        }
        for (Iterator<JsonElement> it = user.getAsJsonArray("search_history").iterator(); it.hasNext(); ) {
            String kept = it.next().getAsJsonObject().get("keywords").getAsString();
            if (word == null || word.equals(kept)) {
                it.remove();
            }
        }
    }

    private static boolean matches(JsonObject item, String keyword, String... fields) {
        for (String field : fields) {
            if (item.has(field) && !item.get(field).isJsonNull() && item.get(field).getAsString().contains(keyword)) {
                return true;
            }
        }
        return false;
    }
}
