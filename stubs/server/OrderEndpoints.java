/* Stand-in for the app's own back end: the shop's orders (JBaoJavaApis shop/order, shop/payment, shop/shipping,
 * shop/customerService) and the user's addresses, answering from data/discovery.json and data/users.json in the fields
 * that the app's beans read (DiscoveryOrderConfirmInfoBean, UserOrderItemBean/UserOrderDetailBean, LogisticIndexBean,
 * ApplyServicePreInfoBean, UserOrderServiceDetailBean). Payment is WeChat Pay (billing): an order stays unpaid here;
 * only a test's own call (StandInServer.set) marks one paid or shipped. */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;

/**
 * Order states (UserOrderListAdapter): 0 unpaid, 1 paid, 2 shipped, 4 done, 5 closed. After-sale states (refundStatus):
 * 0 none, 1 applied, 2 approved by the shop (a test's call), 3 goods sent back, -2 withdrawn by the user.
 */
public final class OrderEndpoints {

    /** api.ApiCode.RESPONSE_OTHER_ERROR: sold out, wrong state. */
    static final int REFUSED = 3000;
    /** model.http.ApiConstants.ORDER_ALREADY_PAID. */
    static final int ORDER_ALREADY_PAID = -5016;
    /** model.http.ApiConstants: after-sale errors. */
    static final int CUSTOMER_SERVICE_ERROR = -5200;
    static final int CUSTOMER_SERVICE_CAN_NOT_DEAL = -5201;
    static final int NO_CUSTOMER_SERVICE_INFO = -5202;

    private OrderEndpoints() {
    }

