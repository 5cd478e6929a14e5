/* Stand-in for the app's own back end: the home tab's endpoints (module.home: HomeIndexFragment and its sub-tabs), own
 * code written from the app's callers, answering from stubs/server/data/home.json. */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.time.LocalDate;
import java.time.Period;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * 首页：按用户状态（0 随便看看，1 备孕，2 怀孕，3 宝宝出生）给出首页头部、工具、广告、内容 Tab，以及天气、精选和育儿小报。
 * 孕周由末次月经日（schedule_time）到所看的那一天（current_time）推算，宝宝年龄由生日（schedule_time）推算。
 * 内容 Tab 只列出这里答得上的类型（home_tabs）：1 精选、2 育儿小报、3 视频、4 专家、5 故事。
 */
final class HomeEndpoints {

    /** api.ApiCode.RESPONSE_NOT_EXIST */
    static final int NOT_EXIST = 4002;
    private static final long DAY = 86400L;

    private HomeEndpoints() {
    }

    static void register() {
        // 首页数据（HomeIndexFragmentPresenter.getHomeStateIndex，HomeIndexBean）
        StandInServer.route("/index.php/V4/Index/index", HomeEndpoints::index);
        // 首页工具（HomeIndexFragmentPresenter.getHomeToolInfo，List<ToolItemBean>）
        StandInServer.route("/index.php/V4/tools/index", request -> homeTools(state(request), userOrNull(request)));
        // 天气（getWeather，WeatherIndexBean），按城市 id 或城市名
        StandInServer.route("/index.php/V4/Weather/getWeather", HomeEndpoints::weather);
        // 天气城市列表（CityIndexPresenter，CommonListItem<CityIndexItemBean>）
        StandInServer.route("/index.php/V4/Weather/listCity", request -> {
            JsonArray cities = new JsonArray();
            for (JsonElement element : StandInServer.data.getAsJsonArray("weather")) {
                JsonObject city = new JsonObject();
                city.add("city", element.getAsJsonObject().get("city"));
                city.add("city_id", element.getAsJsonObject().get("city_id"));
                cities.add(city);
            }
            JsonObject reply = new JsonObject();
            reply.add("list", cities);
            return reply;
        });
        // 首页精选（HomeCarefullyChosenPresenter.getData，HomeCarefullyChosenIndexBean）
        StandInServer.route("/index.php/V4/Index/recommend", HomeEndpoints::recommend);
        // 育儿小报（HomeNurtureTabloidPresenter，CommonListItem<HomeNurtureTabloidItemBean>），按页
        StandInServer.route("/index.php/V4/Notice/list", HomeEndpoints::notices);
        // 育儿小报未读数（HomeNurtureTabloidPointBean），登录用户才有
        StandInServer.route("/index.php/V4/Notice/unreadNum", request -> {
            JsonObject reply = new JsonObject();
            reply.addProperty("totalNumber", unread(UserEndpoints.currentUser(request)));
            return reply;
        });
        // 育儿小报全部已读
        StandInServer.route("/index.php/V4/Notice/setRead", request -> {
            UserEndpoints.currentUser(request).addProperty("notice_read_time", System.currentTimeMillis() / 1000);
            return null;
        });
        // 视频 Tab（HomeVideoListPresenter，HomeVideoIndexBean）：第 1 页带广告和分区，热门视频按页
        StandInServer.route("/index.php/V4/Video/channelHome", HomeEndpoints::videoChannel);
        // 专家 Tab（HomeExpertListPresenter，CommonListItem<HomeExpertItemBean>），按页，登录用户带自己的点赞
        StandInServer.route("/index.php/V4/Video/listVideoExpert", HomeEndpoints::experts);
        // 故事 Tab（HomeStoryListPresenter，HomeStoryIndexBean）：睡前故事（type 3）的 id 是睡前故事合集（audio_bedtime），
        // 推荐绘本（type 5）的主题带上它的热门绘本（audio_books）
        StandInServer.route("/index.php/V4/Video/listVideoChildStoryNew", request -> {
            JsonArray sections = StandInServer.data.getAsJsonArray("home_story").deepCopy();
            for (JsonElement section : sections) {
                JsonArray list = section.getAsJsonObject().getAsJsonArray("list");
                for (int i = 0; i < list.size(); i++) {
                    JsonObject item = list.get(i).getAsJsonObject();
                    if (section.getAsJsonObject().get("type").getAsInt() == 3) {
                        list.set(i, story(AudioEndpoints.byField("audio_bedtime", "id", item.get("id").getAsString())));
                    } else if (item.has("theme_id")) {
                        item.add("hot_list", AudioEndpoints.hotBooks(item.get("theme_id").getAsString()));
                    }
                }
            }
            JsonObject reply = new JsonObject();
            reply.add("list", sections);
            return reply;
        });
        // 睡前故事“换一换”（HomeStoryListBean<VideoItemBean>）：睡前故事合集中随机两个
        StandInServer.route("/index.php/V4/Video/listAudioRestStoryRand", request -> {
            List<JsonElement> pool = new ArrayList<>();
            StandInServer.data.getAsJsonArray("audio_bedtime").forEach(album -> pool.add(story(album.getAsJsonObject())));
            Collections.shuffle(pool);
            JsonObject reply = new JsonObject();
            reply.addProperty("type", 3);
            JsonArray list = new JsonArray();
            pool.stream().limit(2).forEach(list::add);
            reply.add("list", list);
            return reply;
        });
        // 孕期指南 / 育儿指南（GestationWeekPresenter，GestationWeekDetailBean）：type 1 为孕周（id 1 到 40），其他为宝宝月龄（id 0 到 36）
        StandInServer.route("/index.php/V3/Guide/getWeekMonQuaList", HomeEndpoints::guideWeek);
        // 每日发育（BabyGrowthPresenter，CommonListItem<BabyGrowthItemBean>）：state 2 为孕期第 1 到 280 天，3 为宝宝第 1 到 1095 天，每页按天
        StandInServer.route("/index.php/V3/Guide/getMessageDayList", HomeEndpoints::growthDays);
        // 胎教指南分类（GestationGuideVoiceCategoryPresenter，CommonListItem<GestationGuideVoiceCateBean>）：state 2 孕期、3 育儿
        StandInServer.route("/index.php/V3/Guide/audioGuideNav", request -> {
            JsonArray cates = new JsonArray();
            for (JsonElement element : StandInServer.data.getAsJsonArray("home_guide_voice_cates")) {
                JsonObject cate = element.getAsJsonObject().deepCopy();
                cate.remove("expert_info");
                cates.add(cate);
            }
            JsonObject reply = new JsonObject();
            reply.add("list", cates);
            return reply;
        });
        // 胎教指南列表（GestationGuideVoiceListPresenter，GestationGuideVoiceListBean）：state 为分类的 type，按页，带分类的专家
        StandInServer.route("/index.php/V3/Guide/audioGuide", HomeEndpoints::guideVoices);
        // 成长事件：记一件（ApiCalendarEventAdd），按天列出（ApiCalendarEventList，CommonListItem<CalendarIndexBean>），登录用户的
        StandInServer.route("/index.php/V3/Guide/saveGuideEvent", HomeEndpoints::saveEvent);
        StandInServer.route("/index.php/V3/Guide/listEvent", HomeEndpoints::listEvents);
        // 怀孕日历（CalendarIndexPresenter，ApiCalendarIndex，CommonListItem<CalendarIndexBean>）：show_month 那个月的每一天，
        // 带从 start_time（末次月经或宝宝生日）算起的孕周或宝宝天数，登录用户带当天的事件
        StandInServer.route("/index.php/V3/Guide/calendar", HomeEndpoints::calendar);
        // 专题和它的文章（SubjectDetailPresenter，SubjectThumbIndexBean），按专题 id（精选专题的 id）
        StandInServer.route("/quaberen/professionalTopic/article/articleList", HomeEndpoints::subject);
        // 全部专题的分类（SubjectIndexPresenter，SubjectIndexBean）
        StandInServer.route("/quaberen/professionalTopic/indexTop", request -> {
            JsonObject reply = new JsonObject();
            reply.add("list", StandInServer.data.getAsJsonArray("home_subject_specials").deepCopy());
            return reply;
        });
        // 一个分类的专题（SubjectIndexListPresenter，List<SubjectItemBean>），按页：type 0 为全部，1 为 markId 所指的用户状态
        StandInServer.route("/quaberen/professionalTopic/indexBottom", HomeEndpoints::subjects);
        // 孕育热点（BreedingIndexListPresenter，BreedingIndexBean<BreedingIndexItemBean>）：精选孕育热点的文章，按发布日分组，每页按组
        StandInServer.route("/index.php/V4/Index/hotList", HomeEndpoints::hotList);
        // 点赞（ApiAddSupport：id 与内容类型，7 为专家视频）
        StandInServer.route("/index.php/V3/Support/addSupport", HomeEndpoints::support);
    }

