/*
 * Shows one match in a tabbed pager, and loads its details from the server when opened from a
 * notification or when the user taps refresh. data_matchDetail reads the intent extras into public
 * static fields and builds two or three tabs depending on AppConstants.GL_ON_OFF. It then sets a
 * VPagerMatchDetails adapter at once, or, on the "Noti" path, only after get_match_details
 * returns. get_match_details posts the match id and user id and copies each key found in the JSON
 * reply into the static fields. After that it installs a fresh adapter in "RefreshApiCall" mode.
 * Listeners keep the tabs and the pager in step, and both exits may call FragMatchCricket.fbAd_v1
 * before finishing.
 */
package com.pp11.prediction.Activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.viewpager.widget.ViewPager;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NoConnectionError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.android.material.tabs.TabLayout;
import com.pp11.prediction.AdpatersDetail.AdapterPlayerDetailAnalytics;
import com.pp11.prediction.BeanDetails.BeanPlayerAnalyticsDetails;
import com.pp11.prediction.FragmentDetails.FragMatchCricket;
import com.pp11.prediction.R;
import com.pp11.prediction.ViewPager.VPagerMatchDetails;
import com.pp11.prediction.util.AppConstants;
import com.pp11.prediction.util.AppSingletoneClass;
import com.pp11.prediction.util.Const;
import com.pp11.prediction.util.Pref;
import com.pp11.prediction.util.ViewUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ActivityMatchDetail extends BaseActivity {

    Activity mActivity;
    /**
     * These are public static, so they outlive this instance and hold the last match loaded until
     * something overwrites them. Each value is set from the intent extras or from the server
     * reply.
     */
    public static String TITLE,
            DESCRIPTION, MATCH_ID, TEAM1_IMG, TEAM2_IMG,
            AFTER_TOSS_TEAM_DETAILS, MATCH_DREAM_TEAM,
            GRAND_LEAUGE_TEAM, SMALL_LEAUGE_TEAM,
            TEAM1_PLAYING11, TEAM2_PLAYING11,
            TEAM1_NAME, TEAM2_NAME,
            HTH_MATCH_DETAILS,
            PLAYER_LIST,
            PLAYER_PERFORMANCE_ANALYSIS,
            PLAYER_PERFORMANCE_ANALYSIS_DETAILS;
    /**
     * COMES_FROM_NOTI_DETAIL picks the path. "Noti" reads the notification extras and fetches
     * details, while any other value sets up the pager at once.
     */
    public static String COMES_FROM_NOTI_DETAIL, CLICK_FROM;

    /**
     * Static so other classes can reach the pager and tabs of the current screen.
     */
    public static ViewPager match_detail_pager;

    private VPagerMatchDetails pagerAdapter;

    public static TabLayout match_detail_tab;

    /**
     * Created only for a "LoadingRefresh" request, and dismissed in either callback of that
     * request.
     */
    private ProgressDialog pDialog;
    private String TabCount;


    private AdapterPlayerDetailAnalytics mAnalysisAdapter;
    private ArrayList<BeanPlayerAnalyticsDetails> mAnalysisArrayList;
    private BeanPlayerAnalyticsDetails mAnalysisBean;
    /**
     * Both are read from Pref in data_matchDetail and decide whether an exit calls
     * FragMatchCricket.fbAd_v1.
     */
    private String pref_user_advertisement, pref_premium_user;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_match_details);
        this.overridePendingTransition(R.anim.slide_right_to_left,
                R.anim.slide_out_from_right_to_left);
        mActivity = this;
        // Sets up the action bar before ui_matchDetail runs, since data_matchDetail goes on to use
        // the inherited header and icon views.
        initActionBar();
        ui_matchDetail();
    }

    private void ui_matchDetail() {
        match_detail_tab = findViewById(R.id.match_detail_tab);
        match_detail_pager = findViewById(R.id.match_detail_pager);
        data_matchDetail();
    }

    private void data_matchDetail() {
        Bundle bundle = this.getIntent().getExtras();

        if (bundle != null) {
            // The notification path reads "match_id" and "description", while the other path reads
            // "MatchId" and no description. CLICK_FROM comes from "clickFrom" on both.
            COMES_FROM_NOTI_DETAIL = bundle.getString("ComesFromNotiDetail");
            if (COMES_FROM_NOTI_DETAIL.equals("Noti")) {
                TITLE = bundle.getString("title");
                DESCRIPTION = bundle.getString("description");
                MATCH_ID = bundle.getString("match_id");
                CLICK_FROM = bundle.getString("clickFrom");
            } else {
                TITLE = bundle.getString("title");
                MATCH_ID = bundle.getString("MatchId");
                CLICK_FROM = bundle.getString("clickFrom");
            }
        }
        pref_user_advertisement = Pref.getValue(mActivity, "pref_user_advertisement", "");
        // Reads the stored key "pref_prime_user" into the premium flag.
        pref_premium_user = Pref.getValue(mActivity, "pref_prime_user", "");

        imgLeft.setVisibility(View.VISIBLE);
        imgLeft.setImageResource(R.drawable.back_white);
        imgLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // fbAd_v1 is called only when the advertisement flag is exactly "unblocked" and
                // the premium flag is not "yes". For example, "unblocked" with "no" calls it, and
                // "unblocked" with "yes" does not.
                if (pref_user_advertisement.equals("unblocked") && !pref_premium_user.equals("yes")) {
                    FragMatchCricket.fbAd_v1();
                }
                // Puts "main" in the shared static marker before finishing.
                AppConstants.BACK_FIXTURE_FROM = "main";
                finish();
            }
        });
        imgRightH2H.setVisibility(View.GONE);
        imgRightPreview.setVisibility(View.VISIBLE);
        imgRightPrime.setVisibility(View.GONE);
        imgRightH2H.setVisibility(View.GONE);
        // The preview icon doubles as a refresh button. It reloads with a blocking progress
        // dialog.
        imgRightPreview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                get_match_details("LoadingRefresh");
            }
        });
        imgRightPremium.setVisibility(View.GONE);
        txtHeader.setVisibility(View.VISIBLE);
        txtHeader.setText(TITLE);
        pref_user_advertisement = Pref.getValue(mActivity, "pref_user_advertisement", "");
        // With GL_ON_OFF "false" there are two tabs and one off-screen page is kept. Any other
        // value adds a third tab with the custom_tab layout and keeps two. The adapter is later
        // built with getTabCount, so it gets 2 or 3 pages to match.
        if (AppConstants.GL_ON_OFF.equals("false")) {
            match_detail_pager.setOffscreenPageLimit(1);
            match_detail_tab.addTab(match_detail_tab.newTab().setText("PREVIEW"));
            match_detail_tab.addTab(match_detail_tab.newTab().setText("H2H Team"));
        } else {
            match_detail_pager.setOffscreenPageLimit(2);
            match_detail_tab.addTab(match_detail_tab.newTab().setText("PREVIEW"));
            match_detail_tab.addTab(match_detail_tab.newTab().setText("H2H Team"));
            match_detail_tab.addTab(match_detail_tab.newTab());
            // The third tab is added without text, so this custom view gives it its look.
            match_detail_tab.getTabAt(2).setCustomView(R.layout.custom_tab);
        }
        try {
            // Exceptions in this block are caught and ignored, so on failure the pager is left
            // without an adapter.
            if (!COMES_FROM_NOTI_DETAIL.equals(null) || !COMES_FROM_NOTI_DETAIL.equals("null") || COMES_FROM_NOTI_DETAIL != null) {
                if (COMES_FROM_NOTI_DETAIL.equals("Noti")) {
                    // The notification path leaves the pager empty until the reply arrives, and
                    // loads without a dialog.
                    get_match_details("NotLoadingRefresh");
                } else {
                    // Built with the current tab count, so it must come after the tabs above are
                    // added.
                    VPagerMatchDetails pagerAdapter = new VPagerMatchDetails(getSupportFragmentManager(), match_detail_tab.getTabCount(), "Regular");
                    match_detail_pager.setAdapter(pagerAdapter);
                }
            }
        } catch (Exception e) {
        }


        // Selecting a tab moves the pager to the same index.
        match_detail_tab.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                match_detail_pager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // Swiping the pager moves the tab selection, which completes the two-way link with the
        // listener above.
        match_detail_pager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(match_detail_tab));
    }

    @Override
    public void onBackPressed() {
        // Uses the same ad rule as the back arrow, so both exits act the same.
        if (pref_user_advertisement.equals("unblocked") && !pref_premium_user.equals("yes")) {
            FragMatchCricket.fbAd_v1();
        }
        AppConstants.BACK_FIXTURE_FROM = "main";
        finish();
    }

    /**
     * Only "LoadingRefresh" shows a modal dialog that cannot be cancelled. Any other value loads
     * silently. The reply, when its status_code is 1, rewrites the static match fields and swaps
     * in a new pager adapter.
     */
    private void get_match_details(final String refreshMatch) {
        if (refreshMatch.equals("LoadingRefresh")) {
            AppSingletoneClass.getInstance(mActivity).getRequestQueue().start();
            pDialog = new ProgressDialog(mActivity);
            pDialog.setMessage("Loading...");
            pDialog.setCanceledOnTouchOutside(false);
            pDialog.setCancelable(false);
            pDialog.show();
        }

        AppSingletoneClass.getInstance(mActivity).getRequestQueue().start();
        StringRequest registerRequest = new StringRequest(
                Request.Method.POST, Const.GET_MATCH_DETAILS,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // The dialog exists only for "LoadingRefresh", so it is dismissed only in
                        // that case.
                        if (refreshMatch.equals("LoadingRefresh")) {
                            pDialog.dismiss();
                        }
                        try {
                            JSONObject obj = new JSONObject(response);
                            int status = obj.getInt("status_code");
                            // This is set once status_code parses, even when the status is not 1.
                            AppConstants.PLAYER_PERFORMANCE_FROM = "noti";
                            // Any status other than 1 leaves the fields and the pager as they
                            // were.
                            if (status == 1) {
                                JSONArray matchDetailsArray = obj.getJSONArray("match_details");
                                // Each key is copied only when present, so a missing key keeps its
                                // earlier value. If the array has several objects, the last one
                                // holding a key wins.
                                for (int j = 0; j < matchDetailsArray.length(); j++) {
                                    JSONObject jsonChildObject = matchDetailsArray
                                            .getJSONObject(j);

                                    if (jsonChildObject.has("match_title")) {
                                        TITLE = jsonChildObject
                                                .getString("match_title");
                                    }
                                    if (jsonChildObject.has("match_id")) {
                                        MATCH_ID = jsonChildObject
                                                .getString("match_id");
                                    }

                                    if (jsonChildObject.has("team1_img")) {
                                        TEAM1_IMG = jsonChildObject
                                                .getString("team1_img");
                                    }
                                    if (jsonChildObject.has("team2_img")) {
                                        TEAM2_IMG = jsonChildObject
                                                .getString("team2_img");
                                    }
                                    if (jsonChildObject.has("match_description")) {
                                        DESCRIPTION = jsonChildObject
                                                .getString("match_description");
                                    }
                                    if (jsonChildObject.has("match_dream_team")) {
                                        MATCH_DREAM_TEAM = jsonChildObject
                                                .getString("match_dream_team");
                                    }
                                    if (jsonChildObject.has("grand_leauge_team")) {
                                        GRAND_LEAUGE_TEAM = jsonChildObject
                                                .getString("grand_leauge_team");
                                    }
                                    if (jsonChildObject.has("small_leauge_team")) {
                                        SMALL_LEAUGE_TEAM = jsonChildObject
                                                .getString("small_leauge_team");
                                    }
                                    if (jsonChildObject.has("team1_playing11")) {
                                        TEAM1_PLAYING11 = jsonChildObject
                                                .getString("team1_playing11");
                                    }
                                    if (jsonChildObject.has("team2_playing11")) {
                                        TEAM2_PLAYING11 = jsonChildObject
                                                .getString("team2_playing11");
                                    }
                                    if (jsonChildObject.has("team1_name")) {
                                        TEAM1_NAME = jsonChildObject
                                                .getString("team1_name");
                                    }
                                    if (jsonChildObject.has("team2_name")) {
                                        TEAM2_NAME = jsonChildObject
                                                .getString("team2_name");
                                    }
                                    if (jsonChildObject.has("hth_match_details")) {
                                        HTH_MATCH_DETAILS = jsonChildObject
                                                .getString("hth_match_details");
                                    }
                                    if (jsonChildObject.has("player_list")) {
                                        PLAYER_LIST = jsonChildObject
                                                .getString("player_list");
                                    }
                                    if (jsonChildObject.has("player_performance_analysis")) {
                                        PLAYER_PERFORMANCE_ANALYSIS = jsonChildObject
                                                .getString("player_performance_analysis");
                                    }
                                    if (jsonChildObject.has("after_toss_team_details")) {
                                        AFTER_TOSS_TEAM_DETAILS = jsonChildObject
                                                .getString("after_toss_team_details");
                                    }
                                }
                                // A new adapter in "RefreshApiCall" mode replaces the old one, so
                                // the pages are rebuilt after the static fields are updated.
                                pagerAdapter = new VPagerMatchDetails(getSupportFragmentManager(), match_detail_tab.getTabCount(), "RefreshApiCall");
                                match_detail_pager.setAdapter(pagerAdapter);
                                pagerAdapter.notifyDataSetChanged();

                            }

                        } catch (JSONException e) {
                            // A malformed reply is only logged. The dialog is already gone, but
                            // the pager keeps its previous adapter.
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On an error the dialog is closed and a toast says why. The pager keeps
                // whatever adapter it already had, if any, and Refresh asks again.
                if (refreshMatch.equals("LoadingRefresh")) {
                    pDialog.dismiss();
                }
                // Only timeout, no-connection and server errors show a toast. Other errors just
                // close the dialog.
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
                // Sends the current static MATCH_ID, which the intent extras set and which an
                // earlier reply may have replaced, together with the stored user id. An empty
                // string is sent when no user id is saved.
                params.put("match_id", MATCH_ID);
                params.put("user_id", Pref.getValue(mActivity, "pref_user_id", ""));
                return params;
            }
        };
        // Allows 15000 ms per attempt, with Volley's default retry count and backoff.
        registerRequest.setRetryPolicy(new DefaultRetryPolicy(15000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // Queued under the tag "register" on the app's shared request queue.
        AppSingletoneClass.getInstance(mActivity).addToRequestQueue(registerRequest, "register");

    }
}
