/*
 * Holds a single compile-time switch; DEBUG is fixed to false.
 */
package com.mivirel.app;

public final class AppConfig {
    public static final boolean DEBUG = false;

}
