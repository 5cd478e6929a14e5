/* Stand-in for the app's own back end: the baby's height and weight records (activity.tool.HeightWeightActivity), own
 * code written from the app's callers; the reference ranges by age and sex are in stubs/server/data/tool.json. */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.Period;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 身高体重：记录存在用户的 growth_records 里（每条：id、date 当天零点的秒、height、weight、remark），按宝宝生日算月龄，
 * 与同性别、不大于该月龄的最近一档标准（tool_growth_standards）比较。
 */
final class GrowthEndpoints {

    private GrowthEndpoints() {
    }

    static Object add(StandInServer.Request request) throws StandInServer.Fail {
        JsonObject user = UserEndpoints.currentUser(request);
        Double height = number(request, "height");
        Double weight = number(request, "weight");
        if (height == null && weight == null) {
            throw new StandInServer.Fail(Endpoints.MISSING_FIELD, "请填写身高或体重");
        }
        if (!user.has("growth_records")) {
            user.add("growth_records", new JsonArray());
        }
        JsonArray records = user.getAsJsonArray("growth_records");
        JsonObject record = new JsonObject();
        record.addProperty("id", records.size() + 1);
        record.addProperty("date", LocalDate.now(ZoneOffset.UTC).atStartOfDay(ZoneOffset.UTC).toEpochSecond());
        record.addProperty("height", height);
        record.addProperty("weight", weight);
        record.addProperty("remark", request.param("remark", null));
        records.add(record);
        return null;
    }

    /** The days with records, latest first, as GrowingHistoryBean. */
    static Object history(StandInServer.Request request) throws StandInServer.Fail {
        JsonObject user = UserEndpoints.currentUser(request);
        List<Long> days = new ArrayList<>();
        for (JsonElement record : records(user)) {
            long date = record.getAsJsonObject().get("date").getAsLong();
            if (!days.contains(date)) {
                days.add(date);
            }
        }
        days.sort((a, b) -> Long.compare(b, a));
        JsonArray rows = new JsonArray();
        for (long date : days) {
            JsonObject day = new JsonObject();
            day.addProperty("date", date);
            day.addProperty("intro", age(user, date));
            JsonArray items = new JsonArray();
            for (JsonElement element : records(user)) {
                JsonObject record = element.getAsJsonObject();
                if (record.get("date").getAsLong() == date) {
                    add(items, user, record, "height", 1);
                    add(items, user, record, "weight", 2);
                }
            }
            day.add("records", items);
            rows.add(day);
        }
        return StandInServer.listPage(rows, Math.max(1, request.intParam("page", 1)), Math.max(1, request.intParam("pageSize", 20)));
    }

    /** The last record of a day compared with the reference ranges, as GrowingAnalysisBean. */
    static Object analysis(StandInServer.Request request) throws StandInServer.Fail {
        JsonObject user = UserEndpoints.currentUser(request);
        long date;
        try {
            date = Long.parseLong(request.require("date"));
        } catch (NumberFormatException e) {
            throw new StandInServer.Fail(Endpoints.MISSING_FIELD, "日期不正确");
        }
        JsonObject last = null;
        for (JsonElement element : records(user)) {
            if (element.getAsJsonObject().get("date").getAsLong() == date) {
                last = element.getAsJsonObject();
            }
        }
        if (last == null) {
            throw new StandInServer.Fail(HomeEndpoints.NOT_EXIST, "这一天没有记录");
        }
        JsonObject standard = standard(user, date);
        StringBuilder content = new StringBuilder();
        String[][] kinds = {{"height", "身高", "cm"}, {"weight", "体重", "kg"}};
        for (String[] kind : kinds) {
            if (last.has(kind[0]) && !last.get(kind[0]).isJsonNull()) {
                double value = last.get(kind[0]).getAsDouble();
                JsonArray range = standard.getAsJsonArray(kind[0]);
                content.append(content.length() > 0 ? "；" : "").append(String.format(Locale.ROOT,
                        "%s%.1f%s，%s（参考%.1f-%.1f%s）", kind[1], value, kind[2],
                        new String[]{"偏低", "正常", "偏高"}[status(value, range) + 1],
                        range.get(0).getAsDouble(), range.get(1).getAsDouble(), kind[2]));
            }
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("title", age(user, date));
        reply.addProperty("content", content.toString());
        return reply;
    }

    private static void add(JsonArray items, JsonObject user, JsonObject record, String kind, int type) {
        if (!record.has(kind) || record.get(kind).isJsonNull()) {
            return;
        }
        double value = record.get(kind).getAsDouble();
        JsonObject item = new JsonObject();
        item.addProperty("record_type", type);
        item.addProperty("record_value", String.format(Locale.ROOT, "%.1f", value));
        item.addProperty("status", status(value, standard(user, record.get("date").getAsLong()).getAsJsonArray(kind)));
        item.add("remark", record.get("remark"));
        items.add(item);
    }

    private static int status(double value, JsonArray range) {
        return value < range.get(0).getAsDouble() ? -1 : value > range.get(1).getAsDouble() ? 1 : 0;
    }

    private static JsonArray records(JsonObject user) {
        return user.has("growth_records") ? user.getAsJsonArray("growth_records") : new JsonArray();
    }

    private static Period period(JsonObject user, long date) {
        LocalDate birthday = LocalDate.ofEpochDay(Math.floorDiv(user.getAsJsonObject("baby").get("birthday").getAsLong(), 86400L));
        return Period.between(birthday, LocalDate.ofEpochDay(Math.floorDiv(date, 86400L)));
    }

    private static String age(JsonObject user, long date) {
        Period age = period(user, date);
        return "宝宝" + age.toTotalMonths() + "个月" + age.getDays() + "天";
    }

    /** The reference of the baby's sex (1 boy, else girl) for the largest month not above its age. */
    private static JsonObject standard(JsonObject user, long date) {
        long months = Math.max(0, period(user, date).toTotalMonths());
        int sex = user.getAsJsonObject("baby").get("sex").getAsInt() == 1 ? 1 : 0;
        JsonObject best = null;
        for (JsonElement element : StandInServer.data.getAsJsonArray("tool_growth_standards")) {
            JsonObject standard = element.getAsJsonObject();
            if (standard.get("sex").getAsInt() == sex && standard.get("month").getAsInt() <= months
                    && (best == null || standard.get("month").getAsInt() > best.get("month").getAsInt())) {
                best = standard;
            }
        }
        return best;
    }

    /** A number the user typed, or null when left empty; anything else is the app's "wrong field" error. */
    private static Double number(StandInServer.Request request, String name) throws StandInServer.Fail {
        String value = request.param(name, null);
        if (value == null) {
            return null;
        }
        try {
            double number = Double.parseDouble(value);
            if (number > 0) {
                return number;
            }
        } catch (NumberFormatException ignored) {
            // falls through to the error
        }
        throw new StandInServer.Fail(Endpoints.MISSING_FIELD, "数值不正确 " + name);
    }
}
