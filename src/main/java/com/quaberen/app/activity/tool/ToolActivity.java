/*
 * Presents the tools menu and turns a tap on any of its fourteen entries into the launch of
 * another screen. initViews looks up each entry layout and registers this activity as the one
 * click listener for all of them, and onClick dispatches on the tapped view's id. Entries backed
 * by web pages put a "url" extra in a Bundle. The four content sections share one destination
 * screen, told apart by "type" and "title" extras. The ovulation entry picks its screen from a
 * saved flag.
 */
package com.quaberen.app.activity.tool;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.quaberen.app.R;
import com.quaberen.app.activity.CheckScheduleActivity;
import com.quaberen.app.activity.OvulationActivity;
import com.quaberen.app.activity.OvulationCalendarActivity;
import com.quaberen.app.activity.ToolBabyFoodActivity;
import com.quaberen.app.activity.ToolBabyNameActivity;
import com.quaberen.app.activity.ToolEatActivity;
import com.quaberen.app.activity.ToolMotherRecipesActivity;
import com.quaberen.app.activity.VaccinationActivity;
import com.quaberen.core.util.SpUtil;

/**
 * Fills in the getLayoutId, initViews, initData and initListeners hooks of BaseToolWebActivity,
 * and starts every tool screen through the inherited openActivity.
 */
public class ToolActivity extends BaseToolWebActivity implements View.OnClickListener {

