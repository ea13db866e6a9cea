/*
 * Shows the football matches fetched from the server in a list, with an optional HTML notice above
 * it. onCreateView inflates the layout and calls ui_FragFootball, which binds the views and then
 * calls data_FragFootball. data_FragFootball resets the shared static list and registers a
 * listener on FragMatchFixture's tab layout. Selecting tab 1 clears the list and calls
 * getMatchDateFootBall, which posts the stored user id and fills the list from the response. The
 * static list, the header views of MainActivity and AppConstants.array_user_app_matchlist are
 * shared with other code, so the views must be bound before any fetch.
 */
package com.pp11.prediction.FragmentDetails;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.pp11.prediction.Activity.MainActivity;
import com.pp11.prediction.AdpatersDetail.AdapterMatchList;
import com.pp11.prediction.BeanDetails.BeanMatchListRegi;
import com.pp11.prediction.R;
import com.pp11.prediction.util.AppConstants;
import com.pp11.prediction.util.AppSingletoneClass;
import com.pp11.prediction.util.Const;
import com.pp11.prediction.util.Pref;
import com.pp11.prediction.util.ViewUtils;
import com.pp11.prediction.widget.CustomTextView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import jp.wasabeef.richeditor.RichEditor;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FragMatchFootball extends Fragment {

    /**
     * Root of the inflated layout; ui_FragFootball looks up its views through it, so it is only
     * usable after onCreateView has inflated it.
     */
    private View view;

    RecyclerView rvFixtureListFootball;
    LinearLayoutManager mLayoutManager;
    AdapterMatchList mMatchListFixtureAdapter;
    private CustomTextView tvNoDataAvailable;

    /**
     * Static and shared by every instance. data_FragFootball replaces it with a new list each time
     * the view is created, and the adapter and AppConstants.array_user_app_matchlist then hold
     * this same object, so clear() empties what they see as well.
     */
    public static ArrayList<BeanMatchListRegi.MatchList> mArrayListFootBall;
    /**
     * Raw body of the last successful response, stored before parsing, so it is kept even when the
     * JSON parse below fails.
     */
    public static String responceMatch;
    private String FROM_MATCH_DETAIL;
    private SimpleDateFormat SDF;

    Activity mActivity;

    //others
    private String todayAsString, tomorrowAsString, total_view_count, pathofBmp, msg;
    private String DataBackFrom, advertisement, app_setting_data_footBall, user_details, pref_current_date;
    private Date date1, date2;
    private RichEditor tvErrorDisplayFootball;
    private JSONObject jObj;
    /**
     * Kept between responses: if a later settings string fails to parse, the array from the
     * earlier response stays and its first entry is used again.
     */
    private JSONArray mJsonArrayAppSettingFootBall;
    /**
     * The last registered listener, kept so it can be removed before a new one is added. The first
     * time, nothing has been registered yet and the field is still null.
     */
    private TabLayout.OnTabSelectedListener tabListener;
    private ViewPager.OnPageChangeListener pageListener;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // Inflated with attachToRoot false, because the fragment returns the view and the fragment
        // manager attaches it to the container.
        view = inflater.inflate(R.layout.frag_football, container, false);

        // Cached host activity; it is the context for preferences, the dialog, the layout manager,
        // the adapter and toasts, so it is set before any of them is used.
        mActivity = getActivity();

        // Binding and setup run on every view creation, which is why the tab listener below is
        // swapped out rather than simply added.
        ui_FragFootball();

        return view;
    }

    private void ui_FragFootball() {

        //TextView
        tvNoDataAvailable = view.findViewById(R.id.tvNoDataAvailable);

        //RecyclerView
        rvFixtureListFootball = view.findViewById(R.id.rvFixtureListFootball);

        //Rich Text Editor
        tvErrorDisplayFootball = view.findViewById(R.id.tvErrorDisplayFootball);

        // Runs only after the views are bound, because setup attaches the layout manager to
        // rvFixtureListFootball.
        data_FragFootball();
    }

    private void data_FragFootball() {

        SDF = new SimpleDateFormat("yyyy-MM-dd");

        //List
        mArrayListFootBall = new ArrayList<BeanMatchListRegi.MatchList>();
        // Uses the default vertical orientation, so matches appear one under another.
        mLayoutManager = new LinearLayoutManager(mActivity);
        rvFixtureListFootball.setLayoutManager(mLayoutManager);

        AppConstants.BACK_FIXTURE_FROM.equals("main");
        // The shared header shows the fixed title "PP11" and hides the extra header button while
        // this fragment is set up.
        MainActivity.txtHeader.setVisibility(View.VISIBLE);
        MainActivity.txtHeader.setText("PP11");
        MainActivity.txtHeaderMore.setVisibility(View.GONE);
        AppConstants.BACK_FIXTURE_FROM.equals("main");

        // Adds a listener to the shared tab layout each time the view is created, in place of the
        // one of the view before.
        FragMatchFixture.tabFixture.removeOnTabSelectedListener(tabListener);
        // The selected tab position decides which header reload button shows: imgLeft for tab 0,
        // imgLeftFootball for tab 1, imgLeftKabaddi for any other tab.
        FragMatchFixture.tabFixture.addOnTabSelectedListener(tabListener = new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Tab 0 shows the generic reload image, but this listener sets no click handler on
                // imgLeft.
                if (tab.getPosition() == 0) {
                    MainActivity.imgLeft.setVisibility(View.VISIBLE);
                    MainActivity.imgLeft.setImageResource(R.drawable.reload);
                    MainActivity.imgLeftFootball.setVisibility(View.GONE);
                    MainActivity.imgLeftKabaddi.setVisibility(View.GONE);

                    MainActivity.imgRight.setVisibility(View.VISIBLE);
                    MainActivity.imgRightPremium.setVisibility(View.VISIBLE);

                    final String device_id = Pref.getValue(mActivity, "device_id", "");
                    final String pref_user_id = Pref.getValue(mActivity, "pref_user_id", "");
                    final String pref_device_model_name = Pref.getValue(mActivity, "pref_device_model_name", "");
                    // The link is the stored registration URL followed by the device id, user id
                    // and model name joined by underscores. For example, base "X" with "d1", "7"
                    // and "m" gives "Xd1_7_m". Any missing preference becomes an empty string, so
                    // three missing values give "X__".
                    final String htmlstr1Link = Pref.getValue(mActivity, "PREF_WEB_REG_URL", "") + device_id + "_" + pref_user_id + "_" + pref_device_model_name;
                    // The values are read when the tab is selected and captured as finals. The tap
                    // hands the URL to whatever app handles ACTION_VIEW.
                    MainActivity.imgRightPremium.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(htmlstr1Link));
                            startActivity(i);
                        }
                    });

                } else if (tab.getPosition() == 1) {
                    // Every selection of the football tab clears the list and fetches it again.
                    // onTabReselected does nothing, so tapping the tab that is already selected
                    // does not reload.
                    mArrayListFootBall.clear();
                    getMatchDateFootBall();
                    MainActivity.imgLeft.setVisibility(View.GONE);

                    MainActivity.imgLeftFootball.setVisibility(View.VISIBLE);
                    MainActivity.imgLeftFootball.setImageResource(R.drawable.reload);
                    MainActivity.imgLeftKabaddi.setVisibility(View.GONE);

                    // Reload clears and refetches; a second tap before the first response arrives
                    // shows the list of the last response.
                    MainActivity.imgLeftFootball.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mArrayListFootBall.clear();
                            getMatchDateFootBall();
                        }
                    });

                    MainActivity.imgRight.setVisibility(View.VISIBLE);
                    MainActivity.imgRightPremium.setVisibility(View.VISIBLE);

                    final String device_id = Pref.getValue(mActivity, "device_id", "");
                    final String pref_user_id = Pref.getValue(mActivity, "pref_user_id", "");
                    final String pref_device_model_name = Pref.getValue(mActivity, "pref_device_model_name", "");
                    final String htmlstr1Link = Pref.getValue(mActivity, "PREF_WEB_REG_URL", "") + device_id + "_" + pref_user_id + "_" + pref_device_model_name;
                    MainActivity.imgRightPremium.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(htmlstr1Link));
                            startActivity(i);
                        }
                    });

                } else {
                    // Tabs other than 0 and 1 show the kabaddi reload button and hide the premium
                    // link button.
                    MainActivity.imgLeft.setVisibility(View.GONE);
                    MainActivity.imgLeftFootball.setVisibility(View.GONE);
                    MainActivity.imgLeftKabaddi.setVisibility(View.VISIBLE);
                    MainActivity.imgLeftFootball.setImageResource(R.drawable.reload);
                    MainActivity.imgRight.setVisibility(View.VISIBLE);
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

    @Override
    public void onResume() {
        // Fragment requires the super call; skipping it makes the framework throw.
        super.onResume();
        // Registered in onResume, in place of the page listener of the resume before.
        FragMatchFixture.pagerFixture.removeOnPageChangeListener(pageListener);
        FragMatchFixture.pagerFixture.addOnPageChangeListener(pageListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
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
            public void onPageScrollStateChanged(int position) {

            }

            @Override
            public void onPageScrolled(int position, float positionOffset,
                                       int positionOffsetPixels) {
            }
        });
    }

    //Get Today Date FootBall Matches from server
    public void getMatchDateFootBall() {
        // Starts the shared request queue before the request is added at the end of this method.
        AppSingletoneClass.getInstance(mActivity).getRequestQueue().start();
        // Modal dialog that neither the back key nor an outside touch can close. Only the response
        // or the error listener dismisses it, and each does so first.
        final ProgressDialog pDialog = new ProgressDialog(mActivity);
        pDialog.setMessage(getString(R.string.loading));
        pDialog.setCanceledOnTouchOutside(false);
        pDialog.setCancelable(false);
        pDialog.show();


        // Posted as a form request whose body comes from getParams; exactly one of the two
        // listeners runs on the main thread.
        StringRequest strRequest = new StringRequest(Request.Method.POST, Const.FOOTBALL_MATCH_LIST,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // The dialog is dismissed before parsing, so a JSONException below cannot
                        // leave it showing.
                        pDialog.dismiss();
                        try {
                            responceMatch = response;
                            // The whole body must be a JSON object. Any other text throws, and the
                            // catch then hides the list and shows the no-data text.
                            jObj = new JSONObject(responceMatch);

                            // Without this key the value from the previous response stays in the
                            // field; on the first call it is null, which reads as no settings.
                            if (jObj.has("app_setting_data")) {
                                app_setting_data_footBall = jObj.getString("app_setting_data");
                            }

                            // A null settings value becomes "[]", which parses to an empty array,
                            // so the next step finds no settings.
                            String appSettingData = app_setting_data_footBall == null ? "[]" : app_setting_data_footBall;

                            try {
                                // A settings string that is not a JSON array is only logged and
                                // does not stop the match list from loading.
                                mJsonArrayAppSettingFootBall = new JSONArray(appSettingData);
                            } catch (JSONException r) {
                                r.printStackTrace();
                            }

                            // Only the first settings entry is read; an empty array, or none
                            // parsed yet, gives no settings and the matches still show.
                            JSONObject setting = mJsonArrayAppSettingFootBall != null && mJsonArrayAppSettingFootBall.length() > 0 ? mJsonArrayAppSettingFootBall.getJSONObject(0) : new JSONObject();

                            // Only the exact string "true" shows the notice, and any other value
                            // hides it. If the key is missing, the notice keeps whatever
                            // visibility it already had.
                            if (setting.has("football_msg_display")) {
                                if (setting.getString("football_msg_display").equals("true")) {

                                    // If display is "true" but no message is present, the view is
                                    // left as it was.
                                    if (setting.has("football_msg")) {
                                        tvErrorDisplayFootball.setVisibility(View.VISIBLE);
                                        tvErrorDisplayFootball.setHtml(setting.getString("football_msg"));

                                        tvErrorDisplayFootball.onCheckIsTextEditor();

                                        // Removing the key listener and disabling input turns the
                                        // editor into a read-only display of the HTML notice.
                                        tvErrorDisplayFootball.setOnKeyListener(null);
                                        tvErrorDisplayFootball.setInputEnabled(false);
                                        // Links in the notice are handled here, not by the default
                                        // WebView navigation.
                                        tvErrorDisplayFootball.setWebViewClient(new WebViewClient() {
                                            @Override
                                            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                                            }

                                            @Override
                                            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                                                // Returning false lets the WebView itself load the
                                                // editor's android_asset pages. Other URLs are
                                                // opened outside the app, and returning true stops
                                                // the WebView from navigating to them.
                                                if (url.contains("android_asset")) {
                                                    return false;
                                                } else if (url.equals(null) || url.equals("null") || url == null) {
                                                } else {
                                                    try {
                                                        // Any exception from startActivity, such as no app
                                                        // handling the URL, is caught and ignored, so a bad
                                                        // link does nothing.
                                                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                                                        startActivity(intent);
                                                    } catch (Exception exception) {
                                                    }
                                                }
                                                return true;
                                            }

                                            @Override
                                            public void onPageFinished(WebView view, String url) {
                                            }
                                        });
                                    }

                                } else {
                                    tvErrorDisplayFootball.setVisibility(View.GONE);
                                }
                            }

                            Gson gson = new Gson();
                            if (jObj.has("football_match_list")) {
                                // Gson maps the JSON array text into MatchList objects. If the key
                                // is missing, the list keeps its current contents, which the
                                // callers have usually just cleared.
                                BeanMatchListRegi.MatchList[] item = gson.fromJson(String.valueOf(jObj.getJSONArray("football_match_list")), BeanMatchListRegi.MatchList[].class);
                                // replaces the last load's matches, so two loads under way list
                                // each match once
                                mArrayListFootBall.clear();
                                mArrayListFootBall.addAll(Arrays.asList(item));
                                // Shares the same list object instead of copying it, so later
                                // clears and refills are visible through AppConstants too.
                                AppConstants.array_user_app_matchlist = mArrayListFootBall;
                            }

                            // A new adapter tagged "FOOTBALL" is created for every non-empty
                            // response. An empty or missing match list shows the no-data message
                            // instead.
                            if (mArrayListFootBall.size() > 0) {
                                rvFixtureListFootball.setVisibility(View.VISIBLE);
                                tvNoDataAvailable.setVisibility(View.GONE);
                                mMatchListFixtureAdapter = new AdapterMatchList(mArrayListFootBall, mActivity, "FOOTBALL");
                                rvFixtureListFootball.setAdapter(mMatchListFixtureAdapter);
                            } else {
                                tvNoDataAvailable.setVisibility(View.VISIBLE);
                                rvFixtureListFootball.setVisibility(View.GONE);
                                tvNoDataAvailable.setText("No Football Matches Available");
                            }


                        } catch (JSONException e) {
                            rvFixtureListFootball.setVisibility(View.GONE);
                            tvNoDataAvailable.setVisibility(View.VISIBLE);
                            tvNoDataAvailable.setText("No Football Matches Available");
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Errors dismiss the dialog and say why in a toast; the list and message
                        // stay as they were.
                        pDialog.dismiss();
                        // A timeout gives the slow-internet message and a missing connection gives
                        // the no-internet message. ServerError asks the user to try again, and any
                        // other error type shows no toast.
                        if (error instanceof TimeoutError || error instanceof NoConnectionError) {
                            ViewUtils.showToast(mActivity, getString(error instanceof TimeoutError ? R.string.internet_is_slow_try_again : R.string.no_internet_connection), Toast.LENGTH_SHORT);
                        } else if (error instanceof ServerError) {
                            ViewUtils.showToast(mActivity, getString(R.string.please_try_again), Toast.LENGTH_SHORT);
                        }
                    }
                }) {
            @Override
            protected Map<String, String> getParams() {
                HashMap<String, String> params = new HashMap<>();
                params.put("user_id", Pref.getValue(mActivity, "pref_user_id", ""));
                return params;
            }
        };

        // The first attempt times out after 15 s. Volley's default of one retry with backoff
        // multiplier 1 raises the next timeout to 30 s, so the dialog can stay up about 45 s
        // before the error listener runs.
        strRequest.setRetryPolicy(new DefaultRetryPolicy(15 * 1000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // Queued through the singleton helper under the tag "match_list".
        AppSingletoneClass.getInstance(mActivity).addToRequestQueue(strRequest, "match_list");
    }

}
