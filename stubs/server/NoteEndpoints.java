/* Stand-in for the app's own back end: the notes tab's endpoints (module.note: NoteIndexFragment, NoteSquareFragment),
 * own code written from the app's callers, answering from stubs/server/data/notes.json (authors from data/users.json
 * and the community authors in note_users). */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * 笔记广场：公开的笔记按最新（show_type "1"，发布时间倒序）或最热（"0"，点赞数倒序）排列，可按分类 cat_id 筛选，
 * 按 page/pageSize 分页。点赞数、评论数、是否已赞、是否已关注由 note_likes、note_comments、user_follows 算出。
 */
final class NoteEndpoints {

    /** api.ApiCode.RESPONSE_NOT_EXIST */
    static final int NOT_EXIST = 4002;
    /** How many authors the "推荐关注" row shows, and after which note of the first page it stands. */
    private static final int RECOMMEND_USERS = 5;
    private static final int RECOMMEND_AFTER = 3;

    private NoteEndpoints() {
    }

    static void register() {
        // 笔记广场（NoteSquarePresenter.loadData、loadMoreData，NoteSquareIndexBean）
        StandInServer.route("/index.php/V3/Notes/square", NoteEndpoints::square);
    }

    /** The uid of the user whose token the request carries, or null for a visitor without a token. */
    static String viewer(StandInServer.Request request) throws StandInServer.Fail {
        String token = request.header("token");
        if ((token == null || token.isEmpty()) && request.param("token", null) == null) {
            return null;
        }
        return UserEndpoints.currentUser(request).get("uid").getAsString();
    }

    private static Object square(StandInServer.Request request) throws StandInServer.Fail {
        String viewer = viewer(request);
        int catId = request.intParam("cat_id", 0);
        String showType = request.param("show_type", "1");
        int page = request.intParam("page", 1);
        int pageSize = request.intParam("pageSize", 20);
        if (!"1".equals(showType) && !"0".equals(showType)) {
            throw new StandInServer.Fail(Endpoints.MISSING_FIELD, "排序方式不正确");
        }
        if (page < 1 || pageSize < 1) {
            throw new StandInServer.Fail(Endpoints.MISSING_FIELD, "分页参数不正确");
        }
        if (catId != 0 && category(catId) == null) {
            throw new StandInServer.Fail(NOT_EXIST, "分类不存在");
        }
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement element : StandInServer.data.getAsJsonArray("notes")) {
            JsonObject note = element.getAsJsonObject();
            if (note.get("is_public").getAsInt() == 1 && (catId == 0 || note.get("cat_id").getAsInt() == catId)) {
                rows.add(noteRow(note, viewer));
            }
        }
        Comparator<JsonObject> newest = Comparator.comparingLong(row -> -row.get("create_time").getAsLong());
        rows.sort("1".equals(showType) ? newest
                : Comparator.<JsonObject>comparingInt(row -> -row.get("support").getAsInt()).thenComparing(newest));

        // 上次刷新之后发布的笔记数（没有上次刷新时间时为 0）
        int updateCount = 0;
        String lastRefresh = request.param("last_refresh", null);
        if (lastRefresh != null) {
            try {
                long since = Long.parseLong(lastRefresh);
                for (JsonObject row : rows) {
                    if (row.get("create_time").getAsLong() > since) {
                        updateCount++;
                    }
                }
            } catch (NumberFormatException e) {
                throw new StandInServer.Fail(Endpoints.MISSING_FIELD, "刷新时间格式不正确");
            }
        }

        JsonArray all = new JsonArray();
        rows.forEach(all::add);
        JsonArray list = StandInServer.page(all, page, pageSize);
        if (page == 1 && catId == 0 && list.size() >= RECOMMEND_AFTER) {
            JsonArray users = recommendUsers(viewer);
            if (users.size() > 0) {
                JsonObject usersRow = new JsonObject();
                usersRow.add("user_list", users);
                JsonArray withUsers = new JsonArray();
                for (int i = 0; i < list.size(); i++) {
                    withUsers.add(list.get(i));
                    if (i == RECOMMEND_AFTER - 1) {
                        withUsers.add(usersRow);
                    }
                }
                list = withUsers;
            }
        }

