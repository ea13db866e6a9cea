/*
 * Covers the match screen's prime tab and the login and forgot-PIN flows that the match screen and
 * the settings pages share. Tests reach the tab through primeTab, fill forms through login and
 * forgotPin, and read results from the latest AlertDialog, the latest toast or the Pref store.
 * Paid access needs a fixed order: log in, mark this device paid on the server with setPaid, call
 * AppHost.restart, then open the tab again. Endpoint replies swapped with MatchListTest.answering
 * are stopped in finally.
 */
package com.pp11.prediction;

import static com.pp11.prediction.MatchListTest.text;
import static com.pp11.prediction.MatchScreenTest.html;
import static com.pp11.prediction.MatchScreenTest.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.pp11.prediction.Activity.ActivityMatchDetail;
import com.pp11.prediction.Activity.ActivitySettingPage;
import com.pp11.prediction.Activity.MainActivity;
import com.pp11.prediction.FragmentDetails.FragSetting;
import com.pp11.prediction.ViewPager.VPagerMainActivity;
import com.pp11.prediction.util.AppPreference;
import com.pp11.prediction.util.Pref;
import com.sun.net.httpserver.HttpServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;

@RunWith(RobolectricTestRunner.class)
public class PrimeTest {

    @Before
    public void newServer() {
        AppHost.startServer();
    }

    /** The first cricket match, on its prime tab. */
    static ActivityMatchDetail primeTab(MainActivity main) {
        ActivityMatchDetail match = open(main, R.id.rvFixtureListCricket, 0);
        ((TabLayout) match.findViewById(R.id.match_detail_tab)).getTabAt(2).select();
        AppHost.settle();
        return match;
    }

    static void login(Activity screen, String contactNo, String pin) {
        // The decor view is the root of the whole window, so the same form ids are found whether
        // the form sits in an activity or in a fragment's view.
        login(screen.getWindow().getDecorView(), contactNo, pin);
    }

    /**
     * Empty strings are typed as given, which is how the required-field messages are reached.
     * settle follows the click so any reply is handled before asserting.
     */
    static void login(View form, String contactNo, String pin) {
        ((TextView) form.findViewById(R.id.etEmailMobileGlLogin)).setText(contactNo);
        ((TextView) form.findViewById(R.id.etPasswordLogin)).setText(pin);
        form.findViewById(R.id.tvLoginGl).performClick();
        AppHost.settle();
    }

    static String latestMessage() {
        // Reads the newest AlertDialog, so each call must follow an action that shows a dialog, or
        // it returns the earlier dialog's message.
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }

    @Test
    public void anUnpaidDeviceSeesTheWayToPrime() {
        MainActivity main = AppHost.launch();
        ActivityMatchDetail tab = primeTab(main);
        // An unpaid device sees the sign-up block while both tips blocks stay hidden.
        assertEquals(View.VISIBLE, tab.findViewById(R.id.llSignUpPage).getVisibility());
        assertEquals(View.GONE, tab.findViewById(R.id.llPrimeTipsWrap).getVisibility());
        assertEquals(View.GONE, tab.findViewById(R.id.llGlTipsData).getVisibility());
        assertEquals("Get Prime H2H + GL Teams", text(tab, R.id.tvSignUp));
        assertEquals(View.VISIBLE, ActivityMatchDetail.imgRightPrime.getVisibility());

        tab.findViewById(R.id.tvSignUp).performClick();
        // getNextStartedActivity returns the intent the click started. Its URL must begin with the
        // server's prime path, this device id and the literal "_1001_"; the rest is not checked.
        Intent web = shadowOf(tab).getNextStartedActivity();
        assertTrue(web.getDataString().startsWith(AppHost.server().baseUrl() + "prime/" + AppHost.deviceId() + "_1001_"));
    }

    @Test
    public void theLoginAsksForTheNumberAndThePin() {
        ActivityMatchDetail tab = primeTab(AppHost.launch());
        // The login page is shown only after this row is tapped.
        tab.findViewById(R.id.llLoginSignUpGl).performClick();
        assertEquals(View.VISIBLE, tab.findViewById(R.id.llLoginPage).getVisibility());
        // The number is checked before the PIN. Both empty gives the number message, and a number
        // with no PIN gives the PIN message.
        login(tab, "", "");
        assertEquals("ContactNumber is required", latestMessage());
        login(tab, "9876543210", "");
        assertEquals("Pin is required", latestMessage());
    }

    @Test
    public void aWrongPinShowsTheServersMessage() {
        ActivityMatchDetail tab = primeTab(AppHost.launch());
        login(tab, "9876543210", "1111");
        // A wrong PIN shows the server's text as a toast and leaves the stored login flag at the
        // empty default rather than "1".
        assertEquals("Wrong contact number or PIN", ShadowToast.getTextOfLatestToast());
        assertEquals("", Pref.getValue(tab, AppPreference.PREF_IS_LOGIN, ""));
    }

