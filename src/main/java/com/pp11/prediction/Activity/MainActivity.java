/*
 * Hosts the app's two-page main screen: a ViewPager with the fixtures page and the settings page,
 * driven by both a TabLayout and a BottomNavigationView. onCreate first stores device details in
 * Pref: the Android ID, the manufacturer and model, the Firebase token and the OS code name. It
 * then builds the pager and the header. Every way of changing page (bottom bar tap, tab tap,
 * swipe) ends in the same header setup: page 0 shows the PP11 title, the reload icons, settings
 * and the crown, and page 1 shows the Prime title with only settings. onResume re-attaches the
 * page and tab listeners. Leaving through the back dialog finishes the activity, opens the home
 * screen, and onDestroy then ends the process.
 */
package com.pp11.prediction.Activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkRequest;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

import com.facebook.ads.AudienceNetworkAds;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.tabs.TabLayout;
import com.google.firebase.iid.FirebaseInstanceId;
import com.pp11.prediction.FragmentDetails.FragMatchFixture;
import com.pp11.prediction.FragmentDetails.FragSetting;
import com.pp11.prediction.R;
import com.pp11.prediction.ViewPager.VPagerMainActivity;
import com.pp11.prediction.util.AppConstants;
import com.pp11.prediction.util.AppPreference;
import com.pp11.prediction.util.Pref;
import com.pp11.prediction.widget.CustomTextView;

import java.lang.reflect.Field;
import java.util.Vector;

/**
 * The header views used throughout (txtHeader, txtHeaderMore, imgLeft, imgLeftFootball,
 * imgLeftKabaddi, imgLeftMore, imgRight, imgRightPremium, txtCount) are not declared here and come
 * from BaseActivity, as does initActionBar.
 */
public class MainActivity extends BaseActivity {

    Activity mActivity;
    CustomTextView txtNewsTitle, txtSelectedTitle;
    /**
     * Static so other classes can reach the tab strip, pager and bottom bar; each onCreate
     * overwrites them with the views of the newest instance.
     */
    public static TabLayout tab_layout;
    public static ViewPager pager;
    public static BottomNavigationView bottom_navigation_tab;
    private MenuItem prevMenuItem;
    /**
     * Kept in a field so pagerResumeWork can remove the listener it added on the previous resume.
     */
    private ViewPager.OnPageChangeListener pageListener;
    private RelativeLayout mainRelative;
    private String device_id;
    /**
     * is_register_call_done is compared with "yes" to decide whether the crown button gets its
     * link; FROM_MATCH_DETAIL holds the "fromMatchDetail" extra of the launching intent.
     */
    public static String is_register_call_done,FROM_MATCH_DETAIL;
    private String token;
    private String token1;
    private String osName;
    private String DeviceModel;
    private String DeviceName;
    private String DeviceNameModel;
    private Vector<String> accOnDevice;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Must be set before essentials_MainActivity, which uses it for the system services and
        // every Pref call.
        mActivity = this;

        AudienceNetworkAds.initialize(this);
        // Runs before ui_MainActivity so the device id and model name it writes to Pref exist
        // before any listener builds the crown link from them.
        essentials_MainActivity();
        initActionBar();
        // Reset to "no" on every creation. The page and bottom-bar listeners attach the crown
        // click handler only after something sets this to "yes"; the tab listener attaches it
        // regardless.
        is_register_call_done = "no";

