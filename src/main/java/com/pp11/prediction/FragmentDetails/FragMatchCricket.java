/*
 * Shows the cricket match list and gets the registration data that the list and several app-wide
 * settings come from. When the view is created, it sets the shared header views in MainActivity.
 * If AppConstants.IS_MATCH_DATA_LOADED is false, it posts a registration request; otherwise it
 * rebuilds the list from the cached response text. The register response fills fields, Pref keys
 * and AppConstants values, and can open an update dialog, a notice view, a banner dialog and an
 * interstitial ad load. Gson then turns the match_list array into beans for AdapterMatchList. The
 * static mActivity links the instance code to the static fbAd_v1, and the listeners attach to
 * FragMatchFixture's static tab layout and pager.
 */
package com.pp11.prediction.FragmentDetails;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.DownloadManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NoConnectionError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.github.siyamed.shapeimageview.RoundedImageView;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.pp11.prediction.Activity.MainActivity;
import com.pp11.prediction.AdpatersDetail.AdapterMatchList;
import com.pp11.prediction.BeanDetails.BeanMatchListRegi;
import com.pp11.prediction.R;
import com.pp11.prediction.util.AppConstants;
import com.pp11.prediction.util.AppPreference;
import com.pp11.prediction.util.AppSingletoneClass;
import com.pp11.prediction.util.Const;
import com.pp11.prediction.util.Pref;
import com.pp11.prediction.util.ViewUtils;
import com.pp11.prediction.widget.CustomTextView;
import com.squareup.picasso.Picasso;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import jp.wasabeef.richeditor.RichEditor;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import static android.view.View.GONE;
import static android.view.View.VISIBLE;

// Class Declaration - FragMatchCricket

public class FragMatchCricket extends Fragment {

    /**
     * Root of the inflated layout. onCreateView sets it before ui_FragCricket runs, so the
     * findViewById calls there have a root to search.
     */
    private View view;
    private CustomTextView tvNoDataAvailable;

    /**
     * Set in each onCreateView to the current host activity. The static fbAd_v1 reads only this
     * field, so it needs a fragment view to have been created first, and it uses the activity from
     * the most recent creation.
     */
    public static Activity mActivity;

    /**
     * Both load paths replace these with new empty beans on every load. No code in this class
     * fills them from the parsed data.
     */
    public static BeanMatchListRegi.MatchList mBeanMatchList = null;
    public static BeanMatchListRegi.UserDetail mBeanUserDetails = null;
    private BeanMatchListRegi.UserDetail mBean;

    /**
     * Settings read from the first app_setting_data object and from the response root. Most are
     * assigned only when their key is present, so a key missing from a later response leaves the
     * value from an earlier response in place.
     */
    private String showProgress ,msg ,force_app_url ,banner_title ,banner_url ,user_details ,Gl_on_off_premium_activation_option ,
            advertisement , player_analysis_display_switch , DataBackFrom ,telegram_banner_switch ,web_reg_url ,custom_link_display ,telegram_banner_url ,
            telegram_premium_redirect_url ,pref_premium_user ,pref_user_advertisement ,app_setting_data ,background_display , background_img_url;


    /**
     * Per-sport premium amounts. They are filled from the register response only when their keys
     * are present, and each is also copied into the matching AppConstants field.
     */
    public static String football_premium_amount;
    public static String kabaddi_premium_amount;
    public static String baseball_premium_amount;
    public static String cricket_premium_amount;

    /**
     * Also filled in the register handler. gl_redeem_activate is set only when
     * user_activation_option is not the text null, and the colour code is parsed later in
     * dialogAdsBg.
     */
    public static String gl_redeem_activate;
    public static String admin_whatsapp_no;
    public static String background_img_color_code;


    /**
     * data_fragCricket creates these lists once per view. Both load paths clear and refill the
     * same list objects and then assign those objects to AppConstants, so the global references
     * see every later refill of these lists.
     */
    private ArrayList<BeanMatchListRegi.UserDetail> mArrayUserRegi;
    private ArrayList<BeanMatchListRegi.MatchList> mArrayUserRegiMatchList;
    private ArrayList<BeanMatchListRegi.AppSettingDatum> mArrayUserRegiAppSetting;
    AdapterMatchList mMatchListFixtureAdapter;
    LinearLayoutManager mLayoutManager;
    /**
     * Parsed again from the string forms of user_details and app_setting_data. If a parse throws,
     * the catch keeps the array from the previous response.
     */
    private JSONArray mJsonArrayUserDetail,mJsonArrayAppSetting;
    /**
     * jObj serves only the cached path; the register handler uses a local of the same name.
     * jobjAppSetting is read by notiseDisplay, so notiseDisplay can only run after a register
     * response has set it.
     */
    private JSONObject jObj, jobjAppSetting;
    private RichEditor tvErrorDisplay, tvAppUpdate;
    private DownloadManager downloadManager;
    private AlertDialog alertDialogAds;
    private SimpleDateFormat SDF;
    private String linkAds_url ,htmlstr1Link;
    public static String responceMatch;
    int i=1;
    /**
     * Filled in data_fragCricket with the "dd-MMM-yyyy" pattern. The register handler stores the
     * dd part of todayAsString.
     */
    private String todayAsString , tomorrowAsString;
    private Date date1,date2;
    private int preLoaderId;
    /**
     * Turned on by the custom-link notice branch and off by the plain branch. The touch listener
     * checks it on each touch, so switching modes disables the link without removing the listener.
     */
    private boolean CustomFlag = false;
//  |<------------------- INTERSTIAL AD ------------------->|
    public static String AdsFlagType = "not loaded";
    public static InterstitialAd interstitialAd;
    public static InterstitialAdListener interstitialAdListener;
//  <------------------- END ------------------------------|

    RecyclerView rvFixtureListCricket;
    /**
     * Kept so that the next registration can remove exactly the listener added before it from
     * FragMatchFixture's static tab layout and pager.
     */
    private TabLayout.OnTabSelectedListener tabListener;
    private ViewPager.OnPageChangeListener pageListener;