        JsonObject notesList = new JsonObject();
        notesList.add("list", list);
        notesList.addProperty("currentPage", page);
        notesList.addProperty("pageSize", pageSize);
        notesList.addProperty("totalNumber", rows.size());
        notesList.addProperty("totalPage", (rows.size() + pageSize - 1) / pageSize);
        notesList.addProperty("last_refresh", String.valueOf(System.currentTimeMillis() / 1000));
        notesList.addProperty("update_count", updateCount);

        JsonObject reply = new JsonObject();
        reply.add("category_list", StandInServer.data.getAsJsonArray("note_categories").deepCopy());
        reply.add("notes_list", notesList);
        return reply;
    }

    /** NoteItemBean for a stored note, seen by viewer (null for a visitor). */
    static JsonObject noteRow(JsonObject note, String viewer) {
        String id = note.get("id").getAsString();
        String uid = note.get("uid").getAsString();
        JsonObject author = author(uid);
        JsonObject row = new JsonObject();
        row.addProperty("id", id);
        row.addProperty("uid", uid);
        row.addProperty("nickname", author == null ? "" : author.get("nickname").getAsString());
        row.addProperty("photo", author == null ? "" : author.get("avatar").getAsString());
        row.addProperty("create_time", note.get("create_time").getAsLong());
        row.addProperty("content", note.get("content").getAsString());
        row.add("pictures", note.get("pictures").deepCopy());
        JsonObject category = category(note.get("cat_id").getAsInt());
        row.addProperty("cat_name", category == null ? "" : category.get("cat_name").getAsString());
        row.addProperty("is_public", note.get("is_public").getAsInt());
        row.addProperty("support", count("note_likes", "note_id", id, null, null));
        row.addProperty("comment", count("note_comments", "note_id", id, null, null));
        row.addProperty("is_support", viewer != null && count("note_likes", "note_id", id, "uid", viewer) > 0 ? 1 : 0);
        row.addProperty("is_follow", follows(viewer, uid) ? 1 : 0);
        return row;
    }

    /** A note author: an app user (data/users.json) or a community author (note_users), or null. */
    static JsonObject author(String uid) {
        JsonObject user = UserEndpoints.user(uid);
        if (user != null) {
            return user;
        }
        for (JsonElement element : StandInServer.data.getAsJsonArray("note_users")) {
            if (element.getAsJsonObject().get("uid").getAsString().equals(uid)) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    private static JsonObject category(int catId) {
        for (JsonElement element : StandInServer.data.getAsJsonArray("note_categories")) {
            if (element.getAsJsonObject().get("cat_id").getAsInt() == catId) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    /** Whether viewer follows uid (a visitor follows nobody). */
    static boolean follows(String viewer, String uid) {
        return viewer != null && count("user_follows", "uid", viewer, "follow_uid", uid) > 0;
    }

    /** Items of a list whose field equals value (and, when field2 is given, whose field2 equals value2). */
    private static int count(String list, String field, String value, String field2, String value2) {
        int count = 0;
        for (JsonElement element : StandInServer.data.getAsJsonArray(list)) {
            JsonObject item = element.getAsJsonObject();
            if (item.get(field).getAsString().equals(value)
                    && (field2 == null || item.get(field2).getAsString().equals(value2))) {
                count++;
            }
        }
        return count;
    }

    /** UserItemBean list of "推荐关注": authors of public notes that the viewer is not and does not follow, most notes first. */
    private static JsonArray recommendUsers(String viewer) {
        List<String> uids = new ArrayList<>();
        for (JsonElement element : StandInServer.data.getAsJsonArray("notes")) {
            JsonObject note = element.getAsJsonObject();
            String uid = note.get("uid").getAsString();
            if (note.get("is_public").getAsInt() == 1 && !uids.contains(uid) && !uid.equals(viewer)
                    && !follows(viewer, uid) && author(uid) != null) {
                uids.add(uid);
            }
        }
        uids.sort(Comparator.comparingInt(uid -> -count("notes", "uid", uid, "is_public", "1")));
        JsonArray users = new JsonArray();
        for (String uid : uids.subList(0, Math.min(RECOMMEND_USERS, uids.size()))) {
            JsonObject author = author(uid);
            JsonObject user = new JsonObject();
            user.addProperty("uid", uid);
            user.addProperty("nickname", author.get("nickname").getAsString());
            user.addProperty("photo", author.get("avatar").getAsString());
            user.addProperty("signature", author.get("signature").getAsString());
            user.addProperty("note_count", count("notes", "uid", uid, "is_public", "1"));
            user.addProperty("is_follow", 0);
            users.add(user);
        }
        return users;
    }
}