    @Test
    public void theRightPinLogsInAndGoesBackToTheMatchCenter() {
        ActivityMatchDetail tab = primeTab(AppHost.launch());
        login(tab, "9876543210", "1234");
        assertEquals("1", Pref.getValue(tab, AppPreference.PREF_IS_LOGIN, ""));
        AlertDialog done = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Login is Sucessfully.Please Restart Your App.", shadowOf(done).getMessage().toString());
        // Pressing the dialog's positive button starts MainActivity. FLAG_ACTIVITY_CLEAR_TASK is
        // checked by masking the intent's flags.
        done.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppHost.settle();
        Intent back = shadowOf(tab).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), back.getComponent().getClassName());
        assertTrue((back.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
    }

    @Test
    public void aLoggedInDeviceUnpaidForTheSportIsStillLocked() {
        login(primeTab(AppHost.launch()), "9876543210", "1234");
        // The device is marked paid only as premium_football_user, so the cricket match's prime
        // tab stays locked after the restart.
        AppHost.server().setPaid(AppHost.deviceId(), "premium_football_user");
        MainActivity main = AppHost.restart();
        ActivityMatchDetail tab = primeTab(main);
        assertEquals(View.VISIBLE, tab.findViewById(R.id.llSignUpPage).getVisibility());
        assertEquals(View.GONE, tab.findViewById(R.id.llGlTipsData).getVisibility());
    }

    @Test
    public void aPaidDeviceSeesTheTipsImagesAndTables() {
        login(primeTab(AppHost.launch()), "9876543210", "1234");
        // The "free_tips" flag is enough to unlock the cricket prime tab once the app restarts.
        AppHost.server().setPaid(AppHost.deviceId(), "free_tips");
        ActivityMatchDetail tab = primeTab(AppHost.restart());
        assertEquals(View.GONE, tab.findViewById(R.id.llSignUpPage).getVisibility());
        assertEquals(View.VISIBLE, tab.findViewById(R.id.llPrimeTipsWrap).getVisibility());
        assertTrue(html(tab, R.id.richGlTipsTeams).startsWith("<p>Pick R. Sharma as captain"));
        // The grid of grand league team images holds two entries.
        assertEquals(2, ((RecyclerView) tab.findViewById(R.id.rvGridImgGl)).getAdapter().getItemCount());

        // the first team against two opponents; a player who did not play against one has dashes
        assertEquals("Mumbai Strikers", text(tab, R.id.tvTeamTitle1));
        assertEquals("Chennai Kings", text(tab, R.id.tvOppTeam11));
        assertEquals("Delhi Capitals", text(tab, R.id.tvOppTeam21));
        // With only two opponents, the third opponent heading is hidden.
        assertEquals(View.GONE, tab.findViewById(R.id.tvOppTeam31).getVisibility());
        View sharma = MatchListTest.row(tab, R.id.rvPlyerTableList, 0);
        assertEquals("R. Sharma", text(sharma, R.id.tvPlayerName));
        // Each opponent column joins five values with " | ". R. Sharma has figures against both
        // opponents.
        assertEquals("45 | 0 | 5 | 2 | 1", text(sharma, R.id.tvOppStats1));
        assertEquals("12 | 0 | 1 | 0 | 1", text(sharma, R.id.tvOppStats2));
        assertEquals(View.GONE, sharma.findViewById(R.id.tvOppStats3).getVisibility());
        // Row 1's player has no figures against the second opponent, so all five values are
        // dashes.
        assertEquals("- | - | - | - | -", text(MatchListTest.row(tab, R.id.rvPlyerTableList, 1), R.id.tvOppStats2));

        // the second team against one
        assertEquals("Mumbai Strikers", text(tab, R.id.tvOppTeam12));
        View gaikwad = MatchListTest.row(tab, R.id.rvPlyerTableListTeam2, 0);
        assertEquals("61 | 0 | 6 | 3 | 1", text(gaikwad, R.id.tvOppStats1));
        assertEquals(View.GONE, gaikwad.findViewById(R.id.tvOppStats2).getVisibility());

        // imgRightPrime reloads the prime tab, and the table keeps its two rows afterwards.
        ActivityMatchDetail.imgRightPrime.performClick();
        AppHost.settle();
        assertEquals(2, ((RecyclerView) tab.findViewById(R.id.rvPlyerTableList)).getAdapter().getItemCount());
        // a reload fills each row's columns anew
        assertEquals("- | - | - | - | -", text(MatchListTest.row(tab, R.id.rvPlyerTableList, 0), R.id.tvOppStats3));
    }

    @Test
    public void tipsWithoutTheirTextShowTheRest() throws IOException {
        login(primeTab(AppHost.launch()), "9876543210", "1234");
        AppHost.server().setPaid(AppHost.deviceId(), "free_tips");
        ActivityMatchDetail match = open(AppHost.restart(), R.id.rvFixtureListCricket, 0);
        // The swap happens after the screen opens but before the prime tab is selected. The tab's
        // request therefore gets this reply: no small league text, no images and a
        // gl_images_message.
        HttpServer bare = MatchListTest.answering("get_gl_team_images_and_tips",
                "{\"status\":\"success\",\"small_leauge_team\":\"\",\"grand_leauge_team_images\":[],\"gl_images_message\":\"Teams come soon\"}");
        try {
            ((TabLayout) match.findViewById(R.id.match_detail_tab)).getTabAt(2).select();
            AppHost.settle();
            // With no images, the message from the reply fills tvNoDataAvailableTeams.
            assertEquals("Teams come soon", text(match, R.id.tvNoDataAvailableTeams));
        } finally {
            bare.stop(0);
        }
    }

    @Test
    public void aNotificationOpensThePaidTipsAsCricket() {
        login(primeTab(AppHost.launch()), "9876543210", "1234");
        AppHost.server().setPaid(AppHost.deviceId(), "free_tips");
        AppHost.restart();
        // The screen is opened straight from a notification intent for match 101 on a paid device.
        // The tips must match those shown when the match is opened from the cricket list.
        ActivityMatchDetail match = Robolectric.buildActivity(ActivityMatchDetail.class, MatchScreenTest.notification("101")).setup().get();
        AppHost.settle();
        ((TabLayout) match.findViewById(R.id.match_detail_tab)).getTabAt(2).select();
        AppHost.settle();
        assertEquals(View.VISIBLE, match.findViewById(R.id.llPrimeTipsWrap).getVisibility());
        assertTrue(html(match, R.id.richGlTipsTeams).startsWith("<p>Pick R. Sharma as captain"));
    }

    static void forgotPin(Activity screen, String contactNo) {
        forgotPin(screen.getWindow().getDecorView(), contactNo);
    }

    static void forgotPin(View page, String contactNo) {
        // The forgot-PIN row opens an AlertDialog whose own view holds the number field and
        // continue button, so they are looked up on the dialog, not the page.
        page.findViewById(R.id.llForgotPin).performClick();
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        ((TextView) ask.findViewById(R.id.etContactNumber)).setText(contactNo);
        ask.findViewById(R.id.tvContinueNumber).performClick();
        AppHost.settle();
    }

    @Test
    public void forgotPinChecksTheNumberAndShowsTheServersAnswer() {
        ActivityMatchDetail tab = primeTab(AppHost.launch());
        forgotPin(tab, "98765");
        // A five-digit number gets the validation message. The other two numbers get the server's
        // own answers.
        assertEquals("Please Enter Valid Number", latestMessage());
        forgotPin(tab, "9000000000");
        assertEquals("The number 9000000000 is not registered", latestMessage());
        forgotPin(tab, "9876543210");
        assertEquals("Your PIN has been sent by SMS to 9876543210", latestMessage());
    }

    @Test
    public void theSettingsPagesLogInAndSendThePinThroughTheSameCalls() {
        MainActivity main = AppHost.launch();
        // The static imgRight on the main screen opens the settings activity, which follow
        // returns.
        MainActivity.imgRight.performClick();
        ActivitySettingPage settings = (ActivitySettingPage) AppHost.follow(main);
        AppHost.settle();
        settings.findViewById(R.id.tvLoginAcc).performClick();
        assertEquals(View.VISIBLE, settings.findViewById(R.id.llLoginPage).getVisibility());
        View page = settings.getWindow().getDecorView();
        login(page, "9876543210", "0000");
        assertEquals("Wrong contact number or PIN", ShadowToast.getTextOfLatestToast());
        login(page, "9876543210", "1234");
        assertEquals("Login is Sucessfully.Please Restart Your App.", latestMessage());
        // Tapping the login entry a second time, after a successful login, shows the
        // already-logged-in message instead of the form.
        settings.findViewById(R.id.tvLoginAcc).performClick();
        assertTrue(latestMessage().contains("You're Already Logged in."));
        forgotPin(settings, "9000000000");
        assertEquals("The number 9000000000 is not registered", latestMessage());

        // the PRIME GL+H2H page
        View prime = ((VPagerMainActivity) MainActivity.pager.getAdapter()).getItem(1).getView();
        assertTrue(((VPagerMainActivity) MainActivity.pager.getAdapter()).getItem(1) instanceof FragSetting);
        prime.findViewById(R.id.tvLoginAcc).performClick();
        login(prime, "9876543210", "9999");
        assertEquals("Wrong contact number or PIN", ShadowToast.getTextOfLatestToast());
        forgotPin(prime, "9876543210");
        assertEquals("Your PIN has been sent by SMS to 9876543210", latestMessage());

        // a server out of reach
        AppHost.server().stop();
        login(page, "9876543210", "1234");
        assertEquals("No internet connection", ShadowToast.getTextOfLatestToast());
    }
}
