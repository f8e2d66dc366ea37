package com.telnetia.waruniverse;

public final class BuildConfig {
    public static final boolean DEBUG = Boolean.parseBoolean(null);
    public static final String APPLICATION_ID = "com.telnetia.waruniverse";
    public static final String BUILD_TYPE = "release";
    public static final String VERSION_NAME = "0.8.4.1";
    public static final int VERSION_CODE = 102;
}
