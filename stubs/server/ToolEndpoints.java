/* Stand-in for the app's own back end: the tools' endpoints (module.tool, activity.tool, fragment.tool), own code
 * written from the app's callers, answering from stubs/server/data/tool.json and the tool list of home.json. */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * 工具：工具箱（全部工具，哪些在首页）与添加到首页。首页工具按用户保存（home_tool_ids），没保存过的用户用默认的那一组。
 */
final class ToolEndpoints {

    private ToolEndpoints() {
    }

    static void register() {
        // 工具箱（ToolIndexPresenter.loadData，ToolIndexBean）
        StandInServer.route("/index.php/V4/tools/info", ToolEndpoints::index);
        // 添加工具到首页（ToolIndexPresenter.addToHomepage，tool_id 为逗号连接的 id），要登录
        StandInServer.route("/index.php/V4/tools/add", ToolEndpoints::add);
        // 营养食谱的分类与功效（PregnancyRecipesActivity，List<RecipeNavBean>）
        StandInServer.route("/index.php/V3/Recipe/getNavList", request -> StandInServer.data.get("tool_recipe_navs"));
        // 某分类某功效的食谱，按页（NutritionRecipesDetailFragment：id 为分类，sort_type 为功效；RecipeInfoBean）
        StandInServer.route("/index.php/V3/Recipe/getRecipeListById", ToolEndpoints::recipes);
        // 食谱详情（DietaryRecipesDetailActivity，RecipeDetailBean）
        StandInServer.route("/index.php/V3/Recipe/getRecipeDetailById",
                request -> byId(StandInServer.data.getAsJsonArray("tool_recipes"), request.intParam("id", 0), "食谱"));
        // 膳食指南的人群分类（DietaryGuidelinesActivity，List<DietaryCrowdBean>）
        StandInServer.route("/index.php/V3/FoodGuide/getCrowdList", request -> StandInServer.data.get("tool_dietary_crowds"));
        // 某人群的指南与推荐食材（DietaryGuidelinesFragment，DietaryIndexBean）
        StandInServer.route("/index.php/V3/FoodGuide/getGuideListAndGuideIngredients", ToolEndpoints::dietaryIndex);
        // 食材详情（DietaryIngredientDetailActivity：id）
        StandInServer.route("/index.php/V3/FoodGuide/getDetail",
                request -> byId(StandInServer.data.getAsJsonArray("tool_dietary_ingredients"), request.intParam("id", 0), "食材"));
        // 知识库、常用百科、辣妈生活、两性生活的分类（ToolOtherHomeActivity，List<ToolHomeCategoryDetail>）与分类的文章，按页
        // （InformationCategoryFragment，ToolInfoList）
        String[] areas = {"Knowledge/knowledge", "Encyclopedia/encyclopedia", "Freaky/freaky", "Sex/sex"};
        for (int i = 0; i < areas.length; i++) {
            final int type = i;
            StandInServer.route("/index.php/V3/" + areas[i] + "IndexCat", request -> {
                JsonArray categories = new JsonArray();
                for (JsonElement element : StandInServer.data.getAsJsonArray("tool_info_categories")) {
                    if (element.getAsJsonObject().get("type").getAsInt() == type) {
                        categories.add(element);
                    }
                }
                return categories;
            });
            StandInServer.route("/index.php/V3/" + areas[i] + "List", ToolEndpoints::articles);
        }
        // 知识宝典的分类（ToolKnowledgeIndexPresenter，CommonListItem<ToolKnowledgeIndexItemBean>）、分类的文章，按页
        // （ToolKnowledgeCateIndexPresenter：cate_id、page、pageSize）与文章详情（ToolKnowledgeDetailActivity：id）
        StandInServer.route("/index.php/V3/knowledge/getCategory", request -> {
            JsonArray categories = StandInServer.data.getAsJsonArray("tool_knowledge_categories");
            return StandInServer.listPage(categories, 1, Math.max(1, categories.size()));
        });
        StandInServer.route("/index.php/V3/knowledge/getList", request -> {
            String category = request.require("cate_id");
            JsonArray rows = new JsonArray();
            for (JsonElement element : StandInServer.data.getAsJsonArray("tool_knowledge_articles")) {
                if (element.getAsJsonObject().get("cate_id").getAsString().equals(category)) {
                    JsonObject row = element.getAsJsonObject().deepCopy();
                    row.remove("content");
                    rows.add(row);
                }
            }
            return StandInServer.listPage(rows, Math.max(1, request.intParam("page", 1)), Math.max(1, request.intParam("pageSize", 20)));
        });
        StandInServer.route("/index.php/V3/knowledge/getDetail",
                request -> byId(StandInServer.data.getAsJsonArray("tool_knowledge_articles"), request.intParam("id", 0), "文章"));
        // 常用百科：一级分类（EncyclopediasActivity，EncyclopediasBean）、一级分类下的分类与词条（cat_id，EncyclopediasListBean）
        // 与词条详情（EncyclopediasDetailsActivity：dict_id，标题与正文）
        StandInServer.route("/index.php/V3/Baike/getCategoryMain", request -> {
            JsonArray categories = new JsonArray();
            for (JsonElement element : StandInServer.data.getAsJsonArray("tool_baike")) {
                JsonObject category = new JsonObject();
                category.add("cat_id", element.getAsJsonObject().get("cat_id"));
                category.add("cat_name", element.getAsJsonObject().get("cat_name"));
                categories.add(category);
            }
            JsonObject reply = new JsonObject();
            reply.add("list", categories);
            return reply;
        });
        StandInServer.route("/index.php/V3/Baike/getCategoryList", ToolEndpoints::baikeGroups);
        StandInServer.route("/index.php/V3/Baike/getInfo", ToolEndpoints::baikeEntry);
        // 身高体重（HeightWeightActivity）：记录（登录用户，今天的身高 cm、体重 kg），按天的记录（与宝宝月龄的标准比，偏低 -1、
        // 正常 0、偏高 1）与某一天的分析
        StandInServer.route("/index.php/V3/Growing/post", GrowthEndpoints::add);
        StandInServer.route("/index.php/V3/Growing/getHistory", GrowthEndpoints::history);
        StandInServer.route("/index.php/V3/Growing/getAnalysis", GrowthEndpoints::analysis);
        // 新手爸妈100问（Tool100AskActivity，Tools100AskBean）
        StandInServer.route("/index.php/V3/Parentask/getAskList", request -> {
            JsonObject reply = new JsonObject();
            reply.add("list", StandInServer.data.get("tool_asks"));
            return reply;
        });
        // 育儿指南的导航（ParentingGuideFragment：type，ParentingGuideBean）
        StandInServer.route("/index.php/V3/Guide/getBornNavList", request -> {
            int type = request.intParam("type", -1);
            JsonArray navs = new JsonArray();
            for (JsonElement element : StandInServer.data.getAsJsonArray("tool_parenting_guides")) {
                if (element.getAsJsonObject().get("type").getAsInt() == type) {
                    JsonObject nav = new JsonObject();
                    nav.add("title", element.getAsJsonObject().get("title"));
                    nav.add("url", element.getAsJsonObject().get("url"));
                    navs.add(nav);
                }
            }
            JsonObject reply = new JsonObject();
            reply.add("nav_list", navs);
            return reply;
        });
        // 里程碑的月龄（ToolMilestoneIndexActivity，List<MilestoneBean>）
        StandInServer.route("/index.php/V3/Milestone/index", request -> {
            JsonArray ages = new JsonArray();
            for (JsonElement element : StandInServer.data.getAsJsonArray("tool_milestones")) {
                JsonObject age = new JsonObject();
                age.add("month", element.getAsJsonObject().get("month"));
                age.add("name", element.getAsJsonObject().get("name"));
                ages.add(age);
            }
            return ages;
        });
        // 某月龄的里程碑（month）
        StandInServer.route("/index.php/V3/Milestone/lists", request -> {
            int month = request.intParam("month", -1);
            for (JsonElement element : StandInServer.data.getAsJsonArray("tool_milestones")) {
                if (element.getAsJsonObject().get("month").getAsInt() == month) {
                    return element.getAsJsonObject().get("items");
                }
            }
            throw new StandInServer.Fail(HomeEndpoints.NOT_EXIST, "没有这个月龄的里程碑");
        });
    }

