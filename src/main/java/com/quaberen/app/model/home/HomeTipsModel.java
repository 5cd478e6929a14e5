package com.quaberen.app.model.home;

import com.quaberen.app.entity.ScheduleEntity;
import com.quaberen.core.model.BaseModel;

/**
 * 首页提示条。type is "check" (产检, with check_data), "vaccination" (疫苗, with
 * vaccination_data) or "login".
 */
public class HomeTipsModel extends BaseModel {
    public String type;
    public String title;
    public ScheduleEntity.ArrayEntity check_data;
    public VaccinationDataEntity vaccination_data;

    /**
     * 下一次疫苗：月龄、推荐日期（秒，文本）与名称。
     */
    public static class VaccinationDataEntity extends BaseModel {
        public int month;
        public String recommended_date;
        public String title;
    }
}
