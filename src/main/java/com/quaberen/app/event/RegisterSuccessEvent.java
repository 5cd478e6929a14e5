package com.quaberen.app.event;

/**
 * An empty event whose class alone tells receivers what happened.
 */
public class RegisterSuccessEvent {
}
