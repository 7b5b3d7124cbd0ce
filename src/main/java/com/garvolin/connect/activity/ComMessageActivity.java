package com.garvolin.connect.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.garvolin.connect.MyApplication;
import com.garvolin.connect.R;
import com.garvolin.connect.base.BluetoothActivityNew;
import com.garvolin.connect.base.MsgListener;
import com.garvolin.connect.bean.ComMsgBean;
import com.garvolin.connect.bean.responseBean.AllMsgBean;
import com.garvolin.connect.databinding.ActivityComMessageBinding;
import com.garvolin.connect.fragment.FragmentMsgAdvise;
import com.garvolin.connect.fragment.FragmentMsgAttention;
import com.garvolin.connect.fragment.FragmentMsgComment;
import com.garvolin.connect.fragment.FragmentMsgLike;
import com.garvolin.connect.fragment.FragmentMsgShare;
import com.garvolin.connect.util.NetWorkUtil;
import com.garvolin.library.base.MainViewPagerAdapter;
import com.garvolin.library.bean.BaseResult;
import com.garvolin.library.network.DefaultObserver;
import com.garvolin.library.util.ToastUtil;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.midetor.spplibrary.Command;
import com.midetor.spplibrary.v3upgrade.GaiaPacket;
import com.qualcomm.qti.gaiaclient.core.gaia.core.v3.packets.V3Packet;

import java.util.ArrayList;
import java.util.List;

/**
 * @Title: ComMessageActivity
 * @Package com.garvolin.connect.activity
 * @Description: 社区消息界面
 */
public class ComMessageActivity extends BluetoothActivityNew<ActivityComMessageBinding> implements MsgListener {

    private List<Fragment> fragmentList;
    //各消息片段界面初始化
    private FragmentMsgLike fragmentMsgLike;
    private FragmentMsgComment fragmentMsgComment;
    private FragmentMsgShare fragmentMsgShare;
    private FragmentMsgAttention fragmentMsgAttention;
    private FragmentMsgAdvise fragmentMsgAdvise;

    //各未读消息数组
    private int[] msgUnReadNum = new int[5];

    @Override
    public int getLayoutId() {
        return R.layout.activity_com_message;
    }

    @Override
    public void init() {
        //描述：设置消息界面文字
        binding.titleLayout.tvTitle.setText(getString(R.string.Message));
        binding.titleLayout.ibBack.setOnClickListener(this);

        //描述：初始化消息片段数组以及片段
        fragmentList = new ArrayList<>();
        fragmentMsgLike = new FragmentMsgLike(this);
        fragmentMsgComment = new FragmentMsgComment(this);
        fragmentMsgShare = new FragmentMsgShare(this);
        fragmentMsgAttention = new FragmentMsgAttention(this);
        fragmentMsgAdvise = new FragmentMsgAdvise(this);
        fragmentList.add(fragmentMsgLike);
        fragmentList.add(fragmentMsgComment);
        fragmentList.add(fragmentMsgShare);
        fragmentList.add(fragmentMsgAttention);
        fragmentList.add(fragmentMsgAdvise);
        //描述：将片段添加到ViewPager
        MainViewPagerAdapter mainViewPagerAdapter = new MainViewPagerAdapter(this, fragmentList);
        binding.viewPager2CommunityMsg.setAdapter(mainViewPagerAdapter);
        binding.viewPager2CommunityMsg.setSaveEnabled(false);
        //描述：将Tab与ViewPager进行绑定
        new TabLayoutMediator(binding.tabLayoutCommunityMsg, binding.viewPager2CommunityMsg, false,
                new TabLayoutMediator.TabConfigurationStrategy() {
                    @Override
                    public void onConfigureTab(TabLayout.Tab tab, int position) {
                        tab.setCustomView(R.layout.item_tab);
                        TextView title = tab.getCustomView().findViewById(R.id.tab_text);
                        TextView num = tab.getCustomView().findViewById(R.id.tvNums);
                        title.setText(MyApplication.communityMsgTitles[position]);
                        changeTabText(title, (position == 0), 0);
                    }
                }).attach();
        //描述：设置Tab的选中监听
        binding.tabLayoutCommunityMsg.addOnTabSelectedListener(tabSelectedListener);
    }

