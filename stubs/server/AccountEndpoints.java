/* Stand-in for the app's own back end: the account area, own code written from the app's callers. The older (v2.1.0)
 * user API that activity.LoginActivity, RegisterActivity, FindPasswordActivity, SettingsActivity, PersonalInfoActivity,
 * MyMessageActivity and the state screens call (login, user lookup, captcha, text-message code, register, reset, logout,
 * profile, avatar, baby, messages), answering in the fields of entity.LoginEntity, GetCodeEntity, gt.GtDialogEntity,
 * AvatarUploadEntity and MessageListEntity; and the newer account calls (security steps, feedback, wish pool, level,
 * collected subjects). Users are data/users.json's; what this area keeps is under data/account.json's keys. */
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.net.URI;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.Random;
import java.util.UUID;

/**
 * The baby's date is kept as the newer API reads it (data/users.json: a due date 279 days after the last period); this
 * older API counts 280, so its due date is one day later.
 * Codes are the PHP back end's (api.ApiCode): 2000 a missing field, 3000 another error, 4001 a wrong password,
 * 4002 no such user; findUser answers -1 when the number is already registered.
 */
final class AccountEndpoints {

    static final int PARAMETERS = 2000;
    static final int ERROR_LOGIN = 4001;
    static final int NOT_EXIST = 4002;
    static final int USER_EXISTS = -1;
    private static final String FILE_URL = "https://file.momcare.example/";
    private static final ZoneId ZONE = ZoneId.of("Asia/Shanghai");
    private static final Random RANDOM = new Random();

    private AccountEndpoints() {
    }

