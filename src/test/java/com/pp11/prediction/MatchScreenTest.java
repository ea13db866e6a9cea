/*
 * Exercises the match detail screen under Robolectric. Each test launches the main list, taps a
 * fixture row and follows the started activity into ActivityMatchDetail. It then checks tabs,
 * pager pages, the HTML handed to rich editors, view visibility and the static fields the screen
 * and AppConstants keep. open, html and notification are static helpers that PrimeTest reuses. A
 * test that swaps one endpoint's reply with MatchListTest.answering stops that server in a finally
 * block, even when an assertion fails.
 */
package com.pp11.prediction;

import static com.pp11.prediction.MatchListTest.row;
import static com.pp11.prediction.MatchListTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.pp11.prediction.Activity.ActivityMatchDetail;
import com.pp11.prediction.Activity.MainActivity;
import com.pp11.prediction.FragmentDetails.FragMatchFixture;
import com.pp11.prediction.ViewPager.VPagerMatchDetails;
import com.pp11.prediction.util.AppConstants;
import com.sun.net.httpserver.HttpServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;

import jp.wasabeef.richeditor.RichEditor;

@RunWith(RobolectricTestRunner.class)
public class MatchScreenTest {

    /**
     * Runs before each test, so every test begins with AppHost.startServer even when an earlier
     * one changed settings, paid flags or stopped the server.
     */
    @Before
    public void newServer() {
        AppHost.startServer();
    }

    /** Taps the row of the list and follows into the match screen it opens. */
    static ActivityMatchDetail open(MainActivity main, int list, int position) {
        // The click starts the detail activity from main, and AppHost.follow returns the activity
        // that start produced. settle runs before returning, and every caller asserts only after
        // it.
        row(main, list, position).performClick();
        ActivityMatchDetail match = (ActivityMatchDetail) AppHost.follow(main);
        AppHost.settle();
        return match;
    }

    static String html(Activity match, int id) {
        // Robolectric's WebView shadow records the last loadDataWithBaseURL call, and RichEditor
        // is a WebView. The string returned is therefore the HTML last handed to that editor, not
        // rendered text.
        return shadowOf((RichEditor) match.findViewById(id)).getLastLoadDataWithBaseURL().data;
    }

    @Test
    public void aRowOpensItsMatchWithPreviewAndAnalysis() {
        // Row 0 of the cricket list is the Mumbai Strikers vs Chennai Kings match. The title is
        // read from the static txtHeader field rather than from a view found in match.
        ActivityMatchDetail match = open(AppHost.launch(), R.id.rvFixtureListCricket, 0);
        assertEquals("Mumbai Strikers vs Chennai Kings, 1st T20", ActivityMatchDetail.txtHeader.getText().toString());
        TabLayout tabs = match.findViewById(R.id.match_detail_tab);
        // With prime on, there are three tabs. The third carries a custom view instead of text, so
        // only its presence is checked, and the pager must hold one page per tab.
        assertEquals(3, tabs.getTabCount());
        assertEquals("PREVIEW", tabs.getTabAt(0).getText().toString());
        assertEquals("H2H Team", tabs.getTabAt(1).getText().toString());
        assertTrue(tabs.getTabAt(2).getCustomView() != null);
        assertEquals(3, match_pages(match).getCount());

        assertEquals("MUMBAI STRIKERS Playing 11", text(match, R.id.tvTeam1Name));
        assertEquals("CHENNAI KINGS Playing 11", text(match, R.id.tvTeam2Name));
        // Cricket line-ups carry the batting-order subtitle; football's reads "( probable lineups
        // )" in a later test.
        assertEquals("( in batting order )", text(match, R.id.tvTeamSubTitle1));
        // Only the start of each HTML list is compared, so players after the first can change
        // without failing the test.
        assertTrue(html(match, R.id.tvMatchDetail1).startsWith("<ol><li>R. Sharma</li>"));
        assertTrue(html(match, R.id.tvMatchDetail2).startsWith("<ol><li>R. Gaikwad</li>"));
        assertTrue(html(match, R.id.tvMatchDescription).startsWith("<p>A dry pitch"));
        assertEquals(View.VISIBLE, match.findViewById(R.id.ivPreviewBanner).getVisibility());

        // a header row for each category with players, then its players; the empty category is left out
        RecyclerView analysis = match.findViewById(R.id.rvPlayerData);
        assertEquals(View.VISIBLE, match.findViewById(R.id.llPlayerAnalysisWrap).getVisibility());
        // A RecyclerView binds no view holders until it is measured and laid out. A fixed 1080 by
        // 4000 pixel box leaves room for all five rows, so findViewHolderForAdapterPosition finds
        // each one.
        analysis.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        analysis.layout(0, 0, 1080, 4000);
        // Five rows are the Batsmen header, its two players at positions 1 and 2, the Bowlers
        // header at 3 and one bowler at 4.
        assertEquals(5, analysis.getAdapter().getItemCount());
        assertEquals("Batsmen", text(analysis.findViewHolderForAdapterPosition(0).itemView, R.id.tvCategoryName));
        View player = analysis.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("R. Sharma", text(player, R.id.tvPlayerName));
        assertEquals("In form", text(player, R.id.tvPlayerForm));
        assertEquals("Mumbai Strikers", text(player, R.id.tvPlayerTeam));
        assertEquals("Bowlers", text(analysis.findViewHolderForAdapterPosition(3).itemView, R.id.tvCategoryName));

        // what the preview keeps of the match, and the analysis' team names
        assertEquals("Mumbai Strikers", AppConstants.ON_BACK_TEAM1_NAME);
        assertEquals("Chennai Kings", AppConstants.ON_BACK_TEAM2_NAME);
        // The stored image is the server's base URL plus a relative path, so it changes with each
        // server address.
        assertEquals(AppHost.server().baseUrl() + "images/team_yellow.png", AppConstants.ON_BACK_IMG2);
        assertEquals("Mumbai Strikers", AppConstants.TEAM1_NAME_ANALYSIS);
        assertEquals("Chennai Kings", AppConstants.TEAM2_NAME_ANALYSIS);
    }

