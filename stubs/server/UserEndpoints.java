/* Stand-in for the app's own back end: the user's own endpoints (who the token belongs to, the user's info, the
 * experience tasks), answering from data/users.json in the fields that model.user.UserInfoModel reads. */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * Users, their sessions (token -> uid, made at login) and their levels. Login codes are the PHP back end's
 * (api.ApiConstants), the ones UserIndexFragment and UserFragment check.
 */
final class UserEndpoints {

    /** api.ApiConstants.RESPONSE_LOGIN_EXPIRED: the token is unknown or expired. */
    static final int LOGIN_EXPIRED = -1006;
    /** api.ApiConstants.RESPONSE_NOT_LOGIN: no token sent. */
    static final int NOT_LOGIN = -2000;
    /** A session lasts 30 days. */
    private static final long SESSION_SECONDS = 30L * 86400;
    private static final ZoneId ZONE = ZoneId.of("Asia/Shanghai");

    private UserEndpoints() {
    }

    static void register() {
        // 个人中心：登录用户的资料（UserIndexPresenter.loadUserInfo、UserFragment.requestUserInfo）
        StandInServer.route("/index.php/V3/Userauth/getUserInfo", request -> userInfo(currentUser(request)));
        // 是否提示绑定手机号（UserIndexPresenter.checkMobileBind）：没有手机号的用户 toastNeed 为 1
        StandInServer.route("/index.php/V3/User/checkUserToast", request -> {
            JsonObject reply = new JsonObject();
            reply.addProperty("toastNeed", currentUser(request).get("mobile").getAsString().isEmpty() ? 1 : 0);
            return reply;
        });
        // 经验值任务（ApiManager.empiricalEvent）：按规则加经验和积分，升级时 upgrade 为 1
        StandInServer.route("/index.php/V3/Userauth/changeEmpirical",
                request -> changeEmpirical(currentUser(request), request.require("rule_id")));
        // 积分任务（ApiManager.integralEvent，如使用工具 8）：按 integral_rules 给积分，记入积分账
        StandInServer.route("/index.php/V3/Userauth/changeIntegral", request -> {
            JsonObject user = currentUser(request);
            JsonObject reply = new JsonObject();
            reply.addProperty("upgrade", 0);
            reply.addProperty("integral", IntegralEndpoints.earn(user.get("uid").getAsString(), request.require("rule_id")));
            reply.addProperty("levelName", group(user.get("empirical").getAsInt()).get("gname").getAsString());
            return reply;
        });
    }

    /** The user whose token the request carries: header "token" (OkHttp and OkGo send it), else a token field. */
    static JsonObject currentUser(StandInServer.Request request) throws StandInServer.Fail {
        String token = request.header("token");
        if (token == null || token.isEmpty()) {
            token = request.param("token", request.param("param[token]", null));
        }
        if (token == null) {
            throw new StandInServer.Fail(NOT_LOGIN, "请先登录");
        }
        JsonObject sessions = StandInServer.data.getAsJsonObject("user_sessions");
        JsonObject session = sessions.getAsJsonObject(token);
        JsonObject user = session == null ? null : user(session.get("uid").getAsString());
        if (user == null || session.get("expires").getAsLong() < System.currentTimeMillis() / 1000) {
            sessions.remove(token);
            throw new StandInServer.Fail(LOGIN_EXPIRED, "登录已失效，请重新登录");
        }
        return user;
    }

    /** Starts a session for a user (for login): returns its token. */
    static String newSession(String uid) {
        String token = UUID.randomUUID().toString().replace("-", "");
        JsonObject session = new JsonObject();
        session.addProperty("uid", uid);
        session.addProperty("expires", System.currentTimeMillis() / 1000 + SESSION_SECONDS);
        StandInServer.data.getAsJsonObject("user_sessions").add(token, session);
        return token;
    }

    /** A user by uid, or null. */
    static JsonObject user(String uid) {
        for (JsonElement user : StandInServer.data.getAsJsonArray("users")) {
            if (user.getAsJsonObject().get("uid").getAsString().equals(uid)) {
                return user.getAsJsonObject();
            }
        }
        return null;
    }

    /** A picture as UserInfoModel.PhotoEntity, or null when there is none. */
    static JsonObject photo(JsonElement url) {
        if (url == null || url.isJsonNull() || url.getAsString().isEmpty()) {
            return null;
        }
        JsonObject photo = new JsonObject();
        photo.addProperty("medium", url.getAsString());
        return photo;
    }