    static void register() {
        // 登录（LoginActivity.doLogin）：账号为手机号，密码须与保存的一致
        StandInServer.route("/v2.1.0/user/login", request -> {
            JsonObject user = byMobile(field(request, "username"));
            String password = field(request, "password");
            if (user == null) {
                throw new StandInServer.Fail(NOT_EXIST, "用户不存在");
            }
            if (!user.get("password").getAsString().equals(password)) {
                throw new StandInServer.Fail(ERROR_LOGIN, "密码错误");
            }
            return loginReply(user, true);
        });
        // 手机号是否已注册（RegisterActivity / FindPasswordActivity.checkUserExists）：未注册 0，已注册 -1
        StandInServer.route("/v2.1.0/user/findUser", request -> {
            if (byMobile(request.require("username")) != null) {
                throw new StandInServer.Fail(USER_EXISTS, "该手机号已注册");
            }
            return null;
        });
        // 极验参数：发出的 challenge 记下，发验证码时核对
        StandInServer.route("/v2.1.0/user/jiValidate", request -> {
            String challenge = UUID.randomUUID().toString().replace("-", "");
            StandInServer.data.getAsJsonArray("account_captchas").add(challenge);
            // A fixed gt value and a random challenge are handed out without asking any captcha
            // service, whereas the real step gets both from the captcha provider. The only later
            // check is that the challenge was issued here.
            return new StandInServer.Wide(null).top("success", 1).top("gt", "standin").top("challenge", challenge);
        });
        // 发短信验证码：challenge 须是发出过的（用一次），验证码存在 account_sms_codes 里，由测试像看手机一样读取
        StandInServer.route("/v2.1.0/user/checkJiValidate", request -> {
            String mobile = field(request, "rev_id");
            if (!StandInServer.data.getAsJsonArray("account_captchas").remove(new com.google.gson.JsonPrimitive(field(request, "geetest_challenge")))) {
                throw new StandInServer.Fail(Endpoints.MISSING_FIELD, "验证失败，请重试");
            }
            sendCode(mobile);
            return null;
        });
        // 注册（RegisterActivity.submitRegister）：手机号为账号，验证码须是发到该号的
        StandInServer.route("/v2.1.0/user/validateRegister", request -> {
            String mobile = field(request, "username");
            String password = field(request, "password");
            checkCode(mobile, field(request, "code"));
            if (byMobile(mobile) != null) {
                throw new StandInServer.Fail(USER_EXISTS, "该手机号已注册");
            }
            return loginReply(newUser(mobile, password), true);
        });
        // 退出登录（SettingsActivity.quitLogin）：结束 token 的会话
        StandInServer.route("/v2.1.0/user/logout", request -> {
            StandInServer.data.getAsJsonObject("user_sessions").remove(request.require("token"));
            return null;
        });
        // 个人资料（PersonalInfoActivity.loadUserInfo）
        StandInServer.route("/v2.1.0/user/getUserInfo", request -> loginReply(user(request), false));
        // 保存资料（PersonalInfoActivity.saveUserInfo）：昵称不能为空
        StandInServer.route("/v2.1.0/user/updateUserInfo", request -> {
            JsonObject user = user(request);
            String nickname = field(request, "nickname");
            if (nickname.isEmpty()) {
                throw new StandInServer.Fail(PARAMETERS, "昵称不能为空");
            }
            user.addProperty("nickname", nickname);
            user.addProperty("signature", field(request, "signature"));
            user.addProperty("sex", request.intParam("param[sex]", 0));
            for (String key : new String[]{"birthyear", "birthmonth", "birthday"}) {
                user.addProperty(key, request.intParam("param[" + key + "]", 0));
            }
            return null;
        });
        // 上传头像（PersonalInfoActivity、BabyInfoActivity 的 uploadAvatar）：文件存为新的头像地址
        StandInServer.route("/v2.1.0/user/uploadAvatar", request -> {
            JsonObject user = user(request);
            if (!request.files.containsKey("file") || request.fileSizes.get("file") == 0) {
                throw new StandInServer.Fail(PARAMETERS, "请选择图片");
            }
            // Only the file's presence and size are checked. No picture is kept here, only a new
            // address is recorded, while the back end stores the uploaded image.
            String medium = "images/avatar/" + user.get("uid").getAsString() + "_" + UUID.randomUUID().toString().substring(0, 8) + ".jpg";
            // param[type]: 0 the user's avatar (PersonalInfoActivity), 1 the baby's (BabyInfoActivity)
            (request.intParam("param[type]", 0) == 1 ? user.getAsJsonObject("baby") : user).addProperty("avatar", FILE_URL + medium);
            return new StandInServer.Wide(null).top("url", FILE_URL).top("medium", medium);
        });
        // 阶段与宝宝信息（DueDateSetFragment、BabyBirthdayActivity、BabyInfoActivity、OvulationActivity）：
        // 1 备孕，2 怀孕（日期为预产期），3 宝宝已出生（日期为生日，babysex 1 男 -1 女）
        StandInServer.route("/v2.1.0/user/updateBabyInfo", request -> {
            JsonObject baby = user(request).getAsJsonObject("baby");
            int state = Integer.parseInt(field(request, "state"));
            if (state < 0 || state > 3) {
                throw new StandInServer.Fail(PARAMETERS, "状态不正确");
            }
            baby.addProperty("status", state);
            if (state >= 2) {
                LocalDate date = LocalDate.of(request.intParam("param[year]", 0), request.intParam("param[month]", 0), request.intParam("param[day]", 0));
                baby.addProperty("birthday", date.minusDays(state == 2 ? 1 : 0).atTime(12, 0).atZone(ZONE).toEpochSecond());
            }
            if (state == 3) {
                baby.addProperty("sex", request.intParam("param[babysex]", 0) > 0 ? 1 : 0);
                baby.addProperty("babyname", request.param("param[babyname]", baby.get("babyname").getAsString()));
            }
            return null;
        });
        // 我的消息（MyMessageActivity）：按页取出，读过后未读数清零
        StandInServer.route("/v2.1.0/sysmessage/myMessage", request -> {
            JsonObject user = user(request);
            com.google.gson.JsonArray mine = new com.google.gson.JsonArray();
            for (JsonElement message : StandInServer.data.getAsJsonArray("account_messages")) {
                if (message.getAsJsonObject().get("uid").getAsString().equals(user.get("uid").getAsString())) {
                    mine.add(message);
                }
            }
            user.addProperty("message_unread", 0);
            JsonObject data = new JsonObject();
            data.addProperty("recordCount", mine.size());
            data.add("list", StandInServer.page(mine, request.intParam("param[page]", 1), request.intParam("param[size]", 20)));
            return data;
        });
        // 我的等级（UserLevelPresenter）：等级、总经验、今日经验、新手任务与日常任务、各等级的经验区间
        StandInServer.route("/quaberen/integralShop/getMyGroup", request -> {
            JsonObject user = UserEndpoints.currentUser(request);
            int empirical = user.get("empirical").getAsInt();
            JsonObject data = new JsonObject();
            data.add("group", UserEndpoints.group(empirical));
            data.addProperty("totalEmpiricalValue", empirical);
            com.google.gson.JsonArray levels = new com.google.gson.JsonArray();
            for (JsonElement element : StandInServer.data.getAsJsonArray("user_levels")) {
                JsonObject level = new JsonObject();
                level.addProperty("id", element.getAsJsonObject().get("gid").getAsString());
                level.addProperty("groupname", element.getAsJsonObject().get("gname").getAsString());
                level.addProperty("empiricalLow", element.getAsJsonObject().get("low").getAsInt());
                level.addProperty("empiricalHigh", element.getAsJsonObject().get("high").getAsInt());
                levels.add(level);
            }
            data.add("groupRules", levels);
            com.google.gson.JsonArray daily = new com.google.gson.JsonArray();
            com.google.gson.JsonArray once = new com.google.gson.JsonArray();
            int today = 0;
            String day = LocalDate.now(ZONE).toString();
            for (JsonElement element : StandInServer.data.getAsJsonArray("user_empirical_rules")) {
                JsonObject rule = element.getAsJsonObject();
                int done = 0;
                for (JsonElement entry : StandInServer.data.getAsJsonArray("user_empirical_log")) {
                    JsonObject log = entry.getAsJsonObject();
                    if (log.get("uid").getAsString().equals(user.get("uid").getAsString()) && log.get("rule_id").getAsString().equals(rule.get("rule_id").getAsString())
                            && (!rule.has("daily_limit") || log.get("day").getAsString().equals(day))) {
                        done++;
                        today += log.get("day").getAsString().equals(day) ? log.get("empirical").getAsInt() : 0;
                    }
                }
                JsonObject item = new JsonObject();
                item.addProperty("id", rule.get("rule_id").getAsInt());
                item.addProperty("eventname", rule.get("name").getAsString());
                item.addProperty("num", rule.get("empirical").getAsInt());
                item.addProperty("count", done);
                item.addProperty("cycle", rule.has("daily_limit") ? "day" : "once");
                item.addProperty("remarks", rule.has("daily_limit") ? "每日" + rule.get("daily_limit").getAsInt() + "次" : "");
                (rule.has("daily_limit") ? daily : once).add(item);
            }
            data.addProperty("todayEmpiricalValue", String.valueOf(today));
            data.add("todayMemberEmpiricalRules", daily);
            data.add("newMemberEmpiricalRules", once);
            return data;
        });
        // 意见反馈的图片（FeedbackActivity）：返回图片地址
        StandInServer.route("/V3/FeedBack/postUploadPic", request -> {
            if (!request.files.containsKey("file") || request.fileSizes.get("file") == 0) {
                throw new StandInServer.Fail(Endpoints.MISSING_FIELD, "请选择图片");
            }
            // As with avatars, the uploaded bytes are not kept; only a fresh address is returned.
            return FILE_URL + "images/feedback/" + UUID.randomUUID().toString().substring(0, 12) + ".jpg";
        });
        // 意见反馈（FeedbackActivity）：内容必填，未登录时不记用户
        StandInServer.route("/V3/FeedBack/postFeedback", request -> {
            JsonObject feedback = new JsonObject();
            String token = request.header("token");
            feedback.addProperty("uid", token == null || token.isEmpty() ? "" : UserEndpoints.currentUser(request).get("uid").getAsString());
            feedback.addProperty("content", request.require("content"));
            feedback.add("images", new com.google.gson.JsonArray());
            for (String image : request.param("images", "").split(",")) {
                if (!image.isEmpty()) {
                    feedback.getAsJsonArray("images").add(image);
                }
            }
            StandInServer.data.getAsJsonArray("account_feedback").add(feedback);
            return null;
        });
        // 许愿（WishActivity）：新的心愿进行中，还没有水滴
        StandInServer.route("/V3/Wish/post", request -> {
            JsonObject wish = new JsonObject();
            wish.addProperty("id", String.valueOf(StandInServer.data.getAsJsonArray("account_wishes").size() + 1));
            wish.addProperty("uid", UserEndpoints.currentUser(request).get("uid").getAsString());
            wish.addProperty("desire_title", request.require("desire_title"));
            wish.addProperty("prize_name", "");
            wish.addProperty("prize_thumb", "");
            wish.addProperty("water_droplets", "0");
            wish.addProperty("message", request.param("message", ""));
            wish.addProperty("status", 0);
            StandInServer.data.getAsJsonArray("account_wishes").add(wish);
            return null;
        });
        // 全部心愿（WishListAvtivity），新的在前
        StandInServer.route("/V3/Wish/getList", request -> wishPage(request, null));
        // 我的心愿（InExecutionWishFragment、CompletedWishFragment）：status 0 进行中，1 已完成
        StandInServer.route("/V3/Wish/myWish", request -> wishPage(request, UserEndpoints.currentUser(request).get("uid").getAsString()));
        // 账号与安全（SecurityCenterActivity 的步骤页，JSON：mobile、key、code、password）
        // 短信 key：把一次发码和一个手机号连在一起
        StandInServer.route("/V3/Userauth/getMobileKey", request -> {
            UserEndpoints.currentUser(request);
            String key = UUID.randomUUID().toString().replace("-", "");
            StandInServer.data.getAsJsonObject("account_sms_keys").addProperty(key, request.require("mobile"));
            JsonObject reply = new JsonObject();
            reply.addProperty("key", key);
            return reply;
        });
        // 给要绑定的新手机号发码：号码不能已被别人使用
        StandInServer.route("/V3/Userauth/newMobileGetCode", request -> {
            UserEndpoints.currentUser(request);
            String mobile = keyedMobile(request);
            if (byMobile(mobile) != null) {
                throw new StandInServer.Fail(Endpoints.MISSING_FIELD, "该手机号已被使用");
            }
            sendCode(mobile);
            return null;
        });
        // 给当前绑定的手机号发码（更换手机号的第一步）
        StandInServer.route("/V3/Userauth/OldMobileGetCode", request -> {
            JsonObject user = UserEndpoints.currentUser(request);
            String mobile = keyedMobile(request);
            if (!mobile.equals(user.get("mobile").getAsString())) {
                throw new StandInServer.Fail(Endpoints.MISSING_FIELD, "不是当前绑定的手机号");
            }
            sendCode(mobile);
            return null;
        });
        // 校验验证码（不用掉）；校验的是当前手机号时，允许接着换新号
        StandInServer.route("/V3/Userauth/checkCode", request -> {
            JsonObject user = UserEndpoints.currentUser(request);
            String mobile = keyedMobile(request);
            JsonObject codes = StandInServer.data.getAsJsonObject("account_sms_codes");
            if (!codes.has(mobile) || !codes.get(mobile).getAsString().equals(request.require("code"))) {
                throw new StandInServer.Fail(Endpoints.MISSING_FIELD, "验证码错误");
            }
            if (mobile.equals(user.get("mobile").getAsString())) {
                codes.remove(mobile);
                user.addProperty("mobile_checked", true);
            }
            return null;
        });
        // 绑定手机号并设密码（没有手机号的账号）
        StandInServer.route("/V3/Userauth/setPwd", request -> {
            JsonObject user = UserEndpoints.currentUser(request);
            String mobile = keyedMobile(request);
            checkCode(mobile, request.require("code"));
            user.addProperty("mobile", mobile);
            user.addProperty("password", password(request));
            return null;
        });
        // 换成新手机号：须先验过当前手机号
        StandInServer.route("/V3/Userauth/updateNewMobile", request -> {
            JsonObject user = UserEndpoints.currentUser(request);
            if (!user.has("mobile_checked")) {
                throw new StandInServer.Fail(Endpoints.MISSING_FIELD, "请先验证当前手机号");
            }
            String mobile = keyedMobile(request);
            checkCode(mobile, request.require("code"));
            user.remove("mobile_checked");
            user.addProperty("mobile", mobile);
            return null;
        });
        // 修改密码：先验原密码，再设新密码
        StandInServer.route("/V3/Userauth/checkOldPwd", request -> {
            JsonObject user = UserEndpoints.currentUser(request);
            if (!user.get("password").getAsString().equals(request.require("password"))) {
                throw new StandInServer.Fail(Endpoints.MISSING_FIELD, "原密码错误");
            }
            user.addProperty("password_checked", true);
            return null;
        });
        StandInServer.route("/V3/Userauth/resetPwd", request -> {
            JsonObject user = UserEndpoints.currentUser(request);
            if (!user.has("password_checked")) {
                throw new StandInServer.Fail(Endpoints.MISSING_FIELD, "请先验证原密码");
            }
            user.remove("password_checked");
            user.addProperty("password", password(request));
            return null;
        });
        // 我的收藏（UserCollectionPresenter）：收藏的专题（首页推荐里的专题），收藏的新的在前
        StandInServer.route("/quaberen/member/favorite/topicFavorite", request -> {
            String uid = UserEndpoints.currentUser(request).get("uid").getAsString();
            com.google.gson.JsonArray topics = new com.google.gson.JsonArray();
            com.google.gson.JsonArray favorites = StandInServer.data.getAsJsonArray("account_favorites");
            for (int i = favorites.size() - 1; i >= 0; i--) {
                JsonObject favorite = favorites.get(i).getAsJsonObject();
                JsonObject subject = subject(favorite.get("topic_id").getAsString());
                if (favorite.get("uid").getAsString().equals(uid) && subject != null) {
                    JsonObject topic = new JsonObject();
                    topic.addProperty("title", subject.get("title").getAsString());
                    topic.addProperty("coverImg", subject.get("thumb").getAsString());
                    topic.addProperty("articles", subject.get("child_num").getAsInt());
                    topic.addProperty("vmBrowsers", favorite.get("browsers").getAsInt());
                    topics.add(topic);
                }
            }
            return StandInServer.page(topics, request.intParam("pageNum", 1), request.intParam("pageSize", 20));
        });
        // 找回密码（FindPasswordActivity.resetPassword）
        StandInServer.route("/v2.1.0/user/resetPwd", request -> {
            String mobile = field(request, "username");
            String password = field(request, "password");
            checkCode(mobile, field(request, "code"));
            JsonObject user = byMobile(mobile);
            if (user == null) {
                throw new StandInServer.Fail(NOT_EXIST, "用户不存在");
            }
            user.addProperty("password", password);
            return null;
        });
    }

