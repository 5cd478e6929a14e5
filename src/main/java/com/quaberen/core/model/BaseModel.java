package com.quaberen.core.model;

import java.io.Serializable;

/**
 * Base of the app's data beans. Serializable so that beans can travel in a Bundle.
 */
public class BaseModel implements Serializable {
}
