/*
 * Documented qualifier annotation, kept at runtime, that lets injection tell apart two bindings of
 * the same type.
 */
package com.quaberen.app.di.qualifier;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Qualifier;

@Documented
@Retention(RetentionPolicy.RUNTIME)
@Qualifier
public @interface QuabeRenUrl {}