    /** MyWishInExecutionBean: a page of the wishes (of one user and status, or all), newest first. */
    private static JsonObject wishPage(StandInServer.Request request, String uid) {
        com.google.gson.JsonArray wishes = new com.google.gson.JsonArray();
        com.google.gson.JsonArray all = StandInServer.data.getAsJsonArray("account_wishes");
        for (int i = all.size() - 1; i >= 0; i--) {
            JsonObject wish = all.get(i).getAsJsonObject();
            if (uid == null || (wish.get("uid").getAsString().equals(uid) && wish.get("status").getAsInt() == request.intParam("status", 0))) {
                wishes.add(wish);
            }
        }
        JsonObject page = new JsonObject();
        page.add("list", StandInServer.page(wishes, request.intParam("page", 1), request.intParam("pageSize", 20)));
        return page;
    }

    /** The mobile number that the request's key was made for; the request must name the same one. */
    private static String keyedMobile(StandInServer.Request request) throws StandInServer.Fail {
        JsonElement mobile = StandInServer.data.getAsJsonObject("account_sms_keys").get(request.require("key"));
        if (mobile == null || !mobile.getAsString().equals(request.require("mobile"))) {
            throw new StandInServer.Fail(Endpoints.MISSING_FIELD, "请重新获取验证码");
        }
        return mobile.getAsString();
    }

