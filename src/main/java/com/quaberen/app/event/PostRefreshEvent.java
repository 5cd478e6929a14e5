/*
 * Declares an empty class, so an instance carries nothing beyond its type.
 */
package com.quaberen.app.event;

public class PostRefreshEvent {

}
