/*
 * Supplies a FragmentPagerAdapter with two pages titled from mTitles. getCount is the array's
 * length, so titles and pages stay in step.
 */
package app.day.xxjz.adpater;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import app.day.xxjz.fragment.WnTJFragment;

public class MainFragmentAdapter extends FragmentPagerAdapter {

    private String[] mTitles = {"为你推荐", "简单易做"};

    public MainFragmentAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {




        // Every branch builds a new WnTJFragment, so both pages hold the same fragment type.
        if (position == 0) {

            return new WnTJFragment();

        } else if (position == 1) {

            return new WnTJFragment();

        } else {

            return new WnTJFragment();
        }
    }

    @Override
    public int getCount() {
        return mTitles.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // A position outside 0 to 1 throws ArrayIndexOutOfBoundsException.
        return mTitles[position];
    }
}