    /** A new password: six characters at least. */
    private static String password(StandInServer.Request request) throws StandInServer.Fail {
        String password = request.require("password");
        if (password.length() < 6) {
            throw new StandInServer.Fail(Endpoints.MISSING_FIELD, "密码至少 6 位");
        }
        return password;
    }

    /** A subject (专题) of the home recommendations by id, or null. */
    private static JsonObject subject(String id) {
        for (JsonElement group : StandInServer.data.getAsJsonArray("home_recommend")) {
            for (JsonElement item : group.getAsJsonObject().getAsJsonArray("list")) {
                if (item.getAsJsonObject().has("child_num") && item.getAsJsonObject().get("id").getAsString().equals(id)) {
                    return item.getAsJsonObject();
                }
            }
        }
        return null;
    }

    /** The user of the older API's token (token or param[token]); its codes: 4000 not logged in, 4003 expired. */
    static JsonObject user(StandInServer.Request request) throws StandInServer.Fail {
        try {
            return UserEndpoints.currentUser(request);
        } catch (StandInServer.Fail fail) {
            throw new StandInServer.Fail(fail.code == UserEndpoints.NOT_LOGIN ? 4000 : 4003, fail.getMessage());
        }
    }

    /** A form field param[name] (the older API's form), required. */
    static String field(StandInServer.Request request, String name) throws StandInServer.Fail {
        String value = request.param("param[" + name + "]", null);
        if (value == null) {
            throw new StandInServer.Fail(PARAMETERS, "缺少参数 " + name);
        }
        return value;
    }

