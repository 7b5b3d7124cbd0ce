package com.garvolin.connect.fragment;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.garvolin.connect.MyApplication;
import com.garvolin.connect.R;
import com.garvolin.connect.activity.ArticleActivity;
import com.garvolin.connect.activity.ArticleDetailActivity;
import com.garvolin.connect.activity.ComMessageActivity;
import com.garvolin.connect.activity.CommunitySearchActivity;
import com.garvolin.connect.activity.CommunityUserInfoActivity;
import com.garvolin.connect.activity.LoginRegActivity;
import com.garvolin.connect.base.BaseFragment;
import com.garvolin.connect.base.CommunityListener;
import com.garvolin.connect.base.MainListener;
import com.garvolin.connect.bean.CommunityItemBean;
import com.garvolin.connect.bean.ShareModel;
import com.garvolin.connect.bean.requestBean.ArticleShareBean;
import com.garvolin.connect.bean.requestBean.ArticleZanBean;
import com.garvolin.connect.bean.responseBean.AllMsgBean;
import com.garvolin.connect.bean.responseBean.ArticleLabelBean;
import com.garvolin.connect.bean.responseBean.ArticleModuleBean;
import com.garvolin.connect.bean.responseBean.CommunityList;
import com.garvolin.connect.databinding.FragmentCommunityBinding;
import com.garvolin.connect.util.Constants;
import com.garvolin.connect.util.NetWorkUtil;
import com.garvolin.connect.util.SPUtils;
import com.garvolin.connect.util.ShareManager;
import com.garvolin.library.base.MainViewPagerAdapter;
import com.garvolin.library.bean.BaseResult;
import com.garvolin.library.network.DefaultObserver;
import com.garvolin.library.util.ShapeUtil;
import com.garvolin.library.util.ToastUtil;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.zzhoujay.richtext.RichText;

import java.util.ArrayList;
import java.util.List;