    /** A bedtime story album as a story row (VideoItemBean): its stories in child_play_list, its introduction as short_desc. */
    private static JsonObject story(JsonObject album) {
        JsonObject row = album.deepCopy();
        row.add("short_desc", album.get("introduce"));
        return row;
    }

    /** The logged-in user the request's token names, or null. */
    static JsonObject userOrNull(StandInServer.Request request) {
        try {
            return UserEndpoints.currentUser(request);
        } catch (StandInServer.Fail notLoggedIn) {
            return null;
        }
    }

    /** The user state sent as status (0 to 3). */
    private static int state(StandInServer.Request request) throws StandInServer.Fail {
        int state = request.intParam("status", -1);
        if (state < 0 || state > 3) {
            throw new StandInServer.Fail(Endpoints.MISSING_FIELD, "状态不正确");
        }
        return state;
    }

    /** The day a time in seconds stands for: the app sends its own midnight, the nearest UTC midnight names that day. */
    private static LocalDate day(long seconds) {
        return LocalDate.ofEpochDay(Math.floorDiv(seconds + DAY / 2, DAY));
    }

    private static long seconds(StandInServer.Request request, String name) throws StandInServer.Fail {
        try {
            return Long.parseLong(request.require(name));
        } catch (NumberFormatException e) {
            throw new StandInServer.Fail(Endpoints.MISSING_FIELD, "时间格式不正确 " + name);
        }
    }

