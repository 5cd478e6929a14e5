/*
 * Routes a tapped tool entry to its screen based on the string code of the tool, and records
 * analytics along the way. onItemClick is the only entry point: it logs a points event, then
 * switches on the code to start an activity, open a web page or fall through to an "update coming"
 * toast. The height-and-weight entry is gated twice: first on a stored login flag, then on the
 * stored user state and the baby's age. Both gates read SpUtil, and each refusal ends in a
 * MaterialDialog instead of a screen.
 */
package com.quaberen.app.util;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.quaberen.app.R;
import com.quaberen.app.activity.CommonWebActivity;
import com.quaberen.app.activity.LoginActivity;
import com.quaberen.app.activity.tool.BedtimeStoriesActivity;
import com.quaberen.app.activity.tool.DietaryGuidelinesActivity;
import com.quaberen.app.activity.tool.EncyclopediasActivity;
import com.quaberen.app.activity.tool.HeightWeightActivity;
import com.quaberen.app.activity.OvulationCalendarActivity;
import com.quaberen.app.activity.OvulationActivity;
import com.quaberen.app.activity.tool.ParentingGuideActivity;
import com.quaberen.app.activity.tool.PregnancyRecipesActivity;
import com.quaberen.app.activity.tool.Tool100AskActivity;
import com.quaberen.app.activity.tool.ToolOtherHomeActivity;
import com.quaberen.app.activity.CheckScheduleActivity;
import com.quaberen.app.activity.VaccinationActivity;
import com.quaberen.app.activity.tool.milestone.ToolMilestoneIndexActivity;
import com.quaberen.app.api.ApiManager;
import com.quaberen.app.constant.Constants;
import com.quaberen.app.model.bean.tool.index.ToolItemBean;
import com.quaberen.app.module.home.activity.GestationWeekActivity;
import com.quaberen.app.module.tool.index.activity.ToolIndexActivity;
import com.quaberen.app.module.tool.knowledge.activity.ToolKnowledgeIndexActivity;
import com.quaberen.app.utils.BirthUtil;
import com.quaberen.core.util.SpUtil;
import com.quaberen.core.util.ToastUtils;

import java.util.Calendar;

/**
 * 孕育工具
 */

public class ToolUtils {
    private final int[] toolIconResIds = {R.drawable.ic_tool_ovulation, R.drawable.ic_tool_pregnancy_cycle,
            R.drawable.ic_tool_due_date, R.drawable.ic_tool_eat, R.drawable.ic_tool_baby_food,
            R.drawable.ic_tool_month_recipes, R.drawable.ic_tool_mother_recipes, R.drawable.ic_tool_pregnancy_recipes,
            R.drawable.ic_tool_baby_name, R.drawable.ic_tool_bedtime_stories, R.drawable.ic_tool_height_weight,
            R.drawable.ic_tool_gestational_age, R.drawable.ic_tool_parenting_handbook, R.drawable.ic_tool_100_ask
            , R.drawable.ic_tool_baby_milestone};


