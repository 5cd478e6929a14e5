package com.quaberen.app.event;

/**
 * Holds nothing, so a receiver sees only the event's class.
 */
public class QuitLoginEvent {

}
