package com.example.fullenergy;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean(null);
  public static final String APPLICATION_ID = "com.example.fullenergy";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "android_huawei";
  public static final int VERSION_CODE = 620;
  public static final String VERSION_NAME = "6.2.0";
}
