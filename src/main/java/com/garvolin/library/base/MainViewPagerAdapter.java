/*
 * Feeds a caller-supplied list of fragments to a ViewPager2, using each fragment's hashCode as its
 * item id. createFragment records every id it hands out, and containsItem answers from that set.
 * FragmentStateAdapter checks that set when deciding whether a saved fragment still belongs to the
 * data.
 */
package com.garvolin.library.base;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.HashSet;
import java.util.List;

public class MainViewPagerAdapter extends FragmentStateAdapter {

    private List<Fragment> fragments;
    private HashSet<Long> fragmentIds;

    public MainViewPagerAdapter(FragmentActivity fragmentActivity, List<Fragment> fragmentList) {
        super(fragmentActivity);
        fragments = fragmentList;
        fragmentIds = new HashSet<>();
    }

    @Override
    public Fragment createFragment(int position) {
        fragmentIds.add(Long.valueOf(fragments.get(position).hashCode()));
        return fragments.get(position);
    }

    @Override
    public int getItemCount() {
        return fragments.size();
    }

    @Override
    public long getItemId(int position) {
        return fragments.get(position).hashCode();
    }

    @Override
    public boolean containsItem(long itemId) {
        return fragmentIds.contains(itemId);
    }

    public void replaceFragment(int index,Fragment fragment){
        // A new fragment normally has a different hashCode, so getItemId changes for that slot and
        // the pager builds a fresh page instead of reusing the old one.
        fragments.set(index,fragment);
        notifyItemChanged(index);
    }

}