    private static Object index(StandInServer.Request request) throws StandInServer.Fail {
        int state = state(request);
        JsonObject user = userOrNull(request);
        JsonObject reply = new JsonObject();
        reply.addProperty("status", state);
        JsonArray tips = new JsonArray();
        if (state == 2) {
            long lastMenses = seconds(request, "schedule_time");
            long current = seconds(request, "current_time");
            int days = (int) (day(current).toEpochDay() - day(lastMenses).toEpochDay());
            if (days < 0) {
                throw new StandInServer.Fail(Endpoints.MISSING_FIELD, "所选日期早于末次月经");
            }
            reply.add("day_message", pregnancyDay(days));
            reply.add("week_message", pregnancyWeek(days / 7));
            reply.addProperty("time", current);
            JsonObject check = nextCheck(day(lastMenses), day(current));
            if (check != null) {
                tips.add(check);
            }
        } else if (state == 3) {
            long birthday = seconds(request, "schedule_time");
            long current = seconds(request, "current_time");
            if (day(current).isBefore(day(birthday))) {
                throw new StandInServer.Fail(Endpoints.MISSING_FIELD, "所选日期早于宝宝生日");
            }
            boolean boy = request.intParam("baby_sex", 1) == 1;
            Period age = Period.between(day(birthday), day(current));
            reply.add("day_message", babyDay(age, boy));
            reply.add("week_message", babyMonth(age));
            reply.addProperty("time", current);
            JsonObject vaccine = nextVaccine(day(birthday), day(current));
            if (vaccine != null) {
                tips.add(vaccine);
            }
        } else {
            reply.addProperty("time", System.currentTimeMillis() / 1000);
            JsonObject baby = user == null ? null : user.getAsJsonObject("baby");
            if (state == 1 && baby != null && baby.has("last_menses")) {
                // 备孕信息：用户保存过的末次月经（秒）、经期长度和周期
                JsonObject info = new JsonObject();
                info.addProperty("lastDate", baby.get("last_menses").getAsLong());
                info.addProperty("length", baby.get("ovulation_length").getAsInt());
                info.addProperty("cycle", baby.get("ovulation_cycle").getAsInt());
                reply.add("pregnant_info", info);
            }
        }
        if (user == null) {
            tips.add(StandInServer.data.getAsJsonObject("home_login_tip").deepCopy());
        }
        reply.add("tips_info", tips);
        reply.add("top_ads", forState(StandInServer.data.getAsJsonArray("home_ads"), state));
        reply.add("home_tool", homeTools(state, user));
        reply.add("tab_list", forState(StandInServer.data.getAsJsonArray("home_tabs"), state));
        return reply;
    }

    /** Items of a list that fit the state: those whose "states" lists it (the key itself is not sent). */
    private static JsonArray forState(JsonArray all, int state) {
        JsonArray out = new JsonArray();
        for (JsonElement element : all) {
            JsonObject item = element.getAsJsonObject();
            if (fits(item, state)) {
                JsonObject copy = item.deepCopy();
                copy.remove("states");
                out.add(copy);
            }
        }
        return out;
    }

    private static boolean fits(JsonObject item, int state) {
        if (!item.has("states")) {
            return true;
        }
        for (JsonElement s : item.getAsJsonArray("states")) {
            if (s.getAsInt() == state) {
                return true;
            }
        }
        return false;
    }

    /** The last entry of a table (sorted by key) whose key is at most value, else the first. */
    private static JsonObject stage(JsonArray table, String key, int value) {
        JsonObject found = table.get(0).getAsJsonObject();
        for (JsonElement element : table) {
            if (element.getAsJsonObject().get(key).getAsInt() <= value) {
                found = element.getAsJsonObject();
            }
        }
        return found;
    }

    /** HomeDayModel for a pregnancy on its given day (0 = first day of the last menses): size of that week, text of its stage. */
    private static JsonObject pregnancyDay(int days) {
        JsonObject stage = stage(StandInServer.data.getAsJsonArray("home_pregnancy_weeks"), "week", days / 7);
        JsonObject size = stage(StandInServer.data.getAsJsonArray("home_pregnancy_sizes"), "week", days / 7);
        JsonObject model = new JsonObject();
        model.addProperty("growth", stage.get("growth").getAsString());
        model.addProperty("height", size.get("height").getAsString());
        model.addProperty("weight", size.get("weight").getAsString());
        model.addProperty("volume", size.get("volume").getAsString());
        JsonObject age = new JsonObject();
        age.addProperty("year", 0);
        age.addProperty("month", 0);
        age.addProperty("week", days / 7);
        age.addProperty("day", days % 7);
        model.add("yearMonthDays", age);
        return model;
    }

