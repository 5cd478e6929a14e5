/*
 * Tool menu screen whose click handlers each open one tool screen. The two recipe handlers open
 * the same ToolMotherRecipesActivity and differ only in the category endpoint and title they pass.
 * babyName starts its screen by an action string rather than by class.
 */
package com.quaberen.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.quaberen.app.R;
import com.quaberen.app.base.BaseActivity;
import com.quaberen.app.utils.SharePrefUtil;

public class ToolHomeActivity extends BaseActivity {

	@Override
	protected void initView() {
		setContentView(R.layout.activity_tool_home);
		showHomeAsUp();
	}

	@Override
	protected void initData() {

	}

	@Override
	protected void setListener() {

	}

	public void dueDate(View view) {
		openActivity(VaccinationActivity.class);
	}

	/**
	 * 排卵期
	 */
	public void ovulation(View view) {
		// A stored flag, read as false when absent, picks between the ovulation calendar and the
		// ovulation screen.
		if (SharePrefUtil.getBoolean(this, "ovulation_state", false)) {
			openActivity(OvulationCalendarActivity.class);
		} else {
			openActivity(OvulationActivity.class);
		}
	}

	/**
	 * 查看排期
	 */
	public void checkSchedule(View view) {
		openActivity(CheckScheduleActivity.class);
	}

	/**
	 * 食疗
	 */
	public void eat(View view) {
		openActivity(ToolEatActivity.class);
	}

	public void motherRecipes(View view) {
		Bundle bundle = new Bundle();
		// Passes the category list endpoint and the screen title as extras; pregnancyRecipes
		// differs only in these two values.
		bundle.putString("recipes_cate_url", "http://api.mamaapp.example/index.php/v2.1.0/food/getFoodMonthCat");
		bundle.putString("recipes_cate_title", getString(R.string.inoculation_tool_month_recipes));
		openActivity(ToolMotherRecipesActivity.class, bundle);
	}

	public void pregnancyRecipes(View view) {
		Bundle bundle = new Bundle();
		bundle.putString("recipes_cate_url", "http://api.mamaapp.example/index.php/v2.1.0/food/getFoodPregnancyCat");
		bundle.putString("recipes_cate_title", getString(R.string.inoculation_tool_pregnancy_recipes));
		openActivity(ToolMotherRecipesActivity.class, bundle);
	}

	public void babyFood(View view) {
		openActivity(ToolBabyFoodActivity.class);
	}

	public void babyName(View view){
		startActivity(new Intent("com.quaberen.app.activity.toolbabynameactivity"));
	}

}
