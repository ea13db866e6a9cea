package com.pp11.prediction.util;

import com.pp11.prediction.BeanDetails.BeanMatchListRegi;
import com.pp11.prediction.BeanDetails.BeanMoreLinks;
import com.pp11.prediction.BuildConfig;

import java.util.ArrayList;

/**
 * Values the screens share while the process lives. Those that are compared with equals before
 * any screen sets them start as "" (or an empty list), so a first read never meets null.
 */
public class AppConstants {

    /**
     * Fixed at build time from BuildConfig; no field here is read from the server.
     */
    public static final String APP_PACKAGE_NAME = BuildConfig.APPLICATION_ID;
    public static final String APP_VERSION_NAME = BuildConfig.VERSION_NAME;
    /**
     * Holds the same VERSION_NAME as APP_VERSION_NAME, so the two always agree.
     */
    public static final String APP_VERSION_SETTING_GRADLE = BuildConfig.VERSION_NAME;

    // pref keys of the paid state that the register answer stores
    public static final String PREF_PREMIUM_USER = "pref_premium_user";
    public static final String PREF_FREE_CRICKET_TIPS = "pref_free_cricket_tips";
    public static final String PREF_FREE_FOOTBALL_TIPS = "pref_free_football_tips";
    public static final String PREF_FREE_KABADDI_TIPS = "pref_free_kabaddi_tips";
    public static final String PREF_FREE_BASEBALL_TIPS = "pref_free_baseball_tips";
    public static final String PREF_GL_CRICKET_REDEEM_TIPS = "pref_gl_cricket_redeem_tips";

    // which header MainActivity shows on return: "main", or "moreDetails" after the settings' pages
    public static String BACK_FIXTURE_FROM = "";
    // "Splash" once the launch screen has opened MainActivity
    public static String BACK_FIXTURE_FROM_MATCH = "";
    /**
     * Starts as "" like the fields above, so equals on it before any screen sets it gives false
     * rather than throwing.
     */
    public static String SET_COUNT = "";

    // the last register answer and what was parsed from it
    public static boolean IS_MATCH_DATA_LOADED = false;
    public static String MATCH_LISTDATA_CRICKET = "";
    /**
     * These lists start empty, not null, so a screen can read their size before the register
     * answer has been parsed.
     */
    public static ArrayList<BeanMatchListRegi.UserDetail> array_user_regi = new ArrayList<>();
    public static ArrayList<BeanMatchListRegi.MatchList> array_user_app_matchlist = new ArrayList<>();
    public static ArrayList<BeanMatchListRegi.AppSettingDatum> array_user_app_setting = new ArrayList<>();
    public static ArrayList<BeanMoreLinks.LinksList> MARRAYLIST = new ArrayList<>();

    // app settings from the server; GL_ON_OFF "false" hides the prime tab
    public static String GL_ON_OFF = "";
    public static String PLAYER_ANALYSIS_DISPLAY_SWITCH = "";
    public static String TELEGRAM_BANNER_SWITCH = "";
    public static String TELEGRAM_BANNER_URL = "";
    public static String TELEGRAM_PREMIUM_REDIRECT_URL = "";
    /**
     * From here on the fields start as null. Calling equals on one before the server's settings
     * set it throws, so compare a literal to the field instead.
     */
    public static String ADMIN_WHATSAPP_NO;
    public static String PRIME_GL_REDEEM_ACTIVATE;

    /**
     * Amounts and options keep the server's strings as sent; nothing here turns them into numbers.
     */
    public static String PRIME_AMOUNT;
    public static String CRICKET_TIPS_AMOUNT;
    public static String FOOTBALL_TIPS_AMOUNT;
    public static String KABADDI_PRIME_AMOUNT;
    public static String BASEBALL_PREMIUM_AMOUNT;
    public static String CRICKET_PRIME_OPTION;
    public static String FOOTBALL_PRIME_OPTION;
    public static String KABADDI_PRIME_OPTION;
    public static String BASEBALL_PRIME_OPTION;

    // the device's paid state as the register answer gave it
    public static String PRIME_USER;
    public static String FREE_TIPS;
    public static String PRIME_FOOTBALL_USER;
    public static String PRIME_KABADDI_USER;
    public static String PRIME_BASEBALL_USER;
    /**
     * Expiry dates are kept as the server's strings; nothing here parses them.
     */
    public static String PRIME_EXPIRY_DATE;
    public static String FOOTBALL_PRIME_EXPIRY_DATE;
    public static String KABADDI_PRIME_EXPIRY_DATE;

    // the match screen: "noti" once a match details answer was read there, "detail" after the preview's own call
    public static String PLAYER_PERFORMANCE_FROM = "";
    public static String PLAYER_PERFORMANCE_ANALYSIS_DETAILS;
    public static String GET_MATCH_DETAIL_NOTI_DETAIL;
    public static String TEAM1_NAME_ANALYSIS;
    public static String TEAM2_NAME_ANALYSIS;
    public static String ON_BACK_TITLE;
    public static String ON_BACK_IMG1;
    public static String ON_BACK_IMG2;
    public static String ON_BACK_TEAM1_NAME;
    public static String ON_BACK_TEAM2_NAME;
}
