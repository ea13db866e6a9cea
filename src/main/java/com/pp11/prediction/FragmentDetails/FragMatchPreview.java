/*
 * Shows the match preview page of the match detail pager: team names and logos, two HTML
 * playing-eleven blocks, an HTML description, a player analysis list and two promotional banners.
 * onCreateView may show FragMatchCricket's interstitial, then ui_matchPreview binds the views and
 * data_matchPreview picks the data source. That source is either ActivityMatchDetail's
 * notification fields or the static fields AdapterMatchList holds for the tapped match. The player
 * analysis JSON comes straight from ActivityMatchDetail or from a POST to GET_MATCH_DETAILS, and
 * parsePlayerAnalyticsData flattens it into rows for AdapterPlayerDetailAnalytics. Data moves
 * through static fields of other classes, so these must be filled before this fragment's view is
 * created.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.pp11.prediction.Activity.ActivityMatchDetail;
import com.pp11.prediction.Activity.BaseActivity;
import com.pp11.prediction.AdpatersDetail.AdapterMatchList;
import com.pp11.prediction.AdpatersDetail.AdapterPlayerDetailAnalytics;
import com.pp11.prediction.BeanDetails.BeanPlayerAnalyticsDetails;
import com.pp11.prediction.R;
import com.pp11.prediction.ViewPager.VPagerMatchDetails;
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
 * Several views are public static, so other classes reach whichever instance of this fragment last
 * created its view; onCreateView reassigns them each time.
 */
public class FragMatchPreview extends Fragment {
    Activity mActivity;
    private View view;
    /**
     * customHtml is a scratch holder that setAllPreviewData overwrites for each HTML block; only
     * the second playing-eleven block uses it to decide visibility and content.
     */
    private String TEAM1_PLAYING11_PRE, TEAM2_PLAYING11_PRE, DESCRIPTION_PRE, customHtml, pref_user_advertisement, pref_advertisement_source;
    /**
     * Request code that onRequestPermissionsResult must see before it captures the scroll content
     * and opens the share chooser.
     */
    private static final int SHARE_PERMISSION_REQUEST_ID = 1;
    /**
     * Team1_names and Team2_names hold the upper-cased team names, and
     * PLAYER_PERFORMANCE_ANALYSIS_PRE holds the raw JSON array text that parsePlayerAnalyticsData
     * turns into list rows.
     */
    private String pathofBmp, Title, img1, img2, Team1_name, Team1_names, Team2_name, Team2_names, DescriptionMatch, PLAYER_PERFORMANCE_ANALYSIS_PRE, PLAYER_PERFORMANCE_ANALYSIS_DETAILS;
    private Bitmap bitmap;
    private Uri bmpUri;
    private RelativeLayout rvPreview;
    /**
     * These three rich-editor views are static, so they point at the views of the most recent
     * onCreateView until it runs again.
     */
    public static RichEditor tvMatchDescription, tvMatchDetail1, tvMatchDetail2;
    private NestedScrollView svNewsDetailScrollView;
    private ImageView ivTeam1, ivTeam2, ivPreviewBanner, ivPreviewBanner2;
    private CustomTextView tvTeam1Name, tvTeam2Name;
    public static InterstitialAd interstitialAd;
    public static String AdsFlagType;
    private String pref_premium_user;
    public static RecyclerView rvPlayerData;
    private LinearLayoutManager mLinearLayoutManager;
    private AdapterPlayerDetailAnalytics mAnalysisAdapter;
    private BeanPlayerAnalyticsDetails mAnalysisBean;
    /**
     * Flat list in JSON order that mixes category header rows (is_category_name true) with the
     * player rows that follow each header.
     */
    private ArrayList<BeanPlayerAnalyticsDetails> mAnalysisArrayList;
    private RichEditor rePreviewBanner;
    public static CustomTextView tvTeamSubTitle2, tvTeamSubTitle1;
    private InterstitialAdListener interstitialAdListener;
    private LinearLayout llPlayerAnalysisWrap;
    /**
     * Kept in a field so onDestroyView removes the same instance that data_matchPreview added to
     * the pager.
     */
    private ViewPager.OnPageChangeListener pageListener;