    static void register() {
        // 确认订单信息（DiscoveryProductSkuPresenter / DiscoveryOrderConfirmPresenter）：价格、库存与收货地址，check 留给下单
        StandInServer.route("/shop/order/confirmOrder", request -> {
            JsonObject user = UserEndpoints.currentUser(request);
            JsonArray goods = request.json.getAsJsonArray("addOrderGoodList");
            if (goods == null || goods.size() == 0) {
                throw new StandInServer.Fail(Endpoints.MISSING_FIELD, "缺少参数 addOrderGoodList");
            }
            JsonObject item = goods.get(0).getAsJsonObject();
            return confirmInfo(user, sku(item.get("skuId").getAsString()), item.get("promotionType").getAsInt(),
                    item.get("promotionId").getAsInt(), item.get("num").getAsInt(), request.param("consigneeId", null), null);
        });
        // 抢购记录下单前的确认（分享后按分享价）
        StandInServer.route("/shop/order/discountConfirmOrder", request -> {
            JsonObject user = UserEndpoints.currentUser(request);
            JsonObject record = DiscoveryEndpoints.myRecord(request, request.require("id"));
            JsonObject item = DiscoveryEndpoints.rushRecord(record);
            if (item.get("status").getAsInt() != 0) {
                throw new StandInServer.Fail(REFUSED, item.get("status").getAsInt() == 3 ? "抢购已失效" : "该抢购已下单");
            }
            JsonObject info = confirmInfo(user, sku(record.get("skuId").getAsString()), 1,
                    record.get("discountId").getAsInt(), 1, request.param("consigneeId", null), item.get("finalPrice").getAsString());
            checks().getAsJsonObject(info.get("check").getAsString()).add("recordId", record.get("id"));
            return info;
        });
        // 下单（orderConfirm）：按 check 生成待付款订单，扣库存
        StandInServer.route("/shop/order/addOrder", request -> {
            JsonObject user = UserEndpoints.currentUser(request);
            JsonObject check = checks().getAsJsonObject(request.require("check"));
            if (check == null || !check.get("uid").getAsString().equals(uid(user))) {
                throw new StandInServer.Fail(REFUSED, "订单信息已失效，请重新下单");
            }
            if (check.get("consigneeId").isJsonNull()) {
                throw new StandInServer.Fail(REFUSED, "请填写收货地址");
            }
            JsonObject sku = sku(check.get("skuId").getAsString());
            int num = check.get("num").getAsInt();
            if (sku.get("stock").getAsInt() < num) {
                throw new StandInServer.Fail(REFUSED, "库存不足");
            }
            sku.addProperty("stock", sku.get("stock").getAsInt() - num);
            checks().remove(request.param("check", ""));
            JsonArray orders = orders();
            String orderId = String.valueOf(9001 + orders.size());
            if (check.has("recordId")) {
                DiscoveryEndpoints.myRecord(request, check.get("recordId").getAsString()).addProperty("orderId", orderId);
            }
            JsonObject address = address(user, check.get("consigneeId").getAsString());
            JsonObject order = new JsonObject();
            order.addProperty("uid", uid(user));
            order.addProperty("orderId", orderId);
            order.addProperty("orderNo", "QB" + System.currentTimeMillis() / 1000 + orderId);
            order.addProperty("orderStatus", 0);
            order.addProperty("createTime", System.currentTimeMillis() / 1000);
            order.addProperty("goodsMoney", check.get("goodsMoney").getAsString());
            order.addProperty("orderMoney", check.get("payMoney").getAsString());
            order.addProperty("payMoney", check.get("payMoney").getAsString());
            order.addProperty("shippingMoney", "0.00");
            order.addProperty("receiverName", address.get("consignee").getAsString());
            order.addProperty("receiverMobile", address.get("mobile").getAsString());
            order.addProperty("receiverAddress", address.get("province").getAsString() + address.get("city").getAsString()
                    + address.get("county").getAsString() + address.get("address").getAsString());
            order.addProperty("customerServiceMobile", StandInServer.data.get("shop_service_mobile").getAsString());
            JsonObject line = check.getAsJsonObject("goods").deepCopy();
            line.addProperty("orderGoodsId", orderId + "01");
            line.addProperty("orderGoodsExpressId", orderId + "01");
            line.addProperty("refundStatus", 0);
            JsonArray lines = new JsonArray();
            lines.add(line);
            order.add("orderGoodsInfo", lines);
            orders.add(order);
            return orderId;
        });
        // 微信支付参数：订单仍待付款（计费由测试自己的调用标记）
        StandInServer.route("/shop/payment/payOrderByWeixin", request -> {
            JsonObject order = order(request, request.require("orderId"));
            if (order.get("orderStatus").getAsInt() != 0) {
                throw new StandInServer.Fail(order.get("orderStatus").getAsInt() == 5 ? REFUSED : ORDER_ALREADY_PAID,
                        order.get("orderStatus").getAsInt() == 5 ? "订单已关闭" : "订单已支付");
            }
            // The appid, partnerid, prepayid and sign are fixed text or built from the order id.
            // In WeChat Pay's app payment, by contrast, the prepayid is issued by WeChat's
            // unified-order call, and sign is a signature computed over the other fields.
            JsonObject pay = new JsonObject();
            pay.addProperty("appid", "wx-standin");
            pay.addProperty("partnerid", "standin");
            pay.addProperty("prepayid", "prepay" + order.get("orderId").getAsString());
            pay.addProperty("noncestr", Long.toHexString(System.nanoTime()));
            pay.addProperty("package", "Sign=WXPay");
            pay.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            pay.addProperty("sign", "unsigned");
            return pay;
        });
        StandInServer.route("/shop/payment/cancelPay", request -> {
            order(request, request.require("orderId"));
            return null;
        });
        // 我的订单：orderStatus 为负时全部，新订单在前
        StandInServer.route("/shop/order/orderInfoList", request -> {
            String uid = uid(UserEndpoints.currentUser(request));
            int status = request.intParam("orderStatus", -1);
            JsonArray mine = new JsonArray();
            JsonArray orders = orders();
            for (int i = orders.size() - 1; i >= 0; i--) {
                JsonObject order = orders.get(i).getAsJsonObject();
                if (order.get("uid").getAsString().equals(uid) && (status < 0 || order.get("orderStatus").getAsInt() == status)) {
                    mine.add(withNow(order));
                }
            }
            return StandInServer.page(mine, request.intParam("pageNum", 1), request.intParam("pageSize", 20));
        });
        StandInServer.route("/shop/order/orderInfo", request -> withNow(order(request, request.require("orderId"))));
        StandInServer.route("/shop/order/cancelOrder", request -> {
            JsonObject order = order(request, request.require("orderId"));
            if (order.get("orderStatus").getAsInt() != 0) {
                throw new StandInServer.Fail(REFUSED, "订单已支付，无法取消");
            }
            order.addProperty("orderStatus", 5);
            order.addProperty("cancelReason", request.param("cancelReason", ""));
            JsonObject line = order.getAsJsonArray("orderGoodsInfo").get(0).getAsJsonObject();
            JsonObject sku = sku(line.get("skuId").getAsString());
            sku.addProperty("stock", sku.get("stock").getAsInt() + line.get("num").getAsInt());
            DiscoveryEndpoints.cancelled(order);
            return null;
        });
        StandInServer.route("/shop/order/deleteOrder", request -> {
            JsonObject order = order(request, request.require("orderId"));
            int status = order.get("orderStatus").getAsInt();
            if (status != 4 && status != 5) {
                throw new StandInServer.Fail(REFUSED, "订单进行中，无法删除");
            }
            orders().remove(order);
            return null;
        });
        // 物流（按 orderGoodsExpressId）：发货后才有
        StandInServer.route("/shop/shipping/orderExpress", request -> {
            JsonObject order = orderByLine(request, request.require("orderGoodsExpressId"));
            if (!order.has("express")) {
                throw new StandInServer.Fail(REFUSED, "商品尚未发货");
            }
            return order.get("express");
        });
        StandInServer.route("/shop/shipping/confirmGoods", request -> {
            JsonObject order = orderByLine(request, request.require("orderGoodsExpressId"));
            if (order.get("orderStatus").getAsInt() != 2) {
                throw new StandInServer.Fail(REFUSED, "订单未发货");
            }
            order.addProperty("orderStatus", 4);
            order.addProperty("finishTime", System.currentTimeMillis() / 1000);
            return null;
        });
        // 售后：申请前的信息（已付款的订单，未在售后中）、提交申请、详情、寄回的物流
        StandInServer.route("/shop/customerService/applyCustomerService", request -> {
            JsonObject order = orderByLine(request, request.require("orderGoodsId"));
            JsonObject line = line(order);
            int status = order.get("orderStatus").getAsInt();
            if (status == 0 || status == 5) {
                throw new StandInServer.Fail(CUSTOMER_SERVICE_CAN_NOT_DEAL, "该订单不可申请售后");
            }
            if (line.get("refundStatus").getAsInt() > 0) {
                throw new StandInServer.Fail(CUSTOMER_SERVICE_ERROR, "售后正在处理中");
            }
            JsonObject info = new JsonObject();
            info.add("receiverMobile", order.get("receiverMobile"));
            info.add("num", line.get("num"));
            info.add("orderGoodsInfo", line);
            info.add("refundMoney", order.get("payMoney"));
            info.addProperty("check", line.get("orderGoodsId").getAsString());
            return info;
        });
        StandInServer.route("/shop/customerService/addCustomerService", request -> {
            JsonObject order = orderByLine(request, request.require("check"));
            JsonObject line = line(order);
            if (order.get("orderStatus").getAsInt() == 0 || line.get("refundStatus").getAsInt() > 0) {
                throw new StandInServer.Fail(CUSTOMER_SERVICE_CAN_NOT_DEAL, "该订单不可申请售后");
            }
            line.addProperty("refundStatus", 1);
            line.addProperty("refundReason", request.require("reason"));
            line.addProperty("customerServiceType", request.param("customerServiceType", ""));
            line.addProperty("receiverMobile", request.param("receiverMobile", order.get("receiverMobile").getAsString()));
            line.addProperty("serviceTime", System.currentTimeMillis() / 1000);
            return null;
        });
        StandInServer.route("/shop/customerService/customerServiceInfo", request -> {
            JsonObject order = orderByLine(request, request.require("orderGoodsId"));
            JsonObject line = line(order);
            if (line.get("refundStatus").getAsInt() == 0) {
                throw new StandInServer.Fail(NO_CUSTOMER_SERVICE_INFO, "暂无售后信息");
            }
            JsonObject detail = new JsonObject();
            for (String key : new String[]{"orderGoodsId", "goodsId", "goodsName", "skuId", "skuName", "marketPrice", "num", "refundStatus", "refundReason", "receiverMobile"}) {
                detail.add(key, line.get(key));
            }
            detail.add("goodsPicture", line.get("picCoverSmall"));
            detail.add("price", line.get("money"));
            detail.add("createTime", line.get("serviceTime"));
            detail.add("orderId", order.get("orderId"));
            detail.add("orderNo", order.get("orderNo"));
            detail.add("refundMoney", order.get("payMoney"));
            detail.add("customerServiceMobile", order.get("customerServiceMobile"));
            return detail;
        });
        StandInServer.route("/shop/customerService/cancelCustomerService", request -> {
            JsonObject line = line(orderByLine(request, request.require("orderGoodsId")));
            if (line.get("refundStatus").getAsInt() != 1) {
                throw new StandInServer.Fail(CUSTOMER_SERVICE_ERROR, "售后已在处理，无法取消");
            }
            line.addProperty("refundStatus", -2);
            return null;
        });
        StandInServer.route("/shop/customerService/addExpress", request -> {
            JsonObject line = line(orderByLine(request, request.require("orderGoodsId")));
            if (line.get("refundStatus").getAsInt() != 2) {
                throw new StandInServer.Fail(CUSTOMER_SERVICE_ERROR, "售后未通过审核");
            }
            line.addProperty("returnCoId", request.require("coId"));
            line.addProperty("returnExpressNo", request.require("expressNo"));
            line.addProperty("refundStatus", 3);
            return null;
        });
        StandInServer.route("/shop/shipping/expressCompanyInfo", request -> StandInServer.data.get("shop_express_companies"));
        // 收货地址列表（地址选择）
        StandInServer.route("/Consignee/getConsigneeList", request -> {
            String uid = uid(UserEndpoints.currentUser(request));
            JsonArray mine = new JsonArray();
            for (JsonElement address : StandInServer.data.getAsJsonArray("user_addresses")) {
                if (address.getAsJsonObject().get("uid").getAsString().equals(uid)) {
                    mine.add(address);
                }
            }
            return mine;
        });
    }

