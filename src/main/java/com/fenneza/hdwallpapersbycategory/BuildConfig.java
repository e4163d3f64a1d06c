package com.fenneza.hdwallpapersbycategory;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "com.ixvovan.cracked_heart_background";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "wallpapers_cracked_heart_background";
  public static final int VERSION_CODE = 40001;
  public static final String VERSION_NAME = "4.0.1";
}
