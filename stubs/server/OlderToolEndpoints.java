/* Stand-in for the app's own back end: the older tool screens (activity.ToolEat*, ToolMotherRecipes*, ToolBabyFood* and
 * their fragments), own code written from the app's callers, answering from stubs/server/data/tools.json. */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 工具：能不能吃（食物分类、分类下的食物、按名字搜，各人群能否吃在 fit 里，是 JSON 文本），食物的赞（每台设备一次），
 * 月子餐和孕期食谱（分类按 type：1 月子、2 孕期；食谱一页带各食谱的网页），宝宝辅食（分类带说明，分页）。
 */
final class OlderToolEndpoints {

    /** Recipe and food pages live on the mobile site. */
    private static final String PAGES = "http://m.parenting.example/food/";

    private OlderToolEndpoints() {
    }

    static void register() {
        StandInServer.route("/v2.1.0/food/getEatFoodCat", request -> StandInServer.data.getAsJsonArray("eat_categories"));
        StandInServer.route("/v2.1.0/food/getEatFoodList", request -> {
            String cat = request.require("food_id");
            JsonArray all = new JsonArray();
            for (JsonObject food : foods(null)) {
                if (food.get("cat_id").getAsString().equals(cat)) {
                    all.add(food);
                }
            }
            return StandInServer.page(all, request.intParam("page", 1), request.intParam("pagesize", 20));
        });
        StandInServer.route("/v2.1.0/food/postEatSearch", request -> {
            JsonArray all = new JsonArray();
            foods(request.require("param[key]")).forEach(all::add);
            JsonObject data = new JsonObject();
            data.addProperty("count", all.size());
            data.add("list", StandInServer.page(all, request.intParam("param[page]", 1), request.intParam("param[pagesize]", 20)));
            return data;
        });
        // 赞一个食物：一台设备（param[equipment]）赞一次
        StandInServer.route("/v2.1.0/food/postPraise", request -> {
            JsonObject food = food(request.require("param[fid]"));
            String device = device(request);
            if (praised(food, device)) {
                throw new StandInServer.Fail(Endpoints.MISSING_FIELD, "你已经赞过了");
            }
            JsonObject praise = new JsonObject();
            praise.add("fid", food.get("id"));
            praise.addProperty("equipment", device);
            StandInServer.data.getAsJsonArray("eat_praises").add(praise);
            food.addProperty("praise", food.get("praise").getAsInt() + 1);
            return null;
        });
        StandInServer.route("/v2.1.0/food/postIsPraise", request -> {
            JsonObject food = food(request.require("param[fid]"));
            JsonObject data = new JsonObject();
            data.addProperty("status", praised(food, device(request)) ? 1 : 0);
            data.add("praise", food.get("praise"));
            return data;
        });
        StandInServer.route("/v2.1.0/food/getFoodMonthCat", request -> recipeCategories("1"));
        StandInServer.route("/v2.1.0/food/getFoodPregnancyCat", request -> recipeCategories("2"));
        StandInServer.route("/v2.1.0/food/getMotherFoodList", request -> {
            String cate = request.require("cate_id");
            String type = request.require("type");
            JsonArray list = new JsonArray();
            JsonArray weekCat = new JsonArray();
            int index = 0;
            for (JsonElement element : StandInServer.data.getAsJsonArray("mother_recipes")) {
                JsonObject recipe = element.getAsJsonObject();
                index++;
                if (recipe.get("cate_id").getAsString().equals(cate) && recipe.get("type").getAsString().equals(type)) {
                    JsonObject row = new JsonObject();
                    row.add("name", recipe.get("name"));
                    row.add("introduction", recipe.get("introduction"));
                    row.add("small_picture", recipe.get("small_picture"));
                    row.addProperty("index", list.size());
                    list.add(row);
                    JsonObject page = new JsonObject();
                    page.add("name", recipe.get("name"));
                    page.addProperty("url", PAGES + "recipe/" + index + ".html");
                    weekCat.add(page);
                }
            }
            JsonObject data = new JsonObject();
            data.add("list", list);
            data.add("weekCat", weekCat);
            return data;
        });
        StandInServer.route("/v2.1.0/food/getBabyFoodCat", request -> {
            JsonArray out = new JsonArray();
            for (JsonElement cat : StandInServer.data.getAsJsonArray("baby_food_cats")) {
                JsonObject row = new JsonObject();
                row.add("cate_id", cat.getAsJsonObject().get("cate_id"));
                row.add("cate_name", cat.getAsJsonObject().get("cate_name"));
                out.add(row);
            }
            return out;
        });
        StandInServer.route("/v2.1.0/food/getBabyFoodList", request -> {
            String cate = request.require("cate_id");
            JsonObject data = new JsonObject();
            for (JsonElement cat : StandInServer.data.getAsJsonArray("baby_food_cats")) {
                if (cat.getAsJsonObject().get("cate_id").getAsString().equals(cate)) {
                    data.add("content", cat.getAsJsonObject().get("content"));
                }
            }
            if (!data.has("content")) {
                throw new StandInServer.Fail(NoteEndpoints.NOT_EXIST, "分类不存在");
            }
            JsonArray all = new JsonArray();
            for (JsonElement element : StandInServer.data.getAsJsonArray("baby_foods")) {
                if (element.getAsJsonObject().get("cate_id").getAsString().equals(cate)) {
                    JsonObject row = element.getAsJsonObject().deepCopy();
                    row.addProperty("url", PAGES + "baby/" + row.get("id").getAsString() + ".html");
                    all.add(row);
                }
            }
            data.add("list", StandInServer.page(all, request.intParam("page", 1), request.intParam("pagesize", 20)));
            return data;
        });
    }

