/*
 * An empty marker event class with no fields or methods.
 */
package com.quaberen.app.model.event;

public class ShowPop {
}
