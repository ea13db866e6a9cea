/*
 * Builds the tab screen that the main activity's pager shows beside the fixture page, with device,
 * user and version labels, social links, and a login form backed by server calls. The lifecycle
 * runs onCreateView, then ui_FragSetting, then data_FragSetting: views are bound first, then click
 * handlers are wired, and this fragment takes over the bottom navigation, pager and tab listeners
 * held in MainActivity's static fields. Selecting a page other than the first fetches about-us
 * details through Volley and stores them in Pref, and the social-link handlers later read those
 * stored URLs. A successful login sets a stored flag and restarts the process, while the
 * forgot-pin dialog checks a number before posting it.
 */
package com.pp11.prediction.FragmentDetails;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.NoConnectionError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.pp11.prediction.Activity.ActivitySettingPage;
import com.pp11.prediction.Activity.BaseActivity;
import com.pp11.prediction.Activity.MainActivity;
import com.pp11.prediction.BeanDetails.BeanMoreLinks;
import com.pp11.prediction.R;
import com.pp11.prediction.util.AppConstants;
import com.pp11.prediction.util.AppPreference;
import com.pp11.prediction.util.AppSingletoneClass;
import com.pp11.prediction.util.Const;
import com.pp11.prediction.util.Pref;
import com.pp11.prediction.util.Validation;
import com.pp11.prediction.util.ViewUtils;
import com.pp11.prediction.util.VolleyMultipartRequest;
import com.pp11.prediction.widget.CustomEditText;
import com.pp11.prediction.widget.CustomTextView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FragSetting extends Fragment implements View.OnClickListener {

    /**
     * Root of the inflated layout, set in onCreateView and searched by ui_FragSetting;
     * hideKeyBoard declares a local of the same name that hides this field inside that method.
     */
    private View view;
    /**
     * Host activity, captured before any view setup because every Pref read, dialog, toast and
     * request queue lookup below uses it as the Context.
     */
    Activity mActivity;
    private LinearLayout llFb, llTw, llYouTube, llWhatsApp, llTele, llTipsWrap, llCricketTipsWrap, llFootballTipsWrap;
    private CustomTextView txtDeviceId, txtUserId, txtAppVersion, txtUserIdCopy, tvBuyTips, tvExpiryDate, tvCeicketTitleTips,
            tvFootballTitleTips, tvFootballBuyTips, tvFootballDescription, tvFootballExpiryDate, tvFootballAmountTips, tvkabadiiTitleTips, tvkabadiiBuyTips, tvkabadiiExpiryDate, tvkabadiiDescription, tvkabadiiAmountTips, tvAmountTips;
    private View viewCricket, viewFootball, viewKabaddi;
    /**
     * Static so other classes can read it without an instance; it stays null until an about-us
     * response with status "success" has been parsed.
     */
    public static String admin_whatsapp_no;

    private LinearLayout llkabadiiTipsWrap, llPremiumOuterWrap, llRemoveAdsWrap, llLoginPage, llCreateAccOuter, llForgotPin, llSignUp;
    private CustomEditText etEmailMobileGlLogin, etPasswordLogin;
    private CustomTextView tvLoginGl, tvLoginAcc, tvSignUpAcc;
    private CustomTextView txtShare;
    CustomTextView tvTitlePremium, tvAmountRemoveAds, txtFeedBack, txtAboutUs, txtInAppPurchase, txtTc, txtPrivacyPolicy, txtContactUs, txtSetting, tvSubTitlePs, tvBuyGrandMatch, tvDescriptionGrandMatch;
    /**
     * Of these, EmailMobileGlLogin and PasswordLogin are filled on the login tap and read later
     * inside the login request's getParams, contactNumForgot is filled by the forgot-pin dialog
     * for the same purpose, and copyClip holds the text most recently put on the clipboard.
     */
    private String bankTxnId, dateAndTime, outputDateStr, outputDateStrFootballl, outputDateStrKabaddi, fb_url, yt_url, copyClip, txnId, paymentMode, pref_premium_user, premium_amount, PurchaseToken, bankName, pref_whatsapp_group_url, telegram_url, whatsapp_group_url,
            about_us, disclaimer, admin_address, admin_email, admin_contact_no, terms_and_condition, privacy_policy, pref_free_cricket_tip, orderId, update_app_url,
            advertisement_premium_option, cricket_prime_option, kabaddi_premium_option, football_premium_option, cricket_tips_amount,
            football_tips_amount, kabaddi_tips_amount, facebook_url, twitter_url, you_tube_url, tw_url, update_app_url_link, pref_free_football_tips, pref_free_kabaddi_tips, pref_free_baseball_tips, pref_gl_redeem_tips, gl_redeem_tips_option, tipsComesFrom,
            EmailMobileGlLogin, PasswordLogin, tips_paid_amount, payFrom, contactNum, contactNumForgot, payFrom_tips, ProductId, SUBJECT, TO, copyGooglePay, infoFrom;
    private int forMinus, donateAmount;
    private boolean dismiss;
    private JSONArray mJsonArray;
    /**
     * Filled from the "links_list" array of a successful about-us response and then published
     * through AppConstants.MARRAYLIST.
     */
    private ArrayList<BeanMoreLinks.LinksList> mArrayList;
    private CustomTextView tvSubmitDonate, tvDonateAmount;
    private Dialog dialogDonate;
    private Date date;
    private LinearLayout llMinus, llPlus;
    private ImageView ivTipsInfo, ivAdsInfo, ivkabadiiTipsInfo, ivFootballTipsInfo;
    private SimpleDateFormat inputFormat, df, outputFormat;
    private MenuItem prevMenuItem;
    private String TAG = "BuyIAP";
    private AlertDialog alertDialogBuy;
    private CoordinatorLayout coordinatorLayout;
    private int sum = 0;
    /**
     * The page listener currently registered on the shared pager; it is null the first time
     * data_FragSetting runs, and the new listener is assigned inside the add call so the next view
     * recreation can remove exactly this instance.
     */
    private ViewPager.OnPageChangeListener pageListener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view to the
        // container itself.
        view = inflater.inflate(R.layout.frag_more_setting, container, false);
        // Must be assigned before ui_FragSetting runs, since data_FragSetting reads Pref values
        // through mActivity straight away.
        mActivity = getActivity();
        // setThreadPolicy applies to the calling thread, which here is the main thread, and
        // nothing in this class restores the earlier policy, so the permit-all policy stays in
        // force after this fragment is gone.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);
        ui_FragSetting();
        return view;
    }

    /**
     * Binds every view used by the click and response handlers, then hands off to
     * data_FragSetting; the call at its end must stay after the lookups because data_FragSetting
     * dereferences these fields immediately. llTipsWrap and llCricketTipsWrap are both bound to
     * the same layout id, so they refer to one view.
     */
    private void ui_FragSetting() {
        llFb = view.findViewById(R.id.llFb);
        llTw = view.findViewById(R.id.llTw);
        llYouTube = view.findViewById(R.id.llYouTube);
        llWhatsApp = view.findViewById(R.id.llWhatsApp);
        llTele = view.findViewById(R.id.llTele);
        txtDeviceId = view.findViewById(R.id.txtDeviceId);
        txtUserId = view.findViewById(R.id.txtUserId);
        txtAppVersion = view.findViewById(R.id.txtAppVersion);
        txtUserIdCopy = view.findViewById(R.id.txtUserIdCopy);
        viewCricket = view.findViewById(R.id.viewCricket);
        viewFootball = view.findViewById(R.id.viewFootball);
        viewKabaddi = view.findViewById(R.id.viewKabaddi);
        tvExpiryDate = view.findViewById(R.id.tvCricketExpiryDate);
        tvBuyTips = view.findViewById(R.id.tvCricketBuyTips);
        tvCeicketTitleTips = view.findViewById(R.id.tvCeicketTitleTips);
        // This is the container that a successful about-us response hides.
        llPremiumOuterWrap = view.findViewById(R.id.llPrimeOuterWrap);
        llTipsWrap = view.findViewById(R.id.llCricketTipsWrap);
        tvFootballTitleTips = view.findViewById(R.id.tvFootballTitleTips);
        tvFootballBuyTips = view.findViewById(R.id.tvFootballBuyTips);
        tvFootballDescription = view.findViewById(R.id.tvFootballDescription);
        etEmailMobileGlLogin = view.findViewById(R.id.etEmailMobileGlLogin);
        etPasswordLogin = view.findViewById(R.id.etPasswordLogin);
        llCricketTipsWrap = view.findViewById(R.id.llCricketTipsWrap);
        llFootballTipsWrap = view.findViewById(R.id.llFootballTipsWrap);
        llkabadiiTipsWrap = view.findViewById(R.id.llkabadiiTipsWrap);
        tvkabadiiTitleTips = view.findViewById(R.id.tvkabadiiTitleTips);
        tvkabadiiBuyTips = view.findViewById(R.id.tvkabadiiBuyTips);
        tvkabadiiExpiryDate = view.findViewById(R.id.tvkabadiiExpiryDate);
        tvkabadiiDescription = view.findViewById(R.id.tvkabadiiDescription);
        coordinatorLayout = view.findViewById(R.id.coordinatorLayout);
        llLoginPage = view.findViewById(R.id.llLoginPage);
        llCreateAccOuter = view.findViewById(R.id.llCreateAccOuter);
        tvLoginGl = view.findViewById(R.id.tvLoginGl);
        tvLoginAcc = view.findViewById(R.id.tvLoginAcc);
        llForgotPin = view.findViewById(R.id.llForgotPin);
        llSignUp = view.findViewById(R.id.llSignUp);
        tvSignUpAcc = view.findViewById(R.id.tvSignUpAcc);
        data_FragSetting();
    }

    private void data_FragSetting() {
        // The create-account panel starts visible; the tvLoginAcc and llCreateAccOuter handlers
        // later swap it with the login panel.
        llCreateAccOuter.setVisibility(View.VISIBLE);
        // Every registered view goes to the single onClick below, which dispatches on the view id,
        // so a new clickable view needs both a registration here and a case there.
        llFb.setOnClickListener(this);
        llTw.setOnClickListener(this);
        llYouTube.setOnClickListener(this);
        llWhatsApp.setOnClickListener(this);
        llTele.setOnClickListener(this);
        txtAppVersion.setOnClickListener(this);
        txtUserId.setOnClickListener(this);
        txtDeviceId.setOnClickListener(this);
        tvLoginGl.setOnClickListener(this);
        llSignUp.setOnClickListener(this);
        tvSignUpAcc.setOnClickListener(this);
        tvLoginAcc.setOnClickListener(this);
        llCreateAccOuter.setOnClickListener(this);
        llForgotPin.setOnClickListener(this);
        txtUserIdCopy.setOnClickListener(this);

        // These icons belong to the activity's shared toolbar, so hiding them affects the whole
        // header, not just this fragment; the page and tab listeners below set them again on each
        // switch.
        BaseActivity.imgRight.setVisibility(View.GONE);
        BaseActivity.imgRightPremium.setVisibility(View.GONE);
        MainActivity.imgLeftKabaddi.setVisibility(View.GONE);
        MainActivity.imgLeftFootball.setVisibility(View.GONE);

        tvCeicketTitleTips.setText("Grand League for Cricket");
        tvFootballTitleTips.setText("Grand League for Football");
        tvkabadiiTitleTips.setText("Grand League for Basketball");

        // Pref returns the empty default when a key was never stored, so a fresh install shows
        // just "Device Id : " with nothing after it.
        txtDeviceId.setText("Device Id : " + Pref.getValue(mActivity, "device_id", ""));
        txtUserId.setText("User Id : " + Pref.getValue(mActivity, "pref_user_id", ""));
        // The label joins the version constant and the package name with two spaces and
        // parentheses; for version "2.3" and package "a.b" it reads "Version : 2.3  (a.b)", the
        // same text that the txtAppVersion click copies.
        txtAppVersion.setText("Version : " + AppConstants.APP_VERSION_SETTING_GRADLE + "  (" + AppConstants.APP_PACKAGE_NAME + ")");

        // A shared static flag reset here and again when the second page is selected, so whatever
        // reads it later sees "main".
        AppConstants.BACK_FIXTURE_FROM = "main";

        // These cached Pref values are read once here and then refreshed by the navigation and
        // page listeners, because the stored values can change while the fragment stays alive.
        pref_premium_user = Pref.getValue(mActivity, "pref_prime_user", "");
        pref_free_cricket_tip = Pref.getValue(mActivity, AppConstants.PREF_FREE_CRICKET_TIPS, "");
        pref_free_football_tips = Pref.getValue(mActivity, AppConstants.PREF_FREE_FOOTBALL_TIPS, "");
        pref_free_kabaddi_tips = Pref.getValue(mActivity, AppConstants.PREF_FREE_KABADDI_TIPS, "");
        pref_free_baseball_tips = Pref.getValue(mActivity, AppConstants.PREF_FREE_BASEBALL_TIPS, "");
        pref_gl_redeem_tips = Pref.getValue(mActivity, AppConstants.PREF_GL_CRICKET_REDEEM_TIPS, "");
        // The navigation view keeps one selection listener, so this replaces whatever listener was
        // set before. Returning false tells the view not to mark the tapped item as selected; the
        // pager change is what switches the screen.
        MainActivity.bottom_navigation_tab.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(MenuItem item) {
                switch (item.getItemId()) {
                    // Moving the pager to page 0 fires onPageSelected below when the page actually
                    // changes, and that sets the fixture header.
                    case R.id.action_fixture:
                        MainActivity.pager.setCurrentItem(0);
                        break;
                    case R.id.action_more:
                        // Labels and cached prefs are refreshed before switching to page 1, so
                        // returning to this tab shows values stored in the meantime.
                        txtDeviceId.setText("Device Id : " + Pref.getValue(mActivity, "device_id", ""));
                        txtUserId.setText("User Id : " + Pref.getValue(mActivity, "pref_user_id", ""));
                        txtAppVersion.setText("Version : " + AppConstants.APP_VERSION_SETTING_GRADLE + "  (" + AppConstants.APP_PACKAGE_NAME + ")");
                        pref_premium_user = Pref.getValue(mActivity, "pref_prime_user", "");
                        pref_free_cricket_tip = Pref.getValue(mActivity, AppConstants.PREF_FREE_CRICKET_TIPS, "");
                        pref_free_football_tips = Pref.getValue(mActivity, AppConstants.PREF_FREE_FOOTBALL_TIPS, "");
                        pref_free_kabaddi_tips = Pref.getValue(mActivity, AppConstants.PREF_FREE_KABADDI_TIPS, "");
                        pref_free_baseball_tips = Pref.getValue(mActivity, AppConstants.PREF_FREE_BASEBALL_TIPS, "");
                        MainActivity.pager.setCurrentItem(1);
                        break;
                }
                return false;
            }
        });
        // a recreated view puts its listener in place of the one before
        MainActivity.pager.removeOnPageChangeListener(pageListener);
        // Only onPageSelected does any work. Position 0 sets up the fixture header with the
        // premium and settings icons; any other position sets up this screen and starts an
        // about-us fetch.
        MainActivity.pager.addOnPageChangeListener(pageListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int position) {

                if (position == 0) {
                    MainActivity.txtHeader.setVisibility(View.VISIBLE);
                    MainActivity.txtHeader.setText("PP11");
                    MainActivity.txtHeaderMore.setVisibility(View.GONE);
                    // When SET_COUNT is empty or the literal text "null", the count badge is
                    // hidden; otherwise only the badge text is updated and its visibility is left
                    // as it was.
                    if (AppConstants.SET_COUNT.equals("") || AppConstants.SET_COUNT.equals(null) || AppConstants.SET_COUNT.equals("null") || AppConstants.SET_COUNT == null) {
                        MainActivity.txtCount.setVisibility(View.GONE);
                    } else {
                        MainActivity.txtCount.setText(AppConstants.SET_COUNT);
                    }
                    MainActivity.imgLeft.setVisibility(View.VISIBLE);
                    MainActivity.imgLeft.setImageResource(R.drawable.reload);
                    MainActivity.imgLeftFootball.setVisibility(View.GONE);
                    MainActivity.imgLeftFootball.setImageResource(R.drawable.reload);
                    MainActivity.imgLeftKabaddi.setVisibility(View.GONE);
                    MainActivity.imgLeftKabaddi.setImageResource(R.drawable.reload);
                    BaseActivity.imgRight.setVisibility(View.VISIBLE);
                    BaseActivity.imgRight.setImageResource(R.drawable.settings_right);

                    BaseActivity.imgRightPremium.setVisibility(View.VISIBLE);
                    BaseActivity.imgRightPremium.setImageResource(R.drawable.crown);
                    String dID = Pref.getValue(mActivity, "device_id", "");
                    String usID = Pref.getValue(mActivity, "pref_user_id", "");
                    String DeviceModelName = Pref.getValue(mActivity, "pref_device_model_name", "");
                    // The registration URL is the stored base followed by device id, user id and
                    // model name joined with underscores; with base "B", ids "d1" and "u2" and
                    // model "M" it becomes "Bd1_u2_M". It is fixed when the page is selected, so
                    // pref changes made later are only picked up on the next selection.
                    final String htmlstr1Link = Pref.getValue(mActivity, "PREF_WEB_REG_URL", "") + dID + "_" + usID + "_" + DeviceModelName;
                    MainActivity.imgRightPremium.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(htmlstr1Link));
                            startActivity(intent);
                        }
                    });
                    // A fresh listener is installed on every selection, replacing the previous
                    // one, so the settings icon always opens ActivitySettingPage whichever page
                    // set it last.
                    BaseActivity.imgRight.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intentSetting = new Intent(mActivity, ActivitySettingPage.class);
                            startActivity(intentSetting);
                        }
                    });
                } else {
                    // Each time a page other than the fixture page is selected, the labels and
                    // cached prefs are reloaded before the network fetch is started.
                    txtDeviceId.setText("Device Id : " + Pref.getValue(mActivity, "device_id", ""));
                    txtUserId.setText("User Id : " + Pref.getValue(mActivity, "pref_user_id", ""));
                    txtAppVersion.setText("Version : " + AppConstants.APP_VERSION_SETTING_GRADLE + "  (" + AppConstants.APP_PACKAGE_NAME + ")");
                    pref_premium_user = Pref.getValue(mActivity, "pref_prime_user", "");
                    pref_free_cricket_tip = Pref.getValue(mActivity, AppConstants.PREF_FREE_CRICKET_TIPS, "");
                    pref_free_football_tips = Pref.getValue(mActivity, AppConstants.PREF_FREE_FOOTBALL_TIPS, "");
                    pref_free_kabaddi_tips = Pref.getValue(mActivity, AppConstants.PREF_FREE_KABADDI_TIPS, "");
                    pref_free_baseball_tips = Pref.getValue(mActivity, AppConstants.PREF_FREE_BASEBALL_TIPS, "");
                    pref_gl_redeem_tips = Pref.getValue(mActivity, AppConstants.PREF_GL_CRICKET_REDEEM_TIPS, "");
                    AppConstants.BACK_FIXTURE_FROM = "main";
                    // The fetch runs on every such selection. Its response overwrites the stored
                    // social URLs, so a link tapped before the response arrives still uses the
                    // previously stored value.
                    about_us_details();
                    // On this page txtHeader is hidden and txtHeaderMore is shown, so the text set
                    // on txtHeader just below is not visible until the header view is shown again.
                    MainActivity.txtHeader.setVisibility(View.GONE);
                    MainActivity.txtHeaderMore.setVisibility(View.VISIBLE);
                    MainActivity.txtHeader.setText("Premium Services");
                    pref_premium_user = Pref.getValue(mActivity, "pref_prime_user", "");
                    pref_free_cricket_tip = Pref.getValue(mActivity, AppConstants.PREF_FREE_CRICKET_TIPS, "");
                    MainActivity.imgLeft.setVisibility(View.GONE);
                    MainActivity.imgLeft.setImageResource(R.drawable.reload);
                    MainActivity.imgLeftFootball.setVisibility(View.GONE);
                    MainActivity.imgLeftFootball.setImageResource(R.drawable.reload);
                    MainActivity.imgLeftKabaddi.setVisibility(View.GONE);
                    MainActivity.imgLeftKabaddi.setImageResource(R.drawable.reload);
                    BaseActivity.imgRight.setVisibility(View.VISIBLE);
                    BaseActivity.imgRight.setImageResource(R.drawable.settings_right);
                    BaseActivity.imgRightPremium.setVisibility(View.GONE);
                    BaseActivity.imgRightPremium.setImageResource(R.drawable.crown);
                    BaseActivity.imgRight.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intentSetting = new Intent(mActivity, ActivitySettingPage.class);
                            startActivity(intentSetting);
                        }
                    });
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

        // The tab layout keeps one selection listener, so this replaces any earlier one. Setting
        // the pager item first also fires onPageSelected above when the page changes, so one tab
        // tap runs both blocks, and for a non-zero tab it also triggers the about-us fetch.
        MainActivity.tab_layout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                MainActivity.pager.setCurrentItem(tab.getPosition());
                if (tab.getPosition() == 0) {
                    MainActivity.txtHeader.setVisibility(View.VISIBLE);
                    MainActivity.txtHeader.setText("PP11");
                    MainActivity.txtHeaderMore.setVisibility(View.GONE);
                    // In this branch the badge ends hidden either way; the non-empty case only
                    // stores the text for when it is shown again.
                    if (AppConstants.SET_COUNT.equals("") || AppConstants.SET_COUNT.equals(null) || AppConstants.SET_COUNT.equals("null") || AppConstants.SET_COUNT == null) {
                        MainActivity.txtCount.setVisibility(View.GONE);
                    } else {
                        MainActivity.txtCount.setVisibility(View.GONE);
                        MainActivity.txtCount.setText(AppConstants.SET_COUNT);
                    }
                    MainActivity.imgLeft.setVisibility(View.VISIBLE);
                    MainActivity.imgLeft.setImageResource(R.drawable.reload);
                    MainActivity.imgLeftFootball.setVisibility(View.GONE);
                    MainActivity.imgLeftFootball.setImageResource(R.drawable.reload);
                    MainActivity.imgLeftKabaddi.setVisibility(View.GONE);
                    MainActivity.imgLeftKabaddi.setImageResource(R.drawable.reload);
                    BaseActivity.imgRight.setVisibility(View.VISIBLE);
                    BaseActivity.imgRight.setImageResource(R.drawable.settings_right);
                    BaseActivity.imgRightPremium.setVisibility(View.VISIBLE);
                    BaseActivity.imgRightPremium.setImageResource(R.drawable.crown);
                    String dID = Pref.getValue(mActivity, "device_id", "");
                    String usID = Pref.getValue(mActivity, "pref_user_id", "");
                    String DeviceModelName = Pref.getValue(mActivity, "pref_device_model_name", "");
                    final String htmlstr1Link = Pref.getValue(mActivity, "PREF_WEB_REG_URL", "") + dID + "_" + usID + "_" + DeviceModelName;
                    MainActivity.imgRightPremium.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(htmlstr1Link));
                            startActivity(intent);
                        }
                    });
                    BaseActivity.imgRight.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intentSetting = new Intent(mActivity, ActivitySettingPage.class);
                            startActivity(intentSetting);
                        }
                    });
                } else {
                    MainActivity.txtHeader.setVisibility(View.GONE);
                    MainActivity.txtHeaderMore.setVisibility(View.VISIBLE);
                    // Unlike the page listener, which sets txtHeader, the tab path writes its
                    // title into the visible txtHeaderMore.
                    MainActivity.txtHeaderMore.setText("Premium Service");
                    MainActivity.imgLeft.setVisibility(View.GONE);
                    MainActivity.imgLeft.setImageResource(R.drawable.reload);
                    MainActivity.imgLeftFootball.setVisibility(View.GONE);
                    MainActivity.imgLeftFootball.setImageResource(R.drawable.reload);
                    MainActivity.imgLeftKabaddi.setVisibility(View.GONE);
                    MainActivity.imgLeftKabaddi.setImageResource(R.drawable.reload);
                    BaseActivity.imgRight.setVisibility(View.VISIBLE);
                    BaseActivity.imgRight.setImageResource(R.drawable.settings_right);
                    BaseActivity.imgRightPremium.setVisibility(View.GONE);
                    BaseActivity.imgRightPremium.setImageResource(R.drawable.crown);
                    BaseActivity.imgRight.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intentSetting = new Intent(mActivity, ActivitySettingPage.class);
                            startActivity(intentSetting);
                        }
                    });
                    // These calls run after the icon setup just above, so after a tab tap the
                    // MainActivity icons named here end hidden even though the page listener may
                    // have shown BaseActivity's icons moments earlier.
                    MainActivity.imgLeftMore.setVisibility(View.GONE);
                    MainActivity.imgLeftMore.setImageResource(R.drawable.eye);
                    MainActivity.imgLeft.setVisibility(View.GONE);
                    MainActivity.imgRight.setVisibility(View.GONE);
                    MainActivity.imgRightPremium.setVisibility(View.GONE);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    /**
     * The whole dispatch runs inside one try, so any exception from a case, including
     * startActivity finding no app for an intent, ends in the generic "please try again" toast
     * rather than a crash.
     */
    @Override
    public void onClick(View v) {
        try {
            switch (v.getId()) {
                // The sign-up row and the sign-up text both open the same web registration page
                // through getAccountCreate.
                case R.id.llSignUp:
                    getAccountCreate();
                    break;
                // Tapping the create-account panel itself hides the login panel and keeps this
                // panel visible.
                case R.id.llCreateAccOuter:
                    llLoginPage.setVisibility(View.GONE);
                    llCreateAccOuter.setVisibility(View.VISIBLE);
                    break;
                case R.id.tvLoginGl:
                    // The entered text is copied into fields before validation because the login
                    // request reads these fields later, when Volley calls getParams, not when the
                    // request is built.
                    EmailMobileGlLogin = etEmailMobileGlLogin.getText().toString();
                    PasswordLogin = etPasswordLogin.getText().toString();
                    validateLogin();
                    break;
                case R.id.tvLoginAcc:
                    llLoginPage.setVisibility(View.VISIBLE);
                    llCreateAccOuter.setVisibility(View.GONE);
                    break;
                case R.id.tvSignUpAcc:
                    getAccountCreate();
                    break;
                case R.id.llForgotPin:
                    forgotPwd();
                    break;
                case R.id.tvCricketBuyTips:
                    // These cases only record an amount and a numeric source code in fields;
                    // nothing is sent or shown from here.
                    tips_paid_amount = AppConstants.CRICKET_TIPS_AMOUNT;
                    payFrom_tips = "2";
                    break;
                case R.id.tvFootballBuyTips:
                    tips_paid_amount = AppConstants.FOOTBALL_TIPS_AMOUNT;
                    payFrom_tips = "4";
                    break;
                case R.id.tvkabadiiBuyTips:
                    tips_paid_amount = AppConstants.KABADDI_PRIME_AMOUNT;
                    payFrom_tips = "5";
                    break;
                case R.id.txtDeviceId:
                    // The copied text starts "DeviceId : " without the space used in the on-screen
                    // label; below Honeycomb the older text clipboard API is used, and from
                    // Honeycomb on a ClipData with the label "Copied Text" is stored.
                    copyClip = "DeviceId : " + Pref.getValue(mActivity, "device_id", "");
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
                        android.text.ClipboardManager clipboard = (android.text.ClipboardManager) mActivity.getSystemService(Context.CLIPBOARD_SERVICE);
                        clipboard.setText(copyClip);
                        Toast.makeText(mActivity, "DeviceId Copied", Toast.LENGTH_LONG).show();

                    } else {
                        android.content.ClipboardManager clipboard = (android.content.ClipboardManager) mActivity.getSystemService(Context.CLIPBOARD_SERVICE);
                        android.content.ClipData clip = android.content.ClipData.newPlainText("Copied Text", copyClip);
                        clipboard.setPrimaryClip(clip);
                        Toast.makeText(mActivity, "DeviceId Copied ", Toast.LENGTH_LONG).show();
                    }
                    break;
                case R.id.txtUserIdCopy:
                    // Same two-API clipboard pattern as the device id case, copying "UserId : "
                    // followed by the stored user id.
                    copyClip = "UserId : " + Pref.getValue(mActivity, "pref_user_id", "");
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
                        android.text.ClipboardManager clipboard = (android.text.ClipboardManager) mActivity.getSystemService(Context.CLIPBOARD_SERVICE);
                        clipboard.setText(copyClip);
                        Toast.makeText(mActivity, "UserId Copied", Toast.LENGTH_LONG).show();
                    } else {
                        android.content.ClipboardManager clipboard = (android.content.ClipboardManager) mActivity.getSystemService(Context.CLIPBOARD_SERVICE);
                        android.content.ClipData clip = android.content.ClipData.newPlainText("Copied Text", copyClip);
                        clipboard.setPrimaryClip(clip);
                        Toast.makeText(mActivity, "UserId Copied ", Toast.LENGTH_LONG).show();
                    }
                    break;
                case R.id.txtAppVersion:
                    // Copies exactly the text built for the version label in data_FragSetting.
                    copyClip = "Version : " + AppConstants.APP_VERSION_SETTING_GRADLE + "  (" + AppConstants.APP_PACKAGE_NAME + ")";
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
                        android.text.ClipboardManager clipboard = (android.text.ClipboardManager) mActivity.getSystemService(Context.CLIPBOARD_SERVICE);
                        clipboard.setText(copyClip);
                        Toast.makeText(mActivity, "Version Copied", Toast.LENGTH_LONG).show();
                    } else {
                        android.content.ClipboardManager clipboard = (android.content.ClipboardManager) mActivity.getSystemService(Context.CLIPBOARD_SERVICE);
                        android.content.ClipData clip = android.content.ClipData.newPlainText("Copied Text", copyClip);
                        clipboard.setPrimaryClip(clip);
                        Toast.makeText(mActivity, "Version Copied", Toast.LENGTH_LONG).show();
                    }
                    break;
                case R.id.llFb:
                    // The stored Facebook URL comes from the last successful about-us response, or
                    // is empty before any.
                    fb_url = Pref.getValue(mActivity, "PREF_FACEBOOK_URL", "");
                    try {
                        // The app-specific link wraps the stored web URL; if no app handles it,
                        // startActivity throws, the catch opens the plain URL instead, and a
                        // failure there too reaches the outer catch and its toast.
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("fb://facewebmodal/f?href=" + fb_url));
                        startActivity(intent);
                    } catch (Exception e) {
                        Intent intent = new Intent(Intent.ACTION_VIEW,
                                Uri.parse(fb_url));
                        startActivity(intent);
                        if (e.getMessage() != null) {
                            e.getMessage();
                        }
                    }
                    break;

                case R.id.llTw:
                    // The stored URL read here is the one written by about_us_details under
                    // PREF_TWITTER_URL.
                    tw_url = Pref.getValue(mActivity, "PREF_TWITTER_URL", "");
                    Intent intent = null;
                    try {
                        // check whether the Twitter app is installed
                        mActivity.getPackageManager().getPackageInfo("com.twitter.android", 0);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    } catch (Exception e) {
                        // fall back to the browser
                        intent = new Intent(Intent.ACTION_VIEW, Uri.parse(tw_url));
                    }
                    startActivity(intent);

                    break;

                case R.id.llYouTube:
                    // The stored value is appended both to the YouTube app scheme and to a web
                    // watch address; with a stored value of "abc" the app intent targets
                    // "vnd.youtube:abc".
                    yt_url = Pref.getValue(mActivity, "PREF_YOU_TUBE_URL", "");
                    Intent intents = new Intent(Intent.ACTION_VIEW, Uri.parse("vnd.youtube:" + yt_url));
                    Intent intentUrl = new Intent(Intent.ACTION_VIEW,
                            Uri.parse("http://www.youtube.com/watch?v=" + yt_url));
                    // Only ActivityNotFoundException switches to the web intent; any other failure
                    // goes to the outer catch.
                    try {
                        startActivity(intents);
                    } catch (ActivityNotFoundException ex) {
                        startActivity(intentUrl);

                    }
                    break;
                case R.id.llTele:
                    // The Telegram and WhatsApp rows open their stored URLs as they are; if no app
                    // handles the URI, startActivity throws and the outer catch shows the retry
                    // toast.
                    telegram_url = Pref.getValue(mActivity, "PREF_TELEGRAM_URL", "");
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(telegram_url)));
                    break;
                case R.id.llWhatsApp:
                    pref_whatsapp_group_url = Pref.getValue(mActivity, "PREF_WHATSAPP_GROUP_URL", "");
                    Uri myUri = Uri.parse(pref_whatsapp_group_url);
                    startActivity(new Intent(Intent.ACTION_VIEW, myUri));
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
            ViewUtils.showToast(mActivity, getString(R.string.please_try_again), Toast.LENGTH_SHORT);
        }
    }

    /**
     * Builds the same registration URL as the premium icon, from base, device id, user id and
     * model name joined with underscores, but reads the prefs at tap time, so it always uses the
     * current values.
     */
    private void getAccountCreate() {
        String dID = Pref.getValue(mActivity, "device_id", "");
        String usID = Pref.getValue(mActivity, "pref_user_id", "");
        String DeviceModelName = Pref.getValue(mActivity, "pref_device_model_name", "");
        String htmlstr1Link = Pref.getValue(mActivity, "PREF_WEB_REG_URL", "") + dID + "_" + usID + "_" + DeviceModelName;
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(htmlstr1Link));
        startActivity(intent);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Posts to the about-us endpoint with no parameters. On status "success" it reads the first
     * element of "about_us_details" and stores its fields in Pref, where the social-link handlers
     * read them; on any other status it shows the server message.
     */
    private void about_us_details() {
        // Starts the shared request queue's dispatchers before the request is added; the login and
        // forgot-pin requests below do the same.
        AppSingletoneClass.getInstance(mActivity).getRequestQueue().start();
        VolleyMultipartRequest volleyMultipartRequest = new VolleyMultipartRequest(Request.Method.POST, Const.ABOUT_US_DETAILS,
                new Response.Listener<NetworkResponse>() {
                    @Override
                    public void onResponse(NetworkResponse response) {
                        try {
                            // The body is decoded with the platform default charset.
                            String resultResponse = new String(response.data);
                            JSONObject mObject = new JSONObject(resultResponse);
                            // A body without "status" throws JSONException, which the catch below
                            // only logs, so the user gets no feedback and the stored values stay
                            // as they were.
                            String msgSuccess = mObject.getString("status");
                            if (msgSuccess.equals("success")) {
                                JSONObject mAboutUsDetail = mObject.getJSONArray("about_us_details").getJSONObject(0);
                                // Each getString throws on a missing key, and every read here
                                // happens before the first Pref write, so a response missing any
                                // field leaves all stored values unchanged instead of half
                                // updated.
                                about_us = mAboutUsDetail.getString("about_us");
                                disclaimer = mAboutUsDetail.getString("disclaimer");
                                admin_address = mAboutUsDetail.getString("admin_address");
                                admin_email = mAboutUsDetail.getString("admin_email");
                                admin_contact_no = mAboutUsDetail.getString("admin_contact_no");
                                terms_and_condition = mAboutUsDetail.getString("terms_and_condition");
                                privacy_policy = mAboutUsDetail.getString("privacy_policy");
                                whatsapp_group_url = mAboutUsDetail.getString("whatsapp_group_url");
                                update_app_url = mAboutUsDetail.getString("update_app_url");

                                admin_whatsapp_no = mAboutUsDetail.getString("admin_whatsapp_no");

                                facebook_url = mAboutUsDetail.getString("facebook_url");
                                twitter_url = mAboutUsDetail.getString("twitter_url");
                                you_tube_url = mAboutUsDetail.getString("you_tube_url");
                                telegram_url= mAboutUsDetail.getString("telegram_url");

                                mJsonArray = mObject.getJSONArray("links_list");
                                Gson gson = new Gson();
                                mArrayList = new ArrayList<>();
                                // String.valueOf turns the JSON array back into text so Gson can
                                // map each element to a BeanMoreLinks.LinksList; mJsonArray keeps
                                // the same array in its JSON form.
                                mArrayList.addAll(Arrays.asList(gson.fromJson(String.valueOf(mObject.getJSONArray("links_list")), BeanMoreLinks.LinksList[].class)));
                                AppConstants.PRIME_AMOUNT = premium_amount;
                                AppConstants.CRICKET_TIPS_AMOUNT = cricket_tips_amount;
                                AppConstants.FOOTBALL_TIPS_AMOUNT = football_tips_amount;
                                AppConstants.KABADDI_PRIME_AMOUNT = kabaddi_tips_amount;
                                // PREF_UPDATE_APP and PREF_UPDATE_APP_URL both receive the same
                                // update URL, so readers of either key see the same value.
                                Pref.setValue(mActivity, "PREF_UPDATE_APP", update_app_url);
                                Pref.setValue(mActivity, "PREF_ABOUT_US", about_us);
                                Pref.setValue(mActivity, "PREF_DISCLAIMER", disclaimer);
                                Pref.setValue(mActivity, "PREF_ADMIN_ADDRESS", admin_address);
                                Pref.setValue(mActivity, "PREF_ADMIN_EMAIL", admin_email);
                                Pref.setValue(mActivity, "PREF_ADMIN_CONTACT_NO", admin_contact_no);
                                Pref.setValue(mActivity, "PREF_TERMS_AND_CONDITION", terms_and_condition);
                                Pref.setValue(mActivity, "PREF_PRIVACY_POLICY", privacy_policy);
                                Pref.setValue(mActivity, "PREF_WHATSAPP_GROUP_URL", whatsapp_group_url);
                                Pref.setValue(mActivity, "PREF_FACEBOOK_URL", facebook_url);
                                Pref.setValue(mActivity, "PREF_TWITTER_URL", twitter_url);
                                Pref.setValue(mActivity, "PREF_TELEGRAM_URL", telegram_url);
                                Pref.setValue(mActivity, "PREF_YOU_TUBE_URL", you_tube_url);
                                Pref.setValue(mActivity, "PREF_UPDATE_APP_URL", update_app_url);
                                AppConstants.MARRAYLIST = mArrayList;
                                // The premium container is hidden only after a successful parse;
                                // failures leave it as the layout set it.
                                llPremiumOuterWrap.setVisibility(View.GONE);
                            } else {
                                String msgFailed = mObject.getString("message");
                                ViewUtils.showToast(mActivity, msgFailed, Toast.LENGTH_SHORT);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (error instanceof TimeoutError || error instanceof NoConnectionError) {

                } else if (error instanceof ServerError) {
                }
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                return params;
            }
        };
        // A 15000 ms timeout with one retry and a backoff multiplier of 1.0: Volley raises the
        // timeout by timeout times multiplier before retrying, so the second attempt gets 30000
        // ms, about 45 seconds in the worst case. The other two requests use the same policy.
        volleyMultipartRequest.setRetryPolicy(new DefaultRetryPolicy(15000, 1, 1.0F));
        // All three requests in this class are queued under the same tag, so anything cancelling
        // by that tag affects all of them.
        AppSingletoneClass.getInstance(mActivity).addToRequestQueue(volleyMultipartRequest, "register");
    }

    /**
     * Restarts the app: an RTC alarm is set to launch MainActivity 100 ms from now, then
     * System.exit(0) ends the process, and the alarm, held by AlarmManager, starts the activity in
     * a new process. FLAG_CANCEL_CURRENT drops any earlier pending intent with the same request
     * code and intent before the new one is made.
     */
    private void AutoRestartApp() {
        Intent intent = new Intent(mActivity, MainActivity.class);
        int mPendingIntentId = 123456;
        PendingIntent mPendingIntent = PendingIntent.getActivity(mActivity, mPendingIntentId, intent, PendingIntent.FLAG_CANCEL_CURRENT);
        AlarmManager mgr = (AlarmManager) mActivity.getSystemService(Context.ALARM_SERVICE);
        mgr.set(AlarmManager.RTC, System.currentTimeMillis() + 100, mPendingIntent);
        System.exit(0);

    }

    /**
     * Checks the contact number before the pin, so with both empty only the contact message
     * appears; only when both are non-empty does the request go out. Unlike the forgot-pin flow,
     * no number format check is made here.
     */
    private void validateLogin() {
        if (EmailMobileGlLogin == null || EmailMobileGlLogin.equals("")) {
            AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
            builder.setIcon(R.drawable.app_logo);
            builder.setMessage("ContactNumber is required");
            builder.setPositiveButton("OK",
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
            builder.create().show();
        } else if (PasswordLogin == null || PasswordLogin.equals("")) {
            AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
            builder.setIcon(R.drawable.app_logo);
            builder.setMessage("Pin is required");
            builder.setPositiveButton("OK",
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
            builder.create().show();
        } else {
            gl_user_login();
        }
    }

    /**
     * Posts the contact number, pin, device id and user id under a progress dialog that cannot be
     * cancelled; each response path and each error path dismisses it first, so the screen is never
     * left blocked.
     */
    private void gl_user_login() {
        AppSingletoneClass.getInstance(mActivity).getRequestQueue().start();
        // show probress dialog
        final ProgressDialog pDialog = new ProgressDialog(mActivity);
        pDialog.setMessage("Loading...");
        pDialog.setCanceledOnTouchOutside(false);
        pDialog.setCancelable(false);
        pDialog.show();
        VolleyMultipartRequest volleyMultipartRequest = new VolleyMultipartRequest(Request.Method.POST, Const.GL_USER_LOGIN,
                new Response.Listener<NetworkResponse>() {
                    @Override
                    public void onResponse(NetworkResponse response) {
                        pDialog.dismiss();
                        try {
                            String resultResponse = new String(response.data);
                            JSONObject mObject = new JSONObject(resultResponse);
                            Log.d("c", "" + mObject);
                            String msgSuccess = mObject.getString("status");
                            // status_code is read before status is checked, so even a failure
                            // response without that key ends in the catch and its retry toast
                            // instead of the server message.
                            String msgSuccess_code = mObject.getString("status_code");
                            if (msgSuccess.equals("success")) {
                                // With status "success", code "0" shows the server message, code
                                // "1" logs in with a fixed message, and any other code also sets
                                // the login flag but shows the server's message; both login paths
                                // restart the app when OK is pressed.
                                if (msgSuccess_code.equals("0")) {
                                    String msgFailed = mObject.getString("message");
                                    ViewUtils.showToast(mActivity, msgFailed, Toast.LENGTH_SHORT);
                                } else if (msgSuccess_code.equals("1")) {
                                    // The flag is stored before the dialog appears, so it stays
                                    // set even if the user never presses OK and the process is not
                                    // restarted.
                                    Pref.setValue(mActivity, AppPreference.PREF_IS_LOGIN,"1");
                                    final AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
                                    builder.setIcon(R.drawable.app_logo);
                                    builder.setMessage("Login is Sucessfully.Please Restart Your App.");
                                    // The keyboard is hidden and the fields are cleared while the
                                    // focused edit text is still present, then both panels are
                                    // hidden.
                                    hideKeyBoard();
                                    etEmailMobileGlLogin.setText("");
                                    etPasswordLogin.setText("");
                                    llLoginPage.setVisibility(View.GONE);
                                    llCreateAccOuter.setVisibility(View.GONE);
                                    builder.setPositiveButton("OK",
                                            new DialogInterface.OnClickListener() {
                                                public void onClick(DialogInterface dialog, int which) {
                                                    dialog.dismiss();
                                                    AutoRestartApp();
                                                }
                                            });
                                    builder.create().show();

                                } else {
                                    Pref.setValue(mActivity, AppPreference.PREF_IS_LOGIN,"1");
                                    AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
                                    builder.setIcon(R.drawable.app_logo);
                                    builder.setMessage(mObject.getString("message"));
                                    builder.setPositiveButton("OK",
                                            new DialogInterface.OnClickListener() {
                                                public void onClick(DialogInterface dialog, int which) {
                                                    dialog.dismiss();
                                                    AutoRestartApp();
                                                }
                                            });
                                    builder.create().show();
                                }
                            } else {
                                String msgFailed = mObject.getString("message");
                                ViewUtils.showToast(mActivity, msgFailed, Toast.LENGTH_SHORT);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            ViewUtils.showToast(mActivity, getString(R.string.please_try_again), Toast.LENGTH_SHORT);
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                pDialog.dismiss();
                // A timeout shows the slow-internet message and a missing connection shows the
                // no-internet message; a server error shows the retry message, and any other error
                // type only dismisses the dialog.
                if (error instanceof TimeoutError || error instanceof NoConnectionError) {
                    ViewUtils.showToast(mActivity, getString(error instanceof TimeoutError ? R.string.internet_is_slow_try_again : R.string.no_internet_connection), Toast.LENGTH_SHORT);
                } else if (error instanceof ServerError) {
                    ViewUtils.showToast(mActivity, getString(R.string.please_try_again), Toast.LENGTH_SHORT);
                }
            }
        }) {
            // Volley calls this when it builds the request body, so it reads the fields as they
            // are at send time, which is just after the tap in practice.
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("user_contact_no", EmailMobileGlLogin);
                params.put("user_password", PasswordLogin);
                params.put("device_id", Pref.getValue(mActivity, "device_id", ""));
                params.put("user_id", Pref.getValue(mActivity, "pref_user_id", ""));
                return params;
            }
        };
        volleyMultipartRequest.setRetryPolicy(new DefaultRetryPolicy(15000, 1, 1.0F));
        AppSingletoneClass.getInstance(mActivity).addToRequestQueue(volleyMultipartRequest, "register");
    }

    /**
     * Shows an alert built from the contact-number layout; the continue button keeps the alert
     * open for an empty or invalid number and shows a message, and only a number accepted by
     * Validation.validMobile closes it and sends the request.
     */
    private void forgotPwd() {
        Dialog dialog = new Dialog(mActivity);
        dialog.setContentView(R.layout.dialog_contact_number);
        dialog.setTitle("Title...");
        AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
        LayoutInflater inflater = mActivity.getLayoutInflater();
        View dialoglayout = inflater.inflate(R.layout.dialog_contact_number, null);
        builder.setView(dialoglayout);
        final AlertDialog alertDialog = builder.create();
        alertDialog.show();
        CustomTextView tvContinueNumber = dialoglayout.findViewById(R.id.tvContinueNumber);
        CustomEditText etContactNumber = dialoglayout.findViewById(R.id.etContactNumber);
        tvContinueNumber.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The number goes into a field because forgot_gl_login_pin reads it later inside
                // getParams.
                contactNumForgot = etContactNumber.getText().toString();
                if (contactNumForgot == null || contactNumForgot.equals("")) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
                    builder.setIcon(R.drawable.app_logo);
                    builder.setMessage("Please Enter Valid Number");
                    builder.setPositiveButton("OK",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            });
                    builder.create().show();
                } else {
                    if (!Validation.validMobile(contactNumForgot)) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
                        builder.setIcon(R.drawable.app_logo);
                        builder.setMessage("Please Enter Valid Number");
                        // This message cannot be cancelled by tapping outside; only OK closes it,
                        // and the number alert stays open underneath for another try.
                        builder.setCancelable(false);
                        builder.setPositiveButton("OK",
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                });
                        builder.create().show();
                    } else {
                        // The alert is dismissed before the request starts, so the progress dialog
                        // is the only thing on screen while it runs.
                        alertDialog.dismiss();
                        forgot_gl_login_pin();
                    }
                }
            }
        });
    }

    /**
     * Posts the stored user id and the entered contact number; whatever "message" the server
     * returns is shown in a dialog, whatever the status, and a body without "message" is only
     * logged, so the user sees nothing after the progress dialog closes.
     */
    private void forgot_gl_login_pin() {
        AppSingletoneClass.getInstance(mActivity).getRequestQueue().start();
        // show probress dialog
        final ProgressDialog pDialog = new ProgressDialog(mActivity);
        pDialog.setMessage("Loading...");
        pDialog.setCanceledOnTouchOutside(false);
        pDialog.setCancelable(false);
        pDialog.show();
        VolleyMultipartRequest volleyMultipartRequest = new VolleyMultipartRequest(Request.Method.POST, Const.FORGOT_GL_LOGIN_PIN,
                new Response.Listener<NetworkResponse>() {
                    @Override
                    public void onResponse(NetworkResponse response) {
                        pDialog.dismiss();
                        try {
                            String resultResponse = new String(response.data);
                            JSONObject mObject = new JSONObject(resultResponse);
                            String msgFailed = mObject.getString("message");
                            dialogMsgDisplay(msgFailed);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                pDialog.dismiss();
                // Same error mapping as the login request: slow-internet, no-internet and retry
                // messages, and other error types only close the dialog.
                if (error instanceof TimeoutError || error instanceof NoConnectionError) {
                    ViewUtils.showToast(mActivity, getString(error instanceof TimeoutError ? R.string.internet_is_slow_try_again : R.string.no_internet_connection), Toast.LENGTH_SHORT);
                } else if (error instanceof ServerError) {
                    ViewUtils.showToast(mActivity, getString(R.string.please_try_again), Toast.LENGTH_SHORT);
                }
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("user_id", Pref.getValue(mActivity, "pref_user_id", ""));
                params.put("user_contact_no", contactNumForgot);
                return params;
            }
        };

        volleyMultipartRequest.setRetryPolicy(new DefaultRetryPolicy(15000, 1, 1.0F));
        AppSingletoneClass.getInstance(mActivity).addToRequestQueue(volleyMultipartRequest, "register");
    }

    /**
     * Uses the window token of whichever view has focus in the activity; with no focused view
     * there is no token to use and the keyboard is left as it is.
     */
    public void hideKeyBoard() {
        View view = mActivity.getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * A plain alert with the app logo and one OK button; the forgot-pin response uses it so that
     * the server's reply stays visible until the user closes it.
     */
    public void dialogMsgDisplay(String msgFailed) {
        AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
        builder.setIcon(R.drawable.app_logo);
        builder.setMessage(msgFailed);
        builder.setPositiveButton("OK",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        builder.create().show();
    }
}
