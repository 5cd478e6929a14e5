/* Stand-in for the app's own back end: the courses' endpoints on the Java back end (model.http.api.JBaoJavaApis,
 * module.mother.course and the user's cart and coupons), own code written from the app's callers, answering from
 * stubs/server/data/courses.json. Payment (WeChat Pay) is billing: an order stays unpaid (status 0) until a test
 * marks it paid through StandInServer.set("course_orders.N.status", 1); only then are its courses bought. */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 课程：分类与标签列表、课程详情（已购才解锁全部课节）、课程包（购物车）、下单与微信支付（只给出未支付的预支付信息）、
 * 优惠券的领取与列表、童心卡激活码。
 * 课程首页：轮播、分类、按标签分组的课程（分组的 catName 即课程 tags 里的标签名，size 为首页每组显示几门），
 * 以及登录用户课程包（购物车）里的课程数。
 */
final class CourseEndpoints {

    /** model.http.ApiConstants.TOKEN_EXPIRE: the Java back end's code for a missing or expired token. */
    static final int TOKEN_EXPIRE = 2;
    /** model.http.ApiConstants.ORDER_ALREADY_PAID. */
    static final int ORDER_ALREADY_PAID = -5016;
    /** The tag (course_tags) of the courses that a year card opens. */
    private static final String YEAR_CARD_TAG = "43";

    private CourseEndpoints() {
    }