    @Test
    public void detailsWithoutAnalysisHideIt() throws IOException {
        MainActivity main = AppHost.launch();
        // The reply keeps only team1_name in match_details, with no player data for the analysis
        // list.
        HttpServer bare = MatchListTest.answering("get_match_details", "{\"status_code\":1,\"match_details\":[{\"team1_name\":\"Mumbai Strikers\"}]}");
        try {
            ActivityMatchDetail match = open(main, R.id.rvFixtureListCricket, 0);
            assertEquals(View.GONE, match.findViewById(R.id.llPlayerAnalysisWrap).getVisibility());
        } finally {
            bare.stop(0);
        }
    }

    static PagerAdapter match_pages(ActivityMatchDetail match) {
        // Reads the pager from the static match_detail_pager field, so the adapter belongs to
        // whichever detail screen set that field most recently.
        return ActivityMatchDetail.match_detail_pager.getAdapter();
    }

    @Test
    public void footballLineupsAreProbableAndHaveNoAnalysis() {
        MainActivity main = AppHost.launch();
        // Tab 1 of the static fixture tab bar holds the football list. settle runs before row 0 of
        // rvFixtureListFootball is tapped.
        FragMatchFixture.tabFixture.getTabAt(1).select();
        AppHost.settle();
        ActivityMatchDetail match = open(main, R.id.rvFixtureListFootball, 0);
        assertEquals("( probable lineups )", text(match, R.id.tvTeamSubTitle1));
        assertEquals(View.GONE, match.findViewById(R.id.llPlayerAnalysisWrap).getVisibility());
    }

    @Test
    public void withoutPrimeTheScreenHasTwoTabs() {
        // The setting is the string "false" and is changed before launch. The screen then has
        // neither the third tab nor its page.
        AppHost.server().settings().addProperty("premium_activation_option", "false");
        ActivityMatchDetail match = open(AppHost.launch(), R.id.rvFixtureListCricket, 0);
        assertEquals(2, ((TabLayout) match.findViewById(R.id.match_detail_tab)).getTabCount());
        assertEquals(2, match_pages(match).getCount());
    }