    /**
     * Ships a paid order, as the shop's warehouse would: a test marks an order paid (orderStatus 1) and calls this, so
     * its logistics can be read.
     */
    public static void ship(String orderId) {
        synchronized (StandInServer.class) {
            shipNow(orderId);
        }
    }

    private static void shipNow(String orderId) {
        for (JsonElement element : orders()) {
            JsonObject order = element.getAsJsonObject();
            if (order.get("orderId").getAsString().equals(orderId) && order.get("orderStatus").getAsInt() == 1) {
                JsonObject express = StandInServer.data.getAsJsonObject("shop_express").deepCopy();
                express.addProperty("number", "SF" + order.get("orderNo").getAsString());
                order.add("express", express);
                order.addProperty("orderStatus", 2);
            }
        }
    }

    /** The confirm info of one SKU, its price by promotion, and a check that addOrder takes. */
    static JsonObject confirmInfo(JsonObject user, JsonObject sku, int promotionType, int promotionId, int num, String consigneeId,
                                  String salePrice) throws StandInServer.Fail {
        if (sku.get("stock").getAsInt() <= 0) {
            throw new StandInServer.Fail(REFUSED, "该规格已售罄");
        }
        JsonObject product = DiscoveryEndpoints.product(sku.get("goodsId").getAsString());
        if (promotionType == 2) {
            for (JsonElement order : orders()) {
                if (order.getAsJsonObject().get("uid").equals(user.get("uid")) && order.getAsJsonObject().get("orderStatus").getAsInt() != 5
                        && line(order.getAsJsonObject()).get("promotionType").getAsInt() == 2) {
                    throw new StandInServer.Fail(REFUSED, "新人专享每人限购一次");
                }
            }
        }
        if (promotionType != 0 && num > 1) {
            throw new StandInServer.Fail(REFUSED, "每人限购1件");
        }
        BigDecimal price = new BigDecimal(salePrice != null ? salePrice : DiscoveryEndpoints.skuPrice(product, sku, promotionType, String.valueOf(promotionId)));
        BigDecimal market = new BigDecimal(product.get("marketPrice").getAsString());
        num = Math.max(1, num);
        BigDecimal pay = price.multiply(BigDecimal.valueOf(num)).setScale(2);
        JsonObject address = consigneeId == null ? defaultAddress(user) : address(user, consigneeId);
        JsonObject line = new JsonObject();
        line.addProperty("goodsId", product.get("goodsId").getAsString());
        line.addProperty("goodsName", product.get("goodsName").getAsString());
        line.addProperty("skuId", sku.get("skuId").getAsInt());
        line.addProperty("skuName", sku.get("spec").getAsString());
        line.addProperty("promotionId", promotionId);
        line.addProperty("promotionType", promotionType);
        line.addProperty("num", num);
        line.addProperty("stock", sku.get("stock").getAsInt());
        line.addProperty("limitNum", promotionType == 0 ? 0 : 1);
        line.addProperty("marketPrice", market.toPlainString());
        line.addProperty("money", price.toPlainString());
        line.addProperty("picCoverSmall", product.getAsJsonObject("picture").get("picCover").getAsString());
        JsonObject info = new JsonObject();
        if (address != null) {
            info.addProperty("consigneeId", address.get("id").getAsString());
            info.addProperty("receiverName", address.get("consignee").getAsString());
            info.addProperty("receiverMobile", address.get("mobile").getAsString());
            info.addProperty("receiverProvince", address.get("province").getAsString());
            info.addProperty("receiverCity", address.get("city").getAsString());
            info.addProperty("receiverDistrict", address.get("county").getAsString());
            info.addProperty("receiverAddress", address.get("address").getAsString());
        }
        info.addProperty("goodsMoney", pay.toPlainString());
        info.addProperty("orderMoney", pay.toPlainString());
        info.addProperty("payMoney", pay.toPlainString());
        info.addProperty("saveMoney", market.subtract(price).multiply(BigDecimal.valueOf(num)).max(BigDecimal.ZERO).setScale(2).toPlainString());
        info.addProperty("promotionMoney", "0.00");
        info.addProperty("shippingFee", 0);
        JsonArray lines = new JsonArray();
        lines.add(line);
        info.add("confirmOrderGoodsList", lines);
        String check = "chk" + System.nanoTime();
        JsonObject stored = new JsonObject();
        stored.addProperty("uid", uid(user));
        stored.add("consigneeId", info.get("consigneeId"));
        stored.addProperty("skuId", sku.get("skuId").getAsString());
        stored.addProperty("num", num);
        stored.addProperty("goodsMoney", pay.toPlainString());
        stored.addProperty("payMoney", pay.toPlainString());
        stored.add("goods", line);
        checks().add(check, stored);
        info.addProperty("check", check);
        return info;
    }

