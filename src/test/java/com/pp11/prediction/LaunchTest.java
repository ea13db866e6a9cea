/*
 * Robolectric tests of the app's start. They cover the launcher screen storing the push token and
 * opening MainActivity, and the header, bottom items and pages that MainActivity builds. They also
 * check the four sport tabs of the fixture page and the exit confirmation on back. Both tests
 * launch through AppHost, so each one runs against the stub server as a new device.
 */
package com.pp11.prediction;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.Menu;

import com.google.firebase.iid.FirebaseInstanceId;
import com.pp11.prediction.Activity.MainActivity;
import com.pp11.prediction.FragmentDetails.FragMatchBaseBall;
import com.pp11.prediction.FragmentDetails.FragMatchCricket;
import com.pp11.prediction.FragmentDetails.FragMatchFixture;
import com.pp11.prediction.FragmentDetails.FragMatchFootball;
import com.pp11.prediction.FragmentDetails.FragMatchKabbadi;
import com.pp11.prediction.FragmentDetails.FragSetting;
import com.pp11.prediction.ViewPager.VPagerMainActivity;
import com.pp11.prediction.util.AppPreference;
import com.pp11.prediction.util.Pref;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    @Test
    public void splashStoresTheTokenAndOpensTheMatchCenter() {
        SplashNew splash = Robolectric.buildActivity(SplashNew.class).setup().get();
        // This is checked on a splash built directly, because the launch below starts and follows
        // its own splash. The stored token must equal whatever the Firebase call returns under
        // Robolectric.
        assertEquals(FirebaseInstanceId.getInstance().getToken(), Pref.getValue(splash, AppPreference.PREF_DEVICE_TOKEN, ""));
        assertEquals(MainActivity.class.getName(), shadowOf(splash).peekNextStartedActivity().getComponent().getClassName());

        MainActivity main = AppHost.launch();
        assertEquals("PP11", MainActivity.txtHeader.getText().toString());
        Menu items = MainActivity.bottom_navigation_tab.getMenu();
        assertEquals(2, items.size());
        assertEquals("MATCHES", items.getItem(0).getTitle().toString());
        assertEquals("PRIME GL+H2H", items.getItem(1).getTitle().toString());
        VPagerMainActivity pages = (VPagerMainActivity) MainActivity.pager.getAdapter();
        assertTrue(pages.getItem(0) instanceof FragMatchFixture);
        assertTrue(pages.getItem(1) instanceof FragSetting);

        // one tab a sport, each showing its own page
        assertEquals(4, FragMatchFixture.tabFixture.getTabCount());
        Class<?>[] sports = {FragMatchCricket.class, FragMatchFootball.class, FragMatchKabbadi.class, FragMatchBaseBall.class};
        // Selecting tab i must move the fixture pager to page i, and that page must be the
        // matching sport fragment, checked in the order cricket, football, kabbadi, baseball.
        for (int i = 0; i < sports.length; i++) {
            FragMatchFixture.tabFixture.getTabAt(i).select();
            assertEquals(i, FragMatchFixture.pagerFixture.getCurrentItem());
            assertTrue(sports[i].isInstance(((VPagerMainActivity) FragMatchFixture.pagerFixture.getAdapter()).getItem(i)));
        }
        // Selecting a tab can start a list request; settling lets those answers arrive before the
        // test ends.
        AppHost.settle();
    }

    @Test
    public void backAsksBeforeLeaving() {
        MainActivity main = AppHost.launch();
        main.onBackPressed();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Really Exit?", shadowOf(dialog).getTitle().toString());
        // The negative button only dismisses the dialog, so the activity stays open; the positive
        // button below finishes it.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        AppHost.settle();
        assertFalse(main.isFinishing());

        main.onBackPressed();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppHost.settle();
        assertTrue(main.isFinishing());
    }
}
