/* Stand-in for the app's own back end: the product tryouts' endpoints (module.tryout), own code written from the app's
 * callers, answering from stubs/server/data/tryout.json (points products of the welfare area from data/integral.json). */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 试用：商品的开始、结束时间相对于现在（starts_in_days / ends_in_days），由此得出未开始、进行中、已结束；详情里对登录用户细分为
 * 已设置提醒、已报名。进行中的商品每人可申请一次（收货人、11 位手机号和地址必填），申请、提醒、报告和评论都记在内存里。
 */
final class TryoutEndpoints {

    /** model.annotation.TryoutItemStatus */
    private static final int NOT_STARTED = 0;
    private static final int IN_PROGRESS = 1;
    private static final int FINISHED = 2;
    /** model.annotation.TryoutRecordStatus.PASS_THROUGH: 中签及之后的状态都不小于它 */
    private static final int PASS_THROUGH = 2;

    private TryoutEndpoints() {
    }

    static void register() {
        StandInServer.route("/quaberen/tryCenter/getTryCenterData", request -> {
            JsonObject reply = new JsonObject();
            JsonArray roll = new JsonArray();
            for (JsonObject apply : list("tryout_applies", null, null)) {
                if (apply.get("status").getAsInt() >= PASS_THROUGH) {
                    JsonObject line = new JsonObject();
                    line.addProperty("title", nickname(apply) + " 获得了 " + product(apply.get("product_id").getAsString()).get("name").getAsString() + " 的试用资格");
                    roll.add(line);
                }
            }
            reply.add("rollData", roll);
            reply.add("tryoutPage", IntegralEndpoints.page(products(), request.intParam("page", 1), request.intParam("pageSize", 20)));
            return reply;
        });
        StandInServer.route("/quaberen/tryCenter/getTryCenterDetail", TryoutEndpoints::detail);
        StandInServer.route("/quaberen/tryCenter/addTryRemind", request -> {
            String uid = CourseEndpoints.currentUid(request);
            JsonObject product = existing(request.require("product_id"));
            if (status(product) != NOT_STARTED) {
                throw new StandInServer.Fail(Endpoints.MISSING_FIELD, "试用已经开始");
            }
            JsonObject remind = new JsonObject();
            remind.addProperty("uid", uid);
            remind.addProperty("product_id", product.get("id").getAsString());
            StandInServer.data.getAsJsonArray("tryout_reminds").add(remind);
            return null;
        });
        StandInServer.route("/quaberen/tryCenter/addTryRequest", TryoutEndpoints::apply);
        StandInServer.route("/quaberen/tryCenter/getMyApplyRecordList", request -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject apply : list("tryout_applies", "uid", CourseEndpoints.currentUid(request))) {
                JsonObject row = new JsonObject();
                row.add("id", apply.get("id"));
                row.add("product_id", apply.get("product_id"));
                row.add("name", product(apply.get("product_id").getAsString()).get("name"));
                row.add("status", apply.get("status"));
                row.add("create_time", apply.get("create_time"));
                rows.add(0, row);
            }
            return IntegralEndpoints.page(rows, request.intParam("page", 1), request.intParam("pageSize", 20));
        });
        StandInServer.route("/quaberen/tryCenter/getMyTryReportList", request -> IntegralEndpoints.page(
                reports("uid", CourseEndpoints.currentUid(request)), request.intParam("page", 1), request.intParam("pageSize", 20)));
        StandInServer.route("/quaberen/tryCenter/getTryReportList", request -> IntegralEndpoints.page(
                reports("product_id", existing(request.require("product_id")).get("id").getAsString()),
                request.intParam("page", 1), request.intParam("pageSize", 20)));
        StandInServer.route("/quaberen/tryCenter/getWinnings", request -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject apply : list("tryout_applies", "product_id", existing(request.require("product_id")).get("id").getAsString())) {
                if (apply.get("status").getAsInt() >= PASS_THROUGH) {
                    String mobile = apply.get("mobile").getAsString();
                    JsonObject row = new JsonObject();
                    row.add("uid", apply.get("uid"));
                    row.addProperty("nickname", nickname(apply));
                    row.addProperty("mobile", mobile.substring(0, 3) + "****" + mobile.substring(7));
                    rows.add(row);
                }
            }
            return IntegralEndpoints.page(rows, request.intParam("page", 1), request.intParam("pageSize", 20));
        });
        StandInServer.route("/quaberen/tryCenter/getTryReportDetail", TryoutEndpoints::reportDetail);
        StandInServer.route("/quaberen/tryCenter/getWelfareData", request -> {
            JsonObject reply = new JsonObject();
            JsonArray tryouts = new JsonArray();
            for (JsonObject row : products()) {
                if (row.get("status").getAsInt() == IN_PROGRESS) {
                    tryouts.add(row);
                }
            }
            reply.add("tryoutList", tryouts);
            JsonArray exchanges = new JsonArray();
            for (JsonElement product : StandInServer.data.getAsJsonArray("integral_products")) {
                if (product.getAsJsonObject().get("status").getAsInt() == 1 && product.getAsJsonObject().get("num").getAsInt() > 0) {
                    exchanges.add(product);
                }
            }
            reply.add("exchangeList", exchanges);
            return reply;
        });
    }

    /** The items of a list whose field equals value (all of them when field is null). */
    private static List<JsonObject> list(String key, String field, String value) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement element : StandInServer.data.getAsJsonArray(key)) {
            if (field == null || element.getAsJsonObject().get(field).getAsString().equals(value)) {
                rows.add(element.getAsJsonObject());
            }
        }
        return rows;
    }

    private static String nickname(JsonObject item) {
        return UserEndpoints.user(item.get("uid").getAsString()).get("nickname").getAsString();
    }

    private static JsonObject product(String id) {
        List<JsonObject> found = list("tryout_products", "id", id);
        return found.isEmpty() ? null : found.get(0);
    }

    private static JsonObject existing(String id) throws StandInServer.Fail {
        JsonObject product = product(id);
        if (product == null) {
            throw new StandInServer.Fail(NoteEndpoints.NOT_EXIST, "试用不存在");
        }
        return product;
    }

    private static long time(JsonObject product, String key) {
        return System.currentTimeMillis() / 1000 + product.get(key).getAsLong() * 86400;
    }

    /** TryoutItemStatus from the product's start and end. */
    private static int status(JsonObject product) {
        long now = System.currentTimeMillis() / 1000;
        return now < time(product, "starts_in_days") ? NOT_STARTED : now > time(product, "ends_in_days") ? FINISHED : IN_PROGRESS;
    }

    /** TryoutProductItemBean: the stored product with its times and status worked out. */
    private static JsonObject row(JsonObject product) {
        JsonObject row = product.deepCopy();
        row.remove("content");
        row.addProperty("start_time", time(product, "starts_in_days"));
        row.addProperty("end_time", time(product, "ends_in_days"));
        row.addProperty("status", status(product));
        return row;
    }

    private static List<JsonObject> products() {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject product : list("tryout_products", null, null)) {
            rows.add(row(product));
        }
        return rows;
    }

    private static boolean has(String key, String uid, String productId) {
        for (JsonObject item : list(key, "product_id", productId)) {
            if (item.get("uid").getAsString().equals(uid)) {
                return true;
            }
        }
        return false;
    }

    private static JsonObject detail(StandInServer.Request request) throws StandInServer.Fail {
        JsonObject product = existing(request.require("product_id"));
        String id = product.get("id").getAsString();
        String viewer = NoteEndpoints.viewer(request);
        JsonObject row = row(product);
        int status = status(product);
        if (status == NOT_STARTED) {
            row.addProperty("status", viewer != null && has("tryout_reminds", viewer, id) ? 4 : 3);
        } else if (status == IN_PROGRESS) {
            row.addProperty("status", viewer != null && has("tryout_applies", viewer, id) ? 5 : 6);
        }
        JsonObject reply = new JsonObject();
        reply.add("product", row);
        reply.add("content", product.get("content"));
        reply.addProperty("report_num", reports("product_id", id).size());
        int users = 0;
        for (JsonObject apply : list("tryout_applies", "product_id", id)) {
            users += apply.get("status").getAsInt() >= PASS_THROUGH ? 1 : 0;
        }
        reply.addProperty("user_num", users);
        return reply;
    }

    private static Object apply(StandInServer.Request request) throws StandInServer.Fail {
        String uid = CourseEndpoints.currentUid(request);
        JsonObject product = existing(request.require("product_id"));
        String id = product.get("id").getAsString();
        if (status(product) != IN_PROGRESS) {
            throw new StandInServer.Fail(Endpoints.MISSING_FIELD, "试用不在申请时间内");
        }
        if (has("tryout_applies", uid, id)) {
            throw new StandInServer.Fail(Endpoints.MISSING_FIELD, "已经申请过了");
        }
        String consignee = request.param("consignee", null);
        String mobile = request.param("mobile", "");
        String address = request.param("address", null);
        if (consignee == null) {
            throw new StandInServer.Fail(Endpoints.MISSING_FIELD, "请填写收货人");
        }
        if (!mobile.matches("1\\d{10}")) {
            throw new StandInServer.Fail(Endpoints.MISSING_FIELD, "请填写正确的手机号");
        }
        if (address == null) {
            throw new StandInServer.Fail(Endpoints.MISSING_FIELD, "请填写详细地址");
        }
        JsonObject apply = new JsonObject();
        apply.addProperty("id", String.valueOf(800 + StandInServer.data.getAsJsonArray("tryout_applies").size() + 1));
        apply.addProperty("uid", uid);
        apply.addProperty("product_id", id);
        apply.addProperty("consignee", consignee);
        apply.addProperty("mobile", mobile);
        apply.addProperty("address", address);
        apply.addProperty("status", 0);
        apply.addProperty("create_time", System.currentTimeMillis() / 1000);
        StandInServer.data.getAsJsonArray("tryout_applies").add(apply);
        product.addProperty("apply_num", product.get("apply_num").getAsInt() + 1);
        List<JsonObject> others = new ArrayList<>();
        for (JsonObject row : products()) {
            if (!row.get("id").getAsString().equals(id) && row.get("status").getAsInt() != FINISHED) {
                others.add(row);
            }
        }
        return IntegralEndpoints.page(others, 1, 5);
    }

    /** TryoutReportItemBean rows of the reports whose field equals value, newest first. */
    private static List<JsonObject> reports(String field, String value) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject report : list("tryout_reports", field, value)) {
            JsonObject row = new JsonObject();
            row.add("id", report.get("id"));
            row.add("product_id", report.get("product_id"));
            row.add("title", report.get("title"));
            row.addProperty("nickname", nickname(report));
            row.add("create_time", report.get("create_time"));
            rows.add(0, row);
        }
        return rows;
    }

    /** NoteDetailBean: the report as a note, with a page of its comments. */
    private static JsonObject reportDetail(StandInServer.Request request) throws StandInServer.Fail {
        List<JsonObject> found = list("tryout_reports", "id", request.require("report_id"));
        if (found.isEmpty()) {
            throw new StandInServer.Fail(NoteEndpoints.NOT_EXIST, "报告不存在");
        }
        JsonObject report = found.get(0);
        JsonObject note = new JsonObject();
        note.add("id", report.get("id"));
        note.add("uid", report.get("uid"));
        note.addProperty("nickname", nickname(report));
        note.add("photo", UserEndpoints.user(report.get("uid").getAsString()).get("avatar"));
        note.add("content", report.get("content"));
        note.add("create_time", report.get("create_time"));
        List<JsonObject> comments = new ArrayList<>();
        for (JsonElement element : report.getAsJsonArray("comments")) {
            JsonObject comment = element.getAsJsonObject().deepCopy();
            comment.addProperty("nickname", nickname(comment));
            comments.add(comment);
        }
        JsonObject reply = new JsonObject();
        reply.add("notes_info", note);
        reply.add("comment_list", IntegralEndpoints.page(comments, request.intParam("page", 1), request.intParam("pageSize", 5)));
        return reply;
    }
}
