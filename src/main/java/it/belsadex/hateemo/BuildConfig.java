package it.belsadex.hateemo;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig
{
    /**
     * Debug build flag
     */
    public static final boolean DEBUG = true;
}
