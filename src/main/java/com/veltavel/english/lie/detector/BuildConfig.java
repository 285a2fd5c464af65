package com.veltavel.english.lie.detector;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