    /** A SKU of the shop by skuId (each product's "skus"). */
    static JsonObject sku(String skuId) throws StandInServer.Fail {
        for (JsonElement product : StandInServer.data.getAsJsonArray("shop_products")) {
            for (JsonElement sku : DiscoveryEndpoints.skus(product.getAsJsonObject())) {
                if (sku.getAsJsonObject().get("skuId").getAsString().equals(skuId)) {
                    return sku.getAsJsonObject();
                }
            }
        }
        throw new StandInServer.Fail(REFUSED, "商品已下架");
    }

    static JsonObject defaultAddress(JsonObject user) {
        JsonObject first = null;
        for (JsonElement element : StandInServer.data.getAsJsonArray("user_addresses")) {
            JsonObject address = element.getAsJsonObject();
            if (address.get("uid").getAsString().equals(uid(user))) {
                if (address.get("is_default").getAsInt() == 1) {
                    return address;
                }
                first = first == null ? address : first;
            }
        }
        return first;
    }

    private static JsonObject address(JsonObject user, String id) throws StandInServer.Fail {
        for (JsonElement element : StandInServer.data.getAsJsonArray("user_addresses")) {
            JsonObject address = element.getAsJsonObject();
            if (address.get("id").getAsString().equals(id) && address.get("uid").getAsString().equals(uid(user))) {
                return address;
            }
        }
        throw new StandInServer.Fail(REFUSED, "收货地址不存在");
    }

