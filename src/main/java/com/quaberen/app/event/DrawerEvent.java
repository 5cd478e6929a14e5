package com.quaberen.app.event;

/**
 * Drawer Event
 */
public class DrawerEvent {

}
