/* Stand-in for the app's own back end: the older screens' forum (activity.CommunityActivity, ForumModuleActivity,
 * ForumCategoryActivity, MyPostActivity, PostActivity, PostDetailsActivity, fragment.HotFragment, Forum*Fragment), own
 * code written from the app's callers, answering from stubs/server/data/forum.json (authors from data/users.json). */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * 论坛：版块分组（getonecat）和版块（gettwocat），帖子（forum_posts）按版块、最新、最热、精华列出并分页，
 * 帖子详情是楼主的帖子加回帖（forum_replies），发帖（forum.php?mod=post&action=newthread，可带版块的帖子分类
 * forum_types 的 typeid）要登录。
 */
final class ForumEndpoints {

    /** The older API's "not logged in" code (entity.PostListEntity: -2). */
    static final int NOT_LOGIN = -2;

    private ForumEndpoints() {
    }

    static void register() {
        // 社区首页（CommunityActivity）：轮播、版块、最新帖子
        StandInServer.route("/v2.1.0/bbs/bbsIndex", request -> index(request, "pagesize",
                Comparator.comparing(post -> -post.get("dateline").getAsLong())));
        // 热帖（HotFragment）：同样的首页，帖子按回复数排
        StandInServer.route("/v2.1.0/bbs/gethotbbs", request -> index(checkUrlToken(request), "num", ForumEndpoints::byReplies));
        // 版块分组（ForumClassifyFragment）
        StandInServer.route("/v2.1.0/bbs/getonecat", request -> {
            checkUrlToken(request);
            return StandInServer.data.getAsJsonArray("forum_groups");
        });
        // 一个分组的版块（ForumDetailFragment 传 pid），或一个版块的帖子分类（ForumCategoryActivity 传 id）
        StandInServer.route("/v2.1.0/bbs/gettwocat", request -> {
            checkUrlToken(request);
            String pid = request.param("pid", null);
            JsonArray out = new JsonArray();
            for (JsonElement forum : StandInServer.data.getAsJsonArray(pid != null ? "forum_forums" : "forum_types")) {
                if (pid != null && forum.getAsJsonObject().get("pid").getAsString().equals(pid)) {
                    out.add(forum(forum.getAsJsonObject()));
                } else if (pid == null && forum.getAsJsonObject().get("fid").getAsString().equals(request.require("id"))) {
                    out.add(forum);
                }
            }
            return out;
        });
        StandInServer.route("/v2.1.0/bbs/bbsList", ForumEndpoints::forumPosts);
        StandInServer.route("/v2.1.0/bbs/bbsInfo", ForumEndpoints::postDetails);
        // 我的帖子（MyPostActivity）
        StandInServer.route("/v2.1.0/forum/myPost", request -> {
            String uid = user(request).get("uid").getAsString();
            List<JsonObject> mine = new ArrayList<>();
            for (JsonObject post : posts()) {
                if (post.get("authorid").getAsString().equals(uid)) {
                    mine.add(post);
                }
            }
            mine.sort(Comparator.comparing(post -> -post.get("dateline").getAsLong()));
            return list(mine, request.intParam("param[page]", 1), request.intParam("param[size]", 20));
        });
        // 发帖（PostActivity，ApiUrls.BASE_BBS_FORUM_URL）
        StandInServer.route("/forum.php", request -> {
            if (!"post".equals(request.param("mod", "")) || !"newthread".equals(request.param("action", ""))) {
                throw new StandInServer.Fail(Endpoints.MISSING_FIELD, "不支持的操作");
            }
            String uid = user(request).get("uid").getAsString();
            String fid = request.require("fid");
            if (forumById(fid) == null) {
                throw new StandInServer.Fail(NoteEndpoints.NOT_EXIST, "版块不存在");
            }
            JsonArray all = StandInServer.data.getAsJsonArray("forum_posts");
            JsonObject post = new JsonObject();
            post.addProperty("tid", String.valueOf(all.size() + 1));
            post.addProperty("fid", fid);
            post.addProperty("authorid", uid);
            post.addProperty("typeid", request.param("typeid", ""));
            post.addProperty("subject", request.require("subject"));
            post.addProperty("message", request.require("message"));
            post.addProperty("views", 0);
            post.addProperty("digest", 0);
            post.addProperty("istop", 0);
            post.addProperty("dateline", System.currentTimeMillis() / 1000);
            all.add(post);
            JsonObject reply = new JsonObject();
            reply.addProperty("tid", post.get("tid").getAsString());
            return reply;
        });
    }

