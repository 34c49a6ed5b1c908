package com.belmerix.mangazen.utils;

public class Constant {

    // the content server; the start command and the tests point these at the stand-in on this machine
    public static String SERVER_URL = "http://localhost:8008/anime/";
    public static String SERVER_URL2 = "http://localhost:8008/manga/";

    // the anime that ActivityDetail shows
    public static int catId;
    public static String catName;
    public static String catStatus;
    public static String catImage;
    public static String catGenlist;
    public static String catViews;
    public static String catDesc;
    public static String LATEST_ID;

    public static String banner_id = "ca-app-pub-3940256099942544/6300978111";
    public static String inter_id = "ca-app-pub-3940256099942544/1033173712";
    public static String home_link = "https://play.google.com/store/apps/details?id=com.belmerix.mangazen";

    // an interstitial every inter_freq taps on a wallpaper category
    public static int AD_COUNT = 0;
    public static int inter_freq = 3;
}
