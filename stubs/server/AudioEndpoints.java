/* Stand-in for the app's own back end: the audio endpoints (module.home.book picture books, activity.tool bedtime
 * stories), own code written from the app's callers, answering from stubs/server/data/audio.json. */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Iterator;

/**
 * 绘本：主题下的分类、按分类分页的绘本、绘本详情；用户的播放列表（type "play"）与收藏（type "collect"）存在
 * audio_lists 里（uid、type、id、time），按加入的先后存放，列表最新加入的在前（App 播放它拿回的播放列表的第一本），
 * 已在列表里的再加入时移到最前。睡前故事合集与它们的故事在 audio_bedtime 里。
 */
final class AudioEndpoints {

    private AudioEndpoints() {
    }

    static void register() {
        // 绘本分类（PictureBookIndexPresenter.getData，PictureBookIndexBean）
        StandInServer.route("/index.php/V3/Audio/getAudioPictureBookCate", AudioEndpoints::categories);
        // 绘本列表（PictureBookIndexListPresenter：type 分类 id，id 主题 id，page/pageSize）
        StandInServer.route("/index.php/V3/Audio/getAudioList", AudioEndpoints::books);
        // 绘本详情（PictureBookPlayingPresenter.getPictureBookInfo）
        StandInServer.route("/index.php/V3/Audio/AudioInfoById", request ->
                bookRow(book(request.require("id")), NoteEndpoints.viewer(request)));
        // 加入或移出播放列表、收藏（id 为 id 的数组，type play/collect，is_sj add/delete）
        StandInServer.route("/index.php/V3/Audio/AudioPlayOrCollect", AudioEndpoints::control);
        // 播放列表或收藏
        StandInServer.route("/index.php/V3/Audio/AudioPlayOrCollectList", request ->
                userList(UserEndpoints.currentUser(request).get("uid").getAsString(), listType(request)));
        // 清空播放列表
        StandInServer.route("/index.php/V3/Audio/AudioPlayDeleteAll", request -> {
            String uid = UserEndpoints.currentUser(request).get("uid").getAsString();
            remove(uid, "play", null);
            return null;
        });
        // 睡前故事合集（BedtimeStoriesActivity）
        StandInServer.route("/index.php/V3/Audio/getBedTimePlayList", request -> StandInServer.listPage(
                StandInServer.data.getAsJsonArray("audio_bedtime"), request.intParam("page", 1), request.intParam("pageSize", 20)));
    }

    private static Object categories(StandInServer.Request request) throws StandInServer.Fail {
        String themeId = request.require("id");
        JsonObject theme = byField("audio_themes", "theme_id", themeId);
        if (theme == null) {
            throw new StandInServer.Fail(NoteEndpoints.NOT_EXIST, "绘本主题不存在");
        }
        JsonObject reply = new JsonObject();
        reply.add("cate", theme.get("cate").deepCopy());
        JsonObject info = theme.deepCopy();
        info.remove("cate");
        reply.add("theme", info);
        return reply;
    }

    private static Object books(StandInServer.Request request) throws StandInServer.Fail {
        String cateId = request.param("type", null);
        String themeId = request.param("id", null);
        String viewer = NoteEndpoints.viewer(request);
        int page = request.intParam("page", 1);
        int pageSize = request.intParam("pageSize", 20);
        JsonArray rows = new JsonArray();
        for (JsonElement element : StandInServer.data.getAsJsonArray("audio_books")) {
            JsonObject book = element.getAsJsonObject();
            if ((cateId == null || book.get("cate_id").getAsString().equals(cateId))
                    && (themeId == null || book.get("theme_id").getAsString().equals(themeId))) {
                rows.add(bookRow(book, viewer));
            }
        }
        return StandInServer.listPage(rows, page, pageSize);
    }

