package com.talnozo.taptaptap;

public final class BuildConfig {
    public static final boolean DEBUG = true;
}