    @Override
    protected void onResume() {
        super.onResume();
        getUnReadMsgNum();
    }

    /**
     * @Description: 获取各项未读消息数量
     */
    private void getUnReadMsgNum() {
        NetWorkUtil.getAllMsg(new DefaultObserver<BaseResult<AllMsgBean>>() {
            @Override
            protected void onSuccess(BaseResult<AllMsgBean> allMsgBeanBaseResult) {
                super.onSuccess(allMsgBeanBaseResult);
                msgUnReadNum[0] = allMsgBeanBaseResult.data.likeRemindNum;
                msgUnReadNum[1] = allMsgBeanBaseResult.data.commentRemindNum;
                msgUnReadNum[2] = allMsgBeanBaseResult.data.shareRemindNum;
                msgUnReadNum[3] = allMsgBeanBaseResult.data.followRemindNum;
                msgUnReadNum[4] = allMsgBeanBaseResult.data.adviseRemindNum;

                changeMsgNum();
            }

            @Override
            protected void onFailed(int code, String message) {
                super.onFailed(code, message);
            }
        }, bindToLifecycle());
    }

    /**
     * @Description: tab的选中监听
     */
    TabLayout.OnTabSelectedListener tabSelectedListener = new TabLayout.OnTabSelectedListener() {
        //选中
        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            TextView textView = tab.getCustomView().findViewById(R.id.tab_text);
            changeTabText(textView, true, tab.getPosition());
            binding.viewPager2CommunityMsg.setCurrentItem(tab.getPosition());
        }

        //取消选中
        @Override
        public void onTabUnselected(TabLayout.Tab tab) {
            TextView textView = tab.getCustomView().findViewById(R.id.tab_text);
            changeTabText(textView, false, tab.getPosition());
        }

