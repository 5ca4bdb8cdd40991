package com.example.unique.hanzi.fragment;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.List;

/**
 * Pages over a fixed list of fragments. A data change removes every page and adds it again, so
 * each page runs onCreate anew and reads the character that its new arguments hold.
 */
public class PageFragmentAdapter extends FragmentStatePagerAdapter {
    private final List<Fragment> fragments;

    /**
     * The list is kept as given, not copied, and its size is the page count.
     */
    public PageFragmentAdapter(List<Fragment> fragments, FragmentManager fm) {
        super(fm);
        this.fragments = fragments;
    }

    public List<Fragment> getFragments() {
        return fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes notifyDataSetChanged drop and re-add every page. Without it the
        // pager keeps pages that show the old character.
        return POSITION_NONE;
    }
}