    @Test
    public void h2hShowsTheGrandLeagueTeamAndTheHeadToHead() {
        ActivityMatchDetail match = open(AppHost.launch(), R.id.rvFixtureListCricket, 0);
        ((TabLayout) match.findViewById(R.id.match_detail_tab)).getTabAt(1).select();
        AppHost.settle();
        // The head-to-head text is checked only by the start of its HTML.
        assertTrue(html(match, R.id.tvDecriTeams).startsWith("<div><b>Head to head:</b>"));
        // On the H2H tab the right toolbar image is the H2H one, and the preview's is hidden.
        assertEquals(View.VISIBLE, ActivityMatchDetail.imgRightH2H.getVisibility());
        assertEquals(View.GONE, ActivityMatchDetail.imgRightPreview.getVisibility());

        ActivityMatchDetail.imgRightH2H.performClick();
        AppHost.settle();
        // After the H2H image's click and settle, the text must still begin the same way.
        assertTrue(html(match, R.id.tvDecriTeams).startsWith("<div><b>Head to head:</b>"));
    }

    @Test
    public void previewRefreshRebuildsThePagesFromTheServer() throws ReflectiveOperationException {
        ActivityMatchDetail match = open(AppHost.launch(), R.id.rvFixtureListCricket, 0);
        PagerAdapter before = match_pages(match);
        // Counts the page change listeners on ViewPager's private mOnPageChangeListeners field by
        // reflection. The same count must hold after the refresh.
        int listeners = MatchListTest.listeners(ActivityMatchDetail.match_detail_pager, ViewPager.class, "mOnPageChangeListeners");
        // The static MatchDeatilsFrom marks how the pages were last built: "Regular" after a
        // normal open and "RefreshApiCall" after the preview refresh.
        assertEquals("Regular", VPagerMatchDetails.MatchDeatilsFrom);
        ActivityMatchDetail.imgRightPreview.performClick();
        AppHost.settle();
        // The refresh installs a new adapter instance rather than updating the old one.
        assertNotSame(before, match_pages(match));
        assertEquals("RefreshApiCall", VPagerMatchDetails.MatchDeatilsFrom);
        assertEquals("Mumbai Strikers", ActivityMatchDetail.TEAM1_NAME);
        assertTrue(html(match, R.id.tvMatchDetail1).startsWith("<ol><li>R. Sharma</li>"));
        // the pages that went took their listeners with them
        assertEquals(listeners, MatchListTest.listeners(ActivityMatchDetail.match_detail_pager, ViewPager.class, "mOnPageChangeListeners"));
    }

    static Intent notification(String matchId) {
        // Carries the extras a match push puts on its tap intent: ComesFromNotiDetail "Noti", the
        // match id and an empty description. PushTest checks that posted notifications carry the
        // same keys.
        return new Intent(RuntimeEnvironment.getApplication(), ActivityMatchDetail.class)
                .putExtra("ComesFromNotiDetail", "Noti")
                .putExtra("match_id", matchId)
                .putExtra("title", "Match alert")
                .putExtra("description", "")
                .putExtra("clickFrom", "NOTI");
    }

    @Test
    public void aNotificationFetchesTheMatchBeforeShowingIt() {
        AppHost.launch();
        // Built straight from the intent rather than through the list, so the screen gets only the
        // id 101. setup takes it through creation to a resumed, visible activity.
        ActivityMatchDetail match = Robolectric.buildActivity(ActivityMatchDetail.class, notification("101")).setup().get();
        AppHost.settle();
        assertEquals(3, match_pages(match).getCount());
        assertEquals("MUMBAI STRIKERS Playing 11", text(match, R.id.tvTeam1Name));
        // Opened from a notification, the team subtitle stays empty rather than showing the
        // batting-order text.
        assertEquals("", text(match, R.id.tvTeamSubTitle1));

        // a match the server does not know leaves the screen without pages
        ActivityMatchDetail unknown = Robolectric.buildActivity(ActivityMatchDetail.class, notification("999")).setup().get();
        AppHost.settle();
        // With id 999 no adapter is set, and match_pages reads the newest screen's pager, which
        // has none.
        assertNull(match_pages(unknown));
    }

    @Test
    public void backAndTheArrowReturnToTheList() {
        MainActivity main = AppHost.launch();
        ActivityMatchDetail match = open(main, R.id.rvFixtureListCricket, 0);
        // Back finishes the screen and records "main" in the static BACK_FIXTURE_FROM.
        match.onBackPressed();
        assertTrue(match.isFinishing());
        assertEquals("main", AppConstants.BACK_FIXTURE_FROM);

        // Row 1 opens a second screen. The static imgLeft now belongs to it, so its click finishes
        // again.
        ActivityMatchDetail again = open(main, R.id.rvFixtureListCricket, 1);
        ActivityMatchDetail.imgLeft.performClick();
        assertTrue(again.isFinishing());
    }
}
