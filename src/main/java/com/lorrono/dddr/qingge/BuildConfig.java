package com.lorrono.dddr.qingge;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
