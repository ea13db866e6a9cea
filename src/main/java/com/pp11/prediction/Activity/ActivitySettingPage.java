/*
 * Builds the settings screen and wires up everything it offers: links to info pages, clipboard
 * copies of the device id, user id and version, feedback, share, rating and update links, and an
 * inline login panel with account creation and PIN recovery. onCreate starts a background POST
 * that caches server-supplied texts, URLs and a links list in Pref and a static list. It then
 * binds the views, shows tick or cross icons from stored subscription flags and routes every tap
 * through one onClick switch. Login and PIN recovery each validate input, send a Volley multipart
 * POST behind a blocking progress dialog and report the server's message. A successful login
 * stores the login flag and restarts the process.
 */
package com.pp11.prediction.Activity;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.NoConnectionError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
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
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity is its own click listener, so every tappable view registered in data_settingPage is
 * handled by the single switch in onClick.
 */
public class ActivitySettingPage extends BaseActivity implements View.OnClickListener {
    private CustomTextView txtMoreLinks, txtAboutUs, txtPrivacyPolicy, txtShare, txtFeedBack, txtRateUs, txtUpdateApp, txtSetting, txtTc, txtTestAdmob;
    private CustomTextView txtContactUs;
    /**
     * TO and SUBJECT are only filled by GetData just before the feedback email is built. copyClip
     * is overwritten by each copy action. update_app_url_link is read from Pref at tap time, not
     * at creation.
     */
    private String TO, SUBJECT, copyClip, update_app_url_link;
    private CustomTextView txtUserId, txtDeviceId, txtAppVersion, txtUserIdCopy;
    /**
     * Holds this activity so anonymous listeners and Volley callbacks can use it as the Context.
     */
    private ActivitySettingPage mActivity;
    /**
     * Filled only by a successful about_us_details response and then written to Pref. The screen
     * itself reads Pref, not these fields.
     */
    private String about_us, disclaimer, admin_address, admin_email, admin_contact_no, terms_and_condition, privacy_policy, whatsapp_group_url, update_app_url;
    /**
     * Set by the PIN-recovery dialog and read later by the forgot-PIN request's getParams. It must
     * be assigned before forgot_gl_login_pin queues the request.
     */
    private String contactNumForgot;
    private CustomTextView tvLoginGl, tvLoginAcc, tvSignUpAcc;

    /**
     * Snapshot of the subscription flags taken once in data_settingPage. Only the exact string
     * "yes" counts as active.
     */
    private String pref_premium_user, pref_free_cricket_tip, pref_free_football_tips, pref_free_kabaddi_tips, pref_free_baseball_tips;

