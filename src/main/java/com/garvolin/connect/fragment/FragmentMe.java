/*
 * Renders the profile tab and routes its taps. onViewCreated sends every header and menu tap to
 * this fragment's onClick. onResume runs on each showing: it reloads the stored user name, brief,
 * login flag and avatar from SPUtils, and shows or hides sections by the product id held in
 * BLManager. When the user is logged in, it also fires two network calls that fill the
 * unread-reply badge and the four community counters. onClick reads the SPUtils instance created
 * in onResume, so it depends on a resume having happened first. Several entries send a logged-out
 * user to LoginRegActivity instead of the target screen.
 */
package com.garvolin.connect.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.garvolin.connect.MyApplication;
import com.garvolin.connect.R;
import com.garvolin.connect.activity.BrandHistoryActivity;
import com.garvolin.connect.activity.CommunityUserInfoActivity;
import com.garvolin.connect.activity.DeviceListActivity;
import com.garvolin.connect.activity.FaqActivity;
import com.garvolin.connect.activity.FeedbackActivity;
import com.garvolin.connect.activity.FollowAndFanActivity;
import com.garvolin.connect.activity.HealthDataActivity;
import com.garvolin.connect.activity.LoginRegActivity;
import com.garvolin.connect.activity.PersonalDataActivity;
import com.garvolin.connect.activity.SettingsActivity;
import com.garvolin.connect.activity.TapeListActivity;
import com.garvolin.connect.activity.UserManualActivity;
import com.garvolin.connect.activity.arciii.DataCenterActivity;
import com.garvolin.connect.activity.arciii.MyFriendTeamActivity;
import com.garvolin.connect.base.BaseFragment;
import com.garvolin.connect.base.MainListener;
import com.garvolin.connect.bean.responseBean.FeedBackHistory;
import com.garvolin.connect.bean.responseBean.PersonHomePageBean;
import com.garvolin.connect.databinding.FragmentMeBinding;
import com.garvolin.connect.util.NetWorkUtil;
import com.garvolin.connect.util.SPUtils;
import com.garvolin.library.bean.BaseResult;
import com.garvolin.library.network.DefaultObserver;
import com.midetor.spplibrary.BLManager;
import com.midetor.spplibrary.ProductId;
import com.midetor.spplibrary.V5BLManager;
import com.midetor.spplibrary.VBLManager;
import com.midetor.spplibrary.ble.VleManager;
import com.tencent.mm.opensdk.modelbiz.WXOpenCustomerServiceChat;

public class FragmentMe extends BaseFragment<FragmentMeBinding> {
    /**
     * Created anew in every onResume and stays null until the first resume; onClick dereferences
     * it without a check.
     */
    private SPUtils spUtils;
    /**
     * Starts as "-1" and is overwritten on each resume with BLManager's productId; it is read only
     * by the visibility checks in onResume.
     */
    private String connectedId = "-1";
    /**
     * Set only by the one-argument constructor; the no-argument constructor, which Android uses
     * when it re-creates a fragment, leaves it null.
     */
    private MainListener mainListener;

    public FragmentMe() {}

    public FragmentMe(MainListener mainListener) {
        this.mainListener = mainListener;
    }