    /** The foods (whose name holds the key, when one is given) as the lists show them: fit as JSON text, a page url. */
    private static List<JsonObject> foods(String key) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement element : StandInServer.data.getAsJsonArray("eat_foods")) {
            JsonObject food = element.getAsJsonObject();
            if (key == null || food.get("name").getAsString().contains(key)) {
                JsonObject row = new JsonObject();
                for (String field : new String[]{"id", "cat_id", "name", "introduction", "small_picture"}) {
                    row.add(field, food.get(field));
                }
                row.addProperty("url", PAGES + food.get("id").getAsString() + ".html");
                row.addProperty("fit", food.get("fit").toString());
                out.add(row);
            }
        }
        return out;
    }

    private static JsonObject food(String id) throws StandInServer.Fail {
        for (JsonElement food : StandInServer.data.getAsJsonArray("eat_foods")) {
            if (food.getAsJsonObject().get("id").getAsString().equals(id)) {
                return food.getAsJsonObject();
            }
        }
        throw new StandInServer.Fail(NoteEndpoints.NOT_EXIST, "食物不存在");
    }

    /** The device id the app sends (DeviceUtil: empty when the system has none); it must be sent. */
    private static String device(StandInServer.Request request) throws StandInServer.Fail {
        String device = request.params.get("param[equipment]");
        if (device == null) {
            throw new StandInServer.Fail(Endpoints.MISSING_FIELD, "缺少参数 param[equipment]");
        }
        return device;
    }

    private static boolean praised(JsonObject food, String device) {
        for (JsonElement praise : StandInServer.data.getAsJsonArray("eat_praises")) {
            if (praise.getAsJsonObject().get("fid").equals(food.get("id"))
                    && praise.getAsJsonObject().get("equipment").getAsString().equals(device)) {
                return true;
            }
        }
        return false;
    }

    private static JsonArray recipeCategories(String type) {
        JsonArray out = new JsonArray();
        for (JsonElement cat : StandInServer.data.getAsJsonArray("mother_recipe_cats")) {
            if (cat.getAsJsonObject().get("type").getAsString().equals(type)) {
                out.add(cat);
            }
        }
        return out;
    }
}