    private LinearLayout llForgotPin;
    private JSONArray mJsonArray;
    private String facebook_url, twitter_url, telegram_url, you_tube_url;
    private CustomTextView llWhatsApp;
    private LinearLayout llCreateAccOuter, llLoginPage, llSignUp;
    private CustomEditText etEmailMobileGlLogin, etPasswordLogin;
    /**
     * Copied from the two login inputs when the login button is tapped. validateLogin checks them,
     * and gl_user_login's getParams reads them when the request is built.
     */
    private String EmailMobileGlLogin, PasswordLogin;
    private ImageView ivCricketSub, ivFootBallSub, ivKabaddiSub, ivAdsSub, ivBaseBallSub;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        overridePendingTransition(R.anim.slide_right_to_left, R.anim.slide_out_from_right_to_left);
        mActivity = this;
        initActionBar();
        about_us_details();
        ui_SettingPage();
    }

    /**
     * All views must be looked up before data_settingPage runs, since that method sets text and
     * listeners on them and would throw on a missing reference.
     */
    private void ui_SettingPage() {

        txtSetting = findViewById(R.id.txtSetting);
        txtContactUs = findViewById(R.id.txtContactUs);
        txtAboutUs = findViewById(R.id.txtAboutUs);
        txtShare = findViewById(R.id.txtShare);
        txtTc = findViewById(R.id.txtTc);
        txtPrivacyPolicy = findViewById(R.id.txtPrivacyPolicy);
        txtFeedBack = findViewById(R.id.txtFeedBack);
        txtRateUs = findViewById(R.id.txtRateUs);
        txtMoreLinks = findViewById(R.id.txtMoreLinks);
        txtUpdateApp = findViewById(R.id.txtUpdateApp);
        txtTestAdmob = findViewById(R.id.txtTestAdmob);
        txtUserId = findViewById(R.id.txtUserId);
        txtDeviceId = findViewById(R.id.txtDeviceId);
        txtAppVersion = findViewById(R.id.txtAppVersion);
        txtUserIdCopy = findViewById(R.id.txtUserIdCopy);
        tvLoginGl = findViewById(R.id.tvLoginGl);
        tvLoginAcc = findViewById(R.id.tvLoginAcc);
        llForgotPin = findViewById(R.id.llForgotPin);
        llSignUp = findViewById(R.id.llSignUp);
        tvSignUpAcc = findViewById(R.id.tvSignUpAcc);
        llCreateAccOuter = findViewById(R.id.llCreateAccOuter);
        llLoginPage = findViewById(R.id.llLoginPage);
        etEmailMobileGlLogin = findViewById(R.id.etEmailMobileGlLogin);
        etPasswordLogin = findViewById(R.id.etPasswordLogin);
        ivCricketSub = findViewById(R.id.ivCricketSub);
        ivFootBallSub = findViewById(R.id.ivFootBallSub);
        ivKabaddiSub = findViewById(R.id.ivKabaddiSub);
        ivAdsSub = findViewById(R.id.ivAdsSub);
        ivBaseBallSub = findViewById(R.id.ivBaseBallSub);
        data_settingPage();
    }


    /**
     * Configures the header and back arrow, shows the ids and version, registers every clickable
     * view, then paints one status icon per stored subscription flag.
     */
    private void data_settingPage() {

        imgLeft.setVisibility(View.VISIBLE);
        imgLeft.setImageResource(R.drawable.back_white);
        imgLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                finish();
            }
        });
        txtHeader.setVisibility(View.VISIBLE);
        txtHeader.setText("Setting");
        // Missing prefs fall back to an empty string, so the line then reads just "Device Id : "
        // with nothing after it.
        txtDeviceId.setText("Device Id : " + Pref.getValue(mActivity, "device_id", ""));
        txtUserId.setText("User Id : " + Pref.getValue(mActivity, "pref_user_id", ""));
        txtAppVersion.setText("Version : " + AppConstants.APP_VERSION_SETTING_GRADLE + "  (" + AppConstants.APP_PACKAGE_NAME + ")");
        txtAboutUs.setOnClickListener(this);
        txtShare.setOnClickListener(this);
        txtTc.setOnClickListener(this);
        txtPrivacyPolicy.setOnClickListener(this);
        txtFeedBack.setOnClickListener(this);
        txtRateUs.setOnClickListener(this);
        txtMoreLinks.setOnClickListener(this);
        txtSetting.setOnClickListener(this);
        txtContactUs.setOnClickListener(this);
        txtUpdateApp.setOnClickListener(this);
        txtUserId.setOnClickListener(this);
        txtDeviceId.setOnClickListener(this);
        txtAppVersion.setOnClickListener(this);
        txtTestAdmob.setOnClickListener(this);
        tvLoginGl.setOnClickListener(this);
        llSignUp.setOnClickListener(this);
        tvSignUpAcc.setOnClickListener(this);
        tvLoginAcc.setOnClickListener(this);
        llCreateAccOuter.setOnClickListener(this);
        llForgotPin.setOnClickListener(this);
        txtUserIdCopy.setOnClickListener(this);


        // An absent flag defaults to "", which is not "yes", so a fresh install shows a red cross
        // for every item.
        pref_premium_user = Pref.getValue(mActivity, AppConstants.PREF_PREMIUM_USER, "");
        pref_free_cricket_tip = Pref.getValue(mActivity, AppConstants.PREF_FREE_CRICKET_TIPS, "");
        pref_free_football_tips = Pref.getValue(mActivity, AppConstants.PREF_FREE_FOOTBALL_TIPS, "");
        pref_free_kabaddi_tips = Pref.getValue(mActivity, AppConstants.PREF_FREE_KABADDI_TIPS, "");
        pref_free_baseball_tips = Pref.getValue(mActivity, AppConstants.PREF_FREE_BASEBALL_TIPS, "");

        // Picasso loads a bundled drawable rather than a URL, with the placeholder shown until it
        // is set. The green or red tint is applied only on Lollipop and later. Older devices show
        // the icon untinted.
        if (pref_free_cricket_tip.equals("yes")) {
            Picasso.with(mActivity).load(R.drawable.correct).placeholder(R.drawable.placeholder_image).error(R.drawable.placeholder_image).into(ivCricketSub);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                ivCricketSub.setImageTintList(ColorStateList.valueOf(mActivity.getResources().getColor(R.color.green_dot)));
            }
        } else {
            Picasso.with(mActivity).load(R.drawable.close).placeholder(R.drawable.placeholder_image).error(R.drawable.placeholder_image).into(ivCricketSub);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                ivCricketSub.setImageTintList(ColorStateList.valueOf(mActivity.getResources().getColor(R.color.red_dot)));
            }
        }


        if (pref_free_football_tips.equals("yes")) {
            Picasso.with(mActivity).load(R.drawable.correct).placeholder(R.drawable.placeholder_image).error(R.drawable.placeholder_image).into(ivFootBallSub);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                ivFootBallSub.setImageTintList(ColorStateList.valueOf(mActivity.getResources().getColor(R.color.green_dot)));
            }
        } else {
            Picasso.with(mActivity).load(R.drawable.close).placeholder(R.drawable.placeholder_image).error(R.drawable.placeholder_image).into(ivFootBallSub);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                ivFootBallSub.setImageTintList(ColorStateList.valueOf(mActivity.getResources().getColor(R.color.red_dot)));
            }
        }


        if (pref_free_kabaddi_tips.equals("yes")) {
            Picasso.with(mActivity).load(R.drawable.correct).placeholder(R.drawable.placeholder_image).error(R.drawable.placeholder_image).into(ivKabaddiSub);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                ivKabaddiSub.setImageTintList(ColorStateList.valueOf(mActivity.getResources().getColor(R.color.green_dot)));
            }
        } else {
            Picasso.with(mActivity).load(R.drawable.close).placeholder(R.drawable.placeholder_image).error(R.drawable.placeholder_image).into(ivKabaddiSub);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                ivKabaddiSub.setImageTintList(ColorStateList.valueOf(mActivity.getResources().getColor(R.color.red_dot)));
            }
        }
        if (pref_free_baseball_tips.equals("yes")) {
            Picasso.with(mActivity).load(R.drawable.correct).placeholder(R.drawable.placeholder_image).error(R.drawable.placeholder_image).into(ivBaseBallSub);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                ivBaseBallSub.setImageTintList(ColorStateList.valueOf(mActivity.getResources().getColor(R.color.green_dot)));
            }
        } else {
            Picasso.with(mActivity).load(R.drawable.close).placeholder(R.drawable.placeholder_image).error(R.drawable.placeholder_image).into(ivBaseBallSub);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                ivBaseBallSub.setImageTintList(ColorStateList.valueOf(mActivity.getResources().getColor(R.color.red_dot)));
            }
        }


        // The premium flag drives the ads icon instead of a sport-specific flag.
        if (pref_premium_user.equals("yes")) {
            Picasso.with(mActivity).load(R.drawable.correct).placeholder(R.drawable.placeholder_image).error(R.drawable.placeholder_image).into(ivAdsSub);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                ivAdsSub.setImageTintList(ColorStateList.valueOf(mActivity.getResources().getColor(R.color.green_dot)));
            }
        } else {
            Picasso.with(mActivity).load(R.drawable.close).placeholder(R.drawable.placeholder_image).error(R.drawable.placeholder_image).into(ivAdsSub);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                ivAdsSub.setImageTintList(ColorStateList.valueOf(mActivity.getResources().getColor(R.color.red_dot)));
            }
        }
    }

    /**
     * The outer try turns any exception thrown by a branch into a "please try again" toast. This
     * includes a started activity having no handler, other than the rate case, which catches its
     * own.
     */
    @Override
    public void onClick(final View v) {
        try {
            switch (v.getId()) {
                // Tapping the create-account area collapses the login form while keeping the
                // create-account area visible.
                case R.id.llCreateAccOuter:
                    llLoginPage.setVisibility(View.GONE);
                    llCreateAccOuter.setVisibility(View.VISIBLE);
                    break;
                case R.id.llForgotPin:
                    forgotPwd();
                    break;
                case R.id.llSignUp:
                    getAccountCreate();
                    break;
                case R.id.tvLoginAcc:
                    // The login form opens only when the stored login flag is not exactly "1". An
                    // already logged-in user instead gets an informational dialog and the form
                    // stays hidden.
                    if (Pref.getValue(mActivity, AppPreference.PREF_IS_LOGIN, "").equals("1")) {
                        llLoginPage.setVisibility(View.GONE);
                        AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
                        builder.setIcon(R.drawable.app_logo);
                        builder.setMessage(
                                "Dear User,\n \nYou're Already Logged in. \n \n" +
                                        "Please Click on Any Match and Check 3rd Tab \"Prime GL & H2H\" for Prime Content. ");
                        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(final DialogInterface dialog, final int id) {
                                dialog.dismiss();
                            }
                        });
                        builder.create().show();
                    } else {
                        llLoginPage.setVisibility(View.VISIBLE);
                        llCreateAccOuter.setVisibility(View.GONE);
                    }
                    break;
                // The inputs are copied into fields first because validateLogin and the request's
                // getParams read those fields, not the views.
                case R.id.tvLoginGl:
                    EmailMobileGlLogin = etEmailMobileGlLogin.getText().toString();
                    PasswordLogin = etPasswordLogin.getText().toString();
                    validateLogin();
                    break;
                case R.id.tvSignUpAcc:
                    getAccountCreate();
                    break;
                case R.id.txtAboutUs:
                    Intent aboutUs = new Intent(mActivity, ActivityAboutUs.class);
                    mActivity.startActivity(aboutUs);
                    break;
                case R.id.txtAppVersion:
                    copyClip = "Version : " + AppConstants.APP_VERSION_SETTING_GRADLE + "   ( " + AppConstants.APP_PACKAGE_NAME + " )";
                    // Below Honeycomb only the older text ClipboardManager exists. Newer devices
                    // use ClipData with the label "Copied Text". Both branches copy the same
                    // string.
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
                        android.text.ClipboardManager clipboard = (android.text.ClipboardManager) mActivity.getSystemService(Context.CLIPBOARD_SERVICE);

                        clipboard.setText(copyClip);
                        Toast.makeText(mActivity, "Version Copied", Toast.LENGTH_LONG).show();
                    } else {
                        android.content.ClipboardManager clipboard = (android.content.ClipboardManager) mActivity.getSystemService(Context.CLIPBOARD_SERVICE);


                        android.content.ClipData clipData = android.content.ClipData.newPlainText("Copied Text", copyClip);
                        clipboard.setPrimaryClip(clipData);
                        Toast.makeText(mActivity, "Version Copied", Toast.LENGTH_LONG).show();
                    }
                    break;
                case R.id.txtContactUs:
                    Intent contactUs = new Intent(mActivity, ActivityContactUs.class);
                    mActivity.startActivity(contactUs);
                    break;
                case R.id.txtDeviceId:
                    // The copied text uses the prefix "DeviceId : ", while the on-screen label
                    // uses "Device Id : ".
                    copyClip = "DeviceId : " + Pref.getValue(mActivity, "device_id", "");
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
                        android.text.ClipboardManager clipboard = (android.text.ClipboardManager) mActivity.getSystemService(Context.CLIPBOARD_SERVICE);

                        clipboard.setText(copyClip);
                        Toast.makeText(mActivity, "DeviceId Copied", Toast.LENGTH_LONG).show();
                    } else {
                        android.content.ClipboardManager clipboard = (android.content.ClipboardManager) mActivity.getSystemService(Context.CLIPBOARD_SERVICE);


                        android.content.ClipData clipData = android.content.ClipData.newPlainText("Copied Text", copyClip);
                        clipboard.setPrimaryClip(clipData);
                        Toast.makeText(mActivity, "DeviceId Copied ", Toast.LENGTH_LONG).show();
                    }
                    break;
                case R.id.txtFeedBack:
                    // GetData must run first. Otherwise TO is still null when passed to
                    // Uri.fromParts. ACTION_SENDTO with a mailto URI limits the chooser to apps
                    // that handle email.
                    GetData();
                    Intent email = new Intent(Intent.ACTION_SENDTO, Uri.fromParts(
                            "mailto", TO, null));
                    email.putExtra(Intent.EXTRA_SUBJECT, SUBJECT);
                    startActivity(Intent.createChooser(email, "Send email..."));
                    break;
                case R.id.txtMoreLinks:
                    startActivity(new Intent(mActivity, ActivitySettingMoreLink.class));
                    break;
                case R.id.txtPrivacyPolicy:
                    Intent privacyPolicy = new Intent(mActivity, ActivityPrivacyPolicy.class);
                    mActivity.startActivity(privacyPolicy);
                    break;
                case R.id.txtRateUs:
                    // The market: URI is built from the running package name. If no app can handle
                    // it, the local catch shows a toast instead of reaching the outer handler.
                    Uri uri = Uri.parse("market://details?id=" + mActivity.getPackageName());
                    Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                    try {
                        startActivity(goToMarket);
                    } catch (ActivityNotFoundException e) {
                        Toast.makeText(mActivity,
                                " unable to find market app", Toast.LENGTH_LONG).show();
                    }
                    break;
                case R.id.txtSetting:
                    Intent setting = new Intent(mActivity, ActivityDisclaimer.class);
                    mActivity.startActivity(setting);
                    break;
                // Shares fixed plain text through the system chooser. The text does not change
                // with the running package.
                case R.id.txtShare:
                    Intent sendIntent = new Intent();
                    sendIntent.setAction(Intent.ACTION_SEND);
                    sendIntent.putExtra(
                            Intent.EXTRA_TEXT,
                            "Shared Via PP11 App==> https://play.google.com/store/apps/details?id=com.pp11.prediction");
                    sendIntent.setType("text/plain");
                    startActivity(Intent.createChooser(sendIntent, "Share"));
                    break;
                case R.id.txtTc:
                    Intent tc = new Intent(mActivity, ActivityTermsCondition.class);
                    mActivity.startActivity(tc);
                    break;
                case R.id.txtUpdateApp:
                    // The URL comes from the value cached by about_us_details. If that fetch never
                    // succeeded, this is "", and a failure to start the view intent falls to the
                    // outer catch.
                    update_app_url_link = Pref.getValue(mActivity, "PREF_UPDATE_APP_URL", "");
                    Intent intentUpdateApp = new Intent(Intent.ACTION_VIEW, Uri.parse(update_app_url_link));
                    mActivity.startActivity(intentUpdateApp);
                    break;
                case R.id.txtUserIdCopy:
                    copyClip = "UserId : " + Pref.getValue(mActivity, "pref_user_id", "");
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
                        android.text.ClipboardManager clipboard = (android.text.ClipboardManager) mActivity.getSystemService(Context.CLIPBOARD_SERVICE);

                        clipboard.setText(copyClip);
                        Toast.makeText(mActivity, "UserId Copied", Toast.LENGTH_LONG).show();
                    } else {
                        android.content.ClipboardManager clipboard = (android.content.ClipboardManager) mActivity.getSystemService(Context.CLIPBOARD_SERVICE);


                        android.content.ClipData clipData = android.content.ClipData.newPlainText("Copied Text", copyClip);
                        clipboard.setPrimaryClip(clipData);
                        Toast.makeText(mActivity, "UserId Copied ", Toast.LENGTH_LONG).show();
                    }
                    break;
            }
        } catch (Exception e) {
            ViewUtils.showToast(mActivity, getString(R.string.please_try_again), Toast.LENGTH_SHORT);
        }

    }

    /**
     * Builds a registration link by appending device id, user id and device model, joined by
     * underscores, to the cached base URL. For example, id "abc", user "42" and model "M1" append
     * "abc_42_M1". Empty prefs append just "__".
     */
    private void getAccountCreate() {
        String deviceIdReg = Pref.getValue(mActivity, "device_id", "");
        String user_id_reg = Pref.getValue(mActivity, "pref_user_id", "");
        String deviceModalReg = Pref.getValue(mActivity, "pref_device_model_name", "");

        String mUrl = Pref.getValue(mActivity, "PREF_WEB_REG_URL", "");
        mUrl = mUrl + deviceIdReg + "_" + user_id_reg + "_" + deviceModalReg;

        Intent intentCreateAccount = new Intent(Intent.ACTION_VIEW, Uri.parse(mUrl));
        startActivity(intentCreateAccount);
    }

    /**
     * Supplies the recipient and subject for the feedback email. It is called on every feedback
     * tap, immediately before they are read.
     */
    public void GetData() {
        TO = "feedback@tipsapp.example";
        SUBJECT = " Suggestion/Feedback For PP11 App";
    }


    /**
     * Fetches about-us data with a POST that carries no form fields. On status "success" it reads
     * the first object of about_us_details and the links_list array. Every field is read before
     * anything is written, so a missing key or an empty array throws JSONException and nothing is
     * cached. A non-success status shows the server's message instead.
     */
    private void about_us_details() {


        // Starts the shared request queue so the request queued below is dispatched.
        AppSingletoneClass.getInstance(mActivity).getRequestQueue().start();

        VolleyMultipartRequest volleyMultipartRequest = new VolleyMultipartRequest(Request.Method.POST, Const.ABOUT_US_DETAILS,
                new Response.Listener<NetworkResponse>() {
                    @Override
                    public void onResponse(NetworkResponse response) {
                        try {
                            // The body is decoded with the platform default charset before being
                            // parsed as JSON.
                            String resultResponse = new String(response.data);
                            JSONObject object = new JSONObject(resultResponse);
                            String status = object.getString("status");
                            if (status.equals("success")) {

                                JSONObject object1 = object.getJSONArray("about_us_details").getJSONObject(0);
                                about_us = object1.getString("about_us");
                                disclaimer = object1.getString("disclaimer");
                                admin_address = object1.getString("admin_address");
                                admin_email = object1.getString("admin_email");
                                admin_contact_no = object1.getString("admin_contact_no");
                                terms_and_condition = object1.getString("terms_and_condition");
                                privacy_policy = object1.getString("privacy_policy");
                                whatsapp_group_url = object1.getString("whatsapp_group_url");
                                update_app_url = object1.getString("update_app_url");
                                facebook_url = object1.getString("facebook_url");
                                twitter_url = object1.getString("twitter_url");
                                you_tube_url = object1.getString("you_tube_url");
                                telegram_url = object1.getString("telegram_url");
                                mJsonArray = object.getJSONArray("links_list");


                                Gson gson = new Gson();
                                ArrayList<BeanMoreLinks.LinksList> mArrayList = new ArrayList<BeanMoreLinks.LinksList>();
                                // Gson maps each links_list element onto BeanMoreLinks.LinksList.
                                // The result replaces AppConstants.MARRAYLIST wholesale, so any
                                // screen reading that static list sees the newest fetch.
                                BeanMoreLinks.LinksList[] lsLinksLists = gson.fromJson(String.valueOf(object.getJSONArray("links_list")), BeanMoreLinks.LinksList[].class);
                                mArrayList.addAll(Arrays.asList(lsLinksLists));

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
                            } else {

                                ViewUtils.showToast(mActivity, object.getString("message"), Toast.LENGTH_SHORT);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Errors are classified but no branch acts on them. A failed fetch shows
                        // nothing and leaves values cached by earlier runs in place.
                        if (error instanceof TimeoutError || error instanceof NoConnectionError) {

                        } else if (error instanceof ServerError) {

                        }
                    }

                }) {


            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                return params;
            }


        };
        // Sets a 15000 ms initial timeout with Volley's default retry count. A backoff multiplier
        // of 1 makes Volley double the timeout on each retry, for example 15 s and then 30 s.
        volleyMultipartRequest.setRetryPolicy(new DefaultRetryPolicy(15000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, 1f));
        // All three requests in this class are queued under the same "register" tag.
        AppSingletoneClass.getInstance(mActivity).addToRequestQueue(volleyMultipartRequest, "register");
    }


    /**
     * Shows an input dialog for a contact number. Its continue button checks the value in two
     * steps: empty first, then Validation.validMobile. Only a number passing both closes the
     * dialog and starts forgot_gl_login_pin.
     */
    private void forgotPwd() {
        Dialog dialog = new Dialog(mActivity);
        dialog.setContentView(R.layout.dialog_contact_number);
        dialog.setTitle("Title...");


        AlertDialog.Builder alertDialogBuilderUserInput = new AlertDialog.Builder(mActivity);

        LayoutInflater inflater = mActivity.getLayoutInflater();
        // Inflated without a parent because the AlertDialog supplies the container through
        // setView.
        final View dialogView = inflater.inflate(R.layout.dialog_contact_number, null);
        alertDialogBuilderUserInput.setView(dialogView);
        final AlertDialog dialogAndroid = alertDialogBuilderUserInput.create();
        dialogAndroid.show();


        CustomTextView mContinueNumber = dialogView.findViewById(R.id.tvContinueNumber);
        final CustomEditText etContactNumber = dialogView.findViewById(R.id.etContactNumber);

        mContinueNumber.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stored in the field rather than a local because the request's getParams reads it
                // later, when Volley builds the body.
                contactNumForgot = etContactNumber.getText().toString();

                if (contactNumForgot == null || contactNumForgot.equals("")) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
                    builder.setIcon(R.drawable.app_logo);
                    builder.setMessage("Please Enter Valid Number");
                    builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(final DialogInterface dialog, final int id) {
                            dialog.dismiss();
                        }
                    });
                    builder.create().show();

                } else {
                    // Unlike the empty-input alert, this one cannot be dismissed with back. The
                    // input dialog stays open for correction either way.
                    if (!Validation.validMobile(contactNumForgot)) {

                        final AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
                        builder.setIcon(R.drawable.app_logo);
                        builder.setMessage("Please Enter Valid Number");
                        builder.setCancelable(false);
                        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(final DialogInterface dialog, final int id) {
                                dialog.dismiss();
                            }
                        });
                        builder.create().show();

                    } else {
                        dialogAndroid.dismiss();
                        forgot_gl_login_pin();
                    }
                }
            }
        });
    }


    /**
     * Sends the user id and entered contact number and shows a non-cancelable progress dialog.
     * Both listeners dismiss it. The server's "message" is shown whatever the status. A response
     * without "message" only logs the JSONException.
     */
    private void forgot_gl_login_pin() {


        AppSingletoneClass.getInstance(mActivity).getRequestQueue().start();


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
                            JSONObject jsonObjectText = new JSONObject(resultResponse);
                            String message = jsonObjectText.getString("message");

                            dialogMsgDisplay(message);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {

                        pDialog.dismiss();
                        // Timeouts and missing connectivity get different toasts. Error types
                        // other than these and ServerError show nothing after the dialog closes.
                        if (error instanceof TimeoutError || error instanceof NoConnectionError) {
                            ViewUtils.showToast(mActivity, getString(error instanceof TimeoutError ? R.string.internet_is_slow_try_again : R.string.no_internet_connection), Toast.LENGTH_SHORT);
                        } else if (error instanceof ServerError) {
                            ViewUtils.showToast(mActivity, getString(R.string.please_try_again), Toast.LENGTH_SHORT);
                        }
                    }

                }) {


            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();

                params.put("user_id", Pref.getValue(mActivity, "pref_user_id", ""));
                params.put("user_contact_no", contactNumForgot);

                return params;
            }


        };
        volleyMultipartRequest.setRetryPolicy(new DefaultRetryPolicy(15000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, 1f));
        AppSingletoneClass.getInstance(mActivity).addToRequestQueue(volleyMultipartRequest, "register");
    }

    /**
     * Checks contact first, then PIN, and reports only the first empty one. With both empty the
     * user sees only "ContactNumber is required". Only when both are non-empty is the login
     * request sent.
     */
    private void validateLogin() {

        if (EmailMobileGlLogin == null || EmailMobileGlLogin.equals("")) {
            AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
            builder.setIcon(R.drawable.app_logo);
            builder.setMessage("ContactNumber is required");
            builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(final DialogInterface dialog, final int id) {
                    dialog.dismiss();
                }
            });
            builder.create().show();
        } else if (PasswordLogin == null || PasswordLogin.equals("")) {
            AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
            builder.setIcon(R.drawable.app_logo);
            builder.setMessage("Pin is required");
            builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(final DialogInterface dialog, final int id) {
                    dialog.dismiss();
                }
            });
            builder.create().show();

        } else {

            gl_user_login();
        }
    }

    /**
     * Shows a server-supplied message in a single-button dialog that simply closes.
     */
    public void dialogMsgDisplay(String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
        builder.setIcon(R.drawable.app_logo);
        builder.setMessage(message);
        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(final DialogInterface dialog, final int id) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }


    /**
     * Posts the contact, password, device id and user id. With status "success", code "0" shows
     * the message as a toast. Code "1" stores the login flag, clears and hides the form, and
     * restarts on OK. Any other code also stores the flag, shows the server message and restarts
     * on OK. Any other status shows the message as a toast.
     */
    private void gl_user_login() {

        AppSingletoneClass.getInstance(mActivity).getRequestQueue().start();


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
                            JSONObject object = new JSONObject(resultResponse);

                            Log.d("c", "" + object);
                            String status = object.getString("status");


                            // status_code is read before status is checked. A response lacking it
                            // throws here and shows the generic retry toast instead of the server
                            // message.
                            String status_code = object.getString("status_code");

                            if (status.equals("success")) {
                                if (status_code.equals("0")) {
                                    ViewUtils.showToast(mActivity, object.getString("message"), Toast.LENGTH_SHORT);
                                } else if (status_code.equals("1")) {
                                    Pref.setValue(mActivity, AppPreference.PREF_IS_LOGIN, "1");
                                    AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
                                    builder.setIcon(R.drawable.app_logo);
                                    builder.setMessage("Login is Sucessfully.Please Restart Your App.");
                                    // The keyboard is hidden while the edit text still has focus,
                                    // before the fields are cleared and the panels hidden.
                                    hideKeyBoard();

                                    etEmailMobileGlLogin.setText("");
                                    etPasswordLogin.setText("");
                                    llLoginPage.setVisibility(View.GONE);
                                    llCreateAccOuter.setVisibility(View.GONE);


                                    builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(final DialogInterface dialog, final int id) {
                                            dialog.dismiss();
                                            // Restarting only after the user taps OK keeps the
                                            // success dialog on screen until it is acknowledged.
                                            AutoRestartApp();
                                        }
                                    });
                                    builder.create().show();
                                } else {
                                    Pref.setValue(mActivity, AppPreference.PREF_IS_LOGIN, "1");
                                    final AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
                                    builder.setIcon(R.drawable.app_logo);
                                    builder.setMessage(object.getString("message"));
                                    builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(final DialogInterface dialog, final int id) {

                                            dialog.dismiss();
                                            AutoRestartApp();
                                        }
                                    });
                                    builder.create().show();

                                }
                            } else {
                                ViewUtils.showToast(mActivity, object.getString("message"), Toast.LENGTH_SHORT);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            ViewUtils.showToast(mActivity, getString(R.string.please_try_again), Toast.LENGTH_SHORT);
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {

                        pDialog.dismiss();
                        if (error instanceof TimeoutError || error instanceof NoConnectionError) {
                            ViewUtils.showToast(mActivity, getString(error instanceof TimeoutError ? R.string.internet_is_slow_try_again : R.string.no_internet_connection), Toast.LENGTH_SHORT);
                        } else if (error instanceof ServerError) {
                            ViewUtils.showToast(mActivity, getString(R.string.please_try_again), Toast.LENGTH_SHORT);
                        }
                    }

                }) {


            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();

                // The contact field is sent under user_contact_no and the PIN under user_password,
                // with the stored device and user ids alongside.
                params.put("user_contact_no", EmailMobileGlLogin);
                params.put("user_password", PasswordLogin);
                params.put("device_id", Pref.getValue(mActivity, "device_id", ""));
                params.put("user_id", Pref.getValue(mActivity, "pref_user_id", ""));
                return params;
            }


        };
        volleyMultipartRequest.setRetryPolicy(new DefaultRetryPolicy(15000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, 1f));
        AppSingletoneClass.getInstance(mActivity).addToRequestQueue(volleyMultipartRequest, "register");
    }


    /**
     * Schedules MainActivity through AlarmManager 100 ms in the future and then kills the process
     * with System.exit. The alarm is held by the system, so it still fires after the process ends.
     * FLAG_CANCEL_CURRENT replaces any pending intent already registered with the same request
     * code. AlarmManager.RTC does not wake a sleeping device.
     */
    private void AutoRestartApp() {
        Intent mStartActivity = new Intent(mActivity, MainActivity.class);
        int mPendingIntentId = 123456;
        PendingIntent mPendingIntent = PendingIntent.getActivity(mActivity, mPendingIntentId, mStartActivity, PendingIntent.FLAG_CANCEL_CURRENT);
        AlarmManager mgr = (AlarmManager) mActivity.getSystemService(Context.ALARM_SERVICE);
        mgr.set(AlarmManager.RTC, System.currentTimeMillis() + 100, mPendingIntent);
        System.exit(0);
    }

    /**
     * Does nothing when no view has focus, because there is then no window token to hide the soft
     * keyboard from.
     */
    public void hideKeyBoard() {
        View view = mActivity.getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
