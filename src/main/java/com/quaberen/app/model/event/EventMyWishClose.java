/*
 * A marker event with no fields; its type alone carries the signal.
 */
package com.quaberen.app.model.event;

public class EventMyWishClose {
}
