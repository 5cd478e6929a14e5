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
 * preference list; the product page, the curated (preference) articles with their comments and likes, the new-user goods,
 * the flash sales with their records, and the older discovery page's lists.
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
        // 商品详情（DiscoveryProductDetailPresenter）：SKU、规格、图片；登录时带默认收货地址；抢购时按场次定价与状态
        StandInServer.route("/shop/goods/info", request -> productDetail(request, request.require("goodsId"),
                request.intParam("promotionType", 0), request.param("discountId", null)));
        // 好物优选：分类、分类下的清单、详情（正文、评论、推荐）与分享数
        StandInServer.route("/shop/prefer/category", request -> StandInServer.page(
                StandInServer.data.getAsJsonArray("shop_prefer_categories"), request.intParam("pageNum", 1), request.intParam("pageSize", 20)));
        StandInServer.route("/shop/prefer/catprelist", request -> {
            String catId = request.param("catId", null);
            JsonArray list = new JsonArray();
            for (JsonElement item : StandInServer.data.getAsJsonArray("shop_prefers")) {
                if (catId == null || item.getAsJsonObject().get("catId").getAsString().equals(catId)) {
                    list.add(preferItem(item.getAsJsonObject()));
                }
            }
            return StandInServer.page(list, request.intParam("pageNum", 1), request.intParam("pageSize", 20));
        });
        StandInServer.route("/shop/prefer/info", request -> preferDetail(request, request.require("id"), request.intParam("pageSize", 5)));
        StandInServer.route("/shop/prefer/sharenum", request -> {
            JsonObject prefer = prefer(request.require("id"));
            int share = prefer.has("share") ? prefer.get("share").getAsInt() + 1 : 1;
            prefer.addProperty("share", share);
            return String.valueOf(share);
        });
        // 评论（type 14：好物优选）与点赞（type 5：评论），记在 shop_prefer_comments 里
        StandInServer.route("/index.php/V3/Comment/commentByType", request -> {
            JsonObject user = UserEndpoints.currentUser(request);
            String content = request.require("content").trim();
            if (content.isEmpty()) {
                throw new StandInServer.Fail(Endpoints.MISSING_FIELD, "评论内容不能为空");
            }
            JsonArray comments = comments(prefer(request.require("id")).get("id").getAsString());
            JsonObject comment = new JsonObject();
            comment.addProperty("id", "c" + (StandInServer.data.getAsJsonObject("shop_prefer_comments").size() + 1) + "_" + comments.size());
            comment.addProperty("uid", user.get("uid").getAsString());
            comment.addProperty("nickname", user.get("nickname").getAsString());
            comment.addProperty("photo", user.get("avatar").getAsString());
            comment.addProperty("content", content);
            comment.addProperty("create_time", System.currentTimeMillis() / 1000);
            comment.addProperty("support", 0);
            comment.add("supporters", new JsonArray());
            comment.addProperty("reply", 0);
            comments.add(comment);
            return new JsonObject();
        });
        StandInServer.share("/index.php/V3/Support/addSupport", request -> preferComment(request.param("id", "")) != null, request -> {
            String uid = UserEndpoints.currentUser(request).get("uid").getAsString();
            JsonObject comment = preferComment(request.require("id"));
            if (comment == null) {
                throw new StandInServer.Fail(Endpoints.MISSING_FIELD, "评论不存在");
            }
            JsonArray supporters = comment.getAsJsonArray("supporters");
            if (supporters.contains(new com.google.gson.JsonPrimitive(uid))) {
                throw new StandInServer.Fail(Endpoints.MISSING_FIELD, "已经赞过了");
            }
            supporters.add(uid);
            comment.addProperty("support", supporters.size());
            return new JsonObject();
        });
        // 新人专享（礼包）：商品与新人价
        StandInServer.route("/shop/newwelfare/index", request -> {
            JsonArray goods = new JsonArray();
            for (JsonElement element : StandInServer.data.getAsJsonArray("shop_new_user_goods")) {
                JsonObject product = product(element.getAsJsonObject().get("goodsId").getAsString());
                JsonObject item = new JsonObject();
                item.add("goodsId", product.get("goodsId"));
                item.add("goodsName", product.get("goodsName"));
                item.add("marketPrice", product.get("marketPrice"));
                item.add("picture", product.get("picture"));
                item.add("newPersonId", element.getAsJsonObject().get("newPersonId"));
                item.add("anewPersonPrice", element.getAsJsonObject().get("price"));
                goods.add(item);
            }
            JsonObject index = new JsonObject();
            index.add("slideshow", new JsonArray());
            index.add("goodsVOList", StandInServer.page(goods, request.intParam("pageNum", 1), request.intParam("pageSize", 20)));
            return index;
        });
        // 限时抢购：首页的场次、场次的商品、抢购记录（抢到后 10 分钟内确认，分享后再减）
        StandInServer.route("/shop/promptbuy/index", request -> {
            JsonObject index = new JsonObject();
            index.add("rulesURL", StandInServer.data.get("shop_rush_rules_url"));
            index.add("affiche", new JsonArray());
            index.add("promotionDiscountVOList", rushSessions(System.currentTimeMillis() / 1000));
            return index;
        });
        StandInServer.route("/shop/promptbuy/goodslist", request -> {
            String discountId = request.require("discountId");
            for (JsonElement session : rushSessions(System.currentTimeMillis() / 1000)) {
                if (session.getAsJsonObject().get("discountId").getAsString().equals(discountId)) {
                    return StandInServer.page(session.getAsJsonObject().getAsJsonArray("goodsVOS"),
                            request.intParam("pageNum", 1), request.intParam("pageSize", 20));
                }
            }
            throw new StandInServer.Fail(Endpoints.MISSING_FIELD, "场次不存在");
        });
        StandInServer.route("/shop/discount/addDiscount", request -> {
            String uid = UserEndpoints.currentUser(request).get("uid").getAsString();
            String discountId = request.require("discountId");
            JsonObject sku = OrderEndpoints.sku(request.require("skuId"));
            JsonObject rush = rushGoods(sku.get("goodsId").getAsString(), discountId);
            if (rush == null || rush.get("actStatus").getAsInt() != 2) {
                throw new StandInServer.Fail(OrderEndpoints.REFUSED, rush != null && rush.get("actStatus").getAsInt() == 5 ? "已抢光" : "抢购未开始");
            }
            JsonArray records = StandInServer.data.getAsJsonArray("shop_rush_records");
            for (JsonElement record : records) {
                if (record.getAsJsonObject().get("uid").getAsString().equals(uid)
                        && record.getAsJsonObject().get("discountGoodsId").equals(rush.get("discountGoodsId"))) {
                    throw new StandInServer.Fail(OrderEndpoints.REFUSED, "您已抢购过该商品");
                }
            }
            saleGoods(discountId, rush.get("discountGoodsId").getAsString()).addProperty("goodsNumRest", rush.get("goodsNumRest").getAsInt() - 1);
            JsonObject record = new JsonObject();
            record.addProperty("id", String.valueOf(8001 + records.size()));
            record.addProperty("uid", uid);
            record.addProperty("discountId", discountId);
            record.add("discountGoodsId", rush.get("discountGoodsId"));
            record.add("goodsId", rush.get("goodsId"));
            record.add("skuId", sku.get("skuId"));
            record.addProperty("num", 1);
            record.addProperty("shared", false);
            record.addProperty("createTime", System.currentTimeMillis() / 1000);
            records.add(record);
            return record.get("id").getAsString();
        });
        StandInServer.route("/shop/discount/shareDiscount", request -> rushRecord(myRecord(request, request.require("id"))));
        StandInServer.route("/shop/discount/addShareDiscount", request -> {
            myRecord(request, request.require("id")).addProperty("shared", true);
            return null;
        });
        StandInServer.route("/shop/discount/myDiscount", request -> {
            String uid = UserEndpoints.currentUser(request).get("uid").getAsString();
            JsonArray mine = new JsonArray();
            JsonArray records = StandInServer.data.getAsJsonArray("shop_rush_records");
            for (int i = records.size() - 1; i >= 0; i--) {
                if (records.get(i).getAsJsonObject().get("uid").getAsString().equals(uid)) {
                    mine.add(rushRecord(records.get(i).getAsJsonObject()));
                }
            }
            // the paid ones: how many, and what they saved
            int paid = 0;
            BigDecimal saved = BigDecimal.ZERO;
            for (JsonElement item : mine) {
                if (item.getAsJsonObject().get("status").getAsInt() == 2) {
                    paid++;
                    saved = saved.add(new BigDecimal(item.getAsJsonObject().get("saveMoney").getAsString()));
                }
            }
            JsonObject index = new JsonObject();
            index.addProperty("payOrderCount", String.valueOf(paid));
            index.addProperty("addDiscountPrice", saved.toPlainString());
            index.addProperty("discountCount", mine.size());
            index.add("discountList", StandInServer.page(mine, request.intParam("pageNum", 1), request.intParam("pageSize", 20)));
            index.addProperty("nowTime", System.currentTimeMillis() / 1000);
            return index;
        });
        // 旧版发现页（fragment.discovery.*）：文章、轮播、专题、店铺，取自同一份优选、分类和商品
        StandInServer.route("/index.php/V3/HfxArticle/articleList", request -> {
            String catId = request.param("cat_id", null);
            JsonArray list = new JsonArray();
            for (JsonElement element : StandInServer.data.getAsJsonArray("shop_prefers")) {
                JsonObject prefer = element.getAsJsonObject();
                if (catId == null || prefer.get("catId").getAsString().equals(catId)) {
                    JsonObject article = new JsonObject();
                    article.add("id", prefer.get("id"));
                    article.add("title", prefer.get("title"));
                    article.add("subTitle", prefer.get("subTitle"));
                    article.add("description", prefer.get("intro"));
                    article.add("keywords", prefer.get("tags"));
                    article.add("cateId", prefer.get("catId"));
                    article.add("imageUrl", prefer.getAsJsonObject("picture").get("thumb"));
                    article.addProperty("url", h5("prefer", prefer.get("id")));
                    article.addProperty("support", prefer.get("views").getAsString());
                    list.add(article);
                }
            }
            return legacyPage(list, request);
        });
        StandInServer.route("/index.php/V3/HfxAd/adList", request -> {
            JsonArray list = new JsonArray();
            for (JsonElement element : StandInServer.data.getAsJsonArray("shop_banners")) {
                JsonObject banner = element.getAsJsonObject();
                list.add(legacyItem(banner.get("adId"), banner.get("title"), banner.get("imageUrl"),
                        "0".equals(banner.get("dataType").getAsString()) ? banner.get("content").getAsString() : h5("banner", banner.get("adId"))));
            }
            return legacyPage(list, request);
        });
        StandInServer.route("/index.php/V3/HfxAd/shopList", request -> {
            JsonArray list = new JsonArray();
            for (JsonElement element : StandInServer.data.getAsJsonArray("shop_products")) {
                JsonObject product = element.getAsJsonObject();
                list.add(legacyItem(product.get("goodsId"), product.get("goodsName"), product.getAsJsonObject("picture").get("picCover"),
                        h5("goods", product.get("goodsId"))));
            }
            return legacyPage(list, request);
        });
        StandInServer.route("/index.php/V3/HfxSpecial/specialList", request -> {
            JsonArray list = new JsonArray();
            for (JsonElement element : StandInServer.data.getAsJsonArray("shop_prefer_categories")) {
                JsonObject cate = element.getAsJsonObject();
                JsonObject special = new JsonObject();
                special.add("id", cate.get("catId"));
                special.add("title", cate.get("catName"));
                special.add("subTitle", cate.get("catDesc"));
                special.add("imageUrl", cate.get("catPicture"));
                special.addProperty("jumpLink", h5("special", cate.get("catId")));
                list.add(special);
            }
            return legacyPage(list, request);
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

    /** The product page (DiscoveryProductDetailBean). */
    private static JsonObject productDetail(StandInServer.Request request, String goodsId, int promotionType, String discountId)
            throws StandInServer.Fail {
        JsonObject product = product(goodsId);
        if (product == null || !product.get("onShelf").getAsBoolean()) {
            throw new StandInServer.Fail(-10004, "商品已下架");
        }
        JsonObject detail = new JsonObject();
        detail.addProperty("promotionType", promotionType);
        detail.addProperty("actStatus", 2);
        for (String key : new String[]{"goodsId", "goodsName", "marketPrice", "introduction", "goodsUnit"}) {
            detail.add(key, product.get(key));
        }
        detail.addProperty("price", skuPrice(product, null, promotionType, discountId));
        detail.addProperty("shippingFee", 0);
        JsonObject rush = promotionType == 1 ? rushGoods(goodsId, discountId) : null;
        if (promotionType == 1) {
            if (rush == null) {
                throw new StandInServer.Fail(-10004, "抢购已结束");
            }
            detail.add("actStatus", rush.get("actStatus"));
            detail.add("startTime", rush.get("startTime"));
            detail.add("endTime", rush.get("endTime"));
            detail.add("discountName", rush.get("discountName"));
            detail.addProperty("serverTime", System.currentTimeMillis() / 1000);
        }
        JsonArray skus = new JsonArray();
        JsonArray values = new JsonArray();
        JsonObject chosen = null;
        int stock = 0;
        for (JsonElement element : skus(product)) {
            JsonObject sku = element.getAsJsonObject();
            JsonObject item = new JsonObject();
            item.add("skuId", sku.get("skuId"));
            item.add("goodsId", product.get("goodsId"));
            item.add("skuName", sku.get("spec"));
            item.addProperty("attrValueItemsFormat", sku.has("specValueId") ? sku.get("specValueId").getAsString() : "");
            item.add("marketPrice", product.get("marketPrice"));
            item.addProperty("price", skuPrice(product, sku, promotionType, discountId));
            // in a flash sale, what is left of the sale's own stock
            item.addProperty("stock", rush != null ? Math.min(sku.get("stock").getAsInt(), rush.get("goodsNumRest").getAsInt()) : sku.get("stock").getAsInt());
            item.addProperty("limitNum", promotionType == 0 ? 0 : 1);
            item.addProperty("discountId", promotionType == 1 && discountId != null ? Integer.parseInt(discountId)
                    : promotionType == 2 ? newUserGoods(goodsId).get("newPersonId").getAsInt() : 0);
            skus.add(item);
            stock += item.get("stock").getAsInt();
            if (chosen == null && item.get("stock").getAsInt() > 0) {
                chosen = item;
            }
            if (sku.has("specValueId")) {
                JsonObject value = new JsonObject();
                value.add("specValueId", sku.get("specValueId"));
                value.add("specValueName", sku.get("spec"));
                values.add(value);
            }
        }
        detail.add("skuVO", chosen != null ? chosen : skus.get(0));
        detail.add("goodsSku", skus);
        JsonArray specs = new JsonArray();
        if (values.size() > 0) {
            JsonObject spec = new JsonObject();
            spec.addProperty("specId", "1");
            spec.add("specName", product.get("specName"));
            spec.add("specValueVOList", values);
            specs.add(spec);
        }
        detail.add("goodsSpec", specs);
        detail.addProperty("stock", stock);
        JsonArray images = new JsonArray();
        images.add(product.get("picture"));
        detail.add("imgList", images);
        detail.add("detailList", images);
        detail.add("pictureVO", product.get("picture"));
        try {
            JsonObject address = OrderEndpoints.defaultAddress(UserEndpoints.currentUser(request));
            detail.add("address", address);
        } catch (StandInServer.Fail notSignedIn) {
            // a visitor sees the product without an address
        }
        return detail;
    }

    /** A product's SKUs ("skus"; one plain SKU from skuId and stock when it lists none), kept so stock changes stay. */
    static JsonArray skus(JsonObject product) {
        if (!product.has("skus")) {
            JsonArray skus = new JsonArray();
            JsonObject sku = new JsonObject();
            sku.add("skuId", product.get("skuId"));
            sku.addProperty("spec", product.get("goodsUnit").getAsString());
            sku.addProperty("stock", product.has("stock") ? product.get("stock").getAsInt() : 99);
            skus.add(sku);
            product.add("skus", skus);
        }
        for (JsonElement sku : product.getAsJsonArray("skus")) {
            sku.getAsJsonObject().add("goodsId", product.get("goodsId"));
        }
        return product.getAsJsonArray("skus");
    }

    /** The price of a product (a SKU of it) in a promotion: the sale's price in a flash sale session, else its own. */
    static String skuPrice(JsonObject product, JsonObject sku, int promotionType, String discountId) {
        if (promotionType == 1) {
            JsonObject rush = rushGoods(product.get("goodsId").getAsString(), discountId);
            if (rush != null) {
                return rush.get("price").getAsString();
            }
        }
        if (promotionType == 2 && newUserGoods(product.get("goodsId").getAsString()) != null) {
            return newUserGoods(product.get("goodsId").getAsString()).get("price").getAsString();
        }
        return sku != null && sku.has("price") ? sku.get("price").getAsString() : product.get("price").getAsString();
    }

    /** A product of the new-user welfare (shop_new_user_goods), or null. */
    static JsonObject newUserGoods(String goodsId) {
        for (JsonElement element : StandInServer.data.getAsJsonArray("shop_new_user_goods")) {
            if (element.getAsJsonObject().get("goodsId").getAsString().equals(goodsId)) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    /** A product in a sale session (RushProductItemBean with the session's times), or null. */
    static JsonObject rushGoods(String goodsId, String discountId) {
        for (JsonElement element : rushSessions(System.currentTimeMillis() / 1000)) {
            JsonObject session = element.getAsJsonObject();
            if (session.get("discountId").getAsString().equals(discountId)) {
                for (JsonElement goods : session.getAsJsonArray("goodsVOS")) {
                    if (goods.getAsJsonObject().get("goodsId").getAsString().equals(goodsId)) {
                        JsonObject item = goods.getAsJsonObject().deepCopy();
                        item.add("startTime", session.get("startTime"));
                        item.add("endTime", session.get("endTime"));
                        item.add("discountName", session.get("discountName"));
                        return item;
                    }
                }
            }
        }
        return null;
    }

    /** An h5 page of the shop (m.parenting.example). */
    private static String h5(String kind, JsonElement id) {
        return "https://m.parenting.example/h5/shop/" + kind + ".html?id=" + id.getAsString();
    }

    /** An ad or shop of the older discovery page (DiscoveryShopAndBannerListModel). */
    private static JsonObject legacyItem(JsonElement id, JsonElement title, JsonElement image, String link) {
        JsonObject item = new JsonObject();
        item.add("adId", id);
        item.add("title", title);
        item.add("imageUrl", image);
        item.addProperty("wapLink", link);
        return item;
    }

    /** A page of the older discovery lists: page and pageSize from the app's body, with the page count. */
    private static JsonObject legacyPage(JsonArray all, StandInServer.Request request) {
        return StandInServer.listPage(all, request.intParam("page", 1), request.intParam("pageSize", 20));
    }

    /** A sale product as stored in its session (shop_rush_sessions). */
    private static JsonObject saleGoods(String discountId, String discountGoodsId) {
        for (JsonElement session : StandInServer.data.getAsJsonArray("shop_rush_sessions")) {
            for (JsonElement goods : session.getAsJsonObject().getAsJsonArray("goods")) {
                if (session.getAsJsonObject().get("discountId").getAsString().equals(discountId)
                        && goods.getAsJsonObject().get("discountGoodsId").getAsString().equals(discountGoodsId)) {
                    return goods.getAsJsonObject();
                }
            }
        }
        return new JsonObject();
    }

    static JsonObject myRecord(StandInServer.Request request, String id) throws StandInServer.Fail {
        String uid = UserEndpoints.currentUser(request).get("uid").getAsString();
        for (JsonElement record : StandInServer.data.getAsJsonArray("shop_rush_records")) {
            if (record.getAsJsonObject().get("id").getAsString().equals(id) && record.getAsJsonObject().get("uid").getAsString().equals(uid)) {
                return record.getAsJsonObject();
            }
        }
        throw new StandInServer.Fail(OrderEndpoints.REFUSED, "抢购记录不存在");
    }

    /** A cancelled order of a flash sale gives the sale's stock back (its record, joined by orderId, reads closed). */
    static void cancelled(JsonObject order) {
        for (JsonElement element : StandInServer.data.getAsJsonArray("shop_rush_records")) {
            JsonObject record = element.getAsJsonObject();
            if (order.get("orderId").equals(record.get("orderId"))) {
                JsonObject goods = saleGoods(record.get("discountId").getAsString(), record.get("discountGoodsId").getAsString());
                goods.addProperty("goodsNumRest", goods.get("goodsNumRest").getAsInt() + record.get("num").getAsInt());
            }
        }
    }

    /**
     * A flash sale record (RushRecordItemBean): status 0 waiting for its order (10 minutes), then from its order (orderId):
     * 1 unpaid, 2 paid, 3 closed; 3 too when it lapsed. A shared record takes off the share discount
     * (shop_rush_share_discount) from the sale price.
     */
    static JsonObject rushRecord(JsonObject record) {
        JsonObject product = product(record.get("goodsId").getAsString());
        JsonObject goods = saleGoods(record.get("discountId").getAsString(), record.get("discountGoodsId").getAsString());
        BigDecimal market = new BigDecimal(product.get("marketPrice").getAsString());
        BigDecimal price = new BigDecimal(goods.get("discountPrice").getAsString());
        BigDecimal share = new BigDecimal(StandInServer.data.get("shop_rush_share_discount").getAsString());
        BigDecimal last = record.get("shared").getAsBoolean() ? price.subtract(share) : price;
        long now = System.currentTimeMillis() / 1000;
        int status = record.has("orderId") || now > record.get("createTime").getAsLong() + 600 ? 3 : 0;
        for (JsonElement order : OrderEndpoints.orders()) {
            if (order.getAsJsonObject().get("orderId").equals(record.get("orderId"))) {
                int orderStatus = order.getAsJsonObject().get("orderStatus").getAsInt();
                status = orderStatus == 0 ? 1 : orderStatus == 5 ? 3 : 2;
            }
        }
        JsonObject item = new JsonObject();
        item.add("id", record.get("id"));
        item.add("orderId", record.get("orderId"));
        item.add("num", record.get("num"));
        item.add("buyNum", record.get("num"));
        item.add("goodsName", product.get("goodsName"));
        item.add("goodsUnit", product.get("goodsUnit"));
        item.add("goodsPicture", product.getAsJsonObject("picture").get("picCover"));
        item.addProperty("marketPrice", market.toPlainString());
        item.addProperty("discountPrice", price.toPlainString());
        item.addProperty("discount", price.multiply(BigDecimal.TEN).divide(market, 1, RoundingMode.HALF_UP).toPlainString());
        item.add("goodsNum", goods.get("goodsNum"));
        item.add("goodsNumRest", goods.get("goodsNumRest"));
        item.addProperty("saveMoney", market.subtract(last).toPlainString());
        item.addProperty("shareDiscountPrice", share.toPlainString());
        item.addProperty("bestShareDiscountMoney", share.toPlainString());
        item.addProperty("finalPrice", last.toPlainString());
        item.addProperty("status", status);
        item.add("createTime", record.get("createTime"));
        item.addProperty("nowTime", now);
        item.addProperty("shareUrl", StandInServer.data.get("shop_rush_share_url").getAsString() + "?id=" + record.get("id").getAsString());
        return item;
    }

    /** A preference article's page: its content, the first comments, and others of its category. */
    private static JsonObject preferDetail(StandInServer.Request request, String id, int pageSize) throws StandInServer.Fail {
        String uid = null;
        try {
            uid = UserEndpoints.currentUser(request).get("uid").getAsString();
        } catch (StandInServer.Fail visitor) {
            // a visitor has liked nothing
        }
        JsonObject prefer = prefer(id);
        JsonObject info = preferItem(prefer);
        info.addProperty("thumb", prefer.getAsJsonObject("picture").get("thumb").getAsString());
        info.addProperty("share", prefer.has("share") ? prefer.get("share").getAsString() : "0");
        info.addProperty("shareUrl", h5("prefer", prefer.get("id")));
        JsonArray content = new JsonArray();
        JsonObject text = new JsonObject();
        text.addProperty("type", 1);
        text.add("content", prefer.get("intro"));
        content.add(text);
        info.add("contentList", content);
        JsonObject detail = new JsonObject();
        detail.add("preferVO", info);
        JsonArray comments = new JsonArray();
        for (JsonElement element : StandInServer.page(comments(id), 1, pageSize)) {
            JsonObject comment = element.getAsJsonObject().deepCopy();
            comment.addProperty("is_support", uid != null && comment.getAsJsonArray("supporters").contains(new com.google.gson.JsonPrimitive(uid)) ? 1 : 0);
            comment.remove("supporters");
            comments.add(comment);
        }
        JsonObject commentList = new JsonObject();
        commentList.add("list", comments);
        detail.add("comment_list", commentList);
        JsonArray recommend = new JsonArray();
        for (JsonElement item : StandInServer.data.getAsJsonArray("shop_prefers")) {
            if (item.getAsJsonObject().get("catId").equals(prefer.get("catId")) && !item.getAsJsonObject().get("id").equals(prefer.get("id"))) {
                recommend.add(preferItem(item.getAsJsonObject()));
            }
        }
        detail.add("preferVOS", recommend);
        return detail;
    }

    private static JsonObject prefer(String id) throws StandInServer.Fail {
        for (JsonElement item : StandInServer.data.getAsJsonArray("shop_prefers")) {
            if (item.getAsJsonObject().get("id").getAsString().equals(id)) {
                return item.getAsJsonObject();
            }
        }
        throw new StandInServer.Fail(Endpoints.MISSING_FIELD, "内容不存在");
    }

    /** The comments of a preference article, newest last. */
    private static JsonArray comments(String preferId) {
        JsonObject all = StandInServer.data.getAsJsonObject("shop_prefer_comments");
        if (!all.has(preferId)) {
            all.add(preferId, new JsonArray());
        }
        return all.getAsJsonArray(preferId);
    }

    /** A comment on a preference item (shop_prefer_comments) by its id, or null. */
    private static JsonObject preferComment(String id) {
        for (java.util.Map.Entry<String, JsonElement> entry : StandInServer.data.getAsJsonObject("shop_prefer_comments").entrySet()) {
            for (JsonElement element : entry.getValue().getAsJsonArray()) {
                if (element.getAsJsonObject().get("id").getAsString().equals(id)) {
                    return element.getAsJsonObject();
                }
            }
        }
        return null;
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