    /** HomeWeekModel: this week's overview for the pregnancy week. */
    private static JsonObject pregnancyWeek(int week) {
        JsonObject stage = stage(StandInServer.data.getAsJsonArray("home_pregnancy_weeks"), "week", week);
        JsonObject model = new JsonObject();
        model.addProperty("top_title", "孕" + week + "周 宝宝和妈妈的变化");
        // 孕周介绍（WeekIntroductionActivity）所读的接口路径，同孕期指南
        model.addProperty("url", "Guide/getWeekMonQuaList?type=1&id=" + Math.max(1, week));
        model.addProperty("time", week);
        model.add("audio_info", stage.get("audio_info"));
        model.add("list", stage.getAsJsonArray("list").deepCopy());
        return model;
    }

    /** HomeDayModel for a baby of the given age: height, weight and head size of that month by sex, text of its stage. */
    private static JsonObject babyDay(Period age, boolean boy) {
        JsonObject stage = stage(StandInServer.data.getAsJsonArray("home_baby_months"), "month", (int) age.toTotalMonths());
        JsonObject sized = stage(StandInServer.data.getAsJsonArray("home_baby_sizes"), "month", (int) age.toTotalMonths())
                .getAsJsonObject(boy ? "boy" : "girl");
        JsonObject model = new JsonObject();
        model.addProperty("growth", stage.get("growth").getAsString());
        model.addProperty("height", sized.get("height").getAsString());
        model.addProperty("weight", sized.get("weight").getAsString());
        model.addProperty("volume", sized.get("volume").getAsString());
        JsonObject ymd = new JsonObject();
        ymd.addProperty("year", age.getYears());
        ymd.addProperty("month", age.getMonths());
        ymd.addProperty("week", 0);
        ymd.addProperty("day", age.getDays());
        model.add("yearMonthDays", ymd);
        return model;
    }

    /** HomeWeekModel: this month's overview for the baby's age. */
    private static JsonObject babyMonth(Period age) {
        int months = (int) age.toTotalMonths();
        JsonObject stage = stage(StandInServer.data.getAsJsonArray("home_baby_months"), "month", months);
        JsonObject model = new JsonObject();
        String title = months == 0 ? "新生宝宝" : months < 12 ? "宝宝" + months + "个月"
                : "宝宝" + age.getYears() + "岁" + (age.getMonths() == 0 ? "" : age.getMonths() + "个月");
        model.addProperty("top_title", title + " 成长要点");
        model.addProperty("url", "Guide/getWeekMonQuaList?type=3&id=" + months);
        model.addProperty("time", months);
        model.add("audio_info", stage.get("audio_info"));
        model.add("list", stage.getAsJsonArray("list").deepCopy());
        return model;
    }

    /** The next prenatal check from the current day on (HomeTipsModel type "check"), or null after the last. */
    private static JsonObject nextCheck(LocalDate lastMenses, LocalDate current) {
        for (JsonElement element : StandInServer.data.getAsJsonArray("home_check_schedule")) {
            JsonObject check = element.getAsJsonObject();
            LocalDate date = lastMenses.plusWeeks(check.get("week").getAsInt());
            if (!date.isBefore(current)) {
                JsonObject data = check.deepCopy();
                data.addProperty("recommended_date", String.valueOf(date.atStartOfDay(ZoneOffset.UTC).toEpochSecond()));
                JsonObject tip = new JsonObject();
                tip.addProperty("type", "check");
                tip.addProperty("title", check.get("title").getAsString());
                tip.add("check_data", data);
                return tip;
            }
        }
        return null;
    }

    /** The next vaccination from the current day on (HomeTipsModel type "vaccination"), or null after the last. */
    private static JsonObject nextVaccine(LocalDate birthday, LocalDate current) {
        for (JsonElement element : StandInServer.data.getAsJsonArray("home_vaccines")) {
            JsonObject vaccine = element.getAsJsonObject();
            LocalDate date = birthday.plusMonths(vaccine.get("month").getAsInt());
            if (!date.isBefore(current)) {
                JsonObject data = new JsonObject();
                data.addProperty("month", vaccine.get("month").getAsInt());
                data.addProperty("recommended_date", String.valueOf(date.atStartOfDay(ZoneOffset.UTC).toEpochSecond()));
                data.addProperty("title", vaccine.get("title").getAsString());
                JsonObject tip = new JsonObject();
                tip.addProperty("type", "vaccination");
                tip.addProperty("title", date.equals(current) ? "今天该接种了" : "记得按时接种");
                tip.add("vaccination_data", data);
                return tip;
            }
        }
        return null;
    }

    /** The tools on the user's home page (home_tool_ids, in order) that fit the state, marked is_home. */
    private static JsonArray homeTools(int state, JsonObject user) {
        JsonArray out = new JsonArray();
        for (JsonElement id : ToolEndpoints.homeToolIds(user)) {
            for (JsonElement element : StandInServer.data.getAsJsonArray("tools")) {
                JsonObject tool = element.getAsJsonObject();
                if (tool.get("tool_id").getAsString().equals(id.getAsString()) && fits(tool, state)) {
                    JsonObject copy = tool.deepCopy();
                    copy.remove("states");
                    copy.addProperty("is_home", 1);
                    out.add(copy);
                }
            }
        }
        return out;
    }