    /** Makes a six-digit code for a mobile number and keeps it (as the phone would receive it). */
    static void sendCode(String mobile) throws StandInServer.Fail {
        if (!mobile.matches("1\\d{10}")) {
            throw new StandInServer.Fail(PARAMETERS, "手机号格式不正确");
        }
        // The code is kept in account_sms_codes instead of being sent to the phone as a text
        // message, as the back end does; tests read it from there.
        StandInServer.data.getAsJsonObject("account_sms_codes").addProperty(mobile, String.format("%06d", RANDOM.nextInt(1000000)));
    }

    /** The code must be the last one sent to the number; it is used up. */
    static void checkCode(String mobile, String code) throws StandInServer.Fail {
        JsonObject codes = StandInServer.data.getAsJsonObject("account_sms_codes");
        if (!codes.has(mobile) || !codes.get(mobile).getAsString().equals(code)) {
            throw new StandInServer.Fail(Endpoints.MISSING_FIELD, "验证码错误");
        }
        codes.remove(mobile);
    }

    static JsonObject byMobile(String mobile) {
        for (JsonElement user : StandInServer.data.getAsJsonArray("users")) {
            if (!mobile.isEmpty() && user.getAsJsonObject().get("mobile").getAsString().equals(mobile)) {
                return user.getAsJsonObject();
            }
        }
        return null;
    }

