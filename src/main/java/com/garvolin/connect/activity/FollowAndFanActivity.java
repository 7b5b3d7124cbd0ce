/*
 * Shows two swipeable tabs of user lists, with followed users first and fans second, and acts as
 * the FollowFanListener that both list fragments call back into. Each fragment asks for a page
 * through getFollowFanList, which picks the follow or fan request by requestType and hands the
 * returned page to the matching held fragment. Row actions come back through doFollowAction, which
 * either opens a user's profile or sends a follow or unfollow request, then tells the originating
 * list the new follow state. The two fragment fields are created once in init, and every network
 * callback writes into them.
 */
package com.garvolin.connect.activity;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.garvolin.connect.MyApplication;
import com.garvolin.connect.R;
import com.garvolin.connect.base.BaseActivityNew;
import com.garvolin.connect.base.FollowFanListener;
import com.garvolin.connect.bean.responseBean.FollowFanBean;
import com.garvolin.connect.bean.responseBean.FollowFanListBean;
import com.garvolin.connect.databinding.ActivityFollowAndFanBinding;
import com.garvolin.connect.fragment.FragmentFan;
import com.garvolin.connect.fragment.FragmentFollow;
import com.garvolin.connect.util.NetWorkUtil;
import com.garvolin.library.base.MainViewPagerAdapter;
import com.garvolin.library.bean.BaseResult;
import com.garvolin.library.network.DefaultObserver;
import com.garvolin.library.util.ToastUtil;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import java.util.ArrayList;
import java.util.List;

public class FollowAndFanActivity extends BaseActivityNew<ActivityFollowAndFanBinding> implements FollowFanListener {

    private List<Fragment> fragmentList;
    /**
     * Index of the page shown first: 0 is the follow list and 1 the fan list, matching the order
     * in which init fills fragmentList.
     */
    private int tabType = 0;
    /**
     * Kept as fields because the network callbacks deliver results to these instances, not to the
     * fragment passed into the listener methods.
     */
    private FragmentFollow fragmentFollow;
    private FragmentFan fragmentFan;

