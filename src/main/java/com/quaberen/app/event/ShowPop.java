package com.quaberen.app.event;

/**
 * Empty type that carries no settings for whatever is shown.
 */
public class ShowPop {

}
