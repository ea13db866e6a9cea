/*
 * Drives the settings screen and the pages it opens under Robolectric against a local server, and
 * checks three things: what each screen shows, which activity or intent a tap starts, and what
 * lands on the clipboard. The helpers settings, tap and chosen all follow the same order: click a
 * view, take the activity or intent it started, then (for activities) call AppHost.settle before
 * anything is asserted. The expected user id 1001 is the first one StubServer hands out, because
 * its counter starts at 1000 and is incremented before use.
 */
package com.pp11.prediction;

import static com.pp11.prediction.MatchListTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.pp11.prediction.Activity.ActivityAboutUs;
import com.pp11.prediction.Activity.ActivityContactUs;
import com.pp11.prediction.Activity.ActivityDisclaimer;
import com.pp11.prediction.Activity.ActivityPrivacyPolicy;
import com.pp11.prediction.Activity.ActivitySettingMoreLink;
import com.pp11.prediction.Activity.ActivitySettingPage;
import com.pp11.prediction.Activity.ActivityTermsCondition;
import com.pp11.prediction.Activity.MainActivity;
import com.pp11.prediction.util.AppConstants;
import com.pp11.prediction.util.Pref;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    /**
     * Runs before every test, so each test starts on a new server rather than reusing the previous
     * test's registered devices and paid flags.
     */
    @Before
    public void newServer() {
        AppHost.startServer();
    }

    /**
     * Opens settings from the main screen's static right-hand header image. The new activity is
     * taken before settle runs, and settle runs before the page is returned for assertions.
     */
    static ActivitySettingPage settings(MainActivity main) {
        MainActivity.imgRight.performClick();
        ActivitySettingPage settings = (ActivitySettingPage) AppHost.follow(main);
        AppHost.settle();
        return settings;
    }

    /**
     * Same click, follow and settle order as settings, but for any view id on any screen.
     */
    static Activity tap(Activity screen, int id) {
        screen.findViewById(id).performClick();
        Activity next = AppHost.follow(screen);
        AppHost.settle();
        return next;
    }

    /**
     * getImageTintList returns null for an ImageView with no tint set, so this throws for a mark
     * that is not tinted.
     */
    static int tint(Activity screen, int mark) {
        return ((ImageView) screen.findViewById(mark)).getImageTintList().getDefaultColor();
    }

    /**
     * Each device starts with every paid flag at "no", so every subscription mark is red at first.
     */
    @Test
    public void theSettingsPageShowsTheDeviceAndItsSubscriptions() {
        MainActivity main = AppHost.launch();
        ActivitySettingPage settings = settings(main);
        assertEquals("Setting", ActivitySettingPage.txtHeader.getText().toString());
        assertEquals("Device Id : " + AppHost.deviceId(), text(settings, R.id.txtDeviceId));
        assertEquals("User Id : 1001", text(settings, R.id.txtUserId));
        assertEquals("Version : 19.0  (com.pp11.prediction)", text(settings, R.id.txtAppVersion));
        int red = settings.getResources().getColor(R.color.red_dot);
        int green = settings.getResources().getColor(R.color.green_dot);
        assertEquals(red, tint(settings, R.id.ivCricketSub));
        assertEquals(red, tint(settings, R.id.ivAdsSub));
        // the about-us details are fetched and kept for the info pages
        assertTrue(Pref.getValue(settings, "PREF_ABOUT_US", "").startsWith("<p>PP11 gives match previews"));

        // setPaid changes only the server's record, so the app has to start again and register to
        // see it. The register answer copies the device's flags, which now have free_tips set to
        // "yes".
        AppHost.server().setPaid(AppHost.deviceId(), "free_tips");
        ActivitySettingPage paid = settings(AppHost.restart());
        // The server maps cricket to free_tips, so only the cricket mark turns green and football
        // stays red.
        assertEquals(green, tint(paid, R.id.ivCricketSub));
        assertEquals(red, tint(paid, R.id.ivFootBallSub));
    }

    @Test
    public void theInfoPagesShowTheStoredHtml() {
        ActivitySettingPage settings = settings(AppHost.launch());
        // Columns: the view to tap, the activity it must open, the view holding the page's HTML,
        // the header title, and the start of that HTML. The disclaimer row is reached by tapping
        // txtSetting.
        Object[][] pages = {
                {R.id.txtAboutUs, ActivityAboutUs.class, R.id.tvDecriptionDetail, "About Us", "<p>PP11 gives match previews"},
                {R.id.txtPrivacyPolicy, ActivityPrivacyPolicy.class, R.id.tvPrivacyPolicy, "Privacy Policy", "<p>PP11 keeps only your device id"},
                {R.id.txtTc, ActivityTermsCondition.class, R.id.tvtc, "Terms And Conditions", "<p>By using PP11"},
                {R.id.txtSetting, ActivityDisclaimer.class, R.id.tvDesclaimer, "Disclaimer", "<p>Tips are opinions."},
        };
        for (Object[] page : pages) {
            Activity info = tap(settings, (Integer) page[0]);
            assertEquals(page[1], info.getClass());
            // All four pages are checked through ActivityAboutUs's static txtHeader and imgLeft,
            // whichever page is open.
            assertEquals(page[3], ActivityAboutUs.txtHeader.getText().toString());
            assertTrue(MatchScreenTest.html(info, (Integer) page[2]).startsWith((String) page[4]));
            // The header's back image must both finish the page and set
            // AppConstants.BACK_FIXTURE_FROM to "moreDetails".
            ActivityAboutUs.imgLeft.performClick();
            assertTrue(info.isFinishing());
            assertEquals("moreDetails", AppConstants.BACK_FIXTURE_FROM);
        }
        // Checks that the system back press also finishes a page, separately from the header
        // image.
        Activity about = tap(settings, R.id.txtAboutUs);
        about.onBackPressed();
        assertTrue(about.isFinishing());
    }

    @Test
    public void moreLinksListsTheServersLinks() {
        Activity links = tap(settings(AppHost.launch()), R.id.txtMoreLinks);
        assertEquals(ActivitySettingMoreLink.class, links.getClass());
        // The server's links list has two entries; row 0 is the first of them.
        assertEquals(2, ((RecyclerView) links.findViewById(R.id.rvMoreLinks)).getAdapter().getItemCount());
        View first = MatchListTest.row(links, R.id.rvMoreLinks, 0);
        assertEquals("Today's match tips on Telegram", text(first, R.id.tvLinkTitle));
        first.findViewById(R.id.tvLinkTitle).performClick();
        // Tapping a link title starts an activity whose data string is that link's URL.
        assertEquals("https://t.me/pp11_prime", shadowOf(links).getNextStartedActivity().getDataString());
    }

    @Test
    public void contactUsShowsTheAdmin() {
        Activity contact = tap(settings(AppHost.launch()), R.id.txtContactUs);
        assertEquals(ActivityContactUs.class, contact.getClass());
        assertEquals("Contact Us", ActivityContactUs.txtHeader.getText().toString());
        assertEquals("PP11 Sports, 12 Marine Drive, Mumbai 400002", text(contact, R.id.tvAdminAddress));
        assertEquals("support@pp11.example", text(contact, R.id.tvAdminEmail));
        assertEquals("+91 98765 00000", text(contact, R.id.tvAdminContactNo));
    }

    /**
     * Reads the first item of the primary clip. It throws if nothing has been copied yet, so call
     * it only after a copy tap.
     */
    static String clipboard(Context context) {
        return ((ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip().getItemAt(0).getText().toString();
    }

    /**
     * The copied text differs from what is shown. The shown "Device Id : " is copied as "DeviceId
     * : ", and the version is copied with three spaces before the bracket and spaces inside it.
     */
    @Test
    public void aTapCopiesTheIdsAndTheVersion() {
        ActivitySettingPage settings = settings(AppHost.launch());
        settings.findViewById(R.id.txtDeviceId).performClick();
        assertEquals("DeviceId : " + AppHost.deviceId(), clipboard(settings));
        assertEquals("DeviceId Copied ", ShadowToast.getTextOfLatestToast());
        // The user id is copied by tapping txtUserIdCopy, not the txtUserId label.
        settings.findViewById(R.id.txtUserIdCopy).performClick();
        assertEquals("UserId : 1001", clipboard(settings));
        settings.findViewById(R.id.txtAppVersion).performClick();
        assertEquals("Version : 19.0   ( com.pp11.prediction )", clipboard(settings));
    }

    /**
     * A share may be wrapped in an ACTION_CHOOSER intent, so the inner EXTRA_INTENT is returned,
     * letting callers assert against the real action. Any other intent is returned as started.
     */
    static Intent chosen(Activity screen, int id) {
        screen.findViewById(id).performClick();
        Intent intent = shadowOf(screen).getNextStartedActivity();
        return Intent.ACTION_CHOOSER.equals(intent.getAction()) ? intent.getParcelableExtra(Intent.EXTRA_INTENT) : intent;
    }

    @Test
    public void shareFeedbackRateAndUpdate() {
        ActivitySettingPage settings = settings(AppHost.launch());
        Intent share = chosen(settings, R.id.txtShare);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("id=com.pp11.prediction"));
        Intent feedback = chosen(settings, R.id.txtFeedBack);
        assertEquals(Intent.ACTION_SENDTO, feedback.getAction());
        // The feedback intent's data is a mailto URI, so its scheme-specific part is the bare
        // address.
        assertEquals("feedback@tipsapp.example", feedback.getData().getSchemeSpecificPart());
        // Rate Us uses the market scheme, while Update App opens the store's web URL. Both carry
        // the app's package as the id.
        assertEquals("market://details?id=com.pp11.prediction", chosen(settings, R.id.txtRateUs).getDataString());
        assertEquals("https://play.google.com/store/apps/details?id=com.pp11.prediction", chosen(settings, R.id.txtUpdateApp).getDataString());
    }

    @Test
    public void thePrimePageOpensTheStoredLinks() {
        MainActivity main = AppHost.launch();
        main.findViewById(R.id.action_more).performClick();
        AppHost.settle();
        // The action_more tap must move the pager to page 1.
        assertEquals(1, MainActivity.pager.getCurrentItem());
        View prime = MainActivity.pager.getChildAt(1);
        // ViewPager children are kept in the order they were added, not page order, so the prime
        // page is found by the llFb view it contains. Child 1 is kept only if no child has it.
        for (int i = 0; i < MainActivity.pager.getChildCount(); i++) {
            if (MainActivity.pager.getChildAt(i).findViewById(R.id.llFb) != null) {
                prime = MainActivity.pager.getChildAt(i);
            }
        }
        assertEquals("User Id : 1001", text(prime, R.id.txtUserId));
        prime.findViewById(R.id.txtUserIdCopy).performClick();
        assertEquals("UserId : 1001", clipboard(main));

        String[][] links = {
                {"llFb", "fb://facewebmodal/f?href=https://www.facebook.com/pp11prediction"},
                {"llTw", "https://twitter.com/pp11prediction"},
                {"llYouTube", "vnd.youtube:pp11tips"},
                {"llTele", "https://t.me/pp11_prime"},
                {"llWhatsApp", "https://chat.whatsapp.com/pp11prime"},
        };
        for (String[] link : links) {
            // The table holds id names, so each is resolved with getIdentifier. A name that does
            // not resolve gives 0, and the click then fails on a null view.
            prime.findViewById(main.getResources().getIdentifier(link[0], "id", main.getPackageName())).performClick();
            // Each social button must start an activity whose data string is exactly the stored
            // link.
            assertEquals(link[1], shadowOf(main).getNextStartedActivity().getDataString());
        }
    }
}
