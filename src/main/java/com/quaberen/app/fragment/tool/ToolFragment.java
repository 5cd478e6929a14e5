/*
 * Builds the tools tab: a grid of tappable entries, each opening its own screen. initViews
 * inflates the layout, and initData then looks up fourteen LinearLayout entries and registers this
 * fragment as the click listener for each one. onClick routes on the clicked view's id. Most
 * entries open an activity directly. Others first put a page address, a category type or a title
 * into a Bundle so that one target activity can serve several entries, and the ovulation entry
 * chooses its screen from a stored preference.
 */
package com.quaberen.app.fragment.tool;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.quaberen.app.R;
import com.quaberen.app.activity.ToolBabyFoodActivity;
import com.quaberen.app.activity.ToolBabyNameActivity;
import com.quaberen.app.activity.tool.DietaryGuidelinesActivity;
import com.quaberen.app.activity.tool.HeightWeightActivity;
import com.quaberen.app.activity.OvulationCalendarActivity;
import com.quaberen.app.activity.OvulationActivity;
import com.quaberen.app.activity.tool.PregnancyRecipesActivity;
import com.quaberen.app.activity.ToolEatActivity;
import com.quaberen.app.activity.ToolMotherRecipesActivity;
import com.quaberen.app.activity.tool.ToolOtherHomeActivity;
import com.quaberen.app.activity.CheckScheduleActivity;
import com.quaberen.app.activity.VaccinationActivity;
import com.quaberen.core.base.BaseFragment;
import com.quaberen.core.util.SpUtil;

/**
 * 工具类fragment
 */