    /**
     * Section codes sent as the "type" extra to ToolOtherHomeActivity; onClick pairs each code
     * with the title constant of the same name below.
     */
    public static final int KNOWLEDGE = 0;
    public static final int ENCYCLOPEDIA = 1;
    public static final int MOTHER = 2;
    public static final int SEX = 3;
    /**
     * Screen titles sent as the "title" extra, matched in order with the codes above: code 0 goes
     * with KNOWLEDGETITLE, and so on through code 3 with SEXTITLE.
     */
    public static final String KNOWLEDGETITLE = "知识库";
    public static final String ENCYCLOPEDIATITLE = "常用百科";
    public static final String MOTHERTITLE = "辣妈生活";
    public static final String SEXTITLE = "两性生活";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_tool;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // Each lookup is cast to LinearLayout, so every one of these ids must name a LinearLayout
        // in activity_tool, or the cast or the listener call below fails when the screen starts.
        LinearLayout ovulationLayout = (LinearLayout) findViewById(R.id.ovulation);
        LinearLayout scheduleLayout = (LinearLayout) findViewById(R.id.check_schedule);
        LinearLayout dueDateLayout = (LinearLayout) findViewById(R.id.due_date);//接种
        LinearLayout sexLifeLayout = (LinearLayout) findViewById(R.id.sexLife);  //两性生活
        LinearLayout motherLifeLayout = (LinearLayout) findViewById(R.id.motherLife);  //辣妈生活
        LinearLayout encyclopediaLayout = (LinearLayout) findViewById(R.id.encyclopedia);
        LinearLayout knowledgeLayout = (LinearLayout) findViewById(R.id.knowledge);
        LinearLayout heightWeightRecordLayout = (LinearLayout) findViewById(R.id.heightWeightRecord);  //身高体重记录
        LinearLayout babyNameLayout = (LinearLayout) findViewById(R.id.baby_name);
        LinearLayout babyFoodLayout = (LinearLayout) findViewById(R.id.baby_food);
        LinearLayout motherRecipesLayout = (LinearLayout) findViewById(R.id.mother_recipes);
        LinearLayout eatLayout = (LinearLayout) findViewById(R.id.eat);
        LinearLayout dietaryGuidelinesLayout = (LinearLayout) findViewById(R.id.dietary_guidelines);
        LinearLayout pregnancyRecipesLayout = (LinearLayout) findViewById(R.id.pregnancy_recipes);
        // All entries share this activity as their listener, and onClick has one case for each id
        // registered here, so a new entry needs both a registration and a case.
        ovulationLayout.setOnClickListener(this);
        scheduleLayout.setOnClickListener(this);
        dueDateLayout.setOnClickListener(this);
        babyFoodLayout.setOnClickListener(this);
        motherRecipesLayout.setOnClickListener(this);
        eatLayout.setOnClickListener(this);
        dietaryGuidelinesLayout.setOnClickListener(this);
        pregnancyRecipesLayout.setOnClickListener(this);
        sexLifeLayout.setOnClickListener(this);
        motherLifeLayout.setOnClickListener(this);
        encyclopediaLayout.setOnClickListener(this);
        knowledgeLayout.setOnClickListener(this);
        heightWeightRecordLayout.setOnClickListener(this);
        babyNameLayout.setOnClickListener(this);

    }

    /**
     * Left empty: listeners are attached in initViews, and this screen loads no data of its own.
     */
    @Override
    protected void initData() {

    }

    @Override
    protected void initListeners() {

    }

    @Override
    public void onClick(View v) {
        // A fresh Bundle is built on every tap, so extras from one launch are never carried into
        // another; branches that call openActivity without it simply leave it unused.
        Bundle bundle = new Bundle();
        switch (v.getId()) {
            case R.id.ovulation:
                // The flag is read through SpUtil with a default of false. When it has never been
                // stored, the setup screen OvulationActivity opens; once "ovulation_state" is
                // true, the calendar screen opens instead.
                if (SpUtil.getInstance().getBoolean("ovulation_state", false)) {
                    openActivity(OvulationCalendarActivity.class);
                } else {
                    openActivity(OvulationActivity.class);
                }
                break;
            case R.id.check_schedule:
                openActivity(CheckScheduleActivity.class);
                break;
            case R.id.due_date:
                openActivity(VaccinationActivity.class);
                break;
            case R.id.baby_food:
                // Web-backed tools receive the page to load under the "url" key.
                bundle.putString("url", "http://service.example/h5/v3/recipe_bb.html");
                openActivity(ToolBabyFoodActivity.class, bundle);
                break;
            case R.id.eat:
                bundle.putString("url", "http://service.example/h5/v3/eat.html");
                openActivity(ToolEatActivity.class, bundle);
                break;
            case R.id.mother_recipes:
                bundle.putString("url", "http://service.example/h5/v3/recipe_yq.html?type=2");
                // the month recipes are the older full screen's, which reads its category list from this URL
                bundle.putString("recipes_cate_url", "http://api.mamaapp.example/index.php/v2.1.0/food/getFoodMonthCat");
                // The category screen's title comes from a string resource rather than a constant,
                // so it follows the app's resource localization.
                bundle.putString("recipes_cate_title", getString(R.string.inoculation_tool_month_recipes));
                openActivity(ToolMotherRecipesActivity.class, bundle);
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
            // Example: tapping the encyclopedia entry opens ToolOtherHomeActivity with type 1 and
            // ENCYCLOPEDIATITLE; the four section cases differ only in this pair of extras.
            case R.id.knowledge:
                bundle.putInt("type", KNOWLEDGE);
                bundle.putString("title", KNOWLEDGETITLE);
                openActivity(ToolOtherHomeActivity.class, bundle);
                break;
            case R.id.encyclopedia:
                bundle.putInt("type", ENCYCLOPEDIA);
                bundle.putString("title", ENCYCLOPEDIATITLE);
                openActivity(ToolOtherHomeActivity.class, bundle);
                break;
            case R.id.motherLife:
                bundle.putInt("type", MOTHER);
                bundle.putString("title", MOTHERTITLE);
                openActivity(ToolOtherHomeActivity.class, bundle);
                break;
            case R.id.sexLife:
                bundle.putInt("type", SEX);
                bundle.putString("title", SEXTITLE);
                openActivity(ToolOtherHomeActivity.class, bundle);
                break;
            case R.id.baby_name:
                bundle.putString("url","http://m.sheup.com/xingming_ceshi_1.php");
                openActivity(ToolBabyNameActivity.class,bundle);
                break;
        }
    }


}