    static void register() {
        // 课程首页（MotherCourseIndexPresenter.getData，MotherCourseIndexBean）
        StandInServer.route("/quaberen/course/boxIndex", request -> boxIndex());
        // 课程包里的课程数（MotherCourseIndexPresenter.getCourseCartCount，Integer）
        StandInServer.route("/quaberen/cart/cartCount", request -> cart(currentUid(request)).size());
        // 分类下的课程与分类的标签（MotherCourseListPresenter.getData，MotherCourseCateIndexBean）
        StandInServer.route("/quaberen/course/toNewCoursePage", CourseEndpoints::catePage);
        // 某标签的课程（MotherCourseListPresenter.getData，分类为空时）
        StandInServer.route("/quaberen/course/toTagCoursePage", request -> StandInServer.page(
                tagged(StandInServer.data.getAsJsonArray("courses"), request.param("tags", "")),
                request.intParam("pageNum", 1), request.intParam("pageSize", 20)));
        // 课程详情与课节（MotherCourseDetailPresenter.getData）
        StandInServer.route("/quaberen/course/toCourseMedia", request -> detail(request, false));
        // 童心卡课程的详情（MotherCourseDetailPresenter.getData，courseMode 1）：童心卡有效期内的会员也算已购
        StandInServer.route("/quaberen/course/getCardAreaDetail", request -> detail(request, true));
        // 加入课程包，答课程包里的课程数（MotherCourseDetailPresenter.addToPackage）
        StandInServer.route("/quaberen/cart/addCart", request -> {
            String uid = currentUid(request);
            JsonObject course = course(request.require("courseId"));
            if (bought(uid, course.get("id").getAsString())) {
                throw new StandInServer.Fail(Endpoints.MISSING_FIELD, "已购买过该课程");
            }
            if (cartItem(uid, course.get("id").getAsString()) == null) {
                JsonObject item = new JsonObject();
                item.addProperty("id", nextId("course_carts", 9001));
                item.addProperty("uid", uid);
                item.addProperty("courseId", course.get("id").getAsString());
                StandInServer.data.getAsJsonArray("course_carts").add(item);
            }
            return cart(uid).size();
        });
        // 我的课程包（UserCoursePackagePresenter.loadData）：status 99 为可购买
        StandInServer.route("/quaberen/cart/myCart", request -> {
            JsonArray courses = new JsonArray();
            for (JsonObject item : cart(currentUid(request))) {
                JsonObject course = course(item.get("courseId").getAsString()).deepCopy();
                course.addProperty("cartId", item.get("id").getAsString());
                course.addProperty("status", course.get("status").getAsInt() == 1 ? 99 : course.get("status").getAsInt());
                courses.add(course);
            }
            JsonObject reply = new JsonObject();
            reply.add("courseList", courses);
            return reply;
        });
        // 删除课程包里的课程（UserCoursePackagePresenter.deleteCart，cartIds 以逗号分隔）
        StandInServer.route("/quaberen/cart/deleteCart", request -> {
            String uid = currentUid(request);
            List<String> ids = Arrays.asList(request.require("cartIds").split(","));
            JsonArray carts = StandInServer.data.getAsJsonArray("course_carts");
            for (int i = carts.size() - 1; i >= 0; i--) {
                JsonObject item = carts.get(i).getAsJsonObject();
                if (item.get("uid").getAsString().equals(uid) && ids.contains(item.get("id").getAsString())) {
                    carts.remove(i);
                }
            }
            return null;
        });
        // 课程包结算：生成未支付的订单（UserCoursePackagePresenter.addPackageOrder，MotherCoursePackageOrderBean）
        StandInServer.route("/quaberen/cart/confirmCourse", CourseEndpoints::confirmCourse);
        // 课程包订单的微信支付信息（MotherCoursePackagePayOrderPresenter.getPayInfo，check 为订单号）
        StandInServer.route("/quaberen/pay/buyCartCourse", request -> payInfo(currentUid(request), request.require("check")));
        // 单门课程的订单页：生成（或更新）该课程未支付的订单（MotherCoursePayOrderPresenter.getOrderInfo）
        StandInServer.route("/quaberen/course/toBuyCourse", CourseEndpoints::buyCourse);
        // 单门课程订单的微信支付信息（MotherCoursePayOrderPresenter.getPayInfo，id 为课程 id）
        StandInServer.route("/quaberen/course/buyCourseByWeiXinPay", request -> {
            String uid = currentUid(request);
            JsonObject order = courseOrder(uid, request.require("id"));
            if (order == null) {
                throw new StandInServer.Fail(Endpoints.MISSING_FIELD, "订单不存在");
            }
            return payInfo(uid, order.get("id").getAsString());
        });
        // 播放课节用的临时凭证（MotherCourseDetailPresenter.getVideoOssToken）：每次新给一组
        StandInServer.route("/index.php/V3/Auth/getStsAccessToken", request -> {
            JsonObject token = new JsonObject();
            token.addProperty("upKeyId", "STS." + Long.toHexString(System.nanoTime()));
            token.addProperty("upKeySecret", java.util.UUID.randomUUID().toString().replace("-", ""));
            token.addProperty("upToken", java.util.UUID.randomUUID().toString());
            token.addProperty("upExpires", String.valueOf(System.currentTimeMillis() / 1000 + 3600));
            JsonObject reply = new JsonObject();
            reply.add("tokenInfo", token);
            return reply;
        });
        // 领取优惠券（MotherCourseCouponPresenter.getCoupon）
        StandInServer.route("/quaberen/course/getCoupon", CourseEndpoints::takeCoupon);
        // 我的优惠券（CouponListPresenter.getData：status 0 可使用，1 已使用，-1 已过期）
        StandInServer.route("/quaberen/course/member/toCouponMemberPage", CourseEndpoints::myCoupons);
        // 订单里的课程可用的优惠券（CouponListPresenter.getData，courseIdList 以逗号分隔）
        StandInServer.route("/quaberen/course/coupon/toCartUseCoupon", request -> {
            JsonArray usable = new JsonArray();
            for (JsonObject member : coupons(currentUid(request), 0)) {
                for (String id : request.require("courseIdList").split(",")) {
                    if (appliesTo(member, id) && !usable.contains(member)) {
                        usable.add(member);
                    }
                }
            }
            return usable;
        });
        // 优惠券可用的课程（CouponCourseListPresenter）
        StandInServer.route("/quaberen/course/toCouponCoursePage", request -> {
            JsonObject coupon = coupon(request.require("couponId"));
            JsonArray courses = new JsonArray();
            for (String id : coupon.get("courseIds").getAsString().split(",")) {
                courses.add(course(id).deepCopy());
            }
            return StandInServer.page(courses, request.intParam("pageNum", 1), request.intParam("pageSize", 20));
        });
        // 我的课程：已支付订单里的课程（UserCourseListPresenter.loadData）
        StandInServer.route("/quaberen/course/member/toMemberCourse", request -> {
            String uid = currentUid(request);
            JsonArray list = new JsonArray();
            for (JsonElement course : StandInServer.data.getAsJsonArray("courses")) {
                String id = course.getAsJsonObject().get("id").getAsString();
                if (bought(uid, id)) {
                    JsonObject item = new JsonObject();
                    item.addProperty("id", id);
                    item.addProperty("courseId", id);
                    item.addProperty("learnProgress", 0);
                    item.add("course", course.deepCopy());
                    list.add(item);
                }
            }
            return listPage("memberCoursePage", list, request);
        });
        // 童心卡订单页（YearCardPayOrderPresenter.getOrderInfo）与其微信支付信息（只给出未支付的预支付信息）
        StandInServer.route("/quaberen/course/toOpenCardArea", request -> {
            JsonObject reply = new JsonObject();
            reply.addProperty("isBuy", yearCardMember(currentUid(request)) ? 1 : 0);
            reply.add("courArea", StandInServer.data.getAsJsonObject("year_card").deepCopy());
            return reply;
        });
        StandInServer.route("/quaberen/course/cardAreaWeixinPay", request -> {
            String uid = currentUid(request);
            JsonObject order = null;
            for (JsonElement element : StandInServer.data.getAsJsonArray("course_orders")) {
                if (element.getAsJsonObject().get("uid").getAsString().equals(uid)
                        && element.getAsJsonObject().get("status").getAsInt() == 0 && element.getAsJsonObject().has("yearCard")) {
                    order = element.getAsJsonObject();
                }
            }
            if (order == null) {
                order = new JsonObject();
                order.addProperty("id", nextId("course_orders", 880001));
                order.addProperty("uid", uid);
                order.add("courseIds", new JsonArray());
                order.addProperty("yearCard", true);
                order.addProperty("price", StandInServer.data.getAsJsonObject("year_card").get("price").getAsString());
                order.addProperty("status", 0);
                StandInServer.data.getAsJsonArray("course_orders").add(order);
            }
            return payInfo(uid, order.get("id").getAsString());
        });
        // 童心卡首页：卡的信息、是否在有效期内、按分类分组的童心卡课程（YearCardIndexPresenter.getData）
        StandInServer.route("/quaberen/course/getNewCardAreaIndex", CourseEndpoints::yearCardIndex);
        // 童心卡有效期（YearCardIndexPresenter.getCardValidity）
        StandInServer.route("/quaberen/course/getMyCardAreaExpiryTime", request -> {
            JsonObject reply = new JsonObject();
            reply.addProperty("expiryTime", yearCardExpiry(currentUid(request)));
            reply.addProperty("isBuy", reply.get("expiryTime").getAsLong() > 0 ? 1 : 0);
            return reply;
        });
        // 一个分类的童心卡课程（YearCardCateIndexPresenter.getData）
        StandInServer.route("/quaberen/course/getCardAreaList", request -> {
            String catId = request.param("catId", "");
            JsonArray courses = new JsonArray();
            for (JsonElement element : tagged(StandInServer.data.getAsJsonArray("courses"), YEAR_CARD_TAG)) {
                if (catId.isEmpty() || element.getAsJsonObject().get("catId").getAsString().equals(catId)) {
                    JsonObject course = element.getAsJsonObject().deepCopy();
                    course.addProperty("type", 1);
                    courses.add(course);
                }
            }
            return listPage("courseList", courses, request);
        });
        // 童心卡激活码兑换（YearCardActivationPresenter.activationCode）：码须是售出的卡记在 year_card_codes 里的（这里不售卡，只有测试能发码），且未被用过
        StandInServer.route("/quaberen/course/cardAreaCodePay", CourseEndpoints::activateYearCard);
    }

