/*
 * Gathers every home section as public fields that reuse the other home models, so one response
 * fills the whole screen. video_list holds VideoItemModel, the older name for VideoItemBean items.
 */
package com.quaberen.app.model.home;

import com.quaberen.core.model.BaseModel;

import java.util.List;

/**
 * 首页按用户状态（备孕、孕期、宝宝）返回的全部内容。Any part may be null when the server has
 * nothing for it.
 */
public class HomeStateModel extends BaseModel {
    public HomeDayModel day_message;
    public HomeWeekModel week_message;
    public HomeTipsModel tips_info;
    public HomePrePregnantModel pregnant_info;
    public HomeMealModel food_task_info;
    public HomeFoodModel food_menu;
    public HomeEncyclopediaModel baike;
    public List<VideoItemModel> video_list;
    public HomeKnowledgeModel knowledge;
    public MotherWorkshopItemModel bean_mother;
    public CartoonDataModel comic_info;
    public HomeAtlasModel picture_info;
}
