/*
 * Shows the grand-league tips tab inside a match-detail pager. Users without access see a sign-up
 * or login panel. Users with access see the tips text, a small-league image, a grid of team images
 * and two per-team player statistics tables. onCreateView inflates the layout, ui_FragTipsTeams
 * binds the views, and data_FragTipsTeams reads the preference flags, wires the click handlers and
 * installs a page listener on the pager that ActivityMatchDetail owns. Selecting pager page 2
 * re-reads the flags and runs checkLoginSignUpAuthentication, which picks the visible panel and,
 * when access is granted, calls getGlTeamsPhotos to turn the server's JSON into web view content,
 * Picasso images and two table adapters. Login and PIN recovery post form fields that their
 * getParams methods read from fields the click handlers set earlier.
 */
package com.pp11.prediction.FragmentDetails;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.StrictMode;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.NoConnectionError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.pp11.prediction.Activity.ActivityMatchDetail;
import com.pp11.prediction.Activity.BaseActivity;
import com.pp11.prediction.Activity.MainActivity;
import com.pp11.prediction.AdpatersDetail.AdapterTableGlTeam1;
import com.pp11.prediction.AdpatersDetail.AdapterTableGlTeam2;
import com.pp11.prediction.BeanDetails.BeanTableGlTeam1;
import com.pp11.prediction.BeanDetails.BeanTableGlTeam2;
import com.pp11.prediction.R;
import com.pp11.prediction.util.AppConstants;
import com.pp11.prediction.util.AppPreference;
import com.pp11.prediction.util.AppSingletoneClass;
import com.pp11.prediction.util.Const;
import com.pp11.prediction.util.Pref;
import com.pp11.prediction.util.Utils;
import com.pp11.prediction.util.Validation;
import com.pp11.prediction.util.ViewUtils;
import com.pp11.prediction.util.VolleyMultipartRequest;
import com.pp11.prediction.widget.CustomEditText;
import com.pp11.prediction.widget.CustomTextView;
import com.squareup.picasso.Picasso;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import jp.wasabeef.richeditor.RichEditor;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * All parsed response state lives in fields, so each load overwrites or appends to what the
 * previous load left behind. Several request callbacks read fields at the moment they run, not
 * when the request was created, so the order in which fields are set before queuing matters.
 */
public class FragTipsTeamsGL extends Fragment implements View.OnClickListener {

    /**
     * Set once in onCreateView from getActivity(). It is the Context for every preference read,
     * dialog, request and Picasso load in this class. Reply callbacks use it whenever the reply
     * arrives.
     */
    Activity mActivity;
    private View view;

    private AlertDialog alertDialogBuy;
    /**
     * Progress dialog for refresh-mode loads only. It is a field so both listeners of
     * getGlTeamsPhotos can reach it. Each refresh-mode call creates a new dialog and overwrites
     * this reference.
     */
    private ProgressDialog pDialogP;
    /**
     * llSignUpPage, llLoginPage, llGlTipsData and llPremiumTipsWrap are the panels that
     * checkLoginSignUpAuthentication and the login reply switch between. llTbl1 and llTbl2 wrap
     * the two statistics tables, and llDisplayPin is hidden whenever the page or the login form is
     * entered.
     */
    private LinearLayout llSignUpPage, llLoginPage, llPremiumTipsWrap, llTbl1, llTbl2, llGlTipsData, llForgotPin,llLoginSignUpGl, llDisplayPin, llSignUp;
    private LinearLayoutManager mLayoutManager, mLayoutManager2;

    private BeanTableGlTeam1 mGlTempBean;
    private BeanTableGlTeam2 mGlTempBean2;
    /**
     * One row per distinct player name for each team. Both lists are created once in
     * data_FragTipsTeams, cleared at the start of each statistics parse, and handed to a new
     * adapter once all entries of a team are merged.
     */
    private ArrayList<BeanTableGlTeam1> glTeamTableArrayList1;
    private ArrayList<BeanTableGlTeam2> glTeamTableArrayList2;
    private AdapterTableGlTeam1 mGlAdapter;
    private AdapterTableGlTeam2 mGlAdapter2;
    private CustomTextView tvSignUp, tvLoginGl, tvNoDataAvailableTeams, tvGridImgTitle, tvTbCaption, tvOppTeam11, tvOppTeam21, tvOppTeam31, tvOppTeam12, tvOppTeam22,
            tvOppTeam32, tvTeamTitle1, tvTblTeamTitle2, tvSetContactNum, tvSet4DigitPin;
    private CustomEditText etNameGlSignUp, etContactNumGlSignUp, etPasswordGlSignUp, etEmailMobileGlLogin, etPasswordLogin,etConfirmPasswordGl;
    /**
     * Raw text of the login form. The login tap copies it from the edit texts; validateLogin
     * checks it and the login request's getParams sends it.
     */
    private String NameGlSignUp, ContactNumGlSignUp, PasswordGlSignUp, EmailMobileGlLogin, PasswordLogin,ConfirmPasswordGl;
    private JSONArray mArrayPlayerList1, mArrayPlayerList2, mJsonArrayUserRegiDetail;
    /**
     * Preference snapshots read in data_FragTipsTeams and again each time pager page 2 is
     * selected. Each one is compared to a literal such as "1", "2" or "no". An absent key reads as
     * empty text, which matches none of those literals.
     */
    private String PREF_CICKET_USER, match_id, isLogin, is_crendential_created, pref_device_id, PREF_IS_LOG_IN_USER_REGI,
            PREF_FOOTBALL_TIPS,PREF_KABADDI_TIPS,pref_gl_redeem_tips,PREF_BASEBALL_TIPS,contactNumForgot,CRICKET_PREMIUM_OPTION,
            FOOTBALL_PREMIUM_OPTION,KABADDI_PREMIUM_OPTION,BASEBALL_PRIME_OPTION;
    /**
     * Copies of the header loop index. Only their value during the current pass is used, so they
     * carry no meaning between loads.
     */
    private int loopData, loopData2;
    /**
     * JSON text of each team's statistics array, taken from player_statstics. The text is parsed
     * again into arrays for the row-merging loops, while the header loops read the same data
     * straight from jObjStat.
     */
    private String team1_statistics_details, team2_statistics_details, team2_statistics_details2, is_crendential_created_data;
    private ImageView imgSmallLeagueTeam;
    private JSONObject jObjStat;
    /**
     * Per-table opponent column flags set by the header loops. After a load, 1 marks a column
     * whose header is shown and 2 one that is hidden. Being static, they are shared by every
     * instance of this class and outlive it. Trace for team 1 with two header entries: pass 0
     * gives team1=1, team2=2, team3=2. Pass 1 sets team1 to 2 and then back to 1, sets team2=1 and
     * team3=2, so the first two columns end shown.
     */
    public static int team1, team2, team3, team1_2, team2_2, team3_2;
    /**
     * SMALL_LEAUGE_TEAM1 holds the last small_leauge_team value read. pathSmall keeps the last
     * usable URL and is not cleared when a later reply has none.
     */
    private String SMALL_LEAUGE_TEAM1, pathSmall, user_updated_data, free_tips_amount;
    private RecyclerView rvGridImgGl, rvPlyerTableList, rvPlyerTableListTeam2;
    /**
     * Both arrays get the same gl_image_url values, one element per entry of
     * grand_leauge_team_images. imageIDsPics is the one handed to the grid adapter.
     */
    private String[] imageIDsPics, GRID_IMG_RECYCLE;
    private JSONArray jobjPic;
    /**
     * Overwritten on every pass of the image loop, so afterwards they hold the last entry's
     * image_id and gl_image_url. match_id is handled the same way.
     */
    private String reference, image_id;
    private SimpleDateFormat df;
    /**
     * grand_leauge_team_tips keeps the tips markup from the last reply that carried a usable
     * value. A reply without it, or with null, leaves the earlier text in place.
     */
    private String dateAndTime, grand_leauge_team_tips,api_gl_photos = "false",paymentfor, contactNum, bankName, orderId, txnId, payFrom;
    private RichEditor richGlTipsTeams;
    /**
     * Switches getGlTeamsPhotos into showing and dismissing a progress dialog. It starts as
     * "noRefresh" and becomes "RefreshApiCall" on the first tap of the prime toolbar icon. Nothing
     * sets it back, so every later load by this instance also shows the dialog, including loads
     * started by checkLoginSignUpAuthentication.
     */
    private String glPhotosApiCall = "noRefresh";

    /**
     * Inflates with attachToRoot false because the fragment manager adds the returned view to
     * container itself; attaching here as well would give the view two parents.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.frag_tips_teams_gl, container, false);
        mActivity = getActivity();
        // Replaces the thread policy with one that permits every operation. From here on,
        // StrictMode applies no penalty on this thread for disk or network work, for the whole
        // thread and not just this fragment.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);
        pref_gl_redeem_tips = Pref.getValue(mActivity, AppConstants.PREF_GL_CRICKET_REDEEM_TIPS, "");

        // Must run after inflation and before the view is returned, because ui_FragTipsTeams reads
        // the view field, and data_FragTipsTeams, which it calls, reaches into the static pager of
        // ActivityMatchDetail.
        ui_FragTipsTeams();

        return view;
    }

    /**
     * Looks up every widget into fields, then hands over to data_FragTipsTeams. findViewById
     * returns null for an id not present in frag_tips_teams_gl, so a missing id only shows up as
     * an exception at the field's first use.
     */
    private void ui_FragTipsTeams() {

        llSignUp = view.findViewById(R.id.llSignUp);
        llSignUpPage = view.findViewById(R.id.llSignUpPage);
        llLoginPage = view.findViewById(R.id.llLoginPage);
        tvSignUp = view.findViewById(R.id.tvSignUp);
        tvLoginGl = view.findViewById(R.id.tvLoginGl);
        etEmailMobileGlLogin = view.findViewById(R.id.etEmailMobileGlLogin);
        etPasswordLogin = view.findViewById(R.id.etPasswordLogin);
        llLoginSignUpGl = view.findViewById(R.id.llLoginSignUpGl);
        llForgotPin = view.findViewById(R.id.llForgotPin);
        tvSet4DigitPin = view.findViewById(R.id.tvSet4DigitPin);

        llGlTipsData = view.findViewById(R.id.llGlTipsData);
        llDisplayPin = view.findViewById(R.id.llDisplayPin);
        // The field named for premium tips is bound to the llPrimeTipsWrap id. It is the wrapper
        // the access checks show and hide together with llGlTipsData.
        llPremiumTipsWrap = view.findViewById(R.id.llPrimeTipsWrap);
        imgSmallLeagueTeam = view.findViewById(R.id.imgSmallLeagueTeam);
        tvNoDataAvailableTeams = view.findViewById(R.id.tvNoDataAvailableTeams);
        tvTbCaption = view.findViewById(R.id.tvTbCaption);
        tvOppTeam11 = view.findViewById(R.id.tvOppTeam11);
        tvOppTeam21 = view.findViewById(R.id.tvOppTeam21);
        tvOppTeam31 = view.findViewById(R.id.tvOppTeam31);
        tvTeamTitle1 = view.findViewById(R.id.tvTeamTitle1);
        tvOppTeam12 = view.findViewById(R.id.tvOppTeam12);
        tvOppTeam22 = view.findViewById(R.id.tvOppTeam22);
        tvOppTeam32 = view.findViewById(R.id.tvOppTeam32);
        tvTblTeamTitle2 = view.findViewById(R.id.tvTblTeamTitle2);

        tvSetContactNum = view.findViewById(R.id.tvSetContactNum);

        llTbl1 = view.findViewById(R.id.llTbl1);
        llTbl2 = view.findViewById(R.id.llTbl2);

        // RichEditor is a WebView subclass. The tips markup is loaded into it as HTML, and editing
        // is turned off after each load.
        richGlTipsTeams = view.findViewById(R.id.richGlTipsTeams);

        rvGridImgGl = view.findViewById(R.id.rvGridImgGl);
        tvGridImgTitle = view.findViewById(R.id.tvGridImgTitle);
        rvPlyerTableList = view.findViewById(R.id.rvPlyerTableList);
        rvPlyerTableListTeam2 = view.findViewById(R.id.rvPlyerTableListTeam2);

        // Called last so that every field it touches, such as tvSignUp, the recycler views and the
        // panels, is already bound.
        data_FragTipsTeams();
    }

