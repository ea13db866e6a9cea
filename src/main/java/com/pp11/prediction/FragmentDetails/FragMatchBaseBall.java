/*
 * Loads a list of baseball matches with a form POST that carries the stored user id, and shows it
 * inside a pager whose tab bar is owned by FragMatchFixture. It also drives MainActivity's header
 * icons through that activity's static fields. When the view is built, it wires the fixture tab
 * bar. Picking one of the first three tabs sets that tab's header icons and premium link, and
 * picking any other tab clears the list and calls getMatchDateBaseBall. That method shows a
 * blocking progress dialog, queues the request on a shared queue, reads an optional banner message
 * from app_setting_data, and maps baseball_match_list with Gson into the list behind a new
 * AdapterMatchList. The list and the last settings stay in fields between loads, and the raw body
 * and the parsed list are also put in static fields other classes can read.
 */
package com.pp11.prediction.FragmentDetails;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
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
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.pp11.prediction.Activity.MainActivity;
import com.pp11.prediction.AdpatersDetail.AdapterMatchList;
import com.pp11.prediction.BeanDetails.BeanMatchList;
import com.pp11.prediction.BeanDetails.BeanMatchListRegi;
import com.pp11.prediction.BeanDetails.BeanPlayerList;
import com.pp11.prediction.R;
import com.pp11.prediction.util.AppConstants;
import com.pp11.prediction.util.AppSingletoneClass;
import com.pp11.prediction.util.Const;
import com.pp11.prediction.util.Pref;
import com.pp11.prediction.util.ViewUtils;
import com.pp11.prediction.widget.CustomTextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import jp.wasabeef.richeditor.RichEditor;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Relies on FragMatchFixture.tabFixture, FragMatchFixture.pagerFixture and MainActivity's static
 * header views already being set when the view is created or resumed. None of them is checked for
 * null before use, so a null one throws.
 */
public class FragMatchBaseBall extends Fragment {

    private View view;

    //  RecyclerView
    LinearLayoutManager mLayoutManager;

    Activity mActivity;
    /**
     * Backing list for the adapter, cleared before each load and refilled from the response. The
     * same list object is handed to AppConstants.array_user_app_matchlist, so clearing it here
     * also empties what that field sees.
     */
    private ArrayList<BeanMatchListRegi.MatchList> mArrayListBaseBall;
    private RecyclerView rvFixtureListBaseBall;
    AdapterMatchList mMatchListFixtureAdapter;

    /**
     * Raw body of the latest successful response, held in a static field so it stays on the class
     * after this fragment instance is gone.
     */
    public static String responceMatch;
    public static ArrayList<BeanMatchList.MatchList> mFixtureListArrayListKabaddi;
    public static ArrayList<BeanPlayerList> mFixtureListArrayPlayerList;

    private BeanPlayerList mPlayerListFixtureBean;
    private JSONObject jObj;