public class FragmentCommunity extends BaseFragment<FragmentCommunityBinding>
        implements CommunityListener {

    private MainListener mainListener;
    private TabLayoutMediator tabLayoutMediator;
    private FragmentComRecommend fragmentComRecommend;//推荐
    private FragmentComOpenEar fragmentComOpenEar;//开放式耳机
    private FragmentComSound fragmentComSound;//声学
    private FragmentComExercise fragmentComExercise;//运动
    private FragmentComESports fragmentComESports;//电竞
    private FragmentComMusicShare fragmentComMusicShare;//音乐分享
    private List<Fragment> fragmentList;
    private PopupWindow popCommunityOp;
    private TextView tvPopArticle, tvPopMsg;
    private ImageView ivNewMsg;
    private int popOffsetX = 0;

    private CommunityItemBean dealCommunityItemBean;
    private Fragment dealFragment;

    public FragmentCommunity() {
    }

    public FragmentCommunity(MainListener mainListener) {
        this.mainListener = mainListener;
    }

    @Override
    protected FragmentCommunityBinding onCreateViewBinding(LayoutInflater inflater, ViewGroup container) {
        return FragmentCommunityBinding.inflate(inflater, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        binding.titleSearch.ibBack.setVisibility(View.GONE);

        fragmentList = new ArrayList<>();
        tabLayoutMediator = null;
        fragmentComRecommend = new FragmentComRecommend(this);
        fragmentComOpenEar = new FragmentComOpenEar(this);
        fragmentComSound = new FragmentComSound(this);
        fragmentComExercise = new FragmentComExercise(this);
        fragmentComESports = new FragmentComESports(this);
        fragmentComMusicShare = new FragmentComMusicShare(this);

        binding.titleSearch.etSearch.setFocusable(false);
        binding.titleSearch.etSearch.setOnClickListener(this);
        binding.titleSearch.frameRight.setOnClickListener(this);

        popCommunityOp = new PopupWindow(mContext);
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.pop_community_info, null);
        contentView.setElevation(5);
        tvPopArticle = contentView.findViewById(R.id.tvArticle);
        tvPopMsg = contentView.findViewById(R.id.tvMsg);
        ivNewMsg = contentView.findViewById(R.id.ivNewMsg);//显示是否有新消息
        popCommunityOp.setContentView(contentView);
        popCommunityOp.setFocusable(true);//获取焦点
        tvPopArticle.setOnClickListener(this);
        tvPopMsg.setOnClickListener(this);

        binding.noDataLayout.btnReload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //重试
                getUnReadMsgNum();
                getArticleModuleList();
            }
        });

    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        Constants.isGetCommunityModuleList = false;
        Constants.isGetCommunityLabelList = false;
    }

    @Override
    public void onResume() {
        super.onResume();

        if (Constants.isGetCommunityModuleList) {
            if (MyApplication.articleModuleList.size() == 0 || binding.viewPager2Community.getAdapter() == null) {
                getArticleModuleList();
            }
        } else {
            getArticleModuleList();
        }

        if (Constants.isGetCommunityLabelList) {
            if (MyApplication.articleLabelList.size() == 0) {
                getArticleLabelList();
            }
        } else {
            getArticleLabelList();
        }

        if (new SPUtils(mContext).getIsLogin()) {
            getUnReadMsgNum();
        }

    }

    private void getArticleModuleList() {
        NetWorkUtil.getArticleModuleList(new DefaultObserver<BaseResult<List<ArticleModuleBean>>>() {

            @Override
            protected void onSuccess(BaseResult<List<ArticleModuleBean>> data) {
                super.onSuccess(data);
                Constants.isGetCommunityModuleList = true;
                binding.noDataLayout.getRoot().setVisibility(View.GONE);
                binding.viewPager2Community.setVisibility(View.VISIBLE);
                MyApplication.articleModuleList.clear();
                MyApplication.articleModuleList.addAll(data.data);
                Fragment[] fms = new Fragment[]{fragmentComRecommend, fragmentComOpenEar, fragmentComSound,
                        fragmentComExercise, fragmentComESports, fragmentComMusicShare};
                fragmentList.clear();
                for (int i = 0; i < MyApplication.articleModuleList.size(); i++) {
                    fragmentList.add(MyApplication.articleModuleList.get(i).sort - 1, fms[i]);
                    fms[i].setArguments(new Bundle());
                    fms[i].getArguments().putParcelable("fragment_community_bean", MyApplication.articleModuleList.get(i));
                }
                MainViewPagerAdapter viewPagerAdapter = new MainViewPagerAdapter((FragmentActivity) mActivity, fragmentList);
                binding.viewPager2Community.setAdapter(viewPagerAdapter);
                binding.viewPager2Community.setSaveEnabled(false);//不保存ViewPager2状态
                if (tabLayoutMediator == null) {
                    tabLayoutMediator = new TabLayoutMediator(binding.tabLayoutCommunity, binding.viewPager2Community, false, true, new TabLayoutMediator.TabConfigurationStrategy() {
                        @Override
                        public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
                            if (tab.getCustomView() == null) {
                                tab.setCustomView(R.layout.item_tab);
                            }
                            TextView textView = tab.getCustomView().findViewById(R.id.tab_text);
                            textView.setText(MyApplication.articleModuleList.get(position).name);
                            changeTabText(textView, position == 0);
                        }
                    });
                }
                binding.viewPager2Community.setCurrentItem(0);//选中当前页
                if (!tabLayoutMediator.isAttached()) {
                    tabLayoutMediator.attach();
                }
                binding.tabLayoutCommunity.addOnTabSelectedListener(tabSelectedListener);
            }

            @Override
            protected void onFailed(int code, String msg) {
                super.onFailed(code, msg);
                binding.noDataLayout.getRoot().setVisibility(View.VISIBLE);
                binding.viewPager2Community.setVisibility(View.GONE);
            }
        }, bindToLifecycle());

    }

    private void getArticleLabelList() {
        NetWorkUtil.getArticleLabelList(new DefaultObserver<BaseResult<List<ArticleLabelBean>>>() {

            @Override
            protected void onSuccess(BaseResult<List<ArticleLabelBean>> data) {
                super.onSuccess(data);
                Constants.isGetCommunityLabelList = true;
                MyApplication.articleLabelList.clear();
                MyApplication.articleLabelList.addAll(data.data);
            }

        }, bindToLifecycle());
    }

    private void getUnReadMsgNum() {
        NetWorkUtil.getAllMsg(new DefaultObserver<BaseResult<AllMsgBean>>() {
            @Override
            protected void onSuccess(BaseResult<AllMsgBean> data) {
                super.onSuccess(data);
                if (data.data.likeRemindNum > 0 || data.data.commentRemindNum > 0 ||
                        data.data.shareRemindNum > 0 || data.data.followRemindNum > 0 ||
                        data.data.adviseRemindNum > 0) {
                    ivNewMsg.setVisibility(View.VISIBLE);
                } else {
                    ivNewMsg.setVisibility(View.GONE);
                }
            }

            @Override
            protected void onFailed(int code, String msg) {
                super.onFailed(code, msg);
            }
        }, bindToLifecycle());
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.etSearch:
                startActivity(new Intent(mContext, CommunitySearchActivity.class));
                break;
            case R.id.frameRight:
                if (new SPUtils(mContext).getIsLogin()) {
                    //点击显示社区操作
                    if (popOffsetX == 0) {
                        tvPopArticle.setVisibility(View.INVISIBLE);
                        tvPopMsg.setVisibility(View.INVISIBLE);
                        popCommunityOp.setBackgroundDrawable(ShapeUtil.getShapeDrawable(getResources().getColor(R.color.transparent), 0));//显示无背景PopupWindow
                        popCommunityOp.showAsDropDown(binding.titleSearch.frameRight, binding.titleSearch.frameRight.getWidth() - popOffsetX, binding.titleSearch.getRoot().getHeight());
                        //重新计算偏移X值
                        tvPopArticle.post(new Runnable() {
                            @Override
                            public void run() {
                                popOffsetX = tvPopArticle.getWidth();
                                popCommunityOp.dismiss();
                                tvPopArticle.setVisibility(View.VISIBLE);
                                tvPopMsg.setVisibility(View.VISIBLE);
                                popCommunityOp.setBackgroundDrawable(ShapeUtil.getShapeDrawable(getResources().getColor(R.color.color_whiteBg), 0));
                                popCommunityOp.showAsDropDown(binding.titleSearch.frameRight, binding.titleSearch.frameRight.getWidth() - popOffsetX, 0);
                            }
                        });
                    } else {
                        popCommunityOp.setBackgroundDrawable(ShapeUtil.getShapeDrawable(getResources().getColor(R.color.color_whiteBg), 0));
                        popCommunityOp.showAsDropDown(binding.titleSearch.frameRight, binding.titleSearch.frameRight.getWidth() - popOffsetX, 0);
                    }
                } else {
                    startActivity(new Intent(mActivity, LoginRegActivity.class));
                }
                break;
            case R.id.tvArticle:
                startActivity(new Intent(mActivity, ArticleActivity.class));
                if (popCommunityOp != null && popCommunityOp.isShowing()) {
                    popCommunityOp.dismiss();
                }
                break;
            case R.id.tvMsg:
                startActivity(new Intent(mActivity, ComMessageActivity.class));
                if (popCommunityOp != null && popCommunityOp.isShowing()) {
                    popCommunityOp.dismiss();
                }
                break;
            default:
                break;
        }
    }


    private void changeTabText(TextView textView, boolean isSelected) {
        if (isSelected) {
            textView.setTextColor(getResources().getColor(R.color.color_1C1C1E));
            textView.setTextSize(20);
            setBoldPro(textView);
        } else {
            textView.setTextColor(getResources().getColor(R.color.color_BAB8B8));
            textView.setTextSize(16);
            setRegularPro(textView);
        }
    }

    TabLayout.OnTabSelectedListener tabSelectedListener = new TabLayout.OnTabSelectedListener() {
        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            TextView textView = tab.getCustomView().findViewById(R.id.tab_text);
            changeTabText(textView, true);
            binding.viewPager2Community.setCurrentItem(tab.getPosition());
        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab) {
            TextView textView = tab.getCustomView().findViewById(R.id.tab_text);
            changeTabText(textView, false);
        }

        @Override
        public void onTabReselected(TabLayout.Tab tab) {
        }
    };


    //接收点击回调
    @Override
    public void doArticleAction(CommunityItemBean communityItemBean, int action, int value, Fragment fragment) {
        this.dealFragment = fragment;
        this.dealCommunityItemBean = communityItemBean;
        if (action == 0) {
            //info
            Intent intent = new Intent(mContext, ArticleDetailActivity.class);
            intent.putExtra("community_flag_item_id", communityItemBean.id);//服务器资讯ID
            startActivityForResult(intent, 1);
        } else if (action == 5) {
            //user
            Intent intent = new Intent(mContext, CommunityUserInfoActivity.class);
            intent.putExtra("home_page_user_id", communityItemBean.userId);//用户ID
            intent.putExtra("home_page_is_official", communityItemBean.isOfficial);
            startActivity(intent);
        } else if (action == 1) {
            //follow
            if (value == 0) {
                followCancel(communityItemBean, fragment);
            } else {
                followDo(communityItemBean, fragment);
            }
        } else if (action == 2) {
            //zan
            if (value == 0) {
                likeCancel(communityItemBean, fragment);
            } else {
                likeDo(communityItemBean, fragment);
            }
        } else if (action == 4) {
            //share
            doShare(communityItemBean, fragment);

            ShareModel model = new ShareModel();
            model.bitmapId = R.mipmap.ic_launcher;
            model.title = communityItemBean.nickname;
            model.description = communityItemBean.title;
            model.webPageUrl = "https://www.community-share.example/mobile_terminal/postingDetails?id=" + communityItemBean.id;
            model.scene = 0;//分享到微信聊天界面
            new ShareManager(mContext, api).startToShare(model);

        }
    }

    //获取指定模块的文章列表
    @Override
    public void getArticleListByIds(int id, int page, int size, Fragment fragment) {
        if (fragment == null) {
            //空数据
            dealArticleList(fragmentComRecommend, null, false);
            return;
        }
        NetWorkUtil.getArticleListByModuleId(id, page, size, new DefaultObserver<BaseResult<CommunityList>>() {

            @Override
            protected void onSuccess(BaseResult<CommunityList> data) {
                super.onSuccess(data);
                dealArticleList(fragment, data.data, true);
            }

            @Override
            protected void onFailed(int code, String msg) {
                super.onFailed(code, msg);
                dealArticleList(fragment, null, false);
            }
        }, bindToLifecycle());
    }

    private void dealArticleList(Fragment fragment, CommunityList communityList, boolean isNetAvailable) {
        if (fragment instanceof FragmentComRecommend) {
            //推荐
            ((FragmentComRecommend) fragment).setArticleListData(communityList, isNetAvailable);
        } else if (fragment instanceof FragmentComOpenEar) {
            //开放式耳机
            ((FragmentComOpenEar) fragment).setArticleListData(communityList, isNetAvailable);
        } else if (fragment instanceof FragmentComSound) {
            //声学
            ((FragmentComSound) fragment).setArticleListData(communityList, isNetAvailable);
        } else if (fragment instanceof FragmentComExercise) {
            //运动
            ((FragmentComExercise) fragment).setArticleListData(communityList, isNetAvailable);
        } else if (fragment instanceof FragmentComESports) {
            //电竞
            ((FragmentComESports) fragment).setArticleListData(communityList, isNetAvailable);
        } else if (fragment instanceof FragmentComMusicShare) {
            //音乐分享
            ((FragmentComMusicShare) fragment).setArticleListData(communityList, isNetAvailable);
        }
    }

    //关注
    private void followDo(CommunityItemBean communityItemBean, Fragment fragment) {
        NetWorkUtil.followDo(communityItemBean.userId, communityItemBean.isOfficial, new DefaultObserver<BaseResult>() {

            @Override
            protected void onSuccess(BaseResult data) {
                super.onSuccess(data);
                ToastUtil.show("关注成功!");
                communityItemBean.followStatus = 1;
                dealArticleAction(fragment, communityItemBean);
            }

            @Override
            protected void onFailed(int code, String msg) {
                super.onFailed(code, msg);
                ToastUtil.show("关注失败!");
                dealArticleAction(fragment, null);
            }
        }, bindToLifecycle());
    }

    //取消关注
    private void followCancel(CommunityItemBean communityItemBean, Fragment fragment) {
        NetWorkUtil.followCancel(communityItemBean.userId, communityItemBean.isOfficial, new DefaultObserver<BaseResult>() {

            @Override
            protected void onSuccess(BaseResult data) {
                super.onSuccess(data);
                ToastUtil.show("取关成功!");
                communityItemBean.followStatus = 0;
                dealArticleAction(fragment, communityItemBean);
            }

            @Override
            protected void onFailed(int code, String msg) {
                super.onFailed(code, msg);
                ToastUtil.show("取关失败!");
                dealArticleAction(fragment, null);
            }
        }, bindToLifecycle());
    }

    //点赞
    private void likeDo(CommunityItemBean communityItemBean, Fragment fragment) {
        ArticleZanBean articleZanBean = new ArticleZanBean();
        articleZanBean.businessId = communityItemBean.id;
        articleZanBean.businessUserId = communityItemBean.userId;
        articleZanBean.type = communityItemBean.likesType;
        articleZanBean.isOfficial = communityItemBean.isOfficial;
        NetWorkUtil.likeDo(articleZanBean, new DefaultObserver<BaseResult>() {

            @Override
            protected void onSuccess(BaseResult data) {
                super.onSuccess(data);
                communityItemBean.likesNum++;
                communityItemBean.likeStatus = 1;
                dealArticleAction(fragment, communityItemBean);
            }

            @Override
            protected void onFailed(int code, String msg) {
                super.onFailed(code, msg);
                dealArticleAction(fragment, null);
            }
        }, bindToLifecycle());
    }

    //取消点赞
    private void likeCancel(CommunityItemBean communityItemBean, Fragment fragment) {
        ArticleZanBean articleZanBean = new ArticleZanBean();
        articleZanBean.businessId = communityItemBean.id;
        articleZanBean.businessUserId = communityItemBean.userId;
        articleZanBean.type = communityItemBean.likesType;
        articleZanBean.isOfficial = communityItemBean.isOfficial;
        NetWorkUtil.likeCancel(articleZanBean, new DefaultObserver<BaseResult>() {

            @Override
            protected void onSuccess(BaseResult data) {
                super.onSuccess(data);
                communityItemBean.likesNum--;
                communityItemBean.likeStatus = 0;
                dealArticleAction(fragment, communityItemBean);
            }

            @Override
            protected void onFailed(int code, String msg) {
                super.onFailed(code, msg);
                dealArticleAction(fragment, null);
            }
        }, bindToLifecycle());
    }

    //分享
    private void doShare(CommunityItemBean communityItemBean, Fragment fragment) {
        ArticleShareBean articleShareBean = new ArticleShareBean();
        articleShareBean.businessId = communityItemBean.id;
        articleShareBean.businessUserId = communityItemBean.userId;
        articleShareBean.type = communityItemBean.likesType;
        articleShareBean.isOfficial = communityItemBean.isOfficial;
        NetWorkUtil.shareArticle(articleShareBean, new DefaultObserver<BaseResult>() {

            @Override
            protected void onSuccess(BaseResult data) {
                super.onSuccess(data);
                communityItemBean.shareNum++;
                communityItemBean.shareStatus = 1;
                dealArticleAction(fragment, communityItemBean);
            }

            @Override
            protected void onFailed(int code, String msg) {
                super.onFailed(code, msg);
                dealArticleAction(fragment, null);
            }
        }, bindToLifecycle());
    }

    private void dealArticleAction(Fragment fragment, CommunityItemBean communityItemBean) {
        if (fragment instanceof FragmentComRecommend) {
            //推荐
            ((FragmentComRecommend) fragment).setActionResult(communityItemBean);
        } else if (fragment instanceof FragmentComOpenEar) {
            //开放式耳机
            ((FragmentComOpenEar) fragment).setActionResult(communityItemBean);
        } else if (fragment instanceof FragmentComSound) {
            //声学
            ((FragmentComSound) fragment).setActionResult(communityItemBean);
        } else if (fragment instanceof FragmentComExercise) {
            //运动
            ((FragmentComExercise) fragment).setActionResult(communityItemBean);
        } else if (fragment instanceof FragmentComESports) {
            //电竞
            ((FragmentComESports) fragment).setActionResult(communityItemBean);
        } else if (fragment instanceof FragmentComMusicShare) {
            //音乐分享
            ((FragmentComMusicShare) fragment).setActionResult(communityItemBean);
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        RichText.clear(mContext);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 1 && data != null) {
            CommunityItemBean communityItemBean = dealCommunityItemBean;
            int likeStatus = data.getIntExtra("likeStatus", communityItemBean.likeStatus);
            int likesNum = data.getIntExtra("likesNum", communityItemBean.likesNum);
            communityItemBean.likeStatus = likeStatus;
            communityItemBean.likesNum = likesNum;

            int commentStatus = data.getIntExtra("commentStatus", communityItemBean.commentStatus);
            int commentNum = data.getIntExtra("commentNum", communityItemBean.commentNum);
            communityItemBean.commentStatus = commentStatus;
            communityItemBean.commentNum = commentNum;

            int followStatus = data.getIntExtra("followStatus", communityItemBean.followStatus);
            communityItemBean.followStatus = followStatus;

            int shareStatus = data.getIntExtra("shareStatus", communityItemBean.shareStatus);
            int shareNum = data.getIntExtra("shareNum", communityItemBean.shareNum);
            communityItemBean.shareStatus = shareStatus;
            communityItemBean.shareNum = shareNum;

            dealArticleAction(dealFragment, dealCommunityItemBean);
        }
    }

    //上报页面信息
    @Override
    public void onPause() {
        super.onPause();
        currentPage = "PAGE_GARVOLIN_COMMUNITY";
        uploadPageInfo();
    }

}