    /** A reply holding, under this key, one page of the list in the app's CommonListItem form. */
    private static JsonObject listPage(String key, JsonArray all, StandInServer.Request request) {
        int pageNum = request.intParam("pageNum", 1);
        int pageSize = request.intParam("pageSize", 20);
        JsonObject page = new JsonObject();
        page.addProperty("currentPage", pageNum);
        page.addProperty("pageSize", pageSize);
        page.addProperty("totalNumber", all.size());
        page.add("list", StandInServer.page(all, pageNum, pageSize));
        JsonObject reply = new JsonObject();
        reply.add(key, page);
        return reply;
    }

    private static JsonObject catePage(StandInServer.Request request) {
        String catId = request.param("catId", "");
        String tagId = request.param("tags", "");
        JsonArray inCate = new JsonArray();
        for (JsonElement course : StandInServer.data.getAsJsonArray("courses")) {
            if (catId.isEmpty() || course.getAsJsonObject().get("catId").getAsString().equals(catId)) {
                inCate.add(course);
            }
        }
        JsonArray tagList = new JsonArray();
        for (JsonElement element : StandInServer.data.getAsJsonArray("course_tags")) {
            JsonObject tag = element.getAsJsonObject();
            if (tagged(inCate, tag.get("id").getAsString()).size() > 0) {
                JsonObject item = new JsonObject();
                item.addProperty("id", tag.get("id").getAsString());
                item.addProperty("catName", tag.get("name").getAsString());
                tagList.add(item);
            }
        }
        JsonObject reply = new JsonObject();
        reply.add("tagList", tagList);
        reply.addProperty("tagId", tagId);
        reply.add("courseList", StandInServer.page(tagged(inCate, tagId).deepCopy(), request.intParam("pageNum", 1),
                request.intParam("pageSize", 20)));
        return reply;
    }

