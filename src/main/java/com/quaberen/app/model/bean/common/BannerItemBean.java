package com.quaberen.app.model.bean.common;

import com.google.gson.annotations.SerializedName;
import com.quaberen.core.model.BaseModel;

public class BannerItemBean extends BaseModel {

    /**
     * 跳转目标 非跳转广告也有此值
     * articledetailsact 文章详情页
     * shiyongdetsil(try_life) 免费试用
     * mallsubjectactivity 商城专题页
     * classmoredeta(course_topic) 课程专题
     * goodsdetAy(goods_id) 商品详情
     * contentinfoact(video_topic)
     * 视频详情
     * MTryOutDetailsAct 试用中心详情
     * WebPayShareAct 用户打赏就页面
     * 新手教程页面
     * MOpenGiftDetailsAct 会员专享活动详情
     * MCouponDetailsAct 领券页面
     * com.whale.myapplication.activity.TutorialCenterAct 教程中心
     * 主题详情 type=-1(-1 女 1 男)
     * nps调查问卷
     */
    public String content;
    /**
     * Gson reads either key and writes the first name. If both keys appear, the one read last
     * wins.
     */
    @SerializedName(value = "adId", alternate = {"advId"})
    public String adId;
    /**
     * This field has no alternate key; if it is absent from the JSON it stays false.
     */
    public boolean roundCorner;
    @SerializedName(value = "dataId", alternate = {"apId"})
    public String dataId;
    @SerializedName(value = "dataType", alternate = {"type"})
    public String dataType;
    @SerializedName(value = "title", alternate = {"advTitle"})
    public String title;
    public String wapLink;
    /**
     * 跳转来源
     * push 推送
     * home 管理后台
     */
    public String cUrl;
    /**
     * dataImgUrl and imageUrl are separate fields; neither falls back to the other.
     */
    public String dataImgUrl;
    @SerializedName(value = "imageUrl", alternate = {"advImage"})
    public String imageUrl;
}