    private static JsonObject articles(StandInServer.Request request) throws StandInServer.Fail {
        String category = request.require("cate_id");
        JsonArray rows = new JsonArray();
        for (JsonElement element : StandInServer.data.getAsJsonArray("tool_info_articles")) {
            if (element.getAsJsonObject().get("catid").getAsString().equals(category)) {
                rows.add(element);
            }
        }
        return StandInServer.listPage(rows, Math.max(1, request.intParam("page", 1)), Math.max(1, request.intParam("pageSize", 20)));
    }

    private static JsonObject baikeGroups(StandInServer.Request request) throws StandInServer.Fail {
        String id = request.require("cat_id");
        for (JsonElement element : StandInServer.data.getAsJsonArray("tool_baike")) {
            if (element.getAsJsonObject().get("cat_id").getAsString().equals(id)) {
                JsonArray groups = new JsonArray();
                for (JsonElement group : element.getAsJsonObject().getAsJsonArray("groups")) {
                    JsonObject row = new JsonObject();
                    row.add("cat_id", group.getAsJsonObject().get("cat_id"));
                    row.add("cat_name", group.getAsJsonObject().get("cat_name"));
                    JsonArray entries = new JsonArray();
                    for (JsonElement dict : group.getAsJsonObject().getAsJsonArray("dicts")) {
                        JsonObject entry = new JsonObject();
                        entry.add("id", dict.getAsJsonObject().get("dict_id"));
                        entry.add("dict_id", dict.getAsJsonObject().get("dict_id"));
                        entry.add("dict_name", dict.getAsJsonObject().get("dict_name"));
                        entries.add(entry);
                    }
                    row.add("dict_list", entries);
                    groups.add(row);
                }
                JsonObject reply = new JsonObject();
                reply.add("list", groups);
                return reply;
            }
        }
        throw new StandInServer.Fail(HomeEndpoints.NOT_EXIST, "分类不存在");
    }

