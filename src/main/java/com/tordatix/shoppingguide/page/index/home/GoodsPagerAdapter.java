/*
 * Pages a view pager over goods lists by building one IndexHomeListFragment for each entry of two
 * parallel lists, one of tags and one of names. The page count comes from the tag list, so the
 * name list must be at least as long. getPage returns the fragment the pager uses for a position
 * and creates it when it is missing.
 */
package com.tordatix.shoppingguide.page.index.home;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;

import java.util.List;

/**
 * Pages of goods lists: one IndexHomeListFragment per tag (its server path) and name.
 */
public class GoodsPagerAdapter extends FragmentStatePagerAdapter {
    /**
     * Parallel to pageNames: position i uses tag i and name i.
     */
    private final List<String> pageTags;
    private final List<String> pageNames;

    public GoodsPagerAdapter(FragmentManager manager, List<String> pageTags, List<String> pageNames) {
        super(manager);
        this.pageTags = pageTags;
        this.pageNames = pageNames;
    }

    @Override
    public Fragment getItem(int position) {
        // Called only when the pager needs a page that does not exist yet.
        return IndexHomeListFragment.newInstance(pageTags.get(position), pageNames.get(position));
    }

    @Override
    public int getCount() {
        return pageTags.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return pageNames.get(position);
    }

    /** The pager's page at that index. */
    public IndexHomeListFragment getPage(ViewPager pager, int index) {
        // instantiateItem returns the fragment already at that position, and getItem makes one
        // only when none exists.
        return (IndexHomeListFragment) instantiateItem(pager, index);
    }
}
