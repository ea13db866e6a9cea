package com.pp11.prediction.ViewPager;

import androidx.fragment.app.FragmentManager;

/**
 * The fixture pages in the order they are added: cricket, football, basketball and baseball. It
 * pages its fragments as MainActivity's pager does.
 */
public class VPagerMatchFixtureDetail extends VPagerMainActivity {

    /**
     * Passes the manager to VPagerMainActivity unchanged and adds no behaviour of its own.
     */
    public VPagerMatchFixtureDetail(FragmentManager manager) {
        super(manager);
    }
}
