/* Stand-in for the app's own back end: the discovery (shop) tab's endpoints, answering from data/discovery.json in the
 * fields that the app's beans read (model.discovery.DiscoveryIndexBean and the beans it holds). */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * The shop's home (JBaoJavaApis, the Java back end): banners, the new-user gift, the flash sale sessions and the paged
 * preference list.
 */
final class DiscoveryEndpoints {

    /** The shop runs its daily sale sessions on China time. */
    private static final ZoneId ZONE = ZoneId.of("Asia/Shanghai");

    private DiscoveryEndpoints() {
    }

    static void register() {
        // 发现首页（DiscoveryIndexPresenter）：第 1 页带轮播图、礼包和抢购场次，优选清单按 pageNum/pageSize 分页
        StandInServer.route("/shop/discovery/home", request -> {
            int pageNum = request.intParam("pageNum", 1);
            int pageSize = request.intParam("pageSize", 20);
            JsonObject reply = new JsonObject();
            if (pageNum <= 1) {
                reply.add("slideshow", StandInServer.data.get("shop_banners"));
                reply.add("gifts", StandInServer.data.get("shop_gift"));
                reply.add("promptBuys", rushSessions(System.currentTimeMillis() / 1000));
            }
            JsonArray prefers = new JsonArray();
            for (JsonElement item : StandInServer.page(StandInServer.data.getAsJsonArray("shop_prefers"), pageNum, pageSize)) {
                prefers.add(preferItem(item.getAsJsonObject()));
            }
            reply.add("prefers", prefers);
            return reply;
        });
    }

    /** A preference item (DiscoveryPreferenceItemBean) with its category's name. */
    private static JsonObject preferItem(JsonObject stored) {
        JsonObject item = stored.deepCopy();
        for (JsonElement cate : StandInServer.data.getAsJsonArray("shop_prefer_categories")) {
            if (cate.getAsJsonObject().get("catId").getAsString().equals(stored.get("catId").getAsString())) {
                item.addProperty("catName", cate.getAsJsonObject().get("catName").getAsString());
            }
        }
        return item;
    }

    /**
     * The sale sessions (RushCateItemBean), each at its next or current daily time: type 1 while it runs, 2 before it
     * starts; times in seconds, serTime the server's now. The running one comes first.
     */
    static JsonArray rushSessions(long now) {
        List<JsonObject> sessions = new ArrayList<>();
        for (JsonElement element : StandInServer.data.getAsJsonArray("shop_rush_sessions")) {
            JsonObject stored = element.getAsJsonObject();
            long length = stored.get("hours").getAsLong() * 3600;
            long start = LocalDate.now(ZONE).atTime(LocalTime.parse(stored.get("start").getAsString())).atZone(ZONE).toEpochSecond();
            if (now < start && now < start - 86400 + length) {
                start -= 86400;
            } else if (now >= start + length) {
                start += 86400;
            }
            boolean running = now >= start;
            JsonObject session = new JsonObject();
            session.addProperty("discountId", stored.get("discountId").getAsString());
            session.addProperty("discountName", stored.get("discountName").getAsString());
            session.addProperty("startTime", start);
            session.addProperty("endTime", start + length);
            session.addProperty("serTime", now);
            session.addProperty("type", running ? 1 : 2);
            JsonArray goods = new JsonArray();
            for (JsonElement saleGoods : stored.getAsJsonArray("goods")) {
                JsonObject item = rushGoods(stored, saleGoods.getAsJsonObject(), running);
                if (item != null) {
                    goods.add(item);
                }
            }
            session.add("goodsVOS", goods);
            sessions.add(session);
        }
        sessions.sort(Comparator.comparingLong(session -> session.get("startTime").getAsLong()));
        JsonArray reply = new JsonArray();
        sessions.forEach(reply::add);
        return reply;
    }

    /**
     * One product of a session (RushProductItemBean), from the product and the session's stock: actStatus 2 on sale, 3
     * not started, 5 sold out, 6 off the shelf (as DiscoveryProductSkuActivity reads them); price is the sale price.
     */
    private static JsonObject rushGoods(JsonObject session, JsonObject saleGoods, boolean running) {
        JsonObject product = product(saleGoods.get("goodsId").getAsString());
        if (product == null) {
            return null;
        }
        BigDecimal market = new BigDecimal(product.get("marketPrice").getAsString());
        BigDecimal price = new BigDecimal(saleGoods.get("discountPrice").getAsString());
        int rest = saleGoods.get("goodsNumRest").getAsInt();
        JsonObject item = new JsonObject();
        item.addProperty("discountId", session.get("discountId").getAsString());
        item.addProperty("discountGoodsId", saleGoods.get("discountGoodsId").getAsString());
        item.addProperty("goodsId", product.get("goodsId").getAsString());
        item.addProperty("skuId", product.get("skuId").getAsString());
        item.addProperty("goodsName", product.get("goodsName").getAsString());
        item.addProperty("introduction", product.get("introduction").getAsString());
        item.addProperty("goodsUnit", product.get("goodsUnit").getAsString());
        item.addProperty("marketPrice", market.toPlainString());
        item.addProperty("price", price.toPlainString());
        item.addProperty("discountPrice", price.toPlainString());
        item.addProperty("discount", price.multiply(BigDecimal.TEN).divide(market, 1, RoundingMode.HALF_UP).toPlainString());
        item.addProperty("isCashDiscount", 0);
        item.addProperty("cash", market.subtract(price).toPlainString());
        item.addProperty("goodsNum", saleGoods.get("goodsNum").getAsInt());
        item.addProperty("goodsNumRest", rest);
        item.addProperty("promotionType", 1);
        item.addProperty("actStatus", !product.get("onShelf").getAsBoolean() ? 6 : !running ? 3 : rest <= 0 ? 5 : 2);
        item.add("albumPictureVO", product.get("picture"));
        return item;
    }

    /** A product of the shop by its goodsId, or null. */
    static JsonObject product(String goodsId) {
        for (JsonElement product : StandInServer.data.getAsJsonArray("shop_products")) {
            if (product.getAsJsonObject().get("goodsId").getAsString().equals(goodsId)) {
                return product.getAsJsonObject();
            }
        }
        return null;
    }
}
