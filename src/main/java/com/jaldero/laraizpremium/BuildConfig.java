package com.jaldero.laraizpremium;

@SuppressWarnings({"RedundantSuppression", "PointlessBooleanExpression"})
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "com.jaldero.laraizpremium";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 44;
  public static final String VERSION_NAME = "4.2.0";
}
