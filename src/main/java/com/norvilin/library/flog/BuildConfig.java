package com.norvilin.library.flog;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "com.norvilin.library.flog";
  public static final String BUILD_TYPE = "release";
}
