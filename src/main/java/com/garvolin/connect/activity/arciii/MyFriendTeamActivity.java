/*
 * Shows friends and teams as two pages of a ViewPager2 linked to a tab bar. The page that opens
 * first comes from the "my_friend_team" extra, read as an index into the fragment list. Tab titles
 * are taken from MyApplication.friendTeamTitles by position. The Bluetooth callbacks and the
 * tab-selection listener are empty.
 */
package com.garvolin.connect.activity.arciii;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.garvolin.connect.MyApplication;
import com.garvolin.connect.R;
import com.garvolin.connect.base.BluetoothActivityNew;
import com.garvolin.connect.databinding.ActivityMyFriendTeamBinding;
import com.garvolin.connect.fragment.FragmentMyFriend;
import com.garvolin.connect.fragment.FragmentMyTeam;
import com.garvolin.library.base.MainViewPagerAdapter;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.midetor.spplibrary.Command;
import com.midetor.spplibrary.v3upgrade.GaiaPacket;
import com.qualcomm.qti.gaiaclient.core.gaia.core.v3.packets.V3Packet;

import java.util.ArrayList;
import java.util.List;

public class MyFriendTeamActivity extends BluetoothActivityNew<ActivityMyFriendTeamBinding> {

    private List<Fragment> fragmentList;
    private FragmentMyFriend fragmentMyFriend;
    private FragmentMyTeam fragmentMyTeam;
    /**
     * Index of the opening page: 0 is the friend page and 1 is the team page, following the order
     * they are added to fragmentList.
     */
    private int tabType = 0x00;

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_friend_team;
    }

    @Override
    public void init() {
        binding.tabTitleLayout.ibBack.setOnClickListener(this);
        tabType = getIntent().getIntExtra("my_friend_team", 0x00);
        fragmentList = new ArrayList<>();
        fragmentMyFriend = new FragmentMyFriend();
        fragmentMyTeam = new FragmentMyTeam();
        // The order of these adds fixes each page's position, and so which title and which tabType
        // value belong to it.
        fragmentList.add(fragmentMyFriend);
        fragmentList.add(fragmentMyTeam);
        MainViewPagerAdapter mMainViewPagerAdapter = new MainViewPagerAdapter(this, fragmentList);
        binding.viewPager2.setAdapter(mMainViewPagerAdapter);
        // Disabling state saving keeps ViewPager2 from restoring its saved state when the activity
        // is recreated.
        binding.viewPager2.setSaveEnabled(false);
        // The arguments turn off auto-refresh of tabs on adapter changes and turn on smooth
        // scrolling. friendTeamTitles needs at least two entries, one for each position.
        TabLayoutMediator tabLayoutMediator = new TabLayoutMediator(binding.tabTitleLayout.tabTitle, binding.viewPager2, false, true, (tab, position) -> tab.setText(MyApplication.friendTeamTitles[position]));
        // The current item is set before attach, so the mediator selects the matching tab when it
        // builds the tabs.
        binding.viewPager2.setCurrentItem(tabType);
        tabLayoutMediator.attach();
        binding.tabTitleLayout.tabTitle.addOnTabSelectedListener(tabSelectedListener);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.ibBack:
                finish();
                break;
        }
    }

    @Override
    public void connectedA(String d1, String d2) {

    }

    @Override
    public void sppDisconnectedA() {

    }

    @Override
    public void sppConnectFailedA() {

    }

    @Override
    public void receiveCommandA(Command command) {

    }

    @Override
    public void receivePacketA(GaiaPacket gaiaPacket, GaiaPacket otherPacket) {

    }

    @Override
    public void receivePacketNew(V3Packet v3Packet) {

    }

    private TabLayout.OnTabSelectedListener tabSelectedListener = new TabLayout.OnTabSelectedListener() {
        @Override
        public void onTabSelected(TabLayout.Tab tab) {
        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab) {

        }

        @Override
        public void onTabReselected(TabLayout.Tab tab) {

        }
    };
}
