/*
 * An immutable holder: the constructor takes all eight values in a fixed order, and each getter
 * returns one of them unchanged. Player width and height are kept as strings, so they can go into
 * the URL as they are, with no formatting here.
 */
package com.bradatra.android.vast.model;

/**
 * App, device and player facts that replace the matching query parameters of an ad request URL.
 */
public class AdRequest {
    private final String appBundle;
    private final String appDomain;
    /**
     * The Google advertising id; null when the device has none.
     */
    private final String deviceIfa;
    private final String appName;
    private final String appStoreUrl;
    private final String deviceUa;
    /**
     * These are strings such as "640" and "360", not ints.
     */
    private final String playerWidth;
    private final String playerHeight;

    /**
     * All eight parameters are Strings, so a swapped argument still compiles. deviceIfa is third,
     * and playerWidth comes just before playerHeight.
     */
    public AdRequest(String appBundle, String appDomain, String deviceIfa, String appName,
                     String appStoreUrl, String deviceUa, String playerWidth, String playerHeight) {
        this.appBundle = appBundle;
        this.appDomain = appDomain;
        this.deviceIfa = deviceIfa;
        this.appName = appName;
        this.appStoreUrl = appStoreUrl;
        this.deviceUa = deviceUa;
        this.playerWidth = playerWidth;
        this.playerHeight = playerHeight;
    }

    public String getAppBundle() {
        return appBundle;
    }

    public String getAppDomain() {
        return appDomain;
    }

    public String getDeviceIfa() {
        return deviceIfa;
    }

    public String getAppName() {
        return appName;
    }

    public String getAppStoreUrl() {
        return appStoreUrl;
    }

    public String getDeviceUa() {
        return deviceUa;
    }

    public String getPlayerWidth() {
        return playerWidth;
    }

    public String getPlayerHeight() {
        return playerHeight;
    }
}