    private static JsonObject baikeEntry(StandInServer.Request request) throws StandInServer.Fail {
        String id = request.require("dict_id");
        for (JsonElement category : StandInServer.data.getAsJsonArray("tool_baike")) {
            for (JsonElement group : category.getAsJsonObject().getAsJsonArray("groups")) {
                for (JsonElement dict : group.getAsJsonObject().getAsJsonArray("dicts")) {
                    if (dict.getAsJsonObject().get("dict_id").getAsString().equals(id)) {
                        JsonObject entry = new JsonObject();
                        entry.add("id", dict.getAsJsonObject().get("dict_id"));
                        entry.add("title", dict.getAsJsonObject().get("dict_name"));
                        entry.add("content", dict.getAsJsonObject().get("content"));
                        return entry;
                    }
                }
            }
        }
        throw new StandInServer.Fail(HomeEndpoints.NOT_EXIST, "词条不存在");
    }

    /** The guides of a crowd, and its recommended ingredients with their recipes' names and pictures (DietaryIndexBean). */
    private static JsonObject dietaryIndex(StandInServer.Request request) throws StandInServer.Fail {
        int crowd = request.intParam("id", 0);
        JsonObject reply = new JsonObject();
        reply.add("guideList", ofCrowd("tool_dietary_guides", crowd));
        JsonArray ingredients = ofCrowd("tool_dietary_ingredients", crowd).deepCopy();
        for (JsonElement ingredient : ingredients) {
            for (JsonElement recipe : ingredient.getAsJsonObject().getAsJsonArray("recipes")) {
                JsonObject stored = byId(StandInServer.data.getAsJsonArray("tool_recipes"), recipe.getAsJsonObject().get("id").getAsInt(), "食谱");
                recipe.getAsJsonObject().add("recipe_name", stored.get("recipe_name"));
                recipe.getAsJsonObject().add("thumb", stored.get("thumb"));
            }
        }
        reply.add("guideIngredients", ingredients);
        return reply;
    }