        //重新选中
        @Override
        public void onTabReselected(TabLayout.Tab tab) {

        }
    };

    /**
     * @return void
     * @Description: 根据未读数量改变tab的显示
     */
    private void changeMsgNum() {
        for (int i = 0; i < binding.tabLayoutCommunityMsg.getTabCount(); i++) {
            TextView textView = binding.tabLayoutCommunityMsg.getTabAt(i).getCustomView().findViewById(R.id.tvNums);
            int nums = msgUnReadNum[i];
            String numS = nums > 99 ? "99+" : String.valueOf(nums);
            textView.setText(numS);
            if (msgUnReadNum[i] > 0) {
                textView.setVisibility(View.VISIBLE);
            } else {
                textView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * @return void
     * @Description: 返回按钮点击事件
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.ibBack) {
            finish();
        }
    }

    /**
     * @return void
     * @Description: 更改Tab的文字
     */
    private void changeTabText(TextView textView, boolean isSelect, int pos) {
        if (isSelect) {
            textView.setTextColor(getResources().getColor(R.color.color_1C1C1E));
        } else {
            textView.setTextColor(getResources().getColor(R.color.color_BAB8B8));
        }
        if (pos == 0 && msgUnReadNum[0] > 0) { //点赞消息
            readMsgAllLike();
        } else if (pos == 1 && msgUnReadNum[1] > 0) { //评价消息
            readMsgAllComment();
        } else if (pos == 2 && msgUnReadNum[2] > 0) { //分享消息
            readMsgAllShare();
        } else if (pos == 3 && msgUnReadNum[3] > 0) { //关注消息
            readMsgAllFollow();
        } else if (pos == 4 && msgUnReadNum[4] > 0) { //通知消息
            readMsgAllNotify();
        }
    }

    /**
     * @return void
     * @Description: 标记所有点赞消息为已读
     */
    private void readMsgAllLike() {
        NetWorkUtil.readLikeMsgAll(new DefaultObserver<BaseResult>() {
            @Override
            protected void onSuccess(BaseResult baseResult) {
                super.onSuccess(baseResult);
                //清空点赞数，并改变tab显示
                msgUnReadNum[0] = 0;
                changeMsgNum();
            }
        }, bindToLifecycle());
    }

    /**
     * @return void
     * @Description: 标记所有评论消息为已读
     */
    private void readMsgAllComment() {
        NetWorkUtil.readCommentMsgAll(new DefaultObserver<BaseResult>() {
            @Override
            protected void onSuccess(BaseResult baseResult) {
                super.onSuccess(baseResult);
                //清空评论数，并改变tab显示
                msgUnReadNum[1] = 0;
                changeMsgNum();
            }
        }, bindToLifecycle());
    }

    /**
     * @return void
     * @Description: 标记所有分享消息为已读
     */
    private void readMsgAllShare() {
        NetWorkUtil.readShareMsgAll(new DefaultObserver<BaseResult>() {
            @Override
            protected void onSuccess(BaseResult baseResult) {
                super.onSuccess(baseResult);
                //清空分享数，并改变tab显示
                msgUnReadNum[2] = 0;
                changeMsgNum();
            }
        }, bindToLifecycle());
    }

    /**
     * @return void
     * @Description: 标记所有关注消息为已读
     */
    private void readMsgAllFollow() {
        NetWorkUtil.readFollowMsgAll(new DefaultObserver<BaseResult>() {
            @Override
            protected void onSuccess(BaseResult baseResult) {
                super.onSuccess(baseResult);
                //清空关注数，并改变tab显示
                msgUnReadNum[3] = 0;
                changeMsgNum();
            }
        }, bindToLifecycle());
    }

    /**
     * @return void
     * @Description: 标记所有通知消息为已读
     */
    private void readMsgAllNotify() {
        NetWorkUtil.readNotifyMsgAll(new DefaultObserver<BaseResult>() {
            @Override
            protected void onSuccess(BaseResult baseResult) {
                super.onSuccess(baseResult);
                //清空通知数，并改变tab显示
                msgUnReadNum[4] = 0;
                changeMsgNum();
            }
        }, bindToLifecycle());
    }

    /**
     * @Description: 获取消息列表
     * @parameter: 1为点赞列表，2为评论列表，3为分享列表，4为关注列表，5为通知列表
     */
    @Override
    public void getMsgList(int msgType, int page, int page_size, Fragment fragment) {
        if (msgType == 1) {
            getLikeList(page, page_size, fragment);
        } else if (msgType == 2) {
            getCommentList(page, page_size, fragment);
        } else if (msgType == 3) {
            getShareList(page, page_size, fragment);
        } else if (msgType == 4) {
            getFollowList(page, page_size, fragment);
        } else if (msgType == 5) {
            getNotifyList(page, page_size, fragment);
        }
    }

    @Override
    public void doMsgAction(int msgType, ComMsgBean.ComMsgDetailBean item, Fragment fragment) {
        if (msgType == -1) { //点文章消息 进入文章详情
            Intent intent = new Intent(this, ArticleDetailActivity.class);
            intent.putExtra("community_flag_item_id", item.businessId);
            startActivity(intent);
        } else if (msgType == 0) { //点头像消息 进入他人主页
            Intent intent = new Intent(this, CommunityUserInfoActivity.class);
            intent.putExtra("home_page_user_id", item.userId);
            startActivity(intent);
        } else if (msgType == 6) { //标记点赞消息为已读
            readMsgLike(item, fragment);
        } else if (msgType == 7) { //标记评论消息为已读
            readMsgComment(item, fragment);
        } else if (msgType == 8) { //标记分享消息为已读
            readMsgShare(item, fragment);
        } else if (msgType == 9) { //标记关注消息为已读
            readMsgFollow(item, fragment);
        } else if (msgType == 10) { //标记通知消息为已读
            readMsgNotify(item, fragment);
        } else if (msgType == 11) { //关注
            followDo(item, fragment);
        } else if (msgType == 12) { //取关
            followCancel(item, fragment);
        }
    }

    /**
     * @return void
     * @Description: 获取点赞消息
     */
    private void getLikeList(int page, int page_size, Fragment fragment) {
        NetWorkUtil.getLikeMsgList(page, page_size, new DefaultObserver<BaseResult<ComMsgBean>>() {
            @Override
            protected void onSuccess(BaseResult<ComMsgBean> comMsgBeanBaseResult) {
                super.onSuccess(comMsgBeanBaseResult);
                dealFragment(comMsgBeanBaseResult.data, fragment, false);
            }

            @Override
            protected void onFailed(int code, String message) {
                super.onFailed(code, message);
            }
        }, bindToLifecycle());
    }

    /**
     * @return void
     * @Description: 获取评价消息
     */
    private void getCommentList(int page, int page_size, Fragment fragment) {
        NetWorkUtil.getCommentMsg(page, page_size, new DefaultObserver<BaseResult<ComMsgBean>>() {
            @Override
            protected void onSuccess(BaseResult<ComMsgBean> comMsgBeanBaseResult) {
                super.onSuccess(comMsgBeanBaseResult);
                dealFragment(comMsgBeanBaseResult.data, fragment, false);
            }

            @Override
            protected void onFailed(int code, String message) {
                super.onFailed(code, message);
            }
        }, bindToLifecycle());
    }

    /**
     * @return void
     * @Description: 获取分享消息
     */
    private void getShareList(int page, int page_size, Fragment fragment) {
        NetWorkUtil.getShareMsg(page, page_size, new DefaultObserver<BaseResult<ComMsgBean>>() {
            @Override
            protected void onSuccess(BaseResult<ComMsgBean> comMsgBeanBaseResult) {
                super.onSuccess(comMsgBeanBaseResult);
                dealFragment(comMsgBeanBaseResult.data, fragment, false);
            }

            @Override
            protected void onFailed(int code, String message) {
                super.onFailed(code, message);
            }
        }, bindToLifecycle());
    }

    /**
     * @return void
     * @Description: 获取关注消息
     */
    private void getFollowList(int page, int page_size, Fragment fragment) {
        NetWorkUtil.getFollowMsg(page, page_size, new DefaultObserver<BaseResult<ComMsgBean>>() {
            @Override
            protected void onSuccess(BaseResult<ComMsgBean> comMsgBeanBaseResult) {
                super.onSuccess(comMsgBeanBaseResult);
                dealFragment(comMsgBeanBaseResult.data, fragment, false);
            }

            @Override
            protected void onFailed(int code, String message) {
                super.onFailed(code, message);
            }
        }, bindToLifecycle());
    }

    /**
     * @return void
     * @Description: 获取通知消息
     */
    private void getNotifyList(int page, int page_size, Fragment fragment) {
        NetWorkUtil.getNotifyMsg(page, page_size, new DefaultObserver<BaseResult<ComMsgBean>>() {
            @Override
            protected void onSuccess(BaseResult<ComMsgBean> comMsgBeanBaseResult) {
                super.onSuccess(comMsgBeanBaseResult);
                dealFragment(comMsgBeanBaseResult.data, fragment, false);
            }

            @Override
            protected void onFailed(int code, String message) {
                super.onFailed(code, message);
            }
        }, bindToLifecycle());
    }

    /**
     * @return void
     * @Description: 标记点赞消息为已读
     */
    private void readMsgLike(ComMsgBean.ComMsgDetailBean comMsgDetailBean, Fragment fragment) {
        NetWorkUtil.readLikeMsg(comMsgDetailBean.id, new DefaultObserver<BaseResult>() {
            @Override
            protected void onSuccess(BaseResult baseResult) {
                super.onSuccess(baseResult);
                comMsgDetailBean.hasRead = 1;
                ComMsgBean comMsgBean = new ComMsgBean();
                comMsgBean.results = new ArrayList<>();
                comMsgBean.results.add(comMsgDetailBean);
                comMsgBean.pageNum = 1;//固定1，改变fragment中的数据
                comMsgBean.pageSize = 10;
                dealFragment(comMsgBean, fragment, true);
                msgUnReadNum[0]--;
                changeMsgNum();
            }

            @Override
            protected void onFailed(int code, String message) {
                super.onFailed(code, message);
            }
        }, bindToLifecycle());
    }

    /**
     * @return void
     * @Description: 标记评论消息为已读
     */
    private void readMsgComment(ComMsgBean.ComMsgDetailBean comMsgDetailBean, Fragment fragment) {
        NetWorkUtil.readCommentMsg(comMsgDetailBean.id, new DefaultObserver<BaseResult>() {
            @Override
            protected void onSuccess(BaseResult baseResult) {
                super.onSuccess(baseResult);
                comMsgDetailBean.hasRead = 1;
                ComMsgBean comMsgBean = new ComMsgBean();
                comMsgBean.results = new ArrayList<>();
                comMsgBean.results.add(comMsgDetailBean);
                comMsgBean.pageNum = 1;//固定1，改变fragment中的数据
                comMsgBean.pageSize = 10;
                dealFragment(comMsgBean, fragment, true);
                msgUnReadNum[1]--;
                changeMsgNum();
            }

            @Override
            protected void onFailed(int code, String message) {
                super.onFailed(code, message);
            }
        }, bindToLifecycle());
    }

    /**
     * @return void
     * @Description: 标记分享消息为已读
     */
    private void readMsgShare(ComMsgBean.ComMsgDetailBean comMsgDetailBean, Fragment fragment) {
        NetWorkUtil.readShareMsg(comMsgDetailBean.id, new DefaultObserver<BaseResult>() {
            @Override
            protected void onSuccess(BaseResult baseResult) {
                super.onSuccess(baseResult);
                comMsgDetailBean.hasRead = 1;
                ComMsgBean comMsgBean = new ComMsgBean();
                comMsgBean.results = new ArrayList<>();
                comMsgBean.results.add(comMsgDetailBean);
                comMsgBean.pageNum = 1;//固定1，改变fragment中的数据
                comMsgBean.pageSize = 10;
                dealFragment(comMsgBean, fragment, true);
                msgUnReadNum[2]--;
                changeMsgNum();
            }

            @Override
            protected void onFailed(int code, String message) {
                super.onFailed(code, message);
            }
        }, bindToLifecycle());
    }

    /**
     * @return void
     * @Description: 标记关注消息为已读
     */
    private void readMsgFollow(ComMsgBean.ComMsgDetailBean comMsgDetailBean, Fragment fragment) {
        NetWorkUtil.readFollowMsg(comMsgDetailBean.id, new DefaultObserver<BaseResult>() {
            @Override
            protected void onSuccess(BaseResult baseResult) {
                super.onSuccess(baseResult);

                comMsgDetailBean.hasRead = 1;
                ComMsgBean comMsgBean = new ComMsgBean();
                comMsgBean.results = new ArrayList<>();
                comMsgBean.results.add(comMsgDetailBean);
                comMsgBean.pageNum = 1;//固定1，改变fragment中的数据
                comMsgBean.pageSize = 10;
                dealFragment(comMsgBean, fragment, true);
                msgUnReadNum[3]--;
                changeMsgNum();
            }

            @Override
            protected void onFailed(int code, String message) {
                super.onFailed(code, message);
            }
        }, bindToLifecycle());
    }

    /**
     * @return void
     * @Description: 标记通知消息为已读
     */
    private void readMsgNotify(ComMsgBean.ComMsgDetailBean comMsgDetailBean, Fragment fragment) {
        NetWorkUtil.readNotifyMsg(comMsgDetailBean.id, new DefaultObserver<BaseResult>() {
            @Override
            protected void onSuccess(BaseResult baseResult) {
                super.onSuccess(baseResult);

                comMsgDetailBean.hasRead = 1;
                ComMsgBean comMsgBean = new ComMsgBean();
                comMsgBean.results = new ArrayList<>();
                comMsgBean.results.add(comMsgDetailBean);
                comMsgBean.pageNum = 1;//固定1，改变fragment中的数据
                comMsgBean.pageSize = 10;
                dealFragment(comMsgBean, fragment, true);
                msgUnReadNum[4]--;
                changeMsgNum();
            }

            @Override
            protected void onFailed(int code, String message) {
                super.onFailed(code, message);
            }
        }, bindToLifecycle());
    }

    /**
     * @return void
     * @Description: 关注
     */
    private void followDo(ComMsgBean.ComMsgDetailBean comMsgDetailBean, Fragment fragment) {
        NetWorkUtil.followDo(comMsgDetailBean.userId, 0, new DefaultObserver<BaseResult>() {
            @Override
            protected void onSuccess(BaseResult baseResult) {
                super.onSuccess(baseResult);
                ToastUtil.show("关注成功!");
                comMsgDetailBean.followStatus = 1;
                dealMsgAction(fragment, comMsgDetailBean);
            }

            @Override
            protected void onFailed(int code, String message) {
                super.onFailed(code, message);
                ToastUtil.show("关注失败!");
                dealMsgAction(fragment, comMsgDetailBean);
            }
        }, bindToLifecycle());
    }

    /**
     * @return void
     * @Description: 取消关注
     */
    private void followCancel(ComMsgBean.ComMsgDetailBean comMsgDetailBean, Fragment fragment) {
        NetWorkUtil.followCancel(comMsgDetailBean.userId, comMsgDetailBean.isOfficial, new DefaultObserver<BaseResult>() {
            @Override
            protected void onSuccess(BaseResult baseResult) {
                super.onSuccess(baseResult);
                ToastUtil.show("取关成功!");
                comMsgDetailBean.followStatus = 0;
                dealMsgAction(fragment, comMsgDetailBean);
            }

            @Override
            protected void onFailed(int code, String message) {
                super.onFailed(code, message);
                ToastUtil.show("取关失败!");
                dealMsgAction(fragment, comMsgDetailBean);
            }
        }, bindToLifecycle());
    }

    /**
     * @return void
     * @Description: 处理片段信息, isRead:是否为标记已读后的刷新
     */
    private void dealFragment(ComMsgBean comMsgBean, Fragment fragment, boolean isRead) {
        if (fragment instanceof FragmentMsgLike) {
            ((FragmentMsgLike) fragment).setComMsgBeanData(comMsgBean, isRead);
        } else if (fragment instanceof FragmentMsgComment) {
            ((FragmentMsgComment) fragment).setComMsgBeanData(comMsgBean, isRead);
        } else if (fragment instanceof FragmentMsgShare) {
            ((FragmentMsgShare) fragment).setComMsgBeanData(comMsgBean, isRead);
        } else if (fragment instanceof FragmentMsgAttention) {
            ((FragmentMsgAttention) fragment).setComMsgBeanData(comMsgBean, isRead);
        } else if (fragment instanceof FragmentMsgAdvise) {
            ((FragmentMsgAdvise) fragment).setComMsgBeanData(comMsgBean, isRead);
        }
    }

    /**
     * @return void
     * @Description: 处理消息操作
     */
    private void dealMsgAction(Fragment fragment, ComMsgBean.ComMsgDetailBean comMsgDetailBean) {
        if (fragment instanceof FragmentMsgLike) {

        } else if (fragment instanceof FragmentMsgComment) {

        } else if (fragment instanceof FragmentMsgShare) {

        } else if (fragment instanceof FragmentMsgAttention) {
            ((FragmentMsgAttention) fragment).setActionResult(comMsgDetailBean);
        } else if (fragment instanceof FragmentMsgAdvise) {

        }
    }


    @Override
    public void receiveCommandA(Command command) {

    }

    @Override
    public void receivePacketNew(V3Packet v3Packet) {

    }

    @Override
    public void receivePacketA(GaiaPacket gaiaPacket, GaiaPacket gaiaPacket1) {

    }

    @Override
    public void sppConnectFailedA() {

    }

    @Override
    public void sppDisconnectedA() {

    }

    @Override
    public void connectedA(String s, String s1) {

    }

    @Override
    public void onPause() {
        super.onPause();
        currentPage = "PAGE_GARVOLIN_SET_MOTION_DATA";
        uploadPageInfo();
    }
}
