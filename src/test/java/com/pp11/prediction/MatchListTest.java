/*
 * Robolectric tests of the match lists that MainActivity shows after launch, run against the stub
 * server that AppHost starts. A fresh server before each test gives every test the same answers.
 * Tests that need other answers change the server's settings object before launch or reload, or
 * put a bare HttpServer on the same port. Helpers read texts by view id, force a RecyclerView to
 * lay out so its rows exist, and count listeners inside library classes by reflection. Each test
 * launches as a new device, then drives tabs, reload icons and the crown through the static views
 * of MainActivity and FragMatchFixture.
 */
package com.pp11.prediction;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Build;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.pp11.prediction.Activity.MainActivity;
import com.pp11.prediction.AdpatersDetail.AdapterMatchList;
import com.pp11.prediction.BeanDetails.BeanMatchListRegi;
import com.pp11.prediction.FragmentDetails.FragMatchFixture;
import com.pp11.prediction.ViewPager.VPagerMainActivity;
import com.sun.net.httpserver.HttpServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.richeditor.RichEditor;

@RunWith(RobolectricTestRunner.class)
public class MatchListTest {

    /**
     * Each test gets a new stub server on the same port. Settings added by one test then do not
     * reach the next, and the app's base URL, which is read once, stays valid.
     */
    @Before
    public void newServer() {
        AppHost.startServer();
    }

    /**
     * This throws if the id is missing or is not a TextView, which fails the test at the lookup.
     */
    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    static String text(Activity screen, int id) {
        return text(screen.getWindow().getDecorView(), id);
    }

    /**
     * Rows exist only after a layout pass. Measuring at exactly 1080 by 2000 pixels and laying out
     * binds the holders that fit. findViewHolderForAdapterPosition gives null for any position
     * outside that area, so only rows within the first 2000 pixels can be read.
     */
    static View row(Activity main, int list, int position) {
        RecyclerView rows = main.findViewById(list);
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1080, 2000);
        return rows.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void cricketMatchesOfTheRegisteredDevice() {
        MainActivity main = AppHost.launch();
        RecyclerView rows = main.findViewById(R.id.rvFixtureListCricket);
        assertEquals(2, rows.getAdapter().getItemCount());

        View first = row(main, R.id.rvFixtureListCricket, 0);
        assertEquals("Mumbai Strikers vs Chennai Kings, 1st T20", text(first, R.id.txtTitle));
        assertEquals("Mumbai Strikers", text(first, R.id.tvTeamTitle1));
        assertEquals("Chennai Kings", text(first, R.id.tvTeamTitle2));
        assertEquals("Wankhede Stadium, Mumbai", text(first, R.id.txtMatchVenue));
        // The view count and the preview status are shown just as the server sends them.
        assertEquals("1520", text(first, R.id.tvMatchView));
        assertEquals("Preview Available", text(first, R.id.tvPreviewStatus));
        // five hours away: a running countdown
        assertEquals(View.VISIBLE, first.findViewById(R.id.llTimer).getVisibility());
        // A start five hours off leaves less than five full hours by the time the row is bound, so
        // the hours part reads 04 with its separator.
        assertEquals("04h :", text(first, R.id.txtHours));

        // three days away: the date; no count and no preview from the server
        View second = row(main, R.id.rvFixtureListCricket, 1);
        assertEquals(View.VISIBLE, second.findViewById(R.id.txtTime).getVisibility());
        assertEquals(View.GONE, second.findViewById(R.id.llTimer).getVisibility());
        assertEquals("0", text(second, R.id.tvMatchView));
        assertEquals(View.GONE, second.findViewById(R.id.llDotPreviewStatus).getVisibility());

        // the settings' notice, and the device's user as the server registered it
        RichEditor notice = main.findViewById(R.id.tvErrorDisplay);
        assertEquals(View.VISIBLE, notice.getVisibility());
        assertTrue(shadowOf(notice).getLastLoadDataWithBaseURL().data.startsWith("<b>Prime tips</b>"));
        // The register answer is kept in prefs: the id AppHost gave this launch, and no as the
        // prime state.
        assertEquals(AppHost.deviceId(), com.pp11.prediction.util.Pref.getValue(main, "device_id", ""));
        assertEquals("no", com.pp11.prediction.util.Pref.getValue(main, "pref_prime_user", ""));
    }