    /** A course of the course list as a 精选 item (HomeCarefullyChosenListBean), or null when there is no such course. */
    private static JsonObject course(String id) {
        for (JsonElement element : StandInServer.data.getAsJsonArray("courses")) {
            JsonObject course = element.getAsJsonObject();
            if (course.get("id").getAsString().equals(id)) {
                JsonObject item = new JsonObject();
                item.addProperty("id", id);
                item.add("cat_id", course.get("catId"));
                item.add("catname", course.get("catName"));
                item.add("title", course.get("title"));
                item.add("short_desc", course.get("subTitle"));
                item.add("thumb", course.get("thumb"));
                item.add("type", course.get("type"));
                item.add("virtualSaleCount", course.get("virtualSaleCount"));
                item.add("courseMediaCount", course.get("courseMediaCount"));
                return item;
            }
        }
        return null;
    }

    /** 用户上次全部已读之后的小报条数 */
    private static int unread(JsonObject user) {
        long readTime = user.has("notice_read_time") ? user.get("notice_read_time").getAsLong() : 0;
        int count = 0;
        for (JsonElement notice : StandInServer.data.getAsJsonArray("home_notices")) {
            if (notice.getAsJsonObject().get("create_time").getAsLong() > readTime) {
                count++;
            }
        }
        return count;
    }

    private static Object notices(StandInServer.Request request) {
        int page = Math.max(1, request.intParam("page", 1));
        int pageSize = Math.max(1, request.intParam("pageSize", 20));
        JsonArray all = StandInServer.data.getAsJsonArray("home_notices");
        return listPage(all, StandInServer.page(all, page, pageSize), page, pageSize);
    }

    /** CommonListItem: one page (list) of all, with the paging numbers. */
    private static JsonObject listPage(JsonArray all, JsonArray list, int page, int pageSize) {
        JsonObject reply = new JsonObject();
        reply.add("list", list);
        reply.addProperty("currentPage", page);
        reply.addProperty("pageSize", pageSize);
        reply.addProperty("totalNumber", all.size());
        reply.addProperty("totalPage", (all.size() + pageSize - 1) / pageSize);
        return reply;
    }

    private static Object weather(StandInServer.Request request) throws StandInServer.Fail {
        String cityId = request.param("city_id", null);
        String cityName = request.param("city_name", null);
        if (cityId == null && cityName == null) {
            throw new StandInServer.Fail(Endpoints.MISSING_FIELD, "缺少参数 city_name");
        }
        for (JsonElement element : StandInServer.data.getAsJsonArray("weather")) {
            JsonObject city = element.getAsJsonObject();
            String name = city.get("city").getAsString();
            if (cityId != null ? cityId.equals(city.get("city_id").getAsString())
                    : cityName.equals(name) || cityName.equals(name + "市")) {
                return city.deepCopy();
            }
        }
        throw new StandInServer.Fail(NOT_EXIST, "暂无该城市的天气");
    }

    /** 精选：各分区中适合该状态的内容，没有内容的分区不给。 */
    private static Object recommend(StandInServer.Request request) throws StandInServer.Fail {
        int state = state(request);
        JsonArray sections = new JsonArray();
        for (JsonElement element : forState(StandInServer.data.getAsJsonArray("home_recommend"), state)) {
            JsonObject section = element.getAsJsonObject();
            JsonArray items = new JsonArray();
            for (JsonElement item : forState(section.getAsJsonArray("list"), state)) {
                JsonObject entry = item.getAsJsonObject();
                if (entry.has("course_id")) {
                    // 课程分区只记课程 id，内容取自课程表（courses）
                    entry = course(entry.get("course_id").getAsString());
                }
                if (entry != null) {
                    items.add(entry);
                }
            }
            if (items.size() > 0) {
                section.add("list", items);
                sections.add(section);
            }
        }
        JsonObject reply = new JsonObject();
        reply.add("list", sections);
        return reply;
    }

    private static Object videoChannel(StandInServer.Request request) {
        int page = Math.max(1, request.intParam("page", 1));
        int pageSize = Math.max(1, request.intParam("pageSize", 20));
        JsonObject video = StandInServer.data.getAsJsonObject("home_video");
        JsonObject reply = new JsonObject();
        if (page == 1) {
            reply.add("top_ads", video.getAsJsonArray("top_ads").deepCopy());
            reply.add("list", video.getAsJsonArray("sections").deepCopy());
        }
        JsonObject hot = new JsonObject();
        hot.add("list", StandInServer.page(video.getAsJsonArray("hot"), page, pageSize));
        reply.add("hot_video", hot);
        return reply;
    }

    /** The user's likes, as "type:id" (kept on the user). */
    private static JsonArray supports(JsonObject user) {
        if (!user.has("supports")) {
            user.add("supports", new JsonArray());
        }
        return user.getAsJsonArray("supports");
    }