    private static Object control(StandInServer.Request request) throws StandInServer.Fail {
        String uid = UserEndpoints.currentUser(request).get("uid").getAsString();
        String type = listType(request);
        String action = request.require("is_sj");
        JsonElement ids = request.json.get("id");
        if (ids == null || !ids.isJsonArray() || ids.getAsJsonArray().size() == 0) {
            throw new StandInServer.Fail(Endpoints.MISSING_FIELD, "缺少参数 id");
        }
        // the last id first, so that the books added stand at the front in the order given
        for (int i = ids.getAsJsonArray().size() - 1; i >= 0; i--) {
            String bookId = ids.getAsJsonArray().get(i).getAsString();
            if ("add".equals(action)) {
                book(bookId);
                remove(uid, type, bookId);
                JsonObject entry = new JsonObject();
                entry.addProperty("uid", uid);
                entry.addProperty("type", type);
                entry.addProperty("id", bookId);
                entry.addProperty("time", System.currentTimeMillis() / 1000);
                lists().add(entry);
            } else if ("delete".equals(action)) {
                remove(uid, type, bookId);
            } else {
                throw new StandInServer.Fail(Endpoints.MISSING_FIELD, "操作不正确");
            }
        }
        return null;
    }

    private static String listType(StandInServer.Request request) throws StandInServer.Fail {
        String type = request.require("type");
        if (!"play".equals(type) && !"collect".equals(type)) {
            throw new StandInServer.Fail(Endpoints.MISSING_FIELD, "列表类型不正确");
        }
        return type;
    }

    private static JsonArray userList(String uid, String type) throws StandInServer.Fail {
        JsonArray list = new JsonArray();
        for (int i = lists().size() - 1; i >= 0; i--) {
            JsonObject entry = lists().get(i).getAsJsonObject();
            if (isEntry(entry, uid, type, null)) {
                JsonObject row = bookRow(book(entry.get("id").getAsString()), uid);
                row.addProperty("collect_time", entry.get("time").getAsLong());
                row.addProperty("collect_time_str", java.time.Instant.ofEpochSecond(entry.get("time").getAsLong())
                        .atZone(java.time.ZoneId.of("Asia/Shanghai")).toLocalDate().toString());
                list.add(row);
            }
        }
        return list;
    }

    /** The hot books of a theme (the home story tab's picture books). */
    static JsonArray hotBooks(String themeId) {
        JsonArray rows = new JsonArray();
        for (JsonElement element : StandInServer.data.getAsJsonArray("audio_books")) {
            JsonObject book = element.getAsJsonObject();
            if (book.get("theme_id").getAsString().equals(themeId) && book.get("is_hot").getAsInt() == 1) {
                rows.add(bookRow(book, null));
            }
        }
        return rows;
    }

    /** PictureBookItemBean of a book, with is_collect for the viewer (null for a visitor). */
    private static JsonObject bookRow(JsonObject book, String viewer) {
        JsonObject row = book.deepCopy();
        row.addProperty("is_collect", viewer != null && has(viewer, "collect", book.get("id").getAsString()) ? 1 : 0);
        return row;
    }

    private static JsonObject book(String id) throws StandInServer.Fail {
        JsonObject book = byField("audio_books", "id", id);
        if (book == null) {
            throw new StandInServer.Fail(NoteEndpoints.NOT_EXIST, "绘本不存在");
        }
        return book;
    }

    /** The first item of a stored list whose field has this value, or null. */
    static JsonObject byField(String list, String field, String value) {
        for (JsonElement element : StandInServer.data.getAsJsonArray(list)) {
            if (element.getAsJsonObject().get(field).getAsString().equals(value)) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    private static JsonArray lists() {
        return StandInServer.data.getAsJsonArray("audio_lists");
    }

    private static boolean has(String uid, String type, String id) {
        for (JsonElement element : lists()) {
            if (isEntry(element.getAsJsonObject(), uid, type, id)) {
                return true;
            }
        }
        return false;
    }

    private static void remove(String uid, String type, String id) {
        for (Iterator<JsonElement> it = lists().iterator(); it.hasNext(); ) {
            if (isEntry(it.next().getAsJsonObject(), uid, type, id)) {
                it.remove();
            }
        }
    }

    private static boolean isEntry(JsonObject entry, String uid, String type, String id) {
        return entry.get("uid").getAsString().equals(uid) && entry.get("type").getAsString().equals(type)
                && (id == null || entry.get("id").getAsString().equals(id));
    }
}
