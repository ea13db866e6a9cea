/*
 * Shows a match preview: both teams' names and logos, each side's playing eleven and a match
 * description rendered as read-only HTML in rich editor views, two promotional banners, and a
 * player analysis list grouped by category. onCreateView may show a shared interstitial, inflates
 * the layout and calls ui_matchPreview, which binds the views and hands on to data_matchPreview.
 * That method picks the notification or list source, copies the team data into AppConstants, and
 * ends with setAllPreviewData, which reads those values back. Player analysis comes either as a
 * string already held on ActivityMatchDetail or from a POST whose answer parsePlayerAnalyticsData
 * turns into adapter rows. A permission result can also draw the scroll view to a bitmap, save it
 * to the media store and open a share chooser.
 */
package com.pp11.prediction.FragmentDetails;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Bundle;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NoConnectionError;
import com.android.volley.Request;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.pp11.prediction.Activity.ActivityMatchDetail;
import com.pp11.prediction.AdpatersDetail.AdapterMatchList;
import com.pp11.prediction.AdpatersDetail.AdapterPlayerDetailAnalytics;
import com.pp11.prediction.BeanDetails.BeanPlayerAnalyticsDetails;
import com.pp11.prediction.R;
import com.pp11.prediction.util.AppConstants;
import com.pp11.prediction.util.AppSingletoneClass;
import com.pp11.prediction.util.Const;
import com.pp11.prediction.util.Pref;
import com.pp11.prediction.util.ViewUtils;
import com.pp11.prediction.widget.CustomTextView;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import jp.wasabeef.richeditor.RichEditor;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Preview fragment whose state is mostly read from and written to static fields of
 * ActivityMatchDetail, AdapterMatchList and AppConstants, so values it sets outlive the fragment;
 * it saves no instance state of its own.
 */
public class FragMatchPreview_original extends Fragment {

    /**
     * Request code that onRequestPermissionsResult answers by capturing and sharing the preview;
     * any other code is ignored there.
     */
    private static final int SHARE_PERMISSION_REQUEST_ID = 1;
    private View view;
    Activity mActivity;
    /**
     * These are static, so each onCreateView rebinds them to the newest view and any class can
     * reach them; they hold the two playing-eleven panes and the description pane.
     */
    public static RichEditor tvMatchDetail1, tvMatchDetail2, tvMatchDescription;
    private NestedScrollView svNewsDetailScrollView;
    private CustomTextView tvTeam1Name, tvTeam2Name;
    private ImageView ivTeam1, ivTeam2;
    private RelativeLayout rvPreview;
    private ImageView ivPreviewBanner, ivPreviewBanner2;

    private RecyclerView rvPlayerData;
    private LinearLayoutManager mLinearLayoutManager;
    /**
     * Match values copied in data_matchPreview from either the notification statics on
     * ActivityMatchDetail or the statics on AdapterMatchList.
     */
    private String Title, img1, img2, Team1_name, Team2_name, DescriptionMatch;
    /**
     * Static subtitle labels under each team heading; data_matchPreview sets their wording by
     * source and sport.
     */
    public static CustomTextView tvTeamSubTitle1, tvTeamSubTitle2;
    private String pref_user_advertisement, pref_advertisement_source, pref_premium_user;