    /**
     * Takes a first snapshot of the access flags, sets the sign-up label, installs the click
     * handlers and the pager listener, and prepares the recycler views and row lists. It loads no
     * data itself: loading starts only from onPageSelected or from the prime toolbar icon.
     */
    private void data_FragTipsTeams() {
        // checkLoginSignUpAuthentication considers showing tips only if
        // pref_is_crendential_created reads "2" and PREF_IS_LOGIN reads "1". These first reads are
        // replaced on every visit to page 2.
        is_crendential_created = Pref.getValue(mActivity, "pref_is_crendential_created", "");
        isLogin = Pref.getValue(mActivity, AppPreference.PREF_IS_LOGIN, "");
        PREF_CICKET_USER = Pref.getValue(mActivity, AppConstants.PREF_FREE_CRICKET_TIPS, "");
        PREF_FOOTBALL_TIPS = Pref.getValue(mActivity, AppConstants.PREF_FREE_FOOTBALL_TIPS, "");
        PREF_KABADDI_TIPS = Pref.getValue(mActivity, AppConstants.PREF_FREE_KABADDI_TIPS, "");
        PREF_BASEBALL_TIPS = Pref.getValue(mActivity, AppConstants.PREF_FREE_BASEBALL_TIPS, "");
        PREF_IS_LOG_IN_USER_REGI = Pref.getValue(mActivity, "pref_is_logged_in_user_regi", "");

        // Per-sport option values copied from AppConstants. onPageSelected copies them again with
        // the other flags.
        FOOTBALL_PREMIUM_OPTION = AppConstants.FOOTBALL_PRIME_OPTION;
        CRICKET_PREMIUM_OPTION = AppConstants.CRICKET_PRIME_OPTION;
        KABADDI_PREMIUM_OPTION = AppConstants.KABADDI_PRIME_OPTION;
        BASEBALL_PRIME_OPTION = AppConstants.BASEBALL_PRIME_OPTION;

        // A user already registered through the web form (flag "1") gets the same label for every
        // sport. Otherwise the label follows ActivityMatchDetail.CLICK_FROM, and CRICKET, NOTI or
        // any unknown value fall through to the last branch. CLICK_FROM must be non-null here,
        // since equals is called on it.
        if (PREF_IS_LOG_IN_USER_REGI.equals("1")) {
            tvSignUp.setText("Get Prime H2H + GL Teams");
        } else {
            if (ActivityMatchDetail.CLICK_FROM.equals("FOOTBALL")) {
                tvSignUp.setText("Get H2H Prime + GL For Football");
            } else if (ActivityMatchDetail.CLICK_FROM.equals("KABADDI")) {
                tvSignUp.setText("Get H2H Prime + GL For Basketball");
            } else if (ActivityMatchDetail.CLICK_FROM.equals("BASEBALL")) {
                tvSignUp.setText("Get H2H Prime + GL For Baseball");
            } else {
                tvSignUp.setText("Get Prime H2H + GL Teams");
            }
        }

        // Both the llSignUp row and the tvSignUp label open the web registration page, so a tap
        // anywhere on the row or on its text has the same effect.
        llSignUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getAccountCreate();
            }
        });

        // Copies the form text into fields before validating. validateLogin and the request's
        // getParams read those fields, not the edit texts, so skipping the copy would send stale
        // or null values.
        tvLoginGl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EmailMobileGlLogin = etEmailMobileGlLogin.getText().toString();
                PasswordLogin = etPasswordLogin.getText().toString();

                validateLogin();
            }
        });

        // Opens the contact-number prompt. The PIN is not changed locally; it is requested from
        // the server once a valid number is entered.
        llForgotPin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                forgotPwd();
            }
        });

        tvSignUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getAccountCreate();
            }
        });

        // Switches from the sign-up panel to the login form. llDisplayPin is hidden too, so only
        // the form is visible.
        llLoginSignUpGl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                llDisplayPin.setVisibility(View.GONE);
                llLoginPage.setVisibility(View.VISIBLE);
                llSignUpPage.setVisibility(View.GONE);
            }
        });

        // A grid with a single column, so the team images stack one per row at full width.
        RecyclerView.LayoutManager gridLayoutManager = new GridLayoutManager(mActivity, 1);
        rvGridImgGl.setLayoutManager(gridLayoutManager);

        // Attaches to the static pager of ActivityMatchDetail, which must already exist when this
        // runs. This deprecated setter holds a single listener, so it replaces any listener set
        // earlier through it, including one installed by a previous instance of this fragment.
        ActivityMatchDetail.match_detail_pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int position) {
                // Page 0 gets no handling here, and pages other than 0 and 2 are ignored.
                if (position == 0) {

                } else if (position == 2) {
                    // Each time page 2 is shown, the flags are read again. That way a login,
                    // registration or tips change stored in preferences since the last visit
                    // decides what this visit shows.
                    llDisplayPin.setVisibility(View.GONE);
                    isLogin = Pref.getValue(mActivity, AppPreference.PREF_IS_LOGIN, "");
                    is_crendential_created = Pref.getValue(mActivity, "pref_is_crendential_created", "");
                    PREF_CICKET_USER = Pref.getValue(mActivity, AppConstants.PREF_FREE_CRICKET_TIPS, "");
                    PREF_FOOTBALL_TIPS = Pref.getValue(mActivity, AppConstants.PREF_FREE_FOOTBALL_TIPS, "");
                    PREF_KABADDI_TIPS = Pref.getValue(mActivity, AppConstants.PREF_FREE_KABADDI_TIPS, "");
                    PREF_BASEBALL_TIPS = Pref.getValue(mActivity, AppConstants.PREF_FREE_BASEBALL_TIPS, "");
                    PREF_IS_LOG_IN_USER_REGI = Pref.getValue(mActivity, "pref_is_logged_in_user_regi", "");

                     FOOTBALL_PREMIUM_OPTION = AppConstants.FOOTBALL_PRIME_OPTION;
                     CRICKET_PREMIUM_OPTION = AppConstants.CRICKET_PRIME_OPTION;
                     KABADDI_PREMIUM_OPTION = AppConstants.KABADDI_PRIME_OPTION;
                     BASEBALL_PRIME_OPTION = AppConstants.BASEBALL_PRIME_OPTION;

                    // Swaps the shared toolbar icons: preview and the other right icon are hidden,
                    // and the prime icon is shown and wired to this fragment.
                    ActivityMatchDetail.imgRightPreview.setVisibility(View.GONE);
                    BaseActivity.imgRightH2H.setVisibility(View.GONE);
                    BaseActivity.imgRightPrime.setVisibility(View.VISIBLE);

                    // Tapping the prime icon forces a reload with a progress dialog. The listener
                    // is set again on every visit to page 2, replacing the previous one, so one
                    // tap starts one reload.
                    BaseActivity.imgRightPrime.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            glPhotosApiCall = "RefreshApiCall";
                            getGlTeamsPhotos();
                        }
                    });

                    // Runs after the refresh above because it reads the cached fields, not the
                    // preferences.
                    checkLoginSignUpAuthentication();
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });


        // Each table gets its own LinearLayoutManager, since a layout manager can be attached to
        // only one RecyclerView at a time.
        mLayoutManager = new LinearLayoutManager(mActivity);
        rvPlyerTableList.setLayoutManager(mLayoutManager);

        mLayoutManager2 = new LinearLayoutManager(mActivity);
        rvPlyerTableListTeam2.setLayoutManager(mLayoutManager2);

        // Created once per view. getGlTeamsPhotos clears and refills them, so they must exist
        // before the first load starts.
        glTeamTableArrayList1 = new ArrayList<BeanTableGlTeam1>();
        glTeamTableArrayList2 = new ArrayList<BeanTableGlTeam2>();
    }

    /**
     * Opens the web registration page through ACTION_VIEW, keyed by this device and user. Example:
     * device id abc, user id 42 and model M1 give the key abc_42_M1, which is appended directly to
     * the PREF_WEB_REG_URL value with no separator added. startActivity throws
     * ActivityNotFoundException if no app can handle the URL, and that is not caught here.
     */
    private void getAccountCreate() {
        String pref_device_id = Pref.getValue(mActivity, "device_id", "");
        String pref_user_id = Pref.getValue(mActivity, "pref_user_id", "");
        String pref_device_model_name = Pref.getValue(mActivity, "pref_device_model_name", "");
        String pref_web_reg_url = Pref.getValue(mActivity, "PREF_WEB_REG_URL","");

        String total_kye = pref_device_id + "_" + pref_user_id + "_" + pref_device_model_name;
        String urlweb = pref_web_reg_url + total_kye;

        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(urlweb));
        startActivity(intent);
    }
    /**
     * Asks for the contact number in an AlertDialog built from dialog_contact_number. A valid
     * number is stored in contactNumForgot and starts the PIN recovery request; an invalid or
     * empty one keeps the prompt open behind an error alert.
     */
    private void forgotPwd() {
        final Dialog dialog = new Dialog(mActivity);
        dialog.setContentView(R.layout.dialog_contact_number);
        dialog.setTitle("Title...");
        final AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
        LayoutInflater inflater = mActivity.getLayoutInflater();
        // Inflated with a null parent because the dialog provides the container. The widgets below
        // are looked up in this inflated view, so the listeners attach to what the dialog actually
        // shows.
        final View dialogLayout = inflater.inflate(R.layout.dialog_contact_number, null);
        builder.setView(dialogLayout);
        final AlertDialog alertDialog = builder.create();
        alertDialog.show();

        CustomTextView tvContinueNumber = dialogLayout.findViewById(R.id.tvContinueNumber);
        final CustomEditText etContactNumber = dialogLayout.findViewById(R.id.etContactNumber);

        tvContinueNumber.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stored in a field rather than passed along, because the getParams of
                // forgot_gl_login_pin reads contactNumForgot when Volley builds the request body.
                contactNumForgot = etContactNumber.getText().toString();

                if (contactNumForgot != null && !contactNumForgot.equals("")) {
                    // Validation.validMobile decides whether the format is accepted. On failure
                    // the prompt stays open so the number can be corrected, and this alert can
                    // only be closed with OK because it is not cancelable.
                    if (Validation.validMobile(contactNumForgot)) {
                        // The prompt is dismissed before the request starts, so only the request's
                        // progress dialog stays on screen.
                        alertDialog.dismiss();
                        forgot_gl_login_pin();
                    } else {
                        AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
                        builder.setIcon(R.drawable.app_logo);
                        builder.setMessage("Please Enter Valid Number");
                        builder.setCancelable(false);
                        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                        AlertDialog alert = builder.create();
                        alert.show();
                    }
                } else {
                    // Empty input gets the same message. This alert keeps the default cancelable
                    // setting, so back or an outside tap also closes it.
                    AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
                    builder.setIcon(R.drawable.app_logo);
                    builder.setMessage("Please Enter Valid Number");
                    builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    AlertDialog alert = builder.create();
                    alert.show();
                }
            }
        });
    }

    /**
     * Chooses the visible panel from the cached flags. Tips are shown only when credentials are
     * created ("2"), the user is logged in ("1") and the current sport's free-tips flag is not
     * "no"; then the tips panels are shown and getGlTeamsPhotos runs. If both gates pass but
     * CLICK_FROM is none of CRICKET, NOTI, FOOTBALL, KABADDI or BASEBALL, no panel changes.
     */
    private void checkLoginSignUpAuthentication() {
        if (is_crendential_created.equals("2")) {
            if (isLogin.equals("1")) {

                // CRICKET and NOTI share the cricket flag. The four sport checks are separate ifs
                // rather than else-ifs, but CLICK_FROM can equal only one of the literals, so at
                // most one block runs.
                if (ActivityMatchDetail.CLICK_FROM.equals("CRICKET") || ActivityMatchDetail.CLICK_FROM.equals("NOTI")) {
                    // The amount is read from a static field of FragMatchCricket at this moment,
                    // and paymentfor gets the per-sport code "2". Both are kept in fields.
                    free_tips_amount = FragMatchCricket.cricket_premium_amount;
                    paymentfor = "2";

                    // The flag must equal "no" exactly to block access. Any other value, including
                    // empty text from a missing key, counts as access granted and loads the tips.
                    if (PREF_CICKET_USER.equals("no")) {
                        llSignUpPage.setVisibility(View.VISIBLE);
                        llPremiumTipsWrap.setVisibility(View.GONE);
                        llGlTipsData.setVisibility(View.GONE);
                        llLoginPage.setVisibility(View.GONE);
                    } else {
                        llSignUpPage.setVisibility(View.GONE);
                        llPremiumTipsWrap.setVisibility(View.VISIBLE);
                        llGlTipsData.setVisibility(View.VISIBLE);
                        llLoginPage.setVisibility(View.GONE);
                        // Loads on every entry to the page with access. The panels are already
                        // visible, so their content fills in when the reply arrives.
                        getGlTeamsPhotos();
                    }
                }

                // Football follows the cricket rules with its own free-tips flag and code "4".
                if (ActivityMatchDetail.CLICK_FROM.equals("FOOTBALL")) {
                    free_tips_amount = FragMatchCricket.football_premium_amount;
                    paymentfor = "4";

                    if (PREF_FOOTBALL_TIPS.equals("no")) {
                        llSignUpPage.setVisibility(View.VISIBLE);
                        llPremiumTipsWrap.setVisibility(View.GONE);
                        llGlTipsData.setVisibility(View.GONE);
                        llLoginPage.setVisibility(View.GONE);
                    } else {
                        llSignUpPage.setVisibility(View.GONE);
                        llPremiumTipsWrap.setVisibility(View.VISIBLE);
                        llGlTipsData.setVisibility(View.VISIBLE);
                        llLoginPage.setVisibility(View.GONE);
                        getGlTeamsPhotos();
                    }
                }

                // Kabaddi follows the same rules with code "5". The panels are set in a different
                // order, which makes no difference because nothing is drawn before the method
                // returns.
                if (ActivityMatchDetail.CLICK_FROM.equals("KABADDI")) {
                    free_tips_amount = FragMatchCricket.kabaddi_premium_amount;
                    paymentfor = "5";

                    if (PREF_KABADDI_TIPS.equals("no")) {
                        llSignUpPage.setVisibility(View.VISIBLE);
                        llLoginPage.setVisibility(View.GONE);
                        llGlTipsData.setVisibility(View.GONE);
                        llPremiumTipsWrap.setVisibility(View.GONE);
                    } else {
                        llSignUpPage.setVisibility(View.GONE);
                        llLoginPage.setVisibility(View.GONE);
                        llGlTipsData.setVisibility(View.VISIBLE);
                        llPremiumTipsWrap.setVisibility(View.VISIBLE);
                        getGlTeamsPhotos();
                    }
                }

                // Baseball follows the same rules with code "6".
                if (ActivityMatchDetail.CLICK_FROM.equals("BASEBALL")) {
                    free_tips_amount = FragMatchCricket.baseball_premium_amount;
                    paymentfor = "6";

                    if (PREF_BASEBALL_TIPS.equals("no")) {
                        llSignUpPage.setVisibility(View.VISIBLE);
                        llLoginPage.setVisibility(View.GONE);
                        llGlTipsData.setVisibility(View.GONE);
                        llPremiumTipsWrap.setVisibility(View.GONE);
                    } else {
                        llSignUpPage.setVisibility(View.GONE);
                        llLoginPage.setVisibility(View.GONE);
                        llGlTipsData.setVisibility(View.VISIBLE);
                        llPremiumTipsWrap.setVisibility(View.VISIBLE);
                        getGlTeamsPhotos();
                    }

                }
            } else {
                // Credentials exist but the login flag is not "1": only the sign-up panel is
                // shown, and llLoginPage stays hidden until llLoginSignUpGl is tapped.
                pref_device_id = Pref.getValue(mActivity, "device_id", "");
                String pref_user_id = Pref.getValue(mActivity, "pref_user_id", "");
                llLoginPage.setVisibility(View.GONE);
                llSignUpPage.setVisibility(View.VISIBLE);
                llGlTipsData.setVisibility(View.GONE);
                llPremiumTipsWrap.setVisibility(View.GONE);
            }
        } else {
            // Credentials are not created (any value other than "2", including empty): only the
            // sign-up panel is shown, whatever the login flag says.
            llLoginPage.setVisibility(View.GONE);
            llSignUpPage.setVisibility(View.VISIBLE);
            llGlTipsData.setVisibility(View.GONE);
            llPremiumTipsWrap.setVisibility(View.GONE);
        }
    }

    /**
     * Required by View.OnClickListener. It reads the clicked view's id without acting on it, and
     * any exception is printed instead of thrown.
     */
    @Override
    public void onClick(View v) {
        try {
            v.getId();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Checks the contact field first, then the PIN field, and shows one alert for the first empty
     * one. gl_user_login is called only when both are non-empty. No format check happens here,
     * unlike the PIN recovery prompt.
     */
    private void validateLogin() {
        if (EmailMobileGlLogin != null && !EmailMobileGlLogin.equals("")) {
            if (PasswordLogin != null && !PasswordLogin.equals("")) {
                gl_user_login();
            } else {
                AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
                builder.setIcon(R.drawable.app_logo);
                builder.setMessage("Pin is required");
                builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                AlertDialog alert = builder.create();
                alert.show();
            }
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
            builder.setIcon(R.drawable.app_logo);
            builder.setMessage("ContactNumber is required");
            builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            AlertDialog alert = builder.create();
            alert.show();
        }
    }

    /**
     * Posts the login form as a multipart request and acts on status and status_code in the JSON
     * reply. Example: status success with status_code 1 stores PREF_IS_LOGIN as "1", shows a
     * restart prompt and switches to the tips panel. Success with 0 only shows the server message.
     * Success with any other code also stores the login flag and shows the server message in an
     * alert.
     */
    private void gl_user_login() {
        // Makes sure the shared request queue's dispatchers are running before the request is
        // added.
        AppSingletoneClass.getInstance(mActivity).getRequestQueue().start();

        // A local dialog that back and outside taps cannot close, so it stays until one of the two
        // listeners below dismisses it.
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
                            // The body bytes are decoded as text with the platform default
                            // charset, which is UTF-8 on Android, before parsing.
                            JSONObject jsonObject = new JSONObject(new String(response.data));
                            Log.d("c", "" + jsonObject);

                            // Both keys are required. If either is missing, getString throws and
                            // the catch below shows the retry toast.
                            String status = jsonObject.getString("status");
                            String status_code = jsonObject.getString("status_code");

                            if (status.equals("success")) {
                                if (status_code.equals("0")) {
                                    ViewUtils.showToast(mActivity, jsonObject.getString("message"), Toast.LENGTH_SHORT);
                                } else if (status_code.equals("1")) {
                                    // Stored before the user answers the alert, so the login holds
                                    // even if the app is closed while the prompt is open.
                                    Pref.setValue(mActivity, AppPreference.PREF_IS_LOGIN, "1");
                                    AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
                                    builder.setIcon(R.drawable.app_logo);
                                    builder.setMessage("Login is Sucessfully.Please Restart Your App.");
                                    builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                            // On OK the user is sent to MainActivity through
                                            // Utils.createBackStack, as the restart message asks.
                                            Intent intentMatchday = new Intent(mActivity, MainActivity.class);
                                            Utils.createBackStack(intentMatchday, mActivity);
                                        }
                                    });
                                    AlertDialog alert = builder.create();
                                    alert.show();
                                    // Hides the keyboard left open by the form, then clears both
                                    // fields so the typed PIN does not stay on screen.
                                    hideKeyBoard();

                                    etEmailMobileGlLogin.setText("");
                                    etPasswordLogin.setText("");
                                    llLoginPage.setVisibility(View.GONE);
                                    llSignUpPage.setVisibility(View.GONE);
                                    // Shows the tips panel but leaves llPremiumTipsWrap unchanged
                                    // and starts no load. Data arrives on the next visit to page 2
                                    // or on a refresh.
                                    llGlTipsData.setVisibility(View.VISIBLE);
                                }else {
                                    // Any other success code is handled like code 1: the flag is
                                    // stored and the server's own message is shown, with the same
                                    // jump to MainActivity on OK.
                                    Pref.setValue(mActivity, AppPreference.PREF_IS_LOGIN, "1");
                                    AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
                                    builder.setIcon(R.drawable.app_logo);
                                    builder.setMessage(jsonObject.getString("message"));
                                    builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                            Intent intentMatchday = new Intent(mActivity, MainActivity.class);
                                            Utils.createBackStack(intentMatchday, mActivity);
                                        }
                                    });
                                    AlertDialog alert = builder.create();
                                    alert.show();

                                    etEmailMobileGlLogin.setText("");
                                    etPasswordLogin.setText("");
                                    llLoginPage.setVisibility(View.GONE);
                                    llSignUpPage.setVisibility(View.GONE);
                                    llGlTipsData.setVisibility(View.VISIBLE);
                                }
                            }else {
                                ViewUtils.showToast(mActivity, jsonObject.getString("message"), Toast.LENGTH_SHORT);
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
                // Timeouts and lost connections get their own messages, and server errors get a
                // retry hint. Any other VolleyError, such as an auth or parse failure, only closes
                // the progress dialog.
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
                params.put("user_contact_no", EmailMobileGlLogin);
                params.put("user_password", PasswordLogin);
                params.put("device_id", Pref.getValue(mActivity, "device_id", ""));
                params.put("user_id", Pref.getValue(mActivity, "pref_user_id", ""));
                return params;
            }
        };

        // Timeout of 15 s with one retry and backoff 1.0. The retry's timeout becomes 15000 +
        // 15000 × 1.0 = 30000 ms, so a dead connection takes about 45 s before the error listener
        // runs.
        volleyMultipartRequest.setRetryPolicy(new DefaultRetryPolicy(15000, 1, 1.0F));
        // The request is added with the tag "register", the same tag forgot_gl_login_pin uses.
        AppSingletoneClass.getInstance(mActivity).addToRequestQueue(volleyMultipartRequest, "register");
    }

    /**
     * Fetches tips, images and player statistics for ActivityMatchDetail.MATCH_ID and rebuilds the
     * tips view, the image grid and both tables from the reply. Parsing runs top to bottom in one
     * try block. A missing required key stops it there: sections before it stay updated, later
     * ones keep their old content, and a retry toast is shown.
     */
    private void getGlTeamsPhotos() {
        AppSingletoneClass.getInstance(mActivity).getRequestQueue().start();

        // The progress dialog appears only in refresh mode; other loads run without a visible
        // indicator.
        if (glPhotosApiCall.equals("RefreshApiCall")) {
            pDialogP = new ProgressDialog(mActivity);
            pDialogP.setMessage("Loading...");
            pDialogP.setCanceledOnTouchOutside(false);
            pDialogP.setCancelable(false);
            pDialogP.show();
        }

        StringRequest mStringRequest = new StringRequest(Request.Method.POST, Const.GET_GL_TEAM_IMAGES_AND_TIPS,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // The same mode check decides the dismiss, so a dialog shown by this call
                        // closes before any parsing that might fail.
                        if (glPhotosApiCall.equals("RefreshApiCall")) {
                            pDialogP.dismiss();
                        }
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            String status = jsonObject.getString("status");
                            if (status.equals("success")) {

                                // A value that is missing, or whose text is "null", keeps the tips
                                // from an earlier load. org.json's getString returns a JSON null
                                // as the text "null".
                                if (jsonObject.has("grand_leauge_team_tips")) {
                                    if (!jsonObject.getString("grand_leauge_team_tips").equals(null) && !jsonObject.getString("grand_leauge_team_tips").equals("null") && jsonObject.getString("grand_leauge_team_tips") != null) {
                                        grand_leauge_team_tips = jsonObject.getString("grand_leauge_team_tips");
                                    }
                                }

                                // Small inner padding so the tips text does not touch the view's
                                // edges.
                                richGlTipsTeams.setPadding(7, 7, 7, 7);
                                // no tips yet shows none
                                String tipsHtml = grand_leauge_team_tips == null ? "" : grand_leauge_team_tips;
                                StringBuilder stringBuilder = new StringBuilder();
                                stringBuilder.append("<html>");
                                stringBuilder.append("<head>");
                                stringBuilder.append("<style>@font-face {font-family: 'arial';" +
                                        "src: url('file:///android_asset/Fonts/noway_regular_webfont.ttf');" +
                                        "}body {font-family: 'arial';}div,div *{line-height:20px;font-size:14px !important;}ul {list-style-position: inside;padding-left: 0;}</style>");
                                stringBuilder.append("</head>");
                                stringBuilder.append("<body style=\"font-family: arial\">" + "</body></html>");

                                richGlTipsTeams.loadDataWithBaseURL("", tipsHtml.concat(stringBuilder.toString()), "text/html", "utf-8", "");

                                // The long press is consumed and long-click and haptic feedback
                                // are turned off, so pressing the tips does not start a selection
                                // or copy action.
                                richGlTipsTeams.setOnLongClickListener(new View.OnLongClickListener() {
                                    public boolean onLongClick(View v) {
                                        return true;
                                    }
                                });

                                richGlTipsTeams.setLongClickable(false);
                                richGlTipsTeams.setHapticFeedbackEnabled(false);
                                richGlTipsTeams.onCheckIsTextEditor();

                                // The key listener is removed and setInputEnabled(false) turns off
                                // editing in the rich editor, so the tips are shown read-only.
                                richGlTipsTeams.setOnKeyListener(null);
                                richGlTipsTeams.setInputEnabled(false);

                                // Returning true for ACTION_MOVE consumes drag events, so the web
                                // view does not scroll on its own; taps and every other action
                                // pass through to it. The WebViewClient below is installed from
                                // inside this listener, so it is in place only after the first
                                // touch and is replaced on each later one.
                                richGlTipsTeams.setOnTouchListener(new View.OnTouchListener() {
                                    @Override
                                    public boolean onTouch(View v, MotionEvent event) {

                                        // links in the tips open outside the app; bundled assets load in place
                                        richGlTipsTeams.setWebViewClient(new WebViewClient() {
                                            @Override
                                            public void onPageStarted(WebView view, String url, Bitmap favicon) {

                                            }

                                            @Override
                                            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                                                // Asset URLs such as the font load inside the view
                                                // by returning false. Any other URL goes to an
                                                // ACTION_VIEW intent, and returning true tells the
                                                // web view the load is handled, so it never
                                                // navigates away from the tips. A missing handler
                                                // throws inside the try and is ignored.
                                                if (url.contains("android_asset")) {
                                                    return false;
                                                } else {
                                                    if (!url.equals(null) && !url.equals("null") && url != null) {
                                                        try {
                                                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                                                            startActivity(intent);
                                                        } catch (Exception e) {

                                                        }

                                                        return true;
                                                    }
                                                }
                                                return true;
                                            }

                                            @Override
                                            public void onPageFinished(WebView view, String url) {
                                            }

                                        });

                                        if (event.getAction() == MotionEvent.ACTION_MOVE)
                                            return true;
                                        else
                                            return false;
                                    }
                                });

                                // small_leauge_team is required. If the key is absent, getString
                                // throws and neither the images nor the tables are updated. Empty
                                // text or the text "null" shows the coming-soon drawable instead.
                                SMALL_LEAUGE_TEAM1 = jsonObject.getString("small_leauge_team");
                                if (SMALL_LEAUGE_TEAM1 != null && !SMALL_LEAUGE_TEAM1.equals("") && !SMALL_LEAUGE_TEAM1.equals("null") && !SMALL_LEAUGE_TEAM1.equals(null)) {
                                    // Placeholder and error both use coming_soon, so a failed
                                    // download looks the same as having no image.
                                    Picasso.with(mActivity)
                                            .load(SMALL_LEAUGE_TEAM1)
                                            .placeholder(R.drawable.coming_soon)
                                            .error(R.drawable.coming_soon)
                                            .into(imgSmallLeagueTeam);
                                    pathSmall = SMALL_LEAUGE_TEAM1;
                                } else {
                                    Picasso.with(mActivity)
                                            .load(R.drawable.coming_soon)
                                            .placeholder(R.drawable.coming_soon)
                                            .error(R.drawable.coming_soon)
                                            .into(imgSmallLeagueTeam);
                                }

                                // Only a present, non-null array changes the grid. Otherwise the
                                // grid and its title keep what the last load showed.
                                if (jsonObject.has("grand_leauge_team_images")) {
                                    if (!jsonObject.isNull("grand_leauge_team_images")) {
                                        jobjPic = jsonObject.getJSONArray("grand_leauge_team_images");
                                        if (jobjPic.length() > 0) {
                                            // Both arrays are sized to the entry count. Example:
                                            // three entries give three URLs in each array and a
                                            // grid of three rows, and image_id and match_id end
                                            // with the third entry's values.
                                            imageIDsPics = new String[jobjPic.length()];
                                            GRID_IMG_RECYCLE = new String[jobjPic.length()];
                                            for (int i = 0; i < jobjPic.length(); i++) {
                                                reference = jobjPic.getJSONObject(i).getString("gl_image_url");
                                                image_id = jobjPic.getJSONObject(i).getString("image_id");
                                                match_id = jobjPic.getJSONObject(i).getString("match_id");
                                                imageIDsPics[i] = reference;
                                                GRID_IMG_RECYCLE[i] = reference;
                                            }
                                            // A non-empty array shows the grid and its title and
                                            // hides the no-data text left by an earlier empty
                                            // reply.
                                            tvGridImgTitle.setVisibility(View.VISIBLE);
                                            rvGridImgGl.setVisibility(View.VISIBLE);
                                            tvNoDataAvailableTeams.setVisibility(View.GONE);

                                            // A new adapter is made for each load. It keeps its
                                            // own reference to the array, so later reassignments
                                            // of imageIDsPics do not affect a grid that is already
                                            // set.
                                            GalleryAdapterGridView adapter = new GalleryAdapterGridView(mActivity, imageIDsPics);
                                            rvGridImgGl.setAdapter(adapter);
                                        } else {
                                            rvGridImgGl.setVisibility(View.GONE);
                                            tvGridImgTitle.setVisibility(View.GONE);
                                            tvNoDataAvailableTeams.setVisibility(View.VISIBLE);
                                            tvNoDataAvailableTeams.setText(jsonObject.getString("gl_images_message"));
                                        }
                                    }
                                }

                                // player_statstics is read as text and parsed again, so the server
                                // may send it either as a nested object or as an object encoded in
                                // a string.
                                if (jsonObject.has("player_statstics")) {
                                    // a reload builds the tables anew, not on the rows of the load before
                                    glTeamTableArrayList1.clear();
                                    glTeamTableArrayList2.clear();
                                    String mStatisticDetail = jsonObject.getString("player_statstics");
                                    jObjStat = new JSONObject(mStatisticDetail);
                                    // Once player_statstics is present, both team keys are
                                    // required. The text copies feed the row loops, and
                                    // jsonArrayForHeader reads the same team-1 data as an array
                                    // for the column headers.
                                    team1_statistics_details = jObjStat.getString("team1_statistics_details");
                                    team2_statistics_details2 = jObjStat.getString("team2_statistics_details");
                                    JSONArray jsonArrayForHeader = jObjStat.getJSONArray("team1_statistics_details");
                                    // An empty team-1 array hides table 1, and its row list stays
                                    // empty after the clear above.
                                    if (jsonArrayForHeader.length() > 0) {
                                        llTbl1.setVisibility(View.VISIBLE);
                                        // Each pass rewrites all three header views, so only the
                                        // last pass decides what is shown. One entry shows the
                                        // first column, two show the first two, three show all
                                        // three. With four or more entries the last pass has index
                                        // 3 or higher, matches no branch, hides all three headers
                                        // and sets every flag to 2.
                                        for (int hdOpp = 0; jsonArrayForHeader.length() > hdOpp; hdOpp++) {
                                            loopData = hdOpp;
                                            if (loopData == 0) {
                                                team1 = 1;
                                                tvOppTeam11.setVisibility(View.VISIBLE);
                                                tvOppTeam11.setText(jsonArrayForHeader.getJSONObject(0).getString("opposite_team"));
                                            } else {
                                                team1 = 2;
                                                tvOppTeam11.setVisibility(View.GONE);
                                            }
                                            if (loopData == 1) {
                                                team2 = 1;
                                                team1 = 1;
                                                tvOppTeam11.setVisibility(View.VISIBLE);
                                                tvOppTeam11.setText(jsonArrayForHeader.getJSONObject(0).getString("opposite_team"));
                                                tvOppTeam21.setVisibility(View.VISIBLE);
                                                tvOppTeam21.setText(jsonArrayForHeader.getJSONObject(1).getString("opposite_team"));
                                            } else {
                                                team2 = 2;
                                                tvOppTeam21.setVisibility(View.GONE);
                                            }
                                            if (loopData == 2) {
                                                team3 = 1;
                                                team1 = 1;
                                                team2 = 1;
                                                tvOppTeam11.setVisibility(View.VISIBLE);
                                                tvOppTeam11.setText(jsonArrayForHeader.getJSONObject(0).getString("opposite_team"));
                                                tvOppTeam21.setVisibility(View.VISIBLE);
                                                tvOppTeam21.setText(jsonArrayForHeader.getJSONObject(1).getString("opposite_team"));
                                                tvOppTeam31.setVisibility(View.VISIBLE);
                                                tvOppTeam31.setText(jsonArrayForHeader.getJSONObject(2).getString("opposite_team"));
                                            } else {
                                                tvOppTeam31.setVisibility(View.GONE);
                                                team3 = 2;
                                            }
                                        }
                                        // The table title comes from the first entry's team_name;
                                        // the length check above guarantees that entry exists.
                                        tvTeamTitle1.setText(jsonArrayForHeader.getJSONObject(0).getString("team_name"));

                                        // each player gets one row; stats against the 2nd and 3rd opponent fill the next free columns
                                        JSONArray jsonArray = new JSONArray(team1_statistics_details);
                                        // k walks the opponent entries in server order. That order
                                        // decides which slot a player's stats fill, and it decides
                                        // table visibility: llTbl1 is set for each entry, so the
                                        // last entry wins, and an empty or missing players list
                                        // there hides the table even if earlier entries had rows.
                                        for (int k = 0; k < jsonArray.length(); k++) {
                                            if (jsonArray.getJSONObject(k).has("players")) {
                                                mArrayPlayerList1 = jsonArray.getJSONObject(k).getJSONArray("players");
                                                if (mArrayPlayerList1.length() > 0) {
                                                    llTbl1.setVisibility(View.VISIBLE);
                                                    // Iterates the same players array that
                                                    // mArrayPlayerList1 holds for this entry, one pass
                                                    // per player.
                                                    for (int ii = 0; ii < jsonArray.getJSONObject(k).getJSONArray("players").length(); ii++) {
                                                        mGlTempBean = new BeanTableGlTeam1();
                                                        if (glTeamTableArrayList1 != null) {
                                                            // Linear search by player_name_1 over every row
                                                            // built so far, with no early exit, so with
                                                            // duplicate names posi ends at the last match. A
                                                            // name that first appears in a later entry gets a
                                                            // new row with only slot 1 filled.
                                                            int posi = 0;
                                                            boolean isExist = false;
                                                            for (int jy = 0; jy < glTeamTableArrayList1.size(); jy++) {
                                                                if (glTeamTableArrayList1.get(jy).getPlayer_name_1().toString().equals(mArrayPlayerList1.getJSONObject(ii).getString("player_name"))) {
                                                                    posi = jy;
                                                                    isExist = true;
                                                                }
                                                            }
                                                            // The slot is chosen from the runs fields alone:
                                                            // empty or null runs_1 means slot 1, empty or null
                                                            // runs_2 means slot 2, otherwise slot 3. A player
                                                            // who did not play still gets "-" in runs, and "-"
                                                            // counts as filled, so the next opponent moves on a
                                                            // slot. Example: 12 runs against opponent 1, not
                                                            // played against opponent 2, 30 against opponent 3
                                                            // give 12, -, 30. A fourth appearance writes slot 3
                                                            // again.
                                                            if (isExist) {
                                                                if (glTeamTableArrayList1.get(posi).getPlayer_runs_1() != null && !glTeamTableArrayList1.get(posi).getPlayer_runs_1().equals("")) {
                                                                    if (glTeamTableArrayList1.get(posi).getPlayer_runs_2() != null && !glTeamTableArrayList1.get(posi).getPlayer_runs_2().equals("")) {
                                                                        // Slot 3: is_played is stored first. If it is "0",
                                                                        // every stat becomes "-"; otherwise each value is
                                                                        // copied unless it is empty or the text "null", in
                                                                        // which case it becomes "-".
                                                                        glTeamTableArrayList1.get(posi).setPlayer_is_played_3(mArrayPlayerList1.getJSONObject(ii).getString("is_played"));
                                                                        String isPlayed = mArrayPlayerList1.getJSONObject(ii).getString("is_played");
                                                                        String playerRuns = mArrayPlayerList1.getJSONObject(ii).getString("player_runs");
                                                                        String playerWkts = mArrayPlayerList1.getJSONObject(ii).getString("player_wkts");
                                                                        String player_4s = mArrayPlayerList1.getJSONObject(ii).getString("player_4s");
                                                                        String player_6s = mArrayPlayerList1.getJSONObject(ii).getString("player_6s");
                                                                        String player_batting_position = mArrayPlayerList1.getJSONObject(ii).getString("player_batting_position");
                                                                        if (isPlayed.equals("0")) {
                                                                            glTeamTableArrayList1.get(posi).setPlayer_runs_3("-");
                                                                            glTeamTableArrayList1.get(posi).setPlayer_wkts_3("-");
                                                                            glTeamTableArrayList1.get(posi).setPlayer_4s_3("-");
                                                                            glTeamTableArrayList1.get(posi).setPlayer_6s_3("-");
                                                                            glTeamTableArrayList1.get(posi).setPlayer_batting_position_3("-");
                                                                            glTeamTableArrayList1.get(posi).setPlayer_name_3(mArrayPlayerList1.getJSONObject(ii).getString("player_name"));
                                                                        } else {
                                                                            glTeamTableArrayList1.get(posi).setPlayer_name_3(mArrayPlayerList1.getJSONObject(ii).getString("player_name"));
                                                                            if (!playerRuns.equals("") && !playerRuns.equals(null) && !playerRuns.equals("null") && playerRuns != null) {
                                                                                glTeamTableArrayList1.get(posi).setPlayer_runs_3(playerRuns);
                                                                            } else {
                                                                                glTeamTableArrayList1.get(posi).setPlayer_runs_3("-");
                                                                            }
                                                                            if (!playerWkts.equals("") && !playerWkts.equals(null) && !playerWkts.equals("null") && playerWkts != null) {
                                                                                glTeamTableArrayList1.get(posi).setPlayer_wkts_3(playerWkts);
                                                                            } else {
                                                                                glTeamTableArrayList1.get(posi).setPlayer_wkts_3("-");
                                                                            }
                                                                            if (!player_4s.equals("") && !player_4s.equals(null) && !player_4s.equals("null") && player_4s != null) {
                                                                                glTeamTableArrayList1.get(posi).setPlayer_4s_3(player_4s);
                                                                            } else {
                                                                                glTeamTableArrayList1.get(posi).setPlayer_4s_3("-");
                                                                            }
                                                                            if (!player_6s.equals("") && !player_6s.equals(null) && !player_6s.equals("null") && player_6s != null) {
                                                                                glTeamTableArrayList1.get(posi).setPlayer_6s_3(player_6s);
                                                                            } else {
                                                                                glTeamTableArrayList1.get(posi).setPlayer_6s_3("-");
                                                                            }
                                                                            if (!player_batting_position.equals("") && !player_batting_position.equals(null) && !player_batting_position.equals("null") && player_batting_position != null) {
                                                                                glTeamTableArrayList1.get(posi).setPlayer_batting_position_3(player_batting_position);
                                                                            } else {
                                                                                glTeamTableArrayList1.get(posi).setPlayer_batting_position_3("-");
                                                                            }
                                                                        }
                                                                    } else {

                                                                        // Slot 2 follows the same rules as slot 3, using the
                                                                        // _2 setters on the existing row.
                                                                        glTeamTableArrayList1.get(posi).setPlayer_is_played_2(mArrayPlayerList1.getJSONObject(ii).getString("is_played"));
                                                                        String isPlayed = mArrayPlayerList1.getJSONObject(ii).getString("is_played");
                                                                        String playerRuns = mArrayPlayerList1.getJSONObject(ii).getString("player_runs");
                                                                        String playerWkts = mArrayPlayerList1.getJSONObject(ii).getString("player_wkts");
                                                                        String player_4s = mArrayPlayerList1.getJSONObject(ii).getString("player_4s");
                                                                        String player_6s = mArrayPlayerList1.getJSONObject(ii).getString("player_6s");
                                                                        String player_batting_position = mArrayPlayerList1.getJSONObject(ii).getString("player_batting_position");
                                                                        if (isPlayed.equals("0")) {
                                                                            glTeamTableArrayList1.get(posi).setPlayer_runs_2("-");
                                                                            glTeamTableArrayList1.get(posi).setPlayer_wkts_2("-");
                                                                            glTeamTableArrayList1.get(posi).setPlayer_4s_2("-");
                                                                            glTeamTableArrayList1.get(posi).setPlayer_6s_2("-");
                                                                            glTeamTableArrayList1.get(posi).setPlayer_batting_position_2("-");
                                                                            glTeamTableArrayList1.get(posi).setPlayer_name_2(mArrayPlayerList1.getJSONObject(ii).getString("player_name"));
                                                                        } else {
                                                                            glTeamTableArrayList1.get(posi).setPlayer_name_2(mArrayPlayerList1.getJSONObject(ii).getString("player_name"));
                                                                            if (!playerRuns.equals("") && !playerRuns.equals(null) && !playerRuns.equals("null") && playerRuns != null) {
                                                                                glTeamTableArrayList1.get(posi).setPlayer_runs_2(mArrayPlayerList1.getJSONObject(ii).getString("player_runs"));
                                                                            } else {
                                                                                glTeamTableArrayList1.get(posi).setPlayer_runs_2("-");
                                                                            }
                                                                            if (!playerWkts.equals("") && !playerWkts.equals(null) && !playerWkts.equals("null") && playerWkts != null) {
                                                                                glTeamTableArrayList1.get(posi).setPlayer_wkts_2(mArrayPlayerList1.getJSONObject(ii).getString("player_wkts"));
                                                                            } else {
                                                                                glTeamTableArrayList1.get(posi).setPlayer_wkts_2("-");
                                                                            }
                                                                            if (!player_4s.equals("") && !player_4s.equals(null) && !player_4s.equals("null") && player_4s != null) {
                                                                                glTeamTableArrayList1.get(posi).setPlayer_4s_2(player_4s);
                                                                            } else {
                                                                                glTeamTableArrayList1.get(posi).setPlayer_4s_2("-");
                                                                            }
                                                                            if (!player_6s.equals("") && !player_6s.equals(null) && !player_6s.equals("null") && player_6s != null) {
                                                                                glTeamTableArrayList1.get(posi).setPlayer_6s_2(player_6s);
                                                                            } else {
                                                                                glTeamTableArrayList1.get(posi).setPlayer_6s_2("-");
                                                                            }
                                                                            if (!player_batting_position.equals("") && !player_batting_position.equals(null) && !player_batting_position.equals("null") && player_batting_position != null) {
                                                                                glTeamTableArrayList1.get(posi).setPlayer_batting_position_2(player_batting_position);
                                                                            } else {
                                                                                glTeamTableArrayList1.get(posi).setPlayer_batting_position_2("-");
                                                                            }
                                                                        }
                                                                    }
                                                                } else {
                                                                    // The matched row's runs_1 is still empty, so this
                                                                    // entry's stats go into slot 1 of that row.
                                                                    glTeamTableArrayList1.get(posi).setPlayer_is_played_1(mArrayPlayerList1.getJSONObject(ii).getString("is_played"));
                                                                    String playerRuns = mArrayPlayerList1.getJSONObject(ii).getString("player_runs");
                                                                    String playerWkts = mArrayPlayerList1.getJSONObject(ii).getString("player_wkts");
                                                                    String isPlayed = mArrayPlayerList1.getJSONObject(ii).getString("is_played");
                                                                    String player_4s = mArrayPlayerList1.getJSONObject(ii).getString("player_4s");
                                                                    String player_6s = mArrayPlayerList1.getJSONObject(ii).getString("player_6s");
                                                                    String player_batting_position = mArrayPlayerList1.getJSONObject(ii).getString("player_batting_position");
                                                                    if (isPlayed.equals("0")) {
                                                                        glTeamTableArrayList1.get(posi).setPlayer_runs_1("-");
                                                                        glTeamTableArrayList1.get(posi).setPlayer_wkts_1("-");
                                                                        glTeamTableArrayList1.get(posi).setPlayer_4s_1("-");
                                                                        glTeamTableArrayList1.get(posi).setPlayer_6s_1("-");
                                                                        glTeamTableArrayList1.get(posi).setPlayer_batting_position_1("-");

                                                                        mGlTempBean.setPlayer_name_1(mArrayPlayerList1.getJSONObject(ii).getString("player_name"));
                                                                    } else {
                                                                        mGlTempBean.setPlayer_name_1(mArrayPlayerList1.getJSONObject(ii).getString("player_name"));
                                                                        if (!playerRuns.equals("") && !playerRuns.equals(null) && !playerRuns.equals("null") && playerRuns != null) {
                                                                            glTeamTableArrayList1.get(posi).setPlayer_runs_1(playerRuns);
                                                                        } else {
                                                                            glTeamTableArrayList1.get(posi).setPlayer_runs_1("-");
                                                                        }
                                                                        if (!playerWkts.equals("") && !playerWkts.equals(null) && !playerWkts.equals("null") && playerWkts != null) {
                                                                            glTeamTableArrayList1.get(posi).setPlayer_wkts_1(playerWkts);
                                                                        } else {
                                                                            glTeamTableArrayList1.get(posi).setPlayer_wkts_1("-");
                                                                        }
                                                                        if (!player_4s.equals("") && !player_4s.equals(null) && !player_4s.equals("null") && player_4s != null) {
                                                                            glTeamTableArrayList1.get(posi).setPlayer_4s_1(player_4s);
                                                                        } else {
                                                                            glTeamTableArrayList1.get(posi).setPlayer_4s_1("-");
                                                                        }
                                                                        if (!player_6s.equals("") && !player_6s.equals(null) && !player_6s.equals("null") && player_6s != null) {
                                                                            glTeamTableArrayList1.get(posi).setPlayer_6s_1(player_6s);
                                                                        } else {
                                                                            glTeamTableArrayList1.get(posi).setPlayer_6s_1("-");
                                                                        }
                                                                        if (!player_batting_position.equals("") && !player_batting_position.equals(null) && !player_batting_position.equals("null") && player_batting_position != null) {
                                                                            glTeamTableArrayList1.get(posi).setPlayer_batting_position_1(player_batting_position);
                                                                        } else {
                                                                            glTeamTableArrayList1.get(posi).setPlayer_batting_position_1("-");
                                                                        }
                                                                    }
                                                                }
                                                            } else {
                                                                // New player: a fresh bean gets slot 1 and is
                                                                // appended, so rows appear in the order players are
                                                                // first seen.
                                                                mGlTempBean.setPlayer_is_played_1(mArrayPlayerList1.getJSONObject(ii).getString("is_played"));
                                                                String playerRuns = mArrayPlayerList1.getJSONObject(ii).getString("player_runs");
                                                                String playerWkts = mArrayPlayerList1.getJSONObject(ii).getString("player_wkts");
                                                                String isPlayed = mArrayPlayerList1.getJSONObject(ii).getString("is_played");
                                                                String player_4s = mArrayPlayerList1.getJSONObject(ii).getString("player_4s");
                                                                String player_6s = mArrayPlayerList1.getJSONObject(ii).getString("player_6s");
                                                                String player_batting_position = mArrayPlayerList1.getJSONObject(ii).getString("player_batting_position");
                                                                // Not played: runs and wickets show "-", so runs_1
                                                                // counts as filled and the player's next appearance
                                                                // goes to slot 2.
                                                                if (isPlayed.equals("0")) {
                                                                    mGlTempBean.setPlayer_runs_1("-");
                                                                    mGlTempBean.setPlayer_wkts_1("-");
                                                                    mGlTempBean.setPlayer_name_1(mArrayPlayerList1.getJSONObject(ii).getString("player_name"));
                                                                    mGlTempBean.setPlayer_4s_1("");
                                                                    mGlTempBean.setPlayer_6s_1("");
                                                                    mGlTempBean.setPlayer_batting_position_1("");
                                                                } else {
                                                                    mGlTempBean.setPlayer_name_1(mArrayPlayerList1.getJSONObject(ii).getString("player_name"));
                                                                    if (playerRuns.equals("")) {
                                                                        mGlTempBean.setPlayer_runs_1("-");
                                                                    } else {
                                                                        mGlTempBean.setPlayer_runs_1(mArrayPlayerList1.getJSONObject(ii).getString("player_runs"));
                                                                    }

                                                                    if (!playerWkts.equals("") && !playerWkts.equals(null) && !playerWkts.equals("null") && playerWkts != null) {
                                                                        mGlTempBean.setPlayer_wkts_1(mArrayPlayerList1.getJSONObject(ii).getString("player_wkts"));
                                                                    } else {
                                                                        mGlTempBean.setPlayer_wkts_1("-");
                                                                    }
                                                                    if (!player_4s.equals("") && !player_4s.equals(null) && !player_4s.equals("null") && player_4s != null) {
                                                                        mGlTempBean.setPlayer_4s_1(player_4s);
                                                                    } else {
                                                                        mGlTempBean.setPlayer_4s_1("-");
                                                                    }
                                                                    if (!player_6s.equals("") && !player_6s.equals(null) && !player_6s.equals("null") && player_6s != null) {
                                                                        mGlTempBean.setPlayer_6s_1(player_6s);
                                                                    } else {
                                                                        mGlTempBean.setPlayer_6s_1("-");
                                                                    }
                                                                    if (!player_batting_position.equals("") && !player_batting_position.equals(null) && !player_batting_position.equals("null") && player_batting_position != null) {
                                                                        mGlTempBean.setPlayer_batting_position_1(player_batting_position);
                                                                    } else {
                                                                        mGlTempBean.setPlayer_batting_position_1("-");
                                                                    }
                                                                }
                                                                glTeamTableArrayList1.add(mGlTempBean);
                                                            }
                                                        } else {
                                                            mGlTempBean.setPlayer_is_played_1(mArrayPlayerList1.getJSONObject(ii).getString("is_played"));
                                                            String playerRuns = mArrayPlayerList1.getJSONObject(ii).getString("player_runs");
                                                            String playerWkts = mArrayPlayerList1.getJSONObject(ii).getString("player_wkts");
                                                            String isPlayed = mArrayPlayerList1.getJSONObject(ii).getString("is_played");
                                                            String player_4s = mArrayPlayerList1.getJSONObject(ii).getString("player_4s");
                                                            String player_6s = mArrayPlayerList1.getJSONObject(ii).getString("player_6s");
                                                            String player_batting_position = mArrayPlayerList1.getJSONObject(ii).getString("player_batting_position");
                                                            if (isPlayed.equals("0")) {
                                                                mGlTempBean.setPlayer_runs_1("-");
                                                                mGlTempBean.setPlayer_wkts_1("-");
                                                                mGlTempBean.setPlayer_name_1(mArrayPlayerList1.getJSONObject(ii).getString("player_name"));
                                                                mGlTempBean.setPlayer_4s_1("-");
                                                                mGlTempBean.setPlayer_6s_1("-");
                                                                mGlTempBean.setPlayer_batting_position_1("-");
                                                            } else {
                                                                mGlTempBean.setPlayer_name_1(mArrayPlayerList1.getJSONObject(ii).getString("player_name"));
                                                                if (!playerRuns.equals("") && !playerRuns.equals(null) && !playerRuns.equals("null") && playerRuns != null) {
                                                                    mGlTempBean.setPlayer_runs_1(mArrayPlayerList1.getJSONObject(ii).getString("player_runs"));
                                                                } else {
                                                                    mGlTempBean.setPlayer_runs_1("-");
                                                                }
                                                                if (!playerWkts.equals("") && !playerWkts.equals(null) && !playerWkts.equals("null") && playerWkts != null) {
                                                                    mGlTempBean.setPlayer_wkts_1(mArrayPlayerList1.getJSONObject(ii).getString("player_wkts"));
                                                                } else {
                                                                    mGlTempBean.setPlayer_wkts_1("-");
                                                                }
                                                                if (!player_4s.equals("") && !player_4s.equals(null) && !player_4s.equals("null") && player_4s != null) {
                                                                    mGlTempBean.setPlayer_4s_1(player_4s);
                                                                } else {
                                                                    mGlTempBean.setPlayer_4s_1("-");
                                                                }
                                                                if (!player_6s.equals("") && !player_6s.equals(null) && !player_6s.equals("null") && player_6s != null) {
                                                                    mGlTempBean.setPlayer_6s_1(player_6s);
                                                                } else {
                                                                    mGlTempBean.setPlayer_6s_1("-");
                                                                }
                                                                if (!player_batting_position.equals("") && !player_batting_position.equals(null) && !player_batting_position.equals("null") && player_batting_position != null) {
                                                                    mGlTempBean.setPlayer_batting_position_1(player_batting_position);
                                                                } else {
                                                                    mGlTempBean.setPlayer_batting_position_1("-");
                                                                }
                                                            }
                                                            glTeamTableArrayList1.add(mGlTempBean);
                                                        }
                                                    }
                                                } else {
                                                    llTbl1.setVisibility(View.GONE);
                                                }
                                                // The caption is set for each entry that has a
                                                // players key. The team-2 loop sets it again, so
                                                // when both tables load, the last team-2 entry with
                                                // players decides whether the caption shows.
                                                if (mArrayPlayerList1.length() > 0) {
                                                    tvTbCaption.setVisibility(View.VISIBLE);
                                                } else {
                                                    tvTbCaption.setVisibility(View.GONE);
                                                }
                                            } else {
                                                llTbl1.setVisibility(View.GONE);
                                            }
                                        }
                                        // The adapter is rebuilt from the list after every entry
                                        // is merged, so the table only ever draws complete rows.
                                        mGlAdapter = new AdapterTableGlTeam1(glTeamTableArrayList1, mActivity);
                                        rvPlyerTableList.setAdapter(mGlAdapter);
                                        mGlAdapter.notifyDataSetChanged();
                                    } else {
                                        llTbl1.setVisibility(View.GONE);
                                    }

                                    // Team 2 follows the same header and merge rules with its own
                                    // views, its flags team1_2 to team3_2 and its own row list.
                                    // jsonArray2 is parsed before the length check, so unparseable
                                    // text here throws even if the array would turn out empty.
                                    JSONArray jsonArray2 = new JSONArray(team2_statistics_details2);
                                    JSONArray jsonArrayForHeader2 = jObjStat.getJSONArray("team2_statistics_details");
                                    if (jsonArrayForHeader2.length() > 0) {
                                        llTbl2.setVisibility(View.VISIBLE);
                                        // Same header trace as team 1: the last pass decides. Two
                                        // entries show tvOppTeam12 and tvOppTeam22 and hide
                                        // tvOppTeam32.
                                        for (int hdOpp = 0; jsonArrayForHeader2.length() > hdOpp; hdOpp++) {
                                            loopData2 = hdOpp;
                                            if (loopData2 == 0) {
                                                team1_2 = 1;
                                                tvOppTeam12.setVisibility(View.VISIBLE);
                                                tvOppTeam12.setText(jsonArrayForHeader2.getJSONObject(0).getString("opposite_team"));
                                            } else {
                                                team1_2 = 2;
                                                tvOppTeam12.setVisibility(View.GONE);
                                            }
                                            if (loopData2 == 1) {
                                                team2_2 = 1;
                                                team1_2 = 1;
                                                tvOppTeam12.setVisibility(View.VISIBLE);
                                                tvOppTeam12.setText(jsonArrayForHeader2.getJSONObject(0).getString("opposite_team"));
                                                tvOppTeam22.setVisibility(View.VISIBLE);
                                                tvOppTeam22.setText(jsonArrayForHeader2.getJSONObject(1).getString("opposite_team"));
                                            } else {
                                                team2_2 = 2;
                                                tvOppTeam22.setVisibility(View.GONE);
                                            }
                                            if (loopData2 == 2) {
                                                team3_2 = 1;
                                                team2_2 = 1;
                                                team1_2 = 1;
                                                tvOppTeam12.setVisibility(View.VISIBLE);
                                                tvOppTeam12.setText(jsonArrayForHeader2.getJSONObject(0).getString("opposite_team"));
                                                tvOppTeam22.setVisibility(View.VISIBLE);
                                                tvOppTeam22.setText(jsonArrayForHeader2.getJSONObject(1).getString("opposite_team"));
                                                tvOppTeam32.setVisibility(View.VISIBLE);
                                                tvOppTeam32.setText(jsonArrayForHeader2.getJSONObject(2).getString("opposite_team"));
                                            } else {
                                                tvOppTeam32.setVisibility(View.GONE);
                                                team3_2 = 2;
                                            }
                                        }
                                        // The title comes from the first team-2 entry, which the
                                        // length check guarantees.
                                        tvTblTeamTitle2.setText(jsonArrayForHeader2.getJSONObject(0).getString("team_name"));

                                        // Unlike team 1, entries with players do not set llTbl2
                                        // visible again. One entry that lacks players or has an
                                        // empty list therefore keeps table 2 hidden for the rest
                                        // of this load.
                                        for (int l = 0; l < jsonArray2.length(); l++) {
                                            if (jsonArray2.getJSONObject(l).has("players")) {
                                                mArrayPlayerList2 = jsonArray2.getJSONObject(l).getJSONArray("players");
                                                if (mArrayPlayerList2.length() > 0) {
                                                    for (int ll = 0; ll < jsonArray2.getJSONObject(l).getJSONArray("players").length(); ll++) {
                                                        // The players array is fetched again for each
                                                        // player; it is the same array on every pass of this
                                                        // inner loop.
                                                        mArrayPlayerList2 = jsonArray2.getJSONObject(l).getJSONArray("players");
                                                        mGlTempBean2 = new BeanTableGlTeam2();
                                                        if (mArrayPlayerList2 != null) {
                                                            int posi = 0;
                                                            boolean isExist = false;
                                                            // Name lookup in team 2's rows, keyed on
                                                            // player_name_1_2. As in team 1, the last match
                                                            // wins.
                                                            for (int jy = 0; jy < glTeamTableArrayList2.size(); jy++) {
                                                                if (glTeamTableArrayList2.get(jy).getPlayer_name_1_2().toString().equals(mArrayPlayerList2.getJSONObject(ll).getString("player_name"))) {
                                                                    posi = jy;
                                                                    isExist = true;
                                                                }
                                                            }
                                                            // Same slot rule as team 1: empty runs_1_2 means
                                                            // slot 1, empty runs_2_2 means slot 2, otherwise
                                                            // slot 3, and "-" counts as filled.
                                                            if (isExist) {
                                                                if (glTeamTableArrayList2.get(posi).getPlayer_runs_1_2() != null && !glTeamTableArrayList2.get(posi).getPlayer_runs_1_2().equals("")) {
                                                                    if (glTeamTableArrayList2.get(posi).getPlayer_runs_2_2() != null && !glTeamTableArrayList2.get(posi).getPlayer_runs_2_2().equals("")) {
                                                                        // Slot 3 for team 2: is_played is stored, then
                                                                        // either "-" everywhere or each value copied unless
                                                                        // it is empty or "null".
                                                                        glTeamTableArrayList2.get(posi).setPlayer_is_played_3_2(mArrayPlayerList2.getJSONObject(ll).getString("is_played"));
                                                                        String playerRuns = mArrayPlayerList2.getJSONObject(ll).getString("player_runs");
                                                                        String playerWkts = mArrayPlayerList2.getJSONObject(ll).getString("player_wkts");
                                                                        String isPlayed = mArrayPlayerList2.getJSONObject(ll).getString("is_played");
                                                                        String player_4s = mArrayPlayerList2.getJSONObject(ll).getString("player_4s");
                                                                        String player_6s = mArrayPlayerList2.getJSONObject(ll).getString("player_6s");
                                                                        String player_batting_position = mArrayPlayerList2.getJSONObject(ll).getString("player_batting_position");
                                                                        if (isPlayed.equals("0")) {
                                                                            glTeamTableArrayList2.get(posi).setPlayer_runs_3_2("-");
                                                                            glTeamTableArrayList2.get(posi).setPlayer_wkts_3_2("-");
                                                                            glTeamTableArrayList2.get(posi).setPlayer_4s_3_2("-");
                                                                            glTeamTableArrayList2.get(posi).setPlayer_6s_3_2("-");
                                                                            glTeamTableArrayList2.get(posi).setPlayer_batting_position_3_2("-");
                                                                            glTeamTableArrayList2.get(posi).setPlayer_name_3_2(mArrayPlayerList2.getJSONObject(ll).getString("player_name"));
                                                                        } else {
                                                                            glTeamTableArrayList2.get(posi).setPlayer_name_3_2(mArrayPlayerList2.getJSONObject(ll).getString("player_name"));
                                                                            if (!playerRuns.equals("") && !playerRuns.equals(null) && !playerRuns.equals("null") && playerRuns != null) {
                                                                                glTeamTableArrayList2.get(posi).setPlayer_runs_3_2(mArrayPlayerList2.getJSONObject(ll).getString("player_runs"));
                                                                            } else {
                                                                                glTeamTableArrayList2.get(posi).setPlayer_runs_3_2("-");
                                                                            }
                                                                            if (!playerWkts.equals("") && !playerWkts.equals(null) && !playerWkts.equals("null") && playerWkts != null) {
                                                                                glTeamTableArrayList2.get(posi).setPlayer_wkts_3_2(mArrayPlayerList2.getJSONObject(ll).getString("player_wkts"));
                                                                            } else {
                                                                                glTeamTableArrayList2.get(posi).setPlayer_wkts_3_2("-");
                                                                            }
                                                                            if (!player_4s.equals("") && !player_4s.equals(null) && !player_4s.equals("null") && player_4s != null) {
                                                                                glTeamTableArrayList2.get(posi).setPlayer_4s_3_2(player_4s);
                                                                            } else {
                                                                                glTeamTableArrayList2.get(posi).setPlayer_4s_3_2("-");
                                                                            }
                                                                            if (!player_6s.equals("") && !player_6s.equals(null) && !player_6s.equals("null") && player_6s != null) {
                                                                                glTeamTableArrayList2.get(posi).setPlayer_6s_3_2(player_6s);
                                                                            } else {
                                                                                glTeamTableArrayList2.get(posi).setPlayer_6s_3_2("-");
                                                                            }
                                                                            if (!player_batting_position.equals("") && !player_batting_position.equals(null) && !player_batting_position.equals("null") && player_batting_position != null) {
                                                                                glTeamTableArrayList2.get(posi).setPlayer_batting_position_3_2(player_batting_position);
                                                                            } else {
                                                                                glTeamTableArrayList2.get(posi).setPlayer_batting_position_3_2("-");
                                                                            }
                                                                        }
                                                                    } else {

                                                                        // Slot 2 for team 2 follows the same rules with the
                                                                        // _2_2 setters.
                                                                        glTeamTableArrayList2.get(posi).setPlayer_is_played_2_2(mArrayPlayerList2.getJSONObject(ll).getString("is_played"));
                                                                        String playerRuns = mArrayPlayerList2.getJSONObject(ll).getString("player_runs");
                                                                        String playerWkts = mArrayPlayerList2.getJSONObject(ll).getString("player_wkts");
                                                                        String isPlayed = mArrayPlayerList2.getJSONObject(ll).getString("is_played");
                                                                        String player_4s = mArrayPlayerList2.getJSONObject(ll).getString("player_4s");
                                                                        String player_6s = mArrayPlayerList2.getJSONObject(ll).getString("player_6s");
                                                                        String player_batting_position = mArrayPlayerList2.getJSONObject(ll).getString("player_batting_position");

                                                                        if (isPlayed.equals("0")) {
                                                                            glTeamTableArrayList2.get(posi).setPlayer_runs_2_2("-");
                                                                            glTeamTableArrayList2.get(posi).setPlayer_wkts_2_2("-");
                                                                            glTeamTableArrayList2.get(posi).setPlayer_4s_2_2("-");
                                                                            glTeamTableArrayList2.get(posi).setPlayer_6s_2_2("-");
                                                                            glTeamTableArrayList2.get(posi).setPlayer_batting_position_2_2("-");
                                                                            glTeamTableArrayList2.get(posi).setPlayer_name_2_2(mArrayPlayerList2.getJSONObject(ll).getString("player_name"));
                                                                        } else {
                                                                            glTeamTableArrayList2.get(posi).setPlayer_name_2_2(mArrayPlayerList2.getJSONObject(ll).getString("player_name"));

                                                                            if (!playerRuns.equals("") && !playerRuns.equals(null) && !playerRuns.equals("null") && playerRuns != null) {
                                                                                glTeamTableArrayList2.get(posi).setPlayer_runs_2_2(mArrayPlayerList2.getJSONObject(ll).getString("player_runs"));
                                                                            } else {
                                                                                glTeamTableArrayList2.get(posi).setPlayer_runs_2_2("-");
                                                                            }
                                                                            if (!playerWkts.equals("") && !playerWkts.equals(null) && !playerWkts.equals("null") && playerWkts != null) {
                                                                                glTeamTableArrayList2.get(posi).setPlayer_wkts_2_2(mArrayPlayerList2.getJSONObject(ll).getString("player_wkts"));
                                                                            } else {
                                                                                glTeamTableArrayList2.get(posi).setPlayer_wkts_2_2("-");
                                                                            }
                                                                            if (!player_4s.equals("") && !player_4s.equals(null) && !player_4s.equals("null") && player_4s != null) {
                                                                                glTeamTableArrayList2.get(posi).setPlayer_4s_2_2(player_4s);
                                                                            } else {
                                                                                glTeamTableArrayList2.get(posi).setPlayer_4s_2_2("-");
                                                                            }
                                                                            if (!player_6s.equals("") && !player_6s.equals(null) && !player_6s.equals("null") && player_6s != null) {
                                                                                glTeamTableArrayList2.get(posi).setPlayer_6s_2_2(player_6s);
                                                                            } else {
                                                                                glTeamTableArrayList2.get(posi).setPlayer_6s_2_2("-");
                                                                            }
                                                                            if (!player_batting_position.equals("") && !player_batting_position.equals(null) && !player_batting_position.equals("null") && player_batting_position != null) {
                                                                                glTeamTableArrayList2.get(posi).setPlayer_batting_position_2_2(player_batting_position);
                                                                            } else {
                                                                                glTeamTableArrayList2.get(posi).setPlayer_batting_position_2_2("-");
                                                                            }

                                                                        }
                                                                    }
                                                                } else {
                                                                    // The matched row's runs_1_2 is still empty, so this
                                                                    // entry's stats fill slot 1 of that row.
                                                                    glTeamTableArrayList2.get(posi).setPlayer_is_played_1_2(mArrayPlayerList2.getJSONObject(ll).getString("is_played"));
                                                                    String playerRuns = mArrayPlayerList2.getJSONObject(ll).getString("player_runs");
                                                                    String playerWkts = mArrayPlayerList2.getJSONObject(ll).getString("player_wkts");
                                                                    String isPlayed = mArrayPlayerList2.getJSONObject(ll).getString("is_played");
                                                                    String player_4s = mArrayPlayerList2.getJSONObject(ll).getString("player_4s");
                                                                    String player_6s = mArrayPlayerList2.getJSONObject(ll).getString("player_6s");
                                                                    String player_batting_position = mArrayPlayerList2.getJSONObject(ll).getString("player_batting_position");
                                                                    if (isPlayed.equals("0")) {
                                                                        glTeamTableArrayList2.get(posi).setPlayer_runs_1_2("-");
                                                                        glTeamTableArrayList2.get(posi).setPlayer_wkts_1_2("-");
                                                                        glTeamTableArrayList2.get(posi).setPlayer_4s_1_2("-");
                                                                        glTeamTableArrayList2.get(posi).setPlayer_6s_1_2("-");
                                                                        glTeamTableArrayList2.get(posi).setPlayer_batting_position_1_2("-");

                                                                        mGlTempBean2.setPlayer_name_1_2(mArrayPlayerList2.getJSONObject(ll).getString("player_name"));
                                                                    } else {
                                                                        mGlTempBean2.setPlayer_name_1_2(mArrayPlayerList2.getJSONObject(ll).getString("player_name"));
                                                                        if (!playerRuns.equals("") && !playerRuns.equals(null) && !playerRuns.equals("null") && playerRuns != null) {
                                                                            glTeamTableArrayList2.get(posi).setPlayer_runs_1_2(playerRuns);
                                                                        } else {
                                                                            glTeamTableArrayList2.get(posi).setPlayer_runs_1_2("-");
                                                                        }
                                                                        if (!playerWkts.equals("") && !playerWkts.equals(null) && !playerWkts.equals("null") && playerWkts != null) {
                                                                            glTeamTableArrayList2.get(posi).setPlayer_wkts_1_2(playerWkts);
                                                                        } else {
                                                                            glTeamTableArrayList2.get(posi).setPlayer_wkts_1_2("-");
                                                                        }
                                                                        if (!player_4s.equals("") && !player_4s.equals(null) && !player_4s.equals("null") && player_4s != null) {
                                                                            glTeamTableArrayList2.get(posi).setPlayer_4s_1_2(player_4s);
                                                                        } else {
                                                                            glTeamTableArrayList2.get(posi).setPlayer_4s_1_2("-");
                                                                        }
                                                                        if (!player_6s.equals("") && !player_6s.equals(null) && !player_6s.equals("null") && player_6s != null) {
                                                                            glTeamTableArrayList2.get(posi).setPlayer_6s_1_2(player_6s);
                                                                        } else {
                                                                            glTeamTableArrayList2.get(posi).setPlayer_6s_1_2("-");
                                                                        }
                                                                        if (!player_batting_position.equals("") && !player_batting_position.equals(null) && !player_batting_position.equals("null") && player_batting_position != null) {
                                                                            glTeamTableArrayList2.get(posi).setPlayer_batting_position_1_2(player_batting_position);
                                                                        } else {
                                                                            glTeamTableArrayList2.get(posi).setPlayer_batting_position_1_2("-");
                                                                        }
                                                                    }
                                                                }
                                                            } else {
                                                                // New team-2 player: every missing stat, and every
                                                                // stat when is_played is "0", shows "-", and the
                                                                // bean is appended at the end.
                                                                mGlTempBean2.setPlayer_is_played_1_2(mArrayPlayerList2.getJSONObject(ll).getString("is_played"));
                                                                String playerRuns = mArrayPlayerList2.getJSONObject(ll).getString("player_runs");
                                                                String playerWkts = mArrayPlayerList2.getJSONObject(ll).getString("player_wkts");
                                                                String isPlayed = mArrayPlayerList2.getJSONObject(ll).getString("is_played");
                                                                String player_4s = mArrayPlayerList2.getJSONObject(ll).getString("player_4s");
                                                                String player_6s = mArrayPlayerList2.getJSONObject(ll).getString("player_6s");
                                                                String player_batting_position = mArrayPlayerList2.getJSONObject(ll).getString("player_batting_position");
                                                                if (isPlayed.equals("0")) {
                                                                    mGlTempBean2.setPlayer_runs_1_2("-");
                                                                    mGlTempBean2.setPlayer_wkts_1_2("-");
                                                                    mGlTempBean2.setPlayer_4s_1_2("-");
                                                                    mGlTempBean2.setPlayer_6s_1_2("-");
                                                                    mGlTempBean2.setPlayer_batting_position_1_2("-");
                                                                    mGlTempBean2.setPlayer_name_1_2(mArrayPlayerList2.getJSONObject(ll).getString("player_name"));
                                                                } else {
                                                                    mGlTempBean2.setPlayer_name_1_2(mArrayPlayerList2.getJSONObject(ll).getString("player_name"));
                                                                    if (!playerRuns.equals("") && !playerRuns.equals(null) && !playerRuns.equals("null") && playerRuns != null) {
                                                                        mGlTempBean2.setPlayer_runs_1_2(playerRuns);
                                                                    }
                                                                    else {
                                                                        mGlTempBean2.setPlayer_runs_1_2("-");
                                                                    }
                                                                    if (!playerWkts.equals("") && !playerWkts.equals(null) && !playerWkts.equals("null") && playerWkts != null) {
                                                                        mGlTempBean2.setPlayer_wkts_1_2(playerWkts);
                                                                    } else {
                                                                        mGlTempBean2.setPlayer_wkts_1_2("-");
                                                                    }
                                                                    if (!player_4s.equals("") && !player_4s.equals(null) && !player_4s.equals("null") && player_4s != null) {
                                                                        mGlTempBean2.setPlayer_4s_1_2(player_4s);
                                                                    } else {
                                                                        mGlTempBean2.setPlayer_4s_1_2("-");
                                                                    }
                                                                    if (!player_6s.equals("") && !player_6s.equals(null) && !player_6s.equals("null") && player_6s != null) {
                                                                        mGlTempBean2.setPlayer_6s_1_2(player_6s);
                                                                    } else {
                                                                        mGlTempBean2.setPlayer_6s_1_2("-");
                                                                    }
                                                                    if (!player_batting_position.equals("") && !player_batting_position.equals(null) && !player_batting_position.equals("null") && player_batting_position != null) {
                                                                        mGlTempBean2.setPlayer_batting_position_1_2(player_batting_position);
                                                                    } else {
                                                                        mGlTempBean2.setPlayer_batting_position_1_2("-");
                                                                    }
                                                                }
                                                                glTeamTableArrayList2.add(mGlTempBean2);
                                                            }
                                                        } else {
                                                            mGlTempBean2.setPlayer_is_played_1_2(mArrayPlayerList2.getJSONObject(ll).getString("is_played"));
                                                            String playerRuns = mArrayPlayerList2.getJSONObject(ll).getString("player_runs");
                                                            String playerWkts = mArrayPlayerList2.getJSONObject(ll).getString("player_wkts");
                                                            String isPlayed = mArrayPlayerList2.getJSONObject(ll).getString("is_played");
                                                            String player_4s = mArrayPlayerList2.getJSONObject(ll).getString("player_4s");
                                                            String player_6s = mArrayPlayerList2.getJSONObject(ll).getString("player_6s");
                                                            String player_batting_position = mArrayPlayerList2.getJSONObject(ll).getString("player_batting_position");
                                                            if (isPlayed.equals("0")) {
                                                                mGlTempBean2.setPlayer_runs_1_2("-");
                                                                mGlTempBean2.setPlayer_wkts_1_2("-");
                                                                mGlTempBean2.setPlayer_4s_1_2("-");
                                                                mGlTempBean2.setPlayer_6s_1_2("-");
                                                                mGlTempBean2.setPlayer_batting_position_1_2("-");
                                                                mGlTempBean2.setPlayer_name_1_2(mArrayPlayerList2.getJSONObject(ll).getString("player_name"));
                                                            } else {
                                                                mGlTempBean2.setPlayer_name_1_2(mArrayPlayerList2.getJSONObject(ll).getString("player_name"));

                                                                if (!playerRuns.equals("") && !playerRuns.equals(null) && !playerRuns.equals("null") && playerRuns != null) {
                                                                    mGlTempBean2.setPlayer_runs_1_2(mArrayPlayerList2.getJSONObject(ll).getString("player_runs"));
                                                                }
                                                                else {
                                                                    mGlTempBean2.setPlayer_runs_1_2("-");
                                                                }

                                                                if (!playerWkts.equals("") && !playerWkts.equals(null) && !playerWkts.equals("null") && playerWkts != null) {
                                                                    mGlTempBean2.setPlayer_wkts_1_2(mArrayPlayerList2.getJSONObject(ll).getString("player_wkts"));
                                                                } else {
                                                                    mGlTempBean2.setPlayer_wkts_1_2("-");
                                                                }
                                                                if (!player_4s.equals("") && !player_4s.equals(null) && !player_4s.equals("null") && player_4s != null) {
                                                                    mGlTempBean2.setPlayer_4s_1_2(player_4s);
                                                                } else {
                                                                    mGlTempBean2.setPlayer_4s_1_2("-");
                                                                }
                                                                if (!player_6s.equals("") && !player_6s.equals(null) && !player_6s.equals("null") && player_6s != null) {
                                                                    mGlTempBean2.setPlayer_6s_1_2(player_6s);
                                                                } else {
                                                                    mGlTempBean2.setPlayer_6s_1_2("-");
                                                                }
                                                                if (!player_batting_position.equals("") && !player_batting_position.equals(null) && !player_batting_position.equals("null") && player_batting_position != null) {
                                                                    mGlTempBean2.setPlayer_batting_position_1_2(player_batting_position);
                                                                } else {
                                                                    mGlTempBean2.setPlayer_batting_position_1_2("-");
                                                                }
                                                            }
                                                            glTeamTableArrayList2.add(mGlTempBean2);
                                                        }
                                                    }
                                                } else {
                                                    llTbl2.setVisibility(View.GONE);
                                                }
                                                // Caption visibility follows the current team-2
                                                // entry, overriding whatever team 1 set.
                                                if (mArrayPlayerList2.length() > 0) {
                                                    tvTbCaption.setVisibility(View.VISIBLE);
                                                } else {
                                                    tvTbCaption.setVisibility(View.GONE);
                                                }
                                            } else {
                                                llTbl2.setVisibility(View.GONE);
                                            }
                                        }
                                        // Table 2's adapter is rebuilt once all team-2 entries are
                                        // merged, as for team 1.
                                        mGlAdapter2 = new AdapterTableGlTeam2(glTeamTableArrayList2, mActivity);
                                        rvPlyerTableListTeam2.setAdapter(mGlAdapter2);
                                        mGlAdapter2.notifyDataSetChanged();
                                    } else {
                                        llTbl2.setVisibility(View.GONE);
                                    }
                                } else {
                                    // Without player_statstics, both tables and the caption are
                                    // hidden. The row lists keep their old contents, because they
                                    // are cleared only inside the branch above.
                                    llTbl1.setVisibility(View.GONE);
                                    llTbl2.setVisibility(View.GONE);
                                    tvTbCaption.setVisibility(View.GONE);
                                }
                            } else {
                                // A non-success status leaves the panels as they are. The dialog
                                // is closed here too when the login flag is "1". In refresh mode
                                // it was already dismissed at the top of the listener, and
                                // dismissing a dialog that is not showing has no effect.
                                if (isLogin.equals("1") && pDialogP != null) {
                                    pDialogP.dismiss();
                                }
                            }
                        } catch (JSONException e) {
                            // Malformed JSON or any missing required key lands here. Sections
                            // parsed before the failure stay updated, and a retry toast is shown.
                            e.printStackTrace();
                            ViewUtils.showToast(mActivity, getString(R.string.please_try_again), Toast.LENGTH_SHORT);
                        }

                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Closes the dialog only in refresh mode, matching the condition under which it
                // was shown.
                if (glPhotosApiCall.equals("RefreshApiCall")) {
                    pDialogP.dismiss();
                }

                // Same classification as the login request: timeout, no connection and server
                // error get messages, and other errors show nothing.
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
                params.put("match_id", ActivityMatchDetail.MATCH_ID);
                params.put("user_id", Pref.getValue(mActivity, "pref_user_id", ""));
                params.put("device_id", Pref.getValue(mActivity, "device_id", ""));
                return params;
            }
        };
        // Same 15 s timeout and single retry as the login request, so a failure takes about 45 s
        // to surface.
        mStringRequest.setRetryPolicy(new DefaultRetryPolicy(15000, 1, 1.0F));
        AppSingletoneClass.getInstance(mActivity).addToRequestQueue(mStringRequest, "home_description");
    }

    /**
     * Posts the user id and the number typed in the prompt. Whatever status the server reports,
     * its message text is shown in a dialog. A reply with no message, or one that is not JSON, is
     * only printed, and the user sees nothing once the progress dialog closes.
     */
    private void forgot_gl_login_pin() {
        AppSingletoneClass.getInstance(mActivity).getRequestQueue().start();

        // A local dialog that cannot be cancelled, closed by whichever listener runs first.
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
                            JSONObject jsonObject = new JSONObject(new String(response.data));
                            String message = jsonObject.getString("message");
                            dialogMsgDisplay(message);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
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

                // contactNumForgot is read here, when Volley builds the body, so the prompt must
                // set it before the request is queued.
                params.put("user_id", Pref.getValue(mActivity, "pref_user_id", ""));
                params.put("user_contact_no", contactNumForgot);
                return params;
            }
        };

        volleyMultipartRequest.setRetryPolicy(new DefaultRetryPolicy(15000, 1, 1.0F));
        AppSingletoneClass.getInstance(mActivity).addToRequestQueue(volleyMultipartRequest, "register");
    }

    /**
     * Hides the soft keyboard using the window token of whichever view currently has focus. With
     * no focused view there is no token to pass, so nothing happens.
     */
    public void hideKeyBoard() {
        View view = mActivity.getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
    /**
     * Shows msg in a dismiss-only alert with the app logo. It keeps the default cancelable
     * setting, so back also closes it.
     */
    public void dialogMsgDisplay(String msg) {
        AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
        builder.setIcon(R.drawable.app_logo);
        builder.setMessage(msg);
        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * Binds one Picasso-loaded image per URL string. As an inner class it uses the fragment's
     * mActivity for loading, so it holds a reference to the fragment for as long as the
     * RecyclerView keeps the adapter.
     */
    public class GalleryAdapterGridView extends RecyclerView.Adapter<GalleryAdapterGridView.ViewHolder> {
        private LayoutInflater inflater;
        private Context mContext;
        /**
         * Shadows the fragment field of the same name and holds the array passed at construction.
         * It must not be null, because getItemCount reads its length.
         */
        private final String[] imageIDsPics;

        public GalleryAdapterGridView(Context c, String[] imageIDsPics) {
            mContext = c;
            this.imageIDsPics = imageIDsPics;
            inflater = (LayoutInflater) c.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflated from the adapter's context with attachToRoot false, because RecyclerView
            // attaches item views itself.
            View v = LayoutInflater.from(mContext).inflate(R.layout.gl_tips_teams_img_grid_, parent, false);
            ViewHolder viewHolder = new ViewHolder(v);
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            // The tag records the bound position. Picasso cancels a pending load into the same
            // ImageView when a recycled holder is bound again, so an old image does not land in a
            // reused row.
            holder.imgGlTeam.setTag(position);
            // dummy_image covers both the wait and a failed download, so every row always shows
            // some image.
            Picasso.with(mActivity).load(imageIDsPics[position]).placeholder(R.drawable.dummy_image).error(R.drawable.dummy_image).into(holder.imgGlTeam);
        }

        @Override
        public int getItemCount() {
            // One row per URL, so the grid height follows the entry count of
            // grand_leauge_team_images.
            return imageIDsPics.length;
        }

        @Override
        public long getItemId(int position) {
            // Returns the position as the item id, which matches the row index for this fixed
            // array.
            return position;
        }

        /**
         * Caches the image view so binding does not search the item layout each time.
         */
        public class ViewHolder extends RecyclerView.ViewHolder {
            ImageView imgGlTeam;

            public ViewHolder(View itemView) {
                super(itemView);
                imgGlTeam = itemView.findViewById(R.id.imgGlTeam);
            }
        }
    }
}
