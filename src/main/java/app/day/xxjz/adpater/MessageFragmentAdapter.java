/*
 * Backs a three-page pager. Titles come from mTitles, and getItem maps positions 0, 1 and 2 to
 * NoMessageFragment, NoYapYueFragment and MustKonwFragment.
 */
package app.day.xxjz.adpater;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import app.day.xxjz.fragment.MustKonwFragment;
import app.day.xxjz.fragment.NoMessageFragment;
import app.day.xxjz.fragment.NoYapYueFragment;

public class MessageFragmentAdapter extends FragmentPagerAdapter {

    private String[] mTitles = {"系统通知", "工作邀约", "兼职须知"};

    public MessageFragmentAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {


        if (position == 0) {

            return new NoMessageFragment();

        } else if (position == 1) {

            return new NoYapYueFragment();

        } else if (position == 2) {

            return new MustKonwFragment();
        } else {

            // Any position beyond 2 falls back to NoMessageFragment; getCount is three, so the
            // pager does not ask for one.
            return new NoMessageFragment();
        }
    }

    @Override
    public int getCount() {
        return mTitles.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Position must be 0 to 2, or this throws ArrayIndexOutOfBoundsException.
        return mTitles[position];
    }
}