    /** The courses that carry the tag of this id (their tags field holds tag names); all of them for no tag. */
    private static JsonArray tagged(JsonArray courses, String tagId) {
        if (tagId.isEmpty()) {
            return courses;
        }
        String name = null;
        for (JsonElement tag : StandInServer.data.getAsJsonArray("course_tags")) {
            if (tag.getAsJsonObject().get("id").getAsString().equals(tagId)) {
                name = tag.getAsJsonObject().get("name").getAsString();
            }
        }
        JsonArray out = new JsonArray();
        for (JsonElement course : courses) {
            if (Arrays.asList(course.getAsJsonObject().get("tags").getAsString().split(",")).contains(name)) {
                out.add(course);
            }
        }
        return out;
    }

    static JsonObject course(String id) throws StandInServer.Fail {
        return byId("courses", id, "课程不存在");
    }

    /** The item of a content list with this id; none gives the "missing field" error with this message. */
    private static JsonObject byId(String list, String id, String missing) throws StandInServer.Fail {
        for (JsonElement item : StandInServer.data.getAsJsonArray(list)) {
            if (item.getAsJsonObject().get("id").getAsString().equals(id)) {
                return item.getAsJsonObject();
            }
        }
        throw new StandInServer.Fail(Endpoints.MISSING_FIELD, missing);
    }

    /**
     * isBuy 1 only when one of the user's paid orders holds the course, or, for a course of the year card's area, the
     * user holds a year card in force; free lessons are marked by the data.
     */
    private static JsonObject detail(StandInServer.Request request, boolean yearCardArea) throws StandInServer.Fail {
        JsonObject course = course(request.require("courseId"));
        String id = course.get("id").getAsString();
        String uid = null;
        try {
            uid = currentUid(request);
        } catch (StandInServer.Fail notSignedIn) {
            // 未登录也可看详情，只是没有已购与优惠券
        }
        JsonArray media = new JsonArray();
        for (JsonElement item : StandInServer.data.getAsJsonArray("course_media")) {
            if (item.getAsJsonObject().get("courseId").getAsString().equals(id)) {
                media.add(item.deepCopy());
            }
        }
        JsonObject reply = new JsonObject();
        reply.add("course", course.deepCopy());
        boolean inArea = yearCardArea && tagged(courseArray(course), YEAR_CARD_TAG).size() > 0;
        reply.addProperty("isBuy", uid != null && (bought(uid, id) || inArea && yearCardMember(uid)) ? 1 : 0);
        reply.addProperty("share_url", "https://app.parenting.example/h5/v4/course.html?id=" + id);
        reply.add("courseMediaList", media);
        if (uid != null) {
            for (JsonObject member : coupons(uid, 0)) {
                if (appliesTo(member, id)) {
                    reply.add("bestCouponMember", member);
                    break;
                }
            }
        }
        return reply;
    }

    private static JsonArray courseArray(JsonObject course) {
        JsonArray one = new JsonArray();
        one.add(course);
        return one;
    }

