/*
 * Lists the links held in the shared static AppConstants.MARRAYLIST in a vertical RecyclerView
 * through AdapterMoreLinks. onCreate takes the list reference and calls initActionBar before
 * filling the views, since the header and back arrow come from the toolbar bound there. Leaving by
 * the back arrow or the back key sets AppConstants.BACK_FIXTURE_FROM.
 */
package com.pp11.prediction.Activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pp11.prediction.AdpatersDetail.AdapterMoreLinks;
import com.pp11.prediction.BeanDetails.BeanMoreLinks;
import com.pp11.prediction.R;
import com.pp11.prediction.util.AppConstants;
import com.pp11.prediction.widget.CustomTextView;

import java.util.ArrayList;

public class ActivitySettingMoreLink extends BaseActivity
{
	private Activity mActivity;
	private RecyclerView rvMoreLinks;
	private CustomTextView tvNoDataAvailable;
	private ArrayList<BeanMoreLinks.LinksList> marrayList;
	private LinearLayoutManager mLayoutManager;
	private AdapterMoreLinks mSettingMoreLinksAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_setting_more_links);
		mActivity = this;
		// Keeps a reference to the static list, so later changes to it show up here.
		marrayList = AppConstants.MARRAYLIST;
		initActionBar();
		ui_settingMoreLink();
	}

	private void ui_settingMoreLink() {
		tvNoDataAvailable = findViewById(R.id.tvNoDataAvailable);
		rvMoreLinks = findViewById(R.id.rvMoreLinks);
		data_settingMoreLink();
	}

	private void data_settingMoreLink() {
		txtHeader.setVisibility(View.VISIBLE);
		txtHeader.setText("More Links");
		imgLeft.setVisibility(View.VISIBLE);
		imgLeft.setImageResource(R.drawable.back_white);
		imgLeft.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				AppConstants.BACK_FIXTURE_FROM ="moreDetails";
				finish();
			}
		});

		mLayoutManager = new LinearLayoutManager(mActivity);
		rvMoreLinks.setLayoutManager(mLayoutManager);
		// With an empty list no adapter is attached and the RecyclerView stays empty. A null list
		// would throw here.
		if (marrayList.size() > 0) {
			mSettingMoreLinksAdapter = new AdapterMoreLinks(marrayList, mActivity);
			rvMoreLinks.setAdapter(mSettingMoreLinksAdapter);
		}
	}
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// Sets the same shared flag value as the back arrow does.
		AppConstants.BACK_FIXTURE_FROM ="moreDetails";
		finish();
	}
}
