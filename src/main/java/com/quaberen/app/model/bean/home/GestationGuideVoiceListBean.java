/*
 * An audio item list paired with one expert profile.
 */
package com.quaberen.app.model.bean.home;

import java.util.List;

public class GestationGuideVoiceListBean {
    public List<GestationGuideVoiceItemBean> list;
    public ExpertItemBean expert_info;
}
