/*
 * Shows the privacy policy HTML kept in preferences under PREF_PRIVACY_POLICY in a read-only
 * RichEditor. onCreate calls initActionBar before ui_PrivacyPolicy, because data_privacyPolicy
 * writes to the toolbar views that call binds. Long presses and drag moves are swallowed. After
 * the first touch, outside links open in another app. The back arrow and the back key both set
 * AppConstants.BACK_FIXTURE_FROM before finishing.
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
import android.widget.Toast;

import com.pp11.prediction.R;
import com.pp11.prediction.util.AppConstants;
import com.pp11.prediction.util.Pref;
import com.pp11.prediction.util.ViewUtils;

import jp.wasabeef.richeditor.RichEditor;

public class ActivityPrivacyPolicy extends BaseActivity {

	private ActivityPrivacyPolicy mActivity;
	private RichEditor tvPrivacyPolicy;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_privacy_policy);
		// Plays the slide-in animation as this screen opens.
		overridePendingTransition(R.anim.slide_right_to_left, R.anim.slide_out_from_right_to_left);
		mActivity = this;
		initActionBar();
		ui_PrivacyPolicy();
	}
	private void ui_PrivacyPolicy() {
		tvPrivacyPolicy = findViewById(R.id.tvPrivacyPolicy);
		data_privacyPolicy();
	}
	private void data_privacyPolicy() {
		txtHeader.setVisibility(View.VISIBLE);
		txtHeader.setText("Privacy Policy");
		imgLeft.setVisibility(View.VISIBLE);
		imgLeft.setImageResource(R.drawable.back_white);
		imgLeft.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				AppConstants.BACK_FIXTURE_FROM ="moreDetails";
				finish();
			}
		});
		try {
			// A missing preference yields the empty default, so the page then holds only the
			// appended style block.
			String mPrivacy_Policy = Pref.getValue(mActivity, "PREF_PRIVACY_POLICY", "");
			// The stored HTML comes first and the font and spacing styles follow it; the font file
			// is read from the app's assets.
			mPrivacy_Policy = mPrivacy_Policy.concat("<html>"
					+ "<head><style>"
					+ "@font-face {font-family: 'arial';"
					+ "src: url('file:///android_asset/Fonts/noway_regular_webfont.ttf');}"
					+
					"body {font-family: 'arial';}div,div *{line-height:20px;font-size:14px !important;}ul {list-style-position: inside;padding-left: 0;}" +


					"</style></head>"
					+ "<body style=\"font-family: arial\"></body>"
					+ "</html>");
			// An empty base URL is passed, and any exception thrown while loading is dropped
			// silently.
			tvPrivacyPolicy.loadDataWithBaseURL("", mPrivacy_Policy, "text/html", "utf-8", "");
		} catch (Exception ex) {

		}
		// Returning true consumes the long press so no text selection or context action starts.
		tvPrivacyPolicy.setOnLongClickListener(new View.OnLongClickListener() {
			@Override
			public boolean onLongClick(View v) {
				return true;
			}
		});
		tvPrivacyPolicy.setLongClickable(false);

		tvPrivacyPolicy.setHapticFeedbackEnabled(false);

		tvPrivacyPolicy.onCheckIsTextEditor();
		tvPrivacyPolicy.setOnKeyListener(null);
		tvPrivacyPolicy.setInputEnabled(false);
		tvPrivacyPolicy.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// The link handler is installed inside the touch listener, so it only takes effect
				// once the view has been touched.
				tvPrivacyPolicy.setWebViewClient(new WebViewClient() {
					@Override
					public boolean shouldOverrideUrlLoading(WebView view, String url) {
						// Asset URLs return false and load in the web view. Any other URL goes to
						// an ACTION_VIEW intent, with a toast if starting it throws, and true
						// stops the web view navigating.
						if (url.contains("android_asset")) {
							return false;
						} else {
							if (!url.equals(null) && !url.equals("null") && url != null) {
								try {
									final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
									startActivity(intent);
								} catch (Exception e) {
									ViewUtils.showToast(mActivity, getString(R.string.please_try_again), Toast.LENGTH_SHORT);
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


				// Consuming ACTION_MOVE keeps drags from reaching the web view; taps and other
				// actions return false and pass through.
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
