/*
 * Carries one public, mutable String type set by the constructor, unchecked.
 */
package com.quaberen.app.event;

public class ForumEvent {
    public ForumEvent(String type) {
        this.type = type;
    }

    public String type;

}
