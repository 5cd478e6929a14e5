/* Stand-in for the app's own back end: the points mall's endpoints (module.integral), own code written from the app's
 * callers, answering from stubs/server/data/integral.json; balances are the users' total_integral in data/users.json. */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.YearMonth;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 积分商城：签到得积分（每天一次），用积分兑换实物或优惠券（扣积分、减库存、生成订单），兑换订单分实物和优惠券两页，
 * 已发货的实物订单有物流、可确认收货，当月/上月积分排行由 integral_log 算出（种子记录用 days_ago 表示几天前，months_ago 表示几个月前那个月的 1 日）。
 */
final class IntegralEndpoints {

    /** model.annotation.IntegralExchangeState */
    private static final int SUCCESS = 0;
    private static final int CONSIGNEE_EMPTY = 1;
    private static final int PRODUCT_ERROR = 2;
    private static final int OVER = 3;
    private static final int LESS_THAN = 4;
    /** IntegralMallProductItemBean.type / IntegralOrderItemBean.type: 2 实物，3 优惠券 */
    private static final int ENTITY = 2;
    private static final ZoneId ZONE = ZoneId.of("Asia/Shanghai");

    private IntegralEndpoints() {
    }

    static void register() {
        // 积分商城首页（IntegralMallIndexPresenter、IntegralActivity）
        StandInServer.route("/quaberen/integralShop/getIntegralShopIndex", IntegralEndpoints::mallIndex);
        // 签到等积分行为（JavaRetrofitHelper.signIn / addMemberIntegral）：返回这次得到的积分
        StandInServer.route("/quaberen/integral/addMemberIntegralBehavior",
                request -> earn(CourseEndpoints.currentUid(request), request.require("integral_rule_id")));
        // 今天是否完成了一种积分任务：1 已完成
        StandInServer.route("/quaberen/integralShop/getIntegralEventStatus", request -> {
            String uid = CourseEndpoints.currentUid(request);
            String ruleId = request.require("id");
            // 积分记在 integral_log，只加经验的任务记在经验记录 user_empirical_log
            boolean done = !todays(uid, ruleId).isEmpty();
            for (JsonElement element : array("user_empirical_log")) {
                JsonObject entry = element.getAsJsonObject();
                done |= entry.get("uid").getAsString().equals(uid) && entry.get("rule_id").getAsString().equals(ruleId)
                        && entry.get("day").getAsString().equals(LocalDate.now(ZONE).toString());
            }
            return done ? 1 : 0;
        });
        StandInServer.route("/quaberen/integralShop/getIntegralShopList", request -> {
            CourseEndpoints.currentUid(request);
            return page(products(), request.intParam("pageNum", 1), request.intParam("pageSize", 20));
        });
        StandInServer.route("/quaberen/integralShop/getExchangeProductDetail", IntegralEndpoints::productDetail);
        StandInServer.route("/quaberen/integralShop/exchangeProduct", IntegralEndpoints::exchange);
        StandInServer.route("/quaberen/integralShop/getIntegralRankings", IntegralEndpoints::ranking);
        StandInServer.route("/quaberen/integral/productBox/entityProductOrderPage", request -> orders(request, ENTITY));
        StandInServer.route("/quaberen/integral/productBox/couponProductOrderPage", request -> orders(request, 3));
        StandInServer.route("/quaberen/integral/productBox/getProductOrder", IntegralEndpoints::orderDetail);
        StandInServer.route("/quaberen/integral/productBox/getLogistics", request -> {
            JsonObject order = order(CourseEndpoints.currentUid(request), request.require("orderId"));
            if (!order.has("logistics")) {
                throw new StandInServer.Fail(NoteEndpoints.NOT_EXIST, "订单还没有发货");
            }
            return order.get("logistics");
        });
        // 确认收货：已发货的实物订单变为已完成（IntegralOrderStatus 2 -> 4）
        StandInServer.route("/quaberen/integral/productBox/confirmGoods", request -> {
            JsonObject order = order(CourseEndpoints.currentUid(request), request.require("orderId"));
            if (order.get("status").getAsInt() != 2) {
                throw new StandInServer.Fail(Endpoints.MISSING_FIELD, "订单不是已发货状态");
            }
            order.addProperty("status", 4);
            return null;
        });
    }

