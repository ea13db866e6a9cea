/*
 * Builds a sports fixture screen: a row of four icon tabs over a pager that cannot be swiped and
 * holds four child fragments, plus the header controls that MainActivity exposes as static fields.
 * onCreateView inflates the layout, and ui_MatchFixture binds the views and hands off to
 * data_matchFixture. That method fills the tabs and pager, then calls tab_pager_MatchFixture,
 * which links tab selection to the pager. tab_pager_MatchFixture also attaches listeners to
 * MainActivity's own pager and tab layout that show or hide header text and icons by page.
 * onResume picks the header from AppConstants.BACK_FIXTURE_FROM and attaches all these listeners
 * again, so they are in place after every resume.
 */
package com.pp11.prediction.FragmentDetails;

import android.app.Activity;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.pp11.prediction.Activity.ActivitySettingPage;
import com.pp11.prediction.Activity.MainActivity;
import com.pp11.prediction.BeanDetails.BeanMatchList;
import com.pp11.prediction.BeanDetails.BeanPlayerList;
import com.pp11.prediction.R;
import com.pp11.prediction.ViewPager.NonSwipeableViewPager;
import com.pp11.prediction.ViewPager.VPagerMatchFixtureDetail;
import com.pp11.prediction.util.AppConstants;
import com.pp11.prediction.util.Pref;
import com.pp11.prediction.widget.CustomTextView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;

/**
 * Fragment that hosts the sport pages. Most of its UI work changes views owned by MainActivity
 * through that class's static fields, not views in its own layout.
 */