    // Player performance analytics integration
    private ArrayList<BeanPlayerAnalyticsDetails> mAnalysisArrayList;
    /**
     * Rebuilt on every successful parse with a fresh list, never updated in place.
     */
    private AdapterPlayerDetailAnalytics mAnalysisAdapter;
    /**
     * Scratch bean reused while parsing; after a parse it points at the last row added to the
     * list.
     */
    private BeanPlayerAnalyticsDetails mAnalysisBean;
    /**
     * _DETAILS holds the raw string from the latest match details answer; _PRE is the string
     * parsePlayerAnalyticsData actually reads, whichever path set it.
     */
    private String PLAYER_PERFORMANCE_ANALYSIS_DETAILS, PLAYER_PERFORMANCE_ANALYSIS_PRE;
    /**
     * HTML for each side's eleven and for the description, read again from the chosen source
     * inside setAllPreviewData.
     */
    private String TEAM1_PLAYING11_PRE, TEAM2_PLAYING11_PRE, DESCRIPTION_PRE;
    /**
     * Upper-cased team names used in the headings.
     */
    private String Team1_names, Team2_names;
    private LinearLayout llPlayerAnalysisWrap;
    /**
     * Last capture of the scroll view; getBitmapByView resets it to null before each attempt.
     */
    private Bitmap bitmap;
    /**
     * Kept so onDestroyView can remove exactly the instance that data_matchPreview added.
     */
    private ViewPager.OnPageChangeListener pageListener;
    /**
     * Content URI string returned by MediaStore insertImage and its parsed Uri, which becomes the
     * share stream; bmpUri keeps its last value when a later save fails, null on first use.
     */
    private String pathofBmp;
    private Uri bmpUri;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.frag_preview, container, false);
        mActivity = getActivity();

        // Preference strings default to empty, so a missing preference never matches unblocked or
        // yes below.
        pref_user_advertisement = Pref.getValue(mActivity, "pref_user_advertisement", "");
        pref_advertisement_source = Pref.getValue(mActivity, "pref_advertisement_source", "");

        pref_premium_user = Pref.getValue(mActivity, "pref_prime_user", "");
        pref_premium_user = Pref.getValue(mActivity, "pref_prime_user", "");

        // start for advertisement
        if (FragMatchCricket.AdsFlagType.equals("loaded") && (pref_user_advertisement.equals("unblocked")) && !pref_premium_user.equals("yes")) {
            // Runs only when the interstitial held statically by FragMatchCricket reports loaded,
            // ads are unblocked for this user and the user is not flagged premium with yes; for
            // example loaded, unblocked and empty premium shows the ad while the preview is being
            // built.
            FragMatchCricket.interstitialAd.show();
        }

        // Lifts every StrictMode thread check for the calling thread, the main thread here; the
        // policy stays in force on that thread after this fragment is gone.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);

        // Binding and filling happen before the view is returned, so every label and visibility is
        // set before the fragment first draws.
        ui_matchPreview();
        return view;
    }

    /**
     * UI Initialization method
     */
    private void ui_matchPreview() {
        // The static editor and subtitle fields are rebound here, so they point at this view until
        // another instance of the fragment creates its own.
        tvMatchDetail2 = view.findViewById(R.id.tvMatchDetail2);
        tvMatchDetail1 = view.findViewById(R.id.tvMatchDetail1);
        tvMatchDescription = view.findViewById(R.id.tvMatchDescription);
        svNewsDetailScrollView = view.findViewById(R.id.svNewsDetailScrollView);
        ivTeam1 = view.findViewById(R.id.ivTeam1);
        ivTeam2 = view.findViewById(R.id.ivTeam2);
        tvTeam1Name = view.findViewById(R.id.tvTeam1Name);
        tvTeam2Name = view.findViewById(R.id.tvTeam2Name);
        rvPreview = view.findViewById(R.id.rvPreview);
        rvPlayerData = view.findViewById(R.id.rvPlayerData);
        tvTeamSubTitle2 = view.findViewById(R.id.tvTeamSubTitle2);
        tvTeamSubTitle1 = view.findViewById(R.id.tvTeamSubTitle1);
        llPlayerAnalysisWrap = view.findViewById(R.id.llPlayerAnalysisWrap);

        ivPreviewBanner = view.findViewById(R.id.ivPreviewBanner);
        ivPreviewBanner2 = view.findViewById(R.id.ivPreviewBanner2);
        // data_matchPreview writes into every view bound above, so it must run after these
        // lookups.
        data_matchPreview();
    }

    private void data_matchPreview() {

        // The layout manager is set before parsePlayerAnalyticsData attaches an adapter; a
        // RecyclerView lays out no rows without one.
        mLinearLayoutManager = new LinearLayoutManager(mActivity);
        rvPlayerData.setLayoutManager(mLinearLayoutManager);

        // The string Noti means the screen was opened from a notification, so match data comes
        // from ActivityMatchDetail; any other value takes it from the statics on AdapterMatchList.
        if (ActivityMatchDetail.COMES_FROM_NOTI_DETAIL.equals("Noti")) {
            Title = ActivityMatchDetail.TITLE;
            img1 = ActivityMatchDetail.TEAM1_IMG;
            img2 = ActivityMatchDetail.TEAM2_IMG;
            Team1_name = ActivityMatchDetail.TEAM1_NAME;
            Team2_name = ActivityMatchDetail.TEAM2_NAME;
            DescriptionMatch = ActivityMatchDetail.DESCRIPTION;
            tvTeamSubTitle1.setText("");
            tvTeamSubTitle2.setText("");
            // setAllPreviewData reads the ON_BACK values rather than the local fields, so these
            // copies are what fill the headings and logos; they remain in AppConstants after this
            // screen closes.
            AppConstants.ON_BACK_TITLE = Title;
            AppConstants.ON_BACK_IMG1 = img1;
            AppConstants.ON_BACK_IMG2 = img2;
            AppConstants.ON_BACK_TEAM1_NAME = Team1_name;
            AppConstants.ON_BACK_TEAM2_NAME = Team2_name;
        } else {
            Title = AdapterMatchList.Title;
            img1 = AdapterMatchList.img1;
            img2 = AdapterMatchList.img2;
            Team1_name = AdapterMatchList.Team1_name;
            Team2_name = AdapterMatchList.Team2_name;
            DescriptionMatch = AdapterMatchList.DescriptionMatch;

            AppConstants.ON_BACK_TITLE = Title;
            AppConstants.ON_BACK_IMG1 = img1;
            AppConstants.ON_BACK_IMG2 = img2;
            AppConstants.ON_BACK_TEAM1_NAME = Team1_name;
            AppConstants.ON_BACK_TEAM2_NAME = Team2_name;

            // FOOTBALL gets lineups wording and every other sport gets batting order; on the
            // notification path both subtitles are cleared instead.
            if (ActivityMatchDetail.CLICK_FROM.equals("FOOTBALL")) {
                tvTeamSubTitle1.setText("( probable lineups )");
                tvTeamSubTitle2.setText("( probable lineups )");
            } else {
                tvTeamSubTitle1.setText("( in batting order )");
                tvTeamSubTitle2.setText("( in batting order )");
            }
        }

        // On the notification path the analysis string the match details answer carried is
        // parsed here, with no request.
        if (AppConstants.PLAYER_PERFORMANCE_FROM.equals("noti")) { /* Come from notification detail */
            // PLAYER_PERFORMANCE_FROM is static and get_match_details sets it to detail on every
            // parseable answer, so a view created after such an answer takes the request path
            // unless the value is set to noti again.
            PLAYER_PERFORMANCE_ANALYSIS_PRE = ActivityMatchDetail.PLAYER_PERFORMANCE_ANALYSIS;
            parsePlayerAnalyticsData();
        } else { /* Come from Match Detail */
            try {
                // The block hides when the display switch is the string false or the sport is
                // football; otherwise it is shown at once and filled when get_match_details
                // answers, so until then it is visible with no rows. Any exception from these
                // checks is dropped.
                if (AppConstants.PLAYER_ANALYSIS_DISPLAY_SWITCH.equals("false") || ActivityMatchDetail.CLICK_FROM.equals("FOOTBALL")) { /* set Player analysis switch */
                    llPlayerAnalysisWrap.setVisibility(View.GONE);
                } else {
                    llPlayerAnalysisWrap.setVisibility(View.VISIBLE);
                    get_match_details();
                }
            } catch (Exception ignored) {}
        }

        // Only the exact string no hides both banners; any other value, empty included, loads them
        // and makes them visible.
        if (AppConstants.TELEGRAM_BANNER_SWITCH.equals("no")) {
            ivPreviewBanner.setVisibility(View.GONE);
            ivPreviewBanner2.setVisibility(View.GONE);
        } else {
            previewBannerDisplay();
            ivPreviewBanner.setVisibility(View.VISIBLE);
            ivPreviewBanner2.setVisibility(View.VISIBLE);
        }

        // Both banners open the same redirect URL through ACTION_VIEW, leaving the choice of
        // handling app to the system.
        ivPreviewBanner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Uri uri = Uri.parse(AppConstants.TELEGRAM_PREMIUM_REDIRECT_URL);
                Intent in = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(in);
            }
        });

        ivPreviewBanner2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Uri uri = Uri.parse(AppConstants.TELEGRAM_PREMIUM_REDIRECT_URL);
                Intent in = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(in);
            }
        });


        pref_premium_user = Pref.getValue(mActivity, "pref_prime_user", "");

        // The listener is added to a static pager each time this view is created, and
        // onDestroyView removes it. All of its callbacks are empty.
        ActivityMatchDetail.match_detail_pager.addOnPageChangeListener(pageListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Must run after the ON_BACK values were set above, since it reads them instead of the
        // fields filled in this method.
        setAllPreviewData();/* Set All Preview Data Come From List/Notification Pre data */
        pref_user_advertisement = Pref.getValue(mActivity, "pref_user_advertisement", "");
        pref_advertisement_source = Pref.getValue(mActivity, "pref_advertisement_source", "");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // the match screen's pager outlives this view, so the view's listener leaves with it
        ActivityMatchDetail.match_detail_pager.removeOnPageChangeListener(pageListener);
    }

    /**
     * Telegram banner display
     */
    private void previewBannerDisplay() {

        // A URL counts as present unless it is null, empty or the text null; both banners then get
        // the same image, with the placeholder shown while loading and on error.
        String TELEGRAM_BANNER_URL_PRE = AppConstants.TELEGRAM_BANNER_URL;
        if (TELEGRAM_BANNER_URL_PRE != null && !(TELEGRAM_BANNER_URL_PRE.equals("")) && !(TELEGRAM_BANNER_URL_PRE.equals("null")) && !(TELEGRAM_BANNER_URL_PRE.equals(null))) {

            Picasso.with(mActivity).load(TELEGRAM_BANNER_URL_PRE).placeholder(R.drawable.placeholder_image).error(R.drawable.placeholder_image).into(ivPreviewBanner);
            Picasso.with(mActivity).load(TELEGRAM_BANNER_URL_PRE).placeholder(R.drawable.placeholder_image).error(R.drawable.placeholder_image).into(ivPreviewBanner2);

        } else {
            // Without a URL the placeholder drawable itself is loaded, so each banner still shows
            // the placeholder rather than staying blank.
            Picasso.with(mActivity).load(R.drawable.placeholder_image).placeholder(R.drawable.placeholder_image).error(R.drawable.placeholder_image).into(ivPreviewBanner);
            Picasso.with(mActivity).load(R.drawable.placeholder_image).placeholder(R.drawable.placeholder_image).error(R.drawable.placeholder_image).into(ivPreviewBanner2);
        }
    }

    /**
     * Set All Preview Data
     */
    private void setAllPreviewData() {

        /*------------ Team Name Preview Data ---------------*/
        if (AppConstants.ON_BACK_TEAM1_NAME != null && !(AppConstants.ON_BACK_TEAM1_NAME.equals("")) && !(AppConstants.ON_BACK_TEAM1_NAME.equals("null")) && !(AppConstants.ON_BACK_TEAM1_NAME.equals(null))) {
            // Uses the same presence test as the banner URL; for example india becomes INDIA
            // Playing 11, and a missing name leaves the label as the layout had it.
            Team1_names = AppConstants.ON_BACK_TEAM1_NAME.toUpperCase();
            tvTeam1Name.setText(Team1_names + " Playing 11");
        }
        if (AppConstants.ON_BACK_TEAM2_NAME != null && !(AppConstants.ON_BACK_TEAM2_NAME.equals("")) && !(AppConstants.ON_BACK_TEAM2_NAME.equals("null")) && !(AppConstants.ON_BACK_TEAM2_NAME.equals(null))) {
            Team2_names = AppConstants.ON_BACK_TEAM2_NAME.toUpperCase();
            tvTeam2Name.setText(Team2_names + " Playing 11");
        }

        /*------------- Team Image Preview Display -----------------*/
        if (AppConstants.ON_BACK_IMG1 != null && !(AppConstants.ON_BACK_IMG1.equals("")) && !(AppConstants.ON_BACK_IMG1.equals("null")) && !(AppConstants.ON_BACK_IMG1.equals(null))) {
            // Remote logos load at their own size; only the placeholder fallback is resized to 70
            // by 70 and center cropped.
            Picasso.with(mActivity).load(AppConstants.ON_BACK_IMG1).placeholder(R.drawable.placeholder_image).error(R.drawable.placeholder_image).into(ivTeam1);
        } else {
            Picasso.with(mActivity).load(R.drawable.placeholder_image).placeholder(R.drawable.placeholder_image).error(R.drawable.placeholder_image).resize(70, 70).centerCrop().into(ivTeam1);
        }
        if (AppConstants.ON_BACK_IMG2 != null && !(AppConstants.ON_BACK_IMG2.equals("")) && !(AppConstants.ON_BACK_IMG2.equals("null")) && !(AppConstants.ON_BACK_IMG2.equals(null))) {
            Picasso.with(mActivity).load(AppConstants.ON_BACK_IMG2).placeholder(R.drawable.placeholder_image).error(R.drawable.placeholder_image).into(ivTeam2);
        } else {
            Picasso.with(mActivity).load(R.drawable.placeholder_image).placeholder(R.drawable.placeholder_image).error(R.drawable.placeholder_image).resize(70, 70).centerCrop().into(ivTeam2);
        }

        /*----------- Team1 PlayingEleven Preview Data Set -----------*/
        try {

            // Same source choice as data_matchPreview; a value that is null, empty or the text
            // null hides this pane.
            if (ActivityMatchDetail.COMES_FROM_NOTI_DETAIL.equals("Noti")) {
                TEAM1_PLAYING11_PRE = ActivityMatchDetail.TEAM1_PLAYING11;
            } else {
                TEAM1_PLAYING11_PRE = AdapterMatchList.TEAM1_PLAYING11;
            }
            if (TEAM1_PLAYING11_PRE == null || TEAM1_PLAYING11_PRE.equals("null") || TEAM1_PLAYING11_PRE.equals("")) {
                tvMatchDetail1.setVisibility(View.GONE);
            } else {
                tvMatchDetail1.setVisibility(View.VISIBLE);
                // The listener consumes long presses, and long-clicking and haptics are switched
                // off, so the WebView's own long-press handling does not run on this pane.
                tvMatchDetail1.setOnLongClickListener(new View.OnLongClickListener() {

                    @Override
                    public boolean onLongClick(View v) {
                        return true;
                    }
                });
                tvMatchDetail1.setLongClickable(false);
                tvMatchDetail1.setHapticFeedbackEnabled(false);
                WebSettings webSettings = tvMatchDetail1.getSettings();

                // Each call replaces the previous one, so the text size ends at NORMAL.
                webSettings.setTextSize(WebSettings.TextSize.SMALLEST);
                webSettings.setTextSize(WebSettings.TextSize.SMALLER);
                webSettings.setTextSize(WebSettings.TextSize.NORMAL);
                // The wrapper declares a font family named arial loaded from the app's assets,
                // sets 20px line height and 14px text for divs and their children, and keeps list
                // bullets inside; its body is empty.
                String text = "<html>" +
                        "<head><style>@font-face {font-family: 'arial';src: url('file:///android_asset/Fonts/noway_regular_webfont.ttf');}body {font-family: 'arial';}div,div *{line-height:20px;font-size:14px !important;}ul {list-style-position: inside;padding-left: 0;}</style></head>"
                        + "<body style=\"font-family: arial\"></body></html>";
                // The stored HTML is placed in front of the wrapper, so the content comes before
                // the html element; for example <div>A</div> becomes <div>A</div><html><head>...
                // followed by the empty body.
                text = TEAM1_PLAYING11_PRE + text;
                // Loaded as data with type text/html and utf-8 encoding, so non-ASCII names keep
                // their characters.
                tvMatchDetail1.loadDataWithBaseURL("", text, "text/html", "utf-8", "");
                tvMatchDetail1.onCheckIsTextEditor();
                tvMatchDetail1.setOnKeyListener(null);
                // setInputEnabled(false) turns off editing of the rich editor's content, so it
                // serves as a read-only display.
                tvMatchDetail1.setInputEnabled(false);

                tvMatchDetail1.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {

                        // Each touch installs a fresh WebViewClient, so this link handling applies
                        // from the first touch on. Asset URLs load in the view itself; any other
                        // URL is handed to an ACTION_VIEW intent with failures to start it
                        // ignored, and returning true keeps the view from navigating away.
                        tvMatchDetail1.setWebViewClient(new WebViewClient() {
                            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                                // Returning false lets the WebView load an asset URL itself
                                // instead of sending it out.
                                if (url.contains("android_asset")) {
                                    return false;
                                } else if (url.equals(null) || url.equals("null") || url == null) {

                                } else {
                                    try {
                                        Intent intent = new Intent(Intent.ACTION_VIEW , Uri.parse(url));
                                        startActivity(intent);
                                    }catch(Exception ignored){

                                    }
                                }
                                return true;
                            }

                            public void onPageStarted(WebView view, String url, Bitmap favicon) {

                            }

                            public void onPageFinished(WebView view, String url) {

                            }
                        });
                        // Consuming ACTION_MOVE keeps drags from reaching the WebView's own touch
                        // handling, while down and up events still pass through, so taps can reach
                        // links.
                        if (event.getAction() == MotionEvent.ACTION_MOVE) {
                            return true;
                        }
                        return false;
                    }
                });
            }
        } catch (Exception e) {
            // An exception while filling this pane is printed and the steps for the second pane
            // and the description still run.
            e.printStackTrace();
        }

        /*----------- Team2 PlayingEleven Preview Data Set -----------*/
        try {
            // Same steps as the first pane, applied to the second team's eleven from the same
            // source choice.
            if (ActivityMatchDetail.COMES_FROM_NOTI_DETAIL.equals("Noti")) {
                TEAM2_PLAYING11_PRE = ActivityMatchDetail.TEAM2_PLAYING11;
            } else {
                TEAM2_PLAYING11_PRE = AdapterMatchList.TEAM2_PLAYING11;
            }
            if (TEAM2_PLAYING11_PRE == null || TEAM2_PLAYING11_PRE.equals("null") || TEAM2_PLAYING11_PRE.equals("")) {
                tvMatchDetail2.setVisibility(View.GONE);
            } else {
                tvMatchDetail2.setVisibility(View.VISIBLE);
                tvMatchDetail2.setOnLongClickListener(new View.OnLongClickListener() {

                    @Override
                    public boolean onLongClick(View v) {
                        return true;
                    }
                });
                tvMatchDetail2.setLongClickable(false);
                tvMatchDetail2.setHapticFeedbackEnabled(false);
                WebSettings webSettings = tvMatchDetail2.getSettings();
                // As above, only the last call counts, leaving the size at NORMAL.
                webSettings.setTextSize(WebSettings.TextSize.SMALLEST);
                webSettings.setTextSize(WebSettings.TextSize.SMALLER);
                webSettings.setTextSize(WebSettings.TextSize.NORMAL);

                tvMatchDetail2.setOnKeyListener(null);
                tvMatchDetail2.setInputEnabled(false);

                String text = "<html>" +
                        "<head><style>@font-face {font-family: 'arial';src: url('file:///android_asset/Fonts/noway_regular_webfont.ttf');}body {font-family: 'arial';}div,div *{line-height:20px;font-size:14px !important;}ul {list-style-position: inside;padding-left: 0;}</style></head>"
                        + "<body style=\"font-family: arial\"></body></html>";
                text = TEAM2_PLAYING11_PRE + text;
                tvMatchDetail2.loadDataWithBaseURL("", text, "text/html", "utf-8", "");

                tvMatchDetail2.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        // Same per-touch client as the first pane: asset URLs load in place,
                        // others go to ACTION_VIEW, and true is returned for them.
                        tvMatchDetail2.setWebViewClient(new WebViewClient() {
                            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                                if (url.contains("android_asset")) {
                                    return false;
                                }else if (url.equals(null) || url.equals("null") || url == null) {

                                } else {
                                    try {
                                        Intent intent = new Intent(Intent.ACTION_VIEW , Uri.parse(url));
                                        startActivity(intent);
                                    }catch(Exception ignored){

                                    }
                                }
                                return true;
                            }

                            public void onPageStarted(WebView view, String url, Bitmap favicon) {

                            }

                            public void onPageFinished(WebView view, String url) {

                            }
                        });
                        if (event.getAction() == MotionEvent.ACTION_MOVE) {
                            return true;
                        }
                        return false;
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        /*----------- MatchDescription Preview Data Set -----------*/
        try {
            // The notification path uses ActivityMatchDetail.DESCRIPTION; the list path uses
            // AdapterMatchList.MATCH_DESCRIPTION rather than the DescriptionMatch copied in
            // data_matchPreview.
            if (ActivityMatchDetail.COMES_FROM_NOTI_DETAIL.equals("Noti")) {
                DESCRIPTION_PRE = ActivityMatchDetail.DESCRIPTION;
            } else {
                DESCRIPTION_PRE = AdapterMatchList.MATCH_DESCRIPTION;
            }
            if (DESCRIPTION_PRE == null || DESCRIPTION_PRE.equals("null") || DESCRIPTION_PRE.equals("")) {
                tvMatchDescription.setVisibility(View.GONE);
            } else {
                tvMatchDescription.setVisibility(View.VISIBLE);
                // Long presses are consumed here too, so the description behaves like the
                // playing-eleven panes.
                tvMatchDescription.setOnLongClickListener(new View.OnLongClickListener() {

                    @Override
                    public boolean onLongClick(View v) {
                        return true;
                    }
                });
                tvMatchDescription.setLongClickable(false);
                tvMatchDescription.setHapticFeedbackEnabled(false);

                WebSettings webSettings = tvMatchDescription.getSettings();
                webSettings.setTextSize(WebSettings.TextSize.SMALLEST);
                webSettings.setTextSize(WebSettings.TextSize.SMALLER);
                webSettings.setTextSize(WebSettings.TextSize.NORMAL);

                tvMatchDescription.setOnKeyListener(null);
                tvMatchDescription.setInputEnabled(false);

                String text = "<html>" +
                        "<head><style>@font-face {font-family: 'arial';src: url('file:///android_asset/Fonts/noway_regular_webfont.ttf');}body {font-family: 'arial';}div,div *{line-height:20px;font-size:14px !important;}ul {list-style-position: inside;padding-left: 0;}</style></head>"
                        + "<body style=\"font-family: arial\"></body></html>";
                text = DESCRIPTION_PRE + text;
                tvMatchDescription.loadDataWithBaseURL("", text, "text/html", "utf-8", "");

                tvMatchDescription.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {

                        // Same per-touch link handling and drag consumption as the playing-eleven
                        // panes.
                        tvMatchDescription.setWebViewClient(new WebViewClient() {
                            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                                if (url.contains("android_asset")) {
                                    return false;
                                }else if (url.equals(null) || url.equals("null") || url == null) {

                                } else {
                                    try {
                                        Intent intent = new Intent(Intent.ACTION_VIEW , Uri.parse(url));
                                        startActivity(intent);
                                    }catch(Exception ignored){

                                    }
                                }
                                return true;
                            }

                            public void onPageStarted(WebView view, String url, Bitmap favicon) {

                            }

                            public void onPageFinished(WebView view, String url) {

                            }
                        });
                        if (event.getAction() == MotionEvent.ACTION_MOVE) {
                            return true;
                        }
                        return false;
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * ---------------------------------------------------------
     * --------------- Get Match Detail Details ----------------
     * ---------------------------------------------------------
     */
    private void get_match_details() {
        // Starts the shared Volley queue held by AppSingletoneClass before the request is added to
        // it.
        AppSingletoneClass.getInstance(mActivity).getRequestQueue().start();
        // POSTs the form built by getParams to the match details endpoint; the listener runs on
        // the main thread, so it can touch views directly.
        StringRequest stringRequest = new StringRequest(Request.Method.POST, Const.GET_MATCH_DETAILS, new com.android.volley.Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject mainJson = new JSONObject(response);
                    // Set before the status check, so any parseable answer marks the source as
                    // detail even when status_code is not 1.
                    AppConstants.PLAYER_PERFORMANCE_FROM = "detail";

                    // getInt throws JSONException when status_code is missing; it is caught below
                    // with every other parse error, leaving the screen unchanged.
                    if (mainJson.getInt("status_code") == 1) {

                        JSONArray mainArray = mainJson.getJSONArray("match_details");
                        // When match_details has several entries, later ones overwrite values from
                        // earlier ones, so the last analysis string wins.
                        for (int i = 0; i < mainArray.length(); i++) {
                            JSONObject mainObj = mainArray.getJSONObject(i);

                            if (mainObj.has("team1_name")) {
                                AppConstants.TEAM1_NAME_ANALYSIS = mainObj.getString("team1_name");
                            }
                            if (mainObj.has("team2_name")) {
                                AppConstants.TEAM2_NAME_ANALYSIS = mainObj.getString("team2_name");
                            }
                            if (mainObj.has("player_performance_analysis")) {
                                // The string is kept three ways: a local raw copy, a static copy
                                // in AppConstants, and the _PRE field that the parser reads; the
                                // static flag is also set to yes.
                                PLAYER_PERFORMANCE_ANALYSIS_DETAILS = mainObj.getString("player_performance_analysis");
                                AppConstants.GET_MATCH_DETAIL_NOTI_DETAIL = "yes";
                                AppConstants.PLAYER_PERFORMANCE_ANALYSIS_DETAILS = PLAYER_PERFORMANCE_ANALYSIS_DETAILS;
                                PLAYER_PERFORMANCE_ANALYSIS_PRE = PLAYER_PERFORMANCE_ANALYSIS_DETAILS;
                            }
                        }
                        // Runs even when no entry carried analysis; _PRE then keeps its earlier
                        // value, null on first use, which the parser reads as an empty array and
                        // hides the block.
                        parsePlayerAnalyticsData();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Both branches are empty, so a timeout, lost connection or server error changes
                // nothing on screen.
                if (error instanceof TimeoutError || error instanceof NoConnectionError) {
                } else if (error instanceof ServerError) {
                }
            }
        }) {

            @Override
            protected Map<String, String> getParams() {

                Map<String, String> params = new HashMap<String, String>();
                // match_id comes from the static on ActivityMatchDetail and user_id from
                // preferences, defaulting to empty.
                params.put("match_id", ActivityMatchDetail.MATCH_ID);
                params.put("user_id", Pref.getValue(mActivity, "pref_user_id", ""));
                return params;
            }
        };
        // Each attempt waits up to 15000 ms, using Volley's default retry count and backoff
        // multiplier.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(15000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // Added to the shared queue under the tag register.
        AppSingletoneClass.getInstance(mActivity).addToRequestQueue(stringRequest, "register");

    }

    /**
     * Parse Details Player Analytics Data
     */
    private void parsePlayerAnalyticsData() {
        try {
            // PLAYER_PERFORMANCE_ANALYSIS_PRE must hold a JSON array string before this runs. It
            // is set either from the notification path in data_matchPreview or from the match
            // details response. A null value reads as no analysis, which hides the block; a
            // malformed one throws JSONException, which is caught below, so the list is left as
            // it was.
            JSONArray mainArray = new JSONArray(PLAYER_PERFORMANCE_ANALYSIS_PRE == null ? "[]" : PLAYER_PERFORMANCE_ANALYSIS_PRE);
            // The new list replaces the old one only after the top-level string parsed as an
            // array.
            mAnalysisArrayList = new ArrayList<BeanPlayerAnalyticsDetails>();

            // Flattens categories into one list of header and player rows; for example
            // [{"player_category_name":"Batsmen","player_list":[{...},{...}]},{"player_category_name":"Bowlers","player_list":[]}]
            // yields three rows: a Batsmen header and two players, with Bowlers left out.
            for (int i = 0; i < mainArray.length(); i++) {
                JSONObject parentObject = mainArray.getJSONObject(i);
                // An entry without a category name is skipped together with all its players.
                if (parentObject.has("player_category_name") && !parentObject.isNull("player_category_name")) {
                    mAnalysisBean = new BeanPlayerAnalyticsDetails();
                    mAnalysisBean.setIs_category_name(true);
                    mAnalysisBean.setPlayer_category_name(parentObject.getString("player_category_name"));

                    // The header is added only when the category has at least one player, so no
                    // header appears without rows under it.
                    if (parentObject.has("player_list") && !parentObject.isNull("player_list") && parentObject.getJSONArray("player_list").length() > 0) {
                        mAnalysisArrayList.add(mAnalysisBean);
                        for (int j = 0; j < parentObject.getJSONArray("player_list").length(); j++) {
                            JSONObject childObject = parentObject.getJSONArray("player_list").getJSONObject(j);
                            // Each player row is marked as not a category and given an empty
                            // category name; any key that is absent or null leaves that field at
                            // the bean's default.
                            mAnalysisBean = new BeanPlayerAnalyticsDetails();
                            mAnalysisBean.setIs_category_name(false);
                            mAnalysisBean.setPlayer_category_name("");

                            if (childObject.has("player_id") && !childObject.isNull("player_id")) {
                                mAnalysisBean.setPlayer_id(childObject.getString("player_id"));
                            }
                            if (childObject.has("player_name") && !childObject.isNull("player_name")) {
                                mAnalysisBean.setPlayer_name(childObject.getString("player_name"));
                            }
                            if (childObject.has("player_form") && !childObject.isNull("player_form")) {
                                mAnalysisBean.setPlayer_form(childObject.getString("player_form"));
                            }
                            if (childObject.has("player_image") && !childObject.isNull("player_image")) {
                                mAnalysisBean.setPlayer_image(childObject.getString("player_image"));
                            }
                            if (childObject.has("player_series_id") && !childObject.isNull("player_series_id")) {
                                mAnalysisBean.setPlayer_series_id(childObject.getString("player_series_id"));
                            }
                            if (childObject.has("player_team_id") && !childObject.isNull("player_team_id")) {
                                mAnalysisBean.setPlayer_team_id(childObject.getString("player_team_id"));
                            }
                            if (childObject.has("team_title") && !childObject.isNull("team_title")) {
                                mAnalysisBean.setPlayer_team_title(childObject.getString("team_title"));
                            }
                            if (childObject.has("player_sports_id") && !childObject.isNull("player_sports_id")) {
                                mAnalysisBean.setPlayer_sports_id(childObject.getString("player_sports_id"));
                            }
                            if (childObject.has("player_description") && !childObject.isNull("player_description")) {
                                mAnalysisBean.setPlayer_description(childObject.getString("player_description"));
                            }
                            if (childObject.has("player_category") && !childObject.isNull("player_category")) {
                                mAnalysisBean.setPlayer_category(childObject.getString("player_category"));
                            }
                            mAnalysisArrayList.add(mAnalysisBean);
                        }
                    }
                }
            }
            // The list is never null here, so the check reduces to empty or not: rows show the
            // block with a new adapter, no rows hide it.
            if (mAnalysisArrayList != null && mAnalysisArrayList.size() > 0) {
                llPlayerAnalysisWrap.setVisibility(View.VISIBLE);
                mAnalysisAdapter = new AdapterPlayerDetailAnalytics(mActivity, mAnalysisArrayList);
                rvPlayerData.setAdapter(mAnalysisAdapter);
            } else {
                llPlayerAnalysisWrap.setVisibility(View.GONE);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * All Card Data Convert to Layout To Bitmap
     * @param v from where bitmap is generate
     * @return the bitmap drawn from the view
     */
    public Bitmap getBitmapByView(NestedScrollView v) {
        // Cleared first, so a capture that throws leaves the field null rather than an older
        // image.
        bitmap = null;
        // Sum the children's heights and give them a white background
        int totalHeight = 0;
        // For example one child 2400 px tall in a view 1080 px wide gives a 1080 by 2400 ARGB_8888
        // bitmap of 10,368,000 bytes at four bytes per pixel; a view not yet laid out has width or
        // height 0, and createBitmap then throws IllegalArgumentException. The white background
        // stays on the children after the capture.
        for (int i = 0; i < v.getChildCount(); i++) {
            totalHeight += v.getChildAt(i).getHeight();
            v.getChildAt(i).setBackgroundResource(R.color.white);
        }
        //Define a bitmap with the view's width and the children's total height
        bitmap = Bitmap.createBitmap(v.getWidth(), totalHeight, Bitmap.Config.ARGB_8888);
        //Bind a canvas to it
        Canvas canvas = new Canvas(bitmap);
        // draw the view on the canvas
        v.draw(canvas);
        //return the bitmap
        return bitmap;
    }

    /**
     * Permission Grant Result
     * @param requestCode  request code param like : Request permission for storage or phone ..etc
     * @param permissions  is like basic permission which is provide by devices
     * @param grantResults this field will be result of requested permission from phone/device
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[]
            grantResults) {
        // Only SHARE_PERMISSION_REQUEST_ID is handled; other codes fall out of the switch with no
        // effect.
        switch (requestCode) {

            // This request code leads to capturing the scroll view and sharing it as an image.
            case SHARE_PERMISSION_REQUEST_ID:
                // An empty grantResults array counts as refused and shows the long toast.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                    try {

                        // A failed capture is printed and bitmap stays null from the reset in
                        // getBitmapByView.
                        bitmap = getBitmapByView(svNewsDetailScrollView);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    try {

                        // insertImage stores the image in the device's image collection titled
                        // title and returns its URI string, or null if storing failed; Uri.parse
                        // then throws, which is caught, leaving bmpUri at its previous value.
                        pathofBmp = MediaStore.Images.Media.insertImage(mActivity.getContentResolver(), bitmap, "title", null);
                        bmpUri = Uri.parse(pathofBmp);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    mActivity.getPackageManager();
                    try {

                        // Sends the stored image as EXTRA_STREAM with a fixed promotional text;
                        // createChooser shows a picker every time, and any failure to start it
                        // shows a short share error toast.
                        Intent share = new Intent();
                        share.setType("image/*");
                        share.setAction(Intent.ACTION_SEND);
                        share.putExtra(Intent.EXTRA_STREAM, bmpUri);
                        share.putExtra(Intent.EXTRA_TEXT, "Shared Via Dream 11 Guru App==>  https://play.google.com/store/apps/details?id=com.pp11.prediction");
                        startActivity(Intent.createChooser(share, "Share Via"));

                    } catch (Exception e) {
                        ViewUtils.showToast(mActivity, "share error", Toast.LENGTH_SHORT);
                    }

                } else {
                    Toast.makeText(mActivity, "Since the permission wasn't granted we can't share image", Toast.LENGTH_LONG).show();
                }
                // Ends the handling of this request code; nothing runs after the switch.
                return;

        }
    }

}