    static boolean bought(String uid, String courseId) {
        for (JsonElement element : StandInServer.data.getAsJsonArray("course_orders")) {
            JsonObject order = element.getAsJsonObject();
            if (order.get("uid").getAsString().equals(uid) && order.get("status").getAsInt() == 1
                    && order.getAsJsonArray("courseIds").contains(new JsonPrimitive(courseId))) {
                return true;
            }
        }
        return false;
    }

    /** The user's cart items whose courses are not bought yet. */
    private static List<JsonObject> cart(String uid) {
        List<JsonObject> items = new ArrayList<>();
        for (JsonElement element : StandInServer.data.getAsJsonArray("course_carts")) {
            JsonObject item = element.getAsJsonObject();
            if (item.get("uid").getAsString().equals(uid) && !bought(uid, item.get("courseId").getAsString())) {
                items.add(item);
            }
        }
        return items;
    }

    private static JsonObject cartItem(String uid, String courseId) {
        for (JsonObject item : cart(uid)) {
            if (item.get("courseId").getAsString().equals(courseId)) {
                return item;
            }
        }
        return null;
    }

    private static String nextId(String list, int first) {
        int next = first;
        for (JsonElement element : StandInServer.data.getAsJsonArray(list)) {
            next = Math.max(next, element.getAsJsonObject().get("id").getAsInt() + 1);
        }
        return String.valueOf(next);
    }

    private static JsonObject confirmCourse(StandInServer.Request request) throws StandInServer.Fail {
        String uid = currentUid(request);
        JsonArray cartIds = request.json.has("cartIdList") && request.json.get("cartIdList").isJsonArray()
                ? request.json.getAsJsonArray("cartIdList") : new JsonArray();
        JsonArray courses = new JsonArray();
        JsonArray courseIds = new JsonArray();
        java.math.BigDecimal total = java.math.BigDecimal.ZERO;
        for (JsonObject item : cart(uid)) {
            if (cartIds.contains(item.get("id"))) {
                JsonObject course = course(item.get("courseId").getAsString()).deepCopy();
                course.addProperty("cartId", item.get("id").getAsString());
                courses.add(course);
                courseIds.add(course.get("id").getAsString());
                total = total.add(new java.math.BigDecimal(course.get("price").getAsString()));
            }
        }
        if (courses.size() == 0) {
            throw new StandInServer.Fail(Endpoints.MISSING_FIELD, "请选择要购买的课程");
        }
        int usable = 0;
        JsonObject chosen = null;
        for (JsonObject member : coupons(uid, 0)) {
            boolean applies = false;
            for (JsonElement id : courseIds) {
                applies |= appliesTo(member, id.getAsString());
            }
            if (applies) {
                usable++;
                if (member.get("id").getAsString().equals(request.param("couponMemberId", ""))) {
                    chosen = member;
                }
            }
        }
        java.math.BigDecimal deduction = chosen == null ? java.math.BigDecimal.ZERO
                : new java.math.BigDecimal(chosen.get("value").getAsString()).min(total);
        JsonObject order = new JsonObject();
        order.addProperty("id", nextId("course_orders", 880001));
        order.addProperty("uid", uid);
        order.add("courseIds", courseIds);
        order.addProperty("couponMemberId", chosen == null ? "" : chosen.get("id").getAsString());
        order.addProperty("price", total.subtract(deduction).setScale(2).toPlainString());
        order.addProperty("status", 0);
        StandInServer.data.getAsJsonArray("course_orders").add(order);
        JsonObject reply = new JsonObject();
        reply.addProperty("check", order.get("id").getAsString());
        reply.addProperty("couponCount", usable);
        reply.add("courseList", courses);
        reply.addProperty("coursePrices", total.setScale(2).toPlainString());
        reply.addProperty("couponDeduction", deduction.setScale(2).toPlainString());
        reply.addProperty("price", order.get("price").getAsString());
        return reply;
    }

    /** The user's unpaid order of this one course, or null. */
    private static JsonObject courseOrder(String uid, String courseId) {
        for (JsonElement element : StandInServer.data.getAsJsonArray("course_orders")) {
            JsonObject order = element.getAsJsonObject();
            if (order.get("uid").getAsString().equals(uid) && order.get("status").getAsInt() == 0
                    && order.getAsJsonArray("courseIds").size() == 1
                    && order.getAsJsonArray("courseIds").get(0).getAsString().equals(courseId)) {
                return order;
            }
        }
        return null;
    }

