/*
 * Holds the package's custom permission name used for JPush message delivery.
 */
package com.lordenor.qwapp;

public final class Manifest {
  public static final class permission {
    /**
     * Permission required for JPush.
     */
    public static final String JPUSH_MESSAGE = "com.hongju.cryp.permission.JPUSH_MESSAGE";
  }
}