    private CustomTextView tvNoDataAvailable;
    private RichEditor tvErrorDisplayBaseBall;
    /**
     * Settings array parsed from the latest app_setting_data that could be parsed; only its entry
     * at index 0 is read.
     */
    private JSONArray mJsonArrayAppSettingBaseBall;
    /**
     * Last app_setting_data string seen, kept across loads so that a response lacking that key
     * reuses the earlier settings.
     */
    private String app_setting_data_baseball;
    /**
     * The listener objects are kept in fields so the next view creation or resume can remove the
     * old one before adding its replacement.
     */
    private TabLayout.OnTabSelectedListener tabListener;
    private ViewPager.OnPageChangeListener pageListener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // mActivity is stored before the UI is built because the layout manager, the preference
        // reads and the dialogs all use it. No request is sent here; the list loads only from the
        // tab listener or the baseball refresh icon.
        view = inflater.inflate(R.layout.frag_baseball, container, false);
        this.mActivity = getActivity();
        ui_FragBaseBall();
        return view;
    }

    /**
     * Finds the views first, because data_FragBaseBall uses the RecyclerView right away and would
     * get null if the order were reversed.
     */
    private void ui_FragBaseBall(){
        tvNoDataAvailable =  view.findViewById(R.id.tvNoDataAvailable);
        rvFixtureListBaseBall =  view.findViewById(R.id.rvFixtureListBaseBall);
        tvErrorDisplayBaseBall =  view.findViewById(R.id.tvErrorDisplayBaseBall);
        data_FragBaseBall();
    }
    private void data_FragBaseBall(){
        // Starts empty, so the RecyclerView has no adapter until a baseball tab selection or a
        // refresh tap completes a load.
        mArrayListBaseBall = new ArrayList<>();
        mLayoutManager = new LinearLayoutManager(mActivity);
        rvFixtureListBaseBall.setLayoutManager(mLayoutManager);

        AppConstants.BACK_FIXTURE_FROM.equals("main");
        // The header title and icon visibility are reset each time the view is created, overriding
        // what another screen left there.
        MainActivity.txtHeader.setVisibility(View.VISIBLE);
        MainActivity.txtHeader.setText("PP11");
        MainActivity.txtHeaderMore.setVisibility(View.GONE);
        // This adds a listener every time the view is created, in place of the one of the view
        // before, so one tab change runs it once and the baseball tab fires one request.
        FragMatchFixture.tabFixture.removeOnTabSelectedListener(tabListener);
        FragMatchFixture.tabFixture.addOnTabSelectedListener(tabListener = new TabLayout.OnTabSelectedListener() {

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Keeps the pager on the tapped tab's page before the header icons are switched
                // for that position.
                FragMatchFixture.pagerFixture.setCurrentItem(tab.getPosition());
                if (tab.getPosition() == 0) {
                    // Tab 0 shows the general left icon with the reload image; this listener sets
                    // no click handler on it.
                    MainActivity.imgLeft.setVisibility(View.VISIBLE);
                    MainActivity.imgLeft.setImageResource(R.drawable.reload);
                    MainActivity.imgLeftFootball.setVisibility(View.GONE);
                    MainActivity.imgLeftKabaddi.setVisibility(View.GONE);
                    MainActivity.imgLeftBaseBall.setVisibility(View.GONE);
                    MainActivity.imgRight.setVisibility(View.VISIBLE);

                    MainActivity.imgRightPremium.setVisibility(View.VISIBLE);
                    final String strDeviceID, strUserID, strDeviceModel;
                    strDeviceID = Pref.getValue(mActivity, "device_id","");
                    strUserID = Pref.getValue(mActivity, "pref_user_id","");
                    strDeviceModel = Pref.getValue(mActivity, "pref_device_model_name","");
                    final String   strURLRegistration, htmlstr1Link;
                    strURLRegistration = Pref.getValue(mActivity, "PREF_WEB_REG_URL","");
                    // The premium link is built when the tab is picked, from the stored
                    // registration URL followed by the device id, user id and model joined with
                    // underscores. For example, with stored URL R, device D7, user 42 and model
                    // M1, the link is R then D7_42_M1.
                    htmlstr1Link =   strURLRegistration + strDeviceID + "_" + strUserID + "_" + strDeviceModel;
                    Log.d("htmlstr1Linkb1==>",htmlstr1Link+"==");
                    // setOnClickListener replaces the earlier handler, so the premium icon opens
                    // the link captured at the latest tab selection, even if the preferences
                    // change after it.
                    MainActivity.imgRightPremium.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(htmlstr1Link));
                            // Hands the link to whatever app handles ACTION_VIEW for that URI.
                            startActivity(intent);
                        }
                    });
                } else if (tab.getPosition() == 1) {
                    // Tab 1 shows only the football left icon, and this listener attaches no click
                    // handler to it.
                    MainActivity.imgLeft.setVisibility(View.GONE);
                    MainActivity.imgLeftFootball.setVisibility(View.VISIBLE);
                    MainActivity.imgLeft.setImageResource(R.drawable.reload);
                    MainActivity.imgLeftKabaddi.setVisibility(View.GONE);
                    MainActivity.imgLeftBaseBall.setVisibility(View.GONE);
                    MainActivity.imgRight.setVisibility(View.VISIBLE);

                    MainActivity.imgRightPremium.setVisibility(View.VISIBLE);
                    final String strDeviceID, strUserID, strDeviceModel;
                    strDeviceID = Pref.getValue(mActivity, "device_id","");
                    strUserID = Pref.getValue(mActivity, "pref_user_id","");
                    strDeviceModel = Pref.getValue(mActivity, "pref_device_model_name","");
                    final String   strURLRegistration, htmlstr1Link;
                    strURLRegistration = Pref.getValue(mActivity, "PREF_WEB_REG_URL","");
                    htmlstr1Link =   strURLRegistration + strDeviceID + "_" + strUserID + "_" + strDeviceModel;
                    Log.d("htmlstr1Linkb2==>",htmlstr1Link+"==");
                    MainActivity.imgRightPremium.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(htmlstr1Link));
                            startActivity(intent);
                        }
                    });
                } else if (tab.getPosition() == 2) {
                    // Tab 2 shows only the kabaddi left icon with the reload image, again with no
                    // click handler set here.
                    MainActivity.imgLeft.setVisibility(View.GONE);
                    MainActivity.imgLeftFootball.setVisibility(View.GONE);
                    MainActivity.imgLeftKabaddi.setVisibility(View.VISIBLE);
                    MainActivity.imgLeftKabaddi.setImageResource(R.drawable.reload);
                    MainActivity.imgLeftBaseBall.setVisibility(View.GONE);
                    MainActivity.imgRight.setVisibility(View.VISIBLE);

                    MainActivity.imgRightPremium.setVisibility(View.VISIBLE);
                    final String strDeviceID, strUserID, strDeviceModel;
                    strDeviceID = Pref.getValue(mActivity, "device_id","");
                    strUserID = Pref.getValue(mActivity, "pref_user_id","");
                    strDeviceModel = Pref.getValue(mActivity, "pref_device_model_name","");
                    final String   strURLRegistration, htmlstr1Link;
                    strURLRegistration = Pref.getValue(mActivity, "PREF_WEB_REG_URL","");
                    htmlstr1Link =   strURLRegistration + strDeviceID + "_" + strUserID + "_" + strDeviceModel;
                    Log.d("htmlstr1Linkb3==>",htmlstr1Link+"==");
                    MainActivity.imgRightPremium.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(htmlstr1Link));
                            startActivity(intent);
                        }
                    });
                } else {
                    // Every position other than 0, 1 and 2 is treated as the baseball tab. The old
                    // rows are cleared and a new request is sent on each selection, not only the
                    // first.
                    mArrayListBaseBall.clear();
                    getMatchDateBaseBall();
                    MainActivity.imgLeft.setVisibility(View.GONE);
                    MainActivity.imgLeftFootball.setVisibility(View.GONE);
                    MainActivity.imgLeftKabaddi.setVisibility(View.GONE);
                    MainActivity.imgLeftBaseBall.setVisibility(View.VISIBLE);
                    MainActivity.imgLeftBaseBall.setImageResource(R.drawable.reload);
                    MainActivity.imgRight.setVisibility(View.VISIBLE);
                    // The baseball refresh icon repeats the same clear-and-load. Its handler is
                    // reattached on each selection, replacing the earlier one.
                    MainActivity.imgLeftBaseBall.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mArrayListBaseBall.clear();
                            getMatchDateBaseBall();
                        }
                    });

                    MainActivity.imgRightPremium.setVisibility(View.VISIBLE);
                    final String strDeviceID, strUserID, strDeviceModel;
                    strDeviceID = Pref.getValue(mActivity, "device_id","");
                    strUserID = Pref.getValue(mActivity, "pref_user_id","");
                    strDeviceModel = Pref.getValue(mActivity, "pref_device_model_name","");
                    final String   strURLRegistration, htmlstr1Link;
                    strURLRegistration = Pref.getValue(mActivity, "PREF_WEB_REG_URL","");
                    htmlstr1Link =   strURLRegistration + strDeviceID + "_" + strUserID + "_" + strDeviceModel;
                    Log.d("htmlstr1Linkb4==>",htmlstr1Link+"==");
                    MainActivity.imgRightPremium.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(htmlstr1Link));
                            startActivity(intent);
                        }
                    });
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                if (tab.getPosition() == 0) {

                } else {

                }

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                if (tab.getPosition() == 0) {

                } else {

                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Like the tab listener, this one is added on every resume in place of the one before. Each
        // branch selects the page that is already current, so it only repeats the current position.
        FragMatchFixture.pagerFixture.removeOnPageChangeListener(pageListener);
        FragMatchFixture.pagerFixture.addOnPageChangeListener(pageListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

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
            public void onPageScrollStateChanged(int state) {

            }
        });
    }
    /**
     * Shows a progress dialog that can't be cancelled by back or outside touches and is dismissed
     * only in the success or error listener, so it stays up until Volley delivers one of them.
     */
    public void getMatchDateBaseBall() {
        AppSingletoneClass.getInstance(mActivity).getRequestQueue().start();
        final ProgressDialog pDialog = new ProgressDialog(mActivity);
        pDialog.setMessage(getString(R.string.loading));
        pDialog.setCanceledOnTouchOutside(false);
        pDialog.setCancelable(false);
        pDialog.show();
        StringRequest mReq = new StringRequest(Request.Method.POST, Const.BASEBALL_MATCH_LIST,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String responce) {
                        pDialog.dismiss();
                        try {
                            // The raw body is stored before parsing, so it is kept even when it
                            // turns out not to be a valid JSON object.
                            responceMatch = responce;
                            // A body that isn't a JSON object throws here and goes to the catch
                            // below, which shows the no-matches text.
                            jObj = new JSONObject(responceMatch);
                            Log.d("jObj==>",""+jObj+"");

                            if(jObj.has("app_setting_data")){
                                app_setting_data_baseball=jObj.getString("app_setting_data");
                            }

                            // If the response has no app_setting_data key, this field keeps the
                            // value from an earlier response. On the very first response it is
                            // still null here, which reads as no settings.
                            String appSettingData = app_setting_data_baseball == null ? "[]" : app_setting_data_baseball;
                            try {
                                mJsonArrayAppSettingBaseBall = new JSONArray(appSettingData);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            // Only index 0 is read. An empty app_setting_data array, or one that
                            // could not be parsed on the first load, gives no settings, and the
                            // matches still show. If the array could not be parsed on a later load,
                            // this field keeps the previous response's array.
                            JSONObject object = mJsonArrayAppSettingBaseBall != null && mJsonArrayAppSettingBaseBall.length() > 0 ? mJsonArrayAppSettingBaseBall.getJSONObject(0) : new JSONObject();
                            // The banner changes only when baseball_msg_display is present. The
                            // string true together with baseball_msg shows it, and any other value
                            // hides it. A missing flag, or true without baseball_msg, leaves the
                            // banner as the previous load set it.
                            if(object.has("baseball_msg_display")){
                                String baseball_msg_display=object.getString("baseball_msg_display");
                                if(baseball_msg_display.equals("true")){
                                    if(object.has("baseball_msg")){
                                        tvErrorDisplayBaseBall.setVisibility(View.VISIBLE);
                                        // The message is HTML, rendered by the RichEditor's web
                                        // view.
                                        tvErrorDisplayBaseBall.setHtml(object.getString("baseball_msg"));

                                        tvErrorDisplayBaseBall.onCheckIsTextEditor();
                                        tvErrorDisplayBaseBall.setOnKeyListener(null);
                                        // Editing is switched off so the banner only displays the
                                        // message.
                                        tvErrorDisplayBaseBall.setInputEnabled(false);

                                        // A new client is installed on each load that shows the
                                        // banner, replacing the one set before.
                                        tvErrorDisplayBaseBall.setWebViewClient(new WebViewClient() {

                                            // Links other than bundled assets open in an external viewer
                                            @Override
                                            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                                                // Returning false lets the web view load bundled
                                                // asset pages itself. Any other URL returns true, so
                                                // the web view doesn't navigate away from the
                                                // banner.
                                                if (url.contains("android_asset")) {
                                                    return  false;
                                                } else if (!url.equals(null)
                                                        && !url.equals("null")
                                                        && url != null) {
                                                    // An exception from starting the external viewer,
                                                    // such as no app for the URL, is caught, and the
                                                    // banner stays as it is.
                                                    try {
                                                        Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                                                        startActivity(i);
                                                    } catch (Exception e) {
                                                    }
                                                }
                                                return true;
                                            }

                                            @Override
                                            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                                            }

                                            @Override
                                            public void onPageFinished(WebView view, String url) {
                                            }

                                        });
                                    }
                                }
                                else{
                                    tvErrorDisplayBaseBall.setVisibility(View.GONE);
                                }
                            }

                                Gson gson = new Gson();
                                if(jObj.has("baseball_match_list")){
                                    // The JSON array is round-tripped through its string form so
                                    // Gson can map it straight to MatchList objects. They replace
                                    // the last load's, so two loads under way list each match once.
                                    mArrayListBaseBall.clear();
                                    mArrayListBaseBall.addAll(Arrays.asList(gson.fromJson(String.valueOf(jObj.getJSONArray("baseball_match_list")), BeanMatchListRegi.MatchList[].class)));
                                    AppConstants.array_user_app_matchlist = mArrayListBaseBall;
                                }


                                // A new adapter is built on every load instead of updating the old
                                // one. An empty baseball_match_list array gives the no-matches
                                // text. A missing key leaves the list as the caller left it, which
                                // the tab and refresh callers have just cleared.
                                if (mArrayListBaseBall.size() > 0) {
                                    rvFixtureListBaseBall.setVisibility(View.VISIBLE);
                                    tvNoDataAvailable.setVisibility(View.GONE);
                                    mMatchListFixtureAdapter = new AdapterMatchList(mArrayListBaseBall, mActivity, "BASEBALL");
                                    rvFixtureListBaseBall.setAdapter(mMatchListFixtureAdapter);
                                } else {
                                    tvNoDataAvailable.setVisibility(View.VISIBLE);
                                    rvFixtureListBaseBall.setVisibility(View.GONE);
                                    tvNoDataAvailable.setText("No Baseball Matches Available");
                                }


                        } catch (JSONException e) {
                            // Parse failures, such as a baseball_match_list that isn't an array or
                            // a first settings entry that isn't an object, hide the list and show
                            // the same text as an empty result.
                            rvFixtureListBaseBall.setVisibility(View.GONE);
                            tvNoDataAvailable.setVisibility(View.VISIBLE);
                            tvNoDataAvailable.setText("No Baseball Matches Available");
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Network, server and timeout errors dismiss the dialog and say why in a toast. The
                // list and the empty text keep whatever state the previous load left them in.
                pDialog.dismiss();
                // Other Volley errors, such as parse or auth failures, only dismiss the dialog
                // without a toast.
                if (error instanceof NoConnectionError) {
                    ViewUtils.showToast(mActivity, getString(R.string.no_internet_connection), Toast.LENGTH_SHORT);
                } else if (error instanceof ServerError) {
                    ViewUtils.showToast(mActivity, getString(R.string.please_try_again), Toast.LENGTH_SHORT);
                } else if (error instanceof TimeoutError) {
                    ViewUtils.showToast(mActivity, getString(R.string.internet_is_slow_try_again), Toast.LENGTH_SHORT);
                }
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                // Volley sends these params as a form-encoded POST body. The user id is read when
                // the body is built for sending, not when the request object is created.
                Map<String, String> params = new HashMap<>();
                String strGotUserId = Pref.getValue(mActivity, "pref_user_id","");
                params.put("user_id", strGotUserId);
                return params;
            }
        };

        // The first attempt gets 15 seconds. With Volley's default of one retry and backoff
        // multiplier 1, the retry gets 30 seconds, so an unresponsive server keeps the dialog up
        // about 45 seconds before the error listener runs.
        mReq.setRetryPolicy(new DefaultRetryPolicy(15000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        AppSingletoneClass.getInstance(mActivity).addToRequestQueue(mReq, "match_list");
    }


}