    private static Object experts(StandInServer.Request request) {
        int page = Math.max(1, request.intParam("page", 1));
        int pageSize = Math.max(1, request.intParam("pageSize", 20));
        JsonObject user = userOrNull(request);
        JsonArray all = StandInServer.data.getAsJsonArray("home_experts");
        JsonArray list = StandInServer.page(all, page, pageSize).deepCopy();
        for (JsonElement element : list) {
            JsonObject item = element.getAsJsonObject();
            String id = item.get("id").getAsString();
            boolean liked = user != null && supports(user).contains(new JsonPrimitive("7:" + id));
            if (AudioEndpoints.byField("video_expert", "id", id) != null) {
                // 专家视频的赞记在视频上（video_supports），与视频详情是同一份
                item.addProperty("support", VideoEndpoints.count("video_supports", "7", id, null));
                liked = user != null && VideoEndpoints.count("video_supports", "7", id, user.get("uid").getAsString()) > 0;
            }
            item.addProperty("is_support", liked ? 1 : 0);
        }
        return listPage(all, list, page, pageSize);
    }

    /** 点赞：登录用户对一条内容只能赞一次，内容的点赞数加一。 */
    private static Object support(StandInServer.Request request) throws StandInServer.Fail {
        JsonObject user = UserEndpoints.currentUser(request);
        String id = request.require("id");
        String type = request.require("type");
        JsonObject target = null;
        if ("7".equals(type)) {
            for (JsonElement element : StandInServer.data.getAsJsonArray("home_experts")) {
                if (element.getAsJsonObject().get("id").getAsString().equals(id)) {
                    target = element.getAsJsonObject();
                }
            }
        }
        if (target == null) {
            throw new StandInServer.Fail(NOT_EXIST, "内容不存在");
        }
        JsonPrimitive key = new JsonPrimitive(type + ":" + id);
        if (supports(user).contains(key)) {
            throw new StandInServer.Fail(Endpoints.MISSING_FIELD, "已经赞过了");
        }
        supports(user).add(key);
        target.addProperty("support", target.get("support").getAsInt() + 1);
        return new JsonObject();
    }

    private static String guideTitle(boolean pregnancy, int time) {
        return pregnancy ? "孕" + time + "周" : time == 0 ? "新生儿" : time + "个月";
    }

    private static Object guideWeek(StandInServer.Request request) throws StandInServer.Fail {
        int type = request.intParam("type", 1);
        boolean pregnancy = type == 1;
        int first = pregnancy ? 1 : 0;
        int last = pregnancy ? 40 : 36;
        int time = request.intParam("id", first);
        if (time < first || time > last) {
            throw new StandInServer.Fail(NOT_EXIST, "没有这一" + (pregnancy ? "周" : "月") + "的内容");
        }
        JsonObject stage = pregnancy ? stage(StandInServer.data.getAsJsonArray("home_pregnancy_weeks"), "week", time)
                : stage(StandInServer.data.getAsJsonArray("home_baby_months"), "month", time);
        JsonObject message = new JsonObject();
        message.addProperty("id", time);
        message.addProperty("type", type);
        message.addProperty("time", time);
        message.addProperty("title", guideTitle(pregnancy, time));
        message.add("introduction", stage.get("growth"));
        message.add("audio_info", stage.get("audio_info"));
        message.add("list", stage.getAsJsonArray("list").deepCopy());
        JsonArray nav = new JsonArray();
        for (int i = first; i <= last; i++) {
            JsonObject item = new JsonObject();
            item.addProperty("title", guideTitle(pregnancy, i));
            item.addProperty("type", type);
            item.addProperty("time", i);
            item.addProperty("url", "Guide/getWeekMonQuaList?type=" + type + "&id=" + i);
            nav.add(item);
        }
        JsonObject reply = new JsonObject();
        reply.add("week_message", message);
        reply.add("nav_list", nav);
        return reply;
    }

    private static Object growthDays(StandInServer.Request request) throws StandInServer.Fail {
        int state = request.intParam("state", 0);
        if (state != 2 && state != 3) {
            throw new StandInServer.Fail(Endpoints.MISSING_FIELD, "只有孕期和育儿有每日发育");
        }
        boolean pregnancy = state == 2;
        int page = Math.max(1, request.intParam("page", 1));
        int pageSize = Math.max(1, request.intParam("pageSize", 20));
        int days = pregnancy ? 280 : 1095;
        JsonArray list = new JsonArray();
        for (int day = (page - 1) * pageSize + 1; day <= Math.min(days, page * pageSize); day++) {
            int week = day / 7;
            int month = day / 30;
            JsonObject stage = pregnancy ? stage(StandInServer.data.getAsJsonArray("home_pregnancy_weeks"), "week", week)
                    : stage(StandInServer.data.getAsJsonArray("home_baby_months"), "month", month);
            JsonArray tips = stage.getAsJsonArray("list");
            JsonObject item = new JsonObject();
            item.addProperty("id", day);
            item.addProperty("weekid", pregnancy ? week : month);
            item.addProperty("stage", pregnancy ? (week == 0 ? "孕" + day + "天" : "孕" + week + "周" + (day % 7 == 0 ? "" : "+" + day % 7 + "天"))
                    : "宝宝" + day + "天");
            item.add("growth", stage.get("growth"));
            item.add("care_remind", tips.get(tips.size() - 1).getAsJsonObject().get("content"));
            // 每周（每月）第一天带本周（本月）指南
            item.addProperty("show_detail", pregnancy ? day % 7 == 0 : day % 30 == 0);
            item.addProperty("url", "Guide/getWeekMonQuaList?type=" + (pregnancy ? 1 : 3) + "&id=" + (pregnancy ? week : month));
            list.add(item);
        }
        JsonObject reply = new JsonObject();
        reply.add("list", list);
        reply.addProperty("currentPage", page);
        reply.addProperty("pageSize", pageSize);
        reply.addProperty("totalNumber", days);
        reply.addProperty("totalPage", (days + pageSize - 1) / pageSize);
        return reply;
    }

