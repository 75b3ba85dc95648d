/*
 * Exposes the app's custom JPush message permission name as a constant.
 */
package com.welderex.yo;

public final class Manifest {
  public static final class permission {
    public static final String JPUSH_MESSAGE="com.welderex.yo.permission.JPUSH_MESSAGE";
  }
}
