/*
 * Subclasses BaseEvent with no members, so it relies on its no-argument constructor.
 */
package com.quaberen.app.event;

import com.quaberen.core.base.BaseEvent;

public class MobileBindEvent extends BaseEvent{

}
