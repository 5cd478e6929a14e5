/* Stand-in for the app's own back end: the older screens' information (activity.InformationActivity,
 * InformationCategoryActivity, ArticleDetailsActivity, ArticleDetailCommentActivity, GalleryActivity and the
 * Information*Fragment), own code written from the app's callers, answering from stubs/server/data/information.json. */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 资讯：一级菜单（info_menus）下有分类树（info_categories，parentid），文章（info_articles）和图集（info_pictures）
 * 挂在分类上；一个分类的列表含它所有下级分类的内容。文章详情带评论（info_comments，按 first/num 分页）和同分类推荐，
 * 评论（user/inDiscuss）要登录。
 */
final class InformationEndpoints {

    /** api.ApiCode: no token, and a token that is unknown or expired. */
    private static final int NOT_LOGIN = 4000;
    private static final int LOGIN_EXPIRED = 4003;

    private InformationEndpoints() {
    }

    static void register() {
        // 一级菜单（InformationActivity 的标签）
        StandInServer.route("/v2.1.0/info/getOneMenu", request -> StandInServer.data.getAsJsonArray("info_menus"));
        // 一级菜单的首页（InformationRootFragment）：子分类和热点（文章 pagesize 条、图集 pagesizep 条一页）
        StandInServer.route("/v2.1.0/info/getTwoMenu", request -> {
            String id = request.require("id");
            int page = request.intParam("page", 1);
            JsonObject news = list(articles(id), page, request.intParam("pagesize", 15));
            for (JsonElement row : news.getAsJsonArray("list")) {
                row.getAsJsonObject().addProperty("type", 0);
                row.getAsJsonObject().add("catname", category(row.getAsJsonObject().get("catid").getAsString()).get("catname"));
            }
            List<JsonObject> sets = new ArrayList<>();
            for (JsonElement set : StandInServer.data.getAsJsonArray("info_pictures")) {
                if (within(set.getAsJsonObject().get("catid").getAsString(), id)) {
                    JsonObject row = set.getAsJsonObject().deepCopy();
                    JsonArray urls = new JsonArray();
                    for (JsonElement pic : row.getAsJsonArray("pics")) {
                        urls.add(pic.getAsJsonObject().get("url"));
                    }
                    row.remove("pics");
                    row.add("url", urls);
                    sets.add(row);
                }
            }
            JsonObject hotPager = new JsonObject();
            hotPager.add("news", news);
            hotPager.add("pic", list(sets, page, request.intParam("pagesizep", 5)));
            JsonObject data = new JsonObject();
            data.add("category", children(id));
            data.add("hotPager", hotPager);
            return data;
        });
        // 下级分类（InformationCategoryActivity 的标签）
        StandInServer.route("/v2.1.0/info/getChildMenu", request -> children(ForumEndpoints.checkUrlToken(request).require("id")));
        // 一个分类的文章（InformationCategoryFragment）
        StandInServer.route("/v2.1.0/news/getListNew", request -> list(articles(request.require("id")),
                request.intParam("page", 1), request.intParam("pagesize", 20)));
        StandInServer.route("/v2.1.0/news/getNewInfo", InformationEndpoints::article);
        // 评论一篇文章（ArticleDetailsActivity、ArticleDetailCommentActivity）
        StandInServer.route("/v2.1.0/user/inDiscuss", request -> {
            String token = request.param("token", null);
            if (token == null) {
                throw new StandInServer.Fail(NOT_LOGIN, "请先登录");
            }
            JsonObject user;
            try {
                user = ForumEndpoints.user(request);
            } catch (StandInServer.Fail fail) {
                throw new StandInServer.Fail(LOGIN_EXPIRED, "登录已失效，请重新登录");
            }
            String nid = request.require("nid");
            String content = request.require("content");
            if (articleById(nid) == null) {
                throw new StandInServer.Fail(NoteEndpoints.NOT_EXIST, "文章不存在");
            }
            JsonObject comment = new JsonObject();
            comment.addProperty("nid", nid);
            comment.add("userid", user.get("uid"));
            comment.addProperty("content", content);
            comment.addProperty("creat_at", System.currentTimeMillis() / 1000);
            StandInServer.data.getAsJsonArray("info_comments").add(comment);
            return null;
        });
        // 一个图集（GalleryActivity）：图片和其它图集的推荐
        StandInServer.route("/v2.1.0/picture/getPicInfo", request -> {
            String id = request.require("id");
            JsonObject data = null;
            JsonArray recommend = new JsonArray();
            for (JsonElement element : StandInServer.data.getAsJsonArray("info_pictures")) {
                JsonObject set = element.getAsJsonObject();
                if (set.get("id").getAsString().equals(id)) {
                    set.addProperty("views", set.get("views").getAsInt() + 1);
                    data = new JsonObject();
                    data.add("picInfo", set.get("pics"));
                } else if (recommend.size() < 5) {
                    JsonObject row = new JsonObject();
                    row.add("id", set.get("id"));
                    row.add("title", set.get("title"));
                    row.add("thumb", set.getAsJsonArray("pics").get(0).getAsJsonObject().get("url"));
                    recommend.add(row);
                }
            }
            if (data == null) {
                throw new StandInServer.Fail(NoteEndpoints.NOT_EXIST, "图集不存在");
            }
            data.add("picRecommend", recommend);
            return data;
        });
    }