    @Test
    public void aMatchWithNoStartShowsAsStarted() {
        MainActivity main = AppHost.launch();
        // Gson builds a match with a blank start date and time, bypassing the server. The adapter
        // for the CRICKET kind is then swapped in directly.
        BeanMatchListRegi.MatchList match = new Gson().fromJson("{\"match_title\":\"Final\",\"start_date\":\"\",\"start_time\":\"\"}", BeanMatchListRegi.MatchList.class);
        ((RecyclerView) main.findViewById(R.id.rvFixtureListCricket)).setAdapter(new AdapterMatchList(new ArrayList<>(List.of(match)), main, "CRICKET"));
        View row = row(main, R.id.rvFixtureListCricket, 0);
        assertEquals("Final", text(row, R.id.txtTitle));
        // With no start to count down to, the row shows the completed marker instead.
        assertEquals(View.VISIBLE, row.findViewById(R.id.txtCompleted).getVisibility());
    }

    @Test
    public void reloadStopsTheCountdownsOfTheRowsBefore() throws ReflectiveOperationException {
        MainActivity main = AppHost.launch();
        RecyclerView.ViewHolder first = ((RecyclerView) main.findViewById(R.id.rvFixtureListCricket)).findViewHolderForAdapterPosition(0);
        // The holder keeps its countdown in a private field named timer, which is read by
        // reflection. The name must match the holder class.
        Field timer = first.getClass().getDeclaredField("timer");
        timer.setAccessible(true);
        CountDownTimer countdown = (CountDownTimer) timer.get(first);
        assertTrue(shadowOf(countdown).hasStarted());
        // The left header icon reloads the cricket list. The countdown of the replaced row must be
        // cancelled, or it would keep ticking on a view that is no longer shown.
        MainActivity.imgLeft.performClick();
        AppHost.settle();
        assertFalse(shadowOf(countdown).hasStarted());
    }

    @Test
    public void reloadRegistersAgainWithTheServersNewSettings() {
        MainActivity main = AppHost.launch();
        // The setting changes after the first load, so only a new register call made on reload can
        // hide the notice.
        AppHost.server().settings().addProperty("match_error", "false");
        MainActivity.imgLeft.performClick();
        AppHost.settle();
        assertEquals(View.GONE, main.findViewById(R.id.tvErrorDisplay).getVisibility());
    }

    @Test
    public void anOldVersionIsAskedToUpdate() {
        // These are set before launch because the first register answer carries them. A latest
        // version of 20.0 with force update on brings up the update dialog.
        AppHost.server().settings().addProperty("latest_app_version", "20.0");
        AppHost.server().settings().addProperty("match_force_update", "true");
        AppHost.server().settings().addProperty("match_advertisement", "blocked");
        MainActivity main = AppHost.launch();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("A new version of PP11 is out. Please update to go on.", shadowOf(dialog).getMessage().toString());
        // The positive button opens the store page for the app's package.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppHost.settle();
        assertEquals("https://play.google.com/store/apps/details?id=com.pp11.prediction", shadowOf(main).getNextStartedActivity().getDataString());
    }

    @Test
    public void theBannerDialogThatTheSettingsSwitchOn() {
        // With background_display set to yes, the banner dialog shows after registering. Tapping
        // its wrapper opens the link given in the settings.
        AppHost.server().settings().addProperty("background_display", "yes");
        MainActivity main = AppHost.launch();
        android.app.Dialog banner = ShadowDialog.getLatestDialog();
        assertTrue(banner.isShowing());
        assertEquals("Join PP11 Prime", ((TextView) banner.findViewById(R.id.tvLinkAds)).getText().toString());
        banner.findViewById(R.id.rlBannerWrap).performClick();
        assertEquals("https://t.me/pp11_prime", shadowOf(main).getNextStartedActivity().getDataString());
    }

    @Test
    public void aServerThatIsDownShowsTheToast() {
        // With the server stopped, the register request fails and the app shows its no-connection
        // toast.
        AppHost.server().stop();
        AppHost.launch();
        assertEquals("No internet connection", ShadowToast.getTextOfLatestToast());
    }

