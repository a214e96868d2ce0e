package com.gardero.tabudaat;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
