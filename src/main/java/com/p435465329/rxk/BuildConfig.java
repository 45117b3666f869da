package com.p435465329.rxk;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "com.p435465329.rxk";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "huawei";
  public static final boolean USED_PRAVICY = true;
  public static final int VERSION_CODE = 60;
  public static final String VERSION_NAME = "1.0.60";
}
