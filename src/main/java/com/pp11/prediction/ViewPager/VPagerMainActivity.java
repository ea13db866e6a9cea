package com.pp11.prediction.ViewPager;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;

/**
 * MainActivity's pages in the order they are added: the match fixtures, then the settings page.
 */
public class VPagerMainActivity extends FragmentPagerAdapter {

    private final ArrayList<Fragment> mFragmentList = new ArrayList<>();

    public VPagerMainActivity(FragmentManager manager) {
        super(manager);
    }

    /**
     * The order of calls fixes each page's position. Add the pages before the adapter is set on
     * the pager, since getCount reads the list as it is.
     */
    public void addFragment(Fragment fragment) {
        mFragmentList.add(fragment);
    }

    @Override
    public Fragment getItem(int position) {
        // A position past the pages added throws.
        return mFragmentList.get(position);
    }

    @Override
    public int getCount() {
        return mFragmentList.size();
    }
}
