package com.briratia.constellationsquiz;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