    /** An article with a page of its comments (first, num) and the other articles of its category. */
    private static Object article(StandInServer.Request request) throws StandInServer.Fail {
        ForumEndpoints.checkUrlToken(request);
        JsonObject stored = articleById(request.require("id"));
        if (stored == null) {
            throw new StandInServer.Fail(NoteEndpoints.NOT_EXIST, "文章不存在");
        }
        stored.addProperty("views", stored.get("views").getAsInt() + 1);
        String id = stored.get("id").getAsString();
        JsonObject articleInfo = new JsonObject();
        for (String key : new String[]{"title", "keywords", "username", "inputtime", "views", "thumb"}) {
            articleInfo.addProperty(key, stored.get(key).getAsString());
        }
        articleInfo.addProperty("content", "http://m.parenting.example/news/" + id + ".html");
        articleInfo.addProperty("url", "http://m.parenting.example/news/" + id + ".html");
        List<JsonObject> comments = new ArrayList<>();
        for (JsonElement element : StandInServer.data.getAsJsonArray("info_comments")) {
            JsonObject comment = element.getAsJsonObject();
            if (comment.get("nid").getAsString().equals(id)) {
                JsonObject user = UserEndpoints.user(comment.get("userid").getAsString());
                JsonObject row = new JsonObject();
                row.addProperty("type", 0);
                row.add("userid", comment.get("userid"));
                row.add("username", user.get("nickname"));
                row.add("url_head", user.get("avatar"));
                row.add("content", comment.get("content"));
                row.addProperty("creat_at", comment.get("creat_at").getAsString());
                comments.add(0, row);
            }
        }
        int first = Math.max(0, request.intParam("first", 0));
        int num = request.intParam("num", 20);
        JsonArray page = new JsonArray();
        for (int i = first; i < Math.min(comments.size(), first + num); i++) {
            page.add(comments.get(i));
        }
        JsonObject commentPage = new JsonObject();
        commentPage.addProperty("count", String.valueOf(comments.size()));
        commentPage.add("list", page);
        JsonObject info = new JsonObject();
        info.add("articleInfo", articleInfo);
        info.add("comments", commentPage);
        JsonArray recommend = new JsonArray();
        for (JsonElement element : StandInServer.data.getAsJsonArray("info_articles")) {
            JsonObject other = element.getAsJsonObject();
            if (!other.get("id").getAsString().equals(id) && other.get("catid").equals(stored.get("catid"))) {
                recommend.add(row(other));
            }
        }
        JsonObject data = new JsonObject();
        data.add("info", info);
        data.add("recommend", recommend);
        return data;
    }

    private static JsonObject articleById(String id) {
        for (JsonElement article : StandInServer.data.getAsJsonArray("info_articles")) {
            if (article.getAsJsonObject().get("id").getAsString().equals(id)) {
                return article.getAsJsonObject();
            }
        }
        return null;
    }

    private static JsonObject category(String catid) {
        for (JsonElement category : StandInServer.data.getAsJsonArray("info_categories")) {
            if (category.getAsJsonObject().get("catid").getAsString().equals(catid)) {
                return category.getAsJsonObject();
            }
        }
        return null;
    }

    /** Whether a category is the given one or under it. */
    private static boolean within(String catid, String ancestor) {
        for (JsonObject category = category(catid); catid != null; ) {
            if (catid.equals(ancestor)) {
                return true;
            }
            catid = category == null ? null : category.get("parentid").getAsString();
            category = catid == null ? null : category(catid);
        }
        return false;
    }

    private static JsonArray children(String id) {
        JsonArray out = new JsonArray();
        for (JsonElement category : StandInServer.data.getAsJsonArray("info_categories")) {
            if (category.getAsJsonObject().get("parentid").getAsString().equals(id)) {
                out.add(category);
            }
        }
        return out;
    }

    /** The articles of a category and the ones under it, newest first, as the lists show them. */
    private static List<JsonObject> articles(String catid) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement element : StandInServer.data.getAsJsonArray("info_articles")) {
            if (within(element.getAsJsonObject().get("catid").getAsString(), catid)) {
                out.add(0, row(element.getAsJsonObject()));
            }
        }
        out.sort((a, b) -> b.get("inputtime").getAsString().compareTo(a.get("inputtime").getAsString()));
        return out;
    }

    private static JsonObject row(JsonObject article) {
        JsonObject row = new JsonObject();
        for (String key : new String[]{"id", "catid", "title", "thumb", "views", "inputtime"}) {
            row.addProperty(key, article.get(key).getAsString());
        }
        return row;
    }

    private static JsonObject list(List<JsonObject> rows, int page, int size) {
        JsonArray all = new JsonArray();
        rows.forEach(all::add);
        JsonObject out = new JsonObject();
        out.addProperty("count", String.valueOf(rows.size()));
        out.add("list", size <= 0 ? new JsonArray() : StandInServer.page(all, page, size));
        return out;
    }
}