    /** In place of the stand-in, on its port, a server that answers each path with its body. */
    static HttpServer answering(String... pathAndBody) throws IOException {
        // The stub server's port is reused because the app fixed its base URL on first read. The
        // stub is stopped first to free that port.
        int port = URI.create(AppHost.server().baseUrl()).getPort();
        AppHost.server().stop();
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        // Arguments come in path and body pairs: answering("a", "x", "b", "y") serves x at /a and
        // y at /b. An odd count throws on the last path, and a path with no matching context gets
        // HttpServer's 404.
        for (int i = 0; i < pathAndBody.length; i += 2) {
            byte[] body = pathAndBody[i + 1].getBytes(StandardCharsets.UTF_8);
            server.createContext("/" + pathAndBody[i], exchange -> {
                // The exact length is sent, so the body is not chunked. An empty body has length
                // 0, which HttpServer treats as chunked with nothing written.
                exchange.sendResponseHeaders(200, body.length);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(body);
                }
            });
        }
        server.start();
        return server;
    }

    @Test
    public void matchesShowWhenTheListHasNoSettings() throws IOException {
        MainActivity main = AppHost.launch();
        String match = "[{\"match_id\":\"9\",\"match_title\":\"Derby\",\"start_date\":\"2030-01-01\",\"start_time\":\"10:00:00\"}]";
        // The football and kabaddi answers have no app_setting_data at all, and baseball's is
        // empty. Each list must still show its match.
        HttpServer bare = answering("football_match_list", "{\"football_match_list\":" + match + "}",
                "kabaddi_match_list", "{\"kabaddi_match_list\":" + match + "}",
                "baseball_match_list", "{\"app_setting_data\":[],\"baseball_match_list\":" + match + "}");
        try {
            int[] lists = {R.id.rvFixtureListFootball, R.id.rvFixtureListKabaddi, R.id.rvFixtureListBaseBall};
            // Tabs 1 to 3 map to lists[0] to lists[2]. Cricket, on tab 0, already loaded from the
            // stub server before the swap.
            for (int sport = 1; sport <= 3; sport++) {
                FragMatchFixture.tabFixture.getTabAt(sport).select();
                AppHost.settle();
                assertEquals("Derby", text(row(main, lists[sport - 1], 0), R.id.txtTitle));
            }
        } finally {
            // The server is stopped even on failure, so the port is free for the next test's
            // server.
            bare.stop(0);
        }
    }

    /**
     * Reads the size of a private listener list by reflection. The field names are internal to the
     * library classes and stop working if the library renames them.
     */
    static int listeners(Object view, Class<?> type, String field) throws ReflectiveOperationException {
        Field list = type.getDeclaredField(field);
        list.setAccessible(true);
        return ((List<?>) list.get(view)).size();
    }

    static int[] sharedListeners() throws ReflectiveOperationException {
        return new int[]{listeners(MainActivity.pager, ViewPager.class, "mOnPageChangeListeners"),
                listeners(FragMatchFixture.tabFixture, TabLayout.class, "selectedListeners")};
    }

    /**
     * Pausing and resuming, or detaching and reattaching a page so its views are rebuilt, must not
     * add another listener to the shared pager or tab strip.
     */
    @Test
    public void theSharedPagersAndTabsKeepOneListenerOfEachPage() throws ReflectiveOperationException {
        AppHost.launch();
        int[] first = sharedListeners();
        AppHost.started.pause().resume();
        assertArrayEquals(first, sharedListeners());

        // a sport page and the settings page whose views come back
        Fragment football = ((VPagerMainActivity) FragMatchFixture.pagerFixture.getAdapter()).getItem(1);
        Fragment settings = ((VPagerMainActivity) MainActivity.pager.getAdapter()).getItem(1);
        for (Fragment page : new Fragment[]{football, settings}) {
            page.getParentFragmentManager().beginTransaction().detach(page).commitNow();
            page.getParentFragmentManager().beginTransaction().attach(page).commitNow();
        }
        assertArrayEquals(first, sharedListeners());
    }

    @Test
    public void theFixturePagesComeBackWithTheMatchCenter() {
        AppHost.launch();
        Fragment fixture = ((VPagerMainActivity) MainActivity.pager.getAdapter()).getItem(0);
        fixture.getParentFragmentManager().beginTransaction().detach(fixture).commitNow();
        // Reattaching rebuilds the match center's views. Once the requests settle, the cricket
        // list is filled again with its two rows.
        fixture.getParentFragmentManager().beginTransaction().attach(fixture).commitNow();
        AppHost.settle();
        RecyclerView cricket = FragMatchFixture.pagerFixture.findViewById(R.id.rvFixtureListCricket);
        assertEquals(2, cricket.getAdapter().getItemCount());
    }

    @Test
    public void footballLoadsWhenItsTabIsChosen() {
        MainActivity main = AppHost.launch();
        // Choosing the tab is what starts the football request.
        FragMatchFixture.tabFixture.getTabAt(1).select();
        AppHost.settle();
        assertEquals("City United vs Rovers FC, League", text(row(main, R.id.rvFixtureListFootball, 0), R.id.txtTitle));
        RichEditor notice = main.findViewById(R.id.tvErrorDisplayFootball);
        assertEquals("Football tips are posted an hour before kick-off.", notice.getHtml());
        // The football reload icon shows on its own tab and reloads only that list.
        assertEquals(View.VISIBLE, MainActivity.imgLeftFootball.getVisibility());
        MainActivity.imgLeftFootball.performClick();
        AppHost.settle();
        assertEquals(1, ((RecyclerView) main.findViewById(R.id.rvFixtureListFootball)).getAdapter().getItemCount());
    }

    @Test
    public void basketballLoadsWhenItsTabIsChosenAndReloads() {
        MainActivity main = AppHost.launch();
        FragMatchFixture.tabFixture.getTabAt(2).select();
        AppHost.settle();
        assertEquals("Hoop Stars vs Sky Dunkers, Game 1", text(row(main, R.id.rvFixtureListKabaddi, 0), R.id.txtTitle));
        assertEquals(View.GONE, main.findViewById(R.id.tvErrorDisplayKabaddi).getVisibility());
        // Only the chosen sport's reload icon is visible.
        assertEquals(View.VISIBLE, MainActivity.imgLeftKabaddi.getVisibility());
        assertEquals(View.GONE, MainActivity.imgLeftFootball.getVisibility());

        // New settings are read on reload, which puts this message into the basketball notice.
        AppHost.server().settings().addProperty("kabaddi_msg_display", "true");
        AppHost.server().settings().addProperty("kabaddi_msg", "Basketball tips at noon.");
        MainActivity.imgLeftKabaddi.performClick();
        AppHost.settle();
        assertEquals("Basketball tips at noon.", ((RichEditor) main.findViewById(R.id.tvErrorDisplayKabaddi)).getHtml());
        assertEquals(1, ((RecyclerView) main.findViewById(R.id.rvFixtureListKabaddi)).getAdapter().getItemCount());
    }

    @Test
    public void anEmptyListSaysSo() {
        MainActivity main = AppHost.launch();
        FragMatchFixture.tabFixture.getTabAt(3).select();
        AppHost.settle();
        View baseball = main.findViewById(R.id.rvFixtureListBaseBall);
        // The lookup starts from the list's parent, so the baseball page's own message is the one
        // read.
        TextView noBaseball = ((View) baseball.getParent()).findViewById(R.id.tvNoDataAvailable);
        assertEquals("No Baseball Matches Available", noBaseball.getText().toString());
        assertEquals(View.GONE, baseball.getVisibility());
    }

    @Test
    public void theCrownOpensTheWebRegistration() {
        MainActivity main = AppHost.launch();
        MainActivity.imgRightPremium.performClick();
        Intent web = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, web.getAction());
        // The URL is the base, then prime/, the device id, _1001_, and the manufacturer and model
        // joined by a space. For device3 that gives the base followed by prime/device3_1001_ and
        // then manufacturer and model.
        assertEquals(AppHost.server().baseUrl() + "prime/" + AppHost.deviceId() + "_1001_" + Build.MANUFACTURER + " " + Build.MODEL,
                web.getData().toString());
    }
}