    /** UserInfoModel: the stored profile with the counts, level, default address and today's points worked out. */
    private static JsonObject userInfo(JsonObject user) {
        String uid = user.get("uid").getAsString();
        JsonObject info = new JsonObject();
        info.addProperty("uid", uid);
        info.addProperty("nickname", user.get("nickname").getAsString());
        info.addProperty("mobile", user.get("mobile").getAsString());
        info.addProperty("signature", user.get("signature").getAsString());
        info.add("photo", photo(user.get("avatar")));
        JsonObject baby = user.getAsJsonObject("baby").deepCopy();
        baby.add("photo", photo(baby.remove("avatar")));
        info.add("baby", baby);
        JsonObject consignee = null;
        for (JsonElement address : StandInServer.data.getAsJsonArray("user_addresses")) {
            if (address.getAsJsonObject().get("uid").getAsString().equals(uid) && address.getAsJsonObject().get("is_default").getAsInt() == 1) {
                consignee = address.getAsJsonObject().deepCopy();
                consignee.remove("uid");
            }
        }
        info.add("consignee", consignee);
        info.add("course_card", CourseEndpoints.courseCard(uid));
        info.add("group", group(user.get("empirical").getAsInt()));
        info.addProperty("messageNum", user.get("message_unread").getAsInt());
        info.addProperty("coupon_noread", user.get("coupon_noread").getAsInt());
        info.addProperty("notes_count", count("notes", "uid", uid));
        info.addProperty("follows_count", count("user_follows", "uid", uid));
        info.addProperty("fans_count", count("user_follows", "follow_uid", uid));
        info.addProperty("total_integral", user.get("total_integral").getAsInt());
        int today = 0;
        for (JsonObject entry : IntegralEndpoints.todays(uid, null)) {
            today += entry.get("integral").getAsInt();
        }
        info.addProperty("today_integral", today);
        info.addProperty("toastNeed", user.get("mobile").getAsString().isEmpty() ? 1 : 0);
        info.add("push_tags", user.get("push_tags"));
        return info;
    }

    /** How many items of a list in the content have field equal to value (0 when the list is not there). */
    private static int count(String list, String field, String value) {
        int count = 0;
        if (StandInServer.data.get(list) instanceof JsonArray) {
            for (JsonElement item : StandInServer.data.getAsJsonArray(list)) {
                JsonElement at = item.getAsJsonObject().get(field);
                if (at != null && !at.isJsonNull() && at.getAsString().equals(value)) {
                    count++;
                }
            }
        }
        return count;
    }

    /** The level for an amount of experience (UserGroupBean): empirical_next is what is still needed for the next one. */
    static JsonObject group(int empirical) {
        JsonObject level = null;
        JsonObject next = null;
        for (JsonElement element : StandInServer.data.getAsJsonArray("user_levels")) {
            JsonObject candidate = element.getAsJsonObject();
            if (candidate.get("low").getAsInt() <= empirical) {
                level = candidate;
            } else if (next == null) {
                next = candidate;
            }
        }
        JsonObject group = level.deepCopy();
        group.addProperty("is_show", 1);
        group.addProperty("empirical", empirical);
        group.addProperty("empirical_next", next == null ? 0 : next.get("low").getAsInt() - empirical);
        return group;
    }

    /** The user's experience log entries of today of one rule. */
    private static List<JsonObject> todaysLog(String uid, String ruleId) {
        List<JsonObject> entries = new ArrayList<>();
        String day = LocalDate.now(ZONE).toString();
        for (JsonElement element : StandInServer.data.getAsJsonArray("user_empirical_log")) {
            JsonObject entry = element.getAsJsonObject();
            if (entry.get("uid").getAsString().equals(uid) && entry.get("day").getAsString().equals(day)
                    && entry.get("rule_id").getAsString().equals(ruleId)) {
                entries.add(entry);
            }
        }
        return entries;
    }

    /** TriggerEventBean: adds a rule's experience, and its points to the account, unless its daily or lifetime limit is reached. */
    private static JsonObject changeEmpirical(JsonObject user, String ruleId) throws StandInServer.Fail {
        JsonObject rule = null;
        for (JsonElement element : StandInServer.data.getAsJsonArray("user_empirical_rules")) {
            if (element.getAsJsonObject().get("rule_id").getAsString().equals(ruleId)) {
                rule = element.getAsJsonObject();
            }
        }
        if (rule == null) {
            throw new StandInServer.Fail(Endpoints.MISSING_FIELD, "没有这个任务");
        }
        String uid = user.get("uid").getAsString();
        int empirical = user.get("empirical").getAsInt();
        String levelName = group(empirical).get("gname").getAsString();
        JsonObject reply = new JsonObject();
        reply.addProperty("upgrade", 0);
        reply.addProperty("integral", 0);
        reply.addProperty("levelName", levelName);
        boolean overDaily = rule.has("daily_limit") && todaysLog(uid, ruleId).size() >= rule.get("daily_limit").getAsInt();
        boolean overLimit = rule.has("limit") && countRule(uid, ruleId) >= rule.get("limit").getAsInt();
        if (overDaily || overLimit) {
            return reply;
        }
        empirical += rule.get("empirical").getAsInt();
        int integral = rule.get("integral").getAsInt();
        user.addProperty("empirical", empirical);
        JsonObject entry = new JsonObject();
        entry.addProperty("uid", uid);
        entry.addProperty("rule_id", ruleId);
        entry.addProperty("day", LocalDate.now(ZONE).toString());
        entry.addProperty("empirical", rule.get("empirical").getAsInt());
        StandInServer.data.getAsJsonArray("user_empirical_log").add(entry);
        IntegralEndpoints.credit(uid, ruleId, integral);
        String newLevel = group(empirical).get("gname").getAsString();
        reply.addProperty("upgrade", newLevel.equals(levelName) ? 0 : 1);
        reply.addProperty("integral", integral);
        reply.addProperty("levelName", newLevel);
        return reply;
    }

    /** How many times a user has been given a rule's reward. */
    private static int countRule(String uid, String ruleId) {
        int count = 0;
        for (JsonElement element : StandInServer.data.getAsJsonArray("user_empirical_log")) {
            JsonObject entry = element.getAsJsonObject();
            if (entry.get("uid").getAsString().equals(uid) && entry.get("rule_id").getAsString().equals(ruleId)) {
                count++;
            }
        }
        return count;
    }
}
