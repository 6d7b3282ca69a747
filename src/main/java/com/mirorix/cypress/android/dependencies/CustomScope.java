/*
 * Runtime-retained scope annotation for bindings that share one instance per component.
 */
package com.mirorix.cypress.android.dependencies;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

@Scope
@Retention(RetentionPolicy.RUNTIME)
public @interface CustomScope {
}
