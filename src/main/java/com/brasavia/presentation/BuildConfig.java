package com.brasavia.presentation;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.brasavia.presentation.dayanjoy";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "flavor_release_dayanjoy";
  public static final int VERSION_CODE = 39;
  public static final String VERSION_NAME = "3.1.20180724";
}