    @Override
    public void init() {
        binding.tabTitleLayout.ibBack.setOnClickListener(this);
        // A missing extra falls back to 0, so the follow tab opens by default.
        tabType = getIntent().getIntExtra("my_follow_fan", 0);
        fragmentList = new ArrayList<>();
        // Both fragments get this activity as their listener, so their page loads and row actions
        // route back here.
        fragmentFollow = new FragmentFollow(this);
        fragmentFan = new FragmentFan(this);
        fragmentList.add(fragmentFollow);
        fragmentList.add(fragmentFan);
        MainViewPagerAdapter adapter = new MainViewPagerAdapter(this, fragmentList);
        binding.viewPager2.setAdapter(adapter);
        // Turns off ViewPager2's own state saving, so a recreated activity builds both pages fresh
        // in init instead of restoring them.
        binding.viewPager2.setSaveEnabled(false);
        // Tab labels come from followAndFanTitles by page position, so that array needs entries
        // for indexes 0 and 1. The false and true arguments turn off automatic tab refresh and
        // turn on smooth scrolling when a tab is tapped.
        TabLayoutMediator mediator = new TabLayoutMediator(binding.tabTitleLayout.tabTitle, binding.viewPager2, false, true, (tab, position) -> tab.setText(MyApplication.followAndFanTitles[position]));
        // The page is chosen before attach, so when the mediator builds the tabs it selects the
        // tab matching tabType rather than the first one.
        binding.viewPager2.setCurrentItem(tabType);
        mediator.attach();
        binding.tabTitleLayout.tabTitle.addOnTabSelectedListener(tabSelectedListener);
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

    @Override
    public void onClick(View view) {
        super.onClick(view);
        // Only the back button is handled here; other clicks get only the base class handling.
        if (view.getId() == R.id.ibBack) {
            finish();
        }
    }

    @Override
    public void getFollowFanList(int requestType, int userId, Fragment fragment, int pageNum, int pageSize) {
        // requestType 0 loads the people the user follows and 1 loads the user's fans. Any other
        // value sends no request.
        if (requestType == 0) {
            NetWorkUtil.getFollowUsers(userId, pageNum, pageSize, new DefaultObserver<BaseResult<FollowFanListBean>>() {
                @Override
                protected void onSuccess(BaseResult<FollowFanListBean> data) {
                    super.onSuccess(data);
                    // The page goes to the follow fragment held by this activity, whichever
                    // fragment started the call.
                    fragmentFollow.setFollowFanList(data.data);
                }

                @Override
                protected void onFailed(int code, String msg) {
                    // Failures get only the base observer's handling, and no list is updated.
                    super.onFailed(code, msg);
                }
            }, bindToLifecycle());
        } else if (requestType == 1) {
            NetWorkUtil.getFanUsers(userId, pageNum, pageSize, new DefaultObserver<BaseResult<FollowFanListBean>>() {
                @Override
                protected void onSuccess(BaseResult<FollowFanListBean> data) {
                    super.onSuccess(data);
                    fragmentFan.setFollowFanList(data.data);
                }

                @Override
                protected void onFailed(int code, String msg) {
                    super.onFailed(code, msg);
                }
            }, bindToLifecycle());
        }
    }

    @Override
    public void doFollowAction(FollowFanBean followFanBean, int followStatus, Fragment fragment) {
        // followStatus -1 is a request to view the profile and 1 means unfollow. Any other value
        // means follow.
        if (followStatus == -1) {
            // 看用户主页
            Intent intent = new Intent(this, CommunityUserInfoActivity.class);
            // The profile screen receives the user id and the official flag through these extras.
            intent.putExtra("home_page_user_id", followFanBean.userId);
            intent.putExtra("home_page_is_official", followFanBean.isOfficial);
            startActivity(intent);
        } else if (followStatus == 1) {
            // 取关接口
            NetWorkUtil.followCancel(followFanBean.userId, followFanBean.isOfficial, new DefaultObserver<BaseResult>() {
                @Override
                protected void onSuccess(BaseResult data) {
                    super.onSuccess(data);
                    ToastUtil.show("取关成功!");
                    // The list that is updated depends on the fragment that raised the action;
                    // anything other than a FragmentFollow is treated as the fan list.
                    if (fragment instanceof FragmentFollow) {
                        // 0 is passed as the new state after an unfollow.
                        fragmentFollow.setActionResult(followFanBean, 0);
                    } else {
                        fragmentFan.setActionResult(followFanBean, 0);
                    }
                }

                @Override
                protected void onFailed(int code, String msg) {
                    super.onFailed(code, msg);
                    ToastUtil.show("取关失败!");
                }
            }, bindToLifecycle());
        } else {
            // 关注接口
            NetWorkUtil.followDo(followFanBean.userId, followFanBean.isOfficial, new DefaultObserver<BaseResult>() {
                @Override
                protected void onSuccess(BaseResult data) {
                    super.onSuccess(data);
                    ToastUtil.show("关注成功!");
                    if (fragment instanceof FragmentFollow) {
                        // The new state comes from the bean's own followStatus, not the parameter.
                        // A bean at 0 becomes 1 and any other value becomes 2, so a bean holding 1
                        // is marked 2.
                        if (followFanBean.followStatus == 0) {
                            fragmentFollow.setActionResult(followFanBean, 1);
                        } else {
                            fragmentFollow.setActionResult(followFanBean, 2);
                        }
                    } else {
                        if (followFanBean.followStatus == 0) {
                            fragmentFan.setActionResult(followFanBean, 1);
                        } else {
                            fragmentFan.setActionResult(followFanBean, 2);
                        }
                    }
                }

                @Override
                protected void onFailed(int code, String msg) {
                    super.onFailed(code, msg);
                    ToastUtil.show("关注失败!");
                }
            }, bindToLifecycle());
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_follow_and_fan;
    }
}