    private static Object guideVoices(StandInServer.Request request) throws StandInServer.Fail {
        int type = request.intParam("state", -1);
        JsonObject cate = null;
        for (JsonElement element : StandInServer.data.getAsJsonArray("home_guide_voice_cates")) {
            if (element.getAsJsonObject().get("type").getAsInt() == type) {
                cate = element.getAsJsonObject();
            }
        }
        if (cate == null) {
            throw new StandInServer.Fail(NOT_EXIST, "胎教分类不存在");
        }
        JsonArray all = new JsonArray();
        for (JsonElement element : StandInServer.data.getAsJsonArray("home_guide_voices")) {
            if (element.getAsJsonObject().get("type").getAsInt() == type) {
                all.add(element);
            }
        }
        JsonObject reply = StandInServer.listPage(all, Math.max(1, request.intParam("page", 1)),
                Math.max(1, request.intParam("pageSize", 20)));
        if (cate.has("expert_info")) {
            reply.add("expert_info", cate.get("expert_info"));
        }
        return reply;
    }

    private static JsonArray events(JsonObject user) {
        if (!user.has("calendar_events")) {
            user.add("calendar_events", new JsonArray());
        }
        return user.getAsJsonArray("calendar_events");
    }

    private static Object saveEvent(StandInServer.Request request) throws StandInServer.Fail {
        JsonObject user = UserEndpoints.currentUser(request);
        String title = request.require("title").trim();
        long start = seconds(request, "start_time");
        JsonArray events = events(user);
        long id = 1;
        for (JsonElement event : events) {
            id = Math.max(id, event.getAsJsonObject().get("id").getAsLong() + 1);
        }
        JsonObject event = new JsonObject();
        event.addProperty("id", id);
        event.addProperty("title", title);
        event.addProperty("content", request.param("content", ""));
        event.addProperty("start_time", start);
        event.addProperty("end_time", Long.parseLong(request.param("end_time", String.valueOf(start))));
        events.add(event);
        return new JsonObject();
    }

    /** The user's events from start_time to date_time (either 0: open), one row per day, latest day first. */
    private static Object listEvents(StandInServer.Request request) throws StandInServer.Fail {
        JsonObject user = UserEndpoints.currentUser(request);
        long from = Long.parseLong(request.param("start_time", "0"));
        long to = Long.parseLong(request.param("date_time", "0"));
        TreeMap<LocalDate, JsonArray> days = new TreeMap<>(Comparator.reverseOrder());
        for (JsonElement element : events(user)) {
            long start = element.getAsJsonObject().get("start_time").getAsLong();
            if ((from == 0 || start >= from) && (to == 0 || start <= to)) {
                days.computeIfAbsent(day(start), d -> new JsonArray()).add(element.deepCopy());
            }
        }
        JsonArray all = new JsonArray();
        String[] weekdays = {"周一", "周二", "周三", "周四", "周五", "周六", "周日"};
        for (Map.Entry<LocalDate, JsonArray> day : days.entrySet()) {
            JsonObject row = new JsonObject();
            row.addProperty("date", day.getKey().toString());
            row.addProperty("week", weekdays[day.getKey().getDayOfWeek().getValue() - 1]);
            row.addProperty("sub_title", "");
            row.addProperty("date_time", day.getKey().atStartOfDay(ZoneOffset.UTC).toEpochSecond());
            row.add("events", day.getValue());
            all.add(row);
        }
        int page = Math.max(1, request.intParam("page", 1));
        int pageSize = Math.max(1, request.intParam("pageSize", 20));
        return listPage(all, StandInServer.page(all, page, pageSize), page, pageSize);
    }

