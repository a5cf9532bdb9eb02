package com.example.myvolley;

public final class BuildConfig {
    public static final boolean DEBUG = Boolean.parseBoolean("true");
}
