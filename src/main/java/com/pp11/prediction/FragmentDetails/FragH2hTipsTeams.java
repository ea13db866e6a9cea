/*
 * Fragment on the match detail screen that shows a grand-league team image and a head-to-head
 * description rendered as HTML. Content reaches the views in two ways. Selecting this fragment's
 * pager page copies the static values held on AdapterMatchList. Tapping the head-to-head icon in
 * the shared toolbar posts to the match-details endpoint and renders the returned values instead.
 * The refreshH2H flag links the two: once a reload succeeds, later page selections stop
 * overwriting its result. The fragment also reaches into static views on ActivityMatchDetail and
 * BaseActivity, so it expects that activity to host it.
 */
package com.pp11.prediction.FragmentDetails;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NoConnectionError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.pp11.prediction.Activity.ActivityMatchDetail;
import com.pp11.prediction.Activity.BaseActivity;
import com.pp11.prediction.AdpatersDetail.AdapterMatchList;
import com.pp11.prediction.R;
import com.pp11.prediction.util.AppConstants;
import com.pp11.prediction.util.AppSingletoneClass;
import com.pp11.prediction.util.Const;
import com.pp11.prediction.util.Pref;
import com.pp11.prediction.util.ViewUtils;
import com.pp11.prediction.widget.CustomTextView;
import com.squareup.picasso.Picasso;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import jp.wasabeef.richeditor.RichEditor;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FragH2hTipsTeams extends Fragment implements View.OnClickListener{

    private View view;
    private ViewPager.OnPageChangeListener pageListener;
    private ImageView imgGrandLeagueTeam;
    private RichEditor tvDecriTeams;
    /**
     * Holds the last HTML body that was rendered, taken from either the static value or the API
     * response.
     */
    private String htmlstr1;
    private static final int SHARE_PERMISSION_REQUEST_ID_SECOND = 3;

    private ProgressDialog pDialog;
    Activity mActivity;

    /**
     * Only two values are used: "notRefresh" until a reload returns status 1, then
     * "RefreshApiCall" for the rest of this fragment instance's life.
     */
    private String refreshH2H = "notRefresh";

    private static final int SHARE_PERMISSION_REQUEST_ID = 2;
    /**
     * pathGrand records the image URL last given to Picasso; pathSmall is the source URL the share
     * path downloads from.
     */
    private String pathGrand,pathSmall, pathofBmp;
    private Bitmap image;
    private Uri bmpUri;
    private CustomTextView tvShareSmallImg, tvShareGrandImg;


    /**
     * Values parsed from the reload response; they are kept between array elements, so an element
     * without a key reuses the previous element's value.
     */
    private String GRAND_LEAUGE_TEAM_H2H_FRAG, HTH_MATCH_DETAILS_H2H_FRAG;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.frag_tips_teams_h2h, container, false);
        mActivity = getActivity();

        ui_FragH2hTipsTeams();

        return view;
    }

    /**
     * Binds the views from the inflated layout, so it must run after view is assigned in
     * onCreateView and before data_FragH2hTipsTeams.
     */
    private void ui_FragH2hTipsTeams(){
        imgGrandLeagueTeam = view.findViewById(R.id.imgGrandLeagueTeam);
        tvShareSmallImg    = view.findViewById(R.id.tvShareSmallImg);
        tvShareGrandImg    = view.findViewById(R.id.tvShareGrandImg);
        tvDecriTeams       = view.findViewById(R.id.tvDecriTeams);

        data_FragH2hTipsTeams();

    }
    private void data_FragH2hTipsTeams(){

        // Permits disk and network work on the main thread for the rest of the thread's life,
        // which the blocking stream download in onRequestPermissionsResult runs under.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);

        // The listener is added on the static pager every time the view is created, and
        // onDestroyView removes it, so each page change runs data_set once.
        ActivityMatchDetail.match_detail_pager.addOnPageChangeListener(pageListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int position) {

                // Any page other than 0 and 2 counts as this fragment's page, so position 1
                // passes, and so would 3 if the pager had one.
                if (position!=0 && position!=2){

                    // Hides the other pages' toolbar icons and shows the head-to-head reload icon
                    // in their place.
                    ActivityMatchDetail.imgRightPreview.setVisibility(View.GONE);
                    BaseActivity.imgRightPrime.setVisibility(View.GONE);

                    BaseActivity.imgRightH2H.setVisibility(View.VISIBLE);
                    BaseActivity.imgRightH2H.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Log.d("Reload==>","H2H===");
                            // "LoadingRefresh" is the only mode string that makes
                            // get_match_details show and dismiss a blocking progress dialog.
                            get_match_details("LoadingRefresh");
                        }
                    });
                    // Fills the views from the static AdapterMatchList values until a reload
                    // has shown fresher ones, which selecting the page again keeps.
                    if (!refreshH2H.equals("RefreshApiCall")) {
                        data_set();
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });


    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // the match screen's pager outlives this view, so the view's listener leaves with it
        ActivityMatchDetail.match_detail_pager.removeOnPageChangeListener(pageListener);
    }

    /**
     * Renders the static AdapterMatchList values; it also reinstalls the long-click and touch
     * listeners each time it runs.
     */
    private void data_set(){

        // A value counts as usable only when it is non-null, non-empty and not the literal text
        // "null", which stands in for a JSON null.
        if (AdapterMatchList.GRAND_LEAUGE_TEAM!=null && !AdapterMatchList.GRAND_LEAUGE_TEAM.equals("") && !AdapterMatchList.GRAND_LEAUGE_TEAM.equals("null") && !AdapterMatchList.GRAND_LEAUGE_TEAM.equals(null))
        {
            Picasso.with(mActivity).load(AdapterMatchList.GRAND_LEAUGE_TEAM)
                    .placeholder(R.drawable.coming_soon)
                    .error(R.drawable.coming_soon)
                    .into(imgGrandLeagueTeam);
            pathGrand = AdapterMatchList.GRAND_LEAUGE_TEAM;
        }
        else
        {
            // With no usable URL, the placeholder drawable is loaded so an image from an earlier
            // run does not stay on screen.
            Picasso.with(mActivity).load(R.drawable.coming_soon)
                    .placeholder(R.drawable.coming_soon)
                    .error(R.drawable.coming_soon)
                    .into(imgGrandLeagueTeam);

        }

        tvDecriTeams.setPadding(7,7,7,7);
        if (AdapterMatchList.HTH_MATCH_DETAILS!=null && !AdapterMatchList.HTH_MATCH_DETAILS.equals("") && !AdapterMatchList.HTH_MATCH_DETAILS.equals("null") && !AdapterMatchList.HTH_MATCH_DETAILS.equals(null))
        {
            // The usable HTML body is kept in htmlstr1 and has the style block appended to it.
            htmlstr1 = AdapterMatchList.HTH_MATCH_DETAILS;

            String header = "<html>" +
                    "<head><style>" +
                    "@font-face {font-family: 'arial';" +
                    "src: url('file:///android_asset/Fonts/noway_regular_webfont.ttf');" +
                    "}" +
                    "body {font-family: 'arial';" +
                    "}" +
                    "div,div *{line-height:20px;" +
                    "font-size:14px !important;" +
                    "}" +
                    "ul {list-style-position: inside;padding-left: 0;" +
                    "}" +
                    "</style></head>";

            String footer = "<body style=\"font-family: arial\"></body></html>";

            // The response HTML comes first, followed by the style header and an empty body; for
            // "<p>x</p>" the result is "<p>x</p><html><head><style>…</style></head><body
            // …></body></html>".
            String html = htmlstr1.concat(header + footer);

            tvDecriTeams.loadDataWithBaseURL("", html, "text/html", "utf-8", "");

            Log.d("Descri==>","1=====");
        }
        else
        {
            Log.d("Descri==>","2=====");

            // An unusable value (null, "" or "null") is handed to setHtml unchanged rather than
            // rendered through the styled template.
            tvDecriTeams.setHtml(AdapterMatchList.HTH_MATCH_DETAILS);
        }


        // Consuming the long click stops the WebView's default selection handling from starting.
        tvDecriTeams.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                //Disable clipboard manager.
                return true;
            }
        });
        // These calls, together with setInputEnabled(false), keep the rich editor display-only, so
        // readers cannot edit the description.
        tvDecriTeams.setLongClickable(false);
        tvDecriTeams.setHapticFeedbackEnabled(false);
        tvDecriTeams.onCheckIsTextEditor();
        tvDecriTeams.setOnKeyListener(null);
        tvDecriTeams.setInputEnabled(false);

        // The WebViewClient is replaced on every touch event, so link handling is installed only
        // once the user first touches the view.
        tvDecriTeams.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {



                tvDecriTeams.setWebViewClient(new WebViewClient() {
                    @Override
                    public boolean shouldOverrideUrlLoading(WebView view, String url) {

                        // local assets load in the view, other links open externally
                        if (url.contains("android_asset"))
                        {
                            return false;
                        }


                        else
                        {
                            // Any link that is not a local asset is opened with ACTION_VIEW; if no
                            // app can handle it, the exception is swallowed and nothing opens.
                            if (!url.equals(null) && !url.equals("null") && url!=null) {
                                try {
                                    Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                                    startActivity(i);

                                } catch (Exception ignored) {

                                }
                            }

                            // Returning true keeps the external link from also loading inside the
                            // description view.
                            return true;
                        }




                    }

                    @Override
                    public void onPageFinished(WebView view, String url) {
                    }

                    @Override
                    public void onPageStarted(WebView view, String url, Bitmap favicon) {
                    }
                });
                // Consuming ACTION_MOVE keeps drags from reaching the WebView; taps and other
                // actions pass through, so links still fire.
                return motionEvent.getAction() == MotionEvent.ACTION_MOVE;
            }
        });


    }


    @Override
    public void onClick(View view) {

        try {
            switch (view.getId()) {
            }
        } catch (Exception ex)
        {
            ex.printStackTrace();

        }

    }


    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {
        // Only SHARE_PERMISSION_REQUEST_ID has a case; SHARE_PERMISSION_REQUEST_ID_SECOND is
        // ignored.
        switch (requestCode) {
            case SHARE_PERMISSION_REQUEST_ID:
            {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {


                    URL url = null;
                    try {
                        // A malformed pathSmall only prints the stack trace, so url stays null for
                        // the next step.
                        url = new URL(pathSmall);
                    } catch (MalformedURLException e1) {
                        e1.printStackTrace();
                    }
                    try {
                        // Downloads and decodes the image synchronously on the main thread, which
                        // the StrictMode policy set earlier allows.
                        image = BitmapFactory.decodeStream(url.openConnection().getInputStream());
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    // Inserts the bitmap into the shared media store under the title "title"; the
                    // returned content URI string is what gets shared.
                    pathofBmp = MediaStore.Images.Media.insertImage(mActivity.getContentResolver(), image, "title", null);
                    bmpUri = Uri.parse(pathofBmp);
                    try {

                        Intent shareIntent = new Intent();
                        shareIntent.setType("image/*");
                        shareIntent.setAction(Intent.ACTION_SEND);
                        shareIntent.putExtra(Intent.EXTRA_STREAM, bmpUri);
                        shareIntent.putExtra(Intent.EXTRA_TEXT, "Shared Via PP11 App==> https://play.google.com/store/apps/details?id=com.pp11.prediction");
                        startActivity(Intent.createChooser(shareIntent, "Share Via"));
                    } catch (Exception e)
                    {

                    }
                }

                else
                {
                    // The share is abandoned and the user is told why.
                    Toast.makeText(mActivity, "Since the permission wasn't granted we can't share image", Toast.LENGTH_LONG).show();
                }
            }
        }
    }


    /**
     * Posts match_id and user_id to the match-details endpoint and renders the response directly
     * into this fragment's views, bypassing the AdapterMatchList statics.
     */
    private void get_match_details(final String refreshMatch)
    {

        AppSingletoneClass.getInstance(mActivity).getRequestQueue().start();

        // The dialog exists only in this mode, and both listeners dismiss it under the same check,
        // so other modes never touch pDialog.
        if (refreshMatch.equals("LoadingRefresh")) {
            AppSingletoneClass.getInstance(mActivity).getRequestQueue().start();

            pDialog = new ProgressDialog(mActivity);
            pDialog.setMessage("Loading...");
            pDialog.setCanceledOnTouchOutside(false);
            pDialog.setCancelable(false);
            pDialog.show();

        }

        StringRequest sr = new StringRequest(Request.Method.POST, Const.GET_MATCH_DETAILS, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {

                if (refreshMatch.equals("LoadingRefresh")) {

                    pDialog.dismiss();

                }

                try {
                    JSONObject object = new JSONObject(response);
                    int status;

                    // A missing or non-integer status_code throws JSONException, which lands in
                    // the catch and shows the retry toast.
                    status = object.getInt("status_code");

                    // This is set on every parsed response, whatever the status.
                    AppConstants.PLAYER_PERFORMANCE_FROM = "noti";

                    // Any status other than 1 leaves the views and refreshH2H unchanged, apart
                    // from the dialog already being dismissed.
                    if (status == 1) {

                        // Marks that data came from the API, so selecting the page again keeps it.
                        refreshH2H = "RefreshApiCall";

                        JSONArray jsonArray = object.getJSONArray("match_details");
                        // Each element renders over the previous one, so the last element's values
                        // are what stays on screen.
                        for (int i = 0; i < jsonArray.length(); i++) {


                            JSONObject jsonObject = jsonArray.getJSONObject(i);


                            // has() guards against missing keys; a present key holding JSON null
                            // comes back from getString as the text "null", which the checks below
                            // treat as unusable.
                            if (jsonObject.has("grand_leauge_team")) {
                                GRAND_LEAUGE_TEAM_H2H_FRAG = jsonObject.getString("grand_leauge_team");
                            }

                            if (jsonObject.has("hth_match_details")) {
                                HTH_MATCH_DETAILS_H2H_FRAG = jsonObject.getString("hth_match_details");
                            }

                            // Same usability rule as data_set: non-null, non-empty and not "null".
                            if (GRAND_LEAUGE_TEAM_H2H_FRAG!=null && !GRAND_LEAUGE_TEAM_H2H_FRAG.equals("") && !GRAND_LEAUGE_TEAM_H2H_FRAG.equals("null") && !GRAND_LEAUGE_TEAM_H2H_FRAG.equals(null))
                            {
                                Picasso.with(mActivity).load(GRAND_LEAUGE_TEAM_H2H_FRAG)
                                        .placeholder(R.drawable.coming_soon)
                                        .error(R.drawable.coming_soon)
                                        .into(imgGrandLeagueTeam);
                                pathGrand = GRAND_LEAUGE_TEAM_H2H_FRAG;
                            }
                            else
                            {
                                Picasso.with(mActivity).load(R.drawable.coming_soon)
                                        .placeholder(R.drawable.coming_soon)
                                        .error(R.drawable.coming_soon)
                                        .into(imgGrandLeagueTeam);

                            }

                            tvDecriTeams.setPadding(7,7,7,7);
                            // Same styled template as data_set, so a refresh renders identically
                            // to the static path.
                            if (HTH_MATCH_DETAILS_H2H_FRAG!=null && !HTH_MATCH_DETAILS_H2H_FRAG.equals("") && !HTH_MATCH_DETAILS_H2H_FRAG.equals("null") && !HTH_MATCH_DETAILS_H2H_FRAG.equals(null))
                            {
                               htmlstr1 = HTH_MATCH_DETAILS_H2H_FRAG;

                                String header = "<html>" +
                                        "<head><style>" +
                                        "@font-face {font-family: 'arial';" +
                                        "src: url('file:///android_asset/Fonts/noway_regular_webfont.ttf');" +
                                        "}" +
                                        "body {font-family: 'arial';" +
                                        "}" +
                                        "div,div *{line-height:20px;" +
                                        "font-size:14px !important;" +
                                        "}" +
                                        "ul {list-style-position: inside;padding-left: 0;" +
                                        "}" +
                                        "</style></head>";

                                String footer = "<body style=\"font-family: arial\"></body></html>";

                                // As in data_set, the body comes before the header and empty-body
                                // footer.
                                String html = htmlstr1.concat(header + footer);

                                tvDecriTeams.loadDataWithBaseURL("", html, "text/html", "utf-8", "");
                            }
                            else
                            {
                                tvDecriTeams.setHtml(HTH_MATCH_DETAILS_H2H_FRAG);
                            }

                        }


                    }


                } catch (JSONException e)
                {
                    // Also reached when status is 1 but match_details is missing or is not an
                    // array.
                    e.printStackTrace();
                    ViewUtils.showToast(mActivity, getString(R.string.please_try_again), Toast.LENGTH_SHORT);
                }


            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (refreshMatch.equals("LoadingRefresh")) {

                    pDialog.dismiss();

                }
                // Timeouts get a slow-connection message and no-connection errors an offline
                // message; other error types besides ServerError only dismiss the dialog.
                if (error instanceof TimeoutError || error instanceof NoConnectionError) {
                    ViewUtils.showToast(mActivity, getString(error instanceof TimeoutError ? R.string.internet_is_slow_try_again : R.string.no_internet_connection), Toast.LENGTH_SHORT);
                }
                if (error instanceof ServerError) {
                    ViewUtils.showToast(mActivity, getString(R.string.please_try_again), Toast.LENGTH_SHORT);
                }

            }

        }) {
            @Override
            protected Map<String, String> getParams() {
                // The user id falls back to an empty string when it is not stored; match_id comes
                // from the static field on ActivityMatchDetail.
                Map<String, String> params = new HashMap<String, String>();
                params.put("match_id", ActivityMatchDetail.MATCH_ID);
                params.put("user_id", Pref.getValue(mActivity, "pref_user_id", ""));
                return params;
            }
        };
        // 15000 ms timeout with one retry; with multiplier 1.0 Volley grows the timeout by 15000 ×
        // 1.0, so the retry waits up to 30000 ms.
        sr.setRetryPolicy(new DefaultRetryPolicy(15000, 1, 1.0f));
        // Goes into the app-wide shared queue under the tag "register".
        AppSingletoneClass.getInstance(mActivity).addToRequestQueue(sr, "register");
    }
}