public class FragMatchFixture extends Fragment {
    private View view;
    Activity mActivity;
    CustomTextView tvNoDataAvailable;
    RecyclerView rvFixtureList;
    ArrayList<BeanMatchList.MatchList> mFixtureListArrayList;
    ArrayList<BeanPlayerList> mFixtureListArrayPlayerList;
    LinearLayoutManager mLayoutManager;
    /**
     * Static, so each time a view is created these point at the newest inflated tab row and pager,
     * and every listener below reads them through these fields.
     */
    public static TabLayout tabFixture;
    public static NonSwipeableViewPager pagerFixture;
    private SimpleDateFormat SDF;
    private MenuItem prevMenuItem;
    /**
     * The tab and pager listeners are kept in these fields so the next call to
     * tab_pager_MatchFixture can remove the exact instance it added before.
     */
    private TabLayout.OnTabSelectedListener tabListener;
    private ViewPager.OnPageChangeListener pageListener, mainPageListener;
    int i = 1;

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        view = inflater.inflate(R.layout.frag_fixture, container, false);
        mActivity = getActivity();
        ui_MatchFixture();
        return view;
    }

    /**
     * Must run after inflation, since every lookup here reads from the view inflated in
     * onCreateView.
     */
    private void ui_MatchFixture() {
        tvNoDataAvailable = view.findViewById(R.id.tvNoDataAvailable);
        rvFixtureList = view.findViewById(R.id.rvFixtureList);
        tabFixture = view.findViewById(R.id.tabFixture);
        pagerFixture = view.findViewById(R.id.pagerFixture);

        data_matchFixture();
    }

    private void data_matchFixture() {
        // The tabs, the pager and its adapter are all built here, and the pager's listeners are
        // attached once data_matchFixture has finished.
        SDF = new SimpleDateFormat("yyyy-MM-dd");

        mFixtureListArrayList = new ArrayList<>();
        mFixtureListArrayPlayerList = new ArrayList<>();

        mLayoutManager = new LinearLayoutManager(mActivity);
        rvFixtureList.setLayoutManager(mLayoutManager);

        // With four pages, a limit of 3 keeps every page alive from any position: from page 0,
        // pages 1 to 3 are all within three steps.
        pagerFixture.setOffscreenPageLimit(3);
        // Tabs are added in the same order as the fragments below, so tab index n matches pager
        // page n, which the tab listener relies on.
        tabFixture.addTab(tabFixture.newTab().setIcon(R.drawable.cricket_icon), true);
        tabFixture.addTab(tabFixture.newTab().setIcon(R.drawable.football_icon));
        tabFixture.addTab(tabFixture.newTab().setIcon(R.drawable.basketball_icon));
        tabFixture.addTab(tabFixture.newTab().setIcon(R.drawable.baseball_ball));
        tabFixture.setTabIconTint(ColorStateList.valueOf(Color.WHITE));
        tabFixture.setTabGravity(TabLayout.GRAVITY_FILL);


        // Selects position 0 again before the adapter is set, so the tab row and the pager both
        // start at the first page.
        tabFixture.getTabAt(0).select();

        // Uses the child fragment manager because the four pages sit inside this fragment, not
        // directly inside the activity.
        VPagerMatchFixtureDetail viewPagerAdapterMatchList = new VPagerMatchFixtureDetail(getChildFragmentManager());
        FragMatchCricket objFragmentCricket = new FragMatchCricket();
        FragMatchFootball footballFixtureDetail = new FragMatchFootball();
        FragMatchKabbadi kabbadiFixtureDetail = new FragMatchKabbadi();
        FragMatchBaseBall baseBallFixtureDetail = new FragMatchBaseBall();

        viewPagerAdapterMatchList.addFragment(objFragmentCricket);
        viewPagerAdapterMatchList.addFragment(footballFixtureDetail);
        viewPagerAdapterMatchList.addFragment(kabbadiFixtureDetail);
        viewPagerAdapterMatchList.addFragment(baseBallFixtureDetail);

        pagerFixture.setAdapter(viewPagerAdapterMatchList);

        // Marks this screen as reached from the main flow; onResume reads this value to choose
        // which header to show.
        AppConstants.BACK_FIXTURE_FROM = "main";

        tab_pager_MatchFixture();

    }

    @Override
    public void onResume() {
        super.onResume();
        // Right after a fresh view this flag is "main", so the else branch runs unless something
        // else sets "moreDetails" before the resume.
        if (AppConstants.BACK_FIXTURE_FROM.equals("moreDetails")) {
            MainActivity.txtHeaderMore.setVisibility(View.VISIBLE);
            MainActivity.txtHeaderMore.setText("Prime GL+H2H");
            MainActivity.txtHeader.setVisibility(View.GONE);
        } else {
            MainActivity.txtHeader.setVisibility(View.VISIBLE);
            MainActivity.txtHeader.setText("PP11");
            MainActivity.txtHeaderMore.setVisibility(View.GONE);
        }
        // Attaches the tab, pager and main pager listeners again each time the fragment resumes,
        // in place of the ones before.
        tab_pager_MatchFixture();
    }


    /**
     * Each listener is removed before a new one is added. This method runs from data_matchFixture
     * and again from every onResume, and without the removal each call would add another copy of
     * each listener.
     */
    private void tab_pager_MatchFixture() {
        tabFixture.removeOnTabSelectedListener(tabListener);
        tabFixture.addOnTabSelectedListener(tabListener = new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {

                // Moves the pager to the page whose index equals the tab's position, e.g. the
                // second tab (position 1) shows the second fragment.
                pagerFixture.setCurrentItem(tab.getPosition());
                if (tab.getPosition() == 0) {
                } else if (tab.getPosition() == 1) {

                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                if (tab.getPosition() == 0) {

                } else if (tab.getPosition() == 1) {

                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                if (tab.getPosition() == 0) {

                } else if (tab.getPosition() == 1) {

                }
            }
        });

        // The pager cannot be swiped, so its pages change only through setCurrentItem calls like
        // the one in the tab listener above.
        pagerFixture.removeOnPageChangeListener(pageListener);
        pagerFixture.addOnPageChangeListener(pageListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Only positions 0 to 3 are handled, matching the four fragments added to the
                // adapter.
                if (position == 0) {
                    pagerFixture.setCurrentItem(0);
                } else if (position == 1) {
                    pagerFixture.setCurrentItem(1);
                } else if (position == 2) {
                    pagerFixture.setCurrentItem(2);
                } else if (position == 3) {
                    pagerFixture.setCurrentItem(3);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // MainActivity.pager is shared, so this listener lives in the activity's pager; removing
        // the previous one keeps only a single copy there across resumes.
        MainActivity.pager.removeOnPageChangeListener(mainPageListener);
        MainActivity.pager.addOnPageChangeListener(mainPageListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {


            }

            @Override
            public void onPageSelected(int position) {
                // The main pager position is used directly as a bottom-navigation menu index, so
                // the menu needs at least as many items as the pager has pages.
                MainActivity.bottom_navigation_tab.getMenu().getItem(position).setChecked(true);
                prevMenuItem = MainActivity.bottom_navigation_tab.getMenu().getItem(position);

                // Page 0 gets the home header with the reload, settings and premium icons. Every
                // other page gets the alternate header with only the settings icon.
                if (position == 0) {
                    MainActivity.txtHeader.setVisibility(View.VISIBLE);
                    MainActivity.txtHeader.setText("PP11");
                    MainActivity.txtHeaderMore.setVisibility(View.GONE);
                    MainActivity.imgLeftMore.setVisibility(View.GONE);

                    if (!AppConstants.SET_COUNT.equals("") && !AppConstants.SET_COUNT.equals(null) && !AppConstants.SET_COUNT.equals("null") && AppConstants.SET_COUNT != null) {
                        MainActivity.txtCount.setVisibility(View.GONE);
                        MainActivity.txtCount.setText(AppConstants.SET_COUNT);
                    } else {
                        MainActivity.txtCount.setVisibility(View.GONE);
                    }
                    MainActivity.imgLeft.setVisibility(View.VISIBLE);
                    MainActivity.imgLeft.setImageResource(R.drawable.reload);

                    MainActivity.imgLeftFootball.setVisibility(View.VISIBLE);
                    MainActivity.imgLeftFootball.setImageResource(R.drawable.reload);

                    MainActivity.imgLeftKabaddi.setVisibility(View.VISIBLE);
                    MainActivity.imgLeftKabaddi.setImageResource(R.drawable.reload);

                    MainActivity.imgRight.setVisibility(View.VISIBLE);
                    MainActivity.imgRight.setImageResource(R.drawable.settings_right);

                    MainActivity.imgRightPremium.setVisibility(View.VISIBLE);
                    MainActivity.imgRightPremium.setImageResource(R.drawable.crown);

                    // These values are read each time page 0 is selected, so the link built below
                    // reflects the preferences at that moment.
                    String device_id = Pref.getValue(mActivity, "device_id", "");

                    String getuserid = Pref.getValue(mActivity, "pref_user_id", "");
                    String devicename = Pref.getValue(mActivity, "pref_device_model_name", "");

                    // The stored base URL is followed by the device id, user id and model name,
                    // joined by underscores. For example, device id abc, user id 7 and model X
                    // give the base followed by abc_7_X.
                    final String htmlstr1 = Pref.getValue(mActivity, "PREF_WEB_REG_URL", "") + device_id + "_" + getuserid + "_" + devicename;

                    // A new click listener replaces the earlier one on each selection, and it
                    // holds the link built just above.
                    MainActivity.imgRightPremium.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(htmlstr1));
                            // Opens the link with ACTION_VIEW, so whichever app handles that URI
                            // shows it.
                            startActivity(browserIntent);
                        }
                    });
                } else {
                    MainActivity.txtHeader.setVisibility(View.GONE);
                    MainActivity.txtHeaderMore.setVisibility(View.VISIBLE);
                    MainActivity.txtHeaderMore.setText("Prime GL+H2H");

                    MainActivity.txtCount.setVisibility(View.GONE);

                    MainActivity.imgLeft.setVisibility(View.GONE);
                    // The icon is set even though the view is hidden, so it already shows reload
                    // the next time it is made visible.
                    MainActivity.imgLeft.setImageResource(R.drawable.reload);

                    MainActivity.imgLeftFootball.setVisibility(View.GONE);
                    MainActivity.imgLeftFootball.setImageResource(R.drawable.reload);

                    MainActivity.imgLeftKabaddi.setVisibility(View.GONE);
                    MainActivity.imgLeftKabaddi.setImageResource(R.drawable.reload);

                    MainActivity.imgRight.setVisibility(View.VISIBLE);
                    MainActivity.imgRight.setImageResource(R.drawable.settings_right);

                    MainActivity.imgRightPremium.setVisibility(View.GONE);


                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });


        // setOnTabSelectedListener replaces the listener set earlier through this same method, so
        // repeated calls do not pile up listeners. Choosing a tab moves MainActivity.pager, which
        // also fires the main page listener above whenever the page actually changes.
        MainActivity.tab_layout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                MainActivity.pager.setCurrentItem(tab.getPosition());
                if (tab.getPosition() == 0) {
                    MainActivity.txtHeader.setVisibility(View.VISIBLE);
                    MainActivity.txtHeader.setText("PP11");
                    MainActivity.txtHeaderMore.setVisibility(View.GONE);


                    MainActivity.imgLeft.setVisibility(View.VISIBLE);
                    MainActivity.imgLeft.setImageResource(R.drawable.reload);

                    MainActivity.imgLeftFootball.setVisibility(View.VISIBLE);
                    MainActivity.imgLeftFootball.setImageResource(R.drawable.reload);

                    MainActivity.imgLeftKabaddi.setVisibility(View.VISIBLE);
                    MainActivity.imgLeftKabaddi.setImageResource(R.drawable.reload);

                    MainActivity.imgRight.setVisibility(View.VISIBLE);
                    MainActivity.imgRight.setImageResource(R.drawable.settings_right);

                    MainActivity.imgRightPremium.setVisibility(View.VISIBLE);
                    MainActivity.imgRightPremium.setImageResource(R.drawable.crown);

                    // Same link building as in the page listener, so the premium icon opens the
                    // same address whether page 0 was reached by tab or by paging.
                    String device_id = Pref.getValue(mActivity, "device_id", "");

                    String getuserid = Pref.getValue(mActivity, "pref_user_id", "");
                    String devicename = Pref.getValue(mActivity, "pref_device_model_name", "");

                    final String htmlstr1 = Pref.getValue(mActivity, "PREF_WEB_REG_URL", "") + device_id + "_" + getuserid + "_" + devicename;

                    MainActivity.imgRightPremium.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(htmlstr1));
                            startActivity(browserIntent);

                        }
                    });

                    // The settings click handler is attached only in this tab listener. Both
                    // branches set the same action, so the icon opens ActivitySettingPage on every
                    // page.
                    MainActivity.imgRight.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intentSettingPage = new Intent(mActivity, ActivitySettingPage.class);
                            startActivity(intentSettingPage);
                        }
                    });


                    MainActivity.imgRightMore.setVisibility(View.GONE);
                    MainActivity.imgLeftMore.setVisibility(View.GONE);

                    if (!AppConstants.SET_COUNT.equals("") && !AppConstants.SET_COUNT.equals(null) && !AppConstants.SET_COUNT.equals("null") && AppConstants.SET_COUNT != null) {
                        MainActivity.txtCount.setVisibility(View.GONE);
                        MainActivity.txtCount.setText(AppConstants.SET_COUNT);
                    } else {
                        MainActivity.txtCount.setVisibility(View.GONE);
                    }


                } else {

                    // Every tab other than the first hides the left icons and the premium icon and
                    // keeps only the settings icon on the right.
                    MainActivity.txtHeader.setVisibility(View.GONE);
                    MainActivity.txtHeaderMore.setVisibility(View.VISIBLE);
                    MainActivity.txtHeaderMore.setText("Prime GL+H2H");

                    MainActivity.imgLeft.setVisibility(View.GONE);
                    MainActivity.imgLeftKabaddi.setVisibility(View.GONE);
                    MainActivity.imgLeftFootball.setVisibility(View.GONE);
                    MainActivity.imgLeftMore.setVisibility(View.GONE);
                    // The eye image is set while the view stays hidden, so it is ready if other
                    // code shows this icon.
                    MainActivity.imgLeftMore.setImageResource(R.drawable.eye);

                    MainActivity.imgLeft.setVisibility(View.GONE);
                    MainActivity.imgRight.setVisibility(View.VISIBLE);
                    MainActivity.imgRight.setImageResource(R.drawable.settings_right);

                    MainActivity.imgRightPremium.setVisibility(View.GONE);
                    MainActivity.imgRightPremium.setImageResource(R.drawable.crown);
                    MainActivity.imgRight.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intentSettingPage = new Intent(mActivity, ActivitySettingPage.class);
                            startActivity(intentSettingPage);
                        }
                    });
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
}