    private static Object calendar(StandInServer.Request request) throws StandInServer.Fail {
        int state = request.intParam("state", 0);
        LocalDate start = day(seconds(request, "start_time"));
        LocalDate month = day(seconds(request, "show_month")).withDayOfMonth(1);
        JsonObject user = userOrNull(request);
        String[] weekdays = {"周一", "周二", "周三", "周四", "周五", "周六", "周日"};
        JsonArray all = new JsonArray();
        for (LocalDate date = month; date.getMonthValue() == month.getMonthValue(); date = date.plusDays(1)) {
            int days = (int) (date.toEpochDay() - start.toEpochDay());
            JsonObject row = new JsonObject();
            row.addProperty("date", date.toString());
            row.addProperty("week", weekdays[date.getDayOfWeek().getValue() - 1]);
            row.addProperty("sub_title", days < 0 || (state != 2 && state != 3) ? ""
                    : state == 2 ? "孕" + days / 7 + "周" + (days % 7 == 0 ? "" : "+" + days % 7 + "天") : "宝宝" + (days + 1) + "天");
            row.addProperty("date_time", date.atStartOfDay(ZoneOffset.UTC).toEpochSecond());
            JsonArray events = new JsonArray();
            if (user != null) {
                for (JsonElement event : events(user)) {
                    if (day(event.getAsJsonObject().get("start_time").getAsLong()).equals(date)) {
                        events.add(event.deepCopy());
                    }
                }
            }
            row.add("events", events);
            all.add(row);
        }
        return StandInServer.listPage(all, 1, all.size());
    }

    private static Object subject(StandInServer.Request request) throws StandInServer.Fail {
        String id = request.require("topicId");
        for (JsonElement section : StandInServer.data.getAsJsonArray("home_recommend")) {
            for (JsonElement element : section.getAsJsonObject().getAsJsonArray("list")) {
                JsonObject item = element.getAsJsonObject();
                if (section.getAsJsonObject().get("type").getAsInt() == 1 && id.equals(item.get("id").getAsString())) {
                    for (JsonElement subject : StandInServer.data.getAsJsonArray("home_subjects")) {
                        if (id.equals(subject.getAsJsonObject().get("id").getAsString())) {
                            JsonObject reply = new JsonObject();
                            reply.add("title", item.get("title"));
                            reply.add("intro", subject.getAsJsonObject().get("intro"));
                            reply.add("list", subject.getAsJsonObject().getAsJsonArray("articles").deepCopy());
                            return reply;
                        }
                    }
                }
            }
        }
        throw new StandInServer.Fail(NOT_EXIST, "专题不存在");
    }

    private static Object subjects(StandInServer.Request request) throws StandInServer.Fail {
        String type = request.require("type");
        if (!"0".equals(type) && !"1".equals(type)) {
            throw new StandInServer.Fail(Endpoints.MISSING_FIELD, "专题分类不正确");
        }
        JsonArray rows = new JsonArray();
        for (JsonElement section : StandInServer.data.getAsJsonArray("home_recommend")) {
            if (section.getAsJsonObject().get("type").getAsInt() != 1) {
                continue;
            }
            for (JsonElement element : section.getAsJsonObject().getAsJsonArray("list")) {
                JsonObject item = element.getAsJsonObject();
                if ("1".equals(type) && !item.getAsJsonArray("states").contains(new JsonPrimitive(request.intParam("markId", -1)))) {
                    continue;
                }
                for (JsonElement subject : StandInServer.data.getAsJsonArray("home_subjects")) {
                    if (item.get("id").equals(subject.getAsJsonObject().get("id"))) {
                        JsonObject row = new JsonObject();
                        row.add("id", item.get("id"));
                        row.add("title", item.get("title"));
                        row.add("coverImg", item.get("thumb"));
                        row.addProperty("articles", subject.getAsJsonObject().getAsJsonArray("articles").size());
                        row.add("vmBrowsers", subject.getAsJsonObject().get("browsers"));
                        rows.add(row);
                    }
                }
            }
        }
        return StandInServer.page(rows, Math.max(1, request.intParam("pageNum", 1)), Math.max(1, request.intParam("pageSize", 20)));
    }

    private static Object hotList(StandInServer.Request request) {
        TreeMap<LocalDate, JsonArray> days = new TreeMap<>(Comparator.reverseOrder());
        for (JsonElement section : StandInServer.data.getAsJsonArray("home_recommend")) {
            if (section.getAsJsonObject().get("type").getAsInt() == 3) {
                for (JsonElement element : section.getAsJsonObject().getAsJsonArray("list")) {
                    JsonObject article = element.getAsJsonObject();
                    JsonObject item = HomeSearchEndpoints.row(article, "id=id", "title=title", "thumb=thumb", "url=url",
                            "com_url=com_url", "info_desc=short_desc", "catname=catname", "catid=cat_id");
                    days.computeIfAbsent(day(article.get("create_time").getAsLong()), d -> new JsonArray()).add(item);
                }
            }
        }
        JsonArray all = new JsonArray();
        for (Map.Entry<LocalDate, JsonArray> day : days.entrySet()) {
            JsonObject group = new JsonObject();
            group.addProperty("date_info", day.getKey().atStartOfDay(ZoneOffset.UTC).toEpochSecond());
            group.add("data_list", day.getValue());
            all.add(group);
        }
        int page = Math.max(1, request.intParam("page", 1));
        int pageSize = Math.max(1, request.intParam("pageSize", 20));
        return listPage(all, StandInServer.page(all, page, pageSize), page, pageSize);
    }
}
