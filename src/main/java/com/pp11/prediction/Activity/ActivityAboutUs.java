/*
 * Shows the About Us text saved in preferences under PREF_ABOUT_US inside a RichEditor web view
 * that the user cannot edit. onCreate sets the layout and the slide animation, then ui_aboutUs
 * finds the view and data_aboutUs sets the header, wires the back arrow and loads the HTML. Long
 * presses, key input and editing are turned off. A touch listener installs a WebViewClient that
 * lets asset URLs load in the view and hands every other link to the system. Leaving by the arrow
 * or the back key stores "moreDetails" in AppConstants.BACK_FIXTURE_FROM before finishing.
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

public class ActivityAboutUs extends BaseActivity {
    private Activity mActivity;
    private RichEditor tvDecriptionDetail;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_aboutus);
        this.overridePendingTransition(R.anim.slide_right_to_left,
                R.anim.slide_out_from_right_to_left);
        // Keeps this instance as the Context for the Pref read in data_aboutUs.
        mActivity = this;
        initActionBar();
        ui_aboutUs();
    }

    private void ui_aboutUs() {
        tvDecriptionDetail = findViewById(R.id.tvDecriptionDetail);
        data_aboutUs();
    }

    private void data_aboutUs() {
        txtHeader.setVisibility(View.VISIBLE);
        txtHeader.setText("About Us");
        imgLeft.setVisibility(View.VISIBLE);
        imgLeft.setImageResource(R.drawable.back_white);
        imgLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Leaves a marker in the shared static AppConstants.BACK_FIXTURE_FROM for
                // whichever screen reads it after this one closes.
                AppConstants.BACK_FIXTURE_FROM = "moreDetails";
                finish();
            }
        });
        try {
            // The default is an empty string, so with nothing saved the page holds only the style
            // head and an empty body.
            String data = Pref.getValue(mActivity, "PREF_ABOUT_US", "");
            // The saved text goes first, ahead of the <html> wrapper, so the style block comes
            // after it and the body the wrapper adds is empty.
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
                    concat("<body style=\"font-arial: nowayregular\"></body></html>");
            // Loads with an empty base URL. Any exception from building or loading the page is
            // swallowed, so the screen still opens without the text.
            tvDecriptionDetail.loadDataWithBaseURL("", data, "text/html", "utf-8", "");
        } catch (Exception e) {
        }
        // Returning true consumes the long press, so no text selection or context action starts.
        tvDecriptionDetail.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return true;
            }
        });
        tvDecriptionDetail.setLongClickable(false);
        tvDecriptionDetail.setHapticFeedbackEnabled(false);
        tvDecriptionDetail.onCheckIsTextEditor();
        tvDecriptionDetail.setOnKeyListener(null);
        // With the lines above, this keeps the RichEditor from accepting edits, so it only
        // displays the text.
        tvDecriptionDetail.setInputEnabled(false);
        tvDecriptionDetail.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, final MotionEvent motionEvent) {
                // A new client is set on every touch event. A tap begins with ACTION_DOWN, so the
                // client is in place before a tapped link is handled.
                tvDecriptionDetail.setWebViewClient(new WebViewClient() {
                    @Override
                    public void onPageStarted(WebView view, String url, Bitmap favicon) {

                    }

                    @Override
                    public boolean shouldOverrideUrlLoading(WebView view, String url) {
                        // Returning false lets the web view load asset URLs itself. Any other URL
                        // returns true so the view stays put, and the URL goes to the system as an
                        // ACTION_VIEW intent. A failure, such as no app for the link, is ignored.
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
                // Only ACTION_MOVE events are consumed, so drags never reach the web view while
                // taps and other events still do.
                return motionEvent.getAction() == MotionEvent.ACTION_MOVE;
            }
        });

    }

    @Override
    public void onBackPressed() {
        // Does the same as the back arrow, so both ways out leave the same marker.
        AppConstants.BACK_FIXTURE_FROM = "moreDetails";
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }


}