    /** A new user with the next free uid and no stage yet. */
    private static JsonObject newUser(String mobile, String password) {
        int uid = 10000;
        for (String list : new String[]{"users", "note_users"}) {
            if (StandInServer.data.has(list)) {
                for (JsonElement user : StandInServer.data.getAsJsonArray(list)) {
                    uid = Math.max(uid, user.getAsJsonObject().get("uid").getAsInt());
                }
            }
        }
        JsonObject user = new com.google.gson.JsonParser().parse("{\"mobile\":\"\",\"password\":\"\",\"nickname\":\"\",\"signature\":\"\",\"avatar\":\"\","
                + "\"baby\":{\"status\":0,\"birthday\":0,\"sex\":0,\"babyname\":\"\",\"avatar\":\"\"},\"empirical\":0,\"total_integral\":0,"
                + "\"message_unread\":0,\"coupon_noread\":0,\"push_tags\":[]}").getAsJsonObject();
        user.addProperty("uid", String.valueOf(uid + 1));
        user.addProperty("mobile", mobile);
        user.addProperty("password", password);
        user.addProperty("nickname", "用户" + mobile.substring(mobile.length() - 4));
        StandInServer.data.getAsJsonArray("users").add(user);
        return user;
    }

    /** LoginEntity: a new session (at login), the profile (pictures as paths under file_url) and the baby's stage and date. */
    static StandInServer.Wide loginReply(JsonObject user, boolean login) {
        JsonObject data = new JsonObject();
        data.addProperty("uid", user.get("uid").getAsString());
        data.addProperty("username", user.get("mobile").getAsString());
        data.addProperty("nickname", user.get("nickname").getAsString());
        data.addProperty("mobile", user.get("mobile").getAsString());
        data.addProperty("signature", user.get("signature").getAsString());
        if (login) {
            data.addProperty("session_id", UserEndpoints.newSession(user.get("uid").getAsString()));
        }
        for (String key : new String[]{"sex", "birthyear", "birthmonth", "birthday"}) {
            data.addProperty(key, user.has(key) ? user.get(key).getAsInt() : 0);
        }
        JsonObject photo = new JsonObject();
        photo.addProperty("medium", path(user.get("avatar").getAsString()));
        data.add("photo", photo);
        JsonObject stored = user.getAsJsonObject("baby");
        JsonObject baby = new JsonObject();
        baby.addProperty("state", stored.get("status").getAsInt());
        if (stored.get("birthday").getAsLong() > 0) {
            LocalDate date = Instant.ofEpochSecond(stored.get("birthday").getAsLong()).atZone(ZONE).toLocalDate()
                    .plusDays(stored.get("status").getAsInt() == 2 ? 1 : 0);
            baby.addProperty("year", date.getYear());
            baby.addProperty("month", date.getMonthValue());
            baby.addProperty("day", date.getDayOfMonth());
        }
        baby.addProperty("babyname", stored.get("babyname").getAsString());
        // the older API's baby sex: 1 boy, -1 girl, 0 not born yet
        baby.addProperty("babysex", stored.get("status").getAsInt() != 3 ? 0 : stored.get("sex").getAsInt() == 1 ? 1 : -1);
        String babyAvatar = stored.get("avatar").getAsString();
        baby.addProperty("babyphoto", babyAvatar.isEmpty() ? "" : "{\"medium\":\"" + path(babyAvatar) + "\"}");
        data.add("baby", baby);
        return new StandInServer.Wide(data).top("file_url", FILE_URL);
    }

    /** The path of a picture's URL (what goes after file_url). */
    private static String path(String url) {
        return url.isEmpty() ? "" : URI.create(url).getPath().substring(1);
    }
}
