/*
 * Scope annotation, kept at runtime, that marks bindings an injector shares within one scoped
 * component.
 */
package com.quaberen.app.di.scope;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

@Retention(RetentionPolicy.RUNTIME)
@Scope
public @interface ActivityScope {}