    /** The signed-in user's order by id, or the app's "not found" error. */
    static JsonObject order(StandInServer.Request request, String orderId) throws StandInServer.Fail {
        return find(request, order -> order.get("orderId").getAsString().equals(orderId));
    }

    /** The signed-in user's order holding the goods line (orderGoodsId / orderGoodsExpressId). */
    static JsonObject orderByLine(StandInServer.Request request, String lineId) throws StandInServer.Fail {
        return find(request, order -> line(order).get("orderGoodsId").getAsString().equals(lineId));
    }

    private static JsonObject find(StandInServer.Request request, java.util.function.Predicate<JsonObject> match) throws StandInServer.Fail {
        String uid = uid(UserEndpoints.currentUser(request));
        for (JsonElement element : orders()) {
            JsonObject order = element.getAsJsonObject();
            if (order.get("uid").getAsString().equals(uid) && match.test(order)) {
                return order;
            }
        }
        throw new StandInServer.Fail(REFUSED, "订单不存在");
    }

    static JsonObject line(JsonObject order) {
        return order.getAsJsonArray("orderGoodsInfo").get(0).getAsJsonObject();
    }

    private static JsonObject withNow(JsonObject order) {
        JsonObject copy = order.deepCopy();
        copy.addProperty("nowTime", System.currentTimeMillis() / 1000);
        copy.remove("uid");
        return copy;
    }

    static JsonArray orders() {
        return StandInServer.data.getAsJsonArray("shop_orders");
    }

    private static JsonObject checks() {
        return StandInServer.data.getAsJsonObject("shop_checks");
    }

    static String uid(JsonObject user) {
        return user.get("uid").getAsString();
    }
}