    private static JsonArray array(String key) {
        return StandInServer.data.getAsJsonArray(key);
    }

    private static List<JsonObject> products() {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement product : array("integral_products")) {
            if (product.getAsJsonObject().get("status").getAsInt() == 1) {
                rows.add(product.getAsJsonObject());
            }
        }
        return rows;
    }

    /** CommonListItem: one page of rows with the page numbers the app reads. */
    static JsonObject page(List<JsonObject> rows, int page, int pageSize) {
        JsonArray all = new JsonArray();
        rows.forEach(all::add);
        return StandInServer.listPage(all, page, pageSize);
    }

    private static JsonObject mallIndex(StandInServer.Request request) throws StandInServer.Fail {
        JsonObject user = UserEndpoints.user(CourseEndpoints.currentUid(request));
        String uid = user.get("uid").getAsString();
        JsonObject reply = new JsonObject();
        reply.addProperty("uid", uid);
        reply.addProperty("nickname", user.get("nickname").getAsString());
        reply.add("photo", user.get("avatar"));
        reply.addProperty("integral", user.get("total_integral").getAsInt());
        reply.add("group", UserEndpoints.group(user.get("empirical").getAsInt()));
        reply.add("exchangePage", page(products(), request.intParam("pageNum", 1), request.intParam("pageSize", 10)));
        // 滚动公告：最近的五次兑换
        JsonArray roll = new JsonArray();
        JsonArray orders = array("integral_orders");
        for (int i = orders.size() - 1; i >= 0 && roll.size() < 5; i--) {
            JsonObject order = orders.get(i).getAsJsonObject();
            JsonObject line = new JsonObject();
            line.addProperty("title", UserEndpoints.user(order.get("uid").getAsString()).get("nickname").getAsString()
                    + " 兑换了 " + order.get("name").getAsString());
            roll.add(line);
        }
        reply.add("rollData", roll);
        reply.addProperty("is_sgin_in", todays(uid, "25").isEmpty() ? 0 : 1);
        reply.addProperty("my_product_num", mine(uid, 0).size());
        reply.add("posterList", new JsonArray());
        return reply;
    }

    private static LocalDate day(JsonObject entry) {
        if (entry.has("months_ago")) {
            return LocalDate.now(ZONE).minusMonths(entry.get("months_ago").getAsLong()).withDayOfMonth(1);
        }
        return entry.has("days_ago") ? LocalDate.now(ZONE).minusDays(entry.get("days_ago").getAsLong())
                : LocalDate.parse(entry.get("day").getAsString());
    }

    /** The user's integral_log entries of today (all, or of one rule). */
    static List<JsonObject> todays(String uid, String ruleId) {
        List<JsonObject> entries = new ArrayList<>();
        for (JsonElement element : array("integral_log")) {
            JsonObject entry = element.getAsJsonObject();
            if (entry.get("uid").getAsString().equals(uid) && (ruleId == null || ruleId.equals(entry.get("rule_id").getAsString()))
                    && day(entry).equals(LocalDate.now(ZONE))) {
                entries.add(entry);
            }
        }
        return entries;
    }

    /** Gives a rule of integral_rules its points unless today's limit is reached: returns the points given (0 when none). */
    static int earn(String uid, String ruleId) throws StandInServer.Fail {
        JsonObject rule = null;
        for (JsonElement element : array("integral_rules")) {
            if (element.getAsJsonObject().get("rule_id").getAsString().equals(ruleId)) {
                rule = element.getAsJsonObject();
            }
        }
        if (rule == null) {
            throw new StandInServer.Fail(Endpoints.MISSING_FIELD, "没有这个积分任务");
        }
        if (todays(uid, ruleId).size() >= rule.get("daily_limit").getAsInt()) {
            return 0;
        }
        credit(uid, ruleId, rule.get("integral").getAsInt());
        return rule.get("integral").getAsInt();
    }

    /** The one account of points: the balance (total_integral) and the log that today's points and the ranking read. */
    static void credit(String uid, String ruleId, int integral) {
        JsonObject user = UserEndpoints.user(uid);
        user.addProperty("total_integral", user.get("total_integral").getAsInt() + integral);
        JsonObject entry = new JsonObject();
        entry.addProperty("uid", uid);
        entry.addProperty("rule_id", ruleId);
        entry.addProperty("day", LocalDate.now(ZONE).toString());
        entry.addProperty("integral", integral);
        array("integral_log").add(entry);
    }

    private static JsonObject product(String id) {
        for (JsonElement product : array("integral_products")) {
            if (product.getAsJsonObject().get("id").getAsString().equals(id)) {
                return product.getAsJsonObject();
            }
        }
        return null;
    }

    /** The user's default address as AddressItemBean, or null. */
    private static JsonObject address(String uid, String id) {
        for (JsonElement element : array("user_addresses")) {
            JsonObject address = element.getAsJsonObject();
            if (address.get("uid").getAsString().equals(uid)
                    && (id == null ? address.get("is_default").getAsInt() == 1 : address.get("id").getAsString().equals(id))) {
                return address;
            }
        }
        return null;
    }

    private static Object productDetail(StandInServer.Request request) throws StandInServer.Fail {
        String uid = CourseEndpoints.currentUid(request);
        JsonObject product = product(request.require("id"));
        if (product == null) {
            throw new StandInServer.Fail(NoteEndpoints.NOT_EXIST, "商品不存在");
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("integral", UserEndpoints.user(uid).get("total_integral").getAsInt());
        boolean exchanged = false;
        for (JsonObject order : mine(uid, 0)) {
            exchanged |= order.get("product_id").getAsString().equals(product.get("id").getAsString());
        }
        reply.addProperty("exchange_status", exchanged ? 3 : 2);
        reply.add("exchange", product);
        reply.add("consignee", address(uid, null));
        return reply;
    }

    /** Exchanges a product for points: the answer is an IntegralExchangeState. */
    private static int exchange(StandInServer.Request request) throws StandInServer.Fail {
        JsonObject user = UserEndpoints.user(CourseEndpoints.currentUid(request));
        String uid = user.get("uid").getAsString();
        JsonObject product = product(request.require("exchange_id"));
        if (product == null || product.get("status").getAsInt() != 1 || product.get("num").getAsInt() < 1) {
            return PRODUCT_ERROR;
        }
        int type = product.get("type").getAsInt();
        JsonObject address = address(uid, request.param("consignee_id", null));
        if (type == ENTITY && (request.param("consignee_id", null) == null || address == null)) {
            return CONSIGNEE_EMPTY;
        }
        int times = 0;
        for (JsonObject order : mine(uid, 0)) {
            times += order.get("product_id").getAsString().equals(product.get("id").getAsString()) ? 1 : 0;
        }
        if (times >= product.get("limit").getAsInt()) {
            return OVER;
        }
        int integral = product.get("integral").getAsInt();
        if (user.get("total_integral").getAsInt() < integral) {
            return LESS_THAN;
        }
        user.addProperty("total_integral", user.get("total_integral").getAsInt() - integral);
        product.addProperty("num", product.get("num").getAsInt() - 1);
        product.addProperty("exchangeNum", product.get("exchangeNum").getAsInt() + 1);
        long now = System.currentTimeMillis() / 1000;
        JsonObject order = new JsonObject();
        order.addProperty("id", String.valueOf(9000 + array("integral_orders").size() + 1));
        order.addProperty("code", "JF" + now);
        order.addProperty("uid", uid);
        order.addProperty("product_id", product.get("id").getAsString());
        order.addProperty("type", type);
        order.addProperty("name", product.get("name").getAsString());
        order.addProperty("smallPicture", product.get("smallPicture").getAsString());
        order.addProperty("integral", integral);
        // 实物待发货（IntegralOrderStatus 1），优惠券未使用（11）
        order.addProperty("status", type == ENTITY ? 1 : 11);
        order.addProperty("createTime", now);
        order.addProperty("expiryTime", type == ENTITY ? 0 : now + 30L * 86400);
        if (address != null && type == ENTITY) {
            order.addProperty("consigneeId", address.get("id").getAsString());
        }
        order.add("useMethod", product.get("useMethod"));
        array("integral_orders").add(order);
        return SUCCESS;
    }

    /** The user's orders, newest first (type 0: all). */
    private static List<JsonObject> mine(String uid, int type) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement element : array("integral_orders")) {
            JsonObject order = element.getAsJsonObject();
            if (order.get("uid").getAsString().equals(uid) && (type == 0 || order.get("type").getAsInt() == type)) {
                rows.add(0, order);
            }
        }
        return rows;
    }

    private static JsonObject order(String uid, String id) throws StandInServer.Fail {
        for (JsonObject order : mine(uid, 0)) {
            if (order.get("id").getAsString().equals(id)) {
                return order;
            }
        }
        throw new StandInServer.Fail(NoteEndpoints.NOT_EXIST, "订单不存在");
    }

    /** IntegralOrderIndexBean: one page of one kind, with both counts. */
    private static JsonObject orders(StandInServer.Request request, int type) throws StandInServer.Fail {
        String uid = CourseEndpoints.currentUid(request);
        JsonObject reply = new JsonObject();
        reply.addProperty("entityCount", mine(uid, ENTITY).size());
        reply.addProperty("couponCount", mine(uid, 3).size());
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject order : mine(uid, type)) {
            JsonObject row = order.deepCopy();
            row.remove("logistics");
            if (order.has("logistics")) {
                row.addProperty("expressCompany", order.getAsJsonObject("logistics").get("expName").getAsString());
                row.addProperty("expressNum", order.getAsJsonObject("logistics").get("number").getAsString());
            }
            rows.add(row);
        }
        reply.add("productOrderList", page(rows, request.intParam("pageNum", 1), request.intParam("pageSize", 20)).get("list"));
        return reply;
    }

    /** IntegralOrderDetailBean: the order with its address written out. */
    private static JsonObject orderDetail(StandInServer.Request request) throws StandInServer.Fail {
        String uid = CourseEndpoints.currentUid(request);
        JsonObject detail = order(uid, request.require("orderId")).deepCopy();
        detail.remove("logistics");
        detail.addProperty("integral", detail.get("integral").getAsString());
        JsonObject address = detail.has("consigneeId") ? address(uid, detail.get("consigneeId").getAsString()) : null;
        if (address != null) {
            for (String key : new String[]{"consignee", "mobile", "province", "city", "county", "address"}) {
                detail.add(key, address.get(key));
            }
        }
        return detail;
    }

    /** IntegralRankingIndexBean for this month or, when date names last month's number, for last month. */
    private static JsonObject ranking(StandInServer.Request request) throws StandInServer.Fail {
        String uid = CourseEndpoints.currentUid(request);
        YearMonth now = YearMonth.now(ZONE);
        YearMonth month = String.valueOf(now.minusMonths(1).getMonthValue()).equals(request.param("date", "")) ? now.minusMonths(1) : now;
        Map<String, Integer> sums = new HashMap<>();
        for (JsonElement element : array("integral_log")) {
            JsonObject entry = element.getAsJsonObject();
            if (YearMonth.from(day(entry)).equals(month)) {
                sums.merge(entry.get("uid").getAsString(), entry.get("integral").getAsInt(), Integer::sum);
            }
        }
        List<Map.Entry<String, Integer>> ranked = new ArrayList<>(sums.entrySet());
        ranked.sort((a, b) -> b.getValue() - a.getValue());
        JsonArray rows = new JsonArray();
        int mine = sums.getOrDefault(uid, 0);
        String rank = "未上榜";
        int difference = 0;
        for (int i = 0; i < ranked.size(); i++) {
            JsonObject user = UserEndpoints.user(ranked.get(i).getKey());
            JsonObject row = new JsonObject();
            row.addProperty("nickname", user.get("nickname").getAsString());
            row.addProperty("integral", ranked.get(i).getValue());
            row.add("photo", user.get("avatar"));
            rows.add(row);
            if (ranked.get(i).getKey().equals(uid)) {
                rank = String.valueOf(i + 1);
                difference = i == 0 ? 0 : ranked.get(i - 1).getValue() - mine;
            }
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("now_integral", mine);
        reply.add("membersIntegralVOs", rows);
        reply.addProperty("date", month.getYear() + "年" + month.getMonthValue() + "月");
        reply.addProperty("pre_month", now.minusMonths(1).getMonthValue());
        reply.addProperty("now_month", now.getMonthValue());
        reply.addProperty("now_rankings", rank);
        reply.addProperty("integral_difference", difference);
        return reply;
    }
}