    private static JsonObject buyCourse(StandInServer.Request request) throws StandInServer.Fail {
        String uid = currentUid(request);
        JsonObject course = course(request.require("courseId"));
        String id = course.get("id").getAsString();
        if (bought(uid, id)) {
            throw new StandInServer.Fail(ORDER_ALREADY_PAID, "已购买过该课程");
        }
        int usable = 0;
        JsonObject chosen = null;
        for (JsonObject member : coupons(uid, 0)) {
            if (appliesTo(member, id)) {
                usable++;
                if (member.get("id").getAsString().equals(request.param("couponMemberId", ""))) {
                    chosen = member;
                }
            }
        }
        java.math.BigDecimal price = new java.math.BigDecimal(course.get("price").getAsString());
        java.math.BigDecimal deduction = chosen == null ? java.math.BigDecimal.ZERO
                : new java.math.BigDecimal(chosen.get("value").getAsString()).min(price);
        JsonObject order = courseOrder(uid, id);
        if (order == null) {
            order = new JsonObject();
            order.addProperty("id", nextId("course_orders", 880001));
            order.addProperty("uid", uid);
            JsonArray courseIds = new JsonArray();
            courseIds.add(id);
            order.add("courseIds", courseIds);
            order.addProperty("status", 0);
            StandInServer.data.getAsJsonArray("course_orders").add(order);
        }
        order.addProperty("couponMemberId", chosen == null ? "" : chosen.get("id").getAsString());
        order.addProperty("price", price.subtract(deduction).setScale(2).toPlainString());
        JsonObject reply = new JsonObject();
        reply.addProperty("canUseCouponCount", usable);
        reply.addProperty("couponDeduction", deduction.setScale(2).toPlainString());
        reply.addProperty("finalPrice", order.get("price").getAsString());
        reply.add("course", course.deepCopy());
        return reply;
    }

    /** WeChat Pay is billing: the reply is a prepay request that no WeChat app answers here; the order stays unpaid. */
    private static JsonObject payInfo(String uid, String orderId) throws StandInServer.Fail {
        for (JsonElement element : StandInServer.data.getAsJsonArray("course_orders")) {
            JsonObject order = element.getAsJsonObject();
            if (order.get("id").getAsString().equals(orderId) && order.get("uid").getAsString().equals(uid)) {
                if (order.get("status").getAsInt() == 1) {
                    throw new StandInServer.Fail(ORDER_ALREADY_PAID, "订单已支付");
                }
                JsonObject weiXinPay = new JsonObject();
                weiXinPay.addProperty("appid", "YOUR_WECHAT_APP_ID");
                weiXinPay.addProperty("partnerid", "standin");
                weiXinPay.addProperty("prepayid", "prepay" + orderId);
                weiXinPay.addProperty("package", "Sign=WXPay");
                weiXinPay.addProperty("noncestr", Long.toHexString(System.nanoTime()));
                weiXinPay.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
                weiXinPay.addProperty("sign", "unsigned");
                JsonObject reply = new JsonObject();
                reply.addProperty("weiXinPayResult", 0);
                reply.add("weiXinPay", weiXinPay);
                return reply;
            }
        }
        throw new StandInServer.Fail(Endpoints.MISSING_FIELD, "订单不存在");
    }

    static JsonObject coupon(String id) throws StandInServer.Fail {
        return byId("course_coupons", id, "优惠券不存在");
    }

    private static Object takeCoupon(StandInServer.Request request) throws StandInServer.Fail {
        String uid = currentUid(request);
        JsonObject coupon = coupon(request.require("couponId"));
        for (JsonElement member : StandInServer.data.getAsJsonArray("course_coupon_members")) {
            if (member.getAsJsonObject().get("uid").getAsString().equals(uid)
                    && member.getAsJsonObject().get("couponId").getAsString().equals(coupon.get("id").getAsString())) {
                throw new StandInServer.Fail(Endpoints.MISSING_FIELD, "您已领取过该优惠券");
            }
        }
        long now = System.currentTimeMillis() / 1000;
        JsonObject member = new JsonObject();
        member.addProperty("id", nextId("course_coupon_members", 6601));
        member.addProperty("uid", uid);
        member.addProperty("couponId", coupon.get("id").getAsString());
        member.addProperty("used", false);
        member.addProperty("startTime", now);
        member.addProperty("endTime", now + coupon.get("days").getAsLong() * 86400);
        StandInServer.data.getAsJsonArray("course_coupon_members").add(member);
        return null;
    }

