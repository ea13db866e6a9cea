/*
 * Shows the terms and conditions HTML kept in preferences under PREF_TERMS_AND_CONDITION in a
 * RichEditor made read-only. onCreate binds the toolbar through initActionBar first, because
 * data_termsCondition sets the header and back arrow on those views. The editor swallows long
 * presses and drag moves. Once touched, it sends non-asset links to other apps through
 * ACTION_VIEW. Both the back arrow and the back key set AppConstants.BACK_FIXTURE_FROM to
 * "moreDetails" and finish.
 */
package com.pp11.prediction.Activity;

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

public class ActivityTermsCondition extends BaseActivity {
    private ActivityTermsCondition mActivity;
    private RichEditor tvtc;
    private String terms_and_condition;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tnc);
        this.mActivity = this;
        initActionBar();
        ui_termsCondition();
    }

    private void ui_termsCondition() {
        this.tvtc = findViewById(R.id.tvtc);
        data_termsCondition();
    }

    private void data_termsCondition() {
        // Reads the optional extra into the field. Without extras the field stays null.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            this.terms_and_condition = extras.getString("terms_and_condition");
        }
        txtHeader.setVisibility(View.VISIBLE);
        txtHeader.setText("Terms And Conditions");
        imgLeft.setVisibility(View.VISIBLE);
        imgLeft.setImageResource(R.drawable.back_white);
        imgLeft.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                AppConstants.BACK_FIXTURE_FROM = "moreDetails";
                ActivityTermsCondition.this.finish();
            }
        });
        try {
            // A missing preference gives the empty default, leaving only the appended style block
            // to render.
            String mTermsC = Pref.getValue(this.mActivity, "PREF_TERMS_AND_CONDITION", "");

            // The stored HTML is placed first and the font and spacing styles follow it; the font
            // file is loaded from the app's assets.
            mTermsC = mTermsC.concat("<html>"+
                    "<head><style>"+
                    "@font-face {font-family: 'arial';"+
                    "src: url('file:///android_asset/Fonts/noway_regular_webfont.ttf');}"+
                    "body {font-family: 'arial';}div,div *{line-height:20px;font-size:14px !important;}ul {list-style-position: inside;padding-left: 0;}"+
                    "</style></head>"+
                    "<body style=\"font-family: arial\"></body>"+
                    "</html>");
            // The base URL is empty, and any exception from loading is dropped silently.
            this.tvtc.loadDataWithBaseURL("",
                    mTermsC,
                    "text/html",
                    "utf-8",
                    "");
        } catch (Exception ex) {
        }
        // Consuming the long press prevents text selection and its context actions.
        tvtc.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return true;
            }
        });
        tvtc.setLongClickable(false);

        tvtc.setHapticFeedbackEnabled(false);

        // Clears the key listener and turns off RichEditor input so the text cannot be edited.
        tvtc.onCheckIsTextEditor();
        tvtc.setOnKeyListener(null);
        tvtc.setInputEnabled(false);
        tvtc.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Installed from inside the touch listener, so links are only redirected once the
                // view has been touched.
                tvtc.setWebViewClient(new WebViewClient(){
                    @Override
                    public boolean shouldOverrideUrlLoading(WebView view, String url) {
                        // Asset URLs return false and load in place. Other URLs go to an
                        // ACTION_VIEW intent, and a failure to start it is ignored without a
                        // message. True keeps the web view from navigating.
                        if (url.contains("android_asset")){
                            return false;
                        } else {
                            if (!url.equals(null) && !url.equals("null") && url != null) {
                                try {
                                    Intent mIntent = new Intent(Intent.ACTION_VIEW,
                                            Uri.parse(url));
                                    startActivity(mIntent);
                                } catch (Exception e) {
                                }
                            }
                            return true;
                        }
                    }
                    @Override
                    public void onPageStarted(WebView view, String url, Bitmap favicon) {
                    }
                    @Override
                    public void onPageFinished(WebView view, String url) {
                    }
                });
                // Returning true for ACTION_MOVE keeps drags from reaching the web view. Every
                // other action returns false and is handled normally.
                if( event.getAction() == MotionEvent.ACTION_MOVE) {
                    return true;
                }
                return false;
            }
        });
    }
    @Override
    public void onBackPressed() {
        AppConstants.BACK_FIXTURE_FROM ="moreDetails";
        finish();
    }
    @Override
    protected void onResume()
    {
        super.onResume();
    }
}
