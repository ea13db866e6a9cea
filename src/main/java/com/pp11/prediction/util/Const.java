package com.pp11.prediction.util;

/**
 * The server's URLs. The base comes from the "pp11.server" setting and is the stand-in server on
 * this machine unless that setting names another.
 */
public class Const {

    /**
     * Read once, when the class loads. Setting "pp11.server" after that changes nothing, so
     * AppHost sets it before the app first touches Const.
     */
    public static final String BASE_URL = System.getProperty("pp11.server", "http://127.0.0.1:8011/");

    public static final String USER_REGISTER = BASE_URL + "user_register";
    public static final String FOOTBALL_MATCH_LIST = BASE_URL + "football_match_list";
    public static final String KABADDI_MATCH_LIST = BASE_URL + "kabaddi_match_list";
    public static final String BASEBALL_MATCH_LIST = BASE_URL + "baseball_match_list";
    public static final String GET_MATCH_DETAILS = BASE_URL + "get_match_details";
    public static final String ABOUT_US_DETAILS = BASE_URL + "about_us_details";
    public static final String GL_USER_LOGIN = BASE_URL + "gl_user_login";
    public static final String FORGOT_GL_LOGIN_PIN = BASE_URL + "forgot_gl_login_pin";
    public static final String GET_GL_TEAM_IMAGES_AND_TIPS = BASE_URL + "get_gl_team_images_and_tips";
}
