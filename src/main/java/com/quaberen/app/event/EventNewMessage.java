/*
 * Empty marker type with no fields or methods.
 */
package com.quaberen.app.event;

public class EventNewMessage {

}