    /** The user's coupons in one state (0 usable, 1 used, -1 expired), in the fields of CouponItemBean. */
    private static List<JsonObject> coupons(String uid, int status) throws StandInServer.Fail {
        long now = System.currentTimeMillis() / 1000;
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement element : StandInServer.data.getAsJsonArray("course_coupon_members")) {
            JsonObject member = element.getAsJsonObject();
            int state = member.get("used").getAsBoolean() ? 1 : member.get("endTime").getAsLong() < now ? -1 : 0;
            if (member.get("uid").getAsString().equals(uid) && state == status) {
                JsonObject coupon = coupon(member.get("couponId").getAsString());
                JsonObject item = new JsonObject();
                item.addProperty("id", member.get("id").getAsString());
                item.addProperty("couponId", coupon.get("id").getAsString());
                item.addProperty("type", coupon.get("couponType").getAsInt());
                item.addProperty("intro", coupon.get("couponDesc").getAsString());
                item.addProperty("value", coupon.get("couponType").getAsInt() == 1 ? coupon.get("denomination").getAsString()
                        : coupon.get("discount").getAsString());
                item.addProperty("status", state);
                item.addProperty("startTime", member.get("startTime").getAsLong());
                item.addProperty("endTime", member.get("endTime").getAsLong());
                JsonObject bean = coupon.deepCopy();
                bean.remove("courseIds");
                bean.remove("days");
                item.add("coupon", bean);
                out.add(item);
            }
        }
        return out;
    }

    private static boolean appliesTo(JsonObject couponItem, String courseId) throws StandInServer.Fail {
        return Arrays.asList(coupon(couponItem.get("couponId").getAsString()).get("courseIds").getAsString().split(","))
                .contains(courseId);
    }

    private static JsonObject myCoupons(StandInServer.Request request) throws StandInServer.Fail {
        String uid = currentUid(request);
        JsonArray list = new JsonArray();
        for (JsonObject item : coupons(uid, request.intParam("status", 0))) {
            list.add(item);
        }
        JsonObject reply = listPage("couponMemberPage", list, request);
        reply.addProperty("canUse", coupons(uid, 0).size());
        reply.addProperty("used", coupons(uid, 1).size());
        reply.addProperty("expired", coupons(uid, -1).size());
        return reply;
    }

    private static boolean yearCardMember(String uid) {
        return yearCardExpiry(uid) > 0;
    }

    /** When the user's year card in force ends (seconds), or 0 for none. */
    private static long yearCardExpiry(String uid) {
        long expiry = 0;
        for (JsonElement member : StandInServer.data.getAsJsonArray("year_card_members")) {
            long end = member.getAsJsonObject().get("expiryTime").getAsLong();
            if (member.getAsJsonObject().get("uid").getAsString().equals(uid) && end > System.currentTimeMillis() / 1000) {
                expiry = Math.max(expiry, end);
            }
        }
        return expiry;
    }

    /** The user's year card in force as the user tab reads it (UserYearCardBean, course_card), or null for none. */
    static JsonElement courseCard(String uid) {
        long end = yearCardExpiry(uid);
        if (end == 0) {
            return com.google.gson.JsonNull.INSTANCE;
        }
        JsonObject year = StandInServer.data.getAsJsonObject("year_card");
        JsonObject card = new JsonObject();
        card.add("id", year.get("id"));
        card.add("name", year.get("name"));
        card.addProperty("start_time", end - year.get("days").getAsLong() * 86400);
        card.addProperty("end_time", end);
        return card;
    }

    /** The card, and its courses grouped by category (three a group on the first page; later pages hold none). */
    private static JsonObject yearCardIndex(StandInServer.Request request) {
        JsonObject reply = new JsonObject();
        reply.add("courArea", StandInServer.data.getAsJsonObject("year_card").deepCopy());
        JsonArray groups = new JsonArray();
        JsonArray area = tagged(StandInServer.data.getAsJsonArray("courses"), YEAR_CARD_TAG);
        for (JsonElement element : StandInServer.data.getAsJsonArray("course_categories")) {
            JsonObject category = element.getAsJsonObject();
            JsonArray list = new JsonArray();
            int total = 0;
            for (JsonElement course : area) {
                if (course.getAsJsonObject().get("catId").getAsString().equals(category.get("id").getAsString())) {
                    total++;
                    if (list.size() < 3 && request.intParam("pageNum", 1) == 1) {
                        list.add(course.deepCopy());
                    }
                }
            }
            if (list.size() > 0) {
                JsonObject group = new JsonObject();
                group.addProperty("catId", category.get("id").getAsString());
                group.addProperty("catName", category.get("catName").getAsString());
                group.addProperty("tag", YEAR_CARD_TAG);
                group.addProperty("type", 1);
                group.addProperty("total", total);
                group.add("courseList", list);
                groups.add(group);
            }
        }
        reply.add("cardAreaIndexTagList", groups);
        return reply;
    }

    private static JsonObject activateYearCard(StandInServer.Request request) throws StandInServer.Fail {
        String uid = currentUid(request);
        String code = request.param("code", "").trim();
        JsonObject found = null;
        for (JsonElement element : StandInServer.data.getAsJsonArray("year_card_codes")) {
            if (element.getAsJsonObject().get("code").getAsString().equalsIgnoreCase(code)) {
                found = element.getAsJsonObject();
            }
        }
        if (found == null) {
            throw new StandInServer.Fail(Endpoints.MISSING_FIELD, "激活码无效");
        }
        if (!found.get("uid").getAsString().isEmpty()) {
            throw new StandInServer.Fail(Endpoints.MISSING_FIELD, "激活码已被使用");
        }
        found.addProperty("uid", uid);
        JsonObject card = StandInServer.data.getAsJsonObject("year_card");
        JsonObject member = new JsonObject();
        member.addProperty("uid", uid);
        member.addProperty("code", found.get("code").getAsString());
        member.addProperty("expiryTime", System.currentTimeMillis() / 1000 + card.get("days").getAsLong() * 86400);
        StandInServer.data.getAsJsonArray("year_card_members").add(member);
        JsonObject reply = new JsonObject();
        reply.addProperty("isBuy", 1);
        reply.add("courArea", card.deepCopy());
        return reply;
    }

    /** The logged-in user's uid; no or an expired token gives the Java back end's TOKEN_EXPIRE. */
    static String currentUid(StandInServer.Request request) throws StandInServer.Fail {
        try {
            return UserEndpoints.currentUser(request).get("uid").getAsString();
        } catch (StandInServer.Fail fail) {
            throw new StandInServer.Fail(TOKEN_EXPIRE, fail.getMessage());
        }
    }

    private static JsonObject boxIndex() {
        JsonObject reply = new JsonObject();
        reply.add("posterList", StandInServer.data.getAsJsonArray("course_posters").deepCopy());
        reply.add("boxPosterList", StandInServer.data.getAsJsonArray("course_box_posters").deepCopy());
        reply.add("categoryList", StandInServer.data.getAsJsonArray("course_categories").deepCopy());
        JsonArray groups = new JsonArray();
        for (JsonElement element : StandInServer.data.getAsJsonArray("course_index_groups")) {
            JsonObject group = element.getAsJsonObject();
            String tagName = group.get("catName").getAsString();
            int size = group.get("size").getAsInt();
            JsonArray courses = new JsonArray();
            int total = 0;
            for (JsonElement course : StandInServer.data.getAsJsonArray("courses")) {
                if (Arrays.asList(course.getAsJsonObject().get("tags").getAsString().split(",")).contains(tagName)) {
                    total++;
                    if (courses.size() < size) {
                        courses.add(course.deepCopy());
                    }
                }
            }
            JsonObject out = new JsonObject();
            out.addProperty("catName", tagName);
            out.addProperty("tag", group.get("tag").getAsString());
            out.addProperty("intro", group.get("intro").getAsString());
            out.addProperty("type", group.get("type").getAsInt());
            out.addProperty("total", total);
            out.add("courseList", courses);
            groups.add(out);
        }
        reply.add("courseIndexCategoryList", groups);
        return reply;
    }
}