    private static JsonArray ofCrowd(String list, int crowd) {
        JsonArray rows = new JsonArray();
        for (JsonElement element : StandInServer.data.getAsJsonArray(list)) {
            if (element.getAsJsonObject().get("crowd").getAsInt() == crowd) {
                rows.add(element);
            }
        }
        return rows;
    }

    private static JsonObject recipes(StandInServer.Request request) {
        int type = request.intParam("id", 0);
        int effect = request.intParam("sort_type", 0);
        JsonArray rows = new JsonArray();
        for (JsonElement element : StandInServer.data.getAsJsonArray("tool_recipes")) {
            JsonObject recipe = element.getAsJsonObject();
            if (recipe.get("type").getAsInt() == type && recipe.get("effect_id").getAsInt() == effect) {
                JsonObject row = new JsonObject();
                row.add("id", recipe.get("id"));
                row.add("recipe_name", recipe.get("recipe_name"));
                row.add("thumb", recipe.get("thumb"));
                rows.add(row);
            }
        }
        return StandInServer.listPage(rows, Math.max(1, request.intParam("page", 1)), Math.max(1, request.intParam("pageSize", 20)));
    }

    /** The item of the list with this id, or the app's "does not exist" error. */
    static JsonObject byId(JsonArray list, int id, String what) throws StandInServer.Fail {
        for (JsonElement element : list) {
            if (element.getAsJsonObject().get("id").getAsInt() == id) {
                return element.getAsJsonObject();
            }
        }
        throw new StandInServer.Fail(HomeEndpoints.NOT_EXIST, what + "不存在");
    }

    /** The ids of the tools on the user's home page (the default ones while the user has saved none, or no user). */
    static JsonArray homeToolIds(JsonObject user) {
        return user != null && user.has("home_tool_ids") ? user.getAsJsonArray("home_tool_ids")
                : StandInServer.data.getAsJsonArray("home_tool_ids");
    }

    private static JsonObject userOrNull(StandInServer.Request request) {
        try {
            return UserEndpoints.currentUser(request);
        } catch (StandInServer.Fail notLoggedIn) {
            return null;
        }
    }

    private static JsonObject index(StandInServer.Request request) {
        JsonArray home = homeToolIds(userOrNull(request));
        JsonArray all = new JsonArray();
        for (JsonElement element : StandInServer.data.getAsJsonArray("tools")) {
            JsonObject tool = element.getAsJsonObject().deepCopy();
            tool.remove("states");
            tool.addProperty("is_home", home.contains(tool.get("tool_id")) ? 1 : 0);
            all.add(tool);
        }
        JsonObject reply = new JsonObject();
        reply.add("all", all);
        reply.add("three", new JsonArray());
        reply.add("other", new JsonArray());
        return reply;
    }

    private static Object add(StandInServer.Request request) throws StandInServer.Fail {
        JsonObject user = UserEndpoints.currentUser(request);
        JsonArray ids = new JsonArray();
        for (String id : request.param("tool_id", "").split(",")) {
            if (id.isEmpty()) {
                continue;
            }
            if (!toolExists(id)) {
                throw new StandInServer.Fail(HomeEndpoints.NOT_EXIST, "工具不存在 " + id);
            }
            ids.add(id);
        }
        user.add("home_tool_ids", ids);
        return null;
    }

    private static boolean toolExists(String id) {
        for (JsonElement tool : StandInServer.data.getAsJsonArray("tools")) {
            if (tool.getAsJsonObject().get("tool_id").getAsString().equals(id)) {
                return true;
            }
        }
        return false;
    }
}
