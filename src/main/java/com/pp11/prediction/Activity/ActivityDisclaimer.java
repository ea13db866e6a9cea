/*
 * Shows the disclaimer text saved in preferences under PREF_DISCLAIMER inside a RichEditor web
 * view that the user cannot edit. onCreate sets the layout and the slide animation, then
 * ui_Disclaimer reads the "disclaimer" extra and finds the view, and Data_Disclaimer wires the
 * back arrow, sets the header and loads the HTML. Long presses, key input and editing are turned
 * off. A touch listener installs a WebViewClient that lets asset URLs load in place and opens
 * other links through the system. Both ways out store "moreDetails" in
 * AppConstants.BACK_FIXTURE_FROM before finishing.
 */
package com.pp11.prediction.Activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.pp11.prediction.R;
import com.pp11.prediction.util.AppConstants;
import com.pp11.prediction.util.Pref;

import jp.wasabeef.richeditor.RichEditor;

public class ActivityDisclaimer extends BaseActivity {
    private Activity mActivity;
    private RichEditor tvDesclaimer;
    /**
     * Filled from the launching intent's "disclaimer" extra. It stays null when the intent has no
     * extras.
     */
    private String disclaimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_disclaimers);
        this.overridePendingTransition(R.anim.slide_right_to_left,
                R.anim.slide_out_from_right_to_left);
        mActivity = this;
        initActionBar();
        ui_Disclaimer();
    }

    private void ui_Disclaimer() {
        Bundle bundle = this.getIntent().getExtras();
        // getExtras returns null when the intent carries no extras, so the field is read only when
        // there are some.
        if (bundle != null) {
            disclaimer = bundle.getString("disclaimer");
        }
        tvDesclaimer = findViewById(R.id.tvDesclaimer);
        Data_Disclaimer();

    }

    private void Data_Disclaimer() {
        imgLeft.setVisibility(View.VISIBLE);
        imgLeft.setImageResource(R.drawable.back_white);
        imgLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sets the shared static marker that another screen reads after this one finishes.
                AppConstants.BACK_FIXTURE_FROM = "moreDetails";
                finish();
            }
        });
        txtHeader.setVisibility(View.VISIBLE);
        txtHeader.setText("Disclaimer");
        try {
            // With no saved value the empty default leaves only the style head and an empty body.
            String data = Pref.getValue(mActivity, "PREF_DISCLAIMER", "");
            // The saved HTML comes first and the <html> wrapper with its font rules is added after
            // it. The body the wrapper adds has no content.
            data = data.concat("<html>").
                    concat("<head><style>@font-face {" +
                            "font-family: 'arial';" +
                            "src: url('file:///android_asset/Fonts/noway_regular_webfont.ttf');}" +
                            "body {" +
                            "font-family: 'arial';" +
                            "}" +
                            "div,div *{line-height:20px;font-size:14px !important;}" +
                            "ul {" +
                            "list-style-position: inside;" +
                            "padding-left: 0;" +
                            "}" +
                            "</style></head>").
                    concat("<body style=\"font-family: arial\"></body></html>");
            // Any exception while building or loading the page is swallowed, so the screen opens
            // even without text.
            tvDesclaimer.loadDataWithBaseURL("", data, "text/html", "utf-8", "");
        } catch (Exception e) {
        }
        // Returning true consumes the long press, so no selection handles or context menu appear.
        tvDesclaimer.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return true;
            }
        });
        tvDesclaimer.setLongClickable(false);
        tvDesclaimer.setHapticFeedbackEnabled(false);
        tvDesclaimer.onCheckIsTextEditor();
        tvDesclaimer.setOnKeyListener(null);
        // Together with the calls above, this leaves the editor display-only.
        tvDesclaimer.setInputEnabled(false);
        tvDesclaimer.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, final MotionEvent motionEvent) {
                // The client is replaced on every touch event. It is already installed when the
                // ACTION_DOWN of a link tap arrives.
                tvDesclaimer.setWebViewClient(new WebViewClient() {
                    @Override
                    public void onPageStarted(WebView view, String url, Bitmap favicon) {

                    }

                    @Override
                    public boolean shouldOverrideUrlLoading(WebView view, String url) {
                        // Asset URLs return false and load in the view. Every other URL returns
                        // true so the view does not navigate, and it is passed to the system with
                        // ACTION_VIEW. Errors such as a missing handler app are ignored.
                        if (url.contains("android_asset")) {
                            return false;
                        } else if (url.equals(null) || url.equals("null") || url == null) {
                        } else {
                            try {
                                Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                                startActivity(i);
                            } catch (Exception e) {

                            }
                        }
                        return true;
                    }

                    @Override
                    public void onPageFinished(WebView view, String url) {

                    }
                });
                // Consumes only ACTION_MOVE, so drag gestures do not reach the web view while taps
                // pass through.
                return motionEvent.getAction() == MotionEvent.ACTION_MOVE;
            }
        });

    }

    @Override
    public void onBackPressed() {
        // Matches the back arrow, so the next screen sees the same marker whichever way the user
        // left.
        AppConstants.BACK_FIXTURE_FROM = "moreDetails";
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }


}
