package com.quaberen.app.activity.tool;

import com.quaberen.app.application.BaseToolbarActivity;

/**
 * Base of the tool screens in this package (the tool hub and the tool pages it opens).
 */
public abstract class BaseToolWebActivity extends BaseToolbarActivity {
}
