package com.quaberen.app.model.tool;

import com.quaberen.core.model.BaseModel;

/**
 * 睡前故事合集里的一个故事。The screens only pass the list on, so no fields are read yet.
 */
public class BedtimeStoryBean extends BaseModel {
}