    /**
     * The older screens' "token" header (api.ApiTokenUtil): md5 of the URL they call, today's date and the app's key.
     * A request that sends one is refused when it does not match the URL it came to.
     */
    static StandInServer.Request checkUrlToken(StandInServer.Request request) throws StandInServer.Fail {
        String token = request.header("token");
        if (token != null) {
            String url = "http://" + request.header("Host") + request.path;
            if (!token.equals(md5(url + LocalDate.now() + "PARAMS_TOKEN_PLACEHOLDER"))) {
                throw new StandInServer.Fail(Endpoints.MISSING_FIELD, "token 不正确");
            }
        }
        return request;
    }

    private static String md5(String text) {
        try {
            StringBuilder out = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                out.append(String.format("%02x", b & 0xFF));
            }
            return out.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The user of the session token the older screens send as a parameter ("param[token]" or "token"). */
    static JsonObject user(StandInServer.Request request) throws StandInServer.Fail {
        String token = request.param("param[token]", request.param("token", null));
        JsonObject session = token == null ? null : StandInServer.data.getAsJsonObject("user_sessions").getAsJsonObject(token);
        JsonObject user = session == null ? null : UserEndpoints.user(session.get("uid").getAsString());
        if (user == null || session.get("expires").getAsLong() < System.currentTimeMillis() / 1000) {
            throw new StandInServer.Fail(NOT_LOGIN, "请先登录");
        }
        return user;
    }

    private static int byReplies(JsonObject a, JsonObject b) {
        return Integer.compare(replies(b.get("tid").getAsString()).size(), replies(a.get("tid").getAsString()).size());
    }

    private static Object index(StandInServer.Request request, String sizeParam, Comparator<JsonObject> order) {
        List<JsonObject> all = posts();
        all.sort(order);
        JsonObject data = new JsonObject();
        data.add("baner", StandInServer.data.getAsJsonArray("forum_banners"));
        JsonArray category = new JsonArray();
        for (JsonElement forum : StandInServer.data.getAsJsonArray("forum_forums")) {
            JsonObject row = forum(forum.getAsJsonObject());
            row.add("img_url", row.remove("icon"));
            category.add(row);
        }
        data.add("category", category);
        data.add("newbbs", list(all, request.intParam("page", 1), request.intParam(sizeParam, 20)));
        return data;
    }

    /** A forum's posts (bbsList): type 0 all, 1 newest, 2 most replied, 3 essence; istop=1 adds the pinned ones. */
    private static Object forumPosts(StandInServer.Request request) throws StandInServer.Fail {
        String fid = request.require("id");
        if (forumById(fid) == null) {
            throw new StandInServer.Fail(NoteEndpoints.NOT_EXIST, "版块不存在");
        }
        int type = request.intParam("type", 0);
        List<JsonObject> rows = new ArrayList<>();
        JsonArray stick = new JsonArray();
        for (JsonObject post : posts()) {
            if (!post.get("fid").getAsString().equals(fid) || type == 3 && post.get("digest").getAsInt() == 0) {
                continue;
            }
            rows.add(post);
            if (post.get("istop").getAsInt() > 0) {
                JsonObject pinned = new JsonObject();
                pinned.add("tid", post.get("tid"));
                pinned.add("subject", post.get("subject"));
                stick.add(pinned);
            }
        }
        rows.sort(type == 2 ? ForumEndpoints::byReplies : Comparator.comparing(post -> -post.get("dateline").getAsLong()));
        JsonObject data = new JsonObject();
        data.add("stickreply", "1".equals(request.param("istop", "0")) ? stick : new JsonArray());
        data.add("bbslist", list(rows, request.intParam("page", 1), request.intParam("pagesize", 20)));
        return data;
    }

    /** A post and its replies: the author's post comes first, as the first floor. */
    private static Object postDetails(StandInServer.Request request) throws StandInServer.Fail {
        String tid = request.require("id");
        JsonObject post = null;
        for (JsonObject row : posts()) {
            if (row.get("tid").getAsString().equals(tid)) {
                post = row;
            }
        }
        if (post == null) {
            throw new StandInServer.Fail(NoteEndpoints.NOT_EXIST, "帖子不存在");
        }
        JsonObject stored = StandInServer.data.getAsJsonArray("forum_posts").get(Integer.parseInt(tid) - 1).getAsJsonObject();
        stored.addProperty("views", stored.get("views").getAsInt() + 1);
        JsonArray floors = new JsonArray();
        floors.add(floor(post));
        for (JsonObject reply : replies(tid)) {
            floors.add(floor(reply));
        }
        JsonObject comments = new JsonObject();
        comments.add("list", floors);
        JsonObject data = new JsonObject();
        data.add("comments", comments);
        return data;
    }

    private static JsonObject floor(JsonObject row) {
        JsonObject author = UserEndpoints.user(row.get("authorid").getAsString());
        JsonObject floor = new JsonObject();
        floor.add("message", row.get("message"));
        floor.add("author", author.get("nickname"));
        floor.add("head_url", author.get("avatar"));
        floor.addProperty("grouptitle", "Lv" + level(author.get("empirical").getAsInt()));
        floor.addProperty("dateline", row.get("dateline").getAsString());
        return floor;
    }

    private static String level(int empirical) {
        String name = "1";
        for (JsonElement level : StandInServer.data.getAsJsonArray("user_levels")) {
            if (empirical >= level.getAsJsonObject().get("low").getAsInt()) {
                name = level.getAsJsonObject().get("gname").getAsString();
            }
        }
        return name;
    }

    private static List<JsonObject> replies(String tid) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement reply : StandInServer.data.getAsJsonArray("forum_replies")) {
            if (reply.getAsJsonObject().get("tid").getAsString().equals(tid)) {
                out.add(reply.getAsJsonObject());
            }
        }
        return out;
    }

    private static JsonObject forumById(String fid) {
        for (JsonElement forum : StandInServer.data.getAsJsonArray("forum_forums")) {
            if (forum.getAsJsonObject().get("fid").getAsString().equals(fid)) {
                return forum.getAsJsonObject();
            }
        }
        return null;
    }

    /** A forum with its post count. */
    private static JsonObject forum(JsonObject forum) {
        JsonObject row = forum.deepCopy();
        int count = 0;
        for (JsonObject post : posts()) {
            if (post.get("fid").getAsString().equals(forum.get("fid").getAsString())) {
                count++;
            }
        }
        row.addProperty("posts", String.valueOf(count));
        return row;
    }

    /** Every post as the lists show it: forum name, author, counts as text. */
    private static List<JsonObject> posts() {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement element : StandInServer.data.getAsJsonArray("forum_posts")) {
            JsonObject post = element.getAsJsonObject().deepCopy();
            JsonObject author = UserEndpoints.user(post.get("authorid").getAsString());
            post.add("name", forumById(post.get("fid").getAsString()).get("name"));
            post.add("author", author.get("nickname"));
            post.add("head_url", author.get("avatar"));
            post.addProperty("replies", String.valueOf(replies(post.get("tid").getAsString()).size()));
            out.add(post);
        }
        return out;
    }

    /** One page of posts: { count, list }, counts and times as text as the entities read them. */
    private static JsonObject list(List<JsonObject> rows, int page, int size) {
        JsonArray all = new JsonArray();
        for (JsonObject row : rows) {
            JsonObject item = row.deepCopy();
            for (String key : new String[]{"views", "digest", "dateline"}) {
                item.addProperty(key, item.get(key).getAsString());
            }
            all.add(item);
        }
        JsonObject out = new JsonObject();
        out.addProperty("count", String.valueOf(rows.size()));
        out.add("list", StandInServer.page(all, page, size));
        return out;
    }
}