    @Nullable
    @Override
    public View onCreateView(@NonNull final LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        view = inflater.inflate(R.layout.frag_preview, container, false);
        mActivity = getActivity();
        pref_user_advertisement = Pref.getValue(mActivity, "pref_user_advertisement", "");
        pref_advertisement_source = Pref.getValue(mActivity, "pref_advertisement_source", "");
        pref_premium_user = Pref.getValue(mActivity, "pref_prime_user", "");

        pref_premium_user = Pref.getValue(mActivity, "pref_prime_user", "");

        // The interstitial is shown only when all three hold: FragMatchCricket's flag is "loaded",
        // the user's advertisement preference is "unblocked" and the prime flag is not "yes". For
        // example a prime value of "yes" skips the ad even when one is loaded.
        // FragMatchCricket.AdsFlagType is the receiver of equals, so it must be non-null here.
        if (FragMatchCricket.AdsFlagType.equals("loaded") && pref_user_advertisement.equals("unblocked") && !pref_premium_user.equals("yes")) {
            FragMatchCricket.interstitialAd.show();
        }

        // On API levels above 9 the current thread gets a policy that permits every operation,
        // replacing whatever policy was set before.
        if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.GINGERBREAD) {
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
            StrictMode.setThreadPolicy(policy);
        }
        // Must run after view is inflated, because every lookup in ui_matchPreview reads from that
        // field.
        ui_matchPreview();
        return view;
    }

    private void ui_matchPreview() {
        // All lookups go through the view inflated in onCreateView, so this method is only valid
        // after that inflate.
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

        // Runs last because data_matchPreview writes into every view bound above.
        data_matchPreview();
    }

    private void data_matchPreview() {
        // The layout manager is set before any adapter, since both analysis paths later call
        // setAdapter on this list.
        mLinearLayoutManager = new LinearLayoutManager(mActivity);
        rvPlayerData.setLayoutManager(mLinearLayoutManager);

        // "Noti" means the screen came from a notification: fields come from ActivityMatchDetail
        // and both subtitles are blank. Any other value takes AdapterMatchList's static fields.
        // Both paths mirror title, images and names into AppConstants.ON_BACK_* fields.
        if (ActivityMatchDetail.COMES_FROM_NOTI_DETAIL.equals("Noti")) {
            Title = ActivityMatchDetail.TITLE;
            img1 = ActivityMatchDetail.TEAM1_IMG;
            img2 = ActivityMatchDetail.TEAM2_IMG;
            Team1_name = ActivityMatchDetail.TEAM1_NAME;
            Team2_name = ActivityMatchDetail.TEAM2_NAME;
            DescriptionMatch = ActivityMatchDetail.DESCRIPTION;
            tvTeamSubTitle1.setText("");
            tvTeamSubTitle2.setText("");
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

            // The subtitle depends on the sport: "FOOTBALL" gives "( probable lineups )" and every
            // other value gives "( in batting order )".
            if (ActivityMatchDetail.CLICK_FROM.equals("FOOTBALL")) {
                tvTeamSubTitle1.setText("( probable lineups )");
                tvTeamSubTitle2.setText("( probable lineups )");
            } else {
                tvTeamSubTitle1.setText("( in batting order )");
                tvTeamSubTitle2.setText("( in batting order )");
            }

        }

        // When the flag is "noti" the analysis JSON already held by ActivityMatchDetail is parsed
        // directly and no request is made; a successful get_match_details response sets this flag
        // to "detail".
        if (AppConstants.PLAYER_PERFORMANCE_FROM.equals("noti")) {
            PLAYER_PERFORMANCE_ANALYSIS_PRE = ActivityMatchDetail.PLAYER_PERFORMANCE_ANALYSIS;
            parsePlayerAnalyticsData(PLAYER_PERFORMANCE_ANALYSIS_PRE);
        } else {

            try {
                // The request is sent only when the display switch is not "false" and the sport is
                // not FOOTBALL. The block is shown before the response, and
                // parsePlayerAnalyticsData hides it again if no rows result. Any exception here,
                // such as a null switch string, is swallowed and leaves the block as the layout
                // set it.
                if (!AppConstants.PLAYER_ANALYSIS_DISPLAY_SWITCH.equals("false") && !ActivityMatchDetail.CLICK_FROM.equals("FOOTBALL")) {
                    llPlayerAnalysisWrap.setVisibility(View.VISIBLE);
                    get_match_details();
                } else {
                    llPlayerAnalysisWrap.setVisibility(View.GONE);
                }
            } catch (Exception ex) {

            }
        }

        // Only the exact value "no" hides both banners; any other value loads the banner image
        // into both and shows them.
        if (AppConstants.TELEGRAM_BANNER_SWITCH.equals("no")) {
            ivPreviewBanner.setVisibility(View.GONE);
            ivPreviewBanner2.setVisibility(View.GONE);
        } else {
            previewBannerDisplay();
            ivPreviewBanner.setVisibility(View.VISIBLE);
            ivPreviewBanner2.setVisibility(View.VISIBLE);
        }
        // Both banners open the same redirect URL with ACTION_VIEW. The listeners are attached
        // even when the banners are hidden. startActivity throws ActivityNotFoundException if no
        // installed app handles the URI.
        ivPreviewBanner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Uri uri = Uri.parse(AppConstants.TELEGRAM_PREMIUM_REDIRECT_URL);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
            }
        });

        ivPreviewBanner2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Uri uri = Uri.parse(AppConstants.TELEGRAM_PREMIUM_REDIRECT_URL);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
            }
        });
        pref_premium_user = Pref.getValue(mActivity, "pref_prime_user", "");

        // A new listener is added every time this view is created, and onDestroyView removes it.
        // Only page 0 is handled; for other positions the icons are left as they are.
        ActivityMatchDetail.match_detail_pager.addOnPageChangeListener(pageListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Position 0 is this preview page: its header icon is shown and the prime and
                // head-to-head icons are hidden.
                if (position == 0) {
                    ActivityMatchDetail.imgRightPreview.setVisibility(View.VISIBLE);
                    BaseActivity.imgRightPrime.setVisibility(View.GONE);
                    BaseActivity.imgRightH2H.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });


        // Must follow the source selection above, since it reads the team names and image URLs
        // assigned there.
        setAllPreviewData();
        pref_user_advertisement = Pref.getValue(mActivity, "pref_user_advertisement", "");
        pref_advertisement_source = Pref.getValue(mActivity, "pref_advertisement_source", "");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // the match screen's pager outlives this view, so the view's listener leaves with it
        ActivityMatchDetail.match_detail_pager.removeOnPageChangeListener(pageListener);
    }

    private void previewBannerDisplay() {

        // A null, empty or literal "null" URL loads the placeholder drawable into both banners;
        // otherwise the URL is loaded, and the same placeholder covers loading and failed
        // downloads.
        String url = AppConstants.TELEGRAM_BANNER_URL;
        if (url != null && !url.equals("") && !url.equals("null") && !url.equals(null)) {
            Picasso.with(mActivity).load(url).placeholder(R.drawable.placeholder_image).error(R.drawable.placeholder_image).into(ivPreviewBanner);
            Picasso.with(mActivity).load(url).placeholder(R.drawable.placeholder_image).error(R.drawable.placeholder_image).into(ivPreviewBanner2);
        } else {
            Picasso.with(mActivity).load(R.drawable.placeholder_image).placeholder(R.drawable.placeholder_image).error(R.drawable.placeholder_image).into(ivPreviewBanner);
            Picasso.with(mActivity).load(R.drawable.placeholder_image).placeholder(R.drawable.placeholder_image).error(R.drawable.placeholder_image).into(ivPreviewBanner2);
        }

    }

    private void setAllPreviewData() {


        // The same null-like test guards each name; for example "india" becomes "INDIA Playing
        // 11". A missing name leaves the text view with whatever text it already has.
        if (Team1_name != null && !Team1_name.equals("") && !Team1_name.equals("null") && !Team1_name.equals(null)) {
            Team1_names = Team1_name.toUpperCase();
            tvTeam1Name.setText(Team1_names + " Playing 11");
        }

        if (Team2_name != null && !Team2_name.equals("") && !Team2_name.equals("null") && !Team2_name.equals(null)) {
            Team2_names = Team2_name.toUpperCase();
            tvTeam2Name.setText(Team2_names + " Playing 11");
        }


        // A usable logo URL is loaded at its natural size. Otherwise the placeholder is loaded and
        // resized to 70 by 70 pixels with a centre crop.
        if (img1 != null && !img1.equals("") && !img1.equals("null") && !img1.equals(null)) {
            Picasso.with(mActivity).load(img1).placeholder(R.drawable.placeholder_image).error(R.drawable.placeholder_image).into(ivTeam1);
        } else {
            Picasso.with(mActivity).load(R.drawable.placeholder_image).placeholder(R.drawable.placeholder_image).error(R.drawable.placeholder_image).resize(70, 70).centerCrop().into(ivTeam1);
        }
        if (img2 != null && !img2.equals("") && !img2.equals("null") && !img2.equals(null)) {
            Picasso.with(mActivity).load(img2).placeholder(R.drawable.placeholder_image).error(R.drawable.placeholder_image).into(ivTeam2);
        } else {
            Picasso.with(mActivity).load(R.drawable.placeholder_image).placeholder(R.drawable.placeholder_image).error(R.drawable.placeholder_image).resize(70, 70).centerCrop().into(ivTeam2);
        }

        try {
            // Source for team one's HTML: a "list" entry with MatchDeatilsFrom "RefreshApiCall"
            // uses ActivityMatchDetail's refreshed value, a plain "list" entry uses
            // AdapterMatchList's, and any other entry, such as "Noti", uses ActivityMatchDetail.
            // An exception skips the rest of this block only, and the next block still runs.
            if (ActivityMatchDetail.COMES_FROM_NOTI_DETAIL.equals("list")) {
                if (VPagerMatchDetails.MatchDeatilsFrom.equals("RefreshApiCall")) {
                    TEAM1_PLAYING11_PRE = ActivityMatchDetail.TEAM1_PLAYING11;
                } else {
                    TEAM1_PLAYING11_PRE = AdapterMatchList.TEAM1_PLAYING11;
                }

                customHtml = TEAM1_PLAYING11_PRE;
            } else {
                TEAM1_PLAYING11_PRE = ActivityMatchDetail.TEAM1_PLAYING11;
                customHtml = TEAM1_PLAYING11_PRE;
            }

            // Null, the text "null" and the empty string all count as no content and hide the
            // editor.
            if (TEAM1_PLAYING11_PRE == null || TEAM1_PLAYING11_PRE.equals("null") || TEAM1_PLAYING11_PRE.equals("")) {
                tvMatchDetail1.setVisibility(View.GONE);
            } else {
                tvMatchDetail1.setVisibility(View.VISIBLE);
                // The long click is consumed and long clicks are disabled, so a long press does
                // not start the web view's default text selection and gives no vibration.
                tvMatchDetail1.setOnLongClickListener(new View.OnLongClickListener() {
                    public boolean onLongClick(View v) {
                        return true;
                    }
                });
                tvMatchDetail1.setLongClickable(false);
                tvMatchDetail1.setHapticFeedbackEnabled(false);
                // Each setTextSize call replaces the one before, so the size that takes effect is
                // NORMAL.
                WebSettings webSettings = tvMatchDetail1.getSettings();
                webSettings.setTextSize(WebSettings.TextSize.SMALLEST);
                webSettings.setTextSize(WebSettings.TextSize.SMALLER);
                webSettings.setTextSize(WebSettings.TextSize.NORMAL);
                // The style document is appended after the HTML content. The loaded markup is
                // therefore the content followed by a second html block whose CSS sets an asset
                // font, 14px text with 20px line height inside divs, and list bullets with no
                // indentation.
                String myCoolCss = new StringBuilder("<html>")
                        .append("<head><style>@font-face {font-family: 'arial';src: url('file:///android_asset/Fonts/noway_regular_webfont.ttf');}body {font-family: 'arial';}div,div *{line-height:20px;font-size:14px !important;}ul {list-style-position: inside;padding-left: 0;}</style>")
                        .append("</head>").append("<body style=\"font-family: arial\">")
                        .append("</body></html>").toString();

                // Loaded with an empty base URL and history URL, as text/html in UTF-8.
                tvMatchDetail1.loadDataWithBaseURL("", TEAM1_PLAYING11_PRE + myCoolCss, "text/html", "utf-8", "");
                tvMatchDetail1.onCheckIsTextEditor();
                tvMatchDetail1.setOnKeyListener(null);
                // Turns off editing in the rich editor so the playing eleven is read-only.
                tvMatchDetail1.setInputEnabled(false);
                // Links tapped in the content open in an external app
                tvMatchDetail1.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        // Asset URLs return false and load inside the editor. Any other URL is
                        // handed to ACTION_VIEW, and returning true stops the editor from
                        // navigating itself. A failure to start the activity is ignored.
                        tvMatchDetail1.setWebViewClient(new WebViewClient() {
                            @Override
                            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                                if (url.contains("android_asset")) {
                                    return false;
                                }
                                if (!url.equals(null) && !url.equals("null") && url != null) {
                                    try {
                                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                                        startActivity(intent);
                                    } catch (Exception ex) {

                                    }
                                }
                                return true;
                            }

                            @Override
                            public void onPageStarted(WebView view, String url, Bitmap favicon) {

                                super.onPageStarted(view, url, favicon);
                            }

                            @Override
                            public void onPageFinished(WebView view, String url) {
                                super.onPageFinished(view, url);
                            }

                        });

                        // Move events are consumed here, so the editor's own touch handling never
                        // sees drags. Down and up events still reach it, which lets taps on links
                        // work.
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
        try {
            // Team two's HTML is picked by the same three-way rule as team one's. Here the
            // visibility test and the loaded content both use customHtml, which holds the chosen
            // value.
            if (ActivityMatchDetail.COMES_FROM_NOTI_DETAIL.equals("list")) {
                if (VPagerMatchDetails.MatchDeatilsFrom.equals("RefreshApiCall")) {
                    TEAM2_PLAYING11_PRE = ActivityMatchDetail.TEAM2_PLAYING11;
                } else {
                    TEAM2_PLAYING11_PRE = AdapterMatchList.TEAM2_PLAYING11;
                }
                customHtml = TEAM2_PLAYING11_PRE;
            } else {
                TEAM2_PLAYING11_PRE = ActivityMatchDetail.TEAM2_PLAYING11;
                customHtml = TEAM2_PLAYING11_PRE;
            }

            if (customHtml == null || customHtml.equals("null") || customHtml.equals("")) {
                tvMatchDetail2.setVisibility(View.GONE);
            } else {
                tvMatchDetail2.setVisibility(View.VISIBLE);
                tvMatchDetail2.setOnLongClickListener(new View.OnLongClickListener() {
                    public boolean onLongClick(View v) {
                        return true;
                    }
                });
                tvMatchDetail2.setLongClickable(false);
                tvMatchDetail2.setHapticFeedbackEnabled(false);
                WebSettings webSettings1 = tvMatchDetail2.getSettings();
                webSettings1.setTextSize(WebSettings.TextSize.SMALLEST);
                webSettings1.setTextSize(WebSettings.TextSize.SMALLER);
                webSettings1.setTextSize(WebSettings.TextSize.NORMAL);
                tvMatchDetail2.setOnKeyListener(null);
                tvMatchDetail2.setInputEnabled(false);
                String myCoolCss1 = new StringBuilder("<html>")
                        .append("<head><style>@font-face {font-family: 'arial';src: url('file:///android_asset/Fonts/noway_regular_webfont.ttf');}body {font-family: 'arial';}div,div *{line-height:20px;font-size:14px !important;}ul {list-style-position: inside;padding-left: 0;}</style>")
                        .append("</head>").append("<body style=\"font-family: arial\">")
                        .append("</body></html>").toString();

                // Key handling and input were already disabled above, so the content loads into a
                // read-only editor; the same CSS string is appended after the content.
                tvMatchDetail2.loadDataWithBaseURL("", customHtml + myCoolCss1, "text/html", "utf-8", "");
                // Same link handling as team one: the client is replaced on each touch, asset URLs
                // load inline and other URLs open externally.
                tvMatchDetail2.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        tvMatchDetail2.setWebViewClient(new WebViewClient() {
                            @Override
                            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                                if (url.contains("android_asset")) {
                                    return false;
                                }
                                if (!url.equals(null) && !url.equals("null") && url != null) {
                                    try {
                                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                                        startActivity(intent);
                                    } catch (Exception ex) {

                                    }
                                }
                                return true;
                            }

                            @Override
                            public void onPageStarted(WebView view, String url, Bitmap favicon) {

                                super.onPageStarted(view, url, favicon);
                            }

                            @Override
                            public void onPageFinished(WebView view, String url) {
                                super.onPageFinished(view, url);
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
        try {
            // Description source: a "list" entry with "RefreshApiCall" uses
            // ActivityMatchDetail.DESCRIPTION, a plain "list" entry uses
            // AdapterMatchList.MATCH_DESCRIPTION, and any other entry uses
            // ActivityMatchDetail.DESCRIPTION. Visibility and content below both depend on
            // DESCRIPTION_PRE.
            if (ActivityMatchDetail.COMES_FROM_NOTI_DETAIL.equals("list")) {
                if (VPagerMatchDetails.MatchDeatilsFrom.equals("RefreshApiCall")) {
                    DESCRIPTION_PRE = ActivityMatchDetail.DESCRIPTION;
                } else {
                    DESCRIPTION_PRE = AdapterMatchList.MATCH_DESCRIPTION;
                }
                customHtml = DESCRIPTION_PRE;
            } else {
                DESCRIPTION_PRE = ActivityMatchDetail.DESCRIPTION;
                customHtml = TEAM2_PLAYING11_PRE;
            }
            if (DESCRIPTION_PRE == null || DESCRIPTION_PRE.equals("null") || DESCRIPTION_PRE.equals("")) {
                tvMatchDescription.setVisibility(View.GONE);
            } else {
                tvMatchDescription.setVisibility(View.VISIBLE);
                tvMatchDescription.setOnLongClickListener(new View.OnLongClickListener() {
                    public boolean onLongClick(View v) {
                        return true;
                    }
                });
                tvMatchDescription.setLongClickable(false);
                tvMatchDescription.setHapticFeedbackEnabled(false);
                WebSettings webSettings1 = tvMatchDescription.getSettings();
                webSettings1.setTextSize(WebSettings.TextSize.SMALLEST);
                webSettings1.setTextSize(WebSettings.TextSize.SMALLER);
                webSettings1.setTextSize(WebSettings.TextSize.NORMAL);
                tvMatchDescription.setOnKeyListener(null);
                tvMatchDescription.setInputEnabled(false);
                String myCoolCss1 = new StringBuilder("<html>")
                        .append("<head><style>@font-face {font-family: 'arial';src: url('file:///android_asset/Fonts/noway_regular_webfont.ttf');}body {font-family: 'arial';}div,div *{line-height:20px;font-size:14px !important;}ul {list-style-position: inside;padding-left: 0;}</style>")
                        .append("</head>").append("<body style=\"font-family: arial\">")
                        .append("</body></html>").toString();

                // Same CSS string appended after the description HTML; the editor has already been
                // made read-only and key input removed.
                tvMatchDescription.loadDataWithBaseURL("", DESCRIPTION_PRE + myCoolCss1, "text/html", "utf-8", "");

                // Same touch and link handling as the playing-eleven editors, including swallowing
                // drag events.
                tvMatchDescription.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        tvMatchDescription.setWebViewClient(new WebViewClient() {
                            @Override
                            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                                if (url.contains("android_asset")) {
                                    return false;
                                }
                                if (!url.equals(null) && !url.equals("null") && url != null) {
                                    try {
                                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                                        startActivity(intent);
                                    } catch (Exception ex) {

                                    }
                                }
                                return true;
                            }

                            @Override
                            public void onPageStarted(WebView view, String url, Bitmap favicon) {

                                super.onPageStarted(view, url, favicon);
                            }

                            @Override
                            public void onPageFinished(WebView view, String url) {
                                super.onPageFinished(view, url);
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

    private void get_match_details() {
        // Starts the shared Volley queue from the app singleton before the request is added to it.
        AppSingletoneClass.getInstance(mActivity).getRequestQueue().start();
        // POST to Const.GET_MATCH_DETAILS; the form body comes from getParams below and the
        // response arrives on the main thread as a string.
        StringRequest strRequest = new StringRequest(Request.Method.POST, Const.GET_MATCH_DETAILS,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // Set as soon as the body parses as JSON, before the status check, so
                            // a later view creation in this session sends the request again rather
                            // than taking the notification path.
                            AppConstants.PLAYER_PERFORMANCE_FROM = "detail";
                            int status_code = jsonObject.getInt("status_code");
                            // Only status_code 1 is processed. Any other code leaves the analysis
                            // block visible with no rows. A missing status_code throws
                            // JSONException, which is caught below.
                            if (status_code == 1) {
                                JSONArray matchDetailsArray = jsonObject.getJSONArray("match_details");
                                // Each entry of match_details is read in order, and a later entry
                                // that has a key overwrites values set by an earlier one.
                                for (int i = 0; i < matchDetailsArray.length(); i++) {
                                    JSONObject jobj = matchDetailsArray.getJSONObject(i);
                                    if (jobj.has("team1_name")) {
                                        AppConstants.TEAM1_NAME_ANALYSIS = jobj.getString("team1_name");
                                    }
                                    if (jobj.has("team2_name")) {
                                        AppConstants.TEAM2_NAME_ANALYSIS = jobj.getString("team2_name");
                                    }
                                    if (jobj.has("player_performance_analysis")) {
                                        PLAYER_PERFORMANCE_ANALYSIS_DETAILS = jobj.getString("player_performance_analysis");
                                        // The analysis text is also copied into AppConstants
                                        // together with a "yes" flag, so other classes can read
                                        // the same value.
                                        AppConstants.GET_MATCH_DETAIL_NOTI_DETAIL = "yes";
                                        AppConstants.PLAYER_PERFORMANCE_ANALYSIS_DETAILS = PLAYER_PERFORMANCE_ANALYSIS_DETAILS;
                                        PLAYER_PERFORMANCE_ANALYSIS_PRE = PLAYER_PERFORMANCE_ANALYSIS_DETAILS;
                                    }
                                }
                                // If no entry has the key, the value already held in
                                // PLAYER_PERFORMANCE_ANALYSIS_PRE is parsed instead; none hides
                                // the analysis block.
                                parsePlayerAnalyticsData(PLAYER_PERFORMANCE_ANALYSIS_PRE);
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    // Network errors and timeouts are ignored, so the analysis block stays visible
                    // and empty.
                    @Override
                    public void onErrorResponse(VolleyError error) {
                    }
                }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                // match_id is read from ActivityMatchDetail when Volley builds the body, not when
                // the request object is created.
                params.put("match_id", ActivityMatchDetail.MATCH_ID);
                params.put("user_id", Pref.getValue(mActivity, "pref_user_id", ""));
                return params;
            }
        };
        // set retry policy
        int socketTimeout = 15000;
        // 15000 ms socket timeout with one retry. DefaultRetryPolicy grows the timeout by timeout
        // times the backoff multiplier, which defaults to 1, so the retry waits up to 30000 ms.
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, 1, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        strRequest.setRetryPolicy(policy);
        // Tagged "register" in the shared queue, so a cancel by that tag would also drop this
        // request.
        AppSingletoneClass.getInstance(mActivity).addToRequestQueue(strRequest, "register");

    }

    /**
     * Flattens a JSON array of categories into rows. For example, a "Batsmen" category with
     * players a and b followed by a "Bowlers" category with an empty player_list gives three rows:
     * the Batsmen header, a and b. Categories with no players add no header.
     */
    private void parsePlayerAnalyticsData(String value) {
        JSONArray jsonArray = null;

        try {
            // Null becomes an empty array, so the list is empty and the block is hidden. Text that
            // is not a JSON array throws JSONException and leaves visibility unchanged.
            jsonArray = new JSONArray(value == null ? "[]" : value);
            mAnalysisArrayList = new ArrayList<>();

            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                // Top-level entries without a non-null player_category_name are skipped along with
                // any players they list.
                if (jsonObject.has("player_category_name") && !jsonObject.isNull("player_category_name")) {
                    mAnalysisBean = new BeanPlayerAnalyticsDetails();
                    mAnalysisBean.setIs_category_name(true);
                    mAnalysisBean.setPlayer_category_name(jsonObject.getString("player_category_name"));

                    if (jsonObject.has("player_list") && !jsonObject.isNull("player_list") && jsonObject.getJSONArray("player_list").length() > 0) {
                        mAnalysisArrayList.add(mAnalysisBean);
                        for (int j = 0; j < jsonObject.getJSONArray("player_list").length(); j++) {
                            JSONObject childJsonObject = jsonObject.getJSONArray("player_list").getJSONObject(j);
                            // Player rows carry an empty category name, and any player key that is
                            // missing or null is left unset on the bean.
                            mAnalysisBean = new BeanPlayerAnalyticsDetails();
                            mAnalysisBean.setIs_category_name(false);
                            mAnalysisBean.setPlayer_category_name("");
                            if (childJsonObject.has("player_id") && !childJsonObject.isNull("player_id")) {
                                mAnalysisBean.setPlayer_id(childJsonObject.getString("player_id"));
                            }
                            if (childJsonObject.has("player_name") && !childJsonObject.isNull("player_name")) {
                                mAnalysisBean.setPlayer_name(childJsonObject.getString("player_name"));
                            }
                            if (childJsonObject.has("player_form") && !childJsonObject.isNull("player_form")) {
                                mAnalysisBean.setPlayer_form(childJsonObject.getString("player_form"));
                            }
                            if (childJsonObject.has("player_image") && !childJsonObject.isNull("player_image")) {
                                mAnalysisBean.setPlayer_image(childJsonObject.getString("player_image"));
                            }
                            if (childJsonObject.has("player_series_id") && !childJsonObject.isNull("player_series_id")) {
                                mAnalysisBean.setPlayer_series_id(childJsonObject.getString("player_series_id"));
                            }
                            if (childJsonObject.has("player_team_id") && !childJsonObject.isNull("player_team_id")) {
                                mAnalysisBean.setPlayer_team_id(childJsonObject.getString("player_team_id"));
                            }
                            if (childJsonObject.has("team_title") && !childJsonObject.isNull("team_title")) {
                                mAnalysisBean.setPlayer_team_title(childJsonObject.getString("team_title"));
                            }
                            if (childJsonObject.has("player_sports_id") && !childJsonObject.isNull("player_sports_id")) {
                                mAnalysisBean.setPlayer_sports_id(childJsonObject.getString("player_sports_id"));
                            }
                            if (childJsonObject.has("player_description") && !childJsonObject.isNull("player_description")) {
                                mAnalysisBean.setPlayer_description(childJsonObject.getString("player_description"));
                            }
                            if (childJsonObject.has("player_category") && !childJsonObject.isNull("player_category")) {
                                mAnalysisBean.setPlayer_category(childJsonObject.getString("player_category"));
                            }
                            mAnalysisArrayList.add(mAnalysisBean);
                        }
                    }
                }
            }

            // A non-empty list shows the block with a new adapter each time; an empty list hides
            // it.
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

    // Renders the whole scroll content into a single bitmap
    public Bitmap getBitmapByView(NestedScrollView scrollView) {
        // Sums the heights of all children, so the bitmap covers the full scrollable content and
        // not just the visible part. Each child gets a white background first so transparent areas
        // come out white. For example, a 1080 px wide view with a 4000 px child needs 1080 × 4000
        // × 4 = 17,280,000 bytes. A zero width or height makes createBitmap throw
        // IllegalArgumentException.
        bitmap = null;
        View child;
        int h = 0;
        for (int i = 0; i < scrollView.getChildCount(); i++) {
            child = scrollView.getChildAt(i);
            h += child.getHeight();
            child.setBackgroundResource(R.color.white);
        }

        bitmap = Bitmap.createBitmap(scrollView.getWidth(), h, Bitmap.Config.ARGB_8888);
        final Canvas canvas = new Canvas(bitmap);
        // Draws the scroll view and all its children onto the canvas backed by the new bitmap.
        scrollView.draw(canvas);
        return bitmap;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case SHARE_PERMISSION_REQUEST_ID: {
                // Capture and share run only when the first result is granted. An empty results
                // array, as after a cancelled dialog, falls to the denial message.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    try {
                        bitmap = getBitmapByView(svNewsDetailScrollView);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    try {
                        // The image is written to the shared media store under the title "title".
                        // If the capture or insert fails, the share error is shown and nothing is
                        // shared.
                        pathofBmp = MediaStore.Images.Media.insertImage(mActivity.getContentResolver(), bitmap, "title", null);
                        // insertImage returns the content URI string of the stored image. If it
                        // returns null, Uri.parse throws, and the catch shows the error and leaves
                        // the switch.
                        bmpUri = Uri.parse(pathofBmp);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        ViewUtils.showToast(mActivity, "share error", Toast.LENGTH_SHORT);
                        break;
                    }

                    PackageManager pm = mActivity.getPackageManager();
                    try {
                        Intent intent = new Intent();
                        intent.setType("image/*");
                        intent.setAction(Intent.ACTION_SEND);
                        intent.putExtra(Intent.EXTRA_STREAM, bmpUri);
                        intent.putExtra(Intent.EXTRA_TEXT, "Shared Via Dream 11 Guru App==>  https://play.google.com/store/apps/details?id=com.pp11.prediction");
                        startActivity(Intent.createChooser(intent, "Share Via"));
                    } catch (Exception e) {
                        ViewUtils.showToast(mActivity, "share error", Toast.LENGTH_SHORT);
                    }

                } else {
                    // Shown when the permission was denied or the result came back empty.
                    Toast.makeText(mActivity, "Since the permission wasn't granted we can't share image", Toast.LENGTH_LONG).show();
                }
                break;
            }
        }
    }

}