    // OnCreate
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to its
        // container itself.
        view = inflater.inflate(R.layout.frag_cricket, container, false);
        // Must come before ui_FragCricket, because every later call, including the request setup
        // and the Pref reads, passes mActivity as its context.
        mActivity = getActivity();
        ui_FragCricket();
        return view;
    }

    // Ui Of FragMatchCricket
    private void ui_FragCricket() {

            // These lookups must run before data_fragCricket, which sets the layout manager,
            // adapter and visibility on these views.
            tvNoDataAvailable = view.findViewById(R.id.tvNoDataAvailable);
            rvFixtureListCricket = view.findViewById(R.id.rvFixtureListCricket);
            tvErrorDisplay = view.findViewById(R.id.tvErrorDisplay);

            data_fragCricket();
    }

    // Data Of FragMatchCricket
    private void data_fragCricket() {

            // Cricket state of the shared header: the generic reload icon shows, the football and
            // kabaddi reload icons are hidden, and both right buttons show.
            MainActivity.imgLeft.setVisibility(VISIBLE);
            MainActivity.imgLeft.setImageResource(R.drawable.reload);

            MainActivity.imgLeftFootball.setVisibility(GONE);
            MainActivity.imgLeftKabaddi.setVisibility(GONE);
            MainActivity.imgRight.setVisibility(VISIBLE);
            MainActivity.imgRightPremium.setVisibility(VISIBLE);

            SDF = new SimpleDateFormat("yyyy-MM-dd");

            // The layout manager is set here, before either load path sets an adapter.
            mLayoutManager = new LinearLayoutManager(mActivity);
            rvFixtureListCricket.setLayoutManager(mLayoutManager);

            // Created before the load path runs, because both paths call clear on these lists and
            // would throw if they were null.
            mArrayUserRegi = new ArrayList<>();
            mArrayUserRegiMatchList = new ArrayList<>();
            mArrayUserRegiAppSetting = new ArrayList<>();

            if (AppConstants.BACK_FIXTURE_FROM.equals("main")) {
            }

            MainActivity.txtHeader.setVisibility(VISIBLE);
            MainActivity.txtHeader.setText("PP11");
            MainActivity.txtHeaderMore.setVisibility(GONE);

            // Adding one DAY_OF_YEAR rolls over month and year ends. On the last day of December,
            // for example, tomorrow becomes the first day of January of the next year.
            Calendar c = Calendar.getInstance();
            Date today = c.getTime();
            c.add(Calendar.DAY_OF_YEAR, 1);
            Date tomorrow = c.getTime();

            // The pattern drops the time of day. Parsing the strings back gives Dates at midnight
            // of today and tomorrow, using the same default locale for month names both ways.
            SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MMM-yyyy");
            todayAsString = dateFormat.format(today);
            tomorrowAsString = dateFormat.format(tomorrow);

            try {
                date1 = new SimpleDateFormat("dd-MMM-yyyy").parse(todayAsString);
                date2 = new SimpleDateFormat("dd-MMM-yyyy").parse(tomorrowAsString);
            } catch (ParseException e) {
                e.printStackTrace();
            }

            // Network on the first load, cached text after that. Any exception from either path is
            // caught and ignored here, so the view still returns.
            try {
                if (AppConstants.IS_MATCH_DATA_LOADED != true) {
                    Log.d("regi==>", "====1===");
                    RegisterDeviceCall_v1();
                } else {
                    loadMatchDataWithoutCall_v1();
                }
            } catch (Exception e){
            }

            MainActivity.imgLeft.setVisibility(VISIBLE);
            // Reload always posts a new register request, even when data is cached, and so it
            // refreshes the cache.
            MainActivity.imgLeft.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    RegisterDeviceCall_v1();
                }
            });

            // Position 0 is the cricket tab, 1 is football and 2 or more is kabaddi. Each branch
            // shows only the matching reload icon and shows the premium button only on cricket. A
            // recreated view puts its listener in place of the one before.
            FragMatchFixture.tabFixture.removeOnTabSelectedListener(tabListener);
            // A new anonymous listener is created for each created view and stored in tabListener,
            // so the next recreation can remove it.
            FragMatchFixture.tabFixture.addOnTabSelectedListener(tabListener = new TabLayout.OnTabSelectedListener() {

                @Override
                public void onTabSelected(TabLayout.Tab tab) {

                    if (tab.getPosition() == 0) {

                        // The ad is loaded only if the saved advertisement setting is exactly
                        // "unblocked" and the saved premium flag is not "yes". Both default to "",
                        // so on a device with no saved values no ad loads.
                        pref_user_advertisement = Pref.getValue(mActivity, "pref_user_advertisement", "");
                        pref_premium_user = Pref.getValue(mActivity, "pref_prime_user", "");
                        if (pref_user_advertisement.equals("unblocked") && !pref_premium_user.equals("yes")) {
                            fbAd_v1();
                        }

                        MainActivity.imgLeft.setVisibility(VISIBLE);
                        MainActivity.imgLeft.setImageResource(R.drawable.reload);

                        MainActivity.imgLeftFootball.setVisibility(GONE);
                        MainActivity.imgLeftKabaddi.setVisibility(GONE);
                        MainActivity.imgRight.setVisibility(VISIBLE);
                        MainActivity.imgRightPremium.setVisibility(VISIBLE);


                        // The link is device id, user id and model name joined by underscores
                        // after the saved registration URL prefix. For example, prefix P, ids d1
                        // and 42 and model M give Pd1_42_M.
                        String device_id = Pref.getValue(mActivity, "device_id", "");
                        String pref_user_id = Pref.getValue(mActivity, "pref_user_id", "");
                        String devicename = Pref.getValue(mActivity, "pref_device_model_name", "");
                        String pref_web_reg_url = Pref.getValue(mActivity, "PREF_WEB_REG_URL", "");
                        String htmlstr1Link = pref_web_reg_url + device_id + "_" + pref_user_id + "_" + devicename;

                        // Selecting the cricket tab replaces the premium button's click listener,
                        // so the button opens a link built from the values saved at that moment.
                        MainActivity.imgRightPremium.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Intent in = new Intent(Intent.ACTION_VIEW, Uri.parse(htmlstr1Link));
                                startActivity(in);

                            }
                        });

                        // Same choice as on view creation. After the first successful response,
                        // selecting this tab rebuilds the list from the cached text and makes no
                        // request.
                        try {
                            if (!AppConstants.IS_MATCH_DATA_LOADED) {
                                RegisterDeviceCall_v1();
                            } else {
                                loadMatchDataWithoutCall_v1();
                            }
                        } catch (Exception e){
                        }

                    } else if (tab.getPosition() == 1) {

                        // Football state: only the football reload icon is visible on the left,
                        // and the premium button is hidden.
                        MainActivity.imgLeft.setVisibility(GONE);
                        MainActivity.imgLeftFootball.setVisibility(VISIBLE);
                        MainActivity.imgLeft.setImageResource(R.drawable.reload);
                        MainActivity.imgLeftKabaddi.setVisibility(GONE);
                        MainActivity.imgRight.setVisibility(VISIBLE);
                        MainActivity.imgRightPremium.setVisibility(GONE);

                    } else {
                        // Any position of 2 or more goes here and shows only the kabaddi reload
                        // icon.
                        MainActivity.imgLeft.setVisibility(GONE);
                        MainActivity.imgLeftFootball.setVisibility(GONE);
                        MainActivity.imgLeftKabaddi.setVisibility(VISIBLE);
                        MainActivity.imgLeftKabaddi.setImageResource(R.drawable.reload);
                        MainActivity.imgRight.setVisibility(VISIBLE);
                        MainActivity.imgRightPremium.setVisibility(GONE);
                    }
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {
                    // The position is read and not used, so unselecting or reselecting a tab
                    // changes nothing.
                    tab.getPosition();
                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {
                    tab.getPosition();
                }
            });
    }

    @Override
    public void onResume() {
        super.onResume();

        // Each resume puts its page listener in place of the one of the resume before.
        FragMatchFixture.pagerFixture.removeOnPageChangeListener(pageListener);
        // A new listener each time the fragment resumes. Its scroll callbacks are empty.
        FragMatchFixture.pagerFixture.addOnPageChangeListener(pageListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {

                // Going to page 0 refreshes the two cached ad preferences into fields. The fields
                // are not used further in this callback.
                if (position == 0) {
                    pref_user_advertisement = Pref.getValue(mActivity, "pref_user_advertisement", "");
                    pref_premium_user = Pref.getValue(mActivity, "pref_prime_user", "");
                }
                // For current items 0, 1 and 2 this sets the pager to the item it already shows.
                // Any other index moves the pager to item 3.
                if (FragMatchFixture.pagerFixture.getCurrentItem() == 0) {
                    FragMatchFixture.pagerFixture.setCurrentItem(0);
                } else if (FragMatchFixture.pagerFixture.getCurrentItem() == 1) {
                    FragMatchFixture.pagerFixture.setCurrentItem(1);
                } else if (FragMatchFixture.pagerFixture.getCurrentItem() == 2) {
                    FragMatchFixture.pagerFixture.setCurrentItem(2);
                } else {
                    FragMatchFixture.pagerFixture.setCurrentItem(3);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }

        });
    }

    //load Match data from without register
    public void loadMatchDataWithoutCall_v1() {
        // Rebuilds the list from AppConstants.MATCH_LISTDATA_CRICKET without a request. If
        // user_details, match_list or app_setting_data is missing, getJSONArray throws and the
        // catch shows the no-match text. By then the lists are cleared and may be partly refilled.
        try {

            // Set before parsing, so later loads keep using the cache even if this parse fails.
            AppConstants.IS_MATCH_DATA_LOADED = true;

            responceMatch = AppConstants.MATCH_LISTDATA_CRICKET;
            jObj = new JSONObject(responceMatch);

            if (jObj.has("success")) {
                msg = jObj.getString("success");
            }

            mBeanUserDetails = new BeanMatchListRegi.UserDetail();
            mBeanMatchList = new BeanMatchListRegi.MatchList();

            Gson gson = new Gson();
            // The lists are cleared, so each reload leaves just the latest set in them.
            mArrayUserRegiMatchList.clear();
            mArrayUserRegi.clear();
            mArrayUserRegiAppSetting.clear();

            // Gson maps each JSON array to a bean array. Arrays.asList wraps it, and addAll copies
            // the elements into the reusable list.
            mArrayUserRegi.addAll(Arrays.asList(gson.fromJson(String.valueOf(jObj.getJSONArray("user_details")), BeanMatchListRegi.UserDetail[].class)));
            mArrayUserRegiMatchList.addAll(Arrays.asList(gson.fromJson(String.valueOf(jObj.getJSONArray("match_list")), BeanMatchListRegi.MatchList[].class)));
            mArrayUserRegiAppSetting.addAll(Arrays.asList(gson.fromJson(String.valueOf(jObj.getJSONArray("app_setting_data")), BeanMatchListRegi.AppSettingDatum[].class)));

            AppConstants.array_user_regi = mArrayUserRegi;
            AppConstants.array_user_app_matchlist = mArrayUserRegiMatchList;
            AppConstants.array_user_app_setting = mArrayUserRegiAppSetting;

            // A non-empty list gets a new adapter each load. An empty list hides the recycler and
            // shows the text instead.
            if(mArrayUserRegiMatchList.size() > 0) {
                rvFixtureListCricket.setVisibility(VISIBLE);
                tvNoDataAvailable.setVisibility(GONE);
                mMatchListFixtureAdapter = new AdapterMatchList(mArrayUserRegiMatchList, mActivity, "CRICKET");
                rvFixtureListCricket.setAdapter(mMatchListFixtureAdapter);
            }else{
                tvNoDataAvailable.setVisibility(VISIBLE);
                rvFixtureListCricket.setVisibility(GONE);
                tvNoDataAvailable.setText("No Matches Available");
            }

        } catch (JSONException e) {
            rvFixtureListCricket.setVisibility(GONE);
            tvNoDataAvailable.setVisibility(VISIBLE);
            tvNoDataAvailable.setText("No Matches Available");
            e.printStackTrace();
        }
    }

    //Call User Register and fetch user details and match details
    private void RegisterDeviceCall_v1() {

        // The dialog cannot be dismissed by the user. Both the success and the error listener
        // dismiss it, and those are the only places that do.
        AppSingletoneClass.getInstance(mActivity).getRequestQueue().start();
        final ProgressDialog pDialog = new ProgressDialog(mActivity);
        pDialog.setMessage(mActivity.getString(R.string.loading));
        pDialog.setCanceledOnTouchOutside(false);
        pDialog.setCancelable(false);
        pDialog.show();

        // POST to Const.USER_REGISTER. Volley sends the map from getParams below as form fields.
        StringRequest request = new StringRequest(Request.Method.POST, Const.USER_REGISTER, new Response.Listener<String>() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onResponse(String response) {

                // Dismissed before parsing, so the dialog closes even when a JSONException ends
                // the handler early.
                pDialog.dismiss();
                try {

                    // Both flags and the cached text are set before any field is checked. A
                    // response that later fails to parse still counts as loaded, and tab
                    // selections then read this same text on the cached path.
                    MainActivity.is_register_call_done = "yes";
                    AppConstants.IS_MATCH_DATA_LOADED = true;

                    JSONObject jObj = new JSONObject(response);
                    AppConstants.MATCH_LISTDATA_CRICKET = response;

                    if (jObj.has("success")) {
                        msg = jObj.getString("success");
                    }

                    // app_setting_data is read as a string and parsed again into a JSONArray. Only
                    // the first element is used as the settings object. If the key is missing on
                    // the first response, its array is empty or none has parsed yet, the
                    // getJSONObject(0) call throws and the rest of the handling is skipped.
                    if (jObj.has("app_setting_data")) {
                        app_setting_data = jObj.getString("app_setting_data");
                    }

                    String mJsonArrayAppSettingstr = app_setting_data == null ? "[]" : app_setting_data;
                    try {
                        mJsonArrayAppSetting = new JSONArray(mJsonArrayAppSettingstr);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    jobjAppSetting = (mJsonArrayAppSetting == null ? new JSONArray() : mJsonArrayAppSetting).getJSONObject(0);

                    // Saved to Pref because the link builders read PREF_WEB_REG_URL from there,
                    // not from this field.
                    if (jobjAppSetting.has("web_reg_url")) {
                        web_reg_url = jobjAppSetting.getString("web_reg_url");
                        Pref.setValue(mActivity, "PREF_WEB_REG_URL", web_reg_url);
                    }

                    if (jobjAppSetting.has("custom_link_display")) {
                        custom_link_display = jobjAppSetting.getString("custom_link_display");
                    }

                    if (jobjAppSetting.has("telegram_premium_banner_switch")) {
                        telegram_banner_switch = jobjAppSetting.getString("telegram_premium_banner_switch");
                    }

                    if (jobjAppSetting.has("telegram_premium_banner_url")) {
                        telegram_banner_url = jobjAppSetting.getString("telegram_premium_banner_url");
                    }

                    if (jobjAppSetting.has("telegram_premium_redirect_url")) {
                        telegram_premium_redirect_url = jobjAppSetting.getString("telegram_premium_redirect_url");
                    }

                    // Copied on each response even when a key was missing. The AppConstants value
                    // then gets the earlier field value, or null if none was ever read.
                    AppConstants.TELEGRAM_BANNER_SWITCH = telegram_banner_switch;
                    AppConstants.TELEGRAM_BANNER_URL = telegram_banner_url;
                    AppConstants.TELEGRAM_PREMIUM_REDIRECT_URL = telegram_premium_redirect_url;


                    // Must run after custom_link_display and jobjAppSetting are set above, because
                    // notiseDisplay reads both.
                    notiseDisplay();

                    if (jobjAppSetting.has("force_app_url")) {
                        force_app_url = jobjAppSetting.getString("force_app_url");
                    }
                    if (jobjAppSetting.has("premium_activation_option")) {
                        Gl_on_off_premium_activation_option = jobjAppSetting.getString("premium_activation_option");
                        AppConstants.GL_ON_OFF = Gl_on_off_premium_activation_option;
                    }

                    // Three outcomes. If the versions are equal, the notice is hidden and redrawn.
                    // If they differ and match_force_update is "true", the update dialog opens.
                    // Otherwise the notice is redrawn again. getString throws if
                    // latest_app_version or match_force_update is missing, which skips the rest.
                    // For example, latest 2.0 against app 1.9 with force "true" opens the dialog.
                    if(jobjAppSetting.getString("latest_app_version").equals(AppConstants.APP_VERSION_SETTING_GRADLE)){

                        tvErrorDisplay.setVisibility(GONE);
                        notiseDisplay();

                    }else if(jobjAppSetting.getString("match_force_update").equals("true")){

                        downloadManager = (DownloadManager) mActivity.getSystemService(Context.DOWNLOAD_SERVICE);

                        // The forced dialog appears only when a message is supplied. Update opens
                        // force_app_url in a viewer app, and Exit calls finishAffinity, which
                        // finishes this activity and those below it in the task that share its
                        // affinity.
                        if (jobjAppSetting.has("match_force_update_msg")) {
                            tvErrorDisplay.setVisibility(GONE);
                            AlertDialog.Builder alert2 = new AlertDialog.Builder(mActivity);
                            alert2.setMessage(jobjAppSetting.getString("match_force_update_msg"));
                            alert2.setCancelable(true);
                            alert2.setPositiveButton("Update", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.cancel();
                                    Uri uri = Uri.parse(force_app_url);
                                    Intent in = new Intent(Intent.ACTION_VIEW, uri);
                                    startActivity(in);
                                }
                            });
                            alert2.setNegativeButton("Exit", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.cancel();
                                    mActivity.finishAffinity();

                                }
                            });
                            // This call replaces the setCancelable(true) above, so back presses
                            // and outside touches cannot close the forced dialog. Only its two
                            // buttons close it.
                            alert2.setCancelable(false);
                            alert2.create().show();
                        }

                    }
                    else{
                        tvErrorDisplay.setVisibility(GONE);
                        notiseDisplay();

                    }

                    if (jobjAppSetting.has("match_advertisement")) {
                        advertisement = jobjAppSetting.getString("match_advertisement");
                    }
                    if (jobjAppSetting.has("background_display")) {
                        background_display = jobjAppSetting.getString("background_display");
                    }
                    if (jobjAppSetting.has("background_img_url")) {
                        background_img_url = jobjAppSetting.getString("background_img_url");
                    }

                    // The cricket amount comes from the key tips_amount, not a cricket-named key.
                    if (jobjAppSetting.has("tips_amount")) {
                        cricket_premium_amount = jobjAppSetting.getString("tips_amount");
                        AppConstants.CRICKET_TIPS_AMOUNT = cricket_premium_amount;
                    }

                    if (jobjAppSetting.has("football_premium_amount")) {
                        football_premium_amount = jobjAppSetting.getString("football_premium_amount");
                        AppConstants.FOOTBALL_TIPS_AMOUNT = football_premium_amount;
                    }

                    if (jobjAppSetting.has("kabaddi_premium_amount")) {
                        kabaddi_premium_amount = jobjAppSetting.getString("kabaddi_premium_amount");
                        AppConstants.KABADDI_PRIME_AMOUNT = kabaddi_premium_amount;
                    }

                    if (jobjAppSetting.has("baseball_premium_amount")) {
                        baseball_premium_amount = jobjAppSetting.getString("baseball_premium_amount");
                        AppConstants.BASEBALL_PREMIUM_AMOUNT = baseball_premium_amount;
                    }

                    // getString gives the text null when the JSON value is null, so the text
                    // comparison keeps a JSON null from being stored in AppConstants or Pref.
                    if (jobjAppSetting.has("user_activation_option")) {

                        if (!jobjAppSetting.getString("user_activation_option").equals(null) && !jobjAppSetting.getString("user_activation_option").equals("null") && jobjAppSetting.getString("user_activation_option") != null) {
                            gl_redeem_activate = jobjAppSetting.getString("user_activation_option");
                            AppConstants.PRIME_GL_REDEEM_ACTIVATE = gl_redeem_activate;
                            Pref.setValue(mActivity, AppConstants.PREF_GL_CRICKET_REDEEM_TIPS, gl_redeem_activate);
                        }

                    }


                    if (jobjAppSetting.has("player_analysis_display_switch")) {

                        // Same rule: a JSON null leaves the earlier player analysis switch value
                        // in place.
                        if (!jobjAppSetting.getString("player_analysis_display_switch").equals(null) && !jobjAppSetting.getString("player_analysis_display_switch").equals("null") && jobjAppSetting.getString("player_analysis_display_switch") != null) {
                            player_analysis_display_switch = jobjAppSetting.getString("player_analysis_display_switch");
                            AppConstants.PLAYER_ANALYSIS_DISPLAY_SWITCH = player_analysis_display_switch;
                        }

                    }


                    if (jobjAppSetting.has("admin_whatsapp_no")) {
                        admin_whatsapp_no = jobjAppSetting.getString("admin_whatsapp_no");
                        AppConstants.ADMIN_WHATSAPP_NO = admin_whatsapp_no;
                    }

                    if (jobjAppSetting.has("banner_title")) {
                        if (!jobjAppSetting.getString("banner_title").equals(null) && !jobjAppSetting.getString("banner_title").equals("null") && jobjAppSetting.getString("banner_title") != null) {
                            banner_title = jobjAppSetting.getString("banner_title");
                        }
                    }

                    // Stored as it is. The parse into a colour happens in dialogAdsBg, where a bad
                    // value is caught.
                    if (jobjAppSetting.has("banner_color_code")) {
                        background_img_color_code = jobjAppSetting.getString("banner_color_code");
                    }

                    if (jobjAppSetting.has("banner_url")) {
                        try {
                            if (!jobjAppSetting.getString("banner_url").equals(null) && !jobjAppSetting.getString("banner_url").equals("null") && jobjAppSetting.getString("banner_url") != null) {
                                banner_url = jobjAppSetting.getString("banner_url");
                            }
                        }catch (Exception e){
                        }
                    }

                    // Kept as text here and parsed into a JSONArray below. If that parse fails,
                    // the array from the previous response is used.
                    if (jObj.has("user_details")) {
                        user_details = jObj.getString("user_details");
                    }


                    // Records that the data came from the register path.
                    Pref.setValue(mActivity, "pref_back_fixture_from", "register");



                    // Stores the day-of-month part. A date formatted as 07-Mar-yyyy stores 07.
                    Pref.setValue(mActivity, "pref_current_date",todayAsString.split("-")[0]);

                    String mJsonArrayUserDetailstr = new String(user_details);
                    try {
                        mJsonArrayUserDetail = new JSONArray(mJsonArrayUserDetailstr);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    // Only the first user object is read. Its ids overwrite the saved device_id
                    // and pref_user_id that getParams sends, so later requests and links use the
                    // server's values.
                    String pref_user_id = mJsonArrayUserDetail.getJSONObject(0).getString("user_id");
                    Pref.setValue(mActivity, "pref_user_id", pref_user_id);

                    String device_id = mJsonArrayUserDetail.getJSONObject(0).getString("device_id");
                    Pref.setValue(mActivity, "device_id", device_id);

                    // Each getString throws a JSONException if its key is absent, which ends the
                    // handler before the list is built.
                    String premium_user = mJsonArrayUserDetail.getJSONObject(0).getString("premium_user");
                    String free_tips = mJsonArrayUserDetail.getJSONObject(0).getString("free_tips");
                    String is_crendential_created = mJsonArrayUserDetail.getJSONObject(0).getString("is_crendential_created");
                    String is_logged_in = mJsonArrayUserDetail.getJSONObject(0).getString("is_logged_in");
                    String premium_football_user = mJsonArrayUserDetail.getJSONObject(0).getString("premium_football_user");
                    String premium_kabaddi_user = mJsonArrayUserDetail.getJSONObject(0).getString("premium_kabaddi_user");
                    String premium_baseball_user = mJsonArrayUserDetail.getJSONObject(0).getString("premium_baseball_user");
                    mJsonArrayUserDetail.getJSONObject(0).getString("premium_expiry_date");


                    // Saved for the tab listener's ad check. A JSON null, read as the text null,
                    // is not saved.
                    if(!advertisement.equals(null) && !advertisement.equals("null") && advertisement != null) {
                        Pref.setValue(mActivity, "pref_user_advertisement", advertisement);
                    }

                    // Uses this response's own values rather than the saved ones. An "unblocked"
                    // setting with premium_user other than "yes" starts an ad load.
                    if(advertisement.equals("unblocked")){
                        if(!premium_user.equals("yes")) {
                            fbAd_v1();
                        }
                    }

                    if(!is_crendential_created.equals(null) || !is_crendential_created.equals("null") || is_crendential_created != null) {
                        Pref.setValue(mActivity, "pref_is_crendential_created", is_crendential_created);
                    }

                    if(!is_logged_in.equals(null) || !is_logged_in.equals("null") || is_logged_in != null) {
                        Pref.setValue(mActivity, "pref_is_logged_in_user_regi", is_logged_in);
                    }

                    if(!pref_user_id.equals(null) || !pref_user_id.equals("null") || pref_user_id != null) {
                        Pref.setValue(mActivity, "pref_user_id", pref_user_id);
                    }

                    // Rebuilt after pref_user_id is saved, so this link uses this response's user
                    // id with the device id from the same user object.
                    String premium_user_id = Pref.getValue(mActivity, "pref_user_id", "");
                    String devicename = Pref.getValue(mActivity, "pref_device_model_name", "");
                    String pref_web_reg_url = Pref.getValue(mActivity, "PREF_WEB_REG_URL", "");
                    String htmlstr1Link = pref_web_reg_url + device_id + "_"+premium_user_id+"_" +devicename;

                    MainActivity.imgRightPremium.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent in = new Intent(Intent.ACTION_VIEW, Uri.parse(htmlstr1Link));
                            startActivity(in);
                        }
                    });

                    // Mirrors of the user's premium state for code that reads AppConstants instead
                    // of Pref.
                    AppConstants.PRIME_USER = premium_user;
                    AppConstants.FREE_TIPS = free_tips;
                    AppConstants.PRIME_FOOTBALL_USER = premium_football_user;
                    AppConstants.PRIME_KABADDI_USER = premium_kabaddi_user;
                    AppConstants.PRIME_BASEBALL_USER = premium_baseball_user;

                    // PREF_PREMIUM_USER and "pref_prime_user" both get premium_user. The tab
                    // listener's ad check reads the second key.
                    Pref.setValue(mActivity, AppConstants.PREF_PREMIUM_USER, premium_user);
                    Pref.setValue(mActivity, AppConstants.PREF_FREE_CRICKET_TIPS, free_tips);

                    AppConstants.PRIME_EXPIRY_DATE = mJsonArrayUserDetail.getJSONObject(0).getString("premium_expiry_date");
                    AppConstants.FOOTBALL_PRIME_EXPIRY_DATE = mJsonArrayUserDetail.getJSONObject(0).getString("premium_football_exp_date");
                    AppConstants.KABADDI_PRIME_EXPIRY_DATE = mJsonArrayUserDetail.getJSONObject(0).getString("premium_kabaddi_exp_date");



                    Pref.setValue(mActivity, "pref_prime_user", premium_user);
                    // The football, kabaddi and baseball premium flags are stored under the
                    // PREF_FREE_* keys.
                    Pref.setValue(mActivity, AppConstants.PREF_FREE_FOOTBALL_TIPS, premium_football_user);
                    Pref.setValue(mActivity, AppConstants.PREF_FREE_KABADDI_TIPS, premium_kabaddi_user);
                    Pref.setValue(mActivity, AppConstants.PREF_FREE_BASEBALL_TIPS, premium_baseball_user);

                    if (!background_img_url.equals(null) && !background_img_url.equals("null") && background_img_url != null) {
                        Pref.setValue(mActivity, "pref_background_img_url", background_img_url);
                    }

                    // Any background_display value other than no, and other than the text null,
                    // opens the banner dialog. For example, yes opens it.
                    if (!background_display.equals(null) && !background_display.equals("null") && background_display != null) {
                        Pref.setValue(mActivity, "pref_background_display", background_display);

                        if (!background_display.equals("no")) {
                            dialogAdsBg();
                        }
                    }

                    mBeanUserDetails = new BeanMatchListRegi.UserDetail();
                    mBeanMatchList = new BeanMatchListRegi.MatchList();

                    Gson gson = new Gson();
                    // As in the cached path, the lists are reset before parsing, so each holds
                    // this response's entries once.
                    mArrayUserRegiMatchList.clear();
                    mArrayUserRegi.clear();
                    mArrayUserRegiAppSetting.clear();
                    mArrayUserRegi.addAll(Arrays.asList(gson.fromJson(String.valueOf(jObj.getJSONArray("user_details")), BeanMatchListRegi.UserDetail[].class)));
                    mArrayUserRegiMatchList.addAll(Arrays.asList(gson.fromJson(String.valueOf(jObj.getJSONArray("match_list")), BeanMatchListRegi.MatchList[].class)));
                    mArrayUserRegiAppSetting.addAll(Arrays.asList(gson.fromJson(String.valueOf(jObj.getJSONArray("app_setting_data")), BeanMatchListRegi.AppSettingDatum[].class)));

                    AppConstants.array_user_regi = mArrayUserRegi;
                    AppConstants.array_user_app_matchlist = mArrayUserRegiMatchList;
                    AppConstants.array_user_app_setting = mArrayUserRegiAppSetting;

                    // Same display rule as the cached path. A new adapter is set each time, so the
                    // view shows this response's matches.
                    if (mArrayUserRegiMatchList.size() > 0) {
                        rvFixtureListCricket.setVisibility(VISIBLE);
                        tvNoDataAvailable.setVisibility(GONE);
                        mMatchListFixtureAdapter = new AdapterMatchList(mArrayUserRegiMatchList, mActivity, "CRICKET");
                        rvFixtureListCricket.setAdapter(mMatchListFixtureAdapter);
                    }else{
                        tvNoDataAvailable.setVisibility(VISIBLE);
                        rvFixtureListCricket.setVisibility(GONE);
                        tvNoDataAvailable.setText("No Matches Available");
                    }


                } catch (JSONException e) {
                    // A JSONException anywhere above abandons the rest of the handler. The flags
                    // and cached text set at the start stay set.
                    e.printStackTrace();
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                pDialog.dismiss();

                // Only these three error types show a message. Any other VolleyError just closes
                // the dialog.
                if (error instanceof TimeoutError)
                    ViewUtils.showToast(mActivity, getString(R.string.internet_is_slow_try_again), Toast.LENGTH_SHORT);
                else if (error instanceof NoConnectionError)
                    ViewUtils.showToast(mActivity, getString(R.string.no_internet_connection), Toast.LENGTH_SHORT);
                else if (error instanceof ServerError)
                    ViewUtils.showToast(mActivity, getString(R.string.please_try_again), Toast.LENGTH_SHORT);
            }
        }) {
            @Override
            protected Map<String, String> getParams() {

                Map<String, String> params = new HashMap<String, String>();
                // On a first run the saved ids are empty, so empty strings are sent. The response
                // then supplies the ids that are saved for later requests.
                params.put("device_type", "1");
                params.put("device_id", Pref.getValue(mActivity, "device_id", ""));
                params.put("device_token", Pref.getValue(mActivity, AppPreference.PREF_DEVICE_TOKEN, ""));
                params.put("device_os_version", Pref.getValue(mActivity, AppPreference.PREF_OS_NAME, ""));
                params.put("user_email", "0");
                params.put("user_contact_no", "0");
                params.put("app_package_name", AppConstants.APP_PACKAGE_NAME);
                params.put("device_name", Pref.getValue(mActivity, "pref_device_model_name", ""));
                params.put("app_version", AppConstants.APP_VERSION_NAME);
                Log.d("paramsRegister===>", params + "");
                return params;
            }

        };

        // The first attempt waits 15000 ms. There is one retry, and its timeout grows by 15000
        // times 1.0 to 30000 ms.
        request.setRetryPolicy(new DefaultRetryPolicy(15000, 1, 1.0f));
        // The "register" tag groups this request in the shared queue, so that tag can be used to
        // cancel it.
        AppSingletoneClass.getInstance(mActivity).addToRequestQueue(request, "register");

    }

    //Loading Notice
    private void notiseDisplay(){

        // During the register handler these Pref values are still the ones saved before this
        // response, because the handler saves user_id and device_id only after its notiseDisplay
        // calls.
        String device_id = Pref.getValue(mActivity,"device_id","");
        String pref_user_id = Pref.getValue(mActivity,"pref_user_id","");
        String devicename = Pref.getValue(mActivity, "pref_device_model_name", "");
        String pref_web_reg_url = Pref.getValue(mActivity, "PREF_WEB_REG_URL", "");

        // custom_link_display "true" makes the whole notice open one registration link. Any other
        // value shows the message and lets links inside it open on their own.
        if(custom_link_display.equals("true")){

            if (jobjAppSetting.has("match_error")) {
                try {
                    if(jobjAppSetting.getString("match_error").equals("true")) {
                        tvErrorDisplay.setVisibility(VISIBLE);
                        // Uses the web_reg_url field from the latest response, not the saved Pref
                        // copy. The ids come from the Pref values read above.
                        htmlstr1Link = web_reg_url + device_id+"_"+pref_user_id + "_" +devicename;
                        // A head with an @font-face rule that loads a font from the app's assets
                        // comes first, then the message inside the html tag with an empty body. It
                        // is loaded with an empty base URL.
                        String unencodedHtml1 ="<head><style>@font-face {font-family: 'arial';"+
                                "src: "+"url('" + "file:///android_asset/Fonts/noway_regular_webfont.ttf" +"');"
                                +"}body {font-family: 'arial';margin:0;padding:0;"+
                                "}</style>"
                                + "</head>";

                        unencodedHtml1 = unencodedHtml1.concat(("<html>" + jobjAppSetting.getString("match_error_msg") + "<body style=\"font-family: arial\"></body></html>"));
                        tvErrorDisplay.loadDataWithBaseURL("", unencodedHtml1, "text/html", "utf-8", "");
                        tvErrorDisplay.onCheckIsTextEditor();
                        tvErrorDisplay.setOnKeyListener(null);
                        // Input is turned off so the editor only displays the notice and the soft
                        // keyboard does not take the tap.
                        tvErrorDisplay.setInputEnabled(false);

                        CustomFlag = true;
                        // onTouch returns false, so the touch still reaches the editor. Because
                        // CustomFlag is checked here, this listener does nothing once the other
                        // branch sets the flag to false. Only the lifting finger opens the link,
                        // so one tap opens it once.
                        tvErrorDisplay.setOnTouchListener(new View.OnTouchListener() {
                            @Override
                            public boolean onTouch(View view, MotionEvent motionEvent) {

                                if(CustomFlag && motionEvent.getAction() == MotionEvent.ACTION_UP) {
                                    Intent in = new Intent(Intent.ACTION_VIEW, Uri.parse(htmlstr1Link));
                                    startActivity(in);
                                }
                                return false;
                            }
                        });

                    }else{
                        tvErrorDisplay.setVisibility(GONE);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }else{

            // Turning the flag off stops the earlier touch listener from opening the registration
            // link.
            CustomFlag = false;
            if (jobjAppSetting.has("match_error")) {
                try {
                if(jobjAppSetting.getString("match_error").equals("true")) {

                    // Without a match_error_msg key this branch makes no change, and the view
                    // keeps its earlier visibility.
                    if (jobjAppSetting.has("match_error_msg")) {
                        tvErrorDisplay.setVisibility(VISIBLE);
                        // Here the message text comes before the html and head tags, so it is
                        // rendered first and the style block follows it.
                        StringBuilder buf = new StringBuilder(jobjAppSetting.getString("match_error_msg"));
                        buf.append("<html>")
                                .append("<head><style>@font-face {font-family: 'arial';"+
                                        "src: "+"url('" + "file:///android_asset/Fonts/noway_regular_webfont.ttf" +"');"
                                        +"}body {font-family: 'arial';margin:0;padding:0;"+
                                        "}</style>")
                                .append("</head>")
                                .append("<body style=\"font-family: arial\"></body>")
                                .append("</html>");
                        buf.toString();

                        tvErrorDisplay.loadDataWithBaseURL("", buf.toString(), "text/html", "utf-8", "");
                        tvErrorDisplay.onCheckIsTextEditor();
                        tvErrorDisplay.setOnKeyListener(null);
                        tvErrorDisplay.setInputEnabled(false);

                        // Handles navigation started from links inside the message.
                        tvErrorDisplay.setWebViewClient(new WebViewClient() {

                            public void onPageStarted(WebView view, String url, Bitmap favicon) {

                            }

                            @Override
                            public void onPageFinished(WebView view, String url) {

                            }

                            @Override
                            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                                // Asset URLs, such as the font, keep loading inside the view.
                                if(url.contains("android_asset"))
                                    return false;
                                // Other URLs are handed to a viewer app. Failures, such as no app
                                // to handle the link, are swallowed.
                                if (!url.equals(null) && !url.equals("null") && url != null) {
                                    try {
                                        Intent in = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                                        startActivity(in);
                                    }catch (Exception e){
                                    }
                                }
                                // Returning true stops the WebView from loading the URL itself.
                                return true;
                            }

                        });

                    }

                }else{
                    tvErrorDisplay.setVisibility(GONE);
                }

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

        }

    }

    //Ads Background Display
    private void dialogAdsBg() {

        // The banner dialog uses a custom layout with no title or buttons. Only the close icon or
        // the banner area dismiss it, because it is not cancelable.
        AlertDialog.Builder builder = new
                android.app.AlertDialog.Builder(mActivity);
        android.view.LayoutInflater inflater = getLayoutInflater();
        @SuppressLint("InflateParams") View dialogView = inflater.inflate(R.layout.dialogs_alert_ads_bg, null);
        builder.setView(dialogView);

        alertDialogAds = builder.create();
        alertDialogAds.setCancelable(false);
        alertDialogAds.show();
        // Set after show, when the window exists. The transparent background lets the layout's own
        // shape show without the default dialog frame.
        alertDialogAds.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

        RoundedImageView imgBgAds = dialogView.findViewById(R.id.imgBgAds);
        ImageView ivCloseAds = dialogView.findViewById(R.id.ivCloseAds);
        CustomTextView tvLinkAds = dialogView.findViewById(R.id.tvLinkAds);
        RelativeLayout rlBannerWrap = dialogView.findViewById(R.id.rlBannerWrap);

        // An empty URL, or the text null, falls back to the placeholder drawable. The placeholder
        // also shows while loading and after a failed load.
        if (background_img_url != null && !background_img_url.equals("") && !background_img_url.equals("null") && !background_img_url.equals(null)) {
            Picasso.with(mActivity)
                    .load(background_img_url)
                    .placeholder(R.drawable.placeholder_image)
                    .error(R.drawable.placeholder_image)
                    .into(imgBgAds);
        } else {

            Picasso.with(mActivity)
                    .load(R.drawable.placeholder_image)
                    .placeholder(R.drawable.placeholder_image)
                    .error(R.drawable.placeholder_image)
                    .into(imgBgAds);
        }


        try {
            // A null title, or the text null, leaves the layout's default text.
            if (banner_title != null && !banner_title.equals("null")) {
                tvLinkAds.setText(banner_title);
            }

            // Color.parseColor throws on a value such as "blue2". The catch below then keeps the
            // default tint, while the title set above stays. A value such as #1E88E5 tints the
            // banner. The tint API needs Lollipop or later.
            if (!background_img_color_code.equals(null) || !background_img_color_code.equals("null") || background_img_color_code != null) {
                if(Build.VERSION.SDK_INT >=Build.VERSION_CODES.LOLLIPOP){
                    tvLinkAds.setBackgroundTintList(android.content.res.ColorStateList.valueOf(Color.parseColor(background_img_color_code)));
                }

            }
        }catch (Exception e){
            }

        try {
            // The dialog closes before the banner link opens. A null or unusable banner_url throws
            // inside the inner try, so the tap only closes the dialog.
            rlBannerWrap.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    alertDialogAds.dismiss();

                    try {
                        linkAds_url = banner_url;
                        Intent in = new Intent(Intent.ACTION_VIEW, Uri.parse(linkAds_url));
                        startActivity(in);
                    }catch (Exception e){}
                }
            });
        }catch (Exception e){}

        // Closing only dismisses the dialog. No link is opened.
        ivCloseAds.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialogAds.dismiss();
            }
        });
    }

    //Facebook Interstial ADS
    public static void fbAd_v1() {

        // Static so other classes can start an ad load. The progress dialog cannot be cancelled
        // and stays until one of the listener callbacks below dismisses it.
        final ProgressDialog pDialogAds = new ProgressDialog(mActivity);
        pDialogAds.setMessage(mActivity.getString(R.string.loading));
        pDialogAds.setCanceledOnTouchOutside(false);
        pDialogAds.setCancelable(false);
        pDialogAds.show();

        // Each call replaces the static ad and its listener. The method only loads the ad and does
        // not call show on it.
        interstitialAd = new com.facebook.ads.InterstitialAd(mActivity, "YOUR_PLACEMENT_ID");
        // Create listeners for the Interstitial Ad
        interstitialAdListener = new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                // Every callback dismisses the progress dialog, so whichever event comes first
                // ends the wait.
                pDialogAds.dismiss();

            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                pDialogAds.dismiss();

                // The flag records the last event. A dismissed ad sets "dismiss", so a later check
                // does not treat it as still loaded.
                AdsFlagType = "dismiss";
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                pDialogAds.dismiss();

                // A failed load sets "error" and the dialog closes. No retry is made here.
                AdsFlagType = "error";
            }



            @Override
            public void onAdLoaded(Ad ad) {
                pDialogAds.dismiss();
                // Loaded means ready to show. The stored ad is left in the static interstitialAd
                // field.
                AdsFlagType = "loaded";
                // Interstitial ad is loaded and ready to be displayed

            }

            @Override
            public void onAdClicked(Ad ad) {
                pDialogAds.dismiss();
            }


            @Override
            public void onLoggingImpression(Ad ad) {

                pDialogAds.dismiss();
                // Interstitial ad impression logged callback

            }
        };

        // The listener is attached through the load configuration. Loading is asynchronous, so
        // fbAd_v1 returns at once and the callbacks arrive later.
        interstitialAd.loadAd(interstitialAd.buildLoadAdConfig().withAdListener(interstitialAdListener).build());

    }

}
