/*
 * Loads and shows one sport's fixture list, the server's kabaddi list labelled basketball, in a
 * fragment inside the fixture screen's tabs. onCreateView inflates the layout and binds the views,
 * then data_FragKabaddi hooks a listener onto the shared static tab strip. Choosing the third tab
 * starts getMatchDateKabaddi and takes over MainActivity's left toolbar icon as a reload button.
 * Each load posts the user id, blocks the screen with a progress dialog, shows the server's
 * optional HTML notice, and then either lists the matches or shows a no-data message.
 */
package com.pp11.prediction.FragmentDetails;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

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

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import jp.wasabeef.richeditor.RichEditor;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fixture list of the third tab, basketball (the server still calls it kabaddi); it loads its
 * matches each time its tab is chosen and reloads them with the kabaddi toolbar icon.
 */
public class FragMatchKabbadi extends Fragment {

    /**
     * The inflated root, kept so that ui_FragKabaddi can look up the child views.
     */
    private View view;
    Activity mActivity;
    private RecyclerView rvFixtureListKabaddi;
    private CustomTextView tvNoDataAvailable;
    private RichEditor tvErrorDisplayKabaddi;
    /**
     * Created once per view in data_FragKabaddi and reused across loads, so each load clears and
     * refills the same list object.
     */
    private ArrayList<BeanMatchListRegi.MatchList> mArrayListKabaddi;
    AdapterMatchList mMatchListFixtureAdapter;
    /**
     * Kept so that a new view can remove the listener the previous view added before it adds its
     * own.
     */
    private TabLayout.OnTabSelectedListener tabListener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container.
        view = inflater.inflate(R.layout.frag_kabaddi, container, false);
        mActivity = getActivity();
        ui_FragKabaddi();
        return view;
    }

    private void ui_FragKabaddi() {
        tvNoDataAvailable = view.findViewById(R.id.tvNoDataAvailable);
        rvFixtureListKabaddi = view.findViewById(R.id.rvFixtureListKabaddi);
        tvErrorDisplayKabaddi = view.findViewById(R.id.tvErrorDisplayKabaddi);
        data_FragKabaddi();
    }

    private void data_FragKabaddi() {
        mArrayListKabaddi = new ArrayList<>();
        rvFixtureListKabaddi.setLayoutManager(new LinearLayoutManager(mActivity));

        // Like its twins, it adds its own listener to the shared tab strip, in place of the one of
        // the view before; the baseball page adds the last one, which settles the toolbar icons
        // for every tab.
        FragMatchFixture.tabFixture.removeOnTabSelectedListener(tabListener);
        // The listener is assigned inside the call, so the field names the listener that is now on
        // the strip.
        FragMatchFixture.tabFixture.addOnTabSelectedListener(tabListener = new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if (tab.getPosition() == 2) {
                    // cleared first, because each answer is appended to the list
                    mArrayListKabaddi.clear();
                    getMatchDateKabaddi();
                    // Hides the other sports' left icons so that only this tab's reload icon
                    // shows.
                    MainActivity.imgLeft.setVisibility(View.GONE);
                    MainActivity.imgLeftFootball.setVisibility(View.GONE);
                    MainActivity.imgLeftKabaddi.setVisibility(View.VISIBLE);
                    MainActivity.imgLeftKabaddi.setImageResource(R.drawable.reload);
                    // Each selection replaces the click listener, and a tap reloads the matches
                    // without changing the tab.
                    MainActivity.imgLeftKabaddi.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mArrayListKabaddi.clear();
                            getMatchDateKabaddi();
                        }
                    });
                } else {
                    // Any other tab hides this fragment's icon.
                    MainActivity.imgLeftKabaddi.setVisibility(View.GONE);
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

    //Get the basketball matches from the server
    public void getMatchDateKabaddi() {
        // Starts the shared request queue in case it was stopped, before the request is added to
        // it.
        AppSingletoneClass.getInstance(mActivity).getRequestQueue().start();
        final ProgressDialog pDialog = new ProgressDialog(mActivity);
        pDialog.setMessage(getString(R.string.loading));
        pDialog.setCanceledOnTouchOutside(false);
        // Neither a tap outside nor the back key closes the dialog, so it stays until a response
        // or an error arrives.
        pDialog.setCancelable(false);
        pDialog.show();

        StringRequest strRequest = new StringRequest(Request.Method.POST, Const.KABADDI_MATCH_LIST,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // Dismissed first, so the dialog closes even when the parsing below fails.
                        pDialog.dismiss();
                        try {
                            JSONObject jObj = new JSONObject(response);
                            // no settings, or an empty list of them, still shows the matches
                            JSONArray settings = new JSONArray(jObj.optString("app_setting_data", "[]"));
                            // Only the first settings entry counts; a first entry that is not an
                            // object throws and lands in the catch as no data.
                            JSONObject setting = settings.length() > 0 ? settings.getJSONObject(0) : new JSONObject();
                            // the server's notice for this sport shows only for the exact string "true"
                            if (setting.optString("kabaddi_msg_display").equals("true") && setting.has("kabaddi_msg")) {
                                tvErrorDisplayKabaddi.setVisibility(View.VISIBLE);
                                tvErrorDisplayKabaddi.setHtml(setting.getString("kabaddi_msg"));
                                tvErrorDisplayKabaddi.setInputEnabled(false);
                                tvErrorDisplayKabaddi.setWebViewClient(new WebViewClient() {
                                    @Override
                                    public boolean shouldOverrideUrlLoading(WebView view, String url) {
                                        // the editor's own page loads in place; a link opens outside
                                        if (url.contains("android_asset")) {
                                            return false;
                                        }
                                        try {
                                            // For any other URL the method returns true even when
                                            // startActivity failed, so the WebView stays on the
                                            // notice.
                                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                                        } catch (Exception e) {
                                        }
                                        return true;
                                    }
                                });
                            } else {
                                tvErrorDisplayKabaddi.setVisibility(View.GONE);
                            }

                            if (jObj.has("kabaddi_match_list")) {
                                // replaces the last load's matches, so two loads under way list each match once
                                mArrayListKabaddi.clear();
                                // Gson fills an array of MatchList from the array's JSON text; a
                                // key that is present but is not an array throws JSONException.
                                mArrayListKabaddi.addAll(Arrays.asList(new Gson().fromJson(String.valueOf(jObj.getJSONArray("kabaddi_match_list")), BeanMatchListRegi.MatchList[].class)));
                                // Shares the list object, not a copy, so the next load's clear
                                // also empties the shared reference.
                                AppConstants.array_user_app_matchlist = mArrayListKabaddi;
                            }

                            // Without the match key, the list stays as it was cleared before the
                            // call, so an answer with no matches shows the message.
                            if (mArrayListKabaddi.size() > 0) {
                                rvFixtureListKabaddi.setVisibility(View.VISIBLE);
                                tvNoDataAvailable.setVisibility(View.GONE);
                                // A fresh adapter is built for each load, tagged "KABADDI" for the
                                // sport.
                                mMatchListFixtureAdapter = new AdapterMatchList(mArrayListKabaddi, mActivity, "KABADDI");
                                rvFixtureListKabaddi.setAdapter(mMatchListFixtureAdapter);
                            } else {
                                tvNoDataAvailable.setVisibility(View.VISIBLE);
                                rvFixtureListKabaddi.setVisibility(View.GONE);
                                tvNoDataAvailable.setText("No Basketball Matches Available");
                            }
                        } catch (JSONException e) {
                            // Any malformed answer ends here and shows the same message as an
                            // empty list.
                            rvFixtureListKabaddi.setVisibility(View.GONE);
                            tvNoDataAvailable.setVisibility(View.VISIBLE);
                            tvNoDataAvailable.setText("No Basketball Matches Available");
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // as on the other sports' tabs, a failure leaves the list as it was and says why
                        pDialog.dismiss();
                        // Timeouts and lost connections each get their own message, while error
                        // types not named here get no toast.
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
                // The only parameter is the stored user id, or an empty string when none is
                // stored.
                params.put("user_id", Pref.getValue(mActivity, "pref_user_id", ""));
                return params;
            }
        };

        // Each attempt waits 15 seconds (15 * 1000 ms), with Volley's default retry count and
        // backoff.
        strRequest.setRetryPolicy(new DefaultRetryPolicy(15 * 1000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // The "match_list" tag names this request in the shared queue.
        AppSingletoneClass.getInstance(mActivity).addToRequestQueue(strRequest, "match_list");
    }
}