        ui_MainActivity();
    }

    /**
     * The lookups must come first, since data_mainActivity and every listener use these fields
     * without null checks.
     */
    private void ui_MainActivity() {
        mainRelative = findViewById(R.id.mainRelative);

        bottom_navigation_tab = findViewById(R.id.bottom_navigation_tab);
        txtNewsTitle = findViewById(R.id.txtNewsTitle);
        txtSelectedTitle = findViewById(R.id.txtSelectedTitle);
        tab_layout = findViewById(R.id.tab_layout);
        pager = findViewById(R.id.pager);

        data_mainActivity();
    }



    private void data_mainActivity() {
        // With two pages, a limit of 2 keeps both fragments alive, so switching pages does not
        // recreate them.
        pager.setOffscreenPageLimit(2);
        txtNewsTitle.setText("MATCH CENTER");
        tab_layout.addTab(tab_layout.newTab().setText("MATCHES"));
        tab_layout.addTab(tab_layout.newTab().setText("PRIME GL+H2H"));
        tab_layout.setTabGravity(TabLayout.GRAVITY_FILL);

        txtSelectedTitle.setText("Select a Match");


        // The order of addFragment fixes the page indexes: 0 is the fixtures page and 1 the
        // settings page. The bottom bar cases, the tab positions and onPageSelected all rely on
        // this order.
        VPagerMainActivity pagerAdapter = new VPagerMainActivity(getSupportFragmentManager());
        FragMatchFixture fragMatchFixture = new FragMatchFixture();
        FragSetting fragSetting = new FragSetting();
        pagerAdapter.addFragment(fragMatchFixture);
        pagerAdapter.addFragment(fragSetting);

        pager.setAdapter(pagerAdapter);

        if(is_register_call_done.equals("yes")) {
            String share_device_id = Pref.getValue(mActivity, "device_id", "");
            String share_user_id = Pref.getValue(mActivity, "pref_user_id", "");
            String share_device_model = Pref.getValue(mActivity, "pref_device_model_name", "");
            String share_htmlstr2 = Pref.getValue(mActivity, "PREF_WEB_REG_URL", "");
            // The link is the stored PREF_WEB_REG_URL value followed by device id, user id and
            // model joined by underscores. For example, "B", "a1", "7" and "Acme X1" give
            // "Ba1_7_Acme X1". The values are read now, so later Pref changes apply only once the
            // handler is set again.
            final String htmlstr1Link = share_htmlstr2 + share_device_id + "_" + share_user_id + "_" + share_device_model;

            imgRightPremium.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(htmlstr1Link));

                    startActivity(i);
                }
            });
        }

        // Ties the tab strip to the pager, so a swipe moves the selected tab and a tab tap moves
        // the page.
        tab_layout.setupWithViewPager(pager);
        bottom_navigation_tab.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem menuItem) {
                // Tapping the item that is already selected does nothing.
                if (bottom_navigation_tab.getSelectedItemId() != menuItem.getItemId()) {
                    switch (menuItem.getItemId()) {
                        case R.id.action_fixture:
                            // Changing the page also fires onPageSelected from pagerResumeWork,
                            // which checks the matching menu item and repeats this header setup.
                            pager.setCurrentItem(0);
                            imgLeft.setVisibility(View.VISIBLE);
                            imgLeft.setImageResource(R.drawable.reload);
                            imgLeftFootball.setVisibility(View.VISIBLE);
                            imgLeftFootball.setImageResource(R.drawable.reload);
                            imgLeftKabaddi.setVisibility(View.VISIBLE);
                            imgLeftKabaddi.setImageResource(R.drawable.reload);
                            imgRight.setVisibility(View.VISIBLE);
                            imgRight.setImageResource(R.drawable.settings_right);
                            imgRightPremium.setVisibility(View.VISIBLE);
                            imgRightPremium.setImageResource(R.drawable.crown);

                            if(is_register_call_done.equals("yes")) {
                                String share_device_id = Pref.getValue(mActivity, "device_id", "");
                                String share_user_id = Pref.getValue(mActivity, "pref_user_id", "");
                                String share_device_model = Pref.getValue(mActivity, "pref_device_model_name", "");
                                String share_htmlstr2 = Pref.getValue(mActivity, "PREF_WEB_REG_URL", "");
                                final String htmlstr1Link = share_htmlstr2 + share_device_id + "_" + share_user_id + "_" + share_device_model;

                                imgRightPremium.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(htmlstr1Link));

                                        startActivity(i);
                                    }
                                });
                            }

                            imgRight.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {

                                    Intent intent_setting = new Intent(mActivity, ActivitySettingPage.class);
                                    startActivity(intent_setting);
                                }
                            });

                            txtHeader.setVisibility(View.VISIBLE);
                            txtHeader.setText("PP11");

                            txtHeaderMore.setVisibility(View.GONE);
                            break;
                        case R.id.action_more:
                            // Page 1 hides the reload icons and the crown; only the settings
                            // button stays.
                            pager.setCurrentItem(1);
                            txtHeader.setVisibility(View.GONE);
                            txtHeaderMore.setVisibility(View.VISIBLE);
                            txtHeaderMore.setText("Prime GL+H2H");
                            imgLeft.setVisibility(View.GONE);
                            imgLeft.setImageResource(R.drawable.reload);
                            imgLeftFootball.setVisibility(View.GONE);
                            imgLeftFootball.setImageResource(R.drawable.reload);
                            imgLeftKabaddi.setVisibility(View.GONE);
                            imgLeftKabaddi.setImageResource(R.drawable.reload);
                            imgRight.setVisibility(View.VISIBLE);
                            imgRight.setImageResource(R.drawable.settings_right);
                            imgRightPremium.setVisibility(View.GONE);

                            imgRight.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {

                                    Intent intent_setting = new Intent(mActivity, ActivitySettingPage.class);
                                    startActivity(intent_setting);
                                }
                            });

                            break;
                    }
                }

                // Returning false keeps this call from checking the item itself. The bottom bar's
                // check mark moves only through onPageSelected, which calls setChecked for the new
                // page.
                return false;
            }
        });

        // Sets the header for whichever page shows once the adapter is attached; later page
        // changes go through the listeners.
        if (pager.getCurrentItem() == 0) {
            txtHeader.setVisibility(View.VISIBLE);
            txtHeader.setText("PP11");

            txtHeaderMore.setVisibility(View.GONE);
            imgLeft.setVisibility(View.VISIBLE);
            imgLeft.setImageResource(R.drawable.reload);
            imgLeftFootball.setVisibility(View.VISIBLE);
            imgLeftFootball.setImageResource(R.drawable.reload);
            imgLeftKabaddi.setVisibility(View.VISIBLE);
            imgLeftKabaddi.setImageResource(R.drawable.reload);
            imgRight.setVisibility(View.VISIBLE);
            imgRight.setImageResource(R.drawable.settings_right);
            imgRightPremium.setVisibility(View.VISIBLE);
            imgRightPremium.setImageResource(R.drawable.crown);

            if(is_register_call_done.equals("yes")) {
                String share_device_id = Pref.getValue(mActivity, "device_id", "");
                String share_user_id = Pref.getValue(mActivity, "pref_user_id", "");
                String share_device_model = Pref.getValue(mActivity, "pref_device_model_name", "");
                String share_htmlstr2 = Pref.getValue(mActivity, "PREF_WEB_REG_URL", "");
                final String htmlstr1Link = share_htmlstr2 + share_device_id + "_" + share_user_id + "_" + share_device_model;

                imgRightPremium.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(htmlstr1Link));

                        startActivity(i);
                    }
                });
            }

            imgRight.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    Intent intent_setting = new Intent(mActivity, ActivitySettingPage.class);
                    startActivity(intent_setting);
                }
            });

            // The count text is copied only when SET_COUNT is neither empty nor the string "null".
            if (!AppConstants.SET_COUNT.equals("") && !AppConstants.SET_COUNT.equals(null)
                    && !AppConstants.SET_COUNT.equals("null") && AppConstants.SET_COUNT != null) {
                txtCount.setVisibility(View.GONE);
                txtCount.setText(AppConstants.SET_COUNT);
            } else {
                txtCount.setVisibility(View.GONE);
            }


        } else {
            // Same page-1 header as the bottom bar and page listeners build.
            txtHeader.setVisibility(View.GONE);
            txtHeaderMore.setVisibility(View.VISIBLE);
            txtHeaderMore.setText("Prime GL+H2H");
            imgLeft.setVisibility(View.GONE);
            imgLeft.setImageResource(R.drawable.reload);
            imgLeftFootball.setVisibility(View.GONE);
            imgLeftFootball.setImageResource(R.drawable.reload);
            imgLeftKabaddi.setVisibility(View.GONE);
            imgLeftKabaddi.setImageResource(R.drawable.reload);
            imgRight.setVisibility(View.VISIBLE);
            imgRight.setImageResource(R.drawable.settings_right);
            imgRightPremium.setVisibility(View.GONE);
            imgRightPremium.setImageResource(R.drawable.crown);
            txtCount.setVisibility(View.GONE);

        }
    }



    private void essentials_MainActivity() {
        try {
            // requestNetwork and NetworkCallback need API 21, hence the check; on older versions
            // no network binding is attempted.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // Bind the process to a Wi-Fi network as soon as one becomes available
                final ConnectivityManager manager = (ConnectivityManager) mActivity.getSystemService(Context.CONNECTIVITY_SERVICE);
                final NetworkRequest.Builder requestBuilder = new NetworkRequest.Builder();
                requestBuilder.addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
                manager.requestNetwork(requestBuilder.build(), new ConnectivityManager.NetworkCallback() {
                    @Override
                    public void onAvailable(Network network) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

                            // bindProcessToNetwork takes over from setProcessDefaultNetwork from
                            // API 23 on; both route the process's new connections over the given
                            // Wi-Fi network.
                            manager.bindProcessToNetwork(network);
                        } else {

                            ConnectivityManager.setProcessDefaultNetwork(network);
                        }
                        // Unregistering inside the first onAvailable makes the binding happen
                        // once, for the first Wi-Fi network reported, rather than on every later
                        // one.
                        manager.unregisterNetworkCallback(this);
                    }
                });
            }
        } catch (Exception e) {

        }
        // ANDROID_ID is stored under "device_id", the key the crown link reads back.
        device_id = Settings.Secure.getString(mActivity.getContentResolver(), Settings.Secure.ANDROID_ID);
        Pref.setValue(mActivity, "device_id", device_id);

        getDeviceName();
        DeviceModel = Build.MODEL;
        DeviceName = Build.MANUFACTURER;
        // With "main" here, onResume shows the PP11 header unless the value has been changed to
        // "moreDetails" first.
        AppConstants.BACK_FIXTURE_FROM = "main";
        // Manufacturer comes first, then model: "Acme" and "X1" give "Acme X1", stored under
        // pref_device_model_name for the crown link. Unlike getDeviceName, no capitalizing or
        // brand de-duplication is applied.
        DeviceNameModel = DeviceName + " " + DeviceModel;
        Pref.setValue(mActivity, "pref_device_model_name", DeviceNameModel);

        token = FirebaseInstanceId.getInstance().getToken();
        // token1 keeps the previously saved token, read before the current token overwrites it.
        token1 = Pref.getValue(mActivity, AppPreference.PREF_DEVICE_TOKEN,"");
        Pref.setValue(mActivity, AppPreference.PREF_DEVICE_TOKEN, token);


        Field[] fields = Build.VERSION_CODES.class.getFields();

        try {
            // Picks by reflection the name of the VERSION_CODES constant whose value is SDK_INT.
            // Without one, PREF_OS_NAME keeps its old value.
            for (Field field : fields) {
                if (field.getInt(null) == Build.VERSION.SDK_INT) {
                    osName = field.getName();
                    Pref.setValue(mActivity, AppPreference.PREF_OS_NAME, osName);
                }
            }
        }catch (Exception e){

        }

        Bundle b = getIntent().getExtras();

        if(b!=null) {
            // getString gives null when the extra is absent; when there are no extras at all, the
            // static value keeps whatever it held before.
            FROM_MATCH_DETAIL = b.getString("fromMatchDetail");
        }

        token = FirebaseInstanceId.getInstance().getToken();
        token1 = Pref.getValue(mActivity, AppPreference.PREF_DEVICE_TOKEN,"");
        Pref.setValue(mActivity, AppPreference.PREF_DEVICE_TOKEN, token);




    }



    @Override
    protected void onResume() {
        super.onResume();

        // The action bar is set up again on each resume, before the header views below are
        // adjusted.
        initActionBar();

        // Only the value "moreDetails" selects the Prime header; any other value, including "main"
        // from onCreate, shows PP11 with the reload icon.
        if (AppConstants.BACK_FIXTURE_FROM.equals("moreDetails")) {
            txtHeaderMore.setVisibility(View.VISIBLE);
            txtHeaderMore.setText("Prime GL+H2H");
            txtHeader.setVisibility(View.GONE);
        }else{
            txtHeader.setVisibility(View.VISIBLE);
            txtHeader.setText("PP11");

            imgLeft.setVisibility(View.VISIBLE);
            imgLeft.setImageResource(R.drawable.reload);
            txtHeaderMore.setVisibility(View.GONE);
        }

        // Both listeners are attached on each resume, not once in onCreate; each helper removes or
        // replaces its previous listener so they do not pile up.
        pagerResumeWork();

        tabResumeWork();

    }

    private void tabResumeWork() {
        // setOnTabSelectedListener replaces the listener from its own earlier call instead of
        // adding another, so repeated resumes leave one. The listener added by setupWithViewPager
        // is separate and stays.
        tab_layout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Moving the pager here also fires onPageSelected, so the header work for the page
                // runs there as well.
                pager.setCurrentItem(tab.getPosition());

                if (tab.getPosition() == 0) {
                    txtHeader.setVisibility(View.VISIBLE);
                    txtHeader.setText("PP11");

                    txtHeaderMore.setVisibility(View.GONE);
                    imgLeft.setVisibility(View.VISIBLE);
                    imgLeft.setImageResource(R.drawable.reload);
                    imgLeftFootball.setVisibility(View.VISIBLE);
                    imgLeftFootball.setImageResource(R.drawable.reload);
                    imgLeftKabaddi.setVisibility(View.VISIBLE);
                    imgLeftKabaddi.setImageResource(R.drawable.reload);
                    imgRight.setVisibility(View.VISIBLE);
                    imgRight.setImageResource(R.drawable.settings_right);
                    imgRightPremium.setVisibility(View.VISIBLE);
                    imgRightPremium.setImageResource(R.drawable.crown);

                    imgRight.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            Intent intent_setting = new Intent(mActivity, ActivitySettingPage.class);
                            startActivity(intent_setting);
                        }
                    });

                    String share_device_id = Pref.getValue(mActivity, "device_id", "");
                    String share_user_id = Pref.getValue(mActivity, "pref_user_id", "");
                    String share_device_model = Pref.getValue(mActivity, "pref_device_model_name", "");
                    String share_htmlstr2 = Pref.getValue(mActivity, "PREF_WEB_REG_URL", "");
                    // Unlike the other places, this link is built without checking
                    // is_register_call_done, so selecting tab 0 always wires the crown button.
                    final String htmlstr1Link = share_htmlstr2 + share_device_id + "_" + share_user_id + "_" + share_device_model;

                    imgRightPremium.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(htmlstr1Link));

                            startActivity(i);
                        }
                    });

                    imgLeftMore.setVisibility(View.GONE);
                    imgLeftMore.setVisibility(View.GONE);

                    if (!AppConstants.SET_COUNT.equals("") && !AppConstants.SET_COUNT.equals(null)
                            && !AppConstants.SET_COUNT.equals("null") && AppConstants.SET_COUNT != null) {
                        txtCount.setVisibility(View.GONE);
                        txtCount.setText(AppConstants.SET_COUNT);
                    } else {
                        txtCount.setVisibility(View.GONE);
                    }


                } else {
                    txtHeader.setVisibility(View.GONE);
                    txtHeaderMore.setVisibility(View.VISIBLE);
                    txtHeaderMore.setText("Prime GL+H2H");
                    imgLeft.setVisibility(View.GONE);
                    imgLeft.setImageResource(R.drawable.reload);
                    imgLeftFootball.setVisibility(View.GONE);
                    imgLeftFootball.setImageResource(R.drawable.reload);
                    imgLeftKabaddi.setVisibility(View.GONE);
                    imgLeftKabaddi.setImageResource(R.drawable.reload);
                    imgRight.setVisibility(View.VISIBLE);
                    imgRight.setImageResource(R.drawable.settings_right);

                    imgRight.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            Intent intent_setting = new Intent(mActivity, ActivitySettingPage.class);
                            startActivity(intent_setting);
                        }
                    });

                    imgRightPremium.setVisibility(View.GONE);
                    imgRightPremium.setImageResource(R.drawable.crown);

                }
            }

            // Unselecting needs no work, because the newly selected tab sets the whole header
            // itself.
            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            // Reselecting the current tab leaves page and header as they are.
            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    private void pagerResumeWork() {
        // addOnPageChangeListener adds a listener rather than replacing one, and it runs from
        // onResume, so the listener of the resume before is removed first.
        pager.removeOnPageChangeListener(pageListener);
        pager.addOnPageChangeListener(pageListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int position) {
                // The menu item index must equal the page index; with the fixtures item first and
                // the more item second, getItem(position) checks the matching item. This is what
                // moves the bottom bar's selection.
                bottom_navigation_tab.getMenu().getItem(position).setChecked(true);
                prevMenuItem = bottom_navigation_tab.getMenu().getItem(position);

                if (position == 0) {
                    imgLeft.setVisibility(View.VISIBLE);
                    imgLeft.setImageResource(R.drawable.reload);

                    txtHeader.setVisibility(View.VISIBLE);
                    txtHeader.setText("PP11");
                    txtHeaderMore.setVisibility(View.GONE);
                    imgLeft.setVisibility(View.VISIBLE);
                    imgLeft.setImageResource(R.drawable.reload);
                    imgLeftFootball.setVisibility(View.VISIBLE);
                    imgLeftFootball.setImageResource(R.drawable.reload);
                    imgLeftKabaddi.setVisibility(View.VISIBLE);
                    imgLeftKabaddi.setImageResource(R.drawable.reload);
                    imgRight.setVisibility(View.VISIBLE);
                    imgRight.setImageResource(R.drawable.settings_right);
                    imgRightPremium.setVisibility(View.VISIBLE);
                    imgRightPremium.setImageResource(R.drawable.crown);

                    // The crown handler is replaced only when is_register_call_done is "yes";
                    // otherwise any handler set earlier stays on the button.
                    if(is_register_call_done.equals("yes")) {
                        String share_device_id = Pref.getValue(mActivity, "device_id", "");
                        String share_user_id = Pref.getValue(mActivity, "pref_user_id", "");
                        String share_device_model = Pref.getValue(mActivity, "pref_device_model_name", "");
                        String share_htmlstr2 = Pref.getValue(mActivity, "PREF_WEB_REG_URL", "");
                        final String htmlstr1Link = share_htmlstr2 + share_device_id + "_" + share_user_id + "_" + share_device_model;

                        imgRightPremium.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(htmlstr1Link));

                                startActivity(i);
                            }
                        });
                    }

                    imgRight.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            Intent intent_setting = new Intent(mActivity, ActivitySettingPage.class);
                            startActivity(intent_setting);
                        }
                    });


                    if (!AppConstants.SET_COUNT.equals("") && !AppConstants.SET_COUNT.equals(null)
                            && !AppConstants.SET_COUNT.equals("null") && AppConstants.SET_COUNT != null) {
                        txtCount.setVisibility(View.GONE);
                        txtCount.setText(AppConstants.SET_COUNT);
                    } else {
                        txtCount.setVisibility(View.GONE);
                    }

                } else {
                    txtHeader.setVisibility(View.GONE);
                    txtHeaderMore.setVisibility(View.VISIBLE);
                    txtHeaderMore.setText("Prime GL+H2H");
                    imgLeft.setVisibility(View.GONE);
                    imgLeft.setImageResource(R.drawable.reload);
                    imgLeftFootball.setVisibility(View.GONE);
                    imgLeftFootball.setImageResource(R.drawable.reload);
                    imgLeftKabaddi.setVisibility(View.GONE);
                    imgLeftKabaddi.setImageResource(R.drawable.reload);
                    imgRight.setVisibility(View.VISIBLE);
                    imgRight.setImageResource(R.drawable.settings_right);
                    imgRightPremium.setVisibility(View.GONE);

                    imgRight.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            Intent intent_setting = new Intent(mActivity, ActivitySettingPage.class);
                            startActivity(intent_setting);
                        }
                    });

                    imgLeftMore.setVisibility(View.GONE);
                    imgLeftMore.setImageResource(R.drawable.eye);
                    imgLeft.setVisibility(View.GONE);

                    txtCount.setVisibility(View.GONE);

                }
            }

            // Scroll offsets and scroll state are not used; only the settled page drives the
            // header.
            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Paired with the stop report in onStop, so Analytics sees when this screen becomes
        // visible and when it is hidden.
        GoogleAnalytics.getInstance(mActivity).reportActivityStart(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        GoogleAnalytics.getInstance(mActivity).reportActivityStop(this);
    }

    /**
     * Avoids doubling the brand when the model already starts with it. Manufacturer "Acme" with
     * model "Acme X1" gives "Acme X1", and with model "X1" also gives "Acme X1". The startsWith
     * test is case-sensitive, so "acme" with "Acme X1" gives "Acme Acme X1".
     */
    public String getDeviceName() {
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;
        if (model.startsWith(manufacturer)) {
            return capitalize(model);
        } else {
            return capitalize(manufacturer) + " " + model;
        }
    }

    /**
     * Upper-cases only the first character and leaves the rest alone: "acme" gives "Acme", "ACME"
     * and "Acme" come back unchanged, and null or "" give "".
     */
    private String capitalize(String s) {
        if (s == null || s.length() == 0) {
            return "";
        }
        char first = s.charAt(0);
        if (Character.isUpperCase(first)) {
            return s;
        } else {
            return Character.toUpperCase(first) + s.substring(1);
        }
    }

    @Override
    public void onBackPressed() {

        // The negative button has a null listener, so it only dismisses the dialog and the
        // activity stays.
        new AlertDialog.Builder(this)
                .setTitle("Really Exit?")
                .setMessage("Are you sure you want to exit?")
                .setNegativeButton(android.R.string.no, null)
                .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {

                    public void onClick(DialogInterface arg0, int arg1) {
                        // MainActivity.super is needed inside the anonymous listener to reach the
                        // base onBackPressed, which finishes the activity; quit then also sends
                        // the user to the home screen.
                        MainActivity.super.onBackPressed();
                        quit();
                    }
                }).create().show();

    }

    public void quit() {

        mActivity.finish();

        // ACTION_MAIN with CATEGORY_HOME opens the launcher; FLAG_ACTIVITY_NEW_TASK is set because
        // the launcher runs in its own task.
        Intent homeIntent = new Intent(Intent.ACTION_MAIN);
        homeIntent.addCategory(Intent.CATEGORY_HOME);
        homeIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        homeIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(homeIntent);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Ends the app's process right after this activity is destroyed, whatever the cause.
        // Static fields such as is_register_call_done and the shared views then start from scratch
        // in the next process.
        android.os.Process.killProcess(android.os.Process.myPid());

    }
}
