package com.ixvenia.bangla_kobita_samogro;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "com.ixvenia.bangla_kobita_samogro";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "kobita_release";
  public static final int VERSION_CODE = 8;
  public static final String VERSION_NAME = "1.0.8";
  // Fields from product flavor: kobita_release
  public static final String adAppId = "YOUR_ADMOB_APP_ID";
  public static final String adIdInstertitial = "YOUR_ADMOB_INTERSTITIAL_UNIT_ID";
  public static final String adIdReward = "YOUR_ADMOB_REWARD_UNIT_ID";
}
