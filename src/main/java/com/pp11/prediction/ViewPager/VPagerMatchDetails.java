package com.pp11.prediction.ViewPager;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.pp11.prediction.FragmentDetails.FragH2hTipsTeams;
import com.pp11.prediction.FragmentDetails.FragMatchPreview;
import com.pp11.prediction.FragmentDetails.FragTipsTeamsGL;

/**
 * The match screen's pages: preview, H2H and, with a third tab, the prime GL tips. A state adapter,
 * so that a new adapter set on the pager builds its pages anew from the match values of the moment.
 */
public class VPagerMatchDetails extends FragmentStatePagerAdapter {

    /**
     * "Regular" when the pages show the row tapped in the list, "RefreshApiCall" once they show a
     * match details answer; FragMatchPreview reads it to pick its source.
     */
    public static String MatchDeatilsFrom;

    private final int mTabCount;

    /**
     * This also sets the static MatchDeatilsFrom, so the adapter built last decides it for every
     * page.
     */
    public VPagerMatchDetails(FragmentManager manager, int tabCount, String from) {
        super(manager);
        this.mTabCount = tabCount;
        MatchDeatilsFrom = from;
    }

    @Override
    public Fragment getItem(int position) {
        // Any position past 1 gives the GL tips page; with a tabCount of 2 it is never asked for.
        switch (position) {
            case 0:
                // Each call builds a new fragment, which the state adapter asks for again whenever
                // a page is rebuilt.
                return new FragMatchPreview();
            case 1:
                return new FragH2hTipsTeams();
            default:
                return new FragTipsTeamsGL();
        }
    }

    @Override
    public int getCount() {
        return mTabCount;
    }
}
