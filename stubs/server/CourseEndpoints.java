/* Stand-in for the app's own back end: the courses tab's endpoints on the Java back end (model.http.api.JBaoJavaApis,
 * module.mother.course: MotherCourseIndexFragment), own code written from the app's callers, answering from
 * stubs/server/data/courses.json. */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Arrays;

/**
 * 课程首页：轮播、分类、按标签分组的课程（分组的 catName 即课程 tags 里的标签名，size 为首页每组显示几门），
 * 以及登录用户课程包（购物车）里的课程数。
 */
final class CourseEndpoints {

    /** model.http.ApiConstants.TOKEN_EXPIRE: the Java back end's code for a missing or expired token. */
    static final int TOKEN_EXPIRE = 2;

    private CourseEndpoints() {
    }

    static void register() {
        // 课程首页（MotherCourseIndexPresenter.getData，MotherCourseIndexBean）
        StandInServer.route("/quaberen/course/boxIndex", request -> boxIndex());
        // 课程包里的课程数（MotherCourseIndexPresenter.getCourseCartCount，Integer）
        StandInServer.route("/quaberen/cart/cartCount", request -> {
            String uid = currentUid(request);
            int count = 0;
            for (JsonElement item : StandInServer.data.getAsJsonArray("course_carts")) {
                if (item.getAsJsonObject().get("uid").getAsString().equals(uid)) {
                    count++;
                }
            }
            return count;
        });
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
