/* Stand-in for the app's own back end: the older screens' questions and answers (fragment.LatestQuestionFragment,
 * WonderfulAnswerFragment in activity.InterlocutionActivity), own code written from the app's callers, answering from
 * stubs/server/data/interlocution.json (askers and answerers from data/users.json). */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 问答：最新提问（getNewAsk，新的在前，带回答数）和精彩回答（getJincaiAsk，每个问题赞最多的回答，新的在前），
 * 都按 first/num 取一段。
 */
final class InterlocutionEndpoints {

    private InterlocutionEndpoints() {
    }

    static void register() {
        StandInServer.route("/v2.1.0/getNewAsk", request -> {
            ForumEndpoints.checkUrlToken(request);
            List<JsonObject> rows = new ArrayList<>();
            for (JsonElement element : StandInServer.data.getAsJsonArray("qa_questions")) {
                JsonObject question = element.getAsJsonObject();
                JsonObject row = person(question.get("uid").getAsString());
                row.add("qid", question.get("qid"));
                row.add("question", question.get("question"));
                row.add("content", question.get("content"));
                row.addProperty("answer_count", String.valueOf(answers(question.get("qid").getAsString()).size()));
                row.addProperty("addtime", question.get("addtime").getAsString());
                rows.add(row);
            }
            rows.sort((a, b) -> b.get("addtime").getAsString().compareTo(a.get("addtime").getAsString()));
            return slice(rows, request);
        });
        StandInServer.route("/v2.1.0/getJincaiAsk", request -> {
            ForumEndpoints.checkUrlToken(request);
            List<JsonObject> rows = new ArrayList<>();
            for (JsonElement element : StandInServer.data.getAsJsonArray("qa_questions")) {
                JsonObject question = element.getAsJsonObject();
                JsonObject best = null;
                for (JsonObject answer : answers(question.get("qid").getAsString())) {
                    if (best == null || answer.get("praise_count").getAsInt() > best.get("praise_count").getAsInt()) {
                        best = answer;
                    }
                }
                if (best != null) {
                    JsonObject row = person(best.get("uid").getAsString());
                    row.add("qid", question.get("qid"));
                    row.add("question", question.get("question"));
                    row.add("content", best.get("content"));
                    for (String key : new String[]{"comment_count", "praise_count", "updatetime"}) {
                        row.addProperty(key, best.get(key).getAsString());
                    }
                    rows.add(row);
                }
            }
            rows.sort((a, b) -> b.get("updatetime").getAsString().compareTo(a.get("updatetime").getAsString()));
            return slice(rows, request);
        });
        // 问题详情（InterlocutionDetailActivity）：问题 id 的回答，放在它所读的 error 与 results 里
        StandInServer.route("/v2.1.0/getInfoAsk", request -> {
            ForumEndpoints.checkUrlToken(request);
            JsonArray results = new JsonArray();
            for (JsonObject answer : answers(request.require("id"))) {
                results.add(answer);
            }
            return new StandInServer.Wide(null).top("error", false).top("results", results);
        });
    }

    private static JsonObject person(String uid) {
        JsonObject user = UserEndpoints.user(uid);
        JsonObject row = new JsonObject();
        row.add("username", user.get("nickname"));
        row.add("head_url", user.get("avatar"));
        return row;
    }

    private static List<JsonObject> answers(String qid) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement answer : StandInServer.data.getAsJsonArray("qa_answers")) {
            if (answer.getAsJsonObject().get("qid").getAsString().equals(qid)) {
                out.add(answer.getAsJsonObject());
            }
        }
        return out;
    }

    /** { count, info }: the rows from offset first, num of them. */
    private static JsonObject slice(List<JsonObject> rows, StandInServer.Request request) {
        int first = Math.max(0, request.intParam("first", 0));
        JsonArray info = new JsonArray();
        for (int i = first; i < Math.min(rows.size(), first + request.intParam("num", 20)); i++) {
            info.add(rows.get(i));
        }
        JsonObject data = new JsonObject();
        data.addProperty("count", String.valueOf(rows.size()));
        data.add("info", info);
        return data;
    }
}