public class ToolFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Values for the "type" extra that onClick sends to ToolOtherHomeActivity, one per category
     * entry (knowledge, encyclopedia, mother life, sex life), always paired with a matching
     * "title" string.
     */
    public static final int KNOWLEDGE = 0;
    public static final int ENCYCLOPEDIA = 1;
    public static final int MOTHER = 2;
    public static final int SEX = 3;

    @Override
    protected View initViews(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates without attaching to the container, because the fragment framework attaches the
        // returned view itself.
        return inflater.inflate(R.layout.fragment_tool, container, false);
    }

    @Override
    protected void initData(View rootView) {
        // Each lookup expects fragment_tool to hold a LinearLayout with that id. The cast and the
        // setOnClickListener calls below rely on every one of them being present.
        LinearLayout ovulation = (LinearLayout) rootView.findViewById(R.id.ovulation);
        LinearLayout check_schedule = (LinearLayout) rootView.findViewById(R.id.check_schedule);
        LinearLayout due_date = (LinearLayout) rootView.findViewById(R.id.due_date);
        LinearLayout sexLife = (LinearLayout) rootView.findViewById(R.id.sexLife);
        LinearLayout motherLife = (LinearLayout) rootView.findViewById(R.id.motherLife);
        LinearLayout encyclopedia = (LinearLayout) rootView.findViewById(R.id.encyclopedia);
        LinearLayout knowledge = (LinearLayout) rootView.findViewById(R.id.knowledge);
        LinearLayout heightWeightRecord = (LinearLayout) rootView.findViewById(R.id.heightWeightRecord);
        LinearLayout baby_name = (LinearLayout) rootView.findViewById(R.id.baby_name);
        LinearLayout baby_food = (LinearLayout) rootView.findViewById(R.id.baby_food);
        LinearLayout mother_recipes = (LinearLayout) rootView.findViewById(R.id.mother_recipes);
        LinearLayout eat = (LinearLayout) rootView.findViewById(R.id.eat);
        //导育儿餐
        LinearLayout dietary_guidelines = (LinearLayout) rootView.findViewById(R.id.dietary_guidelines);
        //孕期营养
        LinearLayout pregnancy_recipes = (LinearLayout) rootView.findViewById(R.id.pregnancy_recipes);

        // All fourteen entries share this fragment as their listener, so onClick must tell them
        // apart by view id. An entry added to the layout needs both a registration here and a case
        // in onClick.
        ovulation.setOnClickListener(this);
        check_schedule.setOnClickListener(this);
        due_date.setOnClickListener(this);
        baby_food.setOnClickListener(this);
        mother_recipes.setOnClickListener(this);
        eat.setOnClickListener(this);
        dietary_guidelines.setOnClickListener(this);
        pregnancy_recipes.setOnClickListener(this);
        sexLife.setOnClickListener(this);
        motherLife.setOnClickListener(this);
        encyclopedia.setOnClickListener(this);
        knowledge.setOnClickListener(this);
        heightWeightRecord.setOnClickListener(this);
        baby_name.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // A fresh Bundle is built on every click, so extras never carry over between taps. Cases
        // that open an activity without extras simply leave it unused.
        Bundle bundle = new Bundle();
        switch (v.getId()) {
            case R.id.ovulation:
                // The flag defaults to false, so a user with no stored value goes to
                // OvulationActivity. Once true has been stored, the calendar screen opens
                // directly.
                boolean ovulation_state = SpUtil.getInstance().getBoolean("ovulation_state", false);
                if (ovulation_state) {
                    openActivity(OvulationCalendarActivity.class);
                } else {
                    openActivity(OvulationActivity.class);
                }
                break;
            case R.id.check_schedule://查看日程
                openActivity(CheckScheduleActivity.class);
                break;
            case R.id.due_date://预产期自测
                openActivity(VaccinationActivity.class);
                break;
            case R.id.baby_food://宝宝食谱
                // Web-backed entries pass the page address under the "url" key for the target
                // activity to load.
                bundle.putString("url", "http://app.parenting.example/h5/v3/recipe_bb.html");
                openActivity(ToolBabyFoodActivity.class, bundle);
                break;
            case R.id.mother_recipes://孕妈食谱
                bundle.putString("url", "http://app.parenting.example/h5/v3/recipe_yq.html?type=2");
                // the month recipes are the older full screen's, which reads its category list from this URL
                bundle.putString("recipes_cate_url", "http://api.mamaapp.example/index.php/v2.1.0/food/getFoodMonthCat");
                // The title is resolved from string resources at click time, so it follows the
                // current locale.
                bundle.putString("recipes_cate_title", getString(R.string.inoculation_tool_month_recipes));
                openActivity(ToolMotherRecipesActivity.class, bundle);
                break;
            case R.id.eat://吃对
                bundle.putString("url", "http://app.parenting.example/h5/v3/eat.html");
                openActivity(ToolEatActivity.class, bundle);
                break;
            case R.id.dietary_guidelines:
                openActivity(DietaryGuidelinesActivity.class);
                break;
            case R.id.pregnancy_recipes:
                openActivity(PregnancyRecipesActivity.class);
                break;
            case R.id.heightWeightRecord:
                openActivity(HeightWeightActivity.class);
                break;
            case R.id.knowledge://泌乳、育婴知识
                // All four category entries open the same ToolOtherHomeActivity, and only the
                // "type" constant and the title tell them apart. For example, the knowledge tile
                // sends type 0 together with the knowledge title.
                bundle.putInt("type", KNOWLEDGE);
                bundle.putString("title", getString(R.string.inoculation_tool_knowledge));
                openActivity(ToolOtherHomeActivity.class, bundle);
                break;
            case R.id.encyclopedia:
                bundle.putInt("type", ENCYCLOPEDIA);
                bundle.putString("title", getString(R.string.inoculation_tool_encyclopedia));//百科大全
                openActivity(ToolOtherHomeActivity.class, bundle);
                break;
            case R.id.motherLife:
                bundle.putInt("type", MOTHER);
                bundle.putString("title", getString(R.string.inoculation_tool_mother_life));
                openActivity(ToolOtherHomeActivity.class, bundle);
                break;
            case R.id.sexLife:
                bundle.putInt("type", SEX);
                bundle.putString("title", getString(R.string.inoculation_tool_sex_life));
                openActivity(ToolOtherHomeActivity.class, bundle);
                break;
            case R.id.baby_name://宝宝起名
                bundle.putString("url", "http://m.sheup.com/xingming_ceshi_1.php");
                openActivity(ToolBabyNameActivity.class, bundle);
                break;
            // Clicks from any view without a matching case do nothing.
            default:
                break;
        }
    }
}
