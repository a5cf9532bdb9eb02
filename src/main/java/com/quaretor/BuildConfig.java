package com.quaretor;

public final class BuildConfig {
    public static final boolean DEBUG = Boolean.parseBoolean("false");
    public static final String APPLICATION_ID = "com.quaretor";
    public static final String BUILD_TYPE = "release";
    public static final String FLAVOR = "qq";
    public static final int VERSION_CODE = 54;
    public static final String VERSION_NAME = "3.2.4";
    public static final String IMAGEREQUEST = "https://service.example:443";
    public static final String SERVER2 = "https://service.example";
    public static final String WAP = "https://m.example";
    public static final String WEB = "https://www.example";
    public static final String statistical = "https://stats.example:8210/dap/";
}