    /**
     * toolEnCode must not be null, because switching on a null String throws NullPointerException.
     * toolItemBean is read only by the cases that show a web page under its tool_name, so it may
     * be null for the other codes.
     */
    public static void onItemClick(final Context context, final String toolEnCode, ToolItemBean toolItemBean) {
        // Every call ends with exactly one integralEvent(8): non-"all" codes log it here, before
        // the switch, even when they fall to the default toast, and "all" logs it inside its case
        // after opening the index.
        if (!"all".equals(toolEnCode)) {
            ApiManager.getInstance().integralEvent(8);
        }
        switch (toolEnCode) {
            case "three":
                // This and "ceming" take both the title and the URL from the bean. "eat", "bbfs"
                // and "yuezican" use the bean's title with a fixed page address.
                CommonWebActivity.start(context, toolItemBean.tool_name, toolItemBean.url);
                break;
            case "chanjian":
                ApiManager.getInstance().dmpEvent(context, "inspection_schedule_tool");
                CheckScheduleActivity.start(context);
                break;
            case "pailuan":
                ApiManager.getInstance().dmpEvent(context, "ovulation_calculator_tool");
                // The stored flag decides between the calendar view and the setup screen; it
                // defaults to false, so a fresh install opens OvulationActivity.
                boolean ovulationState = SpUtil.getInstance().getBoolean("ovulation_state", false);
                if (ovulationState) {
                    OvulationCalendarActivity.start(context);
                } else {
                    OvulationActivity.start(context);
                }
                break;

            case "yimiao":
                ApiManager.getInstance().dmpEvent(context, "vaccine_schedule_tool");
                VaccinationActivity.start(context);
                break;

            case "eat":
                ApiManager.getInstance().dmpEvent(context, "can_eat_tool");
                CommonWebActivity.start(context, toolItemBean.tool_name, "http://app.example/h5/v3/eat.html");
                break;

            case "bbfs":
                ApiManager.getInstance().dmpEvent(context, "baby_food_tool");
                CommonWebActivity.start(context, toolItemBean.tool_name, "http://app.example/h5/v3/recipe_bb.html");
                break;

            case "yuezican":
                ApiManager.getInstance().dmpEvent(context, "confinement_meal_tool");
                CommonWebActivity.start(context, toolItemBean.tool_name, "http://app.example/h5/v3/recipe_yq.html?type=2");
                break;

            case "shanshi":
                ApiManager.getInstance().dmpEvent(context, "diet_guide_tool");
                DietaryGuidelinesActivity.start(context, 0);
                break;

            case "shipu":
                ApiManager.getInstance().dmpEvent(context, "nutrition_recipes_tool");
                PregnancyRecipesActivity.start(context, 0);
                break;

            case "shengao":
                ApiManager.getInstance().dmpEvent(context, "home_shape");
                // A logged-out user gets the login prompt instead of the screen.
                boolean loginState = SpUtil.getInstance().getBoolean("login_state", false);
                if (loginState) {
                    showHeightWeightOrRemind(context);
                } else {
                    showLoginDialog(context);
                }
                break;

            case "yunqizn":
                // This case, "three", "lichengbei" and "all" send no dmpEvent; the others each
                // send one named event before starting their screen.
                GestationWeekActivity.start(context, context.getResources().getString(R.string.gestation_week_pregnancy), "Guide/getWeekMonQuaList?type=1&id=1", true);
                break;

            case "yuerzn":
                ApiManager.getInstance().dmpEvent(context, "parenting_guide_tool");
                ParentingGuideActivity.start(context, 0);
                break;

            case "shuiqian":
                ApiManager.getInstance().dmpEvent(context, "bedtime_stories_tool");
                BedtimeStoriesActivity.start(context);
                break;

            case "lichengbei":
                ToolMilestoneIndexActivity.start(context);
                break;

            case "baike":
                ApiManager.getInstance().dmpEvent(context, "often_encyclopedias_tool");
                EncyclopediasActivity.start(context);
                break;

            case "zhishi":
                ApiManager.getInstance().dmpEvent(context, "knowledge_base_tool");
                ToolKnowledgeIndexActivity.start(context);
                break;

            case "wenda":
                ApiManager.getInstance().dmpEvent(context, "new_parents_100_questions_tool");
                Tool100AskActivity.start(context);
                break;

            case "ceming":
                ApiManager.getInstance().dmpEvent(context, "baby_test_name_tool");
                CommonWebActivity.start(context, toolItemBean.tool_name, toolItemBean.url);
                break;

            case "lama":
                ApiManager.getInstance().dmpEvent(context, "hot_ma_life_tool");
                // Both this case and "liangxing" open the same ToolOtherHomeActivity, told apart
                // only by the integer (2 or 3) and the title string passed in.
                ToolOtherHomeActivity.start(context, 2, context.getString(R.string.inoculation_tool_mother_life));
                break;

            case "liangxing":
                ApiManager.getInstance().dmpEvent(context, "bisexual_life_tool");
                ToolOtherHomeActivity.start(context, 3, context.getString(R.string.inoculation_tool_sex_life));
                break;

            case "all":
                ToolIndexActivity.start(context);
                ApiManager.getInstance().integralEvent(8);
                break;

            default:
                // Any code not listed here, including an empty string, reaches this toast rather
                // than a screen.
                ToastUtils.showToast(context.getString(R.string.tool_index_update));
                break;
        }
    }

    /**
     * Opens the height-and-weight tool only for a user whose stored state equals
     * USER_STATE_BABY_BORN and whose baby's age, as computed by BirthUtil.getAge, is below 6. For
     * example, age 3 opens HeightWeightActivity, while age 6 or more shows the age reminder. A
     * missing state reads as 0, and any state other than USER_STATE_BABY_BORN shows the state
     * reminder.
     */
    private static void showHeightWeightOrRemind(Context context) {
        int user_state = SpUtil.getInstance().getInt(Constants.KEY_USER_STATE, 0);
        if (user_state == Constants.USER_STATE_BABY_BORN) {
            // This assumes SpStateUtil returns a non-null calendar; getTime() on null would throw.
            Calendar date = SpStateUtil.getBabyCalendar();
            int age = BirthUtil.getAge(date.getTime());
            if (age >= 6) {
                showRemindDialog(context, R.string.remind_dialog_age_title);
            } else {
                HeightWeightActivity.start(context, 0);
            }
        } else {
            showRemindDialog(context, R.string.remind_dialog_state_title);
        }

    }

    /**
     * messageRes is a string resource id used as the body. The single confirm button has no callback
     * and only closes the dialog.
     */
    private static void showRemindDialog(Context context, int messageRes) {
        // The title is shared with the login prompt; only the body text differs between the
        // reminders.
        new MaterialDialog.Builder(context)
                .title(R.string.remind_dialog_title)
                .content(messageRes)
                .positiveText(R.string.ensure)
                .show();
    }


    /**
     * The positive button starts LoginActivity with the integer 12294 stored under the key
     * "request_code" in the extras. The activity is started with a plain startActivity, so no
     * result comes back here. The negative button has no callback and just dismisses the dialog.
     */
    private static void showLoginDialog(final Context context) {
        new MaterialDialog.Builder(context)
                .title(R.string.remind_dialog_title)
                .content(R.string.remind_dialog_login_title)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        Intent intent = new Intent(context, LoginActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putInt("request_code", 12294);
                        intent.putExtras(bundle);
                        context.startActivity(intent);
                    }
                })
                .positiveText(R.string.guide_login)
                .negativeText(R.string.cancel)
                .show();
    }
}
