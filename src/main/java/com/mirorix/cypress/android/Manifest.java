/*
 * Exposes the app's custom permission name as a string constant for code.
 */
package com.mirorix.cypress.android;

public final class Manifest {
  public static final class permission {
    public static final String C2D_MESSAGE="com.go99.prod.permission.C2D_MESSAGE";
  }
}
