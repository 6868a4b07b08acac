package com.dalmero.stickermaker.gifmaker;

public final class BuildConfig {
  public static final String APPLICATION_ID = "com.dalmero.stickermaker.gifmaker";
  public static final String BUILD_TYPE = "release";
  public static final String CONTENT_PROVIDER_AUTHORITY = "com.dalmero.stickermaker.gifmaker.StickerContentProvider";
  public static final boolean DEBUG = false;
  public static final int VERSION_CODE = 3;
  public static final String VERSION_NAME = "1.0.1";
}
