package com.welderex.yo;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.welderex.yo";
  public static final String BUILD_TYPE = "release";
  public static final String FILE_PROVIDER = "com.welderex.yo.fileprovider";
  public static final String FLAVOR = "product";
  public static final int VERSION_CODE = 2001;
  public static final String VERSION_NAME = "2.0.1";
  public static final String SERVER_HOST = "https://mall.shop.example";
}