    @Override
    protected FragmentMeBinding onCreateViewBinding(LayoutInflater inflater, ViewGroup container) {
        // attachToParent is false because the fragment framework attaches the returned root view
        // itself.
        return FragmentMeBinding.inflate(inflater, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Each listener is this fragment, so every tap lands in the onClick override below, which
        // dispatches on the view id.
        binding.circleHeadImg.setOnClickListener(this);
        binding.tvNickName.setOnClickListener(this);
        binding.rlHeadName.setOnClickListener(this);
        binding.tvSign.setOnClickListener(this);
        binding.tvJiFen.setOnClickListener(this);
        binding.tvUseJiFen.setOnClickListener(this);
        binding.tvAchievement.setOnClickListener(this);

        binding.rlFollowers.setOnClickListener(this);
        binding.rlFans.setOnClickListener(this);
        binding.rlPublished.setOnClickListener(this);
        binding.rlDataCenter.setOnClickListener(this);
        binding.rlHealthCenter.setOnClickListener(this);
        binding.rlUserManual.setOnClickListener(this);
        binding.rlFaqs.setOnClickListener(this);
        binding.rlFeedback.setOnClickListener(this);
        binding.rlCustomers.setOnClickListener(this);
        binding.rlBrand.setOnClickListener(this);
        binding.rlMyFriend.setOnClickListener(this);
        binding.rlMyTeam.setOnClickListener(this);
        binding.rlSettings.setOnClickListener(this);
        binding.rlSnVoice.setOnClickListener(this);
    }

    /**
     * Written by the getFeedBackList callbacks: true only when the first page of feedback has at
     * least one entry, and false when it is empty or the request fails.
     */
    private boolean hasFeedBacks;

    @Override
    public void onResume() {
        super.onResume();
        // The badge is hidden up front so it only appears if the feedback request later reports an
        // unread reply; when logged out, that request is never sent and the badge stays hidden.
        binding.ivNewReply.setVisibility(View.GONE);
        spUtils = new SPUtils(mContext);
        // Re-read on every resume because the connected device can change while this tab is in the
        // background.
        connectedId = BLManager.getInstance().productId;

        binding.tvNickName.setText(spUtils.getUserName());
        binding.tvBrief.setText(spUtils.getBrief());

        // Placeholders until getAllArticles replaces them; logged-out users, and failed requests,
        // leave "--" in place.
        binding.tvFollowersNum.setText("--");
        binding.tvFansNum.setText("--");
        binding.tvPraisedNum.setText("--");
        binding.tvPublishedNum.setText("--");

        //控制社区模块的显示
        binding.shadowCommunityLayout.setVisibility(View.GONE);
        // The community section, SN voice row and customer-service row are hidden on every resume,
        // whatever the login state or device.
        binding.lineBrandBottom.setVisibility(View.GONE);
        //SN语音录制
        binding.rlSnVoice.setVisibility(View.GONE);
        //控制客服模块显示，默认是不显示
        binding.rlCustomers.setVisibility(View.GONE);
        binding.lineCustomerBottom.setVisibility(View.GONE);
        // Gating for the ARC III family: any of these seven ids shows the data section, while
        // every other id, including the default "-1", hides it. Inside the section, the
        // data-center row is visible only for SPORT_PRO and SPORT_MAX. For example, ARC_III_SPORT
        // gets the section but no data-center row.
        if (connectedId.equals(ProductId.ARC_III_MUSIC.id) ||
                connectedId.equals(ProductId.ARC_III_MUSIC_PRO.id) ||
                connectedId.equals(ProductId.ARC_III_SPORT.id) ||
                connectedId.equals(ProductId.ARC_III_SPORT_PRO.id) ||
                connectedId.equals(ProductId.ARC_III_SPORT_MAX.id) ||
                connectedId.equals(ProductId.ARC_III_YOUNG.id) ||
                connectedId.equals(ProductId.ARC_III_GAME.id)
        ) {
            binding.shadowDataLayout.setVisibility(View.VISIBLE);
            binding.rlDataCenter.setVisibility(View.GONE);
            binding.lineDataCenterBottom.setVisibility(View.GONE);
            if (connectedId.equals(ProductId.ARC_III_SPORT_PRO.id) ||
                    connectedId.equals(ProductId.ARC_III_SPORT_MAX.id)) {
                binding.rlDataCenter.setVisibility(View.VISIBLE);
                binding.lineDataCenterBottom.setVisibility(View.VISIBLE);
            }
        } else {
            binding.shadowDataLayout.setVisibility(View.GONE);
        }

        // Both branches load the same getHeadImg URL with a circular crop; only the fallback
        // drawable shown on error differs by login state.
        if (spUtils.getIsLogin()) {
            Glide.with(this)
                    .load(spUtils.getHeadImg())
                    .error(getResources().getDrawable(R.mipmap.img_avatar_default_login))
                    .apply(RequestOptions.bitmapTransform(new CircleCrop())).into(binding.circleHeadImg);
            // These two asynchronous calls run only for a logged-in user; their callbacks update
            // the view whenever the responses arrive.
            getFeedBackList();
            getAllArticles();
        } else {
            Glide.with(this)
                    .load(spUtils.getHeadImg())
                    .error(getResources().getDrawable(R.mipmap.img_avatar_default_unlogin))
                    .apply(RequestOptions.bitmapTransform(new CircleCrop())).into(binding.circleHeadImg);
        }

        // The sign line, points row and friend/team section end up hidden after every resume, even
        // though they have click listeners.
        binding.tvSign.setVisibility(View.GONE);
        binding.rlJifenLayout.setVisibility(View.GONE);
        binding.shadowFriendTeamLayout.setVisibility(View.GONE);
    }

    /**
     * Asks for page 1 with 10 items. The result feeds only the hasFeedBacks flag and the badge,
     * not the feedback contents.
     */
    private void getFeedBackList() {
        NetWorkUtil.getFeedBacks(1, 10, new DefaultObserver<BaseResult<FeedBackHistory>>() {
            @Override
            protected void onSuccess(BaseResult<FeedBackHistory> bean) {
                super.onSuccess(bean);
                // With at least one entry, the badge shows only while isReadReply is false. The
                // null check skips the view update when binding is gone by the time the response
                // arrives.
                if (bean.data.results.size() > 0) {
                    hasFeedBacks = true;
                    if (binding != null) binding.ivNewReply.setVisibility(bean.data.isReadReply?View.GONE:View.VISIBLE);
                } else {
                    hasFeedBacks = false;
                    if (binding != null) binding.ivNewReply.setVisibility(View.GONE);
                }
            }

            @Override
            protected void onFailed(int code, String msg) {
                super.onFailed(code, msg);
                hasFeedBacks = false;
                binding.ivNewReply.setVisibility(View.GONE);
            }
        }, bindToLifecycle());
    }

    private void getAllArticles() {
        // Requests page 1 with 10 items for the stored user id. Only the four counters of the
        // home-page data are used; any article content is ignored.
        NetWorkUtil.getUserHomePage(1, 10, spUtils.getUserId(), 0, new DefaultObserver<BaseResult<PersonHomePageBean>>() {
            @Override
            protected void onSuccess(BaseResult<PersonHomePageBean> bean) {
                super.onSuccess(bean);
                PersonHomePageBean homePageBean = bean.data;
                if (binding != null) {
                    binding.tvFollowersNum.setText(String.valueOf(homePageBean.followNum));
                    binding.tvFansNum.setText(String.valueOf(homePageBean.fansNum));
                    binding.tvPraisedNum.setText(String.valueOf(homePageBean.likesNum));
                    binding.tvPublishedNum.setText(String.valueOf(homePageBean.publishNum));
                }
            }
            @Override
            protected void onFailed(int code, String msg) {
                // Failure changes nothing, so the counters keep their "--" placeholders.
                super.onFailed(code, msg);
            }
        }, bindToLifecycle());
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        // The avatar, the header row and the nickname share one action: the profile editor when
        // logged in, login otherwise.
        if (id == R.id.circleHeadImg || id == R.id.rlHeadName || id == R.id.tvNickName) {
            if (spUtils.getIsLogin()) {
                startActivity(new Intent(mActivity, PersonalDataActivity.class));
            } else {
                startActivity(new Intent(mActivity, LoginRegActivity.class));
            }
        } else if (id == R.id.rlBrand) {
            startActivity(new Intent(mActivity, BrandHistoryActivity.class));
        } else if (id == R.id.rlCustomers) {
            // Minimum WeChat SDK level that supports open customer service chat
            if (api.getWXAppSupportAPI() >= 671090490) {
                // Reached only when the installed app meets that level; below it, the tap does
                // nothing.
                WXOpenCustomerServiceChat.Req req = new WXOpenCustomerServiceChat.Req();
                req.corpId="YOUR_CORP_ID";
                req.url="https://work.weixin.qq.com/kfid/YOUR_KF_ID?enc_scene=YOUR_ENC_SCENE";
                api.sendReq(req);
            }
        } else if (id == R.id.rlDataCenter) {
            if (spUtils.getIsLogin()) {
                startActivity(new Intent(mActivity, DataCenterActivity.class));
            } else {
                startActivity(new Intent(mActivity, LoginRegActivity.class));
            }
        } else if (id == R.id.rlFans) {//我的粉丝
            if (spUtils.getIsLogin()) {
                Intent intent = new Intent(mActivity, FollowAndFanActivity.class);
                // The extra selects the list: 1 opens the fans list here, and 0 opens the followed
                // list in the rlFollowers branch.
                intent.putExtra("my_follow_fan", 1);
                startActivity(intent);
            } else {
                startActivity(new Intent(mActivity, LoginRegActivity.class));
            }
        } else if (id == R.id.rlFaqs) {//设备FAQ
            Intent intent = new Intent(mActivity, DeviceListActivity.class);
            // With none of the four connection managers connected, the user is sent to
            // DeviceListActivity with type 1 to choose a device. Otherwise FaqActivity opens with
            // BLManager's productId, passed through ProductId.getById.
            if (!BLManager.getInstance().isConnected() && !VBLManager.getInstance().isConnected() && !V5BLManager.getInstance().isConnected() && !VleManager.getInstance().isConnected()) {
                intent = new Intent(mActivity, DeviceListActivity.class);
                intent.putExtra("device_list_to_type", 1);
                startActivity(intent);
                return;
            }
            intent = new Intent(mActivity, FaqActivity.class);
            intent.putExtra("faq_come", ProductId.getById(BLManager.getInstance().productId).id);
            startActivity(intent);
        } else if (id == R.id.rlFeedback) {//意见反馈
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            intent.setClass(mActivity, FeedbackActivity.class);
            // The product value sent to FeedbackActivity is looked up in
            // MyApplication.feedbackMaps by BLManager's current product id.
            bundle.putString("feedback_product", MyApplication.feedbackMaps.get(BLManager.getInstance().productId));
            intent.putExtras(bundle);
            startActivity(intent);
        } else if (id == R.id.rlFollowers) {//我关注的
            if (spUtils.getIsLogin()) {
                Intent intent = new Intent(mActivity, FollowAndFanActivity.class);
                intent.putExtra("my_follow_fan", 0);
                startActivity(intent);
            } else {
                startActivity(new Intent(mActivity, LoginRegActivity.class));
            }
        } else if (id == R.id.rlHealthCenter) {//健康中心
            if (spUtils.getIsLogin()) {
                startActivity(new Intent(mActivity, HealthDataActivity.class));
            } else {
                startActivity(new Intent(mActivity, LoginRegActivity.class));
            }
        } else if (id == R.id.rlMyFriend) {//我的好友
            Intent intent = new Intent(mActivity, MyFriendTeamActivity.class);
            // my_friend_team selects the tab: 0 for friends here, 1 for the team in the next
            // branch.
            intent.putExtra("my_friend_team", 0);
            startActivity(intent);
        } else if (id == R.id.rlMyTeam) {//我的战队
            Intent intent = new Intent(mActivity, MyFriendTeamActivity.class);
            intent.putExtra("my_friend_team", 1);
            startActivity(intent);
        } else if (id == R.id.rlPublished) {//我的帖子
            if (spUtils.getIsLogin()) {
                Intent intent = new Intent(mActivity, CommunityUserInfoActivity.class);
                // Passes the stored user id so the community page shows the user's own posts.
                intent.putExtra("home_page_user_id", spUtils.getUserId());
                startActivity(intent);
            } else {
                startActivity(new Intent(mActivity, LoginRegActivity.class));
            }
        } else if (id == R.id.rlSettings) {
            // Settings is started for a result under request code 999.
            startActivityForResult(new Intent(mActivity, SettingsActivity.class), 999);
        } else if (id == R.id.rlSnVoice) {
            if (spUtils.getIsLogin()) {
                startActivity(new Intent(mActivity, TapeListActivity.class));
            } else {
                startActivity(new Intent(mActivity, LoginRegActivity.class));
            }
        } else if (id == R.id.rlUserManual) {
            Intent intent = new Intent(mActivity, DeviceListActivity.class);
            // Same device check as the FAQ branch: with nothing connected it opens the device list
            // with type 0; otherwise UserManualActivity receives the product id under "come".
            if (!BLManager.getInstance().isConnected() && !VBLManager.getInstance().isConnected() && !V5BLManager.getInstance().isConnected() && !VleManager.getInstance().isConnected()) {
                intent = new Intent(mActivity, DeviceListActivity.class);
                intent.putExtra("device_list_to_type", 0);
                startActivity(intent);
                return;
            }
            intent = new Intent(mActivity, UserManualActivity.class);
            intent.putExtra("come", ProductId.getById(BLManager.getInstance().productId).id);
            startActivity(intent);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // currentPage is assigned before uploadPageInfo runs, so the upload carries this page's
        // name.
        currentPage = "PAGE_GARVOLIN_ME";
        uploadPageInfo();
    }
}
